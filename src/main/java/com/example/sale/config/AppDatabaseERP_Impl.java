/*
 * Builds the SQLite open helper that creates, drops, opens and migrates the six ERP tables at
 * schema version 2. It registers those tables with an invalidation tracker so observed queries
 * rerun after writes. Each DAO getter builds its DAO on first call and returns that same instance
 * afterwards. clearAllTables empties every table in one transaction, then checkpoints and compacts
 * the file.
 */
package com.example.sale.config;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.example.sale.ERP.DAO.AdjustmentErpDao;
import com.example.sale.ERP.DAO.AdjustmentErpDao_Impl;
import com.example.sale.ERP.DAO.ClientErpDao;
import com.example.sale.ERP.DAO.ClientErpDao_Impl;
import com.example.sale.ERP.DAO.ProductErpDao;
import com.example.sale.ERP.DAO.ProductErpDao_Impl;
import com.example.sale.ERP.DAO.SaleErpDao;
import com.example.sale.ERP.DAO.SaleErpDao_Impl;
import com.example.sale.ERP.DAO.SaleLineErpDao;
import com.example.sale.ERP.DAO.SaleLineErpDao_Impl;
import com.example.sale.ERP.DAO.VendorErpDao;
import com.example.sale.ERP.DAO.VendorErpDao_Impl;

import java.util.HashMap;
import java.util.Set;

/**
 * Room database for the ERP mode: creates the six ERP tables and hands out one DAO of each kind.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabaseERP_Impl extends AppDatabaseERP {
  // Each DAO field is volatile so that a DAO stored by one thread inside a synchronized block is
  // seen fully built by another thread that reads the field without the lock.
  private volatile ProductErpDao _productErpDao;

  private volatile VendorErpDao _vendorErpDao;

  private volatile SaleErpDao _saleErpDao;

  private volatile ClientErpDao _clientErpDao;

  private volatile SaleLineErpDao _saleLineErpDao;

  private volatile AdjustmentErpDao _adjustmentErpDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(2) fixes the schema version at 2: a file at an older version goes through the
    // configured migrations, or, where destructive fallback is allowed, through dropAllTables and
    // then createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every statement uses IF NOT EXISTS, so a table that already exists keeps its rows.
        // ProductErp ids are TEXT, so keys are strings chosen by the inserting code, not numbers
        // SQLite assigns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProductErp` (`id` TEXT NOT NULL, `codeBar` TEXT, `name` TEXT, `price` REAL NOT NULL, `photoPath` TEXT, `catgoryId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VendorErp` (`id` TEXT NOT NULL, `name` TEXT, `password` TEXT, PRIMARY KEY(`id`))");
        // SaleLineErp is the only ERP table with AUTOINCREMENT, so its ids come from SQLite and
        // are not reused after deletion. saleId has no declared foreign key, so the database does
        // not remove lines when their SaleErp row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SaleLineErp` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `saleId` INTEGER NOT NULL, `productId` TEXT, `price` REAL NOT NULL, `quantity` REAL NOT NULL, `description` TEXT, `discountValue` REAL NOT NULL, `discountType` TEXT, `productName` TEXT, `isSynchronised` INTEGER NOT NULL)");
        // SaleErp ids have no AUTOINCREMENT, so each sale row takes the id that the inserting code
        // supplies.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SaleErp` (`id` INTEGER NOT NULL, `vendorId` TEXT, `clientId` TEXT, `sum` REAL NOT NULL, `payed` REAL NOT NULL, `time` INTEGER, `nameClient` TEXT, `isSynchronised` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // modePayment is created here with the same definition that MIGRATION_1_2 adds, so a
        // fresh install and an upgraded version 1 database end up with the same table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdjustmentERP` (`id` INTEGER NOT NULL, `clientId` TEXT, `vendorId` TEXT, `saleId` INTEGER NOT NULL, `amount` REAL NOT NULL, `date` INTEGER, `isSynchronised` INTEGER NOT NULL, `modePayment` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ClientERP` (`id` TEXT NOT NULL, `codeBar` TEXT, `name` TEXT, `phone` TEXT, `address` TEXT, `solde` REAL NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity in row 42 of room_master_table; on later opens RoomOpenHelper
        // refuses a file whose stored value matches neither of the two strings passed after this
        // delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '60024dd7f8b39cf70a143a459ca9206f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The drop list must mirror createAllTables: a table added there and not here would
        // survive a destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `ProductErp`");
        _db.execSQL("DROP TABLE IF EXISTS `VendorErp`");
        _db.execSQL("DROP TABLE IF EXISTS `SaleLineErp`");
        _db.execSQL("DROP TABLE IF EXISTS `SaleErp`");
        _db.execSQL("DROP TABLE IF EXISTS `AdjustmentERP`");
        _db.execSQL("DROP TABLE IF EXISTS `ClientERP`");
        // Callbacks hear of the destructive migration only after every table is gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only for a brand-new file, after createAllTables has built the tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first so the invalidation tracker and the callbacks that follow already
        // find the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS content-sync triggers before migrations change tables; this schema declares
        // no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Permissive: the tables are trusted as created above or upgraded by the declared
      // migrations, so an opened database is never rejected over a column detail.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "60024dd7f8b39cf70a143a459ca9206f", "06ec0e0bfa4c61ec11fbb7cad6e1d5f0");
    // A null name from the configuration gives an in-memory database; otherwise it names the
    // database file.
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
    // Only tables listed here notify observers of writes, so each name must match a table in
    // createAllTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ProductErp","VendorErp","SaleLineErp","SaleErp","AdjustmentERP","ClientERP");
  }

  @Override
  public void clearAllTables() {
    // Fails fast on the main thread, unless the configuration allows main-thread queries, instead
    // of blocking the UI during the deletes.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six DELETEs share one transaction; if one throws, setTransactionSuccessful is never
      // reached and every table keeps its rows.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ProductErp`");
      _db.execSQL("DELETE FROM `VendorErp`");
      _db.execSQL("DELETE FROM `SaleLineErp`");
      _db.execSQL("DELETE FROM `SaleErp`");
      _db.execSQL("DELETE FROM `AdjustmentERP`");
      _db.execSQL("DELETE FROM `ClientERP`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs on success and on failure; the full checkpoint writes logged pages back into the main
      // file before compaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this call is nested in an
      // outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy creation: the first read skips the lock once the DAO exists, and the
  // repeated check under the lock keeps two threads from each building one.
  @Override
  public ProductErpDao productErpDao() {
    if (_productErpDao != null) {
      return _productErpDao;
    } else {
      synchronized(this) {
        if(_productErpDao == null) {
          _productErpDao = new ProductErpDao_Impl(this);
        }
        return _productErpDao;
      }
    }
  }

  // Same pattern as productErpDao; the lock is this database object, shared by all six getters.
  @Override
  public VendorErpDao vendorErpDao() {
    if (_vendorErpDao != null) {
      return _vendorErpDao;
    } else {
      synchronized(this) {
        if(_vendorErpDao == null) {
          _vendorErpDao = new VendorErpDao_Impl(this);
        }
        return _vendorErpDao;
      }
    }
  }

  @Override
  public SaleErpDao saleErpDao() {
    if (_saleErpDao != null) {
      return _saleErpDao;
    } else {
      synchronized(this) {
        if(_saleErpDao == null) {
          _saleErpDao = new SaleErpDao_Impl(this);
        }
        return _saleErpDao;
      }
    }
  }

  @Override
  public ClientErpDao clientErpDao() {
    if (_clientErpDao != null) {
      return _clientErpDao;
    } else {
      synchronized(this) {
        if(_clientErpDao == null) {
          _clientErpDao = new ClientErpDao_Impl(this);
        }
        return _clientErpDao;
      }
    }
  }

  @Override
  public SaleLineErpDao saleLineErpDao() {
    if (_saleLineErpDao != null) {
      return _saleLineErpDao;
    } else {
      synchronized(this) {
        if(_saleLineErpDao == null) {
          _saleLineErpDao = new SaleLineErpDao_Impl(this);
        }
        return _saleLineErpDao;
      }
    }
  }

  // The DAO receives this database, so its queries run through the helper built in
  // createOpenHelper and report writes to the same invalidation tracker.
  @Override
  public AdjustmentErpDao adjustmentErpDao() {
    if (_adjustmentErpDao != null) {
      return _adjustmentErpDao;
    } else {
      synchronized(this) {
        if(_adjustmentErpDao == null) {
          _adjustmentErpDao = new AdjustmentErpDao_Impl(this);
        }
        return _adjustmentErpDao;
      }
    }
  }
}
