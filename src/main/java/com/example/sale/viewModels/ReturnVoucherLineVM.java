/*
 * Passes return-voucher line writes to a ReturnVoucherLineRepo and exposes either every line or
 * the lines that match one id. Each read goes to the repo again, with no caching.
 */
package com.example.sale.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.example.sale.models.ReturnVoucherLine;
import com.example.sale.repositories.ReturnVoucherLineRepo;

import java.util.List;

public class ReturnVoucherLineVM extends AndroidViewModel {

    private ReturnVoucherLineRepo repository;

    public ReturnVoucherLineVM(@NonNull Application application) {
        super(application);
        repository = new ReturnVoucherLineRepo(application);
    }


    public void add(ReturnVoucherLine returnVoucherLine) {
        repository.insert(returnVoucherLine);
    }

    /**
     * Package-private, as is delete, while add is public.
     */
    void update(ReturnVoucherLine returnVoucherLine) {
        repository.update(returnVoucherLine);
    }

    void delete(ReturnVoucherLine returnVoucherLine) {
        repository.delete(returnVoucherLine);
    }

    public LiveData<List<ReturnVoucherLine>> getAll() {
        return repository.getAll();
    }

    /**
     * The id is passed to the repo unchanged, and the LiveData holds whatever list the repo's
     * filtered read returns.
     */
    public LiveData<List<ReturnVoucherLine>> getAll(long id) {
        return repository.getAll(id);
    }

}
