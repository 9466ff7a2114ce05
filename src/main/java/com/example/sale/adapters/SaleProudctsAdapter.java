/*
 * Lists sold products in a RecyclerView. Each row shows the product name, the quantity cut to a
 * whole number, and the unit price with two decimals followed by the constructor's currency
 * string. setSales swaps in the caller's list and redraws all rows. A row click reports only the
 * position, and it goes to a listener typed with SalesAdapter's interface, so that listener must
 * also implement onPrintClickListener, which this adapter never calls.
 */
package com.example.sale.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.R;
import com.example.sale.models.SaleLine;

import java.util.ArrayList;
import java.util.List;

public class SaleProudctsAdapter extends RecyclerView.Adapter<SaleProudctsAdapter.SaleView> {
    /**
     * Empty until setSales, so the list starts with no rows.
     */
    private List<SaleLine> sales = new ArrayList<>();
    private SalesAdapter.OnItemClickListener listener;
    private String devise;
    public SaleProudctsAdapter(String devise) {
        this.devise = devise;
    }

    @NonNull
    @Override
    public SaleView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SaleView(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.produit_vendu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SaleView holder, int position) {
        SaleLine currentSaleLine = sales.get(position);
        holder.product.setText(currentSaleLine.getProductName());
        // The quantity is boxed as a Double and then truncated toward zero, so 2.7 shows "2".
        holder.productQuantity.setText(String.valueOf(
                Double.valueOf(currentSaleLine.getQuantity()).intValue()));
        // This is the unit price only; unlike SaleLinesAdapter, it is not multiplied by the
        // quantity.
        holder.productPrice.setText(show2DecPlaces(currentSaleLine.getPrice()));
    }

    public void setSales(List<SaleLine> sales) {
        this.sales = sales;
        notifyDataSetChanged();
    }

    private String show2DecPlaces(double prix) {
        return String.format("%.2f", prix) + devise;
    }

    @Override
    public int getItemCount() {
        return sales.size();
    }

    class SaleView extends RecyclerView.ViewHolder {
        TextView product, productPrice, productQuantity;
        SaleView(@NonNull View itemView) {
            super(itemView);
            product = itemView.findViewById(R.id.product);
            productQuantity = itemView.findViewById(R.id.productQuantity);
            productPrice = itemView.findViewById(R.id.productPrice);
            itemView.setOnClickListener(view -> {
                // Clicks on a row with no adapter position, or made while no listener is set, are
                // ignored.
                int position = getAdapterPosition();
                if(listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClickListener(position);
                }
            });
        }
    }
    public interface OnItemClickListener {
        public void onItemClickListener(int position);
    }
    public void setOnItemClickListener(SalesAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
