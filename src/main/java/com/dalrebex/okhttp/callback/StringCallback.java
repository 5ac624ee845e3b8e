/*
 * Receives results from OkHttpUtils: onError for network failures or non-2xx codes, and onResponse
 * with the body text.
 */
package com.dalrebex.okhttp.callback;

import okhttp3.Call;

/**
 * 返回文本的请求回调，在主线程执行
 */
public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
