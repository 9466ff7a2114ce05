/*
 * Shows one saved order read-only. The order id comes from the "idOrder" extra; the header fields
 * come from the order observed in OrderViewModel, and the lines come from OrderLineViewModel into
 * the same adapter used while building orders. Both are LiveData observations tied to this
 * activity, so the views update whenever the stored data changes.
 */
package com.example.sale.components.Order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.R;
import com.example.sale.adapters.OrderProductsAdapter;
import com.example.sale.helpers.Constants;
import com.example.sale.helpers.SharedPreference;
import com.example.sale.viewModels.OrderLineViewModel;
import com.example.sale.viewModels.OrderViewModel;

public class OrderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // The caller must supply extras; OrdersActivity puts "idOrder" when opening this screen.
        long idOrder = getIntent().getExtras().getLong("idOrder");
        ((TextView) findViewById(R.id.titleToolbar)).setText(getString(R.string.bon_num) +idOrder);
        TextView clientBon = findViewById(R.id.clientBon);
        TextView dateBon = findViewById(R.id.dateBon);
        TextView totalBon = findViewById(R.id.totalBon);

        ViewModelProviders.of(this).get(OrderViewModel.class).getOne(idOrder).observe(this, orderr -> {
            clientBon.setText(orderr.getNameClient());
            dateBon.setText(Constants.simpleDateFormat.format(orderr.getTime()));
            // Shows the sum stored with the order, not a total recomputed from the lines.
            totalBon.setText(show2DecPlaces(orderr.getSum()));
        });

        RecyclerView recyclerViewProductsOrder = findViewById(R.id.productsOrderRec);
        recyclerViewProductsOrder.setHasFixedSize(true);
        recyclerViewProductsOrder.setLayoutManager(new LinearLayoutManager(this));
        OrderProductsAdapter proudctsOrderAdapter = new OrderProductsAdapter(new SharedPreference(this).getSelectedDevise());
        recyclerViewProductsOrder.setAdapter(proudctsOrderAdapter);

        // Each emitted list of lines for this order replaces the adapter's rows.
        ViewModelProviders.of(this).get(OrderLineViewModel.class).getAll(idOrder).observe(this, proudctsOrderAdapter::setOrderLines);
    }

    private String show2DecPlaces(double number) {
        // Unlike the add screen there is no "Sum :" prefix: 25 becomes "25.00" followed by the
        // currency text.
        return String.format("%.2f", number) + new SharedPreference(this).getSelectedDevise();
    }


    public void back(View view) {
        onBackPressed();
    }
}
