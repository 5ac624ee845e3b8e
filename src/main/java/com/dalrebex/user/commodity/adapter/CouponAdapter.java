/*
 * Shows coupon rows in a list, one per CouponItemBean, each with a claim button. setList only
 * stores the list reference, so a separate notifyDataSetChanged call is needed to redraw.
 * addOnCouponClick installs the single callback that the claim button reports to. getView reuses
 * rows through a CouponViewHolder kept in the view tag, then picks the amount text and type label
 * from cpr_value_type. It styles the button from tips, and settext sizes part of the amount text.
 */
package com.dalrebex.user.commodity.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.commodity.bean.CouponBean;
import com.dalrebex.user.util.Arith;
import com.dalrebex.user.util.UiUtils;

import java.util.ArrayList;

public class CouponAdapter extends BaseAdapter {
    private final LayoutInflater from;
    private Context context;
    /**
     * Stays null until setList is called, and getCount treats null as an empty list.
     */
    private ArrayList<CouponBean.CouponItemBean> list;
    public void setList(ArrayList<CouponBean.CouponItemBean> list) {
        this.list = list;

    }
    /**
     * Holds one listener at a time; while it is null, taps on the claim button do nothing.
     */
    private OnCouponClick onCouponClick;
    public interface OnCouponClick{
        void couponClik(CouponBean.CouponItemBean couponItemBean);
    }
    public CouponAdapter(Context context) {
        this.context = context;

        from = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the adapter can be attached before any data arrives.
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public CouponBean.CouponItemBean getItem(int position) {
        // Assumes the list is set and the position is below getCount, or the list access throws.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder couponViewHolder;
        // A new row gets its four TextViews looked up once and cached in the tag. A recycled row
        // reads them back from the tag instead of searching the layout again.
        if (convertView == null) {
            couponViewHolder = new CouponViewHolder();
            convertView = from.inflate(R.layout.item_coupon_shop_data, null);
            couponViewHolder.tv_coupen_nu = (TextView) convertView.findViewById(R.id.tv_coupen_nu);
            couponViewHolder.tv_coupen_data = (TextView) convertView.findViewById(R.id.tv_coupen_data);
            couponViewHolder.tv_coupen_name = (TextView) convertView.findViewById(R.id.tv_coupen_name);
            couponViewHolder.tv_coupen_receive = (TextView) convertView.findViewById(R.id.tv_coupen_receive);
            convertView.setTag(couponViewHolder);
        }else{
            couponViewHolder = (CouponViewHolder) convertView.getTag();
        }
        CouponBean.CouponItemBean item = getItem(position);
        // A fresh listener is set on each bind and captures this position's item, so a recycled
        // row reports its current coupon rather than an earlier one.
        couponViewHolder.tv_coupen_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCouponClick!=null){
                    onCouponClick.couponClik(item);
                }
            }
        });
        // Discount type: cpr_cash is multiplied by 10 and the discount character is appended. For
        // example, 0.85 gives 8.5 before the suffix. The size span covers only the last character
        // (start length-1, end length).
        if (item.cpr_value_type.equals("0")) {//打折
            String s = Arith.mul(item.cpr_cash, "10") + "折";
            couponViewHolder.tv_coupen_nu.setText(settext(s, s.length() - 1, s.length()));
            couponViewHolder.tv_coupen_name.setText("打折券");
            couponViewHolder.tv_coupen_data.setText(item.cpr_name);
        } else if (item.cpr_value_type.equals("1")) {//现金券
            String s = "¥" + item.cpr_cash;
            couponViewHolder.tv_coupen_name.setText("现金券");
            // For cash coupons the span covers indices 0 to 1, so only the ¥ sign gets the 13sp
            // size.
            couponViewHolder.tv_coupen_nu.setText(settext(s, 0, 1));
            couponViewHolder.tv_coupen_data.setText(item.cpr_name);
        } else if (item.cpr_value_type.equals("2")) {//满减券
            String s = "¥" + item.cpr_cash;
            couponViewHolder.tv_coupen_name.setText("满减券");
            couponViewHolder.tv_coupen_nu.setText(settext(s, 0, 1));
            // Shows the threshold and the reduction; for example, cpr_full 100 and cpr_cash 20
            // give " 满100减20".
            couponViewHolder.tv_coupen_data.setText(" 满" + item.cpr_full + "减" + item.cpr_cash);
        }
        // Empty or null tips shows the claim label on the active background. Any tip text replaces
        // the label and switches to the other background.
        if (TextUtils.isEmpty(item.tips)) {
            couponViewHolder.tv_coupen_receive.setText("点击领取");
            couponViewHolder.tv_coupen_receive.setBackgroundResource(R.drawable.item_shop_data_btn_bg);
        } else {
            couponViewHolder.tv_coupen_receive.setText(item.tips);
            couponViewHolder.tv_coupen_receive.setBackgroundResource(R.drawable.item_shop_data_nobtn_bg);
        }

        couponViewHolder.tv_coupen_receive.setText(!TextUtils.isEmpty(item.tips) ? item.tips : "点击领取");
        return convertView;
    }

    /**
     * Converts 13sp to pixels through UiUtils.sp2px and applies it as an absolute size over the
     * start to end range of s.
     */
    private SpannableString settext(String s, int start, int end) {
        SpannableString spannableString = new SpannableString(s);
        spannableString.setSpan(new AbsoluteSizeSpan(UiUtils.sp2px(context, 13)), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Caches the four TextViews of one inflated row, so a recycled row skips the findViewById
     * calls.
     */
    static class CouponViewHolder {
        TextView tv_coupen_nu;
        TextView tv_coupen_data;
        TextView tv_coupen_name;
        TextView tv_coupen_receive;
    }

    /**
     * Replaces any listener set earlier instead of adding a second one.
     */
    public void addOnCouponClick(OnCouponClick onCouponClick) {
        this.onCouponClick = onCouponClick;
    }
}
