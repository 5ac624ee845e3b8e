/*
 * Shows string items in the item_store_coupon_search layout, one string per row in txtOpenTuan,
 * and reports no more than three rows however long the list is.
 */
package com.dalrebex.user.fragment.newhome;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrebex.user.R;

public class StoreHeadAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public StoreHeadAdapter() {
        super(R.layout.item_store_coupon_search);
    }

    @Override
    public int getItemCount() {
        if (super.getItemCount()>3) {
            return 3;
        } else {
            return super.getItemCount();
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Concatenating with "" shows a null item as the text "null" instead of throwing.
        helper.setText(R.id.txtOpenTuan, "" + item);

    }
}
