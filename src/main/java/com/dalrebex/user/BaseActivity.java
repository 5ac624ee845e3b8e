/*
 * A base Activity that sets the content view from layoutId and offers helpers to fill a shared
 * title bar. A subclass calls setLayoutId before super.onCreate; otherwise no layout is set and
 * the helpers find no views. Each title helper looks up its view by id and does nothing when the
 * layout lacks it. setImmerseLayout makes the status bar translucent and resizes top_bar either to
 * fill the status bar's height or to zero height.
 */
package com.dalrebex.user;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Activity父类：子类在super.onCreate之前调用setLayoutId，标题栏（top_bar、layout_back、t_title、layout_right）
 * 与BaseFragment用同样的id。
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * 0 means no layout: onCreate then skips setContentView, and the subclass has to set its own.
     */
    public int layoutId;

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It runs after super.onCreate, so a layout set later through setLayoutId has no effect.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
    }

    public void initBack(View.OnClickListener onClickListener) {
        ImageView img_back = (ImageView) findViewById(R.id.img_back);
        // The back image is only made visible here; the click listener goes on layout_back, so the
        // tap area is the surrounding layout.
        if (img_back != null) {
            img_back.setVisibility(View.VISIBLE);
        }
        View layout_back = findViewById(R.id.layout_back);
        if (layout_back != null) {
            layout_back.setOnClickListener(onClickListener);
        }
    }

    public void initMiddleTitle(String data) {
        TextView t_title = (TextView) findViewById(R.id.t_title);
        if (t_title != null) {
            t_title.setVisibility(View.VISIBLE);
            t_title.setText(data);
        }
    }

    public void initRightTitle(String data) {
        TextView t_right = (TextView) findViewById(R.id.t_right);
        if (t_right != null) {
            t_right.setVisibility(View.VISIBLE);
            t_right.setText(data);
        }
    }

    public void initRightTitle(String data, View.OnClickListener onClickListener) {
        // This shows the text first and then attaches the listener to layout_right, the same view
        // that initRightImg uses, so whichever helper is called last sets the listener.
        initRightTitle(data);
        View layout_right = findViewById(R.id.layout_right);
        if (layout_right != null) {
            layout_right.setOnClickListener(onClickListener);
        }
    }

    public void initRightImg(View.OnClickListener onClickListener, int img) {
        ImageView img_right = (ImageView) findViewById(R.id.img_right);
        if (img_right != null) {
            // Passing 0 hides the image, and setImageResource(0) also clears any image shown
            // before.
            img_right.setVisibility(img == 0 ? View.GONE : View.VISIBLE);
            img_right.setImageResource(img);
        }
        View layout_right = findViewById(R.id.layout_right);
        if (layout_right != null) {
            layout_right.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置沉浸式布局
     *
     * @param isDeep 状态栏及图标是否为深色
     */
    public void setImmerseLayout(boolean isDeep) {
        setImmerseLayout(isDeep, R.color.bg_top);
    }

    /**
     * 设置透明布局，top_bar占住状态栏的高度
     *
     * @param isDeep  状态栏及图标是否为深色
     * @param colorId 颜色资源id
     */
    public void setImmerseLayout(boolean isDeep, int colorId) {
        View toobar = findViewById(R.id.top_bar);
        // Nothing happens when top_bar is missing or the API level is below KITKAT, which is the
        // first level that supports FLAG_TRANSLUCENT_STATUS.
        if (toobar != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // With a translucent status bar the content draws under it, which is why top_bar is
            // resized in both branches below.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (isDeep) {
                // These RelativeLayout params replace top_bar's existing ones, so any margins or
                // layout rules it had are dropped; its height becomes the status bar height read
                // through BaseFragment.
                toobar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        BaseFragment.getStatusBarHeight(this)));
                toobar.setBackgroundColor(getResources().getColor(colorId));
                BaseFragment.setMiuiStatusBarDarkMode(this, true);
            } else {
                // When isDeep is false, top_bar is collapsed to zero height, and the content
                // starts at the very top beneath the translucent status bar.
                toobar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            }
        }
    }
}
