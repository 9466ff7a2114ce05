/*
 * Shows the client list from ClientErpVM in a RecyclerView and works only as a picker. The
 * adapter's click listener puts the tapped client in the result and closes the screen.
 */
package com.example.sale.ERP.components.Client;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.ERP.adapters.ClientsAdapter;
import com.example.sale.ERP.viewModels.ClientErpVM;
import com.example.sale.R;
import com.example.sale.helpers.SharedPreference;

/**
 * Lists the clients imported from the server. A tap returns the client under "client".
 */
public class ClientsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clients_erp);
        RecyclerView clientsRec = findViewById(R.id.clientsRec);
        clientsRec.setLayoutManager(new LinearLayoutManager(this));
        ClientsAdapter adapter = new ClientsAdapter(new SharedPreference(this).getSelectedDevise());
        clientsRec.setAdapter(adapter);
        // The client goes back in the result Intent as an extra, so the caller reads it in its
        // onActivityResult. Calling finish right after setResult ends the pick on the first tap.
        adapter.setOnItemClickListener(client -> {
            setResult(RESULT_OK, new Intent().putExtra("client", client));
            finish();
        });
        // getAll() is observed with this activity as owner, so the adapter gets each new list
        // while the screen is started, and the observer is removed when the activity is destroyed.
        ViewModelProviders.of(this).get(ClientErpVM.class).getAll().observe(this, adapter::setClients);
    }

    public void back(View view) {
        onBackPressed();
    }
}
