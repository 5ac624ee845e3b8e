/*
 * Shows a paged list of push messages for the logged-in user's mobile number, with pull-to-refresh
 * and load-more handled by MyRefreshLayout. onRefresh always asks for page 1, and onLoad asks for
 * the page stored in the page field. Each request carries its page number, so onSuccess can tell
 * whether to replace or append rows, and then sets page to the one after it. Loading more stops
 * once the rows held in the adapter reach the server's count.
 */
package com.dalrebex.user.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.adapter.ConsumerAdaper;
import com.dalrebex.user.bean.ConsumerBean;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.MyRefreshLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/*
*  消息列表
* */
public class ConsumerFragment extends BaseHttpFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener {


    ListView listView;
    ConsumerAdaper consumeradaper;


    public MyRefreshLayout myRefreshLayout;

    /**
     * The next page for onLoad. Only onSuccess advances it, so a load that fails asks for the same
     * page again next time.
     */
    int page = 1;
    private ConsumerBean.Data data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.consumer_fragment);
        View view = super.onCreateView(inflater, container, savedInstanceState);


        initMiddleTitle("消息");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        myRefreshLayout = (MyRefreshLayout) view.findViewById(R.id.myRefreshLayout);
        myRefreshLayout.setOnRefreshListener(this);
        myRefreshLayout.setOnLoadListener(this);
        listView = myRefreshLayout.initListView(true, R.layout.listview_footer);
        consumeradaper = new ConsumerAdaper(getActivity());

        listView.setAdapter(consumeradaper);
        myRefreshLayout.firstStartRef();
        return view;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoad() {
        geList(page);
    }

    @Override
    public void onRefresh() {
        geList(1);
    }

    /*
        *  获取消息列表
        * */
    private void geList(int page) {
        RequestParams rp = new RequestParams("com.api.v1.advert.pushList");
        rp.addData("mobile", UserCenter.getCcr_mobile());
        rp.addData("page", "" + page);
        rp.addData("limit", "10");

        // The page is stored on the request so onSuccess reads the page that was actually asked
        // for, not the field, which a later call may have changed.
        rp.setPage(page);
        httpReq(true, rp);
    }

    @Override
    public void onFinished(RequestParams request) {
        // The spinner is cleared after every request, whether it succeeded or failed.
        myRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onSuccess(RequestParams request, ResultBody rb) {
        super.onSuccess(request, rb);

        // The ResultBody is turned back into JSON and reparsed with Gson into ConsumerBean to get
        // typed items.
        ConsumerBean responsedata = new Gson().fromJson(new Gson().toJson(rb), ConsumerBean.class);
        List<ConsumerBean.Data.ItemsBean1> carrierList = responsedata.getData().getItems();
        if (request.getPage() == 1) {
            consumeradaper.setArrayList((ArrayList) carrierList);
            consumeradaper.notifyDataSetInvalidated();
        } else {
            consumeradaper.getArrayList().addAll(carrierList);
            consumeradaper.notifyDataSetChanged();
        }
        // For example, after the page 2 response, page becomes 3 and the next onLoad requests page
        // 3.
        page = request.getPage() + 1;
        // With a count of 23, the adapter holds 10, 20 and then 23 rows, so loading stops after
        // the third response.
        if (rb.getData().optInt("count") <= consumeradaper.getArrayList().size()) {
            myRefreshLayout.finishLoading();
        }


    }


}
