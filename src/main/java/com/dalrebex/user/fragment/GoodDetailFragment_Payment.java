/*
 * Shows a paged list of comments for one item, filtered by four tabs and loaded from the
 * "finditemcomment" API through the base fragment's httpReq. Every request sends the static simid
 * as sim_id, so it has to be assigned before the fragment loads. Pull-to-refresh and tab clicks
 * request page 1 with a filter, and load-more requests the stored next page with the filter kept
 * in ictType. onSuccess updates the tab counts, replaces the adapter list for page 1 or appends to
 * it for later pages, and stops load-more once a page brings fewer than 10 items. Tapping a row
 * that has photos opens them in the big-picture viewer.
 */
package com.dalrebex.user.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.MyApplication;
import com.dalrebex.user.R;
import com.dalrebex.user.adapter.DetailAdapter;
import com.dalrebex.user.bean.Comment1;
import com.dalrebex.user.bean.Comment1.DataBean;
import com.dalrebex.user.bean.Comment1.DataBean.ItemsBean;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.view.MyRefreshLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class GoodDetailFragment_Payment extends BaseHttpFragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener {
    ListView listView;
    private TextView mTextView1, mTextView2, mTextView3, mTextView4;
    public MyRefreshLayout myRefreshLayout;
    /**
     * Next page for load-more. onSuccess sets it to the page it just received plus one, so it only
     * moves forward after a successful response.
     */
    int page = 1;
    private DetailAdapter detailAdapter;
    private RelativeLayout empty_layout;
    /**
     * Static, so one value is shared by every instance of this fragment and is set from outside.
     */
    public static String simid;
    int ictType = 0;//ict_type  0 全部评论，1好评，2差评，3有图

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id is set before super.onCreateView, which returns the root view that the
        // lookups below search.
        setLayoutId(R.layout.good_detail_1);
        View root = super.onCreateView(inflater, container, savedInstanceState);
        initProgressView(getActivity(), root, inflater, R.id.container);
        empty_layout = (RelativeLayout) root.findViewById(R.id.empty_layout);
        empty_layout.setVisibility(View.GONE);
        myRefreshLayout = (MyRefreshLayout) root.findViewById(R.id.myRefreshLayout);
        myRefreshLayout.setOnRefreshListener(this);
        myRefreshLayout.setOnLoadListener(this);

        mTextView1 = (TextView) root.findViewById(R.id.TextView1);
        mTextView2 = (TextView) root.findViewById(R.id.TextView2);
        mTextView3 = (TextView) root.findViewById(R.id.TextView3);
        mTextView4 = (TextView) root.findViewById(R.id.TextView4);

        // The first tab starts red to match the initial ictType of 0.
        mTextView1.setTextColor(Color.RED);
        mTextView1.setOnClickListener(this);
        mTextView2.setOnClickListener(this);
        mTextView3.setOnClickListener(this);
        mTextView4.setOnClickListener(this);

        listView = myRefreshLayout.initListView(true, R.layout.listview_footer);
        detailAdapter = new DetailAdapter(getActivity());
        listView.setAdapter(detailAdapter);
        // Starts the initial load. Rows arrive through onSuccess, so the list is empty until the
        // first response.
        myRefreshLayout.firstStartRef();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                ItemsBean detailBean = detailAdapter.getArrayList().get(arg2);
                // Only rows with at least one photo react. The photo URLs are copied into a new
                // ArrayList and shown starting at index 0.
                if (detailBean.getIct_photo_items().size() > 0) {
                    List<String> list = detailBean.getIct_photo_items();
                    ArrayList<String> aList = new ArrayList<String>();
                    for (String string : list) {
                        aList.add(string);
                    }
                    MyApplication.getIns().showBigPicture(0, aList,getFragmentManager());
                }

            }

        });

        return root;
    }

    @Override
    public void onRefresh() {
        // Refresh always goes back to the all-comments filter and page 1, even if another tab was
        // active, and recolours the tabs to match.
        ictType = 0;
        geList(1, 0);
        mTextView1.setTextColor(Color.RED);
        mTextView2.setTextColor(Color.BLACK);
        mTextView3.setTextColor(Color.BLACK);
        mTextView4.setTextColor(Color.BLACK);
    }

    @Override
    public void onFinished(RequestParams xreq) {
        super.onFinished(xreq);
        // Stops the pull-to-refresh spinner once a request has finished.
        myRefreshLayout.setRefreshing(false);
    }

    /**
     * Each tab turns itself red and the others black, stores its filter in ictType so onLoad keeps
     * paging with it, and reloads page 1. TextView3 sends 3 and TextView4 sends 2, matching the
     * picscount and badcount values that Settings writes into those tabs.
     */
    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.TextView1:
                mTextView1.setTextColor(Color.RED);
                mTextView2.setTextColor(Color.BLACK);
                mTextView3.setTextColor(Color.BLACK);
                mTextView4.setTextColor(Color.BLACK);
                ictType = 0;
                geList(1, 0);
                break;
            case R.id.TextView2:
                mTextView1.setTextColor(Color.BLACK);
                mTextView2.setTextColor(Color.RED);
                mTextView3.setTextColor(Color.BLACK);
                mTextView4.setTextColor(Color.BLACK);
                ictType = 1;
                geList(1, 1);
                break;
            case R.id.TextView3:
                mTextView1.setTextColor(Color.BLACK);
                mTextView2.setTextColor(Color.BLACK);
                mTextView3.setTextColor(Color.RED);
                mTextView4.setTextColor(Color.BLACK);
                ictType = 3;
                geList(1, 3);
                break;

            case R.id.TextView4:
                mTextView1.setTextColor(Color.BLACK);
                mTextView2.setTextColor(Color.BLACK);
                mTextView3.setTextColor(Color.BLACK);
                mTextView4.setTextColor(Color.RED);
                ictType = 2;
                geList(1, 2);
                break;
            default:
                break;
        }
    }

    /**
     * The page and the limit of 10 are sent as string data and also set on req. onSuccess reads
     * the page back from req to decide between replacing and appending.
     */
    private void geList(int page, int icttype) {
        RequestParams req = new RequestParams("com.api.v2.shopcomment.finditemcomment");
        req.addData("sim_id", simid);
        req.addData("ict_type", icttype + "");
        req.addData("page", page + "");
        req.addData("limit", "10");

        req.setLimit(10);
        req.setPage(page);
        httpReq(true, req);
    }

    @Override
    public void onSuccess(RequestParams xreq, ResultBody result) {
        super.onSuccess(xreq, result);
        // The generic ResultBody is serialised to JSON and parsed again to map it onto the typed
        // Comment1 bean.
        Comment1 comment1 = new Gson().fromJson(new Gson().toJson(result), Comment1.class);

        DataBean body = comment1.getData();
        List<ItemsBean> list = body.getItems();

        // The tab counts are rewritten on every successful page, not only on page 1.
        Settings(body);

        // Example: a page-1 response replaces the list and sets page to 2, and a page-2 response
        // appends and sets page to 3.
        if (xreq.getPage() == 1) {
            detailAdapter.setArrayList(list);
            detailAdapter.notifyDataSetInvalidated();
        } else {
            detailAdapter.getArrayList().addAll(list);
            detailAdapter.notifyDataSetChanged();
        }
        page = xreq.getPage() + 1;
        // A page shorter than the limit of 10 ends loading. If the last page holds exactly 10
        // items, load-more stays on, and the next request returns fewer items, which then ends it.
        if (list.size() < 10) {
            myRefreshLayout.finishLoading();
        }

    }

    /**
     * Writes the server's counts into the four tab labels. For example, a count of 12 makes the
     * first tab read "全部(12)".
     */
    protected void Settings(DataBean serdata) {
        mTextView1.setText("全部(" + serdata.getCount() + ")");
        mTextView2.setText("好评(" + serdata.getGoodcount() + ")");
        mTextView3.setText("晒图(" + serdata.getPicscount() + ")");
        mTextView4.setText("差评(" + serdata.getBadcount() + ")");
    }

    @Override
    public void onLoad() {

        // Passes the current next page with the stored filter. ictType is only ever set to 0 to 3,
        // so one branch always runs and sends the same value it tests.
        if (ictType == 0) {
            geList(page, 0);
        } else if (ictType == 1) {
            geList(page, 1);
        } else if (ictType == 2) {
            geList(page, 2);
        } else if (ictType == 3) {
            geList(page, 3);
        }
    }
}
