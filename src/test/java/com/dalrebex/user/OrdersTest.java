/*
 * Drives the orders tab of a Robolectric-run app against StandInServer and checks two things: what
 * each screen shows, and what the server's order and comment rows hold afterwards. The helpers
 * find the first pager page of the tab, find list rows by their text and bind them again through
 * the adapter, tap and then idle, and confirm the newest dialog. Each test except the logged-out
 * one calls ProfileSettingsTest.logIn first, because that starts the backend and stores user
 * 20001. The static helpers (ordersTab, row, tap, confirm, status) carry no state between calls
 * beyond what the running app and server keep.
 */
package com.dalrebex.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;

import com.dalrebex.entity.ShoppingCartBean;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.activity.MTOrderDetailsActivity;
import com.dalrebex.user.activity.MyOrderActivity;
import com.dalrebex.user.activity.MyPingListActivity;
import com.dalrebex.user.activity.PayOrderActivity;
import com.dalrebex.user.activity.PreferentialOrderActivity;
import com.dalrebex.user.activity.Refunds;
import com.dalrebex.user.activity.ShowActivity;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.commodity.ui.OderDetailsActivity;
import com.dalrebex.user.fragment.newhome.MineFragment;
import com.dalrebex.user.fragment.newhome.OrderPersonalFragment;
import com.dalrebex.user.fragment.newhome.OrderTotalFragment;
import com.dalrebex.user.logsystem.ui.LoginActivity;
import com.dalrebex.user.pay.OrderPayActivity;
import com.dalrebex.user.teamwork.NewAddCommActivity;
import com.dalrebex.user.util.UploadImage;
import com.google.gson.JsonObject;

import backend.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders tab -> recent orders, order lists by status, detail, pay, cancel, delete, logistics, receipt, refund and review, against the backend stand-in (seed-orders.json: user 20001's orders). */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /** The ordinary page of the orders tab. */
    static OrderPersonalFragment ordersTab() {
        // Starts a fresh main activity at its main tab, so earlier screens from the same test are
        // not reused; callers that must keep them pass their own MainActivity to the overload.
        return ordersTab(AppRun.startAtMainTab());
    }

    /** The orders tab of this running app (what it ordered before stays). */
    static OrderPersonalFragment ordersTab(MainActivity main) {
        // Tab item_tab5 must host an OrderTotalFragment, or this cast throws a ClassCastException
        // before any assertion runs.
        OrderTotalFragment total = (OrderTotalFragment) AppRun.tab(main, R.id.item_tab5);
        ViewPager pager = (ViewPager) total.getView().findViewById(R.id.myViewPager);
        // Takes the adapter's item at position 0, which is the ordinary page whose list the tests
        // read.
        OrderPersonalFragment page = (OrderPersonalFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        // Gives the page's order requests time to answer, so callers read a list that has already
        // loaded.
        AppRun.idle(1000);
        return page;
    }

    static ListView list(View root) {
        // Returns the first ListView found depth-first under root, so on screens with nested lists
        // this is the outer one; the goods lists inside an order row are read with
        // findViewById(R.id.parent_lv) instead.
        return ProfileSettingsTest.find(root, ListView.class);
    }

    /** The row of a list that shows this text, as its adapter binds it now. */
    static View row(ListView list, String text) {
        // rowWith answers -1 when no row shows the text, so the assertion fails with the missing
        // text in its message instead of failing later on a bad position.
        int position = AppRun.rowWith(list, text);
        assertTrue("no row with " + text, position >= 0);
        // A null convertView makes the adapter bind a new view from its current data, and its
        // listeners act for that position. A view taken before a change therefore keeps the old
        // state, which cancellingAnOrderThatIsNoLongerUnpaidIsRefused relies on.
        return list.getAdapter().getView(position, null, list);
    }

    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        // The 500 ms idle lets the click's posted work and quick requests finish before the caller
        // asserts.
        AppRun.idle(500);
    }

    /** Taps the positive button of the confirm dialog that shows last. */
    static void confirm() {
        // Dialogs come back in the order they were shown, so the last entry is the newest; the
        // cast fails if that one is not an AlertDialog.
        List<android.app.Dialog> dialogs = AppRun.dialogs();
        ((AlertDialog) dialogs.get(dialogs.size() - 1)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the request that the positive button sends, so toasts and server rows reflect
        // it.
        AppRun.idle(1000);
    }

    /** The order list that a status shortcut of the orders tab opens. */
    static MyOrderActivity shortcut(OrderPersonalFragment page, int button) {
        ListView recent = list(page.getView());
        // The status shortcut buttons sit on the counts row, which is found by its 待付款 label; the
        // button id chooses which status list opens.
        recent.getAdapter().getView(AppRun.rowWith(recent, "待付款"), null, recent).findViewById(button).performClick();
        // Expects the click to have started MyOrderActivity and returns that instance for further
        // taps.
        MyOrderActivity orders = AppRun.follow(page.getActivity(), MyOrderActivity.class);
        AppRun.idle(1000);
        return orders;
    }

    static String status(String sorId) {
        // Reads the status as a string from the server row; once an order is deleted, order
        // returns null and this throws, so tests use order() for deleted orders.
        return order(sorId).get("sor_order_status").getAsString();
    }

    static JsonObject order(String sorId) {
        // Looks the order up by sor_id in the server's orders table; the deletion tests show that
        // it gives null once the row is gone.
        return StandInServer.row("orders", "sor_id", sorId);
    }

    static String toast() {
        // Only the newest toast is returned, so each check sees the message of the last action and
        // not an earlier one.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void ordersTabShowsRecentOrdersWithCountsAndAShortcutListsThatStatus() {
        ProfileSettingsTest.logIn();
        OrderPersonalFragment page = ordersTab();
        ListView recent = list(page.getView());
        // Each status label is followed by its count, in this order; seed-orders.json gives 1, 1,
        // 3, 1, 1 for user 20001.
        assertEquals(Arrays.asList("待付款", "1", "待消费", "1", "待收货", "3", "待评价", "1", "退款/售后", "1"),
                AppRun.row(recent, AppRun.rowWith(recent, "待付款")));
        assertTrue(AppRun.rowWith(recent, "最近订单") >= 0);
        // the three newest orders, each with the actions of its status
        List<String> unpaid = AppRun.row(recent, AppRun.rowWith(recent, "好邻居便利店(徐汇店)"));
        assertTrue(unpaid.toString(), unpaid.containsAll(Arrays.asList("待支付", "农夫山泉 550ml", "×2", "总价:¥11.50", "取消订单", "去支付")));
        assertTrue(AppRun.row(recent, AppRun.rowWith(recent, "醇香名酒行(徐汇店)")).containsAll(Arrays.asList("待收货", "查看物流", "确认收货")));
        assertTrue(AppRun.row(recent, AppRun.rowWith(recent, "鲜果时光(黄浦店)")).containsAll(Arrays.asList("待评价", "晒单评价", "再次购买")));
        // A fourth order of this user has no row among the recent orders, because the tab lists
        // only the newest three.
        assertEquals(-1, AppRun.rowWith(recent, "联华超市(浦东店)"));
        assertTrue(AppRun.rowWith(recent, "查看全部订单") >= 0);
        // footprints and favourites under the orders
        assertTrue(AppRun.row(recent, AppRun.rowWith(recent, "足迹")).containsAll(Arrays.asList("茅台迎宾酒 53度 500ml", "¥168.00", "醇香名酒行(徐汇店)", "百威啤酒 500ml×6")));
        assertTrue(AppRun.row(recent, AppRun.rowWith(recent, "我的收藏")).containsAll(Arrays.asList("茅台迎宾酒 53度 500ml", "¥168.00", "醇香名酒行(徐汇店)")));
        // its load-more is off: scrolled to the end, the list ends with 我的收藏 (the load-more footer row takes no room)
        recent.setSelection(recent.getCount() - 1);
        AppRun.idle(100);
        View end = recent.getChildAt(recent.getChildCount() - 1);
        // The load-more footer is the last child and has zero height, which is what keeps it from
        // taking room at the end.
        assertEquals(0, end.getHeight());
        View favourites = recent.getChildAt(recent.getChildCount() - 2);
        assertTrue(AppRun.texts(favourites).contains("我的收藏"));
        // The favourites row ends exactly at the list height minus its bottom padding and one
        // divider, which proves nothing visible follows it.
        assertEquals(recent.getHeight() - recent.getPaddingBottom() - recent.getDividerHeight(), favourites.getBottom());
        View footprint = row(recent, "足迹");
        ((ViewGroup) footprint.findViewById(R.id.hoor_footprint_comm)).getChildAt(0).performClick();
        Intent product = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), product.getComponent().getClassName());
        // The product travels as a serializable GoodsBean under "data", and its sim_id identifies
        // which product opens.
        assertEquals("120001", ((GoodsBean) product.getSerializableExtra("data")).getSim_id());

        // btn_ship opens the 待收货 list.
        MyOrderActivity orders = shortcut(page, R.id.btn_ship);
        assertEquals("待收货订单", AppRun.text(orders, R.id.t_title));
        ListView list = list(orders.getWindow().getDecorView());
        // The adapter count includes footer views, so they are subtracted; 3 matches the 待收货 count
        // on the tab.
        assertEquals(3, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertTrue(AppRun.row(list, AppRun.rowWith(list, "醇香名酒行(徐汇店)")).contains("待收货"));
        // This list also holds an order still awaiting shipment, which offers 退款 instead of
        // receipt actions.
        assertTrue(AppRun.row(list, AppRun.rowWith(list, "联华超市(浦东店)")).containsAll(Arrays.asList("待发货", "退款")));
    }

    @Test
    public void deliveryOrderDetailShowsTheRiderStatusAndRoute() {
        ProfileSettingsTest.logIn();
        MyOrderActivity orders = shortcut(ordersTab(), R.id.btn_ship);
        ListView list = list(orders.getWindow().getDecorView());
        // Each order row holds its own ListView of goods; the first goods row carries the rl_quan
        // area that opens the detail screen.
        ListView goods = (ListView) row(list, "好邻居便利店(徐汇店)").findViewById(R.id.parent_lv);
        tap(goods.getAdapter().getView(0, null, goods), R.id.rl_quan);
        MTOrderDetailsActivity detail = AppRun.follow(orders, MTOrderDetailsActivity.class);
        // The detail loads the order and then the platform's delivery status in turn, so it is
        // given time for both before the texts are read.
        AppRun.settle(1000);
        AppRun.idle(500);
        assertEquals("订单正在配送中", AppRun.text(detail, R.id.order_goodsstate)); // the platform's last status
        assertEquals("DD20261212100008", AppRun.text(detail, R.id.order_nomber));
        assertEquals("上海市/上海市/徐汇区/漕溪北路100号", AppRun.text(detail, R.id.order_address));
        // The map layout is visible for an order that the delivery platform carries.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.order_maplayout).getVisibility());
        assertTrue(AppRun.texts(detail.findViewById(R.id.order_recyclerview)).containsAll(Arrays.asList("¥ 4.00", "¥ 7.50")));

        tap(detail.getWindow().getDecorView(), R.id.order_lxqs); // the rider's phone from the route
        // The rider's phone is dialled through an ACTION-style intent whose data is a tel: URI.
        assertEquals("tel:13900000008", shadowOf(detail).getNextStartedActivity().getData().toString());

        tap(detail.getWindow().getDecorView(), R.id.order_goodsstate_layout);
        AppRun.settle(1000);
        AppRun.idle(500);
        // The status history opens in a dialog, found by the id of its recycler view, and lists
        // each delivery step with its time.
        View popup = AppRun.dialogWith(R.id.orderpopup_recyclerview).getWindow().getDecorView();
        assertTrue(AppRun.texts(popup).containsAll(Arrays.asList("商家已发货，待骑手接单", "骑手已接单，正赶往配送", "订单正在配送中", "2026-12-12 12:01:00")));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void unpaidOrderFailsToPayThenIsCancelledAndDeleted() {
        ProfileSettingsTest.logIn();
        OrderPersonalFragment page = ordersTab();
        ListView recent = list(page.getView());
        tap(row(recent, "好邻居便利店(徐汇店)"), R.id.orhomehome_right); // 去支付
        PayOrderActivity pay = AppRun.follow(page.getActivity(), PayOrderActivity.class);
        AppRun.settle(500);
        AppRun.idle(300);
        // The pay screen shows the order's total, the same 总价 shown on the recent-orders row.
        assertEquals("¥11.50", AppRun.text(pay, R.id.tv_pay_price)); // the order's amount
        tap(pay.getWindow().getDecorView(), R.id.tv_pay);
        AppRun.settle(1000);
        AppRun.idle(500);
        assertEquals("支付失败", toast()); // the billing stand-in answers not paid
        // After the failed payment the server status of order 100001 stays "0".
        assertEquals("0", status("100001"));
        // Finishing the pay screen returns to the tab, so later taps act on the orders tab and its
        // activity.
        pay.finish();

        tap(row(recent, "好邻居便利店(徐汇店)"), R.id.orhomehome_left); // 取消订单
        confirm();
        assertEquals("订单已关闭", toast());
        // Cancelling moves the server status from "0" to "2".
        assertEquals("2", status("100001"));
        // The row, bound again from the refreshed data, now shows the cancelled label and the
        // actions 删除订单 and 再次购买 in place of 取消订单 and 去支付.
        assertTrue(AppRun.row(recent, AppRun.rowWith(recent, "好邻居便利店(徐汇店)")).containsAll(Arrays.asList("已取消", "删除订单", "再次购买")));
        tap(row(recent, "好邻居便利店(徐汇店)"), R.id.orhomehome_right); // 再次购买: both products go to checkout
        Intent again = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), again.getComponent().getClassName());
        // The cart arrives as a serialized List of ShoppingCartBean; that generic cast is why the
        // method suppresses unchecked warnings.
        List<ShoppingCartBean> cart = (List<ShoppingCartBean>) again.getSerializableExtra("data");
        assertEquals("好邻居便利店(徐汇店)", cart.get(0).getMerchantName());
        // Both products of the cancelled order come under one merchant entry, matching the two
        // goods of order 100001.
        assertEquals(2, cart.get(0).getGoods().size());

        tap(row(recent, "好邻居便利店(徐汇店)"), R.id.orhomehome_left); // 删除订单
        confirm();
        // Deleting removes the order row from the server, so order() answers null.
        assertNull(order("100001"));
        assertEquals(-1, AppRun.rowWith(recent, "已取消"));
        // With the cancelled order gone, the next order by date takes its place among the three
        // recent rows.
        assertTrue(AppRun.rowWith(recent, "联华超市(浦东店)") >= 0); // the next order moves up
    }

    @Test
    public void cancellingAnOrderThatIsNoLongerUnpaidIsRefused() {
        ProfileSettingsTest.logIn();
        OrderPersonalFragment page = ordersTab();
        MyOrderActivity unpaid = shortcut(page, R.id.btn_payment);
        assertEquals("待付款订单", AppRun.text(unpaid, R.id.t_title));
        ListView list = list(unpaid.getWindow().getDecorView());
        // This view is bound while the order is still unpaid, so its 取消订单 button keeps acting on
        // an order the server will have closed.
        View stale = row(list, "好邻居便利店(徐汇店)");

        // meanwhile the order is cancelled from the orders tab
        ListView recent = list(page.getView());
        tap(row(recent, "好邻居便利店(徐汇店)"), R.id.orhomehome_left);
        confirm();
        assertEquals("2", status("100001"));

        tap(stale, R.id.btn_close); // 取消订单 on the list opened before
        confirm();
        // The server checks the current status and refuses, so the toast carries its message and
        // the status stays "2".
        assertEquals("订单已不是待付款状态，不能关闭", toast());
        assertEquals("2", status("100001"));
        // The refusal does not remove the row from this list.
        assertTrue(AppRun.rowWith(list, "好邻居便利店(徐汇店)") >= 0);
    }

    @Test
    public void deliveredOrderShowsItsLogisticsAndIsReceivedFromTheList() {
        ProfileSettingsTest.logIn();
        MyOrderActivity orders = shortcut(ordersTab(), R.id.btn_ship);
        ListView list = list(orders.getWindow().getDecorView());
        // On this list btn_close is 查看物流, and it asks for confirmation before the web page opens.
        tap(row(list, "醇香名酒行(徐汇店)"), R.id.btn_close); // 查看物流
        confirm();
        Intent web = shadowOf(orders).getNextStartedActivity();
        assertEquals(ShowActivity.class.getName(), web.getComponent().getClassName());
        // The page URL ends with the carrier name and tracking code as query parameters; the
        // failure message prints the whole URL.
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("LogisticsName=顺丰速运&LogisticsCode=SF1000000002"));
        tap(row(list, "好邻居便利店(徐汇店)"), R.id.btn_close); // 查看物流 of the order that the delivery platform carries
        confirm();
        web = shadowOf(orders).getNextStartedActivity();
        // An order carried by the delivery platform gets that platform's name and code in the same
        // parameters.
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("LogisticsName=美团配送&LogisticsCode=MT1000000008"));

        tap(row(list, "醇香名酒行(徐汇店)"), R.id.btn_payment); // 确认收货
        confirm();
        assertEquals("收货成功", toast());
        // Confirming receipt moves order 100002 to status "4".
        assertEquals("4", status("100002"));
    }

    @Test
    public void orderDetailShowsTheOrderAndConfirmsReceipt() {
        ProfileSettingsTest.logIn();
        OrderPersonalFragment page = ordersTab();
        // orhomehome_comm is the order's body on the recent row; tapping it opens the general
        // detail screen.
        tap(row(list(page.getView()), "醇香名酒行(徐汇店)"), R.id.orhomehome_comm);
        OderDetailsActivity detail = AppRun.follow(page.getActivity(), OderDetailsActivity.class);
        AppRun.idle(1000);
        assertEquals("待收货", AppRun.text(detail, R.id.txtOrderStatue));
        assertEquals("DD20261215100002", AppRun.text(detail, R.id.txtOrderNumer));
        assertEquals("醇香名酒行(徐汇店)", AppRun.text(detail, R.id.txtShoppingName));
        // 共计 shows the order total and txtYunferMoney the shipping fee, each formatted as the
        // screen does it.
        assertEquals("共计¥86.00", AppRun.text(detail, R.id.txtMoneyAll));
        assertEquals("¥8", AppRun.text(detail, R.id.txtYunferMoney));
        assertTrue(AppRun.texts(detail.getWindow().getDecorView()).contains("青岛纯生 500ml×12"));
        assertEquals("张三 13800000000", AppRun.text(detail, R.id.txtOrderPhone));
        assertEquals("上海市/上海市/徐汇区/漕溪北路100号", AppRun.text(detail, R.id.txtOrderAddress));
        // 再来一单 stays hidden while the order awaits receipt.
        assertEquals(View.GONE, detail.findViewById(R.id.txtOderAgain).getVisibility());
        tap(detail.getWindow().getDecorView(), R.id.txtContact); // call the shop
        assertEquals("tel:021-60000102", shadowOf(detail).getNextStartedActivity().getData().toString());

        tap(detail.getWindow().getDecorView(), R.id.txtOderEvaluate); // 确认收货
        confirm();
        assertEquals("收货成功", toast());
        assertEquals("4", status("100002"));
        // The detail updates in place after receipt: status text, button label and the 再来一单 button
        // change without reopening.
        assertEquals("待评价", AppRun.text(detail, R.id.txtOrderStatue));
        assertEquals("去评价", AppRun.text(detail, R.id.txtOderEvaluate));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.txtOderAgain).getVisibility());

        tap(detail.getWindow().getDecorView(), R.id.txtOderAgain); // 再来一单: the one product's page
        Intent again = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), again.getComponent().getClassName());
        // With one product in the order, 再来一单 opens that product's page directly.
        assertEquals("1004", ((GoodsBean) again.getSerializableExtra("data")).getSim_id());
    }

    @Test
    public void discountOrderDetailIsShownAndDeleted() {
        ProfileSettingsTest.logIn();
        OrderPersonalFragment page = ordersTab();
        // 查看全部订单 opens MyOrderActivity over all the user's orders, which is where the discount
        // order appears.
        tap(row(list(page.getView()), "查看全部订单"), R.id.tv_view_all);
        MyOrderActivity all = AppRun.follow(page.getActivity(), MyOrderActivity.class);
        AppRun.idle(1000);
        // The discount order is found by its 享受买单打折 label and opened through the rl_quan area of
        // its first goods row.
        ListView goods = (ListView) row(list(all.getWindow().getDecorView()), "享受买单打折").findViewById(R.id.parent_lv);
        tap(goods.getAdapter().getView(0, null, goods), R.id.rl_quan);
        PreferentialOrderActivity discount = AppRun.follow(all, PreferentialOrderActivity.class);
        View screen = discount.getWindow().getDecorView();
        assertEquals("联华超市(浦东店)", AppRun.text(screen, R.id.tv_sor_name));
        assertEquals("8.5折", AppRun.text(screen, R.id.fold_numober));
        // The figures agree: 85.00 paid plus 15.00 off is 100.00, and 100.00 × 0.85 = 85.00 at
        // 8.5折.
        assertEquals("-¥ 15.00", AppRun.text(screen, R.id.tv_price_you_number));
        assertEquals("¥ 85.00", AppRun.text(screen, R.id.tv_price_nownumber));
        assertEquals("订单编号 : DD20261201100009", AppRun.text(screen, R.id.numbering));
        assertEquals("支付方式: 支付宝支付", AppRun.text(screen, R.id.paymen_tmetho));
        // This order has no close button.
        assertEquals(View.GONE, screen.findViewById(R.id.btn_close_offer).getVisibility());
        tap(screen, R.id.rl_phone);
        assertEquals("tel:021-60000104", shadowOf(discount).getNextStartedActivity().getData().toString());

        assertEquals("删除", AppRun.text(screen, R.id.btn_payment_offer));
        // Deleting here needs no confirmation: the server row goes and the screen finishes at
        // once.
        tap(screen, R.id.btn_payment_offer);
        assertNull(order("100009"));
        assertTrue(discount.isFinishing());
    }

    @Test
    public void paidOrderIsRefundedAndListedUnderRefunds() {
        ProfileSettingsTest.logIn();
        OrderPersonalFragment page = ordersTab();
        MyOrderActivity orders = shortcut(page, R.id.btn_ship);
        // On a row awaiting shipment btn_payment is 退款; after the confirm, the Refunds screen
        // opens.
        tap(row(list(orders.getWindow().getDecorView()), "联华超市(浦东店)"), R.id.btn_payment); // 退款
        confirm();
        Refunds refunds = AppRun.follow(orders, Refunds.class);
        View screen = refunds.getWindow().getDecorView();
        assertEquals("退款", AppRun.text(screen, R.id.t_title));
        // rl_1 picks a refund option and loginin submits it.
        tap(screen, R.id.rl_1);
        tap(screen, R.id.loginin);
        AppRun.idle(500);
        assertEquals("退款申请提交成功", toast());
        assertTrue(refunds.isFinishing());
        assertEquals("6", status("100004"));
        // The option chosen with rl_1 is stored on the order as sor_backway "0", and the status
        // becomes "6".
        assertEquals("0", order("100004").get("sor_backway").getAsString());

        // 退款 again on the row shown before: the order is refunding already
        tap(row(list(orders.getWindow().getDecorView()), "联华超市(浦东店)"), R.id.btn_payment);
        confirm();
        Refunds again = AppRun.follow(orders, Refunds.class);
        tap(again.getWindow().getDecorView(), R.id.rl_1);
        tap(again.getWindow().getDecorView(), R.id.loginin);
        AppRun.idle(500);
        assertEquals("订单不在可退款状态", toast());
        // On refusal the Refunds screen stays open and the status is unchanged.
        assertFalse(again.isFinishing());
        assertEquals("6", status("100004"));

        MyOrderActivity after = shortcut(page, R.id.btn_refund);
        assertEquals("退款/售后订单", AppRun.text(after, R.id.t_title));
        // The refunded order now shows 待退款 in the 退款/售后 list.
        assertTrue(AppRun.row(list(after.getWindow().getDecorView()), AppRun.rowWith(list(after.getWindow().getDecorView()), "联华超市(浦东店)")).contains("待退款"));
    }

    @Test
    public void reviewNeedsTextAndThenMarksTheOrderFinished() throws Exception {
        ProfileSettingsTest.logIn();
        OrderPersonalFragment page = ordersTab();
        tap(row(list(page.getView()), "鲜果时光(黄浦店)"), R.id.orhomehome_left); // 晒单评价
        NewAddCommActivity review = AppRun.follow(page.getActivity(), NewAddCommActivity.class);
        View screen = review.getWindow().getDecorView();
        assertEquals("订单评价", AppRun.text(screen, R.id.t_title));
        assertTrue(AppRun.texts(screen).contains("阳光玫瑰葡萄 500g"));

        tap(screen, R.id.logout); // nothing written yet
        assertEquals("评论内容不能为空", toast());
        // An empty review sends nothing, so no comment row exists yet.
        assertNull(StandInServer.row("comments", "sor_id", "100003"));

        ((RatingBar) screen.findViewById(R.id.ratingBar1)).setRating(4);
        ((RatingBar) screen.findViewById(R.id.ratingBar2)).setRating(5);
        ((RatingBar) screen.findViewById(R.id.ratingBar3)).setRating(3);
        // The review text typed into edit_content is what the server later stores as ict_content.
        AppRun.type(screen, R.id.edit_content, "葡萄很甜，包装完好");
        // a photo from the gallery goes up with the review
        tap(screen, R.id.img1);
        // The picker is started for a result; its intent is kept so receiveResult can answer that
        // exact request.
        Intent picker = shadowOf(review).getNextStartedActivityForResult().intent;
        // A real 40×30 PNG is written to the cache dir so the upload has a file to read.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "grapes.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(review).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(png.getPath()))));
        // the photo store out of reach: the wait ends, nothing is posted, and 提交 works again
        String upHost = UploadImage.UP_HOST;
        // Port 0 binds a free port, which is closed again when the try ends, so nothing listens
        // there and the upload is refused.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            // UP_HOST is a static field, so pointing it at the closed port redirects uploads for
            // the whole app until it is restored.
            UploadImage.UP_HOST = "http://localhost:" + closed.getLocalPort() + "/up";
        }
        tap(screen, R.id.logout);
        AppRun.settle(2000);
        assertEquals("图片上传失败", toast());
        // A failed photo upload posts no review.
        assertNull(StandInServer.row("comments", "sor_id", "100003"));
        // Restores the saved host, so the second submit uploads normally.
        UploadImage.UP_HOST = upHost;
        tap(screen, R.id.logout);
        AppRun.settle(2000);
        assertEquals("评论成功", toast());
        assertTrue(review.isFinishing());
        JsonObject comment = StandInServer.row("comments", "sor_id", "100003");
        assertNotNull(comment);
        assertEquals("葡萄很甜，包装完好", comment.get("ict_content").getAsString());
        // The three rating bars map in order to ict_score, quality_score and pack_score: 4, 5 and
        // 3.
        assertEquals("4", comment.get("ict_score").getAsString());
        assertEquals("5", comment.get("quality_score").getAsString());
        assertEquals("3", comment.get("pack_score").getAsString());
        assertEquals("103", comment.get("dsp_id").getAsString());
        // A posted review moves order 100003 to status "1".
        assertEquals("1", status("100003"));
        String photo = comment.getAsJsonArray("ict_photo_items").get(0).getAsString();
        // The stored photo URL begins with IMAGE_HOST, so the uploaded image went to the photo
        // store before the comment was posted.
        assertTrue(photo, photo.startsWith(UploadImage.IMAGE_HOST));

        MyOrderActivity all = shortcut(page, R.id.btn_evaluation);
        // The reviewed shop no longer appears in the 待评价 list.
        assertFalse(AppRun.texts(all.getWindow().getDecorView()).contains("鲜果时光(黄浦店)"));

        // Mine -> 评价 lists it first, with its photo
        MineFragment mine = (MineFragment) AppRun.tab((MainActivity) page.getActivity(), R.id.item_tab3);
        AppRun.idle(500);
        mine.getView().findViewById(R.id.mine_pingjia).performClick();
        MyPingListActivity reviews = AppRun.follow(page.getActivity(), MyPingListActivity.class);
        AppRun.idle(1000);
        ListView listed = list(reviews.getWindow().getDecorView());
        // Row 0 is the newest review, so the one just posted comes first.
        List<String> first = AppRun.row(listed, 0);
        assertTrue(first.toString(), first.containsAll(Arrays.asList("葡萄很甜，包装完好", "鲜果时光(黄浦店)", "购买日期：2026-12-14",
                "阳光玫瑰葡萄 500g   购买数量:1 瓶")));
        AppRun.tapRow(listed, 0);
        // Tapping the row starts an image viewer whose image_urls list holds only the uploaded
        // photo.
        assertEquals(Arrays.asList(photo), shadowOf(reviews).getNextStartedActivity().getStringArrayListExtra("image_urls"));
    }

    @Test
    public void loggedOutOrdersTabAsksToLogIn() {
        // Only the backend starts; no user is stored, so the tab opens logged out.
        AppRun.backend();
        OrderPersonalFragment page = ordersTab();
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.lin_nolong).getVisibility());
        // With no login the recent-orders section is absent.
        assertEquals(-1, AppRun.rowWith(list(page.getView()), "最近订单"));
        tap(page.getView(), R.id.tv_homeorderlog);
        assertEquals(LoginActivity.class.getName(), shadowOf(page.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
