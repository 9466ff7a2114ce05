/*
 * Reads scanner chariots as LiveData, one by id or as a list, and writes through two nested
 * IntentService classes, one for inserts and one for deletes by id. Both services take the DAO
 * from the static field set by the constructor, so a ScannerChariotRepo must be created first.
 * There is no update path.
 */
package com.example.sale.repositories;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.example.sale.DAO.ScannerChariotDao;
import com.example.sale.config.AppDatabase;
import com.example.sale.models.ScannerChariot;

import java.util.List;

public class ScannerChariotRepo {
    private static ScannerChariotDao scannerChariotDao;
    /**
     * Both insert and delete use this extra key. They go to different service classes: insert puts
     * a ScannerChariot under it, while delete puts a long id.
     */
    private static final String EXTRA_ADD = "extra_add_" + "chariot";
    // :Fields
    private Application application;

    // :Constructors
    public ScannerChariotRepo(Application application) {
        this.application = application;
        AppDatabase dataBase = AppDatabase.getInstance(this.application);
        scannerChariotDao = dataBase.scannerChariotDao();
    }

    // :Methodes
    // Select
    public LiveData<List<ScannerChariot>> getAll() {
        return scannerChariotDao.getAll();
    }
    // Insert
    public void insert(ScannerChariot ScannerChariot) {
        Intent intent = new Intent(application, InsertScannerChariotService.class);
        intent.putExtra(EXTRA_ADD, ScannerChariot);
        application.startService(intent);
    }

    /**
     * Looks up by the chariot's own id.
     */
    public LiveData<ScannerChariot> getOne(long id) {
        return scannerChariotDao.getOne(id);
    }

    // Delete
    public void delete(long id ) {
        Intent intent = new Intent(application, DeleteScannerChariotService.class);
        // The id is stored as a long extra and read back with getLongExtra in the delete service.
        intent.putExtra(EXTRA_ADD,id);
        application.startService(intent);
    }


    // :Services
    public static class InsertScannerChariotService extends IntentService {

        public InsertScannerChariotService() {
            super("");
        }

        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_ADD)) {
                ScannerChariot ScannerChariot = (ScannerChariot) intent.getSerializableExtra(EXTRA_ADD);
                scannerChariotDao.add(ScannerChariot);

            }


        }


    }


    public static class DeleteScannerChariotService extends IntentService {

        public DeleteScannerChariotService() {
            super("");
        }

        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_ADD)) {
                // Because hasExtra was checked first, the default passed to getLongExtra applies
                // only if the extra under this key is not a long.
                long id = intent.getLongExtra(EXTRA_ADD,4);
               scannerChariotDao.delete(id);

            }


        }


    }
}
