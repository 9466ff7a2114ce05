/*
 * Handles return voucher adjustments. Reads come as a LiveData list from the DAO, and inserts,
 * updates and deletes are sent by explicit intent to three nested IntentService classes. Each
 * service checks for its own extra key, unpacks the adjustment with getSerializableExtra on its
 * worker thread and makes one DAO call, with no follow-up writes. The DAO lives in a static field
 * that the constructor sets and the services read, so a repository must be constructed in the
 * process before they run. Writes return to the caller at once and show up later through the
 * LiveData list.
 */
package com.example.sale.repositories;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.example.sale.DAO.ReturnVoucherAdjustmentDao;
import com.example.sale.config.AppDatabase;
import com.example.sale.models.ReturnVoucherAdjustment;

import java.util.List;

public class ReturnVoucherAdjustmentRepo {
    /**
     * Each key value only has to match between a write method and the service it starts; since the
     * intent names the service class, no other service receives it.
     */
    private static final String EXTRA_ADD_Voucher_Adjustment = "extra_add_Voucher_Adjustment";

    private static final String EXTRA_UPDATE_Voucher_Adjustment = "extra_update_Voucher_Adjustmen";

    private static final String EXTRA_DELETE_Voucher_Adjustment = "extra_delete_Voucher_Adjustmen";
    private static final String name = "";
    private Application application;

    /**
     * Shared static state, replaced on every construction and read by all three services.
     */
    private static ReturnVoucherAdjustmentDao returnVoucherAdjustmentDao;

    public ReturnVoucherAdjustmentRepo(Application application) {
        this.application = application;
        AppDatabase db = AppDatabase.getInstance(application);
        returnVoucherAdjustmentDao = db.returnVoucherAdjustmentDao();
    }

    public LiveData<List<ReturnVoucherAdjustment>> getAll() {
        return returnVoucherAdjustmentDao.getAll();
    }

    /**
     * Returns at once; the service queue handles the write later, one intent at a time.
     */
    public void insert (ReturnVoucherAdjustment returnVoucherAdjustment) {
        Intent intent = new Intent(application, InsertReturnVoucherAdjustmentService.class);
        intent.putExtra(EXTRA_ADD_Voucher_Adjustment, returnVoucherAdjustment);
        application.startService(intent);
    }

    public void update (ReturnVoucherAdjustment returnVoucherAdjustment) {
        Intent intent = new Intent(application, UpdateReturnVoucherAdjustmentService.class);
        intent.putExtra(EXTRA_UPDATE_Voucher_Adjustment, returnVoucherAdjustment);
        application.startService(intent);
    }

    public void delete (ReturnVoucherAdjustment returnVoucherAdjustment) {
        Intent intent = new Intent(application, DeleteReturnVoucherAdjustmentService.class);
        intent.putExtra(EXTRA_DELETE_Voucher_Adjustment, returnVoucherAdjustment);
        application.startService(intent);
    }

    public static class InsertReturnVoucherAdjustmentService extends IntentService {
        /**
         * The name string becomes the worker thread's name.
         */
        public InsertReturnVoucherAdjustmentService() {
            super(name);
        }
        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            // A start without this extra does nothing.
            if (intent != null && intent.hasExtra(EXTRA_ADD_Voucher_Adjustment)) {
                ReturnVoucherAdjustment item = (ReturnVoucherAdjustment) intent.getSerializableExtra(EXTRA_ADD_Voucher_Adjustment);
                returnVoucherAdjustmentDao.add(item);
            }
        }
    }
    public static class UpdateReturnVoucherAdjustmentService extends IntentService {
        public UpdateReturnVoucherAdjustmentService() {
            super(name);
        }
        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_UPDATE_Voucher_Adjustment)) {
                ReturnVoucherAdjustment item = (ReturnVoucherAdjustment) intent.getSerializableExtra(EXTRA_UPDATE_Voucher_Adjustment);
                // Only the adjustment row is updated.
                returnVoucherAdjustmentDao.update(item);
            }
        }
    }
    public static class DeleteReturnVoucherAdjustmentService extends IntentService {
        public DeleteReturnVoucherAdjustmentService() {
            super(name);
        }
        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_DELETE_Voucher_Adjustment)) {
                ReturnVoucherAdjustment returnVoucherAdjustment = (ReturnVoucherAdjustment) intent.getSerializableExtra(EXTRA_DELETE_Voucher_Adjustment);
                // One DAO call, with no other table written.
                returnVoucherAdjustmentDao.delete(returnVoucherAdjustment);
            }
        }
    }
}
