package com.dalrebex.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrebex.user.activity.shopCarFragment;
import com.dalrebex.user.commodity.ui.StoreDetailsNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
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
}
