/*
 * Robolectric tests of the settings screen reached from the drawer. Flipping the fine switch
 * writes "fine_hide", and the currency spinner sets the app's default currency. After going back,
 * the home screen hides llFine, and a reopened settings screen shows both saved choices. The
 * app-lock test answers credential prompts that the home activity starts for a result, and it
 * checks the switch state and the "lockenabled" preference after each step.
 */
package com.norvaren.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.view.View;
import android.widget.Spinner;
import android.widget.Switch;

import com.kv.ledgeraccountbook.R;
import com.norvaren.AppTest;
import com.norvaren.main.MyApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class SettingsTest extends AppTest {

    @Test
    public void hideFineAndCurrencyApplyToTheApp() {
        startHome(false);
        // llFine starts visible because startHome was given false.
        assertEquals(View.VISIBLE, view(R.id.llFine).getVisibility());
        drawer(R.id.settingFragment);
        Switch fine = view(R.id.switch_fine);
        assertFalse(fine.isChecked());
        click(R.id.switch_fine);
        assertTrue(MyApplication.getPrefManager().getBoolean("fine_hide"));
        ((Spinner) view(R.id.sp_currency)).setSelection(2);
        // settle lets the spinner's selection callback run before the currency is read. Position 2
        // is expected to give "€".
        settle();
        assertEquals("€", MyApplication.getDefaultCurrency());

        home.onBackPressed();
        settle();
        assertEquals(View.GONE, view(R.id.llFine).getVisibility());
        drawer(R.id.settingFragment);
        assertTrue(((Switch) view(R.id.switch_fine)).isChecked());
        assertEquals(2, ((Spinner) view(R.id.sp_currency)).getSelectedItemPosition());
    }

    /** The lock turns on only after the device credential is confirmed; turning it off needs none. */
    @Test
    public void appLockNeedsTheDeviceCredential() {
        startHome(false);
        Context app = home.getApplication();
        // The keyguard is marked secure before the settings screen opens, and the lock switch is
        // then expected to be visible.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(true);
        drawer(R.id.settingFragment);
        Switch lock = view(R.id.switch_applock);
        assertEquals(View.VISIBLE, lock.getVisibility());

        click(R.id.switch_applock);
        // The click starts a prompt but does not check the switch while the prompt is pending.
        assertFalse(lock.isChecked());
        IntentForResult prompt = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(prompt.intent, Activity.RESULT_CANCELED, null);
        settle();
        // After a cancelled prompt, both the switch and the stored preference must stay off.
        assertFalse(lock.isChecked() || MyApplication.getPrefManager().getBoolean("lockenabled"));

        click(R.id.switch_applock);
        prompt = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(prompt.intent, Activity.RESULT_OK, null);
        settle();
        assertTrue(lock.isChecked() && MyApplication.getPrefManager().getBoolean("lockenabled"));

        // Turning the lock off takes effect straight away, with no prompt to answer.
        click(R.id.switch_applock);
        assertFalse(lock.isChecked() || MyApplication.getPrefManager().getBoolean("lockenabled"));
    }
}
