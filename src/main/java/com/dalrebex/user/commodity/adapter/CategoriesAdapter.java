/*
 * Section list adapter for categories: the base section adapter calls convertHead for header
 * entries and convert for ordinary entries. Headers show topLevelItemBean.ste_name, and ordinary
 * rows show topItemBean.ste_name.
 */
package com.dalrebex.user.commodity.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrebex.user.R;
import com.dalrebex.user.commodity.bean.CategBean;

import java.util.List;

public class CategoriesAdapter extends BaseSectionQuickAdapter<CategBean, BaseViewHolder>{
    public CategoriesAdapter(int layoutResId, int sectionHeadResId, List<CategBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CategBean item) {
        helper.setText(R.id.tv_caterg_name,item.topLevelItemBean.ste_name);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategBean item) {
        helper.setText(R.id.tv_categorys_name,item.topItemBean.ste_name);

    }
}
