/*
 * Shows one cart group for each row: its name, distance and item count, plus a horizontal strip of
 * the group's goods. Each strip has its own ShopCarGoodsAdapter.
 */
package com.dalrebex.user.fragment.shopdetails;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrebex.entity.ShopCartModel;
import com.dalrebex.user.R;

public class ShopCarAdapter extends BaseQuickAdapter<ShopCartModel, BaseViewHolder> {

    private RecyclerView recyclerView;
    private ShopCarGoodsAdapter adapter;

    public ShopCarAdapter() {
//设置布局
        super(R.layout.item_shopcar);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartModel item) {
        // Appending "" turns a null dsp_name into the text "null" instead of throwing.
        helper.setText(R.id.shopcar_name, item.dsp_name + "");
        helper.setText(R.id.shopcar_distance, "(" + item.distance + "km)");
        helper.setText(R.id.shopcar_num, "共" + item.goods_items.size() + "件");

        // The "more" view shows only when there are more than five goods: 6 items shows it, 5
        // items hides it. goods_items must not be null, since size() is called on it here and
        // above.
        if (item.goods_items.size() > 5) {
            helper.getView(R.id.shopcar_more).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.shopcar_more).setVisibility(View.GONE);
        }

        // Each bind creates a new layout manager and adapter for this row. The recyclerView and
        // adapter fields therefore refer only to the row bound most recently.
        recyclerView = (RecyclerView) helper.getView(R.id.shopcar_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        adapter = new ShopCarGoodsAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(item.goods_items);
    }
}
