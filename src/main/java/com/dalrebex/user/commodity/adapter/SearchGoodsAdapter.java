/*
 * Binds search-result goods rows in the item_search_new_goods layout, each showing the item photo
 * and its target price.
 */
package com.dalrebex.user.commodity.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.BuyingDeliBean;
import com.dalrebex.user.util.ImageLoadUitl;

import java.util.List;

// 商品搜索数据适配器
public class SearchGoodsAdapter extends BaseQuickAdapter<BuyingDeliBean.BuyingDeliItmeBean.BuyingItmeBean, BaseViewHolder> {
    public SearchGoodsAdapter(List<BuyingDeliBean.BuyingDeliItmeBean.BuyingItmeBean> data) {
        super(R.layout.item_search_new_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyingDeliBean.BuyingDeliItmeBean.BuyingItmeBean buyingItmeBean) {
        ImageView iv_commodityphoto_one = (ImageView) helper.getView(R.id.iv_commodityphoto_one);
        // Loads the photo, showing the fallback drawable where no image is available.
        ImageLoadUitl.bind(iv_commodityphoto_one, buyingItmeBean.getSim_photo(), R.drawable.fales_asd);
        // Prints "¥" directly before getSim_target_price's value, with no fallback for an empty
        // price.
        helper.setText(R.id.tv_price,"¥"+buyingItmeBean.getSim_target_price());
    }
}
