package com.quavodor.chat.application.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.quavodor.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The form rules that login, registration, the password reset and the mobile screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class FormValidatorBuilderTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();
    private final FormValidatorBuilder rules = FormValidatorBuilder.buildAppFormValidator(activity);
    private final EditText field = new EditText(activity);
    private final TextInputLayout layout = new TextInputLayout(activity);

    @Test
    public void blankAndEmail() {
        assertFalse(rules.isNotBlank(text("   "), "Please enter Name", layout));
        assertEquals("Please enter Name", layout.getError().toString());
        assertTrue(rules.isNotBlank(text(" Nisha "), "Please enter Name", layout));
        assertNull(layout.getError());

        assertFalse(rules.isEmailIdValid(text(" "), layout));
        assertEquals(activity.getString(R.string.email_id_field_empty_msg), layout.getError().toString());
        assertFalse(rules.isEmailIdValid(text("nisha@student"), layout));
        assertEquals(activity.getString(R.string.invalid_email_id_msg), layout.getError().toString());
        assertTrue(rules.isEmailIdValid(text(" nisha@student.example "), layout));
        assertNull(layout.getError());
    }

    @Test
    public void mobile() {
        assertFalse(rules.isMobileNumberValid(text(""), layout));
        assertFalse(rules.isMobileNumberValid(text("98765432"), layout));
        assertTrue(rules.isMobileNumberValid(text("987654321"), layout));
        assertTrue(rules.isMobileNumberValid(text("987654321012345"), layout));
        assertFalse(rules.isMobileNumberValid(text("9876543210123456"), layout));
        assertFalse(rules.isMobileNumberValid(text("98765-43210"), layout));
        assertEquals("Invalid mobile number", layout.getError().toString());
        // where the mobile is optional, only a filled-in one is checked
        assertTrue(rules.isMobileNumberValid(text("")));
        assertFalse(rules.isMobileNumberValid(text("98765")));
    }

    @Test
    public void registrationPassword() {
        assertFalse(rules.isRegistrationPasswordValid(text(" "), layout));
        assertEquals(activity.getString(R.string.pwd_field_empty_msg), layout.getError().toString());
        assertFalse(rules.isRegistrationPasswordValid(text("abc"), layout));
        assertTrue(rules.isRegistrationPasswordValid(text("abcd"), layout));
        assertTrue(rules.isRegistrationPasswordValid(text("abcdefghijklmnopqrst"), layout));
        assertFalse(rules.isRegistrationPasswordValid(text("abcdefghijklmnopqrstu"), layout));
        assertEquals(activity.getString(R.string.wrong_pwd_msg), layout.getError().toString());
    }

    private EditText text(String value) {
        field.setText(value);
        return field;
    }
}
