/*
 * Wraps a SwipeRefreshLayout around a child ListView and adds load-more at the bottom of the list.
 * setOnRefreshListener installs this class as the real refresh listener, so each pull first runs
 * resetLoading and then forwards to the caller's listener. initListView must run after the
 * ListView child is attached; with load-more on, it adds the inflated footer and registers this
 * class as the scroll listener. onScroll records the last visible row, and onScrollStateChanged
 * calls the OnLoadListener when scrolling stops on the adapter's final item, unless a load is in
 * progress or finishLoading marked the last page.
 */
package com.dalrebex.user.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dalrebex.user.R;

/**
 * @Description: 自定义刷新加载说，继承下拉控件，添加底部加载更多和滑动到底部的监听
 */
public class MyRefreshLayout extends SwipeRefreshLayout implements
		AbsListView.OnScrollListener, SwipeRefreshLayout.OnRefreshListener {
	private static final int OFFSET = 1;
	private ListView mListView;
	SwipeRefreshLayout.OnRefreshListener listener;
	private View mListViewFooter;
	Context mContext;
	private boolean isLoading = false;
	private boolean isLoadMore = false;
	/**
	 * Last on-screen row index, updated by onScroll and compared with the adapter's last index in
	 * onScrollStateChanged.
	 */
	private int visibleLastIndex = 0;
	/**
	 * Set by finishLoading and cleared by resetLoading; while true, reaching the bottom starts no
	 * load.
	 */
	boolean lastpage;

	public MyRefreshLayout(Context context) {
		this(context, null);
		mContext = context;
	}

	public MyRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	// 设置刷新listener
	@Override
	public void setOnRefreshListener(
			SwipeRefreshLayout.OnRefreshListener listener) {
		// Registers this instance in place of the given listener, so onRefresh can reset the
		// paging state before forwarding.
		super.setOnRefreshListener(this);
		setColorSchemeResources(R.color.holo_blue_light, R.color.holo_green_light,
				R.color.holo_orange_light, R.color.holo_red_light);
		this.listener = listener;
	}

	// 设置listview
	public ListView initListView() {
		return initListView(false, 0);
	}

	public ListView initListView(boolean needLoadmore, int layout) {
		this.isLoadMore = needLoadmore;
		if (needLoadmore) {
			mListViewFooter = LayoutInflater.from(mContext).inflate(layout,
					null, false);
		}
		// If more than one child is a ListView, the last one found is the one kept in mListView.
		int childcount = getChildCount();
		if (childcount > 0) {
			for (int i = 0; i < childcount; i++) {
				View childAt = getChildAt(i);
				if (childAt instanceof ListView) {
					mListView = (ListView) childAt;
					if (needLoadmore) {
						mListView.addFooterView(mListViewFooter);
					}
				}
			}
		}
		if (isLoadMore) {
			mListView.setOnScrollListener(this);
			mListView.setFooterDividersEnabled(false);
			// Hides the footer until a load starts.
			setLoading(false);
		}
		return mListView;
	}

	private void loadData() {
		if (mOnLoadListener != null) {
			mOnLoadListener.onLoad();
		}
	}

	public void setLoading(boolean isLoading) {
		if (isLoadMore) {
			this.isLoading = isLoading;
			if (this.isLoading) {
				mListViewFooter.setVisibility(View.VISIBLE);
			} else {
				mListViewFooter.setVisibility(View.GONE);
			}
		}
	}

	public void resetLoading() {
		lastpage = false;
		setLoading(false);
	}

	public void finishLoading() {
		lastpage = true;
		setLoading(false);
	}

	OnLoadListener mOnLoadListener;

	public interface OnLoadListener {
		public void onLoad();
	}

	public void setOnLoadListener(OnLoadListener listener) {
		mOnLoadListener = listener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (!isLoadMore)
			return;
		// The adapter returned after addFooterView counts the footer too. For example, 20 rows
		// plus the footer give 21, so a load starts only when onScroll last saw index 20.
		int itemsLastIndex = mListView.getAdapter().getCount() - 1; // 数据集最后一项的索引
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == itemsLastIndex) {
			if (isLoading || lastpage)
				return;
			loadData();
			isLoading = false;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (!isLoadMore)
			return;
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onRefresh() {

		resetLoading();
		listener.onRefresh();
	}

	/**
	 * Posted to the view's queue, so the spinner and the first refresh run after the current work
	 * instead of during construction.
	 */
	public void firstStartRef() {
		post(new Runnable() {

			@Override
			public void run() {
				setRefreshing(true);
				onRefresh();
			}
		});
	}

}
