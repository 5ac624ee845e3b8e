/*
 * Shows the screen that follows a completed purchase and sends the user onward. On creation it
 * picks a message based on whether a sim_block extra is present, and fetches an invite URL in the
 * background into stringUrl. Its buttons open order details through payEnd, the wallet, or the
 * invite screen, or they post a refresh event and close. payEnd reads the "type" extra and its
 * "data" bundle to choose the detail screen for a regular, group or preferential order.
 * getShareData and shareEnd build a share panel once, reuse it afterwards, and fill empty fields
 * with default title, image, text and an invite-based URL.
 */
package com.dalrebex.user.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.FriendsinviteActivity;
import com.dalrebex.user.activity.MTOrderDetailsActivity;
import com.dalrebex.user.activity.PreferentialOrderActivity;
import com.dalrebex.user.bean.OrderBean_1;
import com.dalrebex.user.commodity.ui.OderDetailsActivity;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.share.ShareModel;
import com.dalrebex.user.share.ShareSort;
import com.dalrebex.user.teamwork.GroupDetailsActivity;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.LoadingDialog;
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PayCompletedActivity extends BaseActivity implements View.OnClickListener {

    private LoadingDialog loadingDialog;

    /**
     * Parameters for whichever request runs; each request clears the map before filling it, so no
     * key carries over from the previous call.
     */
    private Map<String, Object> map;
    /**
     * Suffix of the invite URL filled in by getShareUrl; it keeps its initial value if that
     * request fails or has no "url".
     */
    private String stringUrl ="";
    /**
     * Built on the first share and shown again on later shares, so its content is whatever the
     * first call supplied.
     */
    private ShareSort shareSort;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_pay_completed);
        super.onCreate(savedInstanceState);
        initview();
        initdata();
    }

    private void initdata() {
        TextView tv_coind_data = (TextView) findViewById(R.id.tv_coind_data);
        String sim_block = getIntent().getStringExtra("sim_block");
        // Any non-empty sim_block selects the coin message; the value itself is never read.
        if (!TextUtils.isEmpty(sim_block)) {
            tv_coind_data.setText(getResources().getString(R.string.pay_coin_data));
        } else {
            tv_coind_data.setText(getResources().getString(R.string.pay_nocoin_data));
        }

        // The map must exist before getShareUrl, which fills it.
        loadingDialog = new LoadingDialog(this);
        map = new HashMap<>();
        getShareUrl();
    }

    private void initview() {
        initMiddleTitle("购买成功");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_jump_order = (TextView) findViewById(R.id.tv_jump_order);
        TextView tv_my_coin = (TextView) findViewById(R.id.tv_my_coin);
        TextView tv_continue_pay = (TextView) findViewById(R.id.tv_continue_pay);
        TextView tv_paycon_share = (TextView) findViewById(R.id.tv_paycon_share);

        tv_jump_order.setOnClickListener(this);
        tv_my_coin.setOnClickListener(this);
        tv_continue_pay.setOnClickListener(this);
        tv_paycon_share.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jump_order:
                payEnd();
                break;
            case R.id.tv_my_coin:
                startActivity(new Intent(this, WineWalletActivity.class));
                break;
            case R.id.tv_continue_pay:
                // Posts a plain string event for subscribers to refresh on, then closes this
                // screen.
                EventBus.getDefault().post("购买后刷新");
                finish();
                break;
            case R.id.tv_paycon_share:
                startActivity(new Intent(this,FriendsinviteActivity.class));
                break;
        }
    }


    private void getShareUrl() {
        map.clear();
        map.put("usr_mobile", UserCenter.getCcr_mobile());
        // getString throws when "url" is missing; the exception is caught and stringUrl is left
        // unchanged. A failed request is ignored.
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.invite.geturl", new LogRequestListener() {
            @Override
            public void loadSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    stringUrl = jsonObject.getString("url");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void loadFailure(String error) {

            }
        });
    }

    /**
     * Shows the loading dialog, then fetches the share fields for the current user.
     */
    private void getShareData(final View v) {
        loadingDialog.showDialog();
        map.clear();
        map.put("ccr_id", UserCenter.getCcr_id());
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.app.getShare.info", new LogRequestListener() {
            @Override
            public void loadSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // optString returns "" for missing keys, and shareEnd treats those fields as
                    // empty and uses its defaults.
                    String ccr_reg_code = jsonObject.optString("ccr_reg_code");
                    String desc = jsonObject.optString("desc");
                    String money = jsonObject.optString("money");
                    String share_desc = jsonObject.optString("share_desc");
                    String share_pic = jsonObject.optString("share_pic");
                    String share_title = jsonObject.optString("share_title");
                    String share_url = jsonObject.optString("share_url");
                    loadingDialog.dismissDialog();

                    shareEnd(ccr_reg_code, desc, money, share_desc, share_pic, share_title, share_url, v);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void loadFailure(String error) {
                // On failure the dialog is closed and a toast is shown instead.
                ToastUtils.showToast(PayCompletedActivity.this, "分享失败");
                loadingDialog.dismissDialog();
            }
        });
    }

    private void shareEnd(String ccr_reg_code, String desc, String money, String share_desc, String share_pic, String share_title, String share_url, View v) {
        // Only the arguments of the first call are used; later calls just show the cached panel on
        // v.
        if (shareSort == null) {
            ShareModel shareModel = new ShareModel();
            shareModel.setTitle(TextUtils.isEmpty(share_title) ? "醇品优选" : share_title);
            shareModel.setImageUrl(TextUtils.isEmpty(share_pic) ? "http://h.hiphotos.baidu.com/image/pic/item/ac4bd11373f082028dc9b2a749fbfbedaa641bca.jpg" : share_pic);
            shareModel.setText(TextUtils.isEmpty(share_desc) ? "放心买酒、超值品酒、畅心论酒，就用专业酒类销售平台--醇品优选APP" : share_desc);
            // A server share_url is used as given; otherwise the URL is the shareViewUrl prefix
            // plus stringUrl, which relies on getShareUrl having finished by then.
            shareModel.setUrl(TextUtils.isEmpty(share_url) ? StringUtil.shareViewUrl+stringUrl : share_url);
            shareModel.setApplets(false);
            shareSort = new ShareSort(PayCompletedActivity.this, shareModel, v);
        }
        shareSort.shareShow(v);
    }
    public void payEnd(){
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        // "order", "Group" and "PreOrder" each pick a destination; any other type opens nothing.
        if (type.equals("order")) {
            Bundle bd = intent.getBundleExtra("data");
            // Rebuilds an order item from the bundle; sor_price is read from "orderPrice" and
            // sor_pay_mode from "payModer".
            OrderBean_1.DataBean.ItemsBean itemsBean = new OrderBean_1.DataBean.ItemsBean();
            itemsBean.setSor_id(bd.getString("sor_id"));
            itemsBean.setSor_price(bd.getString("orderPrice"));
            itemsBean.setSor_pay_mode(bd.getString("payModer"));
            itemsBean.setSor_courier_code(bd.getString("sor_courier_code"));
            itemsBean.setSor_order_status(bd.getString("sor_order_status"));
            // Only status "10" together with the courier code checked below opens
            // MTOrderDetailsActivity, and it passes just the id; every other case passes the whole
            // item to OderDetailsActivity.
            if( !StringUtils.isEmpty(itemsBean.getSor_order_status()) && itemsBean.getSor_order_status().equals("10")){
                if( !StringUtils.isEmpty(itemsBean.getSor_courier_code()) && itemsBean.getSor_courier_code().equals("MEITUAN")){
                    Intent intent1 = new Intent(PayCompletedActivity.this, MTOrderDetailsActivity.class);
                    intent1.putExtra("data", itemsBean.getSor_id());
                    startActivity(intent1);
                } else {
                    if (bd.getBoolean("isSend", true)) {
                        Intent intent1 = new Intent(PayCompletedActivity.this, OderDetailsActivity.class);
                        intent1.putExtra("data", itemsBean);
                        startActivity(intent1);
                    } else {
                        Intent intent1 = new Intent(PayCompletedActivity.this, OderDetailsActivity.class);
                        intent1.putExtra("data", itemsBean);
                        startActivity(intent1);
                    }
                }
            } else{
                if (bd.getBoolean("isSend", true)) {
                    Intent intent1 = new Intent(PayCompletedActivity.this, OderDetailsActivity.class);
                    intent1.putExtra("data", itemsBean);
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(PayCompletedActivity.this, OderDetailsActivity.class);
                    intent1.putExtra("data", itemsBean);
                    startActivity(intent1);
                }
            }
        } else if (type.equals("Group")) {
            Bundle bundle = intent.getBundleExtra("data");

            // For group orders the id is read from "co_id", and payModer is passed on as "type"
            // only when it is non-empty.
            String sor_id = bundle.getString("co_id");
            String type_t = bundle.getString("payModer");

            Intent intent1 = new Intent(PayCompletedActivity.this, GroupDetailsActivity.class);
            intent1.putExtra("id", sor_id);
            if (!TextUtils.isEmpty(type_t)) {
                intent1.putExtra("type", type_t);
            }
            startActivity(intent1);
        } else if (type.equals("PreOrder")) {
            // Preferential orders need only sor_id.
            Bundle bd = intent.getBundleExtra("data");
            String sor_id = bd.getString("sor_id");
            Intent intent1 = new Intent(PayCompletedActivity.this, PreferentialOrderActivity.class);
            intent1.putExtra("data", sor_id);
            startActivity(intent1);
        }
    }
}
