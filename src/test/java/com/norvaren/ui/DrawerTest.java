/*
 * Runs every navigation drawer item. Screen items must reach their destination and close the
 * drawer. The rate and share items must start the matching intents. The language item must store
 * the choice and restart home in that locale. The second test covers the three contact actions on
 * the support screen. `select` fires menu items directly, without a tap on the drawer.
 */
package com.norvaren.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.kv.ledgeraccountbook.R;
import com.norvaren.AppTest;
import com.norvaren.main.MyApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DrawerTest extends AppTest {

    @Test
    public void drawerItemsOpenScreensAndActions() {
        startHome(false);
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        // Each pair is a menu item id and the destination it must reach. Only the support item has
        // an id that differs from its destination.
        int[][] items = {{R.id.baseTransactionFragment, R.id.baseTransactionFragment},
                {R.id.dairyFragment, R.id.dairyFragment}, {R.id.memoListFragment, R.id.memoListFragment},
                {R.id.settingFragment, R.id.settingFragment}, {R.id.nav_support, R.id.supportFragment}};
        for (int[] item : items) {
            // The drawer is reopened each round, because every selection must close it again.
            drawer.openDrawer(GravityCompat.START);
            select(item[0]);
            assertEquals(item[1], nav().getCurrentDestination().getId());
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }

        select(R.id.nav_rate);
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate item opens the app's store page by package name.
        assertEquals("market://details?id=com.kv.ledgeraccountbook", rate.getDataString());

        select(R.id.nav_share);
        // Share is wrapped in a chooser, so the actual send intent is the chooser's `EXTRA_INTENT`
        // extra.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.kv.ledgeraccountbook"));

        select(R.id.nav_language);
        // Clicks the eighth entry of the language dialog, which the next assertion expects to
        // store "es".
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(7);
        assertEquals("es", MyApplication.getPrefManager().getString("lang", ""));
        // Changing the language finishes this home and starts a new one whose resources use the
        // chosen locale.
        assertTrue(home.isFinishing());
        HomeActivity restarted = next(home, HomeActivity.class);
        assertEquals("es", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void supportStartsWhatsAppCallAndMail() {
        startHome(true);
        select(R.id.nav_support);
        click(R.id.iv_whatsapp);
        Intent whatsApp = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, whatsApp.getAction());
        // The messaging icon opens a view intent on the service's send link, with a phone
        // parameter.
        assertTrue(whatsApp.getDataString().startsWith("https://api.whatsapp.com/send?phone="));
        click(R.id.iv_contact_us);
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel", call.getData().getScheme());
        click(R.id.iv_mail);
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail icon sends to a fixed address with a fixed subject.
        assertEquals("mailto:help@support-desk.example", mail.getDataString());
        assertEquals("Help Khata Hisab Book", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    private void select(int id) {
        Menu menu = ((NavigationView) home.findViewById(R.id.navView)).getMenu();
        // `performIdentifierAction` runs the same selection handler as a tap on the item. `settle`
        // then lets the navigation finish.
        menu.performIdentifierAction(id, 0);
        settle();
    }
}
