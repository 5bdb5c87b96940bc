/*
 * Drives the single-entry screens end to end: each test stores one entry for a new client, opens
 * it from the all-transactions list, edits it in place and checks both the screen and the stored
 * row. openEntry must run first because it sets client, which stored() then uses to read the row
 * back. The cash test covers refused amounts, a credit turned into a debit, and deletion through
 * the option menu. The fine test covers the fine weight worked out from gross weight and tonch,
 * and the field errors that block saving.
 */
package com.norvaren.ui.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.kv.ledgeraccountbook.R;
import com.norvaren.AppTest;
import com.norvaren.db.AppDatabase;
import com.norvaren.db.trans.TransEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SingleTransTest extends AppTest {

    /**
     * Id of the client made by openEntry; stored() and the delete check read this client's
     * entries.
     */
    private int client;

    /** Opens the all-transactions list from the drawer and taps the client's only row. */
    private void openEntry(boolean fineHide, TransEntity entry) {
        startHome(fineHide);
        client = addClient("Ramesh", "Patel", "9876543210");
        entry.setUser_id(client);
        save(entry);
        drawer(R.id.baseTransactionFragment);
        RecyclerView list = view(R.id.rv_client);
        // Two items are the list header plus the single stored entry, so the row can be tapped
        // once both are bound.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        tapRow(list, "Ramesh Patel");
    }

    private TransEntity stored() {
        // The client has exactly one entry, so the first element is the row under edit.
        return value(AppDatabase.getInstance(home).transDao().getAllTransOfUser(client)).get(0);
    }

    /**
     * Taps one label of a ToggleSwitch; in these tests position 1 moves the value to the debit
     * side, as the stored credit 0 and debit 750 show.
     */
    private void toggle(int id, int position) {
        ((ViewGroup) view(id)).getChildAt(position).performClick();
    }

    private void backToList(int toast) {
        // The return to the list can lag the save click, so the destination is polled before the
        // latest toast is read.
        waitFor(() -> nav().getCurrentDestination().getId() == R.id.baseTransactionFragment);
        assertEquals(home.getString(toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cashEntry_editedAndSaved_thenDeleted() {
        openEntry(true, new TransEntity(0, 500, 0, 0, 0, 0, 0, "rent", day(1, 10, 0, 0)));
        assertEquals(R.id.viewSingleTransFragment, nav().getCurrentDestination().getId());
        assertEquals("Ramesh Patel", text(R.id.tvTitle));
        assertEquals("500", text(R.id.et_amount));
        assertEquals("rent", text(R.id.et_message));
        // The amount stays read-only until the edit icon is tapped.
        assertFalse(view(R.id.et_amount).isEnabled());

        click(R.id.iv_edit);
        assertTrue(view(R.id.et_amount).isEnabled());
        assertEquals(View.VISIBLE, view(R.id.bt_save).getVisibility());
        type(R.id.et_amount, "");
        click(R.id.bt_save);
        // An empty amount only raises a toast; the screen stays open.
        assertEquals(home.getString(R.string.invalied_fine_amount), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.viewSingleTransFragment, nav().getCurrentDestination().getId());

        // A bare double zero and an eleven-digit amount are both refused without leaving the
        // screen.
        for (String refused : new String[]{"00", "12345678901"}) {
            type(R.id.et_amount, refused);
            click(R.id.bt_save);
            assertEquals(R.id.viewSingleTransFragment, nav().getCurrentDestination().getId());
        }

        type(R.id.et_amount, "750");
        toggle(R.id.toggle_amount, 1);
        type(R.id.et_message, "rent paid");
        click(R.id.bt_save);
        backToList(R.string.entry_updated);
        TransEntity row = stored();
        assertEquals(0, row.getCredit_amt());
        assertEquals(750, row.getDebit_amt());
        assertEquals("rent paid", row.getMessage());

        tapRow(view(R.id.rv_client), "Ramesh Patel");
        assertEquals("750", text(R.id.et_amount));
        // This PopupMenu is built only to get a MenuItem for clear_transaction; the click goes to
        // the listener that shown() returns, and the confirm dialog's positive button then deletes
        // the entry.
        PopupMenu popup = new PopupMenu(home, view(R.id.ibOption));
        popup.inflate(R.menu.option_single_transction);
        ((PopupMenu.OnMenuItemClickListener) shown()).onMenuItemClick(popup.getMenu().findItem(R.id.clear_transaction));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        backToList(R.string.transaction_deleted_successfully);
        // No entries remain for the client after the delete.
        assertEquals(0, value(AppDatabase.getInstance(home).transDao().getAllTransOfUser(client)).size());
    }

    @Test
    public void fineEntry_fineIsGrossTimesTonch_loneDotRejected() {
        // Gross 10 at tonch 91.6 gives fine 10 × 91.6 / 100 = 9.16, the value the fine field shows
        // on open.
        openEntry(false, new TransEntity(0, 0, 0, 9.16f, 0, 10, 91.6f, "ring", day(0, 10, 0, 0)));
        assertEquals(R.id.viewSingleTransFineFragment, nav().getCurrentDestination().getId());
        assertEquals("9.16", text(R.id.et_fineGold));
        click(R.id.iv_edit);

        // A lone dot as tonch leaves the fine field at 10.0, the gross weight, yet saving is
        // refused with the tonch error on that field.
        type(R.id.et_tounchGold, ".");
        assertEquals("10.0", text(R.id.et_fineGold));
        click(R.id.bt_save);
        assertEquals(home.getString(R.string.invalid_tonch), ((TextView) view(R.id.et_tounchGold)).getError().toString());
        assertEquals(R.id.viewSingleTransFineFragment, nav().getCurrentDestination().getId());

        type(R.id.et_tounchGold, "92.5");
        // With tonch fixed, an eleven-digit amount is the next field to block saving, again as an
        // error on the field rather than a toast.
        type(R.id.et_amount, "12345678901");
        click(R.id.bt_save);
        assertEquals(home.getString(R.string.invalied_amount), ((TextView) view(R.id.et_amount)).getError().toString());
        type(R.id.et_grossGold, "20");
        // 20 × 92.5 / 100 = 18.5, recomputed as soon as the gross weight is typed.
        assertEquals("18.5", text(R.id.et_fineGold));
        toggle(R.id.toggle_gold, 1);
        type(R.id.et_amount, "300");
        click(R.id.bt_save);
        backToList(R.string.entry_updated);
        // Position 1 of the gold toggle moved the 18.5 to the debit side, while the amount 300 is
        // stored as a credit.
        TransEntity row = stored();
        assertEquals(0, row.getCredit_fine_gold(), 0);
        assertEquals(18.5f, row.getDebit_fine_gold(), 0);
        assertEquals(20f, row.getGross_weight_gold(), 0);
        assertEquals(92.5f, row.getTonch_gold(), 0);
        assertEquals(300, row.getCredit_amt());
    }
}
