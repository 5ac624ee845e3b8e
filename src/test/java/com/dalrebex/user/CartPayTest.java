package com.dalrebex.user;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.XListview.XListView;
import com.alipay.sdk.app.PayTask;
import com.dalrebex.user.activity.OfferpayActivity;
import com.dalrebex.user.activity.PreferentialOrderActivity;
import com.dalrebex.user.commodity.ui.OderDetailsActivity;
import com.dalrebex.user.fragment.newhome.OrderPersonalFragment;
import com.dalrebex.user.activity.PayOrderActivity;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.activity.MyOrderActivity;
import com.dalrebex.user.activity.WalletActivity;
import com.dalrebex.user.activity.shopCarActivity;
import com.dalrebex.user.activity.shopCarFragment;
import com.dalrebex.user.commodity.ui.StoreDetailsNewActivity;
import com.dalrebex.user.fragment.newhome.MineFragment;
import com.dalrebex.user.pay.OrderPayActivity;
import com.dalrebex.user.pay.PayCompletedActivity;
import com.dalrebex.user.pay.WineWalletActivity;
import com.dalrebex.user.util.SPUtils;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.util.WebView.JavascriptImgInterface;
import com.dalrebex.user.wxapi.WXPayEntryActivity;
import com.dtr.zxing.activity.CaptureActivity;
import com.google.gson.JsonObject;
import com.suke.widget.SwitchButton;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import backend.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cart, checkout and pay, from the program's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CartPayTest {

    /** Lets the stand-in's answers come back (real time), then runs the main looper for the given time. */
    private static void answers(long millis) {
        AppRun.settle(millis);
        AppRun.idle(millis);
    }

    private static shopCarFragment cartTab(MainActivity main) {
        shopCarFragment cart = (shopCarFragment) AppRun.tab(main, R.id.item_tab4);
        answers(1000);
        return cart;
    }

    private static View shown(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void cartTabShowsTheUsersCartPerShopAndAShopRowOpensItsStorePage() {
        System.setProperty("amap.location", "31.2990,121.5140,上海市,上海市,杨浦区,310110"); // 五角场
        ProfileSettingsTest.logIn();
        MainActivity main;
        shopCarFragment cart;
        try {
            main = AppRun.startAtMainTab();
            cart = cartTab(main);
        } finally {
            System.clearProperty("amap.location");
        }
        View v = cart.getView();
        RecyclerView list = v.findViewById(R.id.shopcar_recyclerview);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.shopcar_empty).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        View row = shown(list, 0);
        List<String> texts = AppRun.texts(row);
        assertTrue(texts.contains("好邻居便利店(徐汇店)"));
        assertTrue(texts.contains("共2件"));
        assertTrue(texts.contains("¥7.50"));
        assertEquals("(13.82km)", AppRun.text(row, R.id.shopcar_distance)); // from the phone, not the seeded 0.8
        assertEquals("(7.16km)", AppRun.text(shown(list, 1), R.id.shopcar_distance));

        row.performClick();
        AppRun.idle(300);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(StoreDetailsNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("dsp_id"));
    }
    /** The editable cart, as the product detail's cart icon opens it (GoodDetailFragment_ R.id.layout_shop_card). */
    static shopCarActivity editableCart(MainActivity main) {
        main.startActivity(new Intent(main, shopCarActivity.class));
        shopCarActivity cart = AppRun.follow(main, shopCarActivity.class);
        answers(1000);
        return cart;
    }

    /** Selects the goods of one shop of the editable cart and settles: the checkout opens. */
    static OrderPayActivity settle(shopCarActivity cart, String shop) {
        cartRow(cart, rowWith(cart, shop)).findViewById(R.id.ivCheckGroup).performClick();
        AppRun.idle(200);
        cart.findViewById(R.id.btnSettle).performClick();
        OrderPayActivity pay = AppRun.follow(cart, OrderPayActivity.class);
        answers(1500);
        return pay;
    }

    private static MainActivity main;

    private static OrderPayActivity checkout() {
        ProfileSettingsTest.logIn();
        main = AppRun.startAtMainTab();
        cartTab(main);
        return settle(editableCart(main), "好邻居便利店(徐汇店)");
    }

    /** Submits the order and lets the answers (and the pay service's thread) come back. */
    static void submit(OrderPayActivity pay) {
        pay.findViewById(R.id.opr_tv_submit).performClick();
        AppRun.settle(1500);
        answers(500);
    }

    /** Picks 微信支付 on the checkout, then submits it. */
    static void submitByWeChat(OrderPayActivity pay) {
        pay.findViewById(R.id.rela_wxpay).performClick();
        AppRun.idle(200);
        submit(pay);
    }

    /** The newest order of the logged-in user in the stand-in. */
    static JsonObject lastOrder() {
        JsonObject last = null;
        for (int id = 10000; id < 10100; id++) {
            JsonObject order = StandInServer.row("orders", "sor_id", "" + id);
            if (order != null) {
                last = order;
            }
        }
        return last;
    }

    /** Taps the view of a dialog or row that shows this text. */
    private static void tapText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            AppRun.idle(300);
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tapText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** Row p of the editable cart (0 = the shop, then its goods), as the list binds it. */
    private static View cartRow(shopCarActivity cart, int p) {
        ExpandableListView list = cart.findViewById(R.id.expandableListView);
        return ((ListAdapter) list.getAdapter()).getView(p, null, list);
    }

    private static int rowWith(shopCarActivity cart, String text) {
        return AppRun.rowWith((ExpandableListView) cart.findViewById(R.id.expandableListView), text);
    }

    private static void deleteRow(shopCarActivity cart, int p) {
        cartRow(cart, p).findViewById(R.id.tvDel).performClick();
        AppRun.idle(200);
        Dialog confirm = AppRun.dialogs().get(AppRun.dialogs().size() - 1);
        assertTrue(AppRun.texts(confirm.getWindow().getDecorView()).contains("确认删除该商品吗?"));
        tapText(confirm.getWindow().getDecorView(), "确定");
        answers(500);
    }

    @Test
    public void editableCartChangesCountsAndDeletesGoodsAndTheEmptiedCartTabRetriesOnATap() {
        System.setProperty("amap.location", "31.1880,121.4370,上海市,上海市,徐汇区,310104");
        ProfileSettingsTest.logIn();
        UserCenter.setNavigation(true);
        UserCenter.setUserAgreement(true);
        ActivityController<MainActivity> app = AppRun.start();
        AppRun.idle(5000);
        MainActivity main = app.get();
        shopCarFragment tab = cartTab(main);
        shopCarActivity cart = editableCart(main);
        assertTrue(AppRun.texts(cartRow(cart, 0)).contains("好邻居便利店(徐汇店)"));
        assertTrue(AppRun.texts(cartRow(cart, 1)).containsAll(Arrays.asList("乐事原味薯片 70g", "¥7.50", "X 2")));

        cart.findViewById(R.id.ivSelectAll).performClick();
        AppRun.idle(200);
        assertEquals("合计：¥80.00", AppRun.text(cart, R.id.tvCountMoney));
        cartRow(cart, 0).findViewById(R.id.tvEdit).performClick();
        AppRun.idle(200);
        View chips = cartRow(cart, 1);
        assertEquals(View.VISIBLE, chips.findViewById(R.id.Relative_number).getVisibility());
        chips.findViewById(R.id.ivAdd).performClick();
        answers(500);
        assertEquals("3", StandInServer.row("carts", "sct_id", "90001").get("sct_number").getAsString());
        assertEquals("合计：¥87.50", AppRun.text(cart, R.id.tvCountMoney));

        deleteRow(cart, 2); // 农夫山泉, named no more while editing
        assertNull(StandInServer.row("carts", "sct_id", "90002"));
        deleteRow(cart, 1); // 乐事
        assertNull(StandInServer.row("carts", "sct_id", "90001"));
        cartRow(cart, rowWith(cart, "联华超市(浦东店)")).findViewById(R.id.tvEdit).performClick();
        AppRun.idle(200);
        deleteRow(cart, rowWith(cart, "联华超市(浦东店)") + 1); // its one goods, named no more while editing
        assertNull(StandInServer.row("carts", "sct_id", "90003"));

        // back on the cart tab: it reloads and shows its empty view; the bound taps are reached
        cart.finish();
        app.pause().resume();
        answers(1000);
        View v = tab.getView();
        assertEquals(View.GONE, v.findViewById(R.id.shopcar_recyclerview).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.shopcar_empty).getVisibility());
        assertTrue(AppRun.text(v, R.id.shopcar_location).startsWith("徐汇区"));
        v.findViewById(R.id.shopcar_location).performClick();
        AppRun.idle(200);
        assertTrue(AppRun.text(v, R.id.shopcar_location).startsWith("徐汇区")); // located again, not left at 正在定位
        v.findViewById(R.id.shopcar_empty).performClick();
        answers(1000);
        assertEquals(View.VISIBLE, v.findViewById(R.id.shopcar_empty).getVisibility());
    }

    @Test
    public void aRefusedSettlementKeepsTheGoodsThatWereNotSelected() {
        ProfileSettingsTest.logIn();
        shopCarActivity cart = editableCart(AppRun.startAtMainTab());
        // 农夫山泉 alone (3 x 2.00) is short of the shop's start-send price of 20: refused, and its 乐事 stays in the cart
        cartRow(cart, rowWith(cart, "农夫山泉 550ml")).findViewById(R.id.ivCheckGood).performClick();
        AppRun.idle(200);
        cart.findViewById(R.id.btnSettle).performClick();
        answers(1000);
        assertEquals("不足起送价，起送价为：20", WalletTest.toast());
        assertTrue(rowWith(cart, "乐事原味薯片 70g") >= 0);
        // all of it, the goods of two shops: refused, and every line stays
        cart.findViewById(R.id.ivSelectAll).performClick();
        AppRun.idle(200);
        cart.findViewById(R.id.btnSettle).performClick();
        answers(1000);
        assertEquals("只能选择一家的商品的进行购买", WalletTest.toast());
        for (String goods : new String[] {"农夫山泉 550ml", "乐事原味薯片 70g", "每日坚果 750g礼盒"}) {
            assertTrue(goods, rowWith(cart, goods) >= 0);
        }
    }

    @Test
    public void aShopsBoxStillAnswersAfterTheShopAboveItIsEmptied() {
        ProfileSettingsTest.logIn();
        shopCarActivity cart = editableCart(AppRun.startAtMainTab());
        cartRow(cart, rowWith(cart, "联华超市(浦东店)")).findViewById(R.id.ivCheckGroup).performClick();
        AppRun.idle(200);
        assertNotEquals("合计：¥0.00", AppRun.text(cart, R.id.tvCountMoney));
        cartRow(cart, 0).findViewById(R.id.tvEdit).performClick();
        AppRun.idle(200);
        deleteRow(cart, 2);
        deleteRow(cart, 1); // 好邻居便利店 is gone, 联华超市 moves up
        cartRow(cart, rowWith(cart, "联华超市(浦东店)")).findViewById(R.id.ivCheckGroup).performClick();
        AppRun.idle(200);
        assertEquals("合计：¥0.00", AppRun.text(cart, R.id.tvCountMoney));
    }

    @Test
    public void checkoutShowsTheCartsGoodsAndSubmitCreatesAnUnpaidOrderThatAFailedAlipayLeavesUnpaid() {
        OrderPayActivity pay = checkout();
        List<String> texts = AppRun.texts(pay.getWindow().getDecorView());
        assertTrue(texts.contains("好邻居便利店(徐汇店)"));
        assertTrue(texts.contains("乐事原味薯片 70g"));
        assertTrue(texts.contains("农夫山泉 550ml"));
        assertEquals("张三", AppRun.text(pay, R.id.name));
        assertEquals("¥21.0", AppRun.text(pay, R.id.opr_tv_totle));
        // the shop delivers: 送货上门 is offered, and on
        assertEquals(View.VISIBLE, pay.findViewById(R.id.opr_rel_send).getVisibility());
        assertTrue(((SwitchButton) pay.findViewById(R.id.orp_order_cb)).isChecked());

        AppRun.type(pay.getWindow().getDecorView(), R.id.ed_order_remark, "放门口");
        submit(pay);
        JsonObject order = lastOrder();
        assertNotNull(order);
        assertEquals("20001", order.get("usr_id").getAsString());
        assertEquals("放门口", order.get("remark").getAsString());
        assertEquals("0", order.get("payMode").getAsString());
        assertEquals("130001", order.get("uadid").getAsString());
        // the pay service answered "not paid": the screen says so, stays, and the order stays unpaid
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertEquals("0", lastOrder().get("sor_pay_status").getAsString());
        // the settled goods left the cart
        assertNull(StandInServer.row("carts", "sct_id", "90001"));
        assertNull(StandInServer.row("carts", "sct_id", "90002"));
        // the user leaves the checkout (back)
        pay.onBackPressed();
        destroyed(pay);

        // the orders tab: at rest its pull header takes no room (待付款's row tops the list); a finger pull past it refreshes
        OrderPersonalFragment tab = OrdersTest.ordersTab(main);
        ListView recent = OrdersTest.list(tab.getView());
        assertEquals(0, recent.getChildAt(0).getHeight());
        assertEquals(recent.getDividerHeight(), recent.getChildAt(1).getTop()); // under the header row's divider
        assertTrue(AppRun.texts(recent.getChildAt(1)).contains("待付款"));
        long now = android.os.SystemClock.uptimeMillis();
        recent.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int i = 1; i <= 10; i++) {
            recent.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + i * 10, android.view.MotionEvent.ACTION_MOVE, 50, 10 + i * 40, 0));
        }
        AppRun.idle(100);
        assertTrue(AppRun.texts(recent).contains("松开刷新数据") && recent.getChildAt(0).getHeight() > 60 * recent.getResources().getDisplayMetrics().density);
        recent.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 200, android.view.MotionEvent.ACTION_UP, 50, 410, 0));
        assertTrue(AppRun.texts(recent).contains("正在加载..."));
        answers(1000);
        // it lists the new order first, with the time it was placed to the second
        List<String> newest = AppRun.row(recent, AppRun.rowWith(recent, "好邻居便利店(徐汇店)"));
        assertTrue(newest.toString(), newest.contains("总价:¥21.00"));
        assertTrue(newest.toString(), newest.stream().anyMatch(t -> t.matches("下单时间:\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")));
        // under 待付款, its 去支付 shows its amount
        MyOrderActivity unpaid = OrdersTest.shortcut(tab, R.id.btn_payment);
        View row = OrdersTest.row(OrdersTest.list(unpaid.getWindow().getDecorView()), "共计2件商品 实付款¥21.0元 (含运费0.00元)");
        assertTrue(AppRun.texts(row).containsAll(Arrays.asList("好邻居便利店(徐汇店)", "待支付")));
        OrdersTest.tap(row, R.id.btn_payment);
        PayOrderActivity payOrder = AppRun.follow(unpaid, PayOrderActivity.class);
        answers(300);
        assertEquals("¥21.00", AppRun.text(payOrder, R.id.tv_pay_price));

        // 微信: WeChat's answer not paid changes nothing; paid reports the order paid and closes the pay screen
        weChatInstalled();
        payOrder.findViewById(R.id.rb_wechat).performClick();
        payOrder.findViewById(R.id.tv_pay).performClick();
        answers(1000);
        weChatAnswers(weChatGotPay("orders"), -2);
        assertEquals("0", lastOrder().get("sor_pay_status").getAsString());
        assertFalse(payOrder.isFinishing());
        payOrder.findViewById(R.id.tv_pay).performClick(); // once more: a new request
        answers(1000);
        weChatAnswers(weChatGotPay("orders"), 0);
        assertEquals("1", lastOrder().get("sor_pay_status").getAsString());
        assertEquals("21.00", lastOrder().get("sor_pay_money").getAsString());
        assertTrue(payOrder.isFinishing());
    }

    /** Android destroys a finished screen (Robolectric leaves it as it was). */
    static void destroyed(Activity screen) {
        Instrumentation system = new Instrumentation();
        system.callActivityOnPause(screen);
        system.callActivityOnStop(screen);
        system.callActivityOnDestroy(screen);
    }

    /**
     * Test-only: this phone has the WeChat app: its package with the screens its SDK opens (the request's entry and the pay
     * screen), and the settings provider the SDK asks for WeChat's supported API level and its pay screen.
     */
    static void weChatInstalled() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.activities = new ActivityInfo[]{weChatScreen(WeChatSettings.ENTRY), weChatScreen(WeChatSettings.PAY)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        Robolectric.setupContentProvider(WeChatSettings.class, "com.tencent.mm.sdk.plugin.provider");
    }

    private static ActivityInfo weChatScreen(String name) {
        ActivityInfo screen = new ActivityInfo();
        screen.packageName = "com.tencent.mm";
        screen.name = name;
        screen.exported = true;
        return screen;
    }

    /** WeChat's settings (content://com.tencent.mm.sdk.plugin.provider/sharedpref): rows _id, key, type (1 int, 3 text), value. */
    public static class WeChatSettings extends PhoneProvider {
        static final String ENTRY = "com.tencent.mm.plugin.base.stub.WXEntryActivity";
        static final String PAY = "com.tencent.mm.plugin.base.stub.WXPayEntryActivity";

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(new String[]{"_id", "key", "type", "value"});
            if ("_build_info_sdk_int_".equals(args[0])) {
                rows.addRow(new Object[]{1, args[0], 1, String.valueOf(Build.SDK_INT)});
            } else if ("_wxapp_pay_entry_classname_".equals(args[0])) {
                rows.addRow(new Object[]{2, args[0], 3, PAY});
            }
            return rows;
        }
    }

    /** Test-only: a provider of another app on the phone (WeChat's settings, the media store); what it doesn't serve answers nothing. */
    abstract static class PhoneProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The request that reached WeChat: the app opened one of WeChat's screens with it. */
    static Bundle weChatGot() {
        Intent sent;
        do {
            sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("nothing reached WeChat", sent);
        } while (sent.getComponent() == null || !"com.tencent.mm".equals(sent.getComponent().getPackageName()));
        assertNotNull(sent.toString(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(sent, 0));
        return sent.getExtras();
    }

    /** The pay request that reached WeChat: the fields of the stand-in server's sign answer, kept on the signed record (order, recharge). */
    static PayReq weChatGotPay(String signed) {
        PayReq req = new PayReq();
        req.fromBundle(weChatGot());
        JsonObject sign = StandInServer.row(signed, "prepay_id", req.prepayId);
        assertNotNull("not signed: prepay id " + req.prepayId, sign);
        assertEquals(Arrays.asList(sign.get("appid").getAsString(), sign.get("partnerid").getAsString(),
                sign.get("noncestr").getAsString(), sign.get("timestamp").getAsString(), sign.get("package").getAsString(),
                sign.get("signData").getAsString()),
                Arrays.asList(req.appId, req.partnerId, req.nonceStr, req.timeStamp, req.packageValue, req.sign));
        return req;
    }

    /** WeChat, after the user paid (0) or cancelled (-2) this request, opens the app's pay result screen with its answer. */
    static void weChatAnswers(PayReq req, int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = req.prepayId;
        resp.extData = req.extData;
        resp.transaction = req.transaction;
        assertTrue(AppRun.weChatAnswers(WXPayEntryActivity.class, resp).isFinishing());
        answers(1000);
    }

    /** The popup window showing now (the pay password, the address list...). */
    static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(window);
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    @After
    public void resetTestOnlySwitches() {
        ReflectionHelpers.setStaticField(PayTask.class, "resultStatus", "6001");
        System.clearProperty("amap.location");
    }

    @Test
    public void theChosenAddressInvoiceCouponAndDeliveryTimeGoIntoTheOrder() {
        OrderPayActivity pay = checkout();
        pay.findViewById(R.id.address_1).performClick();
        ListView addresses = popup().findViewById(R.id.por_list_data);
        assertEquals(2, addresses.getAdapter().getCount());
        AppRun.tapRow(addresses, AppRun.rowWith(addresses, "浙江省/杭州/西湖区/文三路90号东部软件园1号楼"));
        assertEquals("浙江省/杭州/西湖区/文三路90号东部软件园1号楼", AppRun.text(pay, R.id.address));

        pay.findViewById(R.id.orp_lin_inc).performClick();
        answers(500);
        View invoices = popup();
        assertEquals("发票选择", AppRun.text(invoices, R.id.por_address_title));
        AppRun.tapRow((ListView) invoices.findViewById(R.id.por_list_data), 0);
        assertEquals("张三", AppRun.text(pay, R.id.orp_tv_inc));

        assertEquals(View.VISIBLE, pay.findViewById(R.id.orp_lin_coupons).getVisibility());
        pay.findViewById(R.id.orp_lin_coupons).performClick();
        answers(500);
        ListView coupons = popup().findViewById(R.id.list_avcopuon);
        assertTrue(AppRun.row(coupons, 1).contains("满20减5 (满20减5)"));
        AppRun.tapRow(coupons, 1);
        assertEquals("满20减5", AppRun.text(pay, R.id.orp_tv_coupons));
        assertEquals("¥16.0", AppRun.text(pay, R.id.opr_tv_totle));
        assertEquals("已优惠¥5.0", AppRun.text(pay, R.id.opr_tv_send));

        // the goods want a delivery time: its row shows today's default, the picker sets another
        assertEquals(View.VISIBLE, pay.findViewById(R.id.orp_lin_showtime).getVisibility());
        assertTrue(AppRun.text(pay, R.id.orp_tv_showtime).endsWith(" 9:00 ~ 18:00"));
        pay.findViewById(R.id.orp_lin_showtime).performClick();
        Dialog picker = AppRun.dialogs().get(AppRun.dialogs().size() - 1);
        assertTrue(AppRun.texts(picker.getWindow().getDecorView()).contains("选择时间"));
        tapText(picker.getWindow().getDecorView(), "确定");
        String time = AppRun.text(pay, R.id.orp_tv_showtime);
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));

        submit(pay);
        JsonObject order = lastOrder();
        assertEquals(time, order.getAsJsonArray("sim_item").get(0).getAsJsonObject().get("soi_send_scope").getAsString());
        assertEquals("130002", order.get("uadid").getAsString());
        assertEquals("130101", order.get("sor_isinc").getAsString());
        assertEquals("90001", order.get("sor_coupon_id").getAsString());
        assertEquals("5.00", order.get("sor_dis_price").getAsString()); // the 已优惠 of the checkout
        // the order uses the coupon up: it moves to the used ones (useStatus 0) and is offered no more
        assertEquals("0", StandInServer.row("usercoupons", "cp_id", "90001").get("use_status").getAsString());
    }

    /** Checkout of one shop's goods from the editable cart, after adding `more` to its (one) goods' count. */
    private static OrderPayActivity cartCheckout(String shop, int more) {
        ProfileSettingsTest.logIn();
        MainActivity main = AppRun.startAtMainTab();
        shopCarActivity cart = editableCart(main);
        cartRow(cart, rowWith(cart, shop)).findViewById(R.id.tvEdit).performClick();
        AppRun.idle(200);
        for (int i = 0; i < more; i++) {
            cartRow(cart, rowWith(cart, shop) + 1).findViewById(R.id.ivAdd).performClick();
            answers(300);
        }
        return settle(cart, shop);
    }

    private static OrderPayActivity coinCheckout(OrderPayActivity pay, String coins) {
        assertEquals(View.VISIBLE, pay.findViewById(R.id.rela_conwallet).getVisibility());
        assertEquals("牛宝: " + coins, AppRun.text(pay, R.id.tv_coin_balance));
        pay.findViewById(R.id.rela_conwallet).performClick();
        AppRun.idle(200);
        return pay;
    }

    @Test
    public void coinPayTakesTheOrderFromTheCoinBalance() {
        // the 59 yuan of the order are 590 coins at the coin wallet's rate (10 a yuan): the user first redeems a code of 500
        MineFragment mine = WalletTest.logInAtMine();
        WineWalletActivity coins = WalletTest.openFromMine(mine, R.id.mine_meijiubi, WineWalletActivity.class);
        WalletTest.redeem(coins, "NB140002");
        coins.finish();
        shopCarActivity cart = editableCart((MainActivity) mine.getActivity());
        OrderPayActivity pay = coinCheckout(settle(cart, "联华超市(浦东店)"), "620.0");
        assertEquals("¥590.0", AppRun.text(pay, R.id.opr_tv_totle));
        submit(pay);
        JsonObject order = lastOrder();
        assertEquals("5", order.get("sor_pay_mode").getAsString());
        assertEquals("1", order.get("sor_pay_status").getAsString());
        assertEquals("8", order.get("sor_order_status").getAsString()); // 待发货
        assertEquals("30.00", StandInServer.row("coins", "user_id", "20001").get("areadyBlock").getAsString());
        AppRun.follow(pay, PayCompletedActivity.class);
        // the coin history holds the 590 coins taken (牛宝消费), with the time to the second
        coins = WalletTest.openFromMine(mine, R.id.mine_meijiubi, WineWalletActivity.class);
        XListView history = coins.findViewById(R.id.xListView);
        assertTrue("no row of the 590 coins", AppRun.rowWith(history, "- 590") > 0);
        List<String> spent = AppRun.row(history, AppRun.rowWith(history, "- 590"));
        assertTrue(spent.toString(), spent.contains("牛宝消费")
                && spent.toString().matches(".*\\d\\d:\\d\\d:\\d\\d[,\\]].*"));
    }

    @Test
    public void tooFewCoinsAskForAnotherPayMode() {
        OrderPayActivity pay = coinCheckout(cartCheckout("联华超市(浦东店)", 4), "120.0");
        submit(pay);
        Dialog dialog = AppRun.dialogs().get(AppRun.dialogs().size() - 1);
        assertTrue(AppRun.texts(dialog.getWindow().getDecorView()).contains("您的牛宝不足，请更换支付方式"));
        assertNull(lastOrder());
        assertEquals("120", StandInServer.row("coins", "user_id", "20001").get("areadyBlock").getAsString());
    }

    @Test
    public void alipayThatPaysMarksTheOrderPaidAndShowsTheCompletedScreen() {
        OrderPayActivity pay = checkout();
        // test-only switch: the Alipay stand-in answers "paid" (9000)
        ReflectionHelpers.setStaticField(PayTask.class, "resultStatus", "9000");
        submit(pay);
        JsonObject order = lastOrder();
        assertEquals("1", order.get("sor_pay_status").getAsString());
        assertEquals(21.0, order.get("sor_pay_money").getAsDouble(), 0.001);
        PayCompletedActivity done = AppRun.follow(pay, PayCompletedActivity.class);
        assertTrue(pay.isFinishing());
        assertTrue(AppRun.texts(done.getWindow().getDecorView()).contains("购买成功"));
        // the paid delivery order waits to be sent (待发货, refund offered), and its detail shows its number
        MyOrderActivity all = allOrders(main);
        // on the screen its row (the newest first) shows both goods lines of the order; a finger on the second opens the detail
        ListView orders = OrdersTest.list(all.getWindow().getDecorView());
        View shown = MinePagesTest.rowView(orders, AppRun.rowWith(orders, "好邻居便利店(徐汇店)"));
        assertTrue(AppRun.texts(shown).toString(), AppRun.texts(shown).containsAll(Arrays.asList("待发货", "退款",
                "乐事原味薯片 70g", "农夫山泉 550ml", "共计2件商品 实付款¥21.0元 (含运费0.00元)")));
        ListView goods = (ListView) shown.findViewById(R.id.parent_lv);
        HostScreensTest.touch(MinePagesTest.rowView(goods, AppRun.rowWith(goods, "农夫山泉 550ml")));
        OderDetailsActivity detail = AppRun.follow(all, OderDetailsActivity.class);
        AppRun.idle(1000);
        assertEquals(order.get("sor_order_no").getAsString(), AppRun.text(detail, R.id.txtOrderNumer));
        assertTrue(AppRun.text(detail, R.id.txtOrderNumer).matches("DD\\d{8}" + order.get("sor_id").getAsString()));
    }

    @Test
    public void walletPayAsksThePayPasswordAndTakesTheOrderFromTheBalance() {
        OrderPayActivity pay = checkout();
        assertEquals("余额:  88.5", AppRun.text(pay, R.id.tv_wallet_balance));
        // with the shop's coupon the order is 16 yuan, and 16 are taken
        pay.findViewById(R.id.orp_lin_coupons).performClick();
        answers(500);
        AppRun.tapRow((ListView) popup().findViewById(R.id.list_avcopuon), 1);
        assertEquals("¥16.0", AppRun.text(pay, R.id.opr_tv_totle));
        pay.findViewById(R.id.rela_wallet).performClick();
        AppRun.idle(200);
        submit(pay);
        View password = popup();
        AppRun.type(password, R.id.again_paypswd_pet1, "123456");
        AppRun.settle(1000);
        answers(500);
        JsonObject order = lastOrder();
        assertEquals("2", order.get("payMode").getAsString());
        assertEquals("1", order.get("sor_pay_status").getAsString());
        assertEquals("8", order.get("sor_order_status").getAsString()); // 待发货
        assertEquals("72.50", StandInServer.row("users", "ccr_mobile", "13800000000").get("cw_balance").getAsString());
        AppRun.follow(pay, PayCompletedActivity.class);
    }

    @Test
    public void wrongPayPasswordPaysNothing() {
        OrderPayActivity pay = checkout();
        pay.findViewById(R.id.rela_wallet).performClick();
        submit(pay);
        AppRun.type(popup(), R.id.again_paypswd_pet1, "123123");
        AppRun.settle(1000);
        AppRun.idle(300);
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(lastOrder());
        assertEquals("88.50", StandInServer.row("users", "ccr_mobile", "13800000000").get("cw_balance").getAsString());
    }

    @Test
    public void aWalletBalanceShortOfTheTotalOffersARecharge() {
        OrderPayActivity pay = cartCheckout("联华超市(浦东店)", 1);
        assertEquals("¥118.0", AppRun.text(pay, R.id.opr_tv_totle));
        // the user's one coupon is 好邻居便利店's: none for this shop's order
        assertEquals(View.GONE, pay.findViewById(R.id.orp_lin_coupons).getVisibility());
        pay.findViewById(R.id.rela_wallet).performClick();
        submit(pay);
        Dialog dialog = AppRun.dialogs().get(AppRun.dialogs().size() - 1);
        assertTrue(AppRun.texts(dialog.getWindow().getDecorView()).contains("钱包余额不足,去充值？"));
        tapText(dialog.getWindow().getDecorView(), "确定");
        assertEquals(WalletActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertNull(lastOrder());
    }

    @Test
    public void wechatPayWithoutWeChatSaysSoAndLeavesTheOrderUnpaid() {
        OrderPayActivity pay = checkout();
        submitByWeChat(pay);
        JsonObject order = lastOrder();
        assertEquals("1", order.get("payMode").getAsString());
        assertEquals("0", order.get("sor_pay_status").getAsString());
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void payAtAShopFromItsWebPageCreatesTheDiscountedOrderAndHandsItToThePayScreen() {
        ProfileSettingsTest.logIn();
        MainActivity main = AppRun.startAtMainTab();
        // the shop's web page calls the app's bridge (APP.appToDiscount) with the shop id
        new JavascriptImgInterface(main).appToDiscount("101");
        OfferpayActivity offer = AppRun.follow(main, OfferpayActivity.class);
        answers(500);
        View v = offer.getWindow().getDecorView();
        assertEquals("优惠买单9.0折", AppRun.text(v, R.id.tv_countext));
        v.findViewById(R.id.loginin_Offer).performClick();
        AppRun.idle(300);
        assertEquals("支付的金额不正确，请重新输入", ShadowToast.getTextOfLatestToast());

        AppRun.type(v, R.id.money_zhi_zongjiner, "100");
        AppRun.type(v, R.id.money_zhi_dazhe, "50");
        assertEquals("-¥ 5.0", AppRun.text(v, R.id.reduction_name));
        assertEquals("¥ 95.0", AppRun.text(v, R.id.tv_actual_amount));
        v.findViewById(R.id.loginin_Offer).performClick();
        answers(500);
        JsonObject order = lastOrder();
        assertEquals("95.00", order.get("count").getAsString());
        assertEquals("101", order.get("shop_id").getAsString());

        PayOrderActivity payOrder = AppRun.follow(offer, PayOrderActivity.class);
        answers(300);
        assertTrue(offer.isFinishing());
        assertEquals("¥95.00", AppRun.text(payOrder, R.id.tv_pay_price));
        payOrder.findViewById(R.id.tv_pay).performClick();
        AppRun.settle(1500);
        AppRun.idle(300);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("0", lastOrder().get("sor_pay_status").getAsString());

        // test-only switch: Alipay answers paid; the payment is reported and the order is paid
        ReflectionHelpers.setStaticField(PayTask.class, "resultStatus", "9000");
        payOrder.findViewById(R.id.tv_pay).performClick();
        AppRun.settle(1500);
        AppRun.idle(300);
        assertEquals("1", lastOrder().get("sor_order_status").getAsString());
        assertEquals("95.00", lastOrder().get("sor_pay_money").getAsString());
        assertTrue(payOrder.isFinishing());

        // the paid offer-pay order is listed 已完成 and its detail opens with its amounts and number
        MyOrderActivity all = allOrders(main);
        View row = OrdersTest.row(OrdersTest.list(all.getWindow().getDecorView()), "享受买单打折"); // the newest first
        assertTrue(AppRun.texts(row).toString(), AppRun.texts(row).contains("已完成"));
        View screen = detail(all, row, PreferentialOrderActivity.class).getWindow().getDecorView();
        assertEquals("9.00折", AppRun.text(screen, R.id.fold_numober));
        assertEquals("¥100.00", AppRun.text(screen, R.id.tv_original_price));
        assertEquals("-¥ 5.00", AppRun.text(screen, R.id.tv_price_you_number));
        assertEquals("订单编号 : " + lastOrder().get("sor_order_no").getAsString(), AppRun.text(screen, R.id.numbering));
        assertTrue(AppRun.text(screen, R.id.numbering).matches("订单编号 : DD\\d{8}" + lastOrder().get("sor_id").getAsString()));
        assertEquals("支付方式: 支付宝支付", AppRun.text(screen, R.id.paymen_tmetho)); // the mode it was signed with
    }

    /** Orders tab -> 查看全部订单: every order of the user, the newest first. */
    private static MyOrderActivity allOrders(MainActivity main) {
        OrderPersonalFragment page = OrdersTest.ordersTab(main);
        OrdersTest.tap(OrdersTest.row(OrdersTest.list(page.getView()), "查看全部订单"), R.id.tv_view_all);
        MyOrderActivity all = AppRun.follow(page.getActivity(), MyOrderActivity.class);
        AppRun.idle(1000);
        return all;
    }

    @Test
    public void anOrderRowDrawnInPlaceOfARefundRowShowsItsButtons() {
        ProfileSettingsTest.logIn();
        MyOrderActivity all = allOrders(AppRun.startAtMainTab());
        ListView list = OrdersTest.list(all.getWindow().getDecorView());
        View refund = list.getAdapter().getView(AppRun.rowWith(list, "待退款"), null, list);
        assertEquals(View.GONE, refund.findViewById(R.id.rl3).getVisibility());
        View unpaid = list.getAdapter().getView(AppRun.rowWith(list, "待支付"), refund, list); // scrolled: the view is reused
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.rl3).getVisibility());
        assertEquals("取消订单", AppRun.text(unpaid, R.id.btn_close));
    }

    /** Taps the goods of an order's row: its detail opens. */
    private static <T extends android.app.Activity> T detail(MyOrderActivity all, View row, Class<T> type) {
        ListView goods = (ListView) row.findViewById(R.id.parent_lv);
        OrdersTest.tap(goods.getAdapter().getView(0, null, goods), R.id.rl_quan);
        return AppRun.follow(all, type);
    }

    @Test
    public void scanningAShopWithoutADiscountOpensThePlainPayScreenThatPlacesItsOrder() {
        ProfileSettingsTest.logIn();
        // the home's scan icon: a scanned shop code is looked up for its discount rule; 醇香名酒行 (102) has none
        CaptureActivity scanner = WebPagesTest.scan("102");
        System.clearProperty("zxing.scan");
        answers(500);
        NotFavorablePay plain = AppRun.follow(scanner, NotFavorablePay.class);
        View v = plain.getWindow().getDecorView();
        AppRun.type(v, R.id.money_zhi_edit, "36.5");
        v.findViewById(R.id.t_ok).performClick();
        answers(500);
        JsonObject order = lastOrder();
        assertEquals("102", order.get("dsp_id").getAsString());
        assertEquals("36.50", order.get("sor_price").getAsString());
        PayOrderActivity payOrder = AppRun.follow(plain, PayOrderActivity.class);
        answers(300);
        assertEquals("¥36.50", AppRun.text(payOrder, R.id.tv_pay_price));

        // the same screen for a shop with a rule (101), as the scan opens it: the order takes no offer and keeps
        // the rate the screen sent (1), not the shop's 0.9
        main = AppRun.startAtMainTab();
        plain = org.robolectric.Robolectric.buildActivity(NotFavorablePay.class, new Intent().putExtra("data", "101")).setup().get();
        v = plain.getWindow().getDecorView();
        AppRun.type(v, R.id.money_zhi_edit, "42.30");
        v.findViewById(R.id.t_ok).performClick();
        answers(500);
        MyOrderActivity all = allOrders(main);
        View row = OrdersTest.row(OrdersTest.list(all.getWindow().getDecorView()), "享受买单打折"); // the newest first
        View screen = detail(all, row, PreferentialOrderActivity.class).getWindow().getDecorView();
        assertEquals("¥42.30", AppRun.text(screen, R.id.tv_original_price));
        assertEquals("10.00折", AppRun.text(screen, R.id.fold_numober));
    }

    @Test
    public void weChatsPaidAnswerMarksTheOrderPaidAndShowsTheCompletedScreen() {
        weChatInstalled();
        OrderPayActivity pay = checkout();
        submitByWeChat(pay);
        assertEquals("0", lastOrder().get("sor_pay_status").getAsString());

        weChatAnswers(weChatGotPay("orders"), 0);
        assertEquals("微信支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", lastOrder().get("sor_pay_status").getAsString());
        AppRun.follow(pay, PayCompletedActivity.class);
    }

    /** The orders tab -> the shop's newest order (listed first) -> its detail. */
    private static OderDetailsActivity newestDetail(String shop) {
        OrderPersonalFragment tab = ordersTab();
        OrdersTest.tap(OrdersTest.row(OrdersTest.list(tab.getView()), shop), R.id.orhomehome_comm);
        OderDetailsActivity detail = AppRun.follow(tab.getActivity(), OderDetailsActivity.class);
        AppRun.idle(1000);
        return detail;
    }

    /** The orders tab of the running app, its list pulled down to refresh (XListView's onRefresh). */
    private static OrderPersonalFragment ordersTab() {
        OrderPersonalFragment tab = OrdersTest.ordersTab(main);
        tab.onRefresh();
        answers(1000);
        return tab;
    }

    /** Home tab (city Shanghai) -> a shop of the recommended list -> its store page. */
    /** The shop's page with its 单品促销 shelf shown. */
    private static StoreDetailsNewActivity offerShelf(String shop) {
        StoreDetailsNewActivity store = storePage(shop);
        tapShown(AppRun.child(ShoppingTest.left(store), "单品促销", 0));
        return store;
    }

    /** One tap on + of the goods' row on the page's shelf. */
    private static void plus(StoreDetailsNewActivity store, String goods) {
        tapShown(AppRun.child(ShoppingTest.right(store), goods, 0).findViewById(R.id.imgPlus));
    }

    private static StoreDetailsNewActivity storePage(String shop) {
        ProfileSettingsTest.logIn();
        SPUtils.put(MyApplication.getIns(), "location_set_city", "上海");
        SPUtils.put(MyApplication.getIns(), "ctyareid", "3101");
        main = AppRun.startAtMainTab();
        AppRun.idle(1000);
        RecyclerView feed = (RecyclerView) AppRun.tab(main, R.id.item_tab1).getView().findViewById(R.id.home_main_recyclerview);
        tapShown(AppRun.child(feed, shop, 1));
        StoreDetailsNewActivity store = AppRun.follow(main, StoreDetailsNewActivity.class);
        AppRun.idle(1500);
        return store;
    }

    /** The store page's cart sheet -> 去结算 -> the checkout, with its answers in. */
    private static OrderPayActivity checkout(StoreDetailsNewActivity store) {
        tapShown(store.findViewById(R.id.txtBalance));
        OrderPayActivity pay = AppRun.follow(store, OrderPayActivity.class);
        answers(1500);
        return pay;
    }

    private static void tapShown(View view) {
        assertTrue("not shown: " + view, view.isShown());
        view.performClick();
        AppRun.idle(1000);
    }


    @org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")
    @Test
    public void buyNowFromTheProductPageSubmitsAnUnpaidOrderOfThatProduct() {
        StoreDetailsNewActivity store = offerShelf("醇香名酒行(徐汇店)");
        tapShown(AppRun.child(ShoppingTest.right(store), "五粮液 52度 500ml", 0).findViewById(R.id.content));
        GoodDetailActivity detail = AppRun.follow(store, GoodDetailActivity.class);
        AppRun.idle(1500);
        // turned, a copy of the page is made again by the system: it shows the same product and its shop
        org.robolectric.android.controller.ActivityController<GoodDetailActivity> turned =
                Robolectric.buildActivity(GoodDetailActivity.class, detail.getIntent()).setup();
        AppRun.idle(1500);
        turned.recreate();
        AppRun.idle(1500);
        List<String> shown = AppRun.texts(turned.get().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("五粮液 52度 500ml", "醇香名酒行(徐汇店)")));
        tapShown(detail.findViewById(R.id.lijikaituan));
        OrderPayActivity pay = AppRun.follow(store, OrderPayActivity.class);
        answers(1500);
        assertTrue(AppRun.texts(pay.getWindow().getDecorView()).contains("五粮液 52度 500ml"));
        assertEquals("¥1049.0", AppRun.text(pay, R.id.opr_tv_totle));
        submit(pay);
        JsonObject order = lastOrder();
        assertEquals("20001", order.get("usr_id").getAsString());
        assertEquals("1049.0", order.get("sum_price").getAsString());
        assertEquals("1049.00", order.get("sor_price").getAsString()); // the sale price; over 199 yuan no freight
        JsonObject line = order.getAsJsonArray("sim_item").get(0).getAsJsonObject();
        assertEquals(Arrays.asList("1003", "1"), Arrays.asList(line.get("sim_id").getAsString(), line.get("number").getAsString()));
        assertEquals("0", order.get("sor_pay_status").getAsString());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        // + twice on the shelf's row: the cart gives the first at the sale price, the second (over the limit of 1) at 1099
        plus(store, "五粮液 52度 500ml");
        tapShown(store.findViewById(R.id.car_mainfl));
        tapShown(AppRun.child((RecyclerView) store.findViewById(R.id.car_recyclerview), "五粮液 52度 500ml", 0).findViewById(R.id.imgPlus));
        assertEquals("¥2148.00", AppRun.text(store, R.id.txtShoppingMoney));
        pay = checkout(store);
        assertTrue(AppRun.texts(pay.getWindow().getDecorView()).containsAll(Arrays.asList("直降", "¥ 1049", "× 1", "¥ 1099.00", "¥ 2148.00")));
        assertEquals("¥2148.0", AppRun.text(pay, R.id.opr_tv_totle));
        submit(pay);
        assertEquals("2148.00", lastOrder().get("sor_price").getAsString());
    }

    @org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")
    @Test
    public void aPickUpOrderIsChargedNoFreight() {
        // 5 of 有机菠菜 (the first at its 新人专享 1.00, the rest 4.50) at 鲜果时光, whose delivery costs 3 yuan, to be picked up: 送货上门 off
        StoreDetailsNewActivity store = storePage("鲜果时光(黄浦店)");
        tapShown(AppRun.child(ShoppingTest.left(store), "生鲜果蔬", 0));
        tapShown(((ViewGroup) ((ViewGroup) store.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(1)); // 蔬菜
        for (int i = 0; i < 5; i++) {
            plus(store, "有机菠菜 300g");
        }
        OrderPayActivity pay = checkout(store);
        pay.findViewById(R.id.orp_order_cb).performClick();
        assertFalse(((SwitchButton) pay.findViewById(R.id.orp_order_cb)).isChecked());
        submit(pay);
        assertEquals("0", lastOrder().get("sor_issend").getAsString());

        // its detail, from the orders tab: 19 yuan of goods and no freight
        OderDetailsActivity detail = newestDetail("鲜果时光(黄浦店)");
        assertEquals("共计¥19.00", AppRun.text(detail, R.id.txtMoneyAll));
        assertEquals(View.GONE, detail.findViewById(R.id.txtYunfei).getVisibility());
        assertEquals("¥0.00", AppRun.text(detail, R.id.txtYunferMoney));
    }

    @org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")
    @Test
    public void aFlashSaleLineAboveItsLimitShowsTheLimitInTheCartSheet() {
        StoreDetailsNewActivity store = offerShelf("鲜果时光(黄浦店)");
        plus(store, "阳光玫瑰葡萄 500g");
        plus(store, "阳光玫瑰葡萄 500g");
        tapShown(store.findViewById(R.id.car_mainfl));
        View line = AppRun.child((RecyclerView) store.findViewById(R.id.car_recyclerview), "阳光玫瑰葡萄 500g", 0);
        assertEquals("单品限购1件", AppRun.text(line, R.id.xiangou_num)); // the offer's limit, not the 2 in the cart
    }

    @org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")
    @Test
    public void aSecondAddOnTheOfferShelfIsChargedItsOfferPriceAndTheOrderDetailShowsWhatWasCharged() {
        // 鲜果时光's 单品促销 shelf (全部): + 阳光玫瑰葡萄 (秒杀 19.90), then + 有机菠菜 (新人专享 1.00 instead of 4.50)
        StoreDetailsNewActivity store = offerShelf("鲜果时光(黄浦店)");
        plus(store, "阳光玫瑰葡萄 500g");
        plus(store, "有机菠菜 300g");
        assertEquals("¥23.90", AppRun.text(store, R.id.txtShoppingMoney)); // with 3 yuan of freight
        OrderPayActivity pay = checkout(store);
        List<String> texts = AppRun.texts(pay.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("秒杀", "新人专享", "¥ 1")));
        assertEquals("¥23.9", AppRun.text(pay, R.id.opr_tv_totle)); // with 3 yuan of freight
        assertEquals("已优惠¥3.5", AppRun.text(pay, R.id.opr_tv_send));
        submit(pay);
        assertEquals("23.90", lastOrder().get("sor_price").getAsString());

        // its detail lists the spinach at the 1 yuan charged and reads the 3.50 saved
        OderDetailsActivity detail = newestDetail("鲜果时光(黄浦店)");
        assertTrue(AppRun.texts(AppRun.child((RecyclerView) detail.findViewById(R.id.recyclerShopping), "有机菠菜 300g", 0)).contains("¥1.00"));
        assertEquals("已优惠¥3.50", AppRun.text(detail, R.id.txtMoneyCoupe));
        assertEquals("共计¥23.90", AppRun.text(detail, R.id.txtMoneyAll));
    }

    @org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")
    @Test
    public void storePageCheckoutOfGoodsWithACoinPriceOffersCoinPay() {
        StoreDetailsNewActivity store = storePage("联华超市(浦东店)");
        tapShown(store.findViewById(R.id.car_mainfl));
        OrderPayActivity pay = checkout(store); // 每日坚果, 590 coins, in the cart
        assertTrue(AppRun.texts(pay.getWindow().getDecorView()).contains("赠品")); // the seeded line is the 买赠 offer's goods
        coinCheckout(pay, "120.0");
    }

    @org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")
    @Test
    public void storePageCheckoutSubmitsTheSelectedLinesAndAFailedPayLeavesTheOthersInTheCart() {
        StoreDetailsNewActivity store = storePage("好邻居便利店(徐汇店)");
        tapShown(store.findViewById(R.id.car_mainfl));
        RecyclerView sheet = (RecyclerView) store.findViewById(R.id.car_recyclerview);
        tapShown(AppRun.child(sheet, "乐事原味薯片 70g", 0).findViewById(R.id.imgPlus));
        tapShown(AppRun.child(sheet, "农夫山泉 550ml", 0).findViewById(R.id.imgShoppSel));
        // one more bag of chips, and the water left out of this order
        assertEquals("¥22.50 去结算", AppRun.text(store, R.id.txtShoppingMoney) + " " + AppRun.text(store, R.id.txtBalance));
        OrderPayActivity pay = checkout(store);
        List<String> texts = AppRun.texts(pay.getWindow().getDecorView());
        assertTrue(texts.containsAll(Arrays.asList("好邻居便利店(徐汇店)", "乐事原味薯片 70g", "× 3")));
        assertFalse(texts.contains("农夫山泉 550ml"));
        submit(pay);
        AppRun.idle(1000);
        JsonObject order = lastOrder();
        assertEquals("22.5", order.get("sum_price").getAsString());
        assertEquals(1, order.getAsJsonArray("sim_item").size());
        assertEquals("0", order.get("sor_pay_status").getAsString());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // the ordered chips left the cart; nothing was paid, so the water stays there
        assertNull(StandInServer.row("carts", "sct_id", "90001"));
        assertEquals("3", StandInServer.row("carts", "sct_id", "90002").get("sct_number").getAsString());
    }

    @org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")
    @Test
    public void aGiftOffersGoodsIsAddedCheckedOutAndPaidAndShowsItsGiftFromTheOffersQuantity() {
        // 十足便利店's 买赠活动 shelf: 满两件送一件 on 洽洽香瓜子 200g (8.90); three of them reach the start price of 20
        StoreDetailsNewActivity store = storePage("十足便利店(长宁店)");
        tapShown(AppRun.child(ShoppingTest.left(store), "买赠活动", 0));
        answers(1000);
        plus(store, "洽洽香瓜子 200g");
        tapShown(store.findViewById(R.id.car_mainfl));
        RecyclerView sheet = (RecyclerView) store.findViewById(R.id.car_recyclerview);
        assertFalse(AppRun.child(sheet, "洽洽香瓜子 200g", 0).findViewById(R.id.item_activity).isShown());
        tapShown(AppRun.child(sheet, "洽洽香瓜子 200g", 0).findViewById(R.id.imgPlus));
        assertEquals("赠品", AppRun.text(AppRun.child(sheet, "洽洽香瓜子 200g", 0), R.id.item_activity)); // two earn the gift
        assertTrue(AppRun.child(sheet, "洽洽香瓜子 200g", 0).findViewById(R.id.item_activity).isShown());
        tapShown(AppRun.child(sheet, "洽洽香瓜子 200g", 0).findViewById(R.id.imgPlus));
        OrderPayActivity pay = checkout(store);
        assertTrue(AppRun.texts(pay.getWindow().getDecorView()).containsAll(Arrays.asList("洽洽香瓜子 200g", "× 3", "赠品")));
        // test-only switch: Alipay answers paid
        ReflectionHelpers.setStaticField(PayTask.class, "resultStatus", "9000");
        submit(pay);
        JsonObject order = lastOrder();
        assertEquals("1", order.get("sor_pay_status").getAsString());
        assertEquals("26.70", order.get("sor_goods_price").getAsString());
        AppRun.follow(pay, PayCompletedActivity.class);

        // the order's detail, from the orders tab: a finger on the line's 赠品 opens the offer's gifts
        OderDetailsActivity detail = newestDetail("十足便利店(长宁店)");
        View line = AppRun.child((RecyclerView) detail.findViewById(R.id.recyclerShopping), "洽洽香瓜子 200g", 0);
        assertNull(AppRun.dialogWith(R.id.give_title));
        HostScreensTest.touch(line.findViewById(R.id.item_activity));
        Dialog gifts = AppRun.dialogWith(R.id.give_title);
        assertNotNull(gifts);
        assertEquals("满两件送一件", AppRun.text(gifts.getWindow().getDecorView(), R.id.give_title));
        String valid = AppRun.text(gifts.getWindow().getDecorView(), R.id.give_time); // the offer's dates, from its start to its end
        assertTrue(valid, valid.matches("活动有效期：20\\d\\d-.+-20\\d\\d-.+"));
    }
}
