/*
 * Asks a signed-up user for a six-character pin code and saves it in two server steps before
 * returning RESULT_OK. savePinCode checks the length locally, then the "validate_pincode" request
 * asks the server whether the code is valid. A true reply triggers savePinCodeOnServer, and its
 * "UPDATE_PROFILE_VALUE" reply copies the code into the shared NewProfileData, persists it through
 * AuthManager and finishes. The field's error is cleared on every edit, and the back key does
 * nothing on this screen.
 */
package com.quavodor.chat.modules.app_init_auth.controller;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.controller.BaseActivity;
import com.quavodor.chat.application.model.data.AppData;
import com.quavodor.chat.application.model.listener.OnAPIResponseListener;
import com.quavodor.chat.application.utilities.Utils;
import com.quavodor.chat.modules.account.model.manager.AccountManager;
import com.quavodor.chat.modules.account.model.parser.UserApiParser;
import com.quavodor.chat.modules.app_init_auth.model.data.NewProfileData;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AuthManager;
import com.quavodor.chat.modules.app_init_auth.model.parser.AuthParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class PinCodeActivity extends BaseActivity implements OnAPIResponseListener {

    EditText etPinCode;
    TextInputLayout tilPinCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the base class sees THEME.LIGHT during its onCreate.
        selectedTheme = THEME.LIGHT;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pincode);

        etPinCode = findViewById(R.id.etPinCode);
        tilPinCode = findViewById(R.id.tilPinCode);

        initToolbar();

        makeStatusBarDim();

        // Keyboard Done submits like the save button. Returning false keeps the editor's default
        // Done behaviour.
        etPinCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    savePinCode(null);
                }
                return false;
            }
        });

        etPinCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Any edit clears a previous local or server error, so the message does not stay after
            // the user corrects the code.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tilPinCode.setErrorEnabled(false);
                tilPinCode.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        sendScreenView("Ask Pin Code Screen");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Pin Code");
        toolbar.setTitleTextColor(getResources().getColor(R.color.color_primary));
    }

    /**
     * The analytics event is sent on every attempt, including attempts rejected locally.
     */
    public void savePinCode(View v) {

        Utils.hideKeyboardOnLeavingScreen(PinCodeActivity.this, etPinCode);

        String pinCode = etPinCode.getText().toString().trim();

        if (isPinCodeValid(pinCode)) {
            showProgressDialog(this);

            AccountManager accountManager = new AccountManager(new UserApiParser(), this);
            accountManager.validatePinCode("validate_pincode", pinCode);
        }

        sendGAEvents("SignUp", "Click", "Save Pin Code");
    }

    /**
     * Only emptiness and length are checked here. For example, "12345" gets the length message,
     * and "" gets "Enter pin code".
     */
    private boolean isPinCodeValid(String pinCode) {
        if (TextUtils.isEmpty(pinCode) || pinCode.length() != 6) {

            if (TextUtils.isEmpty(pinCode)) {
                tilPinCode.setError("Enter pin code");
            } else {
                tilPinCode.setError("Pin code must be 6 digits long");
            }

            return false;
        }

        return true;
    }

    /**
     * The progress dialog is hidden first and shown again by savePinCodeOnServer when the chain
     * continues. A "validate_pincode" reply with null data changes nothing, and false marks the
     * field invalid and refocuses it.
     */
    @Override
    public void onAPIResponse(AppData appData, String requestTag) {
        hideProgressDialog();

        if (appData != null && appData.isSucceeded()) {
            switch (requestTag) {
                case "validate_pincode":
                    if (appData.getData() != null) {
                        boolean pinCodeValid = (boolean) appData.getData();
                        if (pinCodeValid) {
                            savePinCodeOnServer();
                        } else {
                            tilPinCode.setError("Invalid area pin code");
                            etPinCode.requestFocus();
                        }
                    }
                    break;
                case "UPDATE_PROFILE_VALUE":
                    // A false update leaves the screen open and shows no message.
                    boolean updateSuccessful = (boolean) appData.getData();
                    if (updateSuccessful) {
                        NewProfileData newProfileData = QuavodorApplication.getInstance().getNewProfileData();
                        newProfileData.setPinCode(etPinCode.getText().toString().trim());
                        AuthManager authManager = new AuthManager();
                        authManager.updateUserProfile(newProfileData);

                        // RESULT_OK tells the caller that the pin code reached the server and the
                        // local profile.
                        setResult(RESULT_OK);
                        finish();
                    }
                    break;
            }
        } else {
            handleCommonErrors(appData);
        }
    }

    /**
     * Sends the code under the form key data[profile][pincode] for the user id in the shared
     * NewProfileData.
     */
    private void savePinCodeOnServer() {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("data[profile][pincode]", etPinCode.getText().toString().trim());

        AuthManager authManager = new AuthManager(new AuthParser(), this);
        NewProfileData newProfileData = QuavodorApplication.getInstance().getNewProfileData();
        showProgressDialog(this);
        authManager.updateProfileValue("UPDATE_PROFILE_VALUE", newProfileData.getUserId(), requestParams);
    }

    @Override
    public void onInternalServerError(String msg, String requestTag) {
        hideProgressDialog();
        showLongToast(msg);
    }

    @Override
    public void onAPIParsingException(JSONException e, String requestTag) {
        hideProgressDialog();
        showLongToast(e.getMessage());
    }

    /**
     * This empty override does not call super, so the back key leaves the screen open.
     */
    @Override
    public void onBackPressed() {

    }
}
