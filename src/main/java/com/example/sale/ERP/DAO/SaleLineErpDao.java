package com.example.sale.ERP.DAO;

import androidx.lifecycle.LiveData;

import com.example.sale.ERP.models.SaleLineErp;

import java.util.List;

public interface SaleLineErpDao {

    long add(SaleLineErp saleLine);

    void delete(SaleLineErp saleLine);

    void update(SaleLineErp saleLine);

    LiveData<SaleLineErp> getOne(long saleLineId);

    /**
     * Unlike getOne, the argument here is a sale id, not a line id.
     */
    LiveData<List<SaleLineErp>> getAll(long saleId);

    LiveData<List<SaleLineErp>> getLinesNotSynchronised();

}
