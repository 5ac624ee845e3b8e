/*
 * Binds lottery activity rows: title image, activity name, and a progress section chosen by type.
 * When type is "0" the row shows a live bar computed from bought count over required users. Any
 * other type shows a full 100% bar and a details label. setType must be called before the first
 * bind, because convert calls equals on type.
 */
package com.dalrebex.user.commodity.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.LotteryBean;
import com.dalrebex.user.util.Arith;
import com.dalrebex.user.util.ImageLoadUitl;

import java.util.List;

public class HotDrawFragmentAdapter extends BaseQuickAdapter<LotteryBean.LotteryItemBean,BaseViewHolder> {
    public HotDrawFragmentAdapter(int layoutResId, List<LotteryBean.LotteryItemBean> data) {
        super(layoutResId, data);
    }
    private String type;
    public void setType(String type) {
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, LotteryBean.LotteryItemBean item) {
        ImageLoadUitl.bind((ImageView) helper.getView(R.id.iv_photo), item.getAct_title_pic(), R.drawable.fales_asd);
        helper.setText(R.id.tv_doing_name,item.getAct_name());
        if (type.equals("0")){
            helper.setVisible(R.id.lin_prog,true);
            ProgressBar progressBar = helper.getView(R.id.progressbar_hot);
            // Divides buy_num by act_user_num, rounded to 3 decimals by Arith.div. For example, 45
            // of 60 gives 0.75, so the bar is set to 75.
            double boughtRatio = Arith.div(item.getBuy_num(), item.getAct_user_num(), 3);
            if (boughtRatio<=100){
                progressBar.setProgress((int) (boughtRatio*100));
            }
            // The label is ratio times 100, rounded to 2 decimals by Arith.div with divisor 1;
            // 0.75 shows as 75 with a percent sign.
            helper.setText(R.id.tv_hot_schedule,Arith.div(boughtRatio*100,1,2)+"%");
        }else{
            helper.setText(R.id.tv_hot_schedule,"100%");
            ProgressBar progressbar_hot = helper.getView(R.id.progressbar_hot);
            progressbar_hot.setProgress(100);
            helper.setText(R.id.tv_jump_doing,"查看详情");
        }



    }
}
