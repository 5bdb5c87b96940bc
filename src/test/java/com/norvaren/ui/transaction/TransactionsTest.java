/*
 * Checks the transaction list in two modes: one client's list, reached from the client screen, and
 * the all-clients list from the drawer. clients() must run first; it stores Suresh's single entry
 * before Ramesh's two, so Ramesh is the newest client. The tests cover search, a tap on a stale
 * row, and the clear action, which for one client removes only that client's entries and for all
 * clients needs the agree box ticked.
 */
package com.norvaren.ui.transaction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.kv.ledgeraccountbook.R;
import com.norvaren.AppTest;
import com.norvaren.db.AppDatabase;
import com.norvaren.db.trans.TransDao;
import com.norvaren.db.trans.TransEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TransactionsTest extends AppTest {

    /**
     * Client ids set by clients(), used to check whose entries remain after a clear.
     */
    private int ramesh, suresh;

    private void clients() {
        startHome(true);
        suresh = addClient("Suresh", "Shah", "9000000001");
        save(new TransEntity(suresh, 700, 0, 0, 0, 0, 0, "loan", day(2, 10, 0, 0)));
        ramesh = addClient("Ramesh", "Patel", "9876543210");
        save(new TransEntity(ramesh, 500, 0, 0, 0, 0, 0, "rent", day(1, 10, 0, 0)));
        save(new TransEntity(ramesh, 0, 120, 0, 0, 0, 0, "tea", day(0, 10, 0, 0)));
    }

    private TransDao dao() {
        return AppDatabase.getInstance(home).transDao();
    }

    /** Rows on the list tab, the header included. */
    private int rows() {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) view(R.id.rv_client)).getAdapter();
        // An adapter not yet set counts as zero rows, so waitFor can poll this from the start.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private void search(String query, boolean submit) {
        ((SearchView) view(R.id.svUser)).setQuery(query, submit);
        settle();
    }

    private String title() {
        return ((TextView) home.findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void clientsList_searchesAsTyped_clearDropsOnlyThatClient() throws Exception {
        clients();
        openNewestClient();
        click(R.id.bt_view_trans);
        assertEquals(R.id.baseTransactionFragment, nav().getCurrentDestination().getId());
        assertEquals("Ramesh Patel " + home.getString(R.string.transaction), title());
        // Header plus Ramesh's two entries; Suresh's loan is not in this list.
        waitFor(() -> rows() == 3);
        // A row tapped once the search changed the rows, before they are laid out again, opens nothing.
        RecyclerView list = view(R.id.rv_client);
        // Keeps the holder of the first entry so it can be clicked after the search has unbound
        // it.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        ((SearchView) view(R.id.svUser)).setQuery("tea", false);
        // Pumps the main looper until the holder loses its adapter position, giving up after 1000
        // tries of 5 ms each.
        for (int i = 0; i < 1000 && row.getAdapterPosition() != RecyclerView.NO_POSITION; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        row.itemView.findViewById(R.id.cv_parent).performClick();
        settle();
        // The stale tap leaves the list screen in place.
        assertEquals(R.id.baseTransactionFragment, nav().getCurrentDestination().getId());
        assertEquals(2, rows());
        // Searching 500 matches one entry, leaving the header plus one row, as tea did above.
        search("500", false);
        assertEquals(2, rows());
        // The loan entry belongs to Suresh, so only the header is left.
        search("loan", false);
        assertEquals(1, rows());
        search("", false);
        assertEquals(3, rows());

        option(R.id.clear_transaction);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clearing one client's entries returns to the client details screen, and Suresh's entry
        // survives.
        waitFor(() -> nav().getCurrentDestination().getId() == R.id.viewClientDetailsFragment);
        assertEquals(home.getString(R.string.all_transaction_cleared_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(0, value(dao().getAllTransOfUser(ramesh)).size());
        assertEquals(1, value(dao().getAllTransOfUser(suresh)).size());
    }

    @Test
    public void allClientsList_searchesNamesOnSubmit_clearNeedsTheAgreeBox() {
        clients();
        drawer(R.id.baseTransactionFragment);
        assertEquals(home.getString(R.string.all_transaction), title());
        // Header plus all three entries of both clients.
        waitFor(() -> rows() == 4);
        search("suresh", false);
        // Unsubmitted text leaves the list as is; the name search runs only on submit, leaving the
        // header plus Suresh's entry.
        assertEquals(4, rows());
        search("suresh", true);
        assertEquals(2, rows());
        search("", false);
        assertEquals(4, rows());

        option(R.id.clear_transaction);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming without ticking the agree box only shows a toast and keeps all three entries.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(home.getString(R.string.if_you_really_want_to_delete_all_transaction), ShadowToast.getTextOfLatestToast());
        assertEquals(3, value(dao().getAllTransaction()).size());

        option(R.id.clear_transaction);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        CheckBox agree = dialog.findViewById(R.id.checkbox);
        assertEquals(home.getString(R.string.i_agree), agree.getText().toString());
        agree.performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With the box ticked every entry is removed, leaving just the header.
        waitFor(() -> rows() == 1);
        assertEquals(home.getString(R.string.all_transaction_cleared_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(0, value(dao().getAllTransaction()).size());
    }
}
