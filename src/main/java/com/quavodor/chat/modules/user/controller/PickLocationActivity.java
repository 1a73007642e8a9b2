/*
 * Three lists share one screen. onCreate reads the pick and parent extras and starts the matching
 * UserManager request behind a progress dialog. The manager answers through the
 * OnAPIResponseListener methods. onAPIResponse turns the answer's id-to-name map into two parallel
 * lists sorted by name, which the ListView shows and which the item click reads back by position.
 * Any pick other than State or City, a missing one included, loads the country list.
 */
package com.quavodor.chat.modules.user.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.quavodor.chat.R;
import com.quavodor.chat.application.constants.RequestTagConstants;
import com.quavodor.chat.application.controller.BaseActivity;
import com.quavodor.chat.application.model.data.AppData;
import com.quavodor.chat.application.model.listener.OnAPIResponseListener;
import com.quavodor.chat.application.utilities.Utils;
import com.quavodor.chat.modules.user.model.manager.UserManager;
import com.quavodor.chat.modules.user.model.parser.UserParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Picks the school's country, state or city from the server's lists, sorted by name. The extra "pick" names the
 * list; a state list needs the country's id as "parentId", a city list the country's name as "countryName" and as
 * "parentId" the state's id in India, the country's elsewhere. The picked name and id come back as
 * "<pick>Selection" and "<pick in lower case>IdSelected", e.g. "CountrySelection" and "countryIdSelected".
 */
public class PickLocationActivity extends BaseActivity implements OnAPIResponseListener {

    /**
     * These values are also the word in the toolbar title and the prefix of the result keys, so
     * changing one changes the extra names callers read.
     */
    public static final String COUNTRY = "Country";
    public static final String STATE = "State";
    public static final String CITY = "City";

    private String pick;
    private ListView locationListView;
    /**
     * Parallel to names: an entry at a given position in one list belongs to the entry at the same
     * position in the other, and the click handler relies on this.
     */
    private final List<String> ids = new ArrayList<>();
    private final List<String> names = new ArrayList<>();

    /**
     * Every value goes into the bundle even when null. parentId is passed as a string and turned
     * into an int in onCreate.
     */
    public static void open(BaseActivity caller, String pick, String parentId, String countryName, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("pick", pick);
        bundle.putString("parentId", parentId);
        bundle.putString("countryName", countryName);
        caller.openActivityForResult(PickLocationActivity.class, bundle, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_location);
        pick = getIntent().getStringExtra("pick");
        Toolbar toolbar = findViewById(R.id.locationToolbar);
        toolbar.setTitle("Select " + pick);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        locationListView = findViewById(R.id.locationListView);
        locationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent resultIntent = new Intent();
                // The keys are built from pick. For City they are "CitySelection" and
                // "cityIdSelected".
                resultIntent.putExtra(pick + "Selection", names.get(position));
                resultIntent.putExtra(pick.toLowerCase() + "IdSelected", ids.get(position));
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });

        int parentId = Utils.parseInt(getIntent().getStringExtra("parentId"), 0);
        String countryName = getIntent().getStringExtra("countryName");
        // Each branch below starts one request, and each listener method hides the dialog first.
        // The dialog therefore closes on an answer, a server error or a parse error alike.
        showProgressDialog(this);
        if (STATE.equals(pick)) {
            // A state list takes the country's id as parentId; the country list below takes no
            // parent.
            new UserManager(new UserParser(), this).getStatesList(RequestTagConstants.GET_STATES, parentId);
        } else if (CITY.equals(pick)) {
            // The city parser reads the state's cities in India and every city of the answer elsewhere.
            new UserManager(new UserParser("" + parentId, countryName), this)
                    .getCitiesList(RequestTagConstants.GET_CITIES, parentId, countryName);
        } else {
            new UserManager(new UserParser(), this).getCountriesList(RequestTagConstants.GET_COUNTRIES);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onAPIResponse(AppData appData, String tag) {
        hideProgressDialog();
        // An empty answer has already hidden the dialog, and the list stays empty.
        if (appData == null || appData.getData() == null) {
            return;
        }
        // The data is expected to be a map from id to name. The cast is unchecked, so any other
        // type fails here with a ClassCastException.
        List<Map.Entry<String, String>> places = new ArrayList<>(((Map<String, String>) appData.getData()).entrySet());
        // Sorting by value orders the list by name. For example, {"2": "Kerala", "1": "Assam"}
        // becomes Assam with id 1, then Kerala with id 2.
        places.sort(Map.Entry.comparingByValue());
        // The lists are appended to, not cleared. onCreate makes a single request, so they hold
        // one answer.
        for (Map.Entry<String, String> place : places) {
            ids.add(place.getKey());
            names.add(place.getValue());
        }
        // The adapter is set only after both lists are filled, so every position that can be
        // clicked has both a name and an id.
        locationListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onInternalServerError(String message, String tag) {
        hideProgressDialog();
        // The screen stays open with an empty list and no result set, so going back gives the
        // caller RESULT_CANCELED.
        showShortToast(message);
    }

    @Override
    public void onAPIParsingException(JSONException e, String tag) {
        hideProgressDialog();
        // Same as a server error, except that the toast shows the exception's text.
        showShortToast(e.toString());
    }
}
