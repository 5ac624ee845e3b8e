/*
 * Lets the user choose Alipay or WeChat Pay for an order and then starts the payment. The order
 * id, type, optional price and a serializable payload all come from the launching Intent. Pressing
 * confirm asks NewPayPresenter for a signature, and the presenter answers through aipay or
 * wechatpay, which set payname and launch the matching payment helper. The result then arrives as
 * a PayCallbackS event on the main thread. Only when payname was set here and the result is OK
 * does the screen report the payment through the presenter and post a PayOkOrderBean carrying the
 * payload.
 */
package com.dalrebex.user.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.pay.listener.NewPaylistener;
import com.dalrebex.user.pay.persenter.NewPayPresenter;
import com.dalrebex.user.teamwork.bean.PayOkOrderBean;
import com.dalrebex.user.teamwork.bean.TeamOrderListBean;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.payutil.PayCallbackS;
import com.dalrebex.user.util.payutil.PaySignatureBean;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewPayActivity extends BaseActivity implements View.OnClickListener, NewPaylistener{

    private TextView t_ok;
private ImageView iv_alpay,iv_wechat;
private NewPayPresenter newPayPresenter;
    /**
     * The initial "0" matches the check drawable that initview puts on the Alipay row.
     */
    private String payType = "0";// 0 支付宝  1 微信支付
    /**
     * payname stays null until a signature comes back, and onEventMainThread ignores every event
     * until then.
     */
    private String payname, id,type;
    private Serializable serializableExtra;
    private TeamOrderListBean.TeamOrderBean teamOrderBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_new_pay);
        super.onCreate(savedInstanceState);
        // onStart registers again only when not already registered, so the two paths never
        // register twice; onDestroy unregisters.
        EventBus.getDefault().register(this);
        newPayPresenter = new NewPayPresenter(this,this);
        initMiddleTitle("订单支付");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initview must run before initdata, because initdata writes the price into t_ok.
        initview();
        initdata();
    }

    private void initdata() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        serializableExtra = intent.getSerializableExtra("data");
        String orderprice = intent.getStringExtra("orderprice");
        // Without a price extra, the confirm button keeps the text from its layout.
        if(!TextUtils.isEmpty(orderprice)){
            t_ok.setText("确认支付: ¥ "+orderprice);
        }
    }


    private void initview() {
        LinearLayout lin_alpay = ((LinearLayout) findViewById(R.id.lin_alpay));
        LinearLayout lin_wechat = (LinearLayout) findViewById(R.id.lin_wechat);
        t_ok = ((TextView) findViewById(R.id.t_ok));

        lin_alpay.setOnClickListener(this);
        lin_wechat.setOnClickListener(this);
        t_ok.setOnClickListener(this);

        iv_alpay = ((ImageView) findViewById(R.id.iv_alpay));
        iv_wechat = ((ImageView) findViewById(R.id.iv_wechat));

        iv_alpay.setImageResource(R.drawable.check);
        iv_wechat.setImageResource(R.drawable.unchec);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lin_alpay:
                // Repaints only when the choice changes, so tapping the row that is already
                // selected has no effect.
                if(!payType.equals("0")){
                    iv_alpay.setImageResource(R.drawable.check);
                    iv_wechat.setImageResource(R.drawable.unchec);
                    payType = "0";
                }
                break;
            case R.id.lin_wechat:
                if(!payType.equals("1")){
                    iv_alpay.setImageResource(R.drawable.unchec);
                    iv_wechat.setImageResource(R.drawable.check);
                    payType = "1";
                }
                break;
            case R.id.t_ok:
               // Sends the order id and the chosen type, "0" or "1"; the presenter replies through
               // aipay or wechatpay.
               newPayPresenter.orderSignature(id,payType);
                break;
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        newPayPresenter = null;
    }

    @Override
    public void aipay(PaySignatureBean aipaySignrue) {
        // Marks that a payment was started from this screen, so the next PayCallbackS event is
        // handled.
        payname = "confirm";
        new AliPay(this).payAilPay(aipaySignrue.getSignData(),aipaySignrue.getOrderSign(),1);
    }

    @Override
    public void wechatpay(PaySignatureBean wechatPaySignrue) {
        payname = "confirm";
        new WXPayUtils(wechatPaySignrue).toWXPayNotSign(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayCallbackS payCallbackS) {
        if ("confirm".equals(payname)) {

            PayOkOrderBean payOkOrderBean = new PayOkOrderBean();
            payOkOrderBean.setId(id);
            payOkOrderBean.setType(type);
            if (payCallbackS.getType().equals("WX")
                    && payCallbackS.getResult().equals("OK")) {
                ToastUtils.showToast(this, "微信支付成功");
                newPayPresenter.payCallback(id,type);

                // A PayOkOrderBean is posted only when the Intent carried a "data" payload;
                // without one, only the presenter callback runs.
                if(serializableExtra != null){
                    payOkOrderBean.setData(serializableExtra);
                    EventBus.getDefault().post(payOkOrderBean);
                }

            } else if (payCallbackS.getType().equals("Al")
                    && payCallbackS.getResult().equals("OK")) {
                ToastUtils.showToast(this, "支付宝支付成功");
                newPayPresenter.payCallback(id,type);
                if(serializableExtra != null){
                    payOkOrderBean.setData(serializableExtra);
                    EventBus.getDefault().post(payOkOrderBean);
                }
            }
        }
    }


    @Override
    public void finsh() {
        finish();
    }
}
