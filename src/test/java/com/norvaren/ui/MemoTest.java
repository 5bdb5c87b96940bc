/*
 * Robolectric tests drive the memo screens from the home activity. Each test opens the memo list
 * from the drawer and adds memos with the add button. Results are checked through the list's
 * RecyclerView, the current navigation destination and the memo table. The private helpers build
 * on the AppTest helpers. back and openRow call settle after acting, so navigation and list
 * updates land before the next assertion. rowText returns an empty string for a row that is not
 * laid out, so waitFor conditions can poll without throwing.
 */
package com.norvaren.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.kv.ledgeraccountbook.R;
import com.norvaren.AppTest;
import com.norvaren.db.AppDatabase;
import com.norvaren.db.memo.MemoEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class MemoTest extends AppTest {

    @Test
    public void addEditSearchShareDelete() {
        startHome(false);
        drawer(R.id.memoListFragment);
        addMemo("Milk", "two litres daily");
        addMemo("Rent", "pay on the 5th");
        // Newest first: Rent, Milk. The search keeps only Milk; tapping it must open Milk.
        MenuItem search = option(R.id.action_search);
        // The search item is expanded so its SearchView is active. The query is set without
        // submitting, and the upper-case "MILK" still leaves one row, which shows that the filter
        // ignores case.
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("MILK", false);
        waitFor(() -> rows().getAdapter().getItemCount() == 1);
        // Position 0 of the filtered list is Milk, even though Rent is newest.
        openRow(0);
        assertEquals("Milk", text(R.id.et_title));
        type(R.id.et_memo, "three litres daily");
        // Going back saves the edit and shows the whole list again. Milk stays at position 1 below
        // Rent, so editing a memo does not move it up as if it were new.
        back();
        waitFor(() -> rows().getAdapter().getItemCount() == 2 && rowText(1, R.id.tv_memo).equals("three litres daily"));
        assertEquals("Rent", rowText(0, R.id.tv_title));

        openRow(1);
        assertEquals("three litres daily", text(R.id.et_memo));
        // Sharing starts a chooser whose EXTRA_INTENT holds the ACTION_SEND with the title as
        // subject and the memo as text.
        option(R.id.share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Milk", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("three litres daily", share.getStringExtra(Intent.EXTRA_TEXT));

        option(R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> nav().getCurrentDestination().getId() == R.id.memoListFragment);
        waitFor(() -> rows().getAdapter().getItemCount() == 1);
        assertEquals("Rent", rowText(0, R.id.tv_title));
    }

    @Test
    public void leavingTheAppKeepsANewMemoOpen_andSavesItOnce() {
        startHome(false);
        drawer(R.id.memoListFragment);
        click(R.id.fab_add);
        type(R.id.et_title, "Milk");
        leaveAndReturn();
        assertFalse(home.isFinishing());
        assertEquals(R.id.addMemoFragment, nav().getCurrentDestination().getId());
        type(R.id.et_memo, "two litres daily");
        leaveAndReturn();
        assertEquals(R.id.addMemoFragment, nav().getCurrentDestination().getId());
        List<MemoEntity> memos = value(AppDatabase.getInstance(home).memoDao().getAll());
        assertEquals(1, memos.size());
        assertEquals("two litres daily", memos.get(0).getMemo());
    }

    private void addMemo(String title, String memo) {
        click(R.id.fab_add);
        assertEquals(R.id.addMemoFragment, nav().getCurrentDestination().getId());
        type(R.id.et_title, title);
        type(R.id.et_memo, memo);
        back();
        // The condition relies on newest-first order: the memo just added must be row 0.
        waitFor(() -> rows().getAdapter().getItemCount() > 0 && rowText(0, R.id.tv_title).equals(title));
    }

    private void back() {
        home.onBackPressed();
        settle();
    }

    private RecyclerView rows() {
        return view(R.id.rv_memo);
    }

    private String rowText(int position, int id) {
        RecyclerView.ViewHolder row = rows().findViewHolderForAdapterPosition(position);
        // A null view holder means the row is off screen or not bound yet. The empty string keeps
        // comparisons false so waitFor keeps polling.
        return row == null ? "" : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    private void openRow(int position) {
        // The row must already be bound, which is why callers wait on the item count first.
        rows().findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
        assertEquals(R.id.addMemoFragment, nav().getCurrentDestination().getId());
    }
}
