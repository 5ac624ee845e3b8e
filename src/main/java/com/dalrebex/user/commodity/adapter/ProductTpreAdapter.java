/*
 * Shows child category names, one per CommChinsItemBean. The value field goes into tv_typename,
 * and view1 shows only while isSeclet is true. After changing isSeclet, the adapter must be
 * notified to redraw the marker.
 */
package com.dalrebex.user.commodity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrebex.user.R;
import com.dalrebex.user.commodity.bean.CommTypeBean;

import java.util.List;

public class ProductTpreAdapter extends BaseQuickAdapter<CommTypeBean.CommTypeItemBean.CommChinsItemBean, BaseViewHolder> {
    public ProductTpreAdapter(int layoutResId, List<CommTypeBean.CommTypeItemBean.CommChinsItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommTypeBean.CommTypeItemBean.CommChinsItemBean item) {
        helper.setText(R.id.tv_typename,item.value);
        // The marker follows isSeclet on every bind, so recycled rows never keep another item's
        // selection.
        helper.setVisible(R.id.view1,item.isSeclet);

    }
}
