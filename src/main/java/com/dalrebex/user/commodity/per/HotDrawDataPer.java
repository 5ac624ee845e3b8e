/*
 * Loads one lucky-draw activity's details and turns the cached result into share data and a
 * one-item cart list. getHotData chooses the endpoint by type and stores the id and type. On
 * success it keeps the parsed bean in hotDrawDataBean and passes it, with the type, to the
 * listener. shareUrl and getJumpShowData read that cached bean and return null until a response
 * has been parsed.
 */
package com.dalrebex.user.commodity.per;

import android.content.Context;

import com.dalrebex.entity.ShoppingCartBean;
import com.dalrebex.user.commodity.bean.HotDetailBean;
import com.dalrebex.user.commodity.bean.HotDrawDataBean;
import com.dalrebex.user.commodity.listener.HotDrawDataListener;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.share.ShareModel;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HotDrawDataPer {
    private Context context;
    private HotDrawDataListener hotDrawDataListener;
    private final Map<String, Object> map;
    private String id, type;
    private HotDrawDataBean hotDrawDataBean;

    public HotDrawDataPer(Context context, HotDrawDataListener hotDrawDataListener) {
        this.context = context;
        this.hotDrawDataListener = hotDrawDataListener;
        map = new HashMap<>();
    }

    public void getHotData(String id, final String type) {
        this.type = type;
        this.id = id;
        map.clear();
        map.put("act_id", id);
        map.put("user_id", UserCenter.getCcr_id());
        map.put("user_type", "0");
        String url = "";
        // Type "0" uses the first detail endpoint; any other value, such as "1", uses the second.
        // A null type throws at this equals call.
        if (type.equals("0")) {
            url = "com.api.lucky.draw.detail";
        } else {
            url = "com.api.lucky.draw.detail2";

        }

        ModelInternet.getInstance().CodeNumberGrowNew(map, url, new LogRequestListener() {
            @Override
            public void loadSuccess(String s) {
                // The bean is stored before the listener is notified, so the listener can call
                // shareUrl or getJumpShowData straight away.
                hotDrawDataBean = ParseUtil.getIns().parseFromJson(s, HotDrawDataBean.class);
                hotDrawDataListener.showData(hotDrawDataBean, type);

            }

            @Override
            public void loadFailure(String s) {
                // On failure the server message is shown as a toast, and any earlier cached bean
                // is kept.
                ToastUtils.showToast(context, s);
            }
        });
    }

    //分享信息
    public ShareModel shareUrl() {
        if (hotDrawDataBean != null) {
            HotDetailBean detail = hotDrawDataBean.detail;
            ShareModel shareModel = new ShareModel();
            shareModel.setTitle(detail.act_title);
            shareModel.setImageUrl(detail.act_title_pic);
            shareModel.setText(detail.act_desc);
            // A local map is used here, so the shared request map is left untouched.
            Map<String, Object> map = new HashMap<>();
            map.put("act_id", detail.act_id);
            map.put("act_type", "PART");
            map.put("user_type", "0");
            // The same user id is sent under two keys, userId and user_id.
            map.put("userId", UserCenter.getCcr_id());
            map.put("user_id", UserCenter.getCcr_id());
            String url = "active/luckydraw/html/detail.html?";
            // StringUtil.getHotDrawUrl receives the relative page path and these parameters, and
            // its result becomes the shared link.
            url = StringUtil.getHotDrawUrl(url, map);
            shareModel.setUrl(url);
            return shareModel;
        }
        return null;
    }

    //获得数据的类型
    public String getDataType() {
        return type;
    }

    //获取请求的数据
    public ArrayList<ShoppingCartBean> getJumpShowData() {
        // Wraps the activity as a single pre-selected merchant group holding one goods line:
        // quantity 1 at the activity price, with zero delivery and service charges.
        if (hotDrawDataBean != null) {
            HotDetailBean detail = hotDrawDataBean.detail;
            ArrayList<ShoppingCartBean> mDatas = new ArrayList<>();
            ShoppingCartBean myData = new ShoppingCartBean();
            myData.setMerchantName(detail.act_name);
            myData.setDsp_send_charge("0.00");
            myData.setIsGroupSelected(true);
            myData.setDsp_issend("1");
            myData.hotDetailBean = detail;
            myData.act_id = detail.act_id;
            ArrayList<ShoppingCartBean.Goods> list = new ArrayList<>();
            ShoppingCartBean.Goods goods = new ShoppingCartBean.Goods();
            goods.setPrice(detail.act_price);
            goods.setNumber("1");
            goods.setGoodsName(detail.act_name);
            goods.setSim_service_charge("0.00");
            goods.setProductID(detail.act_id);
            goods.setGoodsLogo(detail.act_title_pic);
            list.add(goods);
            myData.setGoods(list);
            mDatas.add(myData);
            return mDatas;
        } else {
            return null;
        }
    }
}
