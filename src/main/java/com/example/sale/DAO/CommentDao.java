/*
 * Declares the Room access contract for Comment rows: an insert that returns the new row id,
 * update and delete of a given entity, and LiveData queries for all rows or one row by id.
 */
package com.example.sale.DAO;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.example.sale.models.Comment;

import java.util.List;

@Dao
public interface CommentDao {
    @Insert
    long add(Comment comment);

    @Update
    void update(Comment comment);

    @Delete
    void delete(Comment comment);

    @Query("select * from Comment")
    LiveData<List<Comment>> getAll();

    @Query("select * from Comment where id=:id")
    LiveData<Comment> getOne(long id);
}
