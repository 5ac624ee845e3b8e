/*
 * Shows the claim-coupons screen with a back button and two tabs, platform coupons and shop
 * coupons. Each tab is a CollectCouponsFragment paged by a ViewPager that is linked to a
 * TabLayout. The fragments do their own loading, so initdata has nothing to do.
 */
package com.dalrebex.user.coupon.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.commodity.adapter.HotDrawListAdapter;
import com.dalrebex.user.coupon.listener.CollectCouponslistener;

import java.util.ArrayList;

public class CollectCouponsActivity extends BaseActivity implements CollectCouponslistener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_collect_coupons);
        super.onCreate(savedInstanceState);
        initview();
        initdata();
    }

    private void initview() {
        initMiddleTitle("领取优惠券");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TabLayout mTab = findViewById(R.id.table_layout);
        ViewPager mViewpager = findViewById(R.id.viewpager);
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        // Titles pair with the fragments by index, so their order must match the order the
        // fragments are added.
        titles.add("平台优惠券");
        titles.add("店铺优惠券");
        // The first argument is the tab's coupon type: "1" for platform and "2" for shop, and "2"
        // also shows the shop strip in each row.
        fragments.add(CollectCouponsFragment.newInstance("1", "2"));
        fragments.add(CollectCouponsFragment.newInstance("2", "2"));
        HotDrawListAdapter adapter = new HotDrawListAdapter(getSupportFragmentManager(), fragments, titles);
        mViewpager.setAdapter(adapter);
        // A limit of 3 is more than the two pages, so once both fragments are created neither is
        // destroyed when the user switches tabs.
        mViewpager.setOffscreenPageLimit(3);
        mTab.setupWithViewPager(mViewpager);

    }

    private void initdata() {

    }
}
