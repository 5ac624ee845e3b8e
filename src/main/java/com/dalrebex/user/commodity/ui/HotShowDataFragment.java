/*
 * Shows an HTML fragment, passed in as the "data" argument, inside a WebView. fetchData first runs
 * getNewContent, which uses Jsoup to make every image fill the width, and then hands the result to
 * showWebView. showWebView loads the markup, sets the encoding and layout, enables JavaScript and
 * keeps followed links inside the same WebView.
 */
package com.dalrebex.user.commodity.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalrebex.user.R;
import com.dalrebex.user.selfmedia.ui.LazyFragment;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HotShowDataFragment extends LazyFragment{
    private WebView webView;

    public static HotShowDataFragment newInstance(String title,String h5data) {
        HotShowDataFragment fragment = new HotShowDataFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", h5data);
        bundle.putString("title", title);

        fragment.setArguments(bundle);
        return fragment;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hot_show_datafragmet, container, false);
        initview(view);
        return view;
    }

    private void initview(View view) {
        webView = (WebView) view.findViewById(R.id.webView2);
    }

    @Override
    public void fetchData() {
        Bundle arguments = getArguments();
        String data = arguments.getString("data");
       String html= getNewContent(data);

        showWebView(html);
    }

    private void showWebView( String html) {
        webView.loadData(html, "text/html", "UTF-8");
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        webView.getSettings().setDefaultTextEncodingName("utf-8"); //设置编码格式
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //适应屏幕
        webView.getSettings().setJavaScriptEnabled(true); //启用JS脚本
        webView.requestFocus();
        // Loading the url in the same view and returning true keeps link taps inside this WebView
        // instead of passing them to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }


    private String getNewContent(String htmltext){
        Document doc= Jsoup.parse(htmltext);
        Elements elements=doc.getElementsByTag("img");
        for (Element element:elements){
            // A width of 100% with an automatic height scales each image to the screen width and
            // keeps its aspect ratio.
            element.attr("width", "100%").attr("height","auto");

        }
        Log.d("VACK",doc.toString());
        // Jsoup.parse wraps a fragment in html, head and body elements, so the returned string is
        // a full document and not just the original fragment.
        return doc.toString();
    }



}
