/*
 * Builds a new purchase from a provider and a basket of product lines, then saves it. Choosing a
 * product in the product list returns it here and opens the line details sheet. The sheet hands
 * each finished line back through onDataPass, which edits purchaseLineList, recomputes the toolbar
 * total and refreshes the list. Tapping a listed line reopens the sheet with that line and its
 * position. save needs a provider and at least one line, and records the purchase, one payment
 * adjustment, every line and a link row, using id counters kept in SharedPreference.
 */
package com.example.sale.components.Purchase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.R;
import com.example.sale.adapters.PurchaseProudctsAdapter;
import com.example.sale.components.Products.AllProductsActivity;
import com.example.sale.components.Provider.ShowProvidersActivity;
import com.example.sale.helpers.SharedPreference;
import com.example.sale.models.Adjustment;
import com.example.sale.models.Product;
import com.example.sale.models.Provider;
import com.example.sale.models.Purchase;
import com.example.sale.models.PurchaseAdjustment;
import com.example.sale.models.PurchaseLine;
import com.example.sale.viewModels.AdjustmentViewModel;
import com.example.sale.viewModels.PurchaseAdjustmentViewModel;
import com.example.sale.viewModels.PurchaseLineViewModel;
import com.example.sale.viewModels.PurchaseViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddPurchaseActivity extends AppCompatActivity implements PurchaseLineDetailsFragment.OnPurchaseLinesPass {

    /**
     * Request codes told apart in onActivityResult: 12 for a chosen product, 13 for a chosen
     * provider.
     */
    private static final int addProductToPurchase = 12;
    private static final int getProvider = 13;
    /**
     * Basket total, kept current by getSum and written into the saved purchase.
     */
    private double sum;
    /**
     * Lines in display order; adapter click positions index this list directly, so the two must
     * stay in the same order.
     */
    private List<PurchaseLine> purchaseLineList = new ArrayList<>();
    PurchaseProudctsAdapter proudctsAdapter;
    EditText purchasePayment;
    /**
     * Chosen provider; it is null until one is picked, and save refuses to run while it is null.
     */
    private Provider provider;
    private Spinner spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_purchase);
        RecyclerView recyclerView = findViewById(R.id.productsPurchaseRec);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        proudctsAdapter = new PurchaseProudctsAdapter(new SharedPreference(this).getSelectedDevise());
        recyclerView.setAdapter(proudctsAdapter);
        purchasePayment = findViewById(R.id.purchasePayment);
        // The click position selects the line and is also handed to the sheet, which passes it
        // back when the line is removed.
        proudctsAdapter.setOnItemClickListener(pos -> new PurchaseLineDetailsFragment(purchaseLineList.get(pos).getProduct(), purchaseLineList.get(pos), AddPurchaseActivity.this ,pos).show(getSupportFragmentManager(), ""));
        // The product picker opens at once, so a new purchase starts by choosing its first
        // product.
        startActivityForResult(new Intent(this, AllProductsActivity.class).putExtra("cas", addProductToPurchase), addProductToPurchase);
        setupSpinnerModes();
    }

    private void setupSpinnerModes() {
        spinner = findViewById(R.id.modesSpinner);
        // Payment modes are stored as one string joined by "/!%/". save stores the spinner index,
        // not the text, so the order of this string decides what a saved mode means.
        String[] itemsModes = new SharedPreference(this).getModesPayments().split("/!%/");
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, itemsModes));
        spinner.setSelection(0);
    }

    public void back(View view) {
        // Asks before leaving only when lines would be lost; an empty basket leaves at once.
        if(purchaseLineList.size()>0){
            AlertDialog alertDialog = new AlertDialog.Builder(this).setCancelable(true).setTitle(getString(R.string.confirmation)).setMessage(getString(R.string.annuler_achat)).setPositiveButton(getString(R.string.oui_annuler), (dialog, which) -> {
                dialog.dismiss();
                onBackPressed();
            }).setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.dismiss()).create();
            alertDialog.show();
        }else{
            onBackPressed();
        }
    }

    public void addPurchaseLine(View view) {
        startActivityForResult(new Intent(this, AllProductsActivity.class).putExtra("cas", addProductToPurchase), addProductToPurchase);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TextView nameProvider = findViewById(R.id.nameProvider);
        ImageView imageProvider = findViewById(R.id.imageProvider);
        // A picker closed without extras only matters for the provider request: the provider is
        // cleared and the placeholder name and image come back.
        if (data == null || data.getExtras() == null) {
            if (requestCode == getProvider){
                provider = null;
                nameProvider.setText(R.string.select_provider);
                imageProvider.setImageDrawable(getResources().getDrawable(R.drawable.user));
            }
        } else {
            // A product is taken only with RESULT_OK; it opens an empty sheet, and the position 0
            // passed is not used for a new line.
            if (resultCode == RESULT_OK && requestCode == addProductToPurchase) {
                Product product = (Product) data.getExtras().getSerializable("product");
                new PurchaseLineDetailsFragment(product, null, AddPurchaseActivity.this, 0).show(getSupportFragmentManager(), "");
            } else if (requestCode == getProvider){
                provider = (Provider) data.getExtras().getSerializable("provider");
                nameProvider.setText(provider.getFullName());
                if (provider.getImageBitmap() != null) {
                    imageProvider.setImageBitmap(provider.getImageBitmap());
                }
            }
        }
    }

    @Override
    public void onDataPass(PurchaseLine data, int position) {
        // Null removes the line at position, and any other line is appended. An edited line
        // arrives as a removal followed by an add, so it moves to the end of the list.
        if(data==null){
            purchaseLineList.remove(position);
        }else{
            purchaseLineList.add(data);
        }
        getSum();
        proudctsAdapter.setPurchases(purchaseLineList);
    }

    public void selectProvider(View view) {
        Intent intent = new Intent(this, ShowProvidersActivity.class);
        intent.putExtra("getProvider", "getProvider");
        startActivityForResult(intent, getProvider);
    }

    private void getSum() {
        sum = 0;
        for (PurchaseLine purchaseLine: purchaseLineList) {
            sum += purchaseLine.getPrice()*purchaseLine.getQuantity();
        }
        TextView titleToolbar = findViewById(R.id.titleToolbar);
        titleToolbar.setText(show2DecPlaces(sum));
    }

    private String show2DecPlaces(double number) {
        // %.2f formats with the default locale, so the decimal mark may be a comma.
        return "Sum : " + String.format("%.2f",number) + new SharedPreference(this).getSelectedDevise();
    }

    public void save(View view) {
        // Checks run in order: provider first, then a non-empty basket, then a readable payment.
        if(provider==null){
            Toast.makeText(this, getString(R.string.select_provider), Toast.LENGTH_SHORT).show();
        }else{
            if(purchaseLineList.size()>0){
                double payed = 0;
                // An empty payment field counts as nothing paid (0); text that is no number, such
                // as a lone point, is refused.
                if(!purchasePayment.getText().toString().isEmpty()){
                    try {
                        payed = Double.valueOf(purchasePayment.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(this, getString(R.string.add_amount), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                PurchaseViewModel purchaseViewModel = ViewModelProviders.of(this).get(PurchaseViewModel.class);
                SharedPreference sharedPreference = new SharedPreference(this);
                // Both counters are read before anything is added. The lines and the link row take
                // these values, and each counter is advanced by one only after all the add calls.
                long lastPurchase = sharedPreference.getLastPurchase();
                AdjustmentViewModel adjustmentViewModel = ViewModelProviders.of(this).get(AdjustmentViewModel.class);
                long lastAdjustment = sharedPreference.getLastAdjustment();
                // The purchase stores the full total and the amount paid; PurchaseActivity later
                // shows the unpaid part as sum minus payed.
                purchaseViewModel.add(new Purchase(sharedPreference.getUser(),provider.getId(),provider.getFullName(), sum, payed, new Date(),""));
                // One adjustment records the payment made now, with id lastAdjustment, even when
                // payed is 0.
                Adjustment adjustment = new Adjustment(lastAdjustment, provider.getId(), provider.getFullName(), payed,0, new Date(), "");
                // The spinner position is stored as the payment mode.
                adjustment.setModePayment(spinner.getSelectedItemPosition());
                adjustmentViewModel.add(adjustment);
                PurchaseLineViewModel purchaseLineViewModel = ViewModelProviders.of(this).get(PurchaseLineViewModel.class);
                for (PurchaseLine pl : purchaseLineList) {
                    // Each line is tied to the purchase through the counter value read above.
                    pl.setPurchaseId(lastPurchase);
                    purchaseLineViewModel.add(pl);
                }
                PurchaseAdjustmentViewModel purchaseAdjustmentViewModel = ViewModelProviders.of(this).get(PurchaseAdjustmentViewModel.class);
                // Links the payment adjustment to the purchase by the two counter values.
                purchaseAdjustmentViewModel.add(new PurchaseAdjustment(lastAdjustment, lastPurchase));
                sharedPreference.setLastPurchase(lastPurchase + 1);
                sharedPreference.setLastAdjustment(lastAdjustment + 1);
                // RESULT_OK with an empty intent tells the caller that a purchase was saved.
                setResult(RESULT_OK, new Intent());
                finish();
            }else{
                Toast.makeText(this, getString(R.string.empty_basket), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
