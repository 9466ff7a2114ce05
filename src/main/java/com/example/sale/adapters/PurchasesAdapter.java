/*
 * Lists purchases in a RecyclerView, one row per Purchase with provider name, time, total, amount
 * paid and amount still due, each amount followed by the currency text. setPurchases swaps the
 * whole list and redraws every row. Clicks report the row position through a listener typed as
 * SaleProudctsAdapter.OnItemClickListener, which both the field and the setter use.
 */
package com.example.sale.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.R;
import com.example.sale.helpers.Constants;
import com.example.sale.models.Purchase;

import java.util.ArrayList;
import java.util.List;

public class PurchasesAdapter extends RecyclerView.Adapter<PurchasesAdapter.PurchaseView>{

    private List<Purchase> purchases =new ArrayList<>();
    /**
     * Declared with the listener type of SaleProudctsAdapter, so setOnItemClickListener only
     * accepts that type; the callback receives the row position.
     */
    private SaleProudctsAdapter.OnItemClickListener listener;
    private String devise ;

    public PurchasesAdapter(String devise) {
        this.devise = devise;
    }

    @NonNull
    @Override
    public PurchasesAdapter.PurchaseView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the sale_item layout; the provider name goes into its clientBon view.
        return new PurchasesAdapter.PurchaseView(LayoutInflater.from(parent.getContext()).inflate(R.layout.sale_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull PurchasesAdapter.PurchaseView holder, int position) {
        Purchase purchase = purchases.get(position);
        holder.providerBon.setText(purchase.getProviderName());
        // Formatted with the shared Constants.simpleDateFormat pattern.
        holder.date_bon.setText(Constants.simpleDateFormat.format(purchase.getTime()));
        holder.total_bon.setText(show2DecPlaces(purchase.getSum()));
        holder.paied.setText(show2DecPlaces(purchase.getPayed()));
        // The amount due is sum minus paid, so a total of 100 with 40 paid shows "60.00" plus the
        // currency, and overpayment gives a negative amount.
        holder.notPaied.setText(show2DecPlaces(purchase.getSum()-purchase.getPayed()));

    }

    @SuppressLint("NotifyDataSetChanged")
    public void setPurchases(List<Purchase> purchases){
        this.purchases=purchases;
        notifyDataSetChanged();
    }

    // formats a number with 2 decimal digits followed by the currency
    private String show2DecPlaces(double number){
        // Example with devise "USD": 60 gives "60.00 USD", with the locale's decimal separator.
        return String.format("%.2f",number)+" "+ devise;
    }

    @Override
    public int getItemCount() {
        return purchases.size();
    }

    class PurchaseView extends RecyclerView.ViewHolder{
        TextView providerBon,date_bon,total_bon,paied,notPaied;
        PurchaseView(@NonNull View itemView) {
            super(itemView);
            providerBon=itemView.findViewById(R.id.clientBon);
            date_bon=itemView.findViewById(R.id.date_bon);
            total_bon=itemView.findViewById(R.id.total_bon);
            paied=itemView.findViewById(R.id.paied);
            notPaied=itemView.findViewById(R.id.notPaied);
            itemView.setOnClickListener(v -> {
                int position=getAdapterPosition();
                if(listener!=null && position!=RecyclerView.NO_POSITION){
                    listener.onItemClickListener(position);
                }
            });
        }
    }
    /**
     * Row clicks go to the SaleProudctsAdapter listener held in the field, not to this interface.
     */
    public interface OnItemClickListener{
        void onItemClickListener(int position);
    }

    public void setOnItemClickListener(SaleProudctsAdapter.OnItemClickListener listener){
        this.listener=listener;
    }
}
