/*
 * Binds a list of PingBean review records to rows of the ping_item layout. The caller fills the
 * list through setArrayList and getCount reports its size. getView reuses a Holer kept in each
 * row's tag, then writes the avatar, the content, a masked or plain name, the dates, the rating,
 * the photos and an optional store block. Tapping the store block opens StoreDetailsNewActivity
 * with that row's dsp_id. The constructor casts its Context to Activity to read the window width,
 * so it must be given an Activity.
 */
package com.dalrebex.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c.util.StringUtil;
import com.c.util.SystemUtil;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.PingBean;
import com.dalrebex.user.bean.PingPicture;
import com.dalrebex.user.commodity.ui.StoreDetailsNewActivity;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.RoundImageView;
import com.dalrebex.user.view.ShowPictureView;

import java.util.ArrayList;
import java.util.Random;

public class PingsAdapter extends BaseAdapter {
	int with;
	ArrayList<PingBean> arrayList = new ArrayList<PingBean>();
	Context mContext;
	LayoutInflater inflater;
	Random random = new Random();

	public PingsAdapter(Context mContext) {
		with = SystemUtil.getWindowWidth((Activity) mContext);
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
	}

	public ArrayList<PingBean> getArrayList() {
		return arrayList;
	}

	/**
	 * Stores the given list reference without copying it, and triggers no refresh, so
	 * notifyDataSetChanged is needed after calling it.
	 */
	public void setArrayList(ArrayList<PingBean> arrayList) {
		this.arrayList = arrayList;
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
		// A row is inflated and its views are looked up only once; recycled rows get their Holer
		// back from the tag, so every view below must be set on each call or it keeps the previous
		// row's values.
		Holer holer = null;
		if (convertView == null) {
			holer = new Holer();
			convertView = inflater.inflate(R.layout.ping_item, null, false);
			holer.showPictureView1 = (ShowPictureView) convertView
					.findViewById(R.id.showPictureView);
			holer.t_repyt = (TextView) convertView.findViewById(R.id.t_repyt);
			holer.t_repy = (TextView) convertView.findViewById(R.id.t_repy);
			holer.t_content = (TextView) convertView.findViewById(R.id.t_content);
			holer.t_name = (TextView) convertView.findViewById(R.id.t_name);
			holer.tv_time_buy = (TextView) convertView.findViewById(R.id.tv_time_buy);
			holer.t_time = (TextView) convertView.findViewById(R.id.t_time);
			holer.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holer.tv_adress = (TextView) convertView.findViewById(R.id.tv_adress);
			holer.iv_businessmen = (ImageView) convertView.findViewById(R.id.iv_businessmen);
			holer.roundImageView = (RoundImageView) convertView.findViewById(R.id.roundImageView);
			holer.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
			convertView.setTag(holer);
		} else {
			holer = (Holer) convertView.getTag();
		}
		final PingBean bean = arrayList.get(position);

		
		ImageLoadUitl.bind(holer.roundImageView, bean.getCcr_avatar(),
				R.drawable.emptypicture);
		
		holer.t_content.setText(bean.getIct_content());
		
			// Example of the masking: name 12345678901 becomes 123****8901, which keeps characters
			// 0 to 2 and everything from index 7 on; getCcr_name must be non-null at this point.
			if (bean.getCcr_name().equals(UserCenter.getCcr_mobile()) ) {
				//判断如果评论的人是自己  那就隐藏中间的4位 否则不隐藏
				String ccr_name = bean.getCcr_name();
				String prefix = ccr_name.substring(0, 3);
				String suffix = ccr_name.substring(7, ccr_name.length());
				String maskedName = prefix + "****" + suffix;
				holer.t_name.setText(maskedName);
			} else {
				
				holer.t_name.setText(bean.getCcr_name());
			}
		
		
		// rl_11 is looked up on every call rather than in the inflate branch, so the holder's
		// reference is refreshed for reused rows too.
		holer.rl_11 = (RelativeLayout) convertView.findViewById(R.id.rl_11);

		String sor_create_time = bean.getIct_create_time();
		// Cleared first so a recycled row shows nothing when the time is empty or has fewer than
		// 10 characters; longer values keep their first 10 characters.
		holer.t_time.setText("");
		if (!TextUtils.isEmpty(sor_create_time)) {
			// 只显示日期部分
			if (sor_create_time.length() > 9) {
				holer.t_time.setText(bean.getIct_create_time().substring(0, 10));
			}
		}
		bean.getSoi_name();
		bean.getSoi_number();
		// Shows the product name followed by a purchased-quantity label and a unit.
		holer.t_repyt.setText(bean.getSoi_name() + "   购买数量:"
				+ bean.getSoi_number() + " 瓶");
		// The purchase date line appears only when sor_create_time is non-empty, and then shows
		// its first 10 characters. Visibility is set in both branches because rows are recycled.
		if (bean.getSor_create_time() != null
				&& !bean.getSor_create_time().equals("")) {
			holer.tv_time_buy.setText("购买日期："
					+ bean.getSor_create_time().substring(0, 10));
			holer.tv_time_buy.setVisibility(View.VISIBLE);
		}else{
			holer.tv_time_buy.setVisibility(View.GONE);
		}
		
		
		final String dsp_photo = bean.getDsp_photo();

		// The store block is shown only when the review has a dsp_id; when it is hidden, its image
		// and texts are left untouched.
		if (TextUtils.isEmpty(bean.getDsp_id())) {
			holer.rl_11.setVisibility(View.GONE);
		} else {
			holer.rl_11.setVisibility(View.VISIBLE);
			ImageLoadUitl.bind(holer.iv_businessmen, dsp_photo,
					R.drawable.emptypicture);
			holer.tv_name.setText(bean.getDsp_name());
			holer.tv_adress.setText(bean.getDsp_address());

		}

		String ict_score = bean.getIct_score();
		// An empty score falls back to "0" so Float.valueOf gets a parseable string; for example
		// "4.5" sets four and a half stars.
		if (StringUtil.isStringEmpty(ict_score)) {
			ict_score = "0";
		}
		holer.ratingBar.setRating(Float.valueOf(ict_score));

		// Each photo URL is wrapped in a new PingPicture, and the list is built fresh on every
		// bind, so the picture view receives only this row's photos.
		ArrayList<PingPicture> list = new ArrayList<PingPicture>();
		for (String pic : bean.getIct_photo_items()) {
			PingPicture pingPicture = new PingPicture();
			pingPicture.setUrl(pic);
			list.add(pingPicture);
		}
		holer.showPictureView1.setPingPictures(list);

		// A new listener is attached on every bind so the captured bean is the current row's; the
		// launched activity receives dsp_id as an extra.
		holer.rl_11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (bean != null) {
					Intent intent = new Intent(mContext, StoreDetailsNewActivity.class);
					intent.putExtra("dsp_id", bean.getDsp_id());
					mContext.startActivity(intent);
				}
			}
		});

		return convertView;
	}

	/**
	 * Caches a row's child views; one is created per inflated row and stored as that row's tag.
	 */
	class Holer

	{
		TextView tv_time_buy;
		RatingBar ratingBar;
		TextView tv_adress;
		TextView tv_name;
		TextView t_time;
		RelativeLayout rl_11;
		LinearLayout imgs_layout;
		TextView t_content;
		TextView t_name;
		TextView t_repyt;
		TextView t_repy;
		ImageView iv_businessmen;
		RoundImageView roundImageView;
		ShowPictureView showPictureView1;
	}
}
