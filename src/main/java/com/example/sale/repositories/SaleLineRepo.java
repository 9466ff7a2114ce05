/*
 * Gives LiveData access to sale lines, either all of them or those chosen by a sale id, and does
 * writes through three nested IntentService classes started with the line as a Serializable extra.
 * The constructor stores the DAO in a static field that the services read, so a SaleLineRepo must
 * exist in the process before any service runs. Inserting does more than the other writes. After
 * adding the line, the insert service also calls the DAO's updateQuantity with the line's product
 * id and quantity, in that order and on the same worker thread.
 */
package com.example.sale.repositories;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.example.sale.DAO.SaleLineDao;
import com.example.sale.config.AppDatabase;
import com.example.sale.models.SaleLine;

import java.util.List;

public class SaleLineRepo {
    private static SaleLineDao saleLineDao;
    private static String name = "";
    private static final String EXTRA_UPDATE = "extra_update_SaleLine";
    private static final String EXTRA_ADD = "extra_add_SaleLine";
        private static final String EXTRA_DELETE = "extra_delete_SaleLine";
    // :Fields
    private Application application;

    // :Constructors
    public SaleLineRepo(Application application) {
        this.application = application;
        AppDatabase dataBase = AppDatabase.getInstance(this.application);
        saleLineDao = dataBase.saleLineDao();
    }

    // :Methodes
    // Select
    public LiveData<List<SaleLine>> getAll() {
        return saleLineDao.getAll();
    }
    /**
     * This overload passes the sale id to the DAO's filtered getAll; the version without a
     * parameter returns every line.
     */
    public LiveData<List<SaleLine>> getAll(long saleId) {
        return saleLineDao.getAll(saleId);
    }

    // Insert
    public void insert(SaleLine SaleLine) {
        // Targets InsertSaleLinetService, the only service in this file that makes a second DAO
        // call.
        Intent intent = new Intent(application, InsertSaleLinetService.class);
        intent.putExtra(EXTRA_ADD, SaleLine);
        application.startService(intent);
    }

    // Update
    public void update(SaleLine SaleLine) {
        Intent intent = new Intent(application, UpdateSaleLineService.class);
        intent.putExtra(EXTRA_UPDATE, SaleLine);
        application.startService(intent);
    }

    // Delete
    public void delete(SaleLine SaleLine) {
        Intent intent = new Intent(application, DeleteSaleLineService.class);
        intent.putExtra(EXTRA_DELETE,SaleLine);
        application.startService(intent);
    }

    // :Services
    public static class InsertSaleLinetService extends IntentService {

        public InsertSaleLinetService() {
            super(SaleLineRepo.name);
        }

        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_ADD)) {
                SaleLine SaleLine = (SaleLine) intent.getSerializableExtra(EXTRA_ADD);
                // The add call runs before the quantity update, so updateQuantity is reached only
                // after add has returned without throwing.
                saleLineDao.add(SaleLine);
               // The null check guards the two getter calls; a line with product id 7 and quantity
               // 3 leads to updateQuantity(7, 3).
               if(SaleLine != null) saleLineDao.updateQuantity(SaleLine.getProductId() ,SaleLine.getQuantity() );
            }


        }


    }

    public static class UpdateSaleLineService extends IntentService {

        public UpdateSaleLineService() {
            super(SaleLineRepo.name);
        }

        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_UPDATE)) {
                SaleLine SaleLine = (SaleLine) intent.getSerializableExtra(EXTRA_UPDATE);
                saleLineDao.update(SaleLine);

            }


        }


    }

    public static class DeleteSaleLineService extends IntentService {

        public DeleteSaleLineService() {
            super(SaleLineRepo.name);
        }

        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_DELETE)) {
                SaleLine SaleLine = (SaleLine) intent.getSerializableExtra(EXTRA_DELETE);
                saleLineDao.delete(SaleLine);

            }


        }


    }
}
