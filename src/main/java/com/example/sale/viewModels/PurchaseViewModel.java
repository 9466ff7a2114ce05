/*
 * Passes purchase writes to a PurchaseRepo and exposes all purchases as one LiveData fetched when
 * the view model is created.
 */
package com.example.sale.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.example.sale.models.Purchase;
import com.example.sale.repositories.PurchaseRepo;

import java.util.List;

public class PurchaseViewModel extends AndroidViewModel {

    private PurchaseRepo repository;
    private LiveData<List<Purchase>> models;

    public PurchaseViewModel(@NonNull Application application) {
        super(application);
        repository = new PurchaseRepo(application);
        // Cached here, so getAll hands back this same object for the life of the view model.
        models = repository.getAll();
    }

    public void add(Purchase purchase) {
        repository.insert(purchase);
    }

    /**
     * Package-private, as is delete, so only code in this package can update or delete purchases.
     */
    void update(Purchase purchase) {
        repository.update(purchase);
    }

    void delete(Purchase purchase) {
        repository.delete(purchase);
    }

    public LiveData<List<Purchase>> getAll() {
        return models;
    }


}
