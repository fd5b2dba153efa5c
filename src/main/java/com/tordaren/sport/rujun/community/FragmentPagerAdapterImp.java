/*
 * Hands the pager each page as the fragment at that index of the list it was given, and counts
 * pages by the list's size.
 */
package com.tordaren.sport.rujun.community;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager made of fixed fragments, in list order.
 */
public class FragmentPagerAdapterImp extends FragmentPagerAdapter {
    /**
     * Kept by reference, not copied; a null list fails on the first count.
     */
    private final List<Fragment> fragmentList;

    public FragmentPagerAdapterImp(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
