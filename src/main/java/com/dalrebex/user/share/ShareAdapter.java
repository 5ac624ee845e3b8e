/*
 * Supplies the rows of a share panel list from two parallel constant arrays, one label and one
 * icon per channel. For each position it inflates share_item, or reuses the recycled row, and
 * fills in that channel's icon and name. The row count comes from NAMES only, so a new channel
 * must be added to both arrays at the same index.
 */
package com.dalrebex.user.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrebex.user.R;

/**
 * 分享面板：位置 0 微信好友，1 朋友圈（顺序与 SharePopupWindow.share 的渠道一致）
 */
public class ShareAdapter extends BaseAdapter {
    /**
     * Must match ICONS in length and order: getCount reads only this array, so a shorter ICONS
     * would throw ArrayIndexOutOfBoundsException in getView.
     */
    private static final String[] NAMES = {"微信好友", "朋友圈"};
    private static final int[] ICONS = {R.drawable.wechat, R.drawable.tupian_pengyou};
    private Context context;

    public ShareAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return NAMES.length;
    }

    @Override
    public Object getItem(int position) {
        return NAMES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.share_item, parent, false);
        }
        ImageView iv_share_icon = (ImageView) convertView.findViewById(R.id.iv_share_icon);
        TextView tv_share_name = (TextView) convertView.findViewById(R.id.tv_share_name);
        iv_share_icon.setImageResource(ICONS[position]);
        tv_share_name.setText(NAMES[position]);
        return convertView;
    }
}
