/*
 * Shows the signed-in user's favorited goods as a paged list with pull-to-refresh and load-more.
 * Both gestures go through geList, which sends a favorite.item.find request carrying the page
 * number. onSuccess tells replies apart by biz name: a list reply replaces the list for page 1 and
 * is appended otherwise, then the page field advances. Tapping a row opens its detail screen, and
 * a long press offers removal, with the row index carried in the request message. The adapter's
 * callback adds a good to the cart, and a SHOPNUMBER broadcast follows the cart reply.
 */
package com.dalrebex.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.c.util.ToastUtil;
import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.adapter.CollectionAdapter;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.logsystem.ui.LoginActivity;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.ActionSheet;
import com.dalrebex.user.view.MyRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 收藏商品列表
 * 
 */
public class GoodSaveListFragment extends BaseHttpFragment implements
		android.view.View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener {
	ListView listView;
	public MyRefreshLayout myRefreshLayout;

	CollectionAdapter collectionadaper; // 列表的adapter
	/**
	 * limit is the page size sent with every list request; page is the next page load-more asks
	 * for, moved forward by onSuccess.
	 */
	int limit = 30, page = 1;

	private ImageView iv_hsangpu;
	private TextView tv_shangpu;
	/**
	 * Action of the broadcast sent after a good is added to the cart; the intent carries no
	 * extras.
	 */
	public static final String SHOPNUMBER = "SHOPNUMBER";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setLayoutId(R.layout.busslistsave);
		View view = super.onCreateView(inflater, container, savedInstanceState);
		setImmerseLayout(true,R.color.white);
		initProgressView(getActivity(), view, inflater, R.id.container);
		iv_hsangpu=(ImageView) view.findViewById(R.id.iv_shangpu);
		tv_shangpu=(TextView) view.findViewById(R.id.tv_shangpu);
		myRefreshLayout = (MyRefreshLayout) view
				.findViewById(R.id.myRefreshLayout);
		myRefreshLayout.setOnRefreshListener(this);
		myRefreshLayout.setOnLoadListener(this);
		listView = myRefreshLayout.initListView(true,
				R.layout.listview_footer);
		collectionadaper = new CollectionAdapter(getActivity());
		listView.setAdapter(collectionadaper);
		collectionadaper
		.setEditCallback(new CollectionAdapter.EditCallback1() {

			@Override
			public void Clickon(GoodsBean sb, int position) {
				addon(sb);
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i = new Intent(getActivity(),GoodDetailActivity.class);
				// The tapped position indexes the adapter's list directly, and the good is passed
				// as a Serializable extra under "data".
				i.putExtra("data", (Serializable)collectionadaper.getArrayList().get(position));
				startActivity(i);
			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				showActionSheet(new String[] {  "取消收藏"},
						new ActionSheet.MenuItemClickListener() {
					
					@Override
					public void onItemClick(int position2) {
						// The menu has a single entry, so position2 is not read; the row index
						// goes into the message so the reply handler knows which row to drop.
						RequestParams rp = new RequestParams("com.api.v1.consumer.favorite.item.remove");
						rp.setMsg(position + "");
						rp.addData("ccr_id", UserCenter.getCcr_id());
						rp.addData("sim_id", collectionadaper.getArrayList().get(position).getSim_id());
						httpReq(true, rp);
					}
				});
				return true;
			}
		});

		myRefreshLayout.firstStartRef();
		return view;
	}
	/**
	 * Adds one unit of the given good to the cart for the logged-in user; when not logged in it
	 * opens the login screen instead and sends nothing.
	 */
	protected void addon(GoodsBean gb){
		if (UserCenter.isLogin()) {
			RequestParams requestParams = new RequestParams(
					"com.api.v2.store.cart.create");
			requestParams.addData("usr_id", UserCenter.getCcr_id());
			requestParams.addData("dsp_id", gb.getDsp_id());
			requestParams.addData("sim_number", "1");
			requestParams.addData("sim_id", gb.getSim_id());
			httpReq(true, requestParams);
		} else {
			getActivity().startActivity(
					new Intent().setClass(getActivity(), LoginActivity.class));
		}
	}

	@Override
	public void onLoad() {
		// Uses the page field, which onSuccess has already moved one past the last page received.
		geList(page);
	}

	@Override
	public void onRefresh() {
		// A refresh restarts from page 1, so its reply replaces the list instead of appending to
		// it.
		geList(1);
	}

	// 获得列表数据
	private void geList(int page) {
		// The parameter shadows the page field; the page is both sent as data and stored with
		// setPage so onSuccess can read it back from rp.
		RequestParams rp = new RequestParams(
				"com.api.v1.consumer.favorite.item.find");
		rp.addData("ccr_id", UserCenter.getCcr_id());
		rp.addData("dsp_longitude", ""+UserCenter.getLongitude());
		rp.addData("dsp_latitude", ""+UserCenter.getLatitude());
		rp.addData("page", "" + page);
		rp.addData("limit", "" + limit);
		rp.setLimit(limit);
		rp.setPage(page);
		httpReq(false, rp);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onSuccess(RequestParams rp, ResultBody rb) {
		super.onSuccess(rp, rb);
		if (rp.getBiz().equals("com.api.v1.consumer.favorite.item.find")) {
			ArrayList<GoodsBean> data = ParseUtil.getIns().pasesaveGoods(rb);
			// Shown only when this reply is empty and no earlier items remain in the list.
			if(data.size()<1 && (rp.getPage() == 1 || collectionadaper.getArrayList().isEmpty())){
				iv_hsangpu.setVisibility(View.VISIBLE);
				tv_shangpu.setText("暂无收藏商品");
				tv_shangpu.setVisibility(View.VISIBLE);
			}else{
				iv_hsangpu.setVisibility(View.GONE);
				tv_shangpu.setVisibility(View.GONE);
			}
			// Page 1 swaps in the new list; later pages append to the existing one.
			if (rp.getPage() == 1) {
				collectionadaper.setArrayList(data);
				collectionadaper.notifyDataSetInvalidated();
			} else {
				collectionadaper.getArrayList().addAll(data);
				collectionadaper.notifyDataSetChanged();
			}
			// Example: a reply for page 2 sets page to 3, which the next onLoad requests.
			page = rp.getPage() + 1;
			// Loading stops once the server's total count is reached; with count 45 the list holds
			// 30 after page 1 and loading goes on, then 45 after page 2 and finishLoading is
			// called.
			if (rb.getData().optInt("count") <= collectionadaper.getArrayList()
					.size()) {
				myRefreshLayout.finishLoading();
			}

		} else if (rp.getBiz().equals(
				"com.api.v1.consumer.favorite.item.remove")) {
			// position is declared int, so remove() drops the row at that index rather than a matching
			// object.
			int position = Integer.valueOf(rp.getMsg());
			collectionadaper.getArrayList().remove(position);
			collectionadaper.notifyDataSetChanged();
			ToastUtil.showToastCenter(getActivity(), "取消收藏成功！");
		}else if (rp.getBiz().equals("com.api.v2.store.cart.create")) {
			// The broadcast is sent before the toast, once the server has accepted the cart entry.
			SendBrodCast();
			ToastUtil.showToastCenter(getActivity(), "添加成功！");
		}
	}
	protected void SendBrodCast() {
		Intent intent=new Intent();
		intent.setAction(SHOPNUMBER);
		getActivity().sendBroadcast(intent);
		
	}

	/**
	 * Reloads only when the list is empty; a list that already has rows is left as it is.
	 */
	public void ref() {
		if (collectionadaper.getArrayList().size() == 0) {
			myRefreshLayout.firstStartRef();
		}
	}

	@Override
	public void onFinished(RequestParams params) {
		super.onFinished(params);
		// Clears the refresh indicator when a request finishes.
		myRefreshLayout.setRefreshing(false);
	}

	public int getSelectPositon() {
		return selectPositon;
	}

	public void setSelectPositon(int selectPositon) {
		this.selectPositon = selectPositon;
	}

	int selectPositon;

}
