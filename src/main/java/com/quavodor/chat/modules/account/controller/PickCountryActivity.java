/*
 * Shows the country list for registration and returns the country the user picks. The names come
 * from Utils.getCountryDetails and are shown through an ArrayAdapter. A search field in the
 * toolbar filters the adapter as the user types. A tap maps the chosen name back to its
 * CountryDetails, which is returned under "selected_country" with RESULT_OK before the activity
 * finishes.
 */
package com.quavodor.chat.modules.account.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.quavodor.chat.R;
import com.quavodor.chat.application.controller.BaseActivity;
import com.quavodor.chat.application.utilities.Utils;
import com.quavodor.chat.modules.account.model.data.CountryDetails;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pick the country for registration purposes
 */

public class PickCountryActivity extends BaseActivity {
    /**
     * Filled in the same order as countryDetailsList and wrapped by the list adapter, so it must
     * be filled before initializeUi runs.
     */
    private List<String> countryNames = new ArrayList<>();
    private ListView countriesListView;
    private List<CountryDetails> countryDetailsList;
    private MaterialSearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_list);
        searchView = findViewById(R.id.search_view);
        searchView.setVoiceSearch(false);
        countriesListView = findViewById(R.id.countriesListView);
        initCountryNameArray();
        initializeUi();
        // Has to run after searchView is looked up, because it attaches the search menu item to
        // that view.
        setupToolbar();
        Utils.hideKeyboardOnLoadingScreen(PickCountryActivity.this);
        sendScreenView("Pick country for registration");
    }

    private void initCountryNameArray() {
        countryDetailsList = Utils.getCountryDetails(PickCountryActivity.this);
        for (CountryDetails countryDetails : countryDetailsList) {
            countryNames.add(countryDetails.getCountryName());
        }
    }

    private void initializeUi() {
        final ArrayAdapter adapter = new ArrayAdapter(PickCountryActivity.this, android.R.layout.simple_list_item_1, countryNames);
        countriesListView.setAdapter(adapter);
        countriesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the adapter rather than by index into countryNames. After
                // filtering, the position refers to the filtered rows.
                final String selectedPickedCountry = (String) parent.getItemAtPosition(position);
                // The match is made by name. The loop does not stop at a match, so if two entries
                // share a name the last match's details become the result.
                for (CountryDetails countryDetails : countryDetailsList) {
                    if (countryDetails.getCountryName().equals(selectedPickedCountry)) {
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("selected_country", countryDetails);
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                    }
                }
            }
        });
        // Enables the list's own text filtering in addition to the search view filter.
        countriesListView.setTextFilterEnabled(true);
    }

    @Override
    public void setupToolbar() {
        final Toolbar toolbar = findViewById(R.id.countryListToolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.inflateMenu(R.menu.menu_pick_isd);
        final MenuItem item = toolbar.getMenu().findItem(R.id.action_search);
        searchView.setMenuItem(item);
        searchView.setHint("Search by country name");
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                applyTextSearch(query);
                // The keyboard is hidden only on submit; while typing it stays open.
                Utils.hideKeyboardOnLeavingScreen(PickCountryActivity.this, searchView.getWindowToken());
                return true;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                applyTextSearch(text);
                // Returning false leaves the default handling in place; the filtering has already
                // been done for each change.
                return false;
            }
        });
    }

    private void applyTextSearch(String query) {
        // The cast relies on the ArrayAdapter set in initializeUi. Filtering runs asynchronously
        // and refreshes the list when it finishes.
        final ArrayAdapter adapterSearch = (ArrayAdapter) countriesListView.getAdapter();
        adapterSearch.getFilter().filter(query);
    }
}
