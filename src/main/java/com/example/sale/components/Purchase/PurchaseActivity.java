/*
 * Shows one saved purchase taken from the "purchase" extra: its provider, date, total, paid and
 * unpaid amounts, and its product lines. The lines come from PurchaseLineViewModel as observed
 * data keyed by the purchase id, so the list refills whenever that data changes while the screen
 * is open.
 */
package com.example.sale.components.Purchase;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.R;
import com.example.sale.adapters.PurchaseProudctsAdapter;
import com.example.sale.helpers.Constants;
import com.example.sale.helpers.SharedPreference;
import com.example.sale.models.Purchase;
import com.example.sale.viewModels.PurchaseLineViewModel;

public class PurchaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        Bundle bundle = getIntent().getExtras();
        Purchase purchase = (Purchase) bundle.get("purchase");
        TextView title = findViewById(R.id.titleToolbar);
        // Without a purchase in the extras, the screen keeps only its empty layout and title.
        if(purchase!=null){
            title.setText(getString(R.string.bon_num)+purchase.getId());
            TextView saleClient = findViewById(R.id.clientBon);
            TextView saleDate = findViewById(R.id.dateBon);
            TextView total = findViewById(R.id.totalBon);
            TextView payed = findViewById(R.id.paied);
            TextView notPayed = findViewById(R.id.notPaied);
            saleClient.setText(purchase.getProviderName());
            saleDate.setText(Constants.simpleDateFormat.format(purchase.getTime()));
            total.setText(show2DecPlaces(purchase.getSum()));
            payed.setText(show2DecPlaces(purchase.getPayed()));
            // Unpaid is total minus paid: a total of 150.00 with 100.00 paid shows 50.00, and a
            // payment above the total would show a negative figure.
            notPayed.setText(show2DecPlaces(purchase.getSum()-purchase.getPayed()));
            RecyclerView recyclerView = findViewById(R.id.productsPurchaseRec);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            PurchaseProudctsAdapter proudctsAdapter = new PurchaseProudctsAdapter(new SharedPreference(this).getSelectedDevise());
            recyclerView.setAdapter(proudctsAdapter);
            PurchaseLineViewModel purchaseLineViewModel = ViewModelProviders.of(this).get(PurchaseLineViewModel.class);
            // Observing with this activity as owner ties updates to its lifecycle, so the adapter
            // is fed only while the screen is alive.
            purchaseLineViewModel.getAll(purchase.getId()).observe(this, proudctsAdapter::setPurchases);
        }
    }

    public void back(View view) {
        onBackPressed();
    }

    private String show2DecPlaces(double number) {
        // Uses the same two-decimal format as the add screen but without the "Sum : " prefix, and
        // appends the currency chosen in settings.
        return String.format("%.2f",number) + new SharedPreference(this).getSelectedDevise();
    }

}
