/*
 * Shows adjustment rows in a RecyclerView. setAdjustments swaps in the caller's list and redraws
 * every row. onBindViewHolder fills each row with the client, a coloured type label, the date, the
 * amount with the currency suffix given to the constructor, and the payment mode. A tap on a row
 * reports its position to the listener set through setOnItemClickListener. That listener is typed
 * with SaleProudctsAdapter's interface, not the one declared in this class.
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
import com.example.sale.models.Adjustment;

import java.util.ArrayList;
import java.util.List;

public class AdjustmentAdapter extends RecyclerView.Adapter<AdjustmentAdapter.AdjustmentView> {
    /**
     * Starts empty, so getItemCount returns 0 until setAdjustments is first called.
     */
    private List<Adjustment> adjustments = new ArrayList<>();
    /**
     * Null until setOnItemClickListener runs; taps are ignored while it is null.
     */
    private SaleProudctsAdapter.OnItemClickListener listener;
    private String devise;

    public AdjustmentAdapter(String devise) {
        this.devise = devise;
    }

    @NonNull
    @Override
    public AdjustmentView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdjustmentView(LayoutInflater.from(parent.getContext()).inflate(R.layout.adjustment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AdjustmentView holder, int position) {

        Adjustment model = adjustments.get(position);
        // A null client shows the fixed label "Client" instead of a name.
        if(model.getClient() == null) {
            holder.clientBon.setText("Client");
        }else{
            holder.clientBon.setText(model.getClient());
        }

        // Code 0 reads Achat, 1 Vente and 2 Retour, each on its own background colour. Codes other
        // than these three match no case, so this step sets neither text nor colour.
        switch (model.getType()){
            case 0:
                holder.typeAdjust.setText("Achat");
                holder.typeAdjust.setBackgroundColor(holder.typeAdjust.getResources().getColor(R.color.colorAccent));
                break;
            case 1:
                holder.typeAdjust.setText("Vente");
                holder.typeAdjust.setBackgroundColor(holder.typeAdjust.getResources().getColor(R.color.success));
                break;

            case 2:
                holder.typeAdjust.setText("Retour");
                holder.typeAdjust.setBackgroundColor(holder.typeAdjust.getResources().getColor(R.color.danger));
                break;
        }


        holder.dateAdjust.setText(Constants.simpleDateFormat.format(model.getTime()));
        // For example, 12.5 with devise "EUR" shows "12.50 EUR".
        holder.amountAdjust.setText(show2DecPlaces(model.getHowMuch()));
        // Mode 0 reads " ,Cache"; every other value reads " ,Chèque bancaire".
        holder.modePayment.setText(model.getModePayment() == 0 ? " ,Cache" : " ,Chèque bancaire");
    }

    @Override
    public int getItemCount() {
        return adjustments.size();
    }

    /**
     * Keeps the caller's list reference rather than a copy. notifyDataSetChanged redraws every row
     * because the new list may differ in size and content.
     */
    public void setAdjustments(List<Adjustment> models) {
        this.adjustments = models;
        notifyDataSetChanged();
    }

    /**
     * String.format uses the default locale, so 3.456 may show as "3.46 EUR" or "3,46 EUR"
     * depending on the device's decimal separator.
     */
    private String show2DecPlaces(double value) {
        return (String.format("%.2f", value )+ " " + devise);
    }
    class AdjustmentView extends RecyclerView.ViewHolder{

        TextView clientBon, dateAdjust, amountAdjust, typeAdjust, modePayment;
        AdjustmentView(@NonNull View itemView) {
            super(itemView);
            clientBon = itemView.findViewById(R.id.clientBon);
            dateAdjust = itemView.findViewById(R.id.dateAdjust);
            amountAdjust = itemView.findViewById(R.id.amountAdjust);
            typeAdjust = itemView.findViewById(R.id.typeAdjust);
            modePayment = itemView.findViewById(R.id.modePayment);

            // The position is read at tap time. It is NO_POSITION while the row is being removed
            // or awaits layout, and such taps are dropped.
            itemView.setOnClickListener(v->{
                int position = getAdapterPosition();
                if(listener != null && position != RecyclerView.NO_POSITION){
                    listener.onItemClickListener(position);
                }
            });

        }
    }
    public interface OnItemClickListener{
        void onItemClickListener(int pos);
    }

    public void setOnItemClickListener(SaleProudctsAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
