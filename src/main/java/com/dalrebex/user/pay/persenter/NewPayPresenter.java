/*
 * Requests a payment signature for a group order and, once payment is done, confirms the order and
 * opens its details page. orderSignature posts the order id and pay type through
 * LogInModel.CodeNumberGrow, parses the reply into a PaySignatureBean, and routes it to aipay for
 * type "0" or wechatpay for type "1". payCallback posts the order id to the status endpoint, then
 * starts GroupDetailsActivity and calls finsh so the paying view closes. Both methods show a
 * LoadingDialog until the reply arrives and show any error as a toast.
 */
package com.dalrebex.user.pay.persenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalrebex.user.logsystem.LogInModel;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.pay.listener.NewPaylistener;
import com.dalrebex.user.teamwork.GroupDetailsActivity;
import com.dalrebex.user.util.LoadingDialog;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.payutil.PaySignatureBean;

import java.util.HashMap;
import java.util.Map;

public class NewPayPresenter {
    private Context context;
    private LogInModel logInModel;
    private NewPaylistener paytypelistener;
    private LoadingDialog loadingDialog;
    private Map<String, String> map = new HashMap<>();

    /**
     * Leaves context, model, listener and dialog null, so both request methods need the
     * two-argument constructor.
     */
    public NewPayPresenter() {
    }

    public NewPayPresenter(Context context, NewPaylistener paytypelistener) {
        this.context = context;
        this.paytypelistener = paytypelistener;
        logInModel = new LogInModel();
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * 获取支付签名
     */
    public void orderSignature(final String id, final String paytype) {
        map.clear();
        map.put("co_id", id);
        map.put("co_mode", paytype);
        map.put("openId", "");
        map.put("type", "0");
        // Only pay type "1" adds an app id; every other type sends just the common fields.
        if ("1".equals(paytype)) {
            map.put("wx_app_id", "YOUR_WECHAT_APP_ID");
        }
        loadingDialog.showDialog();
        logInModel.CodeNumberGrow(map, "com.action.api.v3.collageorder.ordersign", new LogRequestListener() {
            @Override
            public void loadSuccess(String result) {
                loadingDialog.dismissDialog();
                PaySignatureBean paySignatureBean = ParseUtil.getIns().parseFromJson(result, PaySignatureBean.class);
                // A pay type other than "0" or "1" still parses the reply but notifies no
                // listener.
                if (paytype.equals("0")) {
                    paytypelistener.aipay(paySignatureBean);
                } else if (paytype.equals("1")) {
                    paytypelistener.wechatpay(paySignatureBean);
                }

            }

            @Override
            public void loadFailure(String error) {
                loadingDialog.dismissDialog();
                ToastUtils.showToast(context, error);
            }
        });
    }

    /**
     * 拼团支付成功回调
     */
    public void payCallback(final String id, final String type) {
        map.clear();
        map.put("co_id", id);
        loadingDialog.showDialog();
        logInModel.CodeNumberGrow(map, "com.action.api.collage.updateStatus", new LogRequestListener() {
            @Override
            public void loadSuccess(String result) {
                loadingDialog.dismissDialog();
                Intent intent = new Intent(context, GroupDetailsActivity.class);
                intent.putExtra("id", id);
                // The type extra is added only when non-empty, so for null the details page
                // receives no "type" key at all.
                if (!TextUtils.isEmpty(type)) {
                    intent.putExtra("type", type);
                }
                context.startActivity(intent);
                paytypelistener.finsh();
            }

            @Override
            public void loadFailure(String error) {
                loadingDialog.dismissDialog();
                ToastUtils.showToast(context, error);
            }
        });

    }

}
