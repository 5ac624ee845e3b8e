/*
 * ScrollView that reports every vertical scroll change to a registered OnScrollistener, passing
 * the previous and the new Y offset, before the standard handling runs.
 */
package com.dalrebex.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

// 可滚动监听位置的scrollview
public class MyScrollView extends ScrollView {
	private OnScrollistener onScrollistener;

	// 滚动监听接口
	public interface OnScrollistener {
		/**
		 * oldY is the previous top scroll offset and y is the new one, both in pixels.
		 */
		void onScroll(int oldY, int y);
	}

	public OnScrollistener getOnScrollistener() {
		return onScrollistener;
	}

	public void setOnScrollistener(OnScrollistener onScrollistener) {
		this.onScrollistener = onScrollistener;
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context) {
		super(context);

	}

	/**
	 * The listener is called on every change, so it must be set before the view can scroll.
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// 回调
		onScrollistener.onScroll(oldt, t);
		super.onScrollChanged(l, t, oldl, oldt);
	}
}
