/*
 * Passes provider writes to a ProviderRepo and exposes the provider list and single providers by
 * id as LiveData, with no caching in between.
 */
package com.example.sale.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.example.sale.models.Provider;
import com.example.sale.repositories.ProviderRepo;

import java.util.List;

public class ProviderViewModel extends AndroidViewModel {

    private ProviderRepo repository;

    public ProviderViewModel(@NonNull Application application) {
        super(application);
        repository = new ProviderRepo(application);
    }


    public void add(Provider provider) {
        repository.insert(provider);
    }

    /**
     * Update is public but delete is package-private, so code outside the viewModels package can
     * edit providers but cannot remove them.
     */
    public void update(Provider provider) {
        repository.update(provider);
    }

    void delete(Provider provider) {
        repository.delete(provider);
    }

    public LiveData<List<Provider>> getAll() {
        return repository.getAll();
    }

    /**
     * Forwards to the repo's getOne and returns a new LiveData on each call.
     */
    public LiveData<Provider> findById(long id) {
        return repository.getOne(id);
    }
}
