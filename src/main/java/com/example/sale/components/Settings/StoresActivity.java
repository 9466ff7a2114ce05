/*
 * Lists stores and adds new ones. StoreViewModel.getAll is observed to fill the RecyclerView, and
 * the add button checks the name and code fields before handing a new Store to the view model. The
 * list refreshes only through the observer, not from the click handler.
 */
package com.example.sale.components.Settings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.R;
import com.example.sale.adapters.StoresAdapter;
import com.example.sale.models.Store;
import com.example.sale.viewModels.StoreViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

public class StoresActivity extends AppCompatActivity {
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_stores);
        this.storeNameTIL = findViewById(R.id.storeNameTIL);
        this.storeCodeTIL = findViewById(R.id.storeCodeTIL);
        this.storeName = findViewById(R.id.storeName);
        this.storeCode = findViewById(R.id.storeCode);
        // Kept in a field because the click listener calls add on it.
        this.viewModel = ViewModelProviders.of(this).get(StoreViewModel.class);
        RecyclerView recyclerView = findViewById(R.id.storesRec);
        this.storesAdapter = new StoresAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(this.storesAdapter);
        this.viewModel.getAll().observe(this, new Observer<List<Store>>() {
            public void onChanged(List<Store> list) {
                storesAdapter.setModels(list);
            }
        });
        findViewById(R.id.addStore).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Both errors are cleared first, so a marker from an earlier press does not stay
                // once that field is filled.
                storeNameTIL.setError(null);
                storeCodeTIL.setError(null);
                // The name is checked before the code, so with both empty only the name field
                // shows the error; the code field is checked only once a name is entered.
                if (storeName.getText().toString().isEmpty()) {
                    storeNameTIL.setError(getString(R.string.asteriskred));
                } else if (storeCode.getText().toString().isEmpty()) {
                    storeCodeTIL.setError(getString(R.string.asteriskred));
                } else {
                    // The Store constructor takes the code first and the name second, the reverse
                    // of the order the form checks them.
                    viewModel.add(new Store(storeCode.getText().toString(), storeName.getText().toString()));
                    storeName.setText("");
                    // Both fields are emptied only after a successful add; a rejected press keeps
                    // what was typed.
                    storeCode.setText("");
                }
            }
        });
    }

    /**
     * All six fields are assigned in onCreate; the click listener reads the inputs and layouts,
     * and the observer writes to the adapter.
     */
    private StoresAdapter storesAdapter;
    private StoreViewModel viewModel;
    private TextInputEditText storeCode;
    private TextInputLayout storeCodeTIL;
    private TextInputEditText storeName;
    private TextInputLayout storeNameTIL;

    public void back(View view) {
        onBackPressed();
    }
}
