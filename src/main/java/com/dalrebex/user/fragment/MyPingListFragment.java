/*
 * Lists the current user's own comments from the consumer comment API, page by page, with
 * pull-to-refresh and load-more. Responses are parsed by ParseUtil into PingBean items. Page 1
 * replaces the adapter's list and later pages are added to it. Tapping a comment that has photos
 * opens the large picture viewer on its first photo.
 */
package com.dalrebex.user.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.MyApplication;
import com.dalrebex.user.R;
import com.dalrebex.user.adapter.PingsAdapter;
import com.dalrebex.user.bean.PingBean;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.MyRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyPingListFragment extends BaseHttpFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener {


    public MyRefreshLayout myRefreshLayout;
    ListView listView;
    PingsAdapter pingAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.pinglist);
        View v = super.onCreateView(inflater, container, savedInstanceState);
        initMiddleTitle(getString(R.string.ping));
        initProgressView(getActivity(), v, inflater, R.id.container);
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        myRefreshLayout = (MyRefreshLayout) v.findViewById(R.id.myRefreshLayout);
        myRefreshLayout.setOnRefreshListener(this);
        myRefreshLayout.setOnLoadListener(this);
        listView = myRefreshLayout.initListView(true, R.layout.listview_footer);
        pingAdapter = new PingsAdapter(getActivity());
        listView.setAdapter(pingAdapter);
        myRefreshLayout.firstStartRef();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the tapped comment by position in the adapter's current list.
                PingBean pingBean = pingAdapter.getArrayList().get(position);
                // Comments without photos ignore the tap.
                if (pingBean.getIct_photo_items().size() > 0) {

                    List<String> ict_photo_items = pingBean.getIct_photo_items();
                    // The photo list is copied into a new ArrayList, and the viewer is opened on
                    // index 0.
                    ArrayList<String> ss = new ArrayList<>();
                    for (String s : ict_photo_items) {
                        ss.add(s);
                    }
                    MyApplication.getIns().showBigPicture(0, ss, getFragmentManager());
                }
            }
        });
        return v;
    }

    @Override
    public void onLoad() {
        // page is the next page to fetch, as set by the last successful response.
        geList(page);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh always starts again from page 1.
        geList(1);
    }

    int page = 1;

    private void geList(int p) {
        // The request asks for 3 comments per page for the current user with ict_type 0. The value
        // given to setLimit is kept only on the params object and is not part of the request data.
        RequestParams params = new RequestParams("com.api.v2.consumercomment.find");
        params.addData("usr_id", UserCenter.getCcr_id());
        params.addData("page", p + "");
        params.addData("limit", "3");
        params.addData("ict_type", "0");
        params.setLimit(30);
        params.setPage(p);
        // Unlike the other lists, this request calls httpReq with false as its first argument.
        httpReq(false, params);
    }

    @Override
    public void onFinished(RequestParams params) {
        super.onFinished(params);
        // Stops the pull-to-refresh spinner once a request ends.
        myRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onSuccess(RequestParams params, ResultBody body) {
        super.onSuccess(params, body);
        // The body is turned into a list of PingBean by ParseUtil.
        ArrayList<PingBean> res = ParseUtil.getIns().pasePings(body);


        // Page 1 replaces the list and invalidates the views; later pages are appended.
        if (params.getPage() == 1) {
            pingAdapter.setArrayList(res);
            pingAdapter.notifyDataSetInvalidated();
        } else {
            pingAdapter.getArrayList().addAll(res);
            pingAdapter.notifyDataSetChanged();
        }

        // For example, a page 1 response makes the next load-more ask for page 2.
        page = params.getPage() + 1;

        // Loading stops once the server's count is no more than the comments held. optInt gives 0
        // when count is absent, which ends paging at once.
        if (body.getData().optInt("count") <= pingAdapter.getArrayList().size()) {
            myRefreshLayout.finishLoading();
        }
    }

    @Override
    public void onClick(View v) {
    }
}
