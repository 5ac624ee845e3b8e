/*
 * Top-up screen. It checks the amount typed in, asks the server for an order signature tagged with
 * the chosen pay method, and pays through the base class. After a successful payment it records
 * the amount as balance and then closes. The amount stays in the money field between the click and
 * the balance request, and only onClick changes it. This class's onEventMainThread replaces the
 * base handler, so a success message leads to onweixinSu rather than straight to closing.
 */
package com.dalrebex.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrebex.user.HttpURL;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 钱包充值：输入金额，选择支付宝/微信，取充值签名后支付；支付成功后记入余额（wallet.insertBalance）再关闭（钱包页 onResume 刷新余额）
 */
public class My_wolletFragment extends BasePayFragment implements View.OnClickListener {
    private EditText et_recharge_money;
    private String money;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.my_wollet_fragment);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initMiddleTitle("充值");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        initProgressView(getActivity(), view, inflater, R.id.container);
        et_recharge_money = (EditText) view.findViewById(R.id.et_recharge_money);
        initPayMode(view);
        TextView tv_recharge = (TextView) view.findViewById(R.id.tv_recharge);
        tv_recharge.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_recharge) {
            // The trimmed text itself, not the parsed number, is what is sent as sum_price and
            // later as money.
            money = et_recharge_money.getText().toString().trim();
            double value;
            try {
                // Empty or non-numeric input parses as 0 and is rejected below, as is any negative
                // amount. E.g. "abc" and "-5" both show the prompt, while "0.01" goes through.
                value = TextUtils.isEmpty(money) ? 0 : Double.parseDouble(money);
            } catch (NumberFormatException e) {
                value = 0;
            }
            if (value <= 0) {
                ToastUtils.showToast(getActivity(), "请输入充值金额");
                return;
            }
            RequestParams params = new RequestParams(HttpURL.BIZ.ORDERINSERT);
            params.addData("usr_no", UserCenter.getCcr_userName());
            params.addData("customer_id", UserCenter.getCcr_mobile());
            params.addData("sum_price", money);
            addPayMode(params);
            httpReq(true, params);
        }
    }

    @Override
    public void onSuccess(RequestParams params, ResultBody body) {
        super.onSuccess(params, body);
        if (params.getBiz().equals(HttpURL.BIZ.ORDERINSERT)) {
            // The signature reply goes to pay, which uses the pay method saved on the request.
            pay(params, body, "充值失败");
        } else if (params.getBiz().equals(HttpURL.BIZ.InsertBalance)) {
            // The screen closes only after the balance record has been accepted.
            ToastUtils.showToast(getActivity(), "充值成功");
            getActivity().finish();
        }
    }

    /**
     * 支付成功：充值金额记入余额
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(String msg) {
        if ("支付成功".equals(msg) && getActivity() != null) {
            onweixinSu();
        }
    }

    @Override
    public void onweixinSu() {
        // Sends the amount that was paid so it is added to the balance. The reply is handled in
        // onSuccess, which shows a toast and closes the screen.
        RequestParams params = new RequestParams(HttpURL.BIZ.InsertBalance);
        params.addData("customer_id", UserCenter.getCcr_mobile());
        params.addData("money", money);
        addPayMode(params); // 流水记下充值所用的支付方式
        httpReq(true, params);
    }
}
