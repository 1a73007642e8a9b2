/*
 * Tests the manual school entry screen, AddYourSchoolActivity, which is reached from the school
 * search when a name finds nothing. openSchoolSearch starts the search screen, and addSchoolNamed
 * searches and taps the footer's Add. pick chooses an entry in PickLocationActivity, and
 * savedSchool reads back what the stub server stored. The tests cover saving with a pin code from
 * the location fix, placing the school through country, state and city pickers, a country without
 * states, and leaving with the cross. A successful save is seen as AskToActivateAppActivity
 * reaching the top.
 */
package com.quavodor.chat.modules.user.controller;

import static com.quavodor.chat.modules.app_init_auth.controller.AskForSchoolActivityTest.grantLocation;
import static com.quavodor.chat.modules.app_init_auth.controller.AskForSchoolActivityTest.setGps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.quavodor.chat.modules.app_init_auth.controller.AskToActivateAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AddYourSchoolActivityTest extends JobTestBase {

    @Before
    public void setUp() {
        setStubProperty("stub.location.latitude", "28.6320");
        setStubProperty("stub.location.longitude", "77.2180");
        loginNewStudent();
    }

    /** A finger press and release on the view (the school screens act on touch, not on click). */
    private static void tap(View view) {
        // Both events share the same down time and event time, touch point (1,1) and no meta
        // state; the UP after the DOWN completes the press.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private AddSchoolActivity openSchoolSearch() {
        // Starts the search screen directly, with the parentActivity extra naming
        // OnBoardingSplashActivity.
        return (AddSchoolActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), AddSchoolActivity.class)
                .putExtra("parentActivity", "OnBoardingSplashActivity"));
    }

    /** The school list searched for the name, with its footer's Add tapped. */
    private AddYourSchoolActivity addSchoolNamed(AddSchoolActivity schools, String name) {
        ((SearchView) schools.findViewById(R.id.searchView)).setQuery(name, true);
        // label_tv can be absent while results are pending, so it is null-checked before its text
        // is compared. Add is tapped only once the footer reads "No School found".
        assertTrue(host.runUntil(() -> schools.findViewById(R.id.label_tv) != null
                && "No School found".equals(((TextView) schools.findViewById(R.id.label_tv)).getText().toString()), 20000));
        tap(schools.findViewById(R.id.add_tv_btn));
        return host.runUntilOnTop(AddYourSchoolActivity.class, 10000);
    }

    /** Taps the place in the picker once the server's list shows, and runs the app until the picker has answered. */
    private void pick(String place) {
        PickLocationActivity picker = host.runUntilOnTop(PickLocationActivity.class, 10000);
        ListView list = picker.findViewById(R.id.locationListView);
        assertTrue(host.runUntil(() -> list.getAdapter() != null, 20000));
        // Items are compared to the place with equals, so only an exact match counts, and the
        // first match is clicked. performItemClick with a null view passes i as both position and
        // id.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (place.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                // The helper returns once the picker is no longer the current activity; if no item
                // matched, the AssertionError names the place.
                assertTrue(host.runUntil(() -> host.current() != picker, 10000));
                return;
            }
        }
        throw new AssertionError(place + " is not listed");
    }

    /** The saved school as the server's profile of the student gives it back. */
    private static String savedSchool() {
        // The stub server is asked directly for the school profile of user 1002. Cutting from the
        // first "school" key keeps failure messages short. If that key is missing, indexOf gives
        // -1 and substring throws.
        String profile = StubServer.call("GET", "/userapi/users/1002?type=school", null);
        return profile.substring(profile.indexOf("\"school\""));
    }

    @Test
    public void ownSchoolIsCreatedSavedAndTheStudentMovesOn() {
        // With GPS on and permission granted, the screen can take a fix. The wait needs both a
        // list adapter and pin code 110001 in the new-profile data before the search goes on.
        setGps(true);
        grantLocation();
        AddSchoolActivity schools = openSchoolSearch();
        ListView list = schools.findViewById(R.id.listview);
        // the first fix has given the pin code
        assertTrue(host.runUntil(() -> list.getAdapter() != null
                && "110001".equals(QuavodorApplication.getInstance().getNewProfileData().getPinCode()), 20000));
        AddYourSchoolActivity add = addSchoolNamed(schools, "Sunrise Academy");
        // The name typed in the search is carried into the manual form's school field.
        assertEquals("Sunrise Academy", ((EditText) add.findViewById(R.id.school_edit_text_id_manually)).getText().toString());
        TextView city = add.findViewById(R.id.s_profileupdate_city);
        // The city is filled in some time after the form opens, so it is polled rather than read
        // at once.
        assertTrue(host.runUntil(() -> "New Delhi".equals(city.getText().toString()), 20000));
        ((EditText) add.findViewById(R.id.school_address_edt)).setText("Janpath 4");
        tap(add.findViewById(R.id.btn_save_school));

        host.runUntilOnTop(AskToActivateAppActivity.class, 20000);
        // Moving on is not enough: the school id and name must also be in the application's
        // new-profile data.
        assertEquals(9001, QuavodorApplication.getInstance().getNewProfileData().getSchoolId());
        assertEquals("Sunrise Academy", QuavodorApplication.getInstance().getNewProfileData().getSchoolName());
    }

    /** Without a pin code: Change searches Nepal's schools; the new school's country, state and city are picked. */
    @Test
    public void withoutAPinCodeTheSchoolIsPlacedThroughThePickers() {
        // Neither setGps nor grantLocation is called here, so there is no pin code; the search is
        // placed by changing the country through the picker.
        AddSchoolActivity schools = openSchoolSearch();
        schools.findViewById(R.id.tvChangeCountry).performClick();
        pick("Nepal");
        // The query is set only after the screen's label shows the search is in Nepal.
        waitForText(schools, "Searching In : Nepal");
        ((SearchView) schools.findViewById(R.id.searchView)).setQuery("Himalayan", true);
        ListView list = schools.findViewById(R.id.listview);
        // A count of 2 is one school plus the footer row.
        assertTrue(host.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 20000));
        assertEquals("Himalayan Model School", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.user_name_tv)).getText().toString());

        // The form opens with no place picked, so the first save below is refused with a toast.
        AddYourSchoolActivity add = addSchoolNamed(schools, "Sunrise Academy");
        tap(add.findViewById(R.id.btn_save_school));
        // The expected toast text has two spaces after "Please" and must match exactly.
        waitForToast("Please  fill all details");
        // Country, state and city are picked in that order, and each pick returns to the form
        // before the next field is clicked.
        add.findViewById(R.id.s_profileupdate_country).performClick();
        pick("India");
        add.findViewById(R.id.s_profileupdate_state).performClick();
        pick("Delhi");
        add.findViewById(R.id.s_profileupdate_city).performClick();
        pick("New Delhi");
        assertEquals("New Delhi", ((TextView) add.findViewById(R.id.s_profileupdate_city)).getText().toString());
        ((EditText) add.findViewById(R.id.school_address_edt)).setText("Janpath 4");
        tap(add.findViewById(R.id.btn_save_school));

        host.runUntilOnTop(AskToActivateAppActivity.class, 20000);
        assertEquals(9001, QuavodorApplication.getInstance().getNewProfileData().getSchoolId());
        // Each contains check matches one unbroken run of fields, so the server's field order and
        // values are checked together.
        String school = savedSchool();
        assertTrue(school, school.contains("\"name\":\"Sunrise Academy\""));
        assertTrue(school, school.contains("\"country_id\":\"1\",\"country_name\":\"India\",\"state_id\":\"10\",\"state_name\":\"Delhi\",\"city_id\":\"392\""));
    }

    /** Outside India the state stays unpicked and the city list is the country's. */
    @Test
    public void outsideIndiaTheCityIsPickedWithoutAState() {
        AddYourSchoolActivity add = addSchoolNamed(openSchoolSearch(), "Sunrise Academy");
        add.findViewById(R.id.s_profileupdate_country).performClick();
        pick("Nepal");
        // After Nepal is picked, the state field is disabled and the city is chosen without a
        // state.
        assertFalse(add.findViewById(R.id.s_profileupdate_state).isEnabled());
        add.findViewById(R.id.s_profileupdate_city).performClick();
        pick("Kathmandu");
        ((EditText) add.findViewById(R.id.school_address_edt)).setText("Lazimpat 7");
        tap(add.findViewById(R.id.btn_save_school));

        host.runUntilOnTop(AskToActivateAppActivity.class, 20000);
        String school = savedSchool();
        // A school without a state is stored with state_id "0" and an empty state_name.
        assertTrue(school, school.contains("\"country_id\":\"2\",\"country_name\":\"Nepal\",\"state_id\":\"0\",\"state_name\":\"\",\"city_id\":\"2001\""));
    }

    @Test
    public void crossGoesBackToTheListWithoutSaving() {
        AddYourSchoolActivity add = addSchoolNamed(openSchoolSearch(), "Sunrise Academy");
        // image_view is the cross; after it the search screen is back on top, and the school id is
        // still 0 because nothing was saved.
        add.findViewById(R.id.image_view).performClick();

        host.runUntilOnTop(AddSchoolActivity.class, 10000);
        assertEquals(0, QuavodorApplication.getInstance().getNewProfileData().getSchoolId());
    }
}
