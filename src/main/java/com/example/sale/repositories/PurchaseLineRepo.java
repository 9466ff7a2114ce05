/*
 * Stores purchase lines and keeps product quantities in step with them. Reads return LiveData from
 * the DAO, either for all lines or for the lines of one purchase. Writes go by explicit intent to
 * three nested IntentService classes, which run on their worker thread against the static DAO that
 * the constructor sets. Insert adds the line's quantity to its product. Update and delete first
 * read the stored line so they can reverse what it added before they write. Every quantity change
 * goes through one DAO call with a signed amount.
 */
package com.example.sale.repositories;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.example.sale.DAO.PurchaseLineDao;
import com.example.sale.config.AppDatabase;
import com.example.sale.models.PurchaseLine;

import java.util.List;

public class PurchaseLineRepo {
    /**
     * Keys are matched by value only inside this class; each intent names its service class, so
     * equal key values in another repository do not reach these services.
     */
    private static final String EXTRA_ADD = "extra_add_PurchaseAdjustment";

    private static final String EXTRA_UPDATE = "extra_update_PurchaseAdjustment";

    private static final String EXTRA_DELETE = "extra_delete_PurchaseAdjustment";
    private static final String name = "";
    private Application application;

    /**
     * Set by each constructor call and read by the services, so a repository must exist in the
     * process before a line write runs.
     */
    private static PurchaseLineDao purchaseLineDao;

    public PurchaseLineRepo(Application application) {
        this.application = application;
        AppDatabase db = AppDatabase.getInstance(application);
        purchaseLineDao = db.purchaseLineDao();
    }

    public LiveData<List<PurchaseLine>> getAll() {
        return purchaseLineDao.getAll();
    }

    /**
     * The purchase id is passed unchanged to the DAO query.
     */
    public LiveData<List<PurchaseLine>> getAll(long purchaseId){
        return purchaseLineDao.getAll(purchaseId);
    }
    /**
     * Returns at once; the line row and the quantity change are written later on the insert
     * service's thread.
     */
    public void insert (PurchaseLine PurchaseLine) {
        Intent intent = new Intent(application, InsertPurchaseLineService.class);
        intent.putExtra(EXTRA_ADD, PurchaseLine);
        application.startService(intent);
    }

    public void update (PurchaseLine PurchaseLine) {
        Intent intent = new Intent(application, UpdatePurchaseLineService.class);
        intent.putExtra(EXTRA_UPDATE, PurchaseLine);
        application.startService(intent);
    }

    public void delete (PurchaseLine PurchaseLine) {
        Intent intent = new Intent(application, DeletePurchaseLineService.class);
        intent.putExtra(EXTRA_DELETE, PurchaseLine);
        application.startService(intent);
    }

    public static class InsertPurchaseLineService extends IntentService {
        public InsertPurchaseLineService() {
            super(name);
        }
        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_ADD)) {
                PurchaseLine PurchaseLine = (PurchaseLine) intent.getSerializableExtra(EXTRA_ADD);
                // The row is added before the quantity change. For example, a line of quantity 4
                // for product 9 then calls updateQuantity(9, 4).
                purchaseLineDao.add(PurchaseLine);
                if (PurchaseLine != null) {
                    purchaseLineDao.updateQuantity(PurchaseLine.getProductId() , PurchaseLine.getQuantity());
                }
            }
        }
    }
    public static class UpdatePurchaseLineService extends IntentService {
        public UpdatePurchaseLineService() {
            super(name);
        }
        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_UPDATE)) {
                PurchaseLine PurchaseLine = (PurchaseLine) intent.getSerializableExtra(EXTRA_UPDATE);
                // The stock takes back the stored line's quantity and adds the edited one.
                PurchaseLine stored = purchaseLineDao.getOne(PurchaseLine.getId());
                // The stored copy is read before this write; after the write, the row holds the
                // edited values and the old quantity could no longer be taken from it.
                purchaseLineDao.update(PurchaseLine);
                // With no stored row, the line is still updated but no quantity change is made.
                if (stored != null) {
                    // Worked case: a stored line for product 9 with quantity 3, edited to quantity
                    // 7, gives updateQuantity(9, -3) then (9, 7), a net change of +4. If the
                    // product changes to 12, product 9 loses 3 and product 12 gains 7.
                    purchaseLineDao.updateQuantity(stored.getProductId(), -stored.getQuantity());
                    purchaseLineDao.updateQuantity(PurchaseLine.getProductId(), PurchaseLine.getQuantity());
                }
            }
        }
    }
    public static class DeletePurchaseLineService extends IntentService {
        public DeletePurchaseLineService() {
            super(name);
        }
        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_DELETE)) {
                PurchaseLine PurchaseLine = (PurchaseLine) intent.getSerializableExtra(EXTRA_DELETE);
                // The stock takes back the quantity the stored line added.
                PurchaseLine stored = purchaseLineDao.getOne(PurchaseLine.getId());
                // The delete runs after the stored read, so the quantity taken back comes from the
                // database row rather than from the intent's object.
                purchaseLineDao.delete(PurchaseLine);
                // If no stored row exists, only the delete is issued. Deleting a stored line of
                // quantity 5 for product 9 calls updateQuantity(9, -5).
                if (stored != null) {
                    purchaseLineDao.updateQuantity(stored.getProductId(), -stored.getQuantity());
                }
            }
        }
    }
}
