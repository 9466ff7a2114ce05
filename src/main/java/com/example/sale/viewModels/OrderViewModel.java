/*
 * Passes Orderr writes to an OrderRepo and exposes the full list and single records by id as
 * LiveData. Nothing is cached: each read goes back to the repo.
 */
package com.example.sale.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.example.sale.models.Orderr;
import com.example.sale.repositories.OrderRepo;

import java.util.List;

public class OrderViewModel extends AndroidViewModel {

    private OrderRepo repository;

    public OrderViewModel(@NonNull Application application) {
        super(application);
        repository = new OrderRepo(application);
    }


    public void add(Orderr orderr) {
        repository.insert(orderr);
    }

    /**
     * Update and delete are package-private, while add is public.
     */
    void update(Orderr orderr) {
        repository.update(orderr);
    }

    void delete(Orderr orderr) {
        repository.delete(orderr);
    }

    public LiveData<List<Orderr>> getAll() {
        return repository.getAll();
    }

    /**
     * The id is passed to the repo unchanged, and the LiveData emits the row the repo finds for
     * it.
     */
    public LiveData<Orderr> getOne(long id) {
        return repository.getOne(id);
    }
}
