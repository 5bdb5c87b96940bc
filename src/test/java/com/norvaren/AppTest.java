package com.norvaren;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.kv.ledgeraccountbook.R;
import com.norvaren.db.AppDatabase;
import com.norvaren.main.MyApplication;
import com.norvaren.ui.HomeActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: starts HomeActivity as a returning user would reach it, lets the main
 * looper and Room's background threads run, and finds the shown fragment and its views.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected HomeActivity home;

    /** A returning user (the first run is done) with the given ledger type. */
    protected HomeActivity startHome(boolean fineHide) {
        MyApplication.getPrefManager().putBoolean("olduser", true);
        MyApplication.getPrefManager().putBoolean("locknotrequired", true);
        MyApplication.getPrefManager().putBoolean("fine_hide", fineHide);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        return home;
    }

    /** Runs the main looper while background work (Room, AsyncTask) posts back to it. */
    protected static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }

    /** Settles until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        settle();
    }

    protected NavController nav() {
        return Navigation.findNavController(home, R.id.mainNavigationFragment);
    }

    protected Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.mainNavigationFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    protected <T extends View> T view(int id) {
        T view = shown().requireView().findViewById(id);
        if (view == null) throw new AssertionError("no view " + home.getResources().getResourceEntryName(id));
        return view;
    }

    protected void click(int id) {
        view(id).performClick();
        settle();
    }

    protected void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Each test gets a fresh database file, so the process-wide instance goes with it. */
    @After
    public void closeDatabase() throws Exception {
        settle();
        Field instance = AppDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        AppDatabase db = (AppDatabase) instance.get(null);
        if (db != null) db.close();
        instance.set(null, null);
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
