/*
 * A bottom-anchored dialog menu whose views are only created when showMenu runs, from the titles
 * collected by addItems and the cancel title. The items share one rounded white card with 1 px
 * separators, and the cancel button sits in its own card below. The window background is made
 * transparent so only the rounded cards and the 10 dp padding area show. Set titles and the
 * listener before showMenu, since it reads them while building.
 */
package com.dalrebex.user.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 底部弹出的操作菜单：一列按钮加一个取消按钮。点击某项时先关闭菜单，再把该项的下标交给 MenuItemClickListener；
 * 取消按钮只关闭菜单。
 */
public class ActionSheet extends Dialog {

    public interface MenuItemClickListener {
        void onItemClick(int itemPosition);
    }

    private Context context;
    /**
     * Titles in insertion order. Repeated addItems calls append, duplicates included, and the list
     * index is what the listener receives.
     */
    private List<String> items = new ArrayList<>();
    private String cancelTitle = "取消";
    private MenuItemClickListener itemClickListener;

    public ActionSheet(Context context) {
        super(context);
        this.context = context;
        // Window features must be requested before any content is set, which is why this happens
        // here rather than in showMenu.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setCancelButtonTitle(String title) {
        this.cancelTitle = title;
    }

    public void addItems(String... titles) {
        if (titles != null) {
            items.addAll(Arrays.asList(titles));
        }
    }

    public void setItemClickListener(MenuItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setCancelableOnTouchMenuOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    /**
     * Each call builds a fresh view tree and replaces the content, so titles added after one
     * showMenu appear on the next.
     */
    public void showMenu() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(10);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout group = new LinearLayout(context);
        group.setOrientation(LinearLayout.VERTICAL);
        group.setBackgroundDrawable(round(Color.WHITE));
        for (int i = 0; i < items.size(); i++) {
            // A separator goes before every item except the first, so n items get n-1 lines.
            if (i > 0) {
                View line = new View(context);
                line.setBackgroundColor(0xFFDDDDDD);
                group.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            // Copied for each iteration so each click listener reports its own index.
            final int position = i;
            TextView tv = button(items.get(i), 0xFF007AFF);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu is dismissed before the listener runs, even when no listener is
                    // set.
                    dismiss();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            group.addView(tv);
        }
        root.addView(group);

        TextView cancel = button(cancelTitle, 0xFF007AFF);
        cancel.setBackgroundDrawable(round(Color.WHITE));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // WRAP_CONTENT replaces the 48 dp height that button set. The minimum height set there
        // still keeps the cancel button at least 48 dp tall.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad;
        root.addView(cancel, lp);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        show();
    }

    private TextView button(String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        tv.setMinHeight(dp(48));
        return tv;
    }

    private GradientDrawable round(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(dp(8));
        return d;
    }

    private int dp(float v) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // giving 28.
        return (int) (v * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
