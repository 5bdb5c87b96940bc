/*
 * Wraps TransDao for callers: writes (insert, update, deleteTask and both deleteAll forms) each
 * run in a fresh AsyncTask off the main thread and then report one int through the callback set by
 * setBinder, while reads return the DAO's LiveData directly. Several reads take a uid and use the
 * per-user query when it is positive and the all-users query otherwise.
 */
package com.norvaren.db.trans;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.norvaren.db.AppDatabase;
import com.norvaren.db.MyCallback;

import java.util.List;

public class TransRepository {
    private AppDatabase appDatabase;
    private String TAG = this.getClass().getSimpleName();
    /**
     * Shared by every write task and read when the task completes, so the latest setBinder value
     * gets the report; while it is null, writes run unreported.
     */
    private MyCallback callback;

    public TransRepository(Context context) {
        appDatabase = AppDatabase.getInstance(context);
    }

    public void insert(final TransEntity transEntity) {
        new AsyncTask<Void, Void, Void>() {
            private int id;

            @Override
            protected Void doInBackground(Void... voids) {
                // The rowid is narrowed to int and kept in this task's own field.
                id = (int) appDatabase.transDao().insertSingle(transEntity);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Delivers the new row's id on the main thread after the insert finishes.
                if (callback != null) callback.last_insert_rowid(id);
            }
        }.execute();
    }

    public LiveData<List<TransEntity>> getAllTransOfUser(int uid) {
        return appDatabase.transDao().getAllTransOfUser(uid);
    }

    public LiveData<List<TransEntity>> getAllTransaction() {
        return appDatabase.transDao().getAllTransaction();
    }

    public LiveData<List<TransEntity>> getAllDebit() {
        return appDatabase.transDao().getAllDebit();
    }

    public LiveData<List<TransEntity>> getAllCredit() {
        return appDatabase.transDao().getAllCredit();
    }

    public void update(final TransEntity transEntity) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                appDatabase.transDao().update(transEntity);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Update reports the entity's own id, since the DAO update returns nothing.
                if (callback != null) callback.last_insert_rowid(transEntity.getId());
            }
        }.execute();
    }

    public LiveData<FineTotal> getTotal(String from, String to, int uid) {
        // uid 0 or below means every user: getTotal(from, to, 0) sums all rows in the range, while
        // getTotal(from, to, 7) sums only user 7's rows.
        if (uid > 0) return appDatabase.transDao().getTotal(from, to, uid);
        else return appDatabase.transDao().getTotal(from, to);
    }

    public LiveData<AmountTotal> getTotalByUserId(int uid) {
        return appDatabase.transDao().getTotalByUserId(uid);
    }

    public LiveData<FineTotal> getTotalFineByUserId(int uid) {
        return appDatabase.transDao().getTotalFineByUserId(uid);
    }

    public void setBinder(MyCallback callback) {
        this.callback = callback;
    }

    /**
     * No per-user form here; the statement spans all users.
     */
    public LiveData<List<TransEntity>> getStatement(String from, String to) {
        return appDatabase.transDao().getStatement(from, to);
    }

    public LiveData<List<TransEntity>> getStatementDesc(String from, String to, int uid) {
        if (uid > 0) return appDatabase.transDao().getStatementDesc(from, to, uid);
        else return appDatabase.transDao().getStatementDesc(from, to);
    }

    public LiveData<List<TransEntity>> getStatementOfClient(String from, String to, int uid) {
        // No uid check: a uid of 0 goes straight to the query and matches only rows stored with
        // user_id 0.
        return appDatabase.transDao().getStatementOfClient(from, to, uid);
    }

    public LiveData<List<AmountTotalDaywise>> getTotalDayWise(int uid) {
        // The all-users branch still drops rows with user_id 0 or below, because that query
        // filters on user_id>0.
        if (uid > 0) return appDatabase.transDao().getTotalDayWise(uid);
        else return appDatabase.transDao().getTotalDayWise();
    }

    public LiveData<List<FineTotalDaywise>> getTotalDayWise1(int uid) {
        // Same uid switch as getTotalDayWise, over the gold and silver day-wise queries.
        if (uid > 0) return appDatabase.transDao().getTotalDayWise1(uid);
        else return appDatabase.transDao().getTotalDayWise1();
    }

    public void deleteTask(final TransEntity transEntity) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                appDatabase.transDao().delete(transEntity);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Reports the id of the entity passed in, whether or not a row matched it.
                if (callback != null) callback.last_insert_rowid(transEntity.getId());
            }
        }.execute();
    }

    public void deleteAll(final int uid) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                appDatabase.transDao().deleteAll(uid);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Reports the uid whose rows were targeted, even when that user had none.
                if (callback != null) callback.last_insert_rowid(uid);
            }
        }.execute();
    }

    public void deleteAll() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                appDatabase.transDao().deleteAll();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // A full wipe has no id, so the callback gets the fixed value 1.
                if (callback != null) callback.last_insert_rowid(1);
            }
        }.execute();
    }
}
