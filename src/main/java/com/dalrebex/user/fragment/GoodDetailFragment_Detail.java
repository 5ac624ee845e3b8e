/*
 * Shows a product's HTML description in a WebView. Detail is a static string that other fragments
 * write before this page exists. showWebView loads given HTML into the WebView found in
 * onCreateView, getNewContent rewrites image sizes to fit the width, and onKeyDown lets back step
 * through the WebView's history first.
 */
package com.dalrebex.user.fragment;

import android.os.Bundle;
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

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 *  商品详情
 * */
public class GoodDetailFragment_Detail extends BaseHttpFragment {


      private WebView luntanListview;
   public TextView mTextView;

    private WebView detailWebView;
    public static String Detail;
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setLayoutId(R.layout.good_detail_2);
		View view = super.onCreateView(inflater, container, savedInstanceState);

		initProgressView(getActivity(), view, inflater, R.id.container);

		detailWebView = (WebView) view.findViewById(R.id.webView2_123);
        return view;
    }

	//设置Webview内容
	public void showWebView(String Showstr) {
		// Must run after onCreateView, since detailWebView is null until then; the second load
		// below replaces what this first one loaded.
		detailWebView.loadData(Showstr, "text/html", "UTF-8");

		detailWebView.loadDataWithBaseURL(null, Showstr, "text/html", "utf-8", null);

		detailWebView.getSettings().setDefaultTextEncodingName("utf-8") ;
		detailWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		detailWebView.getSettings().setJavaScriptEnabled(true);
		detailWebView.requestFocus();

		// Links clicked in the page open in this same WebView, and returning true marks the URL as
		// handled here.
		detailWebView.setWebViewClient(new WebViewClient()
		{
			//在当前WebView中打开链接
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				view.loadUrl(url);
				return true;
			}
		});
	}

	//当按下返回键时,如果是WebView处于第一层,则返回Fragment的上一层.否则WebView返回上一页
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Returns true only when the key went back in page history; false leaves back handling to
		// the caller.
		if (keyCode == KeyEvent.KEYCODE_BACK && detailWebView.canGoBack())
		{
			detailWebView.goBack();
			return true;
		}
		return false;
	}

	// 让图片宽度自适应
	public String getNewContent(String htmltext) {
		Document doc = Jsoup.parse(htmltext);
		// Every img gets width 100% and height auto so it fills the view's width; the returned
		// string is Jsoup's whole serialized document, including the html, head and body it adds.
		for (Element element : doc.getElementsByTag("img")) {
			element.attr("width", "100%").attr("height", "auto");
		}
		Log.d("VACK", doc.toString());

		return doc.toString();
	}

}
