/*
 * Exposes stores as a LiveData list and sends each insert, update and delete through its own
 * nested IntentService, carrying the Store as a Serializable extra. The constructor puts the DAO
 * into a static field that the services depend on, so a StoreRepo must exist in the process before
 * one of them runs. The write methods give no result back, because the DAO call happens later on
 * the service's worker thread.
 */
package com.example.sale.repositories;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.example.sale.DAO.StoreDao;
import com.example.sale.config.AppDatabase;
import com.example.sale.models.Store;

import java.util.List;

public class StoreRepo {
    /**
     * Shared by all StoreRepo instances; the repository constructed last decides which DAO the
     * services use.
     */
    private static StoreDao storeDao;
    /**
     * Public and mutable, and read when each service is constructed to name its worker thread.
     */
    public static String name = "";
    private static final String EXTRA_UPDATE = "extra_update_Store";
    private static final String EXTRA_ADD = "extra_add_Store";
        private static final String EXTRA_DELETE = "extra_delete_Store";
    // :Fields
    private Application application;

    // :Constructors
    public StoreRepo(Application application) {
        this.application = application;
        AppDatabase dataBase = AppDatabase.getInstance(this.application);
        storeDao = dataBase.storeDao();
    }

    // :Methodes
    // Select
    public LiveData<List<Store>> getAll() {
        return storeDao.getAll();
    }

    // Insert
    public void insert(Store Store) {
        Intent intent = new Intent(application, InsertStoreService.class);
        intent.putExtra(EXTRA_ADD, Store);
        application.startService(intent);
    }

    // Update
    public void update(Store Store) {
        Intent intent = new Intent(application, UpdateStoreService.class);
        intent.putExtra(EXTRA_UPDATE, Store);
        application.startService(intent);
    }

    // Delete
    public void delete(Store Store) {
        // Delete passes the whole Store, not an id, and the service hands that object to the DAO's
        // delete.
        Intent intent = new Intent(application, DeleteStoreService.class);
        intent.putExtra(EXTRA_DELETE,Store);
        application.startService(intent);
    }

    // :Services
    public static class InsertStoreService extends IntentService {

        public InsertStoreService() {
            super(StoreRepo.name);
        }

        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_ADD)) {
                Store Store = (Store) intent.getSerializableExtra(EXTRA_ADD);
                storeDao.add(Store);

            }


        }


    }

    public static class UpdateStoreService extends IntentService {

        public UpdateStoreService() {
            super(StoreRepo.name);
        }

        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            // Ignores a null intent or one without the update key, then casts the extra back to
            // Store for the DAO.
            if (intent != null && intent.hasExtra(EXTRA_UPDATE)) {
                Store Store = (Store) intent.getSerializableExtra(EXTRA_UPDATE);
                storeDao.update(Store);

            }


        }


    }

    public static class DeleteStoreService extends IntentService {

        public DeleteStoreService() {
            super(StoreRepo.name);
        }

        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_DELETE)) {
                Store Store = (Store) intent.getSerializableExtra(EXTRA_DELETE);
                storeDao.delete(Store);

            }


        }


    }
}
