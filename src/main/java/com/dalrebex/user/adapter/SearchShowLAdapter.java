/*
 * Shows two lists of search results as one continuous list: every item of the first list comes
 * before any of the second, and getItem maps a flat position onto whichever list holds it.
 * setArrayList appends to both lists and clearList empties them, so a new result set needs
 * clearList first or the old rows stay. getView fills a recycled row from the item, switches the
 * price and shop fields on the item type, and shows a divider under the last row of the first
 * group.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.SearchBean;
import com.dalrebex.user.util.ImageLoadUitl;

import java.util.ArrayList;

public class SearchShowLAdapter extends BaseAdapter {


	Context mContext;
	LayoutInflater inflater;
	/**
	 * The adapter owns both lists; setArrayList adds into them rather than replacing them, so
	 * callers never share these list objects.
	 */
	ArrayList<SearchBean> arrayList1 = new ArrayList<SearchBean>();
	ArrayList<SearchBean> arrayList2 = new ArrayList<SearchBean>();

	/**
	 * Leaves mContext and inflater unset; getView inflates through inflater, so only the Context
	 * constructor gives an adapter that can draw rows.
	 */
	public SearchShowLAdapter() {
	}

	public void clearList() {
		arrayList1.clear();
		arrayList2.clear();
	}

	/**
	 * Appends rather than replaces; a null argument leaves that list as it was.
	 */
	public void setArrayList(ArrayList<SearchBean> list1,
			ArrayList<SearchBean> list2) {
		if (list1 != null) {
			arrayList1.addAll(list1);
		}
		if (list2 != null) {
			arrayList2.addAll(list2);
		}
	}

	public int listLength() {
		return arrayList1.size() + arrayList2.size();
	}

	public SearchShowLAdapter(Context context) {
		mContext = context;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return arrayList1.size() + arrayList2.size();
	}

	@Override
	public SearchBean getItem(int position) {
		// Positions 0 to size1-1 come from the first list. For example, with 3 and 2 items,
		// position 3 maps to index 0 of the second list and position 4 to index 1.
		if (arrayList1.size() - 1 >= position) {
			return arrayList1.get(position);
		}
		return arrayList2.get(position - arrayList1.size());

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchViewHoled holed = null;
		if (convertView == null) {
			holed = new SearchViewHoled();
			convertView = inflater.inflate(R.layout.selsa_show_item, null);
			holed.iv_searchphoto = (ImageView) convertView
					.findViewById(R.id.iv_searchphoto);
			holed.tv_pricse = (TextView) convertView
					.findViewById(R.id.tv_pricse);
			holed.tv_shwconname = (TextView) convertView
					.findViewById(R.id.tv_shwconname);
			holed.tv_srearshop = (TextView) convertView
					.findViewById(R.id.tv_srearshop);
			holed.iv_showicon = (ImageView) convertView
					.findViewById(R.id.iv_showicon);
            holed.view1 = convertView.findViewById(R.id.view1);
			convertView.setTag(holed);
		} else {
			holed = (SearchViewHoled) convertView.getTag();
		}
		SearchBean bean = getItem(position);
		//服务和产品都用这个适配器  搜索结果，，图片
		
		String photo = bean.getPhoto();
		if (!TextUtils.isEmpty(photo)) {
			ImageLoadUitl.bind(holed.iv_searchphoto, photo,
					R.drawable.fales_asd);
		} else {
			holed.iv_searchphoto.setImageResource(R.drawable.fales_asd);
		}
		holed.tv_shwconname.setText(bean.getName());
		// Type 2 rows hide the icon, show the shop name and a plain price; any other type shows
		// the icon and a per-person price with the shop name hidden.
		if (bean.getType() == 2) {
			holed.iv_showicon.setVisibility(View.GONE);
			holed.tv_srearshop.setVisibility(View.VISIBLE);
			holed.tv_srearshop.setText(bean.getDsp_name());
		
			holed.tv_pricse.setText("¥" + bean.getPrice());
		} else {
			holed.iv_showicon.setVisibility(View.VISIBLE);
			holed.tv_pricse.setText("¥" + bean.getPrice() + "/人");
			holed.tv_srearshop.setVisibility(View.GONE);
		}
		
		// With an empty first list the target is -1, which no position matches, so no divider is
		// shown; with 3 first-group items only position 2 gets it.
		if (position==arrayList1.size()-1) {//第一组的最后一项
			holed.view1.setVisibility(View.VISIBLE);
        }else{
        	holed.view1.setVisibility(View.GONE);
        }
		return convertView;
	}

	static class SearchViewHoled {
		ImageView iv_searchphoto;
		ImageView iv_showicon;
		TextView tv_shwconname;
		TextView tv_srearshop;
		TextView tv_pricse;
		View view1;
	}

}
