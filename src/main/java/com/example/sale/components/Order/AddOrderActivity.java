/*
 * Builds a new sales order from products the user picks and a client the user chooses. The product
 * picker opens at start and on each add. Each picked product goes to a bottom-sheet dialog, which
 * reports a line back through onDataPass. orderLineList is the working basket: each onDataPass
 * rewrites it, recomputes the toolbar total and pushes the list to the adapter. Saving needs a
 * chosen client and at least one line; it writes the order, then its lines, under an id kept in
 * shared preferences, advances that id and finishes with RESULT_OK.
 */
package com.example.sale.components.Order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.R;
import com.example.sale.adapters.OrderProductsAdapter;
import com.example.sale.components.Client.ShowClientsActivity;
import com.example.sale.components.Products.AllProductsActivity;
import com.example.sale.helpers.SharedPreference;
import com.example.sale.models.Client;
import com.example.sale.models.OrderLine;
import com.example.sale.models.Orderr;
import com.example.sale.models.Product;
import com.example.sale.viewModels.OrderLineViewModel;
import com.example.sale.viewModels.OrderViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddOrderActivity extends AppCompatActivity implements AddOrderFragment.OnOrderLinePass {
    /**
     * Total of every line as price × quantity, rebuilt by getSum after each basket change; save
     * stores this value on the order.
     */
    private double sum;
    /**
     * Request codes that let onActivityResult tell a product pick (12, also sent as the "cas"
     * extra) from a client pick (13).
     */
    private static final int addProductToOrder = 12;
    private static final int getClient = 13;
    /**
     * Row positions in the adapter match indexes here, because the adapter is handed this list
     * after every change; the row click and removal by position rely on that.
     */
    private List<OrderLine> orderLineList = new ArrayList<>();
    OrderProductsAdapter proudctsAdapter;
    private Client client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_order);

        RecyclerView recyclerViewOrderLines = findViewById(R.id.productsOrdersRec);
        recyclerViewOrderLines.setHasFixedSize(true);
        recyclerViewOrderLines.setLayoutManager(new LinearLayoutManager(this));
        proudctsAdapter = new OrderProductsAdapter(new SharedPreference(this).getSelectedDevise());
        recyclerViewOrderLines.setAdapter(proudctsAdapter);

        // Reopens the dialog with the tapped line and its row position, so the dialog can delete
        // or replace exactly that entry.
        proudctsAdapter.setOnItemClickListener(position -> new AddOrderFragment(orderLineList.get(position).getProduct(), orderLineList.get(position), position).show(getSupportFragmentManager(), ""));

        // Starts on the product picker; the chosen product comes back through onActivityResult
        // with code 12.
        startActivityForResult(new Intent(this, AllProductsActivity.class).putExtra("cas", addProductToOrder), addProductToOrder);
    }

    public void addOrderLine(View view) {
        startActivityForResult(new Intent(this, AllProductsActivity.class).putExtra("cas", addProductToOrder), addProductToOrder);
    }

    public void back(View view) {
        // Asks for confirmation only when there are lines, since leaving drops any line not yet
        // saved.
        if (orderLineList.size() > 0) {
            AlertDialog alert = new AlertDialog.Builder(this)
                    .setCancelable(true)
                    .setTitle(getString(R.string.confirmation))
                    .setMessage(getString(R.string.annuler_oroder))
                    .setPositiveButton(getString(R.string.oui_annuler), (dialog, which) -> {
                        dialog.dismiss();
                        onBackPressed();
                    })
                    .setNegativeButton(getString(R.string.no), (dialogInterface, i) -> dialogInterface.dismiss())
                    .create();
            alert.show();
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onDataPass(OrderLine orderLine, int position) {
        // A null line means remove at position; a non-null line is appended and its position is
        // ignored. Editing row 1 of 3 removes it, then appends the new line, which ends up at
        // index 2.
        if (orderLine == null) {
            orderLineList.remove(position);
        } else {
            orderLineList.add(orderLine);
        }
        getSum();
        proudctsAdapter.setOrderLines(orderLineList);
    }

    public void selectProvider(View view) {
        Intent intent = new Intent(this, ShowClientsActivity.class);
        intent.putExtra("client", "client");
        startActivityForResult(intent, getClient);
    }

    private void getSum() {
        sum = 0.0;
        for (OrderLine orderLine : orderLineList)
            sum += orderLine.getPrice() * orderLine.getQuantity();
        ((TextView) findViewById(R.id.titleToolbar)).setText(show2DecPlaces(sum));
    }

    private String show2DecPlaces(double number) {
        // Rounds to two decimals in the default locale, so 25 becomes "Sum : 25.00" followed by
        // the currency text.
        return "Sum : " + String.format("%.2f", number) + new SharedPreference(this).getSelectedDevise();
    }

    public void save(View view) {
        if (client != null) {
            if (orderLineList.size() > 0) {
                // save order
                OrderViewModel orderViewModel = ViewModelProviders.of(this).get(OrderViewModel.class);
                SharedPreference sharedPreference = new SharedPreference(this);
                // The stored counter is the id of this order and the orderId of each of its lines.
                long lastOrder = sharedPreference.getLastOrder();
                orderViewModel.add(new Orderr(lastOrder, sharedPreference.getUser(), client.getId(), client.getFullName(), sum, new Date(), ""));

                // save lines order
                OrderLineViewModel orderLineViewModel = ViewModelProviders.of(this).get(OrderLineViewModel.class);
                for (OrderLine orderLine : orderLineList) {
                    // Each line is tied to the order before it is written.
                    orderLine.setOrderId(lastOrder);
                    orderLineViewModel.add(orderLine);
                }
                // The counter moves on only after the writes, so the next order gets the next
                // number.
                sharedPreference.setLastOrder(lastOrder + 1);
                setResult(RESULT_OK, new Intent());
                finish();
            } else {
                Toast.makeText(this, getString(R.string.empty_basket), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, getString(R.string.selec_client), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TextView name = findViewById(R.id.nameProvider);
        ImageView imageView = findViewById(R.id.imageProvider);
        // A result without extras clears the client for a client request. For a product request it
        // does nothing, so a cancelled pick leaves the basket as it was.
        if (data != null && data.getExtras() != null) {
            if (resultCode == RESULT_OK && requestCode == addProductToOrder) {
                Product product = (Product) data.getExtras().getSerializable("product");
                // A new product opens the dialog with no line; position 0 is not used in that
                // case.
                new AddOrderFragment(product, null, 0).show(getSupportFragmentManager(), "");
            } else if (requestCode == getClient) {
                // The chosen client comes back in the "client" extra; its image is shown only when
                // it has a bitmap.
                client = (Client) data.getExtras().getSerializable("client");
                name.setText(client.getFullName());
                if (client.getImageBitmap() != null)
                    imageView.setImageBitmap(client.getImageBitmap());
            }
        } else {
            if (requestCode == getClient) {
                client = null;
                name.setText(getString(R.string.selec_client));
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.user));
            }
        }
    }

}
