/*
 * Shows advert content as HTML in a WebView, in one of two modes chosen by setadavStrurl before
 * the view is created. In "content" mode arrurl is itself the HTML and is rendered at once, with
 * the time text shortened. Otherwise arrurl is sent as the advert id, and onSuccess fills the
 * title and renders the returned content. getNewContent rewrites every img tag to fit the width
 * before loading, and onKeyDown lets the back key step through the WebView's history.
 */
package com.dalrebex.user.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.Advertising_contentbean;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.view.MyRefreshLayout;
import com.google.gson.Gson;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class advertisingFragment extends BaseHttpFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        MyRefreshLayout.OnLoadListener {
    private WebView luntanListview;
    private WebView webView;
    /**
     * Static, and reassigned from application resources each time a view is created.
     */
    public static DisplayMetrics displayMetrics;
    private TextView tv_1;
    private TextView tv_title;

    /**
     * These three are read in onCreateView, so setadavStrurl must be called before the fragment
     * builds its view.
     */
    public String type;
    public String arrurl;
    public String time = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.advertisingfragment);
        View v = super.onCreateView(inflater, container,
                savedInstanceState);
        initProgressView(getActivity(), v, inflater, R.id.container);
        displayMetrics = getActivity().getApplicationContext().getResources()
                .getDisplayMetrics();
        webView = (WebView) v.findViewById(R.id.webView2);
        tv_1 = (TextView) v.findViewById(R.id.tv_1);
        tv_title = (TextView) v.findViewById(R.id.tv_title);
        TextView tv_time = (TextView) v.findViewById(R.id.tv_time);
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        if (!TextUtils.isEmpty(type) && type.equals("content")) {
            showWebView(getNewContent(arrurl));
            if (!TextUtils.isEmpty(time)) {
                // Drops the last two characters. Example: a length of 8 keeps substring(0, 6);
                // when the length is 2 or less only the first character is kept, so "ab" becomes
                // "a".
                int length = time.length() > 2 ? time.length() - 2 : 1;
                tv_time.setText(time.substring(0, length));
            }
        } else {
            initMiddleTitle("消息");
            geList();
        }

        return v;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoad() {

    }

    private void geList() {
        RequestParams params = new RequestParams("com.api.v1.advert.detail");
        // String concatenation turns a null arrurl into the text "null" rather than failing.
        params.addData("advert_id", arrurl + "");
        params.setShowLog(false);
        httpReq(true, params);
    }

    @Override
    public void onSuccess(RequestParams params, ResultBody resultBody) {
        super.onSuccess(params, resultBody);
        // The whole ResultBody is serialised to JSON and parsed again as Advertising_contentbean,
        // so that bean maps the full body and the title and content come from its data part.
        Advertising_contentbean advertising_contentbean = new Gson().fromJson(new Gson().toJson(resultBody), Advertising_contentbean.class);
        tv_title.setText(advertising_contentbean.getData().getAdvert_title());
        showWebView(getNewContent(advertising_contentbean.getData().getAdvert_content()));
    }


    /**
     * Loads the HTML as UTF-8 text, then sets the encoding, narrow-column layout and JavaScript.
     * The WebViewClient loads every clicked link inside this same WebView and returns true, so no
     * other app is opened.
     */
    private void showWebView(String webContent) {
        getNewContent(webContent);
        webView.loadData(webContent, "text/html", "UTF-8");
        webView.loadDataWithBaseURL(null, webContent, "text/html", "utf-8",
                null);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setJavaScriptEnabled(true);// 可用JS
        webView.requestFocus();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Returns true after going one page back when the back key is pressed and the WebView has
     * history; otherwise returns false so the caller can handle the key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }


    /**
     * Null or empty input becomes an empty string, so Jsoup parses an empty document instead of
     * failing. Each img gets width 100% and height auto, and the full serialised document is
     * returned, including the html, head and body wrapper that Jsoup adds.
     */
    private String getNewContent(String htmltext) {
        if (TextUtils.isEmpty(htmltext))
            htmltext = "";
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        Log.d("VACK", doc.toString());
        return doc.toString();
    }

    public void setadavStrurl(String arrurl, String type, String time) {
        this.arrurl = arrurl;
        this.type = type;
        this.time = time;

    }


}
