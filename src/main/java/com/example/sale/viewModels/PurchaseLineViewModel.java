/*
 * Passes purchase-line writes to a PurchaseLineRepo and exposes either every purchase line or the
 * lines that match one id, each as LiveData.
 */
package com.example.sale.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.example.sale.models.PurchaseLine;
import com.example.sale.repositories.PurchaseLineRepo;

import java.util.List;

public class PurchaseLineViewModel extends AndroidViewModel {

    private PurchaseLineRepo repository;

    public PurchaseLineViewModel(@NonNull Application application) {
        super(application);
        repository = new PurchaseLineRepo(application);
    }


    public void add(PurchaseLine purchaseLine) {
        repository.insert(purchaseLine);
    }

    void update(PurchaseLine purchaseLine) {
        repository.update(purchaseLine);
    }

    void delete(PurchaseLine purchaseLine) {
        repository.delete(purchaseLine);
    }

    /**
     * Nothing is stored, so two calls give two separate LiveData objects.
     */
    public LiveData<List<PurchaseLine>> getAll() {
        return repository.getAll();
    }

    /**
     * The id is passed to the repo's filtered read unchanged, and this class does not decide what
     * it refers to.
     */
    public LiveData<List<PurchaseLine>> getAll(long id) {
        return repository.getAll(id);
    }
}
