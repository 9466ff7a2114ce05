/*
 * Observes ClientsViewModel for the client list and binds it to ClientsAdapter. The tap handler
 * either returns the client or opens ClientActivity, a choice made once from the starting Intent's
 * extras. The add button opens ClientActivity with no id, for a new client.
 */
package com.example.sale.components.Client;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.R;
import com.example.sale.adapters.ClientsAdapter;
import com.example.sale.helpers.SharedPreference;
import com.example.sale.models.Client;
import com.example.sale.viewModels.ClientsViewModel;
import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Lists the clients. Started with "getClient", "client" or "getProvider" it works as a picker: a tap
 * returns the client under "client". Otherwise a tap opens the client's form.
 */
public class ShowClientsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_clients);
        Intent caller = getIntent();
        // Only the presence of these keys counts, not their values. picker is captured by the
        // listener below, so the mode stays fixed for the screen's life.
        boolean picker = caller.hasExtra("getClient") || caller.hasExtra("client") || caller.hasExtra("getProvider");
        RecyclerView recyclerView = findViewById(R.id.clientsRec);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ClientsAdapter adapter = new ClientsAdapter(new SharedPreference(this).getSelectedDevise());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ClientsAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(Client client) {
                if (picker) {
                    setResult(RESULT_OK, new Intent().putExtra("client", client));
                    finish();
                } else {
                    // The form gets only the client id, under idClient. This screen is not
                    // finished, so it stays on the back stack beneath the form.
                    startActivity(new Intent(ShowClientsActivity.this, ClientActivity.class).putExtra("idClient", client.getId()));
                }
            }

            // Image taps are ignored in both modes.
            @Override
            public void onImageClickListener(CircularImageView image, Bitmap bitmap) {
            }
        });
        ViewModelProviders.of(this).get(ClientsViewModel.class).getAll().observe(this, adapter::setClients);
        findViewById(R.id.addClient).setOnClickListener(v -> startActivity(new Intent(this, ClientActivity.class)));
    }

    public void back(View view) {
        onBackPressed();
    }
}
