/*
 * Shows lottery lists in a tabbed pager. A non-empty "tuan" extra switches to a single group-buy
 * page with the tab strip hidden. Otherwise there are three tabs: a HotDrawListFragment with "0",
 * a SweepstakesFragment, and a HotDrawListFragment with "1". initdata is empty, so all setup
 * happens in initview.
 */
package com.dalrebex.user.commodity.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.commodity.adapter.HotDrawListAdapter;
import com.dalrebex.utils.StringUtils;

import java.util.ArrayList;

public class HotDrawListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_hot_draw_list);
        super.onCreate(savedInstanceState);
        initview();
        initdata();
    }

    /**
     * Called after initview but does nothing.
     */
    private void initdata() {

    }

    private void initview() {

        TabLayout table_layout = (TabLayout) findViewById(R.id.table_layout);
        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        String tuan = getIntent().getStringExtra("tuan");

        // Any value that StringUtils.isEmpty accepts as non-empty selects the group-buy layout;
        // the extra's content is not otherwise read.
        if (!StringUtils.isEmpty(tuan)) {
            initMiddleTitle("拼团活动");
            // With one page there is nothing to switch to, so the tabs are hidden though still
            // bound below.
            table_layout.setVisibility(View.GONE);
            ArrayList<Fragment> fragments = new ArrayList<>();
            ArrayList<String> titles = new ArrayList<>();
            titles.add("拼团抽奖");
            fragments.add(SweepstakesFragment.newInstance("1","2"));
            viewpager.setAdapter(new HotDrawListAdapter(getSupportFragmentManager(), fragments, titles));
            viewpager.setOffscreenPageLimit(1);
            table_layout.setupWithViewPager(viewpager);
        } else {
            initMiddleTitle("火爆抽奖");
            ArrayList<Fragment> fragments = new ArrayList<>();
            ArrayList<String> titles = new ArrayList<>();
            titles.add("买酒抽奖");
            titles.add("拼团抽奖");
            titles.add("往期活动");
            // The order of fragments matches the order of titles above; each adds tab i with label
            // i.
            fragments.add(HotDrawListFragment.newInstance("0", "2"));
            fragments.add(SweepstakesFragment.newInstance("1","2"));
            fragments.add(HotDrawListFragment.newInstance("1", "2"));
            viewpager.setAdapter(new HotDrawListAdapter(getSupportFragmentManager(), fragments, titles));
            // A limit of 3 keeps all three pages alive, so switching tabs does not reload them.
            viewpager.setOffscreenPageLimit(3);
            table_layout.setupWithViewPager(viewpager);
        }


        // The back handler is set in both branches, after the pager is ready.
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
