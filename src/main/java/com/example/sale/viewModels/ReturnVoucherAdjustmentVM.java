/*
 * Passes return-voucher adjustment writes to a ReturnVoucherAdjustmentRepo and exposes the full
 * list as a single LiveData read once in the constructor.
 */
package com.example.sale.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.example.sale.models.ReturnVoucherAdjustment;
import com.example.sale.repositories.ReturnVoucherAdjustmentRepo;

import java.util.List;

public class ReturnVoucherAdjustmentVM extends AndroidViewModel {


    private ReturnVoucherAdjustmentRepo repository;
    private LiveData<List<ReturnVoucherAdjustment>> models;

    public ReturnVoucherAdjustmentVM(@NonNull Application application) {
        super(application);
        repository = new ReturnVoucherAdjustmentRepo(application);
        // Because this is stored, every caller of getAll observes the same object rather than a
        // new query.
        models = repository.getAll();
    }

    public void add(ReturnVoucherAdjustment returnVoucherAdjustment) {
        repository.insert(returnVoucherAdjustment);
    }

    /**
     * Update and delete are package-private, so classes outside the viewModels package can only
     * add records and read the list.
     */
    void update(ReturnVoucherAdjustment returnVoucherAdjustment) {
        repository.update(returnVoucherAdjustment);
    }

    void delete(ReturnVoucherAdjustment returnVoucherAdjustment) {
        repository.delete(returnVoucherAdjustment);
    }

    public LiveData<List<ReturnVoucherAdjustment>> getAll() {
        return models;
    }


}
