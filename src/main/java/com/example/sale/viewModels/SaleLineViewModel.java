/*
 * Passes sale-line writes to a SaleLineRepo and exposes either every sale line or the lines that
 * match one id, each read as LiveData.
 */
package com.example.sale.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.example.sale.models.SaleLine;
import com.example.sale.repositories.SaleLineRepo;

import java.util.List;

public class SaleLineViewModel extends AndroidViewModel {

    private SaleLineRepo repository;

    public SaleLineViewModel(@NonNull Application application) {
        super(application);
        repository = new SaleLineRepo(application);
    }


    public void add(SaleLine saleLine) {
        repository.insert(saleLine);
    }

    void update(SaleLine saleLine) {
        repository.update(saleLine);
    }

    void delete(SaleLine saleLine) {
        repository.delete(saleLine);
    }

    /**
     * Nothing is cached here, so each call gets a new LiveData from the repo.
     */
    public LiveData<List<SaleLine>> getAll() {
        return repository.getAll();
    }

    /**
     * The id is passed unchanged to the repo's filtered read, which decides which lines match it.
     */
    public LiveData<List<SaleLine>> getAll(long id) {
        return repository.getAll(id);
    }
}
