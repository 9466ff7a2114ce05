package com.example.sale.components.Provider;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.R;
import com.example.sale.adapters.ProvidersAdapter;
import com.example.sale.models.Provider;
import com.example.sale.viewModels.ProviderViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.Date;

/**
 * Lists the providers, with a small form above the list that adds one. Started with "getProvider"
 * it works as a picker: a tap returns the provider under "provider". Otherwise a tap loads the
 * provider into the form, and saving updates it.
 */
public class ShowProvidersActivity extends AppCompatActivity {
    private TextInputEditText fullName, phone;
    private TextInputLayout fullNameTIL;
    private ProviderViewModel providerViewModel;
    /**
     * The provider loaded into the form, or null when the form adds a new one.
     */
    private Provider edited;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_providers);
        boolean picker = getIntent().hasExtra("getProvider");
        fullName = findViewById(R.id.fullName);
        phone = findViewById(R.id.phone);
        fullNameTIL = findViewById(R.id.fullNameTIL);
        providerViewModel = ViewModelProviders.of(this).get(ProviderViewModel.class);
        RecyclerView recyclerView = findViewById(R.id.providersRec);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ProvidersAdapter adapter = new ProvidersAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ProvidersAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(Provider provider) {
                if (picker) {
                    setResult(RESULT_OK, new Intent().putExtra("provider", provider));
                    finish();
                } else {
                    edited = provider;
                    fullName.setText(provider.getFullName());
                    phone.setText(provider.getPhone());
                }
            }

            @Override
            public void onImageClickListener(CircularImageView imageView, Bitmap bitmap) {
            }
        });
        providerViewModel.getAll().observe(this, adapter::setProviders);
    }

    public void saveProvider(View view) {
        String name = fullName.getText().toString();
        if (name.isEmpty()) {
            fullNameTIL.setError(getString(R.string.asteriskred));
            return;
        }
        if (edited == null) {
            providerViewModel.add(new Provider("", "", name, "", phone.getText().toString(), "", new Date(), ""));
        } else {
            // Only the name and phone change; the other fields keep the stored values.
            Provider provider = new Provider(edited.getCode(), edited.getImage(), name, edited.getJob(), phone.getText().toString(), edited.getEmail(), edited.getCreatedAt(), edited.getDescription());
            provider.setId(edited.getId());
            providerViewModel.update(provider);
            edited = null;
        }
        fullNameTIL.setError(null);
        fullName.setText("");
        phone.setText("");
    }

    public void back(View view) {
        onBackPressed();
    }
}
