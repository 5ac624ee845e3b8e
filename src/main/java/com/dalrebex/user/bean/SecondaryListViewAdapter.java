/*
 * Feeds a list of ItemsTypeBean groups to a ListView, one row per group, and each row shows the
 * group's name and a GridView of its children. Callers hand in the data with setArraylsit and a
 * type and csr_id pair with setTypeAndID. getView reads both on every bind and passes them to a
 * new GridViewAdapter, so both should be set before the list draws rows.
 */
package com.dalrebex.user.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.adapter.GridViewAdapter;

import java.util.ArrayList;

public class SecondaryListViewAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * Starts empty, so getCount returns 0 before any data arrives.
	 */
	private ArrayList<ItemsTypeBean> list = new ArrayList<ItemsTypeBean>();
	private Context context;
	private String type = "";
	private String csr_id = "";

	/**
	 * Only this constructor sets the inflater and context that getView uses.
	 */
	public SecondaryListViewAdapter(Context context) {
		this.context = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public SecondaryListViewAdapter() {
	}

	/**
	 * Keeps the caller's list itself, not a copy, so later changes to that list are seen here; it
	 * must not be null, because getCount calls size on it.
	 */
	public void setArraylsit(ArrayList<ItemsTypeBean> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Rows are inflated once and then recycled; the ViewHolder kept in the tag saves repeated
		// findViewById lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.secone_gridview_item, null);
			holder.tv_typename = (TextView) convertView.findViewById(R.id.tv_typename);
			holder.gridView = (GridView) convertView.findViewById(R.id.gridview);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ItemsTypeBean itemsTypeBean = list.get(position);

		String typename = itemsTypeBean.getIte_name();
		ArrayList<ItemsTypeBean> arrayList = itemsTypeBean.getChildren();
		// A new child adapter is built on every bind, even for a recycled row, so values from
		// setTypeAndID reach only rows bound after that call.
		GridViewAdapter gridViewAdapter = new GridViewAdapter(context, typename, arrayList);
		gridViewAdapter.settype(type, csr_id);
		holder.gridView.setAdapter(gridViewAdapter);
		holder.tv_typename.setText(typename);
		return convertView;
	}

	public void setTypeAndID(String type, String csr_id) {
		this.type = type;
		this.csr_id = csr_id;
	}

	static class ViewHolder {
		TextView tv_typename;
		GridView gridView;
	}
}
