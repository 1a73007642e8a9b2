/*
 * Robolectric tests of the sign-up chain: the intro's Sign up button leads to the board list, then
 * the grade list, then the registration form. A second test opens the board and grade screens with
 * no extras; there each screen hands the tapped id back as an activity result instead of moving
 * on. Each step waits for the next activity to come on top and for a known label to show before
 * asserting, because the lists fill only after their data arrives. The private helpers find a list
 * row by its visible text and read the colour of that row's strip view.
 */
package com.quavodor.chat.modules.app_init_auth.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quavodor.chat.JobTestBase;
import com.quavodor.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectBoardActivityTest extends JobTestBase {

    /**
     * Application context used to build intents and to resolve colour resources, so the expected
     * colours come from the same resources the screens use.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** From the intro's Sign up: boards and grades from the server, each row in its colour, on to the form. */
    @Test
    public void signUpGoesFromBoardAndGradeToRegistration() {
        click(host.start(new Intent(app, AppIntroActivity.class)), "Sign up");
        SelectBoardActivity boards = host.runUntilOnTop(SelectBoardActivity.class, 5000);
        waitForText(boards, "ICSE");
        // Seven boards are expected; the count comes from the adapter, so rows not yet laid out
        // still count.
        assertEquals(7, ((RecyclerView) boards.findViewById(R.id.rvBoards)).getAdapter().getItemCount());
        assertEquals(ContextCompat.getColor(app, R.color.cbse), stripColor(boards, "CBSE"));
        assertEquals(ContextCompat.getColor(app, R.color.icse), stripColor(boards, "ICSE"));
        // The icon is checked through the Robolectric shadow by the drawable resource it was
        // created from, not by comparing pixels.
        assertEquals(R.drawable.icse, shadowOf(((ImageView) row(boards, "ICSE").findViewById(R.id.ivBoardIcon))
                .getDrawable()).getCreatedFromResId());

        click(boards, "ICSE");
        SelectGradeActivity grades = host.runUntilOnTop(SelectGradeActivity.class, 5000);
        waitForText(grades, "VIII");
        // grades VI to XII of every stored board, V left out
        assertEquals(11, ((RecyclerView) grades.findViewById(R.id.rvGrade)).getAdapter().getItemCount());
        assertEquals(ContextCompat.getColor(app, R.color.grade_vi), stripColor(grades, "VI"));
        assertEquals(ContextCompat.getColor(app, R.color.grade_viii), stripColor(grades, "VIII"));

        click(grades, "VIII");
        NewRegisterActivity register = host.runUntilOnTop(NewRegisterActivity.class, 5000);
        // The form receives the tapped board and grade ids as intent extras; the default of 0
        // makes a missing extra fail the check.
        assertEquals(2, register.getIntent().getIntExtra("selectedBoardId", 0));
        assertEquals(8, register.getIntent().getIntExtra("selectedGradeId", 0));
        assertEquals("Breeze through class VIII with Quavodor",
                ((TextView) register.findViewById(R.id.tvSubText)).getText().toString());
    }

    /** Opened with no extras (flow 1), each screen hands the tapped id back. */
    @Test
    public void withoutExtrasTheChoiceComesBackAsAResult() {
        Activity boards = host.start(new Intent(app, SelectBoardActivity.class));
        waitForText(boards, "Kerala");
        click(boards, "Kerala");
        assertTrue(boards.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(boards).getResultCode());
        // With no flow extra, the tap finishes the board screen with RESULT_OK and puts the board
        // id in the result intent, and the grade screen is not started.
        assertEquals(10, shadowOf(boards).getResultIntent().getIntExtra("selectedBoardId", 0));

        Activity grades = host.start(new Intent(app, SelectGradeActivity.class));
        waitForText(grades, "XI-Sci");
        click(grades, "XI-Sci");
        assertTrue(grades.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(grades).getResultCode());
        assertEquals(11, shadowOf(grades).getResultIntent().getIntExtra("selectedGradeId", 0));
    }

    /** The list row that shows this text. */
    private static View row(Activity activity, String text) {
        return clickable(activity.getWindow().getDecorView(), text);
    }

    /**
     * The strip's background must be a ColorDrawable, or the cast throws ClassCastException
     * instead of failing the assert.
     */
    private static int stripColor(Activity activity, String text) {
        return ((ColorDrawable) row(activity, text).findViewById(R.id.ivShadow).getBackground()).getColor();
    }
}
