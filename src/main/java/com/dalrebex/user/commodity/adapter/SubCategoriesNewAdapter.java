/*
 * Lists the goods of one category entry; each row shows a photo, name, monthly sales, praise rate,
 * current price and the original price struck through. getItemCount limits the list to two rows
 * unless isShowMore is set, which gives a collapsed and an expanded view of the same data. Tapping
 * a row opens the goods detail screen with a GoodsBean built from that entry.
 */
package com.dalrebex.user.commodity.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrebex.user.R;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.commodity.bean.CategoriesEntity;
import com.dalrebex.user.util.ImageLoadUitl;

import java.util.ArrayList;
import java.util.List;

public class SubCategoriesNewAdapter extends RecyclerView.Adapter<SubCategoriesNewAdapter.VH> {
    public boolean isShowMore = false;

    /**
     * This only stores the flag; the caller must still call notifyDataSetChanged or a similar
     * method before the row count changes.
     */
    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    private List<CategoriesEntity.DspItemsBean.ShopItemBean> mDatas = new ArrayList<>();
    /**
     * This context is used to start the detail activity when a row is tapped.
     */
    Context mContext;

    public SubCategoriesNewAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * The list is kept by reference, not copied, and every row is redrawn.
     */
    public void setData(List<CategoriesEntity.DspItemsBean.ShopItemBean> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        final CategoriesEntity.DspItemsBean.ShopItemBean shopItemBean = mDatas.get(position);
        ImageLoadUitl.bind(holder.imgShopLeft, shopItemBean.getSim_photo(), R.drawable.fales_asd);
        holder.txtShopName.setText(shopItemBean.getSim_name());
        holder.txtSubNumMonth.setText("月销" + shopItemBean.getSim_sale_count() + "单");
        holder.txtShopMoney.setText("¥" + shopItemBean.getSim_target_price());
        holder.txtShopRealMoney.setText("¥" + shopItemBean.getSim_source_price());
        // Adds strike-through to the paint's flags, so the source price is always drawn crossed
        // out, even on recycled views, and anti-aliasing is kept.
        holder.txtShopRealMoney.setPaintFlags(holder.txtShopRealMoney.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.txtSubNumPraise.setText("好评" + shopItemBean.getSim_score() + "%");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodDetailActivity.class);
                GoodsBean beans = new GoodsBean();
                beans.setSim_desc_content("");
                // The shop id for the detail screen comes from the entry's own sim_shop_id.
                beans.setDsp_id(shopItemBean.getSim_shop_id());
                beans.setSim_name(shopItemBean.getSim_name());
                beans.setSim_photo(shopItemBean.getSim_photo());
                beans.setSim_id(shopItemBean.getSim_id());
                intent.putExtra("data", beans);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, 5 entries give 2 rows when collapsed and 5 when expanded, while 2 or fewer
        // entries always show them all.
        if (mDatas.size() <= 2)
            return mDatas.size();
        else
            return isShowMore ? mDatas.size() : 2;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_categories_new, parent, false);
        return new VH(mView);
    }

    /**
     * The fields are package-private so the binding class in the same package can assign and clear
     * them.
     */
    public static class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.content)
        RelativeLayout content;
        @BindView(R.id.imgShopLeft)
        ImageView imgShopLeft;
        @BindView(R.id.txtShopName)
        TextView txtShopName;
        @BindView(R.id.txtSubNumMonth)
        TextView txtSubNumMonth;
        @BindView(R.id.txtSubNumPraise)
        TextView txtSubNumPraise;
        @BindView(R.id.txtShopMoney)
        TextView txtShopMoney;
        @BindView(R.id.txtShopRealMoney)
        TextView txtShopRealMoney;

        public VH(View itemView) {
            super(itemView);
            // This fills the @BindView fields from itemView, and onBindViewHolder relies on them
            // being set.
            ButterKnife.bind(this, itemView);
        }

    }
}
