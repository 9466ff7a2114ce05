/*
 * Records a payment adjustment against either a client or a single sale, each picked from another
 * screen that returns a result. onCreate binds the views and fills the payment-mode spinner.
 * selectClient and selectBon start pickers with request codes 1 and 3, and onActivityResult keeps
 * at most one of selectedClient and sale set while switching panels through setupClient or
 * setupBon. save checks that a target and a readable amount exist, then validate writes the
 * Adjustment; for a sale it also writes a link record and raises the paid amount, then finishes
 * with RESULT_OK. Adjustment ids come from a SharedPreference counter that validate advances.
 */
package com.example.sale.components.Adjustment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.example.sale.R;
import com.example.sale.components.Client.ShowClientsActivity;
import com.example.sale.components.Sale.SalesActivity;
import com.example.sale.helpers.Constants;
import com.example.sale.helpers.SharedPreference;
import com.example.sale.models.Adjustment;
import com.example.sale.models.Client;
import com.example.sale.models.Sale;
import com.example.sale.models.SaleAdjustement;
import com.example.sale.viewModels.AdjustmentViewModel;
import com.example.sale.viewModels.ClientsViewModel;
import com.example.sale.viewModels.SaleAdjustmentViewModel;
import com.example.sale.viewModels.SaleViewModel;

import java.util.Date;

public class AddAdjustmentActivity extends AppCompatActivity {
    private Spinner spinner;
    LinearLayout selectBon;
    LinearLayout selectClient;
    LinearLayout client;
    LinearLayout bon;
    /**
     * selectedClient and sale are never both set by the result handlers: each branch clears the
     * other, and save picks whichever is non-null.
     */
    private Client selectedClient;
    private Sale sale;

    TextView clientBon;
    TextView dateBon;
    TextView totalBon;
    TextView paied;
    TextView notPaied;

    TextView name;
    TextView phone;
    TextView solde;
    ImageView clientImage;

    EditText amount;
    EditText description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_adjustment);

        clientBon=findViewById(R.id.clientBon);
        dateBon=findViewById(R.id.dateBon);
        totalBon=findViewById(R.id.totalBon);
        paied=findViewById(R.id.paied);
        notPaied=findViewById(R.id.notPaied);

        name=findViewById(R.id.client_name);
        phone=findViewById(R.id.client_phone);
        solde=findViewById(R.id.client_solde);
        clientImage=findViewById(R.id.clientImage);

        selectBon=findViewById(R.id.selectBon);
        selectClient=findViewById(R.id.selectClient);
        client=findViewById(R.id.client);
        bon=findViewById(R.id.bon);

        amount=findViewById(R.id.amount);
        description=findViewById(R.id.description);

        setupSpinnerModes();
    }
    private void setupSpinnerModes() {
        spinner = findViewById(R.id.modesSpinner);
        // payment modes are stored as a single string joined by "/!%/"
        String[] arraySpinner = new SharedPreference(this).getModesPayments().split("/!%/");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, arraySpinner);
        spinner.setAdapter(adapter);
        // validate stores the selected position, not the text, as the payment mode, so the order
        // of the stored modes string decides what each saved number means.
        spinner.setSelection(0);
    }

    public void back(View view) {
        onBackPressed();
    }
    public void selectClient(View view) {
        Intent showClients = new Intent(this, ShowClientsActivity.class);
        showClients.putExtra("getClient","getClient");
        startActivityForResult(showClients, 1);
    }
    public void selectBon(View view) {
        Intent showSales = new Intent(this, SalesActivity.class);
        showSales.putExtra("getSale","getSale");
        startActivityForResult(showSales, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data or no extras, such as when the picker returns nothing, drops both
        // selections and shows both pick buttons again.
        if (data==null || data.getExtras()==null){
            selectedClient=null;
            sale=null;
            selectBon.setVisibility(View.VISIBLE);
            bon.setVisibility(View.GONE);
            selectClient.setVisibility(View.VISIBLE);
            client.setVisibility(View.GONE);
            return;
        }
        // Code 1 comes from selectClient and 3 from selectBon; any other code, or a non-OK result
        // that still carries extras, leaves the current selection unchanged.
        if (resultCode==RESULT_OK&&requestCode==1){
            selectedClient = (Client) data.getExtras().getSerializable("client");
            sale=null;
            if (selectedClient!=null){
                setupClient(selectedClient);
            }
        }else if (resultCode==RESULT_OK&&requestCode==3){
            selectedClient = null;
            sale = (Sale) data.getExtras().getSerializable("sale");
            if (sale!=null){
                setupBon(sale);
            }
        }
    }
    private void setupBon(Sale sale) {
        selectBon.setVisibility(View.GONE);
        bon.setVisibility(View.VISIBLE);
        selectClient.setVisibility(View.GONE);
        // Both the sale card and the client card are shown; the client card is filled later by the
        // observer below or hidden again if the sale has no client.
        client.setVisibility(View.VISIBLE);

        // A client id of 0 is handled as a sale with no client, so the pick-client button returns;
        // otherwise the client is loaded through observed LiveData and fills the card when it
        // arrives.
        if (sale.getClientId()!=0){
            ViewModelProviders.of(this).get(ClientsViewModel.class).findById(sale.getClientId()).observe(this, client -> {
                if (client.getImageBitmap()!=null)
                    this.clientImage.setImageBitmap(client.getImageBitmap());
                this.name.setText(client.getFullName());
                if (client.getPhone()!=null)
                    this.phone.setText(client.getPhone());
                else
                    this.phone.setText(R.string.phone_number);
                this.solde.setText(show2DecPlaces(client.getSolde()));
            });
        }else {
            selectClient.setVisibility(View.VISIBLE);
            client.setVisibility(View.GONE);
        }

        clientBon.setText(sale.getNameClient());
        dateBon.setText(Constants.simpleDateFormat.format(sale.getTime()));
        totalBon.setText(show2DecPlaces(sale.getSum()));
        paied.setText(show2DecPlaces(sale.getPayed()));
        // The unpaid amount is sum minus payed, e.g. a 150.00 sale with 40.00 paid shows 110.00.
        notPaied.setText(show2DecPlaces((sale.getSum()-sale.getPayed())));
    }

    private void setupClient(Client client) {
        selectBon.setVisibility(View.VISIBLE);
        bon.setVisibility(View.GONE);
        selectClient.setVisibility(View.GONE);
        this.client.setVisibility(View.VISIBLE);

        if (client.getImageBitmap()!=null)
            this.clientImage.setImageBitmap(client.getImageBitmap());
        this.name.setText(client.getFullName());
        if (client.getPhone()!=null)
            this.phone.setText(client.getPhone());
        else
            this.phone.setText(R.string.phone_number);
        this.solde.setText(show2DecPlaces(client.getSolde()));
    }
    private String show2DecPlaces(double value){
        // Formatting follows the default locale, so 3.5 shows as 3.50 or 3,50 depending on the
        // device.
        return String.format("%.2f", value);
    }

    public void save(View view) {
        // Checks run in order: a target must be chosen before the amount is looked at, and only
        // the first failing check shows its message.
        if (selectedClient==null&&sale==null){
            Toast.makeText(this, getString(R.string.select_sale_or_client), Toast.LENGTH_SHORT).show();
        }else if (amount.getText().toString().isEmpty()){
            Toast.makeText(this, getString(R.string.add_amount), Toast.LENGTH_SHORT).show();
        }else {
            // Text Double.valueOf cannot read, such as a lone point, is refused like empty text.
            double amountM;
            try {
                amountM = Double.valueOf(amount.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(this, getString(R.string.add_amount), Toast.LENGTH_SHORT).show();
                return;
            }
            String desc = description.getText().toString();
            // The sale path passes the sale's client and id; the client path passes -1 as saleId,
            // which validate reads as no sale link.
            if (selectedClient==null)
                validate(sale.getClientId(), sale.getNameClient(), sale.getId(), amountM, desc);
            else
                validate(selectedClient.getId(), selectedClient.getFullName(), -1, amountM, desc);
        }
    }

    public void validate(long idClient, String clientName, long saleId, double amountM, String desc) {
        SharedPreference preference = new SharedPreference(this);
        AdjustmentViewModel adjustmentViewModel = ViewModelProviders.of(this).get(AdjustmentViewModel.class);

        // The stored counter is used as this adjustment's id and is only advanced after the writes
        // below, so the sale link record gets the same id as the adjustment.
        long idAdjustment = preference.getLastAdjustment();
        Adjustment adjustment = new Adjustment(idAdjustment, idClient, clientName, amountM, 1, new Date(), desc);
        adjustment.setModePayment(spinner.getSelectedItemPosition());
        adjustmentViewModel.add(adjustment);

        // saleId is -1 only on the client path, so here sale is the selection save used and is
        // non-null.
        if (saleId!=-1){
            SaleAdjustmentViewModel saleAdjustmentViewModel = ViewModelProviders.of(this).get(SaleAdjustmentViewModel.class);
            SaleAdjustement sa = new SaleAdjustement(idAdjustment,saleId);
            saleAdjustmentViewModel.add(sa);
            // The sale's paid amount rises by this payment.
            ViewModelProviders.of(this).get(SaleViewModel.class).update(new Sale(sale.getId(), sale.getVendorId(), sale.getClientId(),
                    sale.getNameClient(), sale.getSum(), sale.getPayed()+amountM, sale.getTime(), sale.getDescription()));
        }

        // Advancing the counter makes the next saved adjustment take the following id, e.g. after
        // saving id 7 the next one is 8.
        preference.setLastAdjustment(idAdjustment+1);

        // The empty intent only carries RESULT_OK so the calling screen knows an adjustment was
        // saved.
        setResult(RESULT_OK, new Intent());
        finish();
    }

}
