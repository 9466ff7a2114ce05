/*
 * Reads and writes vendor-role rows, each keyed by a vendor id and a role id, through
 * VendorRoleDao. Reads return LiveData from the DAO. Inserts, updates and deletes are sent as
 * intents to nested IntentService classes, which make the DAO call on a worker thread after the
 * method has returned. As in the vendor repo, the DAO is kept in a static field so those services
 * can reach it, which means a VendorRoleRepo must have been constructed in the process before any
 * service runs.
 */
package com.example.sale.repositories;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.example.sale.DAO.VendorRoleDao;
import com.example.sale.config.AppDatabase;
import com.example.sale.models.VendorRole;

import java.util.List;

public class VendorRoleRepo {
    private static VendorRoleDao vendorRoleDao;
    /**
     * These strings are the same as VendorRepo's keys. They do not clash because each intent names
     * one service class, and each service reads only its own key.
     */
    private static final String EXTRA_ADD = "extra_add_Vendor";
    private static final String EXTRA_UPDATE = "extra_update_Vendor";
    private static final String EXTRA_DELETE = "extra_delete_Vendor";

    private Application application;


    public VendorRoleRepo(Application application) {
        this.application = application;
        // Each new repo replaces the static DAO that the services use.
        vendorRoleDao = AppDatabase.getInstance(application).vendorRoleDao();
    }

    /**
     * The vendor id is passed unchanged to the DAO's getAll.
     */
    public LiveData<List<VendorRole>> getAll(long vendorId) {
        return vendorRoleDao.getAll(vendorId);
    }

    /**
     * Both ids are needed to pick out one row, and the LiveData emits whatever the DAO finds for
     * that pair.
     */
    public LiveData<VendorRole> getOne(long vendorId, long roleId) {
        return vendorRoleDao.getOne(vendorId, roleId);
    }

    public void insert(VendorRole vendorRole) {
        // Returns before the row exists, because the write happens on the service's worker thread.
        Intent intent = new Intent(application, InsertVendorRoleService.class);
        intent.putExtra(EXTRA_ADD, vendorRole);
        application.startService(intent);
    }

    public void update(VendorRole vendorRole) {
        Intent intent = new Intent(application, UpdateVendorRoleService.class);
        intent.putExtra(EXTRA_UPDATE, vendorRole);
        application.startService(intent);
    }

    public void delete(VendorRole vendorRole) {
        Intent intent = new Intent(application, DeleteVendorRoleService.class);
        intent.putExtra(EXTRA_DELETE, vendorRole);
        application.startService(intent);
    }


    public static class DeleteVendorRoleService extends IntentService {

        public DeleteVendorRoleService() {
            super("");
        }

        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            // A null intent or a missing delete key means nothing is deleted.
            if (intent != null && intent.hasExtra(EXTRA_DELETE)) {
                VendorRole vendorRole = (VendorRole) intent.getSerializableExtra(EXTRA_DELETE);
                vendorRoleDao.delete(vendorRole);
            }
        }
    }

    public static class UpdateVendorRoleService extends IntentService {

        public UpdateVendorRoleService() {
            super("");
        }

        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_UPDATE)) {
                VendorRole vendorRole = (VendorRole) intent.getSerializableExtra(EXTRA_UPDATE);
                vendorRoleDao.update(vendorRole);
            }
        }
    }

    public static class InsertVendorRoleService extends IntentService {

        public InsertVendorRoleService() {
            super("");
        }

        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            // Only this single row is added. No default set is created here, unlike the insert
            // done for a new vendor.
            if (intent != null && intent.hasExtra(EXTRA_ADD)) {
                VendorRole vendorRole = (VendorRole) intent.getSerializableExtra(EXTRA_ADD);
                vendorRoleDao.add(vendorRole);

            }
        }
    }
}
