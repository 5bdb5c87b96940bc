package com.norvaren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kv.ledgeraccountbook.R;
import com.norvaren.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the app at its launcher, SplashActivity, in Robolectric, walks
 * the first-run screens as a new user would (Continue in English, the gold and silver ledger) and
 * prints each screen it reaches with the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity splash = show(Robolectric.buildActivity(SplashActivity.class).setup().get());
        Activity language = show(next(splash));
        language.findViewById(R.id.btContinue).performClick();
        Activity khataType = show(next(language));
        khataType.findViewById(R.id.cv2).performClick();
        khataType.findViewById(R.id.bt_continue).performClick();
        show(next(khataType));
    }

    private static Activity next(Activity from) throws Exception {
        Intent intent = null;
        for (int i = 0; i < 40 && intent == null; i++) {
            // the splash screen moves on from a timer thread after a second
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(from).getNextStartedActivity();
        }
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Activity show(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ":" + texts);
        return activity;
    }

    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
