/*
 * Checks the stored-data rules beneath the ledger screens. Timestamps must convert to and from
 * plain text in ASCII digits whatever the default locale, and null must pass through both ways.
 * The client range total must count only one client's rows between two inclusive bounds. The user
 * and transaction repositories must each report the right id to their binder, in call order, even
 * when writes are queued back to back. Rows are inserted on a worker thread and read back with the
 * shared `value` and `waitFor` helpers.
 */
package com.norvaren.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.AsyncTask;

import com.norvaren.AppTest;
import com.norvaren.db.trans.FineTotal;
import com.norvaren.db.trans.TransDao;
import com.norvaren.db.trans.TransEntity;
import com.norvaren.db.trans.TransRepository;
import com.norvaren.db.user.UserEntity;
import com.norvaren.db.user.UserRepository;
import com.norvaren.util.TimestampConverter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

/** The stored-data rules the ledger screens rest on and no screen test pins down. */
public class DataRulesTest extends AppTest {

    /**
     * Builds a date in March 2024 at the given day and time, in the default time zone. The month
     * argument is zero-based, so 2 means March. Milliseconds are zero, which lets the round trip
     * below compare dates with `equals`.
     */
    private static Date at(int day, int h, int m, int s) {
        return new GregorianCalendar(2024, 2, day, h, m, s).getTime();
    }

    @Test
    public void timestampIsPlainTextInEnglishDigits_nullStaysNull() {
        // Saves the default locale, then switches to one that can format digits in a non-Latin
        // script, so any locale-dependent formatting in the converter would break the expected
        // text.
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("ar", "EG"));
        // Restoring the locale in `finally` keeps a failed assertion from leaking this locale into
        // later tests.
        try {
            assertEquals("2024-03-05 14:07:09", TimestampConverter.dateToTimestamp(at(5, 14, 7, 9)));
            assertEquals(at(5, 14, 7, 9), TimestampConverter.fromTimestamp("2024-03-05 14:07:09"));
        } finally {
            Locale.setDefault(before);
        }
        assertNull(TimestampConverter.dateToTimestamp(null));
        assertNull(TimestampConverter.fromTimestamp(null));
    }

    @Test
    public void clientRangeTotalSumsOnlyThatClientsDaysInRange() throws Exception {
        // The same database instance the repositories and screens use.
        TransDao dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).transDao();
        // Fields are set by position, as in the `trans` helper of the home test: client, credit
        // amount, debit amount, fine gold in, fine gold out, two zeros, remark, date. Fine silver
        // has only setters.
        TransEntity first = new TransEntity(1, 500, 0, 2.5f, 0, 0, 0, "", at(5, 0, 0, 0));
        first.setCredit_fine_silver(10f);
        TransEntity last = new TransEntity(1, 0, 200, 0, 1f, 0, 0, "", at(6, 23, 59, 59));
        last.setDebit_fine_silver(4f);
        // `first` sits exactly on the lower bound and `last` exactly on the upper bound, so both
        // ends of the range count. The other three rows must be left out: one second before the
        // range, the first second after it, and another client inside it.
        TransEntity[] rows = {first, last,
                new TransEntity(1, 3000, 0, 9f, 0, 0, 0, "", at(4, 23, 59, 59)),
                new TransEntity(1, 1000, 0, 9f, 0, 0, 0, "", at(7, 0, 0, 0)),
                new TransEntity(2, 700, 0, 4f, 0, 0, 0, "", at(5, 12, 0, 0))};
        // `get()` blocks until every insert has finished and rethrows any failure, so the query
        // below sees all five rows.
        Executors.newSingleThreadExecutor().submit(() -> {
            for (TransEntity row : rows) dao.insertSingle(row);
        }).get();

        // The bounds are passed as text in the converter's format. Only `first` and `last` match,
        // so credit 500 excludes 3000, 1000 and 700.
        FineTotal total = value(dao.getTotal("2024-03-05 00:00:00", "2024-03-06 23:59:59", 1));
        assertEquals(500, total.getCredit_amt());
        assertEquals(200, total.getDebit_amt());
        assertEquals(2.5f, total.getCredit_fine_gold(), 0);
        assertEquals(1f, total.getDebit_fine_gold(), 0);
        assertEquals(10f, total.getCredit_fine_silver(), 0);
        assertEquals(4f, total.getDebit_fine_silver(), 0);
    }

    /** Each write reports its own row, however close behind it the next one runs. */
    @Test
    public void backToBackWritesReportTheirOwnRows_andAClientIsDeletedById() throws Exception {
        UserRepository users = new UserRepository(RuntimeEnvironment.getApplication());
        TransRepository trans = new TransRepository(RuntimeEnvironment.getApplication());
        // One list collects the reports from both repositories, so its order is the order in which
        // the reports arrive.
        List<Integer> reported = new ArrayList<>();
        users.setBinder(reported::add);
        trans.setBinder(reported::add);
        // Expected reports: the first insert gives id 1. The mobile lookup finds that same row and
        // gives 1. The second user gives 2. The two transactions start their own table and give 1
        // and 2.
        users.insert(new UserEntity("Ramesh", "Patel", "9876543210"));
        users.isMobileExist("9876543210");
        users.insert(new UserEntity("Suresh", "Shah", "9000000001"));
        trans.insert(new TransEntity(1, 500, 0, 0, 0, 0, 0, "", at(5, 0, 0, 0)));
        trans.insert(new TransEntity(2, 700, 0, 0, 0, 0, 0, "", at(5, 0, 0, 0)));
        // Runs a marker task on `AsyncTask.SERIAL_EXECUTOR`, which runs tasks one at a time in
        // order, and waits for it. The reports can still arrive later, hence the `waitFor` on the
        // list size.
        CountDownLatch written = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(written::countDown);
        written.await();
        waitFor(() -> reported.size() == 5);
        assertEquals(Arrays.asList(1, 1, 2, 1, 2), reported);

        // Deletes the second user by id. Its report is the sixth entry, after which the lookup by
        // that id must return null.
        users.deleteTask(2);
        waitFor(() -> reported.size() == 6);
        assertNull(value(users.getUserById(2)));
    }
}
