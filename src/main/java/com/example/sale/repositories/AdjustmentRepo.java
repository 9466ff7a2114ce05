/*
 * Gives the app access to stored adjustments. Reads come straight from the DAO as LiveData.
 * Insert, update and delete each put the adjustment into an Intent and start a matching nested
 * IntentService, and that service writes it through the DAO on its own worker thread. The DAO sits
 * in a static field that the constructor fills, so the services can reach it without an instance.
 * An AdjustmentRepo must therefore be built in the process before any of these services handles an
 * intent.
 */
package com.example.sale.repositories;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import androidx.lifecycle.LiveData;

import com.example.sale.DAO.AdjustmentDao;
import com.example.sale.config.AppDatabase;
import com.example.sale.models.Adjustment;

import java.util.List;

public class AdjustmentRepo {
    private static final String EXTRA_UPDATE_ADJUSTMENT = "extra_update_adjustment";
    private static final String EXTRA_DELETE_ADJUSTMENT = "extra_delete_adjustment";
    private Application application;
    /**
     * Static so the nested services, which hold no reference to a repository, can use it; each new
     * AdjustmentRepo reassigns it from the shared database instance.
     */
    private static AdjustmentDao adjustmentDao;

    private static final String EXTRA_ADD_ADJUSTMENT = "extra_add_adjustment";
    /**
     * Handed to every service constructor below, where IntentService uses it to name its worker
     * thread.
     */
    private static String name = "";

    public AdjustmentRepo(Application application) {
        this.application = application;
        AppDatabase db = AppDatabase.getInstance(application);
        adjustmentDao = db.adjustmentDao();
    }

    /**
     * The DAO's LiveData is returned unchanged, so observers see whatever that LiveData emits;
     * nothing is cached here.
     */
    public LiveData<List<Adjustment>> getAll() {
        return adjustmentDao.getAll();
    }

    /**
     * Returns as soon as the service is started, so a read made right after this call may not yet
     * include the new row.
     */
    public void insert(Adjustment Adjustment) {
        Intent intent = new Intent(application, InsertAdjustmentService.class);
        intent.putExtra(EXTRA_ADD_ADJUSTMENT, Adjustment);
        application.startService(intent);
    }

    /**
     * Each operation goes to a different service with its own worker thread, so an insert followed
     * by an update on this repo is not guaranteed to reach the DAO in that order.
     */
    public void update(Adjustment Adjustment) {
        Intent intent = new Intent(application, UpdateAdjustmentService.class);
        intent.putExtra(EXTRA_UPDATE_ADJUSTMENT, Adjustment);
        application.startService(intent);
    }

    public void delete(Adjustment Adjustment) {
        Intent intent = new Intent(application, DeleteAdjustmentService.class);
        intent.putExtra(EXTRA_DELETE_ADJUSTMENT, Adjustment);
        application.startService(intent);
    }

    public static class InsertAdjustmentService extends IntentService {
        public InsertAdjustmentService() {
            super(name);
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            // A null intent, or one without this key, is skipped, so the DAO is never called.
            if (intent != null && intent.hasExtra(EXTRA_ADD_ADJUSTMENT)) {
                Adjustment Adjustment = (Adjustment) intent.getSerializableExtra(EXTRA_ADD_ADJUSTMENT);
                adjustmentDao.add(Adjustment);
            }
        }

    }

    public static class UpdateAdjustmentService extends IntentService {
        public UpdateAdjustmentService() {
            super(name);
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_UPDATE_ADJUSTMENT)) {

                Adjustment Adjustment =
                        (Adjustment) intent.getSerializableExtra(EXTRA_UPDATE_ADJUSTMENT);

                adjustmentDao.update(Adjustment);
            }
        }
    }

    public static class DeleteAdjustmentService extends IntentService {
        public DeleteAdjustmentService() {

            super(name);
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_DELETE_ADJUSTMENT)) {

                Adjustment Adjustment =
                        (Adjustment) intent.getSerializableExtra(EXTRA_DELETE_ADJUSTMENT);
                adjustmentDao.delete(Adjustment);
            }
        }
    }
}
