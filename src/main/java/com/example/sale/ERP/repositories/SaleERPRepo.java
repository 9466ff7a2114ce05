/*
 * Exposes sale rows as DAO LiveData for all sales, one sale by id, or those not yet synchronised,
 * and routes each insert, update and delete through its own nested IntentService, which performs
 * the DAO call on a worker thread. The services reach the DAO through a static field the
 * constructor sets, so a repo must be built in the process before a service handles an intent.
 * Writes are fire-and-forget and return nothing.
 */
package com.example.sale.ERP.repositories;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import androidx.lifecycle.LiveData;

import com.example.sale.ERP.DAO.SaleErpDao;
import com.example.sale.ERP.models.SaleErp;
import com.example.sale.config.AppDatabaseERP;

import java.util.List;

public class SaleERPRepo {

    private Application application;
    /**
     * Static so the static service classes can use it; reassigned by each constructor call.
     */
    private static SaleErpDao dao;

    private final static String EXTRA_ADD = "extra_add_Sale";
    private final static String EXTRA_UPDATE = "extra_update_Sale";
    private final static String EXTRA_DELETE = "extra_delete_Sale";
    private static String name = "";


    public SaleERPRepo(Application application) {
        this.application = application;

        dao = AppDatabaseERP.getInstance(this.application).saleErpDao();
    }

    public LiveData<List<SaleErp>> getAll() {
        return dao.getAll();
    }

    public LiveData<SaleErp> getOne(long id) {
        return dao.getOne(id);
    }


    /**
     * Queues the sale and returns at once; the row exists only after InsertSaleErpService handles
     * the intent, so a read right after may miss it.
     */
    public void insert(SaleErp saleErp) {
        Intent intent = new Intent(application, InsertSaleErpService.class);
        intent.putExtra(EXTRA_ADD, saleErp);

        application.startService(intent);
    }

    /**
     * Passes straight through to the DAO; which rows count as not synchronised is decided by its
     * query.
     */
    public LiveData<List<SaleErp>> getBonsNotSynchronised() {
        return dao.getBonsNotSynchronised();
    }


    public void update(SaleErp saleErp) {
        Intent intent = new Intent(application, UpdateSaleErpService.class);
        intent.putExtra(EXTRA_UPDATE, saleErp);

        application.startService(intent);
    }

    public void delete(SaleErp saleErp) {
        Intent intent = new Intent(application, DeleteSaleErpService.class);
        intent.putExtra(EXTRA_DELETE, saleErp);

        application.startService(intent);
    }

    //region InsertSaleErpService Class

    public static class InsertSaleErpService extends IntentService {

        public InsertSaleErpService() {
            super(name);
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_ADD)) {
                SaleErp saleErp = (SaleErp) intent.getSerializableExtra(EXTRA_ADD);
                dao.add(saleErp);
            }
        }
    }

    //endregion


    //region UpdateSaleErpService Class

    public static class UpdateSaleErpService extends IntentService {

        public UpdateSaleErpService() {
            super(name);
        }

        /**
         * Each update is a separate intent queued behind earlier ones on this service, so two
         * quick updates of the same sale are applied in the order sent.
         */
        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_UPDATE)) {
                SaleErp saleErp = (SaleErp) intent.getSerializableExtra(EXTRA_UPDATE);
                dao.update(saleErp);
            }
        }
    }

    //endregion

    //region DeleteSaleErpService Class

    public static class DeleteSaleErpService extends IntentService {

        public DeleteSaleErpService() {
            super(name);
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_DELETE)) {
                SaleErp saleErp = (SaleErp) intent.getSerializableExtra(EXTRA_DELETE);
                dao.delete(saleErp);
            }
        }
    }

    //endregion

}
