/*
 * onCreate totals the ticket lines into sum, shows it with the client name and loads the payment
 * modes. save then stores a Sale with the next sale id, attaches every ticket line to it, and
 * records a payment only when something was paid. Ids come from the lastSale and lastAdjustment
 * counters in SharedPreference, which save advances so the next payment gets new ones. The voucher
 * printed at the end uses the same sum that was stored.
 */
package com.example.sale.components.Payment;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.example.sale.R;
import com.example.sale.helpers.PrintVoucher;
import com.example.sale.helpers.SharedPreference;
import com.example.sale.models.Adjustment;
import com.example.sale.models.Sale;
import com.example.sale.models.SaleAdjustement;
import com.example.sale.models.SaleLine;
import com.example.sale.models.Ticket;
import com.example.sale.viewModels.AdjustmentViewModel;
import com.example.sale.viewModels.SaleAdjustmentViewModel;
import com.example.sale.viewModels.SaleLineViewModel;
import com.example.sale.viewModels.SaleViewModel;

import java.util.Date;

/**
 * Pays the ticket passed as "ticket": stores the sale, its lines and the payment, prints the
 * voucher and returns RESULT_OK without extras.
 */
public class PaymentActivity extends AppCompatActivity {
    private Ticket ticket;
    /**
     * Starts at 0 and is filled once by the loop in onCreate. save relies on it already holding
     * the ticket total.
     */
    private double sum;
    private EditText amount;
    private Spinner spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ticket = (Ticket) getIntent().getSerializableExtra("ticket");
        amount = findViewById(R.id.amount);
        // Without a client the label keeps the text from the layout.
        if (ticket.getClient() != null) {
            ((TextView) findViewById(R.id.clientPayment)).setText(ticket.getClient().getFullName());
        }
        // Same total as the sale screen: each line's price less its discount, times its quantity.
        for (SaleLine line : ticket.getSaleLines()) {
            double salePrice = line.getPrice();
            if (line.getDiscountValue() > 0) {
                if (line.getDiscountType().equals("PERCENTAGE")) {
                    // Example: price 20, discount 10 PERCENTAGE, quantity 3 gives 20 - 20*10/100 =
                    // 18 per unit, so the line adds 54.
                    salePrice -= line.getPrice() * line.getDiscountValue() / 100;
                } else {
                    salePrice -= line.getDiscountValue();
                }
            }
            sum += salePrice * line.getQuantity();
        }
        String total = "Total : " + String.format("%.2f", sum) + " " + new SharedPreference(this).getSelectedDevise();
        ((TextView) findViewById(R.id.totalPayment)).setText(total);
        spinner = findViewById(R.id.modesSpinner);
        // The stored modes string is split into spinner entries, and the index picked here is what
        // save stores as the mode.
        String[] modes = new SharedPreference(this).getModesPayments().split("/!%/");
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, modes));
        spinner.setSelection(0);
    }

    public void back(View view) {
        onBackPressed();
    }

    public void save(View view) {
        double payed = 0;
        // An empty amount counts as nothing paid.
        if (!amount.getText().toString().isEmpty()) {
            // Double.valueOf throws NumberFormatException on text that is not a number.
            payed = Double.valueOf(amount.getText().toString());
        }
        SharedPreference preference = new SharedPreference(this);
        // Without a client the sale gets client id 0 and the placeholder name the screens show.
        long clientId = ticket.getClient() == null ? 0 : ticket.getClient().getId();
        String clientName = ticket.getClient() == null ? "Client" : ticket.getClient().getFullName();
        long idSale = preference.getLastSale();
        ViewModelProviders.of(this).get(SaleViewModel.class)
                .add(new Sale(idSale, preference.getUser(), clientId, clientName, sum, payed, new Date(), ""));
        SaleLineViewModel saleLineViewModel = ViewModelProviders.of(this).get(SaleLineViewModel.class);
        for (SaleLine line : ticket.getSaleLines()) {
            // Setting the sale id on each line before adding it links the lines to the sale row
            // just created.
            line.setSaleId(idSale);
            saleLineViewModel.add(line);
        }
        // A zero or negative amount creates no adjustment and no link, and the adjustment counter
        // does not move.
        if (payed > 0) {
            long idAdjustment = preference.getLastAdjustment();
            Adjustment adjustment = new Adjustment(idAdjustment, clientId, clientName, payed, 1, new Date(), "");
            // The mode is stored as the spinner index, as AddAdjustmentActivity does.
            adjustment.setModePayment(spinner.getSelectedItemPosition());
            ViewModelProviders.of(this).get(AdjustmentViewModel.class).add(adjustment);
            // SaleAdjustement pairs the new adjustment id with the sale id, linking the payment to
            // this sale.
            ViewModelProviders.of(this).get(SaleAdjustmentViewModel.class).add(new SaleAdjustement(idAdjustment, idSale));
            preference.setLastAdjustment(idAdjustment + 1);
        }
        // The sale counter advances on every save, paid or not.
        preference.setLastSale(idSale + 1);
        new PrintVoucher(this).imprimerBon(clientName, preference.getNameEnterprise(), String.valueOf(idSale), sum, ticket.getSaleLines());
        setResult(RESULT_OK);
        finish();
    }
}
