/*
 * Hands adjustment inserts, updates and deletes to an AdjustmentRepo that it creates for itself,
 * and exposes that repo's list of all adjustments. The repo is built from the Application, so it
 * does not hold a reference to any activity.
 */
package com.example.sale.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.example.sale.models.Adjustment;
import com.example.sale.repositories.AdjustmentRepo;

import java.util.List;

public class AdjustmentViewModel  extends AndroidViewModel {

    private AdjustmentRepo adjustmentRepo;

    public AdjustmentViewModel(@NonNull Application application) {
        super(application);
        adjustmentRepo = new AdjustmentRepo(application);

    }

    public void add(Adjustment adjustment) {
        adjustmentRepo.insert(adjustment);
    }

    /**
     * Update and delete are package-private, so only classes in the viewModels package can call
     * them.
     */
    void update(Adjustment adjustment) {
        adjustmentRepo.update(adjustment);
    }

    void delete(Adjustment adjustment) {
        adjustmentRepo.delete(adjustment);
    }

    public LiveData<List<Adjustment>> getAll() {
        // Each call asks the repo again rather than reusing one stored LiveData.
        return adjustmentRepo.getAll();
    }
}
