/*
 * Request layer over BaseFragment: httpReq posts the request's params string to a URL chosen by
 * its biz value, optionally shows the progress overlay, and routes the outcome into the
 * BaseFragment callbacks. Every completion, whatever its result, ends with removeProgress followed
 * by onFinished. By default onFailed toasts the server message and the other callbacks are empty
 * for subclasses to override, while onDestroy cancels the most recent request.
 */
package com.dalrebex.user;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.dalrebex.okhttp.OkHttpUtils;
import com.dalrebex.okhttp.callback.StringCallback;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.util.ToastUtils;

import okhttp3.Call;

import org.xutils.common.Callback;

public class BaseHttpFragment extends BaseFragment {
    /**
     * Only the latest request's handle is kept: each httpReq replaces it, so onDestroy cancels
     * only that one.
     */
    Callback.Cancelable cancelable;

    /**
     * The biz values getalias and SENDSMSCODE go to HttpURL.messagePath and every other value goes
     * to HttpURL.root. The call is tagged with params itself, and the returned handle cancels by
     * that tag through OkHttpUtils.
     */
    public synchronized <T> Callback.Cancelable httpReq(final boolean toptip, final RequestParams params) {
        if (toptip) {
            // Progress is shown only when toptip is true, but both completion paths call
            // removeProgress anyway.
            showProgress(getActivity(), params.getProgressContent());
        }
        String url = HttpURL.root;
        if (params.getBiz().equals(HttpURL.BIZ.getalias) || params.getBiz().equals(HttpURL.BIZ.SENDSMSCODE)) {
            url = HttpURL.messagePath;
        }
        cancelable = new Callback.Cancelable() {
            private boolean cancelled;

            @Override
            public void cancel() {
                cancelled = true;
                OkHttpUtils.getInstance().cancelTag(params);
            }

            @Override
            public boolean isCancelled() {
                return cancelled;
            }
        };
        OkHttpUtils.post().url(url).tag(params).addParams("params", params.getRequestParams()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                // A call cancelled by tag arrives here as an error, and isCanceled separates it so
                // subclasses see onCancelled instead of onError.
                if (call.isCanceled()) {
                    BaseHttpFragment.this.onCancelled(params, e);
                } else {
                    BaseHttpFragment.this.onError(params, e, false);
                }
                BaseHttpFragment.this.removeProgress();
                BaseHttpFragment.this.onFinished(params);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("Fragment加密https返回[" + params.getBiz() + "]=" + response);
                // Success requires a non-null parse result with code 0; any other code, or a null
                // result, goes to onFailed, which therefore must accept a null body.
                ResultBody body = JSON.parseObject(response, ResultBody.class);
                if (body != null && body.getCode()
                        == 0) {
                    BaseHttpFragment.this.onSuccess(params, body);
                } else {
                    BaseHttpFragment.this.onFailed(params, body);
                }

                BaseHttpFragment.this.removeProgress();
                BaseHttpFragment.this.onFinished(params);
            }
        });
        return cancelable;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cancelable != null) {
            cancelable.cancel();
        }
    }


    @Override
    public void onFailed(RequestParams params, ResultBody result) {
        String msg = null;
        if (result != null) {
            msg = result.getMessage();
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(getActivity(), msg);
        }
    }


    @Override
    public void onError(RequestParams params, Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onCancelled(RequestParams params, Exception e) {

    }


    @Override
    public void onSuccess(RequestParams params, ResultBody resultBody) {

    }

    @Override
    public void onFinished(RequestParams params) {

    }

    /**
     * Unchecked cast to the caller's expected view type; a mismatch shows up as a
     * ClassCastException at the call site.
     */
    protected <T extends View> T $(View parentView, int id) {
        return (T) parentView.findViewById(id);
    }
}
