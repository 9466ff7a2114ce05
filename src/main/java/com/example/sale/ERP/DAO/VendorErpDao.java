package com.example.sale.ERP.DAO;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.example.sale.ERP.models.VendorErp;

import java.util.List;

@Dao()
public abstract interface VendorErpDao {

    @Insert
    public long add(VendorErp vendorErp);

    @Delete
    public void delete(VendorErp vendorErp);

    @Update
    public void update(VendorErp vendorErp);

    /**
     * 1=1 matches every row, so this empties VendorErp.
     */
    @Query("delete from VendorErp where 1=1")
    void removeAll();

    @Query("select * from VendorErp where id=:id")
    public LiveData<VendorErp> getOne(long id);

    @Query("select * from VendorErp")
    public LiveData<List<VendorErp>> getAll();

    /**
     * Emits the vendor whose id and password both match, or null when none does.
     */
    @Query("select * from VendorErp where id=:username and password=:pass")
    public LiveData<VendorErp> login(String username, String pass);

}
