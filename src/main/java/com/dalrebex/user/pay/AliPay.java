/*
 * Launches an Alipay payment on a background thread and reports its outcome back through a
 * Handler. payAilPay joins the order string, signature and sign type into one pay string, runs
 * PayTask.payV2 on a new thread, and sends the result map to mHandler. The handler turns the
 * status into a toast, a plain string event and a PayCallbackS event, both sent through EventBus.
 */
package com.dalrebex.user.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.dalrebex.user.MyApplication;
import com.dalrebex.user.fragment.PayResult;
import com.dalrebex.user.util.payutil.PayCallbackS;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AliPay {

    /**
     * Held weakly so a pending payment does not keep the activity alive; the one-argument
     * constructor must be used, since the runnable dereferences it.
     */
    private WeakReference<Activity> mActivity;
    private int TAG;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // A new callback object is posted after the switch for every message; for status 8000
            // its type and result stay unset, so subscribers filtering on "Al" and "OK" pass over
            // it.
            PayCallbackS payCallbackS = new PayCallbackS();
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(MyApplication.getIns(), "支付成功", Toast.LENGTH_SHORT).show();
                        payCallbackS.setType("Al");
                        payCallbackS.setResult("OK");
                        EventBus.getDefault().post("支付成功");
                    } else if (!TextUtils.equals(resultStatus, "8000")) {
                        // 8000 表示处理中，不做处理；其余状态视为支付失败
                        Toast.makeText(MyApplication.getIns(), "支付失败", Toast.LENGTH_SHORT).show();
                        payCallbackS.setType("Al");
                        payCallbackS.setResult("err");
                        EventBus.getDefault().post("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
            EventBus.getDefault().post(payCallbackS);

        }

        ;
    };
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    public AliPay() {

    }

    public AliPay(Activity activity) {
        super();
        mActivity = new WeakReference<>(activity);
    }

    public void payAilPay(final String orderinfoStr, String signStr, int TAG) {
        this.TAG = TAG;
        // Example: order "a=1" and sign "xyz" give a=1&sign="xyz"&sign_type="RSA".
        final String payInfo = orderinfoStr + "&sign=\"" + signStr + "\"&" + getSignType();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                Activity activity = mActivity.get();
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(payInfo, true);
                // Carries the result map under SDK_PAY_FLAG, the only what value the handler acts
                // on.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * get the sign type we use. 获取签名方式
     */
    public String getSignType() {
        return "sign_type=\"RSA\"";
    }

}
