/*
 * A bottom sheet that records one spend. On save it reads the amount and the description and
 * builds a Spend with the user held in SharedPreference and the current time. It hands the Spend
 * to SpendViewModel, clears both fields and closes the sheet.
 */
package com.example.sale.components.Spend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.example.sale.R;
import com.example.sale.helpers.SharedPreference;
import com.example.sale.models.Spend;
import com.example.sale.viewModels.SpendViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Date;

public class AddSpendVendorFragment extends BottomSheetDialogFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_spend_vendor, container, false);

        TextInputEditText amount = view.findViewById(R.id.amount);
        TextInputEditText description = view.findViewById(R.id.description);
        Button save = view.findViewById(R.id.save);


        save.setOnClickListener(v -> {
            // Only an empty amount is rejected, and then the tap does nothing; the text is parsed
            // with Double.valueOf, so "12.5" becomes 12.5.
            if (!amount.getText().toString().isEmpty()) {
                Spend s = new Spend(Double.valueOf(amount.getText().toString()), description.getText().toString(), new SharedPreference(getActivity()).getUser(), new Date());

                // The view model is looked up with this fragment as its scope each time save is
                // tapped.
                SpendViewModel spendViewModel = ViewModelProviders.of(this).get(SpendViewModel.class);

                spendViewModel.add(s);

                // The fields are cleared before dismiss, so the sheet's fields are empty if it is
                // shown again.
                amount.setText("");
                description.setText("");

                dismiss();
            }
        });

        return view;
    }


}
