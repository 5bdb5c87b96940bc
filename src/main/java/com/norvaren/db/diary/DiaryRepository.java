/*
 * Wraps the diary DAO: reads hand Room's LiveData straight through, while insert, update and
 * deleteTask each start a one-off background task and then report an id to the listener set by
 * setBinder. The listener is read only when a task ends, so one set after a write starts still
 * gets that write's result.
 */
package com.norvaren.db.diary;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.norvaren.db.AppDatabase;
import com.norvaren.db.MyCallback;

import java.util.List;

/**
 * Front for DiaryDao. Writes run in AsyncTask.doInBackground, and callbacks fire in onPostExecute
 * on the main thread.
 */
public class DiaryRepository {
    private AppDatabase appDatabase;
    /**
     * Holds one listener at a time: setBinder replaces the previous one, and while it is null,
     * results are dropped.
     */
    private MyCallback callback;
    /**
     * Set by an insert's background step and read in that insert's onPostExecute. All inserts of
     * this repository share it.
     */
    private int id;

    public DiaryRepository(Context context) {
        appDatabase = AppDatabase.getInstance(context);
    }

    public void insert(final DiaryEntity diaryEntity) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // The returned rowid is narrowed to int.
                id = (int) appDatabase.diaryDao().insertSingle(diaryEntity);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (callback != null) callback.last_insert_rowid(id);
            }
        }.execute();
    }

    public LiveData<List<DiaryEntity>> getAll() {
        return appDatabase.diaryDao().getAll();
    }

    // date is "yyyy-MM-dd"; the LiveData holds null while that day has no page.
    public LiveData<DiaryEntity> getByDate(String date) {
        return appDatabase.diaryDao().getByDate(date);
    }

    public void update(final DiaryEntity diaryEntity) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                appDatabase.diaryDao().update(diaryEntity);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Update reports the entity's own id, since the DAO's update returns nothing.
                if (callback != null) callback.last_insert_rowid(diaryEntity.getId());
            }
        }.execute();
    }

    public void setBinder(MyCallback callback) {
        this.callback = callback;
    }

    public void deleteTask(final DiaryEntity diaryEntity) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                appDatabase.diaryDao().delete(diaryEntity);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // A delete also reports the id of the entity it was given.
                if (callback != null) callback.last_insert_rowid(diaryEntity.getId());
            }
        }.execute();
    }
}
