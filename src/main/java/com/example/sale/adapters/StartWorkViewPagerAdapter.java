/*
 * Supplies three fixed pages to a ViewPager, each fragment created new whenever the pager asks for
 * one: position 0 is AdminInfosFragment, 1 is StoresFragment and 2 is TypesPricesFragment.
 */
package com.example.sale.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.sale.components.StartWork.AdminInfosFragment;
import com.example.sale.components.StartWork.StoresFragment;
import com.example.sale.components.StartWork.TypesPricesFragment;

public class StartWorkViewPagerAdapter extends FragmentPagerAdapter {
    public StartWorkViewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if(position == 0) return new AdminInfosFragment();
        if(position == 1) return new StoresFragment();
        if(position == 2) return new TypesPricesFragment();
        // Positions outside 0 to 2 fall back to the admin page; getCount keeps the pager from
        // asking for them.
        return new AdminInfosFragment();
    }

    @Override
    public int getCount() {
        // Must equal the number of positions getItem handles.
        return 3;
    }
}
