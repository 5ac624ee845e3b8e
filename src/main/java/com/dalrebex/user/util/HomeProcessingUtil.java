/*
 * Turns the hot-topic response's data string into a list of HotHomeBean.HotBean through ParseUtil;
 * the Context passed to the constructor is not kept.
 */
package com.dalrebex.user.util;

import android.content.Context;
import android.text.TextUtils;

import com.dalrebex.user.bean.HotHomeBean;
import com.google.gson.JsonParseException;

import java.util.ArrayList;

/**
 * 首页数据处理：热门话题
 */
public class HomeProcessingUtil {

    public HomeProcessingUtil(Context context) {
    }

    /**
     * 解析热门话题接口的 data（{"item":[...]}），返回话题列表；无数据或格式不对时返回空列表
     */
    public ArrayList<HotHomeBean.HotBean> setHotData(String data) {
        // A new list is built on every call and is never null, so callers can bind it directly.
        ArrayList<HotHomeBean.HotBean> list = new ArrayList<>();
        if (TextUtils.isEmpty(data)) {
            return list;
        }
        try {
            HotHomeBean bean = ParseUtil.getIns().parseFromJson(data, HotHomeBean.class);
            if (bean != null && bean.getItem() != null) {
                list.addAll(bean.getItem());
            }
        } catch (JsonParseException e) {
            // Malformed JSON is logged and yields an empty list, because addAll runs only after a
            // successful parse.
            e.printStackTrace();
        }
        return list;
    }
}
