/*
 * Declares the Room operations on the Purchase table: insert returning the new row id, delete and
 * update matched by id, lookup by id that yields null when absent, and an observable list of all
 * purchases.
 */
package com.example.sale.DAO;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.example.sale.models.Purchase;

import java.util.List;

@Dao
public interface PurchaseDao {

    @Insert
    public long add(Purchase model);

    @Delete
    public void delete(Purchase model);

    @Update
    public void update(Purchase model);

    @Query("select * from Purchase where id=:id")
    public Purchase getOne(long id);

    @Query("select * from Purchase")
    public LiveData<List<Purchase>> getAll();

}
