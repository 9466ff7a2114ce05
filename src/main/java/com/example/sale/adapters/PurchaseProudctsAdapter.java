/*
 * Lists the lines of a purchase in a RecyclerView, one row per PurchaseLine with product name,
 * whole-number quantity and price followed by the currency text. setPurchases swaps the whole list
 * and redraws every row. A row click reports only its position, so the caller maps it back to a
 * line in the list it set.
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
import com.example.sale.models.PurchaseLine;

import java.util.ArrayList;
import java.util.List;

public class PurchaseProudctsAdapter extends RecyclerView.Adapter<PurchaseProudctsAdapter.SaleView>{

    private OnItemClickListener listener;
    /**
     * Empty until setPurchases is called, so the list first shows no rows.
     */
    private List<PurchaseLine> purchaseLines = new ArrayList<>();
    /**
     * Currency text put after a space behind each price.
     */
    private String devise;

    public PurchaseProudctsAdapter(String devise) {
        this.devise = devise;
    }

    @Override
    public PurchaseProudctsAdapter.SaleView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the produit_vendu row layout, whose product, productQuantity and productPrice views
        // are looked up in SaleView.
        return new PurchaseProudctsAdapter.SaleView(LayoutInflater.from(parent.getContext()).inflate(R.layout.produit_vendu,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull PurchaseProudctsAdapter.SaleView holder, int position) {
        PurchaseLine purchaseLine = purchaseLines.get(position);
        holder.product.setText(purchaseLine.getProductName());
        // Converting to a Double and calling intValue drops the fraction toward zero, so a
        // quantity of 2.9 shows as "2" and -1.5 as "-1".
        holder.productQuantity.setText(String.valueOf(Double.valueOf(purchaseLine.getQuantity()).intValue()));
        holder.productPrice.setText(show2DecPlaces(purchaseLine.getPrice()));

    }

    @SuppressLint("NotifyDataSetChanged")
    public void setPurchases(List<PurchaseLine> purchaseLines){
        this.purchaseLines=purchaseLines;
        notifyDataSetChanged();
    }

    // formats a number with 2 decimal digits followed by the currency
    private String show2DecPlaces(double number){
        // With devise "USD", a price of 7 gives "7.00 USD"; the decimal separator follows the
        // device locale.
        return String.format("%.2f",number)+" "+ devise;
    }

    @Override
    public int getItemCount() {
        return purchaseLines.size();
    }

    class SaleView extends RecyclerView.ViewHolder{
        TextView product,productQuantity,productPrice;

        SaleView(@NonNull View itemView) {
            super(itemView);
            product=itemView.findViewById(R.id.product);
            productQuantity=itemView.findViewById(R.id.productQuantity);
            productPrice=itemView.findViewById(R.id.productPrice);
            itemView.setOnClickListener(v->{
                int position = getAdapterPosition();
                if(listener!=null && position != RecyclerView.NO_POSITION){
                    // The position is checked against NO_POSITION so a click during removal or a
                    // pending update is dropped.
                    listener.onItemClickListener(position);
                }
            });
        }
    }

    public interface OnItemClickListener{
        void onItemClickListener(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }
}
