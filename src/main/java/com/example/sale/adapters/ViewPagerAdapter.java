/*
 * Pages a caller-supplied list of fragments through a FragmentStatePagerAdapter, so the size of
 * that list sets the page count.
 */
package com.example.sale.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.example.sale.components.HomePage.HomeFragment;

import java.util.List;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    public ViewPagerAdapter(List<Fragment> fragments, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Only positions 0 to 2 come from the list; any other position gets a new HomeFragment,
        // even when the list holds more than three entries.
        if(position >= 0 && position <= 2) return fragments.get(position);
        return new HomeFragment();
    }

    @Override
    public int getCount() {
        // The page count follows the list size, including any entries beyond the first three that
        // getItem does not return.
        return fragments.size();
    }
}
