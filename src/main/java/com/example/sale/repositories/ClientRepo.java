/*
 * Handles client reads and writes. getAll and findById return the DAO's LiveData directly. Insert,
 * update and delete wrap the client in an Intent and start a nested IntentService, which performs
 * the DAO call on its worker thread. The update service also passes the client's full name and id
 * to four more DAO update calls after the client row is written. The DAO is a static field filled
 * by the constructor, so a ClientRepo must be created before any of these services runs.
 */
package com.example.sale.repositories;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import androidx.lifecycle.LiveData;

import com.example.sale.DAO.ClientDao;
import com.example.sale.config.AppDatabase;
import com.example.sale.models.Client;

import java.util.List;

public class ClientRepo {
    private static final String EXTRA_ADD_CLIENT = "extra_add_client";
    private static final String EXTRA_UPDATE_CLIENT = "extra_update_client";
    private static final String EXTRA_DELETE_CLIENT = "extra_delete_client";
    private Application application;
    /**
     * Static so the nested services can call it without a repository instance; each constructor
     * call reassigns it.
     */
    private static ClientDao clientDao;
    private static final String name = "";

    public ClientRepo(Application application) {
        this.application = application;
        AppDatabase db = AppDatabase.getInstance(application);
        clientDao = db.clientDao();
    }

    public LiveData<List<Client>> getAll() {
        return clientDao.getAll();
    }

    /**
     * The LiveData comes from the DAO's getOne, so what it emits for an id with no row is decided
     * there.
     */
    public LiveData<Client> findById(long id) {
        return clientDao.getOne(id);
    }

    public void insert(Client Client) {
        Intent intent = new Intent(application, InsertClientService.class);
        intent.putExtra(EXTRA_ADD_CLIENT, Client);
        application.startService(intent);
    }

    public void update(Client Client) {
        // Starts ClientRepo's own nested UpdateAdjustmentService, which reads the
        // EXTRA_UPDATE_CLIENT key set below.
        Intent intent = new Intent(application, UpdateAdjustmentService.class);
        intent.putExtra(EXTRA_UPDATE_CLIENT, Client);
        application.startService(intent);
    }

    public void delete(Client Client) {
        // Targets the nested DeleteAdjustmentService of this class, whose handler looks for
        // EXTRA_DELETE_CLIENT.
        Intent intent = new Intent(application, DeleteAdjustmentService.class);
        intent.putExtra(EXTRA_DELETE_CLIENT, Client);
        application.startService(intent);
    }

    public static class InsertClientService extends IntentService {
        public InsertClientService() {
            super(name);
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_ADD_CLIENT)) {
                Client Client = (Client) intent.getSerializableExtra(EXTRA_ADD_CLIENT);
                clientDao.add(Client);
            }
        }
    }

    public static class UpdateAdjustmentService extends IntentService {
        public UpdateAdjustmentService() {
            super(name);
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_UPDATE_CLIENT)) {

                Client client =
                        (Client) intent.getSerializableExtra(EXTRA_UPDATE_CLIENT);
                // Only this handler checks the deserialized client for null; with a null client,
                // none of the five DAO calls run.
                if (client != null) {
                    // The client row is written first, then the same full name and id are passed
                    // to the order, return, sale and adjustment updates one after another on this
                    // worker thread.
                    clientDao.update(client);
                    clientDao.updateOrder(client.getFullName(), client.getId());
                    clientDao.updateReturn(client.getFullName(), client.getId());
                    clientDao.updateSale(client.getFullName(), client.getId());
                    clientDao.updateAdjustment(client.getFullName(), client.getId());
                }
            }
        }
    }

    public static class DeleteAdjustmentService extends IntentService {
        public DeleteAdjustmentService() {

            super(name);
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_DELETE_CLIENT)) {

                Client Client =
                        (Client) intent.getSerializableExtra(EXTRA_DELETE_CLIENT);
                clientDao.delete(Client);
            }
        }
    }
}
