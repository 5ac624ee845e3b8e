/*
 * Binds prize draw entries, each with a square photo, name, shop name, price and time left. When
 * at least one whole day remains, the row shows a static day count. Otherwise it hides that text
 * and starts a TimeTextView countdown to the end time. Clicks on the shop name go to the adapter's
 * child click listener.
 */
package com.dalrebex.user.commodity.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrebex.user.R;
import com.dalrebex.user.commodity.bean.SweepstakesBean;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.TimeUtil;
import com.dalrebex.user.view.TimeTextView;

import java.util.List;

public class SweepstakesAdapter extends BaseQuickAdapter<SweepstakesBean.SweepstakesItmeBean, BaseViewHolder> {
    /**
     * This is the edge length in pixels, applied to both the width and the height of the photo.
     */
    private int setwidth;
    public SweepstakesAdapter(int layoutResId, List<SweepstakesBean.SweepstakesItmeBean> data, int setwidth) {
        super(layoutResId, data);
        this.setwidth = setwidth;
    }

    @Override
    protected void convert(BaseViewHolder holder, SweepstakesBean.SweepstakesItmeBean item) {
        ImageView imageView = holder.getView(R.id.iv_comm_photo);
        // The flag is stored on the item, so the size of the bound view is checked as well, since a
        // new or recycled view may show an item that was already shown.
        if (!item.isShow || imageView.getLayoutParams().width != setwidth
                || imageView.getLayoutParams().height != setwidth) {
            item.isShow = true;
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // Setting both dimensions to setwidth keeps the photo square.
            params.width = params.height = setwidth;
        }
        ImageLoadUitl.bind((ImageView) holder.getView(R.id.iv_comm_photo), item.coa_pic, R.drawable.fales_asd);
        holder.setText(R.id.tv_comm_name, item.coa_name);
        holder.setText(R.id.tv_dsp_name, item.dsp_name);
        holder.setText(R.id.tv_comm_price, item.coa_price);
        // timeDay is the day difference between today and coa_endtime, held as a string;
        // Integer.valueOf below throws if it is not numeric.
        String timeDay=TimeUtil.getTimeDayDifference(TimeUtil.getTimeday(),item.coa_endtime);
        TimeTextView timecalculation= holder.getView(R.id.smla_timetv_time);
        // A positive count such as 3 shows 还剩余3天, while zero or less switches to the live
        // countdown.
        if(Integer.valueOf(timeDay)>0){
            holder.setGone(R.id.tv_sweep,true);
            holder.setGone(R.id.smla_timetv_time,false);
            // The countdown is stopped because this view may be recycled from a row that was still
            // counting down.
            timecalculation.stop();
            holder.setText(R.id.tv_sweep,"还剩余"+ TimeUtil.getTimeDayDifference(TimeUtil.getTimeday(),item.coa_endtime)+"天");
        }else{
            holder.setGone(R.id.tv_sweep,false);
            holder.setGone(R.id.smla_timetv_time,true);
            timecalculation.setTimestopCallblcak(new TimeTextView.TimestopCallblcak() {
                @Override
                public void statTimeCall() {

                }

                @Override
                public void stopTimeCall() {

                }
            });
            // The prefix and the stop flag are set before setTimes, which receives the end time as
            // computed by the item's getGroupenTime.
            timecalculation.setPrefix("还差");
            timecalculation.satreop(true);
            timecalculation.setTimes(item.getGroupenTime(item.coa_endtime));
        }
        // This registers the shop name as a child view, so its clicks reach the adapter's
        // OnItemChildClickListener.
        holder.addOnClickListener(R.id.tv_dsp_name);
    }


}
