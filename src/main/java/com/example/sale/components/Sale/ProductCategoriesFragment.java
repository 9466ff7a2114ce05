/*
 * Displays a six-column grid of products, either all of them or those of one category, and sends a
 * chosen product to the host activity through OnSalesLinesPass. Each list emission from
 * ProductViewModel fills the adapter and rebuilds the search field's text watcher against that
 * list. Typing filters the grid by code or name. With the barcode switch on, an exact code match
 * is picked as if tapped and the field is cleared. Grid taps and barcode matches both go through
 * passData.
 */
package com.example.sale.components.Sale;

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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.R;
import com.example.sale.adapters.ChooseProductsAdapter;
import com.example.sale.helpers.SharedPreference;
import com.example.sale.models.Product;
import com.example.sale.viewModels.ProductViewModel;

import java.util.ArrayList;
import java.util.List;

public class ProductCategoriesFragment extends Fragment {

    /**
     * Holds the category id to show, where 0 means all products. onCreateView reads it back from
     * the arguments, so the constructor's value takes effect only through them.
     */
    private long category;
    /**
     * True while the barcode switch is on. The watcher reads this field on each change, so
     * toggling takes effect without rebuilding the watcher.
     */
    private boolean switchValue = false;
    private ProductCategoriesFragment.OnSalesLinesPass dataPasser;
    /**
     * Keeps the watcher currently attached to the search field, so the next list emission can
     * detach it.
     */
    private TextWatcher watcher;

    /** Used when the framework recreates the fragment; the category comes back from its arguments. */
    public ProductCategoriesFragment() {
    }

    /**
     * Also stores the category in the arguments bundle, so a fragment rebuilt through the
     * no-argument constructor still finds it.
     */
    public ProductCategoriesFragment(long category) {
        this.category = category;
        Bundle arguments = new Bundle();
        arguments.putLong("category", category);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_choose_products_fro_sale,container,false);
        // requireArguments throws if the fragment was created without arguments.
        category = requireArguments().getLong("category");

        RecyclerView productsRec = view.findViewById(R.id.productsRec);
        productsRec.setHasFixedSize(true);
        productsRec.setLayoutManager(new GridLayoutManager(getActivity(), 6));

        ChooseProductsAdapter adapter = new ChooseProductsAdapter(new SharedPreference(getActivity())
                .getSelectedDevise());
        productsRec.setAdapter(adapter);
        adapter.setOnItemClickListener(this::passData);

        ProductViewModel productViewModel = ViewModelProviders.of(this).get(ProductViewModel.class);

        Switch barCode = view.findViewById(R.id.withBarCode);
        EditText searchProducts = view.findViewById(R.id.searchProducts);
        View removeSearch = view.findViewById(R.id.removeSearch);

        removeSearch.setOnClickListener(view1 -> searchProducts.setText(""));

        barCode.setOnCheckedChangeListener((compoundButton, b) -> {
            switchValue = b;
            // Focusing the field in barcode mode lets typed or scanned input go straight into it.
            if(b) searchProducts.requestFocus();
            else searchProducts.setFocusableInTouchMode(true);
        });

        // These observers are tied to the fragment's view, so a recreated view does not leave the
        // old ones running.
        if(category == 0) productViewModel.getAll().observe(getViewLifecycleOwner(), productList -> {
            adapter.setProducts(productList);
            searchProducts(searchProducts, productList, adapter);
        });
        else productViewModel.getAll(category).observe(getViewLifecycleOwner(), productList -> {
            adapter.setProducts(productList);
            searchProducts(searchProducts, productList, adapter);
        });

        return view;
    }

    /**
     * Empty text restores the full list. In barcode mode, the first product whose code equals the
     * text is passed on and the field is emptied. Otherwise products match when their code
     * contains the text (case-sensitive) or their name contains it (case-insensitive).
     */
    private void searchProducts(EditText searchProducts, List<Product> products, ChooseProductsAdapter productsAdapter) {
        // Each emission replaces the previous watcher, so one barcode match adds one unit.
        searchProducts.removeTextChangedListener(watcher);
        searchProducts.addTextChangedListener(watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String keyword = charSequence.toString();
                Product product;
                if(keyword.isEmpty()){
                    productsAdapter.setProducts(products);
                }else {
                    List<Product> productsList = new ArrayList<>();
                    if(switchValue){
                        for(int j = 0 ; j < products.size(); j++){
                            product = products.get(j);
                            if(product.getCode().equals(keyword)){
                                passData(product);
                                // Emptied so that the next scan is read on its own.
                                searchProducts.setText("");
                                break;
                            }
                        }
                    }else {
                        for (int j = 0; j < products.size(); j++) {
                            product = products.get(j);
                            if (product.getCode().contains(keyword) || product.getName().toUpperCase().contains(keyword.toUpperCase()))
                                productsList.add(products.get(j));
                            // The filtered list is pushed once, at the last index. For example,
                            // keyword "ab" matches a product named "Table" through the upper-cased
                            // name, but not one whose only candidate is the code "xAB", since code
                            // matching is case-sensitive. With an empty product list the loop
                            // never runs and the grid stays as it was.
                            if (j == products.size() - 1) {
                                productsAdapter.setProducts(productsList);
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });
    }

    // Pass the chosen product to the host activity
    private void passData(Product product) {
        dataPasser.onDataPass(product);
    }

    public interface OnSalesLinesPass{
        void onDataPass(Product product);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement OnSalesLinesPass, otherwise this cast throws
        // ClassCastException when the fragment attaches.
        dataPasser = (OnSalesLinesPass) context;
    }

}
