/*
 * Lists the lines of a return voucher in a RecyclerView, one row per ReturnVoucherLine with
 * product name, whole-number quantity and price followed by the currency text. setPurchases,
 * despite its name, takes return voucher lines, swaps the whole list and redraws every row. A row
 * click reports only its position, which the caller maps back into the list it set.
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
import com.example.sale.models.ReturnVoucherLine;

import java.util.ArrayList;
import java.util.List;

public class ReturnProudctsAdapter extends RecyclerView.Adapter<ReturnProudctsAdapter.SaleView>{
    private OnItemClickListener listener;
    /**
     * Empty until setPurchases is called, so the list first shows no rows.
     */
    private List<ReturnVoucherLine> returnVoucherLines= new ArrayList<>();
    private String devise;

    public ReturnProudctsAdapter(String devise) {
        this.devise = devise;
    }

    @NonNull
    @Override
    public SaleView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Shares the produit_vendu row layout and view ids with the purchase line list.
        return new ReturnProudctsAdapter.SaleView(LayoutInflater.from(parent.getContext()).inflate(R.layout.produit_vendu,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull SaleView holder, int position) {
        ReturnVoucherLine returnVoucherLine = returnVoucherLines.get(position);
        holder.product.setText(returnVoucherLine.getProductName());
        // intValue drops the fraction toward zero, so a returned quantity of 1.5 shows as "1".
        holder.productQuantity.setText(String.valueOf(Double.valueOf(returnVoucherLine.getQuantity()).intValue()));
        holder.productPrice.setText(show2DecPlaces(returnVoucherLine.getPrice()));

    }

    @SuppressLint("NotifyDataSetChanged")
    public void setPurchases(List<ReturnVoucherLine> returnVoucherLines){
        this.returnVoucherLines=returnVoucherLines;
        notifyDataSetChanged();
    }
    // formats a number with 2 decimal digits followed by the currency
    private String show2DecPlaces(double number){
        // No space is put between the number and devise, so 7 with devise "USD" gives "7.00USD".
        return String.format("%.2f",number)+devise;
    }

    @Override
    public int getItemCount() {
        return returnVoucherLines.size();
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
                // Clicks are dropped while the row has no valid adapter position.
                if(listener!=null && position != RecyclerView.NO_POSITION){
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
