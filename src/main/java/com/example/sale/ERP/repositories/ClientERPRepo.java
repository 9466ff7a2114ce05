/*
 * Serves client rows: reads return the DAO's LiveData directly, while each write is packed into an
 * intent and applied by a nested IntentService on its worker thread. Bulk loading and clearing
 * share one service, which tells them apart by whether the add extra is present, so both run in
 * the order they were sent. The static DAO field is set by the constructor and read by the
 * services, so a repo must exist in the process before they handle intents.
 */
package com.example.sale.ERP.repositories;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import androidx.lifecycle.LiveData;

import com.example.sale.ERP.DAO.ClientErpDao;
import com.example.sale.ERP.models.ClientERP;
import com.example.sale.config.AppDatabaseERP;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClientERPRepo {


    private Application application;
    /**
     * Static so the static service classes can reach it; each constructor call replaces it.
     */
    private static ClientErpDao dao;

    private final static String EXTRA_ADD = "extra_add_Sale";
    private final static String EXTRA_UPDATE = "extra_update_Sale";
    private final static String EXTRA_DELETE = "extra_delete_Sale";
    /**
     * Passed to every service constructor, where IntentService uses it to name its worker thread.
     */
    private static String name = "";

    public ClientERPRepo(Application application) {
        this.application = application;
        dao = AppDatabaseERP.getInstance(this.application).clientErpDao();
    }

    public LiveData<List<ClientERP>> getAll() {
        return dao.getAll();
    }

    public LiveData<ClientERP> getOne(long id) {
        return dao.getOne(id);
    }


    /**
     * Fire-and-forget: InsertClientERPService writes the row later, and nothing reports back when
     * it lands or fails.
     */
    public void insert(ClientERP clientERP) {
        Intent intent = new Intent(application, InsertClientERPService.class);
        intent.putExtra(EXTRA_ADD, clientERP);

        application.startService(intent);
    }

    /**
     * Sends the whole list as one Serializable extra. An empty list still sets the key, so the
     * handler loops zero times and leaves the table untouched instead of clearing it; a null list
     * sets the key with a null value and also does nothing.
     */
    public void addAll(ArrayList<ClientERP> clients) {
        Intent intent = new Intent(application, InsertAllClientERPService.class);
        intent.putExtra(EXTRA_ADD, clients);

        application.startService(intent);
    }

    public void update(ClientERP clientERP) {
        Intent intent = new Intent(application, UpdateClientERPService.class);
        intent.putExtra(EXTRA_UPDATE, clientERP);

        application.startService(intent);
    }

    public void delete(ClientERP clientERP) {
        Intent intent = new Intent(application, DeleteClientERPService.class);
        intent.putExtra(EXTRA_DELETE, clientERP);

        application.startService(intent);
    }


    /**
     * Carries no extras. It goes to the service addAll uses, so a clear followed by addAll runs in
     * that order and cannot wipe the rows just added.
     */
    public void removeAll() {
        Intent intent = new Intent(application, InsertAllClientERPService.class);

        application.startService(intent);
    }

    //region InsertClientERPService Class

    public static class InsertClientERPService extends IntentService {

        public InsertClientERPService() {
            super(name);
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_ADD)) {
                ClientERP clientERP = (ClientERP) intent.getSerializableExtra(EXTRA_ADD);
                dao.add(clientERP);
            }
        }
    }

    //endregion

    //region InsertAllClientERPService Class

    public static class InsertAllClientERPService extends IntentService {

        public InsertAllClientERPService() {
            super(name);
        }

        /**
         * Decides by key presence, not content: with the add extra it makes one DAO add per
         * element in list order, so three clients give three separate add calls and a failure on
         * the third leaves the first two added; without the extra it falls through to the clear
         * branch.
         */
        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_ADD)) {
                ArrayList<ClientERP> clients = (ArrayList<ClientERP>) intent.getSerializableExtra(EXTRA_ADD);

                if (clients != null) {
                    for (ClientERP client : clients) {
                        dao.add(client);
                    }
                }
            } else if (intent != null) {
                // The intent removeAll sends carries no rows: it clears the table.
                dao.removeAll();
            }
        }
    }

    //endregion

    //region UpdateClientERPService Class

    public static class UpdateClientERPService extends IntentService {

        public UpdateClientERPService() {
            super(name);
        }

        /**
         * Applies the changed client handed over by update; an intent missing the update key does
         * nothing.
         */
        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_UPDATE)) {
                ClientERP clientERP = (ClientERP) intent.getSerializableExtra(EXTRA_UPDATE);
                dao.update(clientERP);
            }
        }
    }

    //endregion

    //region DeleteClientERPService Class

    public static class DeleteClientERPService extends IntentService {

        public DeleteClientERPService() {
            super(name);
        }

        /**
         * Runs on this service's own worker thread, apart from the insert and update services, so
         * a delete is not ordered against writes sent to those services.
         */
        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_DELETE)) {
                ClientERP clientERP = (ClientERP) intent.getSerializableExtra(EXTRA_DELETE);
                dao.delete(clientERP);
            }
        }
    }

    //endregion

    //region RemoveAllClientsERPService Class

    public static class RemoveAllClientsERPService extends IntentService {
        public RemoveAllClientsERPService() {
            super(name);
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            dao.removeAll();
        }
    }

    //endregion

    private class ListClients implements Serializable {

        private List<ClientERP> clientERP;

        ListClients(List<ClientERP> clientERP) {
            this.clientERP = clientERP;
        }

        List<ClientERP> getClientERP() {
            return clientERP;
        }
    }

}
