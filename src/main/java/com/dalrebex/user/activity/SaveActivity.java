/*
 * Shows the saved-items screen as a two-tab pager. onCreate sets the title and a back button that
 * finishes the activity, builds one fragment per tab into arrayList, and binds a ViewPager to a
 * TabPageIndicator. GoogleMusicAdapter serves pages and titles by index, so the order of arrayList
 * must match CONTENT. The length of CONTENT sets the page count at two.
 */
package com.dalrebex.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalrebex.user.R;
import com.dalrebex.user.fragment.BussSaveListFragment;
import com.dalrebex.user.fragment.GoodSaveListFragment;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

/**
 * 收藏
 */
public class SaveActivity extends com.dalrebex.user.BaseActivity {

    /**
     * Index 0 holds the BussSaveListFragment and index 1 the GoodSaveListFragment; each takes its
     * tab title from CONTENT at the same index.
     */
    ArrayList<Fragment> arrayList = new ArrayList<>();
    BussSaveListFragment orderFragment;
    GoodSaveListFragment goodSaveListFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.simple_tabs);
        super.onCreate(savedInstanceState);
        initMiddleTitle("收藏");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        orderFragment = new BussSaveListFragment();
        goodSaveListFragment = new GoodSaveListFragment();
        arrayList.add(orderFragment);
        arrayList.add(goodSaveListFragment);
        GoogleMusicAdapter adapter = new GoogleMusicAdapter(getSupportFragmentManager());

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);

        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
        // A limit of 3 is more than the two pages, so both pages stay built while the user
        // switches tabs.
        pager.setOffscreenPageLimit(3);
        indicator.setViewPager(pager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * FragmentPagerAdapter calls getItem only when its fragment manager has no fragment for that
     * position yet. On recreation the restored fragments are used, and the new entries in
     * arrayList may not be.
     */
    class GoogleMusicAdapter extends FragmentPagerAdapter {
        public GoogleMusicAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // With two titles, position % 2 maps 0 to 0 and 1 to 1, so the modulo matters only if
            // getCount ever grew past CONTENT.length.
            return arrayList.get(position % CONTENT.length);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return CONTENT[position % CONTENT.length].toUpperCase();
        }
        @Override
        public int getCount() {
            return CONTENT.length;
        }
    }
    /**
     * Tab titles in display order. The array length is the page count and must not exceed the size
     * of arrayList, or getItem would index past the list.
     */
    private static final String[] CONTENT = new String[]{"店铺","商品"};
}
