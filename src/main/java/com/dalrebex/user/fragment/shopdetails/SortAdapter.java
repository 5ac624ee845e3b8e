/*
 * Draws the category list on the left. Each row shows ste_name and a badge for three promotion
 * names, and the row at checkedPosition gets the selected look.
 */
package com.dalrebex.user.fragment.shopdetails;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrebex.user.R;
import com.dalrebex.user.commodity.bean.TopLevelBean;

public class SortAdapter extends BaseQuickAdapter<TopLevelBean.TopLevelItemBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row looks selected until setCheckedPosition is called.
     */
    private int checkedPosition;//记录选择位置

    /**
     * Rebinds every row, so the old selection loses its highlight and the new one gains it in one
     * pass.
     */
    public void setCheckedPosition(int position) {
        checkedPosition = position;
        notifyDataSetChanged();
    }

    public SortAdapter() {
//设置布局
        super(R.layout.item_sort_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopLevelBean.TopLevelItemBean item) {
        TextView tv = (TextView) helper.getView(R.id.tv_sort);
        TextView news_tv = (TextView) helper.getView(R.id.item_news);
        RelativeLayout layout = (RelativeLayout) helper.getView(R.id.linear_layout);
        View view = (View) helper.getView(R.id.tvSortLeft);
        tv.setText(item.ste_name);

        // A Java switch on a null String throws NullPointerException, so ste_name must not be
        // null. Any name other than the three cases hides the badge.
        switch (item.ste_name) {
            case "团购活动":
            case "单品促销":
            case "买赠活动":
                news_tv.setVisibility(View.VISIBLE);
                break;
            default:
                news_tv.setVisibility(View.GONE);
                break;
        }

        // Compares checkedPosition with the holder's adapter position, not with an index into the
        // data list.
        if (helper.getAdapterPosition() == checkedPosition) {//对比选中位置
            layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tv.setTextColor(Color.parseColor("#FF5C4D"));
            view.setVisibility(View.VISIBLE);
        } else {
            layout.setBackgroundColor(Color.parseColor("#F8F8F8"));
            tv.setTextColor(Color.parseColor("#2B2B2B"));
            view.setVisibility(View.GONE);
        }
    }
}
