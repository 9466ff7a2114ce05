/*
 * Feeds a RecyclerView of clients: each row shows the name, the id in the second text view, and
 * the balance followed by the currency string from the constructor. setClients replaces the list
 * and redraws all rows, and a tap passes the tapped ClientERP to the listener.
 */
package com.example.sale.ERP.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.ERP.models.ClientERP;
import com.example.sale.R;

import java.util.ArrayList;
import java.util.List;

public class ClientsAdapter extends RecyclerView.Adapter<ClientsAdapter.ClientView>{
    private List<ClientERP> clients = new ArrayList<>();
    private OnItemClickListener listener;
    private String devise;

    public ClientsAdapter(String devise) {
        this.devise = devise;
    }

    @NonNull
    @Override
    public ClientView onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        return new ClientView(LayoutInflater.from(parent.getContext()).inflate(R.layout.client_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ClientView holder, int position) {
        ClientERP client = clients.get(position);
        // A null name shows the placeholder "Client" instead.
        holder.name.setText(client.getName()==null?"Client":client.getName());
        // Both a null and an empty id fall back to the label "Code", so the second text view is
        // never blank.
        if (client.getId()!=null && !client.getId().isEmpty()){
            holder.phone.setText(client.getId());
        } else {
            holder.phone.setText("Code");
        }
        // The balance is joined by plain string concatenation, so it appears in its default text
        // form without the two-decimal formatting the other adapters use.
        holder.solde.setText(client.getSolde()+" "+devise);
    }

    public void setClients(List<ClientERP> clients) {
        this.clients = clients;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return clients.size();
    }

    class ClientView extends RecyclerView.ViewHolder{
        TextView name;
        TextView phone;
        TextView solde;
        LinearLayout client_item;
        public ClientView(@NonNull  View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.client_name);
            phone = itemView.findViewById(R.id.client_phone);
            solde = itemView.findViewById(R.id.client_solde);
            client_item = itemView.findViewById(R.id.client_item);
            itemView.setOnClickListener(v -> {
                // Taps that come while the row has no adapter position, or before any listener is
                // set, are ignored.
                int pos = getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onItemClickListener(clients.get(pos));
                }
            });
        }

    }


    public interface OnItemClickListener{
        void onItemClickListener(ClientERP client);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
