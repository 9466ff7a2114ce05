/*
 * Wraps a CategoryRepo and exposes all categories as one LiveData that is fetched once, in the
 * constructor.
 */
package com.example.sale.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.example.sale.models.Category;
import com.example.sale.repositories.CategoryRepo;

import java.util.List;

public class CategoryModel extends AndroidViewModel {

    private CategoryRepo repository;
    private LiveData<List<Category>> models;

    public CategoryModel(@NonNull Application application) {
        super(application);
        repository = new CategoryRepo(application);
        // Kept in a field so every caller of getAll observes the same LiveData for the life of
        // this view model.
        models = repository.getAll();

    }

    public void add(Category category) {
        repository.insert(category);
    }

    /**
     * Package-private, like delete, so only code in this package can update or delete categories.
     */
    void update(Category category) {
        repository.update(category);
    }

    void delete(Category category) {
        repository.delete(category);
    }

    public LiveData<List<Category>> getAll() {
        return models;
    }
}
