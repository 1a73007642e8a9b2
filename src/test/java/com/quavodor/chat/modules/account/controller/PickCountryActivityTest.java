/*
 * Opens the registration form and taps its country code to reach the picker. It searches for
 * "kingdom" until exactly one country is left, then taps that country and expects the form to show
 * +44.
 */
package com.quavodor.chat.modules.account.controller;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.quavodor.chat.JobTestBase;
import com.quavodor.chat.R;
import com.quavodor.chat.modules.app_init_auth.controller.NewRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickCountryActivityTest extends JobTestBase {

    /** From the registration's ISD: search, tap, and the form shows the picked dial code. */
    @Test
    public void aSearchedCountryIsPicked() {
        NewRegisterActivity register = openRegister();
        register.findViewById(R.id.tv_country_code).performClick();
        PickCountryActivity picker = host.runUntilOnTop(PickCountryActivity.class, 5000);
        ((Toolbar) picker.findViewById(R.id.countryListToolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        ((EditText) first(picker.findViewById(R.id.search_view), view -> view instanceof EditText)).setText("kingdom");
        ListView countries = picker.findViewById(R.id.countriesListView);
        // The test waits for the list rather than reading it at once, until exactly one row is
        // left.
        assertTrue(host.runUntil(() -> countries.getAdapter().getCount() == 1, 5000));
        countries.performItemClick(countries.getAdapter().getView(0, null, countries), 0, 0);
        host.runUntilOnTop(NewRegisterActivity.class, 5000);
        waitForText(register, "+44");
    }
}
