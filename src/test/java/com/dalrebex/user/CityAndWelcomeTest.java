package com.dalrebex.user;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrebex.user.activity.AdvertisingActivity;
import com.dalrebex.user.commodity.ui.ChoiceAddressActivity;
import com.dalrebex.user.fragment.WelcomFragment;
import com.dalrebex.user.fragment.home.MainTabFragment;
import com.dalrebex.user.fragment.newhome.HomeMainFragment;
import com.dalrebex.user.util.SPUtils;
import com.dalrebex.user.util.UserCenter;
import com.dorvivia.Activity1;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CityAndWelcomeTest {

    @Test
    public void firstRunPicksCityThenDistrictAndHomeShowsItsShops() {
        MainActivity main = AppRun.startAtMainTab();
        // The home fragment is taken before any city exists, so the same instance is later checked
        // after each reload.
        Fragment home = homeOf(main);
        // no city chosen yet: the home asks for no shops and its list stays empty
        assertTrue(shops(home).isEmpty());

        // On a first run the main activity opens the city picker and flags it with the "first"
        // extra; the test builds that activity from the captured intent.
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity1.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("first", false));
        Activity1 picker = Robolectric.buildActivity(Activity1.class, pick).setup().get();
        AppRun.idle(1000);
        ListView cities = (ListView) picker.findViewById(R.id.list_view);
        // the server's cities under their letters, after the header rows
        assertEquals(Arrays.asList("S", "上海"), AppRun.row(cities, AppRun.rowWith(cities, "上海")));
        assertEquals(Arrays.asList("苏州"), AppRun.row(cities, AppRun.rowWith(cities, "上海") + 1));
        // The adapter count is the header rows plus the city rows, as the sum is written.
        assertEquals(5 + 14, cities.getAdapter().getCount());
        // Position 3 is the hot-cities row; its grid is read separately because it is a nested
        // GridView.
        View hotRow = cities.getAdapter().getView(3, null, cities);
        assertEquals(Arrays.asList("热门城市"), AppRun.texts(hotRow));
        assertEquals(Arrays.asList("上海"), AppRun.row((GridView) hotRow.findViewById(R.id.recent_city), 0));

        EditText search = (EditText) picker.findViewById(R.id.sh);
        ListView results = (ListView) picker.findViewById(R.id.search_result);
        // Each setText filters at once: "州" matches three cities, "拉萨" none (the no-result view
        // shows), and "海" only 上海, whose tap finishes the picker.
        search.setText("州");
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(3, results.getAdapter().getCount());
        search.setText("拉萨");
        assertEquals(View.VISIBLE, picker.findViewById(R.id.tv_noresult).getVisibility());
        search.setText("海");
        assertEquals(1, results.getAdapter().getCount());
        AppRun.tapRow(results, 0);
        assertTrue(picker.isFinishing());
        assertEquals(MainActivity.reSultCodeSu, shadowOf(picker).getResultCode());
        // The shadow does not pass a result back by itself. Handing the picker's code and intent
        // to main is what stores the city in UserCenter and reloads the home.
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppRun.idle(1000);
        assertFalse(main.isFinishing());
        assertEquals("上海", UserCenter.getSelectCityName());
        assertEquals("3101", UserCenter.getSelectCityId());
        // the home reloaded for 上海: a first page of its shops, none from other cities
        List<String> names = shopNames(home);
        // Only a first page of 10 shops is bound, so the check is containment, not the full list.
        assertEquals(10, names.size());
        assertTrue(names.containsAll(Arrays.asList("好邻居便利店(徐汇店)", "醇香名酒行(徐汇店)", "鲜果时光(黄浦店)", "联华超市(浦东店)")));
        assertFalse(names.contains("京味小铺(朝阳店)"));

        // then a district: the home's location bar, "search city", the district panel of 上海
        home.getView().findViewById(R.id.txtLocation).performClick();
        Intent choice = shadowOf(main).getNextStartedActivity();
        ChoiceAddressActivity address = Robolectric.buildActivity(ChoiceAddressActivity.class, choice).setup().get();
        AppRun.idle(500);
        address.findViewById(R.id.layLocationSearch).performClick();
        Activity1 picker2 = Robolectric.buildActivity(Activity1.class, shadowOf(address).getNextStartedActivity()).setup().get();
        AppRun.idle(1000);
        ListView cities2 = (ListView) picker2.findViewById(R.id.list_view);
        // Adapter position 0 is the current-city panel, now showing the city chosen above together
        // with its district grid.
        View panel = cities2.getAdapter().getView(0, null, cities2);
        assertEquals("上海", ((TextView) panel.findViewById(R.id.txt_city)).getText().toString());
        GridView districts = (GridView) panel.findViewById(R.id.current_city);
        assertEquals(16, districts.getAdapter().getCount()); // all of 上海's, 杨浦区 (五角场) among them
        assertTrue(AppRun.rowWith(districts, "杨浦区") >= 0);
        AppRun.tapRow(districts, AppRun.rowWith(districts, "徐汇区"));
        assertTrue(picker2.isFinishing());
        assertEquals("上海", UserCenter.getSelectCityName());
        assertEquals("3101", UserCenter.getSelectCityId());
        // Picking a district keeps the city id and name and adds the area id and name, which
        // narrow the home to that district's two shops.
        assertEquals("310104", UserCenter.getSelectAREId());
        assertEquals("徐汇区", UserCenter.getSelectAREName());
        // and the home reloaded for the district: only its shops
        assertEquals(Arrays.asList("好邻居便利店(徐汇店)", "醇香名酒行(徐汇店)"), shopNames(home));

        // and its 新品推荐 icon: the district's shops with their goods
        android.support.v4.view.ViewPager icons = (android.support.v4.view.ViewPager) home.getView().findViewById(R.id.icon_viewpager);
        View page = ((android.support.v4.app.FragmentPagerAdapter) icons.getAdapter()).getItem(0).getView();
        AppRun.child((android.support.v7.widget.RecyclerView) page.findViewById(R.id.icon_recyclerview), "新品推荐", 0).performClick();
        com.dalrebex.user.commodity.ui.ProductTypesActivity feed = AppRun.follow(main, com.dalrebex.user.commodity.ui.ProductTypesActivity.class);
        AppRun.idle(1000);
        List<String> cards = AppRun.texts(feed.findViewById(R.id.recyclerView_comm));
        assertTrue(cards.toString(), cards.containsAll(Arrays.asList("好邻居便利店(徐汇店)", "醇香名酒行(徐汇店)")));
        assertFalse(cards.toString(), cards.contains("鲜果时光(黄浦店)"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void welcomeShowsTheCityAdvertAndItsTapOpensTheTarget() {
        UserCenter.setNavigation(true);
        UserCenter.setUserAgreement(true);
        SPUtils.put(RuntimeEnvironment.getApplication(), "location_set_city", "上海");
        SPUtils.put(RuntimeEnvironment.getApplication(), "ctyareid", "3101");
        MainActivity main = AppRun.start().get();
        // the advert image downloads on a thread of its own: give it real time before the countdown runs out
        for (int i = 0; i < 100 && UserCenter.getAix_path().isEmpty(); i++) {
            AppRun.settle(100);
        }
        assertTrue(new File(UserCenter.getAix_path()).isFile());
        AppRun.idle(2000);
        WelcomFragment welcome = (WelcomFragment) AppRun.fragment(main, WelcomFragment.class);
        TextView skip = (TextView) welcome.getView().findViewById(R.id.btn_jumpover);
        ImageView advert = (ImageView) welcome.getView().findViewById(R.id.iv_cowelcom);
        // countdown over: the advert shows with its skip countdown
        AppRun.idle(1000);
        // The advert image is decoded off the main thread, so the loop waits up to 50 × 100 ms for
        // the drawable before checking it.
        for (int i = 0; i < 50 && advert.getDrawable() == null; i++) {
            AppRun.settle(100);
        }
        // After 2000 + 1000 ms of idling, the skip label reads the seconds still left.
        assertEquals("2s 跳过", skip.getText().toString());
        assertNotNull(advert.getDrawable());

        // a tap opens the advert's target (aix_way "content": the announcement page) over the main tab
        advert.performClick();
        AppRun.idle(500);
        // The tap replaces the welcome fragment with the main tab and then starts the advert's
        // target activity.
        assertNull(AppRun.fragment(main, WelcomFragment.class));
        assertNotNull(AppRun.fragment(main, MainTabFragment.class));
        Intent target = shadowOf(main).getNextStartedActivity();
        assertEquals(AdvertisingActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("<p>新店开业，全场满99减20。</p>", target.getStringExtra("data"));
    }

    @Test
    public void serverVersionOtherThanTheAppsShowsTheUpdateDialog() {
        AppRun.startAtMainTab();
        Dialog update = versionDialog();
        assertNotNull(update);
        List<String> texts = AppRun.texts(update.getWindow().getDecorView());
        assertTrue(texts.contains("去更新"));
        assertTrue(texts.contains("1. 首页改版，新增拼团与抽奖入口\n2. 修复若干问题"));
    }

    @Test
    public void serverVersionEqualToTheAppsShowsNoDialog() throws Exception {
        UserCenter.setNavigation(true);
        UserCenter.setUserAgreement(true);
        AppRun.backend();
        // The version is set before launch because the check runs during startup.
        serverVersion("1.0.0");
        MainActivity main = AppRun.launch().get();
        // 5000 ms lets the welcome screen pass and the version answer arrive before the dialog is
        // looked for.
        AppRun.idle(5000);
        assertNotNull(AppRun.fragment(main, MainTabFragment.class));
        assertNull(versionDialog());
    }

    /** The showing dialog titled "版本更新", or null. */
    private static Dialog versionDialog() {
        // Dialogs are scanned in the order AppRun returns them; the first whose texts include the
        // title wins.
        for (Dialog dialog : AppRun.dialogs()) {
            if (AppRun.texts(dialog.getWindow().getDecorView()).contains("版本更新")) {
                return dialog;
            }
        }
        return null;
    }

    /** Sets the version row of the stand-in server as its keeper would. */
    private static void serverVersion(String ver) throws Exception {
        String params = "{\"biz\":\"com.api.v1.app.ver.update\",\"data\":{\"verType\":\"1\",\"ver\":\"" + ver + "\"}}";
        assertEquals(0, new JSONObject(post(params)).getInt("code"));
    }

    private static String post(String params) throws Exception {
        // The request is form-encoded: a single "params" field holding the URL-encoded JSON,
        // written as UTF-8.
        HttpURLConnection c = (HttpURLConnection) new URL(HttpURL.root).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("params=" + URLEncoder.encode(params, "UTF-8")).getBytes("UTF-8"));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The "\\A" delimiter makes the whole response one token; an empty response makes
            // next() throw NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }

    /** The names of the shops in the home's list, each row bound as the list binds it. */
    private static List<String> shops(Fragment home) {
        android.support.v7.widget.RecyclerView list =
                (android.support.v7.widget.RecyclerView) home.getView().findViewById(R.id.home_main_recyclerview);
        com.dalrebex.user.adapter.HomeAdapter adapter = (com.dalrebex.user.adapter.HomeAdapter) list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Data index i sits after the adapter's header views; with one header, data item 0 is
            // at position 1.
            int position = i + adapter.getHeaderLayoutCount();
            android.support.v7.widget.RecyclerView.ViewHolder holder =
                    adapter.createViewHolder(list, adapter.getItemViewType(position));
            // Each row is bound into a fresh holder, so rows off screen are read as well.
            adapter.bindViewHolder((com.chad.library.adapter.base.BaseViewHolder) holder, position);
            // Each entry is the row's text list in List.toString form, such as "[A, B]".
            out.add(AppRun.texts(holder.itemView).toString());
        }
        return out;
    }

    private static List<String> shopNames(Fragment home) {
        List<String> out = new ArrayList<>();
        for (String shop : shops(home)) {
            // The name is taken from after the opening "[" up to the first comma, so "[A, B]"
            // gives "A"; a row with a single text has no comma, and the substring then throws.
            out.add(shop.substring(1, shop.indexOf(',')));
        }
        return out;
    }

    private static Fragment homeOf(MainActivity main) {
        // HomeMainFragment is a child of the main tab fragment; null is returned if it has not
        // been added yet.
        Fragment tab = AppRun.fragment(main, MainTabFragment.class);
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof HomeMainFragment) {
                return f;
            }
        }
        return null;
    }
}
