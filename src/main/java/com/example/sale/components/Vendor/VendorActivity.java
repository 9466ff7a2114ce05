/*
 * Form screen that creates a vendor or edits an existing one. When started with an "idVendor"
 * extra, it observes that vendor through VendorViewModel and fills every field, including both
 * password boxes; otherwise id stays -1. save checks the inputs and builds a Vendor. It then adds
 * the vendor, or updates it under the stored id, returns RESULT_OK to the caller and closes.
 */
package com.example.sale.components.Vendor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.example.sale.R;
import com.example.sale.models.Vendor;
import com.example.sale.viewModels.VendorViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Date;

public class VendorActivity extends AppCompatActivity {

    private VendorViewModel viewModel;

    /**
     * Row id of the vendor being edited; -1 means the form is creating a new vendor, and save
     * relies on that value to choose add over update.
     */
    private long id = -1;


    private TextInputLayout emailTIL, passwordTIL, fullNameTIL, phoneTIL, password2TIL;

    private TextInputEditText email, password, fullName, phone, password2, code, salary;
    private CheckBox isAdmin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor);

        emailTIL = findViewById(R.id.emailTIL);
        passwordTIL = findViewById(R.id.passwordTIL);
        fullNameTIL = findViewById(R.id.fullNameTIL);
        phoneTIL = findViewById(R.id.phoneTIL);
        password2TIL = findViewById(R.id.password2TIL);

        isAdmin = findViewById(R.id.isAdmin);

        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        fullName = findViewById(R.id.fullName);
        phone = findViewById(R.id.phone);
        password2 = findViewById(R.id.password2);
        code = findViewById(R.id.code);
        salary = findViewById(R.id.salary);


        viewModel = ViewModelProviders.of(this).get(VendorViewModel.class);
        if (getIntent().getExtras() != null && getIntent().hasExtra("idVendor")) {
            id = getIntent().getExtras().getLong("idVendor");
            // The observer fills the form when the stored vendor arrives. password2 gets the same
            // password, so an untouched edit passes the password match check in save.
            viewModel.findById(id).observe(this, vendor -> {

                fullName.setText(vendor.getFullName());
                phone.setText(vendor.getPhone());
                email.setText(vendor.getEmail());
                code.setText(vendor.getCode());
                // Salary is numeric, so String.valueOf turns 1500.0 into "1500.0", which save
                // parses back to the same value.
                salary.setText(String.valueOf(vendor.getSalary()));
                password.setText(vendor.getPassword());
                password2.setText(vendor.getPassword());
                isAdmin.setChecked(vendor.isAdmin());

            });
        }
    }

    public void save(View view) {

        // Salary is optional and blank text leaves 0.0. "1500" parses to 1500.0. Text that
        // Double.valueOf rejects, such as "12,5", marks the salary field and stops save before any
        // other check.
        double salaryD=0.0;
        try {
            if(!salary.getText().toString().isEmpty()) salaryD= Double.valueOf(salary.getText().toString());
        } catch (NumberFormatException e) {
            salary.setError(getString(R.string.asteriskred));
            return;
        }

        // Checks run in order and only the first failing one gets an error. The vendor is saved
        // only when name, phone, email and password are filled and both password boxes match.
        if (fullName.getText().toString().isEmpty())
            fullNameTIL.setError(getString(R.string.champ_vide));
        else if (phone.getText().toString().isEmpty())
            phoneTIL.setError(getString(R.string.champ_vide));
        else if (email.getText().toString().isEmpty())
            emailTIL.setError(getString(R.string.champ_vide));
        else if (password.getText().toString().isEmpty())
            passwordTIL.setError(getString(R.string.champ_vide));

        else if (!password.getText().toString().equals(password2.getText().toString()))
            password2TIL.setError(getString(R.string.passwordsPbm));
        else {
            // Code may be blank and salary zero here, and the current time is passed in as a Date.
            Vendor vendor = new Vendor(code.getText().toString(), fullName.getText().toString(), salaryD,
                    phone.getText().toString(), null, email.getText().toString(), password.getText().toString(), isAdmin.isChecked(),
                     null,new Date(), "");

            // id decides the operation: -1 inserts, while a loaded id is copied onto the new
            // object so the update targets the existing row.
            if (id == -1) viewModel.add(vendor);
            else {
                vendor.setId(id);
                viewModel.update(vendor);
            }
            // RESULT_OK tells the launching screen that the vendor was stored before this screen
            // closes.
            setResult(RESULT_OK, new Intent());
            finish();
        }

    }
}
