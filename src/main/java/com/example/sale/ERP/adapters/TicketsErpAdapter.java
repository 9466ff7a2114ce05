/*
 * Shows tickets as tappable texts in a RecyclerView, shading the selected ones in the darker
 * primary color. setModels replaces the list and redraws; the selected state comes from each
 * TicketErp, and a tap reports the row position to the listener.
 */
package com.example.sale.ERP.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.ERP.models.TicketErp;
import com.example.sale.R;

import java.util.ArrayList;
import java.util.List;

public class TicketsErpAdapter extends RecyclerView.Adapter<TicketsErpAdapter.PackagingView>{
    private List<TicketErp> models = new ArrayList<>();
    private TicketsErpAdapter.OnItemClickListener listener;

    @NonNull
    @Override
    public PackagingView onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        return new TicketsErpAdapter.PackagingView(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ticket_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TicketsErpAdapter.PackagingView holder, int position) {
        holder.ticketText.setText(models.get(position).getText());
        // Both branches set a color, so a recycled view never keeps the shade of the ticket it
        // showed before.
        if (models.get(position).isSelected()){
            holder.ticketText.setBackgroundColor(holder.ticketText.getResources().getColor(R.color.colorPrimaryDark));
        } else {
            holder.ticketText.setBackgroundColor(holder.ticketText.getResources().getColor(R.color.colorPrimary));
        }
    }
    public void setModels(List<TicketErp> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    class PackagingView extends RecyclerView.ViewHolder{
        TextView ticketText;

        public PackagingView(@NonNull View itemView) {
            super(itemView);
            ticketText = itemView.findViewById(R.id.ticketText);
            itemView.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onItemClickListener(pos);
                    // The tap darkens the whole row view at once, while binding colors only the
                    // text view; the model's selected flag is not changed here, so the next bind
                    // goes by whatever isSelected then returns.
                    itemView.setBackgroundColor(itemView.getResources().getColor(R.color.colorPrimaryDark));
                }
            });
        }

    }


    public interface OnItemClickListener{
        void onItemClickListener(int position);
    }
    public void setOnItemClickListener(TicketsErpAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
