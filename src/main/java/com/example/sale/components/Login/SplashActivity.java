/*
 * Splash screen that waits 700 ms and then routes the user by stored state. A logged-in user goes
 * straight to the home screen for the stored mode. A first-time user goes to WorkModeActivity
 * after default scanner entries are seeded, and anyone else goes to LoginActivity. Each branch
 * finishes this activity, so Back does not return here.
 */
package com.example.sale.components.Login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.example.sale.ERP.components.Sale.SaleActivity;
import com.example.sale.R;
import com.example.sale.components.HomePage.HomePageActivity;
import com.example.sale.helpers.Constants;
import com.example.sale.helpers.SharedPreference;
import com.example.sale.models.ScannerChariot;
import com.example.sale.viewModels.ScannerChariotViewModel;

import java.util.List;

public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreference sp = new SharedPreference(this);
        // The locale is set before setContentView, so the splash layout is inflated in the saved
        // language.
        Constants.setLocale(this, sp.getLanguage());
        setContentView(R.layout.activity_splach);
        // The Handler is created on the main thread in onCreate, so the routing runs on the UI
        // thread after 700 ms.
        new Handler().postDelayed(()->{
            if(sp.isLogin()){
                // Only "withoutNovoreka" opens HomePageActivity, and any other stored mode opens
                // SaleActivity. LoginActivity, in contrast, tests for "withNovoreka".
                if(sp.getMode().equals("withoutNovoreka")){
                    startActivity(new Intent(this, HomePageActivity.class));
                }else {
                    startActivity(new Intent(this, SaleActivity.class));
                }
                finish();
            }else {
                if(sp.isFirstToUse()){
                    ScannerChariotViewModel vm = ViewModelProviders.of(this).get(ScannerChariotViewModel.class);
                    // Observed apart from this screen, which finishes right away, and only for the
                    // first result.
                    LiveData<List<ScannerChariot>> all = vm.getAll();
                    all.observeForever(new Observer<List<ScannerChariot>>() {
                        @Override
                        public void onChanged(List<ScannerChariot> s) {
                            all.removeObserver(this);
                            // Seeds two entries, a single space and a newline, only when the list
                            // comes back null or empty. A list that already has entries is left as
                            // it is.
                            if(s == null || s.size() == 0){
                                vm.add(new ScannerChariot(" "));
                                vm.add(new ScannerChariot("\n"));
                            }
                        }
                    });
                    // Starts at once, without waiting for the seeding observer to fire.
                    startActivity(new Intent(this,WorkModeActivity.class));
                    finish();
                }else {
                    startActivity(new Intent( this, LoginActivity.class));
                    finish();
                }
            }
        } , 700);
    }
}
