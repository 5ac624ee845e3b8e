package com.dalrebex.user;

import android.content.Intent;
import android.widget.ListView;

import com.dalrebex.user.util.UserCenter;
import com.dorvivia.Activity1;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        AppRun.launch();
        AppRun.idle(1000);
        assertEquals("3101", UserCenter.getCityId());
        assertEquals("徐汇区", UserCenter.getDistrict());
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
