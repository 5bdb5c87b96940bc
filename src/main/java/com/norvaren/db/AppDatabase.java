package com.norvaren.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.norvaren.db.diary.DiaryDao;
import com.norvaren.db.diary.DiaryEntity;
import com.norvaren.db.memo.MemoDao;
import com.norvaren.db.memo.MemoEntity;
import com.norvaren.db.trans.TransDao;
import com.norvaren.db.trans.TransEntity;
import com.norvaren.db.user.UserDao;
import com.norvaren.db.user.UserEntity;
import com.norvaren.util.TimestampConverter;

/**
 * The app's single Room database, file "database-name". No annotation processor runs: the
 * annotations only document the schema, and AppDatabase_Impl (found by Room by name) creates it.
 * Main-thread queries stay disallowed: reads are LiveData and writes run in AsyncTask.
 */
@Database(entities = {TransEntity.class, UserEntity.class, MemoEntity.class, DiaryEntity.class}, version = 1, exportSchema = false)
@TypeConverters({TimestampConverter.class})
public abstract class AppDatabase extends RoomDatabase {
    private static volatile AppDatabase INSTANCE;

    public abstract UserDao userDao();

    public abstract TransDao transDao();

    public abstract MemoDao memoDao();

    public abstract DiaryDao diaryDao();

    /**
     * Process-wide instance. Built from the application context, so passing an Activity does not
     * keep it alive.
     */
    public static AppDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "database-name")
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
