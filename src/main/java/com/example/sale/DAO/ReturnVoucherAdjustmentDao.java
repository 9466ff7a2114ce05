/*
 * Declares Room operations on ReturnVoucherAdjustment rows. It offers an insert that returns the
 * new row id, and update and delete matched by primary key. It also has a LiveData list of all
 * rows that is re-queried whenever the table changes.
 */
package com.example.sale.DAO;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.example.sale.models.ReturnVoucherAdjustment;

import java.util.List;

@Dao
public interface ReturnVoucherAdjustmentDao {
    @Insert
    long add(ReturnVoucherAdjustment returnVoucherAdjustment);

    @Update
    void update(ReturnVoucherAdjustment returnVoucherAdjustment);

    @Delete
    void delete(ReturnVoucherAdjustment returnVoucherAdjustment);

    @Query("select * from ReturnVoucherAdjustment")
    LiveData<List<ReturnVoucherAdjustment>> getAll();
}
