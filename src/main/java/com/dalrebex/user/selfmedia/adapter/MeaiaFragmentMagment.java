/*
 * Feeds a ViewPager from a fragment list and a title list matched by index; both lists are stored
 * by reference.
 */
package com.dalrebex.user.selfmedia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 资讯分类页适配器：fragment 与标题按下标一一对应
 */
public class MeaiaFragmentMagment extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragmentList;
    private ArrayList<String> titleList;

    public MeaiaFragmentMagment(FragmentManager fm, ArrayList<Fragment> fragmentList, ArrayList<String> titleList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages instead of throwing.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing or short title list gives an empty title instead of an exception; for example,
        // 3 fragments with 2 titles leave the third tab blank.
        return titleList != null && position < titleList.size() ? titleList.get(position) : "";
    }
}
