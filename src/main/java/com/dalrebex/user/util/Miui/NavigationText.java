/*
 * Toggles status-bar dark mode by reflectively calling setExtraFlags on the Activity's window;
 * returns false if any lookup or the call throws.
 */
package com.dalrebex.user.util.Miui;

import android.app.Activity;
import android.view.Window;

import java.lang.reflect.Method;

public class NavigationText {
    public static boolean setMiuiStatusBarDarkMode(Activity activity,boolean darkmode){
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method setExtraFlags = clazz.getMethod("setExtraFlags",int.class,int.class);
            // The mask is always the flag itself, so passing the flag sets dark mode and 0 clears
            // it.
            setExtraFlags.invoke(activity.getWindow(),darkmode? darkModeFlag :0 ,darkModeFlag);
            return true;
        } catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

}
