/*
 * Shows expenses in a RecyclerView: the time formatted by the shared Constants.simpleDateFormat,
 * the amount with two decimals plus the constructor's currency string, and the description. Rows
 * have no click handling. setSpends keeps the caller's list by reference and redraws all rows.
 */
package com.example.sale.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.R;
import com.example.sale.helpers.Constants;
import com.example.sale.models.Spend;

import java.util.ArrayList;
import java.util.List;

public class SpendsAdapter extends RecyclerView.Adapter<SpendsAdapter.SpendView> {
    /**
     * Empty until setSpends, so the list starts with no rows.
     */
    private List<Spend> spends = new ArrayList<>();
    private String devise;
    public SpendsAdapter(String devise) {
        this.devise = devise;
    }
    @NonNull
    @Override
    public SpendView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SpendView(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.spend_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SpendView holder, int position) {
        Spend spend = spends.get(position);
        holder.time.setText(Constants.simpleDateFormat.format(spend.getTime()));
        holder.amount.setText(show2DecPlaces(spend.getAmount()));
        // A null description and an empty one both get the fixed placeholder; a description made
        // only of spaces is not empty and is shown as it is.
        if(spend.getDescription() == null || spend.getDescription().isEmpty()) {
            holder.description.setText("not description");
        }else {
            holder.description.setText(spend.getDescription());
        }
    }

    public void setSpends(List<Spend> spends) {
        this.spends = spends;
        notifyDataSetChanged();
    }
    /**
     * Formats with the default locale to two decimals; for example, 7.5 becomes "7.50" followed by
     * the currency string.
     */
    private String show2DecPlaces(double prix) {
        return String.format("%.2f", prix) + devise;
    }

    @Override
    public int getItemCount() {
        return spends.size();
    }

    class SpendView extends RecyclerView.ViewHolder {
        TextView amount;
        TextView description;
        TextView time;
        SpendView(@NonNull View itemView) {
            super(itemView);
            amount = itemView.findViewById(R.id.spendAmount);
            description = itemView.findViewById(R.id.spendDescription);
            time = itemView.findViewById(R.id.spendTime);
        }
    }
}
