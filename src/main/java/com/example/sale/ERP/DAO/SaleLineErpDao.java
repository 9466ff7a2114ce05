/*
 * Room data access for SaleLineErp rows: one-row writes, plus reads returned as LiveData that
 * refresh when the table changes.
 */
package com.example.sale.ERP.DAO;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.example.sale.ERP.models.SaleLineErp;

import java.util.List;

@Dao()
public interface SaleLineErpDao {

    @Insert
    long add(SaleLineErp saleLine);

    @Delete
    void delete(SaleLineErp saleLine);

    @Update
    void update(SaleLineErp saleLine);

    @Query("select * from SaleLineErp where id=:saleLineId")
    LiveData<SaleLineErp> getOne(long saleLineId);

    /**
     * Returns the lines whose saleId equals the given value; with no matching rows the list is
     * empty.
     */
    @Query("select * from SaleLineErp where saleId=:saleId")
    LiveData<List<SaleLineErp>> getAll(long saleId);

    @Query("select * from SaleLineErp where isSynchronised=0")
    LiveData<List<SaleLineErp>> getLinesNotSynchronised();

}
