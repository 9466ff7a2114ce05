/*
 * Gives the UI stored ScannerChariot records through one ScannerChariotRepo created from the
 * Application. add, delete, getOne and getAll each forward to that repository; reads return
 * LiveData to observe, while add and delete return nothing.
 */
package com.example.sale.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.example.sale.models.ScannerChariot;
import com.example.sale.repositories.ScannerChariotRepo;

import java.util.List;

public class ScannerChariotViewModel extends AndroidViewModel {
    /**
     * Assigned once in the constructor and used by every method.
     */
    private ScannerChariotRepo repository;
    public ScannerChariotViewModel(@NonNull Application application) {
        super(application);
        repository = new ScannerChariotRepo(application);
    }

    public void add(ScannerChariot model){
        repository.insert(model);
    }
    /**
     * Deletion and getOne are both keyed by the chariot's own id.
     */
    public void delete(long id){
        repository.delete(id);
    }
    public LiveData<ScannerChariot> getOne(long id) {
        return repository.getOne(id);
    }
    public LiveData<List<ScannerChariot>> getAll() {
        return repository.getAll();
    }
}
