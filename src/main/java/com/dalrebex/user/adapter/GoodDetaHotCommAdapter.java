/*
 * Lists hot-selling recommended products from the list passed to the constructor, showing each
 * product's photo, name and target price after a ¥ sign. Rows are recycled through the ViewHoder
 * stored as each view's tag, so getView only inflates when no view is handed in.
 */
package com.dalrebex.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.HotShopCommBean.HotShopCommItemBean;
import com.dalrebex.user.util.ImageLoadUitl;

import java.util.ArrayList;

/**
 * 热销推荐适配器
 */
public class GoodDetaHotCommAdapter extends BaseAdapter {

	private final LayoutInflater inflater;

	private Context context;

	/**
	 * Held by reference; getCount and getItem read it directly, so changes to the caller's list
	 * appear after the list view refreshes.
	 */
	private ArrayList<HotShopCommItemBean> item;

	private String dsp_id;

	public GoodDetaHotCommAdapter(Context context,
			ArrayList<HotShopCommItemBean> item, String dsp_id) {
		super();
		this.context = context;
		this.item = item;
		this.dsp_id = dsp_id;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return item.size();
	}

	@Override
	public HotShopCommItemBean getItem(int position) {
		return item.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder holder = null;
		if (convertView == null) {
			holder = new ViewHoder();
			// Inflated without a parent, which is why the InflateParams lint warning is suppressed
			// on this method.
			convertView = inflater.inflate(R.layout.item_goodhot_commbg, null);
			holder.iv_comm_photo = (ImageView) convertView
					.findViewById(R.id.iv_comm_photo);
			holder.tv_comm_name = (TextView) convertView
					.findViewById(R.id.tv_comm_name);
			holder.tv_comm_price = (TextView) convertView
					.findViewById(R.id.tv_comm_price);
			holder.lin_comm_bg = (LinearLayout) convertView
					.findViewById(R.id.lin_comm_bg);

			convertView.setTag(holder);
		} else {
			holder = (ViewHoder) convertView.getTag();
		}
		HotShopCommItemBean bean = getItem(position);
		// fales_asd is passed as the fallback drawable for the product photo.
		ImageLoadUitl.bind(holder.iv_comm_photo, bean.sim_photo,
				R.drawable.fales_asd);
		holder.tv_comm_name.setText(bean.sim_name);
		// The price string is shown exactly as received after the ¥ sign, with no formatting.
		holder.tv_comm_price.setText("¥"+bean.sim_target_price);

		holder.lin_comm_bg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		return convertView;
	}

	static class ViewHoder {
		ImageView iv_comm_photo;
		TextView tv_comm_name;
		TextView tv_comm_price;
		LinearLayout lin_comm_bg;
	}
}
