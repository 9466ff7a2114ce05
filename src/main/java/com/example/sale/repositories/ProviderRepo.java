/*
 * Reads providers through LiveData and routes provider inserts, updates and deletes through
 * explicit intents to three nested IntentService classes. Each write method puts the provider
 * under its own extra key and starts the matching service. That service unpacks the provider on
 * its worker thread and calls the static DAO. The constructor sets the DAO, so a repository must
 * be created in the process before any service runs. An update also passes the provider's full
 * name and id to two further DAO updates.
 */
package com.example.sale.repositories;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.example.sale.DAO.ProviderDao;
import com.example.sale.config.AppDatabase;
import com.example.sale.models.Provider;

import java.util.List;

public class ProviderRepo {
    private static final String EXTRA_ADD = "extra_add_Provider";

    private static final String EXTRA_UPDATE = "extra_update_Provider";

    private static final String EXTRA_DELETE = "extra_delete_Provider";
    /**
     * Every service passes this as its IntentService name, which names its worker thread.
     */
    private static final String name = "";
    private Application application;
    /**
     * Static so the nested services, which have no repository instance, can reach it; each
     * constructor call replaces it.
     */
    private static ProviderDao providerDao;

    public ProviderRepo(Application application) {
        this.application = application;
        AppDatabase db = AppDatabase.getInstance(application);
        providerDao = db.providerDao();
    }

    public LiveData<List<Provider>> getAll() {
        return providerDao.getAll();
    }
    /**
     * Asynchronous: the call returns before the service writes the row.
     */
    public void insert (Provider provider) {
        Intent intent = new Intent(application, InsertProviderService.class);
        intent.putExtra(EXTRA_ADD, provider);
        application.startService(intent);
    }

    public LiveData<Provider> getOne(long id ) {
        return providerDao.getOne(id);
    }

    public void update (Provider provider) {
        Intent intent = new Intent(application, UpdateProviderService.class);
        intent.putExtra(EXTRA_UPDATE, provider);
        application.startService(intent);
    }

    public void delete (Provider provider) {
        Intent intent = new Intent(application, DeleteProviderService.class);
        intent.putExtra(EXTRA_DELETE, provider);
        application.startService(intent);
    }

    public static class InsertProviderService extends IntentService {
        public InsertProviderService() {
            super(name);
        }
        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_ADD)) {
                Provider provider = (Provider) intent.getSerializableExtra(EXTRA_ADD);
                providerDao.add(provider);
            }
        }
    }
    public static class UpdateProviderService extends IntentService {
        public UpdateProviderService() {
            super(name);
        }
        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_UPDATE)) {
                Provider provider = (Provider) intent.getSerializableExtra(EXTRA_UPDATE);
                // Only the update path checks for a missing provider; with null, none of its three
                // DAO calls run.
                if (provider != null) {
                    // The row update comes first. Then the adjustment and purchase calls receive
                    // the full name and id, in that order, on the service's one worker thread.
                    providerDao.update(provider);
                    providerDao.updateAdjustment(provider.getFullName(), provider.getId());
                    providerDao.updatePurchase(provider.getFullName(), provider.getId());
                }
            }
        }
    }
    public static class DeleteProviderService extends IntentService {
        public DeleteProviderService() {
            super(name);
        }
        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_DELETE)) {
                Provider provider = (Provider) intent.getSerializableExtra(EXTRA_DELETE);
                providerDao.delete(provider);
            }
        }
    }
}
