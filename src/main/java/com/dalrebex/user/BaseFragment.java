/*
 * Abstract support Fragment base that inflates the layout set through setLayoutId, keeps the
 * resulting root view and offers helpers to fill a shared title bar, make the status bar
 * translucent, show share, action-sheet, list and text-input dialogs, and toggle an inline
 * progress overlay. On create it registers an inner broadcast receiver that turns connectivity
 * changes and four app-defined actions into empty hook methods that subclasses may override, and
 * on destroy it unregisters that receiver. The five abstract request callbacks are left to
 * subclasses, and onResume and onPause bracket MobclickAgent page tracking by the fragment tag.
 * setLayoutId has to be called before onCreateView, and the title-bar helpers do nothing until
 * rootView exists.
 */
package com.dalrebex.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c.util.StringUtil;
import com.c.util.SystemUtil;
import com.c.util.ToastUtil;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.view.ActionSheet;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Fragment父类
 *
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Pixel height of the system status bar, filled only by setImmerseLayout on KitKat and later;
     * otherwise it stays 0 unless the setter is used.
     */
    int statusBarHeight;
    /**
     * Host-supplied callback; this class only stores and returns it.
     */
    public OnFragmentCallBack fragmentCallBack;
    /**
     * Resource inflated by onCreateView; it has to be set before the view is created, because the
     * default of 0 names no layout.
     */
    public int layoutId;
    /**
     * Custom broadcast actions the receiver listens for alongside connectivity changes; senders
     * must use these exact strings.
     */
    static final public String LOCATION_CHANGE = "loaciton_Change";
    static final public String PAY_RESULT = "PAY_RESULT";
    static final public String LOGIN_REFRESH="login_refresh";
    static final public String LOGIN_REFRESHOUT="login_refreshout";
    /**
     * Created and registered in onCreate, then unregistered and cleared in onDestroy.
     */
    MyReceive myReceive;
    /**
     * Created with the fragment, so it binds to the looper of the thread that constructs it,
     * normally the main thread; runUi posts to it.
     */
    public Handler handler = new Handler();

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * Progress overlay views built once by initProgressView; the show and remove methods do
     * nothing while circularProgressView is still null.
     */
    RelativeLayout probg, layout;
    TextView t_content;
    CircularProgressView circularProgressView;
    View pro;

    /**
     * A null or empty imgPath, or one that is not an existing regular file, falls back to a
     * text/plain share; a real file is attached as a file Uri with type image/jpg. Subject and
     * text are added in both cases, and the chooser is titled with activityTitle.
     */
    public void shareMsg(String activityTitle, String msgTitle, String msgText,
                         String imgPath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (imgPath == null || imgPath.equals("")) {
            intent.setType("text/plain"); // 纯文本
        } else {
            File f = new File(imgPath);
            if (f.exists() && f.isFile()) {
                intent.setType("image/jpg");
                Uri u = Uri.fromFile(f);
                intent.putExtra(Intent.EXTRA_STREAM, u);
            } else {
                intent.setType("text/plain"); // 纯文本
            }
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, msgTitle);
        intent.putExtra(Intent.EXTRA_TEXT, msgText);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, activityTitle));
    }

    /**
     * The activity theme is switched to ActionSheetStyleIOS7 before the sheet is constructed, so
     * the sheet picks up that style; the activity keeps that theme afterwards.
     */
    public void showActionSheet(String[] items, ActionSheet.MenuItemClickListener itemClickListener) {
        getActivity().setTheme(R.style.ActionSheetStyleIOS7);
        ActionSheet actionSheet = new ActionSheet(getActivity());
        actionSheet.setCancelButtonTitle("取消");
        actionSheet.addItems(items);
        actionSheet.setItemClickListener(itemClickListener);
        actionSheet.setCancelableOnTouchMenuOutside(true);
        actionSheet.showMenu();
    }

    /**
     * Queues r on handler instead of running it inline, so it runs later even when called from the
     * handler's own thread.
     */
    public void runUi(Runnable r) {
        handler.post(r);
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // 获得状态栏高度
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A lookup that finds no status_bar_height dimen returns identifier 0, and the method then
        // reports 0 instead of reading a missing resource.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 改变沉浸式状态栏颜色
     *
     * @param colorId 颜色资源id
     */
    public void changeImmerseLayoutColor(int colorId) {
        // Does nothing before onCreateView; the layout must contain R.id.top_bar, because the
        // found view is used directly.
        if (rootView != null) {
            rootView.findViewById(R.id.top_bar).setBackgroundColor(getResources().getColor(colorId));
        }

    }

    /**
     * @param activity 要设置状态栏的Activity
     * @param darkmode 是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
        // Reads the static int EXTRA_FLAG_STATUS_BAR_DARK_MODE from MiuiWindowManager$LayoutParams
        // by reflection and calls the window's setExtraFlags(value, mask) with that flag as the
        // mask, so true sets the bit and false clears it. If the class, field or method is absent,
        // the exception is printed and false is returned.
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            int darkModeFlag = 0;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object passed to getInt is ignored.
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置透明布局
     *
     * @param isDeep  状态栏及图标是否为深色
     * @param colorId 颜色资源id
     */
    public void setImmerseLayout(boolean isDeep, int colorId) {
        // Below KitKat, or without a root view or top_bar, nothing changes. Otherwise the status
        // bar is made translucent, statusBarHeight is measured, and top_bar becomes a spacer: with
        // isDeep it takes the status bar height, gets the colorId background and requests dark
        // status bar icons; without isDeep it collapses to height 0.
        if (rootView != null) {
            View toobar = rootView.findViewById(R.id.top_bar);
            if (toobar != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    getActivity().getWindow()
                            .addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    statusBarHeight = getStatusBarHeight(getActivity());
                    if (isDeep) {
                        // New RelativeLayout params replace the ones from the layout, so any
                        // positioning rules top_bar had there are not kept.
                        toobar.setLayoutParams(new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
                        toobar.setBackgroundColor(getResources().getColor(colorId));
                        setMiuiStatusBarDarkMode(getActivity(), true);
                    } else {
                        toobar.setLayoutParams(new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, 0));
                    }
                }
            }
        }
    }

    /**
     * 设置沉浸式布局
     *
     * @param isDeep 状态栏及图标是否为深色
     */
    public void setImmerseLayout(boolean isDeep) {
        // Uses R.color.bg_top as the bar color.
        setImmerseLayout(isDeep, R.color.bg_top);
    }

    /**
     * The listener goes on the whole layout_right container, so a tap anywhere in that area
     * triggers it; each view is skipped if the layout lacks it.
     */
    public void initRightTitle(View.OnClickListener onClickListener, String data) {
        if (rootView != null) {
            LinearLayout layout_right = (LinearLayout) rootView.findViewById(R.id.layout_right);
            TextView t_right = (TextView) rootView.findViewById(R.id.t_right);
            if (t_right != null) {
                t_right.setVisibility(View.VISIBLE);
                t_right.setText(data);
            }
            if (layout_right != null) {
                layout_right.setOnClickListener(onClickListener);
            }

        }
    }

    /**
     * Image variant of initRightTitle: img is a drawable resource id shown in img_right.
     */
    public void initRightImg(View.OnClickListener onClickListener, int img) {
        if (rootView != null) {
            LinearLayout layout_right = (LinearLayout) rootView.findViewById(R.id.layout_right);
            ImageView img_right = (ImageView) rootView.findViewById(R.id.img_right);
            if (img_right != null) {
                img_right.setVisibility(View.VISIBLE);
                img_right.setImageResource(img);
            }
            if (layout_right != null) {
                layout_right.setOnClickListener(onClickListener);
            }

        }
    }

    public void initMiddleTitle(String data) {
        if (rootView != null) {
            TextView t_title = (TextView) rootView.findViewById(R.id.t_title);
            if (t_title != null) {
                t_title.setVisibility(View.VISIBLE);
                t_title.setText(data);
            }
        }
    }

    /**
     * Same as initMiddleTitle(String), but also sets the title text color to Color.WHITE.
     */
    public void initMiddleTitle(String data, int color) {
        if (rootView != null) {
            TextView t_title = (TextView) rootView.findViewById(R.id.t_title);
            if (t_title != null) {
                t_title.setVisibility(View.VISIBLE);
                t_title.setText(data);
                t_title.setTextColor(Color.WHITE);
            }
        }
    }

    public void initTitle(String data) {
        if (rootView != null) {
            // This local variable shadows the progress overlay's t_content field, so that field is
            // left unchanged.
            TextView t_content = (TextView) rootView.findViewById(R.id.t_content);
            if (t_content != null) {
                t_content.setVisibility(View.VISIBLE);
                t_content.setText(data);
            }
        }
    }

    public void initRightTitle(String data) {
        if (rootView != null) {
            TextView t_right = (TextView) rootView.findViewById(R.id.t_right);
            if (t_right != null) {
                t_right.setVisibility(View.VISIBLE);
                t_right.setText(data);
            }
        }
    }

    /**
     * Shows img_back with the given drawable and makes the whole layout_back container clickable
     * with the listener.
     */
    public void initBack(View.OnClickListener onClickListener, int img) {
        if (rootView != null) {
            LinearLayout layout_left = (LinearLayout) rootView.findViewById(R.id.layout_back);
            ImageView img_back = (ImageView) rootView.findViewById(R.id.img_back);
            if (img_back != null) {
                img_back.setVisibility(View.VISIBLE);
                img_back.setImageResource(img);
            }
            if (layout_left != null) {
                layout_left.setOnClickListener(onClickListener);
            }

        }
    }

    /**
     * Same as the two-argument initBack, but keeps whatever image the layout already declares.
     */
    public void initBack(View.OnClickListener onClickListener) {
        if (rootView != null) {
            LinearLayout layout_left = (LinearLayout) rootView.findViewById(R.id.layout_back);
            ImageView img_back = (ImageView) rootView.findViewById(R.id.img_back);
            if (img_back != null) {
                img_back.setVisibility(View.VISIBLE);
            }
            if (layout_left != null) {
                layout_left.setOnClickListener(onClickListener);
            }

        }
    }

    /**
     * Set by onCreateView; every title-bar and immerse helper checks it for null, so they only
     * take effect after the view is created.
     */
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent means the container argument is ignored and the layout
        // root's own layout_ attributes are not applied from it.
        rootView = inflater.inflate(layoutId, null, false);
        return rootView;
    }

    public OnFragmentCallBack getFragmentCallBack() {
        return fragmentCallBack;
    }

    /**
     * Delegates to SystemUtil with the activity passed in explicitly, not taken from getActivity.
     */
    public int getWith(Activity activity) {
        return SystemUtil.getWindowWidth(activity);
    }

    public int getHeight(Activity activity) {
        return SystemUtil.getWindowHeight(activity);
    }

    public void setFragmentCallBack(OnFragmentCallBack fragmentCallBack) {
        this.fragmentCallBack = fragmentCallBack;
    }

    /**
     * The listener receives the index of the tapped item.
     */
    public void showSelectDialog(String title, String[] items,
                                 DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(getActivity()).setTitle(title).setItems(items,
                onClickListener).show();
    }

    /**
     * Returns a new empty map on each call.
     */
    public HashMap<String, String> getHashMap() {
        return new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration relies on getActivity(), which is available in onCreate because the
        // fragment is already attached.
        myReceive = new MyReceive();
        myReceive.regist();
    }

    /**
     * 广播监听网络变化
     */
    class MyReceive extends BroadcastReceiver {
        /**
         * Only senders holding Manifest.permission.APP_BROADCAST can deliver to this receiver.
         */
        public void regist() {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            intentFilter.addAction(LOCATION_CHANGE);
            intentFilter.addAction(PAY_RESULT);
            intentFilter.addAction(LOGIN_REFRESH);
            intentFilter.addAction(LOGIN_REFRESHOUT);
            getActivity().registerReceiver(this, intentFilter, Manifest.permission.APP_BROADCAST, null);
        }

        /**
         * Must be paired with regist on the same activity; unregistering a receiver that is not
         * registered throws IllegalArgumentException.
         */
        public void unregist() {
            getActivity().unregisterReceiver(this);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A connectivity broadcast queries the current active network instead of reading
            // intent extras, so the hook receives true only when a network is connected right now.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (isNetworkConnected(getActivity())) {
                    BaseFragment.this.onNetvorkChange(true);
                } else {
                    BaseFragment.this.onNetvorkChange(false);
                }
            } else if (intent.getAction().equals(LOCATION_CHANGE)) {
                BaseFragment.this.onLocationChange();
            } else if (intent.getAction().equals(PAY_RESULT)) {
                BaseFragment.this.onweixinSu();
            } else if (intent.getAction().equals(LOGIN_REFRESH)) {
                BaseFragment.this.loginRefresh();
            } else if (intent.getAction().equals(LOGIN_REFRESHOUT)) {
                BaseFragment.this.loginRefreshout();
            }
        }
    }

    /**
     * Empty hooks called from MyReceive.onReceive on the main thread; subclasses override the ones
     * they need.
     */
    public void onLocationChange() {
    }

    public void onNetvorkChange(boolean isConnected) {
    }

    public void loginRefresh() {
    }

    public void loginRefreshout() {
    }

    public void onweixinSu() {
    }

    /**
     * Request result callbacks driven by BaseHttpFragment, where each request ends with exactly
     * one of the other four followed by onFinished.
     */
    public abstract void onCancelled(RequestParams params, Exception e);

    public abstract void onError(RequestParams params, Throwable ex, boolean isOnCallback);

    public abstract void onFailed(RequestParams params, ResultBody result);

    public abstract void onFinished(RequestParams params);

    public abstract void onSuccess(RequestParams params, ResultBody resultBody);

    /**
     * 监测网络链接是否存在
     */
    public boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network, or one that is not connected, gives false.
        if (activeNetInfo != null && activeNetInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * The EditText is prefilled with defaultText and selects it all on focus. On confirm, a
     * non-empty entry goes to callBack.onFinish, while an empty one only shows a centered toast;
     * the standard button dismisses the dialog either way, so the user must reopen it.
     */
    public void showDialog(String title, String defaultText, final EditDialogCallBack callBack) {
        final EditText editText = new EditText(getActivity());
        editText.setText(defaultText);
        editText.setSelectAllOnFocus(true);
        new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setView(editText)
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!StringUtil.isStringEmpty(editText.getText().toString())) {
                                    callBack.onFinish(editText.getText().toString());
                                } else {
                                    ToastUtil.showToastCenter(getActivity(), "输入内容不能为空！");
                                }
                            }
                        }).setNegativeButton("取消", null).show();
    }

    /**
     * Receives the non-empty text from showDialog.
     */
    public interface EditDialogCallBack {
        void onFinish(String text);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters against the current activity after super.onDestroy, then clears the field.
        myReceive.unregist();
        myReceive = null;
    }

    @Override
    public void onResume() {
        // Page start is reported before super.onResume and page end after super.onPause, both
        // keyed by getTag(), which is null for a fragment added without a tag.
        MobclickAgent.onPageStart(getTag());
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getTag());
    }

    /**
     * 初始化进度条
     *
     * @param context  上下文
     * @param mView    包含进度条容器的视图
     * @param inflater 布局加载器
     * @param resId    进度条容器的id
     */
    public void initProgressView(Context context, View mView, LayoutInflater inflater, int resId) {
        // Inflates R.layout.progress once and keeps its spinner, text and background, with spinner
        // and background hidden at first. The overlay is then added to the RelativeLayout with id
        // resId inside mView, but only while no container has been found yet: later calls neither
        // re-add nor move it, and a missing resId leaves layout null so a later call can still
        // attach it.
        if (pro == null) {
            pro = inflater.inflate(R.layout.progress, null, false);
            circularProgressView = (CircularProgressView) pro.findViewById(R.id.circularProgressView);
            t_content = (TextView) pro.findViewById(R.id.t_content);
            circularProgressView.resetAnimation();
            probg = (RelativeLayout) pro.findViewById(R.id.probg);
            circularProgressView.setVisibility(View.GONE);
            probg.setVisibility(View.GONE);
        }
        if (layout == null) {
            layout = (RelativeLayout) mView.findViewById(resId);
            if (layout != null) {
                layout.addView(pro);
            }
        }
    }

    /**
     * 显示进度条
     *
     * @param context 上下文
     * @param content 显示内容
     */
    public void showProgress(Context context, String content) {
        // Only the spinner's visibility is checked, and probg follows it; the text is updated on
        // every call, even when the overlay is already showing.
        if (circularProgressView != null) {
            if (circularProgressView.getVisibility() != View.VISIBLE) {
                circularProgressView.setVisibility(View.VISIBLE);
                probg.setVisibility(View.VISIBLE);
            }
            t_content.setText(content);
        }
    }

    /**
     * 显示进度条
     *
     * @param context 上下文
     */
    public void showProgress(Context context) {
        // Same as the two-argument version without changing the text, so the previous message
        // stays.
        if (circularProgressView != null) {
            if (circularProgressView.getVisibility() != View.VISIBLE) {
                circularProgressView.setVisibility(View.VISIBLE);
                probg.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 移除进度条
     */
    public void removeProgress() {
        // Hides spinner and background together; further calls have no effect while they are
        // hidden.
        if (circularProgressView != null) {
            if (circularProgressView.getVisibility() == View.VISIBLE) {
                circularProgressView.setVisibility(View.GONE);
                probg.setVisibility(View.GONE);
            }
        }
    }

}
