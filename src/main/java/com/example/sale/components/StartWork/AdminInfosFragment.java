/*
 * First setup page, which collects the admin's full name, phone, email and password, entered
 * twice. The views and the view model sit in static fields that onCreateView fills, so the static
 * nextFragment, called by the setup activity, works only after this page's view exists. It uses
 * whichever view was created last. The checks run in a fixed order and stop at the first failure,
 * so only one error shows at a time.
 */
package com.example.sale.components.StartWork;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.example.sale.R;
import com.example.sale.models.Vendor;
import com.example.sale.viewModels.VendorViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Date;

public class AdminInfosFragment extends Fragment {
    /**
     * The static fields are overwritten on every onCreateView and are shared by all instances of
     * this fragment.
     */
    private static TextInputEditText email, password, fullName, phone, password2;
    private static TextInputLayout emailTIL, passwordTIL, fullNameTIL, phoneTIL, password2TIL;
    private static VendorViewModel viewModel;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_admin_infos, container, false);


        emailTIL = view.findViewById(R.id.emailTIL);
        passwordTIL = view.findViewById(R.id.passwordTIL);
        fullNameTIL = view.findViewById(R.id.fullNameTIL);
        phoneTIL = view.findViewById(R.id.phoneTIL);
        password2TIL = view.findViewById(R.id.password2TIL);

        email = view.findViewById(R.id.email);
        password = view.findViewById(R.id.password);
        fullName = view.findViewById(R.id.fullName);
        phone = view.findViewById(R.id.phone);
        password2 = view.findViewById(R.id.password2);

        // The view model is scoped to this fragment, and nextFragment reaches it through the
        // static field.
        viewModel = ViewModelProviders.of(this).get(VendorViewModel.class);


        return view;
    }

    /**
     * Returns true only after a Vendor has been handed to the view model. Example: name filled and
     * phone empty gives "Champ vide" on the phone field and false, and email is not checked.
     */
    static boolean nextFragment() {
        // Errors from a previous press are cleared first, so only the current failure stays
        // visible.
        fullNameTIL.setError(null);
        phoneTIL.setError(null);
        emailTIL.setError(null);
        passwordTIL.setError(null);
        password2TIL.setError(null);
        if (fullName.getText().toString().isEmpty()) {
            fullNameTIL.setError("Champ vide");
            return false;
        } else if (phone.getText().toString().isEmpty()) {
            phoneTIL.setError("Champ vide");
            return false;
        } else if (email.getText().toString().isEmpty()) {
            emailTIL.setError("Champ vide");
            return false;
        } else if (password.getText().toString().isEmpty()) {
            passwordTIL.setError("Champ vide");
            return false;
        } else if (!(password.getText().toString().equals(password2.getText().toString()))) {
            password2TIL.setError("Passwords not the same");
            return false;
        } else {
            // Builds the Vendor from the form plus fixed literals for the other constructor
            // arguments, among them "001", 0.0, true and the current date.
            Vendor v = new Vendor("001", fullName.getText().toString(), 0.0, phone.getText().toString(), null
                    , email.getText().toString(), password.getText().toString(), true, null, new Date(), "");


            viewModel.add(v);
            return true;
        }

    }

}
