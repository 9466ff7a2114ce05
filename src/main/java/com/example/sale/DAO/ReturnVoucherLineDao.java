/*
 * Declares the Room operations on return voucher lines, plus one stock adjustment that writes to
 * the Product table.
 */
package com.example.sale.DAO;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.example.sale.models.ReturnVoucherLine;

import java.util.List;

@Dao
public interface ReturnVoucherLineDao {
    @Insert
    public long add(ReturnVoucherLine returnVoucherLine);
    @Delete
    public void delete(ReturnVoucherLine returnVoucherLine);
    @Update
    public void update(ReturnVoucherLine returnVoucherLine);
    /**
     * Adds the amount to the product's current quantity, so a negative value subtracts: quantity
     * 10 with 2.5 becomes 12.5.
     */
    @Query("update Product set quantity = quantity + :quantity where id=:id")
    public void updateQuantity(long id,double quantity);
    @Query("select * from returnvoucherline where id=:id")
     public ReturnVoucherLine getOne(long id);
    @Query("select * from returnvoucherline")
    public LiveData<List<ReturnVoucherLine>> getAll( );
    /**
     * Overload limited to the lines of one voucher.
     */
    @Query("select * from returnvoucherline where returnVoucherId=:returnVoucherId")
    public LiveData<List<ReturnVoucherLine>> getAll(long returnVoucherId );
}
