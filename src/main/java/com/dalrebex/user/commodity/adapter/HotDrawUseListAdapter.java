/*
 * Fills each participant row from a BuysItme. The avatar goes into a round image with emptypicture
 * passed as its fallback drawable, and the name, aj_code and time from getTime go into text views.
 */
package com.dalrebex.user.commodity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrebex.user.R;
import com.dalrebex.user.commodity.bean.BuysItme;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.view.RoundImageView;

import java.util.List;

public class HotDrawUseListAdapter  extends BaseQuickAdapter<BuysItme,BaseViewHolder> {
    public HotDrawUseListAdapter(int layoutResId, List<BuysItme> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuysItme item) {

        // Passes the RoundImageView so the photo is drawn inside the rounded frame, or
        // emptypicture when the image loader falls back.
        ImageLoadUitl.bind((RoundImageView) helper.getView(R.id.iv_useravacat), item.photo, R.drawable.emptypicture);
        helper.setText(R.id.tv_user_name,item.name);
        helper.setText(R.id.tv_user_id,item.aj_code);
        helper.setText(R.id.tv_user_time,item.getTime());



    }
}
