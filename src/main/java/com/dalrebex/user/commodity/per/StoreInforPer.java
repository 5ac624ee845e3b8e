/*
 * Loads a store's details and lets the user add or remove the store as a favourite, reporting both
 * through a StoreInforListener. getShowData fetches and caches the store bean. setShopCollection
 * then changes that cached bean's favourite count, so the details must have loaded before a
 * favourite change.
 */
package com.dalrebex.user.commodity.per;

import android.content.Context;
import android.text.TextUtils;

import com.dalrebex.user.bean.BussBeanNew;
import com.dalrebex.user.commodity.listener.StoreInforListener;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.LoadingDialog;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;

import java.util.HashMap;
import java.util.Map;

public class StoreInforPer {
    private Context context;
    private StoreInforListener storeInforListener;
    private     String dsp_id, dsp_name;
    /**
     * Shared request parameters, cleared at the start of each request.
     */
    private final Map<String, Object> map;
    private final LoadingDialog loadingDialog;
    private BussBeanNew bussBeanNew;

    public StoreInforPer(Context context, StoreInforListener storeInforListener1) {
        this.context = context;
        storeInforListener = storeInforListener1;
        map = new HashMap<>();
        loadingDialog = new LoadingDialog(context);
    }

    public void setDspId(String dspId) {
        dsp_id = dspId;

    }

    public void getShowData() {

        map.clear();
        map.put("usr_id", UserCenter.getCcr_id());
        map.put("dsp_id", dsp_id);
        map.put("order", "0");
        map.put("page", "1");
        map.put("limit", "0");
        loadingDialog.showDialog();
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.action.api.v4.distributorshop.detail", new LogRequestListener() {
            @Override
            public void loadSuccess(String response) {
                loadingDialog.dismissDialog();
                // Cached for setShopCollection and getShopDataBean; a failed request keeps the
                // previous value.
                bussBeanNew = ParseUtil.getIns().parseFromJson(response, BussBeanNew.class);
                storeInforListener.showBusData(bussBeanNew);
            }

            @Override
            public void loadFailure(String message) {
                loadingDialog.dismissDialog();
            }
        });
    }


    /**
     * 收藏商店
     */
    public void setShopCollection(final boolean isCreate) {
        map.clear();
        map.put("ccr_id", UserCenter.getCcr_id());
        if (isCreate) {
            map.put("dsp_id", dsp_id);
        } else {
            map.put("cfs_shop_id", dsp_id);
        }
        loadingDialog.showDialog();
        ModelInternet.getInstance().CodeNumberGrowNew(map, isCreate ? "com.api.v1.consumer.favorite.shop.create" : "com.api.v1.consumer.favorite.shop.remove", new LogRequestListener() {
            @Override
            public void loadSuccess(String response) {
                loadingDialog.dismissDialog();
                ToastUtils.showToast(context, isCreate ? "收藏成功" : "取消成功");
                // cofav holds the favourite count as a string, and an empty value counts as 0.
                // "12" becomes "13" on create and "11" on remove. A non-numeric value makes
                // Integer.valueOf throw NumberFormatException.
                String cofav = bussBeanNew.cofav;
                Integer i = Integer.valueOf(TextUtils.isEmpty(cofav) ? "0" : cofav);
                if (isCreate) {
                    bussBeanNew.cofav= "" + (i + 1);
                } else {
                    bussBeanNew.cofav= "" + (i -1);
                }
                // The listener is told after the count has been updated, so it can read the new
                // count through getShopDataBean.
                storeInforListener.setCrreate(isCreate);
            }

            @Override
            public void loadFailure(String message) {
                loadingDialog.dismissDialog();
            }
        });
    }

    /**
     * Null until getShowData has succeeded.
     */
    public BussBeanNew getShopDataBean() {
        return bussBeanNew;
    }



}
