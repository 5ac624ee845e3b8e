/*
 * Exposes page-script entry points for product, store and album pages: most start an Activity from
 * the held Context, while page-state updates, sharing, back and checkout go to the WebViewOnClick
 * registered with setOnclickJs. appToShopPay turns one store's JSON, with its goods_items array,
 * into a single ShoppingCartBean and hands that one-element list to toPayView. Checkout, album,
 * cart and coupon calls first check UserCenter.isLogin and open the login screen instead when no
 * user is logged in. The callback must be registered before back, share, favourite, cart-count or
 * header-status calls, which use it directly.
 */
package com.dalrebex.user.util.WebView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.dalrebex.entity.ShoppingCartBean;
import com.dalrebex.user.activity.AlbumActivity;
import com.dalrebex.user.activity.FreeWebActivity;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.activity.NewStorefrontActivity;
import com.dalrebex.user.activity.OfferpayActivity;
import com.dalrebex.user.activity.SearchShowLActivity;
import com.dalrebex.user.activity.ShowActivity;
import com.dalrebex.user.activity.shopCarActivity;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.big.NewImagePagerActivity;
import com.dalrebex.user.commodity.ui.StoreDetailsNewActivity;
import com.dalrebex.user.logsystem.ui.LoginActivity;
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.util.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JavascriptImgInterface {
    private Context context;
    /**
     * Receives page-state updates and requests; set through setOnclickJs.
     */
    private WebViewOnClick webViewOnClick;

    public JavascriptImgInterface(Context context) {
        this.context = context;
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void appToShopPay(String json) {
        // A logged-out user is sent to login and no cart is built.
        if (!UserCenter.isLogin()) {
            Intent loginStartintent = new Intent(context, LoginActivity.class);
            context.startActivity(loginStartintent);
            return;
        }
        try {
            // Holds exactly one store's cart bean, built below.
            ArrayList<ShoppingCartBean> list = new ArrayList<>();
            ShoppingCartBean cartBean = new ShoppingCartBean();
            JSONObject jsonObject = new JSONObject(json);
            cartBean.setIsGroupSelected(true);
            // dsp_id is stored both as co_dsp_id and as the merchant id.
            cartBean.setCo_dsp_id(jsonObject.optString("dsp_id"));
            cartBean.setMerID(jsonObject.optString("dsp_id"));
            cartBean.setDsp_issend(jsonObject.optString("dsp_issend"));
            // The shipping charge defaults to "0" when absent and fills both charge fields.
            cartBean.setDsp_sendcharge(jsonObject.optString("dsp_sendcharge","0"));
            cartBean.setDsp_send_charge(jsonObject.optString("dsp_sendcharge","0"));
            cartBean.setMerchantName(jsonObject.optString("dsp_name"));
            // Null when goods_items is absent; opt.length() then throws into the catch below and
            // nothing reaches the callback.
            JSONArray opt = jsonObject.optJSONArray("goods_items");
            ArrayList<ShoppingCartBean.Goods> goodsLs = new ArrayList<>();
            for (int i = 0; i < opt.length(); i++) {
                JSONObject optJSONObject = opt.getJSONObject(i);
                ShoppingCartBean.Goods goods = new ShoppingCartBean.Goods();
                goods.setSim_change_block(optJSONObject.optString("sim_change_block", ""));
                goods.setGoodsID(optJSONObject.optString("sct_id", ""));
                // Quantity defaults to "1", and price, product count and service charge to "0",
                // when their keys are missing.
                goods.setNumber(optJSONObject.optString("sct_number", "1"));
                goods.setSim_child_type(optJSONObject.optString("sim_child_type", ""));
                goods.setGoodsID(optJSONObject.optString("sim_id", ""));
                goods.setProductID(optJSONObject.optString("sim_id", ""));
                goods.setGoodsName(optJSONObject.optString("sim_name", ""));
                goods.setGoodsLogo(optJSONObject.optString("sim_photo", ""));
                goods.setSim_product_count(optJSONObject.optString("sim_product_count", "0"));
                goods.setSim_service_charge(optJSONObject.optString("sim_service_charge", "0"));
                goods.setPrice(optJSONObject.optString("sim_target_price", "0"));
                goods.setSim_type_id(optJSONObject.optString("sim_type_id", ""));
                goodsLs.add(goods);
            }
            cartBean.setGoods(goodsLs);
            list.add(cartBean);
            // list always has one entry here, so only a non-empty goods array is passed on; with
            // no callback registered the cart is dropped.
            if (list.size() > 0 && goodsLs.size() > 0) {
                if (webViewOnClick != null) {
                    webViewOnClick.toPayView(list);
                }
            }
        } catch (Exception e) {
            // Malformed JSON or a bad goods entry aborts the whole checkout, printing only a stack
            // trace.
            e.printStackTrace();
        }
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void appToAddress(String uid, String consignee, String province, String city, String district, String address) {
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void appToItemDetail(String sim_id, String sim_photo, String dspId) {
        // Unlike the other bridge's appGoto, dspId goes into dsp_id and the name is blank.
        Intent intent = new Intent(context, GoodDetailActivity.class);
        GoodsBean bean = new GoodsBean();
        bean.setSim_desc_content("");
        bean.setDsp_id(dspId);
        bean.setSim_name("");
        bean.setSim_photo(sim_photo);
        bean.setSim_id(sim_id);
        intent.putExtra("data", bean);
        context.startActivity(intent);
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void appToLocation(String url) {
        // A fresh map per call, passed to the two-argument setWebWeiwUrl overload.
        Map<String, String> map = new HashMap<>();
        String setUrl = StringUtil.setWebWeiwUrl(url, map);
        Intent intent = new Intent(context, ShowActivity.class);
        intent.putExtra("url", setUrl);
        intent.putExtra("data", "");
        context.startActivity(intent);
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void appToShopAlbumLs(String shopId, String album_id) {
        if (!UserCenter.isLogin()) {
            Intent loginStartintent = new Intent(context, LoginActivity.class);
            context.startActivity(loginStartintent);
            return;
        }
        // Checked after the login gate, so a logged-out user sees login even with an empty shop
        // id.
        if (TextUtils.isEmpty(shopId)) {
            return;
        }
        Intent intent = new Intent(context, AlbumActivity.class);
        // Only shopId is forwarded, as the data extra.
        intent.putExtra("data", shopId);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void appToAlbumLDetail(String coa_id, String dsp_id, String addTime) {
        // Both ids are required; either empty returns without navigating.
        if (TextUtils.isEmpty(coa_id) || TextUtils.isEmpty(dsp_id)) {
            return;
        }
        Intent intent = new Intent(context, NewStorefrontActivity.class);
        intent.putExtra("data", coa_id);
        intent.putExtra("dsp_id", dsp_id);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void appToMyCart(String shopId) {
        if (!UserCenter.isLogin()) {
            Intent loginStartintent = new Intent(context, LoginActivity.class);
            context.startActivity(loginStartintent);
            return;
        }
        // Opens the cart screen with no extras.
        Intent intent = new Intent(context, shopCarActivity.class);
        context.startActivity(intent);
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void appToBack(String uid) {
        // Requires a registered callback.
        webViewOnClick.onBack();
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void appToLogin() {
        Intent loginStartintent = new Intent(context, LoginActivity.class);
        context.startActivity(loginStartintent);
    }


    @SuppressLint({"ApplySharedPref", "JavascriptInterface"})
    @JavascriptInterface
    public void appToShare(String title, String content, String img) {
        webViewOnClick.onShare(title, content, img);
    }


    @SuppressLint({"ApplySharedPref", "JavascriptInterface"})
    @JavascriptInterface
    public void lunboImg(String[] img, String tag) {
        // Defaults to 0 when no URL equals tag; with duplicates the last match wins, e.g.
        // ["a","b","a"] with tag "a" gives 2.
        int i = 0;
        ArrayList<String> imgList = new ArrayList<>();
        for (int index = 0; index < img.length; index++) {
            imgList.add(img[index]);
            // tag must be non-null, since equals is called on it.
            if (tag.equals(img[index])) {
                i = index;
            }
        }

        Intent intent = new Intent(context, NewImagePagerActivity.class);
        intent.putExtra("image_index", i);
        // The pager receives every URL in order plus the starting index.
        intent.putStringArrayListExtra("image_urls", imgList);
        context.startActivity(intent);
    }

    /**
     * 拨打电话接口
     */
    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void appToPhone(String phone) {
        // Opens the dialer with the number filled in without placing the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    /**
     * 领取优惠券
     */
    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void appToDiscount(String othersStoName) {
        // Logged-out users go to login and the coupon screen is skipped.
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
        // shopId is passed as dsp_id with an empty data extra.
        Intent intent = new Intent(context, SearchShowLActivity.class);
        intent.putExtra("data", "");
        intent.putExtra("dsp_id", shopId);
        context.startActivity(intent);
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void appUpdateIsFav(String isFav) {
        // This and the two update methods below forward the raw string to the callback, which must
        // be registered.
        webViewOnClick.onCollectionType(isFav);
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void appUpdeCartNumber(String Cart) {
        webViewOnClick.CartNumber(Cart);
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void appUpdateHeadStatus(String headStatus) {
        webViewOnClick.onTitleStatus(headStatus);
    }

    /**
     * 进入店铺
     * */
    @SuppressLint({"ApplySharedPref", "JavascriptInterface"})
    @JavascriptInterface
    public void appToShopDel(String json) {
        // Null or empty ids return early.
        if (TextUtils.isEmpty(json)) { return; }
        if (TextUtils.isEmpty(json)) { return; }
        Intent intent = new Intent(context, StoreDetailsNewActivity.class);
        intent.putExtra("dsp_id", json);
        context.startActivity(intent);
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void appToUrl2(String url, String title) {
        // Empty or null URLs are ignored; title becomes the name extra.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, FreeWebActivity.class);
        intent.putExtra("name", title);
        intent.putExtra("url", url);

        context.startActivity(intent);
    }
    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void appToUrl(String url) {
        // Delegates with an empty title, so plain URLs open in FreeWebActivity here rather than
        // ShowActivity as in the other bridge.
        appToUrl2(url,"");
    }

    /**
     * Implemented by the hosting screen; every method is called from a script entry point above.
     */
    public interface WebViewOnClick {
        void onCollectionType(String type);

        void onShare(String Title, String content, String img);

        void onBack();

        void CartNumber(String Number);

        void onTitleStatus(String status);

        /**
         * Receives a list holding one store bean with its goods.
         */
        void toPayView(ArrayList<ShoppingCartBean> list);
    }

    /**
     * Must run before any entry point that forwards to the callback.
     */
    public void setOnclickJs(WebViewOnClick webViewOnClick) {
        this.webViewOnClick = webViewOnClick;
    }
}
