/*
 * Feeds a classic AdapterView with avatar-and-name rows for UsrRecpubBean items; the list arrives
 * later through setItemData and is read by getCount, getItem and getView.
 */
package com.dalrebex.user.selfmedia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.selfmedia.bean.UsrRecpubBean;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.view.RoundImageView;

import java.util.ArrayList;

public class InforSearcHdAdapter extends BaseAdapter {
    /**
     * Null until setItemData is called, so the list must be set before the hosting view asks
     * getCount or getView for rows.
     */
    private ArrayList<UsrRecpubBean.UsrRecpItemBean> itemData;
   private Context context;
    private final LayoutInflater from;

    public InforSearcHdAdapter(Context context) {
        this.context = context;
        from = LayoutInflater.from(context);

    }
    @Override
    public int getCount() {
        return itemData.size();
    }

    @Override
    public UsrRecpubBean.UsrRecpItemBean getItem(int position) {
        return itemData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHloder hloder;
        // Inflates item_search_hander_item only when no recycled view is given, caching its avatar
        // and name views in the holder kept as the tag.
        if (convertView == null) {
            hloder = new BaseViewHloder();
            convertView = from.inflate(R.layout.item_search_hander_item, null);
            hloder.iv_ccr_avater = (RoundImageView) convertView.findViewById(R.id.iv_ccr_avater);
            hloder.tv_ccr_name = (TextView) convertView.findViewById(R.id.tv_ccr_name);
            convertView.setTag(hloder);
        } else {
            hloder = (BaseViewHloder) convertView.getTag();
        }
        UsrRecpubBean.UsrRecpItemBean usrRecpItemBean = getItem(position);
        ImageLoadUitl.bind(hloder.iv_ccr_avater, usrRecpItemBean.ipr_avatar, R.drawable.emptypicture);
        hloder.tv_ccr_name.setText(usrRecpItemBean.ipr_name);
        return convertView;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * show on the next layout pass; this method does not call notifyDataSetChanged.
     */
    public void setItemData(ArrayList<UsrRecpubBean.UsrRecpItemBean> itemData) {
        this.itemData = itemData;
    }
    static class BaseViewHloder {
        RoundImageView iv_ccr_avater;
        TextView tv_ccr_name;
    }
}
