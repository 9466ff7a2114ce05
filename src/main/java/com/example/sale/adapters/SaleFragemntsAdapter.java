/*
 * Supplies the pages of a FragmentPagerAdapter: page i shows fragments.get(i) with the title
 * categories[i]. The page count comes from the fragment list, so categories needs at least as many
 * entries as there are fragments. Both arrays are kept as given, not copied.
 */
package com.example.sale.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class SaleFragemntsAdapter extends FragmentPagerAdapter{

    private List<Fragment> fragments;
    private String[] categories;

    public SaleFragemntsAdapter(FragmentManager fm, List<Fragment> fragments, String[] categories) {
        super(fm);
        this.fragments=fragments;
        this.categories=categories;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws ArrayIndexOutOfBoundsException if categories has fewer entries than the fragment
        // list.
        return categories[position];
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
