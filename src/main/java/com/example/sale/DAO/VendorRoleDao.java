/*
 * Room data access for VendorRole rows, looked up by vendorId alone or together with roleId; add
 * returns the new row id, delete and update return rows affected, and both reads emit again
 * whenever VendorRole changes.
 */
package com.example.sale.DAO;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.example.sale.models.VendorRole;

import java.util.List;

@Dao
public interface VendorRoleDao {
    @Insert
    long add(VendorRole vendorRole);

    @Delete
    int delete(VendorRole vendorRole);

    @Update
    int update(VendorRole vendorRole);

    @Query("select * from VendorRole where vendorId=:vendorId and roleId=:roleId")
    LiveData<VendorRole> getOne(long vendorId, long roleId);

    @Query("select * from VendorRole where vendorId=:vendorId")
    LiveData<List<VendorRole>> getAll(long vendorId);
}
