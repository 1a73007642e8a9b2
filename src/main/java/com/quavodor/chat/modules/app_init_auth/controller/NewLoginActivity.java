/*
 * Signs a user in either with a login id and password or through Facebook, then routes them by
 * grade and by the flow type passed in the launching intent. Each server call goes through an
 * AuthManager that reports back to onAPIResponse with a request tag ("LOGIN", "fb_login",
 * "ME_REQUEST", "LOGOUT"), and the tag picks the next step. The Facebook path is a chain: the SDK
 * result is stored, a Graph request fetches the profile picture, the token is sent to the server,
 * and an "already_linked" reply triggers a profile fetch before navigation. A separate request
 * fills in the user's country in the background, and its result is read only when a login
 * succeeds.
 */
package com.quavodor.chat.modules.app_init_auth.controller;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.material.textfield.TextInputLayout;
import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.controller.BaseActivity;
import com.quavodor.chat.application.controller.WebViewActivityNew;
import com.quavodor.chat.application.model.data.AppData;
import com.quavodor.chat.application.model.listener.OnAPIResponseListener;
import com.quavodor.chat.application.utilities.Utils;
import com.quavodor.chat.application.validator.FormValidatorBuilder;
import com.quavodor.chat.modules.account.model.data.CountryData;
import com.quavodor.chat.modules.account.model.manager.AccountManager;
import com.quavodor.chat.modules.account.model.parser.UserApiParser;
import com.quavodor.chat.modules.app_init_auth.AuthConstant;
import com.quavodor.chat.modules.app_init_auth.model.data.NewProfileData;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AppNavigationManager;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AppNavigationManager.NAVIGATION_FLOW;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AuthManager;
import com.quavodor.chat.modules.app_init_auth.model.parser.AuthParser;
import com.quavodor.chat.modules.chat.Utils.MyWorker;
import com.quavodor.chat.utils.SharedPrefUtils;
import com.webengage.sdk.android.WebEngage;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own OnAPIResponseListener for the login, Facebook and profile requests; only the
 * country lookup uses a separate listener.
 */
public class NewLoginActivity extends BaseActivity implements OnAPIResponseListener {

    private static final String TAG = "Login";
    private EditText etLoginId;
    private EditText etPassword;
    private TextInputLayout tiLayoutLoginId;
    private TextInputLayout tiLayoutPassword;
    private TextView tvForgotPassword;
    private CheckBox tvTermsAndCondition;

    /**
     * Must be fed every onActivityResult so the Facebook SDK can deliver its result to the
     * callback registered in initFacebookSdk.
     */
    private CallbackManager mCallbackManager;
    /**
     * Set in the Facebook onSuccess callback and read again when the server replies to
     * "ME_REQUEST", so it must still be set at that point.
     */
    private LoginResult loginResult;
    /**
     * Filled by the Graph request before the server login starts and later copied into the profile
     * data.
     */
    private String fbProfilePicUrl;
    // 1: return to the previous screen after login, 0: navigate to the logged-in user's home
    private int navigationFlow = NAVIGATION_FLOW.RETURN_RESULT;
    private boolean showBackNavigation = false;
    /**
     * Stays true unless the country response arrives with a two-letter code other than "in"; a
     * login that finishes first uses the default.
     */
    private boolean isCurrentCountryIndia = true;


    /**
     * The order matters: the theme is set before super.onCreate, and the intent extras are read
     * before initToolbar uses showBackNavigation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, which presumably reads selectedTheme.
        selectedTheme = THEME.LIGHT;
        super.onCreate(savedInstanceState);
        initCountry();
        initNavigationFlow();
        initFacebookSdk();
        setContentView(R.layout.activity_new_login);
        Utils.hideKeyboardOnLoadingScreen(this);
        initUi();
        initToolbar();
        makeStatusBarDim();
        sendScreenView("Login Screen");
        // Runs last, after the UI is built, because clearing app data can end the process.
        removeOldUsersDataIfAny();
    }

    /**
     * Uses a no-argument AuthManager, so this check is local and reports to no listener.
     */
    private void removeOldUsersDataIfAny() {
        AuthManager authManager = new AuthManager();
        if (authManager.isOldUserDataExist()) {
            clearAppData();
        }
    }

    /**
     * Sends an asynchronous request; the result only updates isCurrentCountryIndia and does not
     * touch the UI or the progress dialog.
     */
    private void initCountry() {
        AccountManager countryManager = new AccountManager(new UserApiParser(),
                new OnAPIResponseListener() {
                    @Override
                    public void onAPIResponse(AppData response, String requestType) {
                        if (response != null && response.isSucceeded()) {
                            CountryData countryData = (CountryData) response;
                            String countryCode = countryData.getCountryCode();
                            // A missing, empty or wrong-length code leaves the previous value in
                            // place, for example "IND" keeps the default of true.
                            if (!TextUtils.isEmpty(countryCode) && countryCode.length() == 2) {
                                if (countryCode.equalsIgnoreCase("in")) {
                                    isCurrentCountryIndia = true;
                                } else {
                                    isCurrentCountryIndia = false;
                                }
                            }
                        }
                    }

                    @Override
                    public void onAPIParsingException(JSONException ex, String requestType) {
                    }

                    @Override
                    public void onInternalServerError(String error, String requestType) {

                    }
                });
        countryManager.getCurrentCountryDetail("current_country_detail");
    }

    /**
     * Bundle.getInt returns 0 when "flow_type" is absent, so any extras without that key replace
     * the RETURN_RESULT default with 0.
     */
    private void initNavigationFlow() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            navigationFlow = bundle.getInt("flow_type");
            showBackNavigation = bundle.getBoolean("showBackNavigation", false);
        }
    }

    public void forgotPassword(View view) {
        openActivity(NewForgotPasswordActivity.class, null);
        sendGAEvents("Login", "Login Screen", "Forgot Password Button");
    }

    /**
     * Registers the callback once per activity instance; the login itself starts later in
     * facebookLogin.
     */
    private void initFacebookSdk() {
        FacebookSdk.sdkInitialize(getApplicationContext());
        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                // Stored before the Graph request so that onFacebookAuthentication can read the
                // access token after the asynchronous reply.
                NewLoginActivity.this.loginResult = loginResult;
                Bundle parameters = new Bundle();
                // Asks for picture.type(large) so the reply holds picture.data.url, which is read
                // below.
                parameters.putString("fields", "id,email,gender,cover,picture.type(large)");
                // This dialog stays open until onAPIResponse or an error callback hides it.
                showProgressDialog(NewLoginActivity.this);
                GraphRequest graphRequest = new GraphRequest(AccessToken.getCurrentAccessToken(),
                        "me", parameters, HttpMethod.GET, new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        if (response != null) {
                            try {
                                JSONObject data = response.getJSONObject();
                                if (data.has("picture")) {
                                    fbProfilePicUrl = data.getJSONObject("picture")
                                            .getJSONObject("data").getString("url");
                                    Log.e("TAG", "onCompleted: " + fbProfilePicUrl);
                                    // A null URL is stored as an empty string, so the profile data
                                    // always gets a string on this path.
                                    if (fbProfilePicUrl == null) {
                                        fbProfilePicUrl = "";
                                    }
                                    onFacebookAuthentication();
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                                onFacebookAuthentication();
                            }
                        } else {
                            fbProfilePicUrl = "";
                            onFacebookAuthentication();
                        }
                    }
                });
                graphRequest.executeAsync();
            }

            @Override
            public void onCancel() {
                Toast.makeText(NewLoginActivity.this, "Login Cancel",
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(FacebookException exception) {
                Toast.makeText(NewLoginActivity.this, exception.getMessage(),
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends the Facebook token to the server under the "fb_login" tag; the reply is handled in
     * onAPIResponse.
     */
    private void onFacebookAuthentication() {
        if (loginResult != null) {
            AccessToken accessToken = loginResult.getAccessToken();
            new AuthManager(new AuthParser(true), this).facebookLogin(
                    "fb_login",
                    accessToken.getToken());
        } else {
            showLongToast("FB login failed");
        }
    }


    /**
     * The back arrow is shown only when the launcher asked for it through the "showBackNavigation"
     * extra; otherwise the toolbar has no navigation.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (showBackNavigation) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }


        findViewById(R.id.buttonSignUp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Sign-up always starts with the NORMAL flow, whatever flow this screen was opened
                // with.
                bundle.putInt("flow_type",NAVIGATION_FLOW.NORMAL);
                openActivity(SelectBoardActivity.class,bundle);
            }
        });
    }

    @Override
    public void initUi() {
        etLoginId = findViewById(R.id.etLoginId);
        etPassword = findViewById(R.id.etPassword);
        tiLayoutLoginId = findViewById(R.id.tiLayoutLoginId);
        tiLayoutPassword = findViewById(R.id.tiLayoutPassword);
        tvTermsAndCondition = findViewById(R.id.tvTermsAndCondition);

        // Pressing Done on the password field runs the same path as the login button; returning
        // false lets the default IME handling run as well.
        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    login(null);
                }
                return false;
            }
        });
        tvForgotPassword = findViewById(R.id.tvForgotPassword);
        SpannableString spannableString = new SpannableString("Forgot password?");
        // "Forgot password?" is 16 characters long, so the range 0 to 16 underlines the whole
        // label.
        spannableString.setSpan(new UnderlineSpan(), 0, 16, 0);
        tvForgotPassword.setText(spannableString);
        handleTermsAndConditionLinks();
    }

    private void handleTermsAndConditionLinks() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("I've read the ");
        stringBuilder.append("Privacy Policy");
        stringBuilder.append(" and I agree to the ");
        stringBuilder.append("Terms of Service");
        stringBuilder.append(".");

        String termsText = stringBuilder.toString();
        SpannableString ss = new SpannableString(termsText);
        int startIndex = termsText.indexOf("Privacy Policy");
        int endIndex = termsText.indexOf("Privacy Policy") + "Privacy Policy".length();

        ss.setSpan(new MyClickSpan("https://www.learnhub.example/htmls/termsandcondition#PrivacyPolicy"), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.BLUE), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        startIndex = termsText.indexOf("Terms of Service");
        endIndex = termsText.indexOf("Terms of Service") + "Terms of Service".length();

        ss.setSpan(new MyClickSpan("https://www.learnhub.example/htmls/termsandcondition"), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.BLUE), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTermsAndCondition.setText(ss);
        // Without LinkMovementMethod the ClickableSpans would draw but never receive taps.
        tvTermsAndCondition.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * An inner class, so onClick can call the activity's openUrlInWebView.
     */
    class MyClickSpan extends ClickableSpan {
        String webUrl;

        public MyClickSpan(String webUrl) {
            super();
            this.webUrl = webUrl;
        }

        @Override
        public void onClick(View tv) {
            openUrlInWebView(webUrl);
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            super.updateDrawState(textPaint);
            textPaint.setUnderlineText(true);
        }
    }

    /**
     * Tries three openers in turn: a Chrome Custom Tab, then any app that handles ACTION_VIEW, and
     * finally the in-app WebViewActivityNew with the URL in the "webUrl" extra.
     */
    private void openUrlInWebView(String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setShowTitle(false);
        builder.enableUrlBarHiding();
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.color_primary_dark));
        builder.setCloseButtonIcon(BitmapFactory.decodeResource(getResources(), R.drawable.arrow_back));
        CustomTabsIntent customTabsIntent = builder.build();

        try {
            customTabsIntent.launchUrl(this, Uri.parse(url));
        } catch (Exception ex) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                openActivity(browserIntent);
            } catch (Exception exception) {
                Intent intent = new Intent(NewLoginActivity.this, WebViewActivityNew.class);
                intent.putExtra("webUrl", url);
                openActivity(intent);
            }
        }

    }

    /**
     * Starts the SDK login with read permissions; the result comes back through onActivityResult
     * to the callback registered in initFacebookSdk.
     */
    public void facebookLogin(View view) {
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
        sendGAEvents("Login", "Login Screen", "Facebook Login Button");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the Facebook CallbackManager, which triggers onSuccess, onCancel
        // or onError.
        if (mCallbackManager.onActivityResult(requestCode, resultCode, data)) {
        }
    }

    /**
     * The view argument is unused, so the Done action on the password field calls this with null.
     */
    public void login(View view) {
        Utils.hideKeyboardOnLeavingScreen(this, etPassword);

        // The && short-circuits, so the password is checked only when the login id is not blank,
        // and only one error shows at a time.
        if (FormValidatorBuilder
                .buildAppFormValidator(this)
                .isNotBlank(etLoginId, "Email Id / Mobile can not be blank", tiLayoutLoginId) &&
                FormValidatorBuilder
                        .buildAppFormValidator(this)
                        .isNotBlank(etPassword, "Password can not be blank", tiLayoutPassword)) {

            // Even when both fields are filled, no request is sent until the terms box is checked;
            // the shake draws the eye to the checkbox.
            if (tvTermsAndCondition.isChecked()) {
                String loginId = etLoginId.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                showProgressDialog(this);
                new AuthManager(new AuthParser(), this).doLogin("LOGIN", loginId, password);
            } else {
                showLongToast("Please accept the 'Terms of Service' to continue");

                Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
                tvTermsAndCondition.startAnimation(shake);
            }

        }

        // This analytics event is sent on every tap, including ones that fail validation.
        sendGAEvents("Login", "Login Screen", "Login Button");
    }

    @Override
    public void onAPIResponse(AppData response, String requestType) {
        // Hidden first because each request that reaches here opened the dialog before it was
        // sent.
        hideProgressDialog();
        if (response == null || !response.isSucceeded()) {
            handleCommonErrors(response);
            return;
        }

        switch (requestType) {
            case "LOGIN":
                NewProfileData newProfileData = QuavodorApplication
                        .getInstance().getNewProfileData();
                // The password is read from the field again, so the value stored is whatever the
                // field holds when the reply arrives.
                newProfileData.setPassword(etPassword.getText().toString().trim());
                newProfileData.setInternationalUser(!isCurrentCountryIndia);
                AuthManager manager = new AuthManager();
                manager.updateUserProfile(newProfileData);
                handleLoginResponse(false);
                // WorkManager.enqueue does not remove earlier requests, so each successful login
                // adds another 24-hour periodic job tagged "periodic_work".
                setWorkManager();
                break;

            case "fb_login":
                JSONObject jsonObject = (JSONObject) response.getData();
                try {
                    // Only a non-null state moves forward; "already_linked" fetches the profile,
                    // and any other state ends with a logout so no half-made session is left
                    // behind.
                    String state = Utils.parseString(jsonObject.getString("state"), null);
                    if (state != null) {
                        if (state.equalsIgnoreCase("already_linked")) {
                            showProgressDialog(this);
                            new AuthManager(new AuthParser(true), this).meRequest("ME_REQUEST");
                            setWorkManager();
                        } else if (state.equalsIgnoreCase("fb_email_not_registered")) {
                            showPopupMessage("You have not registered on LearnHub with your Facebook account." +
                                    " Sign up to continue.", "Info", "OK");
                            // A Facebook account with no matching registration is logged out both
                            // on the server and in the Facebook SDK.
                            clearSession();
                        } else {
                            showLongToast(Utils.parseString(jsonObject.getString("message"), null));
                            clearSession();
                        }
                    } else {
                        showLongToast("Something went wrong");
                        clearSession();
                    }
                } catch (JSONException exception) {
                    showLongToast(exception.getMessage());
                }
                break;

            // Reached only after "already_linked"; it stores the Facebook user id and picture URL
            // gathered earlier, then routes with isFacebookUser set to true.
            case "ME_REQUEST":
                newProfileData = QuavodorApplication
                        .getInstance().getNewProfileData();
                newProfileData.setFbUserId(loginResult.getAccessToken().getUserId());
                newProfileData.setFbImageUrl(fbProfilePicUrl);
                newProfileData.setInternationalUser(!isCurrentCountryIndia);
                manager = new AuthManager();
                manager.updateUserProfile(newProfileData);
                handleLoginResponse(true);
                break;
        }
    }

    /**
     * Always logs out of the Facebook SDK, because it is used only on the Facebook path.
     */
    private void clearSession() {
        new AuthManager().updateAllProfileLoggedOut();
        new AuthManager(new AuthParser(), NewLoginActivity.this).logout("LOGOUT");
        Utils.facebookSdkLogout();
    }

    /**
     * Users below grade VI are logged out again; an eligible user either returns RESULT_OK to the
     * caller or is sent on to the home flow, and a flow value that is neither constant does
     * nothing.
     */
    private void handleLoginResponse(boolean isFacebookUser) {
        NewProfileData newProfileData = QuavodorApplication.getInstance().getNewProfileData();
        if (newProfileData.getGradeId() >= AuthConstant.GRADE_ID.VI) {
            if (navigationFlow == NAVIGATION_FLOW.RETURN_RESULT) {
                setResult(RESULT_OK);
                finish();
            } else if (navigationFlow == NAVIGATION_FLOW.NORMAL) {
                navigateForLoggedInUser();
            }
        } else {
            showLongToast("App supports only grade VI to XII");
            logoutOnError(isFacebookUser);
        }
    }

    /**
     * Same server and local logout as clearSession, but the Facebook SDK logout runs only for
     * Facebook users, so a password login does not touch the SDK session.
     */
    private void logoutOnError(boolean isFacebookUser) {
        new AuthManager().updateAllProfileLoggedOut();
        new AuthManager(new AuthParser(), NewLoginActivity.this).logout("LOGOUT");
        if (isFacebookUser) {
            Utils.facebookSdkLogout();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reported on every start, so returning from another screen logs the screen again.
        WebEngage.get().analytics().screenNavigated("Login");

    }

    /**
     * Navigates first and then records the WebEngage "Login" event, adding the install referrer
     * only when one has been saved.
     */
    private void navigateForLoggedInUser() {
        NewProfileData newProfileData = QuavodorApplication.getInstance().getNewProfileData();
        AppNavigationManager navigationManager = new AppNavigationManager();
        navigationManager.navigate(this, newProfileData);
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("UserId", QuavodorApplication.getInstance().getLoggedInUserId());

        String installReferrer = SharedPrefUtils.getReferrerString(this);
        if (!TextUtils.isEmpty(installReferrer)) {
            eventData.put("Install Referrer", installReferrer);
        }
        Utils.trackWebEngageEvent("Login", eventData);
    }

    /**
     * Both error callbacks only close the dialog and show the message; the stored login state is
     * left as it is.
     */
    @Override
    public void onInternalServerError(String message, String requestType) {
        hideProgressDialog();
        showLongToast(message);
    }

    @Override
    public void onAPIParsingException(JSONException ex, String requestType) {
        hideProgressDialog();
        showLongToast(ex.getMessage());
    }

    /**
     * On API 19 and above this wipes all of the app's data and ends its process; older devices run
     * "pm clear" for the package instead, and any failure is only printed.
     */
    private void clearAppData() {
        try {
            // clearing app data
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).clearApplicationUserData(); // note: it has a return value!
            } else {
                String packageName = getApplicationContext().getPackageName();
                Runtime runtime = Runtime.getRuntime();
                runtime.exec("pm clear " + packageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs MyWorker about once every 24 hours; WorkManager keeps this schedule after the activity
     * is gone.
     */
    private void setWorkManager() {
        PeriodicWorkRequest myWorkRequest =
                new PeriodicWorkRequest.Builder(MyWorker.class, 24, TimeUnit.HOURS)
                        .addTag("periodic_work")
                        .build();
        WorkManager.getInstance(this).enqueue(myWorkRequest);
    }

}
