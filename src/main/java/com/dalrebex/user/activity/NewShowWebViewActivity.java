/*
 * Shows a shop page in a WebView inside a native title bar with back, search, cart and favourite
 * controls. The page calls back through a JavascriptImgInterface registered as "APP", and its
 * callbacks for cart count, favourite state, share, pay and back become messages on the handler.
 * The handler then updates the views, opens the share sheet or starts the next activity. The
 * favourite button changes its icon before the encrypted server request returns and changes it
 * back if the request fails. The WebViewClient callbacks share loadError to decide whether the
 * error layout is shown when a page finishes, and tapping the error image reloads the URL.
 */
package com.dalrebex.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.dalrebex.entity.ShoppingCartBean;
import com.dalrebex.okhttp.OkHttpUtils;
import com.dalrebex.okhttp.callback.StringCallback;
import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.HttpURL;
import com.dalrebex.user.R;
import com.dalrebex.user.logsystem.ParameterAssembly;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.logsystem.ui.LoginActivity;
import com.dalrebex.user.pay.OrderPayActivity;
import com.dalrebex.user.share.ShareModel;
import com.dalrebex.user.share.ShareSort;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.DesEncrypt;
import com.dalrebex.user.util.Miui.NavigationText;
import com.dalrebex.user.util.NetUtils;
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.util.WebView.JavascriptImgInterface;
import com.dalrebex.user.util.WebView.NoAdWebChromeClient;
import com.dalrebex.user.util.WebView.NoAdWebViewClient;
import com.dalrebex.view.BadgeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class NewShowWebViewActivity extends BaseActivity implements JavascriptImgInterface.WebViewOnClick, View.OnClickListener {
    private static final String TAG = NewShowWebViewActivity.class.getSimpleName();
    private static final String APP_CACAHE_DIRNAME = "/webcache";
    private WebView mWebView;
    private RelativeLayout rela_view;    // 加载错误的布局
    private ImageView iv_error;        // 加载错误的图片
    private String url;
    private String mFailingUrl = "";
    /**
     * True while no error has been reported for the current load. onPageStarted and the retry tap
     * set it true, onReceivedError sets it false, and onPageFinished shows the error layout only
     * when it is false.
     */
    private boolean loadError = true;
    /**
     * Chooses the title bar style in the handler: "Y" gives the transparent bar, "N" the white
     * one, and any other value leaves the bar and icons as they are.
     */
    private String titleStud = "Y";
    /**
     * Message codes for the handler; each value is distinct so the single switch in handleMessage
     * can route it.
     */
    private final int titleStyleWhat = 100;
    private final int cartNumberWhat = 200;
    private final int collectionIconWhat = 300;
    private final int shareWhat = 400;
    private final int userWhat = 500;
    private final int payWhat = 600;
    private final int shareCallbackWhat = 700;
    private RelativeLayout top_bar;
    private LinearLayout layout_back;
    private ImageView img_back, img_cart, img_collection;
    private TextView t_search;
    private BadgeView cartBadge;
    /**
     * Shop id from the launch bundle. It stays null when the activity is started with a plain
     * "data" URL, and in that case the favourite and search buttons do nothing.
     */
    private String shop_id;
    /**
     * Favourite state shown by img_collection. The page sets it through onCollectionType, and
     * collection() toggles it locally.
     */
    private boolean isFava = false;
    private Map<String, String> map;
    private ProgressBar progressBar2;
    private ShareSort shareSort;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the layout id is in place when the base onCreate runs.
        setLayoutId(R.layout.activity_new_show);
        super.onCreate(savedInstanceState);
        setImmerseLayout(true, R.color.bg_top);
        NavigationText.setMiuiStatusBarDarkMode(this, true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // A non-empty "data" extra is used as the URL as it is. Otherwise the URL is built from
        // the "bundle" extra, which also supplies shop_id.
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)){
            url = data;
        }else {
           Bundle bundle = getIntent().getBundleExtra("bundle");
            url = StringUtil.setDetailsConnection(bundle);
            shop_id = bundle.getString("shop_id");
        }
        // initview binds the title bar and its click handlers; findView then sets up the WebView
        // and starts loading url.
        initview();
        findView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initview() {
        top_bar = (RelativeLayout) findViewById(R.id.top_bar);
        layout_back = (LinearLayout) findViewById(R.id.layout_back);
        img_back = (ImageView) findViewById(R.id.img_back);
        t_search = (TextView) findViewById(R.id.t_search);
        img_cart = (ImageView) findViewById(R.id.img_cart);
        img_collection = (ImageView) findViewById(R.id.img_collection);
        img_back.setOnClickListener(this);
        img_cart.setOnClickListener(this);
        img_collection.setOnClickListener(this);
        t_search.setOnClickListener(this);
        top_bar.setBackgroundResource(R.color.newshop);
        layout_back.setBackgroundResource(R.color.newshop);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_cart:
                // Cart and favourite both send a signed-out user to LoginActivity instead of
                // acting.
                if (!UserCenter.isLogin()) {
                    Intent logIntent = new Intent(this, LoginActivity.class);
                    startActivity(logIntent);
                } else {
                    Intent intent2 = new Intent(this, shopCarActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.img_collection:
                // Without a shop id there is nothing to favourite or search in, so the tap is
                // ignored.
                if (TextUtils.isEmpty(shop_id)) {
                    return;
                }
                if (!UserCenter.isLogin()) {
                    Intent logIntent = new Intent(this, LoginActivity.class);
                    startActivity(logIntent);
                } else {
                    collection();
                }
                break;
            case R.id.t_search:
                if (TextUtils.isEmpty(shop_id)) {
                    return;
                }
                Intent intent = new Intent(this, SearchShowLActivity.class);
                intent.putExtra("data", "");
                intent.putExtra("dsp_id", shop_id);
                startActivity(intent);
                break;
        }
    }
    /**
     * Flips the local flag and icon first and only then sends the create or remove call. For
     * example, with isFava false it sends the "create" method with dsp_id, sets isFava true and
     * shows the favourited icon. If the request fails, onError flips the flag back and redraws the
     * icon; a response of any content keeps the new state.
     */
    private void collection() {
        map = new HashMap<String, String>();
        map.put("ccr_id", UserCenter.getCcr_id());
        String method = null;
        // Remove and create name the shop id differently: cfs_shop_id for remove, dsp_id for
        // create.
        if (isFava) {
            map.put("cfs_shop_id", shop_id);
            method = "com.api.v1.consumer.favorite.shop.remove";
        } else {
            map.put("dsp_id", shop_id);
            method = "com.api.v1.consumer.favorite.shop.create";
        }
        isFava = !isFava;
        handler.sendEmptyMessage(collectionIconWhat);
        // The map and method name are assembled into JSON, DES-encrypted with the system code as
        // the key, and posted as the single form field "params" to the root endpoint.
        String json = ParameterAssembly.setData(map, method);
        DesEncrypt desEncrypt = new DesEncrypt(UserCenter.getSystemCode());
        String encrypt = desEncrypt.encrypt(json);
        OkHttpUtils
                .post()
                .url(HttpURL.root)
                .addParams("params", encrypt)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        isFava = !isFava;
                        handler.sendEmptyMessage(collectionIconWhat);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                      }
                });
    }
    /**
     * Binds the page, progress and error views, configures the WebView, installs both clients and
     * then loads url.
     */
    private void findView() {
        progressBar2 = (ProgressBar)findViewById(R.id.progressBar2);
        mWebView = (WebView) findViewById(R.id.wv_test);
        rela_view = (RelativeLayout)findViewById(R.id.rela_view);
        iv_error = (ImageView)findViewById(R.id.iv_error);
        // 点击重新加载
        iv_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset before reloading, so an error from the previous attempt does not keep the
                // error layout up.
                loadError = true;
                mWebView.loadUrl(url);
            }
        });
        initWebView();                // 初始化WebView
        mWebView.setWebViewClient(new NoAdWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "intercept url=" + url);
                // Only logs the URL; whether to intercept it is left to NoAdWebViewClient.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new load starts out error-free; only an onReceivedError during this load
                // can clear the flag.
                loadError = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // 获取网页标题
                String title = view.getTitle();
                Log.e(TAG, "onPageFinished WebView title=" + title);
                // With the network up, the error layout follows loadError. With the network down,
                // the layout is always shown, even if the page came from cache.
                if(NetUtils.netState(NewShowWebViewActivity.this)){		        				        	// 网络正常
                    if(!loadError) {									                    	// 加载失败
                        rela_view.setVisibility(View.VISIBLE);
                    } else {
                        rela_view.setVisibility(View.GONE);
                    }
                }  else {
                    rela_view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                Log.e(TAG, "onPageFinished WebView title=正在加载");
                // Only marks the load as failed; the error layout is shown later, in
                // onPageFinished.
                loadError = false;
            }
        });
        mWebView.setWebChromeClient(new NoAdWebChromeClient() {
            // 加载进度回调
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden; any other value, for example 45, shows the bar filled
                // to 45.
                if (newProgress == 100) {
                    progressBar2.setVisibility(View.GONE);
                } else {
                    progressBar2.setVisibility(View.VISIBLE);
                    progressBar2.setProgress(newProgress);
                }
            }
        });
        // Loads after both clients are installed, so the first load already reports through them.
        mWebView.loadUrl(url);
    }
    // 初始化WebView
    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        // 支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        // 加快HTML网页加载完成速度
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        //开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath(getApplicationContext().getDir("database",Context.MODE_PRIVATE).getPath());
        webSettings.setAppCachePath(getApplicationContext().getDir("cache",Context.MODE_PRIVATE).getPath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        JavascriptImgInterface javascriptImgInterface = new JavascriptImgInterface(this);
        // This activity receives the bridge's callbacks through the WebViewOnClick methods below.
        javascriptImgInterface.setOnclickJs(this);
        mWebView.addJavascriptInterface(javascriptImgInterface, "APP");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps back through the WebView history; only when there is no history does it
        // close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onTitleStatus(String titleStatus) {
    }

    @Override
    public void onShare(String shop_id,String mShopurl,String imageurl) {
        ShareModel shareModel = new ShareModel();
        String shareText = "互联网创业,从一间网店开始。青禾酒坊一个零风险加盟的酒类电商平台,让您轻松开店,放心投资。独家 供应渠道为您提供品质好酒,价格优惠,品牌众多;专业保险公司为您承担投资风险,品质保障,值得信赖。加入青禾酒坊名酒商城,拥有属于自己的网上酒铺,买卖好酒,抢占商机,收获财富。还等什么,赶快加入我们的美 酒创业项目吧!";
        shareModel.setTitle("青禾酒坊");
        shareModel.setImageUrl(imageurl);
        shareModel.setText(shareText);
        shareModel.setUrl(StringUtil.setWXShop(shop_id));
        shareModel.setNameApplets(mShopurl);
        shareModel.setUrlApplets(StringUtil.getAppletsShareurl("shop",shop_id));
        shareModel.setApplets(true);
        Message msg = new Message();
        msg.obj = shareModel;
        msg.what = shareWhat;
        handler.sendMessage(msg);
    }
    /**
     * Created along with the activity, so it handles messages on the thread that built the
     * activity. Bridge callbacks and the favourite request post here, so view changes and activity
     * launches run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case titleStyleWhat:
                    // "Y" gives a transparent bar with the search field at 204 of 255 alpha (80%
                    // opaque); "N" gives a white bar with an opaque search field. Each style has
                    // its own pair of favourite icons.
                    if (titleStud.equals("Y")) {
                        top_bar.setBackgroundColor(getResources().getColor(R.color.translate));
                        layout_back.setBackgroundColor(getResources().getColor(R.color.translate));
                        t_search.setBackgroundResource(R.drawable.shop_titlebagr_shpe);
                        t_search.getBackground().setAlpha(204);
                        img_cart.setImageResource(R.drawable.shop_details_cart);
                        img_back.setImageResource(R.drawable.shop_back);
                        if(isFava){
                            img_collection.setImageResource(R.drawable.shopdetails_collection);
                        }else {
                            img_collection.setImageResource(R.drawable.shop_details_conllect);
                        }
                    } else if (titleStud.equals("N")) {
                        top_bar.setBackgroundColor(getResources().getColor(R.color.white));
                        layout_back.setBackgroundColor(getResources().getColor(R.color.white));
                        t_search.setBackgroundResource(R.drawable.seal_shoptitle_new);
                        t_search.getBackground().setAlpha(255);
                        img_cart.setImageResource(R.drawable.shopdetalis_shop_cart);
                        img_back.setImageResource(R.drawable.shop_backnew);
                        if(isFava){
                            img_collection.setImageResource(R.drawable.shopdetails_collction_press);
                        }else {
                            img_collection.setImageResource(R.drawable.shop_coection_slidedow);
                        }
                    }
                    break;
                case cartNumberWhat:
                    // The badge is created on the first cart count and reused after that.
                    if (cartBadge == null) {
                        cartBadge = setAngleType(img_cart);
                    }
                    setAngleDta((String) msg.obj, cartBadge);
                    break;
                case collectionIconWhat:
                    // Redraws only the favourite icon, picking the icon pair that matches the
                    // current bar style.
                    if (titleStud.equals("Y")) {
                        if(isFava){
                            img_collection.setImageResource(R.drawable.shopdetails_collection);
                        }else {
                            img_collection.setImageResource(R.drawable.shop_details_conllect);
                        }
                    } else if (titleStud.equals("N")) {
                        if(isFava){
                            img_collection.setImageResource(R.drawable.shopdetails_collction_press);
                        }else {
                            img_collection.setImageResource(R.drawable.shop_coection_slidedow);
                        }
                    }
                    break;
                case shareWhat:
                    ShareModel shareModel = (ShareModel) msg.obj;
                    // Any earlier share sheet is torn down before a new one is built for this
                    // content.
                    if (shareSort != null) {
                        shareSort.onDestroy();
                    }
                        shareSort = new ShareSort(NewShowWebViewActivity.this, shareModel, findViewById(R.id.container), new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                // Only a completed share reports back, which leads to
                                // shareGiveBlocks; error and cancel do nothing.
                                handler.sendEmptyMessage(shareCallbackWhat);
                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(Platform platform, int i) {

                            }
                        });
                    shareSort.shareShow(findViewById(R.id.container));
                    break;
                case userWhat:
                    // Passes the user's ccr_id to the page's setUser function, inserted between
                    // single quotes in the script.
                    mWebView.loadUrl("javascript:setUser('" + UserCenter.getCcr_id() + "')");
                    break;
                case payWhat:
                    // 结算
                    ArrayList<ShoppingCartBean> datas = (ArrayList<ShoppingCartBean>) msg.obj;
                    Intent payIntent = new Intent(NewShowWebViewActivity.this, OrderPayActivity.class);
                    // Sends the cart items to OrderPayActivity with type "orderCar", started for a
                    // result with request code 200.
                    payIntent.putExtra("data", datas);
                    payIntent.putExtra("type", "orderCar");
                    startActivityForResult(payIntent, 200);
                    break;
                case shareCallbackWhat:
                    shareGiveBlocks("shop");
                    break;
            }
        }
    };
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped first, so none of them reaches the WebView after it is
        // destroyed just below.
        handler.removeCallbacksAndMessages(null);
        mWebView.clearCache(true);
        mWebView.destroy();
        if (shareSort != null) {
            shareSort.onDestroy();
        }
        shareSort = null;
    }
    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void toPayView(ArrayList<ShoppingCartBean> data) {
        Message message = new Message();
        message.what = payWhat;
        message.obj = data;
        handler.sendMessage(message);
    }

    /**
     * Reports a completed share of the given type for the signed-in user and shows a success toast
     * when the call succeeds. A failure shows nothing.
     */
    private void shareGiveBlocks(String type) {
        Map<String, Object> parm = new HashMap<>();
        parm.put("user_id", UserCenter.getCcr_id());
        parm.put("type", type);
        ModelInternet.getInstance().CodeNumberGrowNew(parm, "com.api.v1.block.giveBlock", new LogRequestListener() {
            @Override
            public void loadSuccess(String string) {
                ToastUtils.showToast(NewShowWebViewActivity.this, "分享成功");
            }

            @Override
            public void loadFailure(String string) {

            }
        });
    }
    @Override
    public void onCollectionType(String type) {
        // Only "1" means favourited; any other value, or an empty or null one, gives false. The
        // icon is redrawn in every case.
        if(!TextUtils.isEmpty(type)){
            if(type.equals("1")){
                isFava= true;
            }else {
                isFava= false;
            }
        }else {
            isFava = false;
        }
        handler.sendEmptyMessage(collectionIconWhat);
    }

    @Override
    public void CartNumber(String carnumber) {
        Message message = new Message();
        message.what = cartNumberWhat;
        message.obj = carnumber;
        handler.sendMessage(message);
    }

    protected void setAngleDta(String cartNumber, BadgeView badge) {
        // An empty value or "0" hides the badge. Any other text, for example "3", is shown as it
        // is, with no parsing and no upper limit.
        if (TextUtils.isEmpty(cartNumber) || cartNumber.equals("0")) {
            badge.hide();
        } else {
            // 设置角标内容
            badge.setText(cartNumber);
            // 显示角标
            badge.show();
        }
    }

    /**
     * Creates a badge anchored to the top right corner of the given view, with text size 10.
     */
    protected BadgeView setAngleType(View view) {
        // 生成BadageView对象
        BadgeView badge = new BadgeView(this, view);
        // 设置字体大小
        badge.setTextSize(10);
        // 设置显示的位置，右上角显示
        badge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
        return badge;
    }

    /**
     * Sets the whole window's alpha, from 0 (transparent) to 1 (opaque).
     */
    private void SetbackGround(float alpha) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = alpha;
        this.getWindow().setAttributes(lp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from LoginActivity or the cart screen.
        // setUser goes through the handler, so it reaches the page after the direct reloadShopCar
        // call below.
        if (UserCenter.isLogin()){
            handler.sendEmptyMessage(userWhat);
            if (mWebView != null) {
               mWebView.loadUrl("javascript:reloadShopCar()");
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
