/*
 * Presenter for binding a phone number to a WeChat login, reporting to BinPhoneCleView. SendCode
 * checks the number and requests an SMS code, and setJson turns the reply's "code" field into a
 * success toast or an error. setBindWeChat checks three inputs and sends the binding request. It
 * then builds a UsrBean_1 from the reply's userInfo plus its app_token and tag1. setData stores
 * that user, registers the token and tag through AuroraBinding and logs in to IM. The no-argument
 * constructor leaves every field null.
 */
package com.dalrebex.user.logsystem.per;

import android.text.TextUtils;

import com.dalrebex.user.HttpURL;
import com.dalrebex.user.MyApplication;
import com.dalrebex.user.bean.UsrBean_1;
import com.dalrebex.user.logsystem.AuroraBinding;
import com.dalrebex.user.logsystem.IMLogin;
import com.dalrebex.user.logsystem.LogInModel;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.logsystem.ui.BinPhoneCleView;
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.util.UserCenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PhonePresenter {

    private LogInModel logInModel;

    private BinPhoneCleView binPhoneCleView;
    private Gson gson;
    private IMLogin imLogin;


    private static final int MSG_SET_ALIAS = 1001;
    /**
     * The message code that setData sends to AuroraBinding's handler, along with the token and tag
     * array.
     */
    private static final int MSG_SET_APP_token = 1002;


    public PhonePresenter (BinPhoneCleView view){
        this.binPhoneCleView = view;
        logInModel = new LogInModel();
        gson = new Gson();
        imLogin = new IMLogin(MyApplication.getIns());
    }

    public PhonePresenter (){

    }


    public void SendCode (String phone_number){

        // An invalid number never reaches the network and only shows a prompt.
        if (StringUtil.isMobile(phone_number)){
            Map<String, String> map = new HashMap<String, String>();
            map.put("mobile", phone_number);
            map.put("mt_temp_token", "YOUR_MT_TEMP_TOKEN");
            // This call passes HttpURL.messagePath as an extra argument. The binding request does
            // not.
            logInModel.CodeNumber(map, "com.action.api.v1.customer.sendsmscode", HttpURL.messagePath, new LogRequestListener() {
                @Override
                public void loadSuccess(String data) {
                      setJson(data);
                }
                @Override
                public void loadFailure(String msg) {
                    binPhoneCleView.OnFind("获取验证码失败");
                }
            });
        }else {
            binPhoneCleView.OnFind("请输入正确手机号码");
        }

    }



    protected void setJson(String result) {
        try {
            JSONObject response = new JSONObject(result);

            // optString returns an empty string when "code" is missing, so such a reply counts as
            // a failure. An unparseable reply is only printed, and the view is not told.
            if (response.optString("code").equals("0")) {
                binPhoneCleView.OnShowToast("获取成功");
            } else {
                binPhoneCleView.OnFind("获取验证码失败");
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }




    public void setBindWeChat(String currentPhone, String code, String ccr_id) {

        // All three values must be non-empty. The return below skips the error toast once the
        // request is sent.
        if (!TextUtils.isEmpty(currentPhone) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(ccr_id)) {

            Map<String, String> map = new HashMap<String, String>();
            map.put("username",currentPhone);
            map.put("code",code);
            map.put("usr_id",ccr_id);
            map.put("mt_temp_token", "YOUR_MT_TEMP_TOKEN");

            logInModel.CodeNumber(map, "com.action.api.v2.appbinding.app.binding", new LogRequestListener() {
                @Override
                public void loadSuccess(String json) {

                    try {
                        JSONObject dataObject = new JSONObject(json).optJSONObject("data");
                        // app_token and tag1 sit beside userInfo in "data", not inside it. They
                        // are copied onto the parsed Data so setData can read them.
                        String app_token = dataObject.optString("app_token");
                        String tag = dataObject.optString("tag1");
                        String userInfo = dataObject.optString("userInfo");
                        // userInfo is a JSON string nested in the reply, so it is parsed a second
                        // time with Gson.
                        UsrBean_1.Data data = new Gson().fromJson(userInfo, UsrBean_1.Data.class);
                        data.setApp_token(app_token);
                        data.setTag1(tag);

                        UsrBean_1 usrBean_1 = new UsrBean_1();
                        usrBean_1.setData(data);
                             setData(usrBean_1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        binPhoneCleView.OnShowToast("登录失败");
                    }

                }

                @Override
                public void loadFailure(String msg) {
                    binPhoneCleView.OnShowToast(msg);

                }
            });
            return ;

        }
        binPhoneCleView.OnShowToast("请输入正确的绑定信息");
    }

    protected void setData(UsrBean_1 usrBean_1) {


        // The user is saved before the tag registration and IM login, which both run afterwards.
        UserCenter.setWeChat(true);

        UserCenter.saveUser(usrBean_1);
        UsrBean_1.Data data = usrBean_1.getData();
        // The array holds the token first and then tag1. The same array is passed to the
        // AuroraBinding constructor and as the message object.
        String [] tag = {data.getApp_token(),data.getTag1()};

        AuroraBinding  auroraBinding = new AuroraBinding(tag);
                auroraBinding.mHandler.sendMessage(auroraBinding.mHandler
                .obtainMessage(MSG_SET_APP_token, tag));


        // IM login starts only after the user has been saved.
        imLogin.loginIM();

    }
}
