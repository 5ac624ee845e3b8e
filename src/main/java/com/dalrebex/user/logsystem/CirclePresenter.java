/*
 * Runs password and WeChat login. Credentials or WeChat profile data go out through LogInModel. On
 * success, setData stores the user, binds the push alias and tag through TagAliasOperatorHelper,
 * posts a LogMinTag event and calls IMLogin. Results go to LogInCleView, and a rejected password
 * login also clears the stored user through UserCenter.removeUser. WeChat login branches on the
 * reply's isBind flag: 0 asks the view to verify using the returned ccr_id, and 1 finishes like a
 * password login.
 */
package com.dalrebex.user.logsystem;

import android.text.TextUtils;

import com.dalrebex.user.MyApplication;
import com.dalrebex.user.bean.LogMinTag;
import com.dalrebex.user.bean.UsrBean_1;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.logsystem.ui.LogInCleView;
import com.dalrebex.user.util.TagAliasOperatorHelper;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.wxapi.bean.GetInformationBean;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CirclePresenter {
    private LogInCleView logincleview;
    private LogInModel logInModel;
    private IMLogin imLogin;
    private static final int MSG_SET_APP_token = 1002;


    public CirclePresenter() {
    }

    /**
     * Only this constructor creates the model, the IM helper and the view reference; the
     * no-argument constructor leaves them all null.
     */
    public CirclePresenter(LogInCleView logincleview) {
        this.logincleview = logincleview;
        logInModel = new LogInModel();
        imLogin=new IMLogin(MyApplication.getIns());
    }


    public void LogIn(String username, String password) {
        // Both fields must be non-empty, otherwise the view gets a message and no request is sent.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            logincleview.Tost("账号或者密码不能为空");
            return;
        }
        logInModel.setLogModrl(username, password, new LogRequestListener() {
            @Override
            public void loadSuccess(String s) {
                Gson gson=new Gson();
                UsrBean_1 bean=gson.fromJson(s, UsrBean_1.class);
                // A successful HTTP reply can still be a rejected login: only code "0" proceeds,
                // and any other code takes the failure path with the server's message.
                if (bean.getCode().equals("0")){
                    setData(bean);

                    // Posted after setData, so subscribers of this string event find the user
                    // already saved.
                    EventBus.getDefault().post("登录成功");
                } else {
                    logincleview.loginfailure(bean.getMessage());
                    UserCenter.removeUser();
                }
            }

            @Override
            public void loadFailure(String msg) {
                logincleview.loginfailure(msg);
                UserCenter.removeUser();
            }
        });
    }

    /**
     * Expects getData to carry app_token and tag1; app_token becomes the push alias and tag1 the
     * only tag.
     */
    protected void setData(UsrBean_1 bean) {
        UserCenter.saveUser(bean);//保存用户信息
        UsrBean_1.Data data=bean.getData();
        String[] strings=new String[]{data.getApp_token(), data.getTag1()};

        TagAliasOperatorHelper.TagAliasBean aliasBean=new TagAliasOperatorHelper.TagAliasBean();
        TagAliasOperatorHelper.TagAliasBean tagBean=new TagAliasOperatorHelper.TagAliasBean();

        // Two requests with the same alias and tag set: aliasBean is the alias operation, tagBean the
        // tag operation. Both use action 2 and pass 2 to handleAction.
        aliasBean.action=TagAliasOperatorHelper.ACTION_SET;
        tagBean.action=TagAliasOperatorHelper.ACTION_SET;
        Set<String> sets=new TreeSet<>();
        sets.add(strings[1]);
        tagBean.alias=strings[0];
        aliasBean.alias=strings[0];
        tagBean.tags=sets;
        aliasBean.tags=sets;
        aliasBean.isAliasAction=true;
        tagBean.isAliasAction=false;
        TagAliasOperatorHelper.getInstance().handleAction(MyApplication.getContext(),2,aliasBean);
        TagAliasOperatorHelper.getInstance().handleAction(MyApplication.getContext(),2,tagBean);

        // Posted only after UserCenter.saveUser, so subscribers that read user data see the new
        // user.
        LogMinTag logMinTag=new LogMinTag();
        logMinTag.setRefreshTag(true);
        EventBus.getDefault().post(logMinTag);
        imLogin.loginIM();
    }


    public void WeChatLogin() {
        WeChatLogin.WxLogin();
    }

    /**
     * 获取微信用户信息
     *
     * @param string
     */
    public void WeChatInformation(String string) {
        // The WeChat nickname is stored before the server call, so it stays saved even if the
        // login then fails.
        Gson gson = new Gson();
        GetInformationBean informationBean = gson.fromJson(string, GetInformationBean.class);
        UserCenter.setWeChatName(informationBean.getNickname());
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("openid", informationBean.getOpenid());
        stringStringMap.put("unionid", informationBean.getUnionid());
        stringStringMap.put("nickname", informationBean.getNickname());
        stringStringMap.put("headimgurl", informationBean.getHeadimgurl());
        stringStringMap.put("platformType", "android");
        stringStringMap.put("appType", "winegroup");
        stringStringMap.put("wx_app_id", "YOUR_WECHAT_APP_ID");
        stringStringMap.put("type", "2");

        logInModel.CodeNumber(stringStringMap, "com.api.web.wechat.login", new LogRequestListener() {
            @Override
            public void loadSuccess(String s) {
                try {
                    JSONObject response = new JSONObject(s);
                    JSONObject object=response.optJSONObject("data");
                    String  isBind = object.optString("isBind");
                    String ccr_id = object.optString("ccr_id");

                    // optString gives an empty string when isBind is absent; any value other than
                    // "0" or "1" leaves the view with no callback at all.
                    if (!TextUtils.isEmpty(isBind) && isBind.equals("0")) {
                        logincleview.WeChatVerification(informationBean, ccr_id);
                    } else if (!TextUtils.isEmpty(isBind) && isBind.equals("1")) {
                        UserCenter.setWeChat(true);
                        Gson gson=new Gson();
                        // The whole reply is parsed again as UsrBean_1 so setData gets the same
                        // shape as a password login; unlike LogIn, no code field is checked here.
                        UsrBean_1 bean=gson.fromJson(s, UsrBean_1.class);
                        setData(bean);
                    }
                } catch (JSONException e) {
                    // Only unparsable JSON reaches this branch, and the view gets a fixed failure
                    // text.
                    e.printStackTrace();
                    logincleview.loginfailure("获取网络失败");
                }
            }

            @Override
            public void loadFailure(String msg) {
                logincleview.loginfailure(msg);
            }
        });

    }
}
