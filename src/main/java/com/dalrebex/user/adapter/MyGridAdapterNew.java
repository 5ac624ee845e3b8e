/*
 * Fills a grid with two sections in a row: ordinary goods from arraylist first, then display items
 * from disitems after them. Data arrives through setArrlist together with the business's dsp_id;
 * setArrlist does not notify, so the caller refreshes the grid. The static isShowViewAdapter
 * chooses the cell layout when a cell is inflated. Goods cells show review texts and open
 * GoodDetailActivity with a newly built GoodsBean, while display cells hide the review texts, show
 * iv_img1 and take no clicks.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.bean.BussBeanNew;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.StringUtil;

import java.util.ArrayList;

public class MyGridAdapterNew extends BaseAdapter {
	/**
	 * Static, so shared by every instance; it is read only when a new cell is inflated, so cells
	 * already created keep the layout they were built with.
	 */
	public static boolean isShowViewAdapter = true;

	ArrayList<BussBeanNew.ItenBeanBussNew> arraylist = new ArrayList<>();
	ArrayList<BussBeanNew.ItenBeanBussZhan> disitems = new ArrayList<>();
	private Context mContext;
	private String dsp_id;

	public MyGridAdapterNew(Context ctx) {
		mContext = ctx;
	}

	/**
	 * Replaces both lists by reference and stores dsp_id for later clicks; the caller must call
	 * notifyDataSetChanged for the grid to change.
	 */
	public void setArrlist(ArrayList<BussBeanNew.ItenBeanBussNew> arraylistl, String dsp_id, ArrayList<BussBeanNew.ItenBeanBussZhan> disitems) {
		this.arraylist = arraylistl;
		this.dsp_id = dsp_id;
		this.disitems = disitems;

	}

	/**
	 * disitems counts only when arraylist has items: 3 goods and 2 display items give 5, but 0
	 * goods and 2 display items give 0.
	 */
	@Override
	public int getCount() {
		if (arraylist != null && arraylist.size() > 0) {
			if (disitems != null && disitems.size() >= 1) {
				return arraylist.size() + disitems.size();
			}
			return arraylist.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		Holer holer = null;
		if (converView == null) {
			holer = new Holer();

			if (isShowViewAdapter) {
				// Inflating against parent with attachToRoot false lets the item root's layout
				// attributes apply without adding the view to the grid.
				converView = LayoutInflater.from(mContext).inflate(R.layout.grid_item,parent,false);
			} else {
				converView = LayoutInflater.from(mContext).inflate(R.layout.grid_itemnew,parent,false);
			}

			holer.tv_name = (TextView) converView.findViewById(R.id.tv_name);
			holer.tv_name = (TextView) converView.findViewById(R.id.tv_name);
			holer.tv_tartge_price = (TextView) converView.findViewById(R.id.tv_tartge_price);
			holer.source_price = (TextView) converView.findViewById(R.id.source_price);
			holer.tv_payment = (TextView) converView.findViewById(R.id.tv_payment);
			holer.tv_payment1 = (TextView) converView.findViewById(R.id.tv_payment1);
			holer.img = (ImageView) converView.findViewById(R.id.iv_img);
			holer.relative_layout = (RelativeLayout) converView.findViewById(R.id.relative_layout);
			holer.iv_img1 = (ImageView) converView.findViewById(R.id.iv_img1);
			converView.setTag(holer);
		}else{
			holer = (Holer) converView.getTag();
		}
			// Positions below arraylist.size() are goods; the rest index disitems after
			// subtracting that size, so with 3 goods, position 4 shows disitems item 1.
			if (position < arraylist.size()) {
				final BussBeanNew.ItenBeanBussNew mGoodBean = arraylist.get(position);

				// Visibilities are set in both branches because a recycled cell may come from the
				// other section.
				holer.iv_img1.setVisibility(View.GONE);
				holer.tv_payment.setVisibility(View.VISIBLE);
				holer.tv_payment1.setVisibility(View.VISIBLE);
				holer.tv_name.setText(mGoodBean.getSim_name());
				holer.tv_tartge_price.setText("¥" + mGoodBean.getSim_target_price());
				holer.source_price.setText("¥" + mGoodBean.getSim_source_price());
				holer.source_price.setPaintFlags(holer.source_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				// Here tv_payment shows the review count and tv_payment1 the percentage, the
				// reverse of MyGridAdapter.
				holer.tv_payment.setText(mGoodBean.getGoodcooment() + "好评");
				String good_percent = mGoodBean.getGood_percent();

				if (good_percent == null || good_percent.equals("")) {
					good_percent = "0";
				}
				good_percent = StringUtil.setNumber(good_percent);

				holer.tv_payment1.setText(good_percent + "%好评");
				ImageLoadUitl.bind(holer.img, mGoodBean.getSim_photo(), R.drawable.lusuo);

				holer.relative_layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(mContext, GoodDetailActivity.class);
						// A fresh GoodsBean is built with only the fields the detail screen is
						// given here, rather than passing the list item.
						GoodsBean bean = new GoodsBean();
						bean.setSim_desc_content("");
						bean.setDsp_id(dsp_id);
						bean.setSim_name(mGoodBean.getSim_name());

						bean.setSim_photo(mGoodBean.getSim_photo());
						bean.setSim_id(mGoodBean.getSim_id());
						intent.putExtra("data", bean);
						mContext.startActivity(intent);
					}
				});
			} else {
				Log.e("syso", (position - arraylist.size()) + "");
				BussBeanNew.ItenBeanBussZhan mGoodBean = disitems.get(position - arraylist.size());
				holer.tv_name.setText(mGoodBean.getSid_name());
				holer.tv_tartge_price.setText("¥" + mGoodBean.getSid_target_price());
				holer.source_price.setText("¥" + mGoodBean.getSid_source_price());
				holer.source_price.setPaintFlags(holer.source_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

				holer.tv_payment.setVisibility(View.INVISIBLE);
				holer.tv_payment1.setVisibility(View.INVISIBLE);
				holer.iv_img1.setVisibility(View.VISIBLE);
				ImageLoadUitl.bind(holer.img, mGoodBean.getSid_photo(), R.drawable.lusuo);
				// Clearing the listener stops a cell recycled from the goods section from still
				// opening its old goods.
				holer.relative_layout.setOnClickListener(null);
			}


		return converView;
	}

	CallBalkBuss callBalkBuss;


	public interface CallBalkBuss {
		void setIntsde();
	}

	public void setCallBalkBuss(CallBalkBuss callBalkBuss) {
		this.callBalkBuss = callBalkBuss;
	}

	/**
	 * Cached child views of one cell, including iv_img1, which only display items show.
	 */
	class Holer {
		ImageView img;
		ImageView iv_img1;
		TextView tv_name;
		TextView tv_tartge_price;
		TextView source_price;
		RelativeLayout relative_layout;
		TextView tv_payment;
		TextView tv_payment1;

	}

}
