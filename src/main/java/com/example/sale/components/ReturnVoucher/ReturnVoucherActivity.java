/*
 * Shows one saved return voucher passed in the "voucher" extra: its number, client, date, total,
 * amount paid and amount still owed. Its lines are fetched by voucher id and observed, so the list
 * fills in once they arrive. If the extra holds no voucher, none of the fields or the list are
 * filled.
 */
package com.example.sale.components.ReturnVoucher;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.R;
import com.example.sale.adapters.ReturnProudctsAdapter;
import com.example.sale.helpers.Constants;
import com.example.sale.helpers.SharedPreference;
import com.example.sale.models.ReturnVoucher;
import com.example.sale.viewModels.ReturnVoucherLineVM;

public class ReturnVoucherActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_voucher);
        Bundle extras = getIntent().getExtras();
        assert extras != null;
        // The extra is the serializable voucher that ReturnsActivity puts under this key.
        ReturnVoucher returnVoucher =(ReturnVoucher) extras.get("voucher");
        TextView title = findViewById(R.id.titleToolbar);
        if (returnVoucher != null) {
            title.setText(getString(R.string.bon_num)+returnVoucher.getId());
            TextView client = findViewById(R.id.clientBon);
            TextView date = findViewById(R.id.dateBon);
           TextView total =  findViewById(R.id.totalBon);
            TextView payed =   findViewById(R.id.paied);
            TextView notPaied =   findViewById(R.id.notPaied);
            client.setText(returnVoucher.getClientName());
            date.setText(Constants.simpleDateFormat.format(returnVoucher.getTime()));
            total.setText(show2DecPlaces(returnVoucher.getSum()));
            payed.setText(show2DecPlaces(returnVoucher.getPayed()));
            // The amount owed is total minus paid; a total of 50 with 20 paid shows 30.00, and
            // paying more than the total gives a negative figure.
            notPaied.setText(show2DecPlaces(returnVoucher.getSum()-returnVoucher.getPayed()));
            RecyclerView recyclerView = findViewById(R.id.productsPurchaseRec);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            ReturnProudctsAdapter proudctsAdapter = new ReturnProudctsAdapter(new SharedPreference(this).getSelectedDevise());
            recyclerView.setAdapter(proudctsAdapter);
            ReturnVoucherLineVM returnVoucherLineVM = ViewModelProviders.of(this).get(ReturnVoucherLineVM.class);
            // The lines are observed with this activity as lifecycle owner, and each emission is
            // passed to setPurchases.
            returnVoucherLineVM.getAll(returnVoucher.getId()).observe(this, proudctsAdapter::setPurchases);
        }
    }
    /**
     * Same formatting as the add screen, but without the "Sum :" prefix.
     */
    private String show2DecPlaces(double d){return String.format("%.2f", d)+" "+ new SharedPreference(this).getSelectedDevise();}

    public void back(View view) {
        onBackPressed();
    }
}
