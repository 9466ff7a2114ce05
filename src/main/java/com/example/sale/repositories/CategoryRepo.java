/*
 * Routes category reads and writes. getAll hands back the DAO's LiveData directly. Insert, update
 * and delete put the category into an Intent under their own key and start the matching nested
 * IntentService. That service reads the category back and calls the DAO on its worker thread. The
 * static DAO field is set by the constructor, so a CategoryRepo has to exist in the process before
 * these services run.
 */
package com.example.sale.repositories;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import androidx.lifecycle.LiveData;

import com.example.sale.DAO.CategoryDao;
import com.example.sale.config.AppDatabase;
import com.example.sale.models.Category;

import java.util.List;

public class CategoryRepo {
    private static final String EXTRA_ADD = "extra_add_TYPES_PRICES";
    private static final String EXTRA_UPDATE = "extra_update_TYPES_PRICES";
    private static final String EXTRA_DELETE = "extra_delete_TYPES_PRICES";
    /**
     * Static so the nested services can reach it; it is overwritten with the database's DAO each
     * time a CategoryRepo is constructed.
     */
    private static CategoryDao categoryDao;
    /**
     * Read when each service instance is constructed and passed to IntentService as its worker
     * thread name.
     */
    public static String name = "";
    private Application application;

    public CategoryRepo(Application application) {
        this.application = application;
        AppDatabase db = AppDatabase.getInstance(application);
        categoryDao = db.categoryDao();
    }

    public LiveData<List<Category>> getAll() {
        return categoryDao.getAll();
    }


    /**
     * Asynchronous: the call returns once the service is started and the write happens later on
     * the service's thread.
     */
    public void insert(Category Category) {
        Intent intent = new Intent(application, InsertTypesPricesService.class);
        intent.putExtra(EXTRA_ADD, Category);
        application.startService(intent);
    }

    /**
     * Update, insert and delete use separate services, each with its own queue, so their relative
     * order is not fixed by the order of calls.
     */
    public void update(Category Category) {
        Intent intent = new Intent(application, UpdateTypesPricesService.class);
        intent.putExtra(EXTRA_UPDATE, Category);
        application.startService(intent);
    }

    public void delete(Category Category) {
        Intent intent = new Intent(application, DeleteTypesPricesService.class);
        intent.putExtra(EXTRA_DELETE, Category);
        application.startService(intent);
    }

    public static class InsertTypesPricesService extends IntentService {

        public InsertTypesPricesService() {
            super(name);
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            // Skips a null intent or one missing the key instead of passing null to the DAO.
            if (intent != null && intent.hasExtra(EXTRA_ADD)) {
                Category Category = (Category) intent.getSerializableExtra(EXTRA_ADD);

                categoryDao.add(Category);
            }
        }
    }

    public static class UpdateTypesPricesService extends IntentService {
        public UpdateTypesPricesService() {
            super(name);
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_UPDATE)) {

                Category Category =
                        (Category) intent.getSerializableExtra(EXTRA_UPDATE);

                categoryDao.update(Category);
            }
        }
    }

    public static class DeleteTypesPricesService extends IntentService {
        public DeleteTypesPricesService() {

            super(name);
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_DELETE)) {

                Category Category =
                        (Category) intent.getSerializableExtra(EXTRA_DELETE);
                categoryDao.delete(Category);
            }
        }
    }
}
