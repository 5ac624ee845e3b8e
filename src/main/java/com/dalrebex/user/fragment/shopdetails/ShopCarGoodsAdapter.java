/*
 * Binds one cart item inside the horizontal strip of ShopCarAdapter, showing its target price and
 * its photo.
 */
package com.dalrebex.user.fragment.shopdetails;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrebex.entity.ShopCartModel;
import com.dalrebex.user.R;

public class ShopCarGoodsAdapter extends BaseQuickAdapter<ShopCartModel.ShopCartGoodsModel, BaseViewHolder> {

    public ShopCarGoodsAdapter() {
//设置布局
        super(R.layout.item_shopcar_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartModel.ShopCartGoodsModel item) {
        // Puts "¥" in front of the price string as it is; a null price shows as "¥null".
        helper.setText(R.id.shopcar_goods_price, "¥"+item.sim_target_price);
        Glide.with(mContext).load(item.sim_photo).into((ImageView) helper.getView(R.id.shopcar_goods_img));
    }
}
