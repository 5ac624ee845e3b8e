/*
 * Chrome client that answers script alerts itself without showing a dialog, logs confirm and
 * prompt calls before leaving them to the default handling, and passes page titles straight to the
 * superclass.
 */
package com.dalrebex.user.util.WebView;

import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class NoAdWebChromeClient extends WebChromeClient {
    private String TAG = NoAdWebChromeClient.class.getName();


    /**
     * 加载网页的标题
     *
     * @param view  当前WebView对象
     * @param title 网页的Title
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);


    }

    /**
     * WebView中 alert窗口 不调用。 直接调用 result
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Log.e(TAG, "onJsAlert " + message);
        // Confirming and returning true marks the alert handled, so the page script resumes as if
        // OK were pressed.
        result.confirm();
        return true;
    }

    /**
     * WebView中 confirm窗口 交给默认处理
     */
    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        Log.e(TAG, "onJsConfirm " + message);
        return super.onJsConfirm(view, url, message, result);
    }

    /**
     * WebView中 prompt窗口 交给默认处理
     */
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Logs the page URL rather than the prompt message.
        Log.e(TAG, "onJsPrompt " + url);
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }
}
