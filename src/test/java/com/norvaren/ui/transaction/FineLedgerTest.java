/*
 * Robolectric tests of a client's fine details screen, reached when startHome is given false. The
 * amount, gold and silver sections each have a toggle, and child 1 of the toggle marks that
 * section as debit. Fine fields fill from gross and tonch as they are typed. The saved TransEntity
 * splits amount and fine into credit and debit columns by toggle, while gross and tonch are stored
 * as typed. The tests also cover refused input, totals and the reminder from rows inserted through
 * TransRepository, and the expand state kept in "gold_view" and "silver_view".
 */
package com.norvaren.ui.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.kv.ledgeraccountbook.R;
import com.norvaren.AppTest;
import com.norvaren.db.AppDatabase;
import com.norvaren.db.trans.TransEntity;
import com.norvaren.db.trans.TransRepository;
import com.norvaren.main.MyApplication;

import org.junit.Test;

import java.util.Date;
import java.util.List;

public class FineLedgerTest extends AppTest {

    private int open() {
        startHome(false);
        int id = addClient("Ramesh", "Patel", "9876543210");
        openNewestClient();
        assertEquals(R.id.viewClientDetailsForFineFragment, nav().getCurrentDestination().getId());
        return id;
    }

    private List<TransEntity> rows(int id) {
        return value(AppDatabase.getInstance(home).transDao().getAllTransOfUser(id));
    }

    /**
     * Child 1 is the debit choice. A section that is never toggled saves as credit, as the silver
     * values below show.
     */
    private void tapDebit(int toggle) {
        ((ViewGroup) view(toggle)).getChildAt(1).performClick();
    }

    @Test
    public void entrySavesEachSectionOnItsToggledSide() {
        int id = open();
        assertEquals("Ramesh Patel", text(R.id.tvTitle));
        // The silver section starts collapsed, so it is expanded before its fields are typed into.
        click(R.id.tvExpandSilver);
        type(R.id.et_amount, "200");
        tapDebit(R.id.toggle_amount);
        type(R.id.et_grossGold, "10");
        type(R.id.et_tounchGold, "91.6");
        // Fine is gross times tonch over 100: 10 * 91.6 / 100 = 9.16.
        assertEquals("9.16", text(R.id.et_fineGold));
        tapDebit(R.id.toggle_gold);
        type(R.id.et_gross_Silver, "100");
        type(R.id.et_tounch_Silver, "50");
        // 100 * 50 / 100 = 50.0. Silver was not toggled, so this lands in the credit silver
        // column.
        assertEquals("50.0", text(R.id.et_fine_Silver));
        type(R.id.et_message, "bangles");
        click(R.id.bt_save);
        waitFor(() -> nav().getCurrentDestination().getId() == R.id.transactionSuccessFragment);
        TransEntity row = rows(id).get(0);
        assertEquals(0, row.getCredit_amt());
        assertEquals(200, row.getDebit_amt());
        assertEquals(0f, row.getCredit_fine_gold(), 0);
        assertEquals(9.16f, row.getDebit_fine_gold(), 0.001f);
        assertEquals(10f, row.getGross_weight_gold(), 0);
        assertEquals(91.6f, row.getTonch_gold(), 0.001f);
        assertEquals(50f, row.getCredit_fine_silver(), 0);
        assertEquals(0f, row.getDebit_fine_silver(), 0);
        assertEquals(100f, row.getGross_weight_silver(), 0);
        assertEquals(50f, row.getTonch_silver(), 0);
        assertEquals("bangles", row.getMessage());
    }

    @Test
    public void fineIsGrossTimesTonch_loneDotsAreRefused() {
        int id = open();
        type(R.id.et_grossGold, "8");
        // With no tonch, fine equals gross (8.0). A tonch of 0 keeps 8.0, and 75 gives 8 * 75 /
        // 100 = 6.0.
        assertEquals("8.0", text(R.id.et_fineGold));
        type(R.id.et_tounchGold, "0");
        assertEquals("8.0", text(R.id.et_fineGold));
        type(R.id.et_tounchGold, "75");
        assertEquals("6.0", text(R.id.et_fineGold));
        type(R.id.et_grossGold, "");
        // Clearing gross clears fine. A silver gross of 0 also leaves the fine empty instead of
        // showing 0.
        assertEquals("", text(R.id.et_fineGold));
        type(R.id.et_gross_Silver, "4");
        assertEquals("4.0", text(R.id.et_fine_Silver));
        type(R.id.et_gross_Silver, "0");
        assertEquals("", text(R.id.et_fine_Silver));

        // A lone "." in a fine or tonch field sets an error on that field and blocks the save.
        // Each field is cleared again so only one error is tested at a time.
        type(R.id.et_fineGold, ".");
        click(R.id.bt_save);
        assertEquals(home.getString(R.string.invalid_fine), ((EditText) view(R.id.et_fineGold)).getError().toString());
        type(R.id.et_fineGold, "");
        type(R.id.et_tounch_Silver, ".");
        click(R.id.bt_save);
        assertEquals(home.getString(R.string.invalid_tonch), ((EditText) view(R.id.et_tounch_Silver)).getError().toString());
        type(R.id.et_tounch_Silver, "");
        type(R.id.et_amount, "12345678901");
        click(R.id.bt_save);
        assertEquals(home.getString(R.string.invalied_amount), ((EditText) view(R.id.et_amount)).getError().toString());
        assertEquals(R.id.viewClientDetailsForFineFragment, nav().getCurrentDestination().getId());
        assertTrue(rows(id).isEmpty());
    }

    @Test
    public void totalsNetDebits_sectionsCollapseAndStaySo() {
        startHome(false);
        int id = addClient("Ramesh", "Patel", "9876543210");
        TransRepository trans = new TransRepository(home);
        // The first row credits 500 and 5 gold and, through the setter, debits 3 silver. The
        // second row debits 800 and 2 gold. Totals: 500 - 800 = -300, 5 - 2 = 3.0 gold and 0 - 3 =
        // -3.0 silver.
        TransEntity first = new TransEntity(id, 500, 0, 5f, 0, 0, 0, "", new Date());
        first.setDebit_fine_silver(3f);
        trans.insert(first);
        trans.insert(new TransEntity(id, 0, 800, 0, 2f, 0, 0, "", new Date()));
        openNewestClient();
        waitFor(() -> text(R.id.tv_total_amt).equals("= -300"));
        assertEquals("= 3.0", text(R.id.tv_total_gold));
        assertEquals("- 2.0", text(R.id.tv_debit_gold));
        assertEquals("= -3.0", text(R.id.tv_total_silver));
        click(R.id.ibWhatsappReminder);
        // The reminder amount drops the sign of the -300 total.
        assertTrue(shadowOf(home).getNextStartedActivity().getData().getQueryParameter("text").contains(" 300 is pending."));

        // Initially gold's first block is visible and silver's is gone. One expand click on each
        // flips this and stores 0 in "gold_view" and 1 in "silver_view".
        assertEquals(View.VISIBLE, view(R.id.ll1Gold).getVisibility());
        assertEquals(View.GONE, view(R.id.ll1Silver).getVisibility());
        click(R.id.tvExpandGold);
        click(R.id.tvExpandSilver);
        assertEquals(View.GONE, view(R.id.ll2Gold).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.ll2Silver).getVisibility());
        assertEquals(0, MyApplication.getPrefManager().getInt("gold_view"));
        assertEquals(1, MyApplication.getPrefManager().getInt("silver_view"));
        nav().popBackStack();
        settle();
        // The client is reopened from the list, so the flipped layout must come from the stored
        // preferences, not from the old view.
        openNewestClient();
        assertEquals(View.GONE, view(R.id.ll1Gold).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.ll1Silver).getVisibility());
    }
}
