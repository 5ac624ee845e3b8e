/*
 * Lists ConsumerBean message items, binding each item's push title and content into a two-field
 * row. The list starts empty and is swapped through setArrayList, and getView reads it by
 * position.
 */
package com.dalrebex.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.c.util.SystemUtil;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.ConsumerBean;

import java.util.ArrayList;

public class ConsumerAdaper extends BaseAdapter{
    /**
     * Window width, measured once at construction.
     */
    int with;
    Context mContext;
    ArrayList<ConsumerBean.Data.ItemsBean1>  arrayList=new ArrayList<>();

    public  ArrayList<ConsumerBean.Data.ItemsBean1> getArrayList() {
        return arrayList;
    }

    public void setArrayList( ArrayList<ConsumerBean.Data.ItemsBean1> arrayList) {
        this.arrayList = arrayList;
    }

    LayoutInflater inflater;
    public ConsumerAdaper(Context mContext) {
        // The cast requires mContext to be an Activity; any other Context throws
        // ClassCastException here.
        with= SystemUtil.getWindowWidth((Activity) mContext);
        this.mContext = mContext;
        inflater= LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every row, so reach the bean through
        // getArrayList.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Consumerhole  holed;
        View view;
        // Row views are recycled through the Consumerhole holder kept as the view's tag.
        if(convertView==null){
            holed=new Consumerhole();
            view=View.inflate(mContext,R.layout.consumlist,null);
            holed.tv_title= (TextView) view .findViewById(R.id.tv_title);
            holed.tv_content= (TextView)view. findViewById(R.id.tv_content);
            view.setTag(holed);
        }else {
            view=convertView;
            holed= (Consumerhole) view.getTag();
        }
        final ConsumerBean.Data.ItemsBean1 bean=arrayList.get(position);
        holed.tv_title.setText(bean.getPush_title());
        holed.tv_content.setText(bean.getPush_conten());

        return view;
    }

    static  class Consumerhole{

        TextView tv_title;
        TextView tv_content;
    }
}
