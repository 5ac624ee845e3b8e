/*
 * Sends one POST per setPost call to HttpURL.root with a single form field, params, built by
 * ParameterAssembly.setData from the map and biz, and passes the outcome to an OnPostHttpSuccess
 * listener. Calls share no state. The listener may be null, in which case results are dropped.
 */
package com.dalrebex.user.util;

import com.dalrebex.okhttp.OkHttpUtils;
import com.dalrebex.okhttp.callback.StringCallback;
import com.dalrebex.user.HttpURL;
import com.dalrebex.user.logsystem.ParameterAssembly;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 以 POST 表单 params={"biz":..,"data":{..}} 调用接口(OkHttpUtils)；回调在主线程，成功时给出完整的返回文本
 */
public class PostHttpUtil {

    public interface OnPostHttpSuccess {
        /**
         * Called from onError; whatever reaches onResponse goes to PostHttpSuccess unchanged, so
         * checking the reply's content is left to the listener.
         */
        void PostOnFail();

        void PostHttpSuccess(String response);
    }

    public static void setPost(String biz, HashMap<String, String> map, final OnPostHttpSuccess listener) {
        OkHttpUtils.post()
                .url(HttpURL.root)
                .addParams("params", ParameterAssembly.setData(map, biz))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The exception is only logged; the listener learns of the failure but
                        // does not receive the exception.
                        e.printStackTrace();
                        if (listener != null) {
                            listener.PostOnFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (listener != null) {
                            listener.PostHttpSuccess(response);
                        }
                    }
                });
    }
}
