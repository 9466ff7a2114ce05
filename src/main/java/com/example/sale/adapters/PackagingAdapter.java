/*
 * Lists product packagings in a RecyclerView, one row per ProductPackaging showing its name, code
 * and quantity. setModels swaps the whole list and redraws every row. Rows have no click handling.
 */
package com.example.sale.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.R;
import com.example.sale.models.ProductPackaging;

import java.util.ArrayList;
import java.util.List;

public class PackagingAdapter extends RecyclerView.Adapter<PackagingAdapter.PackagingView>{

    /**
     * Empty until setModels is called, so the list first shows no rows.
     */
    private List<ProductPackaging> models =new ArrayList<>();

    @NonNull
    @Override
    public PackagingView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PackagingAdapter.PackagingView(LayoutInflater.from(parent.getContext()).inflate(R.layout.packaging_item,parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PackagingView holder, int position) {
        ProductPackaging currentModel = models.get(position);
        holder.packagingName.setText(currentModel.getName());
        holder.packagingCode.setText(currentModel.getCode());
        // The code is set first and then replaced when empty, so a packaging without a code shows
        // "/" instead of a blank; getCode must not be null, since isEmpty is called on it.
        if(currentModel.getCode().isEmpty()){
            holder.packagingCode.setText("/");
        }
        // The quantity is joined to the literal " unity", so a quantity of 6 shows as "6 unity".
        holder.packagingQuantity.setText(currentModel.getQuantity() + " unity");

    }

    @SuppressLint("NotifyDataSetChanged")
    public void setModels(List<ProductPackaging> models){
        this.models=models;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    class PackagingView extends RecyclerView.ViewHolder{
        TextView packagingName,packagingCode,packagingQuantity;

        PackagingView(@NonNull View itemView){
            super(itemView);
            packagingName=itemView.findViewById(R.id.packagingName);
            packagingCode=itemView.findViewById(R.id.packagingCode);
            packagingQuantity=itemView.findViewById(R.id.packagingQuantity);
        }
    }

}
