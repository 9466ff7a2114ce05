/*
 * Lists whole sales in a RecyclerView: the client name, the sale time formatted by the shared
 * Constants.simpleDateFormat, and the total, amount paid and remaining balance, each with two
 * decimals followed by the constructor's currency string. setSales swaps in a list and redraws
 * everything. getSale reads from that same list, so a position from a row click maps back to the
 * shown sale. Each row has two click targets: the print icon hands the listener the Sale itself,
 * and a tap anywhere else on the row hands it only the position.
 */
package com.example.sale.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.R;
import com.example.sale.helpers.Constants;
import com.example.sale.models.Sale;

import java.util.ArrayList;
import java.util.List;

public class SalesAdapter extends RecyclerView.Adapter<SalesAdapter.SaleView> {
    private List<Sale> sales = new ArrayList<>();
    private OnItemClickListener listener;
    private String devise;
    public SalesAdapter(String devise) {
        this.devise = devise;
    }
    @NonNull
    @Override
    public SaleView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SaleView(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sale_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SaleView holder, int position) {
        Sale currentSale = sales.get(position);
        holder.clientBon.setText(currentSale.getNameClient());
        holder.date_bon.setText(Constants.simpleDateFormat.format(currentSale.getTime()));
        holder.total_bon.setText(show2DecPlaces(currentSale.getSum()));
        holder.paied.setText(show2DecPlaces(currentSale.getPayed()));
        // The balance is total minus paid and goes negative on overpayment; for example, total 100
        // and paid 120 show "-20.00".
        holder.notPaied.setText(show2DecPlaces(currentSale.getSum() - currentSale.getPayed()));
    }

    public void setSales(List<Sale> sales) {
        this.sales = sales;
        notifyDataSetChanged();
    }

    /** The sale shown at this position, in the list last set (filtered or not). */
    public Sale getSale(int position) {
        return sales.get(position);
    }

    private String show2DecPlaces(double prix) {
        return String.format("%.2f", prix) + devise;
    }

    @Override
    public int getItemCount() {
        return sales.size();
    }

    class SaleView extends RecyclerView.ViewHolder {
        TextView clientBon, date_bon, total_bon, paied, notPaied;
        ImageView print;
        SaleView(@NonNull View itemView) {
            super(itemView);
            clientBon = itemView.findViewById(R.id.clientBon);
            date_bon = itemView.findViewById(R.id.date_bon);
            total_bon = itemView.findViewById(R.id.total_bon);
            paied = itemView.findViewById(R.id.paied);
            notPaied = itemView.findViewById(R.id.notPaied);
            print = itemView.findViewById(R.id.imp_butt);
            // The icon has its own click listener, so a tap on it is handled here and does not
            // also trigger the row's onItemClickListener.
            print.setOnClickListener(view -> {
                int position = getAdapterPosition();
                if(listener != null && position != RecyclerView.NO_POSITION) {
                    // The Sale is looked up at click time from whichever list setSales last
                    // supplied.
                    listener.onPrintClickListener(sales.get(position));
                }
            });
            itemView.setOnClickListener(view -> {
                int position = getAdapterPosition();
                if(listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClickListener(position);
                }
            });
        }
    }
    /**
     * Implementers must provide both callbacks, and this includes listeners passed to
     * SaleProudctsAdapter.
     */
    public interface OnItemClickListener {
        void onItemClickListener(int position);
        void onPrintClickListener(Sale sale);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
