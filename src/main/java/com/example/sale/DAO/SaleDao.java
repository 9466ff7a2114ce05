package com.example.sale.DAO;

import androidx.lifecycle.LiveData;

import com.example.sale.models.ChartsModel;
import com.example.sale.models.ChartsModel2;
import com.example.sale.models.Rapport;
import com.example.sale.models.Sale;

import java.util.Date;
import java.util.List;

/**
 * Data access for sales. Methods returning LiveData deliver results asynchronously to observers;
 * the others block the caller.
 */
public interface SaleDao {
    long add(Sale sale);

    /**
     * The chart and report queries all take the same string and date pair.
     */
    LiveData<List<ChartsModel2>> countBuys(String str, Date d1);

    LiveData<List<ChartsModel2>> countOrders(String str, Date d1);

    LiveData<List<ChartsModel2>> countReturns(String str, Date d1);

    LiveData<List<ChartsModel2>> countSales(String str, Date d1);

    void delete(Sale sale);

    LiveData<List<Sale>> getAll();

    /**
     * Unlike the other getOne methods here, this returns LiveData, so a missing row shows up as a
     * null emission.
     */
    LiveData<Sale> getOne(long id);

    LiveData<Rapport> rapport();

    LiveData<List<ChartsModel>> rapportCharges(String str, Date d1);

    LiveData<List<ChartsModel>> rapportPayed(String str, Date d1);

    LiveData<List<ChartsModel>> rapportPurchases(String str, Date d1);

    LiveData<List<ChartsModel>> rapportReturns(String str, Date d1);

    LiveData<List<ChartsModel>> rapportSale(String str, Date d1);

    LiveData<List<ChartsModel>> rapportnotPayed(String str, Date d1);

    void update(Sale sale);
}
