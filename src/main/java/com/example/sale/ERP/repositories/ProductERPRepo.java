/*
 * Serves product rows: reads, including a per-category list, come straight from the DAO as
 * LiveData, and writes are sent as intents to nested IntentServices that call the DAO on their
 * worker threads. One service handles both bulk insert and clearing, choosing by whether the add
 * extra is present, so a clear and a load queued on it keep their order. The DAO is held in a
 * static field set by the constructor, so a repo has to be created in the process before any
 * service runs.
 */
package com.example.sale.ERP.repositories;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import androidx.lifecycle.LiveData;

import com.example.sale.ERP.DAO.ProductErpDao;
import com.example.sale.ERP.models.ProductErp;
import com.example.sale.config.AppDatabaseERP;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductERPRepo {

    private Application application;
    /**
     * Static so the static service classes can reach it; every new repo overwrites it with the DAO
     * from the database instance.
     */
    private static ProductErpDao dao;

    private final static String EXTRA_ADD = "extra_add_Sale";
    private final static String EXTRA_UPDATE = "extra_update_Sale";
    private final static String EXTRA_DELETE = "extra_delete_Sale";
    /**
     * Given to each service constructor, where IntentService uses it as the worker thread's name.
     */
    private static String name = "";


    public ProductERPRepo(Application application) {
        this.application = application;

        dao = AppDatabaseERP.getInstance(this.application).productErpDao();
    }

    public LiveData<List<ProductErp>> getAll() {
        return dao.getAll();
    }

    /**
     * Overload that narrows the list to one category; the filtering is done by the DAO query for
     * categoryId.
     */
    public LiveData<List<ProductErp>> getAll(long categoryId) {
        return dao.getAll(categoryId);
    }

    public LiveData<ProductErp> getOne(long id) {
        return dao.getOne(id);
    }


    /**
     * Returns before the product is stored; InsertProductErpService writes it later and reports
     * nothing back to the caller.
     */
    public void insert(ProductErp productErp) {
        Intent intent = new Intent(application, InsertProductErpService.class);
        intent.putExtra(EXTRA_ADD, productErp);

        application.startService(intent);
    }

    /**
     * Ships the list as a single Serializable extra. An empty list still sets the key, so the
     * handler inserts nothing and does not clear; a null list sets the key with a null value and
     * is skipped too.
     */
    public void addAll(ArrayList<ProductErp> products) {
        Intent intent = new Intent(application, InsertAllProductErpService.class);
        intent.putExtra(EXTRA_ADD, products);

        application.startService(intent);
    }


    public void update(ProductErp productErp) {
        Intent intent = new Intent(application, UpdateProductErpService.class);
        intent.putExtra(EXTRA_UPDATE, productErp);

        application.startService(intent);
    }

    public void delete(ProductErp productErp) {
        Intent intent = new Intent(application, DeleteProductErpService.class);
        intent.putExtra(EXTRA_DELETE, productErp);

        application.startService(intent);
    }


    /**
     * Sends no extras. It goes to the service addAll uses, so a clear followed by addAll runs in
     * that order and cannot wipe the products just added.
     */
    public void removeAll() {
        Intent intent = new Intent(application, InsertAllProductErpService.class);

        application.startService(intent);
    }

    //region InsertProductErpService Class

    public static class InsertProductErpService extends IntentService {

        public InsertProductErpService() {
            super(name);
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_ADD)) {
                ProductErp productErp = (ProductErp) intent.getSerializableExtra(EXTRA_ADD);
                dao.add(productErp);
            }
        }
    }

    //endregion

    //region InsertAllProductErpService Class

    public static class InsertAllProductErpService extends IntentService {

        public InsertAllProductErpService() {
            super(name);
        }

        /**
         * Branches on whether the add key is present: if it is, each product goes to the DAO in a
         * separate add call in list order, so a failure midway leaves the earlier products added;
         * if it is absent, the intent came from removeAll and the table is cleared.
         */
        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_ADD)) {
                ArrayList<ProductErp> products = (ArrayList<ProductErp>) intent.getSerializableExtra(EXTRA_ADD);

                if (products != null) {
                    for (ProductErp product : products) {
                        dao.add(product);
                    }
                }
            } else if (intent != null) {
                // The intent removeAll sends carries no rows: it clears the table.
                dao.removeAll();
            }
        }
    }

    //endregion

    //region UpdateProductErpService Class

    public static class UpdateProductErpService extends IntentService {

        public UpdateProductErpService() {
            super(name);
        }

        /**
         * Writes the product that update sent; an intent without the update key is ignored.
         */
        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_UPDATE)) {
                ProductErp productErp = (ProductErp) intent.getSerializableExtra(EXTRA_UPDATE);
                dao.update(productErp);
            }
        }
    }

    //endregion

    //region DeleteProductErpService Class

    public static class DeleteProductErpService extends IntentService {

        public DeleteProductErpService() {
            super(name);
        }

        /**
         * This service has its own worker thread, so a delete is queued only behind other deletes,
         * not behind inserts or updates sent to the other services.
         */
        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_DELETE)) {
                ProductErp productErp = (ProductErp) intent.getSerializableExtra(EXTRA_DELETE);
                dao.delete(productErp);
            }
        }
    }

    //endregion

    //region DeleteAllProductsErpService Class

    public static class DeleteAllProductsErpService extends IntentService {
        public DeleteAllProductsErpService() {
            super(name);
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            dao.removeAll();
        }
    }

    //endregion

    private class ListProducts implements Serializable {

        private List<ProductErp> productErp;

        ListProducts(List<ProductErp> productErp) {
            this.productErp = productErp;
        }

        List<ProductErp> getProductErp() {
            return productErp;
        }
    }

}
