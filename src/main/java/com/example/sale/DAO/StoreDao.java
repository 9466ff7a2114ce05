/*
 * Declares the Room data access for Store rows: an insert that returns the new row id, update and
 * delete matched by key, and an observable list of all rows.
 */
package com.example.sale.DAO;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.example.sale.models.Store;

import java.util.List;

@Dao
public interface StoreDao {
    @Insert
    long add(Store store);

    @Update
    void update(Store store);

    @Delete
    void delete(Store store);

    @Query("select * from Store")
    LiveData<List<Store>> getAll();
}
