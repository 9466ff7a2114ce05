/*
 * Exposes return vouchers as a LiveData list and does inserts, updates and deletes off the
 * caller's thread by starting one of three nested IntentService classes with the voucher as an
 * extra. The constructor gets the DAO from AppDatabase and stores it in a static field. The
 * services read the DAO only from that field, so a ReturnVoucherRepo must be constructed in the
 * process before any service handles an intent. Each service checks for its own extra key, casts
 * the extra back to ReturnVoucher and hands it to the DAO.
 */
package com.example.sale.repositories;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.example.sale.DAO.ReturnVoucherDao;
import com.example.sale.config.AppDatabase;
import com.example.sale.models.ReturnVoucher;

import java.util.List;

public class ReturnVoucherRepo {
    /**
     * Static so the static nested services can reach it; each new repository overwrites it with
     * the DAO from the database instance it obtained.
     */
    private static ReturnVoucherDao returnVoucherDao;
    private static final String name = "";
    /**
     * There is one key per operation, and each service tests only its own key, so it ignores an
     * intent that carries another operation's key.
     */
    private static final String EXTRA_UPDATE = "extra_update_ReturnVoucher";
    private static final String EXTRA_ADD = "extra_add_ReturnVoucher";
        private static final String EXTRA_DELETE = "extra_delete_ReturnVoucher";
    // :Fields
    private Application application;

    // :Constructors
    public ReturnVoucherRepo(Application application) {
        this.application = application;
        AppDatabase dataBase = AppDatabase.getInstance(this.application);
        returnVoucherDao = dataBase.returnVoucherDao();
    }

    // :Methodes
    // Select
    public LiveData<List<ReturnVoucher>> getAll() {
        return returnVoucherDao.getAll();
    }

    // Insert
    public void insert(ReturnVoucher ReturnVoucher) {
        Intent intent = new Intent(application, InsertReturnVoucherService.class);
        // The voucher goes in as a Serializable extra, which matches the getSerializableExtra call
        // and cast in the insert service; the method returns as soon as the service is started,
        // before the DAO call runs.
        intent.putExtra(EXTRA_ADD, ReturnVoucher);
        application.startService(intent);
    }

    // Update
    public void update(ReturnVoucher ReturnVoucher) {
        Intent intent = new Intent(application, UpdateReturnVoucherService.class);
        intent.putExtra(EXTRA_UPDATE, ReturnVoucher);
        application.startService(intent);
    }

    // Delete
    public void delete(ReturnVoucher ReturnVoucher) {
        Intent intent = new Intent(application, DeleteReturnVoucherService.class);
        intent.putExtra(EXTRA_DELETE,ReturnVoucher);
        application.startService(intent);
    }

    // :Services
    public static class InsertReturnVoucherService extends IntentService {

        public InsertReturnVoucherService() {
            super(ReturnVoucherRepo.name);
        }

        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            // The intent is declared nullable, so it is tested before hasExtra; IntentService runs
            // these calls one at a time on its worker thread.
            if (intent != null && intent.hasExtra(EXTRA_ADD)) {
                ReturnVoucher ReturnVoucher = (ReturnVoucher) intent.getSerializableExtra(EXTRA_ADD);
                returnVoucherDao.add(ReturnVoucher);

            }


        }


    }

    public static class UpdateReturnVoucherService extends IntentService {

        public UpdateReturnVoucherService() {
            super(ReturnVoucherRepo.name);
        }

        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_UPDATE)) {
                ReturnVoucher ReturnVoucher = (ReturnVoucher) intent.getSerializableExtra(EXTRA_UPDATE);
                returnVoucherDao.update(ReturnVoucher);

            }


        }


    }

    public static class DeleteReturnVoucherService extends IntentService {

        public DeleteReturnVoucherService() {
            super(ReturnVoucherRepo.name);
        }

        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_DELETE)) {
                ReturnVoucher ReturnVoucher = (ReturnVoucher) intent.getSerializableExtra(EXTRA_DELETE);
                returnVoucherDao.delete(ReturnVoucher);

            }


        }


    }
}
