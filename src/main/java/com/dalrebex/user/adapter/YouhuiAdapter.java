/*
 * Binds promotion entries to the iten_youhui layout. It writes the name and content text and picks
 * a tag background drawable by matching the name against fixed labels.
 */
package com.dalrebex.user.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.YouhuiBean;

public class YouhuiAdapter extends BaseQuickAdapter<YouhuiBean, BaseViewHolder> {
    public YouhuiAdapter() {
        super(R.layout.iten_youhui);
    }

    /**
     * The switch runs on every bind, so the default case also removes a drawable that a recycled
     * row kept from an earlier item. A null name would throw at the switch, since switching on a
     * String requires a non-null value.
     */
    @Override
    protected void convert(BaseViewHolder helper, YouhuiBean item) {
        TextView tv=helper.getView(R.id.item_youhui_name);
        tv.setText(item.name);
        helper.setText(R.id.item_youhui_content,item.content);
        // Names must match exactly, including the two tab characters inside the two-character
        // labels. A name not listed clears the background.
        switch (item.name){
            case "直\t\t降":
                tv.setBackgroundResource(R.drawable.youhui_zhijiang);
                break;
            case "赠\t\t品":
                tv.setBackgroundResource(R.drawable.youhui_zengpin);
                break;
            case "新人专享":
                tv.setBackgroundResource(R.drawable.youhui_xinren);
                break;
            case "首\t\t单":
                tv.setBackgroundResource(R.drawable.youhui_shoudan);
                break;
            case "运\t\t费":
                tv.setBackgroundResource(R.drawable.youhui_yunfei);
                break;
            case "秒\t\t杀":
                tv.setBackgroundResource(R.drawable.youhui_miaosha);
                break;
            case "下单返礼":
                tv.setBackgroundResource(R.drawable.youhui_fanli);
                break;
            case "优惠券":
                tv.setBackgroundResource(R.drawable.youhui_youhuiquan);
                break;
            default:
                tv.setBackgroundResource(0);
                break;
        }
    }
}
