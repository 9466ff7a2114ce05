/*
 * Lists vendors in a RecyclerView using the client_item layout. Each row shows the full name, the
 * phone or a "No number" placeholder, an image when one is set, and the salary as plain text. A
 * click hands the listener the Vendor object looked up from the current list, not a position.
 * setVendors replaces the list and redraws every row.
 */
package com.example.sale.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.R;
import com.example.sale.models.Vendor;

import java.util.ArrayList;
import java.util.List;

public class VendorsAdapter extends RecyclerView.Adapter<VendorsAdapter.ClientView> {
    private OnItemClickListener listener;
    private List<Vendor> vendors = new ArrayList<>();
    @NonNull
    @Override
    public ClientView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClientView(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.client_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ClientView holder, int position) {
        Vendor currentVendor = vendors.get(position);
        holder.name.setText(currentVendor.getFullName());
        // A null phone and an empty one are treated alike.
        if(currentVendor.getPhone() == null || currentVendor.getPhone().isEmpty()) {
            holder.phone.setText("No number");
        }else {
            holder.phone.setText(currentVendor.getPhone());
        }
        // The check is on getImage, but the drawn value is getImageBitmap. When getImage is null
        // the ImageView is left untouched, so it keeps whatever that holder last showed, or the
        // layout's default.
        if(currentVendor.getImage() != null) {
            holder.clientImage.setImageBitmap(currentVendor.getImageBitmap());
        }
        // String.valueOf gives the salary's plain text form, without the two-decimal or currency
        // formatting that the other adapters apply.
        holder.solde.setText(String.valueOf(currentVendor.getSalary()));
    }

    public void setVendors(List<Vendor> vendors) {
        this.vendors = vendors;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return vendors.size();
    }

    class ClientView extends RecyclerView.ViewHolder {
        TextView name, phone, solde;
        LinearLayout client_item;
        ImageView clientImage;
        ClientView(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.client_name);
            phone = itemView.findViewById(R.id.client_phone);
            solde = itemView.findViewById(R.id.client_solde);
            client_item = itemView.findViewById(R.id.client_item);
            clientImage = itemView.findViewById(R.id.clientImage);
            itemView.setOnClickListener(view -> {
                int position = getAdapterPosition();
                if(listener != null && position != RecyclerView.NO_POSITION) {
                    // The Vendor is read at click time from whichever list setVendors last
                    // supplied.
                    listener.onItemClickListener(vendors.get(position));
                }
            });
        }
    }

    public interface OnItemClickListener {
        public void onItemClickListener(Vendor vendor);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
