/*
 * Gives the UI sale storage and reports: each method forwards its arguments to one SaleRepo and
 * returns that repository's LiveData unchanged. The repository is built once from the Application
 * in the constructor and shared by every call. Writes return nothing, while reads and reports come
 * back as LiveData for callers to observe. The report methods pass their type string and date
 * through untouched, so what they mean is decided in the repository.
 */
package com.example.sale.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.example.sale.models.ChartsModel;
import com.example.sale.models.ChartsModel2;
import com.example.sale.models.Rapport;
import com.example.sale.models.Sale;
import com.example.sale.repositories.SaleRepo;

import java.util.Date;
import java.util.List;

public class SaleViewModel extends AndroidViewModel {

    /**
     * Set only in the constructor and never reassigned, so every call reaches the same repository.
     */
    private SaleRepo repository;

    public SaleViewModel(@NonNull Application application) {
        super(application);
        // A ViewModel can outlive its Activity, so the repository is given the Application rather
        // than a screen context.
        repository = new SaleRepo(application);
    }

    public void add(Sale model){
        repository.insert(model);
    }
    /**
     * Adding and updating a sale are public. Delete is package-private, so only classes in this
     * package can delete a sale.
     */
    public void update(Sale model){
        repository.update(model);
    }
    void delete(Sale model){
        repository.delete(model);
    }
    public LiveData<List<Sale>> getAll() {
        return repository.getAll();
    }
    public LiveData<Sale> getOne(long id){
        return repository.getOne(id);
    }
    /**
     * Unlike the other reports, rapport takes no type or date and yields a single Rapport, not a
     * list.
     */
    public LiveData<Rapport> rapport(){return repository.rapport();}
    /**
     * rapportSales through rapportReturns return ChartsModel lists, while the count methods
     * further down return ChartsModel2 lists.
     */
    public LiveData<List<ChartsModel>> rapportSales(String type, Date date){return repository.rapportSales(type,date);}
    public LiveData<List<ChartsModel>> rapportPayed(String type, Date date){return repository.rapportPayed(type,date);}
    public LiveData<List<ChartsModel>> rapportNotPayed(String type, Date date){return repository.rapportNotPayed(type,date);}
    public LiveData<List<ChartsModel>> rapportPurchases(String type, Date date){return repository.rapportPurchases(type,date);}
    public LiveData<List<ChartsModel>> rapportCharges(String type, Date date){return repository.rapportCharges(type,date);}
    public LiveData<List<ChartsModel>> rapportReturns(String type, Date date){return repository.rapportReturns(type,date);}
    /**
     * The count methods take the same type and date pair and pass both to the repository
     * unchanged.
     */
    public LiveData<List<ChartsModel2>> countSales(String type, Date date){return repository.countSales(type,date);}
    public LiveData<List<ChartsModel2>> countOrders(String type, Date date){return repository.countOrders(type,date);}
    public LiveData<List<ChartsModel2>> countReturns(String type, Date date){return repository.countReturns(type,date);}
    public LiveData<List<ChartsModel2>> countBuys(String type, Date date){return repository.countBuys(type,date);}


}
