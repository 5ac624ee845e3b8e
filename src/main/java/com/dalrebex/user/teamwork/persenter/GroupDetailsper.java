/*
 * Presenter for a group-buy detail screen. getGropDera loads the details by id through
 * ModelInternet, keeps them in groupDetails, hands them to the listener and then chains getcode,
 * which stores the user's invite code in ccr_reg_code. The goods intent, share title, share page
 * and photo upload all read groupDetails, so they expect that request to have succeeded first.
 * Image sharing runs in steps: gets fetches an upload token, goPhoto uploads a bitmap and passes
 * the callback's value with a title to the listener, and share sends image bytes and a
 * mini-program page path to ShareApplets. Both network calls reuse one LoadingDialog and one
 * request map.
 */
package com.dalrebex.user.teamwork.persenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.adapter.GroupDetailsAdapter;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.bean.GroupDetailsBean;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.teamwork.ShareApplets;
import com.dalrebex.user.teamwork.listener.GroupDetailslintener;
import com.dalrebex.user.util.LoadingDialog;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UploadImage;
import com.dalrebex.user.util.UserCenter;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

//拼团详情
public class GroupDetailsper {
    private Context context;
    private LoadingDialog loadingDialog;
    private GroupDetailslintener detailslintener;
    private GroupDetailsAdapter groupDetailsAdapter;
    /**
     * One parameter map shared by both requests; each request clears it before filling it, so the
     * two calls must not rely on each other's keys.
     */
    private Map<String, String> map = new HashMap<>();
    private UploadImage uploadImage;
    private ShareApplets shareApplets;
    private String uploadToken;
    private GroupDetailsBean groupDetails;
    /**
     * Stays null until getcode succeeds; share concatenates it, so a share made earlier writes the
     * text null into the shareCode parameter.
     */
    private String ccr_reg_code;
    /**
     * Leaves context, listener and dialog null, so the request and share methods need the
     * two-argument constructor.
     */
    public GroupDetailsper() {
    }
    /**
     * Drops the dialog, map, adapter and share helper. Requests and adapter updates must not start
     * after this, since they use these fields.
     */
    public void ondestroy(){
        loadingDialog = null;
        map = null;
        groupDetailsAdapter = null;
        shareApplets = null;
    }
    public GroupDetailsper(Context context, GroupDetailslintener detailslintener) {
        this.context = context;
        this.detailslintener = detailslintener;
        // The dialog is built once on the given context and shown or dismissed around every
        // request.
        loadingDialog = new LoadingDialog(this.context);
    }

    /**
     * 去拼团的商品详情
     * */
    public void getGoodsIntent() {
        // Needs groupDetails to be loaded. Only the goods name and id are carried over; the other
        // fields are sent as empty strings.
        Intent intent = new Intent(context, GoodDetailActivity.class);
        GoodsBean bean = new GoodsBean();
        bean.setSim_desc_content("");
        bean.setDsp_id("");
        bean.setSim_name(groupDetails.getSim_name());
        bean.setSim_photo("");
        bean.setSim_id(groupDetails.getSim_id());

        intent.putExtra("data", bean);
        context.startActivity(intent);
    }

    /**
     * 活动说明
     * */
    public String getInster() {
        if (groupDetails != null)
            return groupDetails.getCoa_notice();
        else
            return "";
    }
/**
 七牛上传
 */
    public void gets(){
        // Each call makes a new UploadImage, replacing the one goPhoto would use.
        uploadImage = new UploadImage(context);
        uploadImage.uaoadImage();
        uploadImage.getqiniuToken(new UploadImage.OnHttpSuccess() {
            @Override
            public void onSuccess(String token) {
                // Written from the callback, so uploadToken stays null until this runs.
                uploadToken = token;
            }
        });
    }
    /**
     * Call gets() first: uploadImage and the upload token uploadToken are set only there, and
     * the token arrives asynchronously.
     */
    public void goPhoto(Bitmap bitmap) {
        loadingDialog.showDialog();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        long timestamp = System.currentTimeMillis();
        // Encodes pixel size and upload time, e.g. a 640 by 480 bitmap at time t gives a name
        // ending in 640/480/t.
        String objectName = "//@wine_Com_Img_size:" + width + "/" + height + "/" + timestamp;
        // PNG is lossless, so the quality value 100 is ignored by Android.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        uploadImage.upload(out.toByteArray(), objectName, uploadToken, "", new UploadImage.OnQimiuSuccess() {
            @Override
            public void onQimiu(String c) {
                loadingDialog.dismissDialog();
                // Remaining places are the group size minus joined members, e.g. coa_usernum 5
                // with 3 items gives 剩2个名额.
                String msg="剩"+(groupDetails.getCoa_usernum()-groupDetails.getItem().size())+"个名额";
                msg="["+msg+"] "+groupDetails.getCoa_name();
                detailslintener.setsharenew(c,msg,groupDetails.getCoa_notice(),"http://mobile.shop.example/shopitemdetial.html");
            }
        });
    }
    /**
     * 拼团头部adapter
     * */
    public GroupDetailsAdapter getHorizAdapter() {
        // A new adapter is made on each call and setHorList writes into the latest one, so this
        // must run before setHorList.
        groupDetailsAdapter = new GroupDetailsAdapter(context);
        return groupDetailsAdapter;
    }

    /**
     * 拼团详情
     * */
    public void getGropDera(String id) {
        map.clear();
        map.put("co_id", id);
        loadingDialog.showDialog();
        // On success the details are stored in groupDetails, which the share, intent and notice
        // methods read. The invite code request starts only after this.
        ModelInternet.getInstance().CodeNumberGrow(map, "com.action.api.collage.selectDetail", new LogRequestListener() {
            @Override
            public void loadSuccess(String json) {
                loadingDialog.dismissDialog();
                // The two json* calls run on the parsed bean before showData, so the listener
                // receives it after they finish.
                groupDetails = ParseUtil.getIns().parseFromJson(json, GroupDetailsBean.class);
                groupDetails.jsonActInfo();
                groupDetails.jsonOrderInfo();
                detailslintener.showData(groupDetails);
                // Started only on success, so ccr_reg_code is never requested when the details
                // fail.
                getcode();
            }

            @Override
            public void loadFailure(String msg) {
                loadingDialog.dismissDialog();
                ToastUtils.showToast(context, msg);
            }
        });
    }

    /**
     * 销售邀请码查询
     * */
    public void getcode() {
        // The dialog is shown again because the previous request dismissed it before starting this
        // one.
        loadingDialog.showDialog();
        map.clear();
        map.put("ccr_id", UserCenter.getCcr_id());
        ModelInternet.getInstance().CodeNumberGrow(map, "com.api.app.getShare.info", new LogRequestListener() {
            @Override
            public void loadSuccess(String json) {
                loadingDialog.dismissDialog();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // optString gives an empty string when the key is absent, so a reply without
                    // the code still replaces the field.
                    ccr_reg_code = jsonObject.optString("ccr_reg_code");

                } catch (Exception e) {
                    // A reply that is not JSON keeps the previous code.
                    e.printStackTrace();
                }
            }

            @Override
            public void loadFailure(String msg) {
                loadingDialog.dismissDialog();
                ToastUtils.showToast(context, msg);
            }
        });
    }

    public void setHorList(ArrayList<GroupDetailsBean.GroupUserBean> grouplist) {
        // A null or empty list leaves the adapter's current contents as they are.
        if (grouplist != null && grouplist.size() > 0) {
            groupDetailsAdapter.setlist(grouplist);
            groupDetailsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 分享
     *      Image 图片
     *      */
    public void share(byte[] Image) {
        // Created on the first share and reused afterwards; ondestroy clears it, so a later share
        // builds a new one.
        if (shareApplets == null) {
            shareApplets = new ShareApplets(context);
        }

        // Needs groupDetails from getGropDera(). ccr_reg_code is filled by getcode(), which runs
        // after the details load.
        String title = "【仅剩" + (groupDetails.getCoa_usernum() - groupDetails.getItem().size()) + "个名额】" + groupDetails.getCoa_name();
        // The query carries the product id, the sharing user's id, ct_id and the invite code for
        // the page opened from the share.
        String page = "/pages/login/login?sharePage=product&shareFun=" + groupDetails.getSim_id() + "&" + "cp_user_id=" + UserCenter.getCcr_id() + "&ct_id=" + groupDetails.getCt_id() + "&shareCode=" + ccr_reg_code;
        shareApplets.showShare(Image, title, "http://www.shop.example/consume.html", page, groupDetails.getCoa_notice());
    }


}
