/*
 * Activity base class with status-bar helpers and request cleanup. setImmerseLayout makes the
 * status bar translucent and sizes a placeholder view either to the status-bar height, with a
 * colour, or to zero height. It uses getStatusBarHeight for the height and
 * setMiuiStatusBarDarkMode for the dark-text flag on MIUI windows. onDestroy cancels the xUtils
 * request held in cancelable, if one was stored.
 */
package com.dalrebex.user.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BaseActivity extends AppCompatActivity {
    /**
     * Holds a pending xUtils request, if any, so that onDestroy can cancel it.
     */
    org.xutils.common.Callback.Cancelable cancelable;

    /**
     * 获取statusBar高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        //获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system dimension is not found, so the height falls back
        // to 0 pixels.
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            return context.getResources().getDimensionPixelSize(resourceId);
        } else {
            return 0;
        }
    }

    /**
     * 小米MIUI系统 修改状态栏的颜色和字体
     *
     * @param activity
     * @param darkMode
     * @return
     */
    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkMode) {
        boolean result = false;
        // The window's runtime class is used, so the reflective lookup below finds setExtraFlags
        // only on windows that declare it.
        Class clazz = activity.getWindow().getClass();
        try {
            // Each reflective step throws on systems without the MIUI classes, and the catch then
            // leaves the result false.
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The second argument is the mask, so only the dark-mode bit changes: it is set when
            // darkMode is true and cleared to 0 otherwise.
            extraFlagField.invoke(activity.getWindow(), darkMode ? darkModeFlag : 0, darkModeFlag);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Does nothing when the view is null or the API level is below KITKAT. is_word_color is a
     * colour resource id, not a colour value.
     */
    public void setImmerseLayout(boolean is_immerse,int is_word_color, View view) {
        if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = getStatusBarHeight(this);
            if (is_immerse) {

                if (view != null) {
                    // The view gets RelativeLayout params, so it must sit in a RelativeLayout; its
                    // height equals the status bar, for example 72 px when the dimension resolves
                    // to 72.
                    view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
                    view.setBackgroundColor(getResources().getColor(is_word_color));
                    setMiuiStatusBarDarkMode(this, true);

                }
            } else {
                if (view != null) {
                    // With a zero height the placeholder takes no space, but the translucent flag
                    // set above still applies.
                    view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                }
            }

        }
    }
@Override
public void onDestroy() {
    super.onDestroy();
    // Cancelling here stops the request's callbacks from reaching an activity that has been
    // destroyed.
    if (cancelable != null) {
        cancelable.cancel();
    }
}
}
