/*
 * Covers home screen behaviour that rests on stored data and preferences. It checks grid sort
 * orders and search, today's totals with yesterday left out, the lock offer's two answers, rate
 * prompt timing, and the mobile lookup used by the duplicate check. The static helpers `db`, `bg`
 * and `addUser` write rows directly and are also imported by the add-client test. Rows are
 * inserted before home starts, so the screen reads them on its first load.
 */
package com.norvaren.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.kv.ledgeraccountbook.R;
import com.norvaren.AppTest;
import com.norvaren.db.AppDatabase;
import com.norvaren.db.trans.TransEntity;
import com.norvaren.db.user.UserDao;
import com.norvaren.db.user.UserEntity;
import com.norvaren.main.MyApplication;
import com.norvaren.util.rating.RateMeDialog;
import com.norvaren.util.rating.RateMeDialogTimer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

public class HomeTest extends AppTest {
    static AppDatabase db() {
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Room refuses the main thread, so direct DAO writes run on another. */
    static <T> T bg(Callable<T> work) throws Exception {
        // Each call uses a new single-thread executor. `get()` blocks until the work is done and
        // rethrows its failure wrapped in an `ExecutionException`.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    static int addUser(String fname, String mobile) throws Exception {
        // Every user gets last name "X". The DAO returns the new row id as a long, which is
        // narrowed to int here.
        return bg(() -> (int) db().userDao().insertSingle(new UserEntity(fname, "X", mobile)));
    }

    /**
     * Client names on the grid, skipping the add tile at position 0 and keeping only the first
     * word of each name. A row that is not laid out gives null, so the comparisons keep failing
     * until the grid has bound every row.
     */
    private List<String> gridNames() {
        RecyclerView grid = view(R.id.rv_client);
        List<String> names = new ArrayList<>();
        for (int i = 1; i < grid.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            names.add(holder == null ? null : ((TextView) holder.itemView
                    .findViewById(R.id.tv_client_name)).getText().toString().split(" ")[0]);
        }
        return names;
    }

    @Test
    public void gridSortAndSearch() throws Exception {
        // Inserted in the order Bina, Anil, Chetan, so their ids are 1, 2 and 3 and only Anil's is
        // kept.
        addUser("Bina", "11111");
        int anil = addUser("Anil", "22222");
        addUser("Chetan", "33333");
        startHome(true);
        assertEquals(View.GONE, view(R.id.llFine).getVisibility());
        RecyclerView grid = view(R.id.rv_client);
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        assertEquals(home.getString(R.string.add_customer), ((TextView) grid
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_client_name)).getText().toString());
        // Order for each filter entry: index 0 newest first, index 1 oldest first, index 2 names
        // ascending, index 3 names descending.
        String[][] orders = {{"Chetan", "Anil", "Bina"}, {"Bina", "Anil", "Chetan"},
                {"Anil", "Bina", "Chetan"}, {"Chetan", "Bina", "Anil"}};
        // Runs from the last entry down to 0, so each choice changes the order and the run ends on
        // the first entry. Each choice stores index + 1 under "VIEW BY", and the marker shows only
        // for entries other than the first.
        for (int i = 3; i >= 0; i--) {
            click(R.id.ivFilter);
            ListView list = (ListView) shadowOf(home.getApplication()).getLatestPopupWindow().getContentView();
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            List<String> order = List.of(orders[i]);
            waitFor(() -> gridNames().equals(order));
            assertEquals(i + 1, MyApplication.getPrefManager().getInt("VIEW BY"));
            assertEquals(i > 0 ? View.VISIBLE : View.GONE, view(R.id.view_filter_selected).getVisibility());
        }

        SearchView search = view(R.id.svUser);
        // Search ignores case on names, so "cHe" finds one client.
        search.setQuery("cHe", false);
        waitFor(() -> gridNames().equals(List.of("Chetan")));
        // Search also matches part of a mobile number: "2222" lies inside "22222".
        search.setQuery("2222", false);
        waitFor(() -> gridNames().equals(List.of("Anil")));
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        assertEquals(R.id.viewClientDetailsFragment, nav().getCurrentDestination().getId());
        // The details screen receives the tapped client's id as "user_id".
        assertEquals(anil, shown().requireArguments().getInt("user_id"));
    }

    private static TransEntity trans(int credit, int debit, float gold, float goldOut, float silver, float silverOut, Date at) {
        // Always client 1, with the two trailing numeric fields zero and an empty remark. Fine
        // silver is set through its setters.
        TransEntity t = new TransEntity(1, credit, debit, gold, goldOut, 0, 0, "", at);
        t.setCredit_fine_silver(silver);
        t.setDebit_fine_silver(silverOut);
        return t;
    }

    @Test
    public void todaysTotalsLeaveOutYesterday() throws Exception {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        // Seconds are zeroed, so `yesterday`, one second before `today`, falls on the previous
        // day.
        Date today = midnight.getTime(), yesterday = new Date(today.getTime() - 1000);
        bg(() -> db().transDao().insertSingle(trans(500, 0, 10.5f, 0, 5, 0, today)));
        bg(() -> db().transDao().insertSingle(trans(0, 200, 0, 3.25f, 0, 1.5f, new Date())));
        bg(() -> db().transDao().insertSingle(trans(1000, 7, 100, 1, 100, 1, yesterday)));
        startHome(false);
        // Only today's two rows count: credit 500 minus debit 200 gives "= 300", which leaves out
        // yesterday's 1000 and 7.
        waitFor(() -> text(R.id.tv_total_amt).equals("= 300"));
        assertEquals(View.VISIBLE, view(R.id.llFine).getVisibility());
        assertEquals("500", text(R.id.tv_credit_amt));
        assertEquals("- 200", text(R.id.tv_debit_amt));
        // Gold 10.5 minus 3.25 is 7.25 and silver 5.0 minus 1.5 is 3.5. Credit has no prefix,
        // debit is prefixed "- " and the total "= ".
        assertEquals("10.5 - 3.25 = 7.25", text(R.id.tv_credit_gold) + " " + text(R.id.tv_debit_gold) + " " + text(R.id.tv_total_gold));
        assertEquals("5.0 - 1.5 = 3.5", text(R.id.tv_credit_silver) + " " + text(R.id.tv_debit_silver) + " " + text(R.id.tv_total_silver));
    }

    private void startOffered() {
        // With "olduser" set, starting home shows the lock offer dialog.
        MyApplication.getPrefManager().putBoolean("olduser", true);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
    }

    @Test
    public void lockOfferNoIsRemembered() {
        startOffered();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Answering no closes the dialog, stores "locknotrequired" and opens no rate dialog in its
        // place.
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(MyApplication.getPrefManager().getBoolean("locknotrequired"));
        assertNull(shown().getParentFragmentManager().findFragmentByTag("plain-dialog"));
        // A second start shows no new dialog, since the latest dialog is still the old one.
        startOffered();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void lockOfferYesEnablesAfterConfirmedCredential() {
        // Marking the device secure lets a yes lead to a credential confirmation.
        shadowOf((KeyguardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(true);
        startOffered();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, started.intent.getAction());
        // Lock stays off until the confirmation returns `RESULT_OK`.
        assertFalse(MyApplication.getPrefManager().getBoolean("lockenabled"));
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, null);
        settle();
        assertTrue(MyApplication.getPrefManager().getBoolean("lockenabled"));
    }

    @Test
    public void ratePromptAfterTenStartsOrSevenDays() {
        Context ctx = RuntimeEnvironment.getApplication();
        android.content.SharedPreferences rate = ctx.getSharedPreferences("rate_me_dialog", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        // Nine recorded launches alone do not prompt, as the checks below show, so the prompt here
        // comes from this start.
        rate.edit().putInt("launch_times", 9).putLong("install_date", now).commit();
        startHome(true);
        assertTrue(shown().getParentFragmentManager().findFragmentByTag("plain-dialog") instanceof RateMeDialog);

        // 86400000 ms is one day. An install one minute short of seven days does not prompt, and
        // exactly seven days does, so the day limit is inclusive.
        rate.edit().putInt("launch_times", 9).putLong("install_date", now - 7 * 86400000L + 60000).commit();
        assertFalse(RateMeDialogTimer.shouldShowRateDialog(ctx, 7, 10));
        rate.edit().putLong("install_date", now - 7 * 86400000L).commit();
        assertTrue(RateMeDialogTimer.shouldShowRateDialog(ctx, 7, 10));
        // Opting out suppresses the prompt even at 50 launches.
        rate.edit().putBoolean("opt_out", true).putInt("launch_times", 50).commit();
        assertFalse(RateMeDialogTimer.shouldShowRateDialog(ctx, 7, 10));
    }

    /** The duplicate check rests on this (the orders are checked on the grid). */
    @Test
    public void mobileLookupGivesZeroOrTheId() throws Exception {
        // One number is a prefix of the other, which tests exact matching both ways.
        int b = addUser("Bob", "12345"), z = addUser("Zoya", "123456");
        UserDao dao = db().userDao();
        // A number with no exact match gives 0, not null. "1234" finds neither row, and "12345"
        // finds only its own row, not "123456".
        assertEquals(0L, (long) bg(() -> dao.isMobileExist("1234")));
        assertEquals(z, (long) bg(() -> dao.isMobileExist("123456")));
        assertEquals(b, (long) bg(() -> dao.isMobileExist("12345")));
    }
}
