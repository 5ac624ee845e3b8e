/*
 * Shows the goods in a shopping cart as RecyclerView rows, one per item of a caller-supplied list.
 * Binding a row writes name, image, price, quantity and selection icon, then switches the price
 * and promotion views by the item's activity type and sub type. Select, plus and minus taps go to
 * a ShopCartLinener. The adapter changes only the selection flag itself; plus and minus are left
 * entirely to that listener. A static helper turns activity price and target price into a
 * one-decimal ratio string.
 */
package com.dalrebex.user.fragment.newhome;

import android.app.Activity;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrebex.entity.StoreGoodBean;
import com.dalrebex.user.R;
import com.dalrebex.user.fragment.shopdetails.StoreGivePopupView;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.utils.StringUtils;
import com.lxj.xpopup.XPopup;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShopCartAdapter extends RecyclerView.Adapter<ShopCartAdapter.VH> {
    Activity mContext;
    ShopCartLinener shopCartLinener;
    /**
     * Starts as an empty list so getItemCount works before setData. setData stores the caller's
     * list itself, and selection changes are written into its items, so the caller and getmDatas
     * see the same objects.
     */
    private List<StoreGoodBean.ItemsBean> mDatas=new ArrayList<>();

    public ShopCartAdapter(Activity mContext) {
        this.mContext = mContext;
    }
    public void setShopCartLinener(ShopCartLinener shopCartLinener){
        this.shopCartLinener=shopCartLinener;
    }

    /**
     * The list must not be null, because getItemCount calls size() on it; every row is redrawn
     * after the swap.
     */
    public void setData(List<StoreGoodBean.ItemsBean> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    public List<StoreGoodBean.ItemsBean> getmDatas() {
        return mDatas;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopping_classify_detail, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        // The bean is final so the click listeners created below act on this row's item even after
        // the holder is recycled.
        final StoreGoodBean.ItemsBean itemsBean = mDatas.get(position);

        ImageLoadUitl.bind(holder.imgShopLeft, itemsBean.getSim_photo(), R.drawable.fales_asd);
        holder.txtShopName.setText(itemsBean.getSim_name());

        // Removes ".00" from the price text, so "12.00" shows as "¥ 12" while "12.50" stays
        // unchanged.
        holder.txtShopMoney.setText("¥ " + itemsBean.getSim_target_price().replace(".00",""));
        holder.txtShopNumber.setText(itemsBean.getSct_number() + "");
        holder.imgShoppSel.setBackgroundResource(itemsBean.isHasSelect() ? R.drawable.button_i_01 : R.drawable.button_i_02);
        // Only activity type "2" (gift) reacts to a tap, by opening a StoreGivePopupView for this
        // item; other types do nothing.
        holder.itemActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtils.isEmpty(itemsBean.getActivity_type())){
                    if (itemsBean.getActivity_type().equals("2")){
                        new XPopup.Builder(mContext)
                                .asCustom(new StoreGivePopupView(mContext,itemsBean))
                                .show();
                    }
                }
            }
        });
        // Holders are recycled, so these views are reset on every bind before the activity
        // rules below apply.
        holder.layout_activity.setVisibility(View.GONE);
        holder.item_price.setVisibility(View.VISIBLE);
        holder.txtShopRealMoney.setVisibility(View.GONE);
        // The tag is made visible first, then each activity type adjusts it; type "2" may hide it
        // again.
        if (!StringUtils.isEmpty(itemsBean.getActivity_type())){
            holder.itemActivity.setVisibility(View.VISIBLE);
            switch (itemsBean.getActivity_type()){
                // Group-buy items hide the plus button. A sub type other than "1" or "2" sets no
                // text, so the tag keeps whatever text the recycled holder had.
                case "1":
                    //拼团
                    holder.imgPlus.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(itemsBean.getActivity_sub_type())){
                        switch (itemsBean.getActivity_sub_type()){
                            case "1":
                                holder.itemActivity.setText("拼团抽奖");
                                break;
                            case "2":
                                holder.itemActivity.setText("拼团拼单");
                                break;
                        }
                    }
                    break;
                // The gift tag shows only once the cart quantity reaches activity_amount: with an
                // amount of 3, a quantity of 2 hides it and 3 shows it. Both values must be
                // integer strings, or parseInt throws.
                case "2":
                    //满赠
                    holder.imgPlus.setVisibility(View.VISIBLE);
                    holder.itemActivity.setText("赠品");
                    holder.txtShopRealMoney.setVisibility(View.GONE);
                    if (Integer.parseInt(itemsBean.getSct_number()) >= Integer.parseInt(itemsBean.getActivity_amount())){
                        holder.itemActivity.setVisibility(View.VISIBLE);
                    }else {
                        holder.itemActivity.setVisibility(View.GONE);
                    }
                    break;
                // Price-cut items show the activity price as the main price and the target price
                // struck through in txtShopRealMoney; the sub type picks the same label for both
                // the activity and tag views.
                case "3":
                    //直降 newUser 新人 second 秒杀
                    holder.txtShopMoney.setText("¥ " + itemsBean.getActivity_price().replace(".00",""));
                    holder.txtShopRealMoney.setVisibility(View.VISIBLE);
                    holder.txtShopRealMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);    //设置中划线
                    holder.txtShopRealMoney.setText("¥ " + itemsBean.getSim_target_price());
                    holder.imgPlus.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(itemsBean.getActivity_sub_type())){
                        switch (itemsBean.getActivity_sub_type()){
                            case "1":
                                holder.activity.setText("直降");
                                holder.itemActivity.setText("直降");
                                break;
                            case "2":
                                holder.activity.setText("新人专享");
                                holder.itemActivity.setText("新人专享");
                                break;
                            case "3":
                                holder.activity.setText("秒杀");
                                holder.itemActivity.setText("秒杀");
                                break;
                        }
                    }
                    // The split view appears only when the quantity is non-empty, non-zero and
                    // above the limit. For a quantity of 5 and a limit of 2, it shows the activity
                    // price × 2, the target price × 3 and a limit of 2 pieces, and hides the
                    // normal price row.
                    if (!StringUtils.isEmpty(itemsBean.getSct_number())&&Integer.parseInt(itemsBean.getSct_number())!=0&&(Integer.parseInt(itemsBean.getSct_number())) > Integer.parseInt(itemsBean.getActivity_limit_num())){
                        holder.layout_activity.setVisibility(View.VISIBLE);
                        holder.item_price.setVisibility(View.GONE);
                        holder.activity_price.setText("¥ " +itemsBean.getActivity_price().replace(".00",""));
                        holder.yuanjia.setText("¥ "+itemsBean.getSim_target_price());
                        holder.activity_num.setText("× "+itemsBean.getActivity_limit_num());
                        holder.yuanjia_num.setText("× "+(Integer.parseInt(itemsBean.getSct_number()) - Integer.parseInt(itemsBean.getActivity_limit_num())));
                        holder.xiangou_num.setText("单品限购"+itemsBean.getActivity_limit_num() + "件");
                    }
                    break;
                // Unknown activity types keep the visible tag with its recycled text and leave the
                // plus button as it was.
                default:
                    break;
            }
        }else {
            // Items with no activity always show the plus button and hide the promotion tag.
            holder.imgPlus.setVisibility(View.VISIBLE);
            holder.itemActivity.setVisibility(View.GONE);
        }
        /**
         *
         * 点击
         */
        holder.imgShoppSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag on the shared bean, redraws every row so the icon updates, and
                // only then lets the listener recompute totals from the updated list.
                itemsBean.setHasSelect(!itemsBean.isHasSelect());
                notifyDataSetChanged();
                if (shopCartLinener != null) {
                    shopCartLinener.updateShopSelect();
                }
            }
        });
        holder.imgPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopCartLinener != null) {
                    // The adapter does not change the quantity itself; the listener must update
                    // the item and refresh the list for the new number to appear.
                    shopCartLinener.addShopSelect(itemsBean);
                }
            }
        });
        holder.imgReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopCartLinener != null) {
                    // Like plus, the decrease is left entirely to the listener, including any
                    // lower limit on the quantity.
                    shopCartLinener.plumShopSelect(itemsBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    /**
     * Holder whose fields ButterKnife.bind fills in the constructor; every id listed must exist in
     * item_shopping_classify_detail.
     */
    public static class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.imgShoppSel)
        ImageView imgShoppSel;
        @BindView(R.id.imgShopLeft)
        ImageView imgShopLeft;
        @BindView(R.id.txtShopName)
        TextView txtShopName;
        @BindView(R.id.txtShopMoney)
        TextView txtShopMoney;
        @BindView(R.id.txtShopRealMoney)
        TextView txtShopRealMoney;
        @BindView(R.id.imgReduce)
        ImageView imgReduce;
        @BindView(R.id.txtShopNumber)
        TextView txtShopNumber;
        @BindView(R.id.imgPlus)
        ImageView imgPlus;
        @BindView(R.id.content)
        RelativeLayout content;
        @BindView(R.id.item_activity)
        TextView itemActivity;
        @BindView(R.id.layout_activity)
        LinearLayout layout_activity;
        @BindView(R.id.item_price)
        LinearLayout item_price;
        @BindView(R.id.activity)
        TextView activity;
        @BindView(R.id.activity_price)
        TextView activity_price;
        @BindView(R.id.activity_num)
        TextView activity_num;
        @BindView(R.id.yuanjia)
        TextView yuanjia;
        @BindView(R.id.yuanjia_num)
        TextView yuanjia_num;
        @BindView(R.id.xiangou_num)
        TextView xiangou_num;
        public VH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Divides the activity price by the target price, multiplies by ten and formats with one
     * decimal, then drops a trailing ".0". For example, 8 and 10 give 8.0, shown as "8", while 7.5
     * and 10 give "7.5". Both prices must parse as floats.
     */
    public static String dateProcessing(StoreGoodBean.ItemsBean itemsBean){
        String activity_price = itemsBean.getActivity_price();
        String sim_target_price = itemsBean.getSim_target_price();
        float v = Float.parseFloat(activity_price) / Float.parseFloat(sim_target_price);
        return new DecimalFormat("0.0").format(v * 10).replace(".0","");
    }

    /**
     * Callbacks for row taps: selection changed, plus tapped and minus tapped, the last two
     * receiving the affected item.
     */
    public interface ShopCartLinener {
        void updateShopSelect();

        void addShopSelect(StoreGoodBean.ItemsBean itemsBean);

        void plumShopSelect(StoreGoodBean.ItemsBean itemsBean);
    }
}
