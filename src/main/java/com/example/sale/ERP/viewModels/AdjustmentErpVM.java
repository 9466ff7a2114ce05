/*
 * Gives UI code access to stored adjustment records through a view model that survives
 * configuration changes. Every method forwards to one repository built in the constructor. Reads
 * come back as LiveData to observe, not as plain values.
 */
package com.example.sale.ERP.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.example.sale.ERP.models.AdjustmentERP;
import com.example.sale.ERP.repositories.AdjustmentERPRepo;

import java.util.List;

public class AdjustmentErpVM  extends AndroidViewModel {
    private AdjustmentERPRepo repository;

    public AdjustmentErpVM(Application application) {
        super(application);
        // The repository gets the Application rather than an activity, so it holds no screen that
        // this view model could outlive.
        repository = new AdjustmentERPRepo(application);
    }

    public void add(AdjustmentERP adjustment){
        repository.insert(adjustment);
    }

    public void update(AdjustmentERP adjustment){
        repository.update(adjustment);
    }

    public void delete(AdjustmentERP adjustment){
        repository.delete(adjustment);
    }

    public LiveData<List<AdjustmentERP>> getAll(){
        return repository.getAll();
    }

    public LiveData<AdjustmentERP> getOne(long id){
        return repository.getOne(id);
    }

    public LiveData<AdjustmentERP> getAdjustmentOfBon(long id){
        return repository.getAdjustmentOfBon(id);
    }
}
