/*
 * Shows each home icon item as one row of the item_home_buuton layout, with the item's name as
 * text and its icon loaded into an image view.
 */
package com.dalrebex.user.fragment.newhome;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.HomeIconBean;
import com.dalrebex.user.util.ImageLoadUitl;

import java.util.ArrayList;

public class HomeButtonAdapter extends BaseQuickAdapter<HomeIconBean.HomeIconItemBean, BaseViewHolder> {
    private ArrayList<HomeIconBean.HomeIconItemBean> list = new ArrayList<>();


    public HomeButtonAdapter() {
        // convert() looks up both of its views by id inside this layout, so the layout must
        // contain home_btnname and iv_tnphoto.
        super(R.layout.item_home_buuton);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeIconBean.HomeIconItemBean bean) {
        TextView nameView = helper.getView(R.id.home_btnname);
        ImageView iconView = helper.getView(R.id.iv_tnphoto);
        nameView.setText(bean.ht_name);

        // ImageLoadUitl receives the icon value together with a default drawable for the image
        // view.
        ImageLoadUitl.bind(iconView, bean.ht_icon, R.drawable.item_home_conale_look_bg);
    }
}
