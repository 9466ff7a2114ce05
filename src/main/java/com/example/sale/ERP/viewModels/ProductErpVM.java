/*
 * Exposes stored products to UI code through a view model that survives configuration changes.
 * Each method hands its call to one repository made in the constructor. Reads return LiveData, and
 * bulk removeAll and addAll sit beside the single-record writes.
 */
package com.example.sale.ERP.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.example.sale.ERP.models.ProductErp;
import com.example.sale.ERP.repositories.ProductERPRepo;

import java.util.ArrayList;
import java.util.List;

public class ProductErpVM extends AndroidViewModel {
    private ProductERPRepo repository;

    public ProductErpVM(Application application) {
        super(application);
        // Given the Application, not an activity, so the repository keeps no screen context.
        repository = new ProductERPRepo(application);
    }

    public void add(ProductErp productErp){
        repository.insert(productErp);
    }

    public void update(ProductErp productErp){
        repository.update(productErp);
    }

    public void delete(ProductErp productErp){
        repository.delete(productErp);
    }

    public LiveData<List<ProductErp>> getAll(){
        return repository.getAll();
    }

    /**
     * This overload passes the id to the repository's getAll(id); which products match is decided
     * there.
     */
    public LiveData<List<ProductErp>> getAll(long id){
        return repository.getAll(id);
    }

    public LiveData<ProductErp> getOne(long id){
        return repository.getOne(id);
    }

    public void removeAll(){
        repository.removeAll();
    }

    public void addAll(ArrayList<ProductErp> productErps){
        repository.addAll(productErps);
    }
}
