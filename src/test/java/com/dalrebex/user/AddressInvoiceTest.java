/*
 * Robolectric tests that drive the address, invoice and location screens through their UI, then
 * check both what the screens show and the rows StandInServer holds. The helpers follow intents
 * from one screen to the next (open, started), wait for a request's reply (answered), bring a list
 * back to the foreground so it reloads (comeBack) and drive the three-level region popup
 * (pickRegion). Each logged-in test starts from ProfileSettingsTest.logIn, as user 20001 with two
 * addresses (130001, 130002) and two invoices (130101, 130102) in StandInServer. Steps that only
 * trigger a form check use a short AppRun.idle, because nothing is sent.
 */
package com.dalrebex.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalrebex.user.activity.AddressSelectionNewActivity;
import com.dalrebex.user.activity.HarvestAddressActivity;
import com.dalrebex.user.activity.Select_HarvestAddressActivity;
import com.dalrebex.user.activity.ShippingAddressEditActivity;
import com.dalrebex.user.fragment.AddressSelectionNewFragment;
import com.dalrebex.user.fragment.HarvestAddressFragMent;
import com.dalrebex.user.fragment.Select_HarvestAddressFragMent;
import com.dalrebex.user.fragment.ShippingAddressEditFragment;
import com.dalrebex.user.bean.HarevetAddress;
import com.dalrebex.user.bean.InvoiceBean;
import com.dalrebex.user.invoice.BusinessInvoiceActivity;
import com.dalrebex.user.logsystem.ui.LoginActivity;
import com.dalrebex.user.invoice.InvoiceActivity;
import com.dalrebex.user.invoice.PersonalInvoiceActivity;
import com.dalrebex.user.commodity.ui.ChoiceAddressActivity;
import com.dalrebex.user.util.SPUtils;
import com.dalrebex.user.util.UserCenter;
import com.dorvivia.Activity1;
import com.map.function.activity.MapActivity;
import com.dalrebex.user.fragment.newhome.MineFragment;
import com.google.gson.JsonObject;

import backend.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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
        // The activity is built from the intent that was really started, so the extras its caller
        // put in reach it; setup takes it through create, start and resume, and the idle call
        // gives its first loading time to run.
        ActivityController<T> controller = Robolectric.buildActivity(type, started(from, type)).setup();
        AppRun.idle(500);
        return controller;
    }

    /** Lets the stand-in's answer to the request just sent arrive and be handled. */
    private static void answered() {
        // Used after every step that sends a request, before asserting on toasts, list counts or
        // StandInServer rows.
        AppRun.settle(400);
        AppRun.idle(200);
    }

    /** The intent by which the activity started the given screen last (passing over others it started before). */
    private static Intent started(Activity from, Class<?> type) {
        // getNextStartedActivity removes each intent it returns, so intents for other screens
        // started earlier are skipped and lost; the assert fails once the queue runs out without a
        // match.
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
            assertNotNull("not started: " + type.getSimpleName(), next);
        } while (!type.getName().equals(next.getComponent().getClassName()));
        return next;
    }

    /** The user comes back to this screen: it pauses and resumes, as when the screen above it closes. */
    private static void comeBack(ActivityController<?> controller) {
        // The lists reload on resume, which is how the tests see rows added or changed by a screen
        // that has just closed.
        controller.pause().resume();
        answered();
    }

    private static ActivityController<AddressSelectionNewActivity> addressList(MineFragment mine) {
        // Logged in, the address entry of the Mine tab opens AddressSelectionNewActivity; logged
        // out it opens LoginActivity instead, as the last test checks.
        mine.getView().findViewById(R.id.mine_address).performClick();
        return open(mine.getActivity(), AddressSelectionNewActivity.class);
    }

    private static ListView list(Activity activity, Class<?> fragment) {
        // Finds the fragment of the given class inside the activity and returns its R.id.listView.
        return (ListView) AppRun.fragment((android.support.v4.app.FragmentActivity) activity, fragment).getView().findViewById(R.id.listView);
    }

    /** Picks province, city and district in the region popup that the tapped field opened. */
    private static void pickRegion(String province, String city, String district) {
        // The popup is the one the application shadow saw opened last, so the field must have been
        // tapped just before.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View root = popup.getContentView();
        // Province, city and district are picked in order; each tap must make the next level
        // visible, which the visibility assert checks, and rowWith gives a negative row when the
        // text is not offered.
        for (Object[] step : new Object[][]{{R.id.list_view_pvo1, province}, {R.id.list_view_pvo2, city}, {R.id.list_view_pvo3, district}}) {
            ListView level = (ListView) root.findViewById((Integer) step[0]);
            assertEquals(View.VISIBLE, level.getVisibility());
            int row = AppRun.rowWith(level, (String) step[1]);
            assertTrue("not offered: " + step[1], row >= 0);
            AppRun.tapRow(level, row);
        }
        // Picking the district closes the popup.
        assertFalse(popup.isShowing());
    }

    @Test
    public void addAnAddressFromTheListItShowsThereAndInTheCheckoutPicker() {
        ProfileSettingsTest.logIn();
        MineFragment mine = ProfileSettingsTest.mineTab();
        ActivityController<AddressSelectionNewActivity> addresses = addressList(mine);
        ListView rows = list(addresses.get(), AddressSelectionNewFragment.class);
        // User 20001 starts with two addresses.
        assertEquals(2, rows.getAdapter().getCount());

        AppRun.fragment(addresses.get(), AddressSelectionNewFragment.class).getView().findViewById(R.id.buildAddress).performClick();
        HarvestAddressActivity add = open(addresses.get(), HarvestAddressActivity.class).get();
        View form = AppRun.fragment(add, HarvestAddressFragMent.class).getView();
        assertEquals("新增地址", AppRun.text(form, R.id.t_title));
        // The name is left empty at first, so the save reports the name check before the region
        // check is reached.
        AppRun.type(form, R.id.harvest_tel1, "13911112222");
        AppRun.type(form, R.id.harvest_X_address1, "中山北路30号城市名人酒店1201");
        form.findViewById(R.id.SaveButton).performClick();
        AppRun.idle(300);
        assertEquals("收获人姓名不能为空", ShadowToast.getTextOfLatestToast());
        AppRun.type(form, R.id.harvest_name, "李四");
        form.findViewById(R.id.SaveButton).performClick();
        AppRun.idle(300);
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.harvest_var1).performClick();
        AppRun.idle(300);
        pickRegion("江苏省", "南京", "鼓楼区");
        // The region field shows the three picked levels joined by "/".
        assertEquals("江苏省/南京/鼓楼区", AppRun.text(form, R.id.harvest_var1));
        form.findViewById(R.id.SaveButton).performClick();
        answered();
        // The form finishes only after the save succeeds.
        assertTrue(add.isFinishing());

        JsonObject row = StandInServer.row("addresses", "uad_reciever_name", "李四");
        assertNotNull(row);
        // The new row belongs to the logged-in user 20001; no postcode was typed, so it is stored
        // as "".
        assertEquals("20001", row.get("uad_usr_id").getAsString());
        assertEquals("江苏省", row.get("uad_province").getAsString());
        assertEquals("南京", row.get("uad_city").getAsString());
        assertEquals("鼓楼区", row.get("uad_district").getAsString());
        assertEquals("", row.get("uad_zip_code").getAsString());

        comeBack(addresses);
        // The new address is appended as row 2; a row's texts are name, phone, region plus street,
        // then the labels of the default, edit and delete controls.
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals(Arrays.asList("李四", "13911112222", "江苏省/南京/鼓楼区/中山北路30号城市名人酒店1201", "默认地址", "编辑", "删除"),
                AppRun.row(rows, 2));

        // the checkout's picker (ShopCartNextOrderFragment starts it with data "1") lists it too
        Select_HarvestAddressActivity picker = Robolectric.buildActivity(Select_HarvestAddressActivity.class,
                new Intent(addresses.get(), Select_HarvestAddressActivity.class).putExtra("data", "1")).setup().get();
        AppRun.idle(500);
        ListView pick = list(picker, Select_HarvestAddressFragMent.class);
        // The picker's rows show only the region, without the street.
        assertEquals(Arrays.asList("李四", "13911112222", "江苏省/南京/鼓楼区"), AppRun.row(pick, 2));
        // and its 新增 opens the same form
        AppRun.fragment(picker, Select_HarvestAddressFragMent.class).getView().findViewById(R.id.buildAddress).performClick();
        started(picker, HarvestAddressActivity.class);

        // the default address deleted, none of the two left is the default: the checkout sends the one it shows
        tapInRow(rows, 0, R.id.tv_address_delete);
        ((AlertDialog) AppRun.dialogs().get(AppRun.dialogs().size() - 1)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        answered();
        assertNull(StandInServer.row("addresses", "uad_id", "130001"));
        // With no default left, the checkout shows 130002 (张三) and the submitted order carries
        // that same uad_id.
        com.dalrebex.user.pay.OrderPayActivity pay = CartPayTest.settle(CartPayTest.editableCart((MainActivity) mine.getActivity()), "好邻居便利店(徐汇店)");
        assertEquals("张三", AppRun.text(pay, R.id.name));
        CartPayTest.submit(pay);
        assertEquals("130002", CartPayTest.lastOrder().get("uad_id").getAsString());
    }

    /** Taps a control inside one row of a list, as the adapter binds that row. */
    private static void tapInRow(ListView list, int position, int id) {
        list.getAdapter().getView(position, null, list).findViewById(id).performClick();
        answered();
    }

    /** Stands in for the web page that asked for an address (ShowActivity relays the EventBus post to it). */
    public static class AddressPage {
        HarevetAddress received;

        @Subscribe
        public void onAddress(HarevetAddress address) {
            received = address;
        }
    }

    @Test
    public void setTheDefaultEditAndDeleteAddressesAndSelectOneForAWebPage() {
        ProfileSettingsTest.logIn();
        MineFragment mine = ProfileSettingsTest.mineTab();
        ActivityController<AddressSelectionNewActivity> addresses = addressList(mine);
        ListView rows = list(addresses.get(), AddressSelectionNewFragment.class);
        // Both starting addresses are named 张三: row 0 is 130001 (上海) and row 1 is 130002 (浙江).
        assertEquals(Arrays.asList("张三", "13800000000", "浙江省/杭州/西湖区/文三路90号东部软件园1号楼", "默认地址", "编辑", "删除"),
                AppRun.row(rows, 1));

        // Setting 130002 as default clears the flag on 130001, so only one row has uad_default_add
        // "1".
        tapInRow(rows, 1, R.id.tv_default_address);
        assertEquals("已设为默认地址", ShadowToast.getTextOfLatestToast());
        assertEquals("1", StandInServer.row("addresses", "uad_id", "130002").get("uad_default_add").getAsString());
        assertEquals("0", StandInServer.row("addresses", "uad_id", "130001").get("uad_default_add").getAsString());
        // Binding fresh row views from the adapter checks that the radio state changed without a
        // reload.
        assertTrue(((RadioButton) rows.getAdapter().getView(1, null, rows).findViewById(R.id.radioButton3)).isChecked());
        assertFalse(((RadioButton) rows.getAdapter().getView(0, null, rows).findViewById(R.id.radioButton3)).isChecked());

        // Row 0 is 130001, which the edit form loads with region 上海市/上海/徐汇区 and postcode 200030.
        tapInRow(rows, 0, R.id.tv_address_edit);
        ShippingAddressEditActivity edit = open(addresses.get(), ShippingAddressEditActivity.class).get();
        View form = AppRun.fragment(edit, ShippingAddressEditFragment.class).getView();
        assertEquals("张三", AppRun.text(form, R.id.harvest_name_address));
        assertEquals("上海市/上海/徐汇区", AppRun.text(form, R.id.harvest_var1_address));
        assertEquals("200030", AppRun.text(form, R.id.harvest_code1_address));
        // Unlike the add form, the edit form requires a postcode, so clearing it blocks the save.
        AppRun.type(form, R.id.harvest_code1_address, "");
        form.findViewById(R.id.SaveButton_address).performClick();
        AppRun.idle(300);
        assertEquals("请输入邮编", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.harvest_var1_address).performClick();
        AppRun.idle(300);
        pickRegion("重庆市", "重庆", "忠县"); // a county of 重庆
        AppRun.type(form, R.id.harvest_X_address1_addresss, "忠州大道88号");
        AppRun.type(form, R.id.harvest_code1_address, "404300");
        form.findViewById(R.id.SaveButton_address).performClick();
        answered();
        assertTrue(edit.isFinishing());
        JsonObject row = StandInServer.row("addresses", "uad_id", "130001");
        assertEquals("重庆市", row.get("uad_province").getAsString());
        assertEquals("重庆", row.get("uad_city").getAsString());
        assertEquals("忠县", row.get("uad_district").getAsString());
        assertEquals("404300", row.get("uad_zip_code").getAsString());
        comeBack(addresses);
        // Index 2 of a row's texts is region plus street.
        assertEquals("重庆市/重庆/忠县/忠州大道88号", AppRun.row(rows, 0).get(2));

        // Deleting row 1 (130002) leaves only 130001.
        tapInRow(rows, 1, R.id.tv_address_delete);
        AlertDialog confirm = (AlertDialog) AppRun.dialogs().get(AppRun.dialogs().size() - 1);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        answered();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(StandInServer.row("addresses", "uad_id", "130002"));
        assertEquals(1, rows.getAdapter().getCount());

        // a web page asks for an address (showFragment starts the picker with data "2")
        AddressPage page = new AddressPage();
        EventBus.getDefault().register(page);
        // Extra data "2" is the value the comment above names for a web page's request.
        Select_HarvestAddressActivity picker = Robolectric.buildActivity(Select_HarvestAddressActivity.class,
                new Intent(addresses.get(), Select_HarvestAddressActivity.class).putExtra("data", "2")).setup().get();
        AppRun.idle(500);
        // Tapping the only row posts it as a HarevetAddress on EventBus and closes the picker.
        AppRun.tapRow(list(picker, Select_HarvestAddressFragMent.class), 0);
        assertTrue(picker.isFinishing());
        assertEquals("130001", page.received.getUad_id());
        assertEquals("忠州大道88号", page.received.getUad_add_detail());
        EventBus.getDefault().unregister(page);
    }

    @Test
    public void theHomeLocationLabelOpensSavedAddressesCitySearchAndTheMapWhosePoiBecomesTheLocation() {
        // A fixed position is read from the amap.location property; it is cleared in finally so
        // that other tests never see it, even when an assert fails.
        System.setProperty("amap.location", "31.1930,121.4365,上海市,上海,徐汇区,310104");
        try {
            ProfileSettingsTest.logIn();
            // Stored city 上海 and area id 3101 are in place before MainActivity starts, together
            // with both UserCenter flags set to true.
            SPUtils.put(MyApplication.getIns(), "location_set_city", "上海");
            SPUtils.put(MyApplication.getIns(), "ctyareid", "3101");
            UserCenter.setNavigation(true);
            UserCenter.setUserAgreement(true);
            ActivityController<MainActivity> main = AppRun.start();
            // A long idle lets the home tab finish its first loading.
            AppRun.idle(5000);
            View home = AppRun.tab(main.get(), R.id.item_tab1).getView();

            home.findViewById(R.id.txtLocation).performClick();
            ChoiceAddressActivity choice = open(main.get(), ChoiceAddressActivity.class).get();
            // ChoiceAddressActivity adds its ChoiceAddressFragment under AddressSelectionNewFragment's name
            ListView saved = list(choice, AddressSelectionNewFragment.class);
            // Rows here show only name, phone and full address, with no control labels.
            assertEquals(Arrays.asList("张三", "13800000000", "上海市/上海/徐汇区/漕溪北路88号3号楼501室"), AppRun.row(saved, 0));
            choice.findViewById(R.id.layLocationSearch).performClick();
            // The search page must be the very next start, so the queue is read directly rather
            // than through started().
            Intent search = shadowOf(choice).getNextStartedActivity();
            assertEquals(Activity1.class.getName(), search.getComponent().getClassName());
            // Activity1 is opened with first set to false, and the choice screen closes itself.
            assertFalse(search.getBooleanExtra("first", true));
            assertTrue(choice.isFinishing());

            // The choice screen finished above, so it is opened again.
            home.findViewById(R.id.txtLocation).performClick();
            choice = open(main.get(), ChoiceAddressActivity.class).get();
            saved = list(choice, AddressSelectionNewFragment.class);
            saved.getAdapter().getView(0, null, saved).performClick();
            // Tapping a saved address opens its edit form; closing the form leaves the choice
            // screen open.
            open(choice, ShippingAddressEditActivity.class).get().finish();

            choice.findViewById(R.id.layLocation).performClick();
            // The map is started for a result, so its intent comes from the for-result queue.
            Intent mapIntent = shadowOf(choice).getNextStartedActivityForResult().intent;
            MapActivity map = Robolectric.buildActivity(MapActivity.class, mapIntent).setup().get();
            AppRun.idle(1000);
            assertEquals(View.VISIBLE, map.findViewById(R.id.am_location).getVisibility());
            RecyclerView pois = (RecyclerView) map.findViewById(R.id.am_rv);
            assertEquals(2, pois.getAdapter().getItemCount());
            RecyclerView.ViewHolder first = pois.findViewHolderForAdapterPosition(0);
            // A row's texts are the place name, then its address.
            assertEquals(Arrays.asList("港汇恒隆广场", "虹桥路1号"), AppRun.texts(first.itemView));
            first.itemView.performClick();
            AppRun.idle(300);
            // Picking a place ends the map with RESULT_OK and makes it the current location: its
            // name, its own latitude 31.1943 (not the fixed 31.1930), city 上海, district 徐汇区 and
            // area id 310104.
            assertTrue(map.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
            assertEquals("港汇恒隆广场", UserCenter.getPoiName());
            assertEquals("31.1943", UserCenter.getLatitude());
            assertEquals("上海", UserCenter.getSelectCityName());
            assertEquals("徐汇区", SPUtils.get(MyApplication.getIns(), "location_set_AREA", ""));
            assertEquals("310104", SPUtils.get(MyApplication.getIns(), "areid", ""));

            // Robolectric does not deliver activity results by itself, so the map's result is
            // handed to the choice screen, which then closes too.
            shadowOf(choice).receiveResult(mapIntent, Activity.RESULT_OK, null);
            assertTrue(choice.isFinishing());
            // The home label picks up the new place name when the main activity resumes.
            main.pause().resume();
            AppRun.idle(1000);
            assertEquals("港汇恒隆广场", AppRun.text(home, R.id.txtLocation));
        } finally {
            System.clearProperty("amap.location");
        }
    }

    private static ActivityController<InvoiceActivity> invoices(MineFragment mine) {
        mine.getView().findViewById(R.id.mine_fapiao).performClick();
        // Logged in, the invoice entry of the Mine tab opens InvoiceActivity.
        return open(mine.getActivity(), InvoiceActivity.class);
    }

    /** Taps 添加发票 and the popup's entry with this id; returns the form that it starts for a result. */
    private static Intent addInvoice(InvoiceActivity list, int entry) {
        // 添加发票 opens a popup offering the personal and VAT entries; tapping one closes it and
        // starts the matching form for a result.
        list.findViewById(R.id.add_tv_invoice).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(entry).performClick();
        assertFalse(popup.isShowing());
        return shadowOf(list).getNextStartedActivityForResult().intent;
    }

    /** Builds the form that the list started. */
    private static <T extends Activity> T form(Class<T> type, Intent intent) {
        T form = Robolectric.buildActivity(type, intent).setup().get();
        AppRun.idle(300);
        return form;
    }

    private static void returnTo(InvoiceActivity list, Intent request, Activity form) {
        assertTrue(form.isFinishing());
        // The form's result code and intent are delivered to the list as the framework would, and
        // the list then reloads.
        shadowOf(list).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        answered();
    }

    private static ListView invoiceRows(InvoiceActivity list) {
        return (ListView) list.findViewById(R.id.invoice_list);
    }

    @Test
    public void personalInvoicesAreAddedEditedDeletedAndOneIsPickedForCheckout() {
        ProfileSettingsTest.logIn();
        MineFragment mine = ProfileSettingsTest.mineTab();
        ActivityController<InvoiceActivity> list = invoices(mine);
        ListView rows = invoiceRows(list.get());
        // Invoice 130101, row 0, is personal: title, type label, phone and ID number come first.
        assertEquals(Arrays.asList("张三", "个人", "电话: 13800000000", "身份证号: 110101199003070012"), AppRun.row(rows, 0).subList(0, 4));

        Intent start = addInvoice(list.get(), R.id.tv_invoice_personal);
        PersonalInvoiceActivity add = form(PersonalInvoiceActivity.class, start);
        assertEquals("添加发票", AppRun.text(add, R.id.t_title));
        AppRun.type(add.getWindow().getDecorView(), R.id.addince_tv_name, "李四");
        AppRun.type(add.getWindow().getDecorView(), R.id.addince_tv_phone, "13911112222");
        // A 5-digit ID number fails the check; the 18-digit one below passes.
        AppRun.type(add.getWindow().getDecorView(), R.id.addince_tv_card, "12345");
        add.findViewById(R.id.addinc_save).performClick();
        AppRun.idle(300);
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        AppRun.type(add.getWindow().getDecorView(), R.id.addince_tv_card, "310104199201011234");
        add.findViewById(R.id.addinc_save).performClick();
        answered();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject row = StandInServer.row("invoices", "inc_title", "李四");
        // inc_type is "0" for personal and "1" for business invoices; inc_order_id holds the user
        // id 20001, and the personal ID number is stored in inc_bankno.
        assertEquals("0", row.get("inc_type").getAsString());
        assertEquals("20001", row.get("inc_order_id").getAsString());
        assertEquals("310104199201011234", row.get("inc_bankno").getAsString());
        returnTo(list.get(), start, add);
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals(Arrays.asList("李四", "个人", "电话: 13911112222", "身份证号: 310104199201011234"), AppRun.row(rows, 2).subList(0, 4));

        // Editing starts the same form for a result, titled 修改发票 and filled from the row.
        tapInRow(rows, 2, R.id.invoice_tv_edit);
        Intent change = shadowOf(list.get()).getNextStartedActivityForResult().intent;
        PersonalInvoiceActivity edit = form(PersonalInvoiceActivity.class, change);
        assertEquals("修改发票", AppRun.text(edit, R.id.t_title));
        assertEquals("310104199201011234", AppRun.text(edit, R.id.addince_tv_card));
        AppRun.type(edit.getWindow().getDecorView(), R.id.addince_tv_name, "李四（个人）");
        edit.findViewById(R.id.addinc_save).performClick();
        answered();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        returnTo(list.get(), change, edit);
        assertEquals("李四（个人）", AppRun.row(rows, 2).get(0));
        // The row is looked up by its ID number, because its title has changed.
        assertEquals("李四（个人）", StandInServer.row("invoices", "inc_bankno", "310104199201011234").get("inc_title").getAsString());

        // Deleting needs no confirmation: the row stays in StandInServer with inc_stt "0", and the
        // list drops it.
        tapInRow(rows, 0, R.id.invoice_tv_delete);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", StandInServer.row("invoices", "inc_id", "130101").get("inc_stt").getAsString());
        assertEquals(2, rows.getAdapter().getCount());

        // checkout (ShopCartNextOrderFragment) starts the list for a result: a tapped title comes back as result 300
        InvoiceActivity pick = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        AppRun.idle(500);
        ListView choices = invoiceRows(pick);
        assertEquals(2, choices.getAdapter().getCount());
        tapInRow(choices, 1, R.id.lin_invoice_item);
        assertTrue(pick.isFinishing());
        assertEquals(300, shadowOf(pick).getResultCode());
        InvoiceBean.InvoiceItemBean item = (InvoiceBean.InvoiceItemBean) shadowOf(pick).getResultIntent().getSerializableExtra("item");
        assertEquals("李四（个人）", item.getInc_title());
    }

    /** The first view in the tree that shows this text, or null. */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void businessInvoicesTakeARegionFromTheBundledListAndAreAddedAndEdited() {
        ProfileSettingsTest.logIn();
        MineFragment mine = ProfileSettingsTest.mineTab();
        ActivityController<InvoiceActivity> list = invoices(mine);
        ListView rows = invoiceRows(list.get());

        Intent start = addInvoice(list.get(), R.id.tv_invoice_vat);
        BusinessInvoiceActivity add = form(BusinessInvoiceActivity.class, start);
        View form = add.getWindow().getDecorView();
        // With every field empty, the company-name check is reported first.
        add.findViewById(R.id.addinc_save).performClick();
        AppRun.idle(300);
        assertEquals("公司名不能为空", ShadowToast.getTextOfLatestToast());
        AppRun.type(form, R.id.bus_tv_name, "北京蕨菜科技有限公司");
        AppRun.type(form, R.id.bus_tv_phone, "13911112222");
        AppRun.type(form, R.id.bus_tv_addressdata, "东长安街1号");
        AppRun.type(form, R.id.bus_tv_taxpayer, "91110101MA01XX2K3L");
        AppRun.type(form, R.id.bus_tv_bank, "工商银行北京东城支行");
        AppRun.type(form, R.id.bus_tv_banknum, "6222020200112233");
        add.findViewById(R.id.addinc_save).performClick();
        AppRun.idle(300);
        // All text fields are filled but no region is chosen yet.
        assertEquals("请先选择地址", ShadowToast.getTextOfLatestToast());

        // the region list comes from the bundled province.json, parsed on a worker thread
        add.findViewById(R.id.bus_tv_address).performClick();
        answered();
        Dialog picker = AppRun.dialogs().get(AppRun.dialogs().size() - 1);
        assertTrue(AppRun.texts(picker.getWindow().getDecorView()).contains("城市选择"));
        // Confirming without scrolling keeps the wheels' first entries, 北京市, 北京 and 东城区.
        withText(picker.getWindow().getDecorView(), "确定").performClick();
        AppRun.idle(300);
        // The region is shown with two spaces between levels, but stored with single spaces and
        // followed by the street, as the next assert shows.
        assertEquals("北京市  北京  东城区", AppRun.text(add, R.id.bus_tv_address));
        add.findViewById(R.id.addinc_save).performClick();
        answered();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject row = StandInServer.row("invoices", "inc_title", "北京蕨菜科技有限公司");
        assertEquals("1", row.get("inc_type").getAsString());
        assertEquals("北京市 北京 东城区 东长安街1号", row.get("inc_reg_addrss").getAsString());
        assertEquals("6222020200112233", row.get("inc_bankno").getAsString());
        returnTo(list.get(), start, add);
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals(Arrays.asList("北京蕨菜科技有限公司", "商家", "纳税人识别号: 91110101MA01XX2K3L", "注册地址: 北京市 北京 东城区 东长安街1号"),
                AppRun.row(rows, 2).subList(0, 4));

        tapInRow(rows, 1, R.id.invoice_tv_edit);
        Intent change = shadowOf(list.get()).getNextStartedActivityForResult().intent;
        BusinessInvoiceActivity edit = form(BusinessInvoiceActivity.class, change);
        assertEquals("修改发票", AppRun.text(edit, R.id.t_title));
        // Stored invoice 130102's "上海市 上海 徐汇区 漕溪北路88号" is split back into the region (shown with
        // two spaces) and the street.
        assertEquals("上海市  上海  徐汇区", AppRun.text(edit, R.id.bus_tv_address));
        assertEquals("漕溪北路88号", AppRun.text(edit, R.id.bus_tv_addressdata));
        AppRun.type(edit.getWindow().getDecorView(), R.id.bus_tv_bank, "招商银行上海分行");
        edit.findViewById(R.id.addinc_save).performClick();
        answered();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        row = StandInServer.row("invoices", "inc_id", "130102");
        assertEquals("招商银行上海分行", row.get("inc_open_bank").getAsString());
        assertEquals("上海市 上海 徐汇区 漕溪北路88号", row.get("inc_reg_addrss").getAsString());
        returnTo(list.get(), change, edit);
        // Index 5 of an invoice row's texts is the bank line.
        assertEquals("开户银行: 招商银行上海分行", AppRun.row(rows, 1).get(5));

        // a street with a space comes back whole when the invoice is edited again
        tapInRow(rows, 2, R.id.invoice_tv_edit);
        change = shadowOf(list.get()).getNextStartedActivityForResult().intent;
        edit = form(BusinessInvoiceActivity.class, change);
        // Only the first three space-separated words are the region, so the space inside the
        // street must survive a save and a reload.
        AppRun.type(edit.getWindow().getDecorView(), R.id.bus_tv_addressdata, "东长安街1号 A座");
        edit.findViewById(R.id.addinc_save).performClick();
        answered();
        assertEquals("北京市 北京 东城区 东长安街1号 A座", StandInServer.row("invoices", "inc_title", "北京蕨菜科技有限公司").get("inc_reg_addrss").getAsString());
        returnTo(list.get(), change, edit);
        tapInRow(rows, 2, R.id.invoice_tv_edit);
        edit = form(BusinessInvoiceActivity.class, shadowOf(list.get()).getNextStartedActivityForResult().intent);
        assertEquals("东长安街1号 A座", AppRun.text(edit, R.id.bus_tv_addressdata));
    }

    @Test
    public void loggedOutTheMineEntriesAskForALoginAndTheLocationPageShowsNoAddresses() {
        MineFragment mine = ProfileSettingsTest.mineTab();
        // No logIn here: both Mine entries open LoginActivity instead of their lists.
        assertFalse(UserCenter.isLogin());
        mine.getView().findViewById(R.id.mine_address).performClick();
        started(mine.getActivity(), LoginActivity.class);
        // The idle between the taps lets the first login start settle before the second tap.
        AppRun.idle(100);
        mine.getView().findViewById(R.id.mine_fapiao).performClick();
        started(mine.getActivity(), LoginActivity.class);

        // Logged out, the location page shows its empty view, hides the address area and lists
        // nothing.
        ChoiceAddressActivity choice = Robolectric.buildActivity(ChoiceAddressActivity.class).setup().get();
        answered();
        assertEquals(View.VISIBLE, choice.findViewById(R.id.address_empty).getVisibility());
        assertEquals(View.GONE, choice.findViewById(R.id.address_address).getVisibility());
        assertEquals(0, list(choice, AddressSelectionNewFragment.class).getAdapter().getCount());
    }
}
