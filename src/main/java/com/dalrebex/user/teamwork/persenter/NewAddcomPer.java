/*
 * Submits reviews for a normal order or for a group order. Construction starts an upload-token
 * request; setDataSource stores the order and sets type to 2 for a normal item and 1 otherwise,
 * and setProcessingData passes token and type to the view. For normal orders setProcessing gathers
 * JSON objects until Size is reached, then ordinary posts the first object's fields; group reviews
 * go straight out through setProcesgroyp. On success both tell the listener via commplay with
 * ordinary or group, then dislog and filshs; on failure they call dislog and show the message.
 */
package com.dalrebex.user.teamwork.persenter;

import android.content.Context;

import com.dalrebex.user.bean.OrderBean_1;
import com.dalrebex.user.bean.QiniuToken;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.teamwork.NewAddCommView;
import com.dalrebex.user.teamwork.NewAddcomAdapter;
import com.dalrebex.user.teamwork.bean.TeamOrderListBean;
import com.dalrebex.user.teamwork.listener.NewAddcomlister;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 普通订单和拼团订单评价
 * */
public class NewAddcomPer {
    private TeamOrderListBean.TeamOrderBean item;
    private OrderBean_1.DataBean.ItemsBean orderBean;
    private NewAddcomlister addcomlister;
    private NewAddcomAdapter addcomAdapter;
    private Context context;
    /**
     * Object values are needed because the group review puts a JSONArray here; both review paths
     * write into this one map.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * type stays null until setDataSource runs, and setProcessingData passes it on as is.
     */
    private String uploadToken = "", type;
    private boolean isUpload = true;
    /**
     * Holds the review objects collected for a normal order; it is reset only when that request
     * fails.
     */
    private JSONArray jsonArray=new JSONArray();

    public NewAddcomPer(Context context, NewAddcomlister listener) {
        this.context = context;
        this.addcomlister = listener;
        // The token request starts at construction. uploadToken stays empty until it succeeds and also
        // stays empty if it fails.
        getqiniuToken();
    }

    /**
     * 获得信息
     * */
    public void setDataSource(OrderBean_1.DataBean.ItemsBean itemsBean,TeamOrderListBean.TeamOrderBean teamOrder,String Type) {
        this.orderBean=itemsBean;
        this.item=teamOrder;
        // The item chooses the type, e.g. a normal item with any teamOrder gives 2, and only a
        // null item gives 1.
        if (itemsBean!=null){
            this. type="2";
        }else {
            this. type="1";
        }
    }

    /**
     * 获取七牛token
     * */
    public void getqiniuToken() {
        // The token request sends an empty parameter map.
        HashMap<String, String> headers = new HashMap<>();
        ModelInternet.getInstance().CodeNumberGrow(headers, "com.action.api.v1.customer.getqiniutoken", new LogRequestListener() {
            @Override
            public void loadSuccess(String json) {
                // The token is read from the reply with Gson into QiniuToken.
                QiniuToken qiniuToken = new Gson().fromJson(json, QiniuToken.class);
                uploadToken = qiniuToken.getToken();
            }

            @Override
            public void loadFailure(String msg) {
                ToastUtils.showToast(context, msg);
            }
        });
    }

    public void setProcessingData(NewAddCommView view) {
        // Passes whatever token is present now, so a call before the token arrives hands the view
        // an empty string.
        view.getdata(uploadToken,this.type);
    }

    /**
     * 普通商品评价
     * */
    public void setProcessing(final JSONObject object, int Size, int Type) {
        // Objects are collected until their count equals Size, and only then is the request sent.
        // Null objects are not counted. jsonArray is cleared when the request fails, so a new
        // submission gathers afresh.
        if (object!=null)
        jsonArray.put(object);
        // Checks equality only, e.g. with Size 2 the second non-null object sends the request; a
        // third object makes the length 3 and sends nothing. A null object with Size 0 sends at
        // once with no score fields.
        if (jsonArray.length()==Size) {
            ordinary();
        }
    }

    /**
     * Needs orderBean from setDataSource, since its order and item ids go into the request.
     */
    private void ordinary(){
        map.put("token", uploadToken);
        map.put("sor_id", orderBean.getSor_id());
        map.put("dsp_id", orderBean.getDsp_id());
        map.put("ccr_id", UserCenter.getCcr_id());
        // Only the first collected object is read; flavour, server and circum scores become
        // overall, quality and pack scores.
        if (jsonArray.length()>0){
            map.put("overall_score", jsonArray.optJSONObject(0).optString("ict_flavour_score"));
            map.put("quality_score", jsonArray.optJSONObject(0).optString("ict_server_score"));
            map.put("pack_score", jsonArray.optJSONObject(0).optString("ict_circum_score"));
            map.put("content", jsonArray.optJSONObject(0).optString("ict_content"));
            // The photo list is sent as JSON text, not as an array value.
            map.put("photo", jsonArray.optJSONObject(0).optJSONArray("ict_photo").toString());
        }
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v3.shop.comment.create", new LogRequestListener() {
            @Override
            public void loadSuccess(String json) {
                ToastUtils.showToast(context, "评论成功");
                addcomlister.commplay("ordinary");
                addcomlister.dislog();

                addcomlister.filshs();
            }

            @Override
            public void loadFailure(String msg) {
                jsonArray = new JSONArray();
                addcomlister.dislog();
                ToastUtils.showToast(context, msg);
            }
        });
    }
    /**
     * 拼团订单评价
     * */
    public void setProcesgroyp(JSONArray images, int Size, int Type, String Speed, String Logistics, String Quality, String content) {
        // Needs item from setDataSource, since the group and product ids come from it.
        map.put("co_id", item.getCo_id());
        map.put("ccr_id", UserCenter.getCcr_id());
        map.put("sim_id", item.getSim_id());
        map.put("ict_flavour_score", Speed);
        map.put("ict_server_score", Logistics);
        map.put("ict_circum_score", Quality);
        map.put("ict_content", content);
        // Unlike the normal review, the photo array is put in as the JSONArray itself.
        map.put("ict_photo", images);
         ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.collage.createComment", new LogRequestListener() {
             @Override
             public void loadSuccess(String json) {
                 ToastUtils.showToast(context, "评论成功");
                 addcomlister.commplay("group");
                 addcomlister.dislog();
                 addcomlister.filshs();

             }

             @Override
             public void loadFailure(String msg) {
                 addcomlister.dislog();
                 ToastUtils.showToast(context, msg);
             }
         });
    }

    /**
     * Nulls the map after clearing it, so no review can be submitted after this.
     */
    public void ondestroy() {
        addcomAdapter = null;
        map.clear();
        map = null;
        orderBean = null;
        item = null;
    }

}
