/*
 * Declares the Room data access for Spend rows: an insert that returns the new row id, update and
 * delete matched by key, and an observable list of all rows.
 */
package com.example.sale.DAO;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.example.sale.models.Spend;

import java.util.List;

@Dao
public interface SpendDao {
    @Insert
    long add(Spend spend);

    @Update
    void update(Spend spend);

    @Delete
    void delete(Spend spend);

    @Query("select * from Spend")
    LiveData<List<Spend>> getAll();
}
