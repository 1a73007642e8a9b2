/*
 * Drives a new student from the school prompt, through the location-based school search and parent
 * details, on to the dashboard. It also holds view helpers that other tests reuse. setGps and
 * grantLocation prepare Robolectric's location shadows and must run before the prompt starts.
 * texts walks a view tree, mapRows turns the map fragment's text views into strings, and card
 * climbs from a title up to the pager child that holds it. The test waits on each screen with
 * host.runUntilOnTop and checks the profile values saved along the way.
 */
package com.quavodor.chat.modules.app_init_auth.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quavodor.chat.JobTestBase;
import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.modules.chat.controller.activities.ChatDashBoardActivity;
import com.quavodor.chat.modules.user.controller.AddSchoolActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AskForSchoolActivityTest extends JobTestBase {

    @Before
    public void setUp() {
        // Both coordinates are set before every test, so every location fix the app gets comes
        // from this one fixed point.
        setStubProperty("stub.location.latitude", "28.6320");
        setStubProperty("stub.location.longitude", "77.2180");
    }

    /**
     * Turns the GPS provider on or off in the shadow LocationManager. It is public and static so
     * other test classes can call it before starting a location screen.
     */
    public static void setGps(boolean on) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /**
     * Grants fine location to the application through its Robolectric shadow, so the app's
     * permission check finds it already granted.
     */
    public static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The text views under root, in drawing order. */
    private static List<TextView> texts(View root) {
        // Pre-order walk: a view is added before its children, and children are visited in index
        // order. A view that is neither a TextView nor a ViewGroup adds nothing.
        List<TextView> found = new ArrayList<>();
        if (root instanceof TextView) found.add((TextView) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    /** The map stand-in's rows: marker titles and circles. */
    public static List<String> mapRows(AddSchoolActivity activity) {
        List<String> rows = new ArrayList<>();
        // Walks the view of the fragment found by R.id.map. That fragment and its view must exist
        // when this is called, or this line throws.
        for (TextView row : texts(activity.getSupportFragmentManager().findFragmentById(R.id.map).getView())) {
            // A row with a content description becomes "marker " plus that description. Any other
            // row gives its text, such as the circle line carrying the radius.
            rows.add(row.getContentDescription() != null ? "marker " + row.getContentDescription() : row.getText().toString());
        }
        return rows;
    }

    /** The parent card whose title is title. */
    public static View card(Activity activity, String title) {
        View pager = activity.findViewById(R.id.view_pager);
        // find searches only under the pager for a view showing the title. The assertion names the
        // missing title if none is there.
        View view = find(pager, title);
        assertNotNull("no card " + title, view);
        while (view.getParent() != pager) view = (View) view.getParent();
        // The loop above climbs one parent at a time until the parent is the pager. The returned
        // view is the whole page, so every field id on that card can be looked up from it.
        return view;
    }

    @Test
    public void newStudentFindsSchoolNearbyAndGivesParentDetailsOnToDashboard() {
        // GPS and the permission are set before login and before the prompt starts, so a location
        // fix is available as soon as the search begins.
        setGps(true);
        grantLocation();
        loginNewStudent();
        Activity prompt = host.start(new Intent(RuntimeEnvironment.getApplication(), AskForSchoolActivity.class));
        TextView find = prompt.findViewById(R.id.tvFind);
        assertEquals("Find", find.getText().toString());
        find.performClick();

        // Pressing Find opens the school list. runUntilOnTop waits up to 10000 ms for it and
        // returns the live instance.
        AddSchoolActivity schools = host.runUntilOnTop(AddSchoolActivity.class, 10000);
        ListView list = schools.findViewById(R.id.listview);
        // Waits until the list has an adapter with at least two rows.
        assertTrue(host.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1, 20000));
        // the pin code of the first fix was found and saved
        assertTrue(host.runUntil(() -> "110001".equals(QuavodorApplication.getInstance().getNewProfileData().getPinCode()), 10000));
        // Read only after the pin code was saved. The map must show a marker for the expected
        // school and a circle whose text contains 5000.0 m, and the whole row list is the failure
        // message.
        List<String> map = mapRows(schools);
        assertTrue(map.toString(), map.contains("marker Delhi Public School Connaught Place"));
        assertTrue(map.toString(), map.stream().anyMatch(row -> row.contains("radius 5000.0 m")));

        // getView with no recycled view builds row 0 afresh, so its name can be read without the
        // ListView laying it out.
        View firstRow = list.getAdapter().getView(0, null, list);
        assertEquals("Delhi Public School Connaught Place",
                ((TextView) firstRow.findViewById(R.id.user_name_tv)).getText().toString());
        // The click goes to the row's inner layout, which picks the school. By the time the
        // activation screen is on top, the school id is in the profile.
        firstRow.findViewById(R.id.school_list_linear_layout).performClick();

        Activity ask = host.runUntilOnTop(AskToActivateAppActivity.class, 20000);
        assertEquals(101, QuavodorApplication.getInstance().getNewProfileData().getSchoolId());
        // click is given the button's visible text rather than an id.
        click(ask, "Add details");

        AskForParentDetailActivity parents = host.runUntilOnTop(AskForParentDetailActivity.class, 10000);
        View mother = card(parents, "Mother");
        ((EditText) mother.findViewById(R.id.etParentName)).setText("Sunita Verma");
        ((EditText) mother.findViewById(R.id.etParentMobile)).setText("9812233445");
        ((EditText) mother.findViewById(R.id.etParentEmail)).setText("sunita@parent.example");
        // Only the Mother card is filled, and the save still goes on to the dashboard.
        parents.findViewById(R.id.tvActivate).performClick();

        host.runUntilOnTop(ChatDashBoardActivity.class, 20000);
        assertEquals("sunita@parent.example", QuavodorApplication.getInstance().getNewProfileData().getMotherEmail());
        // the onboarding screens are gone: Back from the dashboard leaves the app
        host.current().onBackPressed();
        // The wait gives the back press time to finish the dashboard. A null current activity
        // means no screen of the app remains.
        assertTrue(host.runUntil(() -> host.current() == null, 2000));
    }
}
