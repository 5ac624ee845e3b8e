/*
 * Builds coupon rows for a list of CoupShowBean items. getView inflates couponshow_item, or reuses
 * a recycled row, and caches its child views in a ViewcouponHoler_1 kept in the view tag.
 */
package com.dalrebex.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c.util.SystemUtil;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.CoupShowBean;

import java.util.ArrayList;
import java.util.List;

public class AvailableCouponsAdapter extends BaseAdapter {
	Context mContext;
	LayoutInflater inflater;

	ArrayList<CoupShowBean.DataBean.ItemsBean> arrayList = new ArrayList<>();
	int with = 0;

	public AvailableCouponsAdapter(Context mContext) {
		// The context is cast to Activity to read the window width, so the adapter can only be
		// built with an Activity; any other Context throws ClassCastException.
		with = SystemUtil.getWindowWidth((Activity)mContext);
		this.mContext = mContext;
		this.inflater = LayoutInflater.from(mContext);
	}

	public ArrayList<CoupShowBean.DataBean.ItemsBean> getArrayList() {
		return arrayList;
	}

	public void setArrayList(List<CoupShowBean.DataBean.ItemsBean> arrayList) {
		// The incoming List is cast to ArrayList, so passing any other List type throws
		// ClassCastException.
		this.arrayList = (ArrayList<CoupShowBean.DataBean.ItemsBean>) arrayList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, giving 0 rows instead of throwing.
		if (arrayList == null || arrayList.size() == 0) {
			return 0;
		}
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
	public View getView(int arg0, View view, ViewGroup arg2) {
		ViewcouponHoler_1 hler_1 = null;
		// Child views are looked up only when a row is first inflated; recycled rows get them back
		// from the tag.
		if (null == view) {

			hler_1 = new ViewcouponHoler_1();
			view = View.inflate(mContext, R.layout.couponshow_item, null);
			hler_1.tv_is_discount = (TextView) view.findViewById(R.id.tv_is_discount);
			hler_1.place_orde = (TextView) view.findViewById(R.id.place_orde);
			hler_1.tv_available = (TextView) view.findViewById(R.id.tv_available);
			hler_1.tv_available_tiem = (TextView) view.findViewById(R.id.tv_available_tiem);
			hler_1.iv_iv_status = (ImageView) view.findViewById(R.id.iv_iv_status);
			hler_1.rl_coupon = (RelativeLayout) view.findViewById(R.id.rl_coupon);
			view.setTag(hler_1);

		} else {
			hler_1 = (ViewcouponHoler_1) view.getTag();
		}



		return view;
	}


	static class ViewcouponHoler_1 {
		TextView tv_is_discount;
		TextView place_orde;
		TextView tv_available;
		TextView tv_available_tiem;
		ImageView iv_iv_status;
		RelativeLayout rl_coupon;

	}

}
