/*
 * Reports instant-messaging login outcomes as IMBean events on EventBus: loginIM and onSuccess
 * post code 100, and onError posts code 200 with a text chosen from the error message.
 */
package com.dalrebex.user.logsystem;

import android.content.Context;

import com.dalrebex.user.logsystem.bean.IMBean;
import com.hyphenate.EMCallBack;

import org.greenrobot.eventbus.EventBus;

public class IMLogin implements EMCallBack {

    public IMLogin() {
    }

    public IMLogin(Context context) {
    }

    public void loginIM() {
        EventBus.getDefault().post(new IMBean(100));
    }

    @Override
    public void onSuccess() {
        EventBus.getDefault().post(new IMBean(100));
    }

    @Override
    public void onError(int i, String s) {
        System.out.println(s+"==="+i);
        // Matching is on the exact English message text; any other message falls to the default,
        // which always posts the user-does-not-exist text.
        switch (s) {
            case "User is already login":
                //用户已经登录
                EventBus.getDefault().post(new IMBean(200, "用户已经登录"));
                break;
            case "Username or password is wrong":
                //用户名或密码错误

                EventBus.getDefault().post(new IMBean(200, "用户名或密码错误"));
                break;

            default:
                EventBus.getDefault().post(new IMBean(200, "用户不存在"));

        }
    }

    @Override
    public void onProgress(int i, String s) {
        // Do nothing
    }
}
