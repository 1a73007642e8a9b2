package com.quavodor.chat.modules.app_init_auth.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.quavodor.chat.JobTestBase;
import com.quavodor.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The intro a fresh install reaches from the launcher: its pages, Sign up and Login.
 */
@RunWith(RobolectricTestRunner.class)
public class AppIntroActivityTest extends JobTestBase {

    @Test
    public void introPagesThenSignUpAndLogin() {
        host.launch();
        AppIntroActivity intro = host.runUntilOnTop(AppIntroActivity.class, 60000);
        ViewPager pages = intro.findViewById(R.id.introViewPager);
        assertTrue(pages.getAdapter().getCount() > 1);
        pages.setCurrentItem(1); // a swipe: the pages on both sides of it are built
        assertTrue(host.runUntil(() -> pages.getChildCount() == Math.min(3, pages.getAdapter().getCount()), 5000));

        click(intro, "Sign up");
        SelectBoardActivity boards = host.runUntilOnTop(SelectBoardActivity.class, 10000);
        assertEquals(0, boards.getIntent().getIntExtra("flow_type", -1)); // the sign-up flow, not a board pick
        boards.onBackPressed();
        host.runUntilOnTop(AppIntroActivity.class, 10000);

        click(intro, "Login");
        NewLoginActivity login = host.runUntilOnTop(NewLoginActivity.class, 10000);
        assertTrue(login.getIntent().getBooleanExtra("showBackNavigation", false));
    }
}
