/*
 * Shows shopping-cart rows from GoodsBean items in cart_item layouts, with an edit mode that swaps
 * tapping-to-open for deleting. changeEdit flips isEdit and refreshes the list, while setEdit
 * changes it without a refresh. In edit mode each row's delete area is visible, and tapping it
 * hands the bean and its position to the EditCallback set by setEditCallback. Outside edit mode,
 * tapping a row opens GoodDetailActivity with the bean as the "data" extra.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.util.ImageLoadUitl;

import java.util.ArrayList;

public class CartAdapter extends BaseAdapter {
	Context mContext;
	LayoutInflater inflater;

	boolean isEdit = false;
	ArrayList<GoodsBean> arrayList = new ArrayList<>();
	int with = 0;

	public CartAdapter(Context mContext) {
		this.mContext = mContext;
		this.inflater = LayoutInflater.from(mContext);
	}

	public int getWith() {
		return with;
	}

	public void setWith(int with) {
		this.with = with;
	}

	public ArrayList<GoodsBean> getArrayList() {
		return arrayList;
	}

	/**
	 * Keeps the caller's list itself and does not refresh the view.
	 */
	public void setArrayList(ArrayList<GoodsBean> arrayList) {
		this.arrayList = arrayList;
	}

	EditCallback editCallback;

	public EditCallback getEditCallback() {
		return editCallback;
	}

	/**
	 * Must be set before a delete area is tapped, since the listener calls it directly.
	 */
	public void setEditCallback(EditCallback editCallback) {
		this.editCallback = editCallback;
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

	public boolean isEdit() {
		return isEdit;
	}

	public void setEdit(boolean edit) {
		isEdit = edit;
	}

	@Override
	public View getView(final int arg0, View view, ViewGroup arg2) {
		Holer hler_1 = null;
		if (null == view) {

			hler_1 = new Holer();
			view = inflater.inflate(R.layout.cart_item, null, false);
			hler_1.t_name = view.findViewById(R.id.t_name);
			hler_1.img = view.findViewById(R.id.img);
			hler_1.layout_delete = view.findViewById(R.id.layout_delete);
			hler_1.bg = view.findViewById(R.id.bg);
			hler_1.t_state = view.findViewById(R.id.t_state);
			hler_1.t_price = view.findViewById(R.id.t_price);
			hler_1.t_time = view.findViewById(R.id.t_time);
			view.setTag(hler_1);

		} else {
			hler_1 = (Holer) view.getTag();
		}
		final GoodsBean bean = arrayList.get(arg0);
		hler_1.bg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// isEdit is read when the click happens, not when the row was bound, so a setEdit
				// call without a refresh already changes what a tap does.
				if (!isEdit) {
					Intent intent = new Intent(mContext, GoodDetailActivity.class);
					intent.putExtra("data",bean);
					mContext.startActivity(intent);

				}
			}
		});

		// Prefixes the total price with the label "总价：".
		hler_1.t_price.setText("总价：" + bean.getTotal_price());
		hler_1.t_name.setText(bean.getSim_name());
		// Both branches are needed so that a recycled row hides or shows the delete area according
		// to the current mode.
		if (isEdit) {
			hler_1.layout_delete.setVisibility(View.VISIBLE);

		} else {
			hler_1.layout_delete.setVisibility(View.GONE);

		}

		hler_1.layout_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is the one captured when this row was last bound.
				editCallback.delete(bean, arg0);
			}
		});
		ImageLoadUitl.bind(hler_1.img, bean.getSim_photo(), R.drawable.lusuo);
		return view;
	}

	public void changeEdit() {
		// notifyDataSetChanged rebinds the visible rows so that their delete areas follow the new
		// mode at once.
		isEdit = !isEdit;
		notifyDataSetChanged();
	}


	class Holer {
		TextView t_name;
		ImageView img;
		TextView t_time, t_price, t_state;

		LinearLayout bg, layout_delete;

	}

	public interface EditCallback {

		public void delete(GoodsBean data, int position);

	}


}
