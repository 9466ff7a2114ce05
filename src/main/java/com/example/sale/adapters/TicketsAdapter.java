/*
 * Shows tickets as text rows coloured by each Ticket's selected flag: dark primary when selected,
 * primary otherwise. A click reports the position to the listener and darkens the clicked row at
 * once, but leaves the Ticket unchanged, so the next bind of that row repaints it from isSelected.
 * Other rows keep their colours until they are rebound. setModels swaps in a list and redraws all
 * rows.
 */
package com.example.sale.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.R;
import com.example.sale.models.Ticket;

import java.util.ArrayList;
import java.util.List;

public class TicketsAdapter extends RecyclerView.Adapter<TicketsAdapter.PackagingView> {
    /**
     * Empty until setModels, so the list starts with no rows.
     */
    private List<Ticket> models = new ArrayList<>();
    private OnItemClickListener listener;

    @NonNull
    @Override
    public PackagingView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PackagingView(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ticket_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PackagingView holder, int position) {
        holder.ticketText.setText(models.get(position).getText());
        if(models.get(position).isSelected()) {
            // Binding colours only ticketText, while a click colours the whole itemView behind it.
            holder.ticketText.setBackgroundColor(holder.ticketText.getResources().getColor(R.color.colorPrimaryDark));
        }else {
            holder.ticketText.setBackgroundColor(holder.ticketText.getResources().getColor(R.color.colorPrimary));
        }
    }

    public void setModels(List<Ticket> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    class PackagingView extends RecyclerView.ViewHolder {
        TextView ticketText;
        PackagingView(@NonNull View itemView) {
            super(itemView);
            ticketText = itemView.findViewById(R.id.ticketText);

            itemView.setOnClickListener(view -> {
                int position = getAdapterPosition();
                if(listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClickListener(position);
                    // This runs only when a listener is set and the position is valid, and only
                    // after the listener has returned.
                    itemView.setBackgroundColor(itemView.getResources().getColor(R.color.colorPrimaryDark));
                }
            });
        }
    }

    public interface OnItemClickListener {
        public void onItemClickListener(int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
