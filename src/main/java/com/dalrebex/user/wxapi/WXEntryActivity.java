/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent hand the intent to the API object, which
 * calls onReq or onResp. A successful login response starts two chained HTTP requests,
 * getAccessToken then getUserInfo, and each step continues only when the reply carries the fields
 * it needs. Every outcome ends in finish, either after posting the event or through fail.
 */
package com.dalrebex.user.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalrebex.okhttp.OkHttpUtils;
import com.dalrebex.okhttp.callback.StringCallback;
import com.dalrebex.user.HttpURL;
import com.dalrebex.user.logsystem.bean.Config;
import com.dalrebex.user.logsystem.bean.MessageEvent;
import com.dalrebex.user.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信回调页：授权登录后由微信打开，用授权码换 access_token，再取微信用户信息，
 * 以 MessageEvent(用户信息JSON, "1001", openid) 交给登录页（CirclePresenter.WeChatInformation）
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Config.APP_ID, false);
        // handleIntent returns false when it has nothing to dispatch; no callback would then close
        // the page, so it is closed here.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent being handled when this instance is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // The cast to SendAuth.Resp happens only after the type check. A successful response of
        // any other type falls to the generic failure branch.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            getAccessToken(((SendAuth.Resp) resp).code);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            fail("已取消微信登录");
        } else {
            fail("微信授权失败");
        }
    }

    /*
    * 授权码换 access_token 与 openid
    * */
    private void getAccessToken(String code) {
        OkHttpUtils.post()
                .url(HttpURL.wechatApi + "/sns/oauth2/access_token")
                .addParams("appid", Config.APP_ID)
                .addParams("secret", Config.APP_SERECET)
                .addParams("code", code)
                .addParams("grant_type", "authorization_code")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        fail("网络错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            String token = json.optString("access_token");
                            String openid = json.optString("openid");
                            // optString returns an empty string for a missing key, so an error
                            // reply without a token or openid is caught here, as well as an empty
                            // value.
                            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(openid)) {
                                fail("微信授权失败");
                            } else {
                                getUserInfo(token, openid);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            fail("微信授权失败");
                        }
                    }
                });
    }

    /*
    * 获取微信用户信息
    * */
    private void getUserInfo(String token, final String openid) {
        OkHttpUtils.post()
                .url(HttpURL.wechatApi + "/sns/userinfo")
                .addParams("access_token", token)
                .addParams("openid", openid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        fail("网络错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // Only the presence of openid is checked; the full raw response text,
                            // not a parsed object, goes into the event.
                            if (TextUtils.isEmpty(json.optString("openid"))) {
                                fail("获取微信用户信息失败");
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            fail("获取微信用户信息失败");
                            return;
                        }
                        // The openid passed on comes from the token step, not from this reply.
                        EventBus.getDefault().post(new MessageEvent(response, "1001", openid));
                        finish();
                    }
                });
    }

    /**
     * Shared exit for every failure: shows the message, then closes the page.
     */
    private void fail(String msg) {
        ToastUtils.showToast(this, msg);
        finish();
    }
}
