/*
 * Serves vendor rows: reads and login lookups return DAO LiveData directly, while single and bulk
 * writes go as intents to nested IntentServices that call the DAO on their worker threads. Bulk
 * insert and clearing share one service, which picks its action by whether the add extra is
 * present, so the two keep the order they were sent in. The DAO is stored in a static field that
 * the constructor sets and the services read, so a repo must exist in the process before any
 * service handles an intent.
 */
package com.example.sale.ERP.repositories;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import androidx.lifecycle.LiveData;

import com.example.sale.ERP.DAO.VendorErpDao;
import com.example.sale.ERP.models.VendorErp;
import com.example.sale.config.AppDatabaseERP;

import java.util.ArrayList;
import java.util.List;

public class VendorErpRepo {

    private Application application;
    /**
     * Static so the static service classes can use it; overwritten by each new repo.
     */
    private static VendorErpDao dao;

    private final static String EXTRA_ADD = "extra_add_Sale";
    private final static String EXTRA_UPDATE = "extra_update_Sale";
    private final static String EXTRA_DELETE = "extra_delete_Sale";
    private static String name = "";

    public VendorErpRepo(Application application) {
        this.application = application;
        dao = AppDatabaseERP.getInstance(this.application).vendorErpDao();
    }

    public LiveData<List<VendorErp>> getAll() {
        return dao.getAll();
    }

    public LiveData<VendorErp> getOne(long id) {
        return dao.getOne(id);
    }

    /**
     * Hands both credentials unchanged to the DAO query; the outcome arrives through the LiveData,
     * so callers observe it rather than read it at once.
     */
    public LiveData<VendorErp> login(String username, String pass) {
        return dao.login(username, pass);
    }

    public void insert(VendorErp vendor) {
        Intent intent = new Intent(application, InsertVendorErpService.class);
        intent.putExtra(EXTRA_ADD, vendor);

        application.startService(intent);
    }

    /**
     * Sends the list as one Serializable extra. An empty list still sets the key, so the handler
     * adds nothing and does not clear; a null list sets the key with a null value and is skipped
     * as well.
     */
    public void insertAll(ArrayList<VendorErp> vendors) {
        Intent intent = new Intent(application, InsertAllVendorsErpService.class);
        intent.putExtra(EXTRA_ADD, vendors);

        application.startService(intent);
    }

    public void update(VendorErp vendor) {
        Intent intent = new Intent(application, UpdateVendorErpService.class);
        intent.putExtra(EXTRA_UPDATE, vendor);

        application.startService(intent);
    }

    public void delete(VendorErp vendor) {
        Intent intent = new Intent(application, DeleteVendorErpService.class);
        intent.putExtra(EXTRA_DELETE, vendor);

        application.startService(intent);
    }

    /**
     * Sends no extras. It goes to the service addAll uses, so a clear followed by addAll runs in
     * that order and cannot wipe the vendors just added.
     */
    public void removeAll() {
        Intent intent = new Intent(application, InsertAllVendorsErpService.class);

        application.startService(intent);
    }

    //region InsertVendorErpService Class

    public static class InsertVendorErpService extends IntentService {

        public InsertVendorErpService() {
            super(name);
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_ADD)) {
                VendorErp vendor = (VendorErp) intent.getSerializableExtra(EXTRA_ADD);
                dao.add(vendor);
            }
        }
    }

    //endregion

    //region InsertAllVendorsErpService Class

    public static class InsertAllVendorsErpService extends IntentService {

        public InsertAllVendorsErpService() {
            super(name);
        }

        /**
         * Chooses by key presence: with the add extra it calls the DAO once per vendor in list
         * order, so a failure on a later vendor leaves the earlier ones added; with no extra it
         * treats the intent as the clear request from removeAll.
         */
        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_ADD)) {
                ArrayList<VendorErp> vendors = (ArrayList<VendorErp>) intent.getSerializableExtra(EXTRA_ADD);

                if (vendors != null) {
                    for (VendorErp v : vendors) {
                        dao.add(v);
                    }
                }
            } else if (intent != null) {
                // The intent removeAll sends carries no rows: it clears the table.
                dao.removeAll();
            }
        }
    }

    //endregion

    //region UpdateVendorErpService Class

    public static class UpdateVendorErpService extends IntentService {

        public UpdateVendorErpService() {
            super(name);
        }

        /**
         * Saves the vendor that update sent; an intent missing the update key does nothing.
         */
        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_UPDATE)) {
                VendorErp vendor = (VendorErp) intent.getSerializableExtra(EXTRA_UPDATE);
                dao.update(vendor);
            }
        }
    }

    //endregion

    //region DeleteVendorErpService Class

    public static class DeleteVendorErpService extends IntentService {

        public DeleteVendorErpService() {
            super(name);
        }

        /**
         * This service has its own worker thread, so a delete is not ordered against inserts or
         * updates handled by the other services.
         */
        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_DELETE)) {
                VendorErp vendor = (VendorErp) intent.getSerializableExtra(EXTRA_DELETE);
                dao.delete(vendor);
            }
        }
    }

    //endregion

    //region RemoveAllVendorErpService Class

    public static class RemoveAllVendorErpService extends IntentService {

        public RemoveAllVendorErpService() {
            super(name);
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            dao.removeAll();
        }
    }

    //endregion
}
