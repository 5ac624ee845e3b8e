/*
 * Starts WeChat authorization: it checks that the client is installed, registers the app id, then
 * sends an auth request. The result arrives later through another path, not as a return value.
 */
package com.dalrebex.user.logsystem;

import com.dalrebex.user.MyApplication;
import com.dalrebex.user.logsystem.bean.Config;
import com.dalrebex.user.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信授权登录：向微信发起授权请求，结果由微信回调页以 MessageEvent 发出
 */
public class WeChatLogin {

    public static void WxLogin() {
        IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getIns(), Config.APP_ID, false);
        // Without the client installed, only a toast is shown and no request is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(MyApplication.getIns(), "您还未安装微信客户端");
            return;
        }
        api.registerApp(Config.APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        api.sendReq(req);
    }
}
