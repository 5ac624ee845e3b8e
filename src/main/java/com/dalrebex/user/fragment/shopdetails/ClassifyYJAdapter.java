/*
 * Binds product rows (RightBean) into item_classify_yj cards. Each card shows the product name,
 * monthly sales, original price and share earnings, and opens the product detail screen when
 * tapped. Callers can swap in a map of cart items keyed by string, and can register a listener for
 * add and subtract cart actions.
 */
package com.dalrebex.user.fragment.shopdetails;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrebex.entity.StoreGoodBean;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.utils.StringUtils;

import java.util.HashMap;

public class ClassifyYJAdapter extends BaseQuickAdapter<RightBean,BaseViewHolder> {
    /**
     * Starts as an empty map, so the field is not null before setShopMap is called.
     */
    public HashMap<String,StoreGoodBean.ItemsBean> shopMap = new HashMap<>();
    public ClassifyYJAdapter() {
        super(R.layout.item_classify_yj);
    }
    /**
     * Replaces the whole map reference rather than merging into it, then redraws every row.
     */
    public void setShopMap(HashMap<String,StoreGoodBean.ItemsBean> shopMap){
        this.shopMap = shopMap;
        notifyDataSetChanged();
    }

    ClassifyShopCartLinener classifyShopCartLinener;
    public interface  ClassifyShopCartLinener{
        void classifyAddShopSelect(RightBean rightBean);
        void classifyPlumShopSelect(RightBean rightBean);

    }
    public void setClassifyShopCartLinener(ClassifyShopCartLinener classifyShopCartLinener){
        this.classifyShopCartLinener = classifyShopCartLinener;
    }

    @Override
    protected void convert(BaseViewHolder helper, RightBean item) {
        RelativeLayout view = helper.getView(R.id.content);
        TextView txtShopName = helper.getView(R.id.txtShopName);
        TextView txtGProductStock = helper.getView(R.id.txtShopPiece);
        TextView txtTargetPrice = helper.getView(R.id.yuanjia);
        TextView txtFirstRate = helper.getView(R.id.tuiguang);
        ImageView imgNotMachine = helper.getView(R.id.buhuozhong);
        // Hidden on every bind because row views are recycled, so a row must not keep another
        // row's visible state.
        imgNotMachine.setVisibility(View.GONE);
        // An empty name clears the text, so a reused view does not keep an old product name.
        if (StringUtils.isEmpty(item.getSim_name())){
            txtShopName.setText("");
        }else {
            txtShopName.setText(item.getSim_name());
        }

        // With no sales count the field shows a bare 0; otherwise the count is wrapped in the
        // sales label, e.g. 12 becomes 月售12件.
        if (StringUtils.isEmpty(item.getSale_count())){
            txtGProductStock.setText("0");
        }else {
            txtGProductStock.setText("月售"+item.getSale_count()+"件");
        }
        txtTargetPrice.setText("原价 ¥"+item.getSim_target_price());
        txtFirstRate.setText("分享赚 ¥"+item.getSim_first_rate());

        // A new listener is set on each bind and captures this row's item, so a recycled view
        // opens the product it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodDetailActivity.class);
                // Builds a minimal GoodsBean from the row: the shop id goes into dsp_id and the
                // description is an empty string.
                GoodsBean bean = new GoodsBean();
                bean.setSim_desc_content("");
                bean.setDsp_id(item.getSim_shop_id());
                bean.setSim_name(item.getSim_name());
                bean.setSim_photo(item.getSim_photo());
                bean.setSim_id(item.getSim_id());
                intent.putExtra("data",bean);
                mContext.startActivity(intent);
            }
        });
    }
}
