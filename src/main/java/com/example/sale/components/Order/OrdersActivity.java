/*
 * Lists all orders, lets the toolbar search filter them by client name or description, and opens
 * OrderActivity for a tapped order. The full list from OrderViewModel is kept in orderrs, and the
 * adapter gets either that list or a filtered copy. Clicks therefore resolve the order through the
 * adapter. When started with any extras, the screen shows a cancelSale button that returns
 * RESULT_OK.
 */
package com.example.sale.components.Order;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.R;
import com.example.sale.adapters.OrdersAdapter;
import com.example.sale.helpers.SharedPreference;
import com.example.sale.models.Orderr;
import com.example.sale.viewModels.OrderViewModel;

import java.util.ArrayList;
import java.util.List;

public class OrdersActivity extends AppCompatActivity {
    OrdersAdapter ordersAdapter;
    /**
     * Latest unfiltered list; search reads it and an empty query puts it back.
     */
    List<Orderr> orderrs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);

        setSupportActionBar(findViewById(R.id.toolbar));

        // Not started for a result; new orders show up through the observer below.
        findViewById(R.id.addOrder).setOnClickListener(v -> startActivity(new Intent(this, AddOrderActivity.class)));

        RecyclerView recyclerView = findViewById(R.id.ordersRec);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ordersAdapter = new OrdersAdapter(new SharedPreference(this).getSelectedDevise());
        recyclerView.setAdapter(ordersAdapter);


        OrderViewModel orderViewModel = ViewModelProviders.of(this).get(OrderViewModel.class);

        // Any extras at all reveal the button; their content is not read.
        if(getIntent().getExtras()!=null){
            findViewById(R.id.cancelSale).setVisibility(View.VISIBLE);
            findViewById(R.id.cancelSale).setOnClickListener(v -> {
                setResult(RESULT_OK,new Intent());
                finish();
            });
        }

        // Each emission replaces the full list kept in orderrs, which search filters. The click
        // listener takes the order from the rows shown, filtered or not.
        orderViewModel.getAll().observe(this, orderrs -> {
            ordersAdapter.setOrder(orderrs);
            this.orderrs = orderrs;
            ordersAdapter.setOnItemClickListener(position -> {
                Intent intent = new Intent(this, OrderActivity.class);
                intent.putExtra("idOrder", ordersAdapter.getOrder(position).getId());
                startActivity(intent);
            });

        });

    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the query restores the full list; returning false leaves default
                // handling to SearchView.
                if (newText.isEmpty()) {
                    ordersAdapter.setOrder(orderrs);
                } else {
                    // Both the query and the fields are upper-cased, so "ali" matches "Ali Ben".
                    search(newText.toUpperCase());
                }
                return false;
            }
        });
        return true;
    }

    private void search(String newText) {
        List<Orderr> filtered = new ArrayList<>();

        for (int i = 0; i < orderrs.size(); i++) {
            Orderr orderr = orderrs.get(i);
            if (orderr.getNameClient().toUpperCase().contains(newText) || orderr.getDescription().toUpperCase().contains(newText)) {
                filtered.add(orderr);
            }

            // The adapter is updated once, after the last order is checked. With no orders loaded,
            // the loop never runs and the adapter keeps its current rows.
            if (i == orderrs.size() - 1) {
                ordersAdapter.setOrder(filtered);
            }
        }

    }
}
