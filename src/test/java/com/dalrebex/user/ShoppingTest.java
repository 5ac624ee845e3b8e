package com.dalrebex.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrebex.entity.ShoppingCartBean;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.activity.SearchShowLActivity;
import com.dalrebex.user.activity.shopCarActivity;
import com.dalrebex.user.activity.ShowActivity;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.commodity.ui.StoreDetailsNewActivity;
import com.dalrebex.user.commodity.ui.StoreListActivity;
import com.dalrebex.user.logsystem.ui.LoginActivity;
import com.dalrebex.user.pay.OrderPayActivity;
import com.dalrebex.user.search.ui.ProductSearchActivity;
import com.dalrebex.user.util.SPUtils;
import com.dalrebex.user.util.UserCenter;
import com.google.gson.JsonObject;

import backend.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Product detail, store page, product search and shop lists, from the home tab, against the backend stand-in. */
@Config(qualifiers = "w360dp-h800dp")
@RunWith(RobolectricTestRunner.class)
public class ShoppingTest {

    /** The prefs that com.dorvivia.Activity1 stores when the user picks a whole city. */
    private static void chooseShanghai() {
        SPUtils.put(MyApplication.getIns(), "location_set_city", "上海");
        SPUtils.put(MyApplication.getIns(), "location_set_AREA", "");
        SPUtils.put(MyApplication.getIns(), "areid", "");
        SPUtils.put(MyApplication.getIns(), "ctyareid", "3101");
    }

    private static MainActivity home(boolean loggedIn) {
        if (loggedIn) {
            ProfileSettingsTest.logIn();
        }
        chooseShanghai();
        MainActivity activity = AppRun.startAtMainTab();
        AppRun.idle(1000);
        return activity;
    }

    /** A view the user can see and tap: shown, with a size, and labelled or showing a picture. */
    private static View tappable(View view) {
        assertTrue("not shown: " + view, view.isShown());
        assertTrue("no size: " + view, view.getWidth() > 0 && view.getHeight() > 0);
        return view;
    }

    private static void tap(View view) {
        tappable(view).performClick();
        AppRun.idle(1000);
    }

    private static View child(RecyclerView list, String text) {
        return AppRun.child(list, text, 0);
    }


    /** Home tab -> a shop of the recommended list -> its store page. */
    private static StoreDetailsNewActivity openStore(MainActivity activity, String shop) {
        View home = AppRun.tab(activity, R.id.item_tab1).getView();
        tap(AppRun.child((RecyclerView) home.findViewById(R.id.home_main_recyclerview), shop, 1)); // below the header
        StoreDetailsNewActivity store = AppRun.follow(activity, StoreDetailsNewActivity.class);
        AppRun.idle(1500);
        return store;
    }

    /** The store page's group list and goods list (also used by the checkout and mine tests). */
    static RecyclerView left(Activity store) {
        return (RecyclerView) store.findViewById(R.id.rvDetailContentLeft);
    }

    static RecyclerView right(Activity store) {
        return (RecyclerView) store.findViewById(R.id.rvDetailContentRight);
    }

    /** Store page -> a left-list group -> a goods row -> the product detail's goods page. */
    private static GoodDetailActivity openGoods(StoreDetailsNewActivity store, String group, String goods) {
        tap(child(left(store), group));
        tap(child(right(store), goods).findViewById(R.id.content));
        GoodDetailActivity detail = AppRun.follow(store, GoodDetailActivity.class);
        AppRun.idle(1500);
        return detail;
    }

    /** The view of the product detail's page (goods or reviews) of this class. */
    private static View pageView(GoodDetailActivity page, Class<?> type) {
        for (android.support.v4.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static java.util.List<View> allViews(View view) {
        java.util.List<View> out = new ArrayList<>();
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(allViews(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static JsonObject cartLine(String simId) {
        return StandInServer.row("carts", "sim_id", simId);
    }

    /** The product page's 购物车 (beside 加入收藏) opens the editable cart. */
    private static shopCarActivity editableCart(Activity page) {
        tap(page.getWindow().getDecorView().findViewById(R.id.layout_shop_card));
        shopCarActivity cart = AppRun.follow(page, shopCarActivity.class);
        AppRun.idle(1000);
        return cart;
    }

    /** Taps a view of the editable cart's row that shows this text (a shop), or of the row that many below it (its goods). */
    private static void tapInCart(shopCarActivity cart, String text, int below, int id) {
        ExpandableListView lines = (ExpandableListView) cart.findViewById(R.id.expandableListView);
        ((ListAdapter) lines.getAdapter()).getView(AppRun.rowWith(lines, text) + below, null, lines).findViewById(id).performClick();
        AppRun.idle(1000);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the 热销商品 names are measured as drawn
    public void productDetailShowsTheGoodsAndFavouritesClaimsACouponAndCallsTheShop() {
        StoreDetailsNewActivity store = openStore(home(true), "好邻居便利店(徐汇店)");
        GoodDetailActivity page = openGoods(store, "酒水饮料", "农夫山泉 550ml");
        View detail = page.getWindow().getDecorView();
        assertTrue(AppRun.texts(detail).containsAll(Arrays.asList("农夫山泉 550ml", "2.00", "¥2.50", "已售：812", "库存：50",
                "整箱购买请联系商家", "2条评价", "李四", "送得很快，水很好喝", "好邻居便利店(徐汇店)", "13800000101", "热销商品", "可口可乐 330ml")));

        // one bar: the 商品/评价 bar (back, share) tops the page; the goods page under it shows no second bar (no view of
        // the shared title bar but the menu icon, over the pictures), and its pictures start right under the bar
        View goods = pageView(page, com.dalrebex.user.fragment.GoodDetailFragment_.class);
        for (int id : new int[]{R.id.layout_back, R.id.img_back, R.id.t_title}) {
            View v = goods.findViewById(id);
            assertTrue("a second bar's view: " + v, v == null || !v.isShown());
        }
        assertNull(goods.findViewById(R.id.title_bar).getBackground());
        int[] pager = new int[2], pictures = new int[2];
        page.findViewById(R.id.my_ViewPager).getLocationInWindow(pager);
        goods.findViewById(R.id.flashView).getLocationInWindow(pictures);
        assertEquals(pager[1], pictures[1]);

        // the 热销商品 cell shows the hot goods' name on one line; scrolled to, a finger tap on it opens that goods' page
        android.widget.AdapterView<?> hot = (android.widget.AdapterView<?>) detail.findViewById(R.id.horizon_listview);
        View cell = hot.getChildAt(AppRun.rowWith(hot, "可口可乐 330ml"));
        assertEquals(1, ((TextView) cell.findViewById(R.id.tv_comm_name)).getLineCount());
        cell.requestRectangleOnScreen(new android.graphics.Rect(0, 0, cell.getWidth(), cell.getHeight()), true);
        AppRun.idle(200);
        HostScreensTest.touch(cell);
        Intent hotPage = shadowOf(page).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), hotPage.getComponent().getClassName());
        assertEquals("80001", ((GoodsBean) hotPage.getSerializableExtra("data")).getSim_id());

        // favourite, then unfavourite: the icon's label toggles and the server keeps the favourite meanwhile
        tap(detail.findViewById(R.id.layout_save));
        assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("取消收藏", AppRun.text(detail, R.id.save1));
        assertEquals("20001", StandInServer.row("favgoods", "sim_id", "1001").get("ccr_id").getAsString());
        tap(detail.findViewById(R.id.layout_save));
        assertEquals("取消成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("加入收藏", AppRun.text(detail, R.id.save1));
        assertNull(StandInServer.row("favgoods", "sim_id", "1001"));

        // the product coupon: the popup lists it, claiming marks the row 已领取
        tap(detail.findViewById(R.id.lin_coupon));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView coupons = (ListView) popup.getContentView().findViewById(R.id.lv_collect_coupons);
        // the shop's coupon for all goods, and this product's own
        assertEquals(Arrays.asList("满50减5", "全店通用", "立即领取"), AppRun.row(coupons, 0).subList(1, 4));
        assertEquals(Arrays.asList("农夫山泉立减1元", "限农夫山泉 550ml", "立即领取"), AppRun.row(coupons, 1).subList(1, 4));
        coupons.getAdapter().getView(1, null, coupons).findViewById(R.id.tv_btngetcoupon).performClick();
        AppRun.idle(1000);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("20001", StandInServer.row("usercoupons", "cpr_id", "80302").get("usr_id").getAsString());
        assertTrue(AppRun.row(coupons, 1).contains("已领取"));
        assertTrue(AppRun.row(coupons, 0).contains("立即领取"));
        popup.dismiss();

        // share: the share panel (the share service reports cancelled and the panel closes), and the menu's 分享 opens the system chooser
        tap(page.findViewById(R.id.goods_share));
        android.app.Dialog panel = AppRun.dialogWith(R.id.share_moments);
        tap(panel.findViewById(R.id.share_moments));
        assertFalse(panel.isShowing());
        HostScreensTest.touch(goods.findViewById(R.id.layout_right));
        android.app.Dialog menu = AppRun.dialogs().get(AppRun.dialogs().size() - 1);
        View shareItem = null;
        for (View v : allViews(menu.getWindow().getDecorView())) {
            if (v instanceof TextView && "分享".equals(((TextView) v).getText().toString())) {
                shareItem = v;
            }
        }
        tap(shareItem);
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("农夫山泉 550ml", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // call the shop; open the shop from its card
        tap(detail.findViewById(R.id.iv_shop_phone));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000101", dial.getData().toString());
        tap(detail.findViewById(R.id.rel_shopdata));
        assertEquals("101", shadowOf(page).getNextStartedActivity().getStringExtra("dsp_id"));

        // 购物车 beside 加入收藏 opens the editable cart, whose checkout of the shop's lines (the shop -> 去结算) offers the claimed coupon
        shopCarActivity cart = editableCart(page);
        tapInCart(cart, "好邻居便利店(徐汇店)", 0, R.id.ivCheckGroup);
        tap(cart.findViewById(R.id.btnSettle));
        OrderPayActivity pay = AppRun.follow(cart, OrderPayActivity.class);
        AppRun.idle(1500);
        tap(pay.findViewById(R.id.orp_lin_coupons));
        ListView offered = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.list_avcopuon);
        assertTrue(AppRun.rowWith(offered, "农夫山泉立减1元") >= 0);

        // the bar's back, by finger, closes the product page
        HostScreensTest.touch(page.findViewById(R.id.img_back));
        assertTrue(page.isFinishing());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void productDetailAddsToTheCartChangesTheCountClearsItAndBuysNow() {
        StoreDetailsNewActivity store = openStore(home(true), "醇香名酒行(徐汇店)");
        GoodDetailActivity page = openGoods(store, "酒水", "茅台迎宾酒 500ml");
        View detail = page.getWindow().getDecorView();
        assertFalse(detail.findViewById(R.id.lijikaituan).isShown());

        // the cart bar: one bottle reaches the start price of 50, the shop's freight of 8 is added below 199
        tap(detail.findViewById(R.id.gooddetail_addtocar));
        assertEquals("1", cartLine("80003").get("sct_number").getAsString());
        assertEquals("1", AppRun.text(detail, R.id.gooddetail_num));
        assertEquals(Arrays.asList("¥176.00", "含8元运费", "去结算"), Arrays.asList(AppRun.text(detail, R.id.txtShoppingMoney),
                AppRun.text(detail, R.id.txtShoppingDes), AppRun.text(detail, R.id.txtBalance)));
        tap(detail.findViewById(R.id.gooddetail_add));
        assertEquals("2", cartLine("80003").get("sct_number").getAsString());
        assertEquals("2", AppRun.text(detail, R.id.gooddetail_num));
        assertEquals(Arrays.asList("¥336.00", "满199元包邮"), Arrays.asList(AppRun.text(detail, R.id.txtShoppingMoney),
                AppRun.text(detail, R.id.txtShoppingDes)));
        tap(detail.findViewById(R.id.gooddetail_reduce));
        assertEquals("1", cartLine("80003").get("sct_number").getAsString());
        assertEquals("1", AppRun.text(detail, R.id.gooddetail_num));

        // checkout hands the selected line over to the order page
        tap(detail.findViewById(R.id.txtBalance));
        Intent pay = shadowOf(store).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("orderCar", pay.getStringExtra("type"));
        ShoppingCartBean shop = ((ArrayList<ShoppingCartBean>) pay.getSerializableExtra("data")).get(0);
        assertEquals("醇香名酒行(徐汇店)", shop.getMerchantName());
        assertEquals("80003", shop.getGoods().get(0).getGoodsID());
        assertEquals("1", shop.getGoods().get(0).getNumber());

        // the editable cart: + on this line that the app added counts it up at the stand-in
        shopCarActivity cart = editableCart(page);
        tapInCart(cart, "醇香名酒行(徐汇店)", 0, R.id.tvEdit);
        tapInCart(cart, "醇香名酒行(徐汇店)", 1, R.id.ivAdd);
        assertEquals("2", cartLine("80003").get("sct_number").getAsString());
        cart.finish();

        // clearing the shop's cart empties it on the server and on the bar
        tap(detail.findViewById(R.id.txtCountRemove));
        assertNull(cartLine("80003"));
        assertFalse(detail.findViewById(R.id.txtShoppingNum).isShown());
        assertTrue(detail.findViewById(R.id.gooddetail_addtocar).isShown());
        tap(detail.findViewById(R.id.txtBalance));
        assertEquals("不足起送价，无法生成订单", ShadowToast.getTextOfLatestToast());

        // a discounted product is bought at once at its activity price
        detail = openGoods(store, "单品促销", "五粮液 52度 500ml").getWindow().getDecorView();
        assertEquals("¥1049", AppRun.text(detail, R.id.tv_group_pricenumber));
        tap(detail.findViewById(R.id.lijikaituan));
        pay = shadowOf(store).getNextStartedActivity();
        assertEquals("nogroup", pay.getStringExtra("type"));
        ShoppingCartBean.Goods goods = ((ArrayList<ShoppingCartBean>) pay.getSerializableExtra("data")).get(0).getGoods().get(0);
        assertEquals(Arrays.asList("1003", "1049", "1"), Arrays.asList(goods.getProductID(), goods.getPrice(), goods.getNumber()));
    }

    private static String bar(Activity store) {
        return AppRun.text(store, R.id.txtShoppingMoney) + " " + AppRun.text(store, R.id.txtShoppingDes) + " " + AppRun.text(store, R.id.txtBalance);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void storePageAddsAndRemovesGoodsUpToTheStartPriceAndChecksOut() {
        StoreDetailsNewActivity store = openStore(home(true), "好邻居便利店(徐汇店)");
        // the cart sheet's 清空 empties whatever this shop's cart held
        tap(store.findViewById(R.id.car_mainfl));
        tap(store.findViewById(R.id.txtCountRemove));
        tap(store.findViewById(R.id.blackview));
        assertTrue(AppRun.texts(store.getWindow().getDecorView()).containsAll(Arrays.asList("好邻居便利店(徐汇店)", "营业时间:00:00~23:59",
                "起送¥20元", "商家自送", "满50减5", "满20元起送，30分钟送达")));
        // left: the buy-gift group (its goods carry the gift label), then the shop's own categories
        assertEquals(Arrays.asList("买赠活动", "酒水饮料", "休闲零食"), AppRun.texts(left(store)));
        assertEquals(Arrays.asList("农夫山泉 550ml", "赠品", "月售812件", "50", "¥2.00"), AppRun.texts(right(store)));
        assertEquals("¥0.00 商家包邮 差20.0元起送", bar(store));

        // a category's second tab, then back to the buy-gift group, which has one tab only
        tap(child(left(store), "酒水饮料"));
        assertEquals(Arrays.asList("农夫山泉 550ml", "月售812件", "50", "¥2.00", "可口可乐 330ml", "月售640件", "80", "¥3.00"), AppRun.texts(right(store)));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) store.findViewById(R.id.tab_layout)).getChildAt(0);
        tap(tabs.getChildAt(1));
        assertEquals(Arrays.asList("百威啤酒 500ml×6", "月售210件", "0", "¥39.90"), AppRun.texts(right(store)));
        tap(child(left(store), "买赠活动"));
        assertEquals(Arrays.asList("农夫山泉 550ml", "赠品", "月售812件", "50", "¥2.00"), AppRun.texts(right(store)));
        tap(child(left(store), "酒水饮料"));
        tap(child(right(store), "可口可乐 330ml").findViewById(R.id.imgPlus));
        assertEquals("1", cartLine("80001").get("sct_number").getAsString());
        assertEquals("¥3.00 商家包邮 差17.0元起送", bar(store));
        tap(store.findViewById(R.id.txtBalance));
        assertEquals("不足起送价，无法生成订单", ShadowToast.getTextOfLatestToast());

        tap(child(left(store), "休闲零食"));
        View chips = child(right(store), "乐事原味薯片 70g");
        tap(chips.findViewById(R.id.imgPlus));
        tap(child(right(store), "乐事原味薯片 70g").findViewById(R.id.imgPlus));
        assertEquals("2", cartLine("1002").get("sct_number").getAsString());
        assertEquals("2", AppRun.text(child(right(store), "乐事原味薯片 70g"), R.id.txtShopNumber));
        assertEquals("¥18.00 商家包邮 差2.0元起送", bar(store));
        // out of stock: the row shows the restocking badge
        assertTrue(child(right(store), "旺旺雪饼 84g").findViewById(R.id.buhuozhong).isShown());

        // the cart sheet lists both lines; one more bag of chips there reaches the start price
        tap(store.findViewById(R.id.car_mainfl));
        RecyclerView sheet = (RecyclerView) store.findViewById(R.id.car_recyclerview);
        assertTrue(sheet.isShown());
        assertEquals("(共3件)", AppRun.text(store, R.id.txtCountAll).trim());
        tap(child(sheet, "乐事原味薯片 70g").findViewById(R.id.imgPlus));
        assertEquals("3", cartLine("1002").get("sct_number").getAsString());
        assertEquals("¥25.50 商家包邮 去结算", bar(store));
        tap(child(sheet, "可口可乐 330ml").findViewById(R.id.imgReduce));
        assertNull(cartLine("80001"));
        assertEquals("¥22.50 商家包邮 去结算", bar(store));

        tap(store.findViewById(R.id.txtBalance));
        Intent pay = shadowOf(store).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("orderCar", pay.getStringExtra("type"));
        ArrayList<ShoppingCartBean> lines = (ArrayList<ShoppingCartBean>) pay.getSerializableExtra("data");
        assertEquals(1, lines.size());
        assertEquals("101", lines.get(0).getCo_dsp_id());
        ShoppingCartBean.Goods goods = lines.get(0).getGoods().get(0);
        assertEquals(Arrays.asList("1002", "乐事原味薯片 70g", "7.50", "3"), Arrays.asList(goods.getGoodsID(), goods.getGoodsName(), goods.getPrice(), goods.getNumber()));
    }

    @Test
    public void untickingEveryLineOfTheCartSheetKeepsTheGoodsCounts() {
        StoreDetailsNewActivity store = openStore(home(true), "好邻居便利店(徐汇店)");
        tap(child(left(store), "休闲零食"));
        tap(child(right(store), "乐事原味薯片 70g").findViewById(R.id.imgPlus));
        assertEquals("3", cartLine("1002").get("sct_number").getAsString());
        tap(store.findViewById(R.id.car_mainfl));
        tap(store.findViewById(R.id.imgShopAll)); // every line unticked: nothing to pay, the goods stay in the cart
        assertEquals("3", AppRun.text(child(right(store), "乐事原味薯片 70g"), R.id.txtShopNumber));
    }

    @Test
    public void storePageFollowsClaimsACouponShowsTheLicenceAndAdvertAndSearchesInTheShop() {
        MainActivity activity = home(true);
        StoreDetailsNewActivity store = openStore(activity, "好邻居便利店(徐汇店)");
        assertEquals("关注", AppRun.text(store, R.id.txtFollow));
        tap(store.findViewById(R.id.txtFollow));
        assertEquals("已关注", AppRun.text(store, R.id.txtFollow));

        // the shop's details: followers, licence picture and its coupons to claim
        tap(store.findViewById(R.id.storeHead));
        assertEquals("2人", AppRun.text(store, R.id.txtDetailsHeadFollowPeople));
        tap(store.findViewById(R.id.txtQualifications));
        Intent picture = shadowOf(store).getNextStartedActivity();
        assertTrue(picture.getStringArrayListExtra("image_urls").get(0).endsWith("/img/licence_101_600x800.png"));
        RecyclerView coupons = (RecyclerView) store.findViewById(R.id.recycleCoupon);
        View coupon = child(coupons, "满50减5");
        assertEquals(Arrays.asList("¥5", "满减券", "满50减5", "全店通用", "领取"), AppRun.texts(coupon));
        tap(coupon.findViewById(R.id.txtCouponReceive));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("20001", StandInServer.row("usercoupons", "cpr_id", "80301").get("usr_id").getAsString());
        // the shop loads again after the claim: the server holds the follow, and the left list is not doubled
        assertEquals("已关注", AppRun.text(store, R.id.txtFollow));
        assertEquals("3人", AppRun.text(store, R.id.txtDetailsHeadFollowPeople));
        tap(store.findViewById(R.id.imgDetailsAllow));
        assertEquals(Arrays.asList("买赠活动", "酒水饮料", "休闲零食"), AppRun.texts(left(store)));

        // the banner advert opens its page
        ViewGroup pager = (ViewGroup) ((ViewGroup) tappable(store.findViewById(R.id.store_right_banner))).getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
                break;
            }
        }
        Intent advert = shadowOf(store).getNextStartedActivity();
        assertEquals(ShowActivity.class.getName(), advert.getComponent().getClassName());
        assertTrue(advert.getStringExtra("url").startsWith("http://shop.example/act/101?"));

        // search in the shop: goods of this shop whose name has the word
        tap(store.findViewById(R.id.t_title));
        SearchShowLActivity search = AppRun.follow(store, SearchShowLActivity.class);
        AppRun.type(search.getWindow().getDecorView(), R.id.t_search, "乐");
        AppRun.idle(1000);
        ListView found = (ListView) search.findViewById(R.id.listView);
        assertTrue(AppRun.row(found, 0).contains("乐事原味薯片 70g"));
        assertTrue(AppRun.row(found, 1).contains("可口可乐 330ml"));
        assertEquals(-1, AppRun.rowWith(found, "农夫山泉 550ml"));
        AppRun.tapRow(found, 0);
        assertEquals("1002", ((GoodsBean) shadowOf(search).getNextStartedActivity().getSerializableExtra("data")).getSim_id());

        // unfollow; the shop opened again shows it as not followed
        search.finish();
        tap(store.findViewById(R.id.txtFollow));
        assertEquals("关注", AppRun.text(store, R.id.txtFollow));
        store.finish();
        store = openStore(activity, "好邻居便利店(徐汇店)");
        assertEquals("关注", AppRun.text(store, R.id.txtFollow));
        // the shop's details mark the claimed coupon
        tap(store.findViewById(R.id.storeHead));
        assertTrue(AppRun.texts(child((RecyclerView) store.findViewById(R.id.recycleCoupon), "满50减5")).contains("已领取"));
    }

    private static ProductSearchActivity openSearch(MainActivity activity) {
        View home = AppRun.tab(activity, R.id.item_tab1).getView();
        RecyclerView feed = (RecyclerView) home.findViewById(R.id.home_main_recyclerview);
        feed.scrollToPosition(0);
        AppRun.idle(200);
        tap(feed.getLayoutManager().findViewByPosition(0).findViewById(R.id.t_title));
        return AppRun.follow(activity, ProductSearchActivity.class);
    }

    @After
    public void clearThePhonesPosition() {
        System.clearProperty("amap.location");
    }

    @Test
    public void productSearchShowsHotWordsSearchesShopsKeepsHistoryAndOpensResults() {
        System.setProperty("amap.location", "31.1930,121.4365,上海市,上海市,徐汇区,310104");
        MainActivity activity = home(true);
        ProductSearchActivity search = openSearch(activity);
        ViewGroup hot = (ViewGroup) search.findViewById(R.id.flow);
        assertEquals(Arrays.asList("便利店", "名酒", "鲜果"), AppRun.texts(hot));
        RecyclerView results = (RecyclerView) search.findViewById(R.id.recyclerView_search);

        // a blank search sends nothing
        EditText box = (EditText) search.findViewById(R.id.t_search);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.idle(500);
        assertFalse(results.isShown());

        // a hot word searches the city's shops, nearest first, each with its goods
        tap(hot.getChildAt(0));
        assertEquals("便利店", box.getText().toString());
        assertTrue(results.isShown());
        assertEquals(3, results.getAdapter().getItemCount() - 1);
        View first = child(results, "好邻居便利店(徐汇店)");
        assertTrue(AppRun.texts(first).containsAll(Arrays.asList("月销1320", "起送 ¥20元", "¥2.00", "¥7.50", "¥3.00")));
        assertTrue(AppRun.texts(first).contains("0.14km")); // from the phone's position
        assertTrue(AppRun.texts(child(results, "全家便利店(静安店)")).contains("月销5200"));

        // typed keyword and the keyboard's search key
        box.setText("名酒");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.idle(1000);
        View wine = child(results, "醇香名酒行(徐汇店)");
        assertTrue(AppRun.texts(wine).contains("¥1099.00"));
        RecyclerView goods = (RecyclerView) wine.findViewById(R.id.recyclerCategoriesSub);
        tap(goods.getChildAt(0));
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1003", ((GoodsBean) detail.getSerializableExtra("data")).getSim_id());
        tap(wine);
        assertEquals("102", shadowOf(search).getNextStartedActivity().getStringExtra("dsp_id"));

        // a goods name finds the shop that sells it
        box.setText("葡萄");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.idle(1000);
        assertEquals(1, results.getAdapter().getItemCount() - 1);
        assertTrue(AppRun.texts(child(results, "鲜果时光(黄浦店)")).contains("¥19.90"));

        // nothing found: the list stays as it was and the user is told
        box.setText("火锅");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.idle(1000);
        assertEquals("暂无该商品", ShadowToast.getTextOfLatestToast());

        // the next visit shows the searches made as history
        search.finish();
        ViewGroup history = (ViewGroup) openSearch(activity).findViewById(R.id.flow_history);
        assertTrue(AppRun.texts(history).containsAll(Arrays.asList("便利店", "名酒", "火锅")));
    }

    /** Shop names of the list's rows, top to bottom. */
    private static java.util.List<String> shops(RecyclerView list) {
        java.util.List<String> out = new ArrayList<>();
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(p, 0);
            AppRun.idle(100);
            View row = list.getLayoutManager().findViewByPosition(p);
            if (row != null && row.findViewById(R.id.tv_shop_name) != null) {
                out.add(AppRun.text(row, R.id.tv_shop_name));
            }
        }
        return out;
    }

    @Test
    public void shopListOfAHomeIconSortsFiltersAndOpensAShop() {
        MainActivity activity = home(false);
        View home = AppRun.tab(activity, R.id.item_tab1).getView();
        android.support.v4.view.ViewPager icons = (android.support.v4.view.ViewPager) home.findViewById(R.id.icon_viewpager);
        View page = ((android.support.v4.app.FragmentPagerAdapter) icons.getAdapter()).getItem(0).getView();
        tap(child((RecyclerView) page.findViewById(R.id.icon_recyclerview), "超市便利"));
        StoreListActivity list = AppRun.follow(activity, StoreListActivity.class);
        AppRun.idle(1000);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.storelist_recyclerview);
        // the city's shops of the types under 超市便利, best rated first
        assertEquals(Arrays.asList("好邻居便利店(徐汇店)", "盒马鲜生(虹口店)", "华润万家(闵行店)", "联华超市(浦东店)", "十足便利店(长宁店)",
                "全家便利店(静安店)", "快客便利(宝山店)"), shops(rows));

        tap(list.findViewById(R.id.txtHomeNearSales));
        assertEquals(Arrays.asList("全家便利店(静安店)", "盒马鲜生(虹口店)", "华润万家(闵行店)"), shops(rows).subList(0, 3));
        tap(list.findViewById(R.id.txtHomeNearDis));
        assertEquals(Arrays.asList("好邻居便利店(徐汇店)", "全家便利店(静安店)", "十足便利店(长宁店)"), shops(rows).subList(0, 3));

        // filter: supermarkets only
        tap(list.findViewById(R.id.txtNearScreen));
        android.app.Dialog filter = AppRun.dialogWith(R.id.tv_sure);
        View supermarket = child((RecyclerView) filter.findViewById(R.id.nearRecycler), "超市");
        supermarket.findViewById(R.id.item_expert_user_name).performClick();
        AppRun.idle(200);
        filter.findViewById(R.id.tv_sure).performClick();
        AppRun.idle(1000);
        assertEquals(Arrays.asList("盒马鲜生(虹口店)", "联华超市(浦东店)", "华润万家(闵行店)"), shops(rows));

        tap(child(rows, "联华超市(浦东店)"));
        StoreDetailsNewActivity store = AppRun.follow(list, StoreDetailsNewActivity.class);
        AppRun.idle(1500);
        assertEquals("104", store.getIntent().getStringExtra("dsp_id"));
        // its store page: the shop's shelves and their goods, the first (买赠活动) shown at once
        assertEquals(Arrays.asList("买赠活动", "休闲零食"), AppRun.texts(left(store)));
        assertTrue(AppRun.texts(right(store)).toString(), AppRun.texts(right(store)).contains("每日坚果 750g礼盒"));
        tap(child(left(store), "休闲零食"));
        assertTrue(AppRun.texts(right(store)).toString(), AppRun.texts(right(store)).contains("每日坚果 750g礼盒"));
    }

    private static void sentToLogin(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aLoggedOutUserWhoTapsFavouriteCouponCartOrFollowIsSentToLogin() {
        MainActivity main = home(false);
        StoreDetailsNewActivity store = openStore(main, "好邻居便利店(徐汇店)");
        tap(store.findViewById(R.id.txtFollow));
        sentToLogin(store);
        tap(child(left(store), "酒水饮料"));
        tap(child(right(store), "可口可乐 330ml").findViewById(R.id.imgPlus));
        sentToLogin(store);
        tap(store.findViewById(R.id.txtCountRemove));
        sentToLogin(store);

        GoodDetailActivity page = openGoods(store, "酒水饮料", "农夫山泉 550ml");
        View detail = page.getWindow().getDecorView();
        // the product's coupons are fetched for a logged-in user only
        assertFalse(detail.findViewById(R.id.lin_coupon).isShown());
        tap(detail.findViewById(R.id.layout_save));
        sentToLogin(page);
        tap(detail.findViewById(R.id.gooddetail_addtocar));
        sentToLogin(page);
        assertNull(StandInServer.row("favgoods", "sim_id", "1001"));
        assertNull(cartLine("80001"));
        assertEquals("3", cartLine("1001").get("sct_number").getAsString()); // the seeded line, unchanged
        // the cart tab shows no one's cart
        View cart = AppRun.tab(main, R.id.item_tab4).getView();
        AppRun.settle(1000);
        AppRun.idle(1000);
        assertEquals(View.GONE, cart.findViewById(R.id.shopcar_recyclerview).getVisibility());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.shopcar_empty).getVisibility());
    }

    private static ListView listIn(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ListView) {
                return (ListView) group.getChildAt(i);
            }
        }
        throw new AssertionError("no list in " + group);
    }

    @Test
    public void productReviewsShowCountsFilterByTabAndOpenTheirPhotos() {
        StoreDetailsNewActivity store = openStore(home(true), "好邻居便利店(徐汇店)");
        GoodDetailActivity page = openGoods(store, "酒水饮料", "农夫山泉 550ml");
        tap(page.findViewById(R.id.text3));
        View reviews = pageView(page, com.dalrebex.user.fragment.GoodDetailFragment_Payment.class);
        // one bar: the tabs lie right under the page's 商品/评价 bar, with no second bar between
        int[] pager = new int[2], tabs = new int[2];
        page.findViewById(R.id.my_ViewPager).getLocationInWindow(pager);
        reviews.findViewById(R.id.TextView1).getLocationInWindow(tabs);
        assertEquals(pager[1], tabs[1]);
        assertEquals(Arrays.asList("全部(2)", "好评(1)", "晒图(1)", "差评(1)"), Arrays.asList(AppRun.text(reviews, R.id.TextView1),
                AppRun.text(reviews, R.id.TextView2), AppRun.text(reviews, R.id.TextView3), AppRun.text(reviews, R.id.TextView4)));
        ListView list = listIn((ViewGroup) reviews.findViewById(R.id.myRefreshLayout));
        assertTrue(AppRun.row(list, 0).contains("送得很快，水很好喝"));
        assertTrue(AppRun.row(list, 1).contains("瓶子有点瘪"));

        tap(reviews.findViewById(R.id.TextView4));
        assertTrue(AppRun.row(list, 0).contains("瓶子有点瘪"));
        assertEquals(-1, AppRun.rowWith(list, "送得很快，水很好喝"));

        // a review with photos opens the picture viewer
        tap(reviews.findViewById(R.id.TextView3));
        AppRun.tapRow(list, 0);
        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertTrue(viewer.getStringArrayListExtra("image_urls").get(0).endsWith("/img/review_80501_600x600.png"));
    }

    /** Scrolls the list to its end as a user would, waiting where the next page loads; the shop names of its rows. */
    private static java.util.List<String> scrollThrough(RecyclerView list) {
        int seen = -1;
        for (int waits = 0; waits < 5 && seen != list.getAdapter().getItemCount(); waits++) {
            seen = list.getAdapter().getItemCount();
            list.scrollToPosition(seen - 1);
            AppRun.idle(1000);
        }
        return shops(list);
    }

    @Test
    public void featuredGoodsOfAHomeIconPageRefreshAndOpenAProduct() {
        System.setProperty("amap.location", "31.1930,121.4365,上海市,上海市,徐汇区,310104");
        MainActivity activity = home(false);
        View home = AppRun.tab(activity, R.id.item_tab1).getView();
        android.support.v4.view.ViewPager icons = (android.support.v4.view.ViewPager) home.findViewById(R.id.icon_viewpager);
        View page = ((android.support.v4.app.FragmentPagerAdapter) icons.getAdapter()).getItem(0).getView();
        tap(child((RecyclerView) page.findViewById(R.id.icon_recyclerview), "新品推荐"));
        com.dalrebex.user.commodity.ui.ProductTypesActivity feed = AppRun.follow(activity, com.dalrebex.user.commodity.ui.ProductTypesActivity.class);
        AppRun.idle(1000);
        RecyclerView rows = (RecyclerView) feed.findViewById(R.id.recyclerView_comm);
        // pages of 5 shop cards, best selling first, each with its goods
        assertEquals(5 + 1, rows.getAdapter().getItemCount()); // and the load-more row

        // a shop's goods open the product, the card opens the shop
        View card = child(rows, "鲜果时光(黄浦店)");
        assertEquals("6.49", AppRun.text(card, R.id.tv_distance)); // km from the phone in 徐汇区
        assertEquals(Arrays.asList("¥ 19.90", "¥ 4.50"), Arrays.asList(AppRun.text(card, R.id.tv_price), AppRun.text(card, R.id.tv_pricetwo)));
        tap(card.findViewById(R.id.lin_simone));
        assertEquals("1005", ((GoodsBean) shadowOf(feed).getNextStartedActivity().getSerializableExtra("data")).getSim_id());
        // the card drawn again in a holder of its own, as scrolling back does: its goods still open
        int at = rows.getChildAdapterPosition(card);
        RecyclerView.ViewHolder again = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(at));
        rows.getAdapter().bindViewHolder(again, at);
        again.itemView.findViewById(R.id.lin_simone).performClick();
        AppRun.idle(500);
        Intent product = shadowOf(feed).getNextStartedActivity();
        assertNotNull("the card's goods did not answer", product);
        assertEquals("1005", ((GoodsBean) product.getSerializableExtra("data")).getSim_id());
        tap(card);
        assertEquals("103", shadowOf(feed).getNextStartedActivity().getStringExtra("dsp_id"));

        // scrolling to the end loads the next pages
        java.util.List<String> all = scrollThrough(rows);
        assertEquals(12, all.size());
        assertEquals(Arrays.asList("全家便利店(静安店)", "盒马鲜生(虹口店)", "鲜果时光(黄浦店)", "百果园(普陀店)", "华润万家(闵行店)"), all.subList(0, 5));
        assertEquals(Arrays.asList("酒仙网体验店(杨浦店)", "快客便利(宝山店)"), all.subList(10, 12));

        // pull to refresh: the first page of the same feed again
        android.support.v4.widget.SwipeRefreshLayout refresh = (android.support.v4.widget.SwipeRefreshLayout) feed.findViewById(R.id.swipe_refresh);
        refresh.setRefreshing(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) org.robolectric.util.ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        AppRun.idle(1500);
        assertFalse(refresh.isRefreshing());
        assertEquals(5 + 1, rows.getAdapter().getItemCount());
        assertEquals(Arrays.asList("全家便利店(静安店)", "盒马鲜生(虹口店)", "鲜果时光(黄浦店)", "百果园(普陀店)", "华润万家(闵行店)"), shops(rows).subList(0, 5));
    }

    @Test
    public void aShopListedUnderASubCategoryShowsItsGoodsOfThatSubCategory() {
        MainActivity activity = home(false);
        View categories = AppRun.tab(activity, R.id.item_tab2).getView();
        tap(child((RecyclerView) categories.findViewById(R.id.viewNearLeft), "生鲜果蔬"));
        tap(child((RecyclerView) categories.findViewById(R.id.viewNearRight), "水果"));
        com.dalrebex.user.commodity.ui.CategoriesNewActivity shops = AppRun.follow(activity, com.dalrebex.user.commodity.ui.CategoriesNewActivity.class);
        AppRun.idle(1000);
        java.util.List<String> row = AppRun.texts(child((RecyclerView) shops.findViewById(R.id.recyclerView), "鲜果时光(黄浦店)"));
        assertTrue(row.toString(), row.contains("阳光玫瑰葡萄 500g"));
        assertFalse(row.toString(), row.contains("有机菠菜 300g"));

        // another shop of the list opens its store page: open, with its shelf and goods
        tap(child((RecyclerView) shops.findViewById(R.id.recyclerView), "鲜丰水果(松江店)").findViewById(R.id.iv_shopiv));
        StoreDetailsNewActivity store = AppRun.follow(shops, StoreDetailsNewActivity.class);
        AppRun.idle(1500);
        assertTrue(AppRun.texts(store.getWindow().getDecorView()).toString(),
                AppRun.texts(store.getWindow().getDecorView()).containsAll(Arrays.asList("鲜丰水果(松江店)", "营业时间:00:00~23:59")));
        assertEquals(Arrays.asList("生鲜果蔬"), AppRun.texts(left(store)));
        tap(child(left(store), "生鲜果蔬"));
        assertTrue(AppRun.texts(right(store)).toString(), AppRun.texts(right(store)).contains("海南香蕉 1kg"));
    }
}
