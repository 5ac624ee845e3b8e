/*
 * Pages a caller-supplied list of fragments in a ViewPager and gives each page a title from a
 * parallel list, so a tab strip bound to the pager can label its tabs.
 */
package com.dalrebex.user.commodity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 带标题的Fragment分页适配器（TabLayout.setupWithViewPager 用标题）
 */
public class HotDrawListAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;

    public HotDrawListAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives an empty pager.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are matched by index. A null or shorter title list gives an empty title instead
        // of an out-of-range error: e.g. 3 fragments with 2 titles leave the third tab blank.
        return titles != null && position < titles.size() ? titles.get(position) : "";
    }
}
