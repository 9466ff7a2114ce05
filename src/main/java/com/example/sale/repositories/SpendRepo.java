/*
 * Reads spend records as LiveData and does insert, update and delete by starting the matching
 * nested IntentService. The Spend travels as a Serializable extra under a key for each operation.
 * The services read the DAO from the static field that the constructor fills, so a SpendRepo must
 * be constructed in the process before any service handles an intent. The write methods return
 * before the DAO call runs.
 */
package com.example.sale.repositories;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.example.sale.DAO.SpendDao;
import com.example.sale.config.AppDatabase;
import com.example.sale.models.Spend;

import java.util.List;

public class SpendRepo {
    private static SpendDao spendDao;
    /**
     * Public and not final, so another class can change the worker name given to each service's
     * IntentService constructor before the service is created.
     */
    public static String name = "";
    private static final String EXTRA_UPDATE = "extra_update_Spend";
    private static final String EXTRA_ADD = "extra_add_Spend";
        private static final String EXTRA_DELETE = "extra_delete_Spend";
    // :Fields
    private Application application;

    // :Constructors
    public SpendRepo(Application application) {
        this.application = application;
        AppDatabase dataBase = AppDatabase.getInstance(this.application);
        spendDao = dataBase.spendDao();
    }

    // :Methodes
    // Select
    public LiveData<List<Spend>> getAll() {
        return spendDao.getAll();
    }

    // Insert
    public void insert(Spend Spend) {
        Intent intent = new Intent(application, InsertSpendService.class);
        // The Spend must be Serializable for the service's getSerializableExtra cast to return it.
        intent.putExtra(EXTRA_ADD, Spend);
        application.startService(intent);
    }

    // Update
    public void update(Spend Spend) {
        Intent intent = new Intent(application, UpdateSpendService.class);
        intent.putExtra(EXTRA_UPDATE, Spend);
        application.startService(intent);
    }

    // Delete
    public void delete(Spend Spend) {
        Intent intent = new Intent(application, DeleteSpendService.class);
        intent.putExtra(EXTRA_DELETE,Spend);
        application.startService(intent);
    }

    // :Services
    public static class InsertSpendService extends IntentService {

        public InsertSpendService() {
            super(SpendRepo.name);
        }

        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            // A null intent or one without the add key is ignored, so nothing reaches the DAO in
            // that case.
            if (intent != null && intent.hasExtra(EXTRA_ADD)) {
                Spend Spend = (Spend) intent.getSerializableExtra(EXTRA_ADD);
                spendDao.add(Spend);

            }


        }


    }

    public static class UpdateSpendService extends IntentService {

        public UpdateSpendService() {
            super(SpendRepo.name);
        }

        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_UPDATE)) {
                Spend Spend = (Spend) intent.getSerializableExtra(EXTRA_UPDATE);
                spendDao.update(Spend);

            }


        }


    }

    public static class DeleteSpendService extends IntentService {

        public DeleteSpendService() {
            super(SpendRepo.name);
        }

        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            // Each service handles its intents one at a time on its own worker thread, so a delete
            // is ordered only against other deletes.
            if (intent != null && intent.hasExtra(EXTRA_DELETE)) {
                Spend Spend = (Spend) intent.getSerializableExtra(EXTRA_DELETE);
                spendDao.delete(Spend);

            }


        }


    }
}
