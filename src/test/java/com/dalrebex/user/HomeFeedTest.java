package com.dalrebex.user;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrebex.user.commodity.ui.CategoriesNewActivity;
import com.dalrebex.user.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home feed (main tab page 0) and categories (page 1) of the chosen city, against the backend stand-in. */
// a phone-sized screen: the filter popup opens below the sort bar and needs the room
@Config(qualifiers = "w360dp-h800dp")
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    /** The prefs that com.dorvivia.Activity1 stores when the user picks a whole city (UserCenter.setSelectCityShow(city, "")). */
    private static void chooseCity(String name, String id) {
        SPUtils.put(MyApplication.getIns(), "location_set_city", name);
        SPUtils.put(MyApplication.getIns(), "location_set_AREA", "");
        SPUtils.put(MyApplication.getIns(), "areid", "");
        SPUtils.put(MyApplication.getIns(), "ctyareid", id);
    }

    private static MainActivity startAtMainTab() {
        MainActivity activity = AppRun.startAtMainTab();
        AppRun.idle(1000);
        return activity;
    }

    /** Shop names of the first rows of the list (below the header). */
    private static List<String> topShops(RecyclerView list, int n) {
        List<String> out = new ArrayList<>();
        for (int p = 1; p <= n; p++) {
            ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(p, 0);
            AppRun.idle(100);
            out.add(((TextView) list.getLayoutManager().findViewByPosition(p).findViewById(R.id.tv_shop_name)).getText().toString());
        }
        return out;
    }

    /** Scrolls the list row by row to its end as a user would; waits where the next page loads; returns the shop names and the end row's text. */
    private static List<String> scrollThrough(RecyclerView list) {
        return scrollThrough(list, 1);
    }

    private static List<String> scrollThrough(RecyclerView list, int first) {
        List<String> out = new ArrayList<>();
        int waits = 0;
        for (int p = first; p < list.getAdapter().getItemCount(); p++) {
            ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(p, 0);
            AppRun.idle(100);
            View row = list.getLayoutManager().findViewByPosition(p);
            TextView name = row == null ? null : (TextView) row.findViewById(R.id.tv_shop_name);
            if (name == null && (row == null || "正在加载中...".equals(((TextView) row).getText().toString())) && waits++ < 10) {
                AppRun.idle(500); // the next page is on its way: wait for it and go on scrolling
                p--;
                continue;
            }
            out.add(name != null ? name.getText().toString() : ((TextView) row).getText().toString());
        }
        return out;
    }

    /** Scrolls back to the top of the feed and returns its header (banners, cards, sort bar). */
    private static View header(RecyclerView list) {
        list.scrollToPosition(0);
        AppRun.idle(200);
        return list.getLayoutManager().findViewByPosition(0);
    }

    private static View child(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + AppRun.texts(list));
    }

    private static void pullToRefresh(SwipeRefreshLayout refresh) {
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        AppRun.idle(1500);
    }

    @Test
    public void homeFeedShowsTheCitysDataSortsFiltersPagesAndRefreshes() {
        chooseCity("上海", "3101");
        MainActivity activity = startAtMainTab();
        View home = AppRun.tab(activity, R.id.item_tab1).getView();
        AppRun.idle(1000);

        // header: banners (two for all cities and Shanghai's own), icons, headlines, lottery and group-buy cards
        ViewGroup banner = (ViewGroup) home.findViewById(R.id.banner_guide_content);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(3 + 2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        ViewPager icons = (ViewPager) home.findViewById(R.id.icon_viewpager);
        Fragment iconPage = ((FragmentPagerAdapter) icons.getAdapter()).getItem(0);
        assertEquals(Arrays.asList("超市便利", "酒水专营", "生鲜果蔬", "领券中心", "拼团", "新品推荐", "每日任务", "好店推荐", "激励商品"),
                AppRun.texts(iconPage.getView()));
        ViewGroup flipper = (ViewGroup) home.findViewById(R.id.filpper);
        List<String> headlines = new ArrayList<>();
        for (int i = 0; i < flipper.getChildCount(); i++) {
            headlines.add(((TextView) flipper.getChildAt(i).findViewById(R.id.rxtv_biling)).getText().toString());
        }
        assertEquals(Arrays.asList("本周酒水节：白酒满300减30", "新用户首单立减，最高减10元", "上海地区生鲜半小时送达"), headlines);
        assertEquals(Arrays.asList("本周酒水节：白酒满300减30"), AppRun.texts(flipper));
        assertTrue(AppRun.texts(home.findViewById(R.id.home_main_choujiang)).containsAll(Arrays.asList("0元抽五粮液", "抽水果礼盒")));
        List<String> group = AppRun.texts(home.findViewById(R.id.home_main_pingtuan));
        assertTrue(group.containsAll(Arrays.asList("醇香名酒行(徐汇店)", "联华超市(浦东店)")));
        assertFalse(group.contains("京味小铺(朝阳店)"));

        // recommended shops: 12 in Shanghai, pages of 10, best rated first; reaching the end of page 1 loads page 2
        RecyclerView list = (RecyclerView) home.findViewById(R.id.home_main_recyclerview);
        List<String> rows = scrollThrough(list);
        assertEquals("鲜果时光(黄浦店)", rows.get(0));
        assertEquals(13, rows.size());
        assertEquals(Arrays.asList("酒仙网体验店(杨浦店)", "快客便利(宝山店)", "没有更多数据"), rows.subList(10, 13));
        assertFalse(rows.contains("京味小铺(朝阳店)"));

        // sorts
        header(list).findViewById(R.id.txtHomeNearSales).performClick();
        AppRun.idle(1000);
        assertEquals(Arrays.asList("全家便利店(静安店)", "盒马鲜生(虹口店)"), topShops(list, 2));
        header(list).findViewById(R.id.txtHomeNearDis).performClick();
        AppRun.idle(1000);
        assertEquals(Arrays.asList("好邻居便利店(徐汇店)", "醇香名酒行(徐汇店)"), topShops(list, 2));

        // pull to refresh: page 1 in the default order again
        pullToRefresh((SwipeRefreshLayout) home.findViewById(R.id.home_main_swiperefresh));
        assertFalse(((SwipeRefreshLayout) home.findViewById(R.id.home_main_swiperefresh)).isRefreshing());
        assertEquals(Arrays.asList("鲜果时光(黄浦店)", "好邻居便利店(徐汇店)"), topShops(list, 2));
        assertEquals(3, flipper.getChildCount()); // the headlines once, not again after the old ones

        // filter: shops of the type 名酒行 that give coupons
        header(list).findViewById(R.id.txtNearScreen).performClick();
        AppRun.idle(1000);
        Dialog filter = AppRun.dialogWith(R.id.tv_sure);
        child((RecyclerView) filter.findViewById(R.id.charaRecycler), "优惠券").findViewById(R.id.item_expert_user_name).performClick();
        child((RecyclerView) filter.findViewById(R.id.nearRecycler), "名酒行").findViewById(R.id.item_expert_user_name).performClick();
        AppRun.idle(200);
        filter.findViewById(R.id.tv_sure).performClick();
        AppRun.idle(1000);
        assertFalse(filter.isShowing());
        assertEquals(Arrays.asList("醇香名酒行(徐汇店)", "酒仙网体验店(杨浦店)", "没有更多数据"), scrollThrough(list));
    }

    @Test
    public void categoriesTabShowsSubCategoriesAndAdvertsAndASubCategoryListsItsShops() {
        chooseCity("上海", "3101");
        MainActivity activity = startAtMainTab();
        View categories = AppRun.tab(activity, R.id.item_tab2).getView();
        RecyclerView left = (RecyclerView) categories.findViewById(R.id.viewNearLeft);
        RecyclerView right = (RecyclerView) categories.findViewById(R.id.viewNearRight);
        assertEquals(Arrays.asList("酒水饮料", "生鲜果蔬", "休闲零食"), AppRun.texts(left));
        assertEquals(Arrays.asList("白酒", "啤酒", "饮料"), AppRun.texts(right));

        child(left, "生鲜果蔬").performClick();
        AppRun.idle(1000);
        assertEquals(Arrays.asList("水果", "蔬菜"), AppRun.texts(right));
        ViewGroup advert = (ViewGroup) categories.findViewById(R.id.imgNearTop);
        assertEquals(View.VISIBLE, advert.getVisibility());
        assertEquals(1, ((ViewPager) advert.getChildAt(0)).getAdapter().getCount());

        child(right, "水果").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoriesNewActivity.class.getName(), next.getComponent().getClassName());
        CategoriesNewActivity shops = Robolectric.buildActivity(CategoriesNewActivity.class, next).setup().get();
        AppRun.idle(1500);
        TextView title = (TextView) shops.findViewById(R.id.t_content);
        View back = shops.findViewById(R.id.img_back);
        assertEquals("水果", title.getText().toString());
        // the name is the bar's title: centred across the screen, level with the back arrow
        assertEquals(title.getRootView().getWidth() / 2f, middle(title)[0], 1f);
        assertEquals(middle(back)[1], middle(title)[1], 1f);
        // the shops of the city that sell fruit, nearest first
        assertEquals(Arrays.asList("鲜果时光(黄浦店)", "百果园(普陀店)", "盒马鲜生(虹口店)", "鲜丰水果(松江店)", "没有更多数据"),
                scrollThrough((RecyclerView) shops.findViewById(R.id.recyclerView), 0));
        // a finger on the back arrow goes back
        HostScreensTest.touch(back);
        assertTrue(shops.isFinishing());
    }

    /** The middle of a view, in its window. */
    private static float[] middle(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[] {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    @Test
    public void withNoCityChosenTheShopListStaysEmptyAndSortingSaysSo() {
        MainActivity activity = startAtMainTab();
        View home = AppRun.tab(activity, R.id.item_tab1).getView();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.home_main_recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());
        header(list).findViewById(R.id.txtHomeNearSales).performClick();
        AppRun.idle(500);
        assertEquals("暂无数据，请刷新后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
