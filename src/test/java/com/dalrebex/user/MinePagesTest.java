/*
 * Exercises the pages reached from the Mine tab and from the home message icon. Most tests log in
 * as user 20001 through ProfileSettingsTest.logIn, some directly and some by way of open or
 * startInShanghai; the logged-out test and the home-messages test skip this. Helpers act as the
 * user: tap only presses a visible, large-enough control, rowView brings a list row on screen, and
 * longPressAndPick with tapText picks an action-sheet entry by its text. Results are checked on
 * screen, in toasts, in StandInServer rows and in the next started intent. Saved pictures are
 * found through media-scanner broadcasts, and their QR codes are read back with ZXing.
 */
package com.dalrebex.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrebex.user.activity.AdvertisingActivity;
import com.dalrebex.user.activity.FeedbackActivity;
import com.dalrebex.user.activity.FriendsinviteActivity;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.activity.MsgListActivity;
import com.dalrebex.user.activity.MyPingListActivity;
import com.dalrebex.user.activity.MyQRCodeActivity;
import com.dalrebex.user.activity.OnActivity;
import com.dalrebex.user.activity.SaveActivity;
import com.dalrebex.user.activity.ShowActivity;
import com.dalrebex.user.big.NewImagePagerActivity;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.commodity.ui.StoreDetailsNewActivity;
import com.dalrebex.user.fragment.newhome.MineFragment;
import com.dalrebex.user.logsystem.ui.LoginActivity;
import com.dalrebex.user.util.SPUtils;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.MyRefreshLayout;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import backend.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mine tab pages: favourites, footprints, my reviews, QR code, invite, feedback, about; home messages. */
@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {

    /** Logged in as user 20001, taps an entry of the Mine tab and follows the screen it opens. */
    private static <T extends Activity> T open(int entry, Class<T> type) {
        // Logging in first makes the entry open its own page; while logged out the same taps open
        // LoginActivity, as mineEntriesWhenLoggedOutOpenTheLogin checks.
        ProfileSettingsTest.logIn();
        MineFragment mine = ProfileSettingsTest.mineTab();
        mine.getView().findViewById(entry).performClick();
        T page = AppRun.follow(mine.getActivity(), type);
        AppRun.idle(500);
        return page;
    }

    private static ListView list(View root) {
        // Delegates to ProfileSettingsTest.find; the QR test compares its result with null to tell
        // which dialog holds a list.
        return ProfileSettingsTest.find(root, ListView.class);
    }

    /** The row as the list shows it on screen (scrolled to if need be). */
    static View rowView(ListView list, int position) {
        // Rows outside the visible range have no child view, so the list is scrolled with
        // setSelection and given time to lay out. For example, with rows 0 to 4 visible and
        // position 6, setSelection(6) runs first, and the child index is then 6 minus the new
        // first visible position.
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);
            AppRun.idle(200);
        }
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // Fails with the position in the message when the row still has no view after scrolling.
        assertNotNull("row " + position + " not shown", row);
        return row;
    }

    /** Taps a control that the user can see: shown, with room to tap. */
    private static void tap(View control) {
        // Stricter than performClick alone: it fails when the control is hidden, or is 20 pixels
        // or less in width or height.
        assertTrue("not shown", control.isShown());
        assertTrue("no room to tap", control.getWidth() > 20 && control.getHeight() > 20);
        control.performClick();
    }

    /** Long-presses a row and picks an entry of the action sheet that opens. */
    private static void longPressAndPick(ListView list, int position, String item) {
        // Calls the list's long-click listener directly with the row's on-screen view, passing the
        // position again as the id.
        list.getOnItemLongClickListener().onItemLongClick(list, rowView(list, position), position, position);
        AppRun.idle(200);
        // The action sheet is taken to be the dialog listed last.
        Dialog sheet = AppRun.dialogs().get(AppRun.dialogs().size() - 1);
        tapText(sheet.getWindow().getDecorView(), item);
        AppRun.idle(1000);
    }

    private static void tapText(View root, String text) {
        // Depth-first search that taps every TextView whose full text equals the given text, not
        // only the first; a match that is hidden or too small fails the test through tap.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            tap(root);
            return;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                tapText(group.getChildAt(i), text);
            }
        }
    }

    /** The list reports a scroll to its last row and comes to rest, as when the user flings to the end. */
    private static void scrollToEnd(ListView list) {
        // The list's parent must be a MyRefreshLayout. onScroll is given first row 0, and a
        // visible count and total both equal to the adapter count, so the last row is reported as
        // visible; the idle state then follows, as after a fling.
        MyRefreshLayout refresh = (MyRefreshLayout) list.getParent();
        int count = list.getAdapter().getCount();
        refresh.onScroll(list, 0, count, count);
        refresh.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        AppRun.idle(1000);
    }

    private static Intent started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails when nothing was started; each call takes the next started intent off the queue,
        // so two calls read two starts.
        assertNotNull(next);
        return next;
    }

    private static String startedClass(Activity from) {
        return started(from).getComponent().getClassName();
    }

    @Test
    public void favouriteShopsListOpenAShopAndUnfavouriteRemovesTheRowAndTheCount() {
        ProfileSettingsTest.logIn();
        MineFragment mine = ProfileSettingsTest.mineTab();
        // The favourites counter reads 3 before the unfavourite and 2 after the pull-down.
        assertEquals("3", AppRun.text(mine.getView(), R.id.mine_shoucang_tv));
        mine.getView().findViewById(R.id.mine_shoucang).performClick();
        SaveActivity save = AppRun.follow(mine.getActivity(), SaveActivity.class);
        ViewPager pager = (ViewPager) save.findViewById(R.id.pager);
        assertEquals(Arrays.asList("店铺", "商品"), Arrays.asList(pager.getAdapter().getPageTitle(0), pager.getAdapter().getPageTitle(1)));
        // instantiateItem returns the fragment of page 0 so its list can be read; counts subtract
        // footer views to leave only data rows.
        ListView shops = list(((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView());
        assertEquals(1, shops.getAdapter().getCount() - shops.getFooterViewsCount());
        assertEquals(Arrays.asList("鲜果时光(黄浦店)"), AppRun.row(shops, 0));

        AppRun.tapRow(shops, 0);
        Intent shop = started(save);
        assertEquals(StoreDetailsNewActivity.class.getName(), shop.getComponent().getClassName());
        // Tapping the row opens the store page for shop 103, passed as the dsp_id extra.
        assertEquals("103", shop.getStringExtra("dsp_id"));

        longPressAndPick(shops, 0, "取消收藏");
        assertEquals("取消收藏成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shops.getAdapter().getCount() - shops.getFooterViewsCount());
        // The favshops row with cfs_id 120401 is removed on the server as well as from the list.
        assertNull(StandInServer.row("favshops", "cfs_id", "120401"));

        // back on the Mine tab, a pull-down reloads the counters
        save.finish();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) mine.getView().findViewById(R.id.mine_swiperefresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        AppRun.idle(1000);
        assertEquals("2", AppRun.text(mine.getView(), R.id.mine_shoucang_tv));
    }

    @Test
    public void favouriteGoodsListOpenAProductAddToCartAndUnfavourite() {
        SaveActivity save = open(R.id.mine_shoucang, SaveActivity.class);
        ViewPager pager = (ViewPager) save.findViewById(R.id.pager);
        // Page 1 is the goods tab; it is selected first, then given time to load before its
        // fragment is read.
        pager.setCurrentItem(1);
        AppRun.idle(500);
        ListView goods = list(((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView());
        // Row 0 shows the name, the service fee per bottle and two prices.
        assertEquals(Arrays.asList("茅台迎宾酒 53度 500ml", "服务费2.00 /瓶", "¥168.00", "¥198.00"), AppRun.row(goods, 0));
        assertEquals("阳光玫瑰葡萄 500g", AppRun.row(goods, 1).get(0));

        AppRun.tapRow(goods, 1);
        Intent product = started(save);
        assertEquals(GoodDetailActivity.class.getName(), product.getComponent().getClassName());
        // Row 1 opens the product page with the GoodsBean for sim_id 1005 in the data extra.
        assertEquals("1005", ((GoodsBean) product.getSerializableExtra("data")).getSim_id());

        tap(rowView(goods, 0).findViewById(R.id.iv_shopping));
        AppRun.idle(1000);
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
        // The cart button adds a carts row for sim_id 120001 with user 20001, shop 102 and
        // quantity 1.
        JsonObject cart = StandInServer.row("carts", "sim_id", "120001");
        assertEquals("20001", cart.get("usr_id").getAsString());
        assertEquals("102", cart.get("dsp_id").getAsString());
        assertEquals("1", cart.get("sim_number").getAsString());

        longPressAndPick(goods, 1, "取消收藏");
        assertEquals("取消收藏成功！", ShadowToast.getTextOfLatestToast());
        // Unfavouriting row 1 leaves one favourite product in the list, and its favgoods row
        // 120502 is gone.
        assertEquals(1, goods.getAdapter().getCount() - goods.getFooterViewsCount());
        assertNull(StandInServer.row("favgoods", "cfi_id", "120502"));
    }

    @Test
    public void footprintsShowProductsByDayOpenAProductAndAddToCartWhenInStock() {
        FootprintsActivity footprints = open(R.id.mine_zuji, FootprintsActivity.class);
        ListView seen = list(footprints.getWindow().getDecorView());
        // The list mixes date headers and product rows: headers at 0 and 4, the products of
        // 2024-06-05 at rows 1 to 3 and those of 2024-06-04 at rows 5 and 6.
        assertEquals(Arrays.asList("2024-06-05"), AppRun.row(seen, 0));
        assertEquals(Arrays.asList("茅台迎宾酒 53度 500ml", "¥168.00", "¥198.00"), AppRun.row(seen, 1));
        assertEquals("百威啤酒 500ml×6", AppRun.row(seen, 2).get(0));
        assertEquals("阳光玫瑰葡萄 500g", AppRun.row(seen, 3).get(0));
        assertEquals(Arrays.asList("2024-06-04"), AppRun.row(seen, 4));
        assertEquals("农夫山泉 550ml", AppRun.row(seen, 5).get(0));
        assertEquals("五粮液 52度 500ml", AppRun.row(seen, 6).get(0));

        // Row 3 opens the product page for 1005 at shop 103.
        tap(rowView(seen, 3).findViewById(R.id.rel_footitem));
        Intent product = started(footprints);
        assertEquals(GoodDetailActivity.class.getName(), product.getComponent().getClassName());
        GoodsBean bean = (GoodsBean) product.getSerializableExtra("data");
        assertEquals("1005", bean.getSim_id());
        assertEquals("103", bean.getDsp_id());
        // 茅台迎宾酒's product page opens with its details
        tap(rowView(seen, 1).findViewById(R.id.rel_footitem));
        GoodDetailActivity maotai = AppRun.follow(footprints, GoodDetailActivity.class);
        AppRun.idle(1000);
        List<String> page = AppRun.texts(maotai.getWindow().getDecorView());
        // The page's texts must include the name, a price and the under-18 drinking notice; on
        // failure all texts are shown.
        assertTrue(page.toString(), page.containsAll(Arrays.asList("茅台迎宾酒 53度 500ml", "¥198.00", "未满18岁请勿饮酒")));

        // Row 1 is in stock, so adding succeeds and a carts row for shop 102 appears.
        tap(rowView(seen, 1).findViewById(R.id.btn_shopping));
        AppRun.idle(1000);
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        assertEquals("102", StandInServer.row("carts", "sim_id", "120001").get("dsp_id").getAsString());

        tap(rowView(seen, 2).findViewById(R.id.btn_shopping));
        AppRun.idle(1000);
        // Row 2 is refused with the low-stock toast, and no carts row for 120002 is written.
        assertEquals("库存不足。。。", ShadowToast.getTextOfLatestToast());
        assertNull(StandInServer.row("carts", "sim_id", "120002"));

        tap(rowView(seen, 5).findViewById(R.id.btn_shopping)); // 农夫山泉, 50 in stock
        AppRun.idle(1000);
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        assertEquals("101", StandInServer.row("carts", "sim_id", "1001").get("dsp_id").getAsString());
    }

    @Test
    public void myReviewsPageInThreesOpenPhotosAndTheShop() {
        MyPingListActivity reviews = open(R.id.mine_pingjia, MyPingListActivity.class);
        ListView list = list(reviews.getWindow().getDecorView());
        // The first page holds three reviews.
        assertEquals(3, list.getAdapter().getCount() - list.getFooterViewsCount());
        List<String> first = AppRun.row(list, 0);
        assertTrue(first.toString(), first.containsAll(Arrays.asList("张三", "送货很快，酒是真的。", "2024-06-06",
                "醇香名酒行(徐汇店)", "上海市徐汇区衡山路12号", "购买日期：2024-06-03")));

        scrollToEnd(list);
        // Scrolling to the end brings a fourth review, the 五粮液 one.
        assertEquals(4, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertTrue(AppRun.row(list, 3).contains("五粮液正品，店家还送了开瓶器。"));

        // Tapping review 0 opens the picture pager with its two image URLs.
        AppRun.tapRow(list, 0);
        Intent pictures = started(reviews);
        assertEquals(NewImagePagerActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals(2, pictures.getStringArrayListExtra("image_urls").size());

        // The rl_11 area of review 1 opens the store page for shop 103.
        tap(rowView(list, 1).findViewById(R.id.rl_11));
        Intent shop = started(reviews);
        assertEquals(StoreDetailsNewActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("103", shop.getStringExtra("dsp_id"));
    }

    @Test
    public void myQrCodeCarriesTheInviteCodeAndIsSavedToTheAlbum() throws Exception {
        MyQRCodeActivity qr = open(R.id.mine_erweima, MyQRCodeActivity.class);
        AppRun.idle(500);
        assertEquals("张三", AppRun.text(qr, R.id.tv_nameqr));
        // The QR image is read back as a Bitmap from the ImageView's BitmapDrawable.
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qrurl)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // Copies every pixel, row by row, into an array of width times height, the layout
        // RGBLuminanceSource needs.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // the code as the app draws it: a pure barcode, read module by module
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The code must start with the invite page URL carrying invite code ZS20001.
        assertTrue(text, text.startsWith(HttpURL.rootweb + "active/invite/html/home.html?invitecode=ZS20001&params="));

        tap(qr.findViewById(R.id.layout_right));
        AppRun.idle(200);
        // After the loop, menu is the last listed dialog that contains a ListView.
        Dialog menu = null;
        for (Dialog d : AppRun.dialogs()) {
            menu = list(d.getWindow().getDecorView()) != null ? d : menu;
        }
        ListView items = list(menu.getWindow().getDecorView());
        // Row 0 of the menu saves the picture; the menu then closes.
        AppRun.tapRow(items, 0);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isShowing());
        Bitmap card = BitmapFactory.decodeFile(lastPictureSaved().getPath());
        // The saved card is as wide as the rela_qr view.
        assertEquals(qr.findViewById(R.id.rela_qr).getWidth(), card.getWidth());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the poster is composed by drawing the QR onto it
    public void inviteAndMyFriendsOpenTheInvitePages_aPosterIsComposedWithTheQrAndSaved() throws Exception {
        ProfileSettingsTest.logIn();
        MineFragment mine = ProfileSettingsTest.mineTab();
        mine.getView().findViewById(R.id.mine_yaoqing).performClick();
        FriendsinviteActivity invite = AppRun.follow(mine.getActivity(), FriendsinviteActivity.class);
        assertEquals("邀请好友", AppRun.text(invite, R.id.t_title));
        // The invite entry loads inviteUrl for user 20001 with origin adr.
        assertEquals(HttpURL.inviteUrl + "?userId=20001&origin=adr#/", web(invite).getLastLoadedUrl());

        mine.getView().findViewById(R.id.mine_friends).performClick();
        FriendsinviteActivity friends = AppRun.follow(mine.getActivity(), FriendsinviteActivity.class);
        assertEquals("我的好友", AppRun.text(friends, R.id.t_title));
        // My friends loads the friendinvite route, also carrying the registration code ZS20001.
        assertEquals(HttpURL.inviteUrl + "#/pages/friendinvite/friendinvite?userId=20001&origin=adr&ccr_reg_code=ZS20001",
                web(friends).getLastLoadedUrl());

        // the invite page's links ask the app (JS "APP") to show a poster, then to save it with the user's QR code in its corner
        String html = WebPagesTest.page(web(invite).getLastLoadedUrl());
        FriendsinviteActivity.JsInteration app = (FriendsinviteActivity.JsInteration) web(invite).getJavascriptInterface("APP");
        // WebPagesTest.link returns the arguments of the page's showPoster link; the first is the
        // poster URL.
        String poster = WebPagesTest.link(html, "showPoster")[0];
        app.showPoster(poster);
        FriendsinviteActivity posterPage = AppRun.follow(invite, FriendsinviteActivity.class);
        assertEquals("分享海报", AppRun.text(posterPage, R.id.t_title));
        assertEquals(poster, web(posterPage).getLastLoadedUrl());
        String[] save = WebPagesTest.link(html, "savePosterAlbum");
        // savePosterAlbum's second argument is the same poster URL.
        assertEquals(poster, save[1]);
        ((FriendsinviteActivity.JsInteration) web(posterPage).getJavascriptInterface("APP")).savePosterAlbum(save[0], save[1], save[2]);
        // Polls up to 50 times, 100 ms a settle, about five seconds in all, until the success
        // toast appears, since the picture is not ready when the call returns.
        for (int i = 0; i < 50 && !"图片保存成功！".equals(ShadowToast.getTextOfLatestToast()); i++) {
            AppRun.settle(100);
        }
        assertEquals("图片保存成功！", ShadowToast.getTextOfLatestToast());
        File album = lastPictureSaved();
        Bitmap picture = BitmapFactory.decodeFile(album.getPath());
        // The saved poster is 750 by 1334 pixels.
        assertEquals(750, picture.getWidth());
        assertEquals(1334, picture.getHeight());
        int[] corner = new int[220 * 220]; // the QR, drawn 180x180 at 20 from the left and 8 from the bottom
        // Reads a strip 220 wide and 208 high from the bottom-left corner, starting at y = 1334 -
        // 208 = 1126. The array holds 220×220 values, but only 220×208 are filled and decoded.
        picture.getPixels(corner, 0, 220, 0, 1334 - 208, 220, 208);
        // TRY_HARDER is used because the strip is a photo-like crop with margins, not a pure
        // barcode.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(220, 208, corner))),
                Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        assertTrue(text, text.startsWith(HttpURL.rootweb + "active/invite/html/home.html?invitecode=ZS20001&params="));

        // sharing to WeChat composes the same picture and hands it to the share service (the stand-in shares nothing)
        String[] share = WebPagesTest.link(html, "shareFriends");
        ((FriendsinviteActivity.JsInteration) web(posterPage).getJavascriptInterface("APP")).shareFriends(share[0], share[1], share[2]);
        // Sharing is done once the last saved picture differs from the album file above, again
        // polled up to 50 times.
        for (int i = 0; i < 50 && album.equals(lastPictureSaved()); i++) {
            AppRun.settle(100);
        }
        assertFalse(album.equals(lastPictureSaved()));
        AppRun.idle(500);
        // Afterwards no dialog may still show the wait text 生成中....
        for (Dialog shown : AppRun.dialogs()) {
            assertFalse(AppRun.texts(shown.getWindow().getDecorView()).contains("生成中..."));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onlyThePosterPageInFrontSavesAndAPosterThatDoesNotLoadEndsTheWait() throws Exception {
        ProfileSettingsTest.logIn();
        String html = WebPagesTest.page(HttpURL.inviteUrl + "?userId=20001&origin=adr#/");
        String poster = WebPagesTest.link(html, "showPoster")[0];
        // a poster page opens another poster page, which covers it
        ActivityController<FriendsinviteActivity> behind = Robolectric.buildActivity(FriendsinviteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FriendsinviteActivity.class).putExtra("url", poster)).setup();
        ((FriendsinviteActivity.JsInteration) web(behind.get()).getJavascriptInterface("APP")).showPoster(poster);
        // The second poster page now covers the first.
        FriendsinviteActivity front = AppRun.follow(behind.get(), FriendsinviteActivity.class);
        // Pausing and stopping the page behind leaves front as the only page in the foreground.
        behind.pause().stop();
        FriendsinviteActivity.JsInteration app = (FriendsinviteActivity.JsInteration) web(front).getJavascriptInterface("APP");

        String[] save = WebPagesTest.link(html, "savePosterAlbum");
        app.savePosterAlbum(save[0], save[1], save[2]);
        for (int i = 0; i < 50 && !"图片保存成功！".equals(ShadowToast.getTextOfLatestToast()); i++) {
            AppRun.settle(100);
        }
        AppRun.settle(1000);
        // After the save, no wait dialog remains, so the page behind opened none.
        assertFalse(waitShown()); // the page behind opened no wait of its own

        // a poster whose picture does not load: its wait is taken away
        app.savePosterAlbum(save[0], HttpURL.rootweb + "missing/poster.png", save[2]);
        // Polls up to 50 times until no wait dialog shows.
        for (int i = 0; i < 50 && waitShown(); i++) {
            AppRun.settle(100);
        }
        assertFalse(waitShown());
    }

    /** Whether a poster's wait (生成中...) shows. */
    private static boolean waitShown() {
        // Scans the texts of every listed dialog for the wait text.
        for (Dialog shown : AppRun.dialogs()) {
            if (AppRun.texts(shown.getWindow().getDecorView()).contains("生成中...")) {
                return true;
            }
        }
        return false;
    }

    /** The picture file that the app last told the media library about. */
    private static File lastPictureSaved() {
        Uri file = null;
        // Keeps the data URI of the last ACTION_MEDIA_SCANNER_SCAN_FILE broadcast; other
        // broadcasts leave it as it was.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            file = Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction()) ? sent.getData() : file;
        }
        assertNotNull("no picture saved", file);
        return new File(file.getPath());
    }

    private static ShadowWebView web(Activity activity) {
        // The invite pages show their content in the invite_webview WebView.
        return shadowOf((android.webkit.WebView) activity.findViewById(R.id.invite_webview));
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses_anEmptyTextIsRefused() {
        FeedbackActivity feedback = open(R.id.mine_fankui, FeedbackActivity.class);
        assertEquals("当前用户：张三", AppRun.text(feedback, R.id.name_id));
        // Submitting with no text is refused with a toast, and the screen stays open.
        tap(feedback.findViewById(R.id.bt_pay));
        AppRun.idle(500);
        assertEquals("提交内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        AppRun.type(feedback.getWindow().getDecorView(), R.id.text_ed, "希望多上些进口啤酒");
        tap(feedback.findViewById(R.id.bt_pay));
        AppRun.idle(1000);
        assertEquals("您的意见我们已经收到。", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        // The sent feedback is stored as a feedbacks row for customer 20001.
        JsonObject sent = StandInServer.row("feedbacks", "dfk_customer_id", "20001");
        assertEquals("希望多上些进口啤酒", sent.get("dfk_content").getAsString());
    }

    @Test
    public void aboutShowsTheVersionAndOpensRecruitTermsAndFeedback() {
        OnActivity about = open(R.id.mine_about, OnActivity.class);
        assertTrue(AppRun.text(about, R.id.tv_jiuziran).startsWith("当前版本"));
        // rl_2 opens ShowActivity on recruit.html, rl_3 on user_service.html, and rl_4 opens the
        // feedback page.
        tap(about.findViewById(R.id.rl_2));
        Intent recruit = started(about);
        assertEquals(ShowActivity.class.getName(), recruit.getComponent().getClassName());
        assertTrue(recruit.getStringExtra("url").endsWith("recruit.html"));
        tap(about.findViewById(R.id.rl_3));
        assertTrue(started(about).getStringExtra("url").endsWith("user_service.html"));
        tap(about.findViewById(R.id.rl_4));
        assertEquals(FeedbackActivity.class.getName(), startedClass(about));
    }

    @Test
    public void homeMessagesListAdvertsAndARowShowsTheAdvert() {
        MainActivity main = AppRun.startAtMainTab();
        View home = AppRun.tab(main, R.id.item_tab1).getView();
        tap(home.findViewById(R.id.img_right)); // the message icon of the top row
        MsgListActivity messages = AppRun.follow(main, MsgListActivity.class);
        ListView list = list(messages.getWindow().getDecorView());
        assertEquals("酒水节开幕", AppRun.row(list, 0).get(0));
        assertEquals("新人专享", AppRun.row(list, 1).get(0));

        tap(rowView(list, 0).findViewById(R.id.rl_quan));
        AdvertisingActivity advert = AppRun.follow(messages, AdvertisingActivity.class);
        AppRun.idle(500);
        assertEquals("酒水节开幕", AppRun.text(advert, R.id.tv_title));
        // The advert's content is given as HTML through loadDataWithBaseURL, so that data is
        // searched for the offer text.
        String shown = shadowOf((android.webkit.WebView) advert.findViewById(R.id.webView2)).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("白酒满300减30"));
    }

    @Test
    public void mineEntriesWhenLoggedOutOpenTheLogin() {
        MineFragment mine = ProfileSettingsTest.mineTab();
        assertFalse(UserCenter.isLogin());
        for (int entry : new int[]{R.id.mine_shoucang, R.id.mine_zuji, R.id.mine_pingjia, R.id.mine_fankui,
                R.id.mine_yaoqing, R.id.mine_friends, R.id.mine_about}) {
            // Empties the queue of started intents, including what the start opened, so
            // startedClass below reads the start this tap caused.
            while (shadowOf(mine.getActivity()).getNextStartedActivity() != null) {
                // passes over what the start opened (the city list)
            }
            mine.getView().findViewById(entry).performClick();
            AppRun.idle(100);
            assertEquals(LoginActivity.class.getName(), startedClass(mine.getActivity()));
        }
    }

    /** Home tab (city Shanghai) -> 好邻居便利店 -> 酒水饮料 -> 农夫山泉: its product page, logged in as user 20001. */
    private static GoodDetailActivity viewWater(MainActivity main) {
        RecyclerView feed = (RecyclerView) AppRun.tab(main, R.id.item_tab1).getView().findViewById(R.id.home_main_recyclerview);
        // Taps the shop's entry in the home feed, then follows the store page it opens.
        tap(AppRun.child(feed, "好邻居便利店(徐汇店)", 1));
        AppRun.idle(1000);
        StoreDetailsNewActivity store = AppRun.follow(main, StoreDetailsNewActivity.class);
        AppRun.idle(1500);
        tap(AppRun.child(ShoppingTest.left(store), "酒水饮料", 0));
        AppRun.idle(1000);
        tap(AppRun.child(ShoppingTest.right(store), "农夫山泉 550ml", 0).findViewById(R.id.content));
        AppRun.idle(1000);
        GoodDetailActivity page = AppRun.follow(store, GoodDetailActivity.class);
        AppRun.idle(1500);
        return page;
    }

    private static MainActivity startInShanghai() {
        ProfileSettingsTest.logIn();
        // The city 上海 and area id 3101 are stored before the start, so the app starts with
        // Shanghai as its city.
        SPUtils.put(MyApplication.getIns(), "location_set_city", "上海");
        SPUtils.put(MyApplication.getIns(), "ctyareid", "3101");
        MainActivity main = AppRun.startAtMainTab();
        AppRun.idle(1000);
        return main;
    }


    /** The Mine tab of the running app: taps an entry and follows the screen it opens. */
    private static <T extends Activity> T mineEntry(MainActivity main, int entry, Class<T> type) {
        MineFragment mine = (MineFragment) AppRun.tab(main, R.id.item_tab3);
        AppRun.idle(500);
        mine.getView().findViewById(entry).performClick();
        T page = AppRun.follow(main, type);
        AppRun.idle(500);
        return page;
    }

    /**
     * Runs with a screen configuration 360dp wide and 800dp high.
     */
    @Config(qualifiers = "w360dp-h800dp")
    @Test
    public void aProductViewedFromTheStartIsTheFirstFootprint() {
        MainActivity main = startInShanghai();
        viewWater(main).finish();
        JsonObject mark = StandInServer.row("footmarks", "sim_id", "1001");
        // The footmark for 1001 carries today's date, in the yyyy-MM-dd form the list shows.
        assertTrue(mark.get("s_create_time").getAsString().startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        FootprintsActivity footprints = mineEntry(main, R.id.mine_zuji, FootprintsActivity.class);
        ListView seen = list(footprints.getWindow().getDecorView());
        assertEquals(Arrays.asList(new SimpleDateFormat("yyyy-MM-dd").format(new Date())), AppRun.row(seen, 0));
        assertEquals(Arrays.asList("农夫山泉 550ml", "¥2.00", "¥2.50"), AppRun.row(seen, 1));
        assertEquals(Arrays.asList("2024-06-05"), AppRun.row(seen, 2));
        // seen before on 2024-06-04: one footprint per product, the older one is gone
        assertEquals(Arrays.asList("2024-06-04"), AppRun.row(seen, 6));
        assertEquals("五粮液 52度 500ml", AppRun.row(seen, 7).get(0));
        // Eight rows in all: today's header and 1001, the 2024-06-05 header and its three
        // products, then the 2024-06-04 header and 五粮液.
        assertEquals(8, seen.getAdapter().getCount() - seen.getFooterViewsCount());
    }

    @Config(qualifiers = "w360dp-h800dp")
    @Test
    public void aProductFavouritedOnItsPageIsTheFirstFavouriteGoods() {
        MainActivity main = startInShanghai();
        GoodDetailActivity page = viewWater(main);
        // layout_save on the product page favourites the product, and the server stores it for
        // user 20001.
        tap(page.findViewById(R.id.layout_save));
        AppRun.idle(1000);
        assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("20001", StandInServer.row("favgoods", "sim_id", "1001").get("ccr_id").getAsString());
        page.finish();
        SaveActivity save = mineEntry(main, R.id.mine_shoucang, SaveActivity.class);
        ViewPager pager = (ViewPager) save.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        AppRun.idle(500);
        ListView goods = list(((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView());
        // Three favourite goods: 1001 at the top, plus the two from before.
        assertEquals(3, goods.getAdapter().getCount() - goods.getFooterViewsCount());
        assertEquals(Arrays.asList("农夫山泉 550ml", "服务费0.00 /瓶", "¥2.00", "¥2.50"), AppRun.row(goods, 0));
    }
}
