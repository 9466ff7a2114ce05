/*
 * Declares Room operations on the Orderr table: an insert that returns the row id, delete and
 * update of an entity, and LiveData queries that give one row by id or all rows.
 */
package com.example.sale.DAO;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.example.sale.models.Orderr;

import java.util.List;

@Dao
public interface OrderDao {
    @Insert
    long add(Orderr orderr);

    @Delete
    void delete(Orderr orderr);

    @Update
    void update(Orderr orderr);

    @Query("select * from Orderr where id=:id")
    LiveData<Orderr> getOne(long id);

    @Query("select * from Orderr")
    LiveData<List<Orderr>> getAll();
}
