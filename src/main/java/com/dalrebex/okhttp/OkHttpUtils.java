/*
 * Sends form-encoded POST requests through one lazily built OkHttpClient and passes the results to
 * a StringCallback on the main thread. A caller chains post(), url, optional tag and addParams,
 * then build turns the collected parameters into a Request and execute queues it. Failures and
 * non-2xx responses both reach onError, and a successful body reaches onResponse as text. All
 * requests share one client, so cancelTag can find them by tag in its queued and running lists.
 */
package com.dalrebex.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.dalrebex.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求：OkHttpUtils.post().url(..).addParams(..).build().execute(callback)，
 * 以表单POST发送，回调在主线程执行
 */
public class OkHttpUtils {
    private static OkHttpClient client;
    /**
     * Bound to the main looper, so both callbacks are posted to the UI thread instead of running
     * on OkHttp's worker thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so that concurrent first calls build only one client; all requests share its
     * 15-second connect and 30-second read timeouts.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * The instance exists only to reach cancelTag, since post is static.
     */
    private static final OkHttpUtils instance = new OkHttpUtils();

    public static OkHttpUtils getInstance() {
        return instance;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /**
     * 取消带该tag的请求（排队中和进行中）
     */
    public void cancelTag(Object tag) {
        // tag.equals is called, so the tag must not be null; queued calls and running calls are
        // both scanned so that a request is caught at either stage.
        for (Call call : getClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : getClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public static class PostFormBuilder {
        private String url;
        private Object tag;
        /**
         * A LinkedHashMap keeps the order in which parameters were added; adding a key again
         * replaces its value but keeps its first position.
         */
        private final Map<String, String> params = new LinkedHashMap<>();

        public PostFormBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostFormBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public PostFormBuilder addParams(String key, String value) {
            params.put(key, value);
            return this;
        }

        public RequestCall build() {
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is sent as an empty string instead of being passed to FormBody.
                body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            // url must be set before build, since OkHttp's Request.Builder rejects a null url.
            return new RequestCall(new Request.Builder().url(url).tag(tag).post(body.build()).build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        public void execute(final StringCallback callback) {
            // Every callback receives id 0.
            final int id = 0;
            getClient().newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e, id);
                        }
                    });
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            // A non-2xx status is turned into an IOException so that it takes the
                            // same onError path, with the status code in the message.
                            throw new IOException("request failed, response's code is : " + response.code());
                        }
                        // The body is read fully on OkHttp's worker thread, and only the resulting
                        // string is passed to the main thread.
                        final String text = response.body().string();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(text, id);
                            }
                        });
                    } catch (IOException e) {
                        // This reuses the failure path, which posts onError to the main thread, so
                        // a failed read reports like a network error.
                        onFailure(call, e);
                    } finally {
                        // Closes the response on every path, including after an error status or a
                        // failed read.
                        response.close();
                    }
                }
            });
        }
    }
}
