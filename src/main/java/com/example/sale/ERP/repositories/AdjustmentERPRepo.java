/*
 * Gives callers LiveData reads of adjustment rows straight from the DAO, and turns each insert,
 * update or delete into an intent for a nested IntentService that does the DAO write on that
 * service's worker thread. The DAO lives in a static field that the constructor fills and the
 * services read, so a repo must be constructed in the process before any of its services handles
 * an intent. Each write method returns at once; the row changes later, and no result or error
 * comes back to the caller.
 */
package com.example.sale.ERP.repositories;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import androidx.lifecycle.LiveData;

import com.example.sale.ERP.DAO.AdjustmentErpDao;
import com.example.sale.ERP.models.AdjustmentERP;
import com.example.sale.config.AppDatabaseERP;

import java.util.List;

public class AdjustmentERPRepo {

    private Application application;
    /**
     * Static so the static service classes can reach it; each new repo replaces it with the DAO
     * from the database instance.
     */
    private static AdjustmentErpDao dao;

    /**
     * Extra keys pairing each write method with its service; the sender and the handler must use
     * the same constant or the handler skips the intent.
     */
    private final static String EXTRA_ADD = "extra_add_Sale";
    private final static String EXTRA_UPDATE = "extra_update_Sale";
    private final static String EXTRA_DELETE = "extra_delete_Sale";
    private static String name = "";


    public AdjustmentERPRepo(Application application) {
        this.application = application;

        dao = AppDatabaseERP.getInstance(this.application).adjustmentErpDao();
    }

    public LiveData<List<AdjustmentERP>> getAll() {
        return dao.getAll();
    }

    public LiveData<AdjustmentERP> getOne(long id) {
        return dao.getOne(id);
    }

    /**
     * Queues the write and returns before it happens, so a getOne or getAdjustmentOfBon issued
     * right after may not yet see the new row.
     */
    public void insert(AdjustmentERP adjustmentERP) {
        Intent intent = new Intent(application, InsertAdjustmentERPService.class);
        intent.putExtra(EXTRA_ADD, adjustmentERP);

        application.startService(intent);
    }

    public LiveData<AdjustmentERP> getAdjustmentOfBon(long bonId) {
        return dao.getAdjustmentOfBon(bonId);
    }

    public void update(AdjustmentERP adjustmentERP) {
        Intent intent = new Intent(application, UpdateAdjustmentERPService.class);
        intent.putExtra(EXTRA_UPDATE, adjustmentERP);

        application.startService(intent);
    }

    public void delete(AdjustmentERP adjustmentERP) {
        Intent intent = new Intent(application, DeleteAdjustmentERPService.class);
        intent.putExtra(EXTRA_DELETE, adjustmentERP);

        application.startService(intent);
    }

    //region InsertAdjustmentERPService Class

    public static class InsertAdjustmentERPService extends IntentService {

        public InsertAdjustmentERPService() {
            super(name);
        }

        /**
         * Skips a null intent or one without the add extra; the adjustment is read back as the
         * Serializable that insert put under that key.
         */
        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_ADD)) {
                AdjustmentERP adjustment = (AdjustmentERP) intent.getSerializableExtra(EXTRA_ADD);
                dao.add(adjustment);
            }
        }
    }

//endregion

    //region UpdateAdjustmentERPService Class

    public static class UpdateAdjustmentERPService extends IntentService {

        public UpdateAdjustmentERPService() {
            super(name);
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_UPDATE)) {
                AdjustmentERP adjustment = (AdjustmentERP) intent.getSerializableExtra(EXTRA_UPDATE);
                dao.update(adjustment);
            }
        }
    }

    //endregion

    //region DeleteAdjustmentERPService Class

    public static class DeleteAdjustmentERPService extends IntentService {

        public DeleteAdjustmentERPService() {
            super(name);
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_DELETE)) {
                AdjustmentERP adjustment = (AdjustmentERP) intent.getSerializableExtra(EXTRA_DELETE);
                dao.delete(adjustment);
            }
        }
    }

    //endregion
}
