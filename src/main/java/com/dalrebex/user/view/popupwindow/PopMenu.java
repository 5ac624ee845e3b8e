/*
 * Builds its ListView, white rounded background and PopupWindow in code, with no layout file.
 * Texts and icons live in two parallel lists that MenuAdapter reads by row index. addItems and
 * addItemsbei append and notify, so repeated calls extend the menu rather than replace it. Row
 * clicks go to whatever listener is set on the list; nothing here closes the menu on a click.
 */
package com.dalrebex.user.view.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏右上角的下拉菜单：每行一个图标（addItemsbei）加文字（addItems），点击行交给 setOnItemClickListener 的监听。
 */
public class PopMenu {
    private Context context;
    private final List<String> items = new ArrayList<>();
    private final List<Integer> icons = new ArrayList<>();
    private ListView listView;
    private MenuAdapter adapter;
    /**
     * The window is created once and shown again on each showAsDropDown.
     */
    public PopupWindow popupWindow;

    public PopMenu(Context context) {
        this.context = context;
        listView = new ListView(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(4));
        listView.setBackgroundDrawable(bg);
        listView.setDivider(new ColorDrawable(0xFFEEEEEE));
        // The divider height of 1 is in raw pixels, not dp.
        listView.setDividerHeight(1);
        listView.setVerticalScrollBarEnabled(false);
        adapter = new MenuAdapter();
        listView.setAdapter(adapter);
        // The width is fixed at 130dp; showAsDropDown reuses that value to align the menu with the
        // anchor's right edge.
        popupWindow = new PopupWindow(listView, dp(130), ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent, non-null background lets an outside touch or the back key close the menu.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    public void addItems(String[] texts) {
        for (String s : texts) {
            items.add(s);
        }
        adapter.notifyDataSetChanged();
    }

    /** 每行左侧的图标，与 addItems 的顺序一一对应 */
    public void addItemsbei(int[] resIds) {
        for (int id : resIds) {
            icons.add(id);
        }
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void showAsDropDown(View parent) {
        // An x offset of anchor width minus menu width lines up the right edges: a 200px anchor
        // and a 390px menu (130dp at density 3) give -190. The y offset adds a 4dp gap below the
        // anchor.
        popupWindow.showAsDropDown(parent, parent.getWidth() - dp(130), dp(4));
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private int dp(float v) {
        // Rounds to the nearest pixel: 130dp at density 2.75 is 357.5, which becomes 358.
        return (int) (v * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private class MenuAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused only when it is a TextView, and every property is set again
            // so the row carries nothing over from its previous position.
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            tv.setText(items.get(position));
            tv.setTextColor(0xFF333333);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(dp(15), 0, dp(10), 0);
            tv.setMinHeight(dp(45));
            tv.setCompoundDrawablePadding(dp(10));
            // Rows beyond the icon list get 0, which sets no left drawable; with three texts and
            // two icons, the third row has no icon.
            int icon = position < icons.size() ? icons.get(position) : 0;
            tv.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            return tv;
        }
    }
}
