/*
 * Shows the lines of one sale in a RecyclerView, one row per SaleLine, with the product name, the
 * line amount, the quantity with its unit price, and a discount label that appears only when the
 * discount is above zero. setProducts swaps in the caller's list, redraws every row and writes the
 * discounted total into a TextView the caller passes in. A row click reports its position to the
 * registered listener and records it in selectedLigne, which onBindViewHolder reads to grey the
 * matching row the next time it is bound. Every amount has two decimals followed by the currency
 * string given to the constructor.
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

public class SaleLinesAdapter extends RecyclerView.Adapter<SaleLinesAdapter.ClientView> {
    /**
     * Starts empty, so getItemCount returns 0 before setProducts is called; after that it holds
     * the caller's list itself.
     */
    private List<SaleLine> products = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Position of the last clicked row, or -1 for none. It is public so callers can read or reset
     * it. Only onBindViewHolder reads it, so a change shows up when that row is rebound.
     */
    public int selectedLigne = -1;
    private String devise;
    public SaleLinesAdapter(String devise) {
        this.devise = devise;
    }

    @NonNull
    @Override
    public ClientView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClientView(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_sale_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ClientView holder, int position) {
        // Only one position can match, so at most one row is grey. Every other row is set back to
        // transparent because holders are recycled and could still carry an old highlight.
        if (selectedLigne == position) {
            holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.greyClair));
        } else {
            holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.transaprent));
        }
        SaleLine saleLine = products.get(position);
        if(saleLine.getDiscountValue() > 0) {
            // Any type other than "NORMAL" is shown as a percentage: the value, the currency
            // string, then " %".
            if(saleLine.getDiscountType().equals("NORMAL")) {
                String text = "-" + show2DecPlaces(saleLine.getDiscountValue());
                holder.discount.setText(text);
                holder.discount.setVisibility(View.VISIBLE);
            }else {
                String text = "-" + show2DecPlaces(saleLine.getDiscountValue()) + " %";
                holder.discount.setText(text);
                holder.discount.setVisibility(View.VISIBLE);
            }

        }else {
            // GONE also frees the label's space, so a recycled row does not keep a previous line's
            // discount.
            holder.discount.setVisibility(View.GONE);
        }
        holder.name.setText(saleLine.getProductName());
        // The row amount is price times quantity before any discount; for example, price 2.5 and
        // quantity 4 show "10.00" plus the currency string.
        String productPrice = show2DecPlaces(products.get(position).getPrice() * products.get(position).getQuantity());
        holder.productPrice.setText(productPrice);
        // The quantity is concatenated as getQuantity returns it, without the two-decimal
        // formatting.
        String infos = products.get(position).getQuantity() + " units at " + show2DecPlaces(products.get(position).getPrice()) + "/unity";
        holder.quantity.setText(infos);
    }

    /**
     * The list must be replaced before getSum runs so the total is computed over the new lines.
     */
    public void setProducts(List<SaleLine> products, TextView textSum) {
        this.products = products;
        notifyDataSetChanged();
        getSum(textSum);
    }

    /**
     * String.format uses the default locale, so the decimal separator follows the device; for
     * example, 3.456 becomes "3.46" followed by the currency string.
     */
    private String show2DecPlaces(double prix) {
        return String.format("%.2f", prix) + devise;
    }

    /**
     * A PERCENTAGE discount lowers the unit price by that share of it, and any other type
     * subtracts the value per unit; the result is then multiplied by the quantity. Example: price
     * 20 and quantity 3 with PERCENTAGE 10 give (20 - 2) * 3 = 54, and a fixed discount of 5 gives
     * (20 - 5) * 3 = 45.
     */
    private void getSum(TextView textView) {
        double sum = 0;
        for(int i=0; i<products.size(); i++) {
            SaleLine product = products.get(i);
            double salePrice = product.getPrice();
            if(product.getDiscountValue() > 0) {
                if(product.getDiscountType().equals("PERCENTAGE")) {
                    salePrice -= product.getPrice() * product.getDiscountValue() / 100;
                }else {
                    salePrice -= product.getDiscountValue();
                }
            }
            sum += salePrice * product.getQuantity();
        }
        // The total is written once, after the last line has been added; no lines give 0.
        textView.setText("Total : " + show2DecPlaces(sum));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }
    class ClientView extends RecyclerView.ViewHolder {
        TextView name, productPrice, quantity, discount;
        ClientView(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.productName);
            productPrice = itemView.findViewById(R.id.productPrice);
            quantity = itemView.findViewById(R.id.productQuantity);
            discount = itemView.findViewById(R.id.discount);
            itemView.setOnClickListener( view -> {
                // getAdapterPosition gives NO_POSITION while the item is being removed or before
                // layout, so such clicks are dropped.
                int position = getAdapterPosition();
                if(listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClickListener(position);
                    // This is set after the listener returns, so during the callback selectedLigne
                    // still holds the previous row.
                    selectedLigne = position;
                }
            });
        }
    }
    public interface OnItemClickListener {
        public void onItemClickListener(int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
