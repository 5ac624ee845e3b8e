/*
 * BaseAdapter that shows a list of TypeBean entries with one name per row, and reuses row views
 * through a ViewHolder. The list is held by reference, so the caller must call
 * notifyDataSetChanged after changing it.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.TypeBean;

import java.util.ArrayList;

/**
 * 省/市/区选择列表，每行显示名称
 */
public class ListViewAdapter_Pvo extends BaseAdapter {
    private ArrayList<TypeBean> list;
    private Context context;

    public ListViewAdapter_Pvo(ArrayList<TypeBean> list, Context context) {
        // A null list becomes an empty one, so getCount never throws. A non-null list is kept as
        // the same object, so later edits to it show up on the next refresh.
        this.list = list == null ? new ArrayList<TypeBean>() : list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The TextView is looked up once per new row and cached in the tag. Recycled rows only get
        // their text replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_pvo, parent, false);
            holder = new ViewHolder();
            holder.tv_pvo_name = (TextView) convertView.findViewById(R.id.tv_pvo_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_pvo_name.setText(list.get(position).getName());
        return convertView;
    }

    static class ViewHolder {
        TextView tv_pvo_name;
    }
}
