/*
 * Stores and reads rows of the `trans` table through Room and turns them into TransEntity objects
 * and credit/debit totals. The constructor builds four reusable write statements. Each write
 * method wraps its statement in a transaction on the shared RoomDatabase, marks it successful, and
 * ends it in a finally block, so an exception rolls the change back. Each read binds its arguments
 * once into a pooled RoomSQLiteQuery and hands a Callable to the database's invalidation tracker.
 * The tracker reruns the query and publishes a fresh result whenever a listed table changes. List
 * readers copy every column into a new TransEntity, converting created_at through
 * TimestampConverter; aggregate readers fill FineTotal, AmountTotal or the day-wise holders from
 * SUM columns.
 */
package com.norvaren.db.trans;

import android.database.Cursor;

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
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the TransDao contract on top of a single RoomDatabase passed in at construction. All
 * fields are final and set once in the constructor, so every call on one instance shares the same
 * prepared statements and the same database. Nothing else is stored between calls: the read
 * methods keep their state only inside the Callable each one returns.
 */
public final class TransDao_Impl implements TransDao {
  /**
   * Shared database handle used by every method. It opens and ends transactions for the writes,
   * runs the cursors for the reads, and supplies the invalidation tracker that drives the LiveData
   * results. Writes made through it on any path that touches `trans` or `user` are what cause the
   * observing queries below to rerun.
   */
  private final RoomDatabase __db;

  /**
   * Insert statement holder for whole TransEntity rows. Its SQL and its bind order must stay in
   * step: placeholder N in the column list is filled by the Nth bind call, so adding or reordering
   * a column means renumbering every later bind.
   */
  private final EntityInsertionAdapter<TransEntity> insertionAdapter;

  /**
   * Delete statement holder that removes one row matched by primary key. Only the entity's id is
   * read; every other property of the passed object is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<TransEntity> deletionAdapter;

  /**
   * Update statement holder that rewrites all nineteen columns of the row whose id matches. It
   * binds twenty arguments: the nineteen column values in insert order, then the id again for the
   * WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<TransEntity> updateAdapter;

  /**
   * Reusable statement that deletes every row for one user_id. It is acquired, bound and released
   * on each call to deleteAll(int), so the compiled SQL is shared while each call still binds its
   * own user id.
   */
  private final SharedSQLiteStatement deleteAllByUserStatement;

  /**
   * Reusable statement with no arguments that empties the whole `trans` table. deleteAll()
   * acquires and releases it around a single execution.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Builds the five write-statement holders against the given database. Each anonymous subclass
   * supplies the SQL through createQuery and, for the entity adapters, the per-entity bind logic;
   * no query is run here.
   */
  public TransDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<TransEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT fails the statement on a constraint conflict instead of replacing the
        // existing row, and the calling transaction then ends without being marked successful.
        // nullif(?, 0) turns a bound id of 0 into NULL before it reaches the id column; any other
        // id is inserted exactly as given. For example, id 0 is stored as NULL, while id 7 is
        // stored as 7.
        return "INSERT OR ABORT INTO `trans` (`id`,`name`,`uid`,`user_id`,`credit_amt`,`debit_amt`,`total_amount`,`message`,`created_at`,`credit_fine`,`debit_fine`,`gross_weight`,`tonch`,`total_gold`,`credit_fine_silver`,`debit_fine_silver`,`gross_weight_silver`,`tonch_silver`,`total_silver`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransEntity value) {
        // Id is bound as a long into slot 1, which nullif wraps. A new entity that still carries
        // id 0 therefore does not write the literal 0 into the key column.
        stmt.bindLong(1, value.getId());
        // String columns test for null first because binding a null through bindString throws on
        // Android's SQLite statements. A null name therefore becomes SQL NULL instead of an
        // exception; the same pattern is used for uid and message.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUid());
        }
        // user_id and both money amounts are bound as longs in slots 4 to 6. The read paths below
        // read these same columns back with getInt, so values are expected to fit in an int.
        stmt.bindLong(4, value.getUser_id());
        stmt.bindLong(5, value.getCredit_amt());
        stmt.bindLong(6, value.getDebit_amt());
        // total_amount is bound as a double here but read back with getFloat by every query in
        // this class. A value that needs double precision comes back rounded to float precision.
        stmt.bindDouble(7, value.getTotal_amount());
        if (value.getMessage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMessage());
        }
        final String _tmp;
        // created_at goes through TimestampConverter.dateToTimestamp and is stored as whatever
        // string that returns. A null string is bound as SQL NULL in slot 9. The fromTimestamp
        // call on the read side must accept the same string form, or stored dates will not read
        // back.
        _tmp = TimestampConverter.dateToTimestamp(value.getCreated_at());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        // The gold getters write to column names that lack the gold suffix: credit_fine_gold goes
        // to credit_fine, debit_fine_gold to debit_fine, gross_weight_gold to gross_weight, and
        // tonch_gold to tonch. The SUM queries below use these bare column names.
        stmt.bindDouble(10, value.getCredit_fine_gold());
        stmt.bindDouble(11, value.getDebit_fine_gold());
        stmt.bindDouble(12, value.getGross_weight_gold());
        stmt.bindDouble(13, value.getTonch_gold());
        stmt.bindDouble(14, value.getTotal_gold());
        // Slots 15 to 19 hold the silver figures, and their column names match the property names.
        // The debit and credit filters further down test only the gold fine columns, not these.
        stmt.bindDouble(15, value.getCredit_fine_silver());
        stmt.bindDouble(16, value.getDebit_fine_silver());
        stmt.bindDouble(17, value.getGross_weight_silver());
        stmt.bindDouble(18, value.getTonch_silver());
        stmt.bindDouble(19, value.getTotal_silver());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<TransEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletes by primary key only. An entity whose id matches no row deletes nothing and
        // raises no error.
        return "DELETE FROM `trans` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransEntity value) {
        // Only slot 1 is bound. Passing a partially filled entity is enough, as long as its id is
        // right.
        stmt.bindLong(1, value.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<TransEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT rewrites every column, including id, of the row matched by the trailing
        // WHERE id. A conflict on a constraint aborts the statement, so the surrounding
        // transaction rolls back instead of committing a partial change.
        return "UPDATE OR ABORT `trans` SET `id` = ?,`name` = ?,`uid` = ?,`user_id` = ?,`credit_amt` = ?,`debit_amt` = ?,`total_amount` = ?,`message` = ?,`created_at` = ?,`credit_fine` = ?,`debit_fine` = ?,`gross_weight` = ?,`tonch` = ?,`total_gold` = ?,`credit_fine_silver` = ?,`debit_fine_silver` = ?,`gross_weight_silver` = ?,`tonch_silver` = ?,`total_silver` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransEntity value) {
        // Slot 1 sets id to the entity's own id, and slot 20 binds the same value for the WHERE
        // clause. The key is therefore rewritten to itself; changing an entity's id and then
        // calling update would miss the stored row.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUid());
        }
        // Slots 4 to 19 mirror the insert binding one for one. A column added to one adapter must
        // be added at the same position in the other to keep both statements consistent.
        stmt.bindLong(4, value.getUser_id());
        stmt.bindLong(5, value.getCredit_amt());
        stmt.bindLong(6, value.getDebit_amt());
        stmt.bindDouble(7, value.getTotal_amount());
        if (value.getMessage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMessage());
        }
        final String _tmp;
        _tmp = TimestampConverter.dateToTimestamp(value.getCreated_at());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        stmt.bindDouble(10, value.getCredit_fine_gold());
        stmt.bindDouble(11, value.getDebit_fine_gold());
        stmt.bindDouble(12, value.getGross_weight_gold());
        stmt.bindDouble(13, value.getTonch_gold());
        stmt.bindDouble(14, value.getTotal_gold());
        stmt.bindDouble(15, value.getCredit_fine_silver());
        stmt.bindDouble(16, value.getDebit_fine_silver());
        stmt.bindDouble(17, value.getGross_weight_silver());
        stmt.bindDouble(18, value.getTonch_silver());
        stmt.bindDouble(19, value.getTotal_silver());
        // Slot 20 fills the WHERE placeholder, which comes after the nineteen SET placeholders in
        // the SQL text. If no row has this id, the update changes nothing and reports no error.
        stmt.bindLong(20, value.getId());
      }
    };
    this.deleteAllByUserStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes all rows whose user_id equals the single bound argument. A user id with no rows
        // is a no-op.
        final String _query = "DELETE FROM trans WHERE user_id =?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the whole table; there is no WHERE clause to bind.
        final String _query = "DELETE FROM trans";
        return _query;
      }
    };
  }

  /**
   * Inserts one entity and returns the row id that SQLite reports for the new row. When the
   * entity's id was 0, nullif stores NULL there, and the returned id is the only place the caller
   * learns the assigned key.
   */
  @Override
  public long insertSingle(TransEntity trans) {
    // Fails fast when called from inside a suspending Room transaction on another path. The
    // blocking begin/end pair below must not be mixed with that kind of transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId acquires the shared insert statement, binds the entity through the
      // adapter's bind method, runs it, and releases the statement.
      long _result = insertionAdapter.insertAndReturnId(trans);
      // Success is marked only after the insert returns. If insertAndReturnId throws, for example
      // on an ABORT conflict, control jumps to finally without this mark, and endTransaction rolls
      // the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction runs in finally so the transaction is always closed. It commits only if
      // setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose id equals the entity's id, inside its own transaction. The number of
   * deleted rows that handle returns is dropped, so callers cannot tell whether a row existed.
   */
  @Override
  public void delete(TransEntity trans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id through the deletion adapter and executes the DELETE once.
      deletionAdapter.handle(trans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row with every field of the given entity, matched by its id, inside one
   * transaction. A failed UPDATE OR ABORT leaves the row as it was because success is never
   * marked.
   */
  @Override
  public void update(TransEntity trans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is not returned. An entity whose id is absent from the
      // table updates silently to nothing.
      updateAdapter.handle(trans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every transaction belonging to one user in one transaction. This overload and the
   * no-argument deleteAll share a name but use different statements.
   */
  @Override
  public void deleteAll(int userId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction begins. It is handed back
    // only in the finally block, so no other caller can rebind it while this delete is running.
    final SupportSQLiteStatement _stmt = deleteAllByUserStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but that count is discarded. Zero
      // matching rows is not treated as an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement goes back for reuse only once the
      // delete is committed or rolled back.
      deleteAllByUserStatement.release(_stmt);
    }
  }

  /**
   * Empties the entire `trans` table in one transaction. Every LiveData below that observes
   * `trans` will rerun and publish its new, empty or zero result.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // No argument is bound, so the acquired statement is executed as is.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  /**
   * Returns a live list of one user's rows, newest calendar day first. The user id is bound once
   * when the method is called; to watch another user, call the method again and observe the new
   * LiveData.
   */
  @Override
  public LiveData<List<TransEntity>> getAllTransOfUser(int user_id) {
    // date(created_at) reduces each timestamp to its calendar day before sorting. Two rows on the
    // same day therefore tie, and SQLite keeps no defined order between them.
    final String _sql = "SELECT * FROM trans WHERE user_id = ? ORDER BY date(created_at) desc";
    // Takes a query object from Room's pool, sized for one argument; the finalize override below
    // hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, user_id);
    // The tracker reruns the Callable whenever the `trans` table is invalidated while the LiveData
    // is observed. Only `trans` is listed because this query reads no other table. The false
    // argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"trans"}, false, new Callable<List<TransEntity>>() {
      @Override
      public List<TransEntity> call() throws Exception {
        // Runs the bound statement against the shared database with no cancellation signal, and
        // gets the cursor back directly.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once per run and reused for every row.
          // getColumnIndexOrThrow throws if a column is missing, so renaming a column in the table
          // without updating these lookups fails the whole query instead of silently filling
          // zeros.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfCreditAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_amt");
          final int _cursorIndexOfDebitAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "debit_amt");
          final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_amount");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfCreditFineGold = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_fine");
          final int _cursorIndexOfDebitFineGold = CursorUtil.getColumnIndexOrThrow(_cursor, "debit_fine");
          final int _cursorIndexOfGrossWeightGold = CursorUtil.getColumnIndexOrThrow(_cursor, "gross_weight");
          final int _cursorIndexOfTonchGold = CursorUtil.getColumnIndexOrThrow(_cursor, "tonch");
          final int _cursorIndexOfTotalGold = CursorUtil.getColumnIndexOrThrow(_cursor, "total_gold");
          final int _cursorIndexOfCreditFineSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_fine_silver");
          final int _cursorIndexOfDebitFineSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "debit_fine_silver");
          final int _cursorIndexOfGrossWeightSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "gross_weight_silver");
          final int _cursorIndexOfTonchSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "tonch_silver");
          final int _cursorIndexOfTotalSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "total_silver");
          // The list is presized to the cursor's row count. An empty result gives an empty list,
          // not null.
          final List<TransEntity> _result = new ArrayList<TransEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TransEntity _item;
            _item = new TransEntity();
            final int _tmpId;
            // Id is read with getInt even though it was bound as a long on insert and update.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            // Here name comes straight from the trans.name column, because this query does not
            // join `user`.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final int _tmpUser_id;
            _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
            _item.setUser_id(_tmpUser_id);
            final int _tmpCredit_amt;
            _tmpCredit_amt = _cursor.getInt(_cursorIndexOfCreditAmt);
            _item.setCredit_amt(_tmpCredit_amt);
            final int _tmpDebit_amt;
            _tmpDebit_amt = _cursor.getInt(_cursorIndexOfDebitAmt);
            _item.setDebit_amt(_tmpDebit_amt);
            final float _tmpTotal_amount;
            // Monetary and weight figures are all read with getFloat. A double stored on insert
            // comes back at float precision.
            _tmpTotal_amount = _cursor.getFloat(_cursorIndexOfTotalAmount);
            _item.setTotal_amount(_tmpTotal_amount);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            _item.setMessage(_tmpMessage);
            final java.util.Date _tmpCreated_at;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            // The stored created_at string is turned back into a Date by
            // TimestampConverter.fromTimestamp, the inverse of the conversion used when binding.
            _tmpCreated_at = TimestampConverter.fromTimestamp(_tmp);
            _item.setCreated_at(_tmpCreated_at);
            final float _tmpCredit_fine_gold;
            // Column credit_fine fills the gold-named setter, matching the mapping used on insert.
            // The same pairing holds for debit_fine, gross_weight and tonch below.
            _tmpCredit_fine_gold = _cursor.getFloat(_cursorIndexOfCreditFineGold);
            _item.setCredit_fine_gold(_tmpCredit_fine_gold);
            final float _tmpDebit_fine_gold;
            _tmpDebit_fine_gold = _cursor.getFloat(_cursorIndexOfDebitFineGold);
            _item.setDebit_fine_gold(_tmpDebit_fine_gold);
            final float _tmpGross_weight_gold;
            _tmpGross_weight_gold = _cursor.getFloat(_cursorIndexOfGrossWeightGold);
            _item.setGross_weight_gold(_tmpGross_weight_gold);
            final float _tmpTonch_gold;
            _tmpTonch_gold = _cursor.getFloat(_cursorIndexOfTonchGold);
            _item.setTonch_gold(_tmpTonch_gold);
            final float _tmpTotal_gold;
            _tmpTotal_gold = _cursor.getFloat(_cursorIndexOfTotalGold);
            _item.setTotal_gold(_tmpTotal_gold);
            final float _tmpCredit_fine_silver;
            _tmpCredit_fine_silver = _cursor.getFloat(_cursorIndexOfCreditFineSilver);
            _item.setCredit_fine_silver(_tmpCredit_fine_silver);
            final float _tmpDebit_fine_silver;
            _tmpDebit_fine_silver = _cursor.getFloat(_cursorIndexOfDebitFineSilver);
            _item.setDebit_fine_silver(_tmpDebit_fine_silver);
            final float _tmpGross_weight_silver;
            _tmpGross_weight_silver = _cursor.getFloat(_cursorIndexOfGrossWeightSilver);
            _item.setGross_weight_silver(_tmpGross_weight_silver);
            final float _tmpTonch_silver;
            _tmpTonch_silver = _cursor.getFloat(_cursorIndexOfTonchSilver);
            _item.setTonch_silver(_tmpTonch_silver);
            final float _tmpTotal_silver;
            _tmpTotal_silver = _cursor.getFloat(_cursorIndexOfTotalSilver);
            _item.setTotal_silver(_tmpTotal_silver);
            // Each cursor row becomes a fresh TransEntity. No object is reused between runs, so a
            // list that was published earlier is never mutated by a later rerun.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so a mapping exception does not leak it. The pooled
          // query itself stays bound and is reused by the next rerun.
          _cursor.close();
        }
      }

      // Returns the pooled query only when the Callable is garbage-collected. The statement must
      // stay bound for as long as the LiveData can still rerun it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns every transaction for all users, newest day first, with name replaced by the owning
   * user's full name from the `user` table.
   */
  @Override
  public LiveData<List<TransEntity>> getAllTransaction() {
    // The LEFT JOIN keeps trans rows with no matching user. For such rows, and for users whose
    // first or last name is NULL, the concatenation yields NULL because SQLite's || returns NULL
    // when any operand is NULL. A user with first name A and last name B gives the string "A B",
    // joined by one space.
    final String _sql = "SELECT t.*, (u.first_name||' '||u.last_name) as name  FROM trans AS t LEFT JOIN user AS u ON u.id = t.user_id ORDER BY date(t.created_at) desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both `trans` and `user` are tracked, so renaming a user also republishes this list, not only
    // changes to the transactions.
    return __db.getInvalidationTracker().createLiveData(new String[]{"trans","user"}, false, new Callable<List<TransEntity>>() {
      @Override
      public List<TransEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The result set carries two columns labelled name: the one from t.* and the
          // concatenated alias.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfCreditAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_amt");
          final int _cursorIndexOfDebitAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "debit_amt");
          final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_amount");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfCreditFineGold = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_fine");
          final int _cursorIndexOfDebitFineGold = CursorUtil.getColumnIndexOrThrow(_cursor, "debit_fine");
          final int _cursorIndexOfGrossWeightGold = CursorUtil.getColumnIndexOrThrow(_cursor, "gross_weight");
          final int _cursorIndexOfTonchGold = CursorUtil.getColumnIndexOrThrow(_cursor, "tonch");
          final int _cursorIndexOfTotalGold = CursorUtil.getColumnIndexOrThrow(_cursor, "total_gold");
          final int _cursorIndexOfCreditFineSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_fine_silver");
          final int _cursorIndexOfDebitFineSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "debit_fine_silver");
          final int _cursorIndexOfGrossWeightSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "gross_weight_silver");
          final int _cursorIndexOfTonchSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "tonch_silver");
          final int _cursorIndexOfTotalSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "total_silver");
          // Both name lookups pass the same label, so they resolve to the same cursor index. The
          // later setName stores the same string that the first setName already set.
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<TransEntity> _result = new ArrayList<TransEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TransEntity _item;
            _item = new TransEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            // The first name read, which is later overwritten by the full-name read at the end of
            // the row.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final int _tmpUser_id;
            _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
            _item.setUser_id(_tmpUser_id);
            final int _tmpCredit_amt;
            _tmpCredit_amt = _cursor.getInt(_cursorIndexOfCreditAmt);
            _item.setCredit_amt(_tmpCredit_amt);
            final int _tmpDebit_amt;
            _tmpDebit_amt = _cursor.getInt(_cursorIndexOfDebitAmt);
            _item.setDebit_amt(_tmpDebit_amt);
            final float _tmpTotal_amount;
            _tmpTotal_amount = _cursor.getFloat(_cursorIndexOfTotalAmount);
            _item.setTotal_amount(_tmpTotal_amount);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            _item.setMessage(_tmpMessage);
            final java.util.Date _tmpCreated_at;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            _tmpCreated_at = TimestampConverter.fromTimestamp(_tmp);
            _item.setCreated_at(_tmpCreated_at);
            final float _tmpCredit_fine_gold;
            _tmpCredit_fine_gold = _cursor.getFloat(_cursorIndexOfCreditFineGold);
            _item.setCredit_fine_gold(_tmpCredit_fine_gold);
            final float _tmpDebit_fine_gold;
            _tmpDebit_fine_gold = _cursor.getFloat(_cursorIndexOfDebitFineGold);
            _item.setDebit_fine_gold(_tmpDebit_fine_gold);
            final float _tmpGross_weight_gold;
            _tmpGross_weight_gold = _cursor.getFloat(_cursorIndexOfGrossWeightGold);
            _item.setGross_weight_gold(_tmpGross_weight_gold);
            final float _tmpTonch_gold;
            _tmpTonch_gold = _cursor.getFloat(_cursorIndexOfTonchGold);
            _item.setTonch_gold(_tmpTonch_gold);
            final float _tmpTotal_gold;
            _tmpTotal_gold = _cursor.getFloat(_cursorIndexOfTotalGold);
            _item.setTotal_gold(_tmpTotal_gold);
            final float _tmpCredit_fine_silver;
            _tmpCredit_fine_silver = _cursor.getFloat(_cursorIndexOfCreditFineSilver);
            _item.setCredit_fine_silver(_tmpCredit_fine_silver);
            final float _tmpDebit_fine_silver;
            _tmpDebit_fine_silver = _cursor.getFloat(_cursorIndexOfDebitFineSilver);
            _item.setDebit_fine_silver(_tmpDebit_fine_silver);
            final float _tmpGross_weight_silver;
            _tmpGross_weight_silver = _cursor.getFloat(_cursorIndexOfGrossWeightSilver);
            _item.setGross_weight_silver(_tmpGross_weight_silver);
            final float _tmpTonch_silver;
            _tmpTonch_silver = _cursor.getFloat(_cursorIndexOfTonchSilver);
            _item.setTonch_silver(_tmpTonch_silver);
            final float _tmpTotal_silver;
            _tmpTotal_silver = _cursor.getFloat(_cursorIndexOfTotalSilver);
            _item.setTotal_silver(_tmpTotal_silver);
            final String _tmpFullName;
            // Final write to name for this row; whatever string the shared name index yields is
            // what the entity keeps.
            _tmpFullName = _cursor.getString(_cursorIndexOfName_1);
            _item.setName(_tmpFullName);
            _result.add(_item);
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

  /**
   * Returns rows with a nonzero money debit or gold fine debit, joined with owner names, newest id
   * first.
   */
  @Override
  public LiveData<List<TransEntity>> getAllDebit() {
    // The filter tests only debit_amt and the gold debit_fine column. A row whose only nonzero
    // debit is debit_fine_silver is not listed. Ordering uses t.id desc rather than the date, so
    // rows appear in reverse key order. For example, rows with ids 3, 9 and 5 come out as 9, 5, 3.
    final String _sql = "SELECT t.*, (u.first_name||' '||u.last_name) as name  FROM trans AS t LEFT JOIN user AS u ON u.id = t.user_id WHERE t.debit_amt != 0 OR t.debit_fine != 0 ORDER BY t.id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // `user` is tracked alongside `trans` because the joined full name can change without any
    // change to the trans rows.
    return __db.getInvalidationTracker().createLiveData(new String[]{"trans","user"}, false, new Callable<List<TransEntity>>() {
      @Override
      public List<TransEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfCreditAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_amt");
          final int _cursorIndexOfDebitAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "debit_amt");
          final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_amount");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfCreditFineGold = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_fine");
          final int _cursorIndexOfDebitFineGold = CursorUtil.getColumnIndexOrThrow(_cursor, "debit_fine");
          final int _cursorIndexOfGrossWeightGold = CursorUtil.getColumnIndexOrThrow(_cursor, "gross_weight");
          final int _cursorIndexOfTonchGold = CursorUtil.getColumnIndexOrThrow(_cursor, "tonch");
          final int _cursorIndexOfTotalGold = CursorUtil.getColumnIndexOrThrow(_cursor, "total_gold");
          final int _cursorIndexOfCreditFineSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_fine_silver");
          final int _cursorIndexOfDebitFineSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "debit_fine_silver");
          final int _cursorIndexOfGrossWeightSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "gross_weight_silver");
          final int _cursorIndexOfTonchSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "tonch_silver");
          final int _cursorIndexOfTotalSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "total_silver");
          // Same shared-label lookup as the first name index, so the two setName calls on each row
          // store the same value.
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<TransEntity> _result = new ArrayList<TransEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TransEntity _item;
            _item = new TransEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final int _tmpUser_id;
            _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
            _item.setUser_id(_tmpUser_id);
            final int _tmpCredit_amt;
            _tmpCredit_amt = _cursor.getInt(_cursorIndexOfCreditAmt);
            _item.setCredit_amt(_tmpCredit_amt);
            final int _tmpDebit_amt;
            _tmpDebit_amt = _cursor.getInt(_cursorIndexOfDebitAmt);
            _item.setDebit_amt(_tmpDebit_amt);
            final float _tmpTotal_amount;
            _tmpTotal_amount = _cursor.getFloat(_cursorIndexOfTotalAmount);
            _item.setTotal_amount(_tmpTotal_amount);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            _item.setMessage(_tmpMessage);
            final java.util.Date _tmpCreated_at;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            _tmpCreated_at = TimestampConverter.fromTimestamp(_tmp);
            _item.setCreated_at(_tmpCreated_at);
            final float _tmpCredit_fine_gold;
            _tmpCredit_fine_gold = _cursor.getFloat(_cursorIndexOfCreditFineGold);
            _item.setCredit_fine_gold(_tmpCredit_fine_gold);
            final float _tmpDebit_fine_gold;
            _tmpDebit_fine_gold = _cursor.getFloat(_cursorIndexOfDebitFineGold);
            _item.setDebit_fine_gold(_tmpDebit_fine_gold);
            final float _tmpGross_weight_gold;
            _tmpGross_weight_gold = _cursor.getFloat(_cursorIndexOfGrossWeightGold);
            _item.setGross_weight_gold(_tmpGross_weight_gold);
            final float _tmpTonch_gold;
            _tmpTonch_gold = _cursor.getFloat(_cursorIndexOfTonchGold);
            _item.setTonch_gold(_tmpTonch_gold);
            final float _tmpTotal_gold;
            _tmpTotal_gold = _cursor.getFloat(_cursorIndexOfTotalGold);
            _item.setTotal_gold(_tmpTotal_gold);
            final float _tmpCredit_fine_silver;
            _tmpCredit_fine_silver = _cursor.getFloat(_cursorIndexOfCreditFineSilver);
            _item.setCredit_fine_silver(_tmpCredit_fine_silver);
            final float _tmpDebit_fine_silver;
            _tmpDebit_fine_silver = _cursor.getFloat(_cursorIndexOfDebitFineSilver);
            _item.setDebit_fine_silver(_tmpDebit_fine_silver);
            final float _tmpGross_weight_silver;
            _tmpGross_weight_silver = _cursor.getFloat(_cursorIndexOfGrossWeightSilver);
            _item.setGross_weight_silver(_tmpGross_weight_silver);
            final float _tmpTonch_silver;
            _tmpTonch_silver = _cursor.getFloat(_cursorIndexOfTonchSilver);
            _item.setTonch_silver(_tmpTonch_silver);
            final float _tmpTotal_silver;
            _tmpTotal_silver = _cursor.getFloat(_cursorIndexOfTotalSilver);
            _item.setTotal_silver(_tmpTotal_silver);
            final String _tmpFullName;
            _tmpFullName = _cursor.getString(_cursorIndexOfName_1);
            // The joined full name is the last value written to name. A transaction with no
            // matching user ends up with a null name here.
            _item.setName(_tmpFullName);
            _result.add(_item);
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

  /**
   * Returns rows with a nonzero money credit or gold fine credit, joined with owner names, newest
   * id first; this is the mirror image of getAllDebit.
   */
  @Override
  public LiveData<List<TransEntity>> getAllCredit() {
    // A row counts as credit when credit_amt or credit_fine is nonzero; credit_fine_silver is not
    // tested. A row with both a credit and a debit appears in both this list and the debit list.
    final String _sql = "SELECT t.*, (u.first_name||' '||u.last_name) as name  FROM trans AS t LEFT JOIN user AS u ON u.id = t.user_id WHERE t.credit_amt != 0 OR t.credit_fine != 0 ORDER BY t.id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"trans","user"}, false, new Callable<List<TransEntity>>() {
      @Override
      public List<TransEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfCreditAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_amt");
          final int _cursorIndexOfDebitAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "debit_amt");
          final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_amount");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfCreditFineGold = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_fine");
          final int _cursorIndexOfDebitFineGold = CursorUtil.getColumnIndexOrThrow(_cursor, "debit_fine");
          final int _cursorIndexOfGrossWeightGold = CursorUtil.getColumnIndexOrThrow(_cursor, "gross_weight");
          final int _cursorIndexOfTonchGold = CursorUtil.getColumnIndexOrThrow(_cursor, "tonch");
          final int _cursorIndexOfTotalGold = CursorUtil.getColumnIndexOrThrow(_cursor, "total_gold");
          final int _cursorIndexOfCreditFineSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_fine_silver");
          final int _cursorIndexOfDebitFineSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "debit_fine_silver");
          final int _cursorIndexOfGrossWeightSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "gross_weight_silver");
          final int _cursorIndexOfTonchSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "tonch_silver");
          final int _cursorIndexOfTotalSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "total_silver");
          // As in the other joined readers, this second lookup of the name label returns the same
          // index as the first.
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<TransEntity> _result = new ArrayList<TransEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TransEntity _item;
            _item = new TransEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final int _tmpUser_id;
            _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
            _item.setUser_id(_tmpUser_id);
            final int _tmpCredit_amt;
            _tmpCredit_amt = _cursor.getInt(_cursorIndexOfCreditAmt);
            _item.setCredit_amt(_tmpCredit_amt);
            final int _tmpDebit_amt;
            _tmpDebit_amt = _cursor.getInt(_cursorIndexOfDebitAmt);
            _item.setDebit_amt(_tmpDebit_amt);
            final float _tmpTotal_amount;
            _tmpTotal_amount = _cursor.getFloat(_cursorIndexOfTotalAmount);
            _item.setTotal_amount(_tmpTotal_amount);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            _item.setMessage(_tmpMessage);
            final java.util.Date _tmpCreated_at;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            _tmpCreated_at = TimestampConverter.fromTimestamp(_tmp);
            _item.setCreated_at(_tmpCreated_at);
            final float _tmpCredit_fine_gold;
            _tmpCredit_fine_gold = _cursor.getFloat(_cursorIndexOfCreditFineGold);
            _item.setCredit_fine_gold(_tmpCredit_fine_gold);
            final float _tmpDebit_fine_gold;
            _tmpDebit_fine_gold = _cursor.getFloat(_cursorIndexOfDebitFineGold);
            _item.setDebit_fine_gold(_tmpDebit_fine_gold);
            final float _tmpGross_weight_gold;
            _tmpGross_weight_gold = _cursor.getFloat(_cursorIndexOfGrossWeightGold);
            _item.setGross_weight_gold(_tmpGross_weight_gold);
            final float _tmpTonch_gold;
            _tmpTonch_gold = _cursor.getFloat(_cursorIndexOfTonchGold);
            _item.setTonch_gold(_tmpTonch_gold);
            final float _tmpTotal_gold;
            _tmpTotal_gold = _cursor.getFloat(_cursorIndexOfTotalGold);
            _item.setTotal_gold(_tmpTotal_gold);
            final float _tmpCredit_fine_silver;
            _tmpCredit_fine_silver = _cursor.getFloat(_cursorIndexOfCreditFineSilver);
            _item.setCredit_fine_silver(_tmpCredit_fine_silver);
            final float _tmpDebit_fine_silver;
            _tmpDebit_fine_silver = _cursor.getFloat(_cursorIndexOfDebitFineSilver);
            _item.setDebit_fine_silver(_tmpDebit_fine_silver);
            final float _tmpGross_weight_silver;
            _tmpGross_weight_silver = _cursor.getFloat(_cursorIndexOfGrossWeightSilver);
            _item.setGross_weight_silver(_tmpGross_weight_silver);
            final float _tmpTonch_silver;
            _tmpTonch_silver = _cursor.getFloat(_cursorIndexOfTonchSilver);
            _item.setTonch_silver(_tmpTonch_silver);
            final float _tmpTotal_silver;
            _tmpTotal_silver = _cursor.getFloat(_cursorIndexOfTotalSilver);
            _item.setTotal_silver(_tmpTotal_silver);
            final String _tmpFullName;
            _tmpFullName = _cursor.getString(_cursorIndexOfName_1);
            // Name ends as the concatenated user name taken from the join.
            _item.setName(_tmpFullName);
            _result.add(_item);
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

  /**
   * Returns live sums of gold and silver fines and money credits and debits over every row whose
   * created_at lies between since and till, across all users.
   */
  @Override
  public LiveData<FineTotal> getTotal(String since, String till) {
    // BETWEEN is inclusive at both ends, and each bound is compared directly with the stored
    // created_at value, so since and till must use the same string form that TimestampConverter
    // writes. With no GROUP BY, SQLite still returns exactly one row even when nothing matches,
    // and each SUM in that row is NULL.
    final String _sql = "SELECT SUM(credit_fine) as credit_fine, SUM(debit_fine) as debit_fine, SUM(credit_fine_silver) as credit_fine_silver, SUM(debit_fine_silver) as debit_fine_silver, SUM(credit_amt) as credit_amt, SUM(debit_amt) as debit_amt FROM trans WHERE created_at BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null bound is passed as SQL NULL. Any comparison with NULL is never true, so no row
    // matches and the sums come back NULL.
    if (since == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, since);
    }
    _argIndex = 2;
    if (till == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, till);
    }
    // Only `trans` is tracked because the aggregate reads no other table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"trans"}, false, new Callable<FineTotal>() {
      @Override
      public FineTotal call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCreditFinegold = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_fine");
          final int _cursorIndexOfDebitFinegold = CursorUtil.getColumnIndexOrThrow(_cursor, "debit_fine");
          final int _cursorIndexOfCreditFineSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_fine_silver");
          final int _cursorIndexOfDebitFineSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "debit_fine_silver");
          final int _cursorIndexOfCreditAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_amt");
          final int _cursorIndexOfDebitAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "debit_amt");
          final FineTotal _result;
          // moveToFirst lands on the single aggregate row. A new FineTotal is built on every
          // rerun.
          if(_cursor.moveToFirst()) {
            _result = new FineTotal();
            final float _tmpCredit_fine_gold;
            // The gold sums are read with getFloat into the bare-named FineTotal setters, and the
            // money sums with getInt. NULL sums from an empty range are read through these same
            // getters without a separate null check.
            _tmpCredit_fine_gold = _cursor.getFloat(_cursorIndexOfCreditFinegold);
            _result.setCredit_fine(_tmpCredit_fine_gold);
            final float _tmpDebit_fine_gold;
            _tmpDebit_fine_gold = _cursor.getFloat(_cursorIndexOfDebitFinegold);
            _result.setDebit_fine(_tmpDebit_fine_gold);
            final float _tmpCredit_fine_silver;
            _tmpCredit_fine_silver = _cursor.getFloat(_cursorIndexOfCreditFineSilver);
            _result.setCredit_fine_silver(_tmpCredit_fine_silver);
            final float _tmpDebit_fine_silver;
            _tmpDebit_fine_silver = _cursor.getFloat(_cursorIndexOfDebitFineSilver);
            _result.setDebit_fine_silver(_tmpDebit_fine_silver);
            final int _tmpCredit_amt;
            _tmpCredit_amt = _cursor.getInt(_cursorIndexOfCreditAmt);
            _result.setCredit_amt(_tmpCredit_amt);
            final int _tmpDebit_amt;
            _tmpDebit_amt = _cursor.getInt(_cursorIndexOfDebitAmt);
            _result.setDebit_amt(_tmpDebit_amt);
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

  /**
   * Same sums as getTotal(since, till), restricted to one user's rows. Placeholders are bound in
   * SQL order: user id first, then since and till.
   */
  @Override
  public LiveData<FineTotal> getTotal(String since, String till, int user_id) {
    // The user filter and the inclusive date range are combined with AND. A user with no rows in
    // the range still yields the single aggregate row, with NULL sums.
    final String _sql = "SELECT SUM(credit_fine) as credit_fine, SUM(debit_fine) as debit_fine, SUM(credit_fine_silver) as credit_fine_silver, SUM(debit_fine_silver) as debit_fine_silver, SUM(credit_amt) as credit_amt, SUM(debit_amt) as debit_amt FROM trans WHERE user_id = ? AND created_at BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Slot 1 is the user id, matching the first ? in the SQL. Swapping this order with the date
    // bounds would compare user_id against a date string.
    _statement.bindLong(_argIndex, user_id);
    _argIndex = 2;
    if (since == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, since);
    }
    _argIndex = 3;
    if (till == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, till);
    }
    // Only `trans` is watched, so this LiveData does not rerun when the `user` table changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"trans"}, false, new Callable<FineTotal>() {
      @Override
      public FineTotal call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCreditFinegold = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_fine");
          final int _cursorIndexOfDebitFinegold = CursorUtil.getColumnIndexOrThrow(_cursor, "debit_fine");
          final int _cursorIndexOfCreditFineSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_fine_silver");
          final int _cursorIndexOfDebitFineSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "debit_fine_silver");
          final int _cursorIndexOfCreditAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_amt");
          final int _cursorIndexOfDebitAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "debit_amt");
          final FineTotal _result;
          // One aggregate row is expected; its six columns are copied in the same order as in the
          // unfiltered overload.
          if(_cursor.moveToFirst()) {
            _result = new FineTotal();
            final float _tmpCredit_fine_gold;
            _tmpCredit_fine_gold = _cursor.getFloat(_cursorIndexOfCreditFinegold);
            _result.setCredit_fine(_tmpCredit_fine_gold);
            final float _tmpDebit_fine_gold;
            _tmpDebit_fine_gold = _cursor.getFloat(_cursorIndexOfDebitFinegold);
            _result.setDebit_fine(_tmpDebit_fine_gold);
            final float _tmpCredit_fine_silver;
            _tmpCredit_fine_silver = _cursor.getFloat(_cursorIndexOfCreditFineSilver);
            _result.setCredit_fine_silver(_tmpCredit_fine_silver);
            final float _tmpDebit_fine_silver;
            _tmpDebit_fine_silver = _cursor.getFloat(_cursorIndexOfDebitFineSilver);
            _result.setDebit_fine_silver(_tmpDebit_fine_silver);
            final int _tmpCredit_amt;
            _tmpCredit_amt = _cursor.getInt(_cursorIndexOfCreditAmt);
            _result.setCredit_amt(_tmpCredit_amt);
            final int _tmpDebit_amt;
            _tmpDebit_amt = _cursor.getInt(_cursorIndexOfDebitAmt);
            _result.setDebit_amt(_tmpDebit_amt);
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

  /**
   * Returns a live pair of money sums, credit and debit, across every row for one user, with no
   * date limit.
   */
  @Override
  public LiveData<AmountTotal> getTotalByUserId(int user_id) {
    // Only the two money columns are summed. A user with no rows still gets one result row whose
    // sums are NULL.
    final String _sql = "SELECT SUM(credit_amt) as credit_amt, SUM(debit_amt)as debit_amt FROM trans WHERE user_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, user_id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"trans"}, false, new Callable<AmountTotal>() {
      @Override
      public AmountTotal call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCreditAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_amt");
          final int _cursorIndexOfDebitAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "debit_amt");
          final AmountTotal _result;
          // The single aggregate row fills a new AmountTotal on each rerun, so earlier published
          // objects are left unchanged.
          if(_cursor.moveToFirst()) {
            _result = new AmountTotal();
            final int _tmpCredit_amt;
            _tmpCredit_amt = _cursor.getInt(_cursorIndexOfCreditAmt);
            _result.setCredit_amt(_tmpCredit_amt);
            final int _tmpDebit_amt;
            _tmpDebit_amt = _cursor.getInt(_cursorIndexOfDebitAmt);
            _result.setDebit_amt(_tmpDebit_amt);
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

  /**
   * Returns all six sums for one user over the user's whole history. It is the same shape as
   * getTotal with a user id, but without the date range.
   */
  @Override
  public LiveData<FineTotal> getTotalFineByUserId(int user_id) {
    // Without a date condition, every row with this user_id contributes to the sums. Two rows with
    // credit_fine 1.5 and 2.0, for example, give a credit_fine of 3.5.
    final String _sql = "SELECT SUM(credit_fine) as credit_fine, SUM(debit_fine) as debit_fine, SUM(credit_fine_silver) as credit_fine_silver, SUM(debit_fine_silver) as debit_fine_silver, SUM(credit_amt) as credit_amt, SUM(debit_amt)as debit_amt FROM trans WHERE user_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, user_id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"trans"}, false, new Callable<FineTotal>() {
      @Override
      public FineTotal call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCreditFinegold = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_fine");
          final int _cursorIndexOfDebitFinegold = CursorUtil.getColumnIndexOrThrow(_cursor, "debit_fine");
          final int _cursorIndexOfCreditFineSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_fine_silver");
          final int _cursorIndexOfDebitFineSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "debit_fine_silver");
          final int _cursorIndexOfCreditAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_amt");
          final int _cursorIndexOfDebitAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "debit_amt");
          final FineTotal _result;
          // The single row from the aggregate is copied field by field into a fresh FineTotal.
          if(_cursor.moveToFirst()) {
            _result = new FineTotal();
            final float _tmpCredit_fine_gold;
            _tmpCredit_fine_gold = _cursor.getFloat(_cursorIndexOfCreditFinegold);
            _result.setCredit_fine(_tmpCredit_fine_gold);
            final float _tmpDebit_fine_gold;
            _tmpDebit_fine_gold = _cursor.getFloat(_cursorIndexOfDebitFinegold);
            _result.setDebit_fine(_tmpDebit_fine_gold);
            final float _tmpCredit_fine_silver;
            _tmpCredit_fine_silver = _cursor.getFloat(_cursorIndexOfCreditFineSilver);
            _result.setCredit_fine_silver(_tmpCredit_fine_silver);
            final float _tmpDebit_fine_silver;
            _tmpDebit_fine_silver = _cursor.getFloat(_cursorIndexOfDebitFineSilver);
            _result.setDebit_fine_silver(_tmpDebit_fine_silver);
            final int _tmpCredit_amt;
            _tmpCredit_amt = _cursor.getInt(_cursorIndexOfCreditAmt);
            _result.setCredit_amt(_tmpCredit_amt);
            final int _tmpDebit_amt;
            _tmpDebit_amt = _cursor.getInt(_cursorIndexOfDebitAmt);
            _result.setDebit_amt(_tmpDebit_amt);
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

  /**
   * Returns all users' rows between since and till, oldest day first, with the joined owner name;
   * this is the ascending counterpart of getStatementDesc.
   */
  @Override
  public LiveData<List<TransEntity>> getStatement(String since, String till) {
    // The range test uses the stored created_at string, inclusive at both ends, while ordering
    // uses date(t.created_at). Rows on the same day therefore have no fixed order among
    // themselves. The unqualified created_at in WHERE resolves to trans, because `user` is only
    // used for the name columns.
    final String _sql = "SELECT t.*, (u.first_name||' '||u.last_name) as name  FROM trans AS t LEFT JOIN user AS u ON u.id = t.user_id WHERE created_at BETWEEN ? AND ? ORDER BY date(t.created_at) asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Null since or till binds NULL, which makes the range test fail for every row, so the list is
    // empty.
    if (since == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, since);
    }
    _argIndex = 2;
    if (till == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, till);
    }
    // Tracks both tables because the result includes user names from the join.
    return __db.getInvalidationTracker().createLiveData(new String[]{"trans","user"}, false, new Callable<List<TransEntity>>() {
      @Override
      public List<TransEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfCreditAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_amt");
          final int _cursorIndexOfDebitAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "debit_amt");
          final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_amount");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfCreditFineGold = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_fine");
          final int _cursorIndexOfDebitFineGold = CursorUtil.getColumnIndexOrThrow(_cursor, "debit_fine");
          final int _cursorIndexOfGrossWeightGold = CursorUtil.getColumnIndexOrThrow(_cursor, "gross_weight");
          final int _cursorIndexOfTonchGold = CursorUtil.getColumnIndexOrThrow(_cursor, "tonch");
          final int _cursorIndexOfTotalGold = CursorUtil.getColumnIndexOrThrow(_cursor, "total_gold");
          final int _cursorIndexOfCreditFineSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_fine_silver");
          final int _cursorIndexOfDebitFineSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "debit_fine_silver");
          final int _cursorIndexOfGrossWeightSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "gross_weight_silver");
          final int _cursorIndexOfTonchSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "tonch_silver");
          final int _cursorIndexOfTotalSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "total_silver");
          // This second name index again points at the same labelled column as the first.
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<TransEntity> _result = new ArrayList<TransEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TransEntity _item;
            _item = new TransEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final int _tmpUser_id;
            _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
            _item.setUser_id(_tmpUser_id);
            final int _tmpCredit_amt;
            _tmpCredit_amt = _cursor.getInt(_cursorIndexOfCreditAmt);
            _item.setCredit_amt(_tmpCredit_amt);
            final int _tmpDebit_amt;
            _tmpDebit_amt = _cursor.getInt(_cursorIndexOfDebitAmt);
            _item.setDebit_amt(_tmpDebit_amt);
            final float _tmpTotal_amount;
            _tmpTotal_amount = _cursor.getFloat(_cursorIndexOfTotalAmount);
            _item.setTotal_amount(_tmpTotal_amount);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            _item.setMessage(_tmpMessage);
            final java.util.Date _tmpCreated_at;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            _tmpCreated_at = TimestampConverter.fromTimestamp(_tmp);
            _item.setCreated_at(_tmpCreated_at);
            final float _tmpCredit_fine_gold;
            _tmpCredit_fine_gold = _cursor.getFloat(_cursorIndexOfCreditFineGold);
            _item.setCredit_fine_gold(_tmpCredit_fine_gold);
            final float _tmpDebit_fine_gold;
            _tmpDebit_fine_gold = _cursor.getFloat(_cursorIndexOfDebitFineGold);
            _item.setDebit_fine_gold(_tmpDebit_fine_gold);
            final float _tmpGross_weight_gold;
            _tmpGross_weight_gold = _cursor.getFloat(_cursorIndexOfGrossWeightGold);
            _item.setGross_weight_gold(_tmpGross_weight_gold);
            final float _tmpTonch_gold;
            _tmpTonch_gold = _cursor.getFloat(_cursorIndexOfTonchGold);
            _item.setTonch_gold(_tmpTonch_gold);
            final float _tmpTotal_gold;
            _tmpTotal_gold = _cursor.getFloat(_cursorIndexOfTotalGold);
            _item.setTotal_gold(_tmpTotal_gold);
            final float _tmpCredit_fine_silver;
            _tmpCredit_fine_silver = _cursor.getFloat(_cursorIndexOfCreditFineSilver);
            _item.setCredit_fine_silver(_tmpCredit_fine_silver);
            final float _tmpDebit_fine_silver;
            _tmpDebit_fine_silver = _cursor.getFloat(_cursorIndexOfDebitFineSilver);
            _item.setDebit_fine_silver(_tmpDebit_fine_silver);
            final float _tmpGross_weight_silver;
            _tmpGross_weight_silver = _cursor.getFloat(_cursorIndexOfGrossWeightSilver);
            _item.setGross_weight_silver(_tmpGross_weight_silver);
            final float _tmpTonch_silver;
            _tmpTonch_silver = _cursor.getFloat(_cursorIndexOfTonchSilver);
            _item.setTonch_silver(_tmpTonch_silver);
            final float _tmpTotal_silver;
            _tmpTotal_silver = _cursor.getFloat(_cursorIndexOfTotalSilver);
            _item.setTotal_silver(_tmpTotal_silver);
            final String _tmpFullName;
            _tmpFullName = _cursor.getString(_cursorIndexOfName_1);
            // The joined full name replaces the trans.name value read earlier in the row.
            _item.setName(_tmpFullName);
            _result.add(_item);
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

  /**
   * Same rows and joined name as getStatement, but newest first, ordered by the full created_at
   * value rather than by calendar day.
   */
  @Override
  public LiveData<List<TransEntity>> getStatementDesc(String since, String till) {
    // Sorting on the raw created_at string orders rows within a day as well as across days, but
    // only as far as text order of the stored format allows. Unlike the date() ordering elsewhere,
    // two rows on the same day are separated here unless their strings are identical.
    final String _sql = "SELECT t.*, (u.first_name||' '||u.last_name) as name  FROM trans AS t LEFT JOIN user AS u ON u.id = t.user_id WHERE created_at BETWEEN ? AND ? ORDER BY created_at desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (since == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, since);
    }
    _argIndex = 2;
    if (till == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, till);
    }
    // Reruns on changes to `trans` or `user`, since both feed the rows.
    return __db.getInvalidationTracker().createLiveData(new String[]{"trans","user"}, false, new Callable<List<TransEntity>>() {
      @Override
      public List<TransEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfCreditAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_amt");
          final int _cursorIndexOfDebitAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "debit_amt");
          final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_amount");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfCreditFineGold = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_fine");
          final int _cursorIndexOfDebitFineGold = CursorUtil.getColumnIndexOrThrow(_cursor, "debit_fine");
          final int _cursorIndexOfGrossWeightGold = CursorUtil.getColumnIndexOrThrow(_cursor, "gross_weight");
          final int _cursorIndexOfTonchGold = CursorUtil.getColumnIndexOrThrow(_cursor, "tonch");
          final int _cursorIndexOfTotalGold = CursorUtil.getColumnIndexOrThrow(_cursor, "total_gold");
          final int _cursorIndexOfCreditFineSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_fine_silver");
          final int _cursorIndexOfDebitFineSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "debit_fine_silver");
          final int _cursorIndexOfGrossWeightSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "gross_weight_silver");
          final int _cursorIndexOfTonchSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "tonch_silver");
          final int _cursorIndexOfTotalSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "total_silver");
          // Same shared `name` label: two lookups for one label feed two setName calls.
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<TransEntity> _result = new ArrayList<TransEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TransEntity _item;
            _item = new TransEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final int _tmpUser_id;
            _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
            _item.setUser_id(_tmpUser_id);
            final int _tmpCredit_amt;
            _tmpCredit_amt = _cursor.getInt(_cursorIndexOfCreditAmt);
            _item.setCredit_amt(_tmpCredit_amt);
            final int _tmpDebit_amt;
            _tmpDebit_amt = _cursor.getInt(_cursorIndexOfDebitAmt);
            _item.setDebit_amt(_tmpDebit_amt);
            final float _tmpTotal_amount;
            _tmpTotal_amount = _cursor.getFloat(_cursorIndexOfTotalAmount);
            _item.setTotal_amount(_tmpTotal_amount);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            _item.setMessage(_tmpMessage);
            final java.util.Date _tmpCreated_at;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            _tmpCreated_at = TimestampConverter.fromTimestamp(_tmp);
            _item.setCreated_at(_tmpCreated_at);
            final float _tmpCredit_fine_gold;
            _tmpCredit_fine_gold = _cursor.getFloat(_cursorIndexOfCreditFineGold);
            _item.setCredit_fine_gold(_tmpCredit_fine_gold);
            final float _tmpDebit_fine_gold;
            _tmpDebit_fine_gold = _cursor.getFloat(_cursorIndexOfDebitFineGold);
            _item.setDebit_fine_gold(_tmpDebit_fine_gold);
            final float _tmpGross_weight_gold;
            _tmpGross_weight_gold = _cursor.getFloat(_cursorIndexOfGrossWeightGold);
            _item.setGross_weight_gold(_tmpGross_weight_gold);
            final float _tmpTonch_gold;
            _tmpTonch_gold = _cursor.getFloat(_cursorIndexOfTonchGold);
            _item.setTonch_gold(_tmpTonch_gold);
            final float _tmpTotal_gold;
            _tmpTotal_gold = _cursor.getFloat(_cursorIndexOfTotalGold);
            _item.setTotal_gold(_tmpTotal_gold);
            final float _tmpCredit_fine_silver;
            _tmpCredit_fine_silver = _cursor.getFloat(_cursorIndexOfCreditFineSilver);
            _item.setCredit_fine_silver(_tmpCredit_fine_silver);
            final float _tmpDebit_fine_silver;
            _tmpDebit_fine_silver = _cursor.getFloat(_cursorIndexOfDebitFineSilver);
            _item.setDebit_fine_silver(_tmpDebit_fine_silver);
            final float _tmpGross_weight_silver;
            _tmpGross_weight_silver = _cursor.getFloat(_cursorIndexOfGrossWeightSilver);
            _item.setGross_weight_silver(_tmpGross_weight_silver);
            final float _tmpTonch_silver;
            _tmpTonch_silver = _cursor.getFloat(_cursorIndexOfTonchSilver);
            _item.setTonch_silver(_tmpTonch_silver);
            final float _tmpTotal_silver;
            _tmpTotal_silver = _cursor.getFloat(_cursorIndexOfTotalSilver);
            _item.setTotal_silver(_tmpTotal_silver);
            final String _tmpFullName;
            _tmpFullName = _cursor.getString(_cursorIndexOfName_1);
            // The full name from the join is the last value written to name for this row.
            _item.setName(_tmpFullName);
            _result.add(_item);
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

  /**
   * Returns one user's rows in the inclusive date range, newest first by the raw created_at value,
   * with name taken from the trans row itself.
   */
  @Override
  public LiveData<List<TransEntity>> getStatementDesc(String since, String till, int user_id) {
    // No join is made, so name here is trans.name, not the user's full name. Placeholders are the
    // user id first, then since and till.
    final String _sql = "SELECT * FROM trans WHERE user_id = ? AND created_at BETWEEN ? AND ? ORDER BY created_at desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The user id goes into slot 1, followed by the date bounds in slots 2 and 3, matching the
    // order of the placeholders in the SQL.
    _statement.bindLong(_argIndex, user_id);
    _argIndex = 2;
    if (since == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, since);
    }
    _argIndex = 3;
    if (till == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, till);
    }
    // Only `trans` is tracked; changing a user's name does not rerun this query, because no user
    // data is read.
    return __db.getInvalidationTracker().createLiveData(new String[]{"trans"}, false, new Callable<List<TransEntity>>() {
      @Override
      public List<TransEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfCreditAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_amt");
          final int _cursorIndexOfDebitAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "debit_amt");
          final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_amount");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfCreditFineGold = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_fine");
          final int _cursorIndexOfDebitFineGold = CursorUtil.getColumnIndexOrThrow(_cursor, "debit_fine");
          final int _cursorIndexOfGrossWeightGold = CursorUtil.getColumnIndexOrThrow(_cursor, "gross_weight");
          final int _cursorIndexOfTonchGold = CursorUtil.getColumnIndexOrThrow(_cursor, "tonch");
          final int _cursorIndexOfTotalGold = CursorUtil.getColumnIndexOrThrow(_cursor, "total_gold");
          final int _cursorIndexOfCreditFineSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_fine_silver");
          final int _cursorIndexOfDebitFineSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "debit_fine_silver");
          final int _cursorIndexOfGrossWeightSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "gross_weight_silver");
          final int _cursorIndexOfTonchSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "tonch_silver");
          final int _cursorIndexOfTotalSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "total_silver");
          final List<TransEntity> _result = new ArrayList<TransEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TransEntity _item;
            _item = new TransEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            // This is the only name write in this reader, so the entity keeps the value stored on
            // the trans row.
            _item.setName(_tmpName);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final int _tmpUser_id;
            _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
            _item.setUser_id(_tmpUser_id);
            final int _tmpCredit_amt;
            _tmpCredit_amt = _cursor.getInt(_cursorIndexOfCreditAmt);
            _item.setCredit_amt(_tmpCredit_amt);
            final int _tmpDebit_amt;
            _tmpDebit_amt = _cursor.getInt(_cursorIndexOfDebitAmt);
            _item.setDebit_amt(_tmpDebit_amt);
            final float _tmpTotal_amount;
            _tmpTotal_amount = _cursor.getFloat(_cursorIndexOfTotalAmount);
            _item.setTotal_amount(_tmpTotal_amount);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            _item.setMessage(_tmpMessage);
            final java.util.Date _tmpCreated_at;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            _tmpCreated_at = TimestampConverter.fromTimestamp(_tmp);
            _item.setCreated_at(_tmpCreated_at);
            final float _tmpCredit_fine_gold;
            _tmpCredit_fine_gold = _cursor.getFloat(_cursorIndexOfCreditFineGold);
            _item.setCredit_fine_gold(_tmpCredit_fine_gold);
            final float _tmpDebit_fine_gold;
            _tmpDebit_fine_gold = _cursor.getFloat(_cursorIndexOfDebitFineGold);
            _item.setDebit_fine_gold(_tmpDebit_fine_gold);
            final float _tmpGross_weight_gold;
            _tmpGross_weight_gold = _cursor.getFloat(_cursorIndexOfGrossWeightGold);
            _item.setGross_weight_gold(_tmpGross_weight_gold);
            final float _tmpTonch_gold;
            _tmpTonch_gold = _cursor.getFloat(_cursorIndexOfTonchGold);
            _item.setTonch_gold(_tmpTonch_gold);
            final float _tmpTotal_gold;
            _tmpTotal_gold = _cursor.getFloat(_cursorIndexOfTotalGold);
            _item.setTotal_gold(_tmpTotal_gold);
            final float _tmpCredit_fine_silver;
            _tmpCredit_fine_silver = _cursor.getFloat(_cursorIndexOfCreditFineSilver);
            _item.setCredit_fine_silver(_tmpCredit_fine_silver);
            final float _tmpDebit_fine_silver;
            _tmpDebit_fine_silver = _cursor.getFloat(_cursorIndexOfDebitFineSilver);
            _item.setDebit_fine_silver(_tmpDebit_fine_silver);
            final float _tmpGross_weight_silver;
            _tmpGross_weight_silver = _cursor.getFloat(_cursorIndexOfGrossWeightSilver);
            _item.setGross_weight_silver(_tmpGross_weight_silver);
            final float _tmpTonch_silver;
            _tmpTonch_silver = _cursor.getFloat(_cursorIndexOfTonchSilver);
            _item.setTonch_silver(_tmpTonch_silver);
            final float _tmpTotal_silver;
            _tmpTotal_silver = _cursor.getFloat(_cursorIndexOfTotalSilver);
            _item.setTotal_silver(_tmpTotal_silver);
            _result.add(_item);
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

  /**
   * Returns one user's rows in the inclusive date range, oldest calendar day first, with name
   * taken from the trans row.
   */
  @Override
  public LiveData<List<TransEntity>> getStatementOfClient(String since, String till, int user_id) {
    // t.* is the only select list, so there is no joined name. Ordering by date(t.created_at)
    // groups rows by day, and rows within a day keep no defined order.
    final String _sql = "SELECT t.*FROM trans AS t WHERE user_id = ? AND created_at BETWEEN ? AND ? ORDER BY date(t.created_at) asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Bind order follows the SQL: user id, then since, then till. A null bound makes the range
    // match nothing.
    _statement.bindLong(_argIndex, user_id);
    _argIndex = 2;
    if (since == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, since);
    }
    _argIndex = 3;
    if (till == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, till);
    }
    // Tracks only `trans`, which is the only table the query reads.
    return __db.getInvalidationTracker().createLiveData(new String[]{"trans"}, false, new Callable<List<TransEntity>>() {
      @Override
      public List<TransEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfCreditAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_amt");
          final int _cursorIndexOfDebitAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "debit_amt");
          final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_amount");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfCreditFineGold = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_fine");
          final int _cursorIndexOfDebitFineGold = CursorUtil.getColumnIndexOrThrow(_cursor, "debit_fine");
          final int _cursorIndexOfGrossWeightGold = CursorUtil.getColumnIndexOrThrow(_cursor, "gross_weight");
          final int _cursorIndexOfTonchGold = CursorUtil.getColumnIndexOrThrow(_cursor, "tonch");
          final int _cursorIndexOfTotalGold = CursorUtil.getColumnIndexOrThrow(_cursor, "total_gold");
          final int _cursorIndexOfCreditFineSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_fine_silver");
          final int _cursorIndexOfDebitFineSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "debit_fine_silver");
          final int _cursorIndexOfGrossWeightSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "gross_weight_silver");
          final int _cursorIndexOfTonchSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "tonch_silver");
          final int _cursorIndexOfTotalSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "total_silver");
          final List<TransEntity> _result = new ArrayList<TransEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TransEntity _item;
            _item = new TransEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            // Name comes from trans.name because this query reads no other table.
            _item.setName(_tmpName);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final int _tmpUser_id;
            _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
            _item.setUser_id(_tmpUser_id);
            final int _tmpCredit_amt;
            _tmpCredit_amt = _cursor.getInt(_cursorIndexOfCreditAmt);
            _item.setCredit_amt(_tmpCredit_amt);
            final int _tmpDebit_amt;
            _tmpDebit_amt = _cursor.getInt(_cursorIndexOfDebitAmt);
            _item.setDebit_amt(_tmpDebit_amt);
            final float _tmpTotal_amount;
            _tmpTotal_amount = _cursor.getFloat(_cursorIndexOfTotalAmount);
            _item.setTotal_amount(_tmpTotal_amount);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            _item.setMessage(_tmpMessage);
            final java.util.Date _tmpCreated_at;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            _tmpCreated_at = TimestampConverter.fromTimestamp(_tmp);
            _item.setCreated_at(_tmpCreated_at);
            final float _tmpCredit_fine_gold;
            _tmpCredit_fine_gold = _cursor.getFloat(_cursorIndexOfCreditFineGold);
            _item.setCredit_fine_gold(_tmpCredit_fine_gold);
            final float _tmpDebit_fine_gold;
            _tmpDebit_fine_gold = _cursor.getFloat(_cursorIndexOfDebitFineGold);
            _item.setDebit_fine_gold(_tmpDebit_fine_gold);
            final float _tmpGross_weight_gold;
            _tmpGross_weight_gold = _cursor.getFloat(_cursorIndexOfGrossWeightGold);
            _item.setGross_weight_gold(_tmpGross_weight_gold);
            final float _tmpTonch_gold;
            _tmpTonch_gold = _cursor.getFloat(_cursorIndexOfTonchGold);
            _item.setTonch_gold(_tmpTonch_gold);
            final float _tmpTotal_gold;
            _tmpTotal_gold = _cursor.getFloat(_cursorIndexOfTotalGold);
            _item.setTotal_gold(_tmpTotal_gold);
            final float _tmpCredit_fine_silver;
            _tmpCredit_fine_silver = _cursor.getFloat(_cursorIndexOfCreditFineSilver);
            _item.setCredit_fine_silver(_tmpCredit_fine_silver);
            final float _tmpDebit_fine_silver;
            _tmpDebit_fine_silver = _cursor.getFloat(_cursorIndexOfDebitFineSilver);
            _item.setDebit_fine_silver(_tmpDebit_fine_silver);
            final float _tmpGross_weight_silver;
            _tmpGross_weight_silver = _cursor.getFloat(_cursorIndexOfGrossWeightSilver);
            _item.setGross_weight_silver(_tmpGross_weight_silver);
            final float _tmpTonch_silver;
            _tmpTonch_silver = _cursor.getFloat(_cursorIndexOfTonchSilver);
            _item.setTonch_silver(_tmpTonch_silver);
            final float _tmpTotal_silver;
            _tmpTotal_silver = _cursor.getFloat(_cursorIndexOfTotalSilver);
            _item.setTotal_silver(_tmpTotal_silver);
            _result.add(_item);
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

  /**
   * Returns one net money figure per calendar day for all users, newest group first, each labelled
   * with a formatted date string.
   */
  @Override
  public LiveData<List<AmountTotalDaywise>> getTotalDayWise() {
    // Each row first contributes credit_amt minus debit_amt, and those nets are summed per day. A
    // day with a 500 credit row and a 200 debit row gives 300. Grouping is on a year-month-day
    // string, so rows on the same calendar day share a group. ORDER BY created_at in an aggregate
    // query sorts each group by the created_at value SQLite takes from one of that group's rows.
    final String _sql = "SELECT strftime('%d/%m/%Y', created_at) as groupDate, SUM(credit_amt - debit_amt) as total_amount FROM trans GROUP BY strftime('%Y.%m%d', created_at) ORDER BY created_at desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"trans"}, false, new Callable<List<AmountTotalDaywise>>() {
      @Override
      public List<AmountTotalDaywise> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // groupDate is the strftime output in day/month/year form. It is NULL if SQLite cannot
          // parse the stored created_at.
          final int _cursorIndexOfGroupDate = CursorUtil.getColumnIndexOrThrow(_cursor, "groupDate");
          final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_amount");
          final List<AmountTotalDaywise> _result = new ArrayList<AmountTotalDaywise>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AmountTotalDaywise _item;
            _item = new AmountTotalDaywise();
            // These fields are assigned directly rather than through setters. total_amount holds
            // the day's net, read at float precision.
            _item.groupDate = _cursor.getString(_cursorIndexOfGroupDate);
            _item.total_amount = _cursor.getFloat(_cursorIndexOfTotalAmount);
            _result.add(_item);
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

  /**
   * Same per-day net money figure as the unfiltered overload, limited to one user's rows.
   */
  @Override
  public LiveData<List<AmountTotalDaywise>> getTotalDayWise(int user_id) {
    // The WHERE filter is applied before grouping, so only this user's rows form each day's sum. A
    // user with no rows gives an empty list.
    final String _sql = "SELECT strftime('%d/%m/%Y', created_at) as groupDate, SUM(credit_amt - debit_amt) as total_amount FROM trans WHERE user_id =? GROUP BY strftime('%Y.%m%d', created_at) ORDER BY created_at desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is the user id. Like the other readers, it is fixed for the life of
    // the returned LiveData.
    _statement.bindLong(_argIndex, user_id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"trans"}, false, new Callable<List<AmountTotalDaywise>>() {
      @Override
      public List<AmountTotalDaywise> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupDate = CursorUtil.getColumnIndexOrThrow(_cursor, "groupDate");
          final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_amount");
          final List<AmountTotalDaywise> _result = new ArrayList<AmountTotalDaywise>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AmountTotalDaywise _item;
            _item = new AmountTotalDaywise();
            // Each group row becomes one AmountTotalDaywise holding the day label and that user's
            // net amount for the day.
            _item.groupDate = _cursor.getString(_cursorIndexOfGroupDate);
            _item.total_amount = _cursor.getFloat(_cursorIndexOfTotalAmount);
            _result.add(_item);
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

  /**
   * Returns per-day nets for money, gold fine and silver fine across all users, newest group
   * first.
   */
  @Override
  public LiveData<List<FineTotalDaywise>> getTotalDayWise1() {
    // Three nets are computed per row and summed per day: money credit minus debit, credit_fine
    // minus debit_fine for gold, and the silver counterparts. A day with gold credits of 2.0 and a
    // gold debit of 0.5 yields total_gold 1.5. The grouping key and ordering match
    // getTotalDayWise.
    final String _sql = "SELECT strftime('%d/%m/%Y', created_at) as groupDate, SUM(credit_amt - debit_amt) as total_amount, SUM(credit_fine - debit_fine) as total_gold, SUM(credit_fine_silver - debit_fine_silver) as total_silver FROM trans GROUP BY strftime('%Y.%m%d', created_at) ORDER BY created_at desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"trans"}, false, new Callable<List<FineTotalDaywise>>() {
      @Override
      public List<FineTotalDaywise> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All four labels must be present in the result set, or the lookup throws. total_gold
          // and total_silver are aliases of the sums, not the stored per-row total columns.
          final int _cursorIndexOfGroupDate = CursorUtil.getColumnIndexOrThrow(_cursor, "groupDate");
          final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_amount");
          final int _cursorIndexOfTotalGold = CursorUtil.getColumnIndexOrThrow(_cursor, "total_gold");
          final int _cursorIndexOfTotalSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "total_silver");
          final List<FineTotalDaywise> _result = new ArrayList<FineTotalDaywise>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FineTotalDaywise _item;
            _item = new FineTotalDaywise();
            _item.groupDate = _cursor.getString(_cursorIndexOfGroupDate);
            _item.total_amount = _cursor.getFloat(_cursorIndexOfTotalAmount);
            // The gold and silver nets go through setters, while the day label and money net are
            // assigned as fields directly.
            final float _tmpTotal_gold;
            _tmpTotal_gold = _cursor.getFloat(_cursorIndexOfTotalGold);
            _item.setTotal_gold(_tmpTotal_gold);
            final float _tmpTotal_silver;
            _tmpTotal_silver = _cursor.getFloat(_cursorIndexOfTotalSilver);
            _item.setTotal_silver(_tmpTotal_silver);
            _result.add(_item);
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

  /**
   * Per-day money, gold and silver nets for one user only, newest group first.
   */
  @Override
  public LiveData<List<FineTotalDaywise>> getTotalDayWise1(int user_id) {
    // Rows are filtered by user_id before they are grouped by day, so each group sums only this
    // user's nets.
    final String _sql = "SELECT strftime('%d/%m/%Y', created_at) as groupDate, SUM(credit_amt - debit_amt) as total_amount, SUM(credit_fine - debit_fine) as total_gold, SUM(credit_fine_silver - debit_fine_silver) as total_silver FROM trans WHERE user_id =? GROUP BY strftime('%Y.%m%d', created_at) ORDER BY created_at desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, user_id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"trans"}, false, new Callable<List<FineTotalDaywise>>() {
      @Override
      public List<FineTotalDaywise> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupDate = CursorUtil.getColumnIndexOrThrow(_cursor, "groupDate");
          final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_amount");
          final int _cursorIndexOfTotalGold = CursorUtil.getColumnIndexOrThrow(_cursor, "total_gold");
          final int _cursorIndexOfTotalSilver = CursorUtil.getColumnIndexOrThrow(_cursor, "total_silver");
          final List<FineTotalDaywise> _result = new ArrayList<FineTotalDaywise>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FineTotalDaywise _item;
            _item = new FineTotalDaywise();
            // Each grouped row becomes a FineTotalDaywise that holds the formatted day and its
            // three nets.
            _item.groupDate = _cursor.getString(_cursorIndexOfGroupDate);
            _item.total_amount = _cursor.getFloat(_cursorIndexOfTotalAmount);
            final float _tmpTotal_gold;
            _tmpTotal_gold = _cursor.getFloat(_cursorIndexOfTotalGold);
            _item.setTotal_gold(_tmpTotal_gold);
            final float _tmpTotal_silver;
            _tmpTotal_silver = _cursor.getFloat(_cursorIndexOfTotalSilver);
            _item.setTotal_silver(_tmpTotal_silver);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once the Callable is no longer reachable, as in every reader
        // above. Releasing it earlier would let the pool rebind it while this LiveData can still
        // rerun.
        _statement.release();
      }
    });
  }
}
