/*
 * Shows every adjustment from AdjustmentViewModel in a list and opens the add screen from its
 * button.
 */
package com.example.sale.components.Adjustment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.R;
import com.example.sale.adapters.AdjustmentAdapter;
import com.example.sale.helpers.SharedPreference;
import com.example.sale.viewModels.AdjustmentViewModel;

/**
 * Lists all payments (adjustments); the add button opens AddAdjustmentActivity.
 */
public class AdjustmentsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_adjustments);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Launched with request code 1. The updated list comes from the LiveData observer below,
        // not from the returned result.
        findViewById(R.id.addAdjustment).setOnClickListener(view ->
                startActivityForResult(new Intent(this, AddAdjustmentActivity.class), 1));
        RecyclerView recyclerView = findViewById(R.id.adjustmentsRec);
        // setHasFixedSize tells RecyclerView that adapter changes never change its own size, so it
        // can skip re-measuring itself on each update.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The currency is read once here, so a currency change made in settings shows only when
        // this screen is created again.
        AdjustmentAdapter adjustmentAdapter = new AdjustmentAdapter(new SharedPreference(this).getSelectedDevise());
        recyclerView.setAdapter(adjustmentAdapter);
        // The list follows the table, so a payment added on the other screen shows on return.
        ViewModelProviders.of(this).get(AdjustmentViewModel.class).getAll().observe(this, adjustmentAdapter::setAdjustments);
    }

    public void back(View view) {
        onBackPressed();
    }
}
