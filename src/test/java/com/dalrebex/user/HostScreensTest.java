/*
 * Robolectric tests that build single screens or fragments directly, with the intent extras their
 * code reads, then drive them through clicks, typed text, real touch events and faked activity
 * results. Each test checks both the texts a screen shows and the rows that StandInServer.row
 * finds in its tables afterwards, and StandInServer.row returning null is how a test proves
 * nothing was stored. Shared helpers do the plumbing: host and hostFragment build and idle a
 * screen, touch sends a down/up pair through the window, and list and findByType walk view trees
 * depth first. A test logs in through ProfileSettingsTest or starts AppRun.backend before building
 * its screen, and calls AppRun.idle after each action so queued work runs before the screen is
 * read. PhoneMediaStore is a content provider that tests register under the media authority; it
 * answers scan calls with numbered Uris that open the scanned files.
 */
package com.dalrebex.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dalrebex.entity.ShoppingCartBean;
import com.dalrebex.user.activity.BussPhotoActivity;
import com.dalrebex.user.activity.ConsumerActivity;
import com.dalrebex.user.activity.FensActivity;
import com.dalrebex.user.activity.FindDetailsActivity;
import com.dalrebex.user.activity.FriendNewxdActivity;
import com.dalrebex.user.activity.FriendUpdatesActivity;
import com.dalrebex.user.activity.GoodListActivity;
import com.dalrebex.user.activity.MessageBoxActivity;
import com.dalrebex.user.activity.MyCartActivity;
import com.dalrebex.user.activity.NearPeopleActivity;
import com.dalrebex.user.activity.PayOrderActivity;
import com.dalrebex.user.activity.RecordsInviteFriendsActivity;
import com.dalrebex.user.activity.ReleaseActivity;
import com.dalrebex.user.activity.Refunds;
import com.dalrebex.user.activity.RemindPeopleActivity;
import com.dalrebex.user.activity.ShopCartNextOrder;
import com.dalrebex.user.activity.Select_HarvestAddressActivity;
import com.dalrebex.user.activity.TradTailedActivity;
import com.dalrebex.user.activity.UpdatesActivity;
import com.dalrebex.user.bean.BussBean;
import com.dalrebex.user.bean.FensBean;
import com.dalrebex.user.bean.HotHomeBean;
import com.dalrebex.user.bean.OrderBean_1;
import com.dalrebex.user.commodity.ui.CategoriesActivity;
import com.dalrebex.user.commodity.ui.ProducAllListActivity;
import com.dalrebex.user.commodity.ui.StoreInforActivity;
import com.dalrebex.user.fragment.FindDetailsFragment;
import com.dalrebex.user.fragment.LatestDiscoveryFragment;
import com.dalrebex.user.fragment.newhome.FindCenterFragment;
import com.dalrebex.user.order.DistrOrderActivity;
import com.dalrebex.user.order.SelfOrderActivity;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.pay.WineRatioActivity;
import com.dalrebex.user.view.MyRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.yancy.imageselector.ImageSelectorActivity;

import backend.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens that only the host starts: each built as Robolectric does, with the extras its code reads. */
@RunWith(RobolectricTestRunner.class)
public class HostScreensTest {

    /** Builds the activity with these extras (key, value pairs) and lets it load. */
    static <T extends Activity> T host(Class<T> type, String... extras) {
        // The intent names the class explicitly against the application context, so no intent
        // resolution is involved and any activity class can be started this way.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Extras are read as key, value pairs; the i + 1 bound means an odd trailing key has no
        // value and is skipped. For example ("a", "1", "b") puts only a=1. Every value is a String
        // extra, so screens that read other extra types need their own intent, as the release and
        // order tests build.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup() drives the activity through create, start, resume and visible, so its window is
        // attached and laid out when the test first reads it.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Callers read the screen straight after this returns, so the idle here is what lets work
        // started during setup finish first.
        AppRun.idle(1000);
        return activity;
    }

    /** A fragment that no activity holds, shown in a plain host window. */
    static <T extends Fragment> T hostFragment(T fragment) {
        // A bare FragmentActivity with no layout of its own, used only as a window for the
        // fragment.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The id must match the one passed to add below: the fragment manager looks up that view
        // in the activity's content and throws if it finds none.
        container.setId(R.id.container);
        activity.setContentView(container);
        // commitNow runs the transaction at once, so the fragment's view exists when this returns;
        // a plain commit would only queue it.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNow();
        AppRun.idle(1000);
        return fragment;
    }

    /** Draws the window this many times, 100 ms apart, as the screen would while a view animates. */
    static void frames(Activity activity, int count) {
        // The decor must already be laid out: Bitmap.createBitmap throws on a zero width or
        // height, so this only works on a screen built with setup().
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(
                Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Each pass idles 100 ms and then draws, so count 20 covers 2000 ms of animation, with
        // every frame drawn onto the same bitmap.
        for (int i = 0; i < count; i++) {
            AppRun.idle(100);
            decor.draw(canvas);
        }
    }

    /** A finger's tap on the screen at the middle of this view: only a view shown with a size on the screen gets it. */
    static void touch(View view) {
        // getLocationInWindow gives the view's top left in window pixels; adding half the size
        // gives the centre, e.g. a 80x40 view at (20, 100) is tapped at (60, 120).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // Both events share one down time and the up comes 50 ms later, which the framework reads
        // as a short tap rather than a long press.
        long now = SystemClock.uptimeMillis();
        // The events go in at the root, so the framework routes them by coordinates: a view that
        // is gone, zero sized or covered by a view that takes the touch never sees them, unlike
        // performClick which calls the listener directly.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A view answers ACTION_UP by posting its click rather than running it, so the idle is
        // what lets the click listener actually run before the caller checks the result.
        AppRun.idle(200);
    }

    /** The first list in this view's tree. */
    static ListView list(View view) {
        // Pre-order depth-first search: the view itself is tested before its children, and null
        // comes back when the tree holds no ListView.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children are searched in index order, so a list nested inside an earlier child
                // wins over one in a later sibling.
                ListView found = list(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void findCentreShowsTheLatestPostsAndALikeCountsAtTheStandIn() {
        // Logs in as the user whose id is ProfileSettingsTest.ID; the likes and follows below are
        // stored under that id.
        ProfileSettingsTest.logIn();
        FindCenterFragment centre = hostFragment(new FindCenterFragment());
        LatestDiscoveryFragment latest = null;
        // The latest == null test keeps the first LatestDiscoveryFragment found, so a second one
        // among the child fragments is ignored.
        for (Fragment f : centre.getChildFragmentManager().getFragments()) {
            if (f instanceof LatestDiscoveryFragment && latest == null) {
                latest = (LatestDiscoveryFragment) f;
            }
        }
        // Without a latest-posts page the lookups below would fail with a NullPointerException;
        // this makes the cause plain.
        assertNotNull(latest);
        ListView posts = list(latest.getView()); // the pages are keyed on the first topic's id
        // rowWith gives the adapter position of the row holding that text, or a negative value
        // when none does.
        int row = AppRun.rowWith(posts, "周末的餐桌：红烧肉配黄酒");
        // The failure message shows row 0's texts, so a wrong or empty feed can be seen in the
        // report.
        assertTrue(AppRun.row(posts, 0).toString(), row >= 0);
        assertTrue(AppRun.row(posts, row).contains("李四"));
        // getView(row, null, posts) builds a fresh row view from the adapter each time, so it
        // reflects the adapter's current data and not a stale child of the list.
        assertEquals("关注", AppRun.text(posts.getAdapter().getView(row, null, posts), R.id.tv_attention)); // 张三 does not follow 李四

        // The click is on a freshly built row, which is never attached to the list; it still
        // reaches the listener the adapter bound for that position.
        posts.getAdapter().getView(row, null, posts).findViewById(R.id.tv_like).performClick();
        AppRun.idle(1000);
        // The like is checked at the server first: the postlikes row for this user carries is_good
        // 1.
        assertEquals("1", StandInServer.row("postlikes", "user_id", ProfileSettingsTest.ID).get("is_good").getAsString());
        // The row is built again to read the count, since the view clicked above is not updated in
        // place.
        assertEquals("2", AppRun.text(posts.getAdapter().getView(row, null, posts), R.id.tv_like)); // 王五's and mine

        posts.getAdapter().getView(row, null, posts).findViewById(R.id.tv_attention).performClick(); // 李四 follows me back
        AppRun.idle(1000);
        // onRefresh reloads the page, so the mutual-follow label must come from the reloaded data
        // rather than the local change after the tap.
        latest.onRefresh();
        AppRun.idle(1000);
        assertEquals("相互关注", AppRun.text(posts.getAdapter().getView(row, null, posts), R.id.tv_attention));

        centre.getView().findViewById(R.id.layout_right).performClick(); // its menu: 通讯录, 消息
        // The shadow application records each popup shown, so the latest one is the menu that the
        // tap just opened.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Row 1 of the popup's list is the entry that starts the message box, checked below
        // through the next started intent.
        AppRun.tapRow((ListView) menu.getContentView(), 1);
        Intent next = shadowOf(centre.getActivity()).getNextStartedActivity();
        assertEquals(MessageBoxActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loggedOutTapsOnTheFeedAskToLogInAndSendNothing() {
        // Starts the backend without logging in, which is what makes the like and follow taps
        // below refuse.
        AppRun.backend();
        FindCenterFragment centre = hostFragment(new FindCenterFragment());
        // Takes child fragment 0 as the latest-posts page without checking its type; a
        // ClassCastException here means the order of the child fragments changed.
        LatestDiscoveryFragment latest = (LatestDiscoveryFragment) centre.getChildFragmentManager().getFragments().get(0);
        ListView posts = list(latest.getView());
        View row = posts.getAdapter().getView(0, null, posts);
        row.findViewById(R.id.tv_like).performClick();
        // The toast is read at once, with no idle, so the refusal happens inside the click itself.
        assertEquals("请先登录。。", ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.tv_attention).performClick();
        AppRun.idle(500);
        // 10000 is the first id the server hands out, per the notes below, so a missing row under
        // it means no like and no follow was inserted.
        assertNull(StandInServer.row("postlikes", "pl_id", "10000"));
        assertNull(StandInServer.row("follows", "cf_id", "10000"));
        centre.getView().findViewById(R.id.layout_right).performClick(); // no menu before the messages load
        // getLatestPopupWindow stays null because no popup was shown in this test at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void postDetailShowsItsRepliesAndAReplyReachesTheStandIn() {
        ProfileSettingsTest.logIn();
        FindDetailsActivity details = host(FindDetailsActivity.class, "ccp_id", "170101", "position", "");
        // The reply list sits inside the screen's refresh layout; list returns the first ListView
        // found under it.
        ListView replies = list(details.findViewById(R.id.myRefreshLayout));
        int liked = AppRun.rowWith(replies, "看着就香");
        // The reply already holds one like from the seeded data before this user taps.
        assertEquals("1", AppRun.text(replies.getAdapter().getView(liked, null, replies), R.id.tv_wonderfulconntex));
        replies.getAdapter().getView(liked, null, replies).findViewById(R.id.tv_wonderfulconntex).performClick();
        AppRun.idle(1000);
        // The replylikes row written for this user points at reply 170201, the reply that was
        // tapped.
        assertEquals("170201", StandInServer.row("replylikes", "user_id", ProfileSettingsTest.ID).get("reply_id").getAsString());
        // The row is looked up again by its text because reloading may have moved it.
        assertEquals("2", AppRun.text(replies.getAdapter().getView(AppRun.rowWith(replies, "看着就香"), null, replies), R.id.tv_wonderfulconntex));

        // The reply box belongs to the FindDetailsFragment inside the activity, so its views are
        // found through that fragment's view.
        View page = AppRun.fragment(details, FindDetailsFragment.class).getView();
        WalletTest.tap(page.findViewById(R.id.iv_send)); // the reply box at the bottom of the screen
        // An empty box is refused on the screen with a toast before anything is sent.
        assertEquals("回复的内容不能为空", ShadowToast.getTextOfLatestToast());
        AppRun.type(page, R.id.ed_send, "周末一起");
        WalletTest.tap(page.findViewById(R.id.iv_send));
        AppRun.idle(1000);
        // The new reply is found by its text and must carry the id of the post it answers.
        JsonObject reply = StandInServer.row("replies", "cpr_content", "周末一起");
        assertEquals("170101", reply.get("cpr_post_id").getAsString());
        assertTrue(AppRun.rowWith(replies, "周末一起") >= 0);
    }

    @Test
    public void fansListShowsWhoFollowsMeAndFollowingBackIsStored() {
        ProfileSettingsTest.logIn();
        // The key is spelled as the fans screen reads it; the value is the logged-in user's own
        // id.
        FensActivity fans = host(FensActivity.class, "uset_iid", ProfileSettingsTest.ID);
        ListView list = list(fans.findViewById(R.id.myRefreshLayout));
        // Rows are told apart by the masked phone numbers they show.
        int lisi = AppRun.rowWith(list, "139****0001");
        assertTrue(AppRun.texts(list).toString(), lisi >= 0);
        assertTrue(AppRun.rowWith(list, "139****0002") >= 0);

        // tv_fenstype is the follow control on a fan's row; tapping it stores a follow of that
        // fan.
        list.getAdapter().getView(lisi, null, list).findViewById(R.id.tv_fenstype).performClick();
        AppRun.idle(1000);
        // The follows row ties the fan's id, in follow_user_id, to this user's id, in user_id.
        JsonObject follow = StandInServer.row("follows", "follow_user_id", "170001");
        assertEquals(ProfileSettingsTest.ID, follow.get("user_id").getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the @ label is drawn into a bitmap from the text's measured size
    public void releaseRefusesAnEmptyPostAndPublishesATopicPost() {
        ProfileSettingsTest.logIn();
        // The topic is built from JSON with only its id and title set, which is all this screen
        // needs to tag the post.
        HotHomeBean.HotBean topic = new Gson().fromJson("{\"tpc_id\":\"1\",\"tpc_title\":\"晒晒你的周末餐桌\"}",
                HotHomeBean.HotBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleaseActivity.class).putExtra("data", topic);
        ReleaseActivity release = Robolectric.buildActivity(ReleaseActivity.class, intent).setup().get();
        AppRun.idle(1000);
        // Publishing with no text is refused with a toast and stores nothing, as the check below
        // shows.
        release.findViewById(R.id.img_right).performClick();
        assertEquals("发布内容不能为空。。。", ShadowToast.getTextOfLatestToast());
        assertNull(StandInServer.row("posts", "ccp_id", "10000")); // the first id the stand-in gives out

        // The text is typed into the screen through the decor view, so the box is found wherever
        // it sits in the layout.
        AppRun.type(release.getWindow().getDecorView(), R.id.ed_release, "今晚喝黄酒");
        // @ someone: the picker lists whom I follow and hands the picked one back
        touch(release.findViewById(R.id.iv_hasdwl));
        // The release screen starts the picker for a result; the recorded request is what
        // receiveResult answers below.
        ShadowActivity.IntentForResult started = shadowOf(release).getNextStartedActivityForResult();
        assertNotNull("the @ button took no tap", started);
        Intent pick = started.intent;
        assertEquals(RemindPeopleActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is built on its own here rather than from the recorded intent, so only its
        // result is carried back.
        RemindPeopleActivity remind = host(RemindPeopleActivity.class);
        ListView people = list(remind.findViewById(R.id.myRefreshLayout));
        AppRun.tapRow(people, AppRun.rowWith(people, "王五"));
        // receiveResult matches the recorded intent to its request code and delivers the picker's
        // code and data to the release screen, as a real return would.
        shadowOf(release).receiveResult(pick, shadowOf(remind).getResultCode(), shadowOf(remind).getResultIntent());
        release.findViewById(R.id.img_right).performClick();
        // settle and idle give the publish time to reach the server before the posts table is
        // read.
        AppRun.settle(1000);
        AppRun.idle(500);
        JsonObject post = StandInServer.row("posts", "ccp_id", "10000");
        assertTrue(post.toString(), post.get("ccp_content").getAsString().contains("今晚喝黄酒"));
        assertEquals(ProfileSettingsTest.ID, post.get("ccp_user_id").getAsString());
        // The stored topic id comes from the tpc_id given in the JSON above.
        assertEquals("1", post.get("ccp_tpc_id").getAsString());
        // A successful publish closes the release screen.
        assertTrue(release.isFinishing());

        // the feed shows the mention as "@王五"
        FindCenterFragment centre = hostFragment(new FindCenterFragment());
        ListView posts = list(centre.getChildFragmentManager().getFragments().get(0).getView());
        StringBuilder shown = new StringBuilder();
        // Each row's list of texts is appended through its toString, so one string holds every row
        // for the checks below.
        for (int i = 0; i < posts.getAdapter().getCount(); i++) {
            shown.append(AppRun.row(posts, i));
        }
        // StringBuilder.indexOf searches literally, not as a pattern, so the last test asks that
        // the four characters [aA] appear nowhere in the shown rows.
        assertTrue(shown.toString(), shown.indexOf("今晚喝黄酒") >= 0 && shown.indexOf("@王五") >= 0 && shown.indexOf("[aA]") < 0);

        // 王五's message box holds the mention: from 张三, with the post's text
        ProfileSettingsTest.logInAs("170002");
        ListView box = list(host(MessageBoxActivity.class).findViewById(R.id.myRefreshLayout));
        // Footer views count in the adapter, so they are taken off to count real messages.
        assertEquals(1, box.getAdapter().getCount() - box.getFooterViewsCount());
        // Item 0 of a message row is the sender's name and item 1 its text.
        assertEquals("张三", AppRun.row(box, 0).get(0));
        assertTrue(AppRun.row(box, 0).toString(), AppRun.row(box, 0).get(1).contains("今晚喝黄酒"));
    }

    @Test
    public void messageBoxListsMyMessagesAndClearsThem() {
        ProfileSettingsTest.logIn();
        MessageBoxActivity box = host(MessageBoxActivity.class);
        ListView list = list(box.findViewById(R.id.myRefreshLayout));
        // thanks holds the adapter position of the row showing that reply, or a negative value if
        // none does.
        int thanks = AppRun.rowWith(list, "谢谢关注");
        assertTrue(AppRun.rowWith(list, "王五") >= 0 && thanks >= 0);
        // The adapter position minus the first visible position gives the child index, which only
        // points at a real row while it is on screen; the touch needs that attached view.
        touch(list.getChildAt(thanks - list.getFirstVisiblePosition()).findViewById(R.id.tv_contextmess)); // a finger on 李四's reply
        AppRun.idle(500);
        // Tapping a message opens the post it belongs to, with that post's id as the ccp_id extra.
        Intent opened = shadowOf(box).getNextStartedActivity();
        assertNotNull("the message took no tap", opened);
        assertEquals(FindDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("170101", opened.getStringExtra("ccp_id"));
        // Opening the message deletes its pushes row, so it no longer appears in the box.
        assertNull(StandInServer.row("pushes", "push_id", "170501")); // read, so it leaves the box

        assertEquals("清空", AppRun.text(box, R.id.t_right));
        // layout_right holds the clear label checked above; tapping it clears the box.
        box.findViewById(R.id.layout_right).performClick();
        AppRun.idle(1000);
        // The clear is checked at the server: no pushes row keeps that mobile value, and the list
        // is left with footers only.
        assertNull(StandInServer.row("pushes", "mobile", "13800000000"));
        assertEquals(0, list.getAdapter().getCount() - list.getFooterViewsCount());

        // 李四 likes my post and replies to it: both reach my box, the reply with its text
        ProfileSettingsTest.logInAs("170001");
        FindDetailsActivity post = host(FindDetailsActivity.class, "ccp_id", "170103", "position", "");
        ListView replies = list(post.findViewById(R.id.myRefreshLayout));
        // tv_likefind on row 0 is the post's own like control, which is separate from the reply
        // likes.
        replies.getAdapter().getView(0, null, replies).findViewById(R.id.tv_likefind).performClick();
        View page = AppRun.fragment(post, FindDetailsFragment.class).getView();
        AppRun.type(page, R.id.ed_send, "欢迎常来");
        WalletTest.tap(page.findViewById(R.id.iv_send));
        AppRun.idle(1000);
        assertEquals("女", StandInServer.row("replies", "cpr_content", "欢迎常来").get("cpr_sex").getAsString()); // 李四's own sex
        // Back as the post's owner, the message box is built anew so it loads the two new notices.
        ProfileSettingsTest.logInAs(ProfileSettingsTest.ID);
        list = list(host(MessageBoxActivity.class).findViewById(R.id.myRefreshLayout));
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
        int reply = AppRun.rowWith(list, "欢迎常来");
        assertEquals("李四", AppRun.row(list, reply).get(0));
        // With exactly two rows at positions 0 and 1, 1 - reply is the other one: a reply at 0
        // puts the like at 1, and the other way round.
        View like = list.getAdapter().getView(1 - reply, null, list);
        assertEquals("李四", AppRun.text(like, R.id.tv_namemessag));
        // The like notice is marked by its visible like icon.
        assertEquals(View.VISIBLE, like.findViewById(R.id.iv_like).getVisibility());
    }

    @Test
    public void friendProfileShowsTheirPostsAndCountsAndFollowIsStored() {
        ProfileSettingsTest.logIn();
        // The user_id extra picks whose profile is shown; here it is another user, not the one
        // logged in.
        FriendNewxdActivity friend = host(FriendNewxdActivity.class, "user_id", "170001");
        assertEquals("李四", AppRun.text(friend, R.id.tv_findnamefeind));
        // The counts are rendered as a label and a number in one string, such as 关注 1.
        assertEquals("关注 1", AppRun.text(friend, R.id.tv_attentionfeind));
        assertEquals("粉丝 0", AppRun.text(friend, R.id.tv_fansfeind));
        ListView posts = list(friend.findViewById(R.id.myRefreshLayout));
        assertTrue(AppRun.rowWith(posts, "周末的餐桌：红烧肉配黄酒") >= 0);

        // btn_guan sends a follow of the profile's user for the logged-in one.
        friend.findViewById(R.id.btn_guan).performClick();
        AppRun.idle(1000);
        assertEquals(ProfileSettingsTest.ID, StandInServer.row("follows", "follow_user_id", "170001").get("user_id").getAsString());
        // A second screen is built to read the fan count from a fresh load, since the first screen
        // is not assumed to recount.
        FriendNewxdActivity again = host(FriendNewxdActivity.class, "user_id", "170001");
        assertEquals("粉丝 1", AppRun.text(again, R.id.tv_fansfeind));
        for (FriendNewxdActivity page : Arrays.asList(friend, again)) { // 李四 follows me: 相互关注, as the follow answered
            // Both screens must show the mutual-follow background: the one that sent the follow,
            // from its answer, and the one loaded afterwards, from the data.
            assertEquals(R.drawable.bodyd_itesw, shadowOf(page.findViewById(R.id.btn_guan).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void myUpdatesShowMyPostsAndCountsAndFansOpenTheFansList() {
        ProfileSettingsTest.logIn();
        UpdatesActivity updates = host(UpdatesActivity.class);
        // The profile's name and counts are checked before any interaction.
        assertEquals("张三", AppRun.text(updates, R.id.tv_findname));
        assertEquals("关注 1", AppRun.text(updates, R.id.tv_attention));
        assertEquals("粉丝 2", AppRun.text(updates, R.id.tv_fans));
        assertTrue(AppRun.texts(updates.getWindow().getDecorView()).contains("第一次来酒友圈，大家好"));
        // 我的参与: the posts I replied to
        ((ViewGroup) ((ViewGroup) updates.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(1).performClick();
        AppRun.idle(1000);
        // The second page's fragment is taken from the pager's FragmentStatePagerAdapter and its
        // list found inside its view.
        ListView joined = list(((android.support.v4.app.FragmentStatePagerAdapter) ((android.support.v4.view.ViewPager)
                updates.findViewById(R.id.view_pager)).getAdapter()).getItem(1).getView());
        assertTrue(AppRun.texts(joined).toString(), AppRun.rowWith(joined, "周末的餐桌：红烧肉配黄酒") >= 0);
        // rowWith gives -1 for absent text, so the user's own post, with no reply from them, must
        // not be in this list.
        assertEquals(-1, AppRun.rowWith(joined, "第一次来酒友圈，大家好"));

        updates.findViewById(R.id.tv_attention).performClick(); // 我的关注: 王五 follows me back
        // The tap on the follow count opens AttentionActivity; its list must show the followed
        // user as a mutual follow.
        ListView follows = list(AppRun.follow(updates, AttentionActivity.class).findViewById(R.id.myRefreshLayout));
        assertEquals("相互关注", AppRun.text(follows.getAdapter().getView(AppRun.rowWith(follows, "139****0002"), null, follows), R.id.tv_fenstype));

        updates.findViewById(R.id.tv_fans).performClick();
        // The fans count opens FensActivity with the user's own id under the key that screen
        // reads.
        assertEquals(ProfileSettingsTest.ID, AppRun.follow(updates, FensActivity.class).getIntent().getStringExtra("uset_iid"));

        // turned, the screen is made again by the system: my posts show again
        ActivityController<UpdatesActivity> turned = Robolectric.buildActivity(UpdatesActivity.class).setup();
        AppRun.idle(1000);
        // recreate destroys the activity and builds a new instance from saved state, as a
        // configuration change would.
        turned.recreate();
        AppRun.idle(1000);
        // The texts are read from the new instance, which turned.get() returns after the recreate.
        assertTrue(AppRun.texts(turned.get().getWindow().getDecorView()).contains("第一次来酒友圈，大家好"));
    }

    @Test
    public void remindPeopleListsWhomIFollowAndHandsThePickedOneBack() {
        ProfileSettingsTest.logIn();
        RemindPeopleActivity remind = host(RemindPeopleActivity.class);
        ListView list = list(remind.findViewById(R.id.myRefreshLayout));
        int wangwu = AppRun.rowWith(list, "王五");
        // A fresh layout pass is forced so the shown rows are attached as children before their
        // texts are read.
        list.requestLayout();
        AppRun.idle(100);
        assertTrue(AppRun.texts(list).toString(), AppRun.texts(list).contains("王五"));
        // tapRow taps the row at that adapter position, which sets the screen's result.
        AppRun.tapRow(list, wangwu);
        ShadowActivity shadow = shadowOf(remind);
        // The result code is 200, not Activity.RESULT_OK, and the picked person travels as a
        // FensBean.ItemBean under data.
        assertEquals(200, shadow.getResultCode());
        assertEquals("170002", ((FensBean.ItemBean) shadow.getResultIntent().getSerializableExtra("data")).getCcu_user_id());
    }

    @Test
    public void nearPeopleShowsCardsOfPeopleNearbyAndALikeFollowsThem() {
        ProfileSettingsTest.logIn();
        UserCenter.setLocation(31.1930, 121.4365); // the phone's fix in 徐汇区, as MainActivity stores it
        NearPeopleActivity near = host(NearPeopleActivity.class);
        // Another 3000 ms beyond host's wait, for the location-based load of the cards to show.
        AppRun.idle(3000);
        List<String> shown = AppRun.texts(near.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("李四"));
        assertTrue(shown.toString(), shown.contains("558m")); // from the phone's position in 徐汇区
        // iv_bui2 likes the top card; the like is stored as a follow of that person.
        near.findViewById(R.id.iv_bui2).performClick();
        frames(near, 20); // the card slides off as the window draws it
        AppRun.idle(1000);
        // The follows row ties the card's user, 170001, to the logged-in user.
        assertEquals(ProfileSettingsTest.ID, StandInServer.row("follows", "follow_user_id", "170001").get("user_id").getAsString());
    }

    /** A topic as the stand-in's topic list gives it. */
    static HotHomeBean.HotBean topic(String id) {
        // The server's topics row is converted with Gson, so HotBean's field names must match the
        // row's keys for the page to get a title and id.
        return new Gson().fromJson(StandInServer.row("topics", "tpc_id", id), HotHomeBean.HotBean.class);
    }

    @Test
    public void topicPageShowsItsPostsAndAPictureFromTheGalleryIsPostedUnderTheTopic() throws Exception {
        ProfileSettingsTest.logIn();
        // The page is opened on topic 2, whose posts must be kept apart from topic 1's below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewTopicActivity.class).putExtra("data", topic("2"));
        // The controller is kept so the page can be recreated at the end of the test.
        ActivityController<NewTopicActivity> page = Robolectric.buildActivity(NewTopicActivity.class, intent).setup();
        NewTopicActivity topic = page.get();
        AppRun.idle(1000);
        List<String> shown = AppRun.texts(topic.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("我的家乡小吃") && shown.contains("奖励5-元"));
        // its 最新 page lists topic 2's posts, not topic 1's
        LatestDiscoveryFragment latest = null;
        for (Fragment f : topic.getSupportFragmentManager().getFragments()) {
            // The first LatestDiscoveryFragment among the activity's fragments is kept; later ones
            // do not replace it.
            latest = latest == null && f instanceof LatestDiscoveryFragment ? (LatestDiscoveryFragment) f : latest;
        }
        // If no latest-posts page was found, latest is null and this line throws, which stops the
        // test.
        ListView posts = list(latest.getView());
        assertTrue(AppRun.rowWith(posts, "最想念老家的葱油饼") >= 0);
        assertEquals(-1, AppRun.rowWith(posts, "周末的餐桌：红烧肉配黄酒"));

        // 附近 is expected to open the gallery picker for a result, checked just below.
        shai(topic, R.id.iv_fujin); // 附近
        ShadowActivity.IntentForResult opened = shadowOf(topic).getNextStartedActivityForResult();
        assertNotNull("附近 did not open the gallery", opened);
        Intent picker = opened.intent;
        assertEquals(ImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // Two PNG files are written into the app's cache folder so the gallery result can point at
        // real, decodable files.
        ArrayList<String> picked = new ArrayList<>();
        for (String name : new String[] {"table.png", "bowl.png"}) {
            File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(png)) {
                picture(out);
            }
            picked.add(png.getPath());
        }
        // The gallery answers RESULT_OK with the chosen paths under select_result, the extra the
        // topic page reads.
        shadowOf(topic).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", picked));
        ReleaseActivity release = AppRun.follow(topic, ReleaseActivity.class);
        AppRun.settle(1000);
        // a finger on the first picture's delete mark takes it out: one picture and the + cell stay
        GridView photos = release.findViewById(R.id.releasegriv);
        // Two pictures plus the add cell make 3 grid items.
        assertEquals(3, photos.getAdapter().getCount());
        // A real touch on the first cell's delete mark; only a shown mark gets it.
        touch(photos.getChildAt(0).findViewById(R.id.iv_delete));
        assertEquals(2, photos.getAdapter().getCount());
        // post checks that a single picture remains and is stored with the post.
        post(release, "外婆做的青团");

        // 通讯: the phone's camera takes a picture where the app's output points
        Robolectric.setupContentProvider(PhoneMediaStore.class, MediaStore.AUTHORITY);
        shai(topic, R.id.tongxun);
        // Writes a picture where the camera request points and answers it, as a camera app would.
        cameraTakesAPicture(topic);
        JsonObject posted = post(AppRun.follow(topic, ReleaseActivity.class), "刚出锅的生煎");
        // The pull-down reload is called directly on the page, so the new post appears in the
        // list.
        latest.onRefresh(); // 最新 pulled down
        AppRun.settle(1000);
        // the posted row shows its picture, which opens as the uploaded one
        int at = AppRun.rowWith(posts, "刚出锅的生煎");
        // setSelection scrolls the row onto the screen so that it exists as a child of the list.
        posts.setSelection(at);
        AppRun.idle(500);
        // The adapter position is turned into a child index by subtracting the first visible
        // position.
        View row = posts.getChildAt(at - posts.getFirstVisiblePosition());
        ViewGroup pictures = row.findViewById(R.id.multiImagView);
        assertEquals(View.VISIBLE, pictures.getVisibility());
        ((ViewGroup) pictures.getChildAt(0)).getChildAt(0).performClick();
        // The stored post's ccp_pic array holds objects with a path; the first one is the uploaded
        // picture.
        String uploaded = posted.getAsJsonArray("ccp_pic").get(0).getAsJsonObject().get("path").getAsString();
        assertEquals(Collections.singletonList(uploaded),
                shadowOf(topic).getNextStartedActivity().getStringArrayListExtra("image_urls"));

        // turned, the page is made again by the system: its 最新 page still lists topic 2's posts only
        page.recreate();
        AppRun.idle(1000);
        latest = null;
        // The fragment is looked up again in the new instance's manager, since the old one belongs
        // to the destroyed activity.
        for (Fragment f : page.get().getSupportFragmentManager().getFragments()) {
            latest = latest == null && f instanceof LatestDiscoveryFragment ? (LatestDiscoveryFragment) f : latest;
        }
        posts = list(latest.getView());
        assertTrue(AppRun.rowWith(posts, "刚出锅的生煎") >= 0);
        assertEquals(-1, AppRun.rowWith(posts, "周末的餐桌：红烧肉配黄酒"));
    }

    /** The 晒 popup opened, and a finger on this of its buttons after they rose one after another. */
    private static void shai(NewTopicActivity topic, int button) {
        // Opens the 晒 popup, whose buttons animate into place.
        topic.findViewById(R.id.itbn_shai).performClick();
        // The popup is taken from the shadow application's record of the last one shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // 1500 ms lets the rising buttons reach their places before one is touched.
        AppRun.idle(1500);
        // Coordinates are read only now, after the animation, so the tap lands where the button
        // settled.
        touch(popup.getContentView().findViewById(button)); // where it settled
        // Choosing a button closes the popup.
        assertFalse(popup.isShowing());
    }

    private static void picture(OutputStream out) {
        // A blank 40 by 30 bitmap is written as PNG; PNG is lossless, so the quality argument of
        // 100 has no effect on it.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }

    /** The post screen with one picture: these words posted with it land under topic 2, as this record. */
    private static JsonObject post(ReleaseActivity release, String words) {
        // The release screen receives the picture paths under pathlist.
        List<String> photos = release.getIntent().getStringArrayListExtra("pathlist");
        // Decoding the first path proves a real 40 pixel wide image is there, whether it came from
        // the gallery or was written through the camera's output Uri.
        assertEquals(40, BitmapFactory.decodeFile(photos.get(0)).getWidth());
        AppRun.settle(1000);
        AppRun.type(release.getWindow().getDecorView(), R.id.ed_release, words);
        release.findViewById(R.id.img_right).performClick();
        AppRun.settle(2000);
        AppRun.idle(1000);
        // The post is found by its text, so each call needs words no other post holds.
        JsonObject post = StandInServer.row("posts", "ccp_content", words);
        assertNotNull(post);
        assertEquals("2", post.get("ccp_tpc_id").getAsString());
        // Exactly one picture is stored, which in the gallery case confirms the deleted one was
        // left out.
        assertEquals(1, post.getAsJsonArray("ccp_pic").size());
        return post;
    }

    /** Test-only: the phone's camera, started for a picture: it writes one where the request's output points, and answers RESULT_OK. */
    static void cameraTakesAPicture(Activity from) throws Exception {
        // The camera is the next activity the screen started for a result; null means the button
        // started nothing.
        ShadowActivity.IntentForResult camera = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("the camera did not open", camera);
        // The request must be ACTION_IMAGE_CAPTURE and carry the output Uri under EXTRA_OUTPUT.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = from.getContentResolver().openOutputStream(output)) {
            picture(out);
        }
        // The answer carries no data intent, as a camera that wrote to EXTRA_OUTPUT gives; the
        // screen must find the picture through its output.
        shadowOf(from).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /**
     * The phone's media store (content://media): its scan (MediaStore.scanFile) gives a file an entry, whose Uri opens
     * that file, as Android does when an app below target 30 hands the camera a file:// output.
     */
    public static class PhoneMediaStore extends CartPayTest.PhoneProvider {
        /**
         * A path's position in this list plus one is its Uri id, so ids start at 1 and never
         * change once given; the list belongs to one provider instance.
         */
        private final List<String> files = new ArrayList<>();

        @Override
        public Bundle call(String method, String path, Bundle extras) {
            // Only the scan call is handled; every other method gets null.
            if (!MediaStore.SCAN_FILE_CALL.equals(method)) {
                return null;
            }
            // A path scanned twice keeps its first id: scanning a, b, then a again gives ids 1, 2,
            // 1.
            if (!files.contains(path)) {
                files.add(path);
            }
            Bundle answer = new Bundle();
            answer.putParcelable(Intent.EXTRA_STREAM,
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.indexOf(path) + 1));
            return answer;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // parseId reads the last path segment as the id given out by call.
            int id = (int) ContentUris.parseId(uri);
            // Ids outside 1 to the number of scanned files throw FileNotFoundException, so only
            // Uris from a scan open.
            if (id < 1 || id > files.size()) {
                throw new FileNotFoundException(uri.toString());
            }
            // parseMode turns the mode string, such as r or w, into the flags
            // ParcelFileDescriptor.open needs.
            return ParcelFileDescriptor.open(new File(files.get(id - 1)), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public String getType(Uri uri) {
            // The same image type is returned for every Uri, without looking at it.
            return "image/jpeg";
        }
    }

    /** Taps this row of the list in the bottom menu showing last. */
    static void menu(int row) {
        // The dialogs come back in the order shown, so the last one is the bottom menu that the
        // tap just opened.
        List<Dialog> shown = AppRun.dialogs();
        // The menu's list is the first ListView in that dialog's decor view.
        AppRun.tapRow(list(shown.get(shown.size() - 1).getWindow().getDecorView()), row);
    }

    @Test
    public void postDetailReportsAnotherUsersPostAndDeletesMyOwn() {
        ProfileSettingsTest.logIn();
        FindDetailsActivity other = host(FindDetailsActivity.class, "ccp_id", "170101", "position", "");
        ListView rows = list(other.findViewById(R.id.myRefreshLayout));
        // iv_reportfind on row 0, the post itself, opens the bottom menu of actions for that post.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.iv_reportfind).performClick();
        menu(0); // 举报
        menu(1); // 恶意攻击, under the menu's title
        AppRun.idle(500);
        assertEquals("谢谢您的举报我们会尽快处理", ShadowToast.getTextOfLatestToast());
        JsonObject tipoff = StandInServer.row("tipoffs", "post_id", "170101");
        // The tipoffs row stores the chosen reason as its tpo_type, 1 for the second reason row.
        assertEquals("1", tipoff.get("tpo_type").getAsString());

        FindDetailsActivity mine = host(FindDetailsActivity.class, "ccp_id", "170103", "position", "");
        rows = list(mine.findViewById(R.id.myRefreshLayout));
        // For the user's own post the same control opens a menu whose first row deletes.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.iv_reportfind).performClick();
        menu(0); // 删除
        AppRun.idle(500);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The post's row is gone from the server, and the detail screen closes.
        assertNull(StandInServer.row("posts", "ccp_id", "170103"));
        assertTrue(mine.isFinishing());
    }

    @Test
    public void categoryBrowserListsTheTypesAndATypeOpensItsGoods() {
        AppRun.backend();
        // The location is stored first because the goods rows below show distances from it.
        UserCenter.setLocation(31.1930, 121.4365); // the phone's fix in 徐汇区, as MainActivity stores it
        FicationTypeActivity types = host(FicationTypeActivity.class);
        // listview holds the top-level types and listview1 their groups, each with a grid of
        // sub-types.
        ListView top = (ListView) types.findViewById(R.id.listview);
        assertTrue(AppRun.texts(top).toString(), AppRun.rowWith(top, "酒水饮料") >= 0);
        ListView second = (ListView) types.findViewById(R.id.listview1);
        // Group 0 is built fresh from the adapter; its grid is found by type because the grid has
        // no id used here.
        View group = second.getAdapter().getView(0, null, second);
        assertTrue(AppRun.texts(group).contains("酒水饮料"));
        GridView grid = (GridView) findByType(group, GridView.class);
        assertTrue(AppRun.rowWith(grid, "白酒") >= 0);
        View beer = grid.getAdapter().getView(AppRun.rowWith(grid, "啤酒"), null, grid);
        // ral_de is the clickable area of the beer cell; clicking it opens that type's goods list.
        beer.findViewById(R.id.ral_de).performClick();
        GoodListActivity goods = AppRun.follow(types, GoodListActivity.class);
        // The type's id reaches GoodListActivity as the id extra.
        assertEquals("12", goods.getIntent().getStringExtra("id"));
        ListView list = list(goods.findViewById(R.id.myRefreshLayout));
        // Headers and footers are taken off the adapter count so only goods rows are counted.
        int rows = list.getAdapter().getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount();
        assertEquals(3, rows); // the beer goods that the seeds hold
        // each row: its review count and the shop's distance from the phone
        assertEquals(Arrays.asList("0评价", "好邻居便利店(徐汇店)", "¥39.90", "¥45.00", "140m"), AppRun.row(list, AppRun.rowWith(list, "好邻居便利店(徐汇店)")));
        // Over 1000 m the distance is written in km with two decimals.
        assertTrue(AppRun.row(list, AppRun.rowWith(list, "醇香名酒行(徐汇店)")).contains("1.56km"));
    }

    /**
     * Same depth-first walk as list, but for any class; isInstance means subclasses match too.
     */
    static View findByType(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findByType(g.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void inviteRecordsListTheFriendsIInvited() {
        ProfileSettingsTest.logIn();
        RecordsInviteFriendsActivity records = host(RecordsInviteFriendsActivity.class);
        ListView list = list(records.findViewById(R.id.myRefreshLayout));
        assertTrue(AppRun.rowWith(list, "李四") >= 0 && AppRun.rowWith(list, "王五") >= 0);
        assertEquals(2, list.getCount() - list.getFooterViewsCount()); // the list was told of both rows
    }

    @Test
    public void myCartBindsItsRowsAndEditShowsTheirDeleteViews() {
        ProfileSettingsTest.logIn();
        MyCartActivity cart = host(MyCartActivity.class);
        ListView list = list(cart.findViewById(R.id.myRefreshLayout));
        assertEquals(2, list.getCount() - list.getFooterViewsCount()); // the cart's answer, one row per shop
        // Before editing, each row's delete view is GONE.
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.layout_delete).getVisibility());
        // layout_right switches the cart to edit mode.
        cart.findViewById(R.id.layout_right).performClick();
        AppRun.idle(300);
        // A freshly built row must now show its delete view, so edit mode is read from the
        // adapter's state when rows are bound.
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.layout_delete).getVisibility());
    }

    @Test
    public void myProfileFromAFansRowShowsMyCountsAndOpensMyFans() {
        ProfileSettingsTest.logIn();
        // Opened on the user's own id, so this screen shows the logged-in user's own counts.
        FriendUpdatesActivity me = host(FriendUpdatesActivity.class, "user_id", ProfileSettingsTest.ID);
        assertEquals("张三", AppRun.text(me, R.id.tv_findname));
        assertEquals("关注 1", AppRun.text(me, R.id.tv_attention));
        assertEquals("粉丝 2", AppRun.text(me, R.id.tv_fans));
        // Switching to the second tab and back must leave the header and its fans link working.
        me.findViewById(R.id.tv_tab_2).performClick();
        me.findViewById(R.id.tv_tab_1).performClick();
        me.findViewById(R.id.tv_fans).performClick();
        assertEquals(ProfileSettingsTest.ID, AppRun.follow(me, FensActivity.class).getIntent().getStringExtra("uset_iid"));
    }

    @Test
    public void shopCategoriesShowTheShopsShelvesAndAShelfOpensItsGoods() {
        AppRun.backend();
        // The shop's id and name are the extras the shelves screen reads.
        CategoriesActivity shelves = host(CategoriesActivity.class, "id", "101", "name", "好邻居便利店(徐汇店)");
        RecyclerView grid = (RecyclerView) shelves.findViewById(R.id.recyclerView);
        List<String> shown = AppRun.texts(grid);
        assertTrue(shown.toString(), shown.contains("酒水饮料") && shown.contains("啤酒") && shown.contains("饼干膨化"));
        // A shelf that belongs to another shop must not be listed for this one.
        assertTrue(!shown.contains("白酒")); // another shop's shelf
        // Every shown child whose texts include the beer shelf is clicked, which opens its goods
        // list.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (AppRun.texts(grid.getChildAt(i)).contains("啤酒")) {
                grid.getChildAt(i).performClick();
            }
        }
        Intent goods = shadowOf(shelves).getNextStartedActivity();
        assertEquals(ProducAllListActivity.class.getName(), goods.getComponent().getClassName());
        // The shelf id goes as ste_id and the shop id as id.
        assertEquals("80105", goods.getStringExtra("ste_id"));
        assertEquals("101", goods.getStringExtra("id"));
        // The goods list is built from the exact intent the shelves screen started.
        ProducAllListActivity shelf = Robolectric.buildActivity(ProducAllListActivity.class, goods).setup().get();
        AppRun.idle(1000);
        // names flattens every shown row's texts, so the name, the price and the end row's text
        // come out in order.
        assertEquals(Arrays.asList("百威啤酒 500ml×6", "¥39.90", "没有更多数据"), names((RecyclerView) shelf.findViewById(R.id.rel_reclerview)));
    }

    /** The goods names that a store goods list (ProducAllListActivity) shows. */
    static List<String> names(RecyclerView list) {
        // Only children attached to the list are read, so rows scrolled off the screen are not
        // included.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.addAll(AppRun.texts(list.getChildAt(i)));
        }
        return out;
    }

    @Test
    public void shopAlbumShowsTheShopsPhotos() {
        AppRun.backend();
        // The album needs only the shop's id from the BussBean passed as data.
        BussBean shop = new BussBean();
        shop.setDsp_id("101");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BussPhotoActivity.class).putExtra("data", shop);
        BussPhotoActivity album = Robolectric.buildActivity(BussPhotoActivity.class, intent).setup().get();
        AppRun.idle(1000);
        assertEquals("相册", AppRun.text(album, R.id.t_title));
        GridView grid = (GridView) album.findViewById(R.id.gridView);
        assertEquals(2, grid.getAdapter().getCount());
        // Each grid item is a photo's URL string; the first one must be the shop's front picture.
        String photo = (String) grid.getAdapter().getItem(0);
        assertTrue(photo, photo.endsWith("/img/shop-101-front.png"));
    }

    @Test
    public void messageListShowsMyNotices() {
        ProfileSettingsTest.logIn();
        ConsumerActivity notices = host(ConsumerActivity.class);
        ListView list = list(notices.findViewById(R.id.myRefreshLayout));
        assertTrue(AppRun.rowWith(list, "订单已送达") >= 0 && AppRun.rowWith(list, "周末酒水节") >= 0);
        // A message addressed to someone else must not be listed.
        assertEquals(-1, AppRun.rowWith(list, "别人的消息"));
        assertEquals(2, list.getCount() - list.getFooterViewsCount());
    }

    @Test
    public void walletDetailShowsTheBalanceAndItsFlowsPageByPage() {
        ProfileSettingsTest.logIn();
        TradTailedActivity wallet = host(TradTailedActivity.class);
        assertEquals("88.5", AppRun.text(wallet, R.id.mywallet_money));
        ListView flows = list(wallet.findViewById(R.id.myRefreshLayout));
        // The first page holds 10 flow rows, footers aside.
        assertEquals(10, flows.getAdapter().getCount() - flows.getFooterViewsCount());
        assertTrue(AppRun.texts(flows).toString(), AppRun.rowWith(flows, "用户充值") >= 0);
        // The list's parent is the MyRefreshLayout whose scroll callbacks drive paging.
        MyRefreshLayout refresh = (MyRefreshLayout) flows.getParent();
        int count = flows.getAdapter().getCount();
        // The callbacks are called as the list would call them: first visible 0 and visible count
        // equal to the total mean the last row is on screen.
        refresh.onScroll(flows, 0, count, count); // the user flings to the end
        // The idle scroll state that follows is what this test expects to start loading the next
        // page.
        refresh.onScrollStateChanged(flows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        AppRun.idle(1000);
        // The second page adds 2 rows, taking the count from 10 to 12.
        assertEquals(12, flows.getAdapter().getCount() - flows.getFooterViewsCount());
    }

    @Test
    public void coinPageShowsMyCoinsAndTheirRecords() {
        ProfileSettingsTest.logIn();
        WineRatioActivity coins = host(WineRatioActivity.class);
        assertEquals("牛宝", AppRun.text(coins, R.id.t_title));
        assertEquals("120", AppRun.text(coins, R.id.tv_balance));
        ListView records = (ListView) coins.findViewById(R.id.xListView);
        List<String> shown = AppRun.texts(records);
        assertTrue(shown.toString(), shown.contains("2025-11-05 12:00:00"));
        // Header and footer views are taken off, leaving the 3 coin records.
        assertEquals(3, records.getAdapter().getCount() - records.getHeaderViewsCount() - records.getFooterViewsCount());
    }

    @Test
    public void shopInfoShowsTheShopAndAFavouriteIsStored() {
        ProfileSettingsTest.logIn();
        StoreInforActivity shop = host(StoreInforActivity.class, "id", "101");
        assertEquals("好邻居便利店(徐汇店)", AppRun.text(shop, R.id.tv_shopname));
        // The favourite count goes from 2 to 3 once the tap below stores a new favourite.
        assertEquals("(2收藏)", AppRun.text(shop, R.id.tv_shopcollectionnu));
        assertEquals("收藏店铺", AppRun.text(shop, R.id.tv_shopcollection));
        shop.findViewById(R.id.tv_shopcollection).performClick();
        AppRun.idle(1000);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("(3收藏)", AppRun.text(shop, R.id.tv_shopcollectionnu));
        assertEquals("已收藏", AppRun.text(shop, R.id.tv_shopcollection));
        JsonObject fav = StandInServer.row("favshops", "cfs_id", "10000"); // the first id the stand-in gives out
        // The favshops row ties the shop, dsp_id 101, to the logged-in user under ccr_id.
        assertEquals("101", fav.get("dsp_id").getAsString());
        assertEquals(ProfileSettingsTest.ID, fav.get("ccr_id").getAsString());

        shop.findViewById(R.id.tv_look_comm).performClick(); // 查看: all the shop's goods
        ProducAllListActivity all = AppRun.follow(shop, ProducAllListActivity.class);
        AppRun.idle(1000);
        List<String> goods = names((RecyclerView) all.findViewById(R.id.rel_reclerview));
        assertTrue(goods.toString(), goods.containsAll(Arrays.asList("农夫山泉 550ml", "可口可乐 330ml", "乐事原味薯片 70g")));
        // Goods of other shops must not appear in this shop's list.
        assertFalse(goods.contains("五粮液 52度 500ml"));
    }

    /** An order detail screen started with the list row of this order. */
    static <T extends Activity> T order(Class<T> type, String sorId) {
        // The order row is built from JSON holding only sor_id; the id is pasted into the JSON
        // text, so it must not contain quotes.
        OrderBean_1.DataBean.ItemsBean row = new Gson().fromJson("{\"sor_id\":\"" + sorId + "\"}",
                OrderBean_1.DataBean.ItemsBean.class);
        // The detail screens read the row under the data extra and load the rest of the order
        // themselves.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("data", row);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        AppRun.idle(1000);
        return activity;
    }

    @Test
    public void deliveryOrderShowsItsDetailAndConfirmingReceiptIsStored() {
        ProfileSettingsTest.logIn();
        DistrOrderActivity detail = order(DistrOrderActivity.class, "100002");
        assertEquals("订单号DD20261215100002", AppRun.text(detail, R.id.tv_disorder_no));
        assertEquals("待收货", AppRun.text(detail, R.id.tv_orderstuds));
        assertTrue(AppRun.text(detail, R.id.address).length() > 3);
        assertEquals("确认收货", AppRun.text(detail, R.id.tv_selforder_right));
        // The confirm button sends nothing until the step done by OrdersTest.confirm.
        detail.findViewById(R.id.tv_selforder_right).performClick();
        OrdersTest.confirm();
        AppRun.idle(1000);
        assertEquals("收货成功", ShadowToast.getTextOfLatestToast());
        // Confirming receipt stores status 4, and the screen then shows the next state.
        assertEquals("4", StandInServer.row("orders", "sor_id", "100002").get("sor_order_status").getAsString());
        assertEquals("待评价", AppRun.text(detail, R.id.tv_orderstuds));
    }

    @Test
    public void pickUpOrderShowsItsCodeAndARefundOpensTheRefundForm() {
        ProfileSettingsTest.logIn();
        SelfOrderActivity detail = order(SelfOrderActivity.class, "100007");
        assertEquals("京味小铺(朝阳店)", AppRun.text(detail, R.id.tv_orderself_shop));
        assertEquals("消费码    :  80731926", AppRun.text(detail, R.id.consumption_code));
        assertTrue(AppRun.texts(detail.findViewById(R.id.commodity)).contains("燕京啤酒 330ml×6"));
        assertEquals("退款", AppRun.text(detail, R.id.tv_selforder_left));
        // The refund button opens the refund form after OrdersTest.confirm.
        detail.findViewById(R.id.tv_selforder_left).performClick();
        OrdersTest.confirm();
        Refunds refund = AppRun.follow(detail, Refunds.class);
        // The refund form gets the same order row, with its sor_id, under data.
        assertEquals("100007", ((OrderBean_1.DataBean.ItemsBean) refund.getIntent().getSerializableExtra("data")).getSor_id());
        // The detail screen closes once the refund form is started.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void orderConfirmationShowsMyAddressAndTheTotalAndPlacesTheOrder() {
        ProfileSettingsTest.logIn();
        // mArrayList is static, so it lives beyond one screen; a new list is set here so earlier
        // tests leave nothing in it.
        ShopCartNextOrder.mArrayList = new ArrayList<>();
        // One shop with one goods line, price 2.00 and number 2: the screen shows 共2瓶 and a total
        // of 2.00 × 2 = 4, without the send charge of 5.
        ShopCartNextOrder.mArrayList.add(new Gson().fromJson("{\"merchantName\":\"好邻居便利店(徐汇店)\",\"merID\":\"101\","
                + "\"dsp_issend\":\"1\",\"dsp_send_charge\":\"5\",\"goods\":[{\"price\":\"2.00\",\"number\":\"2\","
                + "\"goodsName\":\"农夫山泉 550ml\",\"productID\":\"1001\",\"sim_service_charge\":\"0\","
                + "\"sim_target_price\":\"2.00\"}]}", ShoppingCartBean.class));
        ShopCartNextOrder confirm = host(ShopCartNextOrder.class);
        assertEquals("确认订单", AppRun.text(confirm, R.id.t_title));
        assertEquals("张三", AppRun.text(confirm, R.id.name));
        assertTrue(AppRun.text(confirm, R.id.address), AppRun.text(confirm, R.id.address).endsWith("/徐汇区"));
        assertEquals("共2瓶", AppRun.text(confirm, R.id.textView_number));
        assertEquals("合计：¥4", AppRun.text(confirm, R.id.tvCountMoney));
        // A real touch on the name row opens the address picker.
        touch(confirm.findViewById(R.id.name)); // a finger on the address row opens my addresses to pick from
        Select_HarvestAddressActivity picker = AppRun.follow(confirm, Select_HarvestAddressActivity.class);
        // Child 1 is the second address row, touched for real so only a shown row takes it.
        touch(list(picker.getWindow().getDecorView()).getChildAt(1)); // 张三's second address, in 杭州
        assertTrue(picker.isFinishing());
        // Picking an address closes the picker and rewrites the address shown on the confirm
        // screen.
        assertEquals("浙江省/杭州/西湖区", AppRun.text(confirm, R.id.address));

        confirm.findViewById(R.id.btnSettle).performClick();
        AppRun.idle(1000);
        // The new order takes 10000, the first id handed out, with the user and the picked
        // address, uad_id 130002.
        JsonObject order = StandInServer.row("orders", "sor_id", "10000"); // the first id the stand-in gives out
        assertEquals(ProfileSettingsTest.ID, order.get("usr_id").getAsString());
        assertEquals("130002", order.get("uad_id").getAsString());
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen is started with the new order's id as sor_id.
        assertEquals("10000", pay.getStringExtra("sor_id"));
    }

    @Test
    public void unpaidOrderDetailClosesTheOrderAtTheStandIn() {
        ProfileSettingsTest.logIn();
        DistrOrderActivity detail = order(DistrOrderActivity.class, "100001");
        assertEquals("待支付", AppRun.text(detail, R.id.tv_orderstuds));
        assertEquals("取消订单", AppRun.text(detail, R.id.tv_selforder_left));
        // Cancelling an unpaid order also waits on OrdersTest.confirm before it is sent.
        detail.findViewById(R.id.tv_selforder_left).performClick();
        OrdersTest.confirm();
        AppRun.idle(1000);
        assertEquals("订单已关闭", ShadowToast.getTextOfLatestToast());
        // Closing stores status 2, and the detail screen finishes.
        assertEquals("2", StandInServer.row("orders", "sor_id", "100001").get("sor_order_status").getAsString());
        assertTrue(detail.isFinishing());
    }
}
