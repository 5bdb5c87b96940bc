/*
 * Runs user-table writes and the mobile lookup as AsyncTasks on a background thread, and hands
 * each result to one shared MyCallback through last_insert_rowid on the main thread. Reads are
 * returned straight from Room as LiveData. The callback set by setBinder is read when a task
 * finishes, not when it starts, so binding a new callback before an earlier task completes
 * redirects that task's result. Callers therefore bind first and then start the call whose result
 * they want.
 */
package com.norvaren.db.user;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.norvaren.db.AppDatabase;
import com.norvaren.db.MyCallback;

import java.util.List;

public class UserRepository {
    private AppDatabase appDatabase;
    /**
     * This is the single receiver for all task results and is replaced by setBinder; when it is
     * null, insert, update and both deletes drop their result.
     */
    private MyCallback callback;

    public UserRepository(Context context) {
        appDatabase = AppDatabase.getInstance(context);
    }

    public void insert(UserEntity userEntity) {
        new AsyncTask<Void, Void, Void>() {
            /**
             * Holds this task's background result until onPostExecute passes it to the callback.
             */
            private int id;

            @Override
            protected Void doInBackground(Void... voids) {
                // Room's long row id is narrowed to int to fit the callback.
                id = (int) appDatabase.userDao().insertSingle(userEntity);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (callback != null)
                    callback.last_insert_rowid(id);
            }
        }.execute();
    }


    public void updateUser(UserEntity userEntity) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                appDatabase.userDao().updateUser(userEntity);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // An update yields no id, so the entity's own id is reported; the caller compares
                // it with the id it edited.
                if (callback != null) callback.last_insert_rowid(userEntity.getId());
            }
        }.execute();
    }

    public void deleteTask(int id) {
        LiveData<UserEntity> user = getUserById(id);
        if (user != null) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    // The row is matched by its primary key alone, so the id is all the delete needs.
                    appDatabase.userDao().deleteUser(new UserEntity(id, null, null, null));
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    if (callback != null) callback.last_insert_rowid(id);

                }
            }.execute();
        }
    }

    public void deleteTask(UserEntity userEntity) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // Rows in the trans table for this user's id are deleted before the user row
                // itself, both in this one background run.
                appDatabase.transDao().deleteAll(userEntity.getId());
                appDatabase.userDao().deleteUser(userEntity);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (callback != null) callback.last_insert_rowid(userEntity.getId());

            }
        }.execute();
    }

    public void isMobileExist(String mobile) {
        new AsyncTask<Void, Void, Void>() {
            private int id;

            @Override
            protected Void doInBackground(Void... voids) {
                // The id Room returns is reported as is, and the add screen treats a positive
                // value as a duplicate number.
                id = (int) appDatabase.userDao().isMobileExist(mobile);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                callback.last_insert_rowid(id);
            }
        }.execute();
    }

    public LiveData<UserEntity> getUserById(int id) {
        return appDatabase.userDao().getUserById(id);
    }

    // 2: oldest first, 3: name ascending, 4: name descending, otherwise newest first
    public LiveData<List<UserEntity>> getAll(int order) {
        if (order==2)
            return appDatabase.userDao().getAllAsc();
        else if (order==3)
            return appDatabase.userDao().getAllByNameAsc();
        else if (order==4)
            return appDatabase.userDao().getAllByNameDesc();
        else  return appDatabase.userDao().getAllDesc();

    }


    public void setBinder(MyCallback callback) {
        this.callback = callback;
    }

}
