/*
 * Base screen for the app's activities: onCreate applies the theme chosen by selectedTheme,
 * forwards any pending ad bundle from the application to UpgradeVersionPagerActivity, and sends
 * the user to login when a subclass marks its session as required. Subclasses then get shared
 * helpers for navigation with slide animations, toasts, snackbars, dialogs, analytics, status bar
 * and toolbar colors. A permission flow lets requestPermission store a listener that
 * onRequestPermissionsResult uses once and then clears. Every finish() also runs a deep-link
 * fallback that may reopen the dashboard or splash screen, and handleCommonErrors maps API error
 * codes to logout, finish or message actions.
 */
package com.quavodor.chat.application.controller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.google.android.material.snackbar.Snackbar;
import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.analytics.GAManager;
import com.quavodor.chat.application.analytics.mnAnalytics.InternalTrackingManager;
import com.quavodor.chat.application.analytics.mnAnalytics.data.TrackingData;
import com.quavodor.chat.application.constants.CommonConstants;
import com.quavodor.chat.application.model.data.AppData;
import com.quavodor.chat.application.model.listener.OnAPIResponseListener;
import com.quavodor.chat.application.upgrade.controller.UpgradeVersionPagerActivity;
import com.quavodor.chat.application.upgrade.controller.UpgradeVersionSlideshowActivty;
import com.quavodor.chat.application.utilities.Utils;
import com.quavodor.chat.modules.app_init_auth.controller.NewLoginActivity;
import com.quavodor.chat.modules.app_init_auth.controller.SplashActivity;
import com.quavodor.chat.modules.app_init_auth.model.data.NewProfileData;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AuthManager;
import com.quavodor.chat.modules.app_init_auth.model.parser.AuthParser;
import com.quavodor.chat.modules.chat.controller.activities.ChatDashBoardActivity;
import com.quavodor.chat.utils.SharedPrefUtils;
import com.webengage.sdk.android.WebEngage;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONException;

/**
 * The IBaseController hooks are left empty here for subclasses to override.
 */
public class BaseActivity extends AppCompatActivity implements IBaseController {

    /**
     * Read once by applyTheme during onCreate, so a subclass must set it in a field initializer or
     * constructor; later changes have no effect until the activity is recreated.
     */
    public int selectedTheme = THEME.GREEN;
    /**
     * Built lazily by showProgressDialog and reset to null by every hideProgressDialog call, so
     * the next show builds a new dialog.
     */
    private Dialog loginLoaderWaitDialog;

    public static final int SHOW_DIALOG_PROCESSING = 0;
    public static final int SHOW_DIALOG_SUCCESS = 1;
    public static final int SHOW_DIALOG_FAILED = 2;
    /**
     * Read once by checkSession in onCreate, with the same timing rule as selectedTheme; the
     * default NO (1) skips the login check.
     */
    public int isSessionCompulsory = SESSION_REQUIRED.NO;
    /**
     * Rationale state captured just before the last permission request; onRequestPermissionsResult
     * uses it to choose between the two denial callbacks.
     */
    boolean firstTimeCheckNever = false;
    /**
     * Boolean intent extras read by onActivityFinish to decide which screen to restart when this
     * one finishes.
     */
    public static final String IS_DEEP_LINK_BUNDLE = "isDeepLinkBundle";
    public static final String IS_DEEP_LINK_BUNDLE_SPLASH = "isDeepLinkBundle_splash";
    private static final String TAG = "BaseActivity";
    /**
     * Receiver for the one outstanding permission request; cleared as soon as its result arrives.
     */
    private PermissionListener permissionGrantListener;

    private ProgressDialog progressDialog;


    /**
     * Low-profile mode dims the system bar icons without hiding them.
     */
    public void makeStatusBarDim() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    /**
     * requestWindowFeature only works before setContentView, otherwise Android throws, so call
     * this before the layout is set.
     */
    public void makeScreenFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setTheme must run before any view is inflated, so it comes right after super.onCreate
        // and before a subclass sets its content view.
        applyTheme();

        checkPullNotificationBundle();

        // May start the login screen for result over this one; the result reaches
        // onActivityResult, which only defers to super here.
        checkSession();
    }

    /**
     * Reports the screen name to WebEngage; sendScreenView covers Google Analytics separately.
     */
    public void sendWEScreenView(String currentScreenName) {
        WebEngage.get().analytics().screenNavigated(currentScreenName);
    }

    private void checkSession() {

        if (isSessionCompulsory == SESSION_REQUIRED.YES) {

            AuthManager authManager = new AuthManager();
            if (!authManager.isUserLoggedIn()) {
                // Opens NewLoginActivity with request code AUTH_REQUEST_CODE.LOGIN (100) while
                // this screen stays underneath.
                openActivityForResult(NewLoginActivity.class, null, AUTH_REQUEST_CODE.LOGIN);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * this function checks if there is a pending ad bundle and opens the UpgradeVersionPagerActivity activity
     */
    private void checkPullNotificationBundle() {

        Bundle pullBundle = QuavodorApplication.getInstance().getAdBundle();

        // The slideshow is opened from the notice itself, which would otherwise be brought back over it.
        if (pullBundle != null && !(this instanceof UpgradeVersionSlideshowActivty)) {

            Intent pullIntent = new Intent(this, UpgradeVersionPagerActivity.class);

            // REORDER_TO_FRONT brings an existing pager instance forward instead of stacking a
            // second one.
            pullIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            pullIntent.putExtras(pullBundle);

            openActivity(pullIntent);
        }

    }

    private void applyTheme() {

        // Any value other than GREEN or LIGHT leaves the manifest theme unchanged.
        switch (selectedTheme) {

            case THEME.GREEN:
                setTheme(R.style.MyMaterialTheme_Base);
                break;

            case THEME.LIGHT:
                setTheme(R.style.MyMaterialTheme_light);
                break;
        }
    }

    @Override
    protected void onResume() {

        super.onResume();

    }

    /**
     * Repeated calls reuse the existing dialog and never stack loaders; it cannot be cancelled by
     * the user, so every path that shows it must end in hideProgressDialog.
     */
    public void showProgressDialog(Context context) {


        if (loginLoaderWaitDialog == null) {
            loginLoaderWaitDialog = new Dialog(this, R.style.CustomDialogTheme);


            loginLoaderWaitDialog.setContentView(R.layout.dialog_loader);

            loginLoaderWaitDialog.setCancelable(false);

        }
        // Showing a dialog on a finishing activity can fail with a window token error, so the show
        // is skipped; the dialog is still kept in the field.
        if (!isFinishing()) {

            if (!loginLoaderWaitDialog.isShowing()) {
                loginLoaderWaitDialog.show();
            }
        }


    }

    /**
     * Any exception from dismiss is ignored and the finally block still clears the field.
     */
    public void hideProgressDialog() {


        try {

            if (loginLoaderWaitDialog != null) {

                if (loginLoaderWaitDialog.isShowing()) {

                    loginLoaderWaitDialog.dismiss();
                    loginLoaderWaitDialog = null;
                }
            }

        } catch (Exception e) {


        } finally {

            loginLoaderWaitDialog = null;

        }
    }

    /**
     * Posted with runOnUiThread so API callbacks on background threads can call it; null or empty
     * messages show nothing.
     */
    public void showLongToast(final String toastMessage) {

        if (toastMessage != null && toastMessage.length() > 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Toast.makeText(BaseActivity.this, toastMessage, Toast.LENGTH_LONG).show();
                }
            });
        }

    }


    /**
     * Same as showLongToast with the short duration.
     */
    public void showShortToast(final String toastMessage) {

        if (toastMessage != null && toastMessage.length() > 0) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Toast.makeText(BaseActivity.this, toastMessage, Toast.LENGTH_SHORT).show();
                }
            });

        }

    }

    public void showSnackBarShort(View layoutView, final String msg) {

        final Snackbar snackbar = Snackbar.make(layoutView, msg, Snackbar.LENGTH_SHORT);

        View snackBarView = snackbar.getView();

        snackbar.show();

    }

    /**
     * Unlike showSnackBarShort, this does not show the snackbar; the caller must call show() on
     * the returned one.
     */
    public Snackbar showSnackBarLong(View layoutView, final String msg) {

        final Snackbar snackbar = Snackbar.make(layoutView, msg, Snackbar.LENGTH_LONG);
        // The 10000 ms duration replaces LENGTH_LONG, so the bar stays for ten seconds.
        snackbar.setDuration(10000);

        // snackbar_text is the Material message view; it is made at least 100 px tall and centred.
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setMinimumHeight(100);
        textView.setGravity(Gravity.CENTER);

        return snackbar;

    }


    /**
     * All openActivity variants and openActivityForResult play the same right-to-left slide;
     * finish and onBackPressed play the reverse.
     */
    public void openActivity(Class cls, Bundle bundle) {


        Intent intent = new Intent(BaseActivity.this, cls);

        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.activity_mn_slide_in_right, R.anim.activity_mn_slide_out_left);
    }

    public void openActivity(Class cls) {


        Intent intent = new Intent(BaseActivity.this, cls);


        startActivity(intent);
        overridePendingTransition(R.anim.activity_mn_slide_in_right, R.anim.activity_mn_slide_out_left);
    }

    /**
     * Opens the system App info page for this package, using a Uri of the form package:<package
     * name>, where permissions can be changed by the user.
     */
    public void openAppInfoActivity() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        openActivity(intent);
    }


    public void openActivity(Intent intent) {

        startActivity(intent);

        overridePendingTransition(R.anim.activity_mn_slide_in_right, R.anim.activity_mn_slide_out_left);
    }

    /**
     * CLEAR_TASK with NEW_TASK clears the current task, including this screen, so the target
     * becomes the only activity; no transition is overridden here.
     */
    public void openActivityClearTask(Class cls, Bundle bundle) {

        Intent intent = new Intent(BaseActivity.this, cls).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Where super closes the screen it calls finish(), which runs onActivityFinish.
        overridePendingTransition(R.anim.activity_mn_slide_in_left, R.anim.activity_mn_slide_out_right);
    }


    /**
     * Deep-link fallback run after every finish: with IS_DEEP_LINK_BUNDLE set it opens
     * ChatDashBoardActivity as a fresh task, but only for a logged-in user; otherwise, with
     * IS_DEEP_LINK_BUNDLE_SPLASH set, it restarts SplashActivity. The first flag wins when both
     * are true, and with neither set nothing happens.
     */
    private void onActivityFinish() {

        if (getIntent().getBooleanExtra(IS_DEEP_LINK_BUNDLE, false)) {

            if (new AuthManager().isUserLoggedIn()) {
                openActivityClearTask(ChatDashBoardActivity.class, null);
            }

        } else if (getIntent().getBooleanExtra(IS_DEEP_LINK_BUNDLE_SPLASH, false)) {

            openActivityClearTask(SplashActivity.class, null);
        }

    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition follows super.finish so it applies to this screen's exit.
        overridePendingTransition(R.anim.activity_mn_slide_in_left, R.anim.activity_mn_slide_out_right);
        onActivityFinish();

    }


    /**
     * The requestCode comes back in this activity's onActivityResult.
     */
    public void openActivityForResult(Class cls, Bundle bundle, int requestCode) {

        Intent intent = new Intent(BaseActivity.this, cls);

        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.activity_mn_slide_in_right, R.anim.activity_mn_slide_out_left);
    }


    protected void sendScreenView(String screenName) {

        GAManager.sendScreenView(this, screenName);
    }

    public void sendGAEvents(String category, String action, String label) {
        GAManager.sendTrackingEvent(BaseActivity.this, category, action, label);

    }


    /**
     * Both tracking methods hand their data to the shared InternalTrackingManager instance; the
     * list form passes the whole list in one call.
     */
    public  void sendInternalTracking(TrackingData data) {

        InternalTrackingManager.getInstance().sendInternalTracking(data);
    }

    public  void sendInternalTrackingArray(List<TrackingData> dataList) {

        InternalTrackingManager.getInstance().sendInternalTrackingArray(dataList);
    }

    /**
     * A null title or message leaves that part out; a null positive label becomes OK and the
     * negative button is always labelled Cancel. Either button also closes the dialog, even with a
     * null listener.
     */
    public void showPopupMessage(String msg, String title, String positiveString, DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnClickListener negativeClickListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        if (title != null) {
            builder.setTitle(title);
        }

        if (msg != null) {
            builder.setMessage(msg);
        }

        builder.setPositiveButton(positiveString == null ? "OK" : positiveString, positiveClickListener);
        builder.setNegativeButton("Cancel", negativeClickListener);

        builder.show();
    }

    /**
     * Same as the five-argument form, but with a custom negative label that falls back to Cancel
     * when null.
     */
    public void showPopupMessage(String msg, String title, String positiveString, String negativeString, DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnClickListener negativeClickListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        if (title != null) {
            builder.setTitle(title);
        }

        if (msg != null) {
            builder.setMessage(msg);
        }

        String negative = negativeString == null ? "Cancel" : negativeString;

        builder.setPositiveButton(positiveString == null ? "OK" : positiveString, positiveClickListener);
        builder.setNegativeButton(negative, negativeClickListener);

        builder.show();
    }


    /**
     * Single-button form; no negative button is added.
     */
    public void showPopupMessage(String msg, String title, String positiveString, DialogInterface.OnClickListener positiveClickListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        if (title != null) {
            builder.setTitle(title);
        }

        if (msg != null) {
            builder.setMessage(msg);
        }

        builder.setPositiveButton(positiveString == null ? "OK" : positiveString, positiveClickListener);

        builder.show();
    }

    /**
     * Single-button form whose button only dismisses the dialog; a null label becomes OK.
     */
    public void showPopupMessage(String msg, String title, String positive) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        if (title != null) {
            builder.setTitle(title);
        }

        if (msg != null) {
            builder.setMessage(msg);
        }

        builder.setPositiveButton(positive == null ? "OK" : positive, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });


        builder.show();
    }

    /**
     * Null data does nothing. Codes not listed fall to default, which shows the server message as
     * a long toast, or nothing if it is null or empty.
     */
    public void handleCommonErrors(final AppData data) {

        if (data != null) {

            switch (data.getErrorCode()) {

                // session related errors: log the user out and restart from splash
                case 3:
                case 1475:
                case 1527:
                case 2007:
                case CommonConstants.USER_NOT_LOGGED_IN_CODE:
                case 140011:
                case 600016:

                    // Clears the Facebook login, shows the server message, removes the stored user
                    // and restarts at SplashActivity as a new task before finishing this screen.
                    Utils.facebookSdkLogout();

                    showLongToast(data.getErrorMessage());

                    QuavodorApplication.getInstance().deleteUser();

                    openActivityClearTask(SplashActivity.class,null);

                    finish();
                    break;

                // Shows the paid_member_msg string resource instead of the server message, then
                // closes the screen.
                case 11055:
                    showShortToast(getResources().getString(R.string.paid_member_msg));
                    finish();

                    break;

                // Shows the server message and closes this screen without logging out.
                case 4:
                    showLongToast(data.getErrorMessage());
                    finish();
                    break;

                case 1:

                    // Shown as an info dialog rather than a toast; a null message shows nothing.
                    if (data.getErrorMessage() != null)
                        showPopupMessage(data.getErrorMessage(), "info", "OK");
                    break;

                case 2:
                    // no action for this code
                    break;

                default:
                    showLongToast(data.getErrorMessage());

                    break;

            }
        }

    }

    /**
     * Sends the logout request with the loader up, and every callback hides the loader first. Only
     * a successful response tagged LOGOUT removes the user and restarts at SplashActivity; a
     * failed or null response goes to handleCommonErrors, which ignores null. Server errors and
     * parse failures only show their message.
     */
    public void logoutUser() {

        showProgressDialog(this);

        AuthManager authManager = new AuthManager(new AuthParser(), new OnAPIResponseListener() {
            @Override
            public void onAPIResponse(AppData data, String tag) {

                hideProgressDialog();

                if (data != null && data.isSucceeded()) {

                    switch (tag) {
                        case "LOGOUT":

                            QuavodorApplication.getInstance().deleteUser();

                            openActivityClearTask(SplashActivity.class,null);
                            break;
                    }

                } else {
                    handleCommonErrors(data);
                }

            }

            @Override
            public void onInternalServerError(String msg, String tag) {
                hideProgressDialog();
                showLongToast(msg);
            }

            @Override
            public void onAPIParsingException(JSONException e, String tag) {

                hideProgressDialog();
                showLongToast(e.getMessage());
            }
        });

        // This tag is the one the success switch matches, so changing one means changing the
        // other.
        authManager.logoutUser("LOGOUT");

    }

    /**
     * True only when the permission is already granted; it never prompts.
     */
    public boolean checkPermission(String permission) {

        return ContextCompat.checkSelfPermission(this,permission)==PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Shows an in-app explanation first: Allow starts requestPermission with the UserPermission's
     * listener, permission and tag, while Deny reports permissionDenied directly and no system
     * dialog appears. A null title falls back to Permission.
     */
    public void showPermissionReason(final UserPermission askPermission) {

        String requestTitle;

        if(askPermission.getTitle()!=null){
            requestTitle = askPermission.getTitle();
        }else{
            requestTitle = "Permission";
        }

        new MaterialStyledDialog.Builder(this)
                .setIcon(askPermission.getIcon())
                .withDialogAnimation(true)
                .setTitle(requestTitle)
                .setHeaderColor(askPermission.getHeaderColor())
                .setDescription(askPermission.getRequestMessage())
                .setPositiveText("Allow")
                .withDarkerOverlay(true)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        requestPermission(askPermission.getPermissionGrantListener(),askPermission.getManifestPermission(),askPermission.getPermissionRequestTag(),null);
                    }


                }).setNegativeText("Deny")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        askPermission.getPermissionGrantListener().permissionDenied(askPermission.getPermissionRequestTag());
                    }
                })
                .show();
    }

    /**
     * Only one request can be outstanding: a second call before the result arrives replaces the
     * stored listener, so the first caller is never told. reqTag is the Android request code and
     * is handed back in every listener callback.
     */
    public void requestPermission(PermissionListener listener, String permission, int reqTag, String message) {

        permissionGrantListener = listener;

        // Captured before the system dialog appears, because the rationale flag can change once
        // the user answers.
        firstTimeCheckNever = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        ActivityCompat.requestPermissions(this, new String[]{permission}, reqTag);
    }


    /**
     * An empty result array, which Android delivers when a request is interrupted, counts as not
     * granted; otherwise every entry must be granted, e.g. {GRANTED, DENIED} gives false.
     */
    private boolean verifyPermissions(int[] grantResults) {

        if (grantResults.length < 1) {
            return false;
        }

        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Results of requests not made through requestPermission go to super.
        if (permissionGrantListener == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // The listener answers this one request only; later results go to super again.
        PermissionListener listener = permissionGrantListener;
        permissionGrantListener = null;

        if (verifyPermissions(grantResults)) {
            listener.permissionGranted(requestCode);
        } else {

            // Only the first permission is checked, matching the single-permission array
            // requestPermission sends.
            boolean showRequest = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);


            // A rationale that is still true after a denial is reported as a plain denial.
            if (showRequest) {
                listener.permissionDenied(requestCode);


            } else {
                // Rationale false now: if it was true before the request, the result is
                // permissionDenied and the flag is reset, so the next false-before, false-after
                // denial gives permissionDeniedAndToldToNeverAsk.
                if (firstTimeCheckNever) {
                    firstTimeCheckNever = false;

                    listener.permissionDenied(requestCode);
                } else {
                    listener.permissionDeniedAndToldToNeverAsk(requestCode);
                }


            }

        }

    }

    /**
     * Outcome callbacks for requestPermission and showPermissionReason, each given the request
     * code.
     */
    public interface PermissionListener {

        void permissionGranted(int requestTag);

        void permissionDenied(int requestTag);

        void permissionDeniedAndToldToNeverAsk(int requestTag);
    }

    /**
     * Unlike hideProgressBar, this is not posted to the UI thread, so it must be called from it; a
     * null bar is ignored.
     */
    public void showProgressBar(final ProgressBar progressBar) {

        if (progressBar != null) {

            progressBar.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Posted with runOnUiThread so background callbacks can hide the bar; a null bar is ignored.
     */
    public void hideProgressBar(final ProgressBar progressBar) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

            }
        });

    }

    /**
     * Distinct request codes 0 to 9 for requestPermission's reqTag, returned in PermissionListener
     * callbacks, plus user-facing permission messages.
     */
    public interface PermissionRequestCode {
        int WRITE_STORAGE_PERMISSION_CODE = 0;
        int READ_STORAGE_PERMISSION_CODE = 2;
        int CONTACTS_PERMISSION_TAG = 3;
        int CAMERA_PERMISSION_CODE = 1;
        int LOCATION_PERMISSION_CODE = 4;
        int READ_PHONE_STATE_CODE = 5;
        int READ_STORAGE_PERMISSION_CODE_VALIDATE_USER = 6;
        int CALL_PHONE_CODE = 7;
        int SMS_PERMISSION_CODE = 8;
        int CALL_PHONE_CODE_NEW = 9;

        String STORAGE_PERMISSION_MESSAGE = "Allow app to access photos, media and storage permissions ?\nGo to permission setting";
        String READ_STORAGE_MESSAGE = "Allow app to access photos, media and storage permissions ?\nGo to permission setting";

        String CAMERA_PERMISSION_MESSAGE = "Allow app to access camera ?\nGo to permission setting";
        String CONTACTS_PERMISSISON_MSG = "Allow app to access your contacts ?\nGo to permission setting";
        String LOCATION_PERMISSION_MESSAGE = "Allow app to access location ?\nGo to permission setting";

        String PHONE_CALL_PERMISSION_MESSAGE = "Allow app to access call ?\nGo to permission setting";

        String SMS_PERMISSION_MESSAGE = "Allow app to read SMS to auto verify your number ?\nGo to permission setting";
    }



    /**
     * Empty IBaseController hooks for subclasses to override.
     */
    @Override
    public void initUi() {

    }

    @Override
    public void getBundleData() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar home button closes the screen through finish, so the deep-link fallback
        // still runs; super still supplies the return value.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * colorId goes straight to setStatusBarColor, which takes a resolved ARGB color, so pass a
     * value such as one from ContextCompat.getColor rather than an R.color id. Below Lollipop
     * nothing changes, since setStatusBarColor needs API 21.
     */
    public void setColorForStatusBar(int colorId) {
        Window window = getWindow();

        int sdkVersion = android.os.Build.VERSION.SDK_INT;

        if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            // The status bar color is drawn only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(colorId);
        }
    }


    protected void setupToolbar() {

    }

    @Override
    public void switchToOnlineMode() {

    }

    @Override
    public void switchToOfflineMode() {

    }

    /**
     * Always takes the online path, never the offline one, then repaints the toolbar.
     */
    @Override
    public void switchUserMode() {

        switchToOnlineMode();
        setToolbarColor();
    }

    /**
     * Same steps as makeScreenFullScreen, with the same rule of running before setContentView.
     */
    public void setFullScreenMode() {

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    public void setToolbarColor() {

        final View view = findViewById(R.id.rlActionBarView);

        // Layouts without rlActionBarView are left alone.
        if (view == null)
            return;

        view.setBackgroundColor(getColor());
    }

    /**
     * Private overload beside Activity.getColor(int); returns the resolved color_primary value.
     */
    private int getColor() {
       return ContextCompat.getColor(this, R.color.color_primary);
    }

    private int getStatusBarColor() {
        return  ContextCompat.getColor(this, R.color.color_primary_dark);
    }


    /**
     * Applies color_primary_dark; FLAG_TRANSLUCENT_STATUS is cleared because a translucent status
     * bar would not show the set color.
     */
    public void setStatusBarColor() {

        int colorId = getStatusBarColor();

        int sdkVersion = android.os.Build.VERSION.SDK_INT;

        if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.setStatusBarColor(colorId);
        }

    }


    public void sendUserInsight() {

        // Requires a logged-in user and SharedPrefUtils' approval; the sync date is reset before
        // the profile is read.
        if (new AuthManager().isUserLoggedIn() && SharedPrefUtils.shouldSendUserInsight()) {

            SharedPrefUtils.reSetLastSyncDate();
            NewProfileData pData = QuavodorApplication.getInstance().getNewProfileData();

            if (pData != null) {
                pData.getUserId();
            }
        }


    }

    /**
     * Values for selectedTheme, read by applyTheme.
     */
    public interface THEME {

        int GREEN = 0;
        int LIGHT = 1;
    }

    /**
     * Values for isSessionCompulsory; YES is 0, so only an explicit YES triggers the login check.
     */
    public interface SESSION_REQUIRED {
        int YES = 0;
        int NO = 1;
    }

    /**
     * Request codes for openActivityForResult; checkSession uses LOGIN.
     */
    public interface AUTH_REQUEST_CODE {
        int LOGIN = 100;
        int REGISTER = 101;
        int APP_INTRO = 102;

    }

    public interface onProgressDialogDismissListener {
        void progressDialogDismissed();
    }

    /**
     * Callbacks for search toolbar events: query submit and change, search field focus and the
     * close button.
     */
    public interface OnToolbarViewActionEvents {
        void onQueryTextSubmit(String queryString);

        void onQueryTextChange(String queryString);

        void onSearchViewFocussed(View view);

        void onToolbarCloseBtnClick(View view);

    }


    /**
     * Restyles the SearchView with id searchView in the given activity's layout, which must
     * contain it; drawables and dp sizes come from this activity.
     */
    public void setSerachViewToolBar(AppCompatActivity activity) {

        SearchView mSearchView = activity.findViewById(R.id.searchView);

        // The magnifier icon has no public accessor, so its framework id is looked up by its full
        // package:type/name string.
        int searchImgId = mSearchView.getResources().getIdentifier("android:id/search_mag_icon", null, null);

        ImageView searchIcon = mSearchView.findViewById(searchImgId);
        searchIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_white_18dp));


        LinearLayout.LayoutParams searchParams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
        // Top and bottom margins of 16 dp, converted to pixels for the screen density.
        searchParams.setMargins(
                0,
                Utils.convertDpToPixel(16, this),
                0,
                Utils.convertDpToPixel(16, this)
        );
        searchIcon.setLayoutParams(searchParams);

        // SearchView has no public accessor for its close button
        try {

            // If the private field is missing or inaccessible, the exception is ignored and only
            // the search icon change applies.
            Field mCloseButtonField = SearchView.class.getDeclaredField("mCloseButton");
            mCloseButtonField.setAccessible(true);
            ImageView mCloseButton = (ImageView) mCloseButtonField.get(mSearchView);
            mCloseButton.setVisibility(View.VISIBLE);
            mCloseButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_close_white_18dp));
        } catch (Exception e) {

        }

    }
}
