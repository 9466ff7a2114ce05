/*
 * Shows products in a six-column grid, either all of them or one category's, and hands the product
 * the user picks to the host activity. onCreateView reads the category from the fragment
 * arguments, attaches the adapter and observes the matching ProductErpVM query. Each list it
 * receives fills the grid and rebinds the search field's watcher to that list. The watcher reads
 * switchValue, which the barcode switch sets, to choose between exact barcode lookup and text
 * filtering. A tap or a barcode match goes through passData to the OnSalesLinesPass host stored in
 * onAttach.
 */
package com.example.sale.ERP.components.Sale;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.ERP.adapters.ChooseProductsErpAdapter;
import com.example.sale.ERP.models.ProductErp;
import com.example.sale.ERP.viewModels.ProductErpVM;
import com.example.sale.R;
import com.example.sale.helpers.SharedPreference;

import java.util.ArrayList;
import java.util.List;

public class SaleFragment extends Fragment {
    /**
     * Mirrors the barcode switch; the watcher reads it on every keystroke, so changing mode takes
     * effect on the next character without rebinding anything.
     */
    private boolean switchValue = false;
    /**
     * Zero selects all products; any other value limits the grid to that category.
     */
    private long category;
    /**
     * Holds the watcher now attached to the search field, so searchProducts can detach it before
     * adding a new one; otherwise watchers bound to stale lists would pile up.
     */
    private TextWatcher watcher;

    /** Used when the framework recreates the fragment; the category comes back from its arguments. */
    public SaleFragment() {
    }

    /**
     * Puts the category into the arguments as well as the field, because only the arguments
     * survive a recreation through the no-argument constructor.
     */
    SaleFragment(long category) {
        this.category = category;
        Bundle arguments = new Bundle();
        arguments.putLong("category", category);
        setArguments(arguments);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sale, container, false);
        // Read from the arguments rather than the field, so a recreated fragment still gets its
        // category.
        category = requireArguments().getLong("category");

        // Build a GridLayoutManager with 6 columns
        RecyclerView productsRecycler = view.findViewById(R.id.productsRec);
        productsRecycler.setHasFixedSize(true);
        productsRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 6));
        SharedPreference spf = new SharedPreference(getActivity());
        final ChooseProductsErpAdapter adapter = new ChooseProductsErpAdapter(spf.getSelectedDevise());
        productsRecycler.setAdapter(adapter);

        // A tap on a grid item reaches the host the same way a barcode match does.
        adapter.setOnItemClickListener((ProductErp product) -> passData(product));

        // get all products
        ProductErpVM productErpVM = ViewModelProviders.of(this).get(ProductErpVM.class);
        Switch withBarCodeSw = view.findViewById(R.id.withBarCode);
        EditText searchText = view.findViewById(R.id.searchProducts);
        View removeSearch = view.findViewById(R.id.removeSearch);

        // Emptying the field fires the watcher with empty text, which puts the full list back.
        removeSearch.setOnClickListener(e -> searchText.setText(""));
        // Turning barcode mode on gives the search field the focus, so a scanner's keys reach it.
        withBarCodeSw.setOnCheckedChangeListener((buttonView, isChecked) -> {
            switchValue = isChecked;
            if(isChecked){
                searchText.requestFocus();
            }else {
                // Turning barcode mode off leaves focus where it is; it only keeps the field
                // focusable by touch.
                searchText.setFocusableInTouchMode(true);
            }
        });
        // get category products
        if(category == 0){
            // Each emission resets the grid and replaces the text watcher with one bound to that
            // emission's list.
            productErpVM.getAll().observe(getViewLifecycleOwner(), products -> {
                adapter.setProducts(products);
                searchProducts(searchText, products, adapter);
            });
        }
        else {
            // Same handling as the branch above, with the query narrowed to the category id.
            productErpVM.getAll(category).observe(getViewLifecycleOwner(), products -> {
                adapter.setProducts(products);
                searchProducts(searchText, products, adapter);
            });
        }

        return view;
    }

    private void searchProducts(EditText searchText, List<ProductErp> products, ChooseProductsErpAdapter
            adapter) {
        // Detaching before attaching keeps exactly one watcher on the field.
        searchText.removeTextChangedListener(watcher);
        // The new watcher captures this emission's list, so every filter starts from that full
        // list and not from what the grid currently shows.
        searchText.addTextChangedListener(watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String searchWord = charSequence.toString();
                if (searchWord.isEmpty()) {
                    adapter.setProducts(products);
                } else {
                    List<ProductErp> productsMatched = new ArrayList<>();
                    // Barcode mode needs an exact, case-sensitive match. Only the first match is
                    // passed on and the field emptied for the next scan; no match does nothing.
                    if(switchValue){
                        // barcode mode: pass the first product whose barcode matches exactly
                        for(int j = 0; j < products.size(); j++) {
                            ProductErp productErp = products.get(j);
                            if(searchWord.equals(productErp.getCodeBar())){
                                passData(productErp);
                                // Emptying the field calls onTextChanged again with empty text,
                                // which restores the full list in the grid.
                                searchText.setText("");
                                break;
                            }
                        }
                    }
                    else {
                        // A product matches if its barcode contains the text, case-sensitive, or
                        // its name contains it ignoring case; null barcodes and names are skipped.
                        // For example, "cola" matches the name "Coca-Cola", and "123" matches the
                        // barcode "9123456".
                        for (int j = 0; j < products.size(); j++) {
                            ProductErp productErp = products.get(j);
                            if ((productErp.getCodeBar() != null && productErp.getCodeBar().contains(searchWord)) ||
                                    (productErp.getName() != null && productErp.getName().toUpperCase().contains(searchWord.toUpperCase()))
                            ) {
                                productsMatched.add(products.get(j));
                            }
                            // The filtered list goes to the adapter once, after the last product
                            // is checked, so each keystroke gives one update.
                            if(j == products.size() -1){
                                adapter.setProducts(productsMatched);
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    // Implemented by the host activity to receive the chosen product
    public interface OnSalesLinesPass{
        /**
         * Called once for each chosen product, whether it came from a grid tap or a barcode scan.
         */
        void onDataPass(ProductErp product);
    }

    private OnSalesLinesPass dataPasser;

    private void passData(ProductErp product) {
        dataPasser.onDataPass(product);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host activity to implement OnSalesLinesPass; a host that doesn't
        // fails here with a ClassCastException when the fragment attaches.
        dataPasser = (OnSalesLinesPass) context;
    }

}
