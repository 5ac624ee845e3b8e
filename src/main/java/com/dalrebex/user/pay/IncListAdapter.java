/*
 * Turns a list of invoice items into list rows. Each row shows the title with a company or
 * personal label, and a second line with either the tax number or the ID number, chosen by
 * inc_type. setList supplies the list and the id of the currently selected invoice, and the row
 * whose id matches shows its selection mark. Tapping a row's edit button hands that row's item to
 * the OnIncEdit listener, if one has been set. onDestroy clears the list and sets it to null.
 */
package com.dalrebex.user.pay;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.InvoiceBean;

import java.util.ArrayList;

public class IncListAdapter extends BaseAdapter {

	/**
	 * Starts as an empty list so getCount returns 0 before setList runs; setList then replaces it
	 * with the caller's own list rather than a copy.
	 */
	private ArrayList<InvoiceBean.InvoiceItemBean> item = new ArrayList<InvoiceBean.InvoiceItemBean>();;
	private LayoutInflater from;
	private Context context;
	/**
	 * Compared with each item's id in getView to decide which single row shows the selection mark.
	 */
	private String inc_id = "";

	public IncListAdapter() {
		super();
	}

	public IncListAdapter(Context context) {
		this.context = context;
		from = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return item.size();
	}

	@Override
	public InvoiceBean.InvoiceItemBean getItem(int position) {
		return item.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IncListViewHolder holder;
		// Standard view recycling: a new row is inflated and its children looked up once, and the
		// holder is stored in the tag so recycled rows skip findViewById.
		if (convertView == null) {
			convertView = this.from.inflate(R.layout.item_inc_item, null);
			holder = new IncListViewHolder();

			holder.por_tvinc_name = (TextView) convertView
					.findViewById(R.id.por_tvinc_name);
			holder.por_inctv_data = (TextView) convertView
					.findViewById(R.id.por_inctv_data);
			holder.iv_inc_select = (ImageView) convertView
					.findViewById(R.id.iv_inc_select);
			holder.per_ivbinc_edit = (ImageButton) convertView
					.findViewById(R.id.per_ivbinc_edit);

			convertView.setTag(holder);
		} else {
			holder = (IncListViewHolder) convertView.getTag();
		}
		final InvoiceBean.InvoiceItemBean invoiceItemBean = getItem(position);

		String inc_type = invoiceItemBean.getInc_type();
		// Only inc_type "1" counts as a company invoice; null, empty or any other value goes to
		// the personal branch, so "2" shows the ID-number line.
		if (!TextUtils.isEmpty(inc_type) && inc_type.equals("1")) {
			holder.por_tvinc_name.setText("(" + "企业" + ")"
					+ invoiceItemBean.getInc_title());
			holder.por_inctv_data.setText("纳税人识别号: "
					+ invoiceItemBean.getInc_nbr_code());
		} else {
			holder.por_tvinc_name.setText("(" + "个人" + ")"
					+ invoiceItemBean.getInc_title());
			holder.por_inctv_data.setText("身份证号: "
					+ invoiceItemBean.getInc_bankno());
		}

		// Visibility is set on both branches so a recycled view never keeps the mark from the row
		// it showed before.
		if (invoiceItemBean.getInc_id().equals(inc_id)) {
			holder.iv_inc_select.setVisibility(View.VISIBLE);
		} else {
			holder.iv_inc_select.setVisibility(View.GONE);
		}
		// A new listener is attached on every bind so a click reports the item now at this
		// position, not the one the recycled view first held.
		holder.per_ivbinc_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (incEdit != null) {
					incEdit.onIncItemEdit(invoiceItemBean);
				}
			}
		});
		return convertView;
	}

	/**
	 * Nothing here notifies the list view, so the caller must call notifyDataSetChanged for the
	 * new rows and selection to appear.
	 */
	public void setList(ArrayList<InvoiceBean.InvoiceItemBean> item,
			String inc_id) {
		this.inc_id = inc_id;
		this.item = item;
	}

	public InvoiceBean.InvoiceItemBean getList(int p) {
		return item.get(p);
	}

	public void onDestroy() {
		if (item != null) {
			item.clear();
		}
		item = null;
	}

	public void setOnIncEdit(OnIncEdit incEdit) {
		this.incEdit = incEdit;
	}

	private OnIncEdit incEdit;

	/**
	 * Receives the item whose edit button was tapped; without a registered listener the tap does
	 * nothing.
	 */
	public static interface OnIncEdit {
		public void onIncItemEdit(InvoiceBean.InvoiceItemBean invoiceItemBean);
	}

	static class IncListViewHolder {
		TextView por_tvinc_name, por_inctv_data;
		ImageButton per_ivbinc_edit;
		ImageView iv_inc_select;
	}
}
