/*
 * Pays for an existing order identified by sor_id. On creation the price label shows 0, and when
 * sor_id is set an order-detail request is sent; its reply stores sor_price and refreshes the
 * label. The pay button sends a signing request with the chosen payment mode added, and the signed
 * reply goes to the inherited pay(). paid() reports sor_id and the amount to the server, and the
 * success of that report closes the activity. setSor_id must be called before the view is created,
 * or no detail is loaded.
 */
package com.dalrebex.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.PayBean;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;

/**
 * 订单支付：显示订单详情里的应付金额，选择支付宝/微信，向服务器取签名后交给对应SDK；支付成功后报给服务器再关闭
 */
public class PayOrderFragment extends BasePayFragment implements View.OnClickListener {
    private static final String ORDER_SIGN = "com.action.api.v3.order.ordersign";
    private static final String ORDER_DETAIL = "com.api.v2.store.order.detail";
    private static final String PAID = "com.api.order.callBackStatus";
    private PayBean payBean;
    private String sor_id;
    /**
     * Empty until the order-detail request succeeds, and the pay button refuses while it is empty.
     */
    private String price;
    private TextView tv_pay_price;

    public void setPayBean(PayBean payBean) {
        this.payBean = payBean;
    }

    public void setSor_id(String sor_id) {
        this.sor_id = sor_id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.pay_order_fragment);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initMiddleTitle("订单支付");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        initProgressView(getActivity(), view, inflater, R.id.container);
        tv_pay_price = (TextView) view.findViewById(R.id.tv_pay_price);
        // Shows ¥0 at first because the price is not loaded yet; the detail reply overwrites it.
        tv_pay_price.setText("¥" + getPrice());
        if (!TextUtils.isEmpty(sor_id)) {
            RequestParams detail = new RequestParams(ORDER_DETAIL);
            detail.addData("sor_id", sor_id);
            httpReq(false, detail);
        }
        initPayMode(view);
        TextView tv_pay = (TextView) view.findViewById(R.id.tv_pay);
        tv_pay.setOnClickListener(this);
        return view;
    }

    private String getPrice() {
        // Falls back to "0", so the label and the request fields never carry an empty amount; for
        // example, an unloaded order shows ¥0.
        return TextUtils.isEmpty(price) ? "0" : price;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_pay) {
            // A missing price means the detail request has not succeeded yet.
            if (TextUtils.isEmpty(sor_id) || TextUtils.isEmpty(price)) {
                ToastUtils.showToast(getActivity(), "订单信息有误");
                return;
            }
            RequestParams params = new RequestParams(ORDER_SIGN);
            params.addData("usr_no", UserCenter.getCcr_userName());
            params.addData("openId", "");
            params.addData("sor_id", sor_id);
            params.addData("type", "0");
            params.addData("sum_price", getPrice());
            // Adds the payment mode chosen in the views that initPayMode set up.
            addPayMode(params);
            httpReq(true, params);
        }
    }

    @Override
    public void onSuccess(RequestParams params, ResultBody body) {
        // The base class handles the reply first; the branches below dispatch on the request's biz
        // name.
        super.onSuccess(params, body);
        if (params.getBiz().equals(ORDER_SIGN)) {
            pay(params, body, "支付失败");
        } else if (params.getBiz().equals(ORDER_DETAIL)) {
            // optString yields an empty string when sor_price is absent, so getPrice still shows
            // 0.
            price = body.getData().optString("sor_price");
            tv_pay_price.setText("¥" + getPrice());
        } else if (params.getBiz().equals(PAID) && getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * 支付成功：像下单支付一样报给服务器，订单改为已付款
     */
    @Override
    protected void paid() {
        RequestParams params = new RequestParams(PAID);
        params.addData("sor_id", sor_id);
        params.addData("total_fee", getPrice());
        httpReq(true, params);
    }

    /**
     * 微信支付成功广播
     */
    @Override
    public void onweixinSu() {
        ToastUtils.showToast(getActivity(), "支付成功");
        paid();
    }
}
