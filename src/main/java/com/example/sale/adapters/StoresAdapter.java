/*
 * Lists stores in a RecyclerView, each row showing the store's name and its bar code; rows have no
 * click handling. Binding and getItemCount both read the list that setModels last received.
 */
package com.example.sale.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.R;
import com.example.sale.models.Store;

import java.util.ArrayList;
import java.util.List;

public class StoresAdapter extends RecyclerView.Adapter<StoresAdapter.StoreView> {
    /**
     * Empty until setModels, so the list starts with no rows.
     */
    private List<Store> models = new ArrayList<>();

    @NonNull
    @Override
    public StoreView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StoreView(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.store_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StoreView holder, int position) {
        Store currentStore = models.get(position);
        holder.storeName.setText(currentStore.getName());
        holder.storeCode.setText(currentStore.getCodeBar());
    }

    /**
     * Keeps the caller's list by reference, so later edits to that list change what getItemCount
     * reports. The whole list is redrawn, since it may replace one of any size.
     */
    public void setModels(List<Store> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * The two text views are looked up once when the holder is created, so each bind only sets
     * their text.
     */
    class StoreView extends RecyclerView.ViewHolder {
        TextView storeName, storeCode;
        StoreView(@NonNull View itemView) {
            super(itemView);
            storeName = itemView.findViewById(R.id.storeName);
            storeCode = itemView.findViewById(R.id.storeCode);
        }
    }
}
