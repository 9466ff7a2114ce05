/*
 * Keeps return voucher lines, reading them as LiveData for all lines or for one voucher, and
 * writing them through three nested IntentService classes started by explicit intent. The write
 * methods put the line under their own extra key and return at once. Each service unpacks the line
 * on its worker thread and calls the static DAO that the constructor sets. Insert also hands the
 * line's product id and quantity to the DAO's quantity update, while update and delete write only
 * the line row. The services depend on a repository having been constructed in the same process.
 */
package com.example.sale.repositories;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.example.sale.DAO.ReturnVoucherLineDao;
import com.example.sale.config.AppDatabase;
import com.example.sale.models.ReturnVoucherLine;

import java.util.List;

public class ReturnVoucherLineRepo {
    /**
     * Each key only has to match between its write method and the service that method starts by
     * class.
     */
    private static final String EXTRA_ADD_ReturnVoucherLine = "extra_addReturnVoucherLine";

    private static final String EXTRA_UPDATE_ReturnVoucherLine = "extra_updateReturnVoucherLine";

    private static final String EXTRA_DELETE_ReturnVoucherLine = "extra_deleteReturnVoucherLine";
    private static final String name = "";
    private Application application;

    /**
     * Set by each constructor call and read by the services without a repository instance.
     */
    private static ReturnVoucherLineDao returnVoucherLineDao;

    public ReturnVoucherLineRepo(Application application) {
        this.application = application;
        AppDatabase db = AppDatabase.getInstance(application);
        returnVoucherLineDao = db.returnVoucherLineDao();
    }

    public LiveData<List<ReturnVoucherLine>> getAll() {
        return returnVoucherLineDao.getAll();
    }

    /**
     * The return voucher id is passed unchanged to the DAO query.
     */
    public LiveData<List<ReturnVoucherLine>> getAll(long returnVoucherId) {
        return returnVoucherLineDao.getAll(returnVoucherId);
    }

    /**
     * Asynchronous; the line and the quantity change are written later by the insert service.
     */
    public void insert(ReturnVoucherLine returnVoucherLine) {
        Intent intent = new Intent(application, InsertReturnVoucherLineService.class);
        intent.putExtra(EXTRA_ADD_ReturnVoucherLine, returnVoucherLine);
        application.startService(intent);
    }

    public void update(ReturnVoucherLine returnVoucherLine) {
        Intent intent = new Intent(application, UpdateReturnVoucherLineService.class);
        intent.putExtra(EXTRA_UPDATE_ReturnVoucherLine, returnVoucherLine);
        application.startService(intent);
    }

    public void delete(ReturnVoucherLine returnVoucherLine) {
        Intent intent = new Intent(application, DeleteReturnVoucherLineService.class);
        intent.putExtra(EXTRA_DELETE_ReturnVoucherLine, returnVoucherLine);
        application.startService(intent);
    }

    public static class InsertReturnVoucherLineService extends IntentService {
        public InsertReturnVoucherLineService() {
            super(name);
        }

        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            // Intents without this extra are ignored, so nothing is written.
            if (intent != null && intent.hasExtra(EXTRA_ADD_ReturnVoucherLine)) {
                ReturnVoucherLine returnVoucherLine = (ReturnVoucherLine) intent.getSerializableExtra(EXTRA_ADD_ReturnVoucherLine);
                // The row is added first. The quantity call then runs only if the line is not
                // null; for example, a line of quantity 2 for product 7 calls updateQuantity(7,
                // 2).
                returnVoucherLineDao.add(returnVoucherLine);
                if (returnVoucherLine != null) {
                    returnVoucherLineDao.updateQuantity(returnVoucherLine.getProductId(), returnVoucherLine.getQuantity());
                }
            }
        }
    }

    public static class UpdateReturnVoucherLineService extends IntentService {
        public UpdateReturnVoucherLineService() {
            super(name);
        }

        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_UPDATE_ReturnVoucherLine)) {
                ReturnVoucherLine returnVoucherLine = (ReturnVoucherLine) intent.getSerializableExtra(EXTRA_UPDATE_ReturnVoucherLine);
                // Only the line row is written; unlike insert, no quantity call is made.
                returnVoucherLineDao.update(returnVoucherLine);
            }
        }
    }

    public static class DeleteReturnVoucherLineService extends IntentService {
        public DeleteReturnVoucherLineService() {
            super(name);
        }

        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_DELETE_ReturnVoucherLine)) {
                ReturnVoucherLine returnVoucherLine = (ReturnVoucherLine) intent.getSerializableExtra(EXTRA_DELETE_ReturnVoucherLine);
                // The delete writes only the line row; no quantity call follows.
                returnVoucherLineDao.delete(returnVoucherLine);
            }
        }
    }
}
