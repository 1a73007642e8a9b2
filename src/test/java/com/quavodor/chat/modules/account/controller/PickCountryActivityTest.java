package com.quavodor.chat.modules.account.controller;

import static com.quavodor.chat.modules.app_init_auth.controller.NewLoginActivityTest.waitForText;
import static com.quavodor.chat.modules.app_init_auth.controller.NewRegisterActivityTest.openRegister;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.quavodor.chat.R;
import com.quavodor.chat.modules.app_init_auth.controller.NewRegisterActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubhost.AndroidHost;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PickCountryActivityTest {

    private final AndroidHost host = new AndroidHost();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void resetServer() {
        StubServer.reset();
    }

    /** J12 from the registration's ISD: search, tap, and the form shows the picked dial code. */
    @Test
    public void aSearchedCountryIsPicked() {
        NewRegisterActivity register = openRegister(host);
        register.findViewById(R.id.tv_country_code).performClick();
        PickCountryActivity picker = host.runUntilOnTop(PickCountryActivity.class, 5000);
        ((Toolbar) picker.findViewById(R.id.countryListToolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        editText(picker.findViewById(R.id.search_view)).setText("kingdom");
        ListView countries = picker.findViewById(R.id.countriesListView);
        assertTrue(host.runUntil(() -> countries.getAdapter().getCount() == 1, 5000));
        countries.performItemClick(countries.getAdapter().getView(0, null, countries), 0, 0);
        host.runUntilOnTop(NewRegisterActivity.class, 5000);
        waitForText(host, register, "+44");
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
