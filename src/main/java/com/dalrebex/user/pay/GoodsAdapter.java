/*
 * Binds one order line per row: name, image, unit price, quantity and line total, with extra
 * handling for promotions. Group-buy lines, marked by a sub type or by the adapter type "group",
 * use the activity price and activity quantity; others use the target price and ordered count.
 * Activity type "2" shows a gift tag once the count reaches a threshold, and tapping it opens a
 * gift popup. Type "3" splits a group-buy quantity over its limit into a discounted part and a
 * full-price part.
 */
package com.dalrebex.user.pay;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrebex.entity.ShoppingCartBean;
import com.dalrebex.user.R;
import com.dalrebex.user.fragment.shopdetails.ODGivePopupView;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.view.XCRoundRectImageView;
import com.lxj.xpopup.XPopup;

import java.util.Locale;

public class GoodsAdapter extends BaseQuickAdapter<ShoppingCartBean.Goods, BaseViewHolder> {

        /**
         * Set through setType before binding; the value "group" sends every row down the
         * activity-price path.
         */
        private String type;

        public GoodsAdapter() {
            super(R.layout.item_order_goods);
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        protected void convert(BaseViewHolder holder, final ShoppingCartBean.Goods item) {
            XCRoundRectImageView ivItemChild = holder.getView(R.id.ivGoods);
            TextView tvItemChild = holder.getView(R.id.tvItemChild);
            TextView goods_attributes = holder.getView(R.id.item_activity);
            LinearLayout llGoodsContent = holder.getView(R.id.item_activity_layout);
            TextView pricenew = holder.getView(R.id.tvPriceNew);
            TextView tv_oprdernum = holder.getView(R.id.tv_oprdernum);
            TextView tvFriendPrice = holder.getView(R.id.price);
            TextView tvnum = holder.getView(R.id.totalprice);
            TextView price_willnum = holder.getView(R.id.price_num);
            LinearLayout llaout_price = holder.getView(R.id.layout_price);

            tvItemChild.setText(item.getSim_name());

            // Price and count strings are parsed as numbers here and below, so they must be
            // numeric or parsing throws.
            if (!StringUtils.isEmpty(item.getActivity_sub_type()) || (!TextUtils.isEmpty(type) && type.equals("group"))) {//拼团
                tvFriendPrice.setText("¥ " + item.getActivity_price());
                price_willnum.setText("× " + item.getSoi_activity_number());
                tvFriendPrice.setTextColor(Color.BLACK);
                price_willnum.setTextColor(Color.BLACK);
                // The total is rounded to two decimals: 0.1 × 3 prints 0.30.
                tvnum.setText("¥ " + String.format(Locale.ROOT, "%.2f", Double.parseDouble(item.getActivity_price()) * Integer.parseInt(item.getSoi_activity_number())));
            } else {
                tvFriendPrice.setText("¥ " + item.getSim_target_price());
                price_willnum.setText("× " + item.getSoi_number());
                tvFriendPrice.setTextColor(Color.BLACK);
                price_willnum.setTextColor(Color.BLACK);
                // Example: target price "12.5" with count "3" shows ¥ 37.50.
                double v = Double.parseDouble(item.getSim_target_price());
                tvnum.setText("¥ " + String.format(Locale.ROOT, "%.2f", Integer.parseInt(item.getSoi_number()) * v));
            }

            // Both extra areas are hidden on each bind so recycled rows drop state from earlier
            // items, and the checks below reopen them; INVISIBLE keeps their space in the layout.
            llaout_price.setVisibility(View.INVISIBLE);
            llGoodsContent.setVisibility(View.INVISIBLE);

            if (!TextUtils.isEmpty(item.getActivity_type()) && item.getActivity_type().equals("2")) {
                // Example: with activity amount 5, a count of 5 or more shows the gift tag and 4
                // leaves it hidden.
                if (Integer.parseInt(item.getSoi_number()) >= Integer.parseInt(item.getActivity_amount())) {
                    llGoodsContent.setVisibility(View.VISIBLE);
                    goods_attributes.setText("赠品");
                }
            } else if (!TextUtils.isEmpty(item.getActivity_type()) && item.getActivity_type().equals("3")) {
                if (!StringUtils.isEmpty(item.getActivity_sub_type())) {//拼团
                    // Example: limit 2, count 5, activity price 8, target price 10: the upper line
                    // shows ¥ 8 × 2, the main line ¥ 10 × 3, and the total 10 × 3 + 8 × 2 prints
                    // as 46.0, through plain double concatenation rather than two-decimal
                    // formatting.
                    if (Integer.parseInt(item.getSoi_number()) > Integer.parseInt(item.getActivity_limit_num())) {
                        llaout_price.setVisibility(View.VISIBLE);
                        pricenew.setText("¥ " + item.getActivity_price());
                        tv_oprdernum.setText("× " + item.getActivity_limit_num());

                        tvFriendPrice.setText("¥ " + item.getSim_target_price());
                        price_willnum.setText("× " + (Integer.parseInt(item.getSoi_number()) - Integer.parseInt(item.getActivity_limit_num())));
                        tvnum.setText("¥ " + (Double.parseDouble(item.getSim_target_price()) * (Integer.parseInt(item.getSoi_number()) - Integer.parseInt(item.getActivity_limit_num())) + Double.parseDouble(item.getActivity_price()) * Integer.parseInt(item.getActivity_limit_num())));
                    } else {
                        // Within the limit the activity price stays on the main line and both
                        // price and count turn red.
                        tvFriendPrice.setText("¥ " + item.getActivity_price());
                        tvFriendPrice.setTextColor(Color.parseColor("#F54548"));
                        price_willnum.setTextColor(Color.parseColor("#F54548"));
                    }
                }
            }

            // The listener is set on every row but acts only for activity type "2", opening
            // ODGivePopupView with this item.
            llGoodsContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(item.getActivity_type()) && item.getActivity_type().equals("2")) {//赠品活动
                        new XPopup.Builder(mContext)
                                .asCustom(new ODGivePopupView(mContext, item))
                                .show();
                    }
                }
            });

            ImageLoadUitl.bind(ivItemChild, item.getSim_photo(), R.drawable.lusuo);
        }
    }
