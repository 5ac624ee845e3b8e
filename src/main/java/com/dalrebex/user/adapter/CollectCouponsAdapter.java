/*
 * Lists collectable coupons from a CouponCoollectBean item list supplied through setList, one row
 * per coupon. getView shows the coupon value with its currency sign or discount character
 * enlarged, the title, the description, and a button whose caption and clickability depend on the
 * item's isShow flag. Taps on a claimable button are passed to the OnCollectCoupons listener
 * registered through setOnCollectCoupons, along with the coupon id and the row position.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.CouponCoollectBean;
import com.dalrebex.user.util.Arith;
import com.dalrebex.user.util.UiUtils;

import java.util.ArrayList;

/**
 * @description:  优惠劵的时候
 */
 
public class CollectCouponsAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private OnCollectCoupons collectCoupons;
    private Context context;
    private ArrayList<CouponCoollectBean.CouponCoollectItemBean> list;

    public CollectCouponsAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Leaves context and inflater unset. getView inflates through inflater and settext reads
     * context, so rows can only be built by an adapter created with the Context constructor.
     */
    public CollectCouponsAdapter() {
    }

    @Override
    public int getCount() {
        // A list that has not been set yet counts as empty, so no rows are requested until setList
        // is called.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public CouponCoollectBean.CouponCoollectItemBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View converView, ViewGroup parent) {
        final View view;
        CollCoupViewHolder viewHolder;
        if (converView == null) {
            viewHolder = new CollCoupViewHolder();
            view = inflater.inflate(R.layout.item_collect_coupons_goods, null);
            viewHolder.tv_cones_value = (TextView) view.findViewById(R.id.tv_cones_value);
            viewHolder.tv_cones_data = (TextView) view.findViewById(R.id.tv_cones_data);
            viewHolder.tv_btngetcoupon = (TextView) view.findViewById(R.id.tv_btngetcoupon);
            viewHolder.tv_cones_datamesg = (TextView) view.findViewById(R.id.tv_cones_datamesg);
            view.setTag(viewHolder);
        } else {
            view = converView;
            viewHolder = (CollCoupViewHolder) view.getTag();
        }
        final CouponCoollectBean.CouponCoollectItemBean couponCoollectItemBean = getItem(position);
        final String cpr_value_type = couponCoollectItemBean.getCpr_value_type();   //优惠值类型
        final String isShow = couponCoollectItemBean.getIsShow();           //是否展示按钮
        final String cpr_cash = couponCoollectItemBean.getCpr_cash();     // 优惠金额
        // cpr_value_type selects the display: "0" is a discount shown as cpr_cash times 10 with 折
        // appended, while "1" and "2" are amounts prefixed with ¥. The type and isShow are the
        // receivers of equals, so both must be non-null.
        if (cpr_value_type.equals("0")) {
            String cpr_name = String.valueOf(Arith.mul(cpr_cash, "10")) + "折";
            // The span covers only the last character, the appended 折.
            viewHolder.tv_cones_value.setText(settext(cpr_name, cpr_name.length() - 1, cpr_name.length()));
        } else if (cpr_value_type.equals("1")) {
            String cpr_name = "¥" + couponCoollectItemBean.getCpr_cash();
            // The span covers index 0 to 1, so in "¥20" only the ¥ sign is enlarged.
            viewHolder.tv_cones_value.setText(settext(cpr_name, 0, 1));
        } else if (cpr_value_type.equals("2")) {
            String cpr_name = "¥" + cpr_cash;
            viewHolder.tv_cones_value.setText(settext(cpr_name, 0, 1));
        }
        viewHolder.tv_cones_data.setText(couponCoollectItemBean.getCpr_name());             //优惠券的标题
        viewHolder.tv_cones_datamesg.setText(couponCoollectItemBean.getCpr_desc());       //优惠券的描述
        // Claimable coupons (isShow "1") show 立即领取; all others show the item's tips text instead.
        viewHolder.tv_btngetcoupon.setText(isShow.equals("1") ? "立即领取" : couponCoollectItemBean.getTips());     //title
        viewHolder.tv_btngetcoupon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener fires only for claimable coupons. position is the row index
                // captured when this view was bound.
                if (collectCoupons != null && isShow.equals("1")) {
                    String cpr_id = couponCoollectItemBean.getCpr_id();
                    collectCoupons.CollectClick(cpr_id, position);
                }
            }
        });
        return view;
    }

    /**
     * Enlarges the characters from start up to end (exclusive) to 25 sp. UiUtils.sp2px converts
     * that size first, because the int constructor of AbsoluteSizeSpan takes pixels.
     */
    private SpannableString settext(String value, int start, int end) {
        SpannableString sp = new SpannableString(value);            //放大指定区间的字号
        sp.setSpan(new AbsoluteSizeSpan(UiUtils.sp2px(context, 25)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return sp;
    }

    public interface OnCollectCoupons {
        /**
         * Receives the cpr_id and row position of a tapped claimable coupon.
         */
        void CollectClick(String cpr_id, int postion);
    }

    public void setOnCollectCoupons(OnCollectCoupons onCollectCoupons) {
        this.collectCoupons = onCollectCoupons;
    }


    static class CollCoupViewHolder {
        TextView tv_cones_value;                  //优惠的金额或者折扣
        TextView tv_cones_data;                   //优惠券标题
        TextView tv_btngetcoupon;
        TextView tv_cones_datamesg;                 //描述

    }

    /**
     * Replaces the list reference without calling notifyDataSetChanged, so the caller must refresh
     * the list view itself.
     */
    public void setList(ArrayList<CouponCoollectBean.CouponCoollectItemBean> list) {
        this.list = list;
    }
}
