/*
 * Shows a row of category names in which one is highlighted as selected, the choice living in each
 * bean's stype, where "1" means selected. A tap marks that category alone as selected, then calls
 * the SetOntypes listener: position 0 calls setonALL, and any other position first selects the
 * category's sub-item named 全部 and passes the sub-items with the category id. The listener must be
 * set before any tap, and getView needs the Context constructor for inflation and colours.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.SonitemBean;
import com.dalrebex.user.bean.SteitemBean;

import java.util.ArrayList;

public class ShopHorizonListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;

	/**
	 * Replaced by setArraylist with the caller's own list; setTypeColer writes stype into these
	 * shared beans.
	 */
	private ArrayList<SteitemBean> item = new ArrayList<>();
	
	public ShopHorizonListAdapter() {
		super();
	}

	public ShopHorizonListAdapter(Context context) {
		this.context = context;
		this.mInflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return item.size();
	}

	@Override
	public SteitemBean getItem(int position) {
		return item.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TypesViewHolder holder;
		if (convertView == null) {
			holder = new TypesViewHolder();
			convertView = mInflater.inflate(R.layout.shophorizon_item, null);
			holder.tv_types = (TextView) convertView.findViewById(R.id.tv_types);
			convertView.setTag(holder);
		}else{
			holder = (TypesViewHolder) convertView.getTag();
		}
		
		SteitemBean bean = getItem(position);
		String stype = bean.getStype();
		// A missing or empty stype counts as "0", not selected.
		if (TextUtils.isEmpty(stype)) {
			stype = "0";
		}
		if (stype.equals("1")) {
			holder.tv_types.setTextColor(context.getResources().getColor(R.color.pricenew));//选中颜色
		}else{//未选中
			holder.tv_types.setTextColor(context.getResources().getColor(R.color.textbwd));//默认颜色
		}
		final String ste_id = bean.getSte_id();
		holder.tv_types.setText(bean.getSte_name());
		holder.tv_types.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// setTypeColer only rewrites stype on the beans; this handler makes no redraw call
				// itself.
				setTypeColer(position);//点击变字体颜色
				if (position == 0) {//如果是“全部”的type
					setOntypes.setonALL();
				} else {
					// Each sub-item named 全部 gets stype "1" and every other one "0", so the chosen
					// category opens with its 全部 entry selected.
					ArrayList<SonitemBean> son_items = item.get(position).getSon_items();
					//选中子项中的“全部”项
					for (int i = 0; i < son_items.size(); i++) {
						SonitemBean sonitemBean = son_items.get(i);
						if (!TextUtils.isEmpty(sonitemBean.getSte_name()) && sonitemBean.getSte_name().equals("全部")) {
							sonitemBean.setStype("1");
						}else{
							sonitemBean.setStype("0");
						}
					}
					setOntypes.setOntypes(son_items, ste_id);
				}
			}
		});
		return convertView;
	}
	
	private SetOntypes setOntypes;
	public interface SetOntypes{
		void setOntypes(ArrayList<SonitemBean> arrList, String ste_id);
		void setonALL();
	}
	public void setOntypes(SetOntypes setOntypes) {
		this.setOntypes = setOntypes;
	}
	static class TypesViewHolder {
		TextView tv_types;
	}
	/**
	 * 点击之后，改变所有项的type
	 * @param poistion
	 */
	protected void setTypeColer(int poistion) {
		// Exactly the tapped bean ends with stype "1": tapping position 2 of 4 leaves the stypes
		// as 0, 0, 1, 0.
		for (int i = 0; i < item.size(); i++) {
			SteitemBean steitemBean = item.get(i);
			if (poistion == i) {
				steitemBean.setStype("1");
			}else{
				steitemBean.setStype("0");
			}
		}
	}
	
	public void setArraylist(ArrayList<SteitemBean> list) {
		this.item = list;
	}
}
