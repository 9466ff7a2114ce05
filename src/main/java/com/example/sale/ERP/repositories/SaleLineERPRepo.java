/*
 * Exposes sale lines as DAO LiveData, either the lines of one sale, those not yet synchronised, or
 * one by id, and sends each insert, update and delete to its own nested IntentService that calls
 * the DAO on a worker thread. The static DAO field is set by the constructor and read by the
 * services, so a repo must be constructed in the process first. Write calls return before the
 * database changes.
 */
package com.example.sale.ERP.repositories;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import androidx.lifecycle.LiveData;

import com.example.sale.ERP.DAO.SaleLineErpDao;
import com.example.sale.ERP.models.SaleLineErp;
import com.example.sale.config.AppDatabaseERP;

import java.util.List;

public class SaleLineERPRepo {

    private Application application;
    /**
     * Static so the static service classes can reach it; every constructor call replaces it.
     */
    private static SaleLineErpDao dao;

    private final static String EXTRA_ADD = "extra_add_Sale";
    private final static String EXTRA_UPDATE = "extra_update_Sale";
    private final static String EXTRA_DELETE = "extra_delete_Sale";
    private static String name = "";


    public SaleLineERPRepo(Application application) {
        this.application = application;

        dao = AppDatabaseERP.getInstance(this.application).saleLineErpDao();
    }

    /**
     * Lines belonging to one sale, selected by the DAO using saleId.
     */
    public LiveData<List<SaleLineErp>> getAll(long saleId) {
        return dao.getAll(saleId);
    }

    public LiveData<List<SaleLineErp>> getLinesNotSynchronised() {
        return dao.getLinesNotSynchronised();
    }


    public LiveData<SaleLineErp> getOne(long id) {
        return dao.getOne(id);
    }


    /**
     * Fire-and-forget: the line is stored later by InsertSaleLineErpService, and no id, result or
     * error is returned to the caller.
     */
    public void insert(SaleLineErp saleLineErp) {
        Intent intent = new Intent(application, InsertSaleLineErpService.class);
        intent.putExtra(EXTRA_ADD, saleLineErp);

        application.startService(intent);
    }


    public void update(SaleLineErp saleLineErp) {
        Intent intent = new Intent(application, UpdateSaleLineErpService.class);
        intent.putExtra(EXTRA_UPDATE, saleLineErp);

        application.startService(intent);
    }

    public void delete(SaleLineErp saleLineErp) {
        Intent intent = new Intent(application, DeleteSaleLineErpService.class);
        intent.putExtra(EXTRA_DELETE, saleLineErp);

        application.startService(intent);
    }

    //region InsertSaleLineErpService Class

    public static class InsertSaleLineErpService extends IntentService {

        public InsertSaleLineErpService() {
            super(name);
        }

        /**
         * Ignores a null intent or one lacking the add key; otherwise reads the line back as the
         * Serializable insert put there.
         */
        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_ADD)) {
                SaleLineErp saleLineErp = (SaleLineErp) intent.getSerializableExtra(EXTRA_ADD);
                dao.add(saleLineErp);
            }
        }
    }

    //endregion


    //region UpdateSaleLineErpService Class

    public static class UpdateSaleLineErpService extends IntentService {

        public UpdateSaleLineErpService() {
            super(name);
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_UPDATE)) {
                SaleLineErp saleLineErp = (SaleLineErp) intent.getSerializableExtra(EXTRA_UPDATE);
                dao.update(saleLineErp);
            }
        }
    }

    //endregion

    //region DeleteSaleLineErpService Class

    public static class DeleteSaleLineErpService extends IntentService {

        public DeleteSaleLineErpService() {
            super(name);
        }

        /**
         * Runs on this service's own worker thread, so a delete is ordered only against other
         * deletes, not against inserts or updates of the same line.
         */
        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_DELETE)) {
                SaleLineErp saleLineErp = (SaleLineErp) intent.getSerializableExtra(EXTRA_DELETE);
                dao.delete(saleLineErp);
            }
        }
    }

    //endregion
}
