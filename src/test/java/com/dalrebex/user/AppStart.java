package com.dalrebex.user;

import android.app.Dialog;

import com.dalrebex.user.fragment.NavigationInterfaceFragment;
import com.dalrebex.user.util.UserCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/**
 * The program's start (README: "Start"): boots MainActivity under Robolectric, taps through the guide, lets the
 * welcome page pass as the code times it, accepts the user agreement, then writes target/screens/start.png and
 * prints the texts on screen. The phone stands in Shanghai unless -Damap.location=lat,lng,province,city,district,adCode
 * says otherwise (the location stand-in reports it). Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        if (System.getProperty("amap.location") == null) {
            System.setProperty("amap.location", "31.1880,121.4370,上海市,上海市,徐汇区,310104");
        }
        ActivityController<MainActivity> controller = AppRun.start();
        MainActivity activity = controller.get();
        if (AppRun.fragment(activity, NavigationInterfaceFragment.class) != null) {
            AppRun.screenshot(activity, new File("target/screens/guide.png"));
            AppRun.passGuide(activity);
        }
        AppRun.idle(5000);
        AppRun.screenshot(activity, new File("target/screens/agreement.png"));
        AppRun.acceptAgreement();
        AppRun.idle(1000);
        AppRun.screenshot(activity, new File("target/screens/start.png"));
        AppRun.screenshot(activity, new File("target/screens/maintab.png"), false);
        System.out.println("== position stored: " + UserCenter.getLatitude() + "," + UserCenter.getLongitude());
        System.out.println("== screen: " + activity.getClass().getSimpleName());
        for (String text : AppRun.texts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
        for (Dialog dialog : AppRun.dialogs()) {
            System.out.println("== dialog:");
            for (String text : AppRun.texts(dialog.getWindow().getDecorView())) {
                System.out.println(text);
            }
        }
        System.out.println("== next screen started: " + org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity());
    }
}
