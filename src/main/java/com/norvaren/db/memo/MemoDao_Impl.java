/*
 * Implements the memo access methods on a RoomDatabase. The constructor builds one reusable
 * statement per write (insert, delete by id, update by id, delete all), and each write method runs
 * its statement inside its own transaction. getAll maps a cursor to entities inside a LiveData
 * that the invalidation tracker re-runs whenever the memo table changes. Dates pass through
 * TimestampConverter as text in both directions.
 */
package com.norvaren.db.memo;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norvaren.util.TimestampConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class MemoDao_Impl implements MemoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MemoEntity> __insertionAdapterOfMemoEntity;

  private final EntityDeletionOrUpdateAdapter<MemoEntity> __deletionAdapterOfMemoEntity;

  private final EntityDeletionOrUpdateAdapter<MemoEntity> __updateAdapterOfMemoEntity;

  /**
   * Compiled once and lent out through acquire and release, so repeated wipes reuse the same
   * statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MemoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMemoEntity = new EntityInsertionAdapter<MemoEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next rowid; any other id
        // is inserted as given, and if it already exists OR ABORT fails the statement.
        return "INSERT OR ABORT INTO `memo` (`id`,`title`,`memo`,`created_at`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MemoEntity value) {
        // Placeholders are 1-based and follow the column list id, title, memo, created_at; null
        // strings are bound as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getMemo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMemo());
        }
        // The Date becomes its stored text here; a null result leaves created_at NULL.
        final String _tmp = TimestampConverter.dateToTimestamp(value.getCreated_at());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
      }
    };
    this.__deletionAdapterOfMemoEntity = new EntityDeletionOrUpdateAdapter<MemoEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `memo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MemoEntity value) {
        // Only the id is bound, so the row is matched by id alone and the entity's other fields
        // play no part.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMemoEntity = new EntityDeletionOrUpdateAdapter<MemoEntity>(__db) {
      @Override
      public String createQuery() {
        // id appears both in SET and in WHERE, bound to the same value at positions 1 and 5, so
        // this statement never moves a row to another key.
        return "UPDATE OR ABORT `memo` SET `id` = ?,`title` = ?,`memo` = ?,`created_at` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MemoEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getMemo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMemo());
        }
        final String _tmp = TimestampConverter.dateToTimestamp(value.getCreated_at());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM memo";
        return _query;
      }
    };
  }

  @Override
  public long insertSingle(final MemoEntity mem) {
    // Each write checks it is not inside a suspending transaction before opening a blocking one;
    // delete, update and deleteAll repeat this pattern.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new rowid; with OR ABORT a duplicate id throws here, setTransactionSuccessful
      // is skipped and endTransaction rolls back.
      final long _result = __insertionAdapterOfMemoEntity.insertAndReturnId(mem);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MemoEntity memoEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of affected rows is dropped, so an entity whose id matches no row is deleted
      // without any signal.
      __deletionAdapterOfMemoEntity.handle(memoEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MemoEntity memoEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMemoEntity.handle(memoEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released only after it ends, in finally, so the
    // statement goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<MemoEntity>> getAll() {
    final String _sql = "SELECT * FROM memo ORDER BY id desc";
    // No arguments, hence 0 bind slots; this one statement serves every re-run of the Callable
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only the memo table, and false means call is not wrapped in a transaction; each
    // change to memo re-runs call and posts a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"memo"}, false, new Callable<List<MemoEntity>>() {
      @Override
      public List<MemoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions are looked up once per run and throw if the result lacks the column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          // Sized to the row count; an empty table gives an empty list rather than null.
          final List<MemoEntity> _result = new ArrayList<MemoEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MemoEntity _item;
            _item = new MemoEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpMemo;
            _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
            _item.setMemo(_tmpMemo);
            final Date _tmpCreated_at;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            // getString returns null for a NULL column, and that null is handed to fromTimestamp
            // as is.
            _tmpCreated_at = TimestampConverter.fromTimestamp(_tmp);
            _item.setCreated_at(_tmpCreated_at);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released when the Callable is garbage-collected, not after each run,
        // because every re-run needs it.
        _statement.release();
      }
    });
  }
}
