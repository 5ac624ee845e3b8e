/*
 * Base row holder: a subclass binds one element of type T, and a click anywhere on the row reaches
 * the RvListener with the view's id and the row's adapter position.
 */
package com.dalrebex.user.fragment.shopdetails;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RvHolder<T> extends RecyclerView.ViewHolder {

    protected RvListener mListener;

    public RvHolder(View v, int viewType, RvListener listener) {
        super(v);
        this.mListener = listener;
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while an update is
                // pending.
                mListener.onItemClick(v.getId(), getAdapterPosition());
            }
        });
    }

    public abstract void bindHolder(T bean, int position);
}
