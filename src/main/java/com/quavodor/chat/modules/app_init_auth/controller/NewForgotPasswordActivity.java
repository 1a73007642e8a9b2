/*
 * Lets the user request a password reset by email, prefilling the address from the device's Google
 * accounts when it can. On creation it builds the views and toolbar, then either reads the
 * accounts directly or first asks for the accounts permission; the permission callbacks at the end
 * resume that prefill. Submitting, from a click or the keyboard's done key, validates the address,
 * shows a progress dialog and sends the request through AuthManager with a tag. The API callbacks
 * hide the progress dialog, then either toast the server's message and close or report the error.
 */
package com.quavodor.chat.modules.app_init_auth.controller;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.quavodor.chat.R;
import com.quavodor.chat.application.controller.BaseActivity;
import com.quavodor.chat.application.controller.UserPermission;
import com.quavodor.chat.application.model.data.AppData;
import com.quavodor.chat.application.model.listener.OnAPIResponseListener;
import com.quavodor.chat.application.utilities.Utils;
import com.quavodor.chat.application.validator.FormValidatorBuilder;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AuthManager;
import com.quavodor.chat.modules.app_init_auth.model.parser.AuthParser;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.material_design_iconic_typeface_library.MaterialDesignIconic;
import com.webengage.sdk.android.WebEngage;

import java.util.ArrayList;

import org.json.JSONException;

public class NewForgotPasswordActivity extends BaseActivity implements
        OnAPIResponseListener,
        BaseActivity.PermissionListener {
    private EditText etEmail;
    private TextInputLayout tilEmail;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already set while the base class's
        // onCreate runs.
        selectedTheme = THEME.LIGHT;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_forgot_password);
        initViews();
        initToolbar();
        makeStatusBarDim();
        // Must follow initViews, because the prefill writes into etEmail, which is null until
        // then.
        readAllEmailAddressFromPhone();
        sendScreenView("Forgot Password Screen");
    }

    private void initViews() {
        etEmail = findViewById(R.id.etEmail);
        tilEmail = findViewById(R.id.tilEmail);
        etEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The null argument is harmless because forgotPassword never reads its View
                    // parameter.
                    forgotPassword(null);
                }
                // Returning false leaves the event unconsumed, so the keyboard's default done
                // handling still runs after the submit.
                return false;
            }
        });
    }

    private void readAllEmailAddressFromPhone() {
        // With the permission already held the accounts are read at once; otherwise the answer
        // arrives later through permissionGranted or one of the denial callbacks.
        if (checkPermission(Manifest.permission.GET_ACCOUNTS)) {
            readUsersEmailAddress(true);
        } else {
            UserPermission userPermission = new UserPermission();
            userPermission.setRequestMessage("To auto fill your email address allow app to read your contacts");
            // CONTACTS_PERMISSION_TAG identifies the accounts permission in the callbacks below
            userPermission.setPermissionGrantListener(this)
                    .setManifestPermission(Manifest.permission.GET_ACCOUNTS)
                    .setPermissionRequestTag(PermissionRequestCode.CONTACTS_PERMISSION_TAG);
            showPermissionReason(userPermission);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        WebEngage.get().analytics().screenNavigated("Forgot Password");
    }

    /**
     * Zero accounts leave the field untouched and one account is filled in directly. Two or more
     * open a picker, but only when the flag is true, which both callers pass.
     */
    private void readUsersEmailAddress(boolean showMessageForMultipleEmails) {
        ArrayList<String> emailAddressFromPhone = Utils.getGoogleAccountEmails(this);
        if (emailAddressFromPhone.size() == 1) {
            setEmailAddress(emailAddressFromPhone.get(0));
        } else if (emailAddressFromPhone.size() > 1 && showMessageForMultipleEmails) {
            showAllGoogleAccountEmailList(emailAddressFromPhone);
        }
    }

    private void setEmailAddress(String emailAddress) {
        etEmail.setText(emailAddress);
        // Moves the caret to the end of the inserted text; a 15-character address puts it at index
        // 15.
        etEmail.setSelection(emailAddress.length());
    }

    private void showAllGoogleAccountEmailList(ArrayList<String> emailAddressFromPhone) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.e_email_pop_up_item, null);
        LinearLayout container = view.findViewById(R.id.container);
        final MaterialStyledDialog emailDialog = new MaterialStyledDialog.Builder(this)
                .setIcon(new IconicsDrawable(this).icon(MaterialDesignIconic.Icon.gmi_email).color(Color.WHITE))
                .withDialogAnimation(true)
                .setHeaderColor(R.color.color_primary)
                .setTitle("Please select your registered email")
                .setNegativeText("Fill manually")
                .withDarkerOverlay(true)
                .build();
        // The cast below holds because this listener is attached only to the rows made by
        // getTextViewForEmail. A tap fills the field with the row's trimmed text.
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView tv = (TextView) view;
                setEmailAddress(tv.getText().toString().trim());
                emailDialog.dismiss();
            }
        };
        // One row per address, in list order, and all of them share the single listener.
        for (String email : emailAddressFromPhone) {
            TextView textView = getTextViewForEmail();
            textView.setText(email);
            textView.setOnClickListener(listener);
            container.addView(textView);
        }
        // The inflated container, now holding the rows, becomes the dialog's custom content with
        // 20 of padding on each side.
        emailDialog.getBuilder().setCustomView(view, 20, 20, 20, 20).build().show();
    }

    private TextView getTextViewForEmail() {
        TextView textView = new TextView(this);
        // Each row spans the dialog width.
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The mn_16dp dimension is converted to whole pixels and used as padding on all four
        // sides.
        int dimen = getResources().getDimensionPixelOffset(R.dimen.mn_16dp);
        textView.setPadding(dimen, dimen, dimen, dimen);
        // A long address stays on one line and is cut with an ellipsis at its end.
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        return textView;
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar.setTitle("Forgot password");
        toolbar.setTitleTextColor(getResources().getColor(R.color.color_primary));
    }

    /**
     * Public with a View parameter so it can serve as a click handler; the view itself is unused.
     */
    public void forgotPassword(View view) {
        Utils.hideKeyboardOnLeavingScreen(this, etEmail);
        // If the address is invalid, no progress dialog appears and no request is sent.
        if (FormValidatorBuilder.buildAppFormValidator(this).isEmailIdValid(etEmail, tilEmail)) {
            showProgressDialog(this);
            // The tag must match the case in onAPIResponse, or a successful reply is ignored.
            new AuthManager(new AuthParser(), this).forgotPassword("forgot_password_tag", etEmail.getText().toString().trim());
            sendGAEvents("Forgot Password", "Click", "Forgot Password");
        }
    }

    @Override
    public void onAPIResponse(AppData appData, String tag) {
        // Hidden first so the progress dialog closes whatever the outcome.
        hideProgressDialog();
        if (appData != null && appData.isSucceeded()) {
            // Only the forgot-password tag is handled; a success carrying any other tag does
            // nothing.
            switch (tag) {
                case "forgot_password_tag":
                    // On success the payload is cast to String and shown as the message before the
                    // screen closes.
                    showLongToast((String) appData.getData());
                    finish();
                    return;
            }
        } else {
            // A null or unsuccessful response goes to the shared error handling.
            handleCommonErrors(appData);
        }
    }

    @Override
    public void onInternalServerError(String errorMessage, String tag) {
        hideProgressDialog();
        showLongToast(errorMessage);
    }

    @Override
    public void onAPIParsingException(JSONException e, String tag) {
        hideProgressDialog();
        showLongToast(e.getMessage());
    }

    @Override
    public void permissionGranted(int requestTag) {
        // The tag check limits the prefill to the accounts request made by this screen.
        if (requestTag == PermissionRequestCode.CONTACTS_PERMISSION_TAG) {
            readUsersEmailAddress(true);
        }
    }

    @Override
    public void permissionDeniedAndToldToNeverAsk(int requestTag) {
        if (requestTag == PermissionRequestCode.CONTACTS_PERMISSION_TAG) {
            // When the user has chosen never to be asked again, the app's info screen is opened
            // instead.
            openAppInfoActivity();
        }
    }

    /**
     * A plain denial leaves the field empty for manual entry.
     */
    @Override
    public void permissionDenied(int requestTag) {

    }
}
