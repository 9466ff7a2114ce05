/*
 * Manages product packaging records. getAll and getAll(id) return LiveData straight from the DAO,
 * and the id is only forwarded for the DAO to filter on. Insert, update and delete put the record
 * into an Intent under a product_pricing key and start the matching nested ProductPricing service.
 * Each service reads the record back and makes the DAO call on its own worker thread. The static
 * DAO is filled in by the constructor, so a ProductPackagingRepo must be built before any of these
 * services runs.
 */
package com.example.sale.repositories;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import androidx.lifecycle.LiveData;

import com.example.sale.DAO.ProductPackagingDao;
import com.example.sale.config.AppDatabase;
import com.example.sale.models.ProductPackaging;

import java.util.List;

public class ProductPackagingRepo {
    private static final String EXTRA_ADD_PRODUCT_PRICING = "extra_add_product_pricing";
    private static final String EXTRA_UPDATE_PRODUCT_PRICING = "extra_update_product_pricing";
    private static final String EXTRA_DELETE_PRODUCT_PRICING = "extra_delete_product_pricing";
    private Application application;
    /**
     * Static so the nested services, which have no repository reference, can reach it; every
     * constructor call reassigns it.
     */
    private static ProductPackagingDao productPackagingDao;
    /**
     * Given to each service's IntentService constructor as its worker thread name.
     */
    private static final String name = "";

    public ProductPackagingRepo(Application application) {
        this.application = application;
        AppDatabase db = AppDatabase.getInstance(application);
        productPackagingDao = db.productPackagingDao();
    }

    public LiveData<List<ProductPackaging>> getAll() {
        return productPackagingDao.getAll();
    }

    /**
     * Only forwards the id; which rows match is defined by the DAO's getAll(long).
     */
    public LiveData<List<ProductPackaging>> getAll(long id) {
        return productPackagingDao.getAll(id);
    }

    /**
     * Returns as soon as the service is started, so a LiveData observed right after may not show
     * the new record yet.
     */
    public void insert(ProductPackaging ProductPackaging) {
        Intent intent = new Intent(application, InsertProductPricingService.class);
        intent.putExtra(EXTRA_ADD_PRODUCT_PRICING, ProductPackaging);
        application.startService(intent);
    }

    /**
     * Update runs on a different service thread from insert and delete, so an insert followed
     * quickly by an update of the same record is not guaranteed to be applied in that order.
     */
    public void update(ProductPackaging ProductPackaging) {
        Intent intent = new Intent(application, UpdateProductPricingService.class);
        intent.putExtra(EXTRA_UPDATE_PRODUCT_PRICING, ProductPackaging);
        application.startService(intent);
    }

    public void delete(ProductPackaging ProductPackaging) {
        Intent intent = new Intent(application, DeleteProductPricingService.class);
        intent.putExtra(EXTRA_DELETE_PRODUCT_PRICING, ProductPackaging);
        application.startService(intent);
    }

    public static class InsertProductPricingService extends IntentService {
        public InsertProductPricingService() {
            super(name);
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            // A null intent or one without the key is ignored, and no DAO call is made.
            if (intent != null && intent.hasExtra(EXTRA_ADD_PRODUCT_PRICING)) {
                ProductPackaging ProductPackaging =
                        (ProductPackaging) intent.getSerializableExtra(EXTRA_ADD_PRODUCT_PRICING);
                productPackagingDao.add(ProductPackaging);
            }
        }
    }

    public static class UpdateProductPricingService extends IntentService {
        public UpdateProductPricingService() {
            super(name);
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            // Same guard as the insert handler, keyed on the update extra, so an intent meant for
            // another service does nothing here.
            if (intent != null && intent.hasExtra(EXTRA_UPDATE_PRODUCT_PRICING)) {

                ProductPackaging ProductPackaging =
                        (ProductPackaging) intent.getSerializableExtra(EXTRA_UPDATE_PRODUCT_PRICING);
                productPackagingDao.update(ProductPackaging);
            }
        }
    }

    public static class DeleteProductPricingService extends IntentService {
        public DeleteProductPricingService() {

            super(name);
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_DELETE_PRODUCT_PRICING)) {

                ProductPackaging ProductPackaging =
                        (ProductPackaging) intent.getSerializableExtra(EXTRA_DELETE_PRODUCT_PRICING);
                productPackagingDao.delete(ProductPackaging);
            }
        }
    }


}
