/*
 * Drives the add-client form from the home grid. The tests cover refusal of too-short or duplicate
 * input, trimming before storage, editing an existing client from its ledger menu, and filling the
 * form from a picked contact. `openAdd` reaches the form through the grid's first tile. `row`
 * reads back what is stored, so each test can check the database as well as the screen. The nested
 * provider answers the contact queries the form makes after a pick.
 */
package com.norvaren.ui;

import static com.norvaren.ui.HomeTest.addUser;
import static com.norvaren.ui.HomeTest.db;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.Menu;
import android.widget.EditText;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.kv.ledgeraccountbook.R;
import com.norvaren.AppTest;
import com.norvaren.db.user.UserEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


public class AddClientTest extends AppTest {

    /**
     * Grid position 0 is the add-customer tile, not a client, so clicking it opens the empty form.
     */
    private void openAdd() {
        RecyclerView grid = view(R.id.rv_client);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        assertEquals(R.id.addClientFragment, nav().getCurrentDestination().getId());
    }

    /**
     * Joins every stored user as first|last|mobile followed by ";", in the DAO's descending order.
     * It gives "" when the table is empty.
     */
    private String row() {
        String s = "";
        for (UserEntity u : value(db().userDao().getAllDesc())) s += u.getFname() + "|" + u.getLname() + "|" + u.getMobile() + ";";
        return s;
    }

    /**
     * `String.valueOf` turns a missing error into the text "null", so a field with no error fails
     * the comparison instead of throwing.
     */
    private String error(int id) {
        return String.valueOf(((EditText) view(id)).getError());
    }

    @Test
    public void addedClientShowsOnHome() {
        startHome(false);
        openAdd();
        type(R.id.et_fname, "Ramesh");
        type(R.id.et_lname, "Patel");
        type(R.id.et_mobile, "9876543210");
        click(R.id.bt_submit);
        waitFor(() -> nav().getCurrentDestination().getId() == R.id.homeFragment);
        RecyclerView homeGrid = view(R.id.rv_client);
        // A count of two is the add tile plus the one new client.
        waitFor(() -> homeGrid.getAdapter().getItemCount() == 2);
    }

    @Test
    public void shortInputIsRefusedAndInputIsTrimmed() {
        startHome(true);
        openAdd();
        // " A " trims to a single letter and is refused. " Al " trims to two letters and passes,
        // so the limit applies after trimming.
        type(R.id.et_fname, " A ");
        click(R.id.bt_submit);
        assertEquals(home.getString(R.string.enter_first_name), error(R.id.et_fname));
        type(R.id.et_fname, " Al ");
        type(R.id.et_lname, "B  ");
        click(R.id.bt_submit);
        assertEquals(home.getString(R.string.enter_last_name), error(R.id.et_lname));
        type(R.id.et_lname, "Bo");
        // " 1234 " trims to four digits and is refused. " 12345 " below, with five digits, is
        // accepted.
        type(R.id.et_mobile, " 1234 ");
        click(R.id.bt_submit);
        assertEquals(home.getString(R.string.enter_valid_number), error(R.id.et_mobile));
        assertEquals(R.id.addClientFragment, nav().getCurrentDestination().getId());
        // Each refusal keeps the form open and writes nothing, so the table is still empty.
        assertEquals("", row());
        type(R.id.et_mobile, " 12345 ");
        click(R.id.bt_submit);
        waitFor(() -> nav().getCurrentDestination().getId() == R.id.homeFragment);
        // The stored row holds the trimmed values, without the spaces typed around them.
        assertEquals("Al|Bo|12345;", row());
    }

    @Test
    public void duplicateMobileIsRefused() throws Exception {
        // `addUser` always stores last name "X", which is why the expected row reads
        // "Ravi|X|98765;".
        addUser("Ravi", "98765");
        startHome(true);
        openAdd();
        type(R.id.et_fname, "Mohan");
        type(R.id.et_lname, "Das");
        // The leading space is trimmed before the duplicate check, so this number still matches
        // the stored one.
        type(R.id.et_mobile, " 98765");
        click(R.id.bt_submit);
        assertEquals(home.getString(R.string.number_already_exist), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.addClientFragment, nav().getCurrentDestination().getId());
        // The refused entry leaves the table with only the original client.
        assertEquals("Ravi|X|98765;", row());
    }

    @Test
    public void editFromClientLedgerUpdatesTheRow() throws Exception {
        addUser("Ravi", "98765");
        startHome(true);
        RecyclerView grid = view(R.id.rv_client);
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        // Position 1 is the only stored client, since position 0 is the add tile.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        assertEquals(R.id.viewClientDetailsFragment, nav().getCurrentDestination().getId());
        // Builds the details menu in a popup without showing it, then hands the edit item straight
        // to the fragment, which is the popup's click listener.
        Menu menu = new PopupMenu(home, shown().requireView()).getMenu();
        home.getMenuInflater().inflate(R.menu.option_client_details, menu);
        ((PopupMenu.OnMenuItemClickListener) shown()).onMenuItemClick(menu.findItem(R.id.edit));
        settle();
        assertEquals(R.id.addClientFragment, nav().getCurrentDestination().getId());
        // Edit mode fills the form with the stored values and relabels the submit button.
        assertEquals("Ravi X 98765 " + home.getString(R.string.update),
                text(R.id.et_fname) + " " + text(R.id.et_lname) + " " + text(R.id.et_mobile) + " " + text(R.id.bt_submit));
        type(R.id.et_lname, "Verma ");
        type(R.id.et_mobile, "11223");
        click(R.id.bt_submit);
        waitFor(() -> nav().getCurrentDestination().getId() == R.id.viewClientDetailsFragment);
        // Still one row, so the edit updated the client in place. The trailing space in "Verma "
        // was trimmed.
        assertEquals("Ravi|Verma|11223;", row());
    }

    /** Serves the picked contact and its phone rows, as the contacts app would. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (uri.getPathSegments().get(0).equals("contacts")) {
                MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.HAS_PHONE_NUMBER, ContactsContract.Contacts.DISPLAY_NAME});
                c.addRow(new Object[]{"7", "1", "Suresh Kumar"});
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            if ("7".equals(args[0])) c.addRow(new Object[]{"98765 43210"});
            return c;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void pickedContactFillsTheForm() {
        // Registering the provider under the contacts authority routes the form's resolver queries
        // to it.
        ProviderInfo info = new ProviderInfo();
        info.authority = ContactsContract.AUTHORITY;
        Robolectric.buildContentProvider(Contacts.class).create(info);
        startHome(true);
        // Granting both permissions up front lets the contact button open the picker without a
        // permission request.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE);
        openAdd();
        click(R.id.ibContact);
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.intent.getData());
        // Returns the pick as the contact's content URI ending in "/7", which matches the id
        // served above.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        settle();
        // The display name is split at its first space, and the last name keeps that leading
        // space. The number is copied with its inner space.
        assertEquals("Suresh| Kumar|98765 43210", text(R.id.et_fname) + "|" + text(R.id.et_lname) + "|" + text(R.id.et_mobile));
    }
}
