/*
 * Gives Room access to Product rows. It covers writes by entity, LiveData reads of one product, of
 * one category or of all products, and a barcode clash check. Four update statements copy a
 * product name into the line tables, which keep their own productName column.
 */
package com.example.sale.DAO;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.example.sale.models.Product;

import java.util.List;

@Dao
public interface ProductDao {
    @Insert
    long add(Product product);

    @Delete
    void delete(Product product);

    @Update
    void update(Product product);

    @Query("select * from Product where id=:id")
    LiveData<Product> getOne(long id);

    /**
     * Products of one category.
     */
    @Query("select * from Product where category=:id")
    LiveData<List<Product>> getAll(long id);

    @Query("select * from Product")
    LiveData<List<Product>> getAll();

    /**
     * A product other than the one with this id whose stored barcode contains barCode anywhere. A %
     * or _ in barCode acts as a LIKE wildcard.
     */
    @Query("select * from Product where id<>:id and code like '%'||:barCode||'%'")
    LiveData<Product> checkBarCode(long id, String barCode);

    /**
     * Each of these four statements rewrites productName in every line row that has this
     * productId. A rename reaches a given line table only through that table's own method, so
     * orderLine names change only through updateOrderLines.
     */
    @Query("update SaleLine set productName=:productName where productId=:id")
    public void updateSaleLines(String productName, long id);

    @Query("update purchaseLine set productName=:productName where productId=:id")
    public void updatePurchaseLines(String productName, long id);

    @Query("update ReturnVoucherLine set productName=:productName where productId=:id")
    public void updateReturnLines(String productName, long id);

    @Query("update orderLine set productName=:productName where productId=:id")
    public void updateOrderLines(String productName, long id);

}
