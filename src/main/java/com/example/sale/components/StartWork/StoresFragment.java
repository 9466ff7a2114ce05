/*
 * Second setup page, which collects stores from a name field and a code field into the static list
 * stores, shown in a RecyclerView. ConfigToStartWorkActivity reads that list and saves its
 * entries. The list is created once, with the class, and onCreateView never resets it.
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
import com.example.sale.adapters.StoresAdapter;
import com.example.sale.models.Store;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public class StoresFragment extends Fragment {
    private StoresAdapter storesAdapter;
    private TextInputEditText storeName, storeCode;
    private TextInputLayout storeNameTIL, storeCodeTIL;
    /**
     * Because the list is static, it keeps its entries across recreations of this fragment within
     * the same process.
     */
    static List<Store> stores = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stores, container, false);
        storeNameTIL = view.findViewById(R.id.storeNameTIL);
        storeCodeTIL = view.findViewById(R.id.storeCodeTIL);
        storeName = view.findViewById(R.id.storeName);
        storeCode = view.findViewById(R.id.storeCode);

        RecyclerView storesRec = view.findViewById(R.id.storesRec);
        storesAdapter = new StoresAdapter();
        storesRec.setLayoutManager(new LinearLayoutManager(getActivity()));
        storesRec.setHasFixedSize(true);
        storesRec.setAdapter(storesAdapter);

        view.findViewById(R.id.addStore).setOnClickListener(v -> addStore());

        return view;
    }

    /**
     * The name is checked before the code, and only the first empty field gets the asterisk error.
     * Example: name "Main" with an empty code adds nothing and flags only the code field.
     */
    private void addStore() {
        storeNameTIL.setError(null);
        storeCodeTIL.setError(null);
        if (storeName.getText().toString().isEmpty()) {
            storeNameTIL.setError(getString(R.string.asteriskred));
        } else if (storeCode.getText().toString().isEmpty()) {
            storeCodeTIL.setError(getString(R.string.asteriskred));
        } else {
            Store s = new Store(storeCode.getText().toString(), storeName.getText().toString());
            // Duplicates are not checked, so the same name and code can be added twice.
            stores.add(s);
            // The adapter is handed the same list object on every add.
            storesAdapter.setModels(stores);
            // Both fields are cleared only on success, so a rejected entry stays editable.
            storeName.setText("");
            storeCode.setText("");
        }
    }
}
