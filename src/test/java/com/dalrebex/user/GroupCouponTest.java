package com.dalrebex.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dalrebex.user.activity.ExcitationActivity;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.activity.PillGroupListActivity;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.commodity.ui.HotDrawDataActivity;
import com.dalrebex.user.commodity.ui.HotDrawListActivity;
import com.dalrebex.user.commodity.ui.StoreDetailsNewActivity;
import com.dalrebex.user.coupon.ui.CollectCouponsActivity;
import com.dalrebex.user.fragment.newhome.MineFragment;
import com.dalrebex.user.logsystem.ui.LoginActivity;
import com.dalrebex.user.pay.NewPayActivity;
import com.dalrebex.user.pay.OrderPayActivity;
import com.dalrebex.user.teamwork.GroupDetailsActivity;
import com.dalrebex.user.teamwork.order.TeamOrderActivity;
import com.dalrebex.user.teamwork.order.TeamOrderDataActivity;
import com.dalrebex.user.util.DesEncrypt;
import com.dalrebex.user.util.SPUtils;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.widght.PullToRefreshView;
import com.google.gson.JsonObject;

import backend.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coupons, group buy, lucky draw and incentive goods from the program's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GroupCouponTest {

    /** The prefs that the city picker stores when the user picks a whole city. */
    private static void chooseCity(String name, String id) {
        SPUtils.put(MyApplication.getIns(), "location_set_city", name);
        SPUtils.put(MyApplication.getIns(), "location_set_AREA", "");
        SPUtils.put(MyApplication.getIns(), "areid", "");
        SPUtils.put(MyApplication.getIns(), "ctyareid", id);
    }

    private static MainActivity main;

    /** Home tab of the app started in Shanghai. */
    private static View home() {
        return home("上海", "3101");
    }

    /** Home tab of the app started in this city. */
    private static View home(String name, String id) {
        chooseCity(name, id);
        main = AppRun.startAtMainTab();
        View home = AppRun.tab(main, R.id.item_tab1).getView();
        loaded();
        return home;
    }

    /** Lets the answers of the stand-in arrive (real time) and the screen bind them. */
    private static void loaded() {
        AppRun.settle(300);
        AppRun.idle(1000);
    }

    /** Taps a home icon by its name. */
    private static void tapIcon(View home, String name) {
        ViewPager icons = (ViewPager) home.findViewById(R.id.icon_viewpager);
        Fragment page = ((FragmentPagerAdapter) icons.getAdapter()).getItem(0);
        child((ViewGroup) page.getView().findViewById(R.id.icon_recyclerview), name).performClick();
        AppRun.idle(300);
    }

    /** The child (row) of a list that shows this text. */
    private static View child(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + AppRun.texts(list));
    }

    /** The view that shows exactly this text. */
    private static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page of a ViewPager-held list of fragments, made current. */
    private static View page(Activity activity, int pagerId, int position) {
        ViewPager pager = (ViewPager) activity.findViewById(pagerId);
        pager.setCurrentItem(position);
        loaded();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private static Intent started(Activity from, Class<?> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("not started: " + type.getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The user coupon that the stand-in holds for this coupon, or null. */
    private static JsonObject coupon(String cprId) {
        return StandInServer.row("usercoupons", "cpr_id", cprId);
    }

    /** Mine tab -> 优惠券 of the running app. */
    private static CouponShow myCoupons() {
        MineFragment mine = (MineFragment) AppRun.tab(main, R.id.item_tab3);
        AppRun.idle(200);
        mine.getView().findViewById(R.id.mine_youhuiquan).performClick();
        CouponShow show = AppRun.follow(mine.getActivity(), CouponShow.class);
        loaded();
        return show;
    }

    private static ListView couponList(View page) {
        ViewGroup refresh = (ViewGroup) page.findViewById(R.id.myRefreshLayout);
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i) instanceof ListView) {
                return (ListView) refresh.getChildAt(i);
            }
        }
        throw new AssertionError("no list");
    }

    /** The texts of all rows of a coupon page. */
    private static List<String> couponRows(View page) {
        return rowTexts(couponList(page));
    }

    /** The texts of all rows of a list, as its adapter binds them. */
    private static List<String> rowTexts(ListView list) {
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.addAll(AppRun.row(list, i));
        }
        return out;
    }

    /** The user pulls the list up past its end (PullToRefreshView's pull-up gesture). */
    private static void pullUp(PullToRefreshView refresh) {
        AbsListView list = (AbsListView) refresh.getChildAt(1);
        list.setSelection(list.getCount() - 1);
        AppRun.idle(200);
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 600, 0));
        loaded();
    }

    private static List<String> names(GridView grid) {
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            out.add(AppRun.row(grid, i).get(0));
        }
        return out;
    }

    @Test
    public void groupBuyListPagesToItsEndAndARowOpensTheGroupsGoods() {
        ProfileSettingsTest.logIn();
        View home = home();
        tapIcon(home, "拼团");
        PillGroupListActivity groups = AppRun.follow(main, PillGroupListActivity.class);
        assertEquals("拼团活动", AppRun.text(groups, R.id.t_title));
        GridView grid = (GridView) groups.findViewById(R.id.grid_pullgrid);
        PullToRefreshView refresh = (PullToRefreshView) groups.findViewById(R.id.main_pull_refresh_view);
        // 12 groups in Shanghai, pages of 10: the first page, then the rest on pulling up; then nothing more is asked
        assertEquals(10, grid.getAdapter().getCount());
        assertEquals(Arrays.asList("五粮液 52度 500ml", "¥999.00", "¥1099.00", "45条好评数", "98好评率", "拼团"), AppRun.row(grid, 0));
        pullUp(refresh);
        assertEquals(12, grid.getAdapter().getCount());
        assertTrue(AppRun.texts(refresh).contains("上拉加载更多"));
        pullUp(refresh);
        assertEquals(12, grid.getAdapter().getCount());
        assertFalse(AppRun.texts(refresh).contains("正在加载..."));
        assertFalse(names(grid).contains("燕京啤酒 330ml×6"));

        AppRun.tapRow(grid, 1);
        GoodDetailActivity detail = AppRun.follow(groups, GoodDetailActivity.class);
        GoodsBean goods = (GoodsBean) detail.getIntent().getSerializableExtra("data");
        assertEquals("1007", goods.getSim_id());
        assertEquals("2", goods.getCoa_id());
        // the winners of this goods' group draws under the price
        loaded();
        assertTrue(AppRun.texts(detail.findViewById(R.id.filpper)).contains("恭喜周八在拼团活动中中奖"));

        // 去参团 on 李四's open group: the group checkout; the order submitted joins that group
        loaded();
        detail.getWindow().getDecorView().findViewById(R.id.tv_go_samlgroup).performClick();
        OrderPayActivity pay = AppRun.follow(detail, OrderPayActivity.class);
        loaded();
        assertEquals("group", pay.getIntent().getStringExtra("type"));
        submit(pay);
        assertEquals("111010", newestGroupOrder("2").get("co_team_id").getAsString());
    }

    @Test
    public void luckyDrawListsShowDrawsAndWinnersAndADrawOpensItsDetailAndBuyIn() {
        ProfileSettingsTest.logIn();
        View home = home();
        // the home's 抽奖 card reads the progress that its draw's page reads
        GridView cards = (GridView) home.findViewById(R.id.grid_jieduan);
        View card = child(cards, "0元抽五粮液");
        AppRun.tapRow(cards, cards.getPositionForView(card));
        HotDrawDataActivity page = AppRun.follow(main, HotDrawDataActivity.class);
        assertEquals(((ProgressBar) page.findViewById(R.id.progressbar_hot)).getProgress(),
                ((ProgressBar) card.findViewById(R.id.proHuodongRight)).getProgress());
        home.findViewById(R.id.txtChoujiangMore).performClick();
        HotDrawListActivity draws = AppRun.follow(main, HotDrawListActivity.class);
        assertEquals("火爆抽奖", AppRun.text(draws, R.id.t_title));
        // 买酒抽奖: the open draws with their progress, under the winners' flipper
        RecyclerView open = (RecyclerView) page(draws, R.id.viewpager, 0).findViewById(R.id.recyclerView);
        assertTrue(AppRun.texts(open).contains("恭喜王五在飞天茅台 53度 500ml中获奖"));
        assertTrue(AppRun.texts(child(open, "五粮液52度 500ml")).contains("3.0%"));
        assertFalse(AppRun.texts(open).contains("飞天茅台 53度 500ml"));
        // 拼团抽奖: group draws of the city; the shop name opens the store
        RecyclerView group = (RecyclerView) page(draws, R.id.viewpager, 1).findViewById(R.id.recyclerView);
        assertTrue(AppRun.texts(group).containsAll(Arrays.asList("恭喜周八在每日坚果 750g礼盒中获奖", "五粮液拼团抽奖", "坚果拼团抽奖")));
        child(group, "五粮液拼团抽奖").findViewById(R.id.tv_dsp_name).performClick();
        assertEquals("102", started(draws, StoreDetailsNewActivity.class).getStringExtra("dsp_id"));
        // 往期活动: the finished draw, full
        RecyclerView past = (RecyclerView) page(draws, R.id.viewpager, 2).findViewById(R.id.recyclerView);
        assertTrue(AppRun.texts(child(past, "飞天茅台 53度 500ml")).containsAll(Arrays.asList("100%", "查看详情")));

        // a past draw: participants (all who joined) and winners
        child(past, "飞天茅台 53度 500ml").performClick();
        HotDrawDataActivity done = AppRun.follow(draws, HotDrawDataActivity.class);
        assertEquals("抽飞天茅台", AppRun.text(done, R.id.tv_doing_name));
        assertEquals("查看其他活动", AppRun.text(done, R.id.tv_reight_so));
        assertEquals(Arrays.asList("李四", "赵六", "孙七", "王五"), names(page(done, R.id.viewpager, 1), R.id.tv_user_name));
        assertEquals(Arrays.asList("王五"), names(page(done, R.id.viewpager, 2), R.id.tv_user_name));
        done.findViewById(R.id.rel_reigt_so).performClick();
        assertTrue(done.isFinishing());

        // an open draw: detail, participants, and 立即购买 hands a one-line order of type 1001 to checkout
        child(open, "五粮液52度 500ml").performClick();
        HotDrawDataActivity draw = AppRun.follow(draws, HotDrawDataActivity.class);
        assertEquals("0元抽五粮液", AppRun.text(draw, R.id.tv_doing_name));
        assertEquals("¥1.00", AppRun.text(draw, R.id.tv_jump_doing));
        assertEquals("3.0%", AppRun.text(draw, R.id.tv_hot_schedule));
        assertEquals(Arrays.asList("李四", "王五", "赵六"), names(page(draw, R.id.viewpager, 1), R.id.tv_user_name));
        assertEquals("立即购买", AppRun.text(draw, R.id.tv_reight_so));
        draw.findViewById(R.id.rel_reigt_so).performClick();
        assertTrue(draw.isFinishing());
        // checkout: submitting signs a draw order at the stand-in and hands it to Alipay, which answers not paid
        OrderPayActivity pay = AppRun.follow(draw, OrderPayActivity.class);
        assertTrue(AppRun.texts(pay.getWindow().getDecorView()).containsAll(Arrays.asList("张三", "五粮液52度 500ml", "¥1.0")));
        pay.findViewById(R.id.opr_tv_submit).performClick();
        AppRun.settle(2000);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        JsonObject order = StandInServer.row("draworders", "ao_act_id", "1");
        assertEquals("20001", order.get("ao_user_id").getAsString());
        assertEquals("ToPaid", order.get("ao_status").getAsString());
        assertFalse(pay.isFinishing());
        // 微信: the draw order's sign reaches WeChat as its pay request; WeChat's answer not paid keeps the screen
        CartPayTest.weChatInstalled();
        CartPayTest.submitByWeChat(pay);
        CartPayTest.weChatAnswers(CartPayTest.weChatGotPay("draworders"), -2);
        assertFalse(pay.isFinishing());
    }

    /** Scrolls a list row by row to its end as a user would, waiting where the next page loads; the texts of one view id per row. */
    private static List<String> scrollThrough(RecyclerView list, int id) {
        List<String> out = new java.util.ArrayList<>();
        int waits = 0;
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(p, 0);
            AppRun.idle(100);
            View row = list.getLayoutManager().findViewByPosition(p);
            TextView name = row == null ? null : (TextView) row.findViewById(id);
            if (name == null && waits++ < 10) {
                AppRun.idle(500); // the next page is on its way
                p--;
                continue;
            }
            if (name != null) {
                out.add(name.getText().toString());
            }
        }
        return out;
    }

    @Test
    public void incentiveGoodsOfTheCityAreSortedAndOpenTheProduct() {
        View home = home("北京", "1101");
        tapIcon(home, "激励商品");
        ExcitationActivity goods = AppRun.follow(main, ExcitationActivity.class);
        assertEquals("激励列表", AppRun.text(goods, R.id.t_title));
        RecyclerView list = (RecyclerView) goods.findViewById(R.id.excitation_recyclerview);
        // 综合: the goods of 北京's shops only, best rated first
        assertEquals(Arrays.asList("燕京啤酒 330ml×6", "北京果脯 500g"), scrollThrough(list, R.id.excitation_name));
        list.scrollToPosition(0);
        AppRun.idle(200);
        assertTrue(AppRun.texts(child(list, "燕京啤酒 330ml×6")).containsAll(Arrays.asList("售价：¥24.00", "京味小铺(朝阳店)")));
        // 价格: cheapest first, and dearest first on a second tap; 销量 and 佣金
        goods.findViewById(R.id.excitation_jiage_layout).performClick();
        loaded();
        assertEquals("燕京啤酒 330ml×6", scrollThrough(list, R.id.excitation_name).get(0));
        goods.findViewById(R.id.excitation_jiage_layout).performClick();
        loaded();
        assertEquals("北京果脯 500g", scrollThrough(list, R.id.excitation_name).get(0));
        goods.findViewById(R.id.excitation_xiaoliang).performClick();
        loaded();
        assertEquals("燕京啤酒 330ml×6", scrollThrough(list, R.id.excitation_name).get(0));
        goods.findViewById(R.id.excitation_yongjin).performClick();
        loaded();
        assertEquals("燕京啤酒 330ml×6", scrollThrough(list, R.id.excitation_name).get(0));

        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(1, 0);
        AppRun.idle(100);
        list.getLayoutManager().findViewByPosition(1).performClick();
        GoodsBean bean = (GoodsBean) started(goods, GoodDetailActivity.class).getSerializableExtra("data");
        assertEquals("1010", bean.getSim_id());

        // 上海's home offers the icon too, and it opens 上海's eight incentive goods
        tapIcon(home("上海", "3101"), "激励商品");
        ExcitationActivity shanghai = AppRun.follow(main, ExcitationActivity.class);
        loaded();
        List<String> names = scrollThrough((RecyclerView) shanghai.findViewById(R.id.excitation_recyclerview), R.id.excitation_name);
        assertEquals(8, names.size());
        assertTrue(names.contains("农夫山泉 550ml"));
    }

    /** Orders tab -> 拼团订单 -> 全部: the group-order list with its tabs. */
    private static TeamOrderActivity groupOrders() {
        ProfileSettingsTest.logIn();
        main = AppRun.startAtMainTab();
        return allGroupOrders(groupOrderSummary());
    }

    /** Orders tab -> 拼团订单 of the running app: the recent group orders (最近订单). */
    private static ListView groupOrderSummary() {
        View orders = AppRun.tab(main, R.id.item_tab5).getView();
        orders.findViewById(R.id.tv_group_order).performClick();
        loaded();
        ViewPager pager = (ViewPager) orders.findViewById(R.id.myViewPager);
        View page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1).getView();
        return (ListView) page.findViewById(R.id.xListView);
    }

    /** 查看全部订单 under the recent group orders: the group-order list with its tabs. */
    private static TeamOrderActivity allGroupOrders(ListView summary) {
        int tail = AppRun.rowWith(summary, "查看全部订单");
        summary.getAdapter().getView(tail, null, summary).findViewById(R.id.tv_view_all).performClick();
        return AppRun.follow(main, TeamOrderActivity.class);
    }

    /** The list of a group-order tab, made current. */
    private static ListView orderTab(TeamOrderActivity activity, int position) {
        View page = page(activity, R.id.pagerlsitorder, position);
        return couponList(page);
    }

    /** Taps a button of the order row that shows this text. */
    private static void tapInRow(ListView list, String text, int button) {
        int row = AppRun.rowWith(list, text);
        assertTrue(text + " not in " + rowTexts(list), row >= 0);
        list.getAdapter().getView(row, null, list).findViewById(button).performClick();
        AppRun.idle(500);
    }

    private static String status(String coId) {
        return StandInServer.row("grouporders", "co_id", coId).get("co_status").getAsString();
    }

    /** Taps 确定 on the newest confirm dialog. */
    private static void confirm() {
        AlertDialog dialog = null;
        for (Dialog d : AppRun.dialogs()) {
            if (d instanceof AlertDialog) {
                dialog = (AlertDialog) d;
            }
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        loaded();
    }

    @Test
    public void groupOrdersArePaidNotPaidCancelledDeletedAndReceived() {
        TeamOrderActivity orders = groupOrders();
        ListView all = orderTab(orders, 0);
        List<String> rows = rowTexts(all);
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("每日坚果 750g礼盒", "待支付", "去支付", "取消订单",
                "五粮液 52度 500ml", "邀请好友拼团", "青岛纯生 500ml×12", "确认收货", "阳光玫瑰葡萄 500g", "去评论", "乐事原味薯片 70g", "删除订单")));
        assertEquals(Arrays.asList("每日坚果 750g礼盒"), names(orderTab(orders, 1)));

        // 去支付: the order's pay screen asks the stand-in to sign the order and hands it to Alipay, which answers not paid
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("五粮液 52度 500ml")));
        tapInRow(all, "每日坚果 750g礼盒", R.id.tv_team_left);
        NewPayActivity pay = AppRun.follow(orders, NewPayActivity.class);
        assertEquals("确认支付: ¥ 49.00", AppRun.text(pay, R.id.t_ok));
        pay.findViewById(R.id.t_ok).performClick();
        AppRun.settle(1500);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("110001", StandInServer.row("paysigns", "co_id", "110001").get("co_id").getAsString());
        assertEquals("ToPaid", status("110001"));
        assertFalse(pay.isFinishing());
        // 微信: the request of the stand-in's sign reaches WeChat; WeChat's answer not paid leaves the order unpaid
        CartPayTest.weChatInstalled();
        pay.findViewById(R.id.lin_wechat).performClick();
        pay.findViewById(R.id.t_ok).performClick();
        AppRun.settle(1500);
        CartPayTest.weChatAnswers(CartPayTest.weChatGotPay("paysigns"), -2);
        assertEquals("ToPaid", status("110001"));
        assertFalse(pay.isFinishing());

        // cancel the unpaid order, then delete it; confirm receipt of the one on its way
        tapInRow(all, "每日坚果 750g礼盒", R.id.tv_team_right);
        confirm();
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("Cancel", status("110001"));
        assertTrue(AppRun.row(all, AppRun.rowWith(all, "每日坚果 750g礼盒")).contains("已取消"));
        tapInRow(all, "每日坚果 750g礼盒", R.id.tv_team_right);
        confirm();
        assertEquals("订单已删除", ShadowToast.getTextOfLatestToast());
        assertEquals("Close", status("110001"));
        assertEquals(-1, AppRun.rowWith(all, "每日坚果 750g礼盒"));
        // the order on its way: its row opens the details, where the user confirms receipt
        AppRun.tapRow(all, AppRun.rowWith(all, "青岛纯生 500ml×12"));
        TeamOrderDataActivity detail = AppRun.follow(orders, TeamOrderDataActivity.class);
        assertTrue(AppRun.texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("收货人:张三",
                "收货地址:上海市 上海市 徐汇区 漕溪北路 88 号", "待收货( 等待买家收货 )", "订单编号: GO110003", "支付方式: 支付宝")));
        assertEquals("商家已发货，待骑手接单", AppRun.text(detail, R.id.order_goodsstate)); // the delivery platform's status
        assertEquals("确认收货", AppRun.text(detail, R.id.tv_comm_in));
        detail.findViewById(R.id.tv_comm_in).performClick();
        confirm();
        assertEquals("收货成功", ShadowToast.getTextOfLatestToast());
        assertEquals("ToComment", status("110003"));

        // a group waiting for friends: 邀请好友拼团 opens its details, with the members who joined and the seats left
        tapInRow(all, "五粮液 52度 500ml", R.id.tv_team_right);
        GroupDetailsActivity group = AppRun.follow(orders, GroupDetailsActivity.class);
        assertEquals("邀请好友参团", AppRun.text(group, R.id.t_title));
        assertEquals("五粮液 52度 500ml", AppRun.text(group, R.id.tv_product_name));
        assertEquals("¥999.00", AppRun.text(group, R.id.tv_grouppice_number));
        assertEquals(2, ((AdapterView<?>) group.findViewById(R.id.group_horizon_listview)).getAdapter().getCount());
        assertEquals("剩1个名额", AppRun.text(group, R.id.tv_remaining_places));
        assertTrue(AppRun.text(group, R.id.timetv_time_left).startsWith("邀请好友开团，剩余"));
        assertEquals("五粮液 52度 500ml 3人团，拼团价¥999.00（原价¥1099.00）", AppRun.text(group, R.id.tv_group_instru));
    }

    private static List<String> names(ListView list) {
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row.findViewById(R.id.tv_terancomm_name) != null) {
                out.add(AppRun.text(row, R.id.tv_terancomm_name));
            }
        }
        return out;
    }

    /** The texts of one view id in each row of a page's list. */
    private static List<String> names(View page, int id) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        List<String> out = new java.util.ArrayList<>();
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(p, 0);
            AppRun.idle(100);
            out.add(AppRun.text(list.getLayoutManager().findViewByPosition(p), id));
        }
        return out;
    }

    @Test
    public void couponCentreClaimsACouponThatMyCouponsThenListsAndOpens() {
        ProfileSettingsTest.logIn();
        View home = home();
        tapIcon(home, "领券中心");
        CollectCouponsActivity centre = AppRun.follow(main, CollectCouponsActivity.class);
        assertEquals(Arrays.asList("平台优惠券", "店铺优惠券"), Arrays.asList(
                ((android.support.design.widget.TabLayout) centre.findViewById(R.id.table_layout)).getTabAt(0).getText().toString(),
                ((android.support.design.widget.TabLayout) centre.findViewById(R.id.table_layout)).getTabAt(1).getText().toString()));

        // platform coupons: claim the first one; the row says 已领取 and the stand-in holds the user's coupon
        RecyclerView platform = (RecyclerView) page(centre, R.id.viewpager, 0).findViewById(R.id.recyclerView);
        View row = child(platform, "五粮液专享券");
        assertTrue(AppRun.texts(row).contains("立即领取"));
        row.findViewById(R.id.tv_btngetcoupon).performClick();
        loaded();
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.texts(child(platform, "五粮液专享券")).contains("已领取"));
        assertEquals("20001", coupon("110001").get("usr_id").getAsString());
        assertEquals("1", coupon("110001").get("use_status").getAsString());
        // a second tap claims it no more
        child(platform, "五粮液专享券").findViewById(R.id.tv_btngetcoupon).performClick();
        loaded();
        assertEquals("领取失败", ShadowToast.getTextOfLatestToast());

        // shop coupons show their shop; the shop row opens the store
        RecyclerView shops = (RecyclerView) page(centre, R.id.viewpager, 1).findViewById(R.id.recyclerView);
        View shopRow = child(shops, "醇香名酒行店铺券");
        assertTrue(AppRun.texts(shopRow).containsAll(Arrays.asList("满200减20", "醇香名酒行(徐汇店)")));
        shopRow.findViewById(R.id.lin_jump_shop).performClick();
        assertEquals("102", started(centre, StoreDetailsNewActivity.class).getStringExtra("dsp_id"));

        // Mine -> 优惠券: 未使用 lists the claimed coupon; 立即去使用 opens its product
        CouponShow show = myCoupons();
        View unused = page(show, R.id.pager, 0);
        assertTrue(couponRows(unused).containsAll(Arrays.asList("五粮液专享券", "¥50.0")));
        assertEquals(1, Collections.frequency(couponRows(unused), "五粮液专享券"));
        ListView list = couponList(unused);
        list.getAdapter().getView(AppRun.rowWith(list, "五粮液专享券"), null, list).findViewById(R.id.tv_use).performClick();
        GoodsBean goods = (GoodsBean) started(show, GoodDetailActivity.class).getSerializableExtra("data");
        assertEquals("1003", goods.getSim_id());
        // 使用记录 and 已过期 list the user's used and expired coupons
        assertTrue(couponRows(page(show, R.id.pager, 1)).contains("鲜果时光店铺券 (满50减5)"));
        assertTrue(couponRows(page(show, R.id.pager, 2)).contains("醇香名酒行店铺券 (满200减20)"));

        // turned, the screen is made again by the system: 未使用 still lists the claimed coupon
        org.robolectric.android.controller.ActivityController<CouponShow> turned =
                org.robolectric.Robolectric.buildActivity(CouponShow.class, show.getIntent()).setup();
        loaded();
        turned.recreate();
        loaded();
        Fragment restored = turned.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
        assertTrue(couponRows(restored.getView()).contains("五粮液专享券"));
    }

    @Test
    public void aClaimedCouponPickedAtCheckoutTakesItsValueOffAndTheOrderKeepsIt() {
        ProfileSettingsTest.logIn();
        tapIcon(home(), "领券中心");
        CollectCouponsActivity centre = AppRun.follow(main, CollectCouponsActivity.class);
        RecyclerView platform = (RecyclerView) page(centre, R.id.viewpager, 0).findViewById(R.id.recyclerView);
        child(platform, "全场九折券").findViewById(R.id.tv_btngetcoupon).performClick();
        loaded();
        // the cart's 21 yuan of 好邻居便利店 at checkout: the claimed 9折 coupon takes 2.10 off
        OrderPayActivity pay = CartPayTest.settle(CartPayTest.editableCart(main), "好邻居便利店(徐汇店)");
        pay.findViewById(R.id.orp_lin_coupons).performClick();
        loaded();
        ListView coupons = CartPayTest.popup().findViewById(R.id.list_avcopuon);
        AppRun.tapRow(coupons, AppRun.rowWith(coupons, "全场九折券"));
        assertEquals("¥18.9", AppRun.text(pay, R.id.opr_tv_totle));
        CartPayTest.submit(pay);
        JsonObject order = CartPayTest.lastOrder();
        assertEquals(coupon("110002").get("cp_id").getAsString(), order.get("sor_coupon_id").getAsString());
        assertEquals(Arrays.asList("2.10", "18.90"), Arrays.asList(order.get("sor_coupon_price").getAsString(), order.get("sor_price").getAsString()));
    }

    @Test
    public void aCouponCodeIsRedeemedOnceKnownAndAnUnknownCodeIsRefused() {
        ProfileSettingsTest.logIn();
        main = AppRun.startAtMainTab();
        CouponShow show = myCoupons();
        // an unknown code: the stand-in refuses it and the user keeps no new coupon
        show.findViewById(R.id.layout_right).performClick();
        Dialog dialog = AppRun.dialogWith(R.id.ed_rece_coup);
        AppRun.type(dialog.getWindow().getDecorView(), R.id.ed_rece_coup, "NOSUCHCODE");
        dialog.findViewById(R.id.tv_rece_coup).performClick();
        loaded();
        assertEquals("兑换码不存在", ShadowToast.getTextOfLatestToast());
        assertNull(StandInServer.row("usercoupons", "cp_code", "NOSUCHCODE"));

        // the shop's code: the coupon is the user's, 未使用 lists it, and 立即去使用 opens the shop
        show.findViewById(R.id.layout_right).performClick();
        AppRun.type(dialog.getWindow().getDecorView(), R.id.ed_rece_coup, "JIU2026");
        dialog.findViewById(R.id.tv_rece_coup).performClick();
        loaded();
        JsonObject mine = StandInServer.row("usercoupons", "cp_code", "JIU2026");
        assertEquals("20001", mine.get("usr_id").getAsString());
        assertEquals("110003", mine.get("cpr_id").getAsString());
        assertTrue(couponRows(page(show, R.id.pager, 0)).contains("醇香名酒行店铺券 (满200减20)"));
        Dialog done = AppRun.dialogs().get(AppRun.dialogs().size() - 1);
        assertTrue(AppRun.texts(done.getWindow().getDecorView()).containsAll(Arrays.asList("兑换成功", "立即去使用？")));
        viewWithText(done.getWindow().getDecorView(), "确定").performClick();
        AppRun.idle(300);
        assertEquals("102", started(show, StoreDetailsNewActivity.class).getStringExtra("dsp_id"));

        // the same code again gives no second coupon
        show.findViewById(R.id.layout_right).performClick();
        AppRun.type(dialog.getWindow().getDecorView(), R.id.ed_rece_coup, "JIU2026");
        dialog.findViewById(R.id.tv_rece_coup).performClick();
        loaded();
        assertEquals(1, Collections.frequency(couponRows(page(show, R.id.pager, 0)), "醇香名酒行店铺券 (满200减20)"));
    }

    @Test
    public void loggedOutCouponTapsOpenTheLoginAndClaimNothing() {
        View home = home();
        tapIcon(home, "领券中心");
        CollectCouponsActivity centre = AppRun.follow(main, CollectCouponsActivity.class);
        RecyclerView platform = (RecyclerView) page(centre, R.id.viewpager, 0).findViewById(R.id.recyclerView);
        child(platform, "全场九折券").findViewById(R.id.tv_btngetcoupon).performClick();
        AppRun.idle(500);
        started(centre, LoginActivity.class);
        assertNull(coupon("110002"));
        assertTrue(AppRun.texts(child(platform, "全场九折券")).containsAll(Arrays.asList("9.0折", "立即领取")));
        // Mine -> 优惠券 asks for the login too
        MineFragment mine = (MineFragment) AppRun.tab(main, R.id.item_tab3);
        mine.getView().findViewById(R.id.mine_youhuiquan).performClick();
        AppRun.idle(300);
        started(main, LoginActivity.class);
    }

    @After
    public void resetTestOnlySwitches() {
        ReflectionHelpers.setStaticField(PayTask.class, "resultStatus", "6001");
    }

    /** The newest group order that the stand-in holds for this group, or null. */
    private static JsonObject newestGroupOrder(String coaId) {
        JsonObject last = null;
        for (int id = 10000; id < 10100; id++) {
            JsonObject order = StandInServer.row("grouporders", "co_id", "" + id);
            if (order != null && coaId.equals(order.get("co_coa_id").getAsString())) {
                last = order;
            }
        }
        return last;
    }

    @Test
    public void joiningAGroupFromTheProductPageOrdersItAndPaysWhenAlipayPays() {
        ProfileSettingsTest.logIn();
        View home = home("广州", "4401");
        tapIcon(home, "拼团");
        PillGroupListActivity groups = AppRun.follow(main, PillGroupListActivity.class);
        GridView grid = (GridView) groups.findViewById(R.id.grid_pullgrid);
        assertEquals(Arrays.asList("增城荔枝 1kg", "¥12.80"), AppRun.row(grid, 0).subList(0, 2));
        AppRun.tapRow(grid, 0);
        GoodDetailActivity detail = AppRun.follow(groups, GoodDetailActivity.class);
        loaded();
        // the product page shows the group price and the open group of another user, with 去参团
        View page = detail.getWindow().getDecorView();
        assertEquals("去参团", AppRun.text(page, R.id.tv_go_samlgroup));
        page.findViewById(R.id.tv_go_samlgroup).performClick();
        OrderPayActivity pay = AppRun.follow(detail, OrderPayActivity.class);
        loaded();
        assertEquals("group", pay.getIntent().getStringExtra("type"));
        // the user picks the second address in the popup, then submits: the order is made and Alipay answers not paid
        pay.findViewById(R.id.address_1).performClick();
        ListView addresses = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.por_list_data);
        AppRun.tapRow(addresses, AppRun.rowWith(addresses, "浙江省/杭州/西湖区/文三路90号东部软件园1号楼"));
        submit(pay);
        JsonObject order = newestGroupOrder("118001");
        assertNotNull(order);
        assertEquals("20001", order.get("co_user_id").getAsString());
        assertEquals("杭州", order.get("co_city").getAsString());
        assertEquals("ToPaid", order.get("co_status").getAsString());
        String first = order.get("co_id").getAsString();
        assertEquals(first, StandInServer.row("paysigns", "co_id", first).get("co_id").getAsString());
        assertFalse(pay.isFinishing());
        // 王五 opens the checkout to join the same group, and leaves it there
        ProfileSettingsTest.logInAs("170002");
        AppRun.tapRow(grid, 0);
        GoodDetailActivity other = AppRun.follow(groups, GoodDetailActivity.class);
        loaded();
        other.getWindow().getDecorView().findViewById(R.id.tv_go_samlgroup).performClick();
        OrderPayActivity late = AppRun.follow(other, OrderPayActivity.class);
        loaded();
        ProfileSettingsTest.logInAs(ProfileSettingsTest.ID);

        // test-only switch: Alipay answers paid (9000); the order is marked paid and the group's details open
        ReflectionHelpers.setStaticField(PayTask.class, "resultStatus", "9000");
        submit(pay);
        JsonObject paid = newestGroupOrder("118001");
        assertEquals("SUCCESS", paid.get("co_status").getAsString());
        assertEquals("ToPaid", StandInServer.row("grouporders", "co_id", first).get("co_status").getAsString());
        GroupDetailsActivity group = AppRun.follow(pay, GroupDetailsActivity.class);
        assertEquals(paid.get("co_id").getAsString(), group.getIntent().getStringExtra("id"));
        assertTrue(pay.isFinishing());
        // its details: 李四, who opened it, and the user who joined; no seat left
        loaded();
        assertEquals(2, ((AdapterView<?>) group.findViewById(R.id.group_horizon_listview)).getAdapter().getCount());
        assertEquals("剩0个名额", AppRun.text(group, R.id.tv_remaining_places));
        // the product page again: the full group is no longer offered to join
        AppRun.tapRow(grid, 0);
        GoodDetailActivity again = AppRun.follow(groups, GoodDetailActivity.class);
        loaded();
        assertFalse(AppRun.texts(again.getWindow().getDecorView()).contains("去参团"));
        // 拼团订单: the user's unpaid order on the group he is now in offers 再次开团, no more 去支付
        ListView all = orderTab(allGroupOrders(groupOrderSummary()), 0);
        List<String> lychee = new java.util.ArrayList<>();
        for (int i = 0; i < all.getAdapter().getCount(); i++) {
            if (AppRun.row(all, i).contains("增城荔枝 1kg")) {
                lychee.addAll(AppRun.row(all, i));
            }
        }
        assertTrue(lychee.toString(), lychee.contains("再次开团") && !lychee.contains("去支付"));

        // 王五 pays his join to the group, full by now: it adds no member, the group stays 李四 and the user
        ProfileSettingsTest.logInAs("170002");
        ReflectionHelpers.setStaticField(PayTask.class, "resultStatus", "9000");
        submit(late);
        GroupDetailsActivity full = AppRun.follow(late, GroupDetailsActivity.class);
        loaded();
        assertEquals(2, ((AdapterView<?>) full.findViewById(R.id.group_horizon_listview)).getAdapter().getCount());
        assertEquals("20002,20001", StandInServer.row("groupteams", "ct_id", "118001").get("cp_ids").getAsString());
    }

    @Test
    public void aLoggedOutVisitorIsOfferedToJoinAnOpenGroup() {
        View home = home("广州", "4401");
        tapIcon(home, "拼团");
        PillGroupListActivity groups = AppRun.follow(main, PillGroupListActivity.class);
        AppRun.tapRow((GridView) groups.findViewById(R.id.grid_pullgrid), 0);
        GoodDetailActivity detail = AppRun.follow(groups, GoodDetailActivity.class);
        loaded();
        assertEquals("去参团", AppRun.text(detail.getWindow().getDecorView(), R.id.tv_go_samlgroup));
    }

    @Test
    public void startingAGroupOpensATeamWithTheUserAndChargesTheGroupPriceShown() {
        ProfileSettingsTest.logIn();
        View home = home("北京", "1101");
        GoodDetailActivity detail = groupGoods(home, "燕京啤酒 330ml×6");
        // 立即购买 starts a group (no team code): the checkout shows the group price of the pick-up shop, no freight
        detail.getWindow().getDecorView().findViewById(R.id.lijikaituan).performClick();
        OrderPayActivity pay = AppRun.follow(detail, OrderPayActivity.class);
        loaded();
        assertEquals("¥19.0", AppRun.text(pay, R.id.opr_tv_totle));
        // Alipay answers not paid: the order is placed, but no group opens
        submit(pay);
        assertEquals("ToPaid", newestGroupOrder("3").get("co_status").getAsString());
        assertNull(StandInServer.row("groupteams", "ct_coa_id", "3"));
        ReflectionHelpers.setStaticField(PayTask.class, "resultStatus", "9000");
        submit(pay);
        // the order holds and the payment takes that amount
        JsonObject order = newestGroupOrder("3");
        assertEquals("19.00", order.get("co_price").getAsString());
        assertEquals("19.00", StandInServer.row("paysigns", "co_id", order.get("co_id").getAsString()).get("co_price").getAsString());
        // the new group: the user in it, one seat left of two
        GroupDetailsActivity group = AppRun.follow(pay, GroupDetailsActivity.class);
        loaded();
        assertEquals(1, ((AdapterView<?>) group.findViewById(R.id.group_horizon_listview)).getAdapter().getCount());
        assertEquals("剩1个名额", AppRun.text(group, R.id.tv_remaining_places));
        // others join it by the code that 去参团 sends for its team
        JsonObject team = StandInServer.row("groupteams", "ct_id", order.get("co_team_id").getAsString());
        assertEquals(new DesEncrypt(UserCenter.getSystemCode()).encrypt(team.get("ct_id").getAsString()), team.get("ct_code").getAsString());

        // the app started again, the orders tab's 拼团订单: the paid order is the newest of 最近订单, with its fee (none)
        main = AppRun.launch().get();
        AppRun.idle(5000);
        ListView recent = groupOrderSummary();
        List<String> newest = AppRun.row(recent, AppRun.rowWith(recent, "最近订单") + 1);
        assertTrue(newest.toString(), newest.containsAll(Arrays.asList("燕京啤酒 330ml×6", "运费:0.00", "邀请好友拼团")));
        // its details show how it was paid
        TeamOrderActivity orders = allGroupOrders(recent);
        ListView all = orderTab(orders, 0);
        AppRun.tapRow(all, AppRun.rowWith(all, "燕京啤酒 330ml×6"));
        TeamOrderDataActivity paidDetail = AppRun.follow(orders, TeamOrderDataActivity.class);
        List<String> shown = AppRun.texts(paidDetail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("订单编号: " + order.get("co_no").getAsString(), "支付方式: 支付宝")));
    }

    /** Home -> 拼团 -> the goods of this name: its product page, loaded. */
    private static GoodDetailActivity groupGoods(View home, String name) {
        tapIcon(home, "拼团");
        PillGroupListActivity groups = AppRun.follow(main, PillGroupListActivity.class);
        GridView grid = (GridView) groups.findViewById(R.id.grid_pullgrid);
        AppRun.tapRow(grid, AppRun.rowWith(grid, name));
        GoodDetailActivity detail = AppRun.follow(groups, GoodDetailActivity.class);
        loaded();
        return detail;
    }

    /** Submits the group checkout; Alipay answers as its test-only switch says. */
    private static void submit(OrderPayActivity pay) {
        pay.findViewById(R.id.opr_tv_submit).performClick();
        AppRun.settle(1500);
        loaded();
    }

    @Test
    public void aNewUserWhoJoinsAndPaysCountsInTheTeamOnTheProductPage() {
        // 张三 starts a 4人团 of 青岛纯生 and pays
        ProfileSettingsTest.logIn();
        View home = home();
        GoodDetailActivity detail = groupGoods(home, "青岛纯生 500ml×12");
        detail.getWindow().getDecorView().findViewById(R.id.lijikaituan).performClick();
        ReflectionHelpers.setStaticField(PayTask.class, "resultStatus", "9000");
        submit(AppRun.follow(detail, OrderPayActivity.class));

        // 王五, new to it, sees 张三's team with three seats and joins it; Alipay answers paid
        ProfileSettingsTest.logInAs("170002");
        detail = groupGoods(home, "青岛纯生 500ml×12");
        View page = detail.getWindow().getDecorView();
        assertTrue(AppRun.texts(page).toString(), AppRun.texts(page).containsAll(Arrays.asList("1人在拼团,可直接参与", "张三", "还剩3人拼成", "去参团")));
        page.findViewById(R.id.tv_go_samlgroup).performClick();
        submit(AppRun.follow(detail, OrderPayActivity.class));

        // the product page counts him in: two in the team, two seats left, and he is not offered 去参团 on it
        page = groupGoods(home, "青岛纯生 500ml×12").getWindow().getDecorView();
        assertTrue(AppRun.texts(page).toString(), AppRun.texts(page).containsAll(Arrays.asList("2人在拼团,可直接参与", "张三", "还剩2人拼成")));
        assertEquals("邀请好友", AppRun.text(page, R.id.tv_go_samlgroup));
    }
}
