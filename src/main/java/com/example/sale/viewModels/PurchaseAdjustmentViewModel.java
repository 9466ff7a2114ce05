/*
 * Passes purchase-adjustment writes to a PurchaseAdjustmentRepo and exposes the full list as a
 * LiveData read once in the constructor.
 */
package com.example.sale.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.example.sale.models.PurchaseAdjustment;
import com.example.sale.repositories.PurchaseAdjustmentRepo;

import java.util.List;

public class PurchaseAdjustmentViewModel extends AndroidViewModel {

    private PurchaseAdjustmentRepo repository;
    private LiveData<List<PurchaseAdjustment>> models;

    public PurchaseAdjustmentViewModel(@NonNull Application application) {
        super(application);
        repository = new PurchaseAdjustmentRepo(application);
        // Cached so every observer of getAll shares one LiveData, which is refreshed only by what
        // the repo pushes into it.
        models = repository.getAll();

    }

    public void add(PurchaseAdjustment purchaseAdjustment) {
        repository.insert(purchaseAdjustment);
    }

    /**
     * Update and delete are package-private, so only classes in the viewModels package can call
     * them. Add, by contrast, is public.
     */
    void update(PurchaseAdjustment purchaseAdjustment) {
        repository.update(purchaseAdjustment);
    }

    void delete(PurchaseAdjustment purchaseAdjustment) {
        repository.delete(purchaseAdjustment);
    }

    public LiveData<List<PurchaseAdjustment>> getAll() {
        return models;
    }
}
