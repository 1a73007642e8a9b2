/*
 * Form checks on view text. Each validate method reads a view's text and shows a short Toast
 * naming the first problem it finds, then returns false; it returns true when every check passes.
 * Checks run in a fixed order, so only one message appears per call. eMailValidation is the shared
 * pattern test used by both email checks.
 */
package com.quavodor.chat.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quavodor.chat.R;
import com.quavodor.chat.application.validator.FormValidatorBuilder;

import java.util.regex.Pattern;

public class ValidateUtils {

    /**
     * Works on the trimmed text: an empty name fails first, then anything other than letters and
     * spaces, then more than 100 characters. " Ann Lee " passes, "Ann2" fails the pattern, and 101
     * letters fail the length check.
     */
    public static boolean validateName(final Context context, EditText name) {
        if (name.getText().toString() == null || (name.getText().toString()).trim().length() == 0) {
            Toast.makeText(context, "Please enter your name", Toast.LENGTH_SHORT).show();
            return false;
        } else if ((name.getText().toString() != null && (!(name.getText().toString()).trim().matches("[a-zA-Z ]+")))) {
            Toast.makeText(context, "Name should contain only alphabets (capital or small)", Toast.LENGTH_SHORT).show();
            return false;
        } else if ((name.getText().toString()).trim().length() > 100) {
            Toast.makeText(context, "Name can not be more than 100 characters", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public static boolean validateEmail(final Context context, EditText mEmailIdEt) {
        if (mEmailIdEt.getText() == null || mEmailIdEt.getText().toString().trim().length() == 0) {
            Toast.makeText(context, context.getResources().getString(R.string.email_id_field_empty_msg), Toast.LENGTH_SHORT).show();
            return false;
        } else if (!eMailValidation(mEmailIdEt.getText().toString().trim())) {
            Toast.makeText(context, context.getResources().getString(R.string.invalid_email_id_msg), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Fails when both fields are empty, or when a non-empty email fails eMailValidation. If those
     * pass, the mobile field is always handed to isMobileNumberValid, even when only an email was
     * typed, so the result for an empty mobile field rests on that validator.
     */
    public static boolean validateEmailORMobile(final Activity context, EditText mEmailIdEt,EditText mMobileEdt) {
        if ((mEmailIdEt.getText() == null || mEmailIdEt.getText().toString().trim().length() == 0) && (mMobileEdt.getText() == null || mMobileEdt.getText().toString().trim().length() == 0)) {
            Toast.makeText(context,  "Please enter your Email id or mobile number ", Toast.LENGTH_SHORT).show();
            return false;
        } else if ((mEmailIdEt.getText() != null && mEmailIdEt.getText().toString().trim().length() != 0) && !eMailValidation(mEmailIdEt.getText().toString().trim())) {
            Toast.makeText(context, context.getResources().getString(R.string.invalid_email_id_msg), Toast.LENGTH_SHORT).show();
            return false;
        }
        else if(!FormValidatorBuilder.buildAppFormValidator(context).isMobileNumberValid(mMobileEdt)){
            Toast.makeText(context,"Invalid mobile number",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    public static boolean validatePassword(final Context context , EditText pwdEt) {
        // The range check comes first and applies only to non-empty trimmed text: 3 characters
        // fail with wrong_pwd_msg, 4 to 20 pass, and 21 fail. A null view skips both checks and
        // returns true.
        if (pwdEt != null && !TextUtils.isEmpty((pwdEt.getText().toString().trim())) && (pwdEt.getText().toString().trim().length() < 4 || pwdEt.getText().toString().trim().length() > 20)) {
            Toast.makeText(context, context.getResources().getString(R.string.wrong_pwd_msg), Toast.LENGTH_SHORT).show();
            return false;
        } else if (pwdEt != null && TextUtils.isEmpty(pwdEt.getText().toString().trim())) {
            Toast.makeText(context, context.getResources().getString(R.string.pwd_field_empty_msg), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public static boolean validateBoard(final Context context , TextView boardTv) {
        String board = boardTv.getText().toString();
        // Only an empty string fails; the text is not trimmed, so a lone space counts as a
        // selection.
        if (board != null & board.length() == 0) {
            Toast.makeText(context, "Please select your board", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public static boolean validateClass(final Context context , TextView classTv) {
        String classs = classTv.getText().toString();
        if (classs != null & classs.length() == 0) {
            Toast.makeText(context, "Please select your class", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    public static boolean validatePhoneNumber(final Context context , EditText mobileNumber) {
        if (mobileNumber.getText() == null || (mobileNumber.getText().toString()).trim().length() == 0) {
            Toast.makeText(context, "Please enter your mobile number ", Toast.LENGTH_SHORT).show();
            return false;
        } else if ((mobileNumber.getText().toString()).trim().length() < 9 || (mobileNumber.getText().toString()).trim().length() > 15) {
            Toast.makeText(context, "Invalid mobile number", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public static boolean validateField(final Context context , TextView fieldTv) {
        if (fieldTv.getText().toString() == null || (fieldTv.getText().toString()).trim().length() == 0) {
            Toast.makeText(context, "Please enter details", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public static boolean eMailValidation(String emailstring) {
        return Pattern.compile(".+@.+\\.[a-zA-Z]+").matcher(emailstring).matches();
    }
}
