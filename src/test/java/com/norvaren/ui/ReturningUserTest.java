/*
 * Robolectric tests check how SplashActivity routes a user marked by the "olduser" preference.
 * With "lockenabled" set and a secure keyguard, the splash starts a device-credential prompt for a
 * result, and only a RESULT_OK reply moves on to HomeActivity. deviceSecure sets the secure flag
 * on the shadow KeyguardManager before the splash is built. prompt takes the pending prompt and
 * checks its request code and action.
 */
package com.norvaren.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.view.View;

import com.kv.ledgeraccountbook.R;
import com.norvaren.AppTest;
import com.norvaren.main.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class ReturningUserTest extends AppTest {

    @Test
    public void lockedAppOpensHomeAfterUnlockRetry() {
        MyApplication.getPrefManager().putBoolean("olduser", true);
        MyApplication.getPrefManager().putBoolean("lockenabled", true);
        deviceSecure(true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View fingerprint = splash.findViewById(R.id.ivFingerprint);
        IntentForResult prompt = prompt(splash);

        // A cancelled prompt keeps the splash open with the fingerprint icon visible. Tapping the
        // icon launches a second prompt.
        shadowOf(splash).receiveResult(prompt.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, fingerprint.getVisibility());
        fingerprint.performClick();
        prompt = prompt(splash);

        shadowOf(splash).receiveResult(prompt.intent, Activity.RESULT_OK, null);
        // The started HomeActivity is stored in home so that nav() can read its navigation state.
        home = next(splash, HomeActivity.class);
        waitFor(() -> nav().getCurrentDestination().getId() == R.id.homeFragment);
    }

    /** Without the lock, or with it on a device that has no credential, the splash goes straight home. */
    @Test
    public void splashOpensHomeWhenNoLockApplies() {
        MyApplication.getPrefManager().putBoolean("olduser", true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next(splash, HomeActivity.class);

        // The second splash has the lock preference on but a keyguard with no credential, and it
        // must still go straight home.
        MyApplication.getPrefManager().putBoolean("lockenabled", true);
        deviceSecure(false);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next(splash, HomeActivity.class);
    }

    private static IntentForResult prompt(Activity splash) {
        IntentForResult prompt = shadowOf(splash).getNextStartedActivityForResult();
        // The plain started-activity record is read as well. This checks that it holds the same
        // intent and takes it off that queue, so the next call to prompt sees only the retry.
        assertTrue(prompt.intent.filterEquals(shadowOf(splash).getNextStartedActivity()));
        assertEquals(100, prompt.requestCode);
        assertTrue(prompt.intent.getAction().contains("CONFIRM_DEVICE_CREDENTIAL"));
        return prompt;
    }

    private static void deviceSecure(boolean secure) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(secure);
    }
}
