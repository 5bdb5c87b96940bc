package com.norvaren.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomMasterTable;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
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

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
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

  private static final String LEGACY_HASH = "4cf45632e4b0b3402caa40de887a4a9c";

  private volatile UserDao _userDao;

  private volatile TransDao _transDao;

  private volatile MemoDao _memoDao;

  private volatile DiaryDao _diaryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trans` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `uid` TEXT, `user_id` INTEGER NOT NULL, `credit_amt` INTEGER NOT NULL, `debit_amt` INTEGER NOT NULL, `total_amount` REAL NOT NULL, `message` TEXT, `created_at` TEXT, `credit_fine` REAL NOT NULL, `debit_fine` REAL NOT NULL, `gross_weight` REAL NOT NULL, `tonch` REAL NOT NULL, `total_gold` REAL NOT NULL, `credit_fine_silver` REAL NOT NULL, `debit_fine_silver` REAL NOT NULL, `gross_weight_silver` REAL NOT NULL, `tonch_silver` REAL NOT NULL, `total_silver` REAL NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_trans_id` ON `trans` (`id`)");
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
        mDatabase = _db;
        // Installs the triggers that let LiveData queries see changes to the tracked tables.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTrans = new HashMap<String, TableInfo.Column>(19);
        _columnsTrans.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrans.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrans.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrans.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrans.put("credit_amt", new TableInfo.Column("credit_amt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrans.put("debit_amt", new TableInfo.Column("debit_amt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrans.put("total_amount", new TableInfo.Column("total_amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrans.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrans.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrans.put("credit_fine", new TableInfo.Column("credit_fine", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrans.put("debit_fine", new TableInfo.Column("debit_fine", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrans.put("gross_weight", new TableInfo.Column("gross_weight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrans.put("tonch", new TableInfo.Column("tonch", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrans.put("total_gold", new TableInfo.Column("total_gold", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrans.put("credit_fine_silver", new TableInfo.Column("credit_fine_silver", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrans.put("debit_fine_silver", new TableInfo.Column("debit_fine_silver", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrans.put("gross_weight_silver", new TableInfo.Column("gross_weight_silver", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrans.put("tonch_silver", new TableInfo.Column("tonch_silver", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrans.put("total_silver", new TableInfo.Column("total_silver", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrans = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrans = new HashSet<TableInfo.Index>(1);
        _indicesTrans.add(new TableInfo.Index("index_trans_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoTrans = new TableInfo("trans", _columnsTrans, _foreignKeysTrans, _indicesTrans);
        final TableInfo _existingTrans = TableInfo.read(_db, "trans");
        if (! _infoTrans.equals(_existingTrans)) {
          return new RoomOpenHelper.ValidationResult(false, "trans(com.norvaren.db.trans.TransEntity).\n"
                  + " Expected:\n" + _infoTrans + "\n"
                  + " Found:\n" + _existingTrans);
        }
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(5);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(com.norvaren.db.user.UserEntity).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsMemo = new HashMap<String, TableInfo.Column>(4);
        _columnsMemo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemo.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemo.put("memo", new TableInfo.Column("memo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemo.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMemo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMemo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMemo = new TableInfo("memo", _columnsMemo, _foreignKeysMemo, _indicesMemo);
        final TableInfo _existingMemo = TableInfo.read(_db, "memo");
        if (! _infoMemo.equals(_existingMemo)) {
          return new RoomOpenHelper.ValidationResult(false, "memo(com.norvaren.db.memo.MemoEntity).\n"
                  + " Expected:\n" + _infoMemo + "\n"
                  + " Found:\n" + _existingMemo);
        }
        final HashMap<String, TableInfo.Column> _columnsDiary = new HashMap<String, TableInfo.Column>(5);
        _columnsDiary.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiary.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiary.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiary.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiary.put("edited_at", new TableInfo.Column("edited_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiary = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiary = new TableInfo("diary", _columnsDiary, _foreignKeysDiary, _indicesDiary);
        final TableInfo _existingDiary = TableInfo.read(_db, "diary");
        if (! _infoDiary.equals(_existingDiary)) {
          return new RoomOpenHelper.ValidationResult(false, "diary(com.norvaren.db.diary.DiaryEntity).\n"
                  + " Expected:\n" + _infoDiary + "\n"
                  + " Found:\n" + _existingDiary);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, LEGACY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Every table a DAO passes to createLiveData must be named here.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "trans","user","memo","diary");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `trans`");
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `memo`");
      _db.execSQL("DELETE FROM `diary`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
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
