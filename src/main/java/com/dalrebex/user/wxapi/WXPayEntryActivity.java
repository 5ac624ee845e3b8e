/*
 * Receives WeChat SDK callbacks the same way as the login entry page: the API object dispatches
 * the incoming intent to onResp, which posts the payment result and closes the page.
 */
package com.dalrebex.user.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalrebex.user.BaseFragment;
import com.dalrebex.user.logsystem.bean.Config;
import com.dalrebex.user.util.payutil.PayCallbackS;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果页：微信支付完成后由微信打开，以 PayCallbackS（"WX"，成功 "OK"、否则 "err"）
 * 告诉发起支付的页面（OrderPayActivity、NewPayActivity 等）；成功时另发 BaseFragment.PAY_RESULT 广播
 * （PayOrderFragment、My_wolletFragment 的 onweixinSu）
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Config.APP_ID, false);
        // When handleIntent returns false, no callback will come, so the page closes here.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only payment responses are reported; any error code other than ERR_OK, including a
        // cancel, is reported as "err".
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayCallbackS payCallbackS = new PayCallbackS();
            payCallbackS.setType("WX");
            payCallbackS.setResult(resp.errCode == BaseResp.ErrCode.ERR_OK ? "OK" : "err");
            EventBus.getDefault().post(payCallbackS);
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The broadcast goes out only on success, after the EventBus result.
                sendBroadcast(new Intent(BaseFragment.PAY_RESULT));
            }
        }
        // finish runs for every response, whether reported or not.
        finish();
    }
}
