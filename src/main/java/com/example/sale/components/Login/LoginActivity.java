/*
 * Login screen that checks both fields are filled and then signs in against one of two back ends,
 * chosen by the stored mode. On success it saves the session in SharedPreference and opens the
 * matching home screen. onCreate only binds the fields and the two view models. login takes a
 * View, the form of a click handler, and passes the work to checkIfEditTextEmpty, which observes
 * the view-model results with this activity as lifecycle owner.
 */
package com.example.sale.components.Login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.example.sale.ERP.components.Sale.SaleActivity;
import com.example.sale.ERP.viewModels.VendorErpVM;
import com.example.sale.R;
import com.example.sale.components.HomePage.HomePageActivity;
import com.example.sale.helpers.SharedPreference;
import com.example.sale.viewModels.VendorViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Date;

public class LoginActivity extends AppCompatActivity {
    private VendorViewModel vendorViewModel ;
    private VendorErpVM vendorErpVM ;
    private TextInputEditText username , password ;
    private TextInputLayout usernameTIL,passwordTIL ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Date.getYear() counts from 1900
        String s = getString(R.string.tous_droits_r_serv_s_2020) + " " + (new Date().getYear() + 1900);
        ((TextView) findViewById(R.id.rightsReserved)).setText(s);
        this.username = findViewById(R.id.username);
        this.password = findViewById(R.id.password);
        this.usernameTIL = findViewById(R.id.usernameTIL);
        this.passwordTIL =  findViewById(R.id.passwordTIL);
        this.vendorViewModel = ViewModelProviders.of(this).get(VendorViewModel.class);
        this.vendorErpVM = ViewModelProviders.of(this).get(VendorErpVM.class);
 }
    /**
     * Checks the fields in order and stops at the first problem. An empty username marks only
     * usernameTIL, so the password is not checked until a username is given.
     */
    private void checkIfEditTextEmpty(){
        String usernameValue = username.getText().toString();
        String passwordValue = password.getText().toString();
        SharedPreference sp = new SharedPreference(this);
        if(usernameValue.isEmpty()){
            this.usernameTIL.setError(getString(R.string.asteriskred));
        }else {
            if(passwordValue.isEmpty()){
                this.passwordTIL.setError(getString(R.string.asteriskred));
            }else {
                // Only the exact mode "withNovoreka" takes the ERP path. Any other value uses the
                // local vendor lookup.
                if(sp.getMode().equals("withNovoreka")){
                    // A null vendor means the login failed, and the user stays on this screen. On
                    // success, the login flag and the ERP user id are stored before SaleActivity
                    // opens, and this screen finishes so Back does not return to it.
                    vendorErpVM.login(usernameValue , passwordValue).observe(this , vendor->{
                        if(vendor == null) {
                            Toast.makeText(this,getString(R.string.login_error),Toast.LENGTH_SHORT).show();
                        }else {
                            sp.setIsLogin(true );
                            sp.setUserErp( vendor.getId() );
                            startActivity(new Intent(this, SaleActivity.class));
                            finish();
                        }
                    });
                }else {
                    // The local path stores the user id and admin flag as well as the login flag.
                    // SplashActivity reads that flag on the next start to skip this screen.
                    vendorViewModel.findByEmailAndPassword(usernameValue , passwordValue).observe(this ,  user -> {
                        if(user == null) {
                            Toast.makeText(this,getString(R.string.login_error),Toast.LENGTH_SHORT).show();
                        }else {
                            sp.setIsLogin(true );
                            sp.setUser( user.getId() );
                            sp.setIsAdmin(user.isAdmin());
                            startActivity(new Intent(this, HomePageActivity.class));
                            finish();
                        }
                    });
                }
            }
        }
    }
    /**
     * Takes a View so it can be bound as a click handler. All the work is done in
     * checkIfEditTextEmpty.
     */
    public void login(View v){
        checkIfEditTextEmpty();
    }
}
