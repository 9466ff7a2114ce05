/*
 * Lists providers in a RecyclerView, one row per Provider with full name, phone, picture and the
 * job value. Each bind decodes the stored picture bytes and keeps the bitmap on the Provider; rows
 * without a picture show the user placeholder drawable. setProviders swaps the whole list and
 * redraws every row. A single listener gets row clicks with the Provider and picture clicks with
 * the tapped image view and a freshly decoded bitmap.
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
import com.example.sale.models.Provider;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class ProvidersAdapter extends RecyclerView.Adapter<ProvidersAdapter.ClientView> {

    /**
     * Empty until setProviders is called; row positions from clicks index into this list.
     */
    private List<Provider> providers =new ArrayList<>();
    private OnItemClickListener listener;
    private BitmapToByte bitmapToByte = new BitmapToByte();

    @NonNull
    @Override
    public ClientView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows reuse the client_item layout, so the view ids looked up below are the client ones.
        return new ClientView(LayoutInflater.from(parent.getContext()).inflate(R.layout.client_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ClientView holder, int position) {
        Provider currentProvider = providers.get(position);
        holder.name.setText(currentProvider.getFullName());
        // A null or empty phone shows "No number"; the null check comes first, so isEmpty is never
        // called on null.
        if(currentProvider.getPhone()!=null && !currentProvider.getPhone().isEmpty()){
            holder.phone.setText(currentProvider.getPhone());
        }else{
            holder.phone.setText("No number");
        }
        // Decodes the stored picture bytes on every bind and keeps the bitmap on the provider. A
        // provider without a picture shows the placeholder, not the previous row's picture.
        currentProvider.setImageBitmap(bitmapToByte.getImage(currentProvider.getImage()));
        if(currentProvider.getImageBitmap()!=null){
            holder.clientImage.setImageBitmap(currentProvider.getImageBitmap());
        }else{
            holder.clientImage.setImageResource(R.drawable.user);
        }

        // The job value goes into the view named solde, converted with String.valueOf, so a null
        // job shows as "null".
        holder.solde.setText(String.valueOf(currentProvider.getJob()));

    }

    @SuppressLint("NotifyDataSetChanged")
    public void setProviders(List<Provider> providers){
        this.providers =providers;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return providers.size();
    }

    class ClientView extends RecyclerView.ViewHolder{
        TextView name,phone,solde;
        LinearLayout client_item;
        CircularImageView clientImage;
        ClientView(@NonNull View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.client_name);
            phone=itemView.findViewById(R.id.client_phone);
            solde=itemView.findViewById(R.id.client_solde);
            client_item=itemView.findViewById(R.id.client_item);
            clientImage=itemView.findViewById(R.id.clientImage);
            clientImage.setOnClickListener(v->{
                int position=getAdapterPosition();
                if(listener!=null && position!=RecyclerView.NO_POSITION){
                    // The picture is decoded again from the stored bytes at click time, not taken
                    // from the bitmap kept during bind, and may be null when the provider has no
                    // picture.
                    listener.onImageClickListener(clientImage,bitmapToByte.getImage(providers.get(position).getImage()));
                }
            });
            itemView.setOnClickListener(v->{
                int position=getAdapterPosition();
                if(listener!=null && position!=RecyclerView.NO_POSITION){
                    // Passes the Provider object looked up at click time.
                    listener.onItemClickListener(providers.get(position));
                }
            });
        }
    }

    /**
     * Both methods must be implemented by whoever registers.
     */
    public interface OnItemClickListener{
        void onItemClickListener(Provider provider);
        void onImageClickListener(CircularImageView imageView, Bitmap bitmap);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }
}
