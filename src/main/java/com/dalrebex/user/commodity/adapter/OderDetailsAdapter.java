/*
 * Shows the product lines of an order detail page in a RecyclerView. setData swaps the list and
 * refreshes. onCreateViewHolder inflates one row per holder, and VH fills its fields through
 * ButterKnife. onBindViewHolder writes name, ×quantity, formatted ¥ price and image. Rows whose
 * activity type is "2" also show a gift tag that opens a popup for that product.
 */
package com.dalrebex.user.commodity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.DetailsBean;
import com.dalrebex.user.fragment.shopdetails.ODDGivePopupView;
import com.dalrebex.user.util.ImageLoadUitl;
import com.lxj.xpopup.XPopup;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情商品列表
 */
public class OderDetailsAdapter extends RecyclerView.Adapter<OderDetailsAdapter.VH> {
    /**
     * Starts empty so getItemCount returns 0. setData replaces the reference, so it must not
     * receive null.
     */
    private List<DetailsBean.DataBean.ProductdetailBean> mDatas = new ArrayList<>();
    Context mContext;

    public OderDetailsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<DetailsBean.DataBean.ProductdetailBean> mList) {
        this.mDatas = mList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        DetailsBean.DataBean.ProductdetailBean productdetailBean = mDatas.get(position);
        holder.txtShopName.setText(productdetailBean.getSim_name());
        // Quantity follows a multiplication sign; for example, 3 shows as "×3".
        holder.txtShoppingNum.setText("×" + productdetailBean.getSoi_number());
        holder.txtMoney.setText("¥" + typeConversion(productdetailBean.getSim_target_price()));
        ImageLoadUitl.bind(holder.imgShopLeft, productdetailBean.getSim_photo(), R.drawable.item_home_conale_look_bg);
        // isEmpty runs first, so a null activity type never reaches equals. "2" marks the line as
        // a gift and shows the tag.
        if (!TextUtils.isEmpty(productdetailBean.getActivity_type()) && productdetailBean.getActivity_type().equals("2")) {
            holder.activityLayout.setVisibility(View.VISIBLE);
            holder.itemActivity.setText("赠品");
        } else {
            holder.activityLayout.setVisibility(View.GONE);
        }
        // Set on every bind, and the type check is repeated inside, so only gift lines open the
        // popup even on recycled holders.
        holder.activityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(productdetailBean.getActivity_type()) && productdetailBean.getActivity_type().equals("2")) {
                    // The popup gets this row's product bean and is shown through an XPopup
                    // builder on the adapter's context.
                    ODDGivePopupView oddGivePopupView = new ODDGivePopupView(mContext, productdetailBean);
                    new XPopup.Builder(mContext).asCustom(oddGivePopupView).show();
                }
            }
        });
    }

    /**
     * 描述：金额格式化为两位小数，小于1时补前导0
     */
    public String typeConversion(String money) {
        // Null or empty input returns "0.00". Any other text must parse as a number, or
        // Double.valueOf throws NumberFormatException.
        if (TextUtils.isEmpty(money)) {
            return "0.00";
        }
        // The pattern forces two decimals but no integer digit: 12.5 gives "12.50", while 0.5
        // gives ".50".
        DecimalFormat df = new DecimalFormat("#.00");
        Double moneyDouble = Double.valueOf(money);
        String numStr = df.format(moneyDouble);
        // Values below 1 get a leading "0", so 0.5 becomes "0.50" and 0 becomes "0.00".
        if (moneyDouble < 1) {
            numStr = "0" + df.format(moneyDouble);
        } else if (moneyDouble == 0) {
            numStr = "0.00";
        }
        return numStr;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutinflater = LayoutInflater.from(parent.getContext());
        // Inflating against the parent with attach false keeps the parent's layout params and
        // leaves adding the view to RecyclerView.
        View view = layoutinflater.inflate(R.layout.item_oder_details_shopping, parent, false);
        return new VH(view);
    }

    /**
     * Holds one product row; ButterKnife fills the annotated fields from itemView in the
     * constructor.
     */
    public static class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.imgShopLeft)
        ImageView imgShopLeft;
        @BindView(R.id.txtShopName)
        TextView txtShopName;
        @BindView(R.id.txtMoney)
        TextView txtMoney;
        @BindView(R.id.txtShopTuijian)
        TextView txtShopTuijian;
        @BindView(R.id.txtShoppingNum)
        TextView txtShoppingNum;
        @BindView(R.id.content)
        RelativeLayout content;
        @BindView(R.id.item_activity)
        TextView itemActivity;
        @BindView(R.id.item_activity_layout)
        LinearLayout activityLayout;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
