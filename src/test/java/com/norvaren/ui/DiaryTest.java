/*
 * Exercises diary pages keyed by calendar day. A day is picked on the calendar through the
 * accessibility click path, which opens that day's page. The page is saved on back or when the app
 * is left, reloaded when the same day is picked again, blank for other days, and removed by a
 * confirmed delete. `pickDay` depends on `shownMonth` to find the month view that is actually on
 * screen.
 */
package com.norvaren.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CalendarView;

import com.kv.ledgeraccountbook.R;
import com.norvaren.AppTest;
import com.norvaren.db.AppDatabase;
import com.norvaren.db.diary.DiaryEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DiaryTest extends AppTest {

    @Test
    public void dayPageSavedReopenedDeleted() {
        startHome(false);
        drawer(R.id.dairyFragment);
        pickDay(5);
        Calendar now = Calendar.getInstance();
        // The expected date key: the current year, the 1-based month padded to two digits, and day
        // 05, in English digits. The fragment arguments and the DAO lookup both use this form.
        String day5 = String.format(Locale.ENGLISH, "%d-%02d-05", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        Bundle args = shown().getArguments();
        assertEquals(day5, args.getString("year") + "-" + args.getString("month") + "-" + args.getString("date"));
        type(R.id.et_title, "Stock");
        type(R.id.et_content, "Counted the gold stock");
        // Going back stores the page. The reopen below proves it.
        back();

        pickDay(5);
        waitFor(() -> text(R.id.et_content).equals("Counted the gold stock"));
        assertEquals("Stock", text(R.id.et_title));
        back();

        // A day with no saved page opens with both fields empty.
        pickDay(6);
        assertEquals("", text(R.id.et_title));
        assertEquals("", text(R.id.et_content));
        back();

        pickDay(5);
        waitFor(() -> text(R.id.et_title).equals("Stock"));
        option(R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> nav().getCurrentDestination().getId() == R.id.dairyFragment);
        assertNull(value(AppDatabase.getInstance(home).diaryDao().getByDate(day5)));
    }

    @Test
    public void leavingTheAppKeepsThePageOpen_andSavesItOnce() {
        startHome(false);
        drawer(R.id.dairyFragment);
        pickDay(7);
        type(R.id.et_title, "Stock");
        // Leaving and returning must not finish the activity or leave the day page.
        leaveAndReturn();
        assertFalse(home.isFinishing());
        assertEquals(R.id.daywiseDairyFragment, nav().getCurrentDestination().getId());
        type(R.id.et_content, "Counted");
        leaveAndReturn();
        assertEquals(R.id.daywiseDairyFragment, nav().getCurrentDestination().getId());
        // After two saves there is one page holding the later content, so the second save updated
        // the page rather than adding another.
        List<DiaryEntity> pages = value(AppDatabase.getInstance(home).diaryDao().getAll());
        assertEquals(1, pages.size());
        assertEquals("Counted", pages.get(0).getContent());
    }

    /** Taps a day of the shown month, as a touch or an accessibility click does. */
    private void pickDay(int day) {
        View month = shownMonth(view(R.id.cv));
        // The day number is passed as the virtual view id of the month's accessibility node
        // provider.
        month.getAccessibilityNodeProvider().performAction(day, AccessibilityNodeInfo.ACTION_CLICK, null);
        settle();
        assertEquals(R.id.daywiseDairyFragment, nav().getCurrentDestination().getId());
    }

    /**
     * Depth-first search for the platform month view, matched by its simple class name. The
     * calendar's pager also holds neighbouring months, so only the one whose left edge equals the
     * pager's scroll offset counts as shown. Returns null when none matches.
     */
    private static View shownMonth(View view) {
        if (view.getClass().getSimpleName().equals("SimpleMonthView")) {
            View pager = (View) view.getParent();
            return view.getLeft() == pager.getScrollX() ? view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownMonth(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private void back() {
        // `settle` lets the back navigation and its save finish before the next step.
        home.onBackPressed();
        settle();
    }
}
