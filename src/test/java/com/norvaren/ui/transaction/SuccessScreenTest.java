/*
 * Checks the screen shown after a new entry is saved: the entry summary, the client's running
 * totals, and where its OK, add-more and back actions lead. Cash mode (startHome(true)) shows
 * amounts and hides the fine block; fine mode reports gold and silver in mg.
 */
package com.norvaren.ui.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.kv.ledgeraccountbook.R;
import com.norvaren.AppTest;
import com.norvaren.db.trans.TransEntity;
import com.norvaren.db.trans.TransRepository;
import com.norvaren.main.MyApplication;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SuccessScreenTest extends AppTest {

    private void waitForScreen(int id) {
        waitFor(() -> nav().getCurrentDestination().getId() == id);
    }

    @Test
    public void summaryAndRunningTotals_okGoesHomeAndBackThenLeaves() {
        startHome(true);
        int id = addClient("Ramesh", "Patel", "9876543210");
        // A prior credit of 300 gives the running total a base, so after the 100 debit below it
        // reads 300 - 100 = 200.
        new TransRepository(home).insert(new TransEntity(id, 300, 0, 0, 0, 0, 0, "", new Date()));
        openNewestClient();
        type(R.id.et_amount, "100");
        click(R.id.bt_debit);
        waitForScreen(R.id.transactionSuccessFragment);
        String currency = MyApplication.getDefaultCurrency();
        assertEquals("Ramesh Patel", text(R.id.tvName));
        assertEquals("9876543210", text(R.id.tvContact));
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date()), text(R.id.tvDate));
        assertEquals("- 100 " + currency, text(R.id.tvAmount));
        // The running total is polled, while the summary fields above are read directly.
        waitFor(() -> text(R.id.tvTotalAmt).equals("= 200 " + currency));
        assertEquals("300", text(R.id.tvCreditAmt));
        assertEquals("- 100", text(R.id.tvDebitAmt));
        assertEquals(View.GONE, view(R.id.ll_fine).getVisibility());

        // OK returns to home; one more back then finishes the activity.
        click(R.id.btOk);
        waitForScreen(R.id.homeFragment);
        assertFalse(home.isFinishing());
        home.onBackPressed();
        settle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void addMoreReturnsToTheLedger_backGoesHome() {
        startHome(false);
        addClient("Ramesh", "Patel", "9876543210");
        openNewestClient();
        type(R.id.et_grossGold, "10");
        click(R.id.bt_save);
        waitForScreen(R.id.transactionSuccessFragment);
        assertEquals("+ 10.0 mg", text(R.id.tvGold));
        assertEquals("0 mg", text(R.id.tvSilver));
        // The 10 mg entry is the only one so far, so the gold total equals it.
        waitFor(() -> text(R.id.tvTotalGold).equals("= 10.0 mg"));

        // Add more reopens the same client's fine ledger rather than home.
        click(R.id.btAddMore);
        waitForScreen(R.id.viewClientDetailsForFineFragment);
        waitFor(() -> text(R.id.tvTitle).equals("Ramesh Patel"));
        type(R.id.et_amount, "50");
        click(R.id.bt_save);
        waitForScreen(R.id.transactionSuccessFragment);
        assertEquals("+ 50 " + MyApplication.getDefaultCurrency(), text(R.id.tvAmount));
        // The 50 entry adds no gold, so the gold total stays at 10.0 mg.
        waitFor(() -> text(R.id.tvTotalGold).equals("= 10.0 mg"));

        // Back from the success screen lands on home, not on the ledger it came from; a second
        // back finishes the activity.
        home.onBackPressed();
        waitForScreen(R.id.homeFragment);
        home.onBackPressed();
        settle();
        assertTrue(home.isFinishing());
    }
}
