/*
 * Manages order line reads and writes. Both getAll overloads return the DAO's LiveData directly,
 * and the one taking an id passes it through for the DAO to filter on. Insert, update and delete
 * put the order line in an Intent and start the matching nested IntentService. That service
 * deserializes the line and calls the DAO on its worker thread. The static DAO is set in the
 * constructor, so an OrderLineRepo has to be built before these services run.
 */
package com.example.sale.repositories;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import androidx.lifecycle.LiveData;

import com.example.sale.DAO.OrderLineDao;
import com.example.sale.config.AppDatabase;
import com.example.sale.models.OrderLine;

import java.util.List;

public class OrderLineRepo {
    private static final String EXTRA_ADD = "extra_add_SaleLine";
    private static final String EXTRA_UPDATE = "extra_update_SaleLine";
    private static final String EXTRA_DELETE = "extra_delete_SaleLine";
    /**
     * Static so the nested services can reach it; reassigned by every OrderLineRepo constructor.
     */
    private static OrderLineDao orderLineDao;
    /**
     * Passed to each service's IntentService constructor, where it names the worker thread.
     */
    private static String name = "";
    private Application application;

    public OrderLineRepo(Application application) {
        this.application = application;
        AppDatabase db = AppDatabase.getInstance(application);
        orderLineDao = db.orderLineDao();
    }

    public LiveData<List<OrderLine>> getAll() {
        return orderLineDao.getAll();
    }

    /**
     * What the id selects is decided by the DAO's getAll(long); this method only forwards it.
     */
    public LiveData<List<OrderLine>> getAll(long id) {
        return orderLineDao.getAll(id);
    }

    /**
     * Returns before the line is written, so a list observed right after may not contain it yet.
     */
    public void insert(OrderLine orderLine) {
        Intent intent = new Intent(application, InsertOrderLinetService.class);
        intent.putExtra(EXTRA_ADD, orderLine);
        application.startService(intent);
    }

    /**
     * Update runs on its own service thread, apart from insert and delete, so back-to-back calls
     * on the same line are not ordered against each other.
     */
    public void update(OrderLine orderLine) {
        Intent intent = new Intent(application, UpdateOrderLinetService.class);
        intent.putExtra(EXTRA_UPDATE, orderLine);
        application.startService(intent);
    }

    public void delete(OrderLine orderLine) {
        Intent intent = new Intent(application, DeleteOrderLinetService.class);
        intent.putExtra(EXTRA_DELETE, orderLine);
        application.startService(intent);
    }

    public static class InsertOrderLinetService extends IntentService {
        public InsertOrderLinetService() {
            super(name);
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            // A null intent or one without this key leaves the database untouched.
            if (intent != null && intent.hasExtra(EXTRA_ADD)) {
                OrderLine orderLine = (OrderLine) intent.getSerializableExtra(EXTRA_ADD);
                orderLineDao.add(orderLine);
            }
        }
    }

    public static class UpdateOrderLinetService extends IntentService {
        public UpdateOrderLinetService() {
            super(name);
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_UPDATE)) {

                OrderLine OrderLine =
                        (OrderLine) intent.getSerializableExtra(EXTRA_UPDATE);
                orderLineDao.update(OrderLine);
            }
        }
    }

    public static class DeleteOrderLinetService extends IntentService {
        public DeleteOrderLinetService() {

            super(name);
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_DELETE)) {

                OrderLine OrderLine =
                        (OrderLine) intent.getSerializableExtra(EXTRA_DELETE);
                orderLineDao.delete(OrderLine);
            }
        }
    }

}
