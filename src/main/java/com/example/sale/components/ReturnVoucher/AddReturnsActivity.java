/*
 * Builds a new return voucher for one client. Picking a product opens a bottom sheet, which sends
 * a priced line back through onDataPass; that callback keeps returnVoucherLines, the running sum
 * and the list on screen in step. The client choice arrives through onActivityResult. save turns
 * the lines, the typed payment and the chosen payment mode into a voucher, an adjustment, the
 * voucher lines and a link row between them. The voucher and adjustment ids come from counters in
 * SharedPreference, which save reads first and advances only after every record has been handed to
 * its view model.
 */
package com.example.sale.components.ReturnVoucher;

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
import com.example.sale.adapters.ReturnProudctsAdapter;
import com.example.sale.components.Client.ShowClientsActivity;
import com.example.sale.components.Products.AllProductsActivity;
import com.example.sale.helpers.SharedPreference;
import com.example.sale.models.Adjustment;
import com.example.sale.models.Client;
import com.example.sale.models.Product;
import com.example.sale.models.ReturnVoucher;
import com.example.sale.models.ReturnVoucherAdjustment;
import com.example.sale.models.ReturnVoucherLine;
import com.example.sale.viewModels.AdjustmentViewModel;
import com.example.sale.viewModels.ReturnVoucherAdjustmentVM;
import com.example.sale.viewModels.ReturnVoucherLineVM;
import com.example.sale.viewModels.ReturnVoucherViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The activity implements the sheet's callback because VoucherLineDetailsFragment.onAttach casts
 * its host to OnPurchaseLinesPass.
 */
public class AddReturnsActivity extends AppCompatActivity implements VoucherLineDetailsFragment.OnPurchaseLinesPass {

    /**
     * Lines in the order shown; a position from the adapter indexes straight into this list, so
     * the list and the adapter must change together, as onDataPass does.
     */
    private List<ReturnVoucherLine> returnVoucherLines = new ArrayList<>();
    ReturnProudctsAdapter proudctsAdapter;
    /**
     * Total of price times quantity over all lines, recomputed by getSum after every change and
     * stored as the voucher sum on save.
     */
    private double sum;
    /**
     * Stays null until a client is picked, and goes back to null when the client picker returns no
     * data; save refuses to run while it is null.
     */
    private Client client;
    EditText purchasePayment;
    /**
     * Request codes that let onActivityResult tell a product pick from a client pick.
     */
    private static final int addProductToVoucher =12;
    private static final int getClient =13;
    private Spinner spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_returns);
        RecyclerView recyclerView = findViewById(R.id.productsReturnRec);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        proudctsAdapter = new ReturnProudctsAdapter(new SharedPreference(this).getSelectedDevise());
        recyclerView.setAdapter(proudctsAdapter);
        purchasePayment = findViewById(R.id.purchasePayment);
        // Tapping a row reopens the sheet with that line and its position, so the sheet can
        // replace or remove it.
        proudctsAdapter.setOnItemClickListener(pos->{
            VoucherLineDetailsFragment voucherLineDetailsFragment =
                    new VoucherLineDetailsFragment(returnVoucherLines.get(pos).getProduct(),
                            returnVoucherLines.get(pos),pos);
            voucherLineDetailsFragment.show(getSupportFragmentManager(),"");
        });
        // The product picker opens at once, so a new voucher starts with choosing its first
        // product.
        startActivityForResult(new Intent(this, AllProductsActivity.class).putExtra("cas", addProductToVoucher), addProductToVoucher);
        setupSpinnerModes();
    }
    private void setupSpinnerModes() {
        spinner = findViewById(R.id.modesSpinner);
        // payment modes are stored as one string joined by this separator
        String[] modes =new SharedPreference(this).getModesPayments().split("/!%/");
        // save stores the spinner position, not the mode text, so the order of modes in the stored
        // string decides which index is saved.
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, modes);
        spinner.setAdapter(adapter);
        spinner.setSelection(0);
    }

    public void back(View view) {
        // Asks for confirmation only when lines would be lost; with an empty list it leaves at
        // once.
        if (returnVoucherLines.size()>0){

            new AlertDialog.Builder(this).setCancelable(true).setTitle(getString(R.string.confirmation))
                    .setMessage(getString(R.string.annuler_bon))
                    .setPositiveButton(getString(R.string.oui_annuler), (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        onBackPressed();
                    }).setNegativeButton(getString(R.string.no), (dialogInterface, i) -> dialogInterface.dismiss()).create().show();

        }else{
            onBackPressed();
        }}

    /**
     * Checks the client, then the lines, then the payment before writing anything, so a refused
     * save leaves no partial records.
     */
    public void save(View view) {
        if (client==null) {
            Toast.makeText(this, getString(R.string.selec_client), Toast.LENGTH_SHORT).show();
            return;
        }
        if (returnVoucherLines.size() == 0) {
            Toast.makeText(this, getString(R.string.empty_basket), Toast.LENGTH_SHORT).show();
            return;
        }
        double clientPayed = 0;
        // An empty amount counts as nothing paid (0); text that is no number, such as a lone
        // point, is refused.
        if (!purchasePayment.getText().toString().isEmpty()) {
            try {
                clientPayed = Double.valueOf(purchasePayment.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(this, getString(R.string.add_amount), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        ReturnVoucherViewModel returnVoucherViewModel = ViewModelProviders.of(this).get(ReturnVoucherViewModel.class);
        SharedPreference sharedPreference = new SharedPreference(this);
        // This counter is read before any insert and serves as the voucher id for every line and
        // for the link row; with counter 7, all lines get returnVoucherId 7, and the counter
        // becomes 8 at the end.
        long lastVoucher = sharedPreference.getLastReturnVoucher();
        ReturnVoucher voucher = new ReturnVoucher(sharedPreference.getUser(),client.getId(),
           client.getFullName(),sum,clientPayed,new Date(),"");
        returnVoucherViewModel.add(voucher);
        AdjustmentViewModel adjustmentViewModel = ViewModelProviders.of(this).get(AdjustmentViewModel.class);
        long lastAdjustment = sharedPreference.getLastAdjustment();
        // The adjustment records the paid amount and takes the adjustment counter as its id, which
        // the link row below also uses.
        Adjustment adjustment = new Adjustment(lastAdjustment,client.getId(),client.getFullName(),clientPayed, 2,
                new Date(),"");
        adjustment.setModePayment(spinner.getSelectedItemPosition());
        adjustmentViewModel.add(adjustment);
        ReturnVoucherLineVM returnVoucherLineVM =ViewModelProviders.of(this).get(ReturnVoucherLineVM.class);
        // Each line is stamped with the voucher id just before it is added.
        for ( ReturnVoucherLine voucherLine: returnVoucherLines){
            voucherLine.setReturnVoucherId(lastVoucher);
            returnVoucherLineVM.add(voucherLine);
        }
        ReturnVoucherAdjustmentVM voucherAdjustmentVM = ViewModelProviders.of(this).get(ReturnVoucherAdjustmentVM.class);
        ReturnVoucherAdjustment returnVoucherAdjustment = new ReturnVoucherAdjustment(lastAdjustment,lastVoucher);
        voucherAdjustmentVM.add(returnVoucherAdjustment);
        // Both counters advance only here, after every add call, so the next voucher starts from
        // the next numbers.
        sharedPreference.setLastReturnVoucher(lastVoucher+1);
        sharedPreference.setLastAdjustment(lastAdjustment+1);
        // RESULT_OK with an empty intent tells the caller that a voucher was saved.
        setResult(RESULT_OK,new Intent());
        finish();
    }

    public void selectClient(View view) {
        Intent intent= new Intent(this, ShowClientsActivity.class);
        intent.putExtra("getProvider","getProvider");
        startActivityForResult(intent,getClient);
    }

    public void addVoucherLine(View view) {
        startActivityForResult(new Intent(this, AllProductsActivity.class).putExtra("cas", addProductToVoucher), addProductToVoucher);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TextView nameProvider=findViewById(R.id.nameProvider);
        ImageView imageProvider=findViewById(R.id.imageProvider);
        // A pick that returns no extras resets the client, but only for the client request; a
        // product request without data is ignored.
        if (data==null||data.getExtras()==null){
            if (requestCode==getClient) {
                this.client=null;
                nameProvider.setText(R.string.selec_client);
                imageProvider.setImageDrawable(getResources().getDrawable(R.drawable.user));
            }
        }else {
            // A picked product opens the sheet with no line and position 0, so it acts as a fresh
            // line that gets appended.
            if (resultCode == RESULT_OK && requestCode == addProductToVoucher) {
                Product product = (Product) data.getExtras().getSerializable("product");
                VoucherLineDetailsFragment voucherLineDetailsFragment =
                        new VoucherLineDetailsFragment(product,null,0);
                voucherLineDetailsFragment.show(getSupportFragmentManager(), "");
            } else if (requestCode == getClient) {
                client = (Client) data.getExtras().getSerializable("client");
                nameProvider.setText(client.getFullName());
                // The picture is set only when the client has a bitmap.
                if (client.getImageBitmap() != null) imageProvider
                        .setImageBitmap(client.getImageBitmap());
            }
        }
    }

    @Override
    public void onDataPass(ReturnVoucherLine voucherLine,int pos) {
        // A null line removes the line at pos; any other line is appended at the end, whatever pos
        // is. An edit therefore arrives as a removal followed by an append, which moves the edited
        // line to the bottom.
        if (voucherLine==null){
            returnVoucherLines.remove(pos);
        }else
            returnVoucherLines.add(voucherLine);
        getSum();
        proudctsAdapter.setPurchases(returnVoucherLines);
    }

    private void getSum() {
        double sum = 0;
        for (ReturnVoucherLine voucherLine: returnVoucherLines){
            sum += voucherLine.getPrice()*voucherLine.getQuantity();
        }
        this.sum=sum;
        TextView toolbarTitle =findViewById(R.id.titleToolbar);
        toolbarTitle.setText(show2DecPlaces(sum));
    }
    /**
     * String.format uses the default locale, so the decimal separator can be a comma.
     */
    private String show2DecPlaces(double d){return "Sum : "+String.format("%.2f", d)+" "+ new SharedPreference(this).getSelectedDevise();}
}
