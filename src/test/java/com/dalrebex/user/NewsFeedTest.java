/*
 * Drives the news feed screens with Robolectric as logged-in user 20001, clicking through real
 * views and then checking both what the screens show and the rows StandInServer holds. Every test
 * starts at openFeed, which walks from the Mine tab through the daily-task screen into the feed;
 * the helpers then pick tabs, find rows by scrolling lists, open post details and send comments.
 * Each click is followed by AppRun.idle so queued work and server answers settle before anything
 * is asserted, so the order click, idle, assert matters throughout. Rows written by one step
 * (comments, likes, favourites, follows) are read back by later steps of the same test.
 */
package com.dalrebex.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrebex.user.activity.ShowActivity;
import com.dalrebex.user.big.ImagePagerActivity;
import com.dalrebex.user.fragment.newhome.MineFragment;
import com.dalrebex.user.logsystem.ui.DailyTaskActivity;
import com.dalrebex.user.search.ui.InforSearchDataActivity;
import com.dalrebex.user.selfmedia.ui.InformationDetailsActivity;
import com.dalrebex.user.selfmedia.ui.MeaiaHomeFragment;
import com.dalrebex.user.selfmedia.ui.MediaHoemActivity;
import com.dalrebex.user.selfmedia.ui.MediaPersonalCenterActivity;
import com.dalrebex.user.selfmedia.ui.MediaVideoActivity;

import com.google.gson.JsonObject;

import backend.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News feed (国酒头条): feed tabs, details, comments, favourites, follows, publisher page, news search, share. */
@Config(qualifiers = "w360dp-h800dp")
@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {

    /** Logged in as 20001: Mine -> 签到 -> DailyTaskActivity -> the information row -> the feed. */
    private static MediaHoemActivity openFeed() {
        // Logging in comes first so that the Mine tab is reached as user 20001; each later click
        // opens the next screen, which AppRun.follow is given the clicking activity and the
        // expected class to pick up.
        ProfileSettingsTest.logIn();
        MineFragment mine = ProfileSettingsTest.mineTab();
        mine.getView().findViewById(R.id.mine_qiandao).performClick();
        DailyTaskActivity tasks = AppRun.follow(mine.getActivity(), DailyTaskActivity.class);
        tasks.findViewById(R.id.rela_daily_info).performClick();
        MediaHoemActivity feed = AppRun.follow(tasks, MediaHoemActivity.class);
        // The pause lets the feed build its tabs and load the first page before any caller reads
        // them.
        AppRun.idle(1000);
        return feed;
    }

    /** Taps the tab with this title and returns its page. */
    private static View tab(MediaHoemActivity feed, String title) {
        // Tabs are matched by their shown text, so a renamed title ends in the AssertionError
        // below rather than in a wrong page.
        TabLayout tabs = (TabLayout) feed.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                tabs.getTabAt(i).select();
                AppRun.idle(1000);
                // The page is taken at the same index i as the selected tab, so this relies on tab
                // i and pager page i being the same screen.
                ViewPager pager = (ViewPager) feed.findViewById(R.id.media_viewpager);
                return page(pager, i).getView();
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /**
     * Asks the pager's adapter for the item at position i and casts it, so the adapter must hand
     * out fragments; the caller reads that fragment's view.
     */
    private static Fragment page(ViewPager pager, int i) {
        return (Fragment) pager.getAdapter().instantiateItem(pager, i);
    }

    /**
     * Collects the shown text of every tab in tab order; String.valueOf turns a missing text into
     * "null" instead of throwing.
     */
    private static List<String> tabTitles(MediaHoemActivity feed) {
        TabLayout tabs = (TabLayout) feed.findViewById(R.id.tab_layout);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return out;
    }

    /** The row that shows this text (scrolled into view), or null. */
    private static View rowWith(RecyclerView list, String text) {
        // Positions are visited from 0 upward and each is scrolled into view first, because a
        // RecyclerView only has views for laid-out positions; the item count is read again on
        // every turn, so rows added by paging during the walk are checked too. The first matching
        // row wins, and null comes back when no row shows the text.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            View row = scrollTo(list, p);
            if (row != null && AppRun.texts(row).contains(text)) {
                return row;
            }
        }
        return null;
    }

    /**
     * The list must use a LinearLayoutManager; offset 0 puts position p at the top, and
     * findViewByPosition gives null if p still was not laid out.
     */
    private static View scrollTo(RecyclerView list, int p) {
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(p, 0);
        AppRun.idle(200);
        return list.getLayoutManager().findViewByPosition(p);
    }

    /** The post titles of a list, scrolling through it as a user would (the last row asks for the next page). */
    private static List<String> titles(RecyclerView list) {
        // Because the item count is read on every turn, reaching the last row can load the next
        // page and lengthen the loop: with 11 culture posts the list first holds 10 rows plus a
        // load-more row, and scrolling to that row brings in the 11th.
        List<String> out = new ArrayList<>();
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            View title = scrollTo(list, p).findViewById(R.id.tv_text);
            // Rows without a visible tv_text view, such as the load-more row, add nothing, so the
            // result counts posts only.
            if (title != null && title.getVisibility() == View.VISIBLE) {
                out.add(((TextView) title).getText().toString());
            }
        }
        return out;
    }

    @Test
    public void feedShowsItsTabsRowsNextPageRefreshAndTheEmptyView() {
        MediaHoemActivity feed = openFeed();
        assertEquals("国酒头条", AppRun.text(feed, R.id.t_title));
        assertEquals(Arrays.asList("我的关注", "推荐资讯", "酒文化", "美食", "活动"), tabTitles(feed));
        // Page index 1 is the second of the five tabs, so the feed opens on the recommended tab
        // rather than the follows tab.
        assertEquals(1, ((ViewPager) feed.findViewById(R.id.media_viewpager)).getCurrentItem());

        // 推荐资讯 opens first: the headlines and the posts of every category
        RecyclerView list = (RecyclerView) tab(feed, "推荐资讯").findViewById(R.id.recyclerView);
        List<String> recommended = titles(list);
        assertTrue(recommended.toString(), recommended.containsAll(Arrays.asList("白酒的香型怎么分", "三分钟学会醒酒")));

        // 酒文化: 11 posts, 10 to a page: scrolling to the end loads the 11th
        View culture = tab(feed, "酒文化");
        list = (RecyclerView) culture.findViewById(R.id.recyclerView);
        List<String> posts = titles(list);
        assertEquals(posts.toString(), 11, posts.size());
        assertEquals("白酒的香型怎么分", posts.get(0));
        assertEquals("酒文化小课堂第9讲", posts.get(10));
        // a row says who wrote it, how often it was read and when
        View first = rowWith(list, "白酒的香型怎么分");
        // Only the start is compared, the publisher name, three spaces and the read count, so
        // whatever follows about the time may vary.
        assertTrue(AppRun.text(first, R.id.tv_time_comm), AppRun.text(first, R.id.tv_time_comm).startsWith("酒乡小记   1500阅读"));

        // pull to refresh: back to the first page
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) culture.findViewById(R.id.swipe_refresh);
        // The pull gesture is not simulated: the spinner is switched on by hand and the page
        // fragment's listener is called directly, and the check below proves the refresh switches
        // it off again.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) fragmentOf(feed, culture)).onRefresh();
        AppRun.idle(1000);
        assertFalse(swipe.isRefreshing());
        // Eleven items means the refresh reloaded only the first page, dropping the 11th post that
        // scrolling had added.
        assertEquals(10 + 1, list.getAdapter().getItemCount()); // ten rows and the load-more row

        // 活动 holds no posts, and 我的关注 nothing while the user follows no one: the empty view shows
        assertEquals(View.VISIBLE, tab(feed, "活动").findViewById(R.id.iv_nodata_bg).getVisibility());
        assertEquals(View.VISIBLE, tab(feed, "我的关注").findViewById(R.id.iv_nodata_bg).getVisibility());
    }

    /**
     * Finds the feed page whose root view is exactly the view tab returned, compared by identity;
     * that fragment is what the callers cast to the refresh listener.
     */
    private static Fragment fragmentOf(MediaHoemActivity feed, View view) {
        for (Fragment f : feed.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeaiaHomeFragment && f.getView() == view) {
                return f;
            }
        }
        throw new AssertionError("no page");
    }

    /** Feed -> 酒文化 -> the row of this post -> its details, loaded. */
    private static InformationDetailsActivity openPost(MediaHoemActivity feed, String tab, String title) {
        // The tab is chosen by the caller, and the row is found by its title and clicked; the
        // pause after following lets the details load.
        RecyclerView list = (RecyclerView) tab(feed, tab).findViewById(R.id.recyclerView);
        rowWith(list, title).performClick();
        InformationDetailsActivity details = AppRun.follow(feed, InformationDetailsActivity.class);
        AppRun.idle(1000);
        return details;
    }

    /** Whether a loading dialog shows over this activity. */
    private static boolean loading(Activity activity) {
        // A dialog's context may be wrapped one or more times, so base contexts are unwrapped
        // until the activity itself or a context that is not a ContextWrapper is reached; only
        // dialogs that lead back to this activity count.
        for (Dialog dialog : AppRun.dialogs()) {
            Context c = dialog.getContext();
            while (c instanceof ContextWrapper && c != activity) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c == activity) {
                return true;
            }
        }
        return false;
    }

    private static RecyclerView comments(InformationDetailsActivity details) {
        return (RecyclerView) details.findViewById(R.id.news_data_recyclerView);
    }

    /**
     * Types into the comment field found from the window's root view, taps send and waits for the
     * server's answer.
     */
    private static void send(InformationDetailsActivity details, String text) {
        AppRun.type(details.getWindow().getDecorView(), R.id.write_comment_layout, text);
        details.findViewById(R.id.iv_send).performClick();
        AppRun.idle(500);
    }

    @Test
    public void anArticleShowsItsBodyAndCommentsAndTheUserCommentsRepliesLikesFavouritesAndFollows() {
        MediaHoemActivity feed = openFeed();
        InformationDetailsActivity details = openPost(feed, "酒文化", "白酒的香型怎么分");
        RecyclerView list = comments(details);
        View header = scrollTo(list, 0);
        assertEquals("白酒的香型怎么分", AppRun.text(header, R.id.tv_title_info));
        assertEquals("酒乡小记", AppRun.text(header, R.id.tv_media_name));
        assertEquals("关注", AppRun.text(header, R.id.tv_attention));
        WebView web = (WebView) header.findViewById(R.id.web);
        // The article body is handed to the web view as data with a base URL, so the check looks
        // inside that data rather than at a loaded address.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("白酒按香型分为浓香、酱香、清香、米香等。"));
        // the loading dialog stays until the page has loaded
        assertTrue(loading(details));
        // Robolectric never finishes a page load by itself; calling onPageFinished on the web
        // view's client plays that moment, and the loading dialog is expected to close after it.
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        AppRun.idle(200);
        assertFalse(loading(details));
        assertNotNull(rowWith(list, "推荐阅读"));
        View comment = rowWith(list, "讲得很清楚");
        assertTrue(AppRun.texts(comment).toString(), AppRun.texts(comment).containsAll(Arrays.asList("老酒客", "1")));
        assertTrue(AppRun.texts(comment).toString(), AppRun.texts(comment).toString().contains("同意"));

        // an empty comment is refused
        send(details, "  ");
        assertEquals("发布内容不能为空", ShadowToast.getTextOfLatestToast());
        // a comment with a face from the emoji panel: kept by the server and shown
        AppRun.type(details.getWindow().getDecorView(), R.id.write_comment_layout, "涨知识了");
        // The emoji button opens the panel in add_tool; tapping its first grid cell appends a face
        // to the four typed characters, which the length check of more than 4 confirms.
        details.findViewById(R.id.iv_expression).performClick();
        AppRun.idle(200);
        AppRun.tapRow(ProfileSettingsTest.find(details.findViewById(R.id.add_tool), GridView.class), 0);
        String text = AppRun.text(details, R.id.write_comment_layout);
        assertTrue(text, text.startsWith("涨知识了") && text.length() > 4);
        details.findViewById(R.id.iv_send).performClick();
        AppRun.idle(500);
        // The saved comment is looked up by its exact text, then checked for its author and the
        // post it belongs to.
        JsonObject mine = StandInServer.row("infocomments", "im_content", text);
        assertEquals("20001", mine.get("im_user_id").getAsString());
        assertEquals("150201", mine.get("info_id").getAsString());
        assertNotNull(rowWith(list, text));
        // a reply to 老酒客: tap the comment, write, send
        rowWith(list, "讲得很清楚").findViewById(R.id.tv_media_data).performClick();
        AppRun.idle(200);
        assertEquals("回复老酒客", ((EditText) details.findViewById(R.id.write_comment_layout)).getHint().toString());
        send(details, "说得对");
        assertEquals("150301", StandInServer.row("infocomments", "im_content", "说得对").get("rep_id").getAsString());
        // like the comment: the count goes up and the server keeps the like
        rowWith(list, "讲得很清楚").findViewById(R.id.iv_like).performClick();
        AppRun.idle(500);
        assertTrue(AppRun.texts(rowWith(list, "讲得很清楚")).contains("2"));
        assertEquals("150301", StandInServer.row("infocommentlikes", "usr_id", "20001").get("im_id").getAsString());
        // reopened: the reply keeps its author, and the comment stays liked by this user
        details.finish();
        details = openPost(feed, "酒文化", "白酒的香型怎么分");
        list = comments(details);
        comment = rowWith(list, "讲得很清楚");
        assertTrue(AppRun.texts(comment).toString(), AppRun.texts(comment).containsAll(Arrays.asList("张三：说得对", "2")));
        comment.findViewById(R.id.iv_like).performClick();
        AppRun.idle(500);
        assertTrue(AppRun.texts(rowWith(list, "讲得很清楚")).contains("2"));
        assertNotNull(StandInServer.row("infocommentlikes", "usr_id", "20001"));

        // favourite the post, and take it back
        details.findViewById(R.id.iv_collection).performClick();
        AppRun.idle(500);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("150201", StandInServer.row("infofavs", "usr_id", "20001").get("fp_id").getAsString());
        details.findViewById(R.id.iv_collection).performClick();
        AppRun.idle(500);
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertNull(StandInServer.row("infofavs", "usr_id", "20001"));

        // follow the publisher: the button then leads to the publisher's page
        header = scrollTo(list, 0);
        header.findViewById(R.id.tv_attention).performClick();
        // Following waits longer than other taps before the toast and the changed button text are
        // read.
        AppRun.idle(1500);
        assertEquals("已关注", ShadowToast.getTextOfLatestToast());
        assertEquals("150101", StandInServer.row("infofollows", "ccr_id", "20001").get("publisher_id").getAsString());
        assertEquals("主页", AppRun.text(header, R.id.tv_attention));

        // the feed's 我的关注 now holds the publisher's posts
        View follows = tab(feed, "我的关注");
        ((SwipeRefreshLayout) follows.findViewById(R.id.swipe_refresh)).setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) fragmentOf(feed, follows)).onRefresh();
        AppRun.idle(1000);
        assertEquals("白酒的香型怎么分", titles((RecyclerView) follows.findViewById(R.id.recyclerView)).get(0));
    }

    @Test
    public void aVideoPostPlaysItsVideoAboveTheDescription() {
        // A video post shows the video area in place of the title bar, with the title in the
        // player and the description in the list header.
        InformationDetailsActivity details = openPost(openFeed(), "美食", "三分钟学会醒酒");
        assertEquals(View.VISIBLE, details.findViewById(R.id.rela_video).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.title_bar).getVisibility());
        View player = details.findViewById(R.id.player);
        assertTrue(AppRun.texts(player).toString(), AppRun.texts(player).contains("三分钟学会醒酒"));
        View header = scrollTo(comments(details), 0);
        assertEquals("醒酒器怎么选、醒多久", AppRun.text(header, R.id.tv_voide_desc));
        assertEquals("美食地图", AppRun.text(header, R.id.tv_media_name));
        // Unlike an article, a video post leaves no loading dialog once opened.
        assertFalse(loading(details));
    }

    @Test
    public void aPictureSetOpensTheViewerAtTheTappedPictureAndALinkRowItsSourcePage() {
        MediaHoemActivity feed = openFeed();
        RecyclerView list = (RecyclerView) tab(feed, "酒文化").findViewById(R.id.recyclerView);
        // Tapping the second picture of the set opens the viewer at pager index 1, with that
        // picture's caption and a 1-based "2/3" indicator.
        rowWith(list, "酒乡秋景组图").findViewById(R.id.iv_nulti_two).performClick();
        AppRun.idle(500);
        ImagePagerActivity viewer = AppRun.follow(feed, ImagePagerActivity.class);
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("晾晒高粱", AppRun.text(viewer, R.id.tv_context));
        assertEquals("2/3", AppRun.text(viewer, R.id.indicator));

        list = (RecyclerView) tab(feed, "美食").findViewById(R.id.recyclerView);
        // A link row opens its source page in a web view titled with the post, loading an address
        // that ends in the post's id.
        rowWith(list, "上海本帮菜配什么酒").performClick();
        ShowActivity page = AppRun.follow(feed, ShowActivity.class);
        assertEquals("上海本帮菜配什么酒", AppRun.text(page, R.id.t_title));
        String url = shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/web/news/150204.html"));
    }

    @Test
    public void thePublisherPageShowsTheProfileAndItsPostsAndTheUserFollowsAndUnfollows() {
        InformationDetailsActivity details = openPost(openFeed(), "酒文化", "白酒的香型怎么分");
        // Tapping the publisher's picture in the article header opens the publisher page.
        scrollTo(comments(details), 0).findViewById(R.id.img_fienhone).performClick();
        MediaPersonalCenterActivity publisher = AppRun.follow(details, MediaPersonalCenterActivity.class);
        AppRun.idle(1000);
        assertEquals("酒乡小记", AppRun.text(publisher, R.id.tv_per_name));
        assertEquals("记录酒乡的人和事", AppRun.text(publisher, R.id.tv_signature));
        // The counters show fans, reads and favourites as the page formats them, the large read
        // count shortened.
        assertEquals("0", AppRun.text(publisher, R.id.tv_fannu));
        assertEquals("2万", AppRun.text(publisher, R.id.tv_volumenu));
        assertEquals("12", AppRun.text(publisher, R.id.tv_collectionnu));
        TabLayout tabs = (TabLayout) publisher.findViewById(R.id.tab_layout);
        assertEquals("全部", String.valueOf(tabs.getTabAt(0).getText()));
        ViewPager pager = (ViewPager) publisher.findViewById(R.id.viewpager);
        // The first tab lists all 11 posts, the picture set included; the second lists the 10
        // articles without it, and the third lists none.
        List<String> all = titles((RecyclerView) page(pager, 0).getView().findViewById(R.id.recyclerView));
        assertEquals(all.toString(), 11, all.size());
        assertTrue(all.contains("酒乡秋景组图"));
        tabs.getTabAt(1).select();
        AppRun.idle(1000);
        List<String> articles = titles((RecyclerView) page(pager, 1).getView().findViewById(R.id.recyclerView));
        assertEquals(articles.toString(), 10, articles.size());
        assertFalse(articles.contains("酒乡秋景组图"));
        tabs.getTabAt(2).select();
        AppRun.idle(1000);
        assertTrue(titles((RecyclerView) page(pager, 2).getView().findViewById(R.id.recyclerView)).isEmpty()); // no videos

        // follow, and take it back
        publisher.findViewById(R.id.tv_attention).performClick();
        AppRun.idle(1500);
        assertEquals("已关注", AppRun.text(publisher, R.id.tv_attention));
        assertNotNull(StandInServer.row("infofollows", "ccr_id", "20001"));
        publisher.findViewById(R.id.tv_attention).performClick();
        AppRun.idle(1500);
        assertEquals("关注", AppRun.text(publisher, R.id.tv_attention));
        assertNull(StandInServer.row("infofollows", "ccr_id", "20001"));

        // the back arrow leaves the page
        publisher.findViewById(R.id.img_back).performClick();
        // Finishing is checked right after the click with no pause, so the back arrow finishes the
        // page at once.
        assertTrue(publisher.isFinishing());
    }

    @Test
    public void newsSearchFindsPostsOpensAVideoAndAPictureSetWithItsCaptions() {
        MediaHoemActivity feed = openFeed();
        // The feed's right-hand title icon opens the news search.
        feed.findViewById(R.id.layout_right).performClick(); // the right icon
        InforSearchDataActivity search = AppRun.follow(feed, InforSearchDataActivity.class);
        RecyclerView list = (RecyclerView) search.findViewById(R.id.rel_info_list);
        // A search with no result gives a toast and no rows.
        search(search, "没有这篇");
        assertEquals("暂未搜索到该内容", ShadowToast.getTextOfLatestToast());

        // the title bar's 搜索 searches the typed words
        AppRun.type(search.getWindow().getDecorView(), R.id.t_search, "醒酒");
        // The title bar's right button searches the words typed into the field, here giving a
        // single video row with publisher, duration and play label.
        WalletTest.tap(search.findViewById(R.id.t_right));
        AppRun.idle(1000);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = scrollTo(list, 0);
        assertTrue(AppRun.texts(row).toString(), AppRun.texts(row).containsAll(Arrays.asList("美食地图", "03:05", "播放")));
        // Tapping the row's picture opens the video screen with the post's title and description.
        row.findViewById(R.id.iv_media).performClick();
        MediaVideoActivity video = AppRun.follow(search, MediaVideoActivity.class);
        assertEquals("三分钟学会醒酒", AppRun.text(video, R.id.tv_video_title));
        assertEquals("醒酒器怎么选、醒多久", AppRun.text(video, R.id.tv_video_description));

        // each picture of a set is captioned with its own name
        search(search, "组图");
        // Tapping the third picture of the set opens the viewer with the third picture's own
        // caption.
        scrollTo(list, 0).findViewById(R.id.iv_nulti_three).performClick();
        AppRun.idle(500);
        ImagePagerActivity viewer = AppRun.follow(search, ImagePagerActivity.class);
        assertEquals("老街酒坊", AppRun.text(viewer, R.id.tv_context));
    }

    /**
     * Sets the words and fires the field's editor action with IME_ACTION_SEARCH, as the keyboard's
     * search key would, then waits for results.
     */
    private static void search(InforSearchDataActivity search, String words) {
        EditText field = (EditText) search.findViewById(R.id.t_search);
        field.setText(words);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.idle(1000);
    }

    @Test
    public void sharingAPostOffersThePlatformsAndACancelledShareEarnsNothing() {
        InformationDetailsActivity details = openPost(openFeed(), "酒文化", "白酒的香型怎么分");
        // The share button opens a popup that no view of the activity reaches, so it is read
        // through private fields: the presenter in informationDetailsPer, its shareSort1, then its
        // share popup; renaming any of them breaks this test.
        details.findViewById(R.id.action_share).performClick();
        AppRun.idle(200);
        // the share popup that ShareSort holds
        Object shareSort = ReflectionHelpers.getField(ReflectionHelpers.getField(details, "informationDetailsPer"), "shareSort1");
        PopupWindow popup = ReflectionHelpers.getField(shareSort, "share");
        assertTrue(popup.isShowing());
        GridView platforms = (GridView) popup.getContentView().findViewById(R.id.share_gridview);
        AppRun.tapRow(platforms, 0); // the share stand-in answers cancelled
        assertFalse(popup.isShowing());
        // No row in blocks for user 20001 means the cancelled share was not rewarded.
        assertNull(StandInServer.row("blocks", "user_id", "20001"));
    }
}
