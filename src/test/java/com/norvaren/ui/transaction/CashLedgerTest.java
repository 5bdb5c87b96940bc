/*
 * Robolectric tests of a client's cash ledger screen. startHome is given true, which leads the
 * newest client to the plain details screen; FineLedgerTest passes false and reaches the fine
 * screen. Rows are written either through the screen's credit and debit buttons or directly with
 * TransRepository in cash, and they are read back from the transaction DAO through value. menu
 * inflates the option menu itself and hands an item to the shown ViewClientDetailsFragment.
 * confirm presses the latest dialog's positive button. Both settle afterwards, so the next
 * assertion sees the result.
 */
package com.norvaren.ui.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.widget.PopupMenu;

import com.kv.ledgeraccountbook.R;
import com.norvaren.AppTest;
import com.norvaren.db.AppDatabase;
import com.norvaren.db.trans.TransDao;
import com.norvaren.db.trans.TransEntity;
import com.norvaren.db.trans.TransRepository;
import com.norvaren.db.user.UserEntity;
import com.norvaren.main.MyApplication;
import com.norvaren.ui.transaction.user_details.ViewClientDetailsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CashLedgerTest extends AppTest {

    private int open() {
        startHome(true);
        int id = addClient("Ramesh", "Patel", "9876543210");
        openNewestClient();
        assertEquals(R.id.viewClientDetailsFragment, nav().getCurrentDestination().getId());
        return id;
    }

    private TransDao dao() {
        return AppDatabase.getInstance(home).transDao();
    }

    private void cash(int userId, int credit, int debit) {
        // Rows are dated now with all fine fields zero. settle lets the insert and the screen's
        // observers finish.
        new TransRepository(home).insert(new TransEntity(userId, credit, debit, 0, 0, 0, 0, "", new Date()));
        settle();
    }

    private void menu(int item) {
        // The popup is never shown. It only supplies real MenuItem objects for the fragment's
        // click handler.
        PopupMenu popup = new PopupMenu(home, view(R.id.ibOption));
        popup.inflate(R.menu.option_client_details);
        ((ViewClientDetailsFragment) shown()).onMenuItemClick(popup.getMenu().findItem(item));
        settle();
    }

    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void creditWithNoteAndPickedDateIsSaved() {
        int id = open();
        assertEquals("Ramesh Patel", text(R.id.tvTitle));
        click(R.id.cvDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is zero-based, which is why 0 appears as 01 in the dd/MM/yyyy text.
        picker.updateDate(2024, 0, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("05/01/2024", text(R.id.tv_date));
        type(R.id.et_amount, "500");
        type(R.id.et_message, "advance");
        click(R.id.bt_credit);
        waitFor(() -> nav().getCurrentDestination().getId() == R.id.transactionSuccessFragment);
        TransEntity row = value(dao().getAllTransOfUser(id)).get(0);
        assertEquals(500, row.getCredit_amt());
        assertEquals(0, row.getDebit_amt());
        assertEquals("advance", row.getMessage());
        // The picked date is stored on the row and compared at day precision only.
        assertEquals("05/01/2024", new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(row.getCreated_at()));
    }

    @Test
    public void amountIsRequired_totalsNetDebits_reminderOnlyWhenOwing() {
        int id = open();
        String invalid = home.getString(R.string.invalied_amount);
        // With no amount entered, debit shows the invalid-amount toast.
        click(R.id.bt_debit);
        assertEquals(invalid, ShadowToast.getTextOfLatestToast());
        for (String refused : new String[]{"0", "00", "12345678901"}) {
            type(R.id.et_amount, refused);
            click(R.id.bt_credit);
            assertEquals(R.id.viewClientDetailsFragment, nav().getCurrentDestination().getId());
        }
        assertEquals(0, value(dao().getAllTransOfUser(id)).size());

        cash(id, 500, 0);
        // The total is credits minus debits: 500 now, then 500 - 800 = -300 after the debit.
        // Debits are shown with a leading "- ".
        waitFor(() -> text(R.id.tv_total_amt).equals("= 500"));
        click(R.id.ibWhatsappReminder);
        // With a total that is not negative, the reminder only toasts "No Due" and starts nothing.
        assertEquals("No Due", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        cash(id, 0, 800);
        waitFor(() -> text(R.id.tv_total_amt).equals("= -300"));
        assertEquals("500", text(R.id.tv_credit_amt));
        assertEquals("- 800", text(R.id.tv_debit_amt));
        click(R.id.ibWhatsappReminder);
        Intent sent = shadowOf(home).getNextStartedActivity();
        // The reminder carries the client's phone and a text built from the first name, the
        // default currency and the amount owed, which is 300 for a total of -300.
        assertEquals("9876543210", sent.getData().getQueryParameter("phone"));
        assertEquals("Hello Ramesh\nYour payment of " + MyApplication.getDefaultCurrency() + " 300 is pending.",
                sent.getData().getQueryParameter("text"));
    }

    @Test
    public void callNeedsThePhonePermission() {
        open();
        click(R.id.ibCall);
        // Without CALL_PHONE, the click starts only a permission request. The null check shows no
        // call was started with it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());
        assertNull(shadowOf(home).getNextStartedActivity());
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(R.id.ibCall);
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9876543210", call.getDataString());
    }

    @Test
    public void menuOpensTheClientsScreens() {
        int id = open();
        // Each pair maps a menu item to its expected destination. Edit passes the client under
        // "data", and the other two pass it under "user".
        int[][] routes = {{R.id.all_transaction, R.id.baseTransactionFragment},
                {R.id.edit, R.id.addClientFragment}, {R.id.generate_statement, R.id.statementFragment}};
        for (int[] route : routes) {
            menu(route[0]);
            assertEquals(route[1], nav().getCurrentDestination().getId());
            String key = route[0] == R.id.edit ? "data" : "user";
            UserEntity user = (UserEntity) nav().getCurrentBackStackEntry().getArguments().getSerializable(key);
            assertEquals(id, user.getId());
            // Popping back returns to the client's details before the next item is tried.
            nav().popBackStack();
            settle();
        }
    }

    @Test
    public void clearDropsOnlyThisClientsRows_deleteDropsTheClient() {
        startHome(true);
        // A second client with its own row is seeded first, so clear and delete can be shown to
        // leave it alone.
        int other = addClient("Suresh", "Shah", "9000000001");
        cash(other, 100, 0);
        int id = addClient("Ramesh", "Patel", "9876543210");
        openNewestClient();
        cash(id, 200, 0);
        cash(id, 0, 300);
        menu(R.id.clear_transaction);
        confirm();
        assertEquals(home.getString(R.string.all_transaction_cleared_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(0, value(dao().getAllTransOfUser(id)).size());
        assertEquals(1, value(dao().getAllTransOfUser(other)).size());
        waitFor(() -> text(R.id.tv_total_amt).equals("= 0"));

        // A fresh row is added so that deleting the client must remove rows as well as the client.
        cash(id, 50, 0);
        menu(R.id.delete);
        confirm();
        waitFor(() -> nav().getCurrentDestination().getId() == R.id.homeFragment);
        assertEquals(home.getString(R.string.deleted), ShadowToast.getTextOfLatestToast());
        assertEquals(0, value(dao().getAllTransOfUser(id)).size());
        assertEquals(1, value(dao().getAllTransOfUser(other)).size());
        // After the delete, the other client is the only user left.
        assertEquals(other, value(AppDatabase.getInstance(home).userDao().getAllDesc()).get(0).getId());
        assertEquals(1, value(AppDatabase.getInstance(home).userDao().getAllDesc()).size());
    }
}
