/*
 * Extends the library's BaseViewHolder and adds a static lookup that caches a row's child views in
 * a SparseArray kept in that row's tag.
 */
package com.dalrebex.user.adapter;

import android.util.SparseArray;
import android.view.View;

public class BaseViewHolder extends com.chad.library.adapter.base.BaseViewHolder {

	public BaseViewHolder(View view) {
		super(view);
	}

	/**
	 * 通过存放在view的tag中的SparseArray缓存子view
	 *
	 * @param view
	 * @param id   对应XML中的ID
	 */
	public static <T extends View> T get(View view, int id) {
		// 取回viewHolder
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
		// The tag must be unset or already a SparseArray; any other tag object makes the cast
		// above throw.
		if (viewHolder == null) {
			viewHolder = new SparseArray<>();
			view.setTag(viewHolder);
		}
		// 根据id取回view
		// 先查询
		View childView = viewHolder.get(id);
		// A missing id stores null, so findViewById runs again on each later call for that id.
		if (childView == null) {
			childView = view.findViewById(id);
			// 保存在数组中
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}
}
