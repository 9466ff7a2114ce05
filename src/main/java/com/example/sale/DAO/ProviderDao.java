/*
 * Declares the Room queries for the Provider table, and two bulk updates that copy a provider's
 * name into stored Adjustment and Purchase rows when the provider is renamed.
 */
package com.example.sale.DAO;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.example.sale.models.Provider;

import java.util.List;

@Dao
public interface ProviderDao {
    @Insert
    long add(Provider provider);

    @Update
    void update(Provider provider);

    @Delete
    void delete(Provider provider);

    @Query("select * from Provider")
    LiveData<List<Provider>> getAll();

    /**
     * Emits null while no Provider row has this id, and updates when one is inserted.
     */
    @Query("select * from Provider where id=:id")
    LiveData<Provider> getOne(long id);

    /**
     * Only purchase adjustments (type 0) hold a provider id in clientId.
     */
    @Query("update Adjustment set client=:name where clientId=:providerId and type=0")
    void updateAdjustment(String name, long providerId);

    /**
     * Rewrites providerName on every purchase that has this providerId; no rows matching is not an
     * error.
     */
    @Query("update Purchase set providerName=:name where providerId=:providerId")
    void updatePurchase(String name, long providerId);
}
