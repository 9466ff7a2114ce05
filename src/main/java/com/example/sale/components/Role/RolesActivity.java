/*
 * Lists vendors from VendorViewModel in a vertical RecyclerView with dividers, and opens
 * VendorRoleActivity for the tapped vendor with its id and full name as extras. The list refreshes
 * on each LiveData emission from getAll, because the observer hands every new list to the adapter.
 */
package com.example.sale.components.Role;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.R;
import com.example.sale.adapters.VendorsAdapter;
import com.example.sale.viewModels.VendorViewModel;

public class RolesActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roles);

        RecyclerView vendorsRec = findViewById(R.id.vendorsRec);
        vendorsRec.setLayoutManager(new LinearLayoutManager(this));
        vendorsRec.setHasFixedSize(true);
        vendorsRec.addItemDecoration(new DividerItemDecoration(vendorsRec.getContext(), DividerItemDecoration.VERTICAL));

        VendorsAdapter adapter = new VendorsAdapter();
        vendorsRec.setAdapter(adapter);

        VendorViewModel vendorViewModel = ViewModelProviders.of(this).get(VendorViewModel.class);
        // The observer is bound to this activity's lifecycle, so updates stop once the activity is
        // destroyed.
        vendorViewModel.getAll().observe(this, adapter::setVendors);

        adapter.setOnItemClickListener(vendor -> {
          Intent intent = new Intent(RolesActivity.this, VendorRoleActivity.class);
          intent.putExtra("idVendor", vendor.getId());
          intent.putExtra("nameVendor", vendor.getFullName());
          // These keys must match what VendorRoleActivity reads. Request code 16 identifies the
          // RESULT_OK that screen sets after saving.
          startActivityForResult(intent,16);
        });
    }

    public void back(View view) {
        onBackPressed();
    }
}
