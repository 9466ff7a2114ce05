package com.example.sale.DAO;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.example.sale.models.Client;

import java.util.List;

@Dao
public interface ClientDao {
    @Insert
    long add(Client client);

    @Update
    void update(Client client);

    @Delete
    void delete(Client client);

    @Query("select * from Client")
    LiveData<List<Client>> getAll();

    @Query("select * from Client where id=:id")
    LiveData<Client> getOne(long id);

    /**
     * Orders, returns, sales and adjustments keep their own copy of the client name. After a
     * client is renamed, these updates bring the copies in step.
     */
    @Query("update Orderr set nameClient=:name where clientId=:clientId")
    void updateOrder(String name, long clientId);

    @Query("update ReturnVoucher set clientName=:name where clientId=:clientId")
    void updateReturn(String name, long clientId);

    @Query("update Sale set nameClient=:name where clientId=:clientId")
    void updateSale(String name, long clientId);

    /**
     * Purchase adjustments (type 0) hold a provider id in clientId, so they are left out.
     */
    @Query("update Adjustment set client=:name where clientId=:clientId and type<>0")
    void updateAdjustment(String name, long clientId);
}
