package com.example.sale.DAO;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.example.sale.models.ReturnVoucher;

import java.util.List;

@Dao
public interface ReturnVoucherDao {
    @Insert
    long add(ReturnVoucher returnVoucher);

    @Delete
    void delete(ReturnVoucher returnVoucher);

    @Update
    void update(ReturnVoucher returnVoucher);

    /**
     * Runs on the calling thread and returns null when no voucher has this id.
     */
    @Query("select * from returnvoucher where id=:id")
    ReturnVoucher getOne(long id);

    @Query("select * from returnvoucher")
    LiveData<List<ReturnVoucher>> getAll();
}
