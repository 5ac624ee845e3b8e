/*
 * A RelativeLayout showing one ListView of TypeMenu rows. The layout and adapter are built only
 * when setItems runs, not in the constructors. A row click stores the row's Ite_name as the show
 * text and passes the row's Ite_id and Ite_name to OnSelectListener.
 */
package com.renrera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dalrebex.user.R;
import com.dalrebex.user.adapter.TextAdapter;
import com.dalrebex.user.bean.TypeMenu;

import java.util.ArrayList;

public class ViewASigle extends RelativeLayout implements ViewBaseAction {
	private ListView mListView;

	private TextAdapter adapter;

	private OnSelectListener mOnSelectListener;

	private ArrayList<TypeMenu> items = new ArrayList<TypeMenu>();
	private String showText = "";
	private String mDistance;
	private Context mContext;

	public void setShowText(String showText) {
		this.showText = showText;

	}

	public ArrayList<TypeMenu> getItems() {
		return items;
	}

	public void setItems(ArrayList<TypeMenu> items) {
		this.items = items;
		// Each call builds a new TextAdapter over the given list, while the layout is inflated
		// only on the first call.
		init(mContext);

	}

	public String getShowText() {
		return showText;
	}

	public ViewASigle(Context context) {
		super(context);
		mContext = context;
	}

	public ViewASigle(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;

	}

	public ViewASigle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;

	}

	private void init(Context context) {
		LayoutInflater minflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// mListView is null only before the first init, so view_distance is inflated once and
		// later calls find the same ListView again.
		if (mListView == null) {
			minflater.inflate(R.layout.view_distance,
					this, true);
		}
		mListView = (ListView) findViewById(R.id.listView);
		adapter = new TextAdapter(context, items,
				R.drawable.choose_item_right,
				R.drawable.choose_eara_item_selector);
		adapter.setTextSize(getResources().getDimensionPixelOffset(R.dimen.size_5sp));
		mListView.setAdapter(adapter);
		adapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				if (mOnSelectListener != null) {
					// showText changes only when a listener is registered; without one a click
					// leaves it unchanged.
					showText = items.get(position).getIte_name();
					mOnSelectListener.getValue(items.get(position).getIte_id(),
							items.get(position).getIte_name());
				}
			}
		});
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.mOnSelectListener = onSelectListener;
	}

	/**
	 * Both setselect overloads do nothing until setItems has created the adapter.
	 */
	public void setselect(String s) {
		if (adapter != null) {
			adapter.setSelectedText(s);
		}
	}

	public void setselect(int i) {
		if (adapter != null) {
			adapter.setSelectedPositionNoNotify(i);
		}

	}

	/**
	 * This public no-argument init is separate from the private init(Context): it only moves the
	 * selection back to row 0, and does nothing before setItems.
	 */
	public void init() {
		if (adapter != null) {
			adapter.setSelectedPosition(0);
		}

	}


	public interface OnSelectListener {
		void getValue(String distance, String showText);
	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}

}
