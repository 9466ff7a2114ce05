/*
 * Lists spends in a vertical RecyclerView and opens the add-spend bottom sheet. The adapter gets
 * the selected devise from SharedPreference. SpendViewModel's getAll LiveData pushes each new list
 * into the adapter while this activity is active.
 */
package com.example.sale.components.Spend;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.R;
import com.example.sale.adapters.SpendsAdapter;
import com.example.sale.helpers.SharedPreference;
import com.example.sale.viewModels.SpendViewModel;

public class SpendActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spend);

        RecyclerView spendsRec = findViewById(R.id.spendsRec);
        spendsRec.setHasFixedSize(true);
        spendsRec.setLayoutManager(new LinearLayoutManager(this));
        // The devise is read once, when the activity is created; a later change to it needs the
        // activity to be recreated before the adapter sees it.
        SpendsAdapter spendsAdapter = new SpendsAdapter(new SharedPreference(this).getSelectedDevise());
        spendsRec.setAdapter(spendsAdapter);


        SpendViewModel spendViewModel = ViewModelProviders.of(this).get(SpendViewModel.class);
        // The observer is bound to this activity's lifecycle, so setSpends only receives lists
        // while the activity is started and stops at destroy.
        spendViewModel.getAll().observe(this, spendsAdapter::setSpends);
    }

    /**
     * Takes a View so it fits the click-handler signature, and defers to the standard back
     * handling.
     */
    public void back(View v) {
        onBackPressed();
    }


    public void addSpend(View v) {
        AddSpendVendorFragment dialog = new AddSpendVendorFragment();
        // The tag names this dialog in the fragment manager.
        dialog.show(getSupportFragmentManager(), "add_photo_dialog_fragment");

    }
}
