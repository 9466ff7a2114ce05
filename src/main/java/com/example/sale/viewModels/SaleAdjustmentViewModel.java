/*
 * Passes sale-adjustment writes to a SaleAdjustmentRepo and exposes all SaleAdjustement records as
 * a LiveData read once when the view model is built.
 */
package com.example.sale.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.example.sale.models.SaleAdjustement;
import com.example.sale.repositories.SaleAdjustmentRepo;

import java.util.List;

public class SaleAdjustmentViewModel extends AndroidViewModel {

    private SaleAdjustmentRepo repository;
    private LiveData<List<SaleAdjustement>> models;

    public SaleAdjustmentViewModel(@NonNull Application application) {
        super(application);
        repository = new SaleAdjustmentRepo(application);
        // Cached so that every observer shares one LiveData for the life of this view model.
        models = repository.getAll();

    }

    public void add(SaleAdjustement saleAdjustement) {
        repository.insert(saleAdjustement);
    }

    /**
     * Package-private, like delete, so only this package can change or remove sale adjustments.
     * Add stays public.
     */
    void update(SaleAdjustement saleAdjustement) {
        repository.update(saleAdjustement);
    }

    void delete(SaleAdjustement saleAdjustement) {
        repository.delete(saleAdjustement);
    }

    public LiveData<List<SaleAdjustement>> getAll() {
        return models;
    }
    
}
