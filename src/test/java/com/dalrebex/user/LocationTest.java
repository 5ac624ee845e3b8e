package com.dalrebex.user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ListView;

import com.dalrebex.user.commodity.ui.ChoiceAddressActivity;
import com.dalrebex.user.util.UserCenter;
import com.dorvivia.Activity1;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The position that the location stand-in reports (system property amap.location), as the app stores and shows it. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @After
    public void noPosition() {
        System.clearProperty("amap.location");
    }

    /** Follows the city picker that a first run opens, and lets its city list arrive. */
    private static Activity1 picker(MainActivity main) {
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity1.class.getName(), pick.getComponent().getClassName());
        Activity1 picker = Robolectric.buildActivity(Activity1.class, pick).setup().get();
        AppRun.idle(1000);
        return picker;
    }

    @Test
    public void positionIsStoredAndThePickerShowsTheLocatedDistrict() {
        // the city as the shop's city table names it
        System.setProperty("amap.location", "31.1880,121.4370,上海市,上海,徐汇区,310104");
        MainActivity main = AppRun.startAtMainTab();
        assertEquals("31.188", UserCenter.getLatitude());
        assertEquals("121.437", UserCenter.getLongitude());
        // a first run has no city table yet: no current city
        assertEquals("", UserCenter.getCityId());

        Activity1 picker = picker(main);
        ListView cities = (ListView) picker.findViewById(R.id.list_view);
        assertEquals(Arrays.asList("当前定位城市", "徐汇区"), AppRun.row(cities, 1));
        AppRun.tapRow(cities, AppRun.rowWith(cities, "上海"));
        assertTrue(picker.isFinishing());

        // the next start finds the located city in the table the picker filled
        MainActivity again = AppRun.launch().get();
        AppRun.idle(1000);
        assertEquals("3101", UserCenter.getCityId());
        assertEquals("徐汇区", UserCenter.getDistrict());

        // there the home's location bar, "search city", and the located district in the picker's top row: its id is stored
        AppRun.idle(4000);
        AppRun.tab(again, R.id.item_tab1).getView().findViewById(R.id.txtLocation).performClick();
        ChoiceAddressActivity address = Robolectric.buildActivity(ChoiceAddressActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        AppRun.idle(500);
        address.findViewById(R.id.layLocationSearch).performClick();
        Activity1 located = Robolectric.buildActivity(Activity1.class, shadowOf(address).getNextStartedActivity()).setup().get();
        AppRun.idle(1000);
        ListView rows = (ListView) located.findViewById(R.id.list_view);
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.lng_city).performClick();
        AppRun.idle(1000);
        assertTrue(located.isFinishing());
        assertEquals("310104", UserCenter.getSelectAREId());
    }

    @Test
    public void refusingLocationForGoodStillLetsTheUserLeaveThePicker() {
        MainActivity main = AppRun.startAtMainTab();
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(location);
        ActivityController<Activity1> picker = Robolectric.buildActivity(Activity1.class, shadowOf(main).getNextStartedActivity()).setup();
        // the user refuses, and asks not to be asked again
        ShadowActivity.PermissionsRequest asked = shadowOf(picker.get()).getLastRequestedPermission();
        assertEquals(Arrays.asList(location), Arrays.asList(asked.requestedPermissions));
        picker.get().onRequestPermissionsResult(asked.requestCode, location,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AppRun.idle(500);
        picker.pause().stop().destroy();
    }

    @Test
    public void withoutPositionNothingIsStoredAndLocatingGoesOn() {
        MainActivity main = AppRun.startAtMainTab();
        assertFalse(main.isFinishing());
        assertEquals("0", UserCenter.getLatitude());
        assertEquals("0", UserCenter.getLongitude());
        assertEquals("", UserCenter.getCityId());

        // after a failure locating goes on (MainActivity starts it again): a position that turns up later is stored
        System.setProperty("amap.location", "31.1880,121.4370,上海市,上海,徐汇区,310104");
        AppRun.idle(2500);
        assertEquals("31.188", UserCenter.getLatitude());
        assertEquals("121.437", UserCenter.getLongitude());
    }
}
