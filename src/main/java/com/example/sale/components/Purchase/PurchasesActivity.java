/*
 * Wires a toolbar, an add button and a vertical RecyclerView, then observes
 * PurchaseViewModel.getAll with this activity as lifecycle owner, so updates stop once the
 * activity is destroyed. Each emitted list replaces the adapter's data and its click target
 * together.
 */
package com.example.sale.components.Purchase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.R;
import com.example.sale.adapters.PurchasesAdapter;
import com.example.sale.helpers.SharedPreference;
import com.example.sale.viewModels.PurchaseViewModel;

/**
 * Lists all purchases. A tap opens the purchase's details, and the add button opens a new one.
 */
public class PurchasesActivity extends AppCompatActivity {
    /**
     * Request code sent with the add-purchase launch, so a returned result can be told apart from
     * other requests.
     */
    private static final int addPurchase = 17;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchases);
        setSupportActionBar(findViewById(R.id.toolbar));
        findViewById(R.id.addPurchase).setOnClickListener(v -> startActivityForResult(new Intent(this, AddPurchaseActivity.class), addPurchase));
        RecyclerView recyclerView = findViewById(R.id.purchasesRec);
        // Item changes are declared not to alter the RecyclerView's own size, so it can skip
        // re-measuring itself on updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The getSelectedDevise value is read once here; a change made while this screen is open
        // reaches the adapter only when the activity is created again.
        PurchasesAdapter purchasesAdapter = new PurchasesAdapter(new SharedPreference(this).getSelectedDevise());
        recyclerView.setAdapter(purchasesAdapter);
        // The click listener is bound again on each emission, so positions index the latest list.
        ViewModelProviders.of(this).get(PurchaseViewModel.class).getAll().observe(this, purchases -> {
            purchasesAdapter.setPurchases(purchases);
            purchasesAdapter.setOnItemClickListener(position -> startActivity(new Intent(this, PurchaseActivity.class).putExtra("purchase", purchases.get(position))));
        });
    }

    public void back(View view) {
        onBackPressed();
    }
}
