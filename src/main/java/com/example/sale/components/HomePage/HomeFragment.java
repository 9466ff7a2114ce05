/*
 * Inflates the home page and fills six TextViews from SaleViewModel's report LiveData. Each amount
 * is formatted with two decimals and followed by the currency read once from preferences.
 */
package com.example.sale.components.HomePage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.example.sale.R;
import com.example.sale.helpers.SharedPreference;
import com.example.sale.viewModels.SaleViewModel;

/**
 * First home page: the six totals of the local tables, in the selected currency.
 */
public class HomeFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        String devise = new SharedPreference(getActivity()).getSelectedDevise();
        // Observing with getViewLifecycleOwner ties updates to this view, so a recreated view gets
        // a fresh observer and no update reaches a destroyed one.
        ViewModelProviders.of(this).get(SaleViewModel.class).rapport().observe(getViewLifecycleOwner(), rapport -> {
            show(view, R.id.homeSales, rapport.getSales(), devise);
            show(view, R.id.homeSalesPayed, rapport.getSalesPayed(), devise);
            show(view, R.id.homeSalesNotPayed, rapport.getSalesNotPayed(), devise);
            show(view, R.id.homeAdjustments, rapport.getAdjustments(), devise);
            show(view, R.id.homeReturns, rapport.getReturns(), devise);
            show(view, R.id.homeCharges, rapport.getCharges(), devise);
        });
        return view;
    }

    private void show(View view, int id, double amount, String devise) {
        ((TextView) view.findViewById(id)).setText(String.format("%.2f", amount) + " " + devise);
    }
}
