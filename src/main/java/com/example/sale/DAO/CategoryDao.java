/*
 * Declares the Room operations on Category rows: insert returning the row id, update and delete by
 * key, and an observable list of all categories.
 */
package com.example.sale.DAO;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.example.sale.models.Category;

import java.util.List;

@Dao
public interface CategoryDao {
    @Insert
    long add(Category category);

    @Update
    void update(Category category);

    @Delete
    void delete(Category category);

    @Query("select * from Category")
    LiveData<List<Category>> getAll();
}
