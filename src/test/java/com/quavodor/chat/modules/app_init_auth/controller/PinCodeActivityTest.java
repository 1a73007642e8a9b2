/*
 * Tests the pin-code route used when location is refused; setUp first logs in a new student. The
 * first test starts the school search with the parentActivity extra and answers its location
 * request with a denial. It types a pin code on the screen that opens and expects the search to
 * come back with that pin saved and schools listed. The second test starts the pin-code screen on
 * its own. It checks the length rule, which fails at once, and the server's later refusal of an
 * unknown pin.
 */
package com.quavodor.chat.modules.app_init_auth.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.quavodor.chat.JobTestBase;
import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.modules.user.controller.AddSchoolActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PinCodeActivityTest extends JobTestBase {

    @Before
    public void setUp() {
        loginNewStudent();
    }

    @Test
    public void refusedLocationAsksForThePinCodeAndSearchesNearIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddSchoolActivity.class)
                .putExtra("parentActivity", "OnBoardingSplashActivity");
        AddSchoolActivity schools = (AddSchoolActivity) host.start(intent);
        // Waits until the activity asks for a permission. Its request code must be 4, and the same
        // code is used to answer.
        assertTrue(host.runUntil(() -> shadowOf(schools).getLastRequestedPermission() != null, 10000));
        assertEquals(4, shadowOf(schools).getLastRequestedPermission().requestCode);
        // The denial is delivered by calling the callback directly with PERMISSION_DENIED for fine
        // location.
        schools.onRequestPermissionsResult(4, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});

        PinCodeActivity pin = host.runUntilOnTop(PinCodeActivity.class, 10000);
        ((EditText) pin.findViewById(R.id.etPinCode)).setText("400050");
        click(pin, "Save");

        // Save returns to the same search screen, which then lists results for the pin.
        host.runUntilOnTop(AddSchoolActivity.class, 20000);
        assertEquals("400050", QuavodorApplication.getInstance().getNewProfileData().getPinCode());
        ListView list = schools.findViewById(R.id.listview);
        assertTrue(host.runUntil(() -> list.getAdapter() != null, 20000));
        // For 400050, the first row must be the expected school.
        assertEquals("Campion School",
                ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.user_name_tv)).getText().toString());
    }

    @Test
    public void shortOrUnknownPinIsRefused() {
        PinCodeActivity pin = (PinCodeActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), PinCodeActivity.class));
        EditText pinCode = pin.findViewById(R.id.etPinCode);
        TextInputLayout layout = pin.findViewById(R.id.tilPinCode);

        pinCode.setText("1100");
        click(pin, "Save");
        // The four-digit 1100 fails at once without any waiting, so the length rule is applied
        // before any lookup.
        assertEquals("Pin code must be 6 digits long", String.valueOf(layout.getError()));

        pinCode.setText("560001");
        click(pin, "Save");
        // A six-digit pin passes the length rule, so its error only appears once the lookup
        // answers; the wait allows up to 20000 ms.
        assertTrue(host.runUntil(() -> layout.getError() != null, 20000));
        assertEquals("Invalid area pin code", layout.getError().toString());
        // The screen stays open, and no pin code reaches the profile.
        assertFalse(pin.isFinishing());
        assertTrue(TextUtils.isEmpty(QuavodorApplication.getInstance().getNewProfileData().getPinCode()));
    }
}
