/*
 * Empties every table of the app database by starting an IntentService that calls clearAllTables
 * on its worker thread. The database is kept in a static field set by the constructor, so a
 * ConfigRepo must be constructed first.
 */
package com.example.sale.repositories;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import com.example.sale.config.AppDatabase;

public class ConfigRepo {
    private static AppDatabase database;
    private Application application;

    public ConfigRepo(Application application) {
        this.application= application;
        database = AppDatabase.getInstance(application);
    }

    public void clearAllTables() {
        Intent intent = new Intent(application, ClearAllTablesService.class);
        application.startService(intent);
    }

    public static class ClearAllTablesService extends IntentService {
        public ClearAllTablesService() {
            super("");
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            // Runs on the service's worker thread rather than the caller's; the intent carries no
            // extras and is not inspected.
            database.clearAllTables();
        }
    }
}
