/*
 * Lists hot search words, showing each item's sw_word in the txtOpenTuan text view of an
 * item_home_hot_search row.
 */
package com.dalrebex.user.fragment.newhome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.search.bean.HotLitBean;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchAdapter extends BaseAdapter {
    private Context context;
    private final LayoutInflater from;
    private List<HotLitBean.HotItemsBean> list = new ArrayList<>();
    /**
     * The caller's list is stored as given, so later changes to it show after
     * notifyDataSetChanged.
     */
    public HomeSearchAdapter(Context context, List<HotLitBean.HotItemsBean> list) {
        this.context = context;
        from = LayoutInflater.from(context);
        this.list=list;
    }

    @Override
    public int getCount() {
        // A null list yields no rows instead of failing.
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public HotLitBean.HotItemsBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ButtonViewHolder holder;
        // Holder pattern: the text view is looked up once per inflated row and then read back from
        // the tag when the row is recycled.
        if(convertView == null){
            holder = new ButtonViewHolder();
            convertView = from.inflate(R.layout.item_home_hot_search, null);
            holder.txtOpenTuan = (TextView) convertView.findViewById(R.id.txtOpenTuan);
            convertView.setTag(holder);
        } else {
            holder = (ButtonViewHolder) convertView.getTag();
        }
        HotLitBean.HotItemsBean item = getItem(position);

        // Only the word is bound. Every row reports id 0.
        holder.txtOpenTuan.setText(item.sw_word);


        return convertView;
    }

    static class ButtonViewHolder{
        TextView txtOpenTuan;
    }
}
