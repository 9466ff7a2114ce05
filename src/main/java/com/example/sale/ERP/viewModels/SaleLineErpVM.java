/*
 * Exposes stored sale lines to UI code through a view model that survives configuration changes.
 * Each call forwards to one repository created in the constructor, and results come back as
 * LiveData.
 */
package com.example.sale.ERP.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.example.sale.ERP.models.SaleLineErp;
import com.example.sale.ERP.repositories.SaleLineERPRepo;

import java.util.List;

public class SaleLineErpVM extends AndroidViewModel {
    private SaleLineERPRepo repository;

    public SaleLineErpVM(Application application) {
        super(application);
        // The repository receives the Application, not a screen context.
        repository = new SaleLineERPRepo(application);
    }

    public void add(SaleLineErp saleLine){
        repository.insert(saleLine);
    }

    public void update(SaleLineErp saleLine){
        repository.update(saleLine);
    }

    public void delete(SaleLineErp saleLine){
        repository.delete(saleLine);
    }

    /**
     * Lines are listed only through an id here; this class has no getAll without one.
     */
    public LiveData<List<SaleLineErp>> getAll(long id){
        return repository.getAll(id);
    }

    public LiveData<List<SaleLineErp>> getLinesNotSynchronised(){
        return repository.getLinesNotSynchronised();
    }

    public LiveData<SaleLineErp> getOne(long id){
        return repository.getOne(id);
    }
}
