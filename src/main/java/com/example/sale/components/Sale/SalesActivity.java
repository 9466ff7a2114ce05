/*
 * Lists all sales from SaleViewModel in a RecyclerView. A button opens SaleActivity to add a sale,
 * and a toolbar search filters the rows by client name or description. The screen has two modes,
 * set by whether the launching intent carries extras: without extras a tapped sale opens
 * ShowSaleActivity, and with extras a tapped sale is returned as the result and a cancel button
 * appears. The sales field keeps the full list from the latest emission while the adapter may show
 * a filtered subset, and printing loads a sale's lines before building the voucher.
 */
package com.example.sale.components.Sale;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.R;
import com.example.sale.adapters.SalesAdapter;
import com.example.sale.helpers.PrintVoucher;
import com.example.sale.helpers.SharedPreference;
import com.example.sale.models.Sale;
import com.example.sale.models.SaleLine;
import com.example.sale.viewModels.SaleLineViewModel;
import com.example.sale.viewModels.SaleViewModel;

import java.util.ArrayList;
import java.util.List;

public class SalesActivity extends AppCompatActivity {
    /**
     * Starts empty, so a search typed before the first emission finds nothing; after that it holds
     * the list last emitted by getAll().
     */
    List<Sale> sales = new ArrayList<>();

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_sales);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        findViewById(R.id.addSale).setOnClickListener(view -> {
            startActivity(new Intent(SalesActivity.this, SaleActivity.class));
        });
        RecyclerView recyclerView = findViewById(R.id.salesRec);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built with the value of getSelectedDevise, read once here.
        salesAdapter = new SalesAdapter(new SharedPreference(this).getSelectedDevise());
        recyclerView.setAdapter(salesAdapter);
        SaleViewModel saleViewModel = ViewModelProviders.of(this).get(SaleViewModel.class);
        // Only the presence of extras matters here and in the item listener; this class never
        // reads their contents.
        if (getIntent().getExtras() != null) {
            findViewById(R.id.cancelSale).setVisibility(View.VISIBLE);
            findViewById(R.id.cancelSale).setOnClickListener(view -> {
                // Cancel also reports RESULT_OK, but with an intent that has no "sale" extra,
                // unlike a picked item.
                setResult(RESULT_OK, new Intent());
                finish();
            });
        }
        // Each emission replaces both the adapter content and the unfiltered copy that search()
        // filters. The item listener takes the sale from the rows shown, filtered or not.
        saleViewModel.getAll().observe(this, new Observer<List<Sale>>() {
            public void onChanged(List<Sale> list) {
                salesAdapter.setSales(list);
                sales = list;
                // The listener is set again on every emission; it reads rows through
                // getSale(position) and does not hold the list itself.
                salesAdapter.setOnItemClickListener(new SalesAdapter.OnItemClickListener() {
                    public void onItemClickListener(int position) {
                        if (getIntent().getExtras() != null) {
                            Intent intent = new Intent();
                            // The whole Sale object goes into the result, which putExtra accepts
                            // only because Sale is Serializable or Parcelable.
                            intent.putExtra("sale", salesAdapter.getSale(position));
                            setResult(RESULT_OK, intent);
                            finish();
                            return;
                        }
                        Intent showSale = new Intent(SalesActivity.this, ShowSaleActivity.class);
                        // ShowSaleActivity receives just the id under "idSale" and loads the sale
                        // itself.
                        showSale.putExtra("idSale", salesAdapter.getSale(position).getId());
                        startActivity(showSale);
                    }

                    public void onPrintClickListener(Sale sale) {
                        // Printing waits for the sale's lines to load, then builds the voucher
                        // from the client name, enterprise name, sale id as text, sum and lines,
                        // once per press.
                        LiveData<List<SaleLine>> lines = ViewModelProviders.of(SalesActivity.this).get(SaleLineViewModel.class).getAll(sale.getId());
                        lines.observe(SalesActivity.this, new Observer<List<SaleLine>>() {
                            public void onChanged(List<SaleLine> saleLines) {
                                lines.removeObserver(this);
                                new PrintVoucher(SalesActivity.this).imprimerBon(sale.getNameClient(), new SharedPreference(SalesActivity.this).getNameEnterprise(), String.valueOf(sale.getId()), sale.getSum(), saleLines);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Assigned in onCreate; the observer, the query listener and search() all reach the adapter
     * through this field.
     */
    SalesAdapter salesAdapter;

    public void back(View view) {
        onBackPressed();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        ((SearchView) menu.findItem(R.id.search).getActionView()).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextSubmit(String query) {
                // Returning true marks submit as handled; the filtering has already happened on
                // each text change.
                return true;
            }

            public boolean onQueryTextChange(String query) {
                if (query.isEmpty()) {
                    // Clearing the query puts back the full list kept in sales.
                    salesAdapter.setSales(sales);
                } else {
                    // The query is upper-cased here and each field inside search(), so matching
                    // ignores case: "ali" becomes "ALI", which is found in a client named "Khalil"
                    // as "KHALIL".
                    search(query.toUpperCase());
                }
                // Returning false leaves SearchView free to run its default action, such as
                // showing suggestions.
                return false;
            }
        });
        return true;
    }

    /**
     * Keeps sales whose client name or description contains keyword. The adapter is updated only at
     * the last index, so with no sales it keeps its current content.
     */
    private void search(String keyword) {
        List<Sale> found = new ArrayList<>();
        for (int i = 0; i < sales.size(); i++) {
            Sale sale = sales.get(i);
            if (sale.getNameClient().toUpperCase().contains(keyword) || sale.getDescription().toUpperCase().contains(keyword)) {
                found.add(sale);
            }
            if (i == sales.size() - 1) {
                salesAdapter.setSales(found);
            }
        }
    }
}
