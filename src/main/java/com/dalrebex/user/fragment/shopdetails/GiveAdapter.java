/*
 * Binds each gift to an item_give row: its name, remaining quantity, price, and a photo loaded by
 * Glide.
 */
package com.dalrebex.user.fragment.shopdetails;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrebex.user.R;

public class GiveAdapter extends BaseQuickAdapter<RightBean.Gifts,BaseViewHolder> {
    public GiveAdapter() {
        super(R.layout.item_give);
    }
    @Override
    protected void convert(BaseViewHolder helper, RightBean.Gifts item) {
        // Appending an empty string turns each value into a String, so a null field shows as the
        // text null.
        helper.setText(R.id.item_give_name,item.bgb_goods_name+"");
        helper.setText(R.id.item_give_num,"剩余 "+ item.bgb_goods_number+"件");
        helper.setText(R.id.item_give_price,"¥"+item.bgb_goods_price+"");
        Glide.with(mContext).load(item.bgb_goods_photo).into((ImageView)helper.getView(R.id.item_give_img));
    }
}
