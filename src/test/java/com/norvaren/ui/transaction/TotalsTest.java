/*
 * Checks the totals tab of the transactions screen: the period cards for all time, today,
 * yesterday, week and month, the per-day rows, and the period screens opened from them. Entries
 * are stored before the screen opens, except where a test adds one later to see the day rows
 * refill in place. totalsTab selects the tab and returns its day list, and period reads the net
 * once an opened period screen shows the expected rows.
 */
package com.norvaren.ui.transaction;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.kv.ledgeraccountbook.R;
import com.norvaren.AppTest;
import com.norvaren.db.trans.TransEntity;
import com.norvaren.main.MyApplication;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TotalsTest extends AppTest {

    private void cash(int client, int credit, int debit, Date at) {
        save(new TransEntity(client, credit, debit, 0, 0, 0, 0, "", at));
    }

    private RecyclerView totalsTab() {
        ((TabLayout) view(R.id.tablayout)).getTabAt(1).select();
        settle();
        RecyclerView days = view(R.id.rvTotal);
        waitFor(() -> days.getAdapter() != null);
        return days;
    }

    /** The period screen's net total once its list shows the given rows (header included). */
    private String period(int rows) {
        assertEquals(R.id.periodWiseTransFragment, nav().getCurrentDestination().getId());
        RecyclerView list = view(R.id.rv_client);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return text(R.id.tv_total_amt);
    }

    @Test
    public void periodCardsAndDayRows_netTheirEntries_andOpenThem() {
        startHome(true);
        int client = addClient("Ramesh", "Patel", "9876543210");
        // Entries sit at the very start and end of today and yesterday to probe day bounds; day 10
        // falls outside the week and day 40 outside the month, as the card values show.
        cash(client, 500, 0, day(0, 0, 0, 0));
        cash(client, 0, 100, day(0, 23, 59, 59));
        cash(client, 0, 200, day(1, 23, 59, 59));
        cash(client, 1000, 0, day(10, 12, 0, 0));
        cash(client, 0, 50, day(40, 12, 0, 0));
        drawer(R.id.baseTransactionFragment);
        RecyclerView days = totalsTab();

        String rs = MyApplication.getDefaultCurrency();
        // All time is 500 - 100 - 200 + 1000 - 50 = 1150; today 500 - 100 = 400; yesterday -200;
        // week 400 - 200 = 200 without day 10; month 200 + 1000 = 1200 without day 40.
        waitFor(() -> text(R.id.tv_amt_alltime).equals(rs + " 1150"));
        assertEquals(rs + " 400", text(R.id.tv_amt_today));
        assertEquals(rs + " -200", text(R.id.tv_amt_yesterday));
        assertEquals(rs + " 200", text(R.id.tv_amt_week));
        assertEquals(rs + " 1200", text(R.id.tv_amt_monthly));

        // One row per day that has entries, newest first, each net shown to one decimal; noon of
        // each day serves only to format its date.
        waitFor(() -> days.getAdapter().getItemCount() == 4);
        SimpleDateFormat dmy = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        String[][] expected = {{dmy.format(day(0, 12, 0, 0)), rs + " 400.0"},
                {dmy.format(day(1, 12, 0, 0)), rs + " -200.0"},
                {dmy.format(day(10, 12, 0, 0)), rs + " 1000.0"},
                {dmy.format(day(40, 12, 0, 0)), rs + " -50.0"}};
        for (int i = 0; i < 4; i++) {
            CommonUtil.AmountViewHolder1 row = (CommonUtil.AmountViewHolder1) days.findViewHolderForAdapterPosition(i);
            assertEquals(expected[i][0], row.tvDt.getText().toString());
            assertEquals(expected[i][1], row.tvAmt.getText().toString());
        }

        // The search box is used before the period's first rows arrive.
        view(R.id.cv_week).performClick();
        // Runs the pending navigation so the period screen's search box exists before its query is
        // set.
        home.getSupportFragmentManager().findFragmentById(R.id.mainNavigationFragment)
                .getChildFragmentManager().executePendingTransactions();
        ((SearchView) view(R.id.svUser)).setQuery("rent", false);
        ((SearchView) view(R.id.svUser)).setQuery("", false);
        // Four rows are the header and the week's three entries: 500 in, 300 out, net 200.
        assertEquals("= 200", period(4));
        assertEquals("500", text(R.id.tv_credit_amt));
        assertEquals("- 300", text(R.id.tv_debit_amt));

        home.onBackPressed();
        settle();
        // Tapping today's row opens its period: header plus today's two entries, net 400.
        tapRow(totalsTab(), expected[0][0]);
        assertEquals("= 400", period(3));

        // A new entry refills the day rows in place; today then nets to zero.
        home.onBackPressed();
        settle();
        RecyclerView refilled = totalsTab();
        // A 400 debit today brings that day's net to 0.0; the count stays 4 because no new day
        // appears.
        cash(client, 0, 400, day(0, 12, 0, 0));
        waitFor(() -> refilled.findViewHolderForAdapterPosition(0) != null && (rs + " 0.0").equals(
                ((CommonUtil.AmountViewHolder1) refilled.findViewHolderForAdapterPosition(0)).tvAmt.getText().toString()));
        assertEquals(4, refilled.getAdapter().getItemCount());
    }

    @Test
    public void fineDayRows_areRefilledOnEachChange() {
        startHome(false);
        int client = addClient("Ramesh", "Patel", "9876543210");
        save(new TransEntity(client, 0, 0, 2f, 0, 0, 0, "", day(0, 10, 0, 0)));
        drawer(R.id.baseTransactionFragment);
        RecyclerView days = totalsTab();
        waitFor(() -> days.getAdapter().getItemCount() == 1);
        save(new TransEntity(client, 0, 0, 3f, 0, 0, 0, "", day(1, 10, 0, 0)));
        // Waits for the count to grow, then requires exactly two rows, so the refill replaces the
        // first day's row rather than adding to it.
        waitFor(() -> days.getAdapter().getItemCount() > 1);
        assertEquals(2, days.getAdapter().getItemCount());
    }
}
