/*
 * Lists return vouchers in a RecyclerView, one row per ReturnVoucher with client name, time,
 * total, amount paid and amount still due, each amount followed by the currency text.
 * setReturnVouchers swaps the whole list and redraws every row. A row click reports its position,
 * and getReturnVoucher turns that position back into the voucher from the same list.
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
import com.example.sale.models.ReturnVoucher;

import java.util.ArrayList;
import java.util.List;

public class ReturnsVouchersAdapter extends RecyclerView.Adapter<ReturnsVouchersAdapter.PurchaseView>{

    /**
     * Empty until setReturnVouchers is called; getReturnVoucher and click positions index into
     * this list.
     */
    private List<ReturnVoucher> returnVouchers =new ArrayList<>();
    private OnItemClickListener listener;
    private String devise ;

    public ReturnsVouchersAdapter(String devise) {
        this.devise = devise;
    }

    @NonNull
    @Override
    public ReturnsVouchersAdapter.PurchaseView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the sale_item layout, so the holder keeps the purchase view names.
        return new ReturnsVouchersAdapter.PurchaseView(LayoutInflater.from(parent.getContext()).inflate(R.layout.sale_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReturnsVouchersAdapter.PurchaseView holder, int position) {
        ReturnVoucher returnVoucher = returnVouchers.get(position);
        // The client name goes into the view named providerBon, which is the layout's clientBon
        // view.
        holder.providerBon.setText(returnVoucher.getClientName());
        holder.date_bon.setText(Constants.simpleDateFormat.format(returnVoucher.getTime()));
        holder.total_bon.setText(show2DecPlaces(returnVoucher.getSum()));
        holder.paied.setText(show2DecPlaces(returnVoucher.getPayed()));
        // The amount due is sum minus paid, so a total of 50 with 20 paid shows "30.00" followed
        // by the currency, and overpayment shows a negative amount.
        holder.notPaied.setText(show2DecPlaces(returnVoucher.getSum()-returnVoucher.getPayed()));

    }

    @SuppressLint("NotifyDataSetChanged")
    public void setReturnVouchers(List<ReturnVoucher> returnVouchers){
        this.returnVouchers=returnVouchers;
        notifyDataSetChanged();
    }

    /** The voucher shown at this position, in the list last set (filtered or not). */
    public ReturnVoucher getReturnVoucher(int position) {
        return returnVouchers.get(position);
    }
    // formats a number with 2 decimal digits followed by the currency
    private String show2DecPlaces(double number){
        // No space is put before devise, so 30 with devise "USD" gives "30.00USD".
        return String.format("%.2f",number)+devise;
    }
    @Override
    public int getItemCount() {
        return returnVouchers.size();
    }

    class PurchaseView extends RecyclerView.ViewHolder{
        TextView providerBon,date_bon,total_bon,paied,notPaied;
        PurchaseView(@NonNull View itemView) {
            super(itemView);
            providerBon=itemView.findViewById(R.id.clientBon);
            date_bon=itemView.findViewById(R.id.date_bon);
            total_bon=itemView.findViewById(R.id.total_bon);
            paied=itemView.findViewById(R.id.paied);
            notPaied=itemView.findViewById(R.id.notPaied);
            itemView.setOnClickListener(v -> {
                int position=getAdapterPosition();
                if(listener!=null && position!=RecyclerView.NO_POSITION){
                    // Only the position is passed; the caller gets the voucher through
                    // getReturnVoucher.
                    listener.onItemClickListener(position);
                }
            });
        }
    }
    public interface OnItemClickListener{
        void onItemClickListener(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }
}
