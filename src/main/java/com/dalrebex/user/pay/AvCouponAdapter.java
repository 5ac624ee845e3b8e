/*
 * Feeds a coupon list view from an internal list of coupon items. getView inflates couponshow_item
 * once per recycled view, caches its child views in a holder stored as the tag, and hides the
 * status image on every bind.
 */
package com.dalrebex.user.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.CoupShowBean;

import java.util.ArrayList;

public class AvCouponAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    /**
     * Leaves inflater null, so getView needs the Context constructor.
     */
    public AvCouponAdapter(){
        super();
    }

    private Context mContext;
    /**
     * Backing list; it starts empty, so the adapter reports no rows until it holds items.
     */
    private ArrayList<CoupShowBean.DataBean.ItemsBean> arrayList = new ArrayList<CoupShowBean.DataBean.ItemsBean>();
    public AvCouponAdapter(Context context){
        super();
        mContext=context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public CoupShowBean.DataBean.ItemsBean getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewcouponHoler couponHoler;

        View view;

        // Child views are looked up only for a new row; a recycled row takes its holder back from
        // the tag.
        if (convertView == null) {
            couponHoler = new ViewcouponHoler();
            view = inflater.inflate(R.layout.couponshow_item,null);
            couponHoler.tv_is_discount = view.findViewById(R.id.tv_is_discount);
            couponHoler.place_orde = view.findViewById(R.id.place_orde);
            couponHoler.tv_available = view.findViewById(R.id.tv_available);
            couponHoler.tv_available_tiem = view.findViewById(R.id.tv_available_tiem);
            couponHoler.iv_iv_status = view.findViewById(R.id.iv_iv_status);
            couponHoler.rl_coupon = view.findViewById(R.id.rl_coupon);
            view.setTag(couponHoler);
        } else {

            view = convertView;
            couponHoler = (ViewcouponHoler) convertView.getTag();

        }
        // Reset on each bind so a recycled row does not keep a status image from its earlier item.
        couponHoler.iv_iv_status.setVisibility(View.GONE);
        CoupShowBean.DataBean.ItemsBean item = getItem(position);

        return view;
    }
    /**
     * Holds the looked-up child views of one coupon row.
     */
    static class ViewcouponHoler {
        TextView tv_is_discount;
        TextView place_orde;
        TextView tv_available;
        TextView tv_available_tiem;
        RelativeLayout rl_coupon;
        ImageView iv_iv_status;
    }
}
