/*
 * Shows browsing-history products in a list, grouped under date header rows. setFoorList flattens
 * footlistData, which callers fill through getArraylist, into footlist. It inserts a header bean
 * typed "0" each time the first ten characters of the create time change, and it marks each
 * product "1". getCount, getItem and getItemViewType all read footlist, and getView picks one of
 * two layouts from that type. Clicks on a product row and on its cart button go to the
 * FoolShopClink set through setFoolclinl.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.FootItemBean;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.view.XCRoundRectImageView;

import java.util.ArrayList;

/**
 * 足迹
 */
public class FootprintsAdapter extends BaseAdapter {
	public Context mcontext;
	private LayoutInflater mInflater;
	/**
	 * The flattened header-and-product list that the adapter displays; only setFoorList rebuilds
	 * it.
	 */
	private ArrayList<FootItemBean> footlist = new ArrayList<>();// 返回的
	/**
	 * Must be set through setFoolclinl before any product row is clicked, because both click
	 * handlers call it directly.
	 */
	private FoolShopClink foolShopClink;
	/**
	 * Raw product beans, filled by callers through getArraylist and read by setFoorList.
	 */
	private ArrayList<FootItemBean> footlistData = new ArrayList<>();

	public FootprintsAdapter(Context mcontext) {
		super();
		this.mcontext = mcontext;
		this.mInflater = (LayoutInflater) mcontext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Leaves mcontext and mInflater null, so getView needs an adapter built with the Context
	 * constructor.
	 */
	public FootprintsAdapter() {
		super();
	}

	@Override
	public int getCount() {
		return footlist.size();
	}

	@Override
	public FootItemBean getItem(int position) {
		return footlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setFoolclinl(FoolShopClink foolShopClink) {
		this.foolShopClink = foolShopClink;
	}

	/**
	 * 返回几种布局
	 */
	@Override
	public int getViewTypeCount() {
		// Must cover every value getItemViewType returns, because the list recycles views per
		// type: 0 for date headers and 1 for products.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		FootItemBean bean = footlist.get(position);
		// Parses the sim_type string, which setFoorList sets to "0" or "1", so the result stays
		// within the two types declared above.
		return Integer.valueOf(bean.getSim_type());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderTitle holdertitle = null;
		HolderItem holderitem = null;
		int type = getItemViewType(position);
		// A recycled view always comes from a row of the same type, so its tag holds the matching
		// holder class.
		if (convertView == null) {

			if (type == 0) {
				holdertitle = new HolderTitle();
				convertView = mInflater.inflate(
						R.layout.footprints_itemtitle, null);

				holdertitle.tv_fooltitle = (TextView) convertView
						.findViewById(R.id.tv_fooltitle);
				convertView.setTag(holdertitle);
			} else if (type == 1) {
				holderitem = new HolderItem();
				convertView = mInflater.inflate(
						R.layout.footprints_itemboady, null);
				holderitem.rel_footitem = (RelativeLayout) convertView
						.findViewById(R.id.rel_footitem);
				holderitem.img_footnewow = (XCRoundRectImageView) convertView
						.findViewById(R.id.img_footnewow);
				holderitem.tv_footname = (TextView) convertView
						.findViewById(R.id.tv_footname);
				holderitem.tv_footcurrentprice = (TextView) convertView
						.findViewById(R.id.tv_footcurrentprice);
				holderitem.tv_originalprice = (TextView) convertView
						.findViewById(R.id.tv_originalprice);
				holderitem.btn_shopping = (ImageButton) convertView
						.findViewById(R.id.btn_shopping);
				convertView.setTag(holderitem);
			}
		} else {
			if (type == 0) {
				holdertitle = (HolderTitle) convertView.getTag();
			} else if (type == 1) {
				holderitem = (HolderItem) convertView.getTag();
			}
		}
		final FootItemBean bean = getItem(position);
		if (type == 0) {
			// Header beans carry only the ten-character date prefix that setFoorList stored as
			// their create time.
			holdertitle.tv_fooltitle.setText(bean.getS_create_time());
		} else if (type == 1) {
			final String sim_name = bean.getSim_name();
			String sim_source_price = bean.getSim_source_price();
			String sim_target_price = bean.getSim_target_price();
			// A missing price is shown as "0" passed through StringUtil.typeConversion rather than
			// as an empty string.
			if (TextUtils.isEmpty(sim_source_price)) {
				sim_source_price = "0";
			}
			if (TextUtils.isEmpty(sim_target_price)) {
				sim_target_price = "0";
			}
			holderitem.tv_footname.setText(sim_name);
			holderitem.tv_footcurrentprice.setText("¥"+StringUtil.typeConversion(sim_target_price));
			holderitem.tv_originalprice.setText("¥"+StringUtil.typeConversion(sim_source_price));
			// The strike-through is added to the paint's own flags, so anti-aliasing stays. It
			// runs on every bind because the paint belongs to the reused view.
			holderitem.tv_originalprice.getPaint().setFlags(
					holderitem.tv_originalprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			final String sim_photo = bean.getSim_photo();
			if (TextUtils.isEmpty(sim_photo)) {
				holderitem.img_footnewow.setImageResource(R.drawable.fales_asd);
			} else {
				ImageLoadUitl.bind(holderitem.img_footnewow, sim_photo,R.drawable.fales_asd);
			}
			
			// Copied into finals so the listeners below capture this row's values; listeners are
			// replaced on every bind, so a recycled view never fires for its old item.
			final String sim_id = bean.getSim_id();
			final String sim_shop_id = bean.getSim_shop_id();
			// 库存
			final String sim_product_count = bean.getSim_product_count();
 
			holderitem.rel_footitem.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					foolShopClink
							.setOnpDetails(sim_photo, sim_id, sim_shop_id,sim_name);
				}
			});
			holderitem.btn_shopping
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							foolShopClink.setOnshopclink(sim_id, sim_shop_id,
									sim_product_count);
						}
					});

		}

		return convertView;
	}

	/**
	 * Receives product actions: setOnpDetails gets photo, id, shop id and name on a row click, and
	 * setOnshopclink gets id, shop id and stock count from the cart button.
	 */
	public interface FoolShopClink {
		// 商品详情
		public void setOnpDetails(String photo, String simId,
				String dspId,String name);

		// 添加到购物车
		public void setOnshopclink(String simId, String dspId,String inventory);

	}

	static class HolderTitle {
		TextView tv_fooltitle;
	}

	static class HolderItem {

		RelativeLayout rel_footitem;
		XCRoundRectImageView img_footnewow;
		TextView tv_footname;
		TextView tv_footcurrentprice;
		TextView tv_originalprice;
		ImageButton btn_shopping;
	}

	public ArrayList<FootItemBean> getArraylist() {
		return footlistData;
	}

	public void setFoorList(ArrayList<FootItemBean> list) {
		// Cleared first so that repeated calls don't duplicate rows; nothing here notifies the
		// list, so callers refresh it afterwards.
		footlist.clear();
		FootItemBean bean;
		String before = "";
		for (int i = 0; i < footlistData.size(); i++) {
			FootItemBean bean2 = footlistData.get(i);
			String s_create_time = bean2.getS_create_time();
			// Each create time needs at least ten characters, because that prefix is the grouping
			// key. Example: prefixes A, A, B give header A, item, item, header B, item. Only
			// consecutive items that share a prefix fall under one header.
			String prefix = s_create_time.substring(0, 10);
			if (!prefix.equals(before)) {
				before = prefix;
				bean = new FootItemBean();
				bean.setSim_type("0");
				bean.setS_create_time(prefix);
				footlist.add(bean);
			}
			// The same bean object stays in footlistData, so its type is changed there too.
			bean2.setSim_type("1");
			footlist.add(bean2);

		}
	}
}
