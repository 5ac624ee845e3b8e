/*
 * Shows POIs as title and snippet rows and highlights the row whose position equals mIndexTag.
 * MapActivity fills it with setmDatas and marks a pick with setmIndexTag. A row tap hands the POI
 * and its position to the registered MapLintener.
 */
package com.map.function.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.dalrebex.user.R;

import java.util.ArrayList;
import java.util.List;

public class MapAdapter extends RecyclerView.Adapter<MapAdapter.VH> {
    /**
     * Starts at 0, so the first row is highlighted before any pick is made.
     */
    private int mIndexTag = 0;
    MapLintener mapLintener;

    public void setMapLintener(MapLintener mapLintener) {
        this.mapLintener = mapLintener;
    }

    /**
     * Any change rebinds every row, so the old highlight is cleared and the new one is drawn.
     */
    public void setmIndexTag(int mIndexTag) {
        this.mIndexTag = mIndexTag;
        notifyDataSetChanged();
    }

    public List<PoiItem> getmDatas() {
        return mDatas;
    }

    /**
     * The adapter keeps the given list itself, not a copy, and redraws all rows.
     */
    public void setmDatas(List<PoiItem> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    private List<PoiItem> mDatas = new ArrayList<>();

    @Override
    public void onBindViewHolder(VH holder, int pos) {
        PoiItem poiItem = mDatas.get(pos);
        holder.bigTv.setText(poiItem.getTitle());
        holder.minTv.setText(poiItem.getSnippet());
        // Example: with mIndexTag 2, only row 2 gets app_sub_color on both texts; every other row
        // gets black for the title and light gray for the snippet.
        if (mIndexTag == pos) {
            holder.bigTv.setTextColor(ContextCompat.getColor(holder.bigTv.getContext(), R.color.app_sub_color));
            holder.minTv.setTextColor(ContextCompat.getColor(holder.minTv.getContext(), R.color.app_sub_color));
        } else {
            holder.bigTv.setTextColor(ContextCompat.getColor(holder.bigTv.getContext(), R.color.app_txt_black));
            holder.minTv.setTextColor(ContextCompat.getColor(holder.minTv.getContext(), R.color.app_txt_gray_light));
        }
        // The POI and the position are captured when the row is bound. With no listener set, taps
        // do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mapLintener != null) {
                    mapLintener.updateMapSelect(poiItem, pos);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public MapAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_map, parent, false);
        return new VH(view);
    }

    /**
     * bigTv holds the POI title and minTv the snippet; both are assigned by ButterKnife.bind in
     * the constructor.
     */
    public static class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.im_bigtv)
        TextView bigTv;
        @BindView(R.id.im_migtv)
        TextView minTv;

        public VH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface MapLintener {

        void updateMapSelect(PoiItem poiItem, int index);
    }

}
