/*
 * Shows one discount-payment order and lets the user pay, delete or close it. Callers pass the
 * order id through setSor_id, and onResume uses it to request the order detail each time the
 * fragment resumes. onSuccess turns the detail response into a PreferentiaBean, keeps it in
 * fromJson, and passes it to Show, which fills the views and picks the buttons through
 * statusEntry. The click handlers read that saved bean, so the phone and pay actions do nothing
 * useful until a detail response has arrived. A successful close or remove request finishes the
 * host activity.
 */
package com.dalrebex.user.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c.util.StringUtil;
import com.c.util.ToastUtil;
import com.dalrebex.user.BaseFragment;
import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.MyApplication;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.PayOrderActivity;
import com.dalrebex.user.bean.PayBean;
import com.dalrebex.user.bean.PreferentiaBean;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.UserCenter;
import com.google.gson.Gson;

public class PreferentiaOrderFragment extends BaseHttpFragment implements View.OnClickListener {


    /**
     * Order id sent with every request here; it is empty until setSor_id is called, and the click
     * handlers do nothing when it is null or "".
     */
    String Sor_id;
    private TextView tv_sor_name;
    private ImageView iv_Shop_head;
    private TextView discounted_why;
    private TextView fold_numober;
    private TextView tv_the_actual_amount;
    private TextView tv_original_price;
    private TextView tv_price_you_number;
    private TextView tv_price_nownumber;
    private TextView numbering;
    private TextView order_time;
    private TextView payment_time;
    private TextView paymen_tmetho;
    private  TextView btn_payment_offer;
    private  TextView btn_close_offer;
    /**
     * Latest parsed order detail. It is null until the first detail response, which is why each
     * onClick branch checks it.
     */
    private PreferentiaBean fromJson;


    public void setSor_id(String sor_id) {
        Sor_id = sor_id;


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The layout id is set before super.onCreateView, which returns the root view that every
        // findViewById below searches.
        setLayoutId(R.layout.prferentiaorderfagmnetx);

        View view = super.onCreateView(inflater, container, savedInstanceState);

        initMiddleTitle("我的订单");
        initProgressView(getActivity(), view, inflater, R.id.container);
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();

            }
        });
        // These two buttons start as the layout defines them; statusEntry later changes their text
        // and visibility to match the order status.
        btn_payment_offer = (TextView) view.findViewById(R.id.btn_payment_offer);
        btn_close_offer = (TextView) view.findViewById(R.id.btn_close_offer);

        btn_payment_offer.setOnClickListener(this);
        btn_close_offer.setOnClickListener(this);

        iv_Shop_head = (ImageView) view.findViewById(R.id.iv_Shop_head);

        tv_sor_name = (TextView) view.findViewById(R.id.tv_sor_name);
        discounted_why = (TextView) view.findViewById(R.id.discounted_why);
        fold_numober = (TextView) view.findViewById(R.id.fold_numober);
        tv_the_actual_amount = (TextView) view.findViewById(R.id.tv_the_actual_amount);
        tv_original_price = (TextView) view.findViewById(R.id.tv_original_price);
        RelativeLayout rl_phone = (RelativeLayout) view.findViewById(R.id.rl_phone);
        rl_phone.setOnClickListener(this);
        RelativeLayout rl_address = (RelativeLayout) view.findViewById(R.id.rl_address);
        rl_address.setOnClickListener(this);
        tv_price_you_number = (TextView) view.findViewById(R.id.tv_price_you_number);
        tv_price_nownumber = (TextView) view.findViewById(R.id.tv_price_nownumber);
        numbering = (TextView) view.findViewById(R.id.numbering);
        order_time = (TextView) view.findViewById(R.id.order_time);
        payment_time = (TextView) view.findViewById(R.id.payment_time);
        paymen_tmetho = (TextView) view.findViewById(R.id.paymen_tmetho);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The detail is fetched on every resume, not only once, so the status and buttons are
        // current again after returning from PayOrderActivity.
        getOrderDetail();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_phone://商家电话

                // ACTION_DIAL only opens the dialer with the number filled in. Without a loaded
                // order or with an empty phone number, a toast is shown instead.
                if (fromJson != null && !StringUtil.isStringEmpty(fromJson.getDsp_phone())) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fromJson.getDsp_phone())));
                } else {
                    ToastUtil.showToastCenter(getActivity(), "商家电话为空！");
                }

                break;
            case R.id.btn_payment_offer://立即付款

                if (Sor_id != null && !Sor_id.equals("")) {
                    // Status "0" is the unpaid state (see statusEntry), so the button starts
                    // payment. Statuses "1" and "5" relabel the same button for deletion, so it
                    // sends a remove request instead.
                    if (fromJson != null && fromJson.getSor_order_status().equals("0")) {
                        PayBean payBean = new PayBean();
                        // Order number, price and id go into the PayBean only when a discount is
                        // present. Total is always set to "0".
                        if (fromJson.getDc_discount() != null) {
                            payBean.setWhere_come_fromyou("优惠买单");
                            payBean.setWIDout_trade_no(fromJson.getSor_order_no());
                            payBean.setSor_price(fromJson.getSor_price());
                            payBean.setSor_id(Sor_id);

                        }
                        payBean.setTotal("0");
                        Intent intent = new Intent(getActivity(), PayOrderActivity.class);
                        intent.putExtra("data", payBean);
                        // The id is sent twice: inside the PayBean when the discount branch ran,
                        // and always as a separate "sor_id" extra.
                        intent.putExtra("sor_id",Sor_id);
                        startActivity(intent);

                    } else if (fromJson != null && fromJson.getSor_order_status().equals("1")) {
                        revome(Sor_id);
                    } else if (fromJson != null && fromJson.getSor_order_status().equals("5")) {
                        revome(Sor_id);
                    }

                }


                break;
            case R.id.btn_close_offer://关闭订单

                if (Sor_id != null && !Sor_id.equals("")) {
                    // closeorder runs only from the dialog's onFinish callback, after the user
                    // confirms. The content argument is ignored.
                    MyApplication.getIns().showDialog(getActivity(), "提示", "确认关闭订单吗？", new BaseFragment.EditDialogCallBack() {
                        @Override
                        public void onFinish(String content) {
                            closeorder(Sor_id);
                        }
                    });
                }


                break;
        }
    }

    /**
     * Closes the order by posting status "2" to the received-status API. The Sor_id parameter
     * shadows the field of the same name.
     */
    private void closeorder(String Sor_id) {
        RequestParams requestParams = new RequestParams("com.api.v1.order.receivedstatus");
        requestParams.addData("ccr_id", UserCenter.getCcr_id());
        requestParams.addData("sor_id", Sor_id);
        requestParams.addData("sor_order_status", "2");//关闭订单
        httpReq(true, requestParams);
    }

    private void getOrderDetail() {
        RequestParams requestParams = new RequestParams("com.api.v2.store.order.detail");
        requestParams.addData("sor_id", Sor_id);
        requestParams.addData("longitude",UserCenter.getLongitude());
        requestParams.addData("latitude",UserCenter.getLatitude());
        // is_discount "1" asks for the discount form of the order detail; the response is parsed
        // as PreferentiaBean.
        requestParams.addData("is_discount","1");
        httpReq(true, requestParams);
    }
    private void revome(String Sor_id) {
        RequestParams requestParams = new RequestParams("com.api.v1.store.order.remove");
        requestParams.addData("usr_id", UserCenter.getCcr_id() + "");
        // The id is wrapped in brackets to form a one-element list, so "42" is sent as "[42]".
        requestParams.addData("sor_id","[" + Sor_id + "]");
        httpReq(true, requestParams);
    }


    @Override
    public void onSuccess(RequestParams requestParams, ResultBody result) {
        super.onSuccess(requestParams, result);

        // The response is routed by the biz name given to RequestParams. Close and remove both end
        // by finishing the activity, so there is nothing left to refresh.
        if (requestParams.getBiz() == "com.api.v2.store.order.detail") {
             fromJson = new Gson().fromJson(result.getData().toString(), PreferentiaBean.class);
            Show(fromJson);
        } else if (requestParams.getBiz() == "com.api.v1.order.receivedstatus") {
            getActivity().finish();
        }  else if (requestParams.getBiz() == "com.api.v1.store.order.remove") {
            getActivity().finish();
        }
    }

    protected void Show(PreferentiaBean fromJson) {
        tv_sor_name.setText(fromJson.getDsp_name());
        discounted_why.setText(fromJson.getDsp_dc_desc());

        // The discount value is shown followed by 折; for example "8.5" becomes "8.5折".
        fold_numober.setText(fromJson.getDc_discount() + "折");
        tv_the_actual_amount.setText("¥" + fromJson.getSor_price());
        tv_original_price.setText("¥" + fromJson.getSor_old_price());
        // The strike-through flag is ORed into the existing paint flags, so the other flags stay
        // as they were.
        tv_original_price.getPaint().setFlags(tv_original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // A favour price of exactly "0" is shown as "-¥ 0.00". Any other value is shown as given,
        // so "12.5" becomes "-¥ 12.5".
        if (fromJson.getSor_fav_price().equals("0")){
            tv_price_you_number.setText("-¥ 0.00");
        }else {
            tv_price_you_number.setText("-¥ " + fromJson.getSor_fav_price());
        }
        tv_price_nownumber.setText("¥ " + fromJson.getSor_price());
        numbering.setText("订单编号 : " + fromJson.getSor_order_no());
        // The order time is cut to its first ten characters with no length check, so it is
        // expected to be at least ten characters long.
        order_time.setText("下单时间 : " + fromJson.getSor_datetime().substring(0, 10));

        if (fromJson.getSor_payment_time() != null && !fromJson.getSor_payment_time().equals("")) {
            String paymentTime = fromJson.getSor_payment_time();
            // The payment time is cut to ten characters only when it is longer; a missing or empty
            // value leaves just the label.
            payment_time.setText("付款时间 : " + (paymentTime.length() > 10 ? paymentTime.substring(0, 10) : paymentTime));
        } else {
            payment_time.setText("付款时间 : ");
        }
        ImageLoadUitl.bind(iv_Shop_head, fromJson.getDsp_photo(), R.drawable.fales_asd);


        // payType and statusEntry are called last, after the text fields are filled, and update
        // the labels and buttons from their codes.
        payType(fromJson.getSor_pay_mode());
        statusEntry(fromJson.getSor_order_status());
    }

    /**
     * Status "0" shows both buttons. Statuses "1" and "5" change the pay button's text to 删除 and
     * show it. Other statuses leave both buttons as the layout defines them.
     */
    private void statusEntry(String sor_order_status) {
        switch (sor_order_status) {
            case "0"://待付款

                btn_payment_offer.setVisibility(View.VISIBLE);
                btn_close_offer.setVisibility(View.VISIBLE);
                break;

            case "1":

                btn_payment_offer.setText("删除");
                btn_payment_offer.setVisibility(View.VISIBLE);

                break;
            case "5":

                btn_payment_offer.setText("删除");
                btn_payment_offer.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * Pay-mode codes "0" to "4" map to fixed labels. Any other code leaves the payment-method text
     * unchanged.
     */
    private void payType(String sor_pay_mode) {

        switch (sor_pay_mode) {
            case "0":
                paymen_tmetho.setText("支付方式: 支付宝支付");
                break;
            case "1":
                paymen_tmetho.setText("支付方式: 微信支付");
                break;
            case "2":
                paymen_tmetho.setText("支付方式: 钱包支付");

                break;
            case "3":
                paymen_tmetho.setText("支付方式: 支付宝钱包混合支付");

                break;
            case "4":
                paymen_tmetho.setText("支付方式: 微信和钱包混合支付");

                break;
        }
    }
}
