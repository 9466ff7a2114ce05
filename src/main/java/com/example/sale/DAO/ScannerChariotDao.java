/*
 * Declares Room access to ScannerChariot rows. add returns the new row id, update and both deletes
 * return how many rows changed, and reads arrive as LiveData.
 */
package com.example.sale.DAO;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.example.sale.models.ScannerChariot;

import java.util.List;

@Dao
public interface ScannerChariotDao {

    @Insert
    long add(ScannerChariot scannerChariot);

    @Update
    int update(ScannerChariot scannerChariot);

    @Delete
    int delete(ScannerChariot scannerChariot);

    /**
     * Deletes by id alone and returns 0 when no row has that id.
     */
    @Query("delete from ScannerChariot where id=:scannerId")
    int delete(long scannerId);

    @Query("select * from ScannerChariot")
    LiveData<List<ScannerChariot>> getAll();

    @Query("select * from ScannerChariot where id=:scannerId")
    LiveData<ScannerChariot> getOne(long scannerId);

}
