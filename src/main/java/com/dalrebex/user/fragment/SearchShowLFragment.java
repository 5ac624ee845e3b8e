/*
 * Shows paged shop and goods results for a search term given through setkeyName, optionally
 * limited to one shop through dsp_id. If a term was set before the view is built, firstStartRef is
 * called on the refresh layout; otherwise the search box shows a hint. Typing, pull-to-refresh and
 * load-more all go through geList, which reads the page field. That field is reset to 1 by refresh
 * and by typing, and advanced to the reply's page plus one in onSuccess. Shops and goods go to
 * SearchShowLAdapter as two lists.
 */
package com.dalrebex.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.adapter.SearchShowLAdapter;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.bean.SearchBean;
import com.dalrebex.user.commodity.ui.StoreDetailsNewActivity;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.MyRefreshLayout;

import java.util.ArrayList;

public class SearchShowLFragment extends BaseHttpFragment implements View.OnClickListener,
		SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener, TextWatcher {

	private ListView listView;
	private MyRefreshLayout myRefreshLayout;
	private SearchShowLAdapter searchAdapter;
	/**
	 * 数据请求
	 **/
	private int page = 1;
	private EditText t_search;
	/**
	 * Starts empty rather than null, so the TextUtils.isEmpty checks work before any term is set.
	 */
	private String name = "";
	/**
	 * An empty value means the search runs by city or area instead of within one shop.
	 */
	private String dsp_id="";
	private TextView tv_nolistdata;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		setLayoutId(R.layout.search_layout);
		View view = super.onCreateView(inflater, container, savedInstanceState);
		initProgressView(getActivity(), view, inflater, R.id.container);
		t_search = (EditText) view.findViewById(R.id.t_search);
		myRefreshLayout = (MyRefreshLayout) view.findViewById(R.id.myRefreshLayout);
		myRefreshLayout.setOnRefreshListener(this);
		myRefreshLayout.setOnLoadListener(this);
		listView = (ListView) view.findViewById(R.id.listView);
		searchAdapter = new SearchShowLAdapter(getActivity());
		listView.setAdapter(searchAdapter);
		// The item click listener further down is attached to the ListView returned here.
		listView = myRefreshLayout.initListView(true, R.layout.listview_footer);
		// The automatic first load only happens if setkeyName was called before this view was
		// created.
		if (!TextUtils.isEmpty(name)) {
			myRefreshLayout.firstStartRef();
		} else {
			t_search.setHint("请输入产品名称");
		}

		TextView t_right = (TextView) view.findViewById(R.id.t_right);
		tv_nolistdata = (TextView) view.findViewById(R.id.tv_nolistdata);

		t_right.setVisibility(View.GONE);
		view.findViewById(R.id.layout_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						getActivity().finish();
					}
				});


		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
									long arg3) {
				// Type 1 items open the store by id. All others open goods detail with the id and
				// photo copied into a new GoodsBean.
				SearchBean searchBean = searchAdapter.getItem(arg2);
				if (searchBean.getType() == 1) {
					if (searchBean != null) {
						Intent intent = new Intent(getActivity(),
								StoreDetailsNewActivity.class);
						intent.putExtra("dsp_id", searchBean.getId());
						startActivity(intent);
					}
				} else {
					Intent intent = new Intent(getActivity(),
							GoodDetailActivity.class);
					GoodsBean goodsbean = new GoodsBean();
					goodsbean.setSim_id(searchBean.getId());
					goodsbean.setSim_photo(searchBean.getPhoto());
					intent.putExtra("data", goodsbean);
					startActivity(intent);
				}
			}
		});
		t_search.addTextChangedListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {

	}

	public void onRefresh() {
		page = 1;
		geList(name);
	}

	@Override
	public void onSuccess(RequestParams params, ResultBody result) {
		super.onSuccess(params, result);

		if (params.getBiz().equals("com.api.v1.home.find")) {

			ArrayList<SearchBean> list = ParseUtil.getIns().paseShops2(result);
			ArrayList<SearchBean> list2 = ParseUtil.getIns().paseGoods2(result);
			System.out.println("==========bbbbbbb============" + list2.size());
			// Page 1 clears the adapter before setting both lists. Later pages pass the new lists
			// to setArrayList without clearing first.
			if (params.getPage() == 1) {
				searchAdapter.clearList();
				searchAdapter.setArrayList(list, list2);
				searchAdapter.notifyDataSetInvalidated();
			} else {
				searchAdapter.setArrayList(list, list2);
				searchAdapter.notifyDataSetChanged();
			}
			page = params.getPage() + 1;
			// optInt gives 0 for missing keys. For example, 8 shops plus 4 goods give 12, so
			// load-more stops once listLength reaches 12.
			int count = result.getData().optInt("dsp_count") + result.getData().optInt("sim_count");

			if (searchAdapter.listLength() > 0 || TextUtils.isEmpty(name)) {
				tv_nolistdata.setVisibility(View.GONE);
			} else {
				tv_nolistdata.setVisibility(View.VISIBLE);
			}
			// finishLoading disables load-more for this term. afterTextChanged calls resetLoading
			// to enable it again for a new term.
			if (count <= searchAdapter.listLength()) {
				myRefreshLayout.finishLoading();
			}
		}

	}

	public void onFinished(RequestParams params) {
		super.onFinished(params);
		// Stops the refresh spinner whenever the base class reports that a request has finished.
		myRefreshLayout.setRefreshing(false);
	}

	@Override
	public void onLoad() {
		// Load-more needs a search term. The request uses the page set by the last reply.
		if (!TextUtils.isEmpty(name)) {
			geList(name);
		}
	}

	public void geList(String name) {
		RequestParams requestParams = new RequestParams("com.api.v1.home.find");

		String sim_id = UserCenter.getSelectAREId();
		requestParams.addData("name", name);
		String cty_id;
		// With a shop id set, cty_id is sent empty so the shop limits the search. Otherwise the
		// area id is preferred and the city id used as fallback; for example, an empty area id
		// sends the city id.
		if(TextUtils.isEmpty(dsp_id)){
			cty_id=TextUtils.isEmpty(sim_id) ? UserCenter.getSelectCityId() : sim_id;
		}else{
			cty_id="";
		}
		requestParams.addData("cty_id", cty_id);
		// Uses the page field as it stands, so callers must set or reset it before calling.
		requestParams.addData("page", page + "");
		requestParams.addData("dsp_id", dsp_id);
		requestParams.addData("limit", "10");
		requestParams.setLimit(10);
		requestParams.setPage(page);

		httpReq(false, requestParams);

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		String trim = s.toString().trim();
		if (!TextUtils.isEmpty(trim)) {
			// Enables load-more again before a new term is searched from page 1.
			myRefreshLayout.resetLoading();
			name = trim;
			page = 1;
			geList(trim);
		} else {
			name = "";
			tv_nolistdata.setVisibility(View.GONE);
		}
	}

	/**
	 * Only stores the term and shop id and sends no request. It must run before onCreateView for
	 * the automatic first load to happen.
	 */
	public void setkeyName(String trim,String dsp_id) {
		name = trim ;
		this.dsp_id=dsp_id;
	}

	public void setkeyName(SearchShowLFragment searchShowLFragment) {

	}

}
