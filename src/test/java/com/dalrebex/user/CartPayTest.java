package com.dalrebex.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrebex.user.activity.shopCarActivity;
import com.dalrebex.user.activity.shopCarFragment;
import com.dalrebex.user.pay.OrderPayActivity;
import com.google.gson.JsonObject;

import backend.StandInServer;
import com.dalrebex.user.commodity.ui.StoreDetailsNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: cart, checkout and pay, from the program's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CartPayTest {

    private static shopCarFragment cartTab(MainActivity main) {
        shopCarFragment cart = (shopCarFragment) AppRun.tab(main, R.id.item_tab4);
        AppRun.idle(1000);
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
        ProfileSettingsTest.logIn();
        MainActivity main = AppRun.startAtMainTab();
        shopCarFragment cart = cartTab(main);
        View v = cart.getView();
        RecyclerView list = v.findViewById(R.id.shopcar_recyclerview);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.shopcar_empty).getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        View row = shown(list, 0);
        List<String> texts = AppRun.texts(row);
        System.out.println("cart row: " + texts);
        assertTrue(texts.contains("好邻居便利店(徐汇店)"));
        assertTrue(texts.contains("共2件"));
        assertTrue(texts.contains("¥7.50"));

        row.performClick();
        AppRun.idle(300);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(StoreDetailsNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("dsp_id"));
    }
    /** The editable cart, as the product detail's cart icon opens it (GoodDetailFragment_ R.id.layout_shop_card). */
    private static shopCarActivity editableCart(MainActivity main) {
        main.startActivity(new Intent(main, shopCarActivity.class));
        shopCarActivity cart = AppRun.follow(main, shopCarActivity.class);
        AppRun.idle(1000);
        return cart;
    }

    /** Selects every goods of the editable cart and settles: the checkout opens. */
    private static OrderPayActivity settle(shopCarActivity cart) {
        cart.findViewById(R.id.ivSelectAll).performClick();
        AppRun.idle(200);
        cart.findViewById(R.id.btnSettle).performClick();
        OrderPayActivity pay = AppRun.follow(cart, OrderPayActivity.class);
        AppRun.idle(1500);
        return pay;
    }

    private static OrderPayActivity checkout() {
        ProfileSettingsTest.logIn();
        MainActivity main = AppRun.startAtMainTab();
        cartTab(main);
        return settle(editableCart(main));
    }

    /** Submits the order and lets the answers (and the pay service's thread) come back. */
    private static void submit(OrderPayActivity pay) {
        pay.findViewById(R.id.opr_tv_submit).performClick();
        AppRun.settle(1500);
        AppRun.idle(500);
    }

    /** The newest order of the logged-in user in the stand-in. */
    private static JsonObject lastOrder() {
        JsonObject last = null;
        for (int id = 10000; id < 10100; id++) {
            JsonObject order = StandInServer.row("orders", "sor_id", "" + id);
            if (order != null) {
                last = order;
            }
        }
        return last;
    }

    @Test
    public void checkoutShowsTheCartsGoodsAndSubmitCreatesAnUnpaidOrderThatAFailedAlipayLeavesUnpaid() {
        OrderPayActivity pay = checkout();
        List<String> texts = AppRun.texts(pay.getWindow().getDecorView());
        System.out.println("checkout: " + texts);
        assertTrue(texts.contains("好邻居便利店(徐汇店)"));
        assertTrue(texts.contains("乐事原味薯片 70g"));
        assertTrue(texts.contains("农夫山泉 550ml"));
        assertEquals("张三", AppRun.text(pay, R.id.name));
        assertEquals("¥21.0", AppRun.text(pay, R.id.opr_tv_totle));

        AppRun.type(pay.getWindow().getDecorView(), R.id.ed_order_remark, "放门口");
        submit(pay);
        JsonObject order = lastOrder();
        assertNotNull(order);
        assertEquals("20001", order.get("usr_id").getAsString());
        assertEquals("放门口", order.get("remark").getAsString());
        assertEquals("0", order.get("payMode").getAsString());
        assertEquals("90001", order.get("uadid").getAsString());
        // the pay service answered "not paid": the screen says so, stays, and the order stays unpaid
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertEquals("0", lastOrder().get("sor_pay_status").getAsString());
        // the settled goods left the cart
        assertNull(StandInServer.row("carts", "sct_id", "90001"));
        assertNull(StandInServer.row("carts", "sct_id", "90002"));
    }

    @Test
    public void probe() {
        ProfileSettingsTest.logIn();
        com.dalrebex.user.util.SPUtils.put(MyApplication.getIns(), "location_set_city", "上海");
        com.dalrebex.user.util.SPUtils.put(MyApplication.getIns(), "ctyareid", "3101");
        MainActivity main = AppRun.startAtMainTab();
        AppRun.idle(1500);
        android.support.v4.app.Fragment home = AppRun.tab(main, R.id.item_tab1);
        AppRun.idle(1000);
        android.widget.GridView grid = main.findViewById(R.id.grid_pingtuan);
        System.out.println("grid: " + grid + " " + (grid == null ? 0 : grid.getAdapter() == null ? -1 : grid.getAdapter().getCount()));
        AppRun.tapRow(grid, 0);
        com.dalrebex.user.activity.GoodDetailActivity detail = AppRun.follow(main, com.dalrebex.user.activity.GoodDetailActivity.class);
        AppRun.idle(1500);
        View card = detail.findViewById(R.id.layout_shop_card);
        System.out.println("card: " + card + " texts " + AppRun.texts(detail.getWindow().getDecorView()));
        card.performClick();
        com.dalrebex.user.activity.shopCarActivity car = AppRun.follow(detail, com.dalrebex.user.activity.shopCarActivity.class);
        AppRun.idle(1000);
        System.out.println("car texts " + AppRun.texts(car.getWindow().getDecorView()));
    }
}
