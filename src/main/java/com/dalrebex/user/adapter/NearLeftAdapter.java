/*
 * RecyclerView adapter for a column of categories in which one row at a time is highlighted,
 * tracked by posIndex starting at 0. Tapping a row moves posIndex, rebinds every row so the
 * highlight moves, then passes the tapped item and position to the NearListener if one is set. The
 * highlighted row gets a white background, a visible divider and dark 16sp text; others get a
 * light grey background, no divider and grey 14sp text.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.NearLeftBean;

import java.util.ArrayList;
import java.util.List;

public class NearLeftAdapter extends RecyclerView.Adapter<NearLeftAdapter.VH> {

    private List<NearLeftBean.ItemsBean> mDatas = new ArrayList<>();
    Context mcontext;
    /**
     * Index of the highlighted row; setmDatas does not reset it, so the same index stays
     * highlighted after new data.
     */
    int posIndex=0;
    NearListener onClickListener;

    public void setOnClickListener(NearListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public NearLeftAdapter(Context mcontext) {
        this.mcontext = mcontext;
    }

    /**
     * Replaces the list by reference and rebinds all rows.
     */
    public void setmDatas(List<NearLeftBean.ItemsBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public NearLeftAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_nearfenlei_left, parent, false);
        return new NearLeftAdapter.VH(view);
    }

    public static class VH extends RecyclerView.ViewHolder {
        View viewLine;
        public final TextView title;

        public VH(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.txtSort);
            viewLine = view.findViewById(R.id.viewLine);
        }
    }


    @Override
    public void onBindViewHolder(NearLeftAdapter.VH holder, final int position) {
        holder.title.setText(mDatas.get(position).getIte_name());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              posIndex=position;
                // Rebinding every row clears the highlight from the previously chosen row.
                notifyDataSetChanged();
                if (onClickListener!=null){
                    onClickListener.onNear(mDatas.get(position),position);
                }
            }
        });

        // Defaults are reset on every bind because holders are recycled, then overridden below for
        // the highlighted row; setTextSize takes sp units.
        holder.title.setTextColor(Color.parseColor("#666666"));
        holder.title.setTextSize(14);
        holder.itemView.setBackgroundColor(posIndex == position ?
                mcontext.getResources().getColor(R.color.white):
                mcontext.getResources().getColor(R.color.color_F9F9F9));
        holder.viewLine.setVisibility(position ==posIndex  ? View.VISIBLE : View.GONE);
        if(position ==posIndex){
            holder.title.setTextColor(Color.parseColor("#2B2B2B"));
            holder.title.setTextSize(16);
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Told which category row was tapped and at what position.
     */
    public interface NearListener {
        void onNear(NearLeftBean.ItemsBean bean, int pos);
    }
}
