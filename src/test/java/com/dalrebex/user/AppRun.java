package com.dalrebex.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dalrebex.user.fragment.NavigationInterfaceFragment;
import com.dalrebex.user.fragment.home.MainTabFragment;
import com.dalrebex.user.util.UploadImage;
import com.dalrebex.user.util.UserCenter;
import com.google.gson.JsonObject;

import backend.StandInServer;
import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app from its launcher as a user would: used by the start command and the tests. */
public final class AppRun {
    private AppRun() {
    }

    /** Starts the backend stand-in (stubs/server) on loopback, with its seed data, and points the app's host settings at it. */
    public static void backend() {
        String base = StandInServer.start();
        StandInServer.reset();
        HttpURL.root = base + "/api";
        HttpURL.messagePath = base + "/message/api";
        HttpURL.rootweb = base + "/";
        HttpURL.inviteUrl = base + "/active/invite/html/invitexiaohe/";
        HttpURL.orderstatus = base + "/delivery/api/orderstatus";
        HttpURL.riderroute = base + "/delivery/api/riderroute";
        HttpURL.wechatApi = base;
        UploadImage.UP_HOST = base + "/up";
        UploadImage.IMAGE_HOST = base + "/img/";
    }

    /** Starts MainActivity against a fresh backend stand-in; the user grants the permissions that it asks for. */
    public static ActivityController<MainActivity> start() {
        backend();
        // a fresh install: xUtils keeps the first test's application and its open city table in statics
        ReflectionHelpers.setStaticField(org.xutils.x.Ext.class, "app", RuntimeEnvironment.getApplication());
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(org.xutils.db.DbManagerImpl.class, "DAO_MAP")).clear();
        return launch();
    }

    /** Starts MainActivity against the backend stand-in as it stands (see backend()). */
    public static ActivityController<MainActivity> launch() {
        // a fresh process: no EventBus subscribers left from an earlier run in this JVM
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // ButterKnife's click guard is switched back on by a step posted to the main thread: on, as in a fresh process
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(100);
        return controller;
    }

    /** Starts the app with the guide seen and the user agreement accepted, and lets the welcome page pass: the main tab shows. */
    public static MainActivity startAtMainTab() {
        UserCenter.setNavigation(true);
        UserCenter.setUserAgreement(true);
        MainActivity activity = start().get();
        idle(5000);
        return activity;
    }

    /** Taps a button of the main tab's bar and returns the page that it shows. */
    public static Fragment tab(MainActivity activity, int button) {
        View root = fragment(activity, MainTabFragment.class).getView();
        root.findViewById(button).performClick();
        idle(300);
        ViewPager pager = (ViewPager) root.findViewById(R.id.myViewPager);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /** Builds the activity of the given class that the activity started last (passing over others it started before), and lets it load. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
            assertNotNull("not started: " + type.getSimpleName(), next);
        } while (!type.getName().equals(next.getComponent().getClassName()));
        T activity = Robolectric.buildActivity(type, next).setup().get();
        idle(500);
        return activity;
    }

    /** The code in the SMS that the server sent to this phone, as its owner reads it. */
    public static String smsSentTo(String mobile) {
        JsonObject sms = StandInServer.row("smscodes", "mobile", mobile);
        assertNotNull("no SMS to " + mobile, sms);
        return sms.get("sms_code").getAsString();
    }

    /** Lets the main looper run for the given time, as the code times it (answers from other threads get 10 ms each step). */
    public static void idle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Waits in real time, running what is due on the main looper without moving its clock (work on other threads goes on meanwhile). */
    public static void settle(long millis) {
        for (long t = 0; t < millis; t += 20) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    public static Fragment fragment(FragmentActivity activity, Class<?> type) {
        return activity.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    /** Swipes to the guide's last page and taps its start button. */
    public static void passGuide(FragmentActivity activity) {
        View root = fragment(activity, NavigationInterfaceFragment.class).getView();
        ViewPager pager = (ViewPager) root.findViewById(R.id.vp_guide);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        idle(100);
        root.findViewById(R.id.btn_start).performClick();
        idle(100);
    }

    /** The dialogs showing now, oldest first. */
    public static List<Dialog> dialogs() {
        List<Dialog> out = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                out.add(dialog);
            }
        }
        return out;
    }

    /** The showing dialog that holds a view with this id, or null. */
    public static Dialog dialogWith(int viewId) {
        for (Dialog dialog : dialogs()) {
            if (dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Taps the agree button of the user-agreement popup, if it shows. */
    public static void acceptAgreement() {
        Dialog dialog = dialogWith(R.id.useragreement_agree);
        if (dialog != null) {
            dialog.findViewById(R.id.useragreement_agree).performClick();
            idle(500);
        }
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The texts of one row of a list or grid, as its adapter binds it. */
    public static List<String> row(AdapterView<?> list, int position) {
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        return texts(adapter.getView(position, null, list));
    }

    /** The position of the first row that shows this text, or -1. */
    public static int rowWith(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (row(list, i).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    public static void tapRow(AdapterView<?> list, int position) {
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        list.performItemClick(adapter.getView(position, null, list), position, position);
        idle(500);
    }

    /** The texts that a window shows, in tree order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity window, and the dialogs showing over it, into a PNG. */
    public static void screenshot(Activity activity, File file) throws IOException {
        screenshot(activity, file, true);
    }

    public static void screenshot(Activity activity, File file, boolean withDialogs) throws IOException {
        View decor = activity.getWindow().getDecorView();
        int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (Dialog dialog : withDialogs ? dialogs() : new ArrayList<Dialog>()) {
            View d = dialog.getWindow().getDecorView();
            canvas.drawColor(0x66000000);
            canvas.save();
            canvas.translate((w - d.getWidth()) / 2f, (h - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** WeChat, after the user acted there, opens the app's WeChat activity of this type with its answer. */
    public static <T extends Activity> T weChatAnswers(Class<T> type, com.tencent.mm.opensdk.modelbase.BaseResp resp) {
        android.os.Bundle bundle = new android.os.Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=" + com.dalrebex.user.logsystem.bean.Config.APP_ID;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_wxapi_command_type", resp.getType())
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", com.tencent.mm.opensdk.constants.Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, com.tencent.mm.opensdk.constants.Build.SDK_INT, "com.tencent.mm"));
        return Robolectric.buildActivity(type, intent).setup().get();
    }


    /** Scrolls a list from the given position until a row shows this text, and returns that row. */
    public static View child(android.support.v7.widget.RecyclerView list, String text, int first) {
        for (int p = first; p < list.getAdapter().getItemCount(); p++) {
            ((android.support.v7.widget.LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(p, 0);
            idle(100);
            View row = list.getLayoutManager().findViewByPosition(p);
            if (row != null && texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

}
