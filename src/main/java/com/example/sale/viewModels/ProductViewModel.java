/*
 * Passes product writes to a ProductRepo and exposes the product reads the screens need: all
 * products, the products for one category id, one product by id, and a bar-code check tied to a
 * product id. Each read goes straight to the repo and returns a new LiveData.
 */
package com.example.sale.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.example.sale.models.Product;
import com.example.sale.repositories.ProductRepo;

import java.util.List;

public class ProductViewModel extends AndroidViewModel {

    private ProductRepo repository;

    public ProductViewModel(@NonNull Application application) {
        super(application);

        repository = new ProductRepo(application);
    }

    /**
     * All three write methods are public, unlike most view models in this package.
     */
    public void add(Product product) {
        repository.insert(product);
    }

    public void update(Product product) {
        repository.update(product);
    }

    public void delete(Product product) {
        repository.delete(product);
    }


    public LiveData<List<Product>> getAll() {
        return repository.getAll();
    }

    public LiveData<List<Product>> getAll(long categoryId) {
        return repository.getAll(categoryId);
    }

    /**
     * This forwards to the repo's getOne, so the view-model name and the repo name differ.
     */
    public LiveData<Product> findById(long productId) {
        return repository.getOne(productId);
    }

    /**
     * Both the product id and the code are passed to the repo unchanged, and whatever the repo
     * finds arrives as a Product through the LiveData.
     */
    public LiveData<Product> checkBarCode(long productId, String code) {
        return repository.checkBarCode(productId, code);
    }

}
