/*
 * Gives Room access to ProductPackaging rows: inserts, deletes and updates by entity, a
 * synchronous getOne, and LiveData lists of all packagings or of those for one productId.
 */
package com.example.sale.DAO;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.example.sale.models.ProductPackaging;

import java.util.List;

@Dao
public interface ProductPackagingDao {
    @Insert
    long add(ProductPackaging productPackaging);

    @Delete
    void delete(ProductPackaging productPackaging);

    @Update
    void update(ProductPackaging productPackaging);

    /**
     * Runs on the calling thread and returns the entity directly rather than LiveData, or null
     * when no row has this id.
     */
    @Query("select * from productPackaging where id=:id")
    ProductPackaging getOne(long id);

    @Query("select * from ProductPackaging where productId=:id")
    LiveData<List<ProductPackaging>> getAll(long id);

    @Query("select * from ProductPackaging")
    LiveData<List<ProductPackaging>> getAll();

}
