/*
 * Drives a withdrawal screen. It loads the user's unlocked balance and rate from the server, lets
 * the user pick an amount from a YongjinAdapter list and a payout channel (wallet, WeChat or
 * Alipay), and submits the withdrawal. Every request goes through ModelInternet with the shared
 * map, cleared before each call, and reports back through the WithdrawListener. When WeChat or
 * Alipay is chosen but not bound, a dialog starts binding, and the results come back through
 * bindingWechat or bindingAilPay, which update blockInfo and switch drawType. isDrawuing keeps a
 * second withdrawal from being sent while one is pending.
 */
package com.dalrebex.user.pay.persenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.dalrebex.user.adapter.YongjinAdapter;
import com.dalrebex.user.logsystem.WeChatLogin;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.pay.BindingAlipayActivity;
import com.dalrebex.user.pay.bean.AreadyBlockBean;
import com.dalrebex.user.pay.bean.WithdrawTag;
import com.dalrebex.user.pay.listener.WithdrawListener;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.Arith;
import com.dalrebex.user.util.LoadingDialog;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.wxapi.bean.GetInformationBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the withdrawal screen. blockInfo is set only by a successful getDrawBlockInfo,
 * and the non-isYongjin branch of setOnItemPosion, setDrawWechat, setDrawAlipay, bindingWechat,
 * bindingAilPay and withDraw all read it, so that call must succeed first.
 */
public class WithdrawPer {

   private Context context;
   private WithdrawListener listener;//回调
    /**
     * Request parameters shared by every call in this class; each request clears it first, so it
     * holds only the keys of the last request built.
     */
    private Map<String, Object> map = new HashMap<>();
    private LoadingDialog loadingDialog;
    /**
     * Payout channel sent as pay_mode; it starts as the wallet type and changes only through the
     * setDraw methods or a successful binding.
     */
    private String drawType = WithdrawTag.WallType;
    /**
     * Selected amount in list units; withDraw multiplies it by br_rate before checking and sending
     * it, and it stays 1 until an item is picked.
     */
    private Integer draw_cash =1;
    private AreadyBlockBean blockInfo;
    /**
     * Set when a withdrawal starts and reset on a failed balance check or a failed request, but
     * left true after success, so any later withDraw call returns at once.
     */
    private boolean isDrawuing = false;
    /**
     * Only the three-argument constructor sets this; with the two-argument one it stays false and
     * every pick is checked against the balance.
     */
    private boolean isYongjin;
    private YongjinAdapter withdrawAdapter;

    public WithdrawPer(Context context, WithdrawListener listener) {
        this.context=context;
        this.listener=listener;
        loadingDialog = new LoadingDialog(context);
    }

    public WithdrawPer(Context context, WithdrawListener listener, boolean isYongjin) {
        this.context=context;
        this.listener=listener;
        loadingDialog = new LoadingDialog(context);
        this.isYongjin = isYongjin;
    }

    //获取适配器
    public  YongjinAdapter getGAdapter(){
        // Creates a new adapter on each call and keeps it, so setOnItemPosion acts on the adapter
        // returned last; before any call, item picks do nothing.
        withdrawAdapter = new  YongjinAdapter();
        return withdrawAdapter;
    }

    /**
     * In isYongjin mode the pick is taken without a balance check; otherwise the item times
     * br_rate must not exceed areadyBlock. For example, if Arith.mul gives 1000 for the item and
     * rate while areadyBlock is "500", the toast shows and draw_cash and the highlighted position
     * stay as they were. Integer.valueOf throws if the item text is not a whole number.
     */
    public void setOnItemPosion(int posion) {
        if(withdrawAdapter!=null) {
            if (isYongjin) {
                 draw_cash = Integer.valueOf(""+ withdrawAdapter.getItem(posion));
                withdrawAdapter.setpositon(posion);
                withdrawAdapter.notifyDataSetChanged();
            } else {
                String  item = ""+ withdrawAdapter.getItem(posion);
                double mul = Arith.mul(item, blockInfo.getBr_rate());
                if (mul<=Double.valueOf(blockInfo.getAreadyBlock())){
                    draw_cash = Integer.valueOf(item);
                    withdrawAdapter.setpositon(posion);
                    withdrawAdapter.notifyDataSetChanged();
                }else {
                    ToastUtils.showToast(context, "余额不足");
                }
            }
        }
    }

    /**
     * Requests the unlocked balance with type "0". On success it stores blockInfo, which the later
     * methods need, and shows the balance divided by br_rate at scale 2 only when both strings are
     * non-empty; both callbacks close the loading dialog.
     */
    public void getDrawBlockInfo() {
        loadingDialog.showDialog();
        map.clear();
        map.put("user_id", UserCenter.getCcr_id());
        map.put("type", "0");
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.cash.getBlockInfo", new LogRequestListener() {
            @Override
            public void loadSuccess(String data) {
                blockInfo= ParseUtil.getIns().parseFromJson(data, AreadyBlockBean.class);
                String areadyBlock = blockInfo.getAreadyBlock();
                String br_rate = blockInfo.getBr_rate();
                if (!TextUtils.isEmpty(areadyBlock)&&!TextUtils.isEmpty(br_rate)){
                    double div = Arith.div(areadyBlock, br_rate, 2);
                    listener.showCoinMny("约等于人民币"+div+"元");
                }
                loadingDialog.dismissDialog();
            }

            @Override
            public void loadFailure(String data) {
                ToastUtils.showToast(context, data);
                loadingDialog.dismissDialog();
            }
        });
    }

    public void setDrawWall(String wall){
        drawType = wall;
    }

    /**
     * Switches to WeChat only when blockInfo has an open user; otherwise drawType is left
     * unchanged and the bind dialog is offered.
     */
    public void setDrawWechat(String wechat){
        String openUser = blockInfo.getOpenUser();
        if (TextUtils.isEmpty(openUser)){
            bindAccount("该账户未绑定微信，请先绑定微信", WithdrawTag.WechatType);
        }else {
            drawType = wechat;
        }
    }

    /**
     * Alipay needs both ali_name and ali_no; if either is empty the bind dialog is offered and
     * drawType stays as it was.
     */
    public void setDrawAlipay(String alipay){
        String ali_name = blockInfo.getAli_name();
        String ali_no = blockInfo.getAli_no();
        if (TextUtils.isEmpty(ali_name)||TextUtils.isEmpty(ali_no)){
            bindAccount("该账户未绑定支付宝，请先绑定支付宝", WithdrawTag.AlipayType);
        }else {
            drawType = alipay;
        }
    }

    //微信绑定回调处理
    public void bindingWechat(String items) {
        // Takes the JSON from the WeChat login and sends its unionid and openid to bind them to
        // the user. On success it stores the openid in blockInfo so setDrawWechat passes next
        // time. Both callbacks dismiss the loading dialog that bindAccount showed before starting
        // the login.
        final GetInformationBean bean = ParseUtil.getIns().parseFromJson(items, GetInformationBean.class);
        map.clear();
        map.put("op_user_id", UserCenter.getCcr_id());
        map.put("op_unionid", bean.getUnionid());
        map.put("op_id", bean.getOpenid());
        map.put("op_type", "0");
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.cash.bindWechat", new LogRequestListener() {

            @Override
            public void loadSuccess(String data) {
                drawType = WithdrawTag.WechatType;
                blockInfo.setOpenUser(bean.getOpenid());
                ToastUtils.showToast(context,"绑定成功");
                listener.initdataPaymod("绑定成功"+bean.getOpenid());
                loadingDialog.dismissDialog();
            }


            @Override
            public void loadFailure(String data) {
                ToastUtils.showToast(context, data);
                loadingDialog.dismissDialog();
            }
        });
    }

    //支付宝绑定回调处理
    public void bindingAilPay(Intent data) {
        // Copies the returned account extras into blockInfo without any request, then selects
        // Alipay.
        String ali_no = data.getStringExtra("ali_no");
        String ali_name = data.getStringExtra("ali_name");
        blockInfo.setAli_name(ali_name);
        blockInfo.setAli_no(ali_no);
        drawType = WithdrawTag.AlipayType;

    }

    //提现
    public void withDraw(){
        // Ignores repeated taps while a withdrawal is in flight or after one has succeeded.
        if (isDrawuing){
            return;
        }
        loadingDialog.showDialog();
        isDrawuing =true;
        map.clear();
        // Converts the picked amount with br_rate and refuses it above the unlocked balance. For
        // example, a draw_cash whose Arith.mul result is 100 passes only if areadyBlock is at
        // least 100. The flag and the dialog are reset here because no request is sent.
        double mul = Arith.mul(""+draw_cash, blockInfo.getBr_rate());
        if (mul>Double.valueOf(blockInfo.getAreadyBlock())){
            ToastUtils.showToast(context, "提现金额大于解锁金额");
            isDrawuing =false;
            loadingDialog.dismissDialog();
            return;
        }
        map.put("user_id", UserCenter.getCcr_id());
        // The converted value, not the picked amount, is sent under draw_cash, as Java's double
        // text such as "100.0".
        map.put("draw_cash", ""+mul);
        map.put("pay_mode", drawType);
        map.put("pay_type", "0");
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.cash.drawCash", new LogRequestListener() {
            @Override
            public void loadSuccess(String data) {
                ToastUtils.showToast(context,"提现成功");
                loadingDialog.dismissDialog();
                // This callback checks for null, so it tolerates onDestroy having run; isDrawuing
                // is not cleared here.
                if(listener!=null){
                    listener.finshw();
                }
            }
            @Override
            public void loadFailure(String data) {
                isDrawuing =false;
                ToastUtils.showToast(context, data);
                loadingDialog.dismissDialog();
            }
        });
    }

    /**
     * Drops the listener and the adapter; after this, setOnItemPosion does nothing.
     */
    public void onDestroy(){
        listener =null;
        withdrawAdapter =null;
    }


    //账号绑定
    private void bindAccount(String word, final String accountType) {
        // Shows a confirm dialog for the account type. Confirm starts the WeChat login with the
        // loading dialog shown, or opens BindingAlipayActivity through the listener with request
        // code 100. Cancel reports the unbound state to the listener and shows a toast. Types
        // other than the two tags do nothing on either button.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(word)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (accountType.equals(WithdrawTag.WechatType)) {
                            loadingDialog.showDialog();
                            WeChatLogin.WxLogin();
                        } else if (accountType.equals(WithdrawTag.AlipayType)) {
                            listener.jumpActivity(new Intent(context, BindingAlipayActivity.class), 100);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (accountType.equals(WithdrawTag.WechatType)) {
                            listener.initdataPaymod("未绑定微信");
                            ToastUtils.showToast(context, "未绑定微信");
                        } else if (accountType.equals(WithdrawTag.AlipayType)) {
                            listener.initdataPaymod("未绑定支付宝");
                            ToastUtils.showToast(context, "未绑定支付宝");
                        }
                    }
                })
                .show();
    }

}
