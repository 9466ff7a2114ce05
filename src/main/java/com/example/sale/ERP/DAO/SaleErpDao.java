/*
 * Room access for SaleErp rows: single add, delete and update, a lookup by id, and the full list,
 * each read returned as LiveData that re-queries after any SaleErp write.
 */
package com.example.sale.ERP.DAO;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.example.sale.ERP.models.SaleErp;

import java.util.List;

@Dao()
public abstract interface SaleErpDao {

    @Insert
    public long add(SaleErp sale);

    @Delete
    public void delete(SaleErp sale);

    @Update
    public void update(SaleErp sale);

    @Query("select * from SaleErp where id=:saleid")
    public LiveData<SaleErp> getOne(long saleid);

    @Query("select * from SaleErp")
    public LiveData<List<SaleErp>> getAll();

    /**
     * Rows with the flag at 0; updating it to another value drops that sale from the next
     * emission.
     */
    @Query("select * from SaleErp where isSynchronised=0")
    public LiveData<List<SaleErp>> getBonsNotSynchronised();

}
