/*
 * Lists products in a RecyclerView, one row per Product with name, expiry date, quantity and
 * picture. Each bind decodes the product's stored picture bytes through BitmapToByte and keeps the
 * bitmap on the Product, and the picture click later hands that stored bitmap to the listener.
 * setProducts swaps the whole list and redraws every row. A single listener gets three events,
 * click, long click and picture click, each resolved from the row's current adapter position into
 * the matching product.
 */
package com.example.sale.adapters;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.R;
import com.example.sale.helpers.BitmapToByte;
import com.example.sale.helpers.Constants;
import com.example.sale.models.Product;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ClientView>{

    /**
     * Empty until setProducts is called; click handlers index into this same list, so it must stay
     * in step with what was last notified.
     */
    private List<Product> products =new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Converts stored picture bytes to a Bitmap on each bind.
     */
    private BitmapToByte bitmapToByte = new BitmapToByte();

    @NonNull
    @Override
    public ProductsAdapter.ClientView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductsAdapter.ClientView(LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProductsAdapter.ClientView holder, int position) {
        Product currentProduct = products.get(position);
        holder.name.setText(currentProduct.getName());
        // A product without an expiry date shows "not defined" instead of a formatted date.
        if(currentProduct.getDieAt()==null){
            holder.dateExperation.setText("not defined");
        }else{
            holder.dateExperation.setText( Constants.simpleDateFormat.format(currentProduct.getDieAt()));
        }
        // Quantity is shown with String.valueOf, so a double such as 3.0 shows as "3.0".
        holder.quantity.setText(String.valueOf(currentProduct.getQuantity()));
        // The picture bytes are decoded on every bind and the bitmap is stored on the product, so
        // the picture click handler can pass it without decoding again. A product without a
        // picture shows none, not the one of the product this row showed before.
        currentProduct.setImageBitmap(bitmapToByte.getImage(currentProduct.getImage()));
        if(currentProduct.getImageBitmap()!=null){
            holder.productImage.setImageBitmap(currentProduct.getImageBitmap());
        }else{
            holder.productImage.setImageDrawable(null);
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    public void setProducts(List<Product> products){
        this.products=products;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Holder for one product row; its click handlers are set once here and read the position at
     * click time, so a recycled holder reports whatever product it now shows.
     */
    class ClientView extends RecyclerView.ViewHolder{
        TextView name,dateExperation,quantity;
        LinearLayout productItem;
        CircularImageView productImage;
        ClientView(@NonNull View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.product_name);
            dateExperation=itemView.findViewById(R.id.product_date_experation);
            quantity=itemView.findViewById(R.id.product_quantity);
            productItem=itemView.findViewById(R.id.product_item);
            productImage=itemView.findViewById(R.id.product_image);
            itemView.setOnClickListener(v->{
                int position=getAdapterPosition();
                if(listener!=null && position!=RecyclerView.NO_POSITION){
                    // Passes the Product object itself, looked up at click time, not the bound
                    // position.
                    listener.onItemClickListener(products.get(position));
                }
            });
            productImage.setOnClickListener(v->{
                int position=getAdapterPosition();
                if(listener!=null && position!=RecyclerView.NO_POSITION){
                    // Sends the bitmap stored during the last bind, which is null for a product
                    // without a picture, together with the image view that was tapped.
                    listener.onImageClickListener(productImage,products.get(position).getImageBitmap());
                }
            });
            itemView.setOnLongClickListener(v -> {
                int position=getAdapterPosition();
                if(listener!=null && position!=RecyclerView.NO_POSITION){
                    listener.onItemLongClickListener(products.get(position));
                }
                // Returning false leaves the long press unconsumed, so the platform may also
                // deliver the ordinary click on release after the long-click callback.
                return false;
            });
        }
    }

    /**
     * All three methods must be implemented by whoever registers, even if only one event is
     * wanted.
     */
    public interface OnItemClickListener{
        void onItemClickListener(Product product);
        void onItemLongClickListener(Product product);
        void onImageClickListener(CircularImageView imageView, Bitmap bitmap);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }
}
