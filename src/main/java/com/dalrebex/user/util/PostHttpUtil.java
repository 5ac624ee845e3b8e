package com.dalrebex.user.util;

import android.os.Handler;
import android.os.Looper;

import com.dalrebex.user.HttpURL;
import com.dalrebex.user.logsystem.ParameterAssembly;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 以 POST 表单 params={"biz":..,"data":{..}} 调用接口；回调在主线程，成功时给出完整的返回文本
 */
public class PostHttpUtil {

    public interface OnPostHttpSuccess {
        void PostOnFail();

        void PostHttpSuccess(String response);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static OkHttpClient client;

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public static void setPost(String biz, HashMap<String, String> map, final OnPostHttpSuccess listener) {
        String params = ParameterAssembly.setData(map, biz);
        FormBody body = new FormBody.Builder()
                .add("params", params == null ? "" : params)
                .build();
        Request request = new Request.Builder().url(HttpURL.root).post(body).build();
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                fail(listener);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        fail(listener);
                        return;
                    }
                    final String text = response.body().string();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.PostHttpSuccess(text);
                            }
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void fail(final OnPostHttpSuccess listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.PostOnFail();
                }
            }
        });
    }
}
