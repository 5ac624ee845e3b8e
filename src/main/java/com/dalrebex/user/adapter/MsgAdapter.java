/*
 * Lists advertisement entries from MsgBean1, one per row, showing title, content and image.
 * Tapping a row opens AdvertisingActivity with that advert's id. Data arrives through
 * setArrayList, and getCount accepts a null list. Rows are recycled through the Holer kept in the
 * view's tag.
 */
package com.dalrebex.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c.util.SystemUtil;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.AdvertisingActivity;
import com.dalrebex.user.bean.MsgBean1;
import com.dalrebex.user.util.ImageLoadUitl;

import java.util.ArrayList;
import java.util.Random;

public class MsgAdapter extends BaseAdapter {

    ArrayList<MsgBean1.DataBean.ItemsBean> arrayList = new ArrayList<MsgBean1.DataBean.ItemsBean>();


    LayoutInflater inflater;
    Context mContext;
    /**
     * Window width, read once in the constructor.
     */
    int with;

    Random random = new Random();

    public MsgAdapter(Context context) {
        // The context is cast to Activity, so the constructor must receive an Activity; any other
        // Context throws ClassCastException here.
        with = SystemUtil.getWindowWidth((Activity) context);
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public ArrayList<MsgBean1.DataBean.ItemsBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<MsgBean1.DataBean.ItemsBean> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows nothing instead of failing.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0, so callers reach items through
        // getArrayList.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Holer holer;
        if (view == null) {
            holer = new Holer();
            view = View.inflate(mContext, R.layout.msg_item, null);
            holer.title = (TextView) view.findViewById(R.id.tv_biaoti);
            holer.content1 = (TextView) view.findViewById(R.id.tv_advertising_content);
            holer.rl_quan = (RelativeLayout) view.findViewById(R.id.rl_quan);
            holer.iv_photo = (ImageView) view.findViewById(R.id.iv_advertising_image);
            view.setTag(holer);
        } else {
            holer = (Holer) view.getTag();
        }
        final MsgBean1.DataBean.ItemsBean itemsBean = arrayList.get(position);
        holer.title.setText(itemsBean.getAdvert_title());
        holer.content1.setText(itemsBean.getAdvert_content());
        ImageLoadUitl.bind(holer.iv_photo, itemsBean.getAdvert_img(), R.drawable.lusuo);
        // The listener is rebound on each bind so that it launches with the advert id of the row
        // now shown.
        holer.rl_quan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AdvertisingActivity.class);
                // AdvertisingActivity receives the advert id under the "data" extra.
                intent.putExtra("data", itemsBean.getAdvert_id());
                // Starting from the Activity kept by the constructor means no new-task flag is
                // needed.
                mContext.startActivity(intent);
            }
        });
        return view;
    }

    static class Holer {
        RelativeLayout rl_quan;
        TextView title;
        TextView content1;
        ImageView iv_photo;
    }
}
