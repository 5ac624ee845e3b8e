/*
 * Binds each coupon bean into one list row, taking the value, name, description and button label
 * from the bean and its getters. A shop strip with photo and name is shown only when the isshow
 * flag is set. Taps on the claim button and the shop strip are registered as child clicks, so the
 * listener set by the adapter's owner receives them.
 */
package com.dalrebex.user.coupon.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrebex.user.R;
import com.dalrebex.user.coupon.bean.CouponItemNewBean;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.view.RoundImageView;

import java.util.List;

public class CollectCouponsAdapter extends BaseQuickAdapter<CouponItemNewBean, BaseViewHolder> {

    /**
     * Set through setCouponitemHander, normally before data arrives, because convert reads it for
     * every row it binds.
     */
    private boolean isshow = false;

    public CollectCouponsAdapter(int layoutResId, List<CouponItemNewBean> data) {
        super(layoutResId, data);
    }

    public void setCouponitemHander(boolean isshow) {
        this.isshow = isshow;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponItemNewBean item) {

        helper.setText(R.id.tv_cones_value, item.getValue());
        helper.setText(R.id.tv_cones_data, item.cpr_name);
        helper.setText(R.id.tv_cones_datamesg, item.getDesc());
        helper.setText(R.id.tv_btngetcoupon, item.getLshow());
        helper.addOnClickListener(R.id.tv_btngetcoupon);

        // The second argument is visibility: true shows the shop strip and false removes it from
        // layout, so the strip tracks isshow.
        helper.setGone(R.id.lin_jump_shop, isshow);
        if (isshow) {
            // Shop views are filled only while the strip is visible, and emptypicture is the image
            // used by the loader as the fallback.
            ImageLoadUitl.bind((RoundImageView) helper.getView(R.id.iv_shop_photo), item.dsp_photo, R.drawable.emptypicture);
            helper.setText(R.id.tv_shop_name, item.dsp_name);
            helper.addOnClickListener(R.id.lin_jump_shop);
        }
    }
}
