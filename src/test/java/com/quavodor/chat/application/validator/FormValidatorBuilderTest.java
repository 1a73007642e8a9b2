/*
 * Calls the app's form rules directly on a bare activity, using one shared EditText and one
 * TextInputLayout. It checks the layout's error messages for an empty email, mobile and password,
 * and the single-argument mobile check, which accepts an empty field but rejects a short one.
 */
package com.quavodor.chat.application.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.quavodor.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The form rules' branches that the registration test does not take: empty fields, and the optional mobile. */
@RunWith(RobolectricTestRunner.class)
public class FormValidatorBuilderTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();
    private final FormValidatorBuilder rules = FormValidatorBuilder.buildAppFormValidator(activity);
    /**
     * This one field is reused by text(), so each check sees only the value just set.
     */
    private final EditText field = new EditText(activity);
    private final TextInputLayout layout = new TextInputLayout(activity);

    @Test
    public void emptyFieldsAndTheOptionalMobile() {
        // A lone space counts as empty here: the empty-field message is expected, not a format
        // message.
        assertFalse(rules.isEmailIdValid(text(" "), layout));
        assertEquals(activity.getString(R.string.email_id_field_empty_msg), layout.getError().toString());
        assertFalse(rules.isMobileNumberValid(text(""), layout));
        // This message is compared with a literal rather than a string resource.
        assertEquals("Please enter your mobile number", layout.getError().toString());
        assertFalse(rules.isRegistrationPasswordValid(text(" "), layout));
        assertEquals(activity.getString(R.string.pwd_field_empty_msg), layout.getError().toString());
        // where the mobile is optional, only a filled-in one is checked
        assertTrue(rules.isMobileNumberValid(text("")));
        // A filled-in five-digit number still fails the optional check.
        assertFalse(rules.isMobileNumberValid(text("98765")));
    }

    private EditText text(String value) {
        field.setText(value);
        return field;
    }
}
