/*
 * Binds each order-status entry to an item_orderstate row showing a status label, its time, and a
 * connector line that is hidden on the final row. The label first comes from
 * TeamStatusBean.getpayType and is then replaced with fixed text for a few status codes.
 */
package com.dalrebex.user.adapter;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.OrderStateBean;
import com.dalrebex.user.teamwork.bean.TeamStatusBean;

public class OrderStateAdapter extends BaseQuickAdapter<OrderStateBean.OrderStateModel, BaseViewHolder> {
    public OrderStateAdapter() {
        super(R.layout.item_orderstate);
    }

    @Override
    protected void convert(BaseViewHolder holper, OrderStateBean.OrderStateModel item) {
        TextView orderTypeTv = holper.getView(R.id.orderstate_tv);
        TextView timeTv = holper.getView(R.id.orderstate_time);
        View line = holper.getView(R.id.orderstate_line);
        // This is the default label. The switch below overwrites it for codes 4, 2, 12, 10 and 14,
        // so any other code keeps this text.
        orderTypeTv.setText(TeamStatusBean.getpayType(item.getStatus()));
        timeTv.setText("" + item.getTime());

        // Switching on a null String throws, so a null or empty status skips the overrides.
        if (!StringUtils.isEmpty(item.getStatus())) {
            switch (item.getStatus()) {
                case "4":
                    orderTypeTv.setText("已送达");
                    break;
                case "2":
                    orderTypeTv.setText("无骑手接单，超时被取消");
                    break;
                case "12":
                    orderTypeTv.setText("骑手已接单，正赶往配送");
                    break;
                case "10":
                    orderTypeTv.setText("商家已发货，待骑手接单");
                    break;
                case "14":
                    orderTypeTv.setText("订单正在配送中");
                    break;
            }
        }


        timeTv.setText("" + item.getTime());
        //控制最后一项
        if (holper.getAdapterPosition() == getData().size() - 1)
            line.setVisibility(View.GONE);
        else
            line.setVisibility(View.VISIBLE);

    }
}
