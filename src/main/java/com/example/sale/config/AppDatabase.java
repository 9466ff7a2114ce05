/*
 * Room database holding the sale app's local tables, one per listed entity class, with abstract
 * DAO accessors that Room implements. getInstance builds the database file "sale_ls_database" once
 * and returns that same object on every later call. Schema version 2 is reached from version 1 by
 * MIGRATION_1_2, which keeps existing rows. For any other version gap, Room's destructive fallback
 * drops and recreates the tables.
 */
package com.example.sale.config;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.example.sale.DAO.AdjustmentDao;
import com.example.sale.DAO.CategoryDao;
import com.example.sale.DAO.ClientDao;
import com.example.sale.DAO.CommentDao;
import com.example.sale.DAO.OrderDao;
import com.example.sale.DAO.OrderLineDao;
import com.example.sale.DAO.ProductDao;
import com.example.sale.DAO.ProductPackagingDao;
import com.example.sale.DAO.ProviderDao;
import com.example.sale.DAO.PurchaseAdjustmentDao;
import com.example.sale.DAO.PurchaseDao;
import com.example.sale.DAO.PurchaseLineDao;
import com.example.sale.DAO.ReturnVoucherAdjustmentDao;
import com.example.sale.DAO.ReturnVoucherDao;
import com.example.sale.DAO.ReturnVoucherLineDao;
import com.example.sale.DAO.SaleAdjustementDao;
import com.example.sale.DAO.SaleDao;
import com.example.sale.DAO.SaleLineDao;
import com.example.sale.DAO.ScannerChariotDao;
import com.example.sale.DAO.SpendDao;
import com.example.sale.DAO.StoreDao;
import com.example.sale.DAO.VendorDao;
import com.example.sale.DAO.VendorRoleDao;
import com.example.sale.models.Adjustment;
import com.example.sale.models.Category;
import com.example.sale.models.Client;
import com.example.sale.models.Comment;
import com.example.sale.models.Orderr;
import com.example.sale.models.OrderLine;
import com.example.sale.models.Product;
import com.example.sale.models.ProductPackaging;
import com.example.sale.models.Provider;
import com.example.sale.models.Purchase;
import com.example.sale.models.PurchaseAdjustment;
import com.example.sale.models.PurchaseLine;
import com.example.sale.models.ReturnVoucher;
import com.example.sale.models.ReturnVoucherAdjustment;
import com.example.sale.models.ReturnVoucherLine;
import com.example.sale.models.Sale;
import com.example.sale.models.SaleAdjustement;
import com.example.sale.models.SaleLine;
import com.example.sale.models.ScannerChariot;
import com.example.sale.models.Spend;
import com.example.sale.models.Store;
import com.example.sale.models.Vendor;
import com.example.sale.models.VendorRole;

/**
 * Every class listed here becomes a table. Adding or changing an entity changes the schema, so
 * version must be raised together with a matching Migration, or the destructive fallback will wipe
 * existing data on upgrade.
 */
@Database(
        entities = {
                Category.class, Store.class, Provider.class, Product.class, ProductPackaging.class,
                Vendor.class, VendorRole.class,
                Purchase.class, PurchaseLine.class,
                ReturnVoucher.class, ReturnVoucherLine.class,
                Client.class, ScannerChariot.class,
                Orderr.class, OrderLine.class,
                Sale.class, SaleLine.class,
                Adjustment.class, PurchaseAdjustment.class, ReturnVoucherAdjustment.class, SaleAdjustement.class,Spend.class, Comment.class
        }, version = 2
)
public abstract class AppDatabase extends RoomDatabase {

    // Single shared instance, created lazily and only read or written inside the synchronized
    // getInstance.
    private static AppDatabase instance;

    // Room generates these accessor implementations; callers reach every DAO through the shared
    // instance.
    public abstract CategoryDao categoryDao();

    public abstract VendorRoleDao vendorRoleDao();

    public abstract StoreDao storeDao();

    public abstract ProviderDao providerDao();

    public abstract ProductDao productDao();

    public abstract ProductPackagingDao productPackagingDao();

    public abstract VendorDao vendorDao();

    public abstract PurchaseDao purchaseDao();

    public abstract PurchaseLineDao purchaseLineDao();

    public abstract ReturnVoucherDao returnVoucherDao();

    public abstract ReturnVoucherLineDao returnVoucherLineDao();

    public abstract ClientDao clientDao();

    public abstract ScannerChariotDao scannerChariotDao();

    public abstract OrderDao orderDao();

    public abstract OrderLineDao orderLineDao();

    public abstract SaleDao saleDao();

    public abstract SaleLineDao saleLineDao();

    public abstract AdjustmentDao adjustmentDao();

    public abstract PurchaseAdjustmentDao purchaseAdjustmentDao();

    public abstract ReturnVoucherAdjustmentDao returnVoucherAdjustmentDao();

    public abstract SaleAdjustementDao saleAdjustementDao();

    public abstract SpendDao spendDao();
    public abstract CommentDao commentDao();

    // Synchronized on the class, so two threads making the first call at the same time cannot
    // build two databases on the same file.
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            // fallbackToDestructiveMigration applies only when no registered migration covers the
            // upgrade path, so a 1 to 2 upgrade runs MIGRATION_1_2 instead of clearing the data.
            instance = Room.databaseBuilder(
                    context,
                    AppDatabase.class,
                    "sale_ls_database"
            ).fallbackToDestructiveMigration()
                    .addMigrations(MIGRATION_1_2)
                    .build();
        }
        return instance;
    }

    // This is defined after getInstance but is still ready in time, because static fields are
    // initialized when the class loads, before any static method runs.
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // NOT NULL with DEFAULT 0 gives every existing Adjustment row the value 0, since
            // SQLite refuses to add a NOT NULL column without a default.
            database.execSQL("Alter table Adjustment add column modePayment INTEGER default 0 not null");
        }
    };

}
