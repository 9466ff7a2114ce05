/*
 * Lists category names in a RecyclerView, using the type_price_item layout and its typePrice text
 * view for each name. setModels replaces the list and redraws it. Rows have no click handling.
 */
package com.example.sale.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.R;
import com.example.sale.models.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.StoreView> {
    /**
     * Starts empty, so the view shows no rows before setModels is called.
     */
    private List<Category> models = new ArrayList<>();

    @NonNull
    @Override
    public StoreView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StoreView(LayoutInflater.from(parent.getContext()).inflate(R.layout.type_price_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StoreView holder, int position) {
        Category model = models.get(position);
        // Only the name is bound; nothing else on the Category reaches the row.
        holder.typePrice.setText(model.getName());
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Keeps the caller's list reference. The whole list is redrawn, since it may replace one of
     * any size.
     */
    public void setModels(List<Category> models) {
        this.models = models;

        notifyDataSetChanged();
    }

    /**
     * Holds the single text view, looked up once per inflated row so binding skips findViewById.
     */
    class StoreView extends RecyclerView.ViewHolder{
        TextView typePrice;
        StoreView(@NonNull View itemView) {
            super(itemView);
            typePrice = itemView.findViewById(R.id.typePrice);
        }
    }
}
