/*
 * Lists comment entries from InfoCommListBean, each showing the current user's avatar and name
 * from UserCenter, the comment text and time, and a summary of the commented post with its title,
 * time, optional cover image and video marker.
 */
package com.dalrebex.user.selfmedia.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrebex.user.R;
import com.dalrebex.user.selfmedia.bean.InfoCommListBean;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.RoundImageView;

import java.util.List;

public class MeaiaCommListAdapter extends BaseQuickAdapter<InfoCommListBean.InfoCommItemBean, BaseViewHolder> {
    public MeaiaCommListAdapter(int layoutResId, List<InfoCommListBean.InfoCommItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoCommListBean.InfoCommItemBean item) {
        // Avatar and name come from UserCenter rather than from the item, so every row shows the
        // same person.
        ImageLoadUitl.bind((RoundImageView) helper.getView(R.id.img_fienhone), UserCenter.getCcr_avatar(), R.drawable.emptypicture);
        helper.setText(R.id.tv_media_name, UserCenter.getCcr_name());
        helper.setText(R.id.tv_media_time, item.getTiem(item.im_create_time));
        helper.setText(R.id.tv_comm_data, item.im_content);
        helper.setText(R.id.tv_infor_title, item.fp_title);
        helper.setText(R.id.tv_infor_time, item.getTiem(item.fp_create_time));
        helper.addOnClickListener(R.id.lin_rip);
        //判断图文消息是否有 默认显示第一张图片
        ImageView img = helper.getView(R.id.iv_infor_bg);
        // The cover is hidden when getImView returns null or an empty string, so rows without an
        // image collapse it.
        if (!TextUtils.isEmpty(item.getImView())) {
            img.setVisibility(View.VISIBLE);
            ImageLoadUitl.bind(img, item.getImView(), R.drawable.fales_asd);
        } else {
            img.setVisibility(View.GONE);
        }
        // The play marker shows only when fp_ait_type equals the string 2; null, empty or any
        // other value hides it.
        if (!TextUtils.isEmpty(item.fp_ait_type)&& item.fp_ait_type.equals("2")){
            helper.setGone(R.id.iv_video_start,true);
        }else {
            helper.setGone(R.id.iv_video_start,false);
        }
    }

}
