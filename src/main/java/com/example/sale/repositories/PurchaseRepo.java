/*
 * Reads purchases as LiveData and writes them through three nested IntentService classes. Insert,
 * update and delete each place the purchase in an explicit intent under its own key, start the
 * matching service and return before the database is touched. The service reads the extra back on
 * its worker thread and makes a single DAO call. The DAO field is static and assigned in the
 * constructor, so the services can only write after a repository has been constructed in the same
 * process.
 */
package com.example.sale.repositories;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.example.sale.DAO.PurchaseDao;
import com.example.sale.config.AppDatabase;
import com.example.sale.models.Purchase;

import java.util.List;

public class PurchaseRepo {
    private static final String EXTRA_ADD = "extra_add_Purchase";

    private static final String EXTRA_UPDATE = "extra_update_Purchase";

    private static final String EXTRA_DELETE = "extra_delete_Purchase";
    /**
     * Used as the IntentService name of all three services, which names their worker threads.
     */
    private static final String name = "";
    private Application application;

    /**
     * Static so the nested services can reach it without a repository instance; each construction
     * replaces it.
     */
    private static PurchaseDao purchaseDao;

    public PurchaseRepo(Application application) {
        this.application = application;
        AppDatabase db = AppDatabase.getInstance(application);
        purchaseDao = db.purchaseDao();
    }

    /**
     * Passes straight through to the DAO's LiveData query.
     */
    public LiveData<List<Purchase>> getAll() {
        return purchaseDao.getAll();
    }
    /**
     * Returns at once; the insert service writes the row later, handling queued intents one at a
     * time.
     */
    public void insert (Purchase Purchase) {
        Intent intent = new Intent(application, InsertPurchaseService.class);
        intent.putExtra(EXTRA_ADD, Purchase);
        application.startService(intent);
    }

    public void update (Purchase Purchase) {
        Intent intent = new Intent(application, UpdatePurchaseService.class);
        intent.putExtra(EXTRA_UPDATE, Purchase);
        application.startService(intent);
    }

    public void delete (Purchase Purchase) {
        Intent intent = new Intent(application, DeletePurchaseService.class);
        intent.putExtra(EXTRA_DELETE, Purchase);
        application.startService(intent);
    }

    public static class InsertPurchaseService extends IntentService {
        public InsertPurchaseService() {
            super(name);
        }
        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            // Intents missing the extra are dropped without a write.
            if (intent != null && intent.hasExtra(EXTRA_ADD)) {
                Purchase Purchase = (Purchase) intent.getSerializableExtra(EXTRA_ADD);
                purchaseDao.add(Purchase);
            }
        }
    }
    public static class UpdatePurchaseService extends IntentService {
        public UpdatePurchaseService() {
            super(name);
        }
        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_UPDATE)) {
                Purchase Purchase = (Purchase) intent.getSerializableExtra(EXTRA_UPDATE);
                // Only the purchase row is updated; no other DAO call follows.
                purchaseDao.update(Purchase);
            }
        }
    }
    public static class DeletePurchaseService extends IntentService {
        public DeletePurchaseService() {
            super(name);
        }
        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_DELETE)) {
                Purchase purchase = (Purchase) intent.getSerializableExtra(EXTRA_DELETE);
                purchaseDao.delete(purchase);
            }
        }
    }
}
