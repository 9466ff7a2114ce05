/*
 * Shows the ticket's total and client, prefills the paid amount with the total, and fills the
 * payment-mode spinner from preferences. pay() then writes a SaleErp, every ticket line tagged
 * with the new sale id, and an AdjustmentERP for the amount, all through their view models. It
 * then advances the two id counters in SharedPreference, prints and closes. The total is computed
 * once in onCreate and kept in a field, so the stored and printed sale carry the figure the screen
 * showed.
 */
package com.example.sale.ERP.components.Payment;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.example.sale.ERP.models.AdjustmentERP;
import com.example.sale.ERP.models.SaleErp;
import com.example.sale.ERP.models.SaleLineErp;
import com.example.sale.ERP.models.TicketErp;
import com.example.sale.ERP.viewModels.AdjustmentErpVM;
import com.example.sale.ERP.viewModels.SaleErpVM;
import com.example.sale.ERP.viewModels.SaleLineErpVM;
import com.example.sale.R;
import com.example.sale.helpers.PrintVoucher;
import com.example.sale.helpers.SharedPreference;

import java.util.Date;
import java.util.List;

/**
 * Pays the ticket passed under "ticket": stores the sale, its lines and the payment for the export
 * to the server, prints the ticket, and returns RESULT_OK with no extras.
 */
public class PaymentActivity extends AppCompatActivity {
    private TicketErp ticket;
    private double total;
    private EditText amountPaid;
    private Spinner modesSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_erp);
        SharedPreference sp = new SharedPreference(this);
        ticket = (TicketErp) getIntent().getSerializableExtra("ticket");
        total = total(ticket.getSaleLines());
        ((TextView) findViewById(R.id.totalPayment)).setText("Total : " + String.format("%.2f", total) + " " + sp.getSelectedDevise());
        ((TextView) findViewById(R.id.clientPayment)).setText(ticket.getClient() == null ? "Client" : ticket.getClient().getName());
        amountPaid = findViewById(R.id.amountPaid);
        // Prefilled with the total rounded to two decimals: 10.456 gives Math.round(1045.6) =
        // 1046, shown as 10.46.
        amountPaid.setText(String.valueOf(Math.round(total * 100) / 100.0));
        modesSpinner = findViewById(R.id.modesSpinner);
        // Each part of the stored modes string becomes one spinner entry. pay() keeps only the
        // selected position, so the order of this string decides which mode each stored index
        // refers to.
        modesSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, sp.getModesPayments().split("/!%/")));
    }

    /**
     * Same rule as the sale screen's total: a PERCENTAGE discount takes a percent of the unit
     * price, any other type a fixed amount per unit.
     */
    private double total(List<SaleLineErp> lines) {
        double tot = 0.0;
        for (SaleLineErp line : lines) {
            double unit = line.getPrice();
            if (line.getDiscountValue() > 0.0)
                unit -= line.getDiscountType().equals("PERCENTAGE") ? line.getDiscountValue() * line.getPrice() / 100 : line.getDiscountValue();
            tot += unit * line.getQuantity();
        }
        return tot;
    }

    /**
     * The sale and the payment take their ids from the lastSale and lastAdjustment counters. An
     * empty amount counts as 0.
     */
    public void pay(View view) {
        SharedPreference sp = new SharedPreference(this);
        String amount = amountPaid.getText().toString();
        // Text that is not a number makes parseDouble throw NumberFormatException.
        double payed = amount.isEmpty() ? 0 : Double.parseDouble(amount);
        long saleId = sp.getLastSale();
        String clientId = ticket.getClient() == null ? "0" : ticket.getClient().getId();
        String clientName = ticket.getClient() == null ? "Client" : ticket.getClient().getName();
        Date now = new Date();

        ViewModelProviders.of(this).get(SaleErpVM.class).add(new SaleErp(saleId, sp.getUserErp(), clientId, clientName, total, payed, now, false));
        SaleLineErpVM saleLineErpVM = ViewModelProviders.of(this).get(SaleLineErpVM.class);
        for (SaleLineErp line : ticket.getSaleLines()) {
            // Each line gets the sale id before it is added, which is what ties the stored lines
            // to the sale row.
            line.setSaleId(saleId);
            saleLineErpVM.add(line);
        }
        // The adjustment is written even when the amount is 0, and it carries the sale id so the
        // payment points to its sale.
        AdjustmentERP adjustment = new AdjustmentERP(sp.getLastAdjustment(), clientId, sp.getUserErp(), saleId, payed, now, false);
        adjustment.setModePayment(modesSpinner.getSelectedItemPosition());
        ViewModelProviders.of(this).get(AdjustmentErpVM.class).add(adjustment);
        // The next pay() reads these incremented values as its ids, so each sale and payment gets
        // a new one.
        sp.setLastSale(saleId + 1);
        sp.setLastAdjustment(adjustment.getId() + 1);

        // imprimerBon2 receives the sale id as a string, along with the total computed in onCreate
        // and the ticket lines now tagged with that id.
        new PrintVoucher(this).imprimerBon2(clientName, sp.getNameEnterprise(), String.valueOf(saleId), total, ticket.getSaleLines());
        setResult(RESULT_OK);
        finish();
    }

    public void back(View view) {
        onBackPressed();
    }
}
