/*
 * Gives the UI Spend records through one SpendRepo built from the Application. The list LiveData
 * is fetched once in the constructor and cached, so every getAll call returns that same object.
 */
package com.example.sale.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.example.sale.models.Spend;
import com.example.sale.repositories.SpendRepo;

import java.util.List;

public class SpendViewModel extends AndroidViewModel {

    private SpendRepo repository;
    private LiveData<List<Spend>> models;
    public SpendViewModel(@NonNull Application application) {
        super(application);
        repository = new SpendRepo(application);
        // Fetched here, not in getAll, so all observers share one LiveData.
        models = repository.getAll();
    }

    public void add(Spend model){
        repository.insert(model);
    }
    void update(Spend model){
        repository.update(model);
    }
    void delete(Spend model){
        repository.delete(model);
    }
    public LiveData<List<Spend>> getAll() {
        return models;
    }

}
