/*
 * Declares the Room operations on ProductErp that ProductErpDao_Impl carries out: single-row add,
 * delete and update, a bulk removeAll, and three LiveData reads that re-query after every
 * ProductErp write.
 */
package com.example.sale.ERP.DAO;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.example.sale.ERP.models.ProductErp;

import java.util.List;

@Dao()
public abstract interface ProductErpDao {

    @Insert
    public long add(ProductErp productErp);

    @Delete
    public void delete(ProductErp productErp);

    /**
     * Finds the row by id and overwrites every other column from the object.
     */
    @Update
    public void update(ProductErp productErp);

    /**
     * 1=1 matches every row, so this empties ProductErp.
     */
    @Query("delete from ProductErp where 1=1")
    void removeAll();

    @Query("select * from ProductErp where id=:id")
    public LiveData<ProductErp> getOne(long id);

    @Query("select * from ProductErp")
    public LiveData<List<ProductErp>> getAll();

    /**
     * Products of one category.
     */
    @Query("select * from ProductErp where catgoryId=:categoryId")
    public LiveData<List<ProductErp>> getAll(long categoryId);

}
