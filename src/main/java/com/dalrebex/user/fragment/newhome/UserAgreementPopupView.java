/*
 * Centered popup that loads the user agreement page in a WebView, with agree and disagree buttons.
 * Agree stores acceptance through UserCenter.setUserAgreement(true) and closes. Disagree closes
 * and posts a fixed String event on the default EventBus so a subscriber can react. The layout
 * comes from getImplLayoutId, and the popup height is capped at sixty percent of the window.
 */
package com.dalrebex.user.fragment.newhome;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.util.UserCenter;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import org.greenrobot.eventbus.EventBus;

public class UserAgreementPopupView extends CenterPopupView {
    public UserAgreementPopupView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        WebView webView = findViewById(R.id.useragreement_web);
        TextView unagree = findViewById(R.id.useragreement_unagree);
        TextView agree = findViewById(R.id.useragreement_agree);

        webView.getSettings().setJavaScriptEnabled(true); //设置使用够执行JS脚本
        // Loading the URL in this view and returning true keeps link taps inside the popup instead
        // of passing them to a browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);//设置跳转照常进行。
                return true;
            }
        });
        webView.loadUrl("https://app-host.example/agreement");
        unagree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The event is a plain String, so subscribers take it with a String parameter and
                // tell it apart by its text.
                EventBus.getDefault().post("不同意用户协议");
            }
        });
        agree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acceptance is stored before dismiss, so anything that reacts to the popup
                // closing can already see it.
                UserCenter.setUserAgreement(true);
                dismiss();
            }
        });

    }

    @Override
    protected int getMaxHeight() {
        // A 2000px window caps the popup at 1200px.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .6f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_useragreement;
    }


}
