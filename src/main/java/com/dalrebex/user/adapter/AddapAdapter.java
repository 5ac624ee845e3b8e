/*
 * Lists contact names in a ListView, one text row per AdkaBean, and shows a single placeholder row
 * when the list is empty.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.AdkaBean;

import java.util.ArrayList;
import java.util.List;

public class AddapAdapter extends BaseAdapter {
    List<AdkaBean> list = new ArrayList<>();
    private Context context;
    public AddapAdapter(Context context) {
        this.context = context;
    }

    public void setlist(List<AdkaBean> list){
        // Keeps the caller's list object itself, so getCount's placeholder is added to that same
        // list.
        this.list=list;
    }



    @Override
    public int getCount() {
        // An empty list shows a single placeholder entry
        if (list.size()<1){
           // The placeholder goes into the list itself, so getView at position 0 finds it and
           // later counts return 1 instead of 0.
           AdkaBean adkaBean=new AdkaBean();
            adkaBean.setName("暂未有你想找的联系人");
            list.add(adkaBean);
            return 1;
        }
        return list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHoler holer = null;
        // Rows are recycled: a view and holder are created only without a convertView; otherwise
        // the holder stored in its tag is reused.
        if (convertView == null) {
            holer = new viewHoler();
            // 获取布局填充器
            convertView = View.inflate(context, R.layout.tsdwi_item_addap, null);
            holer.tv_name = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holer);
        } else {
            holer = (viewHoler) convertView.getTag();
        }

        AdkaBean adkaBean = list.get(position);
        holer.tv_name.setText(adkaBean.getName());
        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    static class viewHoler {
        TextView tv_name;
    }


}
