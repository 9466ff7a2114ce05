package com.example.sale.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.example.sale.models.VendorRole;
import com.example.sale.repositories.VendorRoleRepo;

import java.util.List;

public class VendorRoleViewModel extends AndroidViewModel {
    private VendorRoleRepo repository;

    public VendorRoleViewModel(Application application){
        super(application);
        repository = new VendorRoleRepo(application);
    }
    public void add(VendorRole vendor){
        repository.insert(vendor);
    }
    public void update(VendorRole vendor){
        repository.update(vendor);
    }
    /**
     * Package-private, unlike add and update.
     */
    void delete(VendorRole vendor){repository.delete(vendor);}
    /**
     * Roles are scoped by org. Reads never span orgs, and getOne needs both the role id and its
     * org.
     */
    public LiveData<List<VendorRole>> getAll(long org){
        return repository.getAll(org);
    }
    public LiveData<VendorRole> getOne(long id, long org){
        return repository.getOne(id, org);
    }

}
