/*
 * RecyclerView adapter for the child categories of one category; each cell shows the child's name
 * and photo. Tapping a cell opens CategoriesNewActivity with the child's ite_id as "id" and
 * ite_name as "name". setmDatas replaces the list by reference and rebinds all cells.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.NearLeftBean;
import com.dalrebex.user.commodity.ui.CategoriesNewActivity;
import com.dalrebex.user.util.ImageLoadUitl;

import java.util.ArrayList;
import java.util.List;

public class NearRightAdapter extends RecyclerView.Adapter<NearRightAdapter.VH> {

    private List<NearLeftBean.ItemsBean.ChildrenBean> mDatas = new ArrayList<>();
    Context mcontext;
    int posIndex=0;

    public NearRightAdapter(Context mcontext) {
        this.mcontext = mcontext;
    }

    /**
     * A null list makes getItemCount throw, so callers pass an empty list instead.
     */
    public void setmDatas(List<NearLeftBean.ItemsBean.ChildrenBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public NearRightAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_nearfenlei_right, parent, false);
        return new NearRightAdapter.VH(view);
    }

    public static class VH extends RecyclerView.ViewHolder {
        ImageView imgSort;
        public final TextView title;

        public VH(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.txtName);
            imgSort= (ImageView) view.findViewById(R.id.imgSort);
        }
    }


    @Override
    public void onBindViewHolder(NearRightAdapter.VH holder, final int position) {
        holder.title.setText(mDatas.get(position).getIte_name());

        // The bind-time position is captured, and the item is looked up in mDatas when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              posIndex=position;
                notifyDataSetChanged();
                // CategoriesNewActivity receives the child's id and name under the keys "id" and
                // "name".
                Intent intent=new Intent(mcontext, CategoriesNewActivity.class);
                intent.putExtra("id",mDatas.get(position).getIte_id());
                intent.putExtra("name",mDatas.get(position).getIte_name());
                mcontext.startActivity(intent);
            }
        });

        // Every cell gets the same white background, so no cell is shown as selected.
        holder.itemView.setBackgroundColor(mcontext.getResources().getColor(R.color.white));
        ImageLoadUitl.bind(holder.imgSort,mDatas.get(position).getIte_photo(),R.drawable.emptypicture);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
