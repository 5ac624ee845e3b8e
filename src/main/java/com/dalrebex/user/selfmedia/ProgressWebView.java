/*
 * Displays an HTML fragment in a WebView with JavaScript off, wrapped in a page that sets a
 * viewport and limits image width. A WebViewClient forwards link clicks and page completion to one
 * optional OnHtmlEventListener. The client reads the listener field on each event, so the listener
 * can be set at any time.
 */
package com.dalrebex.user.selfmedia;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 显示资讯正文（一段 HTML）的 WebView。页面加载完成时回调 onLoadingOk 和 onFinished(url)；
 * 点正文里的链接时回调 onUriLoading(uri)，由页面决定怎么处理（没有设置监听时在本 WebView 里打开）。
 */
public class ProgressWebView extends WebView {

    public interface OnHtmlEventListener {
        void onLoadingOk();

        void onUriLoading(Uri uri);

        void onFinished(String url);
    }

    private OnHtmlEventListener onHtmlEventListener;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set in the constructor, so every instance, including inflated ones, starts with scripts
        // disabled.
        getSettings().setJavaScriptEnabled(false);
        getSettings().setDefaultTextEncodingName("utf-8");
        setVerticalScrollBarEnabled(false);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from navigating and leaves the URL entirely to
                // the listener.
                if (onHtmlEventListener != null) {
                    onHtmlEventListener.onUriLoading(Uri.parse(url));
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onLoadingOk fires immediately before onFinished, so a listener may react in
                // either.
                if (onHtmlEventListener != null) {
                    onHtmlEventListener.onLoadingOk();
                    onHtmlEventListener.onFinished(url);
                }
            }
        });
    }

    public void setOnHtmlEventListener(OnHtmlEventListener listener) {
        this.onHtmlEventListener = listener;
    }

    /** 加载一段 HTML 正文，图片宽度不超过屏幕 */
    public void showWebView(String html) {
        // A null fragment is shown as an empty page.
        String body = html == null ? "" : html;
        String page = "<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}body{word-wrap:break-word;}</style>"
                + "</head><body>" + body + "</body></html>";
        // With a null base URL, relative links in the fragment have no real base to resolve
        // against.
        loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }
}
