/*
 * Declares the Room operations on AdjustmentERP. Inserts return the new row id, and deletes and
 * updates are matched by id. Three LiveData queries refresh when the table changes: by id, over
 * all rows, and by sale id.
 */
package com.example.sale.ERP.DAO;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.example.sale.ERP.models.AdjustmentERP;

import java.util.List;

@Dao()
public abstract interface AdjustmentErpDao {

    @Insert
    public long add(AdjustmentERP adjustmentERP);


    @Delete
    public void delete(AdjustmentERP adjustmentERP);

    @Update
    public void update(AdjustmentERP adjustmentERP);


    @Query("select * from AdjustmentERP where id=:id")
    public LiveData<AdjustmentERP> getOne(long id);

    @Query("select * from AdjustmentERP")
    public LiveData<List<AdjustmentERP>> getAll();

    @Query("select * from AdjustmentERP where saleId=:saleId")
    public LiveData<AdjustmentERP> getAdjustmentOfBon(long saleId);
}
