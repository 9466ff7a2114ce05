/*
 * Feeds a RecyclerView of products to choose from: each row shows the name, the price with two
 * decimals followed by the currency string given to the constructor, and the product's picture.
 * setProducts swaps in a new list and redraws every row. A tap on a row hands that row's
 * ProductErp to the listener set with setOnItemClickListener.
 */
package com.example.sale.ERP.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.ERP.models.ProductErp;
import com.example.sale.R;
import com.example.sale.helpers.BitmapToByte;

import java.util.ArrayList;
import java.util.List;

public class ChooseProductsErpAdapter extends RecyclerView.Adapter<ChooseProductsErpAdapter.ClientView>{
    /**
     * Starts empty so getItemCount returns 0 before setProducts is called; setProducts keeps the
     * caller's list object itself, not a copy.
     */
    private List<ProductErp> products = new ArrayList<>();
    private ChooseProductsErpAdapter.OnItemClickListener listener;
    private BitmapToByte bitmapToByte = new BitmapToByte();
    private String devise;

    public ChooseProductsErpAdapter(String devise) {
        this.devise = devise;
    }

    @NonNull
    @Override
    public ClientView onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        return new ChooseProductsErpAdapter.ClientView(LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_product_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseProductsErpAdapter.ClientView holder, int position) {
        ProductErp product = products.get(position);
        holder.productName.setText(product.getName());
        // Two decimals, so a price of 12.99 shows as "12.99" followed by the currency.
        String price = String.format("%.2f", product.getPrice())+" "+devise;
        holder.priceProduct.setText(price);
        // The bitmap is rebuilt from the photo path on every bind and stored on the product, so
        // scrolling a row back into view loads its image again.
        product.setImageBitmap(bitmapToByte.getImage(product.getPhotoPath()));
        // When no bitmap comes back, the image view is emptied, so a recycled row shows no other
        // product's picture.
        if (product.getImageBitmap()!=null){
            holder.productImage.setImageBitmap(product.getImageBitmap());
        } else {
            holder.productImage.setImageDrawable(null);
        }
    }

    public void setProducts(List<ProductErp> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    class ClientView extends RecyclerView.ViewHolder{
        TextView productName;
        ImageView productImage;
        TextView priceProduct;
        public ClientView(@NonNull  View itemView) {
            super(itemView);
            productName = itemView.findViewById(R.id.productName);
            productImage = itemView.findViewById(R.id.productImage);
            priceProduct = itemView.findViewById(R.id.priceProduct);
            itemView.setOnClickListener(v -> {
                // getAdapterPosition gives NO_POSITION (-1) while a row is being removed or the
                // data was just replaced; such taps are dropped instead of indexing the list with
                // -1.
                int pos = getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onItemClickListener(products.get(pos));
                }
            });
        }

    }


    public interface OnItemClickListener{
        void onItemClickListener(ProductErp product);
    }
    /**
     * Only one listener is kept: a later call replaces the earlier one, and passing null turns
     * taps off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
