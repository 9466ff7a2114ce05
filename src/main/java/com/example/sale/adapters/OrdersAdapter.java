/*
 * Shows orders in a RecyclerView, one row per Orderr, with the client name, the formatted time and
 * the sum followed by the currency text. setOrder replaces the whole list and redraws every row.
 * getOrder and the position given to the click listener both index into that same list, so a
 * caller turns a clicked position back into an order through getOrder. The listener is read only
 * when a row is clicked, so it can be registered before or after rows exist.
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
import com.example.sale.helpers.Constants;
import com.example.sale.models.Orderr;

import java.util.ArrayList;
import java.util.List;

public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.OrderView>{

    /**
     * Starts empty, so getItemCount returns 0 until setOrder is called; setOrder then swaps in the
     * caller's list reference.
     */
    private List<Orderr> orders=new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Currency text put after a space behind every amount by show2DecPlaces.
     */
    private String devise ;

    public OrdersAdapter(String devise) {
        this.devise = devise;
    }

    @NonNull
    @Override
    public OrdersAdapter.OrderView onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        return new OrderView(LayoutInflater.from(parent.getContext()).inflate(R.layout.order_item,parent,false));
    }


    @Override
    public void onBindViewHolder(@NonNull OrderView holder, int i) {
        Orderr currentOrder=orders.get(i);
        holder.clientBon.setText(currentOrder.getNameClient());
        // Constants.simpleDateFormat is shared, so this row shows the time in whatever pattern
        // that single formatter holds.
        holder.date_bon.setText(Constants.simpleDateFormat.format(currentOrder.getTime()));
        holder.total_bon.setText(show2DecPlaces(currentOrder.getSum()));

    }
    @SuppressLint("NotifyDataSetChanged")
    public void setOrder(List<Orderr> orders){
        // Keeps the caller's list itself, so later edits to that list only appear after another
        // notify; the list must not be null because getItemCount calls size on it.
        this.orders=orders;
        notifyDataSetChanged();
    }

    /** The order shown at this position, in the list last set (filtered or not). */
    public Orderr getOrder(int position) {
        return orders.get(position);
    }

    class OrderView extends RecyclerView.ViewHolder{
        TextView clientBon;
        TextView date_bon;
        TextView total_bon;
        OrderView(@NonNull View itemView) {
            super(itemView);
            clientBon=itemView.findViewById(R.id.clientBon);
            date_bon=itemView.findViewById(R.id.date_bon);
            total_bon=itemView.findViewById(R.id.total_bon);
            itemView.setOnClickListener(v -> {
                // getAdapterPosition is NO_POSITION while the row is being removed or its data is
                // pending, so such a click is dropped instead of reporting a stale index.
                int position=getAdapterPosition();
                if(listener!=null && position!=RecyclerView.NO_POSITION){
                    listener.onItemClickListener(position);
                }
            });
        }
    }

    // formats a number with 2 decimal digits followed by the currency
    private String show2DecPlaces(double number){
        // String.format uses the default locale, so 12.5 with devise "USD" gives "12.50 USD" or
        // "12,50 USD" depending on the device language.
        return String.format("%.2f",number)+" "+ devise;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }
    public interface OnItemClickListener{
        void onItemClickListener(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }
}
