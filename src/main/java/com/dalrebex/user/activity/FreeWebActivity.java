/*
 * Shows a web page, given by the intent's "url", in a WebView with a progress bar, an error
 * overlay with a retry button, and back-key navigation through the WebView history. When the
 * intent's "name" contains "全景", the title bar is hidden and a floating back image is shown
 * instead; otherwise the name becomes the middle title. Load results travel from the WebViewClient
 * callbacks through loadError into the overlay's visibility. A JavaScript object registered as
 * "APP" reports back to this activity, and onShare opens a share popup that dims the window until
 * it is dismissed.
 */
package com.dalrebex.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.dalrebex.entity.ShoppingCartBean;
import com.dalrebex.user.R;
import com.dalrebex.user.share.ShareModel;
import com.dalrebex.user.share.SharePopupWindow;
import com.dalrebex.user.util.NetUtils;
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.util.WebView.JavascriptImgInterface;
import com.dalrebex.user.util.WebView.NoAdWebChromeClient;
import com.dalrebex.user.util.WebView.NoAdWebViewClient;

import java.util.ArrayList;
import java.util.HashMap;

public class FreeWebActivity extends com.dalrebex.user.BaseActivity implements JavascriptImgInterface.WebViewOnClick, View.OnClickListener {
	private static final String TAG = FreeWebActivity.class.getSimpleName();
	private WebView mWebView;
	private ProgressBar progressBar2;//进度条控件
	private String url;//接收的网址
	private RelativeLayout rela_view;//加载出错的view
	/**
	 * True means no error has been reported for the current load: onReceivedError sets it to
	 * false, and only the retry button sets it back to true.
	 */
	private boolean loadError = true;
	private ImageView iv_error;//重新加载

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setLayoutId(R.layout.activity_free_web);
		super.onCreate(savedInstanceState);
		String name = getIntent().getStringExtra("name");
		url = getIntent().getStringExtra("url");
		// Full-screen mode: the top bar is removed and the floating back image, handled in
		// onClick, takes its place.
		if (!TextUtils.isEmpty(name) && name.contains("全景")) {
			RelativeLayout top_layout = findViewById(R.id.top_layout);
			top_layout.setVisibility(View.GONE);
			ImageView rel_back = findViewById(R.id.iv_newbalck);
			rel_back.setVisibility(View.VISIBLE);
			rel_back.setOnClickListener(this);
		} else {
			// With an empty name no title is set, but the back arrow is still wired to finish.
			if (!TextUtils.isEmpty(name)){
				initMiddleTitle(name);
            }
			initBack(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    finish();
				}
			});
		}
		// Runs after super.onCreate, so the views of the layout set above can be found.
		findView();
	}
	private void findView(){
		progressBar2 = findViewById(R.id.progressBar2);//获取进度条
		mWebView = findViewById(R.id.wv_test);
		rela_view = findViewById(R.id.rela_view);
		iv_error = findViewById(R.id.iv_error);//重新加载
		iv_error.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Resets the flag before reloading, so that a reload that succeeds lets
				// onPageFinished hide the overlay.
				loadError = true;
				mWebView.loadUrl(url);
			}
		});
		initWebView();//设置WebView属性，能够执行Javascript脚本
		mWebView.setWebViewClient(new NoAdWebViewClient() {
			/**
			 * 拦截 url 跳转,在里边添加点击链接跳转或者操作
			 */
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.i(TAG, "intercept url=" + url);
				return super.shouldOverrideUrlLoading(view, url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				String title = view.getTitle();
				Log.e(TAG, "onPageFinished WebView title=" + title);
				// Offline, the overlay is always shown. Online, it is shown only if an error was
				// reported since the last retry; for example, an error followed by finish leaves
				// loadError false, so the overlay becomes visible.
				if (NetUtils.netState(FreeWebActivity.this)) {
					if (loadError) {
						rela_view.setVisibility(View.GONE);
					} else {
						rela_view.setVisibility(View.VISIBLE);
					}
				} else {
					rela_view.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// The flag is not reset by later navigation, so pages finishing after an error
				// keep the overlay visible until retry is tapped.
				Log.e(TAG, "onPageFinished WebView title=" + "正在加载");
				loadError = false;
			}
		});
		mWebView.setWebChromeClient(new NoAdWebChromeClient() {
			/**
			 * 进度条
			 */
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// A value of 100 hides the bar; any lower value shows it at that value, for
				// example 40 shows it 40 percent full.
				if (newProgress == 100) {
					progressBar2.setVisibility(View.GONE);//加载完网页进度条消失
				} else {
					progressBar2.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
					progressBar2.setProgress(newProgress);//设置进度值
				}
			}
		});
		// The first load starts only after both clients are set, so its callbacks reach them.
		mWebView.loadUrl(url);
	}

	private void initWebView() {
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setLoadWithOverviewMode(true);

		// A cached copy is used even when stale, and the network only when nothing is cached.
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		//缓存操作
		settings.setDomStorageEnabled(true);//设置适应Html5的一些方法
		settings.setDatabaseEnabled(true);
		// The database and app-cache paths point into app-private directories.
		String dbPath = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();

		settings.setDatabasePath(dbPath);
		String appCachePath = this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
		settings.setAppCachePath(appCachePath);
		//启用缓存
		settings.setAllowFileAccess(true);
		settings.setAppCacheEnabled(true);

		//设置js监听
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		JavascriptImgInterface javascriptImgInterface = new JavascriptImgInterface(this);
		javascriptImgInterface.setOnclickJs(this);
		// "APP" is the global name under which the page's script reaches the bridge object.
		mWebView.addJavascriptInterface(javascriptImgInterface, "APP");
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView history and consumes the key; with no history it finishes
		// and still passes the key to the default handling.
		if (keyCode == event.KEYCODE_BACK) {
			if (mWebView.canGoBack()) {
				mWebView.goBack();//返回上一页面
				return true;
			} else {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onShare(String type, String id, String img) {
		// The shared link is built from type alone; the image comes from img.
		String url = StringUtil.setWXShop(type);
		SharePopupWindow menuWindow = new SharePopupWindow(this);
		ShareModel model = new ShareModel();
		model.setImageUrl(img);
		model.setText("互联网创业,从一间网店开始。青禾优选一个零风险加盟的酒类电商平台,让您轻松开店,放心投资。独家 " +
				"供应渠道为您提供品质好酒,价格优惠,品牌众多;专业保险公司为您承担投资风险,品质保障,值得信赖。" +
				"加入青禾优选名酒商城,拥有属于自己的网上酒铺,买卖好酒,抢占商机,收获财富。还等什么,赶快加入我们的美 " +
				"酒创业项目吧!");
		model.setTitle("青禾优选");
		model.setUrl(url);
		menuWindow.initShareParams(model);
		menuWindow.showShareWindow();
		// The popup is anchored to the container view at the bottom centre.
		menuWindow.showAtLocation((View) findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// Dims the window while the popup is shown; the dismiss listener restores full opacity.
		SetbackGround(0.5f);
		menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				SetbackGround(1f);
			}
		});
		// Share results, errors and cancellations are all ignored.
		menuWindow.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
			}

			@Override
			public void onError(Platform platform, int action, Throwable error) {
			}

			@Override
			public void onCancel(Platform platform, int action) {
			}
		});
	}

	/**
	 * 设置添加屏幕的背景透明度
	 *
	 * @param bgAlpha
	 */
	public void SetbackGround(float bgAlpha) {
		// Alpha applies to the whole window and runs from 0, transparent, to 1, opaque.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	@Override
	public void toPayView(ArrayList<ShoppingCartBean> maps) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// With true, disk files are cleared as well; the WebView cache is per application, so this
		// empties it for every WebView in the app.
		mWebView.clearCache(true);
	}

	@Override
	public void onTitleStatus(String titleStatus) {

	}

	@Override
	public void onBack() {
		finish();
	}

	@Override
	public void onCollectionType(String b) {

	}

	@Override
	public void CartNumber(String cart) {

	}

	@Override
	public void onClick(View v) {
		// Only the floating back image of the full-screen mode is registered with this listener.
		if (v.getId() == R.id.iv_newbalck) {
			finish();
		}
	}
}
