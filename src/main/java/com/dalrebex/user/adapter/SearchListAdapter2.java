/*
 * Lists SearchBean entries as single-line sitem rows that show only each entry's name. The caller
 * sets the list through setArrayList, and getView reuses a Holer from the row tag to write the
 * name text.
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

import com.dalrebex.user.R;
import com.dalrebex.user.bean.SearchBean;

import java.util.ArrayList;

public class SearchListAdapter2 extends BaseAdapter {

	int with;
	ArrayList<SearchBean> arrayList = new ArrayList<SearchBean>();
	Context mContext;
	LayoutInflater inflater;

	/**
	 * with is not set here and stays 0 until setWith is called.
	 */
	public SearchListAdapter2(Context mContext) {
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
	}

	public ArrayList<SearchBean> getArrayList() {
		return arrayList;
	}

	/**
	 * Stores the reference and triggers no refresh, so notifyDataSetChanged is needed after
	 * calling it.
	 */
	public void setArrayList(ArrayList<SearchBean> arrayList) {
		this.arrayList = arrayList;
	}

	public int getWith() {
		return with;
	}

	public void setWith(int with) {
		this.with = with;
	}

	@Override
	public int getCount() {
		return arrayList.size();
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
		// Only t_name is looked up and set; the holder's other fields stay null for these rows.
		Holer holer = null;
		if (convertView == null) {
			holer = new Holer();
			convertView = inflater.inflate(R.layout.sitem, null, false);
			holer.t_name = (TextView) convertView.findViewById(R.id.t_name);
			convertView.setTag(holer);
		} else {
			holer = (Holer) convertView.getTag();
		}

		SearchBean searchBean = arrayList.get(position);
		holer.t_name.setText(searchBean.getName());
		return convertView;
	}

	/**
	 * Holds the row's views; only t_name is filled by getView.
	 */
	class Holer {
		TextView t_location;
		TextView t_name;
		TextView comm_count;
		TextView count;
		RatingBar ratingBar;
		ImageView img;
	}

}
