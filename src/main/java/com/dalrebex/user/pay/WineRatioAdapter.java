/*
 * Binds balance-record beans to rows that show a time, an amount text and a type label.
 * setArraylist supplies the list and the adapter keeps that reference. The amount text and the
 * label are both produced by the bean from its pof_type.
 */
package com.dalrebex.user.pay;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.pay.bean.WineRatioItemBean;

import java.util.ArrayList;

public class WineRatioAdapter extends BaseAdapter {
    private Context context;
    private android.view.LayoutInflater from;
    /**
     * Null until setArraylist runs; getCount returns 0 while it is null, so no rows are requested.
     */
    private ArrayList<WineRatioItemBean> item;

    public WineRatioAdapter() {
    }

    public WineRatioAdapter(Context context) {
        this.context = context;
        this.from = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        int size = 0;
        if (item != null) {
            size = item.size();
        }
        return size;
    }

    @Override
    public WineRatioItemBean getItem(int position) {
        return item.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WineRatioAdapter.WinerViewHolder holder;
        // A new row is inflated and its three text views cached in the tag; recycled rows reuse
        // that holder.
        if (convertView == null) {
            convertView = this.from.inflate(R.layout.item_wineratio, null);
            holder = new WineRatioAdapter.WinerViewHolder();

            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_balsan = (TextView) convertView.findViewById(R.id.tv_balsan);
            holder.tv_winetype = (TextView) convertView.findViewById(R.id.tv_winetype);
            convertView.setTag(holder);
        } else {
            holder = (WineRatioAdapter.WinerViewHolder) convertView.getTag();
        }
        WineRatioItemBean ratioItemBean = getItem(position);
        String pof_create_time = ratioItemBean.getPof_create_time();
        if (!TextUtils.isEmpty(pof_create_time)) {
            // Drops the last two characters, so a 21-character value shows its first 19; a null or
            // empty time skips setText and leaves the view's previous text.
            holder.tv_time.setText(pof_create_time.subSequence(0, pof_create_time.length() - 2));
        }
        String pof_type = ratioItemBean.getPof_type();
        // The bean maps pof_type to both the amount text and the type label.
        String pof_typedata = ratioItemBean.getpof_Typedata(pof_type);
        holder.tv_balsan.setText(pof_typedata);
        String pofType = ratioItemBean.getPofType(pof_type);
        holder.tv_winetype.setText(pofType);

        return convertView;
    }

    static class WinerViewHolder {
        TextView tv_balsan, tv_time, tv_winetype;
    }

    /**
     * Stores the caller's list without copying it and does not notify, so the caller must call
     * notifyDataSetChanged.
     */
    public void setArraylist(ArrayList<WineRatioItemBean> item) {
        this.item = item;
    }

}
