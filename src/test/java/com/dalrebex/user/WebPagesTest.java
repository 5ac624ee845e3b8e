/*
 * Robolectric tests that drive the app from its home tab into the backend's web pages and call the
 * objects those pages reach as "APP" directly, as page script would. openEventPage seeds the
 * stored city and area id, starts MainActivity, taps the 活动专区 icon and follows into ShowActivity;
 * most tests start there after ProfileSettingsTest.logIn, because a logged-out bridge call opens
 * LoginActivity instead. page fetches a page's HTML over HTTP and link pulls the arguments out of
 * one of its go(...) links, so a test can pass a page's own values to the bridge. scan puts a code
 * in the zxing.scan system property, and noScan clears it after every test.
 */
package com.dalrebex.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrebex.user.activity.AlbumActivity;
import com.dalrebex.user.activity.FreeWebActivity;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.activity.NewShowWebViewActivity;
import com.dalrebex.user.activity.NewStorefrontActivity;
import com.dalrebex.user.activity.OfferpayActivity;
import com.dalrebex.user.activity.SearchShowLActivity;
import com.dalrebex.user.activity.Select_HarvestAddressActivity;
import com.dalrebex.user.activity.ShowActivity;
import com.dalrebex.user.activity.shopCarActivity;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.big.ImagePagerActivity;
import com.dalrebex.user.fragment.newhome.HomeMainFragment;
import com.dalrebex.user.logsystem.ui.LoginActivity;
import com.dalrebex.user.pay.OrderPayActivity;
import com.dalrebex.user.util.SPUtils;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.util.WebView.JavascricptAdvertising;
import com.dalrebex.user.util.WebView.JavascriptImgInterface;
import com.dtr.zxing.activity.CaptureActivity;

import backend.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The backend's web pages in ShowActivity and NewShowWebViewActivity, the calls their pages make on the JS bridge, shop albums, scan. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @After
    public void noScan() {
        // Cleared after each test so that a CaptureActivity created in a later test does not pick
        // up the previous test's scanned code.
        System.clearProperty("zxing.scan");
    }

    /** Home in Hangzhou, whose icons hold the event page (an icon of type URL): a tap opens it in ShowActivity. */
    static ShowActivity openEventPage() {
        // Both values are stored before MainActivity starts, so the home tab is built for this
        // city and area.
        SPUtils.put(MyApplication.getIns(), "location_set_city", "杭州");
        SPUtils.put(MyApplication.getIns(), "ctyareid", "3301");
        MainActivity main = AppRun.startAtMainTab();
        View home = AppRun.tab(main, R.id.item_tab1).getView();
        // Gives the home tab time to load its icons and lay out the RecyclerView before its
        // children are read.
        AppRun.idle(1000);
        RecyclerView icons = (RecyclerView) home.findViewById(R.id.icon_viewpager).findViewById(R.id.icon_recyclerview);
        // getChildCount counts only the attached item views, not every adapter item, so the icon
        // must already be laid out to be found and clicked.
        for (int i = 0; i < icons.getChildCount(); i++) {
            if (AppRun.texts(icons.getChildAt(i)).contains("活动专区")) {
                icons.getChildAt(i).performClick();
            }
        }
        return AppRun.follow(main, ShowActivity.class);
    }

    static WebView web(Activity activity, int id) {
        return (WebView) activity.findViewById(id);
    }

    static Object bridge(Activity activity, int webId) {
        // Returns the object the WebView registered under the name "APP", the name the pages'
        // script calls.
        return shadowOf(web(activity, webId)).getJavascriptInterface("APP");
    }

    /** The page that the stand-in serves at this address. */
    static String page(String url) throws java.io.IOException {
        // The \A delimiter makes Scanner return the whole response body as one token.
        return new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** The arguments with which a link of this page calls the bridge method. */
    static String[] link(String html, String method) {
        // The lazy group stops at the first "')" after the method name, so
        // go('appToShopDel','101') gives ["101"] and go('m','a','b') gives ["a","b"]. The method
        // name goes into the regex unescaped and only the first matching link is used.
        Matcher call = Pattern.compile("go\\('" + method + "','(.*?)'\\)").matcher(html);
        assertTrue(method + " not in " + html, call.find());
        return call.group(1).split("','");
    }

    @Test
    public void homeIconOpensTheEventPageWithItsTitleAndTheStandInServesIt() throws Exception {
        ShowActivity page = openEventPage();
        assertEquals("活动专区", AppRun.text(page, R.id.t_title));
        String url = shadowOf(web(page, R.id.webView1)).getLastLoadedUrl();
        // Only the ending is compared, so the test does not depend on the server root that
        // HttpURL.rootweb points at.
        assertTrue(url, url.endsWith("/web/htl2/v2/activity.html?shop_id=101"));
        String html = page(url);
        // The same page must carry the shop link and the setAdd function that
        // pageAsksForAnAddressAndGetsItInSetAdd expects to be called.
        assertTrue(html, html.contains("go('appToShopDel','101')") && html.contains("function setAdd("));

        JavascricptAdvertising js = (JavascricptAdvertising) bridge(page, R.id.webView1);
        js.appToUrl2(HttpURL.rootweb + "page.html", "页面");
        FreeWebActivity free = AppRun.follow(page, FreeWebActivity.class);
        assertEquals("页面", AppRun.text(free, R.id.t_title));
        // a link on that page to the same site opens in it; one to another site goes to the browser, and the page stays
        WebView view = web(free, R.id.wv_test);
        // shouldOverrideUrlLoading returns true for both links. A same-site link is loaded into
        // the same view, while a link to another site becomes an ACTION_VIEW intent, and the
        // view's last loaded URL stays unchanged, as the check after the intent shows.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, HttpURL.rootweb + "more.html"));
        assertEquals(HttpURL.rootweb + "more.html", shadowOf(view).getLastLoadedUrl());
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://elsewhere.example/offer.html"));
        Intent browser = shadowOf(free).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://elsewhere.example/offer.html", browser.getDataString());
        assertEquals(HttpURL.rootweb + "more.html", shadowOf(view).getLastLoadedUrl());
        // The product intent is read from ShowActivity, because the bridge object belongs to that
        // page and not to the FreeWebActivity opened above.
        js.appToItemDetail("1001", "", "101", "");
        Intent product = shadowOf(page).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1001", ((GoodsBean) product.getSerializableExtra("data")).getSim_id());
        js.appToBack();
        assertTrue(page.isFinishing());
    }

    @Test
    public void shopPageFromTheEventPageOpensItsCartSearchAndCheckout() throws Exception {
        // Logging in first makes the cart icon and the bridge calls below open their screens
        // instead of LoginActivity.
        ProfileSettingsTest.logIn();
        ShowActivity page = openEventPage();
        ((JavascricptAdvertising) bridge(page, R.id.webView1)).appToShop(HttpURL.rootweb + "htl2/v2/shopDetail.html?shop_id=101");
        NewShowWebViewActivity shop = AppRun.follow(page, NewShowWebViewActivity.class);
        assertTrue(shop.getIntent().getStringExtra("data").endsWith("shopDetail.html?shop_id=101"));
        // a phone number on the page goes to the dialler, and the page stays
        WebView web = web(shop, R.id.wv_test);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // The tel: link is handled by starting an activity carrying that URI, and the WebView does
        // not navigate.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:13800000000"));
        assertEquals("tel:13800000000", shadowOf(shop).getNextStartedActivity().getDataString());
        assertEquals(loaded, shadowOf(web).getLastLoadedUrl());

        shop.findViewById(R.id.img_cart).performClick();
        AppRun.follow(shop, shopCarActivity.class);

        JavascriptImgInterface js = (JavascriptImgInterface) bridge(shop, R.id.wv_test);
        js.appSearch("101");
        assertEquals("101", AppRun.follow(shop, SearchShowLActivity.class).getIntent().getStringExtra("dsp_id"));

        // the page's own 去结算: the checkout shows the shop's name and its goods at their prices, and offers 送货上门 (the shop delivers)
        OrderPayActivity checkout = shopPay(shop, js, shop.getIntent().getStringExtra("data"));
        List<String> shown = AppRun.texts(checkout.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("好邻居便利店(徐汇店)", "农夫山泉 550ml", "¥ 2.00", "乐事原味薯片 70g", "¥ 7.50")));
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.opr_rel_send).getVisibility());

        // 京味小铺 does not deliver: its page's 去结算 charges no delivery fee, in the checkout's total and the stored order
        OrderPayActivity local = shopPay(shop, js, HttpURL.rootweb + "htl2/v2/shopDetail.html?shop_id=105");
        assertEquals(View.GONE, local.findViewById(R.id.opr_rel_send).getVisibility());
        assertEquals("¥49.0", AppRun.text(local, R.id.opr_tv_totle)); // 24.00 + 25.00 of goods
        CartPayTest.submit(local);
        // The stored order keeps two decimals, "49.00", while the checkout's total label shows
        // "¥49.0".
        assertEquals("49.00", CartPayTest.lastOrder().get("sor_price").getAsString());
    }

    /** The shop page at url, its own 去结算 (its link calls the bridge with this argument): the checkout it opens, loaded. */
    private static OrderPayActivity shopPay(Activity shop, JavascriptImgInterface js, String url) throws java.io.IOException {
        // The page writes the link's argument HTML-escaped, so &quot; is turned back into quotes
        // before the first argument is passed to appToShopPay.
        js.appToShopPay(link(page(url).replace("&quot;", "\""), "appToShopPay")[0]);
        AppRun.idle(200);
        // The checkout is started for a result, so it appears in the for-result queue and not in
        // getNextStartedActivity.
        Intent pay = shadowOf(shop).getNextStartedActivityForResult().intent;
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("orderCar", pay.getStringExtra("type"));
        // Robolectric records started activities without creating them, so the checkout is built
        // from the recorded intent and set up by hand.
        OrderPayActivity checkout = Robolectric.buildActivity(OrderPayActivity.class, pay).setup().get();
        // Both waits let the checkout finish loading before its views are read.
        AppRun.settle(1500);
        AppRun.idle(1500);
        return checkout;
    }

    @Test
    public void pageAsksForAnAddressAndGetsItInSetAdd() {
        ProfileSettingsTest.logIn();
        ShowActivity page = openEventPage();
        ((JavascricptAdvertising) bridge(page, R.id.webView1)).JsAction("{\"action\":\"changeAdd\"}");
        Select_HarvestAddressActivity picker = AppRun.follow(page, Select_HarvestAddressActivity.class);
        // The picker receives "2" in the data extra.
        assertEquals("2", picker.getIntent().getStringExtra("data"));

        AppRun.idle(500);
        // Tapping the first address row sends that address back to the page that asked for it.
        AppRun.tapRow((ListView) picker.findViewById(R.id.listView), 0);
        AppRun.idle(100);
        // The chosen address reaches the page as a javascript: URL loaded into ShowActivity's
        // WebView, calling setAdd with the row's six fields as string arguments.
        assertEquals("javascript:setAdd('张三','13800000000','徐汇区','漕溪北路88号3号楼501室','上海市','上海')",
                shadowOf(web(page, R.id.webView1)).getLastLoadedUrl());
    }

    @Test
    public void shopAlbumsShowTheirPicturesAndAPictureOpensTheViewerAtIt() {
        ProfileSettingsTest.logIn();
        ShowActivity page = openEventPage();
        ((JavascricptAdvertising) bridge(page, R.id.webView1)).appToShop(HttpURL.rootweb + "htl2/v2/shopDetail.html?shop_id=101");
        NewShowWebViewActivity shop = AppRun.follow(page, NewShowWebViewActivity.class);
        ((JavascriptImgInterface) bridge(shop, R.id.wv_test)).appToShopAlbumLs("101", "");
        AlbumActivity albums = AppRun.follow(shop, AlbumActivity.class);
        AppRun.idle(500);
        GridView grid = (GridView) albums.findViewById(R.id.gid_view);
        // Shop 101 has two albums, and the first one is titled 店内环境.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("店内环境", AppRun.row(grid, 0).get(0));

        AppRun.tapRow(grid, 0);
        NewStorefrontActivity pictures = AppRun.follow(albums, NewStorefrontActivity.class);
        AppRun.idle(500);
        GridView pics = (GridView) pictures.findViewById(R.id.grid_viewstor);
        assertEquals(2, pics.getAdapter().getCount());
        // The row view for position 1 is built directly from the adapter, so the click does not
        // depend on the grid having laid that row out. The viewer then opens at index 1 of the
        // same URL list.
        pics.getAdapter().getView(1, null, pics).findViewById(R.id.iv_description).performClick();
        Intent viewer = shadowOf(pictures).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("image_index", -1));
        assertTrue(viewer.getStringArrayListExtra("image_urls").get(1).endsWith("/img/albumpic_160102_600x600.png"));
    }

    /** The home's scan icon with the scanner stand-in given this code. */
    static CaptureActivity scan(String code) {
        // The code must be set before CaptureActivity is created. noScan removes it after the
        // test.
        System.setProperty("zxing.scan", code);
        MainActivity main = AppRun.startAtMainTab();
        HomeMainFragment home = (HomeMainFragment) AppRun.tab(main, R.id.item_tab1);
        home.getView().findViewById(R.id.img_right_l).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), next.getComponent().getClassName());
        // The scanner is built from the recorded intent. settle then gives it time to handle the
        // code and start its next screen.
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, next).setup().get();
        AppRun.settle(1500);
        return scanner;
    }

    @Test
    public void scanningAShopsCodeOpensItsDiscountPayAndAUsersCodeFollowsThem() {
        ProfileSettingsTest.logIn();
        // A bare shop id opens OfferpayActivity with that id, and the scanner finishes itself.
        CaptureActivity scanner = scan("101");
        Intent offer = shadowOf(scanner).getNextStartedActivity();
        assertEquals(OfferpayActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals("101", offer.getStringExtra("data"));
        assertTrue(scanner.isFinishing());

        // A code starting with "user_id=" follows that user instead. The toast and the new row in
        // the follows table show the server accepted it.
        scanner = scan("user_id=20002");
        AppRun.idle(300);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(StandInServer.row("follows", "follow_user_id", "20002"));
        assertTrue(scanner.isFinishing());

        scan("user_id=888888"); // nobody has this id
        AppRun.idle(300);
        assertEquals("数据请求失败，请重试", ShadowToast.getTextOfLatestToast()); // refused, not 关注成功
        assertNull(StandInServer.row("follows", "follow_user_id", "888888"));
    }

    @Test
    public void unknownCodesAndLoggedOutTapsGetTheCodesOwnAnswers() {
        ProfileSettingsTest.logIn();
        // An unknown code gets the request-failed toast, and the scanner still finishes.
        CaptureActivity scanner = scan("999");
        assertEquals("数据请求失败，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(scanner.isFinishing());

        // After logging out, every tap below is expected to open LoginActivity instead of its own
        // screen.
        UserCenter.removeUser();
        ShowActivity page = openEventPage();
        ((JavascricptAdvertising) bridge(page, R.id.webView1)).appToDiscount("101");
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        ((JavascricptAdvertising) bridge(page, R.id.webView1)).appToShop(HttpURL.rootweb + "htl2/v2/shopDetail.html?shop_id=101");
        NewShowWebViewActivity shop = AppRun.follow(page, NewShowWebViewActivity.class);
        shop.findViewById(R.id.img_cart).performClick();
        JavascriptImgInterface js = (JavascriptImgInterface) bridge(shop, R.id.wv_test);
        js.appToShopAlbumLs("101", "");
        js.appToMyCart("101");
        // Three LoginActivity intents are queued on the shop activity, one each for the cart icon,
        // appToShopAlbumLs and appToMyCart, in the order they were tapped.
        for (int i = 0; i < 3; i++) {
            assertEquals(LoginActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        }
        MainActivity main = AppRun.startAtMainTab();
        // When logged out, the home tab's scan icon opens LoginActivity directly, and
        // CaptureActivity is never reached.
        AppRun.tab(main, R.id.item_tab1).getView().findViewById(R.id.img_right_l).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
