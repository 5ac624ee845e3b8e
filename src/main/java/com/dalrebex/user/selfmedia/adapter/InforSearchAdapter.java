/*
 * Binds RecpubBean.RecpubItemBean search results into rows with avatar, name and description, plus
 * a tv_love control whose visibility follows isLove.
 */
package com.dalrebex.user.selfmedia.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrebex.user.R;
import com.dalrebex.user.selfmedia.bean.RecpubBean;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.view.RoundImageView;

import java.util.List;

public class InforSearchAdapter extends BaseQuickAdapter<RecpubBean.RecpubItemBean, BaseViewHolder> {
    public InforSearchAdapter(int layoutResId, List<RecpubBean.RecpubItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecpubBean.RecpubItemBean item) {
        ImageLoadUitl.bind((RoundImageView)helper.getView(R.id.iv_ccr_avater), item.ipr_avatar, R.drawable.emptypicture);

        helper.setText(R.id.tv_ccr_name, item.ipr_name);
        helper.setText(R.id.tv_ccr_data, item.ipr_desc);
        // In this library setGone shows the view when its flag is true, so tv_love is shown only
        // while isLove is false; taps on it go to the adapter's child-click listener.
        helper.setGone(R.id.tv_love, !item.isLove).addOnClickListener(R.id.tv_love);
    }
}
