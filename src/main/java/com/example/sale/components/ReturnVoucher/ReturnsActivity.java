/*
 * Lists every return voucher, lets the user filter them by client name or description from the
 * toolbar search, and opens a voucher's details on tap. The full list from the view model is
 * cached in returnVouchers. The search filters that cache into a new list for the adapter, and an
 * empty query puts the cache back. The add button opens AddReturnsActivity to create a new
 * voucher.
 */
package com.example.sale.components.ReturnVoucher;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.R;
import com.example.sale.adapters.ReturnsVouchersAdapter;
import com.example.sale.helpers.SharedPreference;
import com.example.sale.models.ReturnVoucher;
import com.example.sale.viewModels.ReturnVoucherViewModel;

import java.util.ArrayList;
import java.util.List;

public class ReturnsActivity extends AppCompatActivity {
    ReturnsVouchersAdapter returnsVouchersAdapter;
    /**
     * Last full list from the view model; search always filters this list, never the rows
     * currently shown.
     */
    List<ReturnVoucher> returnVouchers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_returns);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        RecyclerView recyclerView = findViewById(R.id.returnsRec);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        returnsVouchersAdapter = new ReturnsVouchersAdapter(new SharedPreference(this).getSelectedDevise());
        recyclerView.setAdapter(returnsVouchersAdapter);
        // Each emission replaces the cached list that search filters. The click listener takes the
        // voucher from the rows shown, filtered or not.
        ViewModelProviders.of(this).get(ReturnVoucherViewModel.class).getAll().observe(this, returnVouchers -> {
            returnsVouchersAdapter.setReturnVouchers(returnVouchers);
            this.returnVouchers = returnVouchers;
            // The listener is set again on each emission; it reads the adapter at click time, so
            // it always opens the row that was tapped.
            returnsVouchersAdapter.setOnItemClickListener(pos -> {
            Intent intent = new Intent(this, ReturnVoucherActivity.class);
            intent.putExtra("voucher",returnsVouchersAdapter.getReturnVoucher(pos));
            startActivity(intent);
             });});
        findViewById(R.id.addReturnVoucher).setOnClickListener(view -> {
            startActivityForResult(new Intent(this,AddReturnsActivity.class),14); });
    }

    public void back(View view) {
        onBackPressed();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        // The search field is the action view of the search menu item.
        SearchView search =
                (SearchView) menu.findItem(R.id.search).
                getActionView();
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                return true;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                // An emptied box shows the cached list again; any other text is upper-cased before
                // matching.
                if (newText.isEmpty()) {
                    returnsVouchersAdapter.setReturnVouchers(returnVouchers);
                }else { search(newText.toUpperCase()); }
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }
        });
        return true;
    }
    /**
     * Matching ignores case because both sides are upper-cased; the query "ali" becomes "ALI" and
     * matches a client named "Ali" or a description containing "ali".
     */
    private void search(String query) {
        List<ReturnVoucher> filtered = new ArrayList<>();
        for (int i = 0; i < returnVouchers.size(); i++) {
            ReturnVoucher returnVoucher = returnVouchers.get(i);
            if (returnVoucher.getClientName().toUpperCase().contains(query)||
                    returnVoucher.getDescription().toUpperCase().contains(query))
            filtered.add(returnVoucher);
            // The filtered list goes to the adapter once, after the last voucher has been checked.
            if (i == returnVouchers.size() - 1) {
                returnsVouchersAdapter.setReturnVouchers(filtered);
            }
        }
    }
}
