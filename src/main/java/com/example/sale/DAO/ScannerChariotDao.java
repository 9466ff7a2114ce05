package com.example.sale.DAO;

import androidx.lifecycle.LiveData;

import com.example.sale.models.ScannerChariot;

import java.util.List;

public interface ScannerChariotDao {

    long add(ScannerChariot scannerChariot);

    /**
     * Returns an int, unlike the void update and delete methods in the sale DAOs.
     */
    int update(ScannerChariot scannerChariot);

    int delete(ScannerChariot scannerChariot);

    /**
     * This overload deletes by scannerId instead of by entity.
     */
    int delete(long scannerId);

    LiveData<List<ScannerChariot>> getAll();

    LiveData<ScannerChariot> getOne(long scannerId);

}
