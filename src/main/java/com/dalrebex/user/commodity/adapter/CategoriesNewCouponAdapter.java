/*
 * ListView adapter that shows one coupon name per row, reusing inflated rows through a holder
 * stored in the view tag.
 */
package com.dalrebex.user.commodity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.commodity.bean.CategoriesEntity;

import java.util.ArrayList;
import java.util.List;

public class CategoriesNewCouponAdapter extends BaseAdapter {
    private Context context;
    private final LayoutInflater from;
    /**
     * Replaced by the constructor argument; a null list is allowed, and getCount then reports 0
     * rows.
     */
    private List<CategoriesEntity.DspItemsBean.CouponsBean>list = new ArrayList<>();

    public CategoriesNewCouponAdapter(Context context, List<CategoriesEntity.DspItemsBean.CouponsBean>list) {
        this.context = context;
        from = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        if(list!=null) return list.size();
        return 0;
    }

    @Override
    public CategoriesEntity.DspItemsBean.CouponsBean getItem(int position) {
        return list.get(position);
    }

    /**
     * Every row reports id 0, so item ids can't tell coupons apart.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * A new view is inflated and its holder tagged only when convertView is null; a recycled view
     * gets its holder back from the tag, so findViewById runs once per view. The coupon's cpr_name
     * then fills the text.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ButtonViewHolder holder = null;
        View view = convertView;
        if (view == null) {
            holder = new ButtonViewHolder();
            view = from.inflate(R.layout.item_categories_new_coupon, null);
            holder.txtOpenTuan = view.findViewById(R.id.txtOpenTuan);
            view.setTag(holder);
        } else {
            holder = (ButtonViewHolder) view.getTag();
        }
        CategoriesEntity.DspItemsBean.CouponsBean currData = getItem(position);
        holder.txtOpenTuan.setText(currData.getCpr_name());
        return view;
    }

    static class ButtonViewHolder {
        TextView txtOpenTuan;
    }
}
