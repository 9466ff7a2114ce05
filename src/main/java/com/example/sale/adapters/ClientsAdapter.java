/*
 * Lists clients in a RecyclerView with name, phone, photo and balance (solde). The balance has two
 * decimals and the currency suffix passed to the constructor. setClients swaps in the caller's
 * list and redraws it. Each row has two tap targets. The photo calls onImageClickListener with the
 * image view and a freshly decoded bitmap. The rest of the row calls onItemClickListener with the
 * Client at that position.
 */
package com.example.sale.adapters;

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
import com.example.sale.models.Client;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class ClientsAdapter extends RecyclerView.Adapter<ClientsAdapter.ClientView> {

    /**
     * Starts empty, so getItemCount is 0 before setClients.
     */
    private List<Client> clients = new ArrayList<>();
    private OnItemClickListener listener;
    private BitmapToByte bitmapToByte = new BitmapToByte();
    private String devise;
    public ClientsAdapter(String devise) {
        this.devise = devise;
    }

    @NonNull
    @Override
    public ClientView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClientView(LayoutInflater.from(parent.getContext()).inflate(R.layout.client_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ClientView holder, int position) {
       Client model = clients.get(position);
        holder.name.setText(model.getFullName());

        // Null and empty phone values both show "No number".
        if(model.getPhone() == null || model.getPhone().isEmpty())
            holder.phone.setText("No number");
        else holder.phone.setText(model.getPhone());


        // Decoded on each bind and written back onto the Client model.
        model.setImageBitmap(bitmapToByte.getImage(model.getImage()));

        // A null decode shows the placeholder, so a reused row drops the previous client's photo.
        if(model.getImageBitmap() != null){
            holder.clientImage.setImageBitmap(model.getImageBitmap());
        }else{
            holder.clientImage.setImageResource(R.drawable.user);
        }

        // For example, a solde of -15 with devise "EUR" shows "-15.00 EUR"; the format follows the
        // default locale.
        holder.solde.setText(show2DecPlaces(model.getSolde()));
    }

    @Override
    public int getItemCount() {
        return clients.size();
    }

    /**
     * Keeps the caller's list reference and redraws every row, whatever the new size.
     */
    public void setClients(List<Client> clients) {
        this.clients = clients;
        notifyDataSetChanged();
    }

    private String show2DecPlaces(double value) {
        return (String.format("%.2f", value )+ " " + devise);
    }
    class ClientView extends RecyclerView.ViewHolder{
        TextView name, phone, solde;

        LinearLayout client_item;
        CircularImageView clientImage;
        ClientView(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.client_name);
            phone = itemView.findViewById(R.id.client_phone);
            solde = itemView.findViewById(R.id.client_solde);
            client_item = itemView.findViewById(R.id.client_item);
            clientImage = itemView.findViewById(R.id.clientImage);


            // The photo has its own click listener, so a tap on it is consumed there and does not
            // also fire the row's item click.
            clientImage.setOnClickListener(v->{
                int position = getAdapterPosition();
                if(listener != null && position != RecyclerView.NO_POSITION){
                    // Decodes the client's image data again at tap time instead of reusing the
                    // bitmap stored during binding. The result can be null, just as the bind step
                    // checks.
                    listener.onImageClickListener(clientImage, bitmapToByte.getImage(clients.get(position).getImage()));
                }
            });
            //on click on item
            itemView.setOnClickListener(v->{
                int position = getAdapterPosition();
                if(listener != null && position != RecyclerView.NO_POSITION){
                    // The position is read at tap time. NO_POSITION taps and taps before a
                    // listener is set are dropped.
                    listener.onItemClickListener(clients.get(position));
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClickListener(Client client);
        void onImageClickListener(CircularImageView image, Bitmap bitmap);
    }
}
