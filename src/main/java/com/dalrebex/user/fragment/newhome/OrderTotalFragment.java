/*
 * Hosts two OrderPersonalFragment pages in a ViewPager, the first built with false and the second
 * with true, and switches between them from two title tabs. Tab clicks move the pager without
 * animation, and onPageSelected restyles both tabs, so clicks and swipes update the tabs the same
 * way. On each resume, the tab row is shown when logged in and replaced by a single title when
 * logged out.
 */
package com.dalrebex.user.fragment.newhome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.adapter.MyFragmentPagerAdapter;
import com.dalrebex.user.util.UserCenter;

import java.util.ArrayList;

public class OrderTotalFragment extends BaseHttpFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    private ViewPager              myViewPager;       //主体内容
    private LinearLayout lin_homeorder_title ;    //隐藏title
    private TextView     tv_myhomor_title ;
    private TextView     tv_order_title   ;
    private TextView     tv_group_order   ;
    /**
     * Kept across view recreation, so initview clears it before adding pages to keep it at exactly
     * two.
     */
    private ArrayList<Fragment> fragmentsList = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.ordertotal_fragment);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setImmerseLayout(true, R.color.colorFF584E);
        initProgressView(getActivity(), view, inflater, R.id.container);
        initview(view);
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Only title visibility changes here; each page handles login state in its own onResume.
        if (UserCenter.isLogin()) {
           if (lin_homeorder_title.getVisibility()==View.GONE){
               lin_homeorder_title.setVisibility(View.VISIBLE);
           }
            if (tv_myhomor_title.getVisibility()==View.VISIBLE){
                tv_myhomor_title.setVisibility(View.GONE) ;
            }
        } else {
            if (lin_homeorder_title.getVisibility()==View.VISIBLE){
                lin_homeorder_title.setVisibility(View.GONE);
            }
            if (tv_myhomor_title.getVisibility()==View.GONE){
                tv_myhomor_title.setVisibility(View.VISIBLE) ;
            }
        }
    }
    private void initview(View view) {
        lin_homeorder_title = (LinearLayout) view.findViewById(R.id.lin_homeorder_title) ;
        tv_myhomor_title = (TextView) view.findViewById(R.id.tv_myhomor_title) ;
        tv_order_title = (TextView) view.findViewById(R.id.tv_order_title) ;
        tv_group_order = (TextView) view.findViewById(R.id.tv_group_order) ;
        tv_order_title.setOnClickListener(this);
        tv_group_order.setOnClickListener(this);

        OrderPersonalFragment fragment1 = OrderPersonalFragment.newInstance(false);
        OrderPersonalFragment fragment2 = OrderPersonalFragment.newInstance(true);
        fragmentsList.clear();
        fragmentsList.add(fragment1);
        fragmentsList.add(fragment2);
        myViewPager = (ViewPager) view.findViewById(R.id.myViewPager);
        // A limit of 2 covers both pages, so neither page's view is torn down while switching
        // between them.
        myViewPager.setOffscreenPageLimit(2);
        // The child fragment manager nests the pages in this fragment, tying their lifecycle to
        // it.
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentsList);
        myViewPager.setAdapter(myFragmentPagerAdapter);
        myViewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_title:
                select(0);
                break;
            case R.id.tv_group_order:
                select(1);
                break;
        }
    }
    /**
     * Passing false jumps without the scroll animation; a change of page still reaches
     * onPageSelected, which restyles the tabs.
     */
    public void select(int index) {
        myViewPager.setCurrentItem(index, false);
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 gives the first tab colorFF584E text and the second white text; page 1 swaps the
        // colors and uses the alternate background shapes.
        switch (position) {
            case 0:
                tv_order_title.setTextColor(getActivity().getResources().getColor(R.color.colorFF584E));
                tv_group_order.setTextColor(getActivity().getResources().getColor(R.color.white));
                tv_order_title.setBackgroundResource(R.drawable.shape_order_titlebg);
                tv_group_order.setBackgroundResource(R.drawable.shape_liorderbg_title);
            break ;
            case 1:
                tv_order_title.setTextColor(getActivity().getResources().getColor(R.color.white));
                tv_group_order.setTextColor(getActivity().getResources().getColor(R.color.colorFF584E));
                tv_order_title.setBackgroundResource(R.drawable.shape_orderrg_titlebg);
                tv_group_order.setBackgroundResource(R.drawable.shape_liorderbgk_title);
            break ;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
