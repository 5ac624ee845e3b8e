/*
 * Shows search results from two lists in one list of buss_item rows: store entries (BussBean)
 * first, then goods entries (GoodsBean). getCount adds both sizes. getView maps a position below
 * the store count to the store list and any later position to the goods list at an offset. Both
 * kinds fill the same holder views, and goods rows put the store name in the location field.
 * Distance text comes from MyApplication.showDis for both.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.c.util.StringUtil;
import com.dalrebex.user.MyApplication;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.BussBean;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.util.ImageLoadUitl;

import java.util.ArrayList;

public class SearchListAdapter extends BaseAdapter {
	int with;
	ArrayList<GoodsBean> arrayList = new ArrayList<GoodsBean>();
	ArrayList<BussBean> arrayListb = new ArrayList<BussBean>();
	Context mContext;
	LayoutInflater inflater;

	/**
	 * with is not set here and stays 0 until setWith is called.
	 */
	public SearchListAdapter(Context mContext) {
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
	}

	public ArrayList<BussBean> getArrayListb() {
		return arrayListb;
	}

	public void setArrayListb(ArrayList<BussBean> arrayListb) {
		this.arrayListb = arrayListb;
	}

	public int getWith() {
		return with;
	}

	public void setWith(int with) {
		this.with = with;
	}

	public ArrayList<GoodsBean> getArrayList() {
		return arrayList;
	}

	public void setArrayList(ArrayList<GoodsBean> arrayList) {
		this.arrayList = arrayList;
	}

	@Override
	public int getCount() {
		// Example: 2 stores and 3 goods give 5 rows, with positions 0 and 1 for stores and
		// positions 2 to 4 for goods.
		return arrayListb.size() + arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holer holer = null;
		if (convertView == null) {
			holer = new Holer();
			convertView = inflater.inflate(R.layout.buss_item, null, false);
			holer.t_location = (TextView) convertView.findViewById(R.id.t_location);
			holer.count = (TextView) convertView.findViewById(R.id.count);
			holer.comm_count = (TextView) convertView.findViewById(R.id.comm_count);
			holer.t_name = (TextView) convertView.findViewById(R.id.t_name);
			holer.img = (ImageView) convertView.findViewById(R.id.img);
			holer.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
			// Captures the rating the layout starts with, before any bind changes it, so that
			// store rows can reset a recycled bar to it.
			holer.defaultRating = holer.ratingBar.getRating();
			convertView.setTag(holer);
		} else {
			holer = (Holer) convertView.getTag();
		}

		if (position < arrayListb.size()) {
			BussBean bussBean = arrayListb.get(position);

			holer.t_location.setText(bussBean.getDsp_address());
			// Store rows carry no score here, so the bar is reset to the layout default, clearing
			// a score left by a goods row.
			holer.ratingBar.setRating(holer.defaultRating);
			holer.comm_count.setText(bussBean.getDsp_comment_count() + "评价");
			holer.t_name.setText(bussBean.getDsp_name());
			holer.count
					.setText(MyApplication.getIns().showDis(bussBean.getDistance()));
			ImageLoadUitl.bind(holer.img, bussBean.getDsp_photo(),
					R.drawable.lusuo);
		} else {
			// Offset by the store count: with 2 stores, position 3 reads goods index 1.
			GoodsBean goodsBean = arrayList.get(position - arrayListb.size());
			holer.t_location.setText(goodsBean.getDsp_name());
			// An empty score falls back to "0" so Float.valueOf always receives a number string.
			String score = "0";
			if (!StringUtil.isStringEmpty(goodsBean.getSim_score())) {
				score = goodsBean.getSim_score();
			}
			holer.ratingBar.setRating(Float.valueOf(score));
			holer.comm_count.setText(goodsBean.getSim_comment_count() + "评价");
			holer.t_name.setText(goodsBean.getSim_name());
			holer.count.setText(MyApplication.getIns().showDis(goodsBean.getDistance()));
			ImageLoadUitl.bind(holer.img, goodsBean.getSim_photo(),
					R.drawable.lusuo);
		}
		return convertView;
	}

	/**
	 * Caches a row's views along with the rating its layout was inflated with.
	 */
	class Holer {
		TextView t_location;
		TextView t_name;
		TextView comm_count;
		TextView count;
		RatingBar ratingBar;
		float defaultRating;
		ImageView img;
	}
}
