/*
 * Declares Room access to SaleLine rows: single-row add, delete and update; LiveData lists of all
 * lines or of one sale's lines; a blocking getOne by id; and updateQuantity, where stock 10 minus
 * 3 leaves 7 and a negative quantity adds stock.
 */
package com.example.sale.DAO;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.example.sale.models.SaleLine;

import java.util.List;

@Dao
public interface SaleLineDao {
    @Insert
    long add(SaleLine saleLine);

    @Delete
    void delete(SaleLine saleLine);

    @Query("select * from saleline")
    LiveData<List<SaleLine>> getAll();

    @Query("select * from saleline where saleId=:saleId")
    LiveData<List<SaleLine>> getAll(long saleId);

    @Query("select * from saleline where id=:id")
    SaleLine getOne(long id);

    @Update
    void update(SaleLine saleLine);

    /**
     * This changes the Product row's stock, not any sale line.
     */
    @Query("update Product set quantity = quantity - :quantity where id=:productId")
    void updateQuantity(long productId, double quantity);
}
