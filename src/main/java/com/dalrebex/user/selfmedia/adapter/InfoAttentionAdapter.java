/*
 * Binds each AttentionBean.AttenItemBean into a row of the layout passed to the constructor,
 * showing avatar, name and description; the quick-adapter base class inflates rows and calls
 * convert for each position.
 */
package com.dalrebex.user.selfmedia.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrebex.user.R;
import com.dalrebex.user.selfmedia.bean.AttentionBean;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.view.RoundImageView;

import java.util.List;

public class InfoAttentionAdapter extends BaseQuickAdapter<AttentionBean.AttenItemBean, BaseViewHolder> {
    public InfoAttentionAdapter(int layoutResId, List<AttentionBean.AttenItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionBean.AttenItemBean item) {
        // The avatar view in that layout must be a RoundImageView because of this cast;
        // emptypicture is passed as the fallback drawable.
        ImageLoadUitl.bind((RoundImageView)helper.getView(R.id.iv_ccr_avater), item.ipr_avatar, R.drawable.emptypicture);

        helper.setText(R.id.tv_ccr_name, item.ipr_name);
        helper.setText(R.id.tv_desc, item.ipr_desc);
    }
}
