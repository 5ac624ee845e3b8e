/*
 * Fills a list row from each MyHomeListBean's shop data: photo with a fallback drawable, name,
 * wifi and parking icons, star rating, price per person, description and distance. Only
 * item.itemsBean is read, so every row given to this adapter needs a non-null itemsBean.
 */
package com.dalrebex.user.fragment.newhome;

import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.BusinessmenBean;
import com.dalrebex.user.util.ImageLoadUitl;

import java.util.List;

public class NearbyNewAdapter extends BaseQuickAdapter<MyHomeListBean, BaseViewHolder> {
    private OnTypeSedid onTypeSedid;


    public NearbyNewAdapter(int layoutResId, List<MyHomeListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MyHomeListBean item) {
        BusinessmenBean.DataBean.ItemsBean itemsBean = item.itemsBean;
        ImageView shopiv = helper.getView(R.id.iv_shopiv);
        ImageLoadUitl.bind( shopiv,itemsBean.getFirst_photo(), R.drawable.fales_asd);
        helper.setText(R.id.tv_shop_name,itemsBean.getDsp_name());
        // setGone(id, true) keeps the icon visible, so the wifi and parking icons show only when
        // their flag equals "1".
        helper.setGone(R.id.iv_wifi,itemsBean.getDsp_wifi().equals("1"));
        helper.setGone(R.id.iv_parking,itemsBean.getDsp_park().equals("1"));
        RatingBar ratingbar= helper.getView(R.id.ratingbarnew_1);
        // dsp_star is a string parsed to a float, so "4.5" shows four and a half stars. A
        // non-numeric value throws NumberFormatException.
        ratingbar.setRating(Float.valueOf(itemsBean.getDsp_star()));
        // A dsp_cpi of "30" is shown as "¥30/人".
        helper.setText(R.id.tv_per_capita,"¥"+itemsBean.getDsp_cpi()+"/人");
        helper.setText(R.id.tv_description,itemsBean. getDspSend());
        helper.setText(R.id.tv_distance, itemsBean.getDistance());
    }

    public interface OnTypeSedid{
        void onSedid(String docid);
    }

    public void setOnTypeSedid(OnTypeSedid onTypeSedid) {
        this.onTypeSedid = onTypeSedid;
    }
}
