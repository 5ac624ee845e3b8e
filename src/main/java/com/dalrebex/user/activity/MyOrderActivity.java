/*
 * Shows the buyer's orders as a single-page ViewPager holding one OrderFragment, titled from the
 * sor_order_status intent extra. A static reference to the newest fragment lets update() refresh
 * it from elsewhere, and onDestroy() releases it. On recreation onAttachFragment catches the
 * fragment the fragment manager restores, so onCreate configures that one instead of a fresh copy.
 * The title bar's right button toggles edit mode, and the fragment's callback brings changeTitle()
 * up to date.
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
import com.dalrebex.user.fragment.OrderFragment;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

/**
 * 买家我的订单
 */
public class MyOrderActivity extends com.dalrebex.user.BaseActivity {
    private static final String[] CONTENT = new String[]{"全部"};
    /**
     * Static so update() can reach the fragment without an instance. Each onCreate replaces it
     * with the newest one, and onDestroy clears it if it is still this screen's.
     */
    static OrderFragment orderFragment;
    /**
     * Filled in by onAttachFragment while super.onCreate restores state; null on a first launch.
     */
    private OrderFragment restoredFragment;

    ArrayList<Fragment> arrayList = new ArrayList<>();
    LinearLayout indicator_layout;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * On recreation this runs inside super.onCreate, before onCreate reads restoredFragment.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof OrderFragment)
            restoredFragment = (OrderFragment) fragment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Example: screen A is created, then screen B replaces the static with B's fragment; when
        // A is destroyed its list lacks B's fragment, so the static is kept.
        if (orderFragment != null && arrayList.contains(orderFragment))
            orderFragment = null;
    }

    /**
     * Reads the static fragment, so it follows the newest screen's edit mode; both branches hide
     * the indicator.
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
        // The extra is required, since equals is called on it. Titles: 1 and 6,7,11 give
        // refunds/after-sales, 0 pending payment, 2 and 8,10 pending receipt, 3 pending use, 4
        // pending review, and any other value the order string.
        String sor_order_status = getIntent().getStringExtra("sor_order_status");
        if(sor_order_status.equals("1")){
            initMiddleTitle("退款/售后订单");
        }else if(sor_order_status.equals("0")){
            initMiddleTitle("待付款订单");
        }else if(sor_order_status.equals("2")){
            initMiddleTitle("待收货订单");
        }else if(sor_order_status.equals("3")){
            initMiddleTitle("待消费订单");
        }else if(sor_order_status.equals("4")){
            initMiddleTitle("待评价订单");
        }else if(sor_order_status.equals("8,10")){
            initMiddleTitle("待收货订单");
        }else if(sor_order_status.equals("6,7,11")){
            initMiddleTitle("退款/售后订单");
        }else{
            initMiddleTitle(getString(R.string.order));
        }

        // Toggles edit mode on the static fragment; changeTitle then runs through the callback
        // below.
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

        // Ignores isEdit and lets changeTitle read the state from the fragment.
        OrderFragment.TypeChangeCallBack typeChangeCallBack = new OrderFragment.TypeChangeCallBack() {
            @Override
            public void typeChange(boolean isEdit) {
                changeTitle();
            }
        };


        GoogleMusicAdapter adapter = new GoogleMusicAdapter(getSupportFragmentManager());
        // Reusing the restored fragment makes the callback, status and title land on the instance
        // the pager will show.
        orderFragment = restoredFragment != null ? restoredFragment : new OrderFragment();
        orderFragment.setTypeChangeCallBack(typeChangeCallBack);
        orderFragment.setSor_order_status(sor_order_status);
        orderFragment.setTitle(getIntent().getStringExtra("title"));
        // Must precede setAdapter so the adapter's getItem(0) has an element.
        arrayList.add(orderFragment);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);

        indicator_layout = (LinearLayout) findViewById(R.id.indicator_layout);

        indicator_layout.setVisibility(View.GONE);

        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);

        pager.setOffscreenPageLimit(3);
        indicator.setViewPager(pager);

        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // getCount is 1, so only position 0 occurs; the else branch is reached only with more
            // pages in CONTENT.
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
     * Does nothing unless an order screen is open. While one is, it reaches the most recently
     * created fragment.
     */
    public static void update() {
        if (orderFragment != null)
            orderFragment.update();
    }

    /**
     * Serves one page: getCount is CONTENT.length, and getItem and getPageTitle wrap the position
     * with modulo.
     */
    class GoogleMusicAdapter extends FragmentPagerAdapter {
        public GoogleMusicAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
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
