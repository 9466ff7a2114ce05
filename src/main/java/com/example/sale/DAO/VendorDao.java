/*
 * Declares the Room data access for Vendor rows. It covers insert, update and delete, an
 * observable list of all vendors, and two single-vendor lookups: one by id, one by an email and
 * password pair.
 */
package com.example.sale.DAO;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.example.sale.models.Vendor;

import java.util.List;

@Dao
public interface VendorDao {
    /**
     * Returns the new vendor's id.
     */
    @Insert
    long add(Vendor vendor);

    @Update
    void update(Vendor vendor);

    @Delete
    void delete(Vendor vendor);

    @Query("select * from Vendor")
    LiveData<List<Vendor>> getAll();

    /**
     * Emits null when no row has this id. If more rows came back, only the first would be read.
     */
    @Query("select * from Vendor where id=:id")
    LiveData<Vendor> getOne(long id);

    /**
     * Emits null when no vendor has this email and password.
     */
    @Query("select * from Vendor where email=:email and password=:password")
    LiveData<Vendor> findByEmailAndPassword(String email, String password);
}
