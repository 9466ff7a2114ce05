/*
 * Shows one sale, chosen by the "idSale" long in the launching intent: its number in the toolbar,
 * its client, date, total, paid and unpaid amounts, and its product lines in a list. The sale and
 * its lines come from two separate LiveData sources, SaleViewModel.getOne and
 * SaleLineViewModel.getAll. Each is observed for the activity's lifetime, so the screen refreshes
 * when either one changes.
 */
package com.example.sale.components.Sale;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.R;
import com.example.sale.adapters.SaleProudctsAdapter;
import com.example.sale.helpers.Constants;
import com.example.sale.helpers.SharedPreference;
import com.example.sale.models.Sale;
import com.example.sale.viewModels.SaleLineViewModel;
import com.example.sale.viewModels.SaleViewModel;

public class ShowSaleActivity extends AppCompatActivity {
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_show_sale);
        Bundle extras = getIntent().getExtras();
        // Bundle.getLong returns 0 when the key is absent.
        final long saleId = extras.getLong("idSale");
        ((TextView) findViewById(R.id.titleToolbar)).setText(getString(R.string.bon_num) + saleId);
        final TextView clientText = findViewById(R.id.clientBon);
        final TextView dateText = findViewById(R.id.dateBon);
        final TextView totalText = findViewById(R.id.totalBon);
        final TextView paidText = findViewById(R.id.paied);
        final TextView notPaidText = findViewById(R.id.notPaied);
        ViewModelProviders.of(this).get(SaleViewModel.class).getOne(saleId).observe(this, new Observer<Sale>() {
            public void onChanged(Sale sale) {
                clientText.setText(sale.getNameClient());
                dateText.setText(Constants.simpleDateFormat.format(sale.getTime()));
                totalText.setText(show2DecPlaces(sale.getSum()));
                paidText.setText(show2DecPlaces(sale.getPayed()));
                // The unpaid amount is derived, not stored: a sum of 150.0 with 100.5 paid shows
                // 49.50 followed by the getSelectedDevise value.
                notPaidText.setText(show2DecPlaces(sale.getSum() - sale.getPayed()));
            }
        });
        RecyclerView recyclerView = findViewById(R.id.productsSaleRec);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SaleProudctsAdapter saleProudctsAdapter = new SaleProudctsAdapter(new SharedPreference(this).getSelectedDevise());
        recyclerView.setAdapter(saleProudctsAdapter);
        // Each emitted list of lines replaces the adapter's content through setSales.
        ViewModelProviders.of(this).get(SaleLineViewModel.class).getAll(saleId).observe(this, saleProudctsAdapter::setSales);
    }

    private String show2DecPlaces(double amount) {
        // String.format uses the default locale, so the decimal separator may be a comma; 7.5
        // becomes "7.50", then a space and the getSelectedDevise value, which is read from
        // preferences on every call.
        return String.format("%.2f", amount) + " " + new SharedPreference(this).getSelectedDevise();
    }

    public void back(View view) {
        onBackPressed();
    }
}
