/*
 * Lists all vendors in a RecyclerView fed by VendorViewModel's getAll LiveData and filters them
 * from a toolbar SearchView. The vendors field keeps the latest full list; the search filters that
 * list and restores it when the query is cleared. Tapping a vendor opens VendorActivity for
 * editing. If this screen was started with any extras, tapping instead hands the vendor to
 * RolesActivity and closes. The add button opens an empty VendorActivity.
 */
package com.example.sale.components.Vendor;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.R;
import com.example.sale.adapters.VendorsAdapter;
import com.example.sale.components.Role.RolesActivity;
import com.example.sale.models.Vendor;
import com.example.sale.viewModels.VendorViewModel;

import java.util.ArrayList;
import java.util.List;

public class VendorsActivity extends AppCompatActivity {

    /**
     * Request codes passed to startActivityForResult when VendorActivity is launched to add or to
     * edit a vendor.
     */
    public static final int EXTRAS_ADD_VENDOR = 15;
    public static final int EXTRAS_EDIT_VENDOR = 16;

    /**
     * Latest unfiltered list from the database; it stays empty until the first LiveData delivery.
     */
    List<Vendor> vendors = new ArrayList<>();
    VendorsAdapter vendorsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendors);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        RecyclerView recyclerView = findViewById(R.id.vendorsRec);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);

        vendorsAdapter = new VendorsAdapter();
        recyclerView.setAdapter(vendorsAdapter);


        // Each change in the stored vendors replaces both the shown list and the search source, so
        // an active filter is dropped when the data updates.
        ViewModelProviders.of(this).get(VendorViewModel.class).getAll().observe(this, vendorList -> {
            vendorsAdapter.setVendors(vendorList);
            this.vendors = vendorList;
        });

        // With extras, a picked vendor goes on to role assignment; otherwise it opens for editing
        vendorsAdapter.setOnItemClickListener(vendor -> {
            if (getIntent().getExtras() != null) {
                Intent intent = new Intent(VendorsActivity.this, RolesActivity.class);
                intent.putExtra("vendor", vendor);
                startActivity(intent);
                // finish removes this picker from the back stack, so going back from RolesActivity
                // skips it.
                finish();
            } else {
                Intent intent = new Intent(VendorsActivity.this, VendorActivity.class);
                intent.putExtra("idVendor", vendor.getId());
                startActivityForResult(intent, EXTRAS_EDIT_VENDOR);
            }

        });

        findViewById(R.id.addVendor).setOnClickListener(view -> {
            startActivityForResult(new Intent(VendorsActivity.this, VendorActivity.class), EXTRAS_ADD_VENDOR);
        });
    }
    /**
     * Lets a view's click handler act like the system back action.
     */
    public void back(View view) {
        onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning true marks the submit as handled, since filtering already happens as
                // the text changes.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // An empty query restores the full list. Any other query is upper-cased so
                // matching ignores case. Returning false leaves the SearchView's default handling
                // in place.
                if (s.isEmpty())
                    vendorsAdapter.setVendors(vendors);
                else search(s.toUpperCase());
                return false;
            }
        });
        return true;
    }

    /**
     * Case-insensitive substring match on full name, email, code or phone, with the keyword
     * already upper-cased by the caller. For "ALI", a vendor named "Alice" matches because "ALICE"
     * contains it.
     */
    private void search(String keyword) {
        List<Vendor> liste = new ArrayList<>();
        for (int i = 0; i < vendors.size(); i++) {
            Vendor vendor = vendors.get(i);
            if (vendor.getFullName().toUpperCase().contains(keyword) || vendor.getEmail().toUpperCase().contains(keyword)
                    || vendor.getCode().toUpperCase().contains(keyword) || vendor.getPhone().toUpperCase().contains(keyword))
                liste.add(vendor);
            // The filtered list is pushed to the adapter once, after the last vendor has been
            // checked.
            if (i == (vendors.size() - 1))
                vendorsAdapter.setVendors(liste);
        }
    }
}
