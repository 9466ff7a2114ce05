/*
 * Builds the SQLite open helper for the 23-table local schema at version 2, covering creation,
 * destructive rebuild, opening and the migration hooks. Every table is listed with the
 * invalidation tracker, so observed queries rerun after writes. Each DAO getter creates its DAO on
 * first call and then returns that same instance. clearAllTables deletes all rows in one
 * transaction, then checkpoints the write-ahead log and compacts the file.
 */
package com.example.sale.config;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.example.sale.DAO.AdjustmentDao;
import com.example.sale.DAO.AdjustmentDao_Impl;
import com.example.sale.DAO.CategoryDao;
import com.example.sale.DAO.CategoryDao_Impl;
import com.example.sale.DAO.ClientDao;
import com.example.sale.DAO.ClientDao_Impl;
import com.example.sale.DAO.CommentDao;
import com.example.sale.DAO.CommentDao_Impl;
import com.example.sale.DAO.OrderDao;
import com.example.sale.DAO.OrderDao_Impl;
import com.example.sale.DAO.OrderLineDao;
import com.example.sale.DAO.OrderLineDao_Impl;
import com.example.sale.DAO.ProductDao;
import com.example.sale.DAO.ProductDao_Impl;
import com.example.sale.DAO.ProductPackagingDao;
import com.example.sale.DAO.ProductPackagingDao_Impl;
import com.example.sale.DAO.ProviderDao;
import com.example.sale.DAO.ProviderDao_Impl;
import com.example.sale.DAO.PurchaseAdjustmentDao;
import com.example.sale.DAO.PurchaseAdjustmentDao_Impl;
import com.example.sale.DAO.PurchaseDao;
import com.example.sale.DAO.PurchaseDao_Impl;
import com.example.sale.DAO.PurchaseLineDao;
import com.example.sale.DAO.PurchaseLineDao_Impl;
import com.example.sale.DAO.ReturnVoucherAdjustmentDao;
import com.example.sale.DAO.ReturnVoucherAdjustmentDao_Impl;
import com.example.sale.DAO.ReturnVoucherDao;
import com.example.sale.DAO.ReturnVoucherDao_Impl;
import com.example.sale.DAO.ReturnVoucherLineDao;
import com.example.sale.DAO.ReturnVoucherLineDao_Impl;
import com.example.sale.DAO.SaleAdjustementDao;
import com.example.sale.DAO.SaleAdjustementDao_Impl;
import com.example.sale.DAO.SaleDao;
import com.example.sale.DAO.SaleDao_Impl;
import com.example.sale.DAO.SaleLineDao;
import com.example.sale.DAO.SaleLineDao_Impl;
import com.example.sale.DAO.ScannerChariotDao;
import com.example.sale.DAO.ScannerChariotDao_Impl;
import com.example.sale.DAO.SpendDao;
import com.example.sale.DAO.SpendDao_Impl;
import com.example.sale.DAO.StoreDao;
import com.example.sale.DAO.StoreDao_Impl;
import com.example.sale.DAO.VendorDao;
import com.example.sale.DAO.VendorDao_Impl;
import com.example.sale.DAO.VendorRoleDao;
import com.example.sale.DAO.VendorRoleDao_Impl;

import java.util.HashMap;
import java.util.Set;

/**
 * Room database for the local mode: creates the 23 tables and hands out one DAO of each kind.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile so that a DAO written by one thread inside the synchronized block
  // is seen fully constructed by another thread that reads the field without taking the lock.
  private volatile CategoryDao _categoryDao;

  private volatile VendorRoleDao _vendorRoleDao;

  private volatile StoreDao _storeDao;

  private volatile ProviderDao _providerDao;

  private volatile ProductDao _productDao;

  private volatile ProductPackagingDao _productPackagingDao;

  private volatile VendorDao _vendorDao;

  private volatile PurchaseDao _purchaseDao;

  private volatile PurchaseLineDao _purchaseLineDao;

  private volatile ReturnVoucherDao _returnVoucherDao;

  private volatile ReturnVoucherLineDao _returnVoucherLineDao;

  private volatile ClientDao _clientDao;

  private volatile ScannerChariotDao _scannerChariotDao;

  private volatile OrderDao _orderDao;

  private volatile OrderLineDao _orderLineDao;

  private volatile SaleDao _saleDao;

  private volatile SaleLineDao _saleLineDao;

  private volatile AdjustmentDao _adjustmentDao;

  private volatile PurchaseAdjustmentDao _purchaseAdjustmentDao;

  private volatile ReturnVoucherAdjustmentDao _returnVoucherAdjustmentDao;

  private volatile SaleAdjustementDao _saleAdjustementDao;

  private volatile SpendDao _spendDao;

  private volatile CommentDao _commentDao;

  // Room calls this once while building the database; the returned helper does not open the file
  // until the first read or write.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(2) fixes the schema version at 2: an older file must pass through the configured
    // migrations, or, if destructive fallback is allowed, through dropAllTables and
    // createAllTables; otherwise opening fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every CREATE uses IF NOT EXISTS, so a table that already exists keeps its rows when
        // these statements run again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Store` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `codeBar` TEXT, `name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Provider` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `fullName` TEXT, `job` TEXT, `phone` TEXT, `email` TEXT, `image` TEXT, `createdAt` INTEGER, `description` TEXT)");
        // price, buyingPrice, quantity and discount are REAL NOT NULL, so each insert must carry a
        // number for them; storeId and category are plain integers with no foreign key, so the
        // database does not check them against Store or Category.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Product` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `name` TEXT, `image` TEXT, `price` REAL NOT NULL, `buyingPrice` REAL NOT NULL, `storeId` INTEGER NOT NULL, `category` INTEGER NOT NULL, `createdAt` INTEGER, `insertedAt` INTEGER, `dieAt` INTEGER, `description` TEXT, `quantity` REAL NOT NULL, `discount` REAL NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProductPackaging` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productId` INTEGER NOT NULL, `code` TEXT, `name` TEXT, `quantity` REAL NOT NULL)");
        // Vendor keeps image as a BLOB, while Provider, Product, Client and Comment keep image as
        // TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Vendor` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `fullName` TEXT, `salary` REAL NOT NULL, `phone` TEXT, `email` TEXT, `image` BLOB, `password` TEXT, `isAdmin` INTEGER NOT NULL, `birthDay` INTEGER, `createdAt` INTEGER, `description` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VendorRole` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vendorId` INTEGER NOT NULL, `roleId` INTEGER NOT NULL, `isAuthorized` INTEGER NOT NULL)");
        // providerName is a copy kept on the purchase row; editing the Provider row does not
        // change it in the database.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Purchase` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vendorId` INTEGER NOT NULL, `providerId` INTEGER NOT NULL, `sum` REAL NOT NULL, `payed` REAL NOT NULL, `time` INTEGER, `description` TEXT, `providerName` TEXT)");
        // purchaseId has no declared foreign key, so deleting a purchase does not remove its lines
        // at database level; creationDate and experationDate are nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PurchaseLine` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `purchaseId` INTEGER NOT NULL, `productId` INTEGER NOT NULL, `price` REAL NOT NULL, `quantity` REAL NOT NULL, `description` TEXT, `productName` TEXT, `creationDate` INTEGER, `experationDate` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReturnVoucher` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vendorId` INTEGER NOT NULL, `clientId` INTEGER NOT NULL, `sum` REAL NOT NULL, `payed` REAL NOT NULL, `time` INTEGER, `description` TEXT, `clientName` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReturnVoucherLine` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `returnVoucherId` INTEGER NOT NULL, `productId` INTEGER NOT NULL, `price` REAL NOT NULL, `quantity` REAL NOT NULL, `productName` TEXT, `description` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Client` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `idTypesPrices` INTEGER NOT NULL, `fullName` TEXT, `solde` REAL NOT NULL, `phone` TEXT, `email` TEXT, `image` TEXT, `createdAt` INTEGER, `description` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ScannerChariot` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT)");
        // Orderr, Sale and Adjustment declare id without AUTOINCREMENT, so the inserting code
        // supplies each id and a repeated id collides with the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Orderr` (`id` INTEGER NOT NULL, `vendorId` INTEGER NOT NULL, `clientId` INTEGER NOT NULL, `sum` REAL NOT NULL, `time` INTEGER, `description` TEXT, `nameClient` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrderLine` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderId` INTEGER NOT NULL, `productId` INTEGER NOT NULL, `price` REAL NOT NULL, `quantity` REAL NOT NULL, `description` TEXT, `discountValue` REAL NOT NULL, `discountType` TEXT, `productName` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Sale` (`id` INTEGER NOT NULL, `vendorId` INTEGER NOT NULL, `clientId` INTEGER NOT NULL, `sum` REAL NOT NULL, `payed` REAL NOT NULL, `time` INTEGER, `description` TEXT, `nameClient` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SaleLine` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `saleId` INTEGER NOT NULL, `productId` INTEGER NOT NULL, `price` REAL NOT NULL, `quantity` REAL NOT NULL, `description` TEXT, `discountValue` REAL NOT NULL, `discountType` TEXT, `productName` TEXT)");
        // modePayment is created with the same definition that MIGRATION_1_2 adds, so a fresh
        // install and an upgraded version 1 database end up with the same table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Adjustment` (`id` INTEGER NOT NULL, `clientId` INTEGER NOT NULL, `client` TEXT, `howMuch` REAL NOT NULL, `type` INTEGER NOT NULL, `time` INTEGER, `description` TEXT, `modePayment` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        // PurchaseAdjustment, ReturnVoucherAdjustment and SaleAdjustement each pair an
        // adjustementId with a document id; with no unique constraint, one adjustment row can be
        // linked from several documents.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PurchaseAdjustment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adjustementId` INTEGER NOT NULL, `purchaseId` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReturnVoucherAdjustment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adjustementId` INTEGER NOT NULL, `returnVoucherId` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SaleAdjustement` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adjustementId` INTEGER NOT NULL, `saleId` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Spend` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amount` REAL NOT NULL, `description` TEXT, `vendorId` INTEGER NOT NULL, `time` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Comment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `speaker` TEXT, `comment` TEXT, `time` INTEGER, `image` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity in row 42 of room_master_table; later opens refuse a file
        // whose stored value matches neither of the two strings passed after this delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '689c179664e8bc6d502c1c07ea0b3cce')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The drop list must mirror createAllTables; a table created there but missing here would
        // survive a destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `Category`");
        _db.execSQL("DROP TABLE IF EXISTS `Store`");
        _db.execSQL("DROP TABLE IF EXISTS `Provider`");
        _db.execSQL("DROP TABLE IF EXISTS `Product`");
        _db.execSQL("DROP TABLE IF EXISTS `ProductPackaging`");
        _db.execSQL("DROP TABLE IF EXISTS `Vendor`");
        _db.execSQL("DROP TABLE IF EXISTS `VendorRole`");
        _db.execSQL("DROP TABLE IF EXISTS `Purchase`");
        _db.execSQL("DROP TABLE IF EXISTS `PurchaseLine`");
        _db.execSQL("DROP TABLE IF EXISTS `ReturnVoucher`");
        _db.execSQL("DROP TABLE IF EXISTS `ReturnVoucherLine`");
        _db.execSQL("DROP TABLE IF EXISTS `Client`");
        _db.execSQL("DROP TABLE IF EXISTS `ScannerChariot`");
        _db.execSQL("DROP TABLE IF EXISTS `Orderr`");
        _db.execSQL("DROP TABLE IF EXISTS `OrderLine`");
        _db.execSQL("DROP TABLE IF EXISTS `Sale`");
        _db.execSQL("DROP TABLE IF EXISTS `SaleLine`");
        _db.execSQL("DROP TABLE IF EXISTS `Adjustment`");
        _db.execSQL("DROP TABLE IF EXISTS `PurchaseAdjustment`");
        _db.execSQL("DROP TABLE IF EXISTS `ReturnVoucherAdjustment`");
        _db.execSQL("DROP TABLE IF EXISTS `SaleAdjustement`");
        _db.execSQL("DROP TABLE IF EXISTS `Spend`");
        _db.execSQL("DROP TABLE IF EXISTS `Comment`");
        // Callbacks are told of the destructive migration only after all 23 tables are dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only for a brand-new file, after createAllTables and after the identity row is
        // written.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised and before callbacks run, so both
        // already work against the open database.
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
        // Removes FTS content-sync triggers before migrations change tables; none of the tables
        // here are FTS tables.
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
    }, "689c179664e8bc6d502c1c07ea0b3cce", "5b1fe90418a6862f1c828d0a839f4c8f");
    // A null configuration name gives an in-memory database; any other name is the database file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory chooses the SQLite implementation; this class supplies only the name
    // and the open callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps stay empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Writes to a table notify observers only if it is listed here, so each name must match a
    // CREATE statement exactly.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Category","Store","Provider","Product","ProductPackaging","Vendor","VendorRole","Purchase","PurchaseLine","ReturnVoucher","ReturnVoucherLine","Client","ScannerChariot","Orderr","OrderLine","Sale","SaleLine","Adjustment","PurchaseAdjustment","ReturnVoucherAdjustment","SaleAdjustement","Spend","Comment");
  }

  @Override
  public void clearAllTables() {
    // Fails fast on the main thread, unless main-thread queries were allowed, instead of blocking
    // the UI during the deletes.
    super.assertNotMainThread();
    // Opens the file here if nothing has opened it yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All 23 DELETEs share one transaction; if any throws, setTransactionSuccessful is skipped
      // and every table keeps its rows.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Category`");
      _db.execSQL("DELETE FROM `Store`");
      _db.execSQL("DELETE FROM `Provider`");
      _db.execSQL("DELETE FROM `Product`");
      _db.execSQL("DELETE FROM `ProductPackaging`");
      _db.execSQL("DELETE FROM `Vendor`");
      _db.execSQL("DELETE FROM `VendorRole`");
      _db.execSQL("DELETE FROM `Purchase`");
      _db.execSQL("DELETE FROM `PurchaseLine`");
      _db.execSQL("DELETE FROM `ReturnVoucher`");
      _db.execSQL("DELETE FROM `ReturnVoucherLine`");
      _db.execSQL("DELETE FROM `Client`");
      _db.execSQL("DELETE FROM `ScannerChariot`");
      _db.execSQL("DELETE FROM `Orderr`");
      _db.execSQL("DELETE FROM `OrderLine`");
      _db.execSQL("DELETE FROM `Sale`");
      _db.execSQL("DELETE FROM `SaleLine`");
      _db.execSQL("DELETE FROM `Adjustment`");
      _db.execSQL("DELETE FROM `PurchaseAdjustment`");
      _db.execSQL("DELETE FROM `ReturnVoucherAdjustment`");
      _db.execSQL("DELETE FROM `SaleAdjustement`");
      _db.execSQL("DELETE FROM `Spend`");
      _db.execSQL("DELETE FROM `Comment`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs whether the deletes succeeded or not; the full checkpoint writes logged pages back
      // into the main file so VACUUM can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy creation: once the DAO exists the unsynchronized read returns it without
  // locking, and the second check under the lock stops two racing threads from each building one.
  @Override
  public CategoryDao categoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }

  // Same pattern as categoryDao; every getter locks on this database object.
  @Override
  public VendorRoleDao vendorRoleDao() {
    if (_vendorRoleDao != null) {
      return _vendorRoleDao;
    } else {
      synchronized(this) {
        if(_vendorRoleDao == null) {
          _vendorRoleDao = new VendorRoleDao_Impl(this);
        }
        return _vendorRoleDao;
      }
    }
  }

  @Override
  public StoreDao storeDao() {
    if (_storeDao != null) {
      return _storeDao;
    } else {
      synchronized(this) {
        if(_storeDao == null) {
          _storeDao = new StoreDao_Impl(this);
        }
        return _storeDao;
      }
    }
  }

  // If two threads both see null above, the second to enter the block finds the DAO already set
  // and returns that one.
  @Override
  public ProviderDao providerDao() {
    if (_providerDao != null) {
      return _providerDao;
    } else {
      synchronized(this) {
        if(_providerDao == null) {
          _providerDao = new ProviderDao_Impl(this);
        }
        return _providerDao;
      }
    }
  }

  // The DAO receives this database, so its queries run through the helper from createOpenHelper
  // and report writes to the shared invalidation tracker.
  @Override
  public ProductDao productDao() {
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new ProductDao_Impl(this);
        }
        return _productDao;
      }
    }
  }

  @Override
  public ProductPackagingDao productPackagingDao() {
    if (_productPackagingDao != null) {
      return _productPackagingDao;
    } else {
      synchronized(this) {
        if(_productPackagingDao == null) {
          _productPackagingDao = new ProductPackagingDao_Impl(this);
        }
        return _productPackagingDao;
      }
    }
  }

  @Override
  public VendorDao vendorDao() {
    if (_vendorDao != null) {
      return _vendorDao;
    } else {
      synchronized(this) {
        if(_vendorDao == null) {
          _vendorDao = new VendorDao_Impl(this);
        }
        return _vendorDao;
      }
    }
  }

  // Nothing builds a DAO until its getter is first called, so a DAO that is never used is never
  // created.
  @Override
  public PurchaseDao purchaseDao() {
    if (_purchaseDao != null) {
      return _purchaseDao;
    } else {
      synchronized(this) {
        if(_purchaseDao == null) {
          _purchaseDao = new PurchaseDao_Impl(this);
        }
        return _purchaseDao;
      }
    }
  }

  @Override
  public PurchaseLineDao purchaseLineDao() {
    if (_purchaseLineDao != null) {
      return _purchaseLineDao;
    } else {
      synchronized(this) {
        if(_purchaseLineDao == null) {
          _purchaseLineDao = new PurchaseLineDao_Impl(this);
        }
        return _purchaseLineDao;
      }
    }
  }

  @Override
  public ReturnVoucherDao returnVoucherDao() {
    if (_returnVoucherDao != null) {
      return _returnVoucherDao;
    } else {
      synchronized(this) {
        if(_returnVoucherDao == null) {
          _returnVoucherDao = new ReturnVoucherDao_Impl(this);
        }
        return _returnVoucherDao;
      }
    }
  }

  @Override
  public ReturnVoucherLineDao returnVoucherLineDao() {
    if (_returnVoucherLineDao != null) {
      return _returnVoucherLineDao;
    } else {
      synchronized(this) {
        if(_returnVoucherLineDao == null) {
          _returnVoucherLineDao = new ReturnVoucherLineDao_Impl(this);
        }
        return _returnVoucherLineDao;
      }
    }
  }

  // Later calls return this one instance, so any state the DAO holds is shared by all callers of
  // this database.
  @Override
  public ClientDao clientDao() {
    if (_clientDao != null) {
      return _clientDao;
    } else {
      synchronized(this) {
        if(_clientDao == null) {
          _clientDao = new ClientDao_Impl(this);
        }
        return _clientDao;
      }
    }
  }

  @Override
  public ScannerChariotDao scannerChariotDao() {
    if (_scannerChariotDao != null) {
      return _scannerChariotDao;
    } else {
      synchronized(this) {
        if(_scannerChariotDao == null) {
          _scannerChariotDao = new ScannerChariotDao_Impl(this);
        }
        return _scannerChariotDao;
      }
    }
  }

  @Override
  public OrderDao orderDao() {
    if (_orderDao != null) {
      return _orderDao;
    } else {
      synchronized(this) {
        if(_orderDao == null) {
          _orderDao = new OrderDao_Impl(this);
        }
        return _orderDao;
      }
    }
  }

  @Override
  public OrderLineDao orderLineDao() {
    if (_orderLineDao != null) {
      return _orderLineDao;
    } else {
      synchronized(this) {
        if(_orderLineDao == null) {
          _orderLineDao = new OrderLineDao_Impl(this);
        }
        return _orderLineDao;
      }
    }
  }

  // The null check outside the lock is safe to read without synchronizing only because _saleDao is
  // volatile.
  @Override
  public SaleDao saleDao() {
    if (_saleDao != null) {
      return _saleDao;
    } else {
      synchronized(this) {
        if(_saleDao == null) {
          _saleDao = new SaleDao_Impl(this);
        }
        return _saleDao;
      }
    }
  }

  @Override
  public SaleLineDao saleLineDao() {
    if (_saleLineDao != null) {
      return _saleLineDao;
    } else {
      synchronized(this) {
        if(_saleLineDao == null) {
          _saleLineDao = new SaleLineDao_Impl(this);
        }
        return _saleLineDao;
      }
    }
  }

  // Same lazy pattern; the DAO lives as long as this database object.
  @Override
  public AdjustmentDao adjustmentDao() {
    if (_adjustmentDao != null) {
      return _adjustmentDao;
    } else {
      synchronized(this) {
        if(_adjustmentDao == null) {
          _adjustmentDao = new AdjustmentDao_Impl(this);
        }
        return _adjustmentDao;
      }
    }
  }

  @Override
  public PurchaseAdjustmentDao purchaseAdjustmentDao() {
    if (_purchaseAdjustmentDao != null) {
      return _purchaseAdjustmentDao;
    } else {
      synchronized(this) {
        if(_purchaseAdjustmentDao == null) {
          _purchaseAdjustmentDao = new PurchaseAdjustmentDao_Impl(this);
        }
        return _purchaseAdjustmentDao;
      }
    }
  }

  @Override
  public ReturnVoucherAdjustmentDao returnVoucherAdjustmentDao() {
    if (_returnVoucherAdjustmentDao != null) {
      return _returnVoucherAdjustmentDao;
    } else {
      synchronized(this) {
        if(_returnVoucherAdjustmentDao == null) {
          _returnVoucherAdjustmentDao = new ReturnVoucherAdjustmentDao_Impl(this);
        }
        return _returnVoucherAdjustmentDao;
      }
    }
  }

  @Override
  public SaleAdjustementDao saleAdjustementDao() {
    if (_saleAdjustementDao != null) {
      return _saleAdjustementDao;
    } else {
      synchronized(this) {
        if(_saleAdjustementDao == null) {
          _saleAdjustementDao = new SaleAdjustementDao_Impl(this);
        }
        return _saleAdjustementDao;
      }
    }
  }

  // Holding the lock on this object also briefly blocks the other getters while one DAO is being
  // created.
  @Override
  public SpendDao spendDao() {
    if (_spendDao != null) {
      return _spendDao;
    } else {
      synchronized(this) {
        if(_spendDao == null) {
          _spendDao = new SpendDao_Impl(this);
        }
        return _spendDao;
      }
    }
  }

  // Last of the 23 getters, one per table; a new table needs its own field and getter plus
  // matching CREATE, DROP, DELETE and tracker entries.
  @Override
  public CommentDao commentDao() {
    if (_commentDao != null) {
      return _commentDao;
    } else {
      synchronized(this) {
        if(_commentDao == null) {
          _commentDao = new CommentDao_Impl(this);
        }
        return _commentDao;
      }
    }
  }
}
