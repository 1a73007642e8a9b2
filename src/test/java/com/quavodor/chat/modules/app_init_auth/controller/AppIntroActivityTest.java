package com.quavodor.chat.modules.app_init_auth.controller;

import static com.quavodor.chat.modules.app_init_auth.controller.SplashActivityTest.findByText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.quavodor.chat.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubhost.AndroidHost;
import stubserver.StubServer;

/**
 * J5: the intro a fresh install reaches from the launcher: its pages, Sign up and Login.
 */
@RunWith(RobolectricTestRunner.class)
public class AppIntroActivityTest {

    private final AndroidHost host = new AndroidHost();

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void reset() {
        StubServer.reset();
    }

    @Test
    public void introPagesThenSignUpAndLogin() {
        host.launch();
        AppIntroActivity intro = host.runUntilOnTop(AppIntroActivity.class, 60000);
        ViewPager pages = intro.findViewById(R.id.introViewPager);
        assertTrue(pages.getAdapter().getCount() > 1);
        pages.setCurrentItem(1); // a swipe: the pages on both sides of it are built
        host.runUntil(() -> false, 500);
        assertEquals(Math.min(3, pages.getAdapter().getCount()), pages.getChildCount());

        View root = intro.getWindow().getDecorView();
        findByText(root, "Sign up").performClick();
        SelectBoardActivity boards = host.runUntilOnTop(SelectBoardActivity.class, 10000);
        assertEquals(0, boards.getIntent().getIntExtra("flow_type", -1)); // the sign-up flow, not a board pick
        boards.onBackPressed();
        host.runUntilOnTop(AppIntroActivity.class, 10000);

        findByText(root, "Login").performClick();
        NewLoginActivity login = host.runUntilOnTop(NewLoginActivity.class, 10000);
        assertTrue(login.getIntent().getBooleanExtra("showBackNavigation", false));
    }
}
