/*
 * Shows the user's coupons filtered by one status value, in a paged list with pull-to-refresh and
 * load-more. The status comes in through the constructor, is stored in the arguments and read back
 * in onCreateView. It then goes out with each request both as the useStatus field and as the
 * request message, so onSuccess hands the same value to the adapter. Page 1 replaces the adapter
 * rows and later pages append; an empty first page clears the list and shows an empty image. The
 * class also reacts to coupon-receive responses, refreshing on success and showing a dialog on
 * failure.
 */
package com.dalrebex.user.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalrebex.user.BaseFragment;
import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.MyApplication;
import com.dalrebex.user.R;
import com.dalrebex.user.adapter.CouponShowAdapter;
import com.dalrebex.user.bean.CoupShowBean;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.MyRefreshLayout;
import com.dalrebex.user.view.dialognew.ReceiveCoupDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CouponShowFragment extends BaseHttpFragment implements SwipeRefreshLayout.OnRefreshListener,
        MyRefreshLayout.OnLoadListener {
    ListView listView;
    private CouponShowAdapter couponShowAdapter;
    public MyRefreshLayout myRefreshLayout;
    private ReceiveCoupDialog receiveCoupDialog;
    /**
     * The next page for onLoad. It is advanced only when a response brings at least one row.
     */
    int page = 1;
    int ictType = 0;
    private String ict_type;
    private ImageView iv_youhuijuan;

    /**
     * This form, which the system uses to recreate the fragment, leaves ict_type null until
     * onCreateView reads it back from the arguments.
     */
    public CouponShowFragment() {
    }

    /**
     * ict_type is kept as an argument too, so a fragment that the system recreates gets it back.
     */
    public CouponShowFragment(String ict_type) {
        this.ict_type = ict_type;
        Bundle args = new Bundle();
        args.putString("ict_type", ict_type);
        setArguments(args);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.couponshow_interface_show);
        // The value is read from the arguments on every view creation, so a recreated fragment
        // gets the value the one-argument constructor stored.
        ict_type = getArguments().getString("ict_type");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initProgressView(getActivity(), view, inflater, R.id.container);
        iv_youhuijuan = (ImageView) view.findViewById(R.id.iv_youhuijuan_youhui);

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
        couponShowAdapter = new CouponShowAdapter(getActivity(), true);
        listView.setAdapter(couponShowAdapter);
        myRefreshLayout.firstStartRef();
        return view;
    }

    @Override
    public void onLoad() {
        geList(page, ict_type);
    }

    @Override
    public void onRefresh() {
        // Old rows are cleared before the request, so they disappear at once rather than when page
        // 1 arrives.
        couponShowAdapter.getArrayList().clear();
        couponShowAdapter.notifyDataSetChanged();
        geList(1, ict_type);
    }

    private void geList(int page, String useStatus) {
        RequestParams rp = new RequestParams("com.api.v1.coupon.showall");
        rp.addData("usr_id", UserCenter.getCcr_id());
        rp.addData("useStatus", "" + useStatus);
        rp.addData("page", "" + page);
        rp.addData("limit", "10");
        // The status also rides on the request message, and onSuccess reads it back from there to
        // pass to the adapter.
        rp.setMsg("" + useStatus);
        rp.setPage(page);

        httpReq(true, rp);
    }


    @Override
    public void onSuccess(RequestParams request, ResultBody rb) {
        super.onSuccess(request, rb);
        if (request.getBiz().equals("com.action.api.receivedCoupon")) {
            ToastUtils.showToast(getActivity(), "领取成功");
            onRefresh();
        } else if (request.getBiz().equals("com.api.v1.coupon.showall")) {
            // The ResultBody is reparsed through Gson. When the body or its data is missing, the
            // empty list created on the next line stays in use.
            CoupShowBean responsedata = new Gson().fromJson(new Gson().toJson(rb), CoupShowBean.class);
            List<CoupShowBean.DataBean.ItemsBean> carrierList = new ArrayList<>();
            if (responsedata != null && responsedata.getData() != null)
                carrierList = responsedata.getData().getItems();
            String ict_type = request.getMsg();
            if (carrierList != null && carrierList.size() >= 1) {
                iv_youhuijuan.setVisibility(View.GONE);
                // Page 1 replaces the rows and tells the list its old data is invalid; later pages
                // are appended.
                if (request.getPage() == 1) {
                    couponShowAdapter.setArrayList(carrierList, ict_type);
                    couponShowAdapter.notifyDataSetInvalidated();
                } else {
                    if(carrierList!=null && carrierList.size()>0) {
                        couponShowAdapter.getArrayList().addAll(carrierList);
                        couponShowAdapter.notifyDataSetChanged();
                    }
                }

                // For example, a page 2 response sets page to 3 for the next onLoad.
                page = request.getPage() + 1;
                if (carrierList != null && carrierList.size() >= 0) {
                    // With a count of 15, the adapter holds 10 rows and then 15, so loading stops
                    // after page 2.
                    if (couponShowAdapter.getArrayList().size() >= responsedata.getData().getCount()) {
                        myRefreshLayout.finishLoading();
                    }
                }else {
                    myRefreshLayout.finishLoading();
                }
            } else {
                // An empty later page changes nothing and does not advance page, so the next
                // onLoad asks for the same page again.
                if (request.getPage() == 1) {
                    couponShowAdapter.getArrayList().clear();
                    couponShowAdapter.notifyDataSetChanged();
                    iv_youhuijuan.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    public void onFinished(RequestParams request) {
        super.onFinished(request);
        // Only list requests clear the refresh spinner; coupon-receive responses leave it alone.
        if (request.getBiz().equals("com.api.v1.coupon.showall")) {
            myRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFailed(RequestParams request, ResultBody rb) {
        super.onFailed(request, rb);
        if (request.getBiz().equals("com.action.api.receivedCoupon")) {
            // The failure dialog is wrapped in runUi rather than shown directly.
            runUi(new Runnable() {
                @Override
                public void run() {
                    showDialog("兑换失败");
                }
            });
        }
    }


    public void showDialog(String msg) {

        // When the user closes the prompt, receiveCoupDialog is reopened and its text reset, but
        // only if it has been set.
        MyApplication.getIns().showDialog(getActivity(), "提示", msg, new BaseFragment.EditDialogCallBack() {
            @Override
            public void onFinish(String result) {
                if (receiveCoupDialog != null) {
                    receiveCoupDialog.show();
                    receiveCoupDialog.setTextData();
                }
            }
        });
    }


}
