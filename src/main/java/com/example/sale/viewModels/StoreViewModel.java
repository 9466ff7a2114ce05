/*
 * Gives the UI Store records through one StoreRepo built from the Application. The list LiveData
 * is fetched once in the constructor and cached, so every getAll call returns that same object.
 */
package com.example.sale.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.example.sale.models.Store;
import com.example.sale.repositories.StoreRepo;

import java.util.List;

public class StoreViewModel extends AndroidViewModel {

    private StoreRepo repository;
    private LiveData<List<Store>> models;
    public StoreViewModel(@NonNull Application application) {
        super(application);
        repository = new StoreRepo(application);
        // Fetched here, not in getAll, so all observers share one LiveData.
        models = repository.getAll();
    }

    public void add(Store model){
        repository.insert(model);
    }
    void update(Store model){
        repository.update(model);
    }
    void delete(Store model){
        repository.delete(model);
    }
    public LiveData<List<Store>> getAll() {
        return models;
    }

}
