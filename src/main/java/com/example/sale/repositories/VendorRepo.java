/*
 * Stores, reads and removes vendor rows through the DAOs of the shared AppDatabase. Reads return
 * LiveData straight from VendorDao. Writes are put into an Intent and handed to one of three
 * nested IntentService classes, which make the DAO call away from the caller, so insert, update
 * and delete return before the database changes. The DAOs sit in static fields set by the
 * constructor, and that is how the services reach them.
 */
package com.example.sale.repositories;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.example.sale.DAO.VendorDao;
import com.example.sale.DAO.VendorRoleDao;
import com.example.sale.config.AppDatabase;
import com.example.sale.models.Vendor;
import com.example.sale.models.VendorRole;

import java.util.List;

public class VendorRepo {

    /**
     * Each write method and its service share one key. A service ignores any intent that does not
     * carry its own key.
     */
    private static final String EXTRA_ADD = "extra_add_Vendor";
    private static final String EXTRA_UPDATE = "extra_update_Vendor";
    private static final String EXTRA_DELETE = "extra_delete_Vendor";

    /**
     * These are static so the nested static services can use them, since the system creates those
     * services and they hold no repo reference. They stay null until a VendorRepo has been built
     * in the process, and each new repo overwrites them.
     */
    private static VendorDao vendorDao;
    private static VendorRoleDao vendorRoleDao;
    private Application application;

    public VendorRepo(Application application) {
        this.application = application;
        AppDatabase db = AppDatabase.getInstance(application);
        vendorDao = db.vendorDao();
        vendorRoleDao = db.vendorRoleDao();
    }

    public LiveData<List<Vendor>> getAll() {
        return vendorDao.getAll();
    }

    public void insert(Vendor Vendor) {
        // Returns at once. The vendor row and its role rows are written later on the service's
        // worker thread, and the new id is never passed back to the caller.
        Intent intent = new Intent(application, InsertVendorService.class);
        intent.putExtra(EXTRA_ADD, Vendor);
        application.startService(intent);
    }

    public LiveData<Vendor> getOne(long id) {
        return vendorDao.getOne(id);
    }

    public void update(Vendor Vendor) {
        Intent intent = new Intent(application, UpdateVendorService.class);
        intent.putExtra(EXTRA_UPDATE, Vendor);
        application.startService(intent);
    }

    public void delete(Vendor Vendor) {
        Intent intent = new Intent(application, DeleteVendorService.class);
        intent.putExtra(EXTRA_DELETE, Vendor);
        application.startService(intent);
    }

    /**
     * IntentService handles queued intents one at a time on a single worker thread, so inserts
     * started back to back run in order.
     */
    public static class InsertVendorService extends IntentService {

        public InsertVendorService() {
            // The name given here only labels the worker thread.
            super("");
        }

        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            // A null intent or one without the add key is dropped, and no row is written.
            if (intent != null && intent.hasExtra(EXTRA_ADD)) {
                Vendor Vendor = (Vendor) intent.getSerializableExtra(EXTRA_ADD);
                // The id that add returns is the one each role row below is tied to, so the roles
                // point at the vendor just created.
                long id = vendorDao.add(Vendor);
                // Every new vendor gets roles 1..10, all disabled
                for (int i = 1; i < 11; i++) {
                    vendorRoleDao.add(new VendorRole(id, i, false));
                }
            }
        }
    }

    public static class UpdateVendorService extends IntentService {
        public UpdateVendorService() {
            super("");
        }

        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_UPDATE)) {
                Vendor Vendor = (Vendor) intent.getSerializableExtra(EXTRA_UPDATE);
                vendorDao.update(Vendor);
            }
        }
    }

    public static class DeleteVendorService extends IntentService {

        public DeleteVendorService() {
            super("");
        }

        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            // Applies the same guard as the other services, and a delete is only attempted when
            // the delete key is present.
            if (intent != null && intent.hasExtra(EXTRA_DELETE)) {
                Vendor Vendor = (Vendor) intent.getSerializableExtra(EXTRA_DELETE);
                vendorDao.delete(Vendor);
            }
        }
    }

    /**
     * Both arguments pass to the DAO query unchanged, and the result arrives only through the
     * returned LiveData.
     */
    public LiveData<Vendor> findByEmailAndPassword(String email, String password) {
        return vendorDao.findByEmailAndPassword(email, password);
    }


}
