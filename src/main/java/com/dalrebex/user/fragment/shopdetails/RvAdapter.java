/*
 * Base RecyclerView adapter. A subclass supplies a layout id and an RvHolder for each view type;
 * this class inflates the layout, builds the holder and gives each list element and its position
 * to bindHolder.
 */
package com.dalrebex.user.fragment.shopdetails;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class RvAdapter<T> extends RecyclerView.Adapter<RvHolder> {

    protected Context mContext;

    protected LayoutInflater mInflater;

    protected List<T> list;

    protected RvListener listener;

    public RvAdapter(Context context, List<T> list, RvListener listener) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
        this.listener = listener;
    }

    /**
     * Swaps in the new list and redraws every row. The list must not be null, because getItemCount
     * calls size() on it.
     */
    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = mInflater.inflate(getLayoutId(viewType), parent, false);
        return getHolder(view, viewType);
    }


    @Override
    public void onBindViewHolder(RvHolder holder, int position) {
        holder.bindHolder(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * get viewholder
     */
    protected abstract RvHolder getHolder(View view, final int viewType);

    /**
     * get layout id
     */
    protected abstract int getLayoutId(int viewType);


    @Override
    public int getItemViewType(int position) {
        // Always returns 0, so getLayoutId and getHolder receive 0 unless a subclass overrides
        // this method.
        return 0;
    }

    private RecyclerView mRecyclerView;

}
