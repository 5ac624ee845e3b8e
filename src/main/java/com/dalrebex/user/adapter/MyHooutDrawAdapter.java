/*
 * List adapter for lottery items; each row shows the item's title picture and price, and views are
 * recycled through a static holder. setlist replaces the list by reference without notifying, and
 * getList returns that same list.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.LotteryBean;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.view.XCRoundRectImageView;

import java.util.ArrayList;

public class MyHooutDrawAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<LotteryBean.LotteryItemBean> list = new ArrayList<LotteryBean.LotteryItemBean>();

    /**
     * Only this constructor obtains the LayoutInflater; getView needs it, so the no-argument
     * constructor leaves the adapter unable to build rows.
     */
    public MyHooutDrawAdapter(Context context) {
        super();
        this.mContext = context;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public MyHooutDrawAdapter() {
        super();
    }

    /**
     * Stores the list by reference, null allowed; getCount treats null as empty, but the caller
     * must call notifyDataSetChanged.
     */
    public void setlist(ArrayList<LotteryBean.LotteryItemBean> list) {
        this.list = list;
    }

    public ArrayList<LotteryBean.LotteryItemBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        // A null or empty list yields 0 rows.
        if (list != null && list.size() > 0)
            return list.size();
        return 0;
    }

    /**
     * Returns the bean itself, which getView uses to fill the row.
     */
    @Override
    public LotteryBean.LotteryItemBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyHorDrawViewHoder horDrawViewHoder;
        if (convertView == null) {
            horDrawViewHoder = new MyHorDrawViewHoder();
            // Inflated without a parent, so the item root's layout attributes are not resolved
            // against the list.
            convertView = mInflater.inflate(R.layout.item_mytab_hotdraw, null);
            horDrawViewHoder.img_hotdraw = (XCRoundRectImageView) convertView.findViewById(R.id.img_hotdraw);
            horDrawViewHoder.tv_hotdraw = (TextView) convertView.findViewById(R.id.tv_hotdraw);
            horDrawViewHoder.tv_hotdraw_price = (TextView) convertView.findViewById(R.id.tv_hotdraw_price);
            convertView.setTag(horDrawViewHoder);
        } else {
            horDrawViewHoder = (MyHorDrawViewHoder) convertView.getTag();
        }
        LotteryBean.LotteryItemBean bean = getItem(position);
        horDrawViewHoder.tv_hotdraw_price.setText("¥"+bean.getAct_price());
        ImageLoadUitl.bind(horDrawViewHoder.img_hotdraw, bean.getAct_title_pic(), R.drawable.fales_asd);
        return convertView;
    }

    static class MyHorDrawViewHoder {
        TextView tv_hotdraw;
        XCRoundRectImageView img_hotdraw;
        TextView tv_hotdraw_price;
    }
}
