package com.norvaren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.kv.ledgeraccountbook.R;
import com.norvaren.db.AppDatabase;
import com.norvaren.db.trans.TransEntity;
import com.norvaren.db.trans.TransRepository;
import com.norvaren.db.user.UserEntity;
import com.norvaren.db.user.UserRepository;
import com.norvaren.main.MyApplication;
import com.norvaren.ui.HomeActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: starts HomeActivity as a returning user would reach it, lets the main
 * looper and Room's background threads run, and finds the shown fragment and its views.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected HomeActivity home;
    private ActivityController<HomeActivity> homeController;

    /** A returning user (the first run is done) with the given ledger type. */
    protected HomeActivity startHome(boolean fineHide) {
        MyApplication.getPrefManager().putBoolean("olduser", true);
        MyApplication.getPrefManager().putBoolean("locknotrequired", true);
        MyApplication.getPrefManager().putBoolean("fine_hide", fineHide);
        homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        home = homeController.get();
        settle();
        return home;
    }

    /** The user leaves the app (home pauses, stops and saves its state) and comes back to it. */
    protected void leaveAndReturn() {
        homeController.pause().stop().saveInstanceState(new Bundle());
        settle();
        homeController.restart().resume();
        settle();
    }

    /** The activity that `from` started (the splash moves on from a timer thread), created as Android would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = null;
        for (int i = 0; i < 40 && intent == null; i++) {
            sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(from).getNextStartedActivity();
        }
        if (intent == null) throw new AssertionError("no activity started");
        if (intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("started " + intent);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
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

    /** Adds a client through the repository the add-client screen uses; returns its id. */
    protected int addClient(String fname, String lname, String mobile) {
        UserRepository users = new UserRepository(home);
        int[] id = {0};
        users.setBinder(newId -> id[0] = newId);
        users.insert(new UserEntity(fname, lname, mobile));
        waitFor(() -> id[0] != 0);
        return id[0];
    }

    /** Taps the newest client's tile on home (position 1, after the add tile) and waits for its ledger. */
    protected void openNewestClient() {
        RecyclerView grid = view(R.id.rv_client);
        waitFor(() -> grid.getAdapter().getItemCount() > 1 && grid.findViewHolderForAdapterPosition(1) != null);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> nav().getCurrentDestination().getId() != R.id.homeFragment);
    }

    /** The first value a LiveData (e.g. a Room query) delivers. */
    protected static <T> T value(LiveData<T> data) {
        List<T> got = new ArrayList<>();
        Observer<T> observer = got::add;
        data.observeForever(observer);
        waitFor(() -> !got.isEmpty());
        data.removeObserver(observer);
        return got.get(0);
    }

    /** Taps a drawer entry. */
    protected void drawer(int itemId) {
        ((NavigationView) home.findViewById(R.id.navView)).getMenu().performIdentifierAction(itemId, 0);
        settle();
        if (nav().getCurrentDestination().getId() != itemId) throw new AssertionError("drawer did not open it");
    }

    /** Taps an item of the toolbar's options menu (the shown fragment's menu) and returns it. */
    protected MenuItem option(int itemId) {
        MenuItem item = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(itemId);
        if (item == null) throw new AssertionError("no menu item " + home.getResources().getResourceEntryName(itemId));
        if (item.getActionView() == null) ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
        settle();
        return item;
    }

    /** Saves a ledger entry through the repository the ledger screens use; returns its id. */
    protected int save(TransEntity entry) {
        TransRepository repository = new TransRepository(home);
        int[] id = {0};
        repository.setBinder(newId -> id[0] = newId);
        repository.insert(entry);
        waitFor(() -> id[0] != 0);
        return id[0];
    }

    /** The moment `daysAgo` days before today at h:m:s, local time. */
    protected static Date day(int daysAgo, int h, int m, int s) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -daysAgo);
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE), h, m, s);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** Taps the card (cv_parent) of the list row that shows the text. */
    protected static void tapRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ArrayList<View> found = new ArrayList<>();
            row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                row.findViewById(R.id.cv_parent).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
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
