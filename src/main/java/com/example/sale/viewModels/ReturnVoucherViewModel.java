/*
 * Passes return-voucher writes to a ReturnVoucherRepo and exposes all return vouchers as one
 * LiveData fetched in the constructor.
 */
package com.example.sale.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.example.sale.models.ReturnVoucher;
import com.example.sale.repositories.ReturnVoucherRepo;

import java.util.List;

public class ReturnVoucherViewModel extends AndroidViewModel {

    private ReturnVoucherRepo repository;
    private LiveData<List<ReturnVoucher>> models;

    public ReturnVoucherViewModel(@NonNull Application application) {
        super(application);
        repository = new ReturnVoucherRepo(application);
        // Stored once, so getAll always returns this same LiveData rather than starting a new
        // read.
        models = repository.getAll();
    }

    public void add(ReturnVoucher returnVoucher) {
        repository.insert(returnVoucher);
    }

    /**
     * Update and delete are package-private, so only classes in the viewModels package can call
     * them.
     */
    void update(ReturnVoucher returnVoucher) {
        repository.update(returnVoucher);
    }

    void delete(ReturnVoucher returnVoucher) {
        repository.delete(returnVoucher);
    }

    public LiveData<List<ReturnVoucher>> getAll() {
        return models;
    }
}
