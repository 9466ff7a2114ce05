/*
 * Exposes stored sale records to UI code through a view model that survives configuration changes.
 * Every method forwards to one repository built in the constructor. Queries, including the
 * not-yet-synchronised list, come back as LiveData.
 */
package com.example.sale.ERP.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.example.sale.ERP.models.SaleErp;
import com.example.sale.ERP.repositories.SaleERPRepo;

import java.util.List;

public class SaleErpVM extends AndroidViewModel {
    private SaleERPRepo repository;

    public SaleErpVM(Application application) {
        super(application);
        // Built from the Application, so no activity outlives its screen here.
        repository = new SaleERPRepo(application);
    }

    public void add(SaleErp sale){
        repository.insert(sale);
    }

    public void update(SaleErp sale){
        repository.update(sale);
    }

    public void delete(SaleErp sale){
        repository.delete(sale);
    }

    public LiveData<List<SaleErp>> getAll(){
        return repository.getAll();
    }

    /**
     * Forwards unchanged; selecting which sales count as not synchronised is left to the
     * repository.
     */
    public LiveData<List<SaleErp>> getBonsNotSynchronised(){
        return repository.getBonsNotSynchronised();
    }

    public LiveData<SaleErp> getOne(long id){
        return repository.getOne(id);
    }
}
