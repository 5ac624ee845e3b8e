package com.dalrebex.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.HttpURL;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.pay.AliPay;
import com.dalrebex.user.pay.WXPayUtils;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.util.payutil.PaySignatureBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 钱包充值：输入金额，选择支付宝/微信，取充值签名后支付；成功后关闭（钱包页 onResume 刷新余额）
 */
public class My_wolletFragment extends BaseHttpFragment implements View.OnClickListener {
    private static final String ALIPAY = "0";
    private static final String WXPAY = "1";
    private EditText et_recharge_money;
    private String payMode = ALIPAY;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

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
        RadioGroup rg_paymode = (RadioGroup) view.findViewById(R.id.rg_paymode);
        rg_paymode.check(R.id.rb_alipay);
        rg_paymode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                payMode = checkedId == R.id.rb_wechat ? WXPAY : ALIPAY;
            }
        });
        TextView tv_recharge = (TextView) view.findViewById(R.id.tv_recharge);
        tv_recharge.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_recharge) {
            String money = et_recharge_money.getText().toString().trim();
            double value;
            try {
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
            params.addData("payMode", payMode);
            if (WXPAY.equals(payMode)) {
                params.addData("wx_app_id", "YOUR_WX_APP_ID");
            }
            params.setMsg(payMode);
            httpReq(true, params);
        }
    }

    @Override
    public void onSuccess(RequestParams params, ResultBody body) {
        super.onSuccess(params, body);
        if (params.getBiz().equals(HttpURL.BIZ.ORDERINSERT)) {
            PaySignatureBean sign = ParseUtil.getIns().parseFromJson(body.getData().toString(), PaySignatureBean.class);
            if (sign == null) {
                ToastUtils.showToast(getActivity(), "充值失败");
            } else if (WXPAY.equals(params.getMsg())) {
                new WXPayUtils(sign).toWXPayNotSign(getActivity());
            } else {
                new AliPay(getActivity()).payAilPay(sign.getSignData(), sign.getOrderSign(), 1);
            }
        }
    }

    /**
     * 支付宝结果（AliPay 发出的文字事件）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String msg) {
        if ("支付成功".equals(msg) && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onweixinSu() {
        ToastUtils.showToast(getActivity(), "充值成功");
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
