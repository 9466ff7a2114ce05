/*
 * Second, separate Room database for the ERP entities, stored in its own file
 * "sale_ls_ERP_database". It is built the same way as AppDatabase, as a lazily created,
 * synchronized singleton at version 2. Its own MIGRATION_1_2 adds the modePayment column to
 * AdjustmentERP, and other version gaps fall back to dropping and recreating the tables.
 */
package com.example.sale.config;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.example.sale.ERP.DAO.AdjustmentErpDao;
import com.example.sale.ERP.DAO.ClientErpDao;
import com.example.sale.ERP.DAO.ProductErpDao;
import com.example.sale.ERP.DAO.SaleErpDao;
import com.example.sale.ERP.DAO.SaleLineErpDao;
import com.example.sale.ERP.DAO.VendorErpDao;
import com.example.sale.ERP.models.AdjustmentERP;
import com.example.sale.ERP.models.ClientERP;
import com.example.sale.ERP.models.ProductErp;
import com.example.sale.ERP.models.SaleErp;
import com.example.sale.ERP.models.SaleLineErp;
import com.example.sale.ERP.models.VendorErp;

@Database(
        entities = {
                ProductErp.class,
                VendorErp.class,
                SaleLineErp.class, SaleErp.class,
                AdjustmentERP.class, ClientERP.class
        }, version = 2
)
public abstract class AppDatabaseERP extends RoomDatabase {

    // Independent of AppDatabase's instance; the two databases are opened and migrated separately.
    private static AppDatabaseERP instance;

    public abstract ProductErpDao productErpDao();

    public abstract VendorErpDao vendorErpDao();

    public abstract SaleErpDao saleErpDao();

    public abstract ClientErpDao clientErpDao();

    public abstract SaleLineErpDao saleLineErpDao();

    public abstract AdjustmentErpDao adjustmentErpDao();

    // Same lazy, class-synchronized creation as AppDatabase, so concurrent first calls still yield
    // a single instance.
    public static synchronized AppDatabaseERP getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(
                    context,
                    AppDatabaseERP.class,
                    "sale_ls_ERP_database"
            ).fallbackToDestructiveMigration()
                    .addMigrations(MIGRATION_1_2)
                    .build();
        }
        return instance;
    }

    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Existing AdjustmentERP rows receive 0 through the default, which the NOT NULL column
            // requires.
            database.execSQL("Alter table AdjustmentERP add column modePayment INTEGER default 0 not null");
        }
    };

}
