/*
 * Shows a list of businesses by filling recycled buss_item rows from BusinessmenBean items. Each
 * row gets the name, monthly sales, star rating as text and as a RatingBar, and distance in km. It
 * also gets the first photo, wifi and parking markers, and a discount banner. Views are cached in
 * a Holer kept in the view tag.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c.util.StringUtil;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.BusinessmenBean;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.view.XCRoundRectImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class BussAdapter extends BaseAdapter {
	Context mContext;
	LayoutInflater inflater;

	ArrayList<BusinessmenBean.DataBean.ItemsBean> arrayList = new ArrayList<>();
	int with = 0;

	public BussAdapter(Context mContext) {
		this.mContext = mContext;
		this.inflater = LayoutInflater.from(mContext);
	}

	public int getWith() {
		return with;
	}

	public void setWith(int with) {
		this.with = with;
	}

	public ArrayList<BusinessmenBean.DataBean.ItemsBean> getArrayList() {
		return arrayList;
	}

	public void setArrayList(ArrayList<BusinessmenBean.DataBean.ItemsBean> arrayList) {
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
	public View getView(int arg0, View view, ViewGroup arg2) {
		Holer hler_1 = null;
		if (null == view) {

			hler_1 = new Holer();
			view = inflater.inflate(R.layout.buss_item, null, false);
			hler_1.comm_count = view.findViewById(R.id.comm_count);
			hler_1.t_name = view.findViewById(R.id.t_name);
			hler_1.img = view.findViewById(R.id.img);
			hler_1.number = view.findViewById(R.id.number);
			hler_1.ratingBar = view.findViewById(R.id.ratingBar);
			hler_1.textView1 = view.findViewById(R.id.textView1);
			hler_1.textView2 = view.findViewById(R.id.textView2);
			hler_1.imageView1 = view.findViewById(R.id.imageView1);
			hler_1.imageView2 = view.findViewById(R.id.imageView2);
			hler_1.t_dis = view.findViewById(R.id.t_dis);
			hler_1.Offer_item = view.findViewById(R.id.Offer_item);
			hler_1.view_items = view.findViewById(R.id.view_items);
			view.setTag(hler_1);

		} else {
			hler_1 = (Holer) view.getTag();
		}

		BusinessmenBean.DataBean.ItemsBean item = arrayList.get(arg0);
		hler_1.t_name.setText(item.getDsp_name());

		// Wraps the sale count, e.g. 12 becomes "月售12单".
		hler_1.comm_count.setText("月售"+item.getSale_count()+"单");
		// Appends ".0" to the raw star string, so "4" is shown as "4.0".
		hler_1.number.setText(item.getDsp_star() + ".0");
		String dsp_star;
		// An empty star value is replaced by "0" so Float.valueOf below gets a number; "4" gives a
		// rating of 4.0.
		if(!StringUtil.isStringEmpty(item.getDsp_star())?true:false){
			dsp_star = item.getDsp_star();
		}else {
			dsp_star = "0";
		}
		hler_1.ratingBar.setRating(Float.valueOf(dsp_star));
		// Always shows two decimals: 1.5 becomes "1.50" and 0.126 becomes "0.13". Because
		// DecimalFormat rounds half-even by default, 0.125 gives "0.12".
		DecimalFormat df2 = new DecimalFormat("######0.00");
		// Double.valueOf throws NumberFormatException if the distance is not a number.
		hler_1.t_dis.setText(df2.format(Double.valueOf(item.getDistance())) + "km");
		if (item.getDsp_photo_items() != null && item.getDsp_photo_items().size() > 0) {
			// Only the first photo is used, with an image-processing query for width and height
			// 140 added to its URL.
			String url = item.getDsp_photo_items().get(0) + "?imageView2/1/w/140/h/140";
			ImageLoadUitl.bind(hler_1.img, url, R.drawable.fales_asd);

		} else {
			// Binding an empty URL still rebinds the image view, so a recycled row doesn't keep
			// the previous business's photo.
			ImageLoadUitl.bind(hler_1.img, "", R.drawable.fales_asd);

		}
		// Only "1" shows the wifi text and icon; the else branch is needed to hide them on
		// recycled rows.
		if (item.getDsp_wifi().equals("1")) {
			hler_1.textView1.setVisibility(View.VISIBLE);
			hler_1.imageView1.setVisibility(View.VISIBLE);
		} else {
			hler_1.textView1.setVisibility(View.GONE);
			hler_1.imageView1.setVisibility(View.GONE);
		}

		// Same rule as wifi: "1" shows the parking markers, any other value hides them.
		if (item.getDsp_park().equals("1")) {
			hler_1.textView2.setVisibility(View.VISIBLE);
			hler_1.imageView2.setVisibility(View.VISIBLE);
		} else {
			hler_1.textView2.setVisibility(View.GONE);
			hler_1.imageView2.setVisibility(View.GONE);
		}

		// A null discount flag is written back into the item as "0", so the bean itself is changed
		// by displaying it.
		if(item.getIs_discount() == null){
			item.setIs_discount("0");
		}
		if(item.getIs_discount().equals("1")){
			hler_1.Offer_item.setVisibility(View.VISIBLE);
			hler_1.view_items.setVisibility(View.VISIBLE);
			// This text view is not cached in Holer, so it is looked up inside Offer_item on every
			// bind of a discounted row.
			TextView tv_reason_Offer = (TextView)hler_1.Offer_item.findViewById(R.id.tv_reason_Offer);
			tv_reason_Offer.setText(item.getDsp_dc_desc());

		}else{
			hler_1.Offer_item.setVisibility(View.GONE);
			hler_1.view_items.setVisibility(View.GONE);
		}
		return view;
	}


	static class Holer {
		TextView count;
		TextView t_name;
		TextView t_location;
		XCRoundRectImageView img;
		TextView number;
		RatingBar ratingBar;
		TextView textView1;
		TextView textView2;
		ImageView imageView1;
		ImageView imageView2;
		TextView comm_count;
		TextView t_dis;
		RelativeLayout Offer_item;
		View view_items;
	}
}
