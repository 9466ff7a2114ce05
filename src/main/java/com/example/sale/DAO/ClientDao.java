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

    /**
     * solde is what the client owes: the total of the client's sales less the client's payments
     * (type 1 adjustments, which include the amounts paid at the till), not the stored column.
     */
    @Query("select id, code, idTypesPrices, fullName, phone, email, image, createdAt, description,"
            + " (select coalesce(sum(sum),0) from Sale where clientId=Client.id)"
            + " - (select coalesce(sum(howMuch),0) from Adjustment where type=1 and clientId=Client.id) as solde from Client")
    LiveData<List<Client>> getAll();

    @Query("select id, code, idTypesPrices, fullName, phone, email, image, createdAt, description,"
            + " (select coalesce(sum(sum),0) from Sale where clientId=Client.id)"
            + " - (select coalesce(sum(howMuch),0) from Adjustment where type=1 and clientId=Client.id) as solde from Client where id=:id")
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
