/*
 * Moves UserEntity objects to and from user rows, with fname and lname stored in first_name and
 * last_name and status stored as 0 or 1. Writes bind through bindUser, and each runs in its own
 * transaction that commits only if the statement returns normally. The list and single-user reads
 * return LiveData that reruns the query when user changes and keeps its statement for reuse.
 * getAllByIds, findByName and isMobileExist run once on the calling thread and release their
 * statement. readUsers maps the rows for every query that returns entities.
 */
package com.norvaren.db.user;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation for the user table. UserEntity's fname and lname live in the columns
 * first_name and last_name (the ones TransDao_Impl joins on), so the queries of UserDao are run
 * here with those names. Every write runs in its own transaction.
 */
public final class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  /**
   * Second insertion adapter; it differs from the first only in its conflict rule, OR REPLACE
   * instead of OR ABORT.
   */
  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity_1;

  private final EntityDeletionOrUpdateAdapter<UserEntity> __deletionAdapterOfUserEntity;

  private final EntityDeletionOrUpdateAdapter<UserEntity> __updateAdapterOfUserEntity;

  public UserDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // Used by insertAll. nullif(?, 0) turns id 0 into NULL, so SQLite assigns the next rowid.
        return "INSERT OR ABORT INTO `user` (`id`,`first_name`,`last_name`,`mobile`,`status`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        bindUser(stmt, value);
      }
    };
    // Example: insertSingle with id 3 when row 3 exists deletes that row and inserts the new one
    // as row 3, returning 3.
    this.__insertionAdapterOfUserEntity_1 = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // Used by insertSingle. A row with the same id is replaced; id 0 becomes NULL, so SQLite
        // assigns the next rowid.
        return "INSERT OR REPLACE INTO `user` (`id`,`first_name`,`last_name`,`mobile`,`status`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        bindUser(stmt, value);
      }
    };
    // A missing id deletes nothing and raises no error.
    this.__deletionAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on id only; the other entity fields are ignored.
        return "DELETE FROM `user` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // OR ABORT: the update fails only if the new values break a constraint; an id not in the table
    // just changes nothing.
    this.__updateAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `user` SET `id` = ?,`first_name` = ?,`last_name` = ?,`mobile` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        bindUser(stmt, value);
        // The WHERE id, the same value as parameter 1.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  /** Binds id, first_name, last_name, mobile and status as parameters 1 to 5. */
  private static void bindUser(SupportSQLiteStatement stmt, UserEntity value) {
    stmt.bindLong(1, value.getId());
    bindText(stmt, 2, value.getFname());
    bindText(stmt, 3, value.getLname());
    bindText(stmt, 4, value.getMobile());
    // true is stored as 1 and false as 0; readUsers maps any nonzero value back to true.
    stmt.bindLong(5, value.isStatus() ? 1 : 0);
  }

  /**
   * Takes SupportSQLiteProgram so the same null handling serves both the write statements and the
   * RoomSQLiteQuery arguments of the reads.
   */
  private static void bindText(SupportSQLiteProgram stmt, int index, String text) {
    if (text == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, text);
    }
  }

  @Override
  public void insertAll(final UserEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go in within one transaction; if one id already exists, OR ABORT throws, the
      // commit is skipped and none of them is kept.
      __insertionAdapterOfUserEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertSingle(final UserEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfUserEntity_1.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUser(final UserEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUser(final UserEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Changed rows are not counted, so updating a deleted user does nothing and reports nothing.
      __updateAdapterOfUserEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<UserEntity> getUserById(final int id) {
    // Kept bound for the life of the LiveData, since the query reruns whenever user changes;
    // readUsers is told not to release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user WHERE id = ?", 1);
    _statement.bindLong(1, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"user"}, false, () -> {
      // null once the user no longer exists.
      final List<UserEntity> _result = readUsers(_statement, false);
      return _result.isEmpty() ? null : _result.get(0);
    });
  }

  /**
   * Newest clients first, by id.
   */
  @Override
  public LiveData<List<UserEntity>> getAllDesc() {
    return liveUsers("SELECT * FROM user ORDER BY id DESC");
  }

  @Override
  public LiveData<List<UserEntity>> getAllAsc() {
    return liveUsers("SELECT * FROM user ORDER BY id ASC");
  }

  @Override
  public LiveData<List<UserEntity>> getAllByNameAsc() {
    // SQLite's default BINARY collation makes this case-sensitive: every capital letter sorts
    // before every lowercase one, so "Zed" comes before "adam", and NULL names come first.
    return liveUsers("SELECT * FROM user ORDER BY first_name ASC");
  }

  @Override
  public LiveData<List<UserEntity>> getAllByNameDesc() {
    return liveUsers("SELECT * FROM user ORDER BY first_name DESC");
  }

  @Override
  public List<UserEntity> getAllByIds(final int[] userIds) {
    // Builds one placeholder per id: [4, 9] gives "IN (?,?)" with 4 bound to parameter 1 and 9 to
    // parameter 2; an empty array gives "IN ()", which SQLite accepts and which matches no row.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM user WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, userIds.length);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), userIds.length);
    int _argIndex = 1;
    for (int _item : userIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Runs at once on the calling thread, which AppDatabase's builder does not allow to be the
    // main thread.
    __db.assertNotSuspendingTransaction();
    return readUsers(_statement, true);
  }

  @Override
  public UserEntity findByName(final String first, final String last) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT * FROM user WHERE first_name LIKE ? AND last_name LIKE ? LIMIT 1", 2);
    bindText(_statement, 1, first);
    bindText(_statement, 2, last);
    __db.assertNotSuspendingTransaction();
    final List<UserEntity> _result = readUsers(_statement, true);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public long isMobileExist(final String mobile) {
    // Only the id column is read, at position 0; a null mobile binds NULL, and mobile = NULL is
    // never true, so the result is then 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM user WHERE mobile=?", 1);
    bindText(_statement, 1, mobile);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // 0 when no row has this number; ids start at 1.
      return _cursor.moveToFirst() ? _cursor.getLong(0) : 0;
    } finally {
      _cursor.close();
      // Released right after the cursor closes, since this statement is never reused.
      _statement.release();
    }
  }

  /** A list query that runs again whenever the user table changes. */
  private LiveData<List<UserEntity>> liveUsers(final String _sql) {
    // With no arguments to bind, the same statement serves every rerun of the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"user"}, false,
        () -> readUsers(_statement, false));
  }

  /** Runs the query and maps every row; a one-off query releases its statement afterwards. */
  private List<UserEntity> readUsers(final RoomSQLiteQuery _statement, final boolean release) {
    // Column indexes are looked up by name on each run, so the column order of SELECT * does not
    // matter.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFname = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLname = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // An empty result gives an empty list; getUserById and findByName turn that into null.
      final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserEntity _item = new UserEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setFname(_cursor.getString(_cursorIndexOfFname));
        _item.setLname(_cursor.getString(_cursorIndexOfLname));
        _item.setMobile(_cursor.getString(_cursorIndexOfMobile));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // LiveData queries pass false, as their statement must survive for the next rerun.
      if (release) {
        _statement.release();
      }
    }
  }
}
