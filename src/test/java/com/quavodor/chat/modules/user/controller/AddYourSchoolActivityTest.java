package com.quavodor.chat.modules.user.controller;

import static com.quavodor.chat.modules.app_init_auth.controller.AskForSchoolActivityTest.grantLocation;
import static com.quavodor.chat.modules.app_init_auth.controller.AskForSchoolActivityTest.setGps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.quavodor.chat.JobTestBase;
import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.modules.app_init_auth.controller.AskForSchoolActivityTest;
import com.quavodor.chat.modules.app_init_auth.controller.AskToActivateAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AskForSchoolActivityTest.DelhiGeocoder.class)
public class AddYourSchoolActivityTest extends JobTestBase {

    @Before
    public void setUp() {
        setStubProperty("stub.location.latitude", "28.6320");
        setStubProperty("stub.location.longitude", "77.2180");
        setGps(true);
        grantLocation();
        loginNewStudent();
    }

    /** A finger press and release on the view (the school screens act on touch, not on click). */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** The school list after the first fix has given the pin code, searched for the name, with its footer's Add tapped. */
    private AddYourSchoolActivity addSchoolNamed(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddSchoolActivity.class)
                .putExtra("parentActivity", "OnBoardingSplashActivity");
        AddSchoolActivity schools = (AddSchoolActivity) host.start(intent);
        ListView list = schools.findViewById(R.id.listview);
        assertTrue(host.runUntil(() -> list.getAdapter() != null
                && "110001".equals(QuavodorApplication.getInstance().getNewProfileData().getPinCode()), 20000));
        ((SearchView) schools.findViewById(R.id.searchView)).setQuery(name, true);
        assertTrue(host.runUntil(() -> "No School found".equals(((TextView) schools.findViewById(R.id.label_tv)).getText().toString()), 20000));
        tap(schools.findViewById(R.id.add_tv_btn));
        return host.runUntilOnTop(AddYourSchoolActivity.class, 10000);
    }

    @Test
    public void ownSchoolIsCreatedSavedAndTheStudentMovesOn() {
        AddYourSchoolActivity add = addSchoolNamed("Sunrise Academy");
        assertEquals("Sunrise Academy", ((EditText) add.findViewById(R.id.school_edit_text_id_manually)).getText().toString());
        TextView city = add.findViewById(R.id.s_profileupdate_city);
        assertTrue(host.runUntil(() -> "New Delhi".equals(city.getText().toString()), 20000));
        ((EditText) add.findViewById(R.id.school_address_edt)).setText("Janpath 4");
        tap(add.findViewById(R.id.btn_save_school));

        host.runUntilOnTop(AskToActivateAppActivity.class, 20000);
        assertEquals(9001, QuavodorApplication.getInstance().getNewProfileData().getSchoolId());
        assertEquals("Sunrise Academy", QuavodorApplication.getInstance().getNewProfileData().getSchoolName());
    }

    @Test
    public void crossGoesBackToTheListWithoutSaving() {
        AddYourSchoolActivity add = addSchoolNamed("Sunrise Academy");
        add.findViewById(R.id.image_view).performClick();

        host.runUntilOnTop(AddSchoolActivity.class, 10000);
        assertEquals(0, QuavodorApplication.getInstance().getNewProfileData().getSchoolId());
    }
}
