/*
 * Reads sale adjustments as a LiveData list from the DAO and sends each write through a background
 * IntentService. Insert, update and delete put the SaleAdjustement into an intent under a key for
 * that operation and start the matching nested service. The services reach the DAO only through
 * the static field that the constructor fills, so a SaleAdjustmentRepo must be built in the
 * process before any of them handles work. The write methods only start a service, so callers
 * reading through getAll see a change only after the service's worker has run the DAO call.
 */
package com.example.sale.repositories;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.example.sale.DAO.SaleAdjustementDao;
import com.example.sale.config.AppDatabase;
import com.example.sale.models.SaleAdjustement;

import java.util.List;

public class SaleAdjustmentRepo {
    /**
     * Every constructor call writes this field, so all services use the DAO of the most recently
     * created repository.
     */
    private static SaleAdjustementDao saleAdjustementDao;
    /**
     * Passed to each service's IntentService constructor as the worker name; unlike the extra keys
     * it is not final, so a value assigned before a service is created would be used instead.
     */
    private static String name = "";
    private static final String EXTRA_UPDATE = "extra_update_SaleAdjustement";
    private static final String EXTRA_ADD = "extra_add_SaleAdjustement";
        private static final String EXTRA_DELETE = "extra_delete_SaleAdjustement";
    // :Fields
    private Application application;

    // :Constructors
    public SaleAdjustmentRepo(Application application) {
        this.application = application;
        AppDatabase dataBase = AppDatabase.getInstance(this.application);
        saleAdjustementDao = dataBase.saleAdjustementDao();
    }

    // :Methodes
    // Select
    public LiveData<List<SaleAdjustement>> getAll() {
        return saleAdjustementDao.getAll();
    }

    // Insert
    public void insert(SaleAdjustement SaleAdjustement) {
        Intent intent = new Intent(application, InsertSaleAdjustementService.class);
        // The SaleAdjustement must be Serializable, because the insert service reads it back with
        // getSerializableExtra and a cast.
        intent.putExtra(EXTRA_ADD, SaleAdjustement);
        application.startService(intent);
    }

    // Update
    public void update(SaleAdjustement SaleAdjustement) {
        Intent intent = new Intent(application, UpdateSaleAdjustementService.class);
        intent.putExtra(EXTRA_UPDATE, SaleAdjustement);
        application.startService(intent);
    }

    // Delete
    public void delete(SaleAdjustement SaleAdjustement) {
        Intent intent = new Intent(application, DeleteSaleAdjustementService.class);
        intent.putExtra(EXTRA_DELETE,SaleAdjustement);
        application.startService(intent);
    }

    // :Services
    public static class InsertSaleAdjustementService extends IntentService {

        public InsertSaleAdjustementService() {
            super(SaleAdjustmentRepo.name);
        }

        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_ADD)) {
                SaleAdjustement SaleAdjustement = (SaleAdjustement) intent.getSerializableExtra(EXTRA_ADD);
                saleAdjustementDao.add(SaleAdjustement);

            }


        }


    }

    public static class UpdateSaleAdjustementService extends IntentService {

        public UpdateSaleAdjustementService() {
            super(SaleAdjustmentRepo.name);
        }

        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_UPDATE)) {
                SaleAdjustement SaleAdjustement = (SaleAdjustement) intent.getSerializableExtra(EXTRA_UPDATE);
                saleAdjustementDao.update(SaleAdjustement);

            }


        }


    }

    public static class DeleteSaleAdjustementService extends IntentService {

        public DeleteSaleAdjustementService() {
            super(SaleAdjustmentRepo.name);
        }

        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            // A null intent or one without the delete key does nothing, so such intents never
            // reach the DAO.
            if (intent != null && intent.hasExtra(EXTRA_DELETE)) {
                SaleAdjustement SaleAdjustement = (SaleAdjustement) intent.getSerializableExtra(EXTRA_DELETE);
                saleAdjustementDao.delete(SaleAdjustement);

            }


        }


    }
}
