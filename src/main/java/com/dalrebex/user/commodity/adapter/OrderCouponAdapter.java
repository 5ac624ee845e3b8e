/*
 * Shows one coupon row per entry in mDatas inside a RecyclerView. setmDatas swaps the list and
 * refreshes. onCreateViewHolder inflates each row and VH binds its two text views through
 * ButterKnife. The txtCoupon label appears on the first row only, heading the list.
 */
package com.dalrebex.user.commodity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrebex.user.R;

import java.util.ArrayList;
import java.util.List;

public class OrderCouponAdapter extends RecyclerView.Adapter<OrderCouponAdapter.VH> {
    /**
     * Starts empty so getItemCount is 0. setmDatas must not pass null, since getItemCount calls
     * size.
     */
    private List<String> mDatas = new ArrayList<>();
    Context mContext;

    public OrderCouponAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setmDatas(List<String> mDatas) {
        // Replaces the reference, so later changes to the caller's list show up once the adapter
        // is notified again.
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Set on every bind because holders are recycled; a holder moved from position 0 must hide
        // its label again.
        holder.txtCoupon.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutinflater = LayoutInflater.from(parent.getContext());
        // Attach false with the parent supplied keeps the parent's layout params and lets
        // RecyclerView add the view.
        View view = layoutinflater.inflate(R.layout.item_order_shopping_coupon, parent, false);
        return new VH(view);
    }

    public static class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.txtCoupon)
        TextView txtCoupon;
        @BindView(R.id.txtDetailsContent)
        TextView txtDetailsContent;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
