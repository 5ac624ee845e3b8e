/*
 * Adapter for the coupon list on a store page. setmDatas swaps in the list and redraws.
 * onCreateViewHolder inflates one card per coupon, and onBindViewHolder formats the amount by
 * coupon type, fills name and description, sets up the receive button and draws the card shadow. A
 * tap on receive sends the coupon to the OnCouponClick listener when the user is logged in, or
 * opens the login screen otherwise. settext and dip2px turn sp and dp sizes into pixels for the
 * amount text and the shadow.
 */
package com.dalrebex.user.fragment.newhome;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrebex.user.R;
import com.dalrebex.user.commodity.bean.CouponBean;
import com.dalrebex.user.logsystem.ui.LoginActivity;
import com.dalrebex.user.util.Arith;
import com.dalrebex.user.util.UiUtils;
import com.dalrebex.user.util.UserCenter;
import com.sxu.shadowdrawable.ShadowDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券适配器
 */
public class StoreCouponAdapter extends RecyclerView.Adapter<StoreCouponAdapter.VH> {
    /**
     * Used to open the login screen and to convert dp and sp sizes; inflation uses the parent's
     * context instead.
     */
    Context mContext;
    /**
     * Starts empty so getItemCount is 0 before any data arrives; it must never be set to null,
     * since getItemCount calls size on it.
     */
    private List<CouponBean.CouponItemBean> mDatas = new ArrayList<>();

    private OnCouponClick onCouponClick;

    public void setOnCouponClick(OnCouponClick onCouponClick) {
        this.onCouponClick = onCouponClick;
    }

    public StoreCouponAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list by reference and redraws every row with no diffing, so later edits
     * to that list show only after another notify.
     */
    public void setmDatas(List<CouponBean.CouponItemBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_details_coupon, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Final so the click listener created below can capture this exact coupon.
        final CouponBean.CouponItemBean item = mDatas.get(position);

        // Drops a zero fraction: "20.0" becomes "20" while "20.5" stays. The new text is written
        // back into the item, and a non-numeric cpr_cash throws NumberFormatException.
        if (Double.parseDouble(item.cpr_cash) - (int) Double.parseDouble(item.cpr_cash) == 0) {
            item.cpr_cash = String.valueOf((int) Double.parseDouble(item.cpr_cash));
        }
        // Type "0" shows the cash value times ten with 折; types "1" and "2" show it after ¥. Any
        // other type sets neither text, so a recycled holder keeps the amount and label of the
        // coupon it showed before.
        if (item.cpr_value_type.equals("0")) {
            String coupon = Arith.mul(item.cpr_cash, "10") + "折";
            // The span covers only the final 折 character, so the suffix gets the 13sp size and the
            // number keeps the layout size.
            holder.txtCouponMoney.setText(settext(coupon, coupon.length() - 1, coupon.length()));
            holder.txtCouponBottom.setText(  "打折券");
        } else if (item.cpr_value_type.equals("1")) {
            holder.txtCouponBottom.setText(  "现金券");
            String coupon = "¥" + item.cpr_cash;
            holder.txtCouponMoney.setText(settext(coupon, 0, 1));
        } else if (item.cpr_value_type.equals("2")) {
            String coupon = "¥" + item.cpr_cash;
            holder.txtCouponBottom.setText(  "满减券");
            holder.txtCouponMoney.setText(settext(coupon, 0, 1));
        }

        holder.txtCouponContext.setText(item.cpr_desc);
        holder.txtCouponName.setText(item.cpr_name);
        // An empty tips value means the coupon can still be taken. Either way the listener below
        // is attached, so taps still reach the callback.
        if (TextUtils.isEmpty(item.tips)) {
            holder.txtCouponReceive.setText("领取");
            holder.txtCouponReceive.setBackgroundResource(R.drawable.item_shop_data_btn_bg);
        } else {
            holder.txtCouponReceive.setText(item.tips);
            holder.txtCouponReceive.setBackgroundResource(R.drawable.item_shop_data_nobtn_bg);
        }
        // A fresh listener on each bind replaces the one from the holder's previous coupon.
        holder.txtCouponReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked at tap time, so a user who logs in after the list was drawn can
                // take coupons without a rebind.
                if (UserCenter.isLogin()) {
                    if (onCouponClick != null) {
                        onCouponClick.couponClik(item);
                    }
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
        // White card with a faint black shadow (alpha 0x0d) and no offset; the 6 and 10 dp sizes
        // go through dip2px first.
        ShadowDrawable.setShadowDrawable(holder.itemView, Color.parseColor("#ffffff"), dip2px(mContext, 6), Color.parseColor("#0d000000"), dip2px(mContext, 10), 0, 0);
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 6dp at density 2.75 gives 16.5 +
     * 0.5 = 17.
     */
    public int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * startPos is inclusive and endPos exclusive: for "¥20" with 0 and 1 only the ¥ is resized.
     */
    private SpannableString settext(String str, int startPos, int endPos) {
        SpannableString sp = new SpannableString(str);
        sp.setSpan(new AbsoluteSizeSpan(UiUtils.sp2px(mContext, 13)), startPos, endPos, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return sp;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Fields are package-private so the generated binding class can assign them when the
     * constructor runs ButterKnife.bind.
     */
    public static class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.txtCouponMoney)
        TextView txtCouponMoney;
        @BindView(R.id.txtCouponBottom)
        TextView txtCouponBottom;
        @BindView(R.id.layCouponLeft)
        RelativeLayout layCouponLeft;
        @BindView(R.id.txtCouponName)
        TextView txtCouponName;
        @BindView(R.id.txtCouponContext)
        TextView txtCouponContext;
        @BindView(R.id.txtCouponReceive)
        TextView txtCouponReceive;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Called only for logged-in users.
     */
    public interface OnCouponClick {
        public void couponClik(CouponBean.CouponItemBean item);
    }
}
