/*
 * Wraps MemoDao for callers: each write (insert, update, deleteTask, deleteAll) runs its DAO call
 * in a new AsyncTask off the main thread, then reports one int through the callback set with
 * setBinder, while getAll returns the DAO's LiveData directly. The callback is read only when a
 * task finishes, so setBinder may come after a write has started.
 */
package com.norvaren.db.memo;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.norvaren.db.AppDatabase;
import com.norvaren.db.MyCallback;

import java.util.List;

public class MemoRepository {
    private AppDatabase appDatabase;
    private String TAG = this.getClass().getSimpleName();
    /**
     * Null until setBinder is called; while null, every write still runs but nothing is reported.
     */
    private MyCallback callback;

    public MemoRepository(Context context) {
        appDatabase = AppDatabase.getInstance(context);
    }

    /**
     * The id SQLite assigned is taken in doInBackground and delivered in onPostExecute.
     */
    public void insert(final MemoEntity memoEntity) {
        new AsyncTask<Void, Void, Void>() {
            private int id;

            @Override
            protected Void doInBackground(Void... voids) {
                // The rowid is narrowed to int and kept in this task's own field.
                id = (int) appDatabase.memoDao().insertSingle(memoEntity);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (callback != null) callback.last_insert_rowid(id);
            }
        }.execute();
    }

    public LiveData<List<MemoEntity>> getAll() {
        return appDatabase.memoDao().getAll();
    }

    public void update(final MemoEntity memoEntity) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                appDatabase.memoDao().update(memoEntity);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Update and delete report the entity's own id, as those DAO calls return nothing.
                if (callback != null) callback.last_insert_rowid(memoEntity.getId());
            }
        }.execute();
    }

    public void setBinder(MyCallback callback) {
        this.callback = callback;
    }

    public void deleteTask(final MemoEntity memoEntity) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                appDatabase.memoDao().delete(memoEntity);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (callback != null) callback.last_insert_rowid(memoEntity.getId());
            }
        }.execute();
    }


    public void deleteAll() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                appDatabase.memoDao().deleteAll();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // A wipe has no id to report, so the callback gets the fixed value 1.
                if (callback != null) callback.last_insert_rowid(1);
            }
        }.execute();
    }
}
