/*
 * A search screen that queries shops and goods as the user types and pages the results into one
 * list, with pull-to-refresh and load-more. The right-hand button hands the typed term to
 * SearchShowLActivity. Each non-empty text change restarts from page 1. geList stores its request
 * in lastParams, and onSuccess drops any reply that is not to that latest request. Shops and goods
 * from one reply are merged into one list, shops first. Tapping an entry opens a store or goods
 * detail screen depending on its type.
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

import com.c.util.StringUtil;
import com.c.util.SystemUtil;
import com.c.util.ToastUtil;
import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.activity.SearchShowLActivity;
import com.dalrebex.user.adapter.SearchListAdapter2;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.bean.SearchBean;
import com.dalrebex.user.commodity.ui.StoreDetailsNewActivity;
import com.dalrebex.user.util.CommonUtils;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.MyRefreshLayout;

import java.util.ArrayList;

public class SearchFragment extends BaseHttpFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener, TextWatcher {

    public MyRefreshLayout myRefreshLayout;
    /**
     * Next page for load-more. It is set to the reply's page plus one in onSuccess, not when a
     * request is sent.
     */
    int page = 1;
    /**
     * Page size, sent both as request data and through setLimit.
     */
    int limit = 10;
    SearchListAdapter2 searchAdapter;
    ListView listView;
    private TextView tv_nolistdata;
    EditText t_search;
    /**
     * Current search term. It is null until the first text change or button press, and geList
     * sends it as it stands.
     */
    String name;
    /**
     * Compared by identity in onSuccess, so only the reply to this exact request object is shown.
     */
    RequestParams lastParams;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.search_layout);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initProgressView(getActivity(), view, inflater, R.id.container);
        t_search = (EditText) view.findViewById(R.id.t_search);
        myRefreshLayout = (MyRefreshLayout) view.findViewById(R.id.myRefreshLayout);
        myRefreshLayout.setOnRefreshListener(this);
        myRefreshLayout.setOnLoadListener(this);
        listView = (ListView) view.findViewById(R.id.listView);
        // The ListView returned here replaces the one found by id. The adapter and item click
        // listener are attached to the returned view.
        listView = myRefreshLayout.initListView(true, R.layout.listview_footer);
        searchAdapter = new SearchListAdapter2(getActivity());
        listView.setAdapter(searchAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Type 1 entries are shops opened by dsp_id. Every other type is treated as goods
                // and passed as a GoodsBean that carries only sim_id.
                if (searchAdapter.getArrayList().get(arg2).getType() == 1) {
                    SearchBean searchbean = searchAdapter.getArrayList().get(arg2);
                    if (searchbean != null) {

                        Intent intent = new Intent(getActivity(), StoreDetailsNewActivity.class);
                        intent.putExtra("dsp_id", searchbean.getId());
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(getActivity(), GoodDetailActivity.class);
                    GoodsBean goodsbean = new GoodsBean();
                    goodsbean.setSim_id(searchAdapter.getArrayList().get(arg2).getId());
                    intent.putExtra("data", goodsbean);
                    startActivity(intent);
                }

            }
        });

        SystemUtil.getWindowWidth(getActivity());
        view.findViewById(R.id.layout_right).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                name = t_search.getText().toString();
                if (StringUtil.isStringEmpty(name)) {
                    ToastUtil.showToastCenter(getActivity(), "搜索内容不能为空！");
                    return;
                }

                // Hides the keyboard before leaving. Finishing this screen afterwards means Back
                // from the results skips the search box.
                CommonUtils.hideSoftInput(getActivity(), t_search);


                Intent intent = new Intent(getActivity(), SearchShowLActivity.class);
                intent.putExtra("data", name);
                startActivity(intent);
                getActivity().finish();
            }

        });

        view.findViewById(R.id.layout_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        t_search.addTextChangedListener(this);
        tv_nolistdata = (TextView) view.findViewById(R.id.tv_nolistdata);
        return view;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always restarts from page 1 with the current name.
        geList(1);
    }

    /**
     * The page parameter shadows the field. The field is updated only when a reply arrives, in
     * onSuccess.
     */
    public void geList(int page) {

        RequestParams requestParams = new RequestParams("com.api.v1.home.find");
        // Recorded before sending. If an older request's reply arrives after a newer request has
        // started, onSuccess discards it.
        lastParams = requestParams;

        String sim_id = UserCenter.getSelectAREId();
        requestParams.addData("name", name);

        // Uses the selected area id when one is set, and the city id otherwise. For example, an
        // empty area id sends the city id as cty_id.
        requestParams.addData("cty_id", TextUtils.isEmpty(sim_id) ? UserCenter.getSelectCityId() : sim_id);
        requestParams.addData("sim_id", UserCenter.getSelectAREId());

        requestParams.addData("page", page + "");
        requestParams.addData("limit", limit + "");
        requestParams.setLimit(limit);
        requestParams.setPage(page);

        httpReq(false, requestParams);

    }

    public void onSuccess(RequestParams params, ResultBody result) {
        super.onSuccess(params, result);

        if (params.getBiz().equals("com.api.v1.home.find")) {
            // Only the reply to the most recent request is shown.
            if (params != lastParams) {
                return;
            }
            // Shops are parsed first and goods appended after them, so shops always lead in each
            // page.
            ArrayList<SearchBean> list = ParseUtil.getIns().paseShops2(result);
            ArrayList<SearchBean> list2 = ParseUtil.getIns().paseGoods2(result);
            list.addAll(list2);
            // Page 1 replaces the adapter's list and invalidates the view. Later pages append to
            // the existing list.
            if (params.getPage() == 1) {
                searchAdapter.setArrayList(list);
                searchAdapter.notifyDataSetInvalidated();
            } else {
                searchAdapter.getArrayList().addAll(list);
                searchAdapter.notifyDataSetChanged();
            }
            page = params.getPage() + 1;
            // optInt gives 0 for a missing key. For example, 12 shops plus 5 goods give a total of
            // 17. Load-more stays active while 10 are loaded and stops once all 17 are in the
            // list.
            int count = result.getData().optInt("dsp_count") + result.getData().optInt("sim_count");


            // The "no data" label is hidden when there are results or when there is no term, so
            // clearing the box never shows it.
            if (searchAdapter.getArrayList().size() > 0 || TextUtils.isEmpty(name)) {
                tv_nolistdata.setVisibility(View.GONE);
            } else {
                tv_nolistdata.setVisibility(View.VISIBLE);
            }

            if (count <= searchAdapter.getArrayList().size()) {
                myRefreshLayout.finishLoading();
            }
        }

    }

    public void onFinished(RequestParams requestParams) {
        super.onFinished(requestParams);
        // Stops the refresh spinner whenever the base class reports that a request has finished.
        myRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoad() {
        // Requests the page after the one in the last accepted reply.
        geList(page);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String trim = s.toString().trim();
        if (!TextUtils.isEmpty(trim)) {
            // Old results are cleared at once, so they do not linger while the new query runs. The
            // page 1 reply then fills the list.
            searchAdapter.getArrayList().clear();
            searchAdapter.notifyDataSetChanged();
            name = trim;
            geList(1);
        } else {
            // An empty box resets name and hides the label, but it keeps the current list and
            // sends no request.
            name = "";
            tv_nolistdata.setVisibility(View.GONE);
        }

    }
}
