/*
 * Shows gift coupons as list rows through BaseQuickAdapter, which inflates item_ordergift and
 * calls convert for each coupon to fill in its texts.
 */
package com.dalrebex.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.GiftsCouponBean;

public class OrderGiftAdapter extends BaseQuickAdapter<GiftsCouponBean.CouponModel, BaseViewHolder> {
    private String order_id;

   public OrderGiftAdapter(String order_id){
        super(R.layout.item_ordergift);
        this.order_id=order_id;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftsCouponBean.CouponModel item) {
        helper.setText(R.id.item_ordergift_money,""+item.cpr_cash);

        // Value type "1" shows a no-threshold label; any other type repeats the cash amount in
        // that slot.
        if(item.cpr_value_type.equals("1")){
            helper.setText(R.id.item_coupon,"无门槛");
        }else {
            helper.setText(R.id.item_coupon,""+item.cpr_cash);
        }
        helper.setText(R.id.item_ordergift_content,""+item.cpr_name);
        helper.setText(R.id.item_ordergift_time,"有效期"+item.cpr_time_num+"天");
        // isLingqu picks the prefix text of the claim label.
        if(item.isLingqu){
            helper.setText(R.id.item_ordergift_lingqu,"已");
        }else {
            helper.setText(R.id.item_ordergift_lingqu,"立即");
        }
    }
}
