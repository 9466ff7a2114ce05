/*
 * Declares the Room operations on PurchaseAdjustment rows. It offers an insert that returns the
 * new row id, and update and delete matched by primary key. It also has a blocking lookup by id
 * and a LiveData list of all rows that is re-queried whenever the table changes.
 */
package com.example.sale.DAO;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.example.sale.models.PurchaseAdjustment;

import java.util.List;

@Dao
public interface PurchaseAdjustmentDao {
    @Insert
    long add(PurchaseAdjustment purchaseAdjustment);

    @Delete
    void delete(PurchaseAdjustment purchaseAdjustment);

    @Update
    void update(PurchaseAdjustment purchaseAdjustment);

    /**
     * Runs on the calling thread and returns null when no row has this id.
     */
    @Query("select * from PurchaseAdjustment where id=:id")
    PurchaseAdjustment getOne(long id);

    @Query("select * from PurchaseAdjustment")
    LiveData<List<PurchaseAdjustment>> getAll();
}
