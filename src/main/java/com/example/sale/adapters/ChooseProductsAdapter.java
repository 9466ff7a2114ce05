/*
 * Lists products to choose from in a RecyclerView. Each row shows the product's name, its price
 * with the currency suffix given to the constructor, and an image that BitmapToByte decodes from
 * the product's stored image data. setProducts swaps in the caller's list and redraws every row. A
 * tap hands the whole Product at that position to the listener set with setOnItemClickListener.
 */
package com.example.sale.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.R;
import com.example.sale.helpers.BitmapToByte;
import com.example.sale.models.Product;

import java.util.ArrayList;
import java.util.List;

public class ChooseProductsAdapter extends RecyclerView.Adapter<ChooseProductsAdapter.ClientView> {
    /**
     * Empty until setProducts, so no rows appear before then.
     */
    private List<Product> products = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * One decoder, created with the adapter, serves every row.
     */
    private BitmapToByte bitmapToByte = new BitmapToByte();
    private String devise;

    public ChooseProductsAdapter(String devise) {
        this.devise = devise;
    }

    @NonNull
    @Override
    public ClientView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClientView(LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_product_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ClientView holder, int position) {
        Product model = products.get(position);

        holder.productName.setText(model.getName());

        // Two decimals: 12.99 shows "12.99 EUR".
        String price = String.format("%.2f", model.getPrice()) + " " + devise;
        holder.priceProduct.setText(price);

        // Decoded again on every bind and stored on the model, so the Product later handed to the
        // click listener carries the bitmap from its latest bind.
        model.setImageBitmap(bitmapToByte.getImage(model.getImage()));

        // When decoding yields null, the image view is emptied, so a recycled row shows no other
        // product's picture.
        if(model.getImageBitmap() != null){
            holder.productImage.setImageBitmap(model.getImageBitmap());
        } else {
            holder.productImage.setImageDrawable(null);
        }
    }

    /**
     * Keeps the caller's list, not a copy, and redraws every row.
     */
    public void setProducts(List<Product> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return products.size();
    }



    class ClientView extends RecyclerView.ViewHolder{
        TextView productName, priceProduct ;

        ImageView productImage;


        ClientView(@NonNull View itemView) {
            super(itemView);
            productName = itemView.findViewById(R.id.productName);
            productImage = itemView.findViewById(R.id.productImage);
            priceProduct = itemView.findViewById(R.id.priceProduct);


            //on click on item
            itemView.setOnClickListener(v->{
                // Read when the tap happens, so a moved row reports the product now at its
                // position. NO_POSITION during removal is skipped, as are taps before a listener
                // is set.
                int position = getAdapterPosition();
                if(listener != null && position != RecyclerView.NO_POSITION){
                    listener.onItemClickListener(products.get(position));
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClickListener(Product product);
    }
}
