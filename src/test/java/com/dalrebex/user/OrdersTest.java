package com.dalrebex.user;

import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.dalrebex.user.fragment.newhome.OrderPersonalFragment;
import com.dalrebex.user.fragment.newhome.OrderTotalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Orders tab -> recent orders, order lists by status, detail, cancel, delete, receipt, refund and review, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /** The ordinary page of the orders tab. */
    static OrderPersonalFragment ordersTab() {
        OrderTotalFragment total = (OrderTotalFragment) AppRun.tab(AppRun.startAtMainTab(), R.id.item_tab5);
        ViewPager pager = (ViewPager) total.getView().findViewById(R.id.myViewPager);
        OrderPersonalFragment page = (OrderPersonalFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        AppRun.idle(1000);
        return page;
    }

    static ListView recent(OrderPersonalFragment page) {
        return (ListView) page.getView().findViewById(R.id.xListView);
    }

    @Test
    public void explore() {
        ProfileSettingsTest.logIn();
        OrderPersonalFragment page = ordersTab();
        ListView list = recent(page);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            System.out.println("ROW " + i + " " + AppRun.row(list, i));
        }
        android.view.View title = list.getAdapter().getView(1, null, list);
        title.findViewById(R.id.btn_ship).performClick();
        com.dalrebex.user.activity.MyOrderActivity orders = AppRun.follow(page.getActivity(), com.dalrebex.user.activity.MyOrderActivity.class);
        AppRun.idle(1000);
        System.out.println("WIN " + AppRun.texts(orders.getWindow().getDecorView()));
    }
}
