/*
 * Shows each NearShopBean's near text as a toggle chip in a RecyclerView and keeps the picked
 * types in the public selVal map, each stored with the value "0". A tap made while no
 * OnItemClickListener is set adds or removes the chip's type and redraws every row.
 * onBindViewHolder then picks the chip's background and text colour from whether selVal holds a
 * non-empty value for that type. getSelVal hands out the live map, and setReset empties it and
 * redraws.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrebex.entity.NearShopBean;
import com.dalrebex.user.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearShopAdapter extends RecyclerView.Adapter<NearShopAdapter.HomeViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<NearShopBean> mData = new ArrayList<>();
    /**
     * Keyed by getType(), not by position, so beans sharing a type are selected and cleared
     * together.
     */
    public Map<String,String> selVal = new HashMap<>();
    private OnItemClickListener mItemClickListener = null;



    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = mInflater.inflate(R.layout.lay_nearshop_item, parent, false);
        return new HomeViewHolder(contentView);
    }

    public NearShopAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setReset(){
        selVal.clear();
        notifyDataSetChanged();
    }

    public Map<String,String> getSelVal(){
        return selVal;
    }

    /**
     * Keeps the given list itself as the backing data; getItemCount reads its size directly, so
     * null must not be passed.
     */
    public void setData(List<NearShopBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, final int position) {
        holder.txtNearShopType.setText(mData.get(position).getNear());
        holder.txtNearShopType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mItemClickListener) {
                    return;
                }
                // Example: a chip whose type is absent from selVal gets put(type, "0") and turns
                // selected; a second tap finds "0", which is non-empty, and removes it again.
                if(!TextUtils.isEmpty(selVal.get(mData.get(position).getType()))){
                    selVal.remove(mData.get(position).getType());
                    NearShopAdapter.this.notifyDataSetChanged();
                }else {
                    selVal.put(mData.get(position).getType(),"0");
                  NearShopAdapter.this.notifyDataSetChanged();
                }
            }
        });
        // Both style choices repeat the selection test on every bind, so a reused holder never
        // keeps the previous row's look.
        holder.txtNearShopType.setBackgroundResource(TextUtils.isEmpty(selVal.get(mData.get(position).getType()))?R.drawable.bg_nearby_shoptype:R.drawable.bg_nearby_shoptype_down);
        holder.txtNearShopType.setTextColor(mContext.getResources().getColor(TextUtils.isEmpty(selVal.get(mData.get(position).getType()))?R.color.color_2B2B2B:R.color.e15153));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    public class HomeViewHolder extends RecyclerView.ViewHolder {

        private View contentView;
        @BindView(R.id.item_expert_user_name)
        TextView txtNearShopType;

        public HomeViewHolder(View contentView) {
            super(contentView);
            ButterKnife.bind(this, contentView);
            this.contentView = contentView;
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
