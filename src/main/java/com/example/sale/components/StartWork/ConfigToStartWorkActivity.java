/*
 * Drives a three-page setup wizard in a ViewPager that moves only through the floating button.
 * Each press calls next, which checks the current page through the page fragments' static state.
 * Page 0 asks AdminInfosFragment.nextFragment. Page 1 needs at least one entry in
 * StoresFragment.stores and saves them, and page 2 needs at least one entry in
 * TypesPricesFragment.typesPrices. Page 2 then saves the entries, records completion and opens the
 * home page. The page reached is stored with setItem, so a restart resumes on that page.
 */
package com.example.sale.components.StartWork;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.example.sale.R;
import com.example.sale.adapters.StartWorkViewPagerAdapter;
import com.example.sale.components.HomePage.HomePageActivity;
import com.example.sale.helpers.SharedPreference;
import com.example.sale.models.Category;
import com.example.sale.models.Store;
import com.example.sale.viewModels.CategoryModel;
import com.example.sale.viewModels.StoreViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class ConfigToStartWorkActivity extends AppCompatActivity {
    private ViewPager viewpagerStartWork;
    private StoreViewModel storeviewModel;
    private CategoryModel categoryModel;
    private SharedPreference sharedPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_to_start_work);
        viewpagerStartWork = findViewById(R.id.viewpagerStartWork);
        storeviewModel = ViewModelProviders.of(this).get(StoreViewModel.class);
        categoryModel = ViewModelProviders.of(this).get(CategoryModel.class);

        sharedPreference = new SharedPreference(this);

        findViewById(R.id.setupFab).setOnClickListener(v -> next());
        setViewPager();
    }

    /**
     * Example: on page 1 with two stores, both are added, the pager moves to page 2, the index 2
     * is stored and the button icon becomes ok. With no stores, a toast shows and the page stays.
     */
    private void next() {
        int item = viewpagerStartWork.getCurrentItem();
        if (item == 0) {
            if (AdminInfosFragment.nextFragment()) {
                viewpagerStartWork.setCurrentItem(1);
                // The index is saved only after validation passes, so a restart never skips an
                // unfinished page.
                sharedPreference.setItem(1);

            }

        } else if (item == 1) {
            if (StoresFragment.stores.size() > 0) {
                // The stores are saved before the page changes, from the same static list that the
                // stores page fills.
                insertStores(StoresFragment.stores);
                viewpagerStartWork.setCurrentItem(2);
                sharedPreference.setItem(2);
                ((FloatingActionButton) findViewById(R.id.setupFab)).setImageDrawable(getResources().getDrawable(R.drawable.ok));

            } else {
                Toast.makeText(this, getString(R.string.ajouter_depot), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (TypesPricesFragment.typesPrices.size() > 0) {
                insertTypesPrices(TypesPricesFragment.typesPrices);
                // Completing setup marks the app as used, logs in, selects user 1 and the local
                // mode. The activity then finishes, so Back does not return to it.
                SharedPreference sharedPreference = new SharedPreference(this);
                sharedPreference.setIsFirstToUse(false);
                sharedPreference.setIsLogin(true);
                sharedPreference.setUser(1);
                sharedPreference.setMode("withoutNovoreka");
                startActivity(new Intent(this, HomePageActivity.class));
                finish();
            } else {
                Toast.makeText(this, getString(R.string.ajouter_cateogry), Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Adds each store through the view model, one call per entry in list order.
     */
    private void insertStores(List<Store> stores) {
        for (int i = 0; i < stores.size(); i++)
            storeviewModel.add(stores.get(i));
    }

    /**
     * Adds each category through the view model, one call per entry in list order.
     */
    private void insertTypesPrices(List<Category> typeprices) {
        for (int i = 0; i < typeprices.size(); i++)
            categoryModel.add(typeprices.get(i));
    }

    private void setViewPager() {
        StartWorkViewPagerAdapter pagerAdapter = new StartWorkViewPagerAdapter(getSupportFragmentManager());
        viewpagerStartWork.setAdapter(pagerAdapter);
        // Swiping is disabled; pages only change through the setup button
        viewpagerStartWork.setOnTouchListener((v, event) -> true);

        // Resumes on the page stored by the last successful step; on the last page the icon is set
        // to ok, as next does on arrival there.
        viewpagerStartWork.setCurrentItem(sharedPreference.getItem());
        if (sharedPreference.getItem() == 2)
            ((FloatingActionButton) findViewById(R.id.setupFab)).setImageDrawable(getResources().getDrawable(R.drawable.ok));

    }

}
