/*
 * Declares Room access to PurchaseLine rows, including a LiveData list filtered by purchaseId. It
 * also holds one statement that adjusts stock on the Product table rather than on PurchaseLine.
 */
package com.example.sale.DAO;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.example.sale.models.PurchaseLine;

import java.util.List;

@Dao
public interface PurchaseLineDao {

    @Insert
    public long add(PurchaseLine model);

    @Delete
    public void delete(PurchaseLine model);

    @Update
    public void update(PurchaseLine model);

    @Query("select * from PurchaseLine where id=:id")
    public PurchaseLine getOne(long id);

    @Query("select * from PurchaseLine")
    public LiveData<List<PurchaseLine>> getAll();

    @Query("select * from PurchaseLine where purchaseId = :purchaseId")
    public LiveData<List<PurchaseLine>> getAll(long purchaseId);

    /**
     * Adds quantity to the stored value in place, so a negative amount subtracts: stock 10 with
     * quantity -3 becomes 7. An unknown id changes nothing.
     */
    @Query("update Product set quantity = quantity + :quantity where id=:id")
    public void updateQuantity(long id, double quantity);

}
