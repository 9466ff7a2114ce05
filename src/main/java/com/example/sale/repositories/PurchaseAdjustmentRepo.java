/*
 * Keeps purchase adjustments. Reads come back as LiveData straight from the DAO, and writes go
 * through three nested IntentService classes started with explicit intents. Each write method
 * stores the adjustment under an extra key and returns at once. The service pulls it out with
 * getSerializableExtra on its worker thread and makes one DAO call. The static DAO field is set in
 * the constructor and read by the services, so they depend on a repository having been built first
 * in the same process.
 */
package com.example.sale.repositories;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.example.sale.DAO.PurchaseAdjustmentDao;
import com.example.sale.config.AppDatabase;
import com.example.sale.models.PurchaseAdjustment;

import java.util.List;

public class PurchaseAdjustmentRepo {
    /**
     * Keys only need to match between a write method and its service; since the intent names the
     * service class explicitly, no other service receives them.
     */
    private static final String EXTRA_ADD = "extra_add_PurchaseAdjustment";

    private static final String EXTRA_UPDATE = "extra_update_PurchaseAdjustment";

    private static final String EXTRA_DELETE = "extra_delete_PurchaseAdjustment";
    private static final String name = "";
    private Application application;

    /**
     * Shared by the outer class and the three services; the most recently constructed repository
     * sets it.
     */
    private static PurchaseAdjustmentDao purchaseAdjustmentDao;

    public PurchaseAdjustmentRepo(Application application) {
        this.application = application;
        AppDatabase db = AppDatabase.getInstance(application);
        purchaseAdjustmentDao = db.purchaseAdjustmentDao();
    }

    public LiveData<List<PurchaseAdjustment>> getAll() {
        return purchaseAdjustmentDao.getAll();
    }
    /**
     * Returns before the row is written; the service handles queued intents one at a time on its
     * worker thread.
     */
    public void insert (PurchaseAdjustment PurchaseAdjustment) {
        Intent intent = new Intent(application, InsertPurchaseAdjustmentService.class);
        intent.putExtra(EXTRA_ADD, PurchaseAdjustment);
        application.startService(intent);
    }

    public void update (PurchaseAdjustment PurchaseAdjustment) {
        Intent intent = new Intent(application, UpdatePurchaseAdjustmentService.class);
        intent.putExtra(EXTRA_UPDATE, PurchaseAdjustment);
        application.startService(intent);
    }

    public void delete (PurchaseAdjustment PurchaseAdjustment) {
        Intent intent = new Intent(application, DeletePurchaseAdjustmentService.class);
        intent.putExtra(EXTRA_DELETE, PurchaseAdjustment);
        application.startService(intent);
    }

    public static class InsertPurchaseAdjustmentService extends IntentService {
        public InsertPurchaseAdjustmentService() {
            super(name);
        }
        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            // Intents without this key are ignored, so a start of the service without the extra
            // writes nothing.
            if (intent != null && intent.hasExtra(EXTRA_ADD)) {
                PurchaseAdjustment PurchaseAdjustment = (PurchaseAdjustment) intent.getSerializableExtra(EXTRA_ADD);
                purchaseAdjustmentDao.add(PurchaseAdjustment);
            }
        }
    }
    public static class UpdatePurchaseAdjustmentService extends IntentService {
        public UpdatePurchaseAdjustmentService() {
            super(name);
        }
        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_UPDATE)) {
                PurchaseAdjustment PurchaseAdjustment = (PurchaseAdjustment) intent.getSerializableExtra(EXTRA_UPDATE);
                // Only the adjustment row is updated; no other DAO call follows.
                purchaseAdjustmentDao.update(PurchaseAdjustment);
            }
        }
    }
    public static class DeletePurchaseAdjustmentService extends IntentService {
        public DeletePurchaseAdjustmentService() {
            super(name);
        }
        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_DELETE)) {
                PurchaseAdjustment PurchaseAdjustment = (PurchaseAdjustment) intent.getSerializableExtra(EXTRA_DELETE);
                // A single DAO call, with no follow-up writes.
                purchaseAdjustmentDao.delete(PurchaseAdjustment);
            }
        }
    }
}
