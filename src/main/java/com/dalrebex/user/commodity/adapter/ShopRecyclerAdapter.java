/*
 * Binds a sectioned goods list: header entries show a title, and the other entries show a goods
 * photo, name, coupon badge and price. The base class calls convertHead or convert for each entry
 * and inflates the matching layout id from the constructor.
 */
package com.dalrebex.user.commodity.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrebex.user.R;
import com.dalrebex.user.commodity.bean.MySection;
import com.dalrebex.user.util.ImageLoadUitl;

import java.util.List;

public class ShopRecyclerAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {
    public ShopRecyclerAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder holder, MySection item) {
        holder.setText(R.id.tv_itentitle, item.header);
    }

    @Override
    protected void convert(BaseViewHolder holder, MySection item) {
        ImageView view=holder.getView(R.id.iv_shop_data);
        ImageLoadUitl.bind(view, item.getSim_photo(), R.drawable.fales_asd);
        holder.setText(R.id.tv_commname, item.sim_name);
        // setGone shows the view for true and sets it to GONE for false. So the coupon badge
        // appears only when hascoupon is above zero, and the lottery badge is always hidden.
        boolean isyouhui = item.getHascoupon() > 0 ? true : false;
        holder.setGone(R.id.tv_Offer, isyouhui);
        holder.setGone(R.id.tv_lottery, false);
        // The price is shown as the raw target price after a currency sign, with no formatting.
        holder.setText(R.id.tv_sim_price, "¥" + item.getSim_target_price());
    }

}
