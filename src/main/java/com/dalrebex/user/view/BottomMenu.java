/*
 * Wraps a Dialog holding a ListView of the given titles and a cancel button, all built in the
 * constructor. The dialog is shown at the bottom at full width and can be closed by touching
 * outside it.
 */
package com.dalrebex.user.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 底部菜单：一个列表加底部的取消按钮。列表点击原样交给 setOnItemCClickListener 设置的监听（菜单不会自己关闭，
 * 由监听调用 setDismiass）。setHadner 给列表加一个不可点击的标题头，标题头占 ListView 的第 0 位，所以有标题时
 * 各项的 position 从 1 开始。
 */
public class BottomMenu {
    private Context context;
    private Dialog dialog;
    private ListView listView;
    private TextView footView;
    private TextView headerView;

    public BottomMenu(Context context, String[] items) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFF2F2F2);

        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setDivider(new ColorDrawable(0xFFE5E5E5));
        listView.setDividerHeight(1);
        // Resource 0 is never inflated because getView is overridden. Rows reuse a recycled
        // TextView when one is offered, so only the text changes.
        listView.setAdapter(new ArrayAdapter<String>(context, 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = convertView instanceof TextView ? (TextView) convertView : cell(0xFF333333);
                tv.setText(getItem(position));
                return tv;
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The cancel button is built by cell, but its ListView layout params are replaced by lp
        // when it is added to the LinearLayout.
        footView = cell(0xFF333333);
        footView.setBackgroundColor(Color.WHITE);
        footView.setText("取消");
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDismiass();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
        lp.topMargin = dp(8);
        root.addView(footView, lp);

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /** 取消按钮的文字 */
    public void setFood(String text) {
        footView.setText(text);
    }

    /** 列表顶部的标题 */
    public void setHadner(String title) {
        // The header is added only once; later calls only change its text. Passing false makes it
        // unselectable, so taps on it reach no item listener.
        if (headerView == null) {
            headerView = cell(0xFF999999);
            headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            listView.addHeaderView(headerView, null, false);
        }
        headerView.setText(title);
    }

    public void setOnItemCClickListener(AdapterView.OnItemClickListener listener) {
        // The listener receives ListView positions. parent.getItemAtPosition(position) accounts
        // for the header, while indexing the items array needs position minus the header count.
        listView.setOnItemClickListener(listener);
    }

    public void show() {
        dialog.show();
    }

    public void setDismiass() {
        // The check makes repeated calls, for example from the cancel button and a listener, do
        // nothing once the dialog is closed.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private TextView cell(int color) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // ListView.LayoutParams let the cell serve directly as a list row or as the header, each
        // 50 dp tall.
        tv.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        return tv;
    }

    private int dp(float v) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 50 dp at density 2.625 is
        // 131.25, giving 131.
        return (int) (v * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
