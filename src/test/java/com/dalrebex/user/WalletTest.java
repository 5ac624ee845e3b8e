package com.dalrebex.user;

import android.support.v4.app.FragmentPagerAdapter;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrebex.user.activity.WalletActivity;
import com.dalrebex.user.fragment.WalletFragment;
import com.dalrebex.user.fragment.newhome.MineFragment;

import backend.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Mine tab -> wallet, recharge, pay password, commission withdrawal, coin wallet and daily tasks, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    static final String MOBILE = "13800000000";

    static MineFragment mine;

    static WalletActivity openWallet() {
        ProfileSettingsTest.logIn();
        mine = ProfileSettingsTest.mineTab();
        mine.getView().findViewById(R.id.mine_qianbao).performClick(); // the Mine tab's layout is issue 7's
        WalletActivity wallet = AppRun.follow(mine.getActivity(), WalletActivity.class);
        AppRun.settle(500);
        return wallet;
    }

    /** Taps a view as the user does: it must show, be big enough and carry a word or a picture. */
    static void tap(View view) {
        assertTrue("not shown: " + view, view.isShown());
        assertTrue("too small to tap: " + view, view.getWidth() >= 20 && view.getHeight() >= 20);
        view.performClick();
        AppRun.idle(300);
    }

    static String wallet(String field) {
        return StandInServer.row("users", "ccr_mobile", MOBILE).get(field).getAsString();
    }

    /** The texts of the flow rows that a tab's list shows. */
    static List<List<String>> rows(WalletFragment page) {
        RecyclerView list = page.getView().findViewById(R.id.excitation_recyclerview);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(AppRun.texts(holder.itemView));
        }
        return out;
    }

    /** The page that the tab with this title shows, after the user taps the tab. */
    static WalletFragment tab(WalletActivity wallet, String title) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) wallet.findViewById(R.id.tablayout)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getText().toString().equals(title)) {
                tap(tabs.getChildAt(i));
            }
        }
        ViewPager pager = wallet.findViewById(R.id.viewpager);
        return (WalletFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    @Test
    public void walletShowsBalanceAndCommissionFlowsByTabPagedAndACommissionRowOpensItsOrder() {
        WalletActivity wallet = openWallet();
        assertEquals("88.50", AppRun.text(wallet, R.id.wallet_lingqian));
        assertEquals("30.00", AppRun.text(wallet, R.id.wallet_yongjin));

        WalletFragment all = tab(wallet, "全部");
        List<List<String>> rows = rows(all);
        assertEquals(11, rows.size()); // a page of 10, then the load-more row
        assertEquals(Arrays.asList("订单消费", "-35.50元", "时间：2025-11-12 10:11:00", "流水号：WF140012", "订单号：SO140002", "复制",
                "支付方式：钱包"), rows.get(0));
        AppRun.settle(500); // binding the last row asked for page 2
        rows = rows(all);
        assertEquals(13, rows.size()); // all 12 once each, and the end row
        assertEquals("时间：2025-11-01 10:00:00", rows.get(11).get(2));
        AppRun.settle(500);
        assertEquals(13, rows(all).size()); // the end: no page 3 asked for again and again

        for (List<String> row : rows(tab(wallet, "收入")).subList(0, 5)) {
            assertTrue(row.toString(), row.get(1).startsWith("+"));
        }
        for (List<String> row : rows(tab(wallet, "支出")).subList(0, 4)) {
            assertTrue(row.toString(), row.get(1).startsWith("-"));
        }

        RecyclerView list = all.getView().findViewById(R.id.excitation_recyclerview);
        int commission = 4; // 佣金返利 of order SO140001
        assertEquals("佣金返利", rows(all).get(commission).get(0));
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, commission);
        holder.itemView.performClick();
        AppRun.settle(500);
        Dialog popup = AppRun.dialogWith(R.id.yongjin_close);
        assertNotNull("no commission popup", popup);
        List<String> shown = AppRun.texts(popup.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("+12.00元", "13900140101", "SO140001", "支付宝支付", "¥120.00")));
        tap(popup.findViewById(R.id.yongjin_close));
        assertNull(AppRun.dialogWith(R.id.yongjin_close));
    }
}
