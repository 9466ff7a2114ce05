/*
 * Declares the Room operations on Adjustment rows: insert returning the new row id, update and
 * delete matched by key, and an observable list of every row.
 */
package com.example.sale.DAO;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.example.sale.models.Adjustment;

import java.util.List;

@Dao
public interface AdjustmentDao {
    @Insert
    long add(Adjustment adjustment);

    @Update
    void update(Adjustment adjustment);

    @Delete
    void delete(Adjustment adjustment);

    @Query("select * from Adjustment")
    LiveData<List<Adjustment>> getAll();
}
