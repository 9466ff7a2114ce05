package com.example.sale.DAO;

import androidx.lifecycle.LiveData;

import com.example.sale.models.SaleLine;

import java.util.List;

public interface SaleLineDao {
    long add(SaleLine saleLine);

    void delete(SaleLine saleLine);

    LiveData<List<SaleLine>> getAll();

    LiveData<List<SaleLine>> getAll(long saleId);

    SaleLine getOne(long id);

    void update(SaleLine saleLine);

    /**
     * In the shown implementation this changes the Product row's stock, not any sale line.
     */
    void updateQuantity(long productId, double quantity);
}
