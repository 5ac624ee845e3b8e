/*
 * Shows the shopping cart as a single-page ViewPager holding one CartFragment, with the tab
 * indicator hidden. The title bar's right button toggles the fragment's edit mode; the fragment
 * reports each change through its callback, and changeTitle() then sets the right title to
 * complete or edit. Intent extras for order status and title are handed to the fragment before the
 * adapter is set. arrayList supplies the fragment that the adapter returns.
 */
package com.dalrebex.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.dalrebex.user.R;
import com.dalrebex.user.fragment.CartFragment;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

/**
 * 购物车
 */
public class MyCartActivity extends com.dalrebex.user.BaseActivity {
    /**
     * One entry, so the adapter reports one page and every position maps to index 0.
     */
    private static final String[] CONTENT = new String[]{"全部"};
    CartFragment orderFragment;

    /**
     * Filled in onCreate before the adapter is set, so getItem(0) finds the fragment.
     */
    ArrayList<Fragment> arrayList = new ArrayList<>();
    LinearLayout indicator_layout;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both branches hide the indicator; only the right-hand text differs, complete while editing
     * and edit otherwise.
     */
    private void changeTitle() {
        if (orderFragment.isEdit()) {
            indicator_layout.setVisibility(View.GONE);
            initRightTitle(getString(R.string.complete));
        } else {
            indicator_layout.setVisibility(View.GONE);
            initRightTitle(getString(R.string.edit));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.simple_tabs);
        super.onCreate(savedInstanceState);
        setImmerseLayout(true, R.color.white);
        initMiddleTitle("购物车");
        initRightTitle(getString(R.string.edit));
        // The click only flips the fragment's mode; the title text follows through the callback
        // set on the fragment below.
        initRightImg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderFragment.changeEditType();
            }
        }, 0);
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        MyCartActivity.GoogleMusicAdapter adapter = new MyCartActivity.GoogleMusicAdapter(getSupportFragmentManager());
        // After recreation the pager reuses the fragment it restored, so take that one if present.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
        orderFragment = restored instanceof CartFragment ? (CartFragment) restored : new CartFragment();
        // The callback ignores its isEdit argument, and changeTitle reads the mode back from the
        // fragment instead.
        orderFragment.setTypeChangeCallBack(new CartFragment.TypeChangeCallBack() {
            @Override
            public void typeChange(boolean isEdit) {
                changeTitle();
            }
        });

        // getStringExtra gives null for a missing extra, so the fragment must accept null status
        // and title.
        orderFragment.setSor_order_status(getIntent().getStringExtra("sor_order_status"));

        orderFragment.setTitle(getIntent().getStringExtra("title"));

        // Must happen before pager.setAdapter, since the pager can ask for item 0 as soon as it
        // has an adapter.
        arrayList.add(orderFragment);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);

        indicator_layout = (LinearLayout) findViewById(R.id.indicator_layout);

        indicator_layout.setVisibility(View.GONE);

        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);

        // With one page the limit of 3 only keeps that page; it matters only if CONTENT grows.
        pager.setOffscreenPageLimit(3);
        indicator.setViewPager(pager);

        // getCount is 1, so only position 0 is selected; the else branch, which clears the title
        // and sets a no-op button, is reached only with more pages.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    changeTitle();
                    initRightImg(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            orderFragment.changeEditType();
                        }
                    }, 0);
                } else {
                    initRightTitle("");
                    initRightImg(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * FragmentPagerAdapter calls getItem only when no fragment for that page is in the fragment
     * manager yet; otherwise it reuses the stored one.
     */
    class GoogleMusicAdapter extends FragmentPagerAdapter {
        public GoogleMusicAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            // The modulo keeps the index inside the list; with one entry in CONTENT, position 0
            // gives index 0.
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
}
