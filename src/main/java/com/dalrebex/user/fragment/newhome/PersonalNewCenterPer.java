/*
 * Acts as the presenter for the personal-centre screen: each public method sends one request
 * through the ModelInternet singleton, parses the reply and passes the result to the
 * PersonalNewCenterListener given at construction. All requests share one parameter map, which
 * each method clears and refills before sending. getIsSignIn caches the sign-in bean that
 * setSignIn later reads and updates, so setSignIn only sends a sign-in request after a successful
 * getIsSignIn. A successful sign-in updates that cached bean in place, pushes it to the listener
 * and then calls getBlockInfo to refresh the block data.
 */
package com.dalrebex.user.fragment.newhome;

import android.content.Context;
import android.content.Intent;

import com.dalrebex.user.bean.Settingsbean;
import com.dalrebex.user.logsystem.bean.DailyTaskBean;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.logsystem.ui.DailyTaskActivity;
import com.dalrebex.user.logsystem.ui.LoginActivity;
import com.dalrebex.user.pay.bean.AreadyBlockBean;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.LoadingDialog;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalNewCenterPer {
    private Context context;
    /**
     * Shared request parameters: each request method clears this map and then puts its own keys,
     * so it holds only the keys of the most recent call.
     */
    private final Map<String, Object> map;
    private PersonalNewCenterListener personalNewCenterListener;
    private final LoadingDialog loadingDialog;
    /**
     * Null until getIsSignIn succeeds. setSignIn reads it to decide whether to sign in, and
     * mutates it after a successful sign-in.
     */
    private DailyTaskBean signInState;

    public PersonalNewCenterPer(Context context, PersonalNewCenterListener personalNewCenterListener) {
        this.context = context;
        this.personalNewCenterListener = personalNewCenterListener;
        map = new HashMap<>();
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * Does nothing when logged out. Sends the user id under "usr_id" and forwards the "count"
     * field as a string; optString yields "" when the key is absent. A reply that is not JSON is
     * only printed, and a failure is ignored, so the listener is not called in either case.
     */
    public void getcart_find_NUmber(){

        if (!UserCenter.isLogin()){
            return;
        }
        String ccr_id = UserCenter.getCcr_id();
        map.clear();
        map.put("usr_id",ccr_id);
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.store.cart.findcount",  new LogRequestListener() {
            @Override
            public void loadSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String count = jsonObject.optString("count");
                    personalNewCenterListener.showCarNu(count);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void loadFailure(String result) {

            }
        });

    }

    /**
     * Requires login. Copies avatar, mobile and name into UserCenter before notifying the
     * listener, so code that reads UserCenter afterwards sees the fresh values.
     */
    public void getdetail(){

        if (!UserCenter.isLogin()){
            return;
        }

        map.clear();
        map.put("ccr_id",UserCenter.getCcr_id());
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.customer.detail", new LogRequestListener() {
            @Override
            public void loadSuccess(String result) {
                Settingsbean settingsbean = ParseUtil.getIns()
                        .parseFromJson(result,Settingsbean.class);
                UserCenter.setCcr_avatar(settingsbean.getCcr_avatar());
                UserCenter.setCcr_mobile(settingsbean.getCcr_mobile());
                UserCenter.setCcr_name(settingsbean.getCcr_name());
                personalNewCenterListener.showUserData(settingsbean);
            }

            @Override
            public void loadFailure(String result) {

            }
        });
    }

    /**
     * Unlike the other user calls it does not check login first. The parsed bean is both cached in
     * signInState and shown, so a later setSignIn works on the same object the screen displays.
     */
    public void getIsSignIn(){
        map.clear();
        map.put("user_id", UserCenter.getCcr_id());
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.winepower.getwinepower", new LogRequestListener() {
            @Override
            public void loadSuccess(String result) {
                signInState = ParseUtil.getIns().parseFromJson(result, DailyTaskBean.class);
                personalNewCenterListener.showinepower(signInState);
            }

            @Override
            public void loadFailure(String result) {

            }
        });
    }

    /**
     * The balance falls back to "0.00" when the reply lacks "cw_balance"; a non-JSON reply is
     * printed and the listener is not called.
     */
    public void SelectMyWallentCount(){
        map.clear();
        map.put("user_id", UserCenter.getCcr_mobile());
        map.put("customer_id", UserCenter.getCcr_mobile());
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.wallet.showBalance", new LogRequestListener() {
            @Override
            public void loadSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String cw_balance = jsonObject.optString("cw_balance", "0.00");
                    personalNewCenterListener.showWallentCount(cw_balance);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void loadFailure(String result) {

            }
        });
    }

    /**
     * Sends type "0". This is the only request here whose failure is reported to the user, as a
     * toast of the failure text.
     */
    public void getBlockInfo() {
        map.clear();
        map.put("user_id", UserCenter.getCcr_id());
        map.put("type","0");
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.cash.getBlockInfo", new LogRequestListener() {
            @Override
            public void loadSuccess(String result) {
                AreadyBlockBean areadyBlock = ParseUtil.getIns().parseFromJson(result, AreadyBlockBean.class);
                personalNewCenterListener.setAreadyBlock(areadyBlock);
            }

            @Override
            public void loadFailure(String result) {
                ToastUtils.showToast(context, result);
            }
        });
    }

    /**
     * Opens the daily-task screen instead of signing in when the user is logged out, the state has
     * not been loaded, or is_sign is already "1". Because setJump re-checks login, a logged-out
     * user lands on the login screen. Otherwise it shows the loading dialog while the request runs
     * and dismisses it in both callbacks.
     */
    public void setSignIn() {
        // The null test must stay before getIs_sign() so an unloaded state takes the jump branch
        // instead of dereferencing null.
        if (!UserCenter.isLogin() || signInState == null || signInState.getIs_sign().equals("1")) {
            setJump(new Intent(context, DailyTaskActivity.class));
            return;
        }
        map.clear();
        map.put("user_id", UserCenter.getCcr_id());
        loadingDialog.showDialog();
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.winepower.signIn", new LogRequestListener() {
            @Override
            public void loadSuccess(String result) {
                // The cached state is updated locally instead of being fetched again: a signCount
                // of 4 becomes 5 and is_sign becomes "1", so a second tap goes to the daily-task
                // screen.
                signInState.setIs_sign("1");
                signInState.setSignCount(signInState.getSignCount() + 1);
                if (personalNewCenterListener != null){
                    personalNewCenterListener.showinepower(signInState);
                    getBlockInfo();
                }
                loadingDialog.dismissDialog();
            }

            @Override
            public void loadFailure(String result) {
                loadingDialog.dismissDialog();
            }
        });

    }


    /**
     * Starts the given intent only for a logged-in user; otherwise it starts LoginActivity
     * instead.
     */
    private void  setJump(Intent intent){
        if (!UserCenter.isLogin()){
            context.startActivity(new Intent(context, LoginActivity.class));
        }else {
            context.startActivity(intent);
        }
    }
}
