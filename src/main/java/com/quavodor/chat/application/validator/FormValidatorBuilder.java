/*
 * Instances come only from buildAppFormValidator and keep the Activity solely to look up message
 * strings. Each public check reads its field through text(), tests emptiness first and then format
 * or length, and returns through fail or pass, so a layout's error text matches the boolean handed
 * back. The one-argument isMobileNumberValid touches no layout and only reports the result.
 */
package com.quavodor.chat.application.validator;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.quavodor.chat.R;
import com.quavodor.chat.utils.ValidateUtils;

/**
 * Checks the fields of the login, registration and mobile forms. Each check works on the trimmed
 * text; a failure sets its message on the field's TextInputLayout and a pass clears it.
 */
public class FormValidatorBuilder {

    /**
     * Mobile bounds are inclusive and count digits: 9 digits pass, while 8 or 16 fail.
     */
    private static final int MOBILE_MIN_LENGTH = 9;
    private static final int MOBILE_MAX_LENGTH = 15;
    /**
     * Password bounds are inclusive and count the characters of the trimmed text: "abcd" (4)
     * passes, "abc" fails, and so does a 21-character string.
     */
    private static final int PASSWORD_MIN_LENGTH = 4;
    private static final int PASSWORD_MAX_LENGTH = 20;

    private final Activity activity;

    private FormValidatorBuilder(Activity activity) {
        this.activity = activity;
    }

    /**
     * Called at app start. No service in this program hands out form rules, so the rules above
     * stay in force and nothing is fetched.
     */
    public static void buildAppFormValidatorRulesFromNetwork(Context context) {
    }

    public static FormValidatorBuilder buildAppFormValidator(Activity activity) {
        return new FormValidatorBuilder(activity);
    }

    /**
     * Spaces alone count as blank, since text() trims before the emptiness test.
     */
    public boolean isNotBlank(EditText editText, String message, TextInputLayout textInputLayout) {
        if (TextUtils.isEmpty(text(editText))) {
            return fail(textInputLayout, message);
        }
        return pass(textInputLayout);
    }

    public boolean isEmailIdValid(EditText editText, TextInputLayout textInputLayout) {
        String email = text(editText);
        if (TextUtils.isEmpty(email)) {
            return fail(textInputLayout, activity.getString(R.string.email_id_field_empty_msg));
        }
        // Reached only for non-empty text, so an empty field keeps its own message.
        if (!ValidateUtils.eMailValidation(email)) {
            return fail(textInputLayout, activity.getString(R.string.invalid_email_id_msg));
        }
        return pass(textInputLayout);
    }

    /**
     * For a form where the mobile number is optional: an empty field passes.
     */
    public boolean isMobileNumberValid(EditText editText) {
        String mobile = text(editText);
        // Short-circuits: an empty field returns true without calling isMobileNumber, and "12ab"
        // returns false.
        return TextUtils.isEmpty(mobile) || isMobileNumber(mobile);
    }

    public boolean isMobileNumberValid(EditText editText, TextInputLayout textInputLayout) {
        String mobile = text(editText);
        if (TextUtils.isEmpty(mobile)) {
            // Unlike the email and password checks, these messages are literal text and are not
            // read from resources.
            return fail(textInputLayout, "Please enter your mobile number");
        }
        if (!isMobileNumber(mobile)) {
            return fail(textInputLayout, "Invalid mobile number");
        }
        return pass(textInputLayout);
    }

    public boolean isRegistrationPasswordValid(EditText editText, TextInputLayout textInputLayout) {
        String password = text(editText);
        if (TextUtils.isEmpty(password)) {
            return fail(textInputLayout, activity.getString(R.string.pwd_field_empty_msg));
        }
        if (password.length() < PASSWORD_MIN_LENGTH || password.length() > PASSWORD_MAX_LENGTH) {
            return fail(textInputLayout, activity.getString(R.string.wrong_pwd_msg));
        }
        return pass(textInputLayout);
    }

    private static boolean isMobileNumber(String mobile) {
        // A leading '+', a space or a dash makes isDigitsOnly false, so "+919876543210" fails
        // while "919876543210" (12 digits) passes.
        return TextUtils.isDigitsOnly(mobile)
                && mobile.length() >= MOBILE_MIN_LENGTH && mobile.length() <= MOBILE_MAX_LENGTH;
    }

    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Returning false lets each check end with return fail(...) in one step.
     */
    private static boolean fail(TextInputLayout textInputLayout, String message) {
        textInputLayout.setError(message);
        return false;
    }

    private static boolean pass(TextInputLayout textInputLayout) {
        textInputLayout.setError(null);
        return true;
    }
}
