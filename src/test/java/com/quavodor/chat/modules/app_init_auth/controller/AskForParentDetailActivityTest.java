/*
 * Checks, under Robolectric, that the parent-details screen refuses to save when one parent card's
 * mobile fails validation. setUp logs in a new student first. fill types into one card's three
 * fields, and the card helper from AskForSchoolActivityTest finds each card by its title inside
 * the view pager. The test fills the first card, pages to the second and fills it, then presses
 * the activate view. It checks the toast, the page shown, the screen still on top and the profile
 * left unchanged.
 */
package com.quavodor.chat.modules.app_init_auth.controller;

import static com.quavodor.chat.modules.app_init_auth.controller.AskForSchoolActivityTest.card;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.quavodor.chat.JobTestBase;
import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AskForParentDetailActivityTest extends JobTestBase {

    @Before
    public void setUp() {
        loginNewStudent();
    }

    private static void fill(View card, String name, String mobile, String email) {
        ((EditText) card.findViewById(R.id.etParentName)).setText(name);
        ((EditText) card.findViewById(R.id.etParentMobile)).setText(mobile);
        ((EditText) card.findViewById(R.id.etParentEmail)).setText(email);
    }

    @Test
    public void anInvalidMobileStopsTheSaveAndShowsItsCard() {
        AskForParentDetailActivity parents = (AskForParentDetailActivity) host.start(
                new Intent(RuntimeEnvironment.getApplication(), AskForParentDetailActivity.class));
        ViewPager pager = parents.findViewById(R.id.view_pager);
        // a 7-digit ascending run
        fill(card(parents, "Mother"), "Sunita Verma", "9801234567", "sunita@parent.example");
        // Moves to the second page, so the Father card is the one showing when save is pressed.
        // The later check that the pager went back to page 0 depends on this.
        pager.setCurrentItem(1);
        View father = card(parents, "Father");
        fill(father, "Mohan Verma", "009812233445", "mohan@parent.example");

        parents.findViewById(R.id.tvActivate).performClick();
        // The condition never becomes true, so this waits out the whole 1000 ms timeout and lets
        // anything the click queued run before the checks.
        host.runUntil(() -> false, 1000);

        assertEquals("Mother's mobile is not valid", ShadowToast.getTextOfLatestToast());
        // The pager is sent back to page 0, the card whose mobile failed, even though the click
        // was made with page 1 showing.
        assertEquals(0, pager.getCurrentItem());
        // The father's number, typed as 009812233445, reads back as 9812233445 with the leading 00
        // stripped.
        assertEquals("9812233445", ((EditText) father.findViewById(R.id.etParentMobile)).getText().toString());
        assertEquals(parents, host.current());
        // Validation stopped the save before any of the form reached the shared profile, so the
        // father's name is still empty.
        assertTrue(TextUtils.isEmpty(QuavodorApplication.getInstance().getNewProfileData().getFatherName()));
    }
}
