/*
 * Lists order lines in a RecyclerView. Each row shows the product name, the quantity as a whole
 * number, and the price with two decimals and the currency suffix from the constructor.
 * setOrderLines swaps in the caller's list and redraws. A tap reports the row's position, not the
 * OrderLine, to the listener.
 */
package com.example.sale.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.R;
import com.example.sale.models.OrderLine;

import java.util.ArrayList;
import java.util.List;

public class OrderProductsAdapter extends RecyclerView.Adapter<OrderProductsAdapter.OrderLineView> {
    /**
     * Starts empty, so no rows appear before setOrderLines.
     */
    private List<OrderLine> orderLines = new ArrayList<>();
    private OnItemClickListener listener;
    private String devise;

    public OrderProductsAdapter(String devise) {
        this.devise = devise;
    }

    @NonNull
    @Override
    public OrderLineView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderLineView(LayoutInflater.from(parent.getContext()).inflate(R.layout.produit_vendu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderLineView holder, int position) {

        OrderLine model = orderLines.get(position);
        holder.product.setText(model.getProductName());
        // intValue cuts toward zero, so 2.9 shows "2" and -1.5 shows "-1". Values past the int
        // range clamp to its limits.
        holder.productQuantity.setText(String.valueOf(Double.valueOf(model.getQuantity()).intValue()));
        // For example, 7 with devise "EUR" reads "7.00 EUR".
        holder.productPrice.setText(show2DecPlaces(model.getPrice()));
    }

    @Override
    public int getItemCount() {
        return orderLines.size();
    }

    /**
     * Keeps the caller's list reference and redraws all rows.
     */
    public void setOrderLines(List<OrderLine> models) {
        this.orderLines = models;
        notifyDataSetChanged();
    }

    private String show2DecPlaces(double value) {
        return (String.format("%.2f", value )+ " " + devise);
    }

    class OrderLineView extends RecyclerView.ViewHolder{

        TextView product, productQuantity, productPrice;

        OrderLineView(@NonNull View itemView) {
            super(itemView);
            product = itemView.findViewById(R.id.product);
            productQuantity = itemView.findViewById(R.id.productQuantity);
            productPrice = itemView.findViewById(R.id.productPrice);

            itemView.setOnClickListener(v->{
                int position = getAdapterPosition();
                if(listener != null && position != RecyclerView.NO_POSITION){
                    // Only the position is passed, so the receiver must look up the line itself.
                    // Taps at NO_POSITION or before a listener is set are dropped.
                    listener.onItemClickListener(position);
                }
            });

        }
    }
    public interface OnItemClickListener{
        void onItemClickListener(int pos);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
