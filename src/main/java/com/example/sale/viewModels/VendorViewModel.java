/*
 * Gives the UI Vendor records through one VendorRepo built from the Application; each method
 * forwards to it. findByEmailAndPassword passes both strings to the repository unchanged, and
 * findById maps onto the repository's getOne.
 */
package com.example.sale.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.example.sale.models.Vendor;
import com.example.sale.repositories.VendorRepo;

import java.util.List;

public class VendorViewModel extends AndroidViewModel {
    private VendorRepo repository;

    public VendorViewModel(Application application){
        super(application);
        repository = new VendorRepo(application);
    }
    public void add(Vendor vendor){
        repository.insert(vendor);
    }
    public void update(Vendor vendor){
        repository.update(vendor);
    }
    /**
     * Package-private, so only classes in this package can delete a vendor.
     */
    void delete(Vendor vendor){repository.delete(vendor);}
    public LiveData<List<Vendor>> getAll(){
        return repository.getAll();
    }
    public LiveData<Vendor> findByEmailAndPassword(String email, String password){return repository.findByEmailAndPassword(email,password);}
    public LiveData<Vendor> findById(long id){return repository.getOne(id);}

}
