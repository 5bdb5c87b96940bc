/*
 * Supplies Room with the SQLite open helper, the invalidation tracker and the four DAOs of
 * AppDatabase. On the first open of the file, the helper's delegate creates the trans, user, memo
 * and diary tables and records IDENTITY_HASH. On every open it stores the database in mDatabase
 * and sets up the invalidation tracker before the registered callbacks run. Each DAO receives this
 * instance, so its transactions and LiveData queries go through the same connection and the same
 * tracker. clearAllTables empties all four tables at once and then compacts the file.
 */
package com.norvaren.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomMasterTable;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.norvaren.db.diary.DiaryDao;
import com.norvaren.db.diary.DiaryDao_Impl;
import com.norvaren.db.memo.MemoDao;
import com.norvaren.db.memo.MemoDao_Impl;
import com.norvaren.db.trans.TransDao;
import com.norvaren.db.trans.TransDao_Impl;
import com.norvaren.db.user.UserDao;
import com.norvaren.db.user.UserDao_Impl;

import java.util.HashMap;
import java.util.Set;

/**
 * Room database implementation, found by Room.databaseBuilder by name (AppDatabase + "_Impl").
 * The schema is the one the DAO implementations read and write: trans has the 19 columns of
 * TransDao_Impl (gold in credit_fine, debit_fine, gross_weight, tonch), user keeps the names in
 * first_name and last_name, memo and diary follow their entities.
 */
public final class AppDatabase_Impl extends AppDatabase {
  // Identity of the schema below, written to room_master_table on create and checked on open.
  private static final String IDENTITY_HASH = "0d7621927ce7aa5dfeb50236a632d047";

  /**
   * Second hash handed to RoomOpenHelper along with IDENTITY_HASH; a stored hash equal to either
   * one is accepted when the file is opened.
   */
  private static final String LEGACY_HASH = "4cf45632e4b0b3402caa40de887a4a9c";

  /**
   * Each DAO field starts null and is filled once by its accessor below; volatile lets the
   * unlocked first read there see a fully built object.
   */
  private volatile UserDao _userDao;

  private volatile TransDao _transDao;

  private volatile MemoDao _memoDao;

  private volatile DiaryDao _diaryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to the delegate is the schema version and must stay equal to the version in
    // AppDatabase's @Database annotation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Of the 19 columns only name, uid, message and created_at may hold NULL; every amount,
        // fine, weight and total column is NOT NULL, so each write must bind a number for it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trans` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `uid` TEXT, `user_id` INTEGER NOT NULL, `credit_amt` INTEGER NOT NULL, `debit_amt` INTEGER NOT NULL, `total_amount` REAL NOT NULL, `message` TEXT, `created_at` TEXT, `credit_fine` REAL NOT NULL, `debit_fine` REAL NOT NULL, `gross_weight` REAL NOT NULL, `tonch` REAL NOT NULL, `total_gold` REAL NOT NULL, `credit_fine_silver` REAL NOT NULL, `debit_fine_silver` REAL NOT NULL, `gross_weight_silver` REAL NOT NULL, `tonch_silver` REAL NOT NULL, `total_silver` REAL NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_trans_id` ON `trans` (`id`)");
        // status is stored as 0 or 1, the form UserDao_Impl writes and reads back.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `first_name` TEXT, `last_name` TEXT, `mobile` TEXT, `status` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `memo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `memo` TEXT, `created_at` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `diary` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `content` TEXT, `created_at` TEXT, `edited_at` TEXT)");
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        _db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `trans`");
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `memo`");
        _db.execSQL("DROP TABLE IF EXISTS `diary`");
        // mCallbacks holds the RoomDatabase.Callback objects given to the builder; each is told
        // once the four tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored first, so that RoomDatabase's own methods and the callbacks run below work on
        // this open database.
        mDatabase = _db;
        // Installs the triggers that let LiveData queries see changes to the tracked tables.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

    }, IDENTITY_HASH, LEGACY_HASH);
    // configuration.name is the file name passed to Room.databaseBuilder, "database-name" for
    // AppDatabase.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Every table a DAO passes to createLiveData must be named here.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "trans","user","memo","diary");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread; the deletes below must run on a background thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so a failure in any of them leaves every table as
      // it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `trans`");
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `memo`");
      _db.execSQL("DELETE FROM `diary`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction: the checkpoint moves write-ahead log pages into the main file,
      // and VACUUM, which SQLite refuses inside a transaction, runs only when no outer transaction
      // is still open on this connection.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      // Locks this database only while the DAO is still missing; two threads arriving together get
      // the same instance because the field is checked again inside the lock.
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public TransDao transDao() {
    if (_transDao != null) {
      return _transDao;
    } else {
      synchronized(this) {
        if(_transDao == null) {
          _transDao = new TransDao_Impl(this);
        }
        return _transDao;
      }
    }
  }

  @Override
  public MemoDao memoDao() {
    if (_memoDao != null) {
      return _memoDao;
    } else {
      synchronized(this) {
        if(_memoDao == null) {
          _memoDao = new MemoDao_Impl(this);
        }
        return _memoDao;
      }
    }
  }

  @Override
  public DiaryDao diaryDao() {
    if (_diaryDao != null) {
      return _diaryDao;
    } else {
      synchronized(this) {
        if(_diaryDao == null) {
          _diaryDao = new DiaryDao_Impl(this);
        }
        return _diaryDao;
      }
    }
  }
}
