/*
 * Pager adapter over two parallel lists: position i shows fragments.get(i) titled titles.get(i),
 * so both lists must have the same length and order. The lists are kept by reference, so later
 * changes to them reach the adapter.
 */
package com.ixlerel.weather.index.adapter;

import android.support.v4.app.*;

import java.util.*;

public class AppFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> titles;

    public AppFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }
}
