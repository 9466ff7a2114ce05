/*
 * Lists the lines of a sale in a RecyclerView and writes the sale total into a TextView the caller
 * passes in. setProducts stores the lines, redraws, then recomputes the total through getSum, so
 * the total changes only when setProducts is called again. Each row shows the product name, the
 * line amount as quantity times unit price, the quantity with the unit price, and a discount tag
 * when there is one. A tap reports the row position to the listener and records it in
 * selectedLigne, which onBindViewHolder uses to shade that row.
 */
package com.example.sale.ERP.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.ERP.models.SaleLineErp;
import com.example.sale.R;

import java.util.ArrayList;
import java.util.List;

public class SaleLinesErpAdapter extends RecyclerView.Adapter<SaleLinesErpAdapter.ClientView>{
    private List<SaleLineErp> products = new ArrayList<>();
    private SaleLinesErpAdapter.OnItemClickListener listener;
    /**
     * -1 means no row is selected; the field is public so callers can read or reset it, and only
     * rows bound after a change pick up the new shade.
     */
    public  int selectedLigne = -1;
    private String devise;

    public SaleLinesErpAdapter(String devise) {
        this.devise = devise;
    }

    @NonNull
    @Override
    public ClientView onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        return new SaleLinesErpAdapter.ClientView(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.product_sale_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SaleLinesErpAdapter.ClientView holder, int position) {
        if (selectedLigne == position){
            holder.itemView.
                    setBackgroundColor(
                            holder.itemView.getResources().getColor(R.color.greyClair));
        } else {
            holder.itemView.
                    setBackgroundColor(
                            holder.itemView.getResources().getColor(R.color.transaprent));
        }
        SaleLineErp product = products.get(position);
        if( product.getDiscountValue() > 0.0){
            // A type of "NORMAL" shows the discount as an amount in the currency; any other type
            // shows it as a percentage, so a value of 10 shows "-10.00 %".
            if ( product.getDiscountType().equals("NORMAL")){
                holder.discount.setText("-"+show2DecPlaces(product.getDiscountValue()) +  " "+ devise);
                holder.discount.setVisibility(View.VISIBLE);
            } else {
                holder.discount.setText("-"+show2DecPlaces(product.getDiscountValue()) +  " %");
                holder.discount.setVisibility(View.VISIBLE);
            }
        } else {
            holder.discount.setVisibility(View.GONE);
        }
        holder.name.setText(product.getProductName());
        // The row amount leaves out the discount: a price of 2.50 with quantity 4 shows "10.00"
        // followed by the currency.
        String price = show2DecPlaces(products.get(position).getPrice()*products.get(position).getQuantity())+" "+ devise;
        holder.productPrice.setText(price);
        String qtePri = products.get(position).getQuantity()+" units at "+show2DecPlaces(products.get(position).getPrice())+ " "+devise+"/unity";
        holder.quantity.setText(qtePri);
    }

    public void setProducts(List<SaleLineErp> products, TextView view) {
        this.products = products;
        notifyDataSetChanged();
        getSum(view);
    }

    private String show2DecPlaces(double number){
        return String.format("%.2f", number);
    }

    // Sums the discounted line totals and shows the result in the given view
    private void getSum(TextView view){
        double tot  = 0.0;
        for (int i=0; i<products.size(); i++){
            SaleLineErp elt = products.get(i);
            double totUnity ;
            if( elt.getDiscountValue() > 0.0){
                // Only "PERCENTAGE" is taken as a percent of the unit price; any other type is
                // subtracted as a fixed amount per unit. Example: price 20, 10 percent, quantity 3
                // gives (20 - 2) * 3 = 54.
                if ( elt.getDiscountType().equals("PERCENTAGE")){
                    totUnity  = elt.getPrice()-(elt.getDiscountValue() * elt.getPrice())/100;
                    totUnity = totUnity * elt.getQuantity();
                } else {
                    totUnity  = elt.getPrice()- elt.getDiscountValue();
                    totUnity = totUnity * elt.getQuantity();
                }
            } else {
                totUnity = elt.getPrice() * elt.getQuantity();
            }
            tot = tot + totUnity;
        }
        // The text is written once, after the last line; an empty list gives 0.
        String text = "Total : " + show2DecPlaces(tot)+" "+devise;
        view.setText(text);

    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    class ClientView extends RecyclerView.ViewHolder{
        TextView name;
        TextView productPrice;
        TextView quantity;
        TextView discount;
        public ClientView(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.productName);
            productPrice = itemView.findViewById(R.id.productPrice);
            quantity = itemView.findViewById(R.id.productQuantity);
            discount = itemView.findViewById(R.id.discount);
            itemView.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onItemClickListener(pos);
                    // The selection is stored after the listener runs, so inside the listener
                    // selectedLigne still holds the previous row.
                    selectedLigne = pos;
                }
            });
        }

    }


    public interface OnItemClickListener{
        void onItemClickListener(int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
