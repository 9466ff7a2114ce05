/*
 * Exposes stored vendor records, and a login lookup, to UI code through a view model that survives
 * configuration changes. Every method forwards to one repository built in the constructor. Reads,
 * including login, return LiveData rather than an immediate value.
 */
package com.example.sale.ERP.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.example.sale.ERP.models.VendorErp;
import com.example.sale.ERP.repositories.VendorErpRepo;

import java.util.ArrayList;
import java.util.List;

public class VendorErpVM extends AndroidViewModel {
    private VendorErpRepo repository;

    public VendorErpVM(Application application) {
        super(application);
        // Given the Application, so the repository keeps no activity alive.
        repository = new VendorErpRepo(application);
    }

    public void add(VendorErp vendorErp){
        repository.insert(vendorErp);
    }

    public void update(VendorErp vendorErp){repository.update(vendorErp); }

    public void delete(VendorErp vendorErp){ repository.delete(vendorErp); }

    public LiveData<List<VendorErp>> getAll(){
        return repository.getAll();
    }

    public LiveData<VendorErp> getOne(long id){
        return repository.getOne(id);
    }

    public void removeAll(){
        repository.removeAll();
    }

    /**
     * Named addAll here but calls the repository's insertAll.
     */
    public void addAll(ArrayList<VendorErp> vendorErps){ repository.insertAll(vendorErps); }

    /**
     * Username and PIN go to the repository as given. The match arrives later through the returned
     * LiveData, so the caller observes it instead of reading a result at once.
     */
    public LiveData<VendorErp> login(String username, String pin){
        return repository.login(username, pin);
    }
}
