/*
 * Shows and edits which of ten numbered roles a vendor is authorized for, with one switch per role
 * id. The vendor id and name arrive as intent extras. The vendor's role list is observed from
 * VendorRoleViewModel, kept in a field and used to set each switch. Saving walks that same stored
 * list, copies each matching switch state into its VendorRole and passes it to the view model's
 * update, then returns RESULT_OK and finishes. Save needs the observer to have delivered the list
 * first.
 */
package com.example.sale.components.Role;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.example.sale.R;
import com.example.sale.models.VendorRole;
import com.example.sale.viewModels.VendorRoleViewModel;

import java.util.List;

public class VendorRoleActivity extends AppCompatActivity {

    private VendorRoleViewModel vendorRoleViewModel;
    private Switch returnSwitch, saleSwitch,
            clientsSwitch, productsSwitch, orderSwitch, providersSwitch, purchaseSwitch,
            adjustSwitch, spendsSwitch, commentsSwitch;
    /**
     * Holds the latest list from the observer, and save writes into these same objects.
     */
    private List<VendorRole> vendorRoles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_role);

        assert getIntent().getExtras() != null;
        // These are the extras RolesActivity writes under these keys.
        long idVendor = getIntent().getExtras().getLong("idVendor");
        String nameVendor = getIntent().getExtras().getString("nameVendor");

        ((TextView) findViewById(R.id.clientName)).setText(nameVendor);
        clientsSwitch = findViewById(R.id.clientsSwitch);
        providersSwitch = findViewById(R.id.providersSwitch);
        productsSwitch = findViewById(R.id.productsSwitch);
        saleSwitch = findViewById(R.id.saleSwitch);
        orderSwitch = findViewById(R.id.orderSwitch);
        returnSwitch = findViewById(R.id.returnSwitch);
        purchaseSwitch = findViewById(R.id.purchaseSwitch);
        adjustSwitch = findViewById(R.id.adjustSwitch);
        spendsSwitch = findViewById(R.id.spendsSwitch);
        commentsSwitch = findViewById(R.id.commentsSwitch);

        vendorRoleViewModel = ViewModelProviders.of(this).get(VendorRoleViewModel.class);
        // Role ids map to switches as 1 return, 2 sale, 3 clients, 4 products, 5 order, 6
        // providers, 7 purchase, 8 adjust, 9 spends and 10 comments, and save uses the same
        // mapping. Each emission resets every switch, including ones changed but not yet saved.
        vendorRoleViewModel.getAll(idVendor).observe(this, vendorRoles -> {
            this.vendorRoles = vendorRoles;
            clientsSwitch.setChecked(isAuthorize(3, vendorRoles));
            providersSwitch.setChecked(isAuthorize(6, vendorRoles));
            productsSwitch.setChecked(isAuthorize(4, vendorRoles));
            saleSwitch.setChecked(isAuthorize(2, vendorRoles));
            orderSwitch.setChecked(isAuthorize(5, vendorRoles));
            returnSwitch.setChecked(isAuthorize(1, vendorRoles));
            purchaseSwitch.setChecked(isAuthorize(7, vendorRoles));
            adjustSwitch.setChecked(isAuthorize(8, vendorRoles));
            spendsSwitch.setChecked(isAuthorize(9, vendorRoles));
            commentsSwitch.setChecked(isAuthorize(10, vendorRoles));
        });

    }

    public void back(View view) {
        onBackPressed();
    }

    /**
     * Returns the flag of the first entry with this role id, or false when the vendor has no entry
     * for it, so a missing role shows as an unchecked switch.
     */
    private boolean isAuthorize(long roleId, List<VendorRole> vendorRoles){
        for (VendorRole vendorRole: vendorRoles) {
            if(vendorRole.getRoleId() == roleId) return vendorRole.isAuthorized();
        }
        return false;
    }

    /**
     * Entries whose role id falls outside 1 to 10 get no update call but are still counted.
     */
    public void save(View view) {
        // count runs one ahead of the entries visited, so after the tenth entry it is 11 and
        // passes the check below. With fewer than ten entries it never passes, and the screen
        // stays open.
        int count = 1;
        for (VendorRole vendorRole: vendorRoles){
            count++;
            if(vendorRole.getRoleId() == 1){
                vendorRole.setAuthorized(returnSwitch.isChecked());
                vendorRoleViewModel.update(vendorRole);
            }
            else if(vendorRole.getRoleId() == 2){
                vendorRole.setAuthorized(saleSwitch.isChecked());
                vendorRoleViewModel.update(vendorRole);
            }
            else if(vendorRole.getRoleId() == 3){
                vendorRole.setAuthorized(clientsSwitch.isChecked());
                vendorRoleViewModel.update(vendorRole);
            }
            else if(vendorRole.getRoleId() == 4){
                vendorRole.setAuthorized(productsSwitch.isChecked());
                vendorRoleViewModel.update(vendorRole);
            }
            else if(vendorRole.getRoleId() == 5){
                vendorRole.setAuthorized(orderSwitch.isChecked());
                vendorRoleViewModel.update(vendorRole);
            }
            else if(vendorRole.getRoleId() == 6){
                vendorRole.setAuthorized(providersSwitch.isChecked());
                vendorRoleViewModel.update(vendorRole);
            }
            else if(vendorRole.getRoleId() == 7){
                vendorRole.setAuthorized(purchaseSwitch.isChecked());
                vendorRoleViewModel.update(vendorRole);
            }
            else if(vendorRole.getRoleId() == 8){
                vendorRole.setAuthorized(adjustSwitch.isChecked());
                vendorRoleViewModel.update(vendorRole);
            }
            else if(vendorRole.getRoleId() == 9){
                vendorRole.setAuthorized(spendsSwitch.isChecked());
                vendorRoleViewModel.update(vendorRole);
            }
            else if(vendorRole.getRoleId() == 10){
                vendorRole.setAuthorized(commentsSwitch.isChecked());
                vendorRoleViewModel.update(vendorRole);
            }

            // close the screen once ten roles have been processed
            if(count > 10) {
                setResult(RESULT_OK, new Intent());
                // finish does not end the loop, so entries after the tenth are still updated and
                // the result is set again for each one.
                finish();
            }
        }
    }
}
