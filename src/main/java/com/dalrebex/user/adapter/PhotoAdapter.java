/*
 * Grid adapter that shows one image per cell from a list of URL strings, passing each one to
 * ImageLoadUitl with an empty-picture placeholder. setArrayList swaps the list without notifying,
 * so the caller must call notifyDataSetChanged afterwards.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalrebex.user.R;
import com.dalrebex.user.util.ImageLoadUitl;

import java.util.ArrayList;

/**
 * 店铺相册网格：每格一张图片
 */
public class PhotoAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> arrayList = new ArrayList<>();

    public PhotoAdapter(Context context) {
        this.context = context;
    }

    public void setArrayList(ArrayList<String> arrayList) {
        // A null argument becomes an empty list, so getCount stays safe to call.
        this.arrayList = arrayList == null ? new ArrayList<String>() : arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_buss_photo, parent, false);
        }
        // No holder is cached, so the ImageView is looked up on every bind. Each bind passes this
        // position's URL, so a recycled cell is rebound to its new image.
        ImageView iv_photo = (ImageView) convertView.findViewById(R.id.iv_buss_photo);
        ImageLoadUitl.bind(iv_photo, arrayList.get(position), R.drawable.emptypicture);
        return convertView;
    }
}
