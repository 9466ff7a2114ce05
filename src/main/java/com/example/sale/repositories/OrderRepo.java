/*
 * Gives access to stored orders, modelled by the Orderr class. getAll and getOne return the DAO's
 * LiveData directly. Insert, update and delete wrap the order in an Intent and start a nested
 * IntentService, which calls the DAO on its worker thread. The DAO is a static field assigned by
 * the constructor, so an OrderRepo must exist in the process before these services handle intents.
 */
package com.example.sale.repositories;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import androidx.lifecycle.LiveData;

import com.example.sale.DAO.OrderDao;
import com.example.sale.config.AppDatabase;
import com.example.sale.models.Orderr;

import java.util.List;

public class OrderRepo {
    private static final String EXTRA_ADD = "extra_add_Sale";
    private static final String EXTRA_UPDATE = "extra_update_Sale";
    private static final String EXTRA_DELETE = "extra_delete_Sale";
    /**
     * Static so the nested services can use it; each new OrderRepo overwrites it.
     */
    private static OrderDao orderDao;
    private static String name = "";
    private Application application;

    public OrderRepo(Application application) {
        this.application = application;
        AppDatabase db = AppDatabase.getInstance(application);
        orderDao = db.orderDao();
    }

    public LiveData<List<Orderr>> getAll() {
        return orderDao.getAll();
    }


    /**
     * Asynchronous: the order is stored after this returns, on the insert service's thread.
     */
    public void insert(Orderr Order) {
        Intent intent = new Intent(application, InsertOrderService.class);
        intent.putExtra(EXTRA_ADD, Order);
        application.startService(intent);
    }

    /**
     * Forwards the id to the DAO and returns its LiveData unchanged.
     */
    public LiveData<Orderr> getOne(long id) {
        return orderDao.getOne(id);
    }

    /**
     * Insert, update and delete use three separate services with separate threads, so their
     * relative order is not guaranteed.
     */
    public void update(Orderr Order) {
        Intent intent = new Intent(application, UpdateOrderService.class);
        intent.putExtra(EXTRA_UPDATE, Order);
        application.startService(intent);
    }

    public void delete(Orderr Order) {
        Intent intent = new Intent(application, DeleteOrderService.class);
        intent.putExtra(EXTRA_DELETE, Order);
        application.startService(intent);
    }

    public static class InsertOrderService extends IntentService {
        public InsertOrderService() {
            super(name);
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            // Skips a null intent or one without the key.
            if (intent != null && intent.hasExtra(EXTRA_ADD)) {
                Orderr Order = (Orderr) intent.getSerializableExtra(EXTRA_ADD);
                orderDao.add(Order);
            }
        }
    }

    public static class UpdateOrderService extends IntentService {
        public UpdateOrderService() {
            super(name);
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_UPDATE)) {

                Orderr Order =
                        (Orderr) intent.getSerializableExtra(EXTRA_UPDATE);
                orderDao.update(Order);
            }
        }
    }

    public static class DeleteOrderService extends IntentService {
        public DeleteOrderService() {

            super(name);
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_DELETE)) {

                Orderr Order =
                        (Orderr) intent.getSerializableExtra(EXTRA_DELETE);
                orderDao.delete(Order);
            }
        }
    }

}
