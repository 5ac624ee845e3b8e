/*
 * Shows withdrawal amounts as a single-choice list: each string becomes an "元" label, and only the
 * row whose adapter position equals seltPosion is enabled.
 */
package com.dalrebex.user.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrebex.user.R;

//提现
public class YongjinAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public int seltPosion;
    public YongjinAdapter() {
        super(R.layout.item_withdraw);

    }
    /**
     * Only stores the index. Rows already on screen keep their old enabled state until they are
     * bound again.
     */
    public void setpositon(int positon){
        this.seltPosion=positon;
    }
    public int getPosion(){
        return seltPosion;
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView rab_withdraw=helper.getView(R.id.rab_withdraw);
        helper.setText(R.id.rab_withdraw,item+"元");
        if (seltPosion ==helper.getAdapterPosition()){
            rab_withdraw.setEnabled(true);
        }else {
            rab_withdraw.setEnabled(false);
        }

    }
}
