/*
 * Opens the local and the ERP Room databases a new install creates. It then checks through SQLite
 * that each reports schema version 2 and that its adjustment table has a modePayment column.
 */
package com.example.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.example.sale.config.AppDatabase;
import com.example.sale.config.AppDatabaseERP;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The databases a fresh install opens. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

    @Before
    public void setUp() throws Exception {
        Host.reset();
    }

    @Test
    public void freshDatabasesOpenAtVersionTwoWithTheirModePaymentColumns() {
        // getWritableDatabase opens and creates each database, so the version read below is the
        // one the open set.
        SupportSQLiteDatabase local = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase();
        SupportSQLiteDatabase erp = AppDatabaseERP.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase();
        assertEquals(2, local.getVersion());
        assertEquals(2, erp.getVersion());
        assertTrue(hasColumn(local, "Adjustment", "modePayment"));
        assertTrue(hasColumn(erp, "AdjustmentERP", "modePayment"));
    }

    private static boolean hasColumn(SupportSQLiteDatabase db, String table, String column) {
        try (Cursor c = db.query("pragma table_info(" + table + ")")) {
            while (c.moveToNext())
                if (column.equals(c.getString(c.getColumnIndex("name")))) return true;
        }
        return false;
    }
}
