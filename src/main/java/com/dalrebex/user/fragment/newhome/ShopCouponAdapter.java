/*
 * Lists coupon rows in a RecyclerView, one row per string in the list the caller sets. Each row
 * inflates the coupon item layout and binds its two text views through ButterKnife. Binding only
 * sets the visibility of the coupon label.
 */
package com.dalrebex.user.fragment.newhome;

import android.content.Context;
import android.support.annotation.NonNull;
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

public class ShopCouponAdapter extends RecyclerView.Adapter<com.dalrebex.user.fragment.newhome.ShopCouponAdapter.VH> {
    Context mContext;
    /**
     * The row count follows this list's size; setmDatas stores the caller's list and redraws all
     * rows.
     */
    private List<String> mDatas = new ArrayList<>();

    public ShopCouponAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setmDatas(List<String> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_store_details_shop_coupon, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        // Only the first row shows the coupon label, so it acts as a single heading above the
        // rows. It is set explicitly on every bind because holders are recycled.
        holder.txtCoupon.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.txtCoupon)
        TextView txtCoupon;
        @BindView(R.id.txtDetailsContent)
        TextView txtDetailsContent;

        public VH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
