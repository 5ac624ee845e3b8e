package com.dalrebex.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrebex.user.activity.AddressSelectionNewActivity;
import com.dalrebex.user.activity.HarvestAddressActivity;
import com.dalrebex.user.activity.Select_HarvestAddressActivity;
import com.dalrebex.user.activity.ShippingAddressEditActivity;
import com.dalrebex.user.fragment.AddressSelectionNewFragment;
import com.dalrebex.user.fragment.HarvestAddressFragMent;
import com.dalrebex.user.fragment.Select_HarvestAddressFragMent;
import com.dalrebex.user.fragment.ShippingAddressEditFragment;
import com.dalrebex.user.fragment.newhome.MineFragment;
import com.google.gson.JsonObject;

import backend.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Addresses, invoices, choosing a location and the map, from the Mine tab and the home, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AddressInvoiceTest {

    /** Builds the activity of this class that the activity started last, keeping its controller (to resume it later). */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
            assertNotNull("not started: " + type.getSimpleName(), next);
        } while (!type.getName().equals(next.getComponent().getClassName()));
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        AppRun.idle(500);
        return controller;
    }

    /** The user comes back to this screen: it pauses and resumes, as when the screen above it closes. */
    private static void comeBack(ActivityController<?> controller) {
        controller.pause().resume();
        AppRun.idle(500);
    }

    private static ActivityController<AddressSelectionNewActivity> addressList(MineFragment mine) {
        mine.getView().findViewById(R.id.mine_address).performClick();
        return open(mine.getActivity(), AddressSelectionNewActivity.class);
    }

    private static ListView list(Activity activity, Class<?> fragment) {
        return (ListView) AppRun.fragment((android.support.v4.app.FragmentActivity) activity, fragment).getView().findViewById(R.id.listView);
    }

    /** Picks province, city and district in the region popup that the tapped field opened. */
    private static void pickRegion(String province, String city, String district) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View root = popup.getContentView();
        for (Object[] step : new Object[][]{{R.id.list_view_pvo1, province}, {R.id.list_view_pvo2, city}, {R.id.list_view_pvo3, district}}) {
            ListView level = (ListView) root.findViewById((Integer) step[0]);
            assertEquals(View.VISIBLE, level.getVisibility());
            AppRun.tapRow(level, AppRun.rowWith(level, (String) step[1]));
        }
        assertFalse(popup.isShowing());
    }

    @Test
    public void addAnAddressFromTheListItShowsThereAndInTheCheckoutPicker() {
        ProfileSettingsTest.logIn();
        MineFragment mine = ProfileSettingsTest.mineTab();
        ActivityController<AddressSelectionNewActivity> addresses = addressList(mine);
        ListView rows = list(addresses.get(), AddressSelectionNewFragment.class);
        assertEquals(1, rows.getAdapter().getCount());

        AppRun.fragment(addresses.get(), AddressSelectionNewFragment.class).getView().findViewById(R.id.buildAddress).performClick();
        HarvestAddressActivity add = open(addresses.get(), HarvestAddressActivity.class).get();
        View form = AppRun.fragment(add, HarvestAddressFragMent.class).getView();
        assertEquals("新增地址", AppRun.text(form, R.id.t_title));
        AppRun.type(form, R.id.harvest_tel1, "13911112222");
        AppRun.type(form, R.id.harvest_X_address1, "虹桥路1号港汇中心2座1201");
        form.findViewById(R.id.SaveButton).performClick();
        AppRun.idle(300);
        assertEquals("收获人姓名不能为空", ShadowToast.getTextOfLatestToast());
        AppRun.type(form, R.id.harvest_name, "李四");
        form.findViewById(R.id.SaveButton).performClick();
        AppRun.idle(300);
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.harvest_var1).performClick();
        AppRun.idle(300);
        pickRegion("上海市", "上海", "徐汇区");
        assertEquals("上海市/上海/徐汇区", AppRun.text(form, R.id.harvest_var1));
        form.findViewById(R.id.SaveButton).performClick();
        AppRun.idle(500);
        assertTrue(add.isFinishing());

        JsonObject row = StandInServer.row("addresses", "uad_reciever_name", "李四");
        assertNotNull(row);
        assertEquals("20001", row.get("uad_usr_id").getAsString());
        assertEquals("上海市", row.get("uad_province").getAsString());
        assertEquals("上海", row.get("uad_city").getAsString());
        assertEquals("徐汇区", row.get("uad_district").getAsString());
        assertEquals("", row.get("uad_zip_code").getAsString());

        comeBack(addresses);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals(Arrays.asList("李四", "13911112222", "上海市/上海/徐汇区/虹桥路1号港汇中心2座1201", "默认地址", "编辑", "删除"),
                AppRun.row(rows, 1));

        // the checkout's picker (ShopCartNextOrderFragment starts it with data "1") lists it too
        Select_HarvestAddressActivity picker = Robolectric.buildActivity(Select_HarvestAddressActivity.class,
                new Intent(addresses.get(), Select_HarvestAddressActivity.class).putExtra("data", "1")).setup().get();
        AppRun.idle(500);
        ListView pick = list(picker, Select_HarvestAddressFragMent.class);
        assertEquals(Arrays.asList("李四", "13911112222", "上海市/上海/徐汇区"), AppRun.row(pick, 1));
    }
}
