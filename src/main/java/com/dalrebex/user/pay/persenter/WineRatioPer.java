/*
 * Loads and displays one user's exchange rates, block totals, balance and balance history, and
 * sends a block exchange request. Each request clears the shared map, puts the current user id
 * from UserCenter, and calls ModelInternet.CodeNumberGrowNew. The success callback parses the
 * reply and pushes values to WineRatioLIstener. getBalanceList fills the adapter created by
 * getWInAdapter, so that method has to run first. Failures in getRate, getBalance and
 * getBalanceList show nothing to the user, while getDesBlock and getBlockInfo show a toast.
 */
package com.dalrebex.user.pay.persenter;

import android.content.Context;

import com.dalrebex.user.BaseFragment;
import com.dalrebex.user.MyApplication;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.pay.WineRatioAdapter;
import com.dalrebex.user.pay.bean.AreadyBlockBean;
import com.dalrebex.user.pay.bean.ExchangeBean;
import com.dalrebex.user.pay.bean.WineRatioBean;
import com.dalrebex.user.pay.bean.WineRatioItemBean;
import com.dalrebex.user.pay.listener.WineRatioLIstener;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.LoadingDialog;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WineRatioPer {
    private Context context;
    private WineRatioLIstener listener;
    private Map<String, Object> map = new HashMap<>();
    /**
     * Holds the areadyBlock string from the latest getBlockInfo reply; it reads "0.00" until one
     * arrives.
     */
    public String areadyBlock = "0.00";
    private LoadingDialog loadingDialog;
    private WineRatioAdapter wineRatioAdapter;

    /**
     * Leaves context, listener and loadingDialog null; the request methods need the two-argument
     * constructor.
     */
    public WineRatioPer() {

    }

    public WineRatioPer(Context context, WineRatioLIstener listener) {
        this.context = context;
        this.listener = listener;
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * Creates a new adapter on every call and keeps it in wineRatioAdapter. getBalanceList writes
     * into the most recent one, so the view should attach the instance returned last.
     */
    public WineRatioAdapter getWInAdapter() {
        wineRatioAdapter = new WineRatioAdapter(context);
        return wineRatioAdapter;
    }

    /**
     * Only shows a notice that withdrawal is not offered; the dialog callback ignores the input.
     */
    public void confirmReceipt() {
        String tisti = "很抱歉，暂时不提供体现功能，或者您可以先关注物品兑换，或者兑换美酒";
        MyApplication.getIns().showDialog(context, "提示", tisti, new BaseFragment.EditDialogCallBack() {
            @Override
            public void onFinish(String input) {

            }
        });
    }

    /**
     * 兑换余额
     */
    public void getDesBlock(String params) {
        map.clear();
        map.put("user_id", UserCenter.getCcr_id());
        // params is sent together with the user id and mobile number. On success only a toast
        // appears, and no totals are reloaded.
        map.put("params", params);
        map.put("mobile", UserCenter.getCcr_mobile());
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.block.desBlock", new LogRequestListener() {
            @Override
            public void loadSuccess(String decode) {
                ToastUtils.showToast(context, "兑换成功");
            }

            @Override
            public void loadFailure(String errorMsg) {
                ToastUtils.showToast(context, errorMsg);
            }
        });
    }

    public void getRate() {
        map.clear();
        map.put("user_id", UserCenter.getCcr_id());
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.cash.getRate", new LogRequestListener() {

            @Override
            public void loadSuccess(String decode) {
                ArrayList<ExchangeBean.ExchangeItemBean> item = ParseUtil.getIns().parseFromJson(decode, ExchangeBean.class).getItem();
                // A null or empty item list never calls setRate, so the view keeps its previous
                // rates.
                if (item != null && item.size() > 0) {
                    String[] rangeDate = new String[item.size()];
                    String[] rangeRate = new String[rangeDate.length];
                    for (int i = 0; i < rangeRate.length; i++) {
                        ExchangeBean.ExchangeItemBean exchangeItemBean = item.get(i);
                        String br_date = exchangeItemBean.getBr_date();
                        // Skips the first five characters and keeps at most six. For
                        // "abcdefghijklmnop" the result is "fghijk"; values of 11 characters or
                        // fewer keep everything from index 5, and values shorter than 5 throw
                        // StringIndexOutOfBoundsException.
                        String dstDate = br_date.length() > 11 ? br_date.substring(5, 11) : br_date.substring(5);
                        rangeDate[i] = dstDate;
                        rangeRate[i] = exchangeItemBean.getBr_rate();
                    }
                    // Both arrays share length and order, so date i pairs with rate i.
                    listener.setRate(rangeDate, rangeRate);
                }
            }

            @Override
            public void loadFailure(String errorMsg) {

            }
        });
    }

    /**
     * 获取兑换的可区块已区块
     */
    public void getBlockInfo() {
        map.clear();
        map.put("user_id", UserCenter.getCcr_id());
        map.put("type", "0");
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.cash.getBlockInfo", new LogRequestListener() {

            @Override
            public void loadSuccess(String decode) {
                AreadyBlockBean areadyBlockBean = ParseUtil.getIns().parseFromJson(decode, AreadyBlockBean.class);
                // The value is stored in the field before the listener is notified, so the field
                // is already current when the view reacts.
                areadyBlock = areadyBlockBean.getAreadyBlock();
                listener.setAreadyBlock(areadyBlock, areadyBlockBean.getUnAreadyBlock());
            }

            @Override
            public void loadFailure(String errorMsg) {
                ToastUtils.showToast(context, errorMsg);
            }
        });
    }

    /**
     * 获取余额
     */
    public void getBalance() {
        map.clear();
        map.put("user_id", UserCenter.getCcr_id());
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.winepower.getwinepower", new LogRequestListener() {
            @Override
            public void loadSuccess(String decode) {
                try {
                    JSONObject jsonObject = new JSONObject(decode);
                    // optString does not throw when t_power is absent. Only malformed JSON reaches
                    // the catch, which leaves the balance text unchanged.
                    String balance = jsonObject.optString("t_power");
                    listener.setBalnText(balance);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void loadFailure(String errorMsg) {

            }
        });
    }

    /**
     * 获取余额流水
     */
    public void getBalanceList() {
        map.clear();
        map.put("user_id", UserCenter.getCcr_id());
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.winepower.getBlocks", new LogRequestListener() {
            @Override
            public void loadSuccess(String decode) {
                // The loading indicator is hidden first, on both success and failure, before any
                // parsing.
                listener.hindLoad();
                WineRatioBean wineRatioBean = ParseUtil.getIns().parseFromJson(decode, WineRatioBean.class);
                if (wineRatioBean != null) {
                    ArrayList<WineRatioItemBean> item = wineRatioBean.getItem();
                    // A non-empty list goes to the adapter; a null or empty one calls
                    // walletList(true) instead. notifyDataSetChanged runs in both cases, but is
                    // skipped when parsing yields null.
                    if (item != null && item.size() > 0) {
                        wineRatioAdapter.setArraylist(item);
                    } else {
                        listener.walletList(true);
                    }
                    wineRatioAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void loadFailure(String errorMsg) {
                listener.hindLoad();

            }
        });
    }
}
