/*
 * Hosts a web page in a WebView, gives the screen a title based on the page address, and bridges
 * the page to native actions through a JavaScript object registered as "APP". setUrl has to run
 * before onCreateView, which picks the title, configures the WebView and then loads url. Calls
 * from the page (share, pick an address, store payment info, close) arrive through ShowCallBack.
 * setPayInfo keeps the values that paybackCallback later uses after a payment. setAddAddress and
 * logMinTag push data back into the page by loading javascript: URLs, so they need the WebView to
 * exist already.
 */
package com.dalrebex.user.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.blankj.utilcode.util.LogUtils;
import com.dalrebex.user.BaseFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.Select_HarvestAddressActivity;
import com.dalrebex.user.activity.ShowActivity;
import com.dalrebex.user.bean.LogMinTag;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.share.ShareModel;
import com.dalrebex.user.share.SharePopupWindow;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.util.WebView.JavascricptAdvertising;
import com.dalrebex.user.util.payutil.PayCallbackS;
import com.dalrebex.utils.StringUtils;

import java.util.HashMap;

public class showFragment extends BaseFragment implements PlatformActionListener, JavascricptAdvertising.ShowCallBack {
    private ProgressBar pg1;
    WebView webview;
    String url;
    SharePopupWindow share;
    /**
     * Defaults to empty so paybackCallback does nothing until setPayInfo has stored a scheme.
     */
    private String type = "";
    /**
     * Address opened in a new ShowActivity after a successful payment.
     */
    private String payCallback = "";
    /**
     * Title passed along with that follow-up address.
     */
    private String titleok = "";
    private String title;


    @Override
    public void onResume() {
        super.onResume();
    }

    public String getUrl() {
        return url;
    }

    /**
     * The title given here is only a fallback, used when the address matches none of the known
     * pages.
     */
    public void setUrl(String url, String data) {
        this.url = url;
        this.title = data;
        System.out.println(url + "==");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.webmain);
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The first matching address fragment wins and sets a fixed title. An empty url leaves the
        // title untouched.
        if (!StringUtils.isEmpty(url)) {
            if (url.indexOf("http://admin.shop.example/backend?biz=com.backend.distributor.settle") != -1) {
                initMiddleTitle("商家入驻");
            } else if (url.indexOf("http://admin.shop.example/payexplain.html") != -1) {
                initMiddleTitle("优惠买单使用说明");
            } else if (url.indexOf("http://admin.shop.example/youhuiexplain.html") != -1) {
                initMiddleTitle("优惠券使用说明");
            } else if (url.indexOf("http://admin.shop.example/user_service.html") != -1) {
                initMiddleTitle("用户使用协议");
            }else if (url.indexOf("https://a.shop.example/xiaohe") != -1) {
                initMiddleTitle("隐私协议");
            }else if (!TextUtils.isEmpty(title)) {
                initMiddleTitle(title);
            }
        }


        webview = (WebView) v.findViewById(R.id.webView1);
        pg1 = (ProgressBar) v.findViewById(R.id.progressBar1);
        WebSettings settings = webview.getSettings();
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true); //开启DOM
        settings.setLoadsImagesAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        // The bridge is registered before loadUrl so that scripts on the first page can already
        // reach the APP object.
        JavascricptAdvertising showJs = new JavascricptAdvertising(getActivity());
        showJs.setShowCallBack(this);
        webview.addJavascriptInterface(showJs, "APP");

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Logs the SSL error so a failed secure load is visible before the load is
                // dropped.
                LogUtils.e("页面加载ssl onReceivedSslError = " + error.toString());
                // the default implementation cancels the load
                super.onReceivedSslError(view, handler, error);
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {// 载入进度改变而触发
                // For example, progress 40 shows the bar at 40, and only 100 hides it again.
                if (newProgress == 100) {
                    pg1.setVisibility(View.GONE);// 加载完网页进度条消失
                } else {
                    pg1.setVisibility(View.VISIBLE);// 开始加载网页时显示进度条
                    pg1.setProgress(newProgress);// 设置进度值
                }
            }
        });

        initProgressView(getActivity(), v, inflater, R.id.container);
        // Back closes the whole activity rather than stepping back through the web history.
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Loaded last, after settings, clients and the bridge are all in place.
        webview.loadUrl(url);
        return v;
    }


    /**
     * Share outcomes are ignored, so cancel, complete and error trigger no feedback.
     */
    @Override
    public void onCancel(Platform platform, int i) {

    }

    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> res) {

    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {

    }

    /**
     * Shares the current url with a fixed image, text and title. The popup is anchored to the
     * activity's container view, and the window stays dimmed until the popup is dismissed.
     */
    protected void setshare() {
        share = new SharePopupWindow(getActivity());
        share.setPlatformActionListener(this);
        ShareModel model = new ShareModel();
        model.setImageUrl("http://pics.shop.example/Fk0oOuYKc0aP4rksq_9nhQtKkau7");
        model.setText("放心买酒、超值品酒、畅心论酒，就用专业酒类销售平台--示例商城APP");
        model.setTitle("示例商城");
        model.setUrl(url);
        share.initShareParams(model);
        share.showShareWindow();
        share.showAtLocation((View) getActivity().findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        SetbackGround(0.5f);
        share.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetbackGround(1f);
            }
        });

    }

    /**
     * Changes the alpha of the whole activity window: 0.5f dims it behind a popup and 1f restores
     * it.
     */
    public void SetbackGround(float f) {
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.alpha = f;
        getActivity().getWindow().setAttributes(layoutParams);
    }

    @Override
    public void shareIt(String title, String body, String url, String linkURL) {
        // Here url is the image address and linkURL is the shared link; the local share hides the
        // field of the same name.
        SharePopupWindow share = new SharePopupWindow(getActivity());
        ShareModel model = new ShareModel();
        share.setPlatformActionListener(this);
        model.setImageUrl(url);
        model.setText(body);
        model.setTitle(title);
        model.setUrl(linkURL);
        share.initShareParams(model);
        share.showShareWindow();
        share.showAtLocation((View) getActivity().findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        share.setBackgroundDrawable(new ColorDrawable(0x0000fff));

        SetbackGround(0.5f);
        share.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetbackGround(1f);
            }
        });

    }

    @Override
    public void addressAdd() {
        Intent it = new Intent(getActivity(), Select_HarvestAddressActivity.class);
        it.putExtra("data", "2");
        getActivity().startActivity(it);

    }


    @Override
    public void setPayInfo(String scheme, String url, String data) {
        // Only stored here; nothing happens until paybackCallback runs.
        this.type = scheme;
        this.payCallback = url;
        this.titleok = data;
    }

    public void paybackCallback(PayCallbackS payCallback) {
        // Acts only when the stored scheme is "confirm" and the result is "OK". Types other than
        // "WX" and "Al" get no toast but still move on to the follow-up page. The parameter hides
        // the field, so this.payCallback refers to the stored address.
        if (type.equals("confirm")) {
            if (payCallback.getResult().equals("OK")) {
                if (payCallback.getType().equals("WX")) {
                    ToastUtils.showToast(getActivity(), "微信支付成功");
                } else if (payCallback.getType().equals("Al")) {
                    ToastUtils.showToast(getActivity(), "支付宝支付成功");
                }
                Intent it = new Intent(getActivity(), ShowActivity.class);
                it.putExtra("url", this.payCallback);
                it.putExtra("data", titleok);
                getActivity().startActivity(it);
                getActivity().finish();
            }
        }
    }

    public void setAddAddress(String UserName, String usertel, String usersex, String location, String province, String city) {
        // Each value is escaped so that quotes or line breaks in user input cannot end the string
        // literal early. For example, O'Neil becomes O\'Neil inside the call.
        webview.loadUrl("javascript:setAdd('" + jsEscape(UserName) + "','" + jsEscape(usertel) + "','" + jsEscape(usersex) + "','" + jsEscape(location) + "','" + jsEscape(province) + "','" + jsEscape(city) + "')");
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String jsEscape(String s) {
        // A null value becomes the text null inside the quotes, so the page receives the string
        // 'null', not a JavaScript null.
        if (s == null) {
            return "null";
        }
        // Backslashes are replaced first; doing it later would double the backslash added before a
        // quote, turning \' into \\' and closing the literal.
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    public void logMinTag(LogMinTag tag) {
        // The tag argument is not read; the page only receives the current user id through
        // setUserId.
        webview.loadUrl("javascript:setUserId('" + UserCenter.getCcr_id() + "')");
    }

    /**
     * The request callbacks are left empty, so request results have no effect on this page.
     */
    @Override
    public void onError(RequestParams params, Throwable e, boolean isOnCallback) {
    }

    @Override
    public void onCancelled(RequestParams params, Exception e) {

    }

    @Override
    public void onSuccess(RequestParams params, ResultBody body) {

    }

    @Override
    public void onFailed(RequestParams params, ResultBody body) {
    }

    @Override
    public void onFinished(RequestParams params) {
    }

    @Override
    public void appfinsh() {
        // Lets the page close the hosting activity.
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // webview stays null if the view was never created. resumeTimers affects every WebView in
        // the process, not only this one.
        if (webview != null) {
            webview.resumeTimers();
            webview.destroy();
        }
    }
}
