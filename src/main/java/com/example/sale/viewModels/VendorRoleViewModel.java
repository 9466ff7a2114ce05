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
    public void add(VendorRole vendorRole){
        repository.insert(vendorRole);
    }
    public void update(VendorRole vendorRole){
        repository.update(vendorRole);
    }
    /**
     * Package-private, unlike add and update.
     */
    void delete(VendorRole vendorRole){repository.delete(vendorRole);}
    /**
     * Roles are kept per vendor. getAll lists one vendor's roles, and getOne needs both the vendor
     * id and the role id.
     */
    public LiveData<List<VendorRole>> getAll(long vendorId){
        return repository.getAll(vendorId);
    }
    public LiveData<VendorRole> getOne(long vendorId, long roleId){
        return repository.getOne(vendorId, roleId);
    }

}
