/*
 * Passes order-line writes to an OrderLineRepo and exposes either every order line or the lines
 * that match one id, each read as LiveData.
 */
package com.example.sale.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.example.sale.models.OrderLine;
import com.example.sale.repositories.OrderLineRepo;

import java.util.List;

public class OrderLineViewModel extends AndroidViewModel {

    private OrderLineRepo repository;

    public OrderLineViewModel(@NonNull Application application) {
        super(application);
        repository = new OrderLineRepo(application);
    }


    public void add(OrderLine orderLine) {
        repository.insert(orderLine);
    }

    void update(OrderLine orderLine) {
        repository.update(orderLine);
    }

    void delete(OrderLine orderLine) {
        repository.delete(orderLine);
    }

    /**
     * Each call returns a new LiveData from the repo, and nothing is cached in this class.
     */
    public LiveData<List<OrderLine>> getAll() {
        return repository.getAll();
    }

    /**
     * The id goes to the repo's filtered query unchanged, and this class does not decide what the
     * id refers to.
     */
    public LiveData<List<OrderLine>> getAll(long id) {
        return repository.getAll(id);
    }
}
