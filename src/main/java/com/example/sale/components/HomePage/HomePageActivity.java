package com.example.sale.components.HomePage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.example.sale.R;
import com.example.sale.adapters.ViewPagerAdapter;
import com.example.sale.components.Adjustment.AdjustmentsActivity;
import com.example.sale.components.Client.ShowClientsActivity;
import com.example.sale.components.Comment.CommentsActivity;
import com.example.sale.components.Order.OrdersActivity;
import com.example.sale.components.Products.AllProductsActivity;
import com.example.sale.components.Provider.ShowProvidersActivity;
import com.example.sale.components.Purchase.PurchasesActivity;
import com.example.sale.components.ReturnVoucher.ReturnsActivity;
import com.example.sale.components.Sale.SalesActivity;
import com.example.sale.components.Settings.SettingsActivity;
import com.example.sale.components.Spend.SpendActivity;
import com.example.sale.helpers.SharedPreference;
import com.example.sale.viewModels.VendorRoleViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The local mode's home: pages the home fragments and shows one button per module. A module shows
 * to the admin, or to the logged-in vendor whose role for it is authorized.
 */
public class HomePageActivity extends AppCompatActivity {
    private SharedPreference sharedPreference;
    private VendorRoleViewModel vendorRoleViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        sharedPreference = new SharedPreference(this);
        vendorRoleViewModel = ViewModelProviders.of(this).get(VendorRoleViewModel.class);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new RapportFragment());
        ((ViewPager) findViewById(R.id.homeViewPager)).setAdapter(new ViewPagerAdapter(fragments, getSupportFragmentManager()));

        // One line per module: its button, the role id it needs, the screen it opens.
        // Settings needs no role (0): every user logs out and names the printer there.
        module(R.id.openSettings, 0, SettingsActivity.class);
        module(R.id.openSales, 2, SalesActivity.class);
        module(R.id.openAdjustments, 8, AdjustmentsActivity.class);
        module(R.id.openClients, 3, ShowClientsActivity.class);
        module(R.id.openProducts, 4, AllProductsActivity.class);
        module(R.id.openProviders, 6, ShowProvidersActivity.class);
        module(R.id.openOrders, 5, OrdersActivity.class);
        module(R.id.openPurchases, 7, PurchasesActivity.class);
        module(R.id.openReturns, 1, ReturnsActivity.class);
        module(R.id.openSpends, 9, SpendActivity.class);
        module(R.id.openComments, 10, CommentsActivity.class);
    }

    /**
     * Opens the screen on click. Role 0 shows the button to everyone; any other role hides it
     * until the vendor's row for that role is found authorized.
     */
    private void module(int viewId, long roleId, Class<?> screen) {
        View view = findViewById(viewId);
        view.setOnClickListener(v -> startActivity(new Intent(this, screen)));
        if (roleId == 0 || sharedPreference.isAdmin()) return;
        view.setVisibility(View.GONE);
        vendorRoleViewModel.getOne(sharedPreference.getUser(), roleId).observe(this, role ->
                view.setVisibility(role != null && role.isAuthorized() ? View.VISIBLE : View.GONE));
    }
}
