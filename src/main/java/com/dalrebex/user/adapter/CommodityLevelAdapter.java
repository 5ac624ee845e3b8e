/*
 * Renders a list of ItemsTypeBean categories as single-text rows, each showing the item's
 * ite_name. The text colour is chosen by the type field and the background by oncon_type. A value
 * of "0" picks bg_top text and a bgnew background; anything else gives the text colour and white.
 * The list starts empty and is replaced through setArraylsit.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.ItemsTypeBean;

import java.util.ArrayList;

public class CommodityLevelAdapter extends BaseAdapter {
    private ArrayList<ItemsTypeBean> list = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mcontext;

    /**
     * Leaves mcontext and mInflater unset. getView needs both, so only an adapter built with the
     * Context constructor can render rows.
     */
    public CommodityLevelAdapter() {

    }

    public CommodityLevelAdapter(Context mcontext) {
        this.mcontext = mcontext;
        mInflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);//通过上下文拿到布局管理器

    }

    public ArrayList<ItemsTypeBean> getArraylsit() {
        return list;
    }

    public void setArraylsit(ArrayList<ItemsTypeBean> list) {
        this.list = list;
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
        return position;
    }

    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        CommodityViewHold viewHold;
        View view;
        // The holder stored as the tag saves repeating the findViewById lookup when a row view is
        // recycled.
        if (converView == null) {
            viewHold = new CommodityViewHold();
            view = mInflater.inflate(R.layout.commodity_level_item, null);
            viewHold.tv_category = (TextView) view.findViewById(R.id.tv_category);
            view.setTag(viewHold);
        } else {
            viewHold = (CommodityViewHold) converView.getTag();
            view = converView;
        }
        final ItemsTypeBean bean = list.get(position);
        String type = bean.getType();                                //字体颜色
        String ite_name = bean.getIte_name();                        //内容
        String oncon_type = bean.getOncon_type();                    //背景颜色
        viewHold.tv_category.setText(ite_name);                      //内容
        // Both colours are set on every bind, each with an else branch, so a recycled row never
        // keeps the previous item's colours. A null or empty type falls to the default text
        // colour.
        if (!TextUtils.isEmpty(type) && type.equals("0")) {
            viewHold.tv_category.setTextColor(mcontext.getResources().getColor(R.color.bg_top));
        } else {
            viewHold.tv_category.setTextColor(mcontext.getResources().getColor(R.color.text));
        }
        // A null or empty oncon_type gives a white background.
        if (!TextUtils.isEmpty(oncon_type) && oncon_type.equals("0")) {
            viewHold.tv_category.setBackgroundColor(mcontext.getResources().getColor(R.color.bgnew));
        } else {
            viewHold.tv_category.setBackgroundColor(mcontext.getResources().getColor(R.color.white));
        }
        return view;
    }

    static class CommodityViewHold {
        TextView tv_category;
    }
}
