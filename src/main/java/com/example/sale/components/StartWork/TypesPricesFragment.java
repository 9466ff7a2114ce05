/*
 * Third setup page, which collects category names into the static list typesPrices, shown in a
 * RecyclerView. The setup activity reads this list on its final step and saves each entry. The
 * list is recreated in onCreateView, so each new view starts empty.
 */
package com.example.sale.components.StartWork;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.R;
import com.example.sale.adapters.CategoriesAdapter;
import com.example.sale.models.Category;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public class TypesPricesFragment extends Fragment {
    private CategoriesAdapter categoriesAdapter;
    private TextInputEditText typePrice;
    private TextInputLayout typePriceTIL;
    /**
     * Stays null until the first onCreateView; the setup activity reads its size only on page 2.
     */
    static List<Category> typesPrices;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_types_prices, container, false);
        typePrice = view.findViewById(R.id.typePrice);
        typePriceTIL = view.findViewById(R.id.typePriceTIL);

        // Recreating the list here drops entries made before the view was rebuilt.
        typesPrices = new ArrayList<>();
        categoriesAdapter = new CategoriesAdapter();

        RecyclerView pricesRec = view.findViewById(R.id.pricesRec);
        pricesRec.setLayoutManager(new LinearLayoutManager(getActivity()));
        pricesRec.setHasFixedSize(true);
        pricesRec.setAdapter(categoriesAdapter);


        view.findViewById(R.id.addPrice).setOnClickListener(v -> addTypePrice());

        return view;
    }

    /**
     * Empty text sets the asterisk error and adds nothing. Otherwise a Category is appended, the
     * adapter gets the list and the field is cleared; duplicates are not checked.
     */
    private void addTypePrice() {
        typePriceTIL.setError(null);
        if (typePrice.getText().toString().isEmpty()) {
            typePriceTIL.setError(getString(R.string.asteriskred));
        } else {
            Category s = new Category(typePrice.getText().toString());
            typesPrices.add(s);
            categoriesAdapter.setModels(typesPrices);
            typePrice.setText("");
        }
    }
}
