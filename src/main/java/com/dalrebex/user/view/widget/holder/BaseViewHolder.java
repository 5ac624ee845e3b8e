/*
 * Holds only the item view that GroupedRecyclerViewAdapter inflates, and is handed to the subclass
 * bind callbacks.
 */
package com.dalrebex.user.view.widget.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 分组列表（GroupedRecyclerViewAdapter）的 ViewHolder。
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
