/*
 * Gives the app read access to products through LiveData queries and runs product writes off the
 * calling thread. Reads go straight to the DAO. Insert, update and delete put the product into an
 * explicit intent and start one of three nested IntentService classes, which unpack it on their
 * worker thread and call the DAO. The DAO sits in a static field set by the constructor, so the
 * services can only write once a repository has been built in the same process. Writes return
 * before they reach the database, so callers see their results through the LiveData queries.
 */
package com.example.sale.repositories;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.example.sale.DAO.ProductDao;
import com.example.sale.config.AppDatabase;
import com.example.sale.models.Product;

import java.util.List;

public class ProductRepo {
    private Application application;
    private static ProductDao productDao;
    /**
     * Public and mutable; each service passes whatever value it holds at construction as its
     * IntentService name, which names that service's worker thread.
     */
    public static String name = "";
    /**
     * Each key is read back only by the service that its write method targets by class.
     */
    private static final String EXTRA_ADD_PRODUCT = "extra_add_product";
    private static final String EXTRA_UPDATE_PRODUCT = "extra_update_product";
    private static final String EXTRA_DELETE_PRODUCT = "extra_delete_product";
    public ProductRepo(Application application) {
        this.application = application;
        AppDatabase db = AppDatabase.getInstance(application);
        productDao = db.productDao();
    }

    public LiveData<List<Product>> getAll(){
        return productDao.getAll();
    }
    public LiveData<List<Product>> getAll(long categoryId){
        return productDao.getAll(categoryId);
    }
    public LiveData<Product> getOne(long id){return productDao.getOne(id);}
    /**
     * Returns at once; the row is written later on the insert service's worker thread, which
     * handles queued intents one at a time.
     */
    public void insert (Product product) {
        Intent intent = new Intent(application, InsertProductService.class);
        intent.putExtra(EXTRA_ADD_PRODUCT, product);
        application.startService(intent);
    }
    /**
     * Both the id and the barcode are handed to the DAO query as given.
     */
    public LiveData<Product> checkBarCode(long id ,String barCode){
        return productDao.checkBarCode(id , barCode);
    }

    public void update (Product product) {
        Intent intent = new Intent(application, UpdateProductService.class);
        intent.putExtra(EXTRA_UPDATE_PRODUCT, product);
        application.startService(intent);
    }
    public void delete (Product product) {
        Intent intent = new Intent(application, DeleteProductService.class);
        intent.putExtra(EXTRA_DELETE_PRODUCT, product);
        application.startService(intent);
    }
    public static class InsertProductService extends IntentService {
        public InsertProductService() {
            super(name);
        }
        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_ADD_PRODUCT)) {
                Product product = (Product) intent.getSerializableExtra(EXTRA_ADD_PRODUCT);
                productDao.add(product);
            }
        }
    }
    public static class UpdateProductService extends IntentService {
        public UpdateProductService() {
            super(name);
        }
        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_UPDATE_PRODUCT)) {
                Product product = (Product) intent.getSerializableExtra(EXTRA_UPDATE_PRODUCT);
                // Of the three product services, only update checks the unpacked product for null
                // before using it.
                if (product != null) {
                    // The product row is updated first. Then its name and id go to four DAO calls
                    // for sale, order, purchase and return lines, in that order, all on this one
                    // worker thread.
                    productDao.update(product);
                    productDao.updateSaleLines(product.getName(), product.getId());
                    productDao.updateOrderLines(product.getName(), product.getId());
                    productDao.updatePurchaseLines(product.getName(), product.getId());
                    productDao.updateReturnLines(product.getName(), product.getId());
                }
            }
        }
    }
    public static class DeleteProductService extends IntentService {
        public DeleteProductService() {
            super(name);
        }
        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_DELETE_PRODUCT)) {
                Product product = (Product) intent.getSerializableExtra(EXTRA_DELETE_PRODUCT);
                productDao.delete(product);
            }
        }
    }
}
