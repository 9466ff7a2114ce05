/*
 * Declares the Room insert, delete, update and read operations for SaleAdjustement rows.
 */
package com.example.sale.DAO;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.example.sale.models.SaleAdjustement;

import java.util.List;

@Dao
public interface SaleAdjustementDao {
    /**
     * Returns the row id of the inserted adjustment.
     */
    @Insert
    public long add(SaleAdjustement saleAdjustement);
    @Delete
    public void delete(SaleAdjustement saleAdjustement);
    @Update
    public void update(SaleAdjustement saleAdjustement);
    @Query("select * from saleadjustement where id=:id")
    public SaleAdjustement getOne(long id);
    /**
     * LiveData that is refreshed when the saleadjustement table changes.
     */
    @Query("select * from saleadjustement")
    public LiveData<List<SaleAdjustement>> getAll();
}
