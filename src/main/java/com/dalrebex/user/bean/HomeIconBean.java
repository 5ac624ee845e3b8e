/*
 * Models home-screen shortcut icons and turns a tap on one into navigation. getJumpUrl switches on
 * the icon's action type and opens the matching screen, placing the action value and name into
 * Intent extras, or starts a WeChat mini program described by JSON in the action value. One case
 * goes through a login check first; the others start their target directly. Unknown or empty
 * action types do nothing.
 */
package com.dalrebex.user.bean;

import android.content.Context;
import android.content.Intent;

import com.dalrebex.user.HttpURL;
import com.dalrebex.user.activity.ExcitationActivity;
import com.dalrebex.user.activity.PillGroupListActivity;
import com.dalrebex.user.activity.ShowActivity;
import com.dalrebex.user.commodity.ui.ProductTypesActivity;
import com.dalrebex.user.commodity.ui.StoreDetailsNewActivity;
import com.dalrebex.user.commodity.ui.StoreListActivity;
import com.dalrebex.user.coupon.ui.CollectCouponsActivity;
import com.dalrebex.user.logsystem.ui.DailyTaskActivity;
import com.dalrebex.user.logsystem.ui.LoginActivity;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.utils.StringUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

public class HomeIconBean {
    /**
     * Public field with no setter logic; it is not compared with the size of item.
     */
    public int count;
    public ArrayList<HomeIconItemBean> item;


    /**
     * Non-static inner class, so each icon keeps a reference to its enclosing HomeIconBean.
     */
    public class HomeIconItemBean{

        public String ht_id;
        public String ht_icon;
        public String ht_name;
        public String ht_action_type;
        public String ht_action_value;
        /**
         * Held as a String; no ordering by this value is done in this class.
         */
        public String ht_order;

        /**
         * Dispatches only on ht_action_type. For each type it builds an Intent with the extras its
         * target screen reads, or calls a launcher, then starts it on the given context. The
         * switch matches strings exactly and is case-sensitive, so "shop" will not match "SHOP".
         */
        public void getJumpUrl(Context context){
            // This guard also protects the switch: switching on a null String would throw a
            // NullPointerException.
            if (!StringUtils.isEmpty(ht_action_type)){
                switch (ht_action_type){
                    // Needs a non-empty shop id in ht_action_value; otherwise the tap does
                    // nothing.
                    case "SHOP":
                        if (!StringUtils.isEmpty(ht_action_value)){
                            Intent intent = new Intent(context, StoreDetailsNewActivity.class);
                            intent.putExtra("dsp_id",ht_action_value);
                            context.startActivity(intent);
                        }
                        break;
                    // Passes the value as first_type and the icon name as the screen title.
                    case "TYPE":
                        if (!StringUtils.isEmpty(ht_action_value)){
                            Intent intent = new Intent(context, StoreListActivity.class);
                            intent.putExtra("first_type",ht_action_value);
                            intent.putExtra("title",ht_name);
                            context.startActivity(intent);
                        }
                        break;
                    // WINECOIN and RECNEW open the same screen with the same type and title extras
                    // and differ only in app_id: 2 here and 3 for RECNEW.
                    case "WINECOIN":
                        Intent intent1 = new Intent(context, ProductTypesActivity.class);
                        intent1.putExtra("type", 0);
                        intent1.putExtra("title", ht_name);
                        intent1.putExtra("app_id", 2);
                        context.startActivity(intent1);
                        break;
                    case "RECNEW":
                        Intent intent2 = new Intent(context, ProductTypesActivity.class);
                        intent2.putExtra("type", 0);
                        intent2.putExtra("title", ht_name);
                        intent2.putExtra("app_id", 3);
                        context.startActivity(intent2);
                        break;
                    // Opens the value as a web page, with the icon name passed under the key data.
                    case "URL":
                        if (!StringUtils.isEmpty(ht_action_value)){
                            Intent intent3 = new Intent(context, ShowActivity.class);
                            intent3.putExtra("url",ht_action_value);
                            intent3.putExtra("data",ht_name);
                            context.startActivity(intent3);
                        }

                        break;
                    // ht_action_value is expected to be JSON with origin_id and path. Gson returns
                    // null for null input, which the check below handles. Malformed JSON makes
                    // fromJson throw, and nothing here catches it.
                    case "MINI":
                        ActionValue actionValue = new Gson().fromJson(ht_action_value, ActionValue.class);
                        if (actionValue != null && !StringUtils.isEmpty(actionValue.origin_id)) {
                            IWXAPI api1 = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                            WXLaunchMiniProgram.Req req1 = new WXLaunchMiniProgram.Req();
                            // Uses only the first comma-separated id: "idA,idB" becomes "idA".
                            // With no comma, the whole string is used.
                            req1.userName = actionValue.origin_id.split(",")[0];
                            req1.path = actionValue.path;//拉起小程序页面的可带参路径，不填默认拉起小程序首页
                            req1.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                            api1.sendReq(req1);
                        }
                        break;
                    // Builds the page URL from HttpURL.rootweb and fixed query values, inserting
                    // the user id twice, under user_id and userId. No login check is made first.
                    case "DRAW":

                        Intent intent4 = new Intent(context, ShowActivity.class);
                        intent4.putExtra("url", HttpURL.rootweb + "active/luckydraw/html/home.html?user_id=" + UserCenter.getCcr_id()+"&Ver="+1+"&origin=adr"+"&user_type="+0+
                                "&userId="+ UserCenter.getCcr_id());
                        intent4.putExtra("data","火爆抽奖");
                        context.startActivity(intent4);
                        break;

                    case "COUPON":
                        context.startActivity(new Intent(context, CollectCouponsActivity.class));
                        break;

                    case "PINK":
                        context.startActivity(new Intent(context, PillGroupListActivity.class));
                        break;
                    // The only case that is routed through setJump, so it alone requires a
                    // logged-in user.
                    case "TASK":
                        setJump(new Intent(context, DailyTaskActivity.class),context);
                        break;
                    case "URGE":
                        ExcitationActivity.start(context);
                        break;

                }
            }
        }

        /**
         * Opens the login screen instead of the requested Intent when no user is logged in. The
         * requested screen is not opened after login by this method.
         */
        private void setJump(Intent intent,Context context) {
            if (!UserCenter.isLogin()) {
                context.startActivity(new Intent(context, LoginActivity.class));
            } else {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Target type for parsing the MINI action JSON; both fields stay null when the keys are
     * absent.
     */
    public class ActionValue{
        public String path;
        public String origin_id;
    }
}
