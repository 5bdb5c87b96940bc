/*
 * Moves DiaryEntity objects to and from diary rows. The three write methods each open a
 * transaction on the shared RoomDatabase and run one adapter statement. They commit only when that
 * statement returns normally, so a thrown error rolls the write back. The two reads wrap a query
 * in a LiveData from the invalidation tracker, which runs it again off the main thread whenever a
 * committed write touches diary. Both directions pass created_at and edited_at through
 * TimestampConverter, which stores them as text.
 */
package com.norvaren.db.diary;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norvaren.util.TimestampConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation for the diary table. Every write runs in its own transaction; every read
 * is a LiveData that runs its query again whenever diary changes.
 */
public final class DiaryDao_Impl implements DiaryDao {
  /**
   * The AppDatabase instance whose transactions and invalidation tracker every method here uses.
   */
  private final RoomDatabase __db;

  /**
   * Each adapter keeps one prepared statement and reuses it for later calls of the same write.
   */
  private final EntityInsertionAdapter<DiaryEntity> __insertionAdapterOfDiaryEntity;

  private final EntityDeletionOrUpdateAdapter<DiaryEntity> __deletionAdapterOfDiaryEntity;

  private final EntityDeletionOrUpdateAdapter<DiaryEntity> __updateAdapterOfDiaryEntity;

  public DiaryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // OR ABORT: inserting an entity whose nonzero id already exists throws a constraint error,
    // which leaves insertSingle before the transaction is marked successful.
    this.__insertionAdapterOfDiaryEntity = new EntityInsertionAdapter<DiaryEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns id 0 into NULL, so SQLite assigns the next rowid.
        return "INSERT OR ABORT INTO `diary` (`id`,`title`,`content`,`created_at`,`edited_at`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiaryEntity value) {
        bindDiary(stmt, value);
      }
    };
    // An entity whose id is not in the table deletes nothing and raises no error.
    this.__deletionAdapterOfDiaryEntity = new EntityDeletionOrUpdateAdapter<DiaryEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on id only.
        return "DELETE FROM `diary` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiaryEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDiaryEntity = new EntityDeletionOrUpdateAdapter<DiaryEntity>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row with the entity's id; id is set to its own value, since
        // parameters 1 and 6 both bind getId().
        return "UPDATE OR ABORT `diary` SET `id` = ?,`title` = ?,`content` = ?,`created_at` = ?,`edited_at` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiaryEntity value) {
        bindDiary(stmt, value);
        // The WHERE id, the same value as parameter 1.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  /** Binds id, title, content, created_at and edited_at as parameters 1 to 5. */
  private static void bindDiary(SupportSQLiteStatement stmt, DiaryEntity value) {
    // id 0 marks a new page: the insert turns it into NULL, while update and delete look for a row
    // with id 0 and find none.
    stmt.bindLong(1, value.getId());
    if (value.getTitle() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getTitle());
    }
    if (value.getContent() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getContent());
    }
    // dateToTimestamp yields the text stored in created_at; a null result becomes NULL, and
    // getByDate's date(created_at) is then NULL and matches no day.
    final String _tmp = TimestampConverter.dateToTimestamp(value.getCreated_at());
    if (_tmp == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, _tmp);
    }
    final String _tmp_1 = TimestampConverter.dateToTimestamp(value.getEdited_at());
    if (_tmp_1 == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, _tmp_1);
    }
  }


  @Override
  public long insertSingle(final DiaryEntity diaryEntity) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the new row. AUTOINCREMENT makes it larger than any id ever used: if
      // pages 1 to 7 existed and 7 was deleted, the next page gets 8.
      final long _result = __insertionAdapterOfDiaryEntity.insertAndReturnId(diaryEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Without setTransactionSuccessful, endTransaction rolls the insert back.
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DiaryEntity diaryEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows is dropped, so updating an id that no longer exists does nothing
      // and reports nothing.
      __updateAdapterOfDiaryEntity.handle(diaryEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DiaryEntity diaryEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDiaryEntity.handle(diaryEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<DiaryEntity>> getAll() {
    final String _sql = "SELECT * FROM diary ORDER BY id desc";
    // The statement is acquired once and reused for every rerun of the LiveData; finalize below
    // releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The only observed table is diary; the query runs when the LiveData gets an active observer
    // and again after each change to diary.
    return __db.getInvalidationTracker().createLiveData(new String[]{"diary"}, false, new Callable<List<DiaryEntity>>() {
      @Override
      public List<DiaryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter; a missing
          // column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfEditedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "edited_at");
          // Sized to the row count; an empty table gives an empty list, not null.
          final List<DiaryEntity> _result = new ArrayList<DiaryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DiaryEntity _item;
            _item = new DiaryEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final Date _tmpCreated_at;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            _tmpCreated_at = TimestampConverter.fromTimestamp(_tmp);
            _item.setCreated_at(_tmpCreated_at);
            final Date _tmpEdited_at;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfEditedAt);
            _tmpEdited_at = TimestampConverter.fromTimestamp(_tmp_1);
            _item.setEdited_at(_tmpEdited_at);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the statement to Room's pool once the callable is garbage-collected, since the
        // LiveData may rerun it at any time before that.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<DiaryEntity> getByDate(final String date) {
    // date() drops the time of day, so any time stored on that day matches the "yyyy-MM-dd" key.
    final String _sql = "SELECT * FROM diary WHERE date(created_at) = ?";
    // One argument; a null date binds NULL, and date(created_at) = NULL is never true, so the
    // LiveData then holds null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"diary"}, false, new Callable<DiaryEntity>() {
      @Override
      public DiaryEntity call() throws Exception {
        // Runs on the tracker's background executor, not on the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfEditedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "edited_at");
          final DiaryEntity _result;
          // The first matching row, or null when the day has no page.
          if(_cursor.moveToFirst()) {
            // The query has no ORDER BY, so when two pages share a day, SQLite decides which one
            // comes first.
            _result = new DiaryEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _result.setTitle(_tmpTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _result.setContent(_tmpContent);
            final Date _tmpCreated_at;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            _tmpCreated_at = TimestampConverter.fromTimestamp(_tmp);
            _result.setCreated_at(_tmpCreated_at);
            final Date _tmpEdited_at;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfEditedAt);
            _tmpEdited_at = TimestampConverter.fromTimestamp(_tmp_1);
            _result.setEdited_at(_tmpEdited_at);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
