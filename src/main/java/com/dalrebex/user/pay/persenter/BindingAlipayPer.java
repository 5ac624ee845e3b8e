/*
 * Sends the two requests that bind an Alipay login account, both through
 * ModelInternet.CodeNumberGrowNew. verAilPay asks for a verification code, and addAilPay submits
 * the binding along with the current user id. Both show a LoadingDialog before the request,
 * dismiss it in each callback, and report any failure as a toast. After a successful bind, the
 * entered account number and name travel back to the view through
 * BindingAlipayListener.jumpActivity.
 */
package com.dalrebex.user.pay.persenter;

import android.content.Context;
import android.content.Intent;

import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.pay.listener.BindingAlipayListener;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.LoadingDialog;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;

import java.util.HashMap;
import java.util.Map;

public class BindingAlipayPer {
    private Context context;
    private BindingAlipayListener listener;
    private LoadingDialog loadingDialog;
    /**
     * Request parameters shared by both calls. Each call clears the map before filling it, so keys
     * from the other request never travel with it.
     */
    private Map<String,Object> map=new HashMap<>();

    public BindingAlipayPer(Context context,BindingAlipayListener listener){
        this.context=context;
        this.listener=listener;
        loadingDialog=new LoadingDialog(context);
    }
    /**
     * 验证码
     */
    public void verAilPay(String ailpay_name, String ailpay_no){
        loadingDialog.showDialog();
        map.clear();
        map.put("dsp_alipay_type","ALIPAY_LOGONID");
        map.put("dsp_alipay_no",ailpay_no);
        map.put("dsp_alipay_name",ailpay_name);
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.cash.addAlipayCheck",new LogRequestListener() {
            @Override
            public void loadSuccess(String decode) {
                loadingDialog.dismissDialog();
                ToastUtils.showToast(context,"验证码发送成功");
            }

            @Override
            public void loadFailure(String errorMsg) {
                loadingDialog.dismissDialog();
                ToastUtils.showToast(context,errorMsg);
            }
        });
    }

    /**
     * 绑定
     */
    public void addAilPay(final String name, final String ailpay_no) {
        loadingDialog.showDialog();
        map.clear();
        map.put("ali_type", "ALIPAY_LOGONID");
        map.put("ali_no", ailpay_no);
        map.put("ali_name", name);
        map.put("ali_user_id", UserCenter.getCcr_id());
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.action.api.v1.cash.bindAlipay",new LogRequestListener() {
            @Override
            public void loadSuccess(String decode) {
                ToastUtils.showToast(context, "支付宝绑定成功");
                Intent intent = new Intent();
                intent.putExtra("ali_no", ailpay_no);
                intent.putExtra("ali_name", name);
                // Hands the account number and name back with request code 200 and title "1". The
                // dialog is dismissed only after this call returns.
                listener.jumpActivity(intent, 200, "1");
                loadingDialog.dismissDialog();
            }
            @Override
            public void loadFailure(String errorMsg) {
                ToastUtils.showToast(context,errorMsg);
                loadingDialog.dismissDialog();
            }
        });
    }
}
