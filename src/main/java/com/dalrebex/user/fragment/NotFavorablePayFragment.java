/*
 * Lets the user enter an amount to pay a shop without any discount and turns it into an order. A
 * text watcher keeps the amount in money form while typing. Confirming hides the keyboard and, for
 * a non-empty amount, sends the create request for the shop id set through setDsp_id. A successful
 * reply is parsed into a PayBean, passed to PayOrderActivity, and this screen is closed. The
 * refresh and load listener methods do nothing.
 */
package com.dalrebex.user.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.c.util.ToastUtil;
import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.PayOrderActivity;
import com.dalrebex.user.bean.PayBean;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.MyRefreshLayout;
import com.google.gson.Gson;

/**
 * 不参加优惠支付
 */
public class NotFavorablePayFragment extends BaseHttpFragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener {


    private EditText money_zhi_edit;
    InputMethodManager imm;
    /**
     * Shop id the caller sets through setDsp_id; it is sent as shop_id when the order is created.
     */
    String dsp_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.not_favorable);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initMiddleTitle("买单");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        money_zhi_edit = (EditText) view.findViewById(R.id.money_zhi_edit);
        // Number keyboard that also allows a decimal point.
        money_zhi_edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//数字键盘
        money_zhi_edit.setFocusable(true);
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard so it appears when the screen opens with it hidden.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        TextView t_ok = (TextView) view.findViewById(R.id.t_ok);
        t_ok.setOnClickListener(this);
        intit(money_zhi_edit);
        return view;
    }

    private void intit(final EditText money_zhi_edit) {
        money_zhi_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //小数点后只能输入两位
                if (s.toString().contains(".")) {
                    // Keeps at most two digits after the point: "12.345" has length 6 and point
                    // index 2, 6 - 1 - 2 = 3 > 2, so it is cut to "12.34". setText calls this
                    // watcher again with the shortened text.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        money_zhi_edit.setText(s);
                        money_zhi_edit.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    money_zhi_edit.setText(s);
                    money_zhi_edit.setSelection(2);
                }

                // A leading zero may only be followed by a point: "05" becomes "0", while "0.5" is
                // kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        money_zhi_edit.setText(s.subSequence(0, 1));
                        money_zhi_edit.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.t_ok:
                imm.hideSoftInputFromWindow(money_zhi_edit.getWindowToken(), 0); //隐藏软键盘
                // Only emptiness is checked here; the watcher above shapes the number itself.
                if (!TextUtils.isEmpty(money_zhi_edit.getText().toString())) {
                    setOrderCreation(getDsp_id(),money_zhi_edit.getText().toString());
                } else {
                    ToastUtil.showToast(getActivity(), "输入的金额不能为空");
                }
                break;
        }
    }

    public void setOrderCreation(String dsp_id,String charge) {  //不参加优惠的订单
        RequestParams params = new RequestParams("com.api.v1.shop.discount.create");
        showProgress(getActivity(), "订单创建中");
        params.setProgressContent("订单创建中。。。");
        params.addData("shop_id", dsp_id);
        params.addData("usr_id", UserCenter.getCcr_id());
        params.addData("charge", charge);//支付
        // Fixed values sent for a payment without discount, alongside the typed charge.
        params.addData("discount", "1");
        params.addData("is_discount", "0");
        params.addData("discharge", "0");
        httpReq(true, params);
    }

    @Override
    public void onSuccess(RequestParams params, ResultBody resultBody) {
        super.onSuccess(params, resultBody);
        if(params.getBiz().equals("com.api.v1.shop.discount.create")){//创建成功
           PayBean payBean=new Gson().fromJson(resultBody.getData().toString(),PayBean.class);
            Intent intent = new Intent(getActivity(), PayOrderActivity.class);
            // The bean is labelled with its source before it goes to the payment screen.
            payBean.setWhere_come_fromyou("优惠买单");
            intent.putExtra("data", payBean);
            // The order id is passed as its own extra besides the whole bean.
            intent.putExtra("sor_id",payBean.getSor_id());
            getActivity().startActivity(intent);
            ToastUtil.showToast(getActivity(),"订单创建成功");
            // Finished after starting payment so Back does not return to the amount screen.
            getActivity().finish();
        }
    }

    public void setDsp_id(String dsp_id) {
        this.dsp_id = dsp_id;
    }

    public String getDsp_id() {
        return dsp_id;
    }

    @Override
    public void onLoad() {

    }

    @Override
    public void onRefresh() {

    }
}
