/*
 * Shows the group list in a dimmed popup centred in the window. GoodGroupAdapter reports the
 * chosen group code through its callback; the popup is dismissed, which also restores the window's
 * brightness, and the code is then passed unchanged to the GotoGroup set here.
 */
package com.dalrebex.user.view.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalrebex.user.R;
import com.dalrebex.user.adapter.GoodGroupAdapter;
import com.dalrebex.user.bean.SmallGroupBean;

import java.util.ArrayList;

/**
 * 商品页“正在拼团”的全部列表，居中弹出，宽度为传入宽度的 85%。点“去参团”时把加密后的拼团 id 交给 GotoGroup 并关闭。
 */
public class GoodGroupPupwin implements View.OnClickListener {
    private DimPopupWindow popupWindow;
    private GoodGroupAdapter adapter;
    private GotoGroup gotoGroup;

    public interface GotoGroup {
        void gotoGroopuid(String id);
    }

    public GoodGroupPupwin(Context context, int width) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_good_group, null);
        ListView listView = (ListView) view.findViewById(R.id.lv_good_group);
        ImageView close = (ImageView) view.findViewById(R.id.iv_good_group_close);
        close.setOnClickListener(this);
        adapter = new GoodGroupAdapter(context);
        adapter.setGotoGroupsadapter(new GoodGroupAdapter.GotoGroupsadapter() {
            @Override
            public void gotoGroups(String groupCode) {
                // Dismissing first means the popup is already gone when the callback runs, even if
                // no GotoGroup is set.
                popupWindow.dismiss();
                if (gotoGroup != null) {
                    gotoGroup.gotoGroopuid(groupCode);
                }
            }
        });
        listView.setAdapter(adapter);
        // Integer arithmetic: a width of 1080 gives 918. The height wraps the list's content.
        popupWindow = new DimPopupWindow(view, width * 85 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setGotoGroup(GotoGroup gotoGroup) {
        this.gotoGroup = gotoGroup;
    }

    /**
     * @param groupUserNum 成团人数
     * @param end_time 活动结束时间
     */
    public void setList(ArrayList<SmallGroupBean.SmallGroupItemBean> list, String groupUserNum, String end_time) {
        // The two extra values go to the adapter together with the list, and notifyDataSetChanged
        // then redraws every row.
        adapter.setlist(list, groupUserNum, end_time);
        adapter.notifyDataSetChanged();
    }

    public void showPopupWindow(View parent) {
        popupWindow.show(parent, Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
