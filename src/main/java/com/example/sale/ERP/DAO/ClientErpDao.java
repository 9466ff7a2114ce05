/*
 * Declares Room operations on ClientERP: insert returning the row id, delete and update by id, a
 * bulk wipe, and two observable queries.
 */
package com.example.sale.ERP.DAO;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.example.sale.ERP.models.ClientERP;

import java.util.List;

@Dao()
public abstract interface ClientErpDao {

    @Insert
    public long add(ClientERP clientERP);

    
    @Delete
    public void delete(ClientERP clientERP);

    /**
     * The always-true 1=1 condition makes this delete every ClientERP row.
     */
    @Query("delete from ClientERP where 1=1")
    void removeAll();

    @Update
    public void update(ClientERP clientERP);


    @Query("select * from ClientERP where id=:id")
    public LiveData<ClientERP> getOne(long id);

    @Query("select * from ClientERP")
    public LiveData<List<ClientERP>> getAll();

}
