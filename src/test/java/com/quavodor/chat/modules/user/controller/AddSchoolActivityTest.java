/*
 * Drives the school search screen, AddSchoolActivity, for a newly logged-in student. The tests
 * reach it from the location prompt with GPS off, search by name, and pick a result. Each test
 * starts from setUp, which sets a stub location fix and logs a new student in. Location
 * permission, GPS state and the map's rows come from helpers of AskForSchoolActivityTest. Results
 * are checked on the screen's ListView adapter, in stored data read through column, and in the
 * application's new-profile data.
 */
package com.quavodor.chat.modules.user.controller;

import static com.quavodor.chat.modules.app_init_auth.controller.AskForSchoolActivityTest.grantLocation;
import static com.quavodor.chat.modules.app_init_auth.controller.AskForSchoolActivityTest.mapRows;
import static com.quavodor.chat.modules.app_init_auth.controller.AskForSchoolActivityTest.setGps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.quavodor.chat.JobTestBase;
import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.modules.app_init_auth.controller.AskForSchoolActivity;
import com.quavodor.chat.modules.app_init_auth.controller.AskToActivateAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddSchoolActivityTest extends JobTestBase {

    @Before
    public void setUp() {
        // The stub coordinates are set before loginNewStudent runs, so anything that reads them
        // during login or later sees the same fix.
        setStubProperty("stub.location.latitude", "28.6320");
        setStubProperty("stub.location.longitude", "77.2180");
        loginNewStudent();
    }

    @Test
    public void locationOffAsksForTheSettingsAndThenSearchesNearTheFix() {
        // With permission granted but GPS off, the expected prompt is the location-settings
        // request checked below, not a permission dialog.
        setGps(false);
        grantLocation();
        Activity prompt = host.start(new Intent(RuntimeEnvironment.getApplication(), AskForSchoolActivity.class));
        TextView allow = prompt.findViewById(R.id.tvFind);
        assertEquals("Allow", allow.getText().toString());
        allow.performClick();

        AddSchoolActivity schools = host.runUntilOnTop(AddSchoolActivity.class, 10000);
        // The settings prompt shows up as an IntentSender request, which may come after the screen
        // starts, so it is polled. Its request code 2 is the same code used when the result is
        // delivered below.
        assertTrue(host.runUntil(() -> shadowOf(schools).getLastIntentSenderRequest() != null, 10000));
        assertEquals(2, shadowOf(schools).getLastIntentSenderRequest().requestCode);
        // the user turns location on in the settings screen
        setGps(true);
        // Robolectric shows no settings screen, so its OK result is delivered by hand. GPS is
        // switched on first, so the screen sees location enabled when the result arrives.
        shadowOf(schools).callOnActivityResult(2, Activity.RESULT_OK, null);

        ListView list = schools.findViewById(R.id.listview);
        // More than one entry is required because, as the name search shows, one row is a footer;
        // a count above 1 means at least one school came back.
        assertTrue(host.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1, 20000));
        // The rows are used as the failure message, so a miss prints what the map list held.
        assertTrue(mapRows(schools).toString(), mapRows(schools).contains("marker Modern School"));
    }

    @Test
    public void nameSearchNeedsThreeCharacters() {
        AddSchoolActivity schools = (AddSchoolActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), AddSchoolActivity.class));
        SearchView search = schools.findViewById(R.id.searchView);
        ListView list = schools.findViewById(R.id.listview);

        // Two characters are submitted with submit set to true, yet the adapter stays null: no
        // search is made below three characters.
        search.setQuery("Mo", true);
        // The condition is never true, so this just runs the app for 1000 ms before the check.
        host.runUntil(() -> false, 1000);
        assertNull(list.getAdapter());

        // Three characters are enough without submitting, so the search follows the query text
        // itself.
        search.setQuery("Mod", false);
        assertTrue(host.runUntil(() -> list.getAdapter() != null, 20000));
        assertEquals(2, list.getAdapter().getCount()); // the school and the footer
        assertEquals("Modern School", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.user_name_tv)).getText().toString());
        // During a name search the map fragment's view is GONE.
        assertEquals(View.GONE, schools.getSupportFragmentManager().findFragmentById(R.id.map).getView().getVisibility());
    }

    /** A school picked from the list is saved, and the profile keeps its country. */
    @Test
    public void pickedSchoolIsSavedAndCountryKept() throws Exception {
        AddSchoolActivity schools = (AddSchoolActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), AddSchoolActivity.class));
        ListView list = schools.findViewById(R.id.listview);
        ((SearchView) schools.findViewById(R.id.searchView)).setQuery("Modern", true);
        assertTrue(host.runUntil(() -> list.getAdapter() != null, 20000));
        // The click goes to the row's inner layout, not to a ListView item click, so that layout's
        // click handler is what picks the school.
        list.getAdapter().getView(0, null, list).findViewById(R.id.school_list_linear_layout).performClick();

        host.runUntilOnTop(AskToActivateAppActivity.class, 20000);
        // The expected string joins the school id and country id with a space, so one query of
        // record 1002 checks both values.
        assertEquals("102 1", column("schoolId || ' ' || mnCountryId", 1002));
        // The country id in the new-profile data must still be 1 after the pick, matching the
        // stored mnCountryId.
        assertEquals(1, QuavodorApplication.getInstance().getNewProfileData().getMnCountryId());
    }
}
