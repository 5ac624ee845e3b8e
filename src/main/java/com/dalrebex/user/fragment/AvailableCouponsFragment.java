/*
 * Lists the coupons for the sim_id and price set by the host and returns the one the user taps to
 * the calling activity. onRefresh requests page 1 and onLoad requests the stored next page, both
 * with limit 10. onSuccess re-parses the whole reply as CoupShowBean, replaces the list on page 1
 * or appends to it on later pages, moves page on, and stops load-more once the list holds count
 * entries. A tap puts the chosen ItemsBean in a result Intent with code 100 and finishes the
 * activity.
 */
package com.dalrebex.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.ShowActivity;
import com.dalrebex.user.adapter.CouponShowAdapter;
import com.dalrebex.user.bean.CoupShowBean;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.MyRefreshLayout;
import com.google.gson.Gson;

import java.util.List;

public class AvailableCouponsFragment extends BaseHttpFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener{
    public MyRefreshLayout myRefreshLayout;
    ListView listView;
    private CouponShowAdapter couponShowAdapter;
    /**
     * sim_id and price are sent unchanged with every coupon request; set them through setSim_id
     * and setPrice before the first load.
     */
    String sim_id;
    String price;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.available_coupons_list);
        View myView = super.onCreateView(inflater, container, savedInstanceState);
        initProgressView(getActivity(), myView, inflater, R.id.container);
        initMiddleTitle("优惠券");
        initRightTitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ShowActivity.class);
                intent.putExtra("url","http://dev.shop.example/youhuiexplain.html");
                startActivity(intent);
            }
        },"优惠券使用须知");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        myRefreshLayout = (MyRefreshLayout) myView.findViewById(R.id.myRefreshLayout);
        myRefreshLayout.setOnRefreshListener(this);
        myRefreshLayout.setOnLoadListener(this);
        listView = myRefreshLayout.initListView(true, R.layout.listview_footer);
        couponShowAdapter = new CouponShowAdapter(getActivity(),false);
        listView.setAdapter(couponShowAdapter);
        myRefreshLayout.firstStartRef();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current list, which holds every page loaded so
                // far.
                CoupShowBean.DataBean.ItemsBean itemsBean = couponShowAdapter.getArrayList().get(position);
                Intent intent = new Intent();
                // ItemsBean goes in as an Intent extra, so it has to be Serializable or
                // Parcelable.
                intent.putExtra("items",itemsBean);
                // Result code 100 is what the caller gets back along with the chosen coupon.
                getActivity().setResult(100,intent);
                getActivity().finish();
            }
        });

        return myView;
    }

    public void setSim_id(String sim_id) {
        this.sim_id=sim_id;
    }


    private void getAvailable(int page) {
        RequestParams params = new RequestParams("com.action.api.v2.coupon.useshow");
        params.addData("usr_id", UserCenter.getCcr_id());
        params.addData("sim_id", sim_id);
        params.addData("limit", "10");
        params.addData("page", page + "");
        params.addData("price", price);
        // The page is also stored on the params so onSuccess can tell a fresh list from a further
        // page.
        params.setPage(page);
        params.setShowLog(false);
        httpReq(true, params);
    }
    @Override
    public void onSuccess(RequestParams params, ResultBody body) {
        super.onSuccess(params, body);
        // The whole ResultBody is turned back into JSON and parsed as CoupShowBean, so the coupon
        // fields are typed by that bean.
        String data1 = new Gson().toJson(body);
        CoupShowBean coupShowBean = new Gson().fromJson(data1, CoupShowBean.class);
        CoupShowBean.DataBean data = coupShowBean.getData();
        List<CoupShowBean.DataBean.ItemsBean> items = data.getItems();
        int count = data.getCount();

        // Page 1 replaces the list and later pages append. For example, with count 23, page 1
        // gives 10 rows, page 2 gives 20, and page 3 gives 23, which stops loading.
        if (params.getPage()==1){
            couponShowAdapter.setArrayList(items,"1");
            couponShowAdapter.notifyDataSetInvalidated();
        }else {
            couponShowAdapter.getArrayList().addAll(items);
            couponShowAdapter.notifyDataSetChanged();
        }
        // The next page comes from the page of the reply, not from the field, so a refresh resets
        // it to 2.
        page = params.getPage()+1;
        // Load-more stops once the list holds count entries; with a count of 0 this happens on the
        // first reply.
        if (couponShowAdapter.getArrayList().size()>=count){
            myRefreshLayout.finishLoading();
        }
    }

    @Override
    public void onClick(View v) {

    }
    /**
     * Next page for onLoad; it starts at 1 and only onSuccess moves it on.
     */
    int page = 1;
    @Override
    public void onLoad() {
        getAvailable(page);
    }

    @Override
    public void onRefresh() {
        getAvailable(1);
    }

    @Override
    public void onFinished(RequestParams params) {
        super.onFinished(params);
        myRefreshLayout.setRefreshing(false);
    }

    public void setPrice(String  stringExtra) {
        this.price=  stringExtra;
    }
}
