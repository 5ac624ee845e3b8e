/*
 * Builds one equal-width tab per supplied menu view and shows the tapped tab's view in a
 * full-screen popup anchored below the bar, over a dimmed container. setValue must run first,
 * because it creates the tabs, the popup and the container that every other method uses. A tab tap
 * goes through onTabClick, which swaps the popup's content, recolours the tabs and notifies the
 * listener. onPressBack, called by a tap on the dimmed area or by the host, hides the menu and
 * dismisses the popup. selectPosition records which tab is open and indexes the three parallel
 * lists.
 */
package com.renrera.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 筛选标签栏：一排标签（分类 / 区域 / 排序…），点一个标签在栏下方弹出它对应的菜单 view，再点同一个标签或
 * 调用 onPressBack() 收起。菜单 view 如实现 ViewBaseAction，弹出/收起时调用它的 show()/hide()。
 */
public class ExpandTabView extends LinearLayout {

    public interface OnButtonClickListener {
        void onClick(int selectPosition);
    }

    /**
     * tabs, views and defaultTexts are parallel lists: index i in each belongs to the same tab.
     */
    private final ArrayList<TextView> tabs = new ArrayList<>();
    private final ArrayList<View> views = new ArrayList<>();
    private final ArrayList<String> defaultTexts = new ArrayList<>();
    private PopupWindow popupWindow;
    private FrameLayout popupContainer;
    /**
     * -1 means no tab's menu is open; onPressBack resets it to -1.
     */
    private int selectPosition = -1;
    private OnButtonClickListener onButtonClickListener;

    public ExpandTabView(Context context) {
        this(context, null);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setValue(ArrayList<String> textArray, ArrayList<View> viewArray) {
        removeAllViews();
        tabs.clear();
        views.clear();
        defaultTexts.clear();
        // A fresh container per setValue call; a tap on its dimmed area outside the menu view
        // closes the popup.
        popupContainer = new FrameLayout(getContext());
        popupContainer.setBackgroundColor(0x80000000);
        popupContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onPressBack();
            }
        });
        // The tab count follows viewArray; missing titles become "", e.g. 3 views with 2 titles
        // give a blank third tab.
        for (int i = 0; i < viewArray.size(); i++) {
            final int position = i;
            String text = i < textArray.size() ? textArray.get(i) : "";
            defaultTexts.add(text);
            TextView tab = new TextView(getContext());
            tab.setText(text);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(0xFF333333);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setSingleLine();
            tab.setEllipsize(TextUtils.TruncateAt.END);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            // Width 0 with weight 1 shares the bar's width equally among all tabs.
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
            views.add(viewArray.get(i));
        }
        popupWindow = new PopupWindow(popupContainer, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A non-focusable popup lets key events such as back reach the host window instead, so
        // closing on back is left to onPressBack.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
    }

    private void onTabClick(int position) {
        // A second tap on the tab that is already open closes it instead of reopening it.
        if (popupWindow.isShowing() && selectPosition == position) {
            onPressBack();
            return;
        }
        // Must run before selectPosition changes, so the previous menu gets hide() and its tab
        // goes back to the normal colour.
        hideCurrent();
        selectPosition = position;
        View view = views.get(position);
        // A view can have only one parent, so it is detached from wherever it was, e.g. from the
        // container after an earlier setValue; addView would throw otherwise.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        popupContainer.removeAllViews();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupContainer.addView(view, lp);
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(i == position ? 0xFFFF5000 : 0xFF333333);
        }
        if (view instanceof ViewBaseAction) {
            ((ViewBaseAction) view).show();
        }
        // When switching from one open tab to another, the popup stays shown and only its content
        // is swapped.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(this);
        }
        if (onButtonClickListener != null) {
            onButtonClickListener.onClick(position);
        }
    }

    private void hideCurrent() {
        // The range check makes this a no-op when nothing is open (-1).
        if (selectPosition >= 0 && selectPosition < views.size()) {
            View view = views.get(selectPosition);
            if (view instanceof ViewBaseAction) {
                ((ViewBaseAction) view).hide();
            }
            tabs.get(selectPosition).setTextColor(0xFF333333);
        }
    }

    /**
     * 收起弹出的菜单；原来是展开的返回 true。
     */
    public boolean onPressBack() {
        if (popupWindow != null && popupWindow.isShowing()) {
            hideCurrent();
            popupWindow.dismiss();
            // Reset so that the next tap on the same tab opens it again instead of toggling it
            // closed.
            selectPosition = -1;
            return true;
        }
        return false;
    }

    /** 设置第 position 个标签的文字；空文字时恢复该标签的默认名称 */
    public void setTitle(String valueText, int position) {
        // Out-of-range positions are ignored silently.
        if (position < 0 || position >= tabs.size()) return;
        // An empty or null value restores the title given to setValue, e.g. setTitle("", 1) puts
        // back the second tab's original text.
        tabs.get(position).setText(TextUtils.isEmpty(valueText) ? defaultTexts.get(position) : valueText);
    }

    public String getTitle(int position) {
        if (position < 0 || position >= tabs.size()) return "";
        CharSequence text = tabs.get(position).getText();
        return text == null ? "" : text.toString();
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.onButtonClickListener = listener;
    }
}
