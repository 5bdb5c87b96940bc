/*
 * Robolectric tests of the PDF statement screen. clients seeds two clients with transactions at
 * the edges of the range that pick selects by tapping calendar cells. generate presses a button,
 * runs the main looper for a second, and returns the file under KhataHisabBook in external
 * storage. The file name comes from the owner and the range. The first page's text is read back
 * with iText to check which rows fell in range. The follow-up intent is then checked: a view of
 * the file through the app's FileProvider authority, or a share chooser for a single client.
 */
package com.norvaren.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.kv.ledgeraccountbook.R;
import com.norvaren.AppTest;
import com.norvaren.db.trans.TransEntity;
import com.norvaren.util.datetimerangepickerandroid.CalendarPickerView;
import com.squareup.timessquare.CalendarCellView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

public class StatementTest extends AppTest {

    /**
     * Id of the second client, kept because the single-client file name starts with it.
     */
    private int ramesh;

    private void clients(boolean fineHide) throws Exception {
        // FileProvider keeps its roots for the process, but each test has its own storage folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        startHome(fineHide);
        int suresh = addClient("Suresh", "Shah", "9000000001");
        // The seeds bracket the picked range of one day back to today. Suresh's 200 debit falls at
        // the last second of the earlier day and must appear as -200. His 999 credit ten days back
        // must be left out.
        save(new TransEntity(suresh, 0, 200, 0, 0, 0, 0, "", day(1, 23, 59, 59)));
        save(new TransEntity(suresh, 999, 0, 0, 0, 0, 0, "", day(10, 12, 0, 0)));
        ramesh = addClient("Ramesh", "Patel", "9876543210");
        // Ramesh's row is a 500 credit at midnight today with a credited fine of 2.5. That fine is
        // expected as +2.5 when the fine columns are shown.
        save(new TransEntity(ramesh, 500, 0, 2.5f, 0, 0, 0, "", day(0, 0, 0, 0)));
        shadowOf(home.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Taps the day's cell in its month of the calendar (the calendar runs from a year back). */
    private void tapDay(int daysAgo) {
        CalendarPickerView calendar = view(R.id.calendar_view);
        Calendar now = Calendar.getInstance(), day = Calendar.getInstance();
        day.add(Calendar.DATE, -daysAgo);
        // The adapter holds one view per month, starting a year back, so position 12 is the
        // current month. For example, if today is in January and the day four days back is in
        // December, the month difference is 12*1 + 0 - 11 = 1, which gives position 11.
        int month = 12 - (now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) - day.get(Calendar.YEAR) * 12 - day.get(Calendar.MONTH));
        // A fresh month view is built with no recycled view, and the cell is found by its day
        // number.
        cell(calendar.getAdapter().getView(month, null, calendar), "" + day.get(Calendar.DATE)).performClick();
        settle();
    }

    private static View cell(View view, String dayOfMonth) {
        // isCurrentMonth skips the spill-over days of the neighbouring months, which can show the
        // same number in the same grid.
        if (view instanceof CalendarCellView && ((CalendarCellView) view).isCurrentMonth()
                && ((CalendarCellView) view).getDayOfMonthTextView().getText().toString().equals(dayOfMonth)) return view;
        // Depth-first search through child views. The result is null when no cell of the current
        // month shows that number.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = cell(((ViewGroup) view).getChildAt(i), dayOfMonth);
            if (found != null) return found;
        }
        return null;
    }

    /** Picks a range as a user does: a tap after a chosen range starts a new one. */
    private void pick(int fromDaysAgo, int toDaysAgo) {
        tapDay(toDaysAgo);
        tapDay(fromDaysAgo);
        tapDay(toDaysAgo);
    }

    /** Taps the button, lets the writer's timer run and returns the file the range names. */
    private File generate(int button, String owner) {
        click(button);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SimpleDateFormat dmy = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        // The name is the owner text, then the from date, the text " to  " with two spaces after
        // "to", and the to date, both as dd-MM-yyyy, then ".pdf".
        String name = owner + dmy.format(day(1, 0, 0, 0)) + " to  " + dmy.format(day(0, 0, 0, 0)) + ".pdf";
        File pdf = new File(Environment.getExternalStorageDirectory(), "KhataHisabBook/" + name);
        // The expected name is the assertion message, so a failure shows which file was looked
        // for.
        assertTrue(name, pdf.exists());
        return pdf;
    }

    private static String text(File pdf) throws Exception {
        // Only page 1 is read, so the checked rows must fit on the first page.
        return PdfTextExtractor.getTextFromPage(new PdfReader(pdf.getPath()), 1);
    }

    @Test
    public void allClients_emptyRangeToasts_statementWrittenAndOpened() throws Exception {
        clients(true);
        drawer(R.id.baseTransactionFragment);
        click(R.id.iv_pdf);
        assertEquals(R.id.statementFragment, nav().getCurrentDestination().getId());
        // Four to six days back holds no transaction, so Generate only shows the no-data toast.
        pick(6, 4);
        click(R.id.btGenerate);
        assertEquals(home.getString(R.string.do_data_found_for_selected_date), ShadowToast.getTextOfLatestToast());

        pick(1, 0);
        File pdf = generate(R.id.btGenerate, "All ");
        String text = text(pdf);
        // Credits are expected with a plus sign and debits with a minus sign, with each client
        // named.
        assertTrue(text, text.contains("Ramesh Patel") && text.contains("+500") && text.contains("Suresh Shah") && text.contains("-200"));
        assertFalse(text, text.contains("999"));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertEquals(FileProvider.getUriForFile(home, "com.kv.ledgeraccountbook.provider", pdf), open.getData());
    }

    @Test
    public void oneClient_statementHoldsOnlyTheirRows_andIsShared() throws Exception {
        clients(false);
        openNewestClient();
        click(R.id.iv_pdf);
        assertEquals(R.id.statementFragment, nav().getCurrentDestination().getId());
        pick(1, 0);
        // A single client's file name starts with the client id and full name.
        File pdf = generate(R.id.btShare, ramesh + " Ramesh Patel ");
        String text = text(pdf);
        assertTrue(text, text.contains("+500") && text.contains("+2.5"));
        // Only the opened client's rows may appear.
        assertFalse(text, text.contains("Suresh") || text.contains("-200"));

        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        assertEquals(FileProvider.getUriForFile(home, "com.kv.ledgeraccountbook.provider", pdf),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
