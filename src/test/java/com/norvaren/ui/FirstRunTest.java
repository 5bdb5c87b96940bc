/*
 * Follows a new user from splash through language choice and khata type to home. The language list
 * highlights the chosen row and applies that locale to the activity straight away, and continue
 * stores it. The khata type screen refuses to continue without a choice. The first option sets
 * `fine_hide` to true, and home then hides the fine totals. The second test checks that the two
 * options exclude each other and that the second writes `fine_hide` false.
 */
package com.norvaren.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.kv.ledgeraccountbook.R;
import com.norvaren.AppTest;
import com.norvaren.main.MyApplication;
import com.norvaren.ui.language.LanguageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class FirstRunTest extends AppTest {

    @Test
    public void newUserPicksLanguageAndKhataTypeThenReachesHome() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LanguageActivity language = next(splash, LanguageActivity.class);
        RecyclerView list = language.findViewById(R.id.rvLanguage);
        // Eleven languages, English first and highlighted at the start, which shows as white row
        // text.
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("English", rowText(list, 0).getText().toString());
        assertEquals(white(), rowText(list, 0).getCurrentTextColor());

        // Tapping the second row switches the activity's locale to "hi" at once, relabels the
        // continue button and moves the highlight off the first row.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        assertEquals("hi", locale(language));
        assertEquals("जारी रखें", ((TextView) language.findViewById(R.id.btContinue)).getText().toString());
        assertEquals(white(), rowText(list, 1).getCurrentTextColor());
        assertFalse(white() == rowText(list, 0).getCurrentTextColor());

        // Continue stores the language before opening the khata type screen, which then starts in
        // the same locale.
        language.findViewById(R.id.btContinue).performClick();
        assertEquals("hi", MyApplication.getPrefManager().getString("lang", ""));
        KhataTypeActivity khataType = next(language, KhataTypeActivity.class);
        assertEquals("hi", locale(khataType));

        // With nothing selected, continue only shows a toast and starts no activity.
        khataType.findViewById(R.id.bt_continue).performClick();
        assertEquals(khataType.getString(R.string.please_select_khata_type), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(khataType).getNextStartedActivity());

        // Clicking the first card selects its option, and continue then stores `fine_hide` as
        // true.
        khataType.findViewById(R.id.cv1).performClick();
        khataType.findViewById(R.id.bt_continue).performClick();
        assertTrue(MyApplication.getPrefManager().getBoolean("fine_hide"));
        home = next(khataType, HomeActivity.class);
        // Waits for home's first fragment to have a view before reading the fine row inside it.
        waitFor(() -> shown() != null && shown().getView() != null);
        assertEquals(View.GONE, view(R.id.llFine).getVisibility());
    }

    /** The two options exclude each other, and the second one keeps the fine (fine_hide false). */
    @Test
    public void khataTypeOptionsAreExclusive() {
        // Starting from true makes the final assertion prove that the second option actually wrote
        // false.
        MyApplication.getPrefManager().putBoolean("fine_hide", true);
        KhataTypeActivity khataType = Robolectric.buildActivity(KhataTypeActivity.class).setup().get();
        RadioButton rb1 = khataType.findViewById(R.id.rb1);
        RadioButton rb2 = khataType.findViewById(R.id.rb2);
        // Even clicked directly, the two radio buttons clear each other.
        rb1.performClick();
        rb2.performClick();
        assertFalse(rb1.isChecked());
        // Each card selects its own button and clears the other.
        khataType.findViewById(R.id.cv1).performClick();
        assertTrue(rb1.isChecked() && !rb2.isChecked());
        khataType.findViewById(R.id.cv2).performClick();
        assertTrue(rb2.isChecked() && !rb1.isChecked());
        khataType.findViewById(R.id.bt_continue).performClick();
        assertFalse(MyApplication.getPrefManager().getBoolean("fine_hide"));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(khataType).getNextStartedActivity().getComponent().getClassName());
    }

    private static TextView rowText(RecyclerView list, int position) {
        // The language label inside a laid-out row. This is null-unsafe for rows that are not laid
        // out.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvLanguage);
    }

    private static String locale(Activity activity) {
        return activity.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    private static int white() {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), R.color.white);
    }
}
