/*
 * Fills a grid of goods cells from a BussBean's sim_items, showing photo, name, target price,
 * struck-through source price, a good-review percentage and a review count. Views are recycled
 * through a Holer stored as the cell's tag. Tapping a cell stamps the business's dsp_id onto the
 * tapped GoodsBean and opens GoodDetailActivity with it as the "data" extra.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.bean.BussBean;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.util.ImageLoadUitl;

import java.util.ArrayList;

public class MyGridAdapter extends BaseAdapter{

	ArrayList<GoodsBean> mArrList;
	private Context mContext;
	BussBean bussbean;
	/**
	 * The goods list is read from bussbean once here; getCount calls size() on it, so it must not
	 * be null.
	 */
	public MyGridAdapter(Context ctx,BussBean bussbean)
	{
		mContext = ctx;
		this.mArrList = bussbean.getSim_items();
		this.bussbean = bussbean;
	}

	@Override
	public int getCount() {
		return mArrList.size();
	}

	/**
	 * Returns the position itself, not the GoodsBean; getView reads the list directly.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(final int position, View converView, ViewGroup parent) {
		Holer holer;
		// A new cell is inflated without a parent and its child views are looked up once and
		// cached in a Holer; recycled cells reuse that Holer from the tag.
		if (converView == null){
			holer = new Holer();
			converView = View.inflate(mContext, R.layout.grid_itemnew, null);
			holer.tv_tartge_price = (TextView) converView.findViewById(R.id.tv_tartge_price);
			holer.source_price = (TextView) converView.findViewById(R.id.source_price);
			holer.tv_payment = (TextView) converView.findViewById(R.id.tv_payment);
			holer.tv_payment1 = (TextView) converView.findViewById(R.id.tv_payment1);
			holer.img = (ImageView) converView.findViewById(R.id.iv_img);
			holer.relative_layout = (RelativeLayout) converView.findViewById(R.id.relative_layout);
			holer.tv_name = (TextView) converView.findViewById(R.id.tv_name);
			converView.setTag(holer);
		}else {
			holer = (Holer) converView.getTag();
		}
			final GoodsBean mGoodBean = mArrList.get(position);
				mGoodBean.getSim_desc();
				mGoodBean.getSim_id();
				String sim_name = mGoodBean.getSim_name();
				String sim_photo = mGoodBean.getSim_photo();
				mGoodBean.getSim_sale_count();
				mGoodBean.getSim_service_charge();
				String sim_source_price = mGoodBean.getSim_source_price();
				String sim_target_price = mGoodBean.getSim_target_price();
				mGoodBean.getSpt_id();
			ImageLoadUitl.bind(holer.img,sim_photo,R.drawable.lusuo);
			holer.tv_name.setText(sim_name);
			holer.tv_tartge_price.setText("¥"+sim_target_price);
			holer.source_price.setText("¥"+sim_source_price);
			// The strike-through flag is OR'd into the existing paint flags, so other flags are
			// kept and reapplying it to a recycled cell changes nothing.
			holer.source_price.setPaintFlags(holer.source_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			// good_percent is a fraction: 0.5 becomes 50.0 and shows as "50%好评". A null or empty
			// value is shown as 0; other non-numeric text throws NumberFormatException.
			String good_percent = mGoodBean.getGood_percent();
			if (good_percent == null || good_percent.equals("")) {
				good_percent = "0";
			}
			holer.tv_payment.setText(doubleTrans(Double.valueOf(good_percent) * 100d)+"%好评");
			holer.tv_payment1.setText(mGoodBean.getGoodcooment()+"条好评");

			// The listener is replaced on every bind so a recycled cell opens the goods at its
			// current position, captured through the final parameter.
			holer.relative_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(mContext, GoodDetailActivity.class);
					// bean is the same list element as mGoodBean, so the dsp_id copied from
					// bussbean is written into the shared list item before it is sent.
					GoodsBean bean = mArrList.get(position);
					bean.setDsp_id(bussbean.getDsp_id());
					bean.setSim_photo(mGoodBean.getSim_photo());
					bean.setSim_id(mGoodBean.getSim_id());
					intent.putExtra("data", bean);
					mContext.startActivity(intent);
				}
			});


		return converView;
	}
	/**
	 * Drops the ".0" when num is a whole number: 50.0 rounds to 50, the difference is zero, and
	 * "50" is returned; 12.5 differs from its rounding, so "12.5" is returned.
	 */
	public static String doubleTrans(double num){
		if(Math.round(num)-num==0){
			return String.valueOf((long)num);
		}
		return String.valueOf(num);
	}
   /**
    * Caches the cell's child views so getView looks them up only when a cell is first inflated.
    */
   class Holer{
              ImageView img;
	          TextView tv_name;
			  TextView tv_tartge_price;
			  TextView source_price;
			RelativeLayout relative_layout;
              TextView tv_payment;
			  TextView tv_payment1;

	   }

}
