/*
 * Hosts a WebView page for inviting friends or showing a poster, and turns the page's JavaScript
 * calls into native sharing and saving. onCreate picks the header title, and initView configures
 * the WebView, registers the "APP" bridge and loads either an invite URL built from the user id or
 * the "url" extra. Bridge methods either open another instance of this screen for a URL or post a
 * ShareBean on EventBus. The instance registered between onResume and onPause handles that event
 * in EventBus(ShareBean): it downloads two images with Glide, composes them with createBitmap and
 * saves the result to the gallery, then sends its path to WeChat or shows a toast.
 */
package com.dalrebex.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.HttpURL;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.ShareBean;
import com.dalrebex.user.util.ImageFactory;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.view.ProgressWebView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

/**
 * 邀请好友/分享海报
 */
public class FriendsinviteActivity extends BaseActivity {
    /**
     * Assigned in initView during onCreate; onKeyDown reads its history to decide whether the back
     * key navigates the page or closes the screen.
     */
    ProgressWebView webView;
    private Platform.ShareParams shareParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_friendsinvite);
        super.onCreate(savedInstanceState);
        setImmerseLayout(true);

        // With no "url" extra this is the invite page, titled "邀请好友". With a url, a non-empty
        // "title" extra wins, otherwise "分享海报". For example, showPoster's start(context, url)
        // gives "分享海报", and showMyFriends(url, title) gives its title.
        if (StringUtils.isEmpty(getIntent().getStringExtra("url"))) {
            initMiddleTitle("邀请好友");
        } else {
            if (!StringUtils.isEmpty(getIntent().getStringExtra("title"))) {
                initMiddleTitle(getIntent().getStringExtra("title"));
            } else {
                initMiddleTitle("分享海报");
            }
        }
        // The header back button closes the screen at once, while the hardware back key first
        // walks back through WebView history.
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
    }

    private void initView() {

        webView = (ProgressWebView) findViewById(R.id.invite_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true); // 设置允许访问文件数据
        webSettings.setSupportZoom(true); // 支持变焦
        webSettings.setBuiltInZoomControls(false); // 不设置支持缩放
        // A wide viewport together with overview mode lets a page written for a wider layout fit
        // the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        // Picks the cache mode from connectivity. getActiveNetworkInfo can return null, which is
        // checked. With no usable network the WebView reads only from its cache, so a page seen
        // before can still show offline.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
        if (activeInfo != null && activeInfo.isAvailable()) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
        webSettings.setBlockNetworkImage(false); // 不阻塞加载网络图片资源
        webSettings.setDomStorageEnabled(true);  //DOM Strorage
        webSettings.setDatabaseEnabled(true); //开启 database storage API 功能
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);              //开启 Application Caches 功能
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposes JsInteration to page script as window.APP. Only its @JavascriptInterface methods
        // can be called from the page.
        webView.addJavascriptInterface(new JsInteration(), "APP");

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (url.contains("[tag]")) {
                    String localPath = url.replaceFirst("^http.*[tag]\\]", "");
                    InputStream is = null;
                    try {

                        is = getApplicationContext().getAssets().open(localPath);
                        LogUtils.e("shouldInterceptRequest: localPath " + localPath);
                        String mimeType;
                        // The type comes only from the path ending: paths ending in "css" are sent
                        // as text/css, and every other asset is sent as text/javascript.
                        if (localPath.endsWith("css")) {
                            mimeType = "text/css";
                        } else {
                            mimeType = "text/javascript";
                        }
                        return new WebResourceResponse(mimeType, "UTF-8", is);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
                return null;
            }


        });
        LogUtils.e("邀请好友的链接：" + HttpURL.inviteUrl + "?userId=" + UserCenter.getCcr_id() + "&origin=adr#/");
        if (StringUtils.isEmpty(getIntent().getStringExtra("url"))) {
            // Example: with user id "42", the page loaded is inviteUrl +
            // "?userId=42&origin=adr#/". The "#/" fragment comes after the query string.
            webView.loadUrl(HttpURL.inviteUrl + "?userId=" + UserCenter.getCcr_id() + "&origin=adr#/"); // 加载的网址
        } else {
            webView.loadUrl(getIntent().getStringExtra("url"));

        }

    }

    /**
     * Sets the alpha of the whole window. 1 is opaque, and smaller values down to 0 make the
     * window more see-through.
     */
    public void SetbackGround(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both paths return true, so the back key is always consumed here. Other keys return
        // false.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();//返回上个页面
                return true;
            } else {
                finish();
            }
            return true;
        }
        return false;
    }

    /**
     * A new loading popup is made for each share event. The Glide callbacks dismiss whichever
     * popup this field holds when they run.
     */
    private LoadingPopupView xPopup;
    private PlatformActionListener platformActionListener;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(ShareBean msg) {
        // The invite page, opened without a "url" extra, ignores share events, so only poster
        // screens act on them.
        if (StringUtils.isEmpty(getIntent().getStringExtra("url"))) {
            return;
        }
        xPopup = new XPopup.Builder(FriendsinviteActivity.this)
                .asLoading("生成中...");
        xPopup.show();

        if (msg.flag.equals("微信好友")) {
            // Downloads are nested: url1 is fetched only after url2 succeeds, so the inner
            // callback has both bitmaps. If either load fails, the popup is dismissed and nothing
            // is saved or shared.
            Glide.with(FriendsinviteActivity.this)
                    .load(msg.url2)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            xPopup.dismiss();
                        }

                        @Override
                        public void onResourceReady(final Bitmap bitmap, GlideAnimation<? super Bitmap> arg1) {
                            Glide.with(FriendsinviteActivity.this)
                                    .load(msg.url1)
                                    .asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                            xPopup.dismiss();
                                        }

                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> arg1) {
                                            // In every branch url2's image is the base and url1's
                                            // image is the overlay. The composed poster is saved
                                            // to the gallery, and the returned file path is the
                                            // image shared.
                                            Bitmap bitmap2 = createBitmap(bitmap, resource);
                                            String filePath = ImageFactory.saveImageToGallery(FriendsinviteActivity.this, bitmap2);
                                            xPopup.dismiss();
                                            Platform.ShareParams shareParams = new Platform.ShareParams();
                                            shareParams.setTitle(null);    //设置分享内容的标题
                                            shareParams.setText(null);    //分享具体的内容
                                            shareParams.setImagePath(filePath);
                                            // Only an image is sent, so title and text stay null
                                            // and the content comes from the image path.
                                            shareParams.setShareType(Platform.SHARE_IMAGE);  //Wechat.SHARE_IMAGE:分享图片    Wechat.SHARE_EMOJI:分享表情
                                            // Wechat.NAME sends to a chat. The "朋友圈" branch below
                                            // uses WechatMoments.NAME instead, to post to the
                                            // moments timeline.
                                            Platform wechatP = cn.sharesdk.framework.ShareSDK.getPlatform(Wechat.NAME);
                                            wechatP.setPlatformActionListener(platformActionListener); // 设置分享事件回调
                                            wechatP.share(shareParams);
                                        }
                                    });
                        }
                    });
        } else if (msg.flag.equals("朋友圈")) {
            Glide.with(FriendsinviteActivity.this)
                    .load(msg.url2)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            xPopup.dismiss();
                        }

                        @Override
                        public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> arg1) {
                            Glide.with(FriendsinviteActivity.this)
                                    .load(msg.url1)
                                    .asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                            xPopup.dismiss();
                                        }

                                        @Override
                                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> arg1) {
                                            // Same base and overlay order as the chat branch,
                                            // because here resource comes from url2 and bitmap
                                            // comes from url1.
                                            Bitmap bitmap2 = createBitmap(resource, bitmap);
                                            String filePath = ImageFactory.saveImageToGallery(FriendsinviteActivity.this, bitmap2);
                                            xPopup.dismiss();
                                            Platform.ShareParams shareParams = new Platform.ShareParams();
                                            shareParams.setTitle(null);    //设置分享内容的标题
                                            shareParams.setText(null);    //分享具体的内容
                                            shareParams.setImagePath(filePath);
                                            shareParams.setShareType(Platform.SHARE_IMAGE);  //Wechat.SHARE_IMAGE:分享图片    Wechat.SHARE_EMOJI:分享表情
                                            Platform wechatP = cn.sharesdk.framework.ShareSDK.getPlatform(WechatMoments.NAME);
                                            wechatP.setPlatformActionListener(platformActionListener); // 设置分享事件回调
                                            wechatP.share(shareParams);

                                        }
                                    });
                        }
                    });
        } else if (msg.flag.equals("保存海报")) {
            Glide.with(FriendsinviteActivity.this)
                    .load(msg.url2)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            xPopup.dismiss();
                        }

                        @Override
                        public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> arg1) {
                            Glide.with(FriendsinviteActivity.this)
                                    .load(msg.url1)
                                    .asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                            xPopup.dismiss();
                                        }

                                        @Override
                                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> arg1) {
                                            Bitmap bitmap2 = createBitmap(resource, bitmap);
                                            // Saving is the whole action here, so the returned
                                            // path is not needed. The toast follows once the save
                                            // call returns.
                                            ImageFactory.saveImageToGallery(FriendsinviteActivity.this, bitmap2);
                                            xPopup.dismiss();
                                            ToastUtils.showToast(FriendsinviteActivity.this,"图片保存成功！");
                                        }
                                    });
                        }
                    });
        }
    }

    /*
     * 把第二张图缩放到 180x180 后画在底图的左下角
     * */
    private Bitmap createBitmap(Bitmap bitmap, Bitmap bitmap2) {
        // The output keeps the base's size. The overlay is forced to 180x180 px and drawn at x=20,
        // y=h-180-8. Example: a 750x1334 base puts the overlay's top-left at (20, 1146), with its
        // bottom edge 8 px above the bottom. A null base returns null, but bitmap2 is dereferenced
        // and must not be null.
        Bitmap b = null;
        int w;
        int h;
        if (bitmap == null) {
            return null;
        }
        w = bitmap.getWidth();
        h = bitmap.getHeight();
        bitmap2 = imageScale(bitmap2, 180, 180);
        int w1 = bitmap2.getWidth();
        int h1 = bitmap2.getHeight();
        // Draws into a new ARGB_8888 bitmap so the source bitmaps stay untouched. The base is
        // drawn first so the overlay lands on top.
        b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        Canvas cv = new Canvas(b);
        cv.drawBitmap(bitmap, 0, 0, null);//在 0，0坐标开始画入bg
        cv.drawBitmap(bitmap2, 20, h - h1 - 8, null);//在左下角画入缩放后的图

        return b;
    }

    /**
     * 缩放Bitmap到指定大小
     */

    public static Bitmap imageScale(Bitmap bitmap, int dst_w, int dst_h) {

        int src_w = bitmap.getWidth();

        int src_h = bitmap.getHeight();

        // Width and height are scaled independently, so aspect ratio is not kept. Example: 360x240
        // to 180x180 gives scale_w 0.5 and scale_h 0.75, and the output is 180x180 and stretched.
        float scale_w = ((float) dst_w) / src_w;

        float scale_h = ((float) dst_h) / src_h;

        Matrix matrix = new Matrix();

        matrix.postScale(scale_w, scale_h);

        // The final true turns on filtering, which smooths the scaled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, src_w, src_h, matrix,

                true);
    }

    /**
     * Only the screen in front takes the bridge's share and save events, so a poster page opened
     * from another one does not run them twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here pairs with the register in onResume. EventBus throws if the same
        // subscriber is registered twice, so each resume must follow a pause.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A non-empty url makes the new screen a poster page that handles share events. A null or
     * empty url opens the invite page instead.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, FriendsinviteActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, FriendsinviteActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * An inner class, so the bridge methods can use the activity. WebView runs them on its own
     * thread, not the main thread, and the MAIN-mode subscriber moves the share work back onto the
     * main thread.
     */
    public class JsInteration {

        @JavascriptInterface
        public String back() {
            LogUtil.e("分享我是java方法的返回值 ");
            // The page gets this fixed string back as the call's return value.
            return "我是java方法的返回值";
        }

        @JavascriptInterface
        public void showPoster(String url) {
            LogUtil.e("分享海报方法：url: " + url);
            // Opens a new poster screen above this one. Because it has a url, it handles later
            // share events, while this screen is paused and unregistered.
            FriendsinviteActivity.start(FriendsinviteActivity.this, url);


        }@JavascriptInterface
        public void showMyFriends(String url,String title) {
            // Opens a new screen for the url, with the given title as its header.
            LogUtil.e("我的好友 ："+"url: " + url);
            FriendsinviteActivity.start(FriendsinviteActivity.this, url,title);


        }
        @JavascriptInterface
        public void shareFriends(String str1, String str2, String str3) {
            LogUtil.e("微信好友：str1: " + str1 + "str2: " + str2 + "str3: " + str3);
            // The three strings go into ShareBean in order, together with the flag that picks the
            // branch in EventBus(ShareBean).
            EventBus.getDefault().post(new ShareBean("微信好友", str1, str2, str3));
        }

        @JavascriptInterface
        public void savePosterAndShare(String str1, String str2, String str3) {
            LogUtil.e("朋友圈：str1: " + str1 + "str2: " + str2 + "str3: " + str3);
            // The "朋友圈" flag leads to composing the poster and posting it to WeChat moments.
            EventBus.getDefault().post(new ShareBean("朋友圈", str1, str2, str3));
        }

        @JavascriptInterface
        public void savePosterAlbum(String str1, String str2, String str3) {
            LogUtil.e("保存海报：str1: " + str1 + "str2: " + str2 + "str3: " + str3);
            // The "保存海报" flag only saves the composed poster to the gallery and shows a toast.
            EventBus.getDefault().post(new ShareBean("保存海报", str1, str2, str3));
        }
    }
}
