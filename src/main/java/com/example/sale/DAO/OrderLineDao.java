/*
 * Declares the Room reads and writes for OrderLine rows. getOne reads synchronously on the
 * caller's thread, while both getAll forms return LiveData that refreshes whenever the OrderLine
 * table changes.
 */
package com.example.sale.DAO;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.example.sale.models.OrderLine;

import java.util.List;

@Dao
public interface OrderLineDao {
    @Insert
    long add(OrderLine orderLine);

    @Delete
    void delete(OrderLine orderLine);

    @Update
    void update(OrderLine orderLine);

    @Query("select * from OrderLine where id=:id")
    OrderLine getOne(long id);

    @Query("select * from OrderLine")
    LiveData<List<OrderLine>> getAll();

    @Query("select * from OrderLine where orderId=:id")
    LiveData<List<OrderLine>> getAll(long id);
}
