/*
 * Lets page script in a WebView drive the app: each @JavascriptInterface method either starts an
 * Activity from the held Context or forwards to the ShowCallBack registered with setShowCallBack.
 * JsAction is one JSON entry point that dispatches on its action field to payment, closing the
 * page or changing the address. Payment reports the return URL and title through setPayInfo, then
 * hands signed data to AliPay for pay_mode "0" or a PaySignatureBean to WXPayUtils for "1". The
 * callback must be registered before sharing, closing, address or payment calls reach it.
 */
package com.dalrebex.user.util.WebView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.dalrebex.user.activity.FreeWebActivity;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.activity.NewShowWebViewActivity;
import com.dalrebex.user.activity.OfferpayActivity;
import com.dalrebex.user.activity.SearchShowLActivity;
import com.dalrebex.user.activity.ShowActivity;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.commodity.ui.StoreDetailsNewActivity;
import com.dalrebex.user.logsystem.ui.LoginActivity;
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.util.payutil.AliPay;
import com.dalrebex.user.util.payutil.PaySignatureBean;
import com.dalrebex.user.util.payutil.WXPayUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JavascricptAdvertising {
    /**
     * Used to start every Activity; the Alipay path also casts it to Activity, so it must be one
     * when payments run.
     */
    private Context context;
    /**
     * Scratch map shared across calls and cleared before each URL rewrite.
     */
    private Map<String, String> map = new HashMap<>();
    private ShowCallBack showCallBack;

    public JavascricptAdvertising(Context context) {
        this.context = context;
    }

    /**
     * Leaves context null, so any method that starts an Activity needs the other constructor.
     */
    public JavascricptAdvertising() {
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void appToUrl(String url) {
        // Clearing first keeps entries from an earlier call out of this URL.
        map.clear();
        // The URL is rewritten through StringUtil.setWebWeiwUrl, passing "0", before ShowActivity
        // loads it.
        String setUrl = StringUtil.setWebWeiwUrl(url, map, "0");
        Intent intent = new Intent(context, ShowActivity.class);
        intent.putExtra("url", setUrl);
        intent.putExtra("data", "");
        context.startActivity(intent);
    }

    /**
     * url携带全路径的
     */
    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void appToNewUrl(String url) {
        // Unlike appToUrl, the URL goes to ShowActivity unchanged.
        Intent intent = new Intent(context, ShowActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("data", "");
        context.startActivity(intent);
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void appToUrl(String url, String paramData) {
        map.clear();
        String setUrl = StringUtil.setWebWeiwUrl(url, map, "0");
        Intent intent = new Intent(context, ShowActivity.class);
        intent.putExtra("url", setUrl);
        intent.putExtra("data", paramData);
        context.startActivity(intent);
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void appToLocation(String url, String hash) {
        // The URL is not rewritten; hash travels as the data extra.
        Intent intent = new Intent(context, ShowActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("data", hash);
        context.startActivity(intent);
    }

    /**
     * 分享
     */
    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void appToShare(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String head = jsonObject.optString("head");
            String optTitle = jsonObject.optString("title");
            // Falls back to head when title is missing or empty, e.g. {"head":"A"} yields title
            // "A".
            String title = !TextUtils.isEmpty(optTitle) ? optTitle : head;
            // This local shadows the context field; des falls back to it as title falls back to
            // head.
            String context = jsonObject.optString("context");
            String off = jsonObject.optString("des");
            String des = !TextUtils.isEmpty(off) ? off : context;
            String photo = jsonObject.optString("photo");
            String url = jsonObject.optString("url");
            // Malformed JSON lands in the catch below and nothing is shared.
            showCallBack.shareIt(title, des, photo, url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * JS接受
     */
    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void JsAction(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optString returns an empty string for a missing action, so the switch never sees
            // null and unknown actions fall through doing nothing.
            String action = jsonObject.optString("action");
            // Null when absent; only the payment branch reads it, and a null there is caught
            // below.
            JSONObject params = jsonObject.optJSONObject("params");
            switch (action) {
                case "appToPayOrder":
                    appToPayOrder(params);
                    break;
                case "appToBack":
                    appToBack();
                    break;
                case "changeAdd":
                    changeAdd();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /***
     * 更换地址
     */
    private void changeAdd() {
        showCallBack.addressAdd();
    }

    /**
     * 拨打电话接口
     */
    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void appToPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    /**
     * 领取优惠券
     */
    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void appToDiscount(String othersStoName) {
        // A logged-out user is sent to login and the coupon screen is not opened by this call.
        if (!UserCenter.isLogin()) {
            Intent loginStartintent = new Intent(context, LoginActivity.class);
            context.startActivity(loginStartintent);
            return;
        }
        Intent intent = new Intent(context, OfferpayActivity.class);
        intent.putExtra("data", othersStoName);
        context.startActivity(intent);
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void appSearch(String shopId) {
        // The shop id is passed as dsp_id with an empty data extra.
        Intent intent = new Intent(context, SearchShowLActivity.class);
        intent.putExtra("data", "");
        intent.putExtra("dsp_id", shopId);
        context.startActivity(intent);
    }

    /**
     * 商品详情
     */
    @SuppressLint({"ApplySharedPref", "JavascriptInterface"})
    @JavascriptInterface
    public void appGoto(String photo, String productId, String shopId, String shopName) {
        Intent intent = new Intent(context, GoodDetailActivity.class);
        // Description and dsp_id are blanked, shopName becomes sim_name and shopId is stored as
        // coa_id.
        GoodsBean bean = new GoodsBean();
        bean.setSim_desc_content("");
        bean.setDsp_id("");
        bean.setSim_name(shopName);
        bean.setSim_photo(photo);
        bean.setSim_id(productId);
        bean.setCoa_id(shopId);
        intent.putExtra("data", bean);
        context.startActivity(intent);
    }

    /**
     * 专题 商品
     */
    @SuppressLint({"ApplySharedPref", "JavascriptInterface"})
    @JavascriptInterface
    public void appToItemDetail(String productId, String photo, String shopId, String shopName) {
        // Arguments are reordered for appGoto and an empty shop id is passed, so the bean's coa_id
        // is blank.
        appGoto(photo, productId, "", shopName);
    }
    /**
     * 进入有品
     */
    @SuppressLint({"ApplySharedPref", "JavascriptInterface"})
    @JavascriptInterface
    public void appToShop(String json) {
        // The raw JSON string is forwarded as the data extra without parsing.
        Intent intent=new Intent(context, NewShowWebViewActivity.class);
        intent.putExtra("data",json);
        context.startActivity(intent);
    }
    /**
     * 进入店铺
     */
    @SuppressLint({"ApplySharedPref", "JavascriptInterface"})
    @JavascriptInterface
    public void appToShopDel(String json) {
        // A null or empty id returns early; otherwise it is passed as dsp_id.
        if (TextUtils.isEmpty(json)) { return; }
        if (TextUtils.isEmpty(json)) { return; }
        Intent intent = new Intent(context, StoreDetailsNewActivity.class);
        intent.putExtra("dsp_id", json);
        context.startActivity(intent);
    }

    /**
     * 发起支付
     */
    private void appToPayOrder(JSONObject jsonObject) {
        //获取data
        String type = jsonObject.optString("pay_mode");
        // Reads a nested params object, so JsAction must receive
        // {"action":"appToPayOrder","params":{"pay_mode":"1","params":{"paydata":{...},"returnUrl":...,"title":...}}};
        // a missing inner params throws here and is caught in JsAction.
        JSONObject params = jsonObject.optJSONObject("params");
        JSONObject paydata = params.optJSONObject("paydata");
        String returnUrl = params.optString("returnUrl");
        String title = params.optString("title");
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        // An empty pay_mode skips payment entirely, and values other than "0" and "1" also do
        // nothing.
        if (!TextUtils.isEmpty(type)) {
            if (TextUtils.isEmpty(paydata.toString())) {
                return;
            }
            //支付宝支付
            if (type.equals("0")) {
                // setPayInfo runs before payment starts, handing the callback the return URL and
                // the title, which arrives in the parameter named type.
                showCallBack.setPayInfo("confirm", returnUrl, title);
                // The cast throws ClassCastException unless context is an Activity; JsAction's
                // catch absorbs it.
                AliPay aliPay = new AliPay((Activity) context);
                String signData = paydata.optString("signData");
                String orderSign = paydata.optString("orderSign");
                aliPay.payAilPay(signData, orderSign, 1);
            } else if (type.equals("1")) {
                //微信支付
                showCallBack.setPayInfo("confirm", returnUrl, title);
                // Each field is copied from paydata by key, with the "package" key going to
                // setPackagew; missing keys become empty strings.
                PaySignatureBean data = new PaySignatureBean();
                data.setAppid(paydata.optString("appid"));
                data.setNoncestr(paydata.optString("noncestr"));
                data.setPackagew(paydata.optString("package"));
                data.setPartnerid(paydata.optString("partnerid"));
                data.setPrepay_id(paydata.optString("prepay_id"));
                data.setSignData(paydata.optString("signData"));
                data.setTimestamp(paydata.optString("timestamp"));
                WXPayUtils wxPayUtils = new WXPayUtils(data);
                wxPayUtils.toWXPayNotSign(context);
            }
        }
    }

    /**
     * h5跳转 h5;
     */
    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void appToUrl2(String url, String title) {

        // Empty or null URLs are ignored; title reaches FreeWebActivity as the name extra.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, FreeWebActivity.class);
        intent.putExtra("name", title);
        intent.putExtra("url", url);

        context.startActivity(intent);
    }

    /**
     * 跳转登录页面
     */
    @SuppressLint({"ApplySharedPref", "JavascriptInterface"})
    @JavascriptInterface
    public void appToLogin() {
        // Opens login unconditionally, unlike appToDiscount which checks UserCenter.isLogin first.
        Intent loginIntent = new Intent(context, LoginActivity.class);
        context.startActivity(loginIntent);
    }


    /**
     * 关闭页面
     */
    @SuppressLint({"ApplySharedPref", "JavascriptInterface"})
    @JavascriptInterface
    public void appToblack() {
        // With no callback registered the call does nothing.
        if (null != showCallBack) {
            showCallBack.appfinsh();
        }
    }

    /**
     * 返回上一个
     */
    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void appToBack() {
        // Same behaviour as appToblack; JsAction's appToBack action also lands here.
        if (null != showCallBack) {
            showCallBack.appfinsh();
        }
    }

    /**
     * Must be called before share, address change or payment requests arrive.
     */
    public void setShowCallBack(ShowCallBack showCallBack) {
        this.showCallBack = showCallBack;
    }

    public interface ShowCallBack {

        /**
         * In appToPayOrder the third argument receives the page title and info is always
         * "confirm".
         */
        void setPayInfo(String info, String returnUrl, String type);

        void appfinsh();

        void shareIt(String title, String content, String img, String url);
        /**
         * 调用更换地址接口
         * */
        void addressAdd();
    }

}
