/*
 * Binds GoodsBean entries to store rows: a rating parsed from the score string, the comment count,
 * a display name, a distance text from showDis, a photo, and a target price beside the
 * struck-through source price. Views are cached per row in a Holer tag. setArrayList swaps the
 * list that getCount and getView read.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.c.util.StringUtil;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.util.ImageLoadUitl;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class GoodListAdapter extends BaseAdapter {
	Context mContext;
	ArrayList<GoodsBean> arrayList = new ArrayList<GoodsBean>();
	LayoutInflater inflater;
    DecimalFormat decimalFormat;
    
    public GoodListAdapter(Context mContext) {
        // "0.##" prints at most two decimals and drops trailing zeros, so 2.50 becomes "2.5".
        decimalFormat = new DecimalFormat("0.##");
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
	}
	public int getWith() {
		return with;
	}
	public void setWith(int with) {
		this.with = with;
	}
	int with;
	public ArrayList<GoodsBean> getArrayList() {
		return arrayList;
	}
	public void setArrayList(ArrayList<GoodsBean> arrayList) {
		this.arrayList = arrayList;
	}
	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holer holer;
		
		// Inflates without attaching to the parent and caches the child lookups, so recycled rows
		// skip findViewById.
		if (convertView == null) {
			holer = new Holer();
			convertView = inflater.inflate(R.layout.buss_item, null, false);
			holer.t_location = (TextView) convertView.findViewById(R.id.t_location);
			holer.t_dis = (TextView) convertView.findViewById(R.id.t_dis);
			holer.comm_count = (TextView) convertView.findViewById(R.id.comm_count);
			holer.t_name = (TextView) convertView.findViewById(R.id.t_name);
			holer.img = (ImageView) convertView.findViewById(R.id.img);
			holer.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
			holer.textView1 = (TextView) convertView.findViewById(R.id.textView1);
			holer.textView2 = (TextView) convertView.findViewById(R.id.textView2);
			
			convertView.setTag(holer);
		} else {
			holer = (Holer) convertView.getTag();
		}
		GoodsBean goodsBean = arrayList.get(position);
		float f = 0f;
		// An empty score leaves the rating at 0; a non-numeric string makes Float.valueOf throw
		// NumberFormatException.
		if (!StringUtil.isStringEmpty(goodsBean.getSim_score())) {  
			f = Float.valueOf(goodsBean.getSim_score());
		}
		holer.ratingBar.setRating(f);;

		holer.comm_count.setText(goodsBean.getSim_comment_count() + "评价");
		
		String dsp_name = goodsBean.getDsp_name();
		// Falls back to sim_name when dsp_name is null or empty.
		holer.t_name.setText(TextUtils.isEmpty(dsp_name) ? goodsBean.getSim_name() : dsp_name);


		String distance = goodsBean.getDistance();
		holer.t_dis.setText(showDis(distance));
		
		ImageLoadUitl.bind(holer.img, goodsBean.getSim_photo(), R.drawable.lusuo);
		holer.textView1.setText("¥"+goodsBean.getSim_target_price());
		holer.textView2.setText("¥"+goodsBean.getSim_source_price());
	    // ORs in the strike-through flag, so any other paint flags on the view are kept.
	    holer.textView2.setPaintFlags(holer.textView2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		return convertView;
	}
	
	class Holer {
		TextView comm_count,t_dis,t_location,t_name, textView1, textView2;
		ImageView img;
		RatingBar ratingBar;
	}
	/**
	 * Treats the input as kilometres: below 1 it is shown in metres, so "0.35" gives "350m";
	 * otherwise "2.456" gives "2.46km". Empty input gives "0m", and non-numeric input throws from
	 * Float.valueOf.
	 */
	public String showDis(String distance) {
		if (!StringUtil.isStringEmpty(distance)) {
			float parseFloat = Float.valueOf(distance);
			if (parseFloat < 1) {
				return decimalFormat.format(parseFloat * 1000.0) + "m";
			} else {
				return decimalFormat.format(parseFloat) + "km";
			}
		} else {
			return "0m";
		}

	}
}
