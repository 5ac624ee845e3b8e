/*
 * Serves a fixed set of script and stylesheet requests from the app's bundled "webw/" assets
 * instead of the network, and keeps same-host web navigation inside the WebView while handing
 * other links to the system. Both shouldInterceptRequest overloads share one URL-to-asset table.
 * Only the String overload first asks ADFilterTool.hasNotAd and returns an empty response for URLs
 * it rejects. Each request goes through whichever overload the WebView calls, and every asset is
 * reached through the MyApplication.getIns() singleton.
 */
package com.dalrebex.user.util.WebView;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalrebex.user.MyApplication;

import java.io.IOException;

public class NoAdWebViewClient extends WebViewClient{
    /**
     * The fully qualified class name is used as the log tag by every method here.
     */
    private String TAG = NoAdWebViewClient.class.getName();
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

        //如果不是广告的域名
        if(ADFilterTool.hasNotAd( url)){
            try {
                // Matching is by substring anywhere in the URL, and the first hit wins, so query
                // strings and directory prefixes are ignored. For example, a URL ending in
                // "/js/vue.min.js?v=3" passes the earlier checks and is answered from
                // "webw/vue.min.js". A new entry must not be a substring of a later one, or it
                // would take that entry's requests.
                if (url.contains("jquery-1.7.1.min")){
                    Log.i(TAG, "onLoadResource url=" + url + " ===");
                    return new WebResourceResponse("application/x-javascript","utf-8", MyApplication.getIns().getAssets().open("webw/jquery-1.7.1.min.js"));
                }else if (url.contains("mobiscroll-2.13.2.full.min.js")){
                    return new WebResourceResponse("application/x-javascript","utf-8", MyApplication.getIns().getAssets().open("webw/mobiscroll-2.13.2.full.min.js"));
                }else if (url.contains("photo-sphere-viewer.min.js")){
                    return new WebResourceResponse("application/x-javascript","utf-8", MyApplication.getIns().getAssets().open("webw/photo-sphere-viewer.min.js"));
                }else if (url.contains("three.min.js")){
                    return new WebResourceResponse("application/x-javascript","utf-8", MyApplication.getIns().getAssets().open("webw/three.min.js"));
                }else if (url.contains("tripledes2.js")){
                    return new WebResourceResponse("application/x-javascript","utf-8", MyApplication.getIns().getAssets().open("webw/tripledes2.js"));
                }else if (url.contains("vue.min.js")){
                    return new WebResourceResponse("application/x-javascript","utf-8", MyApplication.getIns().getAssets().open("webw/vue.min.js"));
                }else if (url.contains("vue-resource.js")){
                    return new WebResourceResponse("application/x-javascript","utf-8", MyApplication.getIns().getAssets().open("webw/vue-resource.js"));
                }else if (url.contains("mobiscroll-2.13.2.full.min.css")){
                    return new WebResourceResponse("text/css","utf-8", MyApplication.getIns().getAssets().open("webw/mobiscroll-2.13.2.full.min.css"));
                }else {
                    System.out.println(url+"===");
                    // A URL in none of the entries falls through to the default handling, which
                    // returns null and lets the WebView fetch it from the network.
                    return super.shouldInterceptRequest(view, url);
                }
            } catch (IOException e) {
                // If the asset cannot be opened, the request is not failed but passed on to the
                // default network load.
                e.printStackTrace();
                return super.shouldInterceptRequest(view, url);
            }
        }else{
            // A response with no MIME type, encoding or data answers the request without any
            // network fetch, so the rejected resource loads nothing.
            return  new WebResourceResponse(null,null,null);
        }
    }


    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // This overload takes the URL from the request object and does not consult ADFilterTool,
        // so here only the asset table is applied.
        String url = request.getUrl().toString();

        // The WebResourceRequest overload belongs to API 21 (LOLLIPOP) and later; below that, the
        // request goes straight to the default handling.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            try {

                if (url.contains("jquery-1.7.1.min")){
                    Log.i(TAG, "onLoadResource url=" + url + " ===");
                    return new WebResourceResponse("application/x-javascript","utf-8", MyApplication.getIns().getAssets().open("webw/jquery-1.7.1.min.js"));
                }else if (url.contains("mobiscroll-2.13.2.full.min.js")){
                    return new WebResourceResponse("application/x-javascript","utf-8", MyApplication.getIns().getAssets().open("webw/mobiscroll-2.13.2.full.min.js"));
                }else if (url.contains("photo-sphere-viewer.min.js")){
                    return new WebResourceResponse("application/x-javascript","utf-8", MyApplication.getIns().getAssets().open("webw/photo-sphere-viewer.min.js"));
                }else if (url.contains("three.min.js")){
                    return new WebResourceResponse("application/x-javascript","utf-8", MyApplication.getIns().getAssets().open("webw/three.min.js"));
                }else if (url.contains("tripledes2.js")){
                    return new WebResourceResponse("application/x-javascript","utf-8", MyApplication.getIns().getAssets().open("webw/tripledes2.js"));
                }else if (url.contains("vue.min.js")){
                    return new WebResourceResponse("application/x-javascript","utf-8", MyApplication.getIns().getAssets().open("webw/vue.min.js"));
                }else if (url.contains("vue-resource.js")){
                    return new WebResourceResponse("application/x-javascript","utf-8", MyApplication.getIns().getAssets().open("webw/vue-resource.js"));
                }else if (url.contains("mobiscroll-2.13.2.full.min.css")){
                    return new WebResourceResponse("text/css","utf-8", MyApplication.getIns().getAssets().open("webw/mobiscroll-2.13.2.full.min.css"));
                }else {
                    System.out.println(url+"===");
                    return super.shouldInterceptRequest(view, request);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return super.shouldInterceptRequest(view, request);
            }
        }else{
            return super.shouldInterceptRequest(view, request);
        }
    }


    @Override
    public void onLoadResource(WebView view, String url) {
        // Logs each resource URL the page loads, then keeps the default behaviour.
        Log.i(TAG, "onLoadResource url=" + url + " ===");
        super.onLoadResource(view, url);
    }

    /**
     * Web navigations on the shown page's host are loaded back into this same WebView; other hosts
     * and other schemes are handed to the system, and returning true stops the default
     * handling of the URL.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        Log.i(TAG, "intercept url=" + url);

        // String.valueOf turns a null current page URL into the text "null", so Uri.parse gets no
        // null argument. That text has no host, so a link followed before any page has loaded goes
        // to the system instead.
        if ((url.startsWith("http://") || url.startsWith("https://"))
                && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(String.valueOf(view.getUrl())).getHost())) {
            view.loadUrl(url);
        } else {
            try {
                // Any URL that is not http or https, or is on another host, opens through
                // ACTION_VIEW in whichever app handles it. If no app handles it, the exception is
                // logged and the URL is dropped.
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "no handler for url=" + url);
            }
        }
        // Returning true in both branches stops the WebView's own handling, because same-host URLs
        // were already loaded by the loadUrl call above.
        return true;

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Only logs the page start; nothing else is done when a page begins loading.
        Log.e(TAG,"onPageStarted");
    }

}
