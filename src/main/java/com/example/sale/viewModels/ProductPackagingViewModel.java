/*
 * Passes product-packaging writes to a ProductPackagingRepo. It exposes the full list as a
 * LiveData fetched once in the constructor, and also offers a filtered list that is read anew for
 * each id.
 */
package com.example.sale.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.example.sale.models.ProductPackaging;
import com.example.sale.repositories.ProductPackagingRepo;

import java.util.List;

public class ProductPackagingViewModel extends AndroidViewModel {

    private ProductPackagingRepo repository;
    private LiveData<List<ProductPackaging>> models;

    public ProductPackagingViewModel(@NonNull Application application) {
        super(application);
        repository = new ProductPackagingRepo(application);
        // Only the unfiltered list is cached, so getAll() always returns this object.
        models = repository.getAll();
    }

    public void add(ProductPackaging productPackaging) {
        repository.insert(productPackaging);
    }

    /**
     * Package-private, as is delete, so only this package can change or remove rows.
     */
    void update(ProductPackaging productPackaging) {
        repository.update(productPackaging);
    }

    void delete(ProductPackaging productPackaging) {
        repository.delete(productPackaging);
    }

    public LiveData<List<ProductPackaging>> getAll() {
        return models;
    }

    /**
     * Not cached: each call returns a new LiveData built from the id, which is passed to the repo
     * unchanged.
     */
    public LiveData<List<ProductPackaging>> getAll(long id) {
        return repository.getAll(id);
    }
}
