/*
 * Builds the order confirmation and payment screen. It first asks the server for the shop's
 * first-order discount and stores it in DatasStore. Only after that request finishes, whether it
 * succeeds or fails, does it read the cart from the Intent and pass it to the OrderPayPer
 * presenter. The presenter drives the screen back through the OrderPayListener methods implemented
 * here, such as showTotal, showItemComm and shipAddress. Clicks go to the presenter, which also
 * holds the current pay-mode string. Payment results arrive as EventBus events and are routed by
 * the order type, so DatasStore keys are the state that getShouDan, showTotal and onDestroy share.
 */
package com.dalrebex.user.pay;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.dalrebex.entity.ShoppingCartBean;
import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.ShowActivity;
import com.dalrebex.user.bean.BussBeanNew;
import com.dalrebex.user.fragment.shopdetails.ODGivePopupView;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.pay.bean.MeagerBean;
import com.dalrebex.user.pay.kag.PayTypeStatus;
import com.dalrebex.user.pay.listener.OrderPayListener;
import com.dalrebex.user.pay.persenter.OrderPayPer;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.Arith;
import com.dalrebex.user.util.DatasStore;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.util.payutil.PayCallbackS;
import com.dalrebex.user.util.payutil.PaySignatureBean;
import com.dalrebex.user.view.XCRoundRectImageView;
import com.dalrebex.utils.GlideUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

/**
 * Serves as the presenter's view through OrderPayListener and as the one click handler for every
 * tappable row, dispatching on view id in onClick.
 */
public class OrderPayActivity extends BaseActivity implements OrderPayListener, View.OnClickListener {
    /**
     * Created in onCreate and set to null in onDestroy; initData returns early when it is null, so
     * a discount request that finishes after the screen is destroyed does nothing.
     */
    private OrderPayPer orderPayPer;
    private TextView addresname;
    private TextView telephone;
    private TextView addressdata;
    private TextView orp_tv_shopname;
    private LinearLayout orp_lin_shopcomm;
    private LinearLayout orp_lin_inc;
    private LinearLayout orp_lin_coupons;
    private LinearLayout orp_lin_showtime;
    private ImageView iv_ailpay;
    private ImageView iv_wecchat;
    private ImageView iv_wallet;

    private TextView tv_wallet_balance;
    private TextView orp_tv_inc;
    private TextView orp_tv_coupons;
    private TextView orp_tv_showtime;
    private RelativeLayout opr_rel_send;
    private RelativeLayout opr_rela_remark;
    private EditText ed_order_remark;
    private RelativeLayout rela_wallet;
    private TextView opr_tv_totle;
    private TextView opr_tv_send;
    private TextView opr_tv_number;
    private SwitchButton orp_order_cb;
    private LinearLayout cuxiao;
    private TextView tv_cuxiao;

    private ImageView img_shopphoto;

    private TextView ordertv_is_send, ordertv_is_sendnum;
    private RelativeLayout rela_conwalletLayout;
    private ImageView iv_coin_wallet;
    private TextView tv_coin_balance;

    /**
     * Set to "confirm" only in aipay and wechatpay; the PayCallbackS handler ignores every result
     * until one of them has run on this screen.
     */
    private String payname;
    /**
     * Only set through orderPayOk; when true, the result code 110 is set for the caller.
     */
    private boolean isPayOk = false;
    /**
     * Read from the Intent in initData, then walked again in showTotal to add up the limited-time
     * markdowns; only the first goods of each cart entry is ever read.
     */
    private ArrayList<ShoppingCartBean> mArrayList;// 订单信息;
    /**
     * Becomes true in showTotal once any cart entry's first goods has activity_is_coupon "0", and
     * nothing resets it, so from then on payShowAvailable always hides the coupon row.
     */
    private boolean activity_is_coupon = false;//是否选择不参与优惠券
    private TextView tv_expandmore;//展开更多
    /**
     * Intent extra that picks the flow: "group" and PayTypeStatus.HOTDRAWPAYMENT each get their
     * own submit, item pricing and post-payment path; any other value, including null, uses the
     * normal order flow.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_order_pay);
        super.onCreate(savedInstanceState);
        // Registered here and guarded by isRegistered in onStart so it is not registered twice;
        // this lets the PayCallbackS and MeagerBean handlers below run on the main thread until
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        orderPayPer = new OrderPayPer(this, this);
        // Resets the stored coupon amount to "0", so the first showTotal call compares the full
        // total against the first-order threshold.
        DatasStore.saveString("优惠券", "0");
        JsonObject json = new JsonObject();
        // initView must run before getShouDan, because initData, which is called from that
        // request's callbacks, changes the visibility of views that initView looks up.
        initView();
        getShouDan();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the address and wallet balance are fetched again when the user
        // comes back from another screen.
        orderPayPer.getShippingAddress();
        orderPayPer.getWalletBalance();
    }

    /**
     * Asks for the shop's discount gifts using the stored shop_id and the current user id. On a
     * response with at least one first_discount entry, the threshold, id and discount amount of
     * the first entry are stored. Otherwise, or on failure, empty strings are stored, and
     * showTotal reads these as 0. Both paths then call initData, so the cart is only handed to the
     * presenter after this request ends.
     */
    public void getShouDan() {
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", DatasStore.getString("shop_id"));
        map.put("user_id", UserCenter.getCcr_id());
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.action.api.v1.findDiscountGifts", new LogRequestListener() {
            @Override
            public void loadSuccess(String response) {
                LogUtil.e("getShouDan--：" + response);
                BussBeanNew bbn = new Gson().fromJson(response, BussBeanNew.class);
                // Only element 0 is used; any further first-discount entries are ignored.
                if (bbn != null && bbn.getFirst_discount() != null && bbn.getFirst_discount().size() > 0) {
                    DatasStore.saveString("fd_full_money", bbn.getFirst_discount().get(0).getFd_full_money());
                    DatasStore.saveString("first_id", bbn.getFirst_discount().get(0).getFd_id());
                    DatasStore.saveString("fd_discount_money", bbn.getFirst_discount().get(0).getFd_discount_money());
                } else {
                    DatasStore.saveString("fd_full_money", "");
                    DatasStore.saveString("first_id", "");
                    DatasStore.saveString("fd_discount_money", "");
                }
                initData();
            }

            @Override
            public void loadFailure(String response) {
                DatasStore.saveString("fd_full_money", "");
                DatasStore.saveString("first_id", "");
                DatasStore.saveString("fd_discount_money", "");
                initData();
            }
        });
    }

    private void initData() {
        if (orderPayPer == null) {
            return;
        }
        // The cart arrives as a serialized ArrayList under the "data" extra; if it is empty, a
        // toast is shown and setArraylist is not called.
        mArrayList = (ArrayList<ShoppingCartBean>) getIntent().getSerializableExtra("data");
        for (int i = 0; i < mArrayList.size(); i++) {
            LogUtil.e("订单参数：" + new Gson().toJson(mArrayList.get(i)));
        }
        type = getIntent().getStringExtra("type");
        if (mArrayList != null && mArrayList.size() > 0) {

            // 传递订单参数
            orderPayPer.setArraylist(mArrayList, type);
        } else {
            ToastUtils.showToast(this, "数据异常");
        }

        // Group and hot-draw orders hide the send, wallet, remark, discount-text and invoice rows
        // and skip initper; every other type runs initper.
        if (!TextUtils.isEmpty(type) && type.equals("group")) {
            opr_rel_send.setVisibility(View.GONE);
            rela_wallet.setVisibility(View.GONE);
            opr_rela_remark.setVisibility(View.GONE);
            opr_tv_send.setVisibility(View.GONE);
            orp_lin_inc.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(type) && type.equals(PayTypeStatus.HOTDRAWPAYMENT)) {
            opr_rel_send.setVisibility(View.GONE);
            rela_wallet.setVisibility(View.GONE);
            opr_rela_remark.setVisibility(View.GONE);
            opr_tv_send.setVisibility(View.GONE);
            orp_lin_inc.setVisibility(View.GONE);
        } else {
            orderPayPer.initper();
        }
        // Sets the send flag to true for every type; after this, the switch listener in initView
        // replaces it with the user's choice.
        orderPayPer.setIsSend(true);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initView() {
        initMiddleTitle("确认订单");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The expand label is also updated from showItemComm, which swaps its text and its
        // right-hand arrow drawable when the list grows or shrinks.
        tv_expandmore = (TextView) findViewById(R.id.tv_expandmore);
        tv_expandmore.setOnClickListener(this);
        addresname = (TextView) findViewById(R.id.name);
        telephone = (TextView) findViewById(R.id.telephone);
        addressdata = (TextView) findViewById(R.id.address);
        RelativeLayout addressa_nue = (RelativeLayout) findViewById(R.id.address_1);
        orp_tv_shopname = (TextView) findViewById(R.id.orp_tv_shopname);
        orp_lin_shopcomm = (LinearLayout) findViewById(R.id.orp_lin_shopcomm);
        orp_order_cb = (SwitchButton) findViewById(R.id.orp_order_cb);
        orp_lin_inc = (LinearLayout) findViewById(R.id.orp_lin_inc);
        orp_lin_coupons = (LinearLayout) findViewById(R.id.orp_lin_coupons);
        orp_lin_showtime = (LinearLayout) findViewById(R.id.orp_lin_showtime);
        opr_rel_send = (RelativeLayout) findViewById(R.id.opr_rel_send);

        RelativeLayout rela_allipay = (RelativeLayout) findViewById(R.id.rela_allipay);
        RelativeLayout rela_wxpay = (RelativeLayout) findViewById(R.id.rela_wxpay);
        rela_wallet = (RelativeLayout) findViewById(R.id.rela_wallet);
        iv_ailpay = (ImageView) findViewById(R.id.iv_ailpay);
        iv_wecchat = (ImageView) findViewById(R.id.iv_wecchat);
        iv_wallet = (ImageView) findViewById(R.id.iv_wallet);
        tv_wallet_balance = (TextView) findViewById(R.id.tv_wallet_balance);
        orp_tv_coupons = (TextView) findViewById(R.id.orp_tv_coupons);
        orp_tv_showtime = (TextView) findViewById(R.id.orp_tv_showtime);
        orp_tv_inc = (TextView) findViewById(R.id.orp_tv_inc);
        opr_rela_remark = (RelativeLayout) findViewById(R.id.opr_rela_remark);
        ed_order_remark = (EditText) findViewById(R.id.ed_order_remark);
        opr_tv_totle = (TextView) findViewById(R.id.opr_tv_totle);
        opr_tv_send = (TextView) findViewById(R.id.opr_tv_send);
        opr_tv_number = (TextView) findViewById(R.id.opr_tv_number);
        Button opr_tv_submit = (Button) findViewById(R.id.opr_tv_submit);
        img_shopphoto = (ImageView) findViewById(R.id.img_shopphoto);
        ordertv_is_send = (TextView) findViewById(R.id.ordertv_is_send);
        ordertv_is_sendnum = (TextView) findViewById(R.id.ordertv_is_sendnum);
        rela_conwalletLayout = (RelativeLayout) findViewById(R.id.rela_conwallet);
        iv_coin_wallet = (ImageView) findViewById(R.id.iv_coin_wallet);
        tv_coin_balance = (TextView) findViewById(R.id.tv_coin_balance);
        cuxiao = (LinearLayout) findViewById(R.id.cuxiao);
        tv_cuxiao = (TextView) findViewById(R.id.tv_cuxiao);
        rela_conwalletLayout.setOnClickListener(this);
        // Each toggle passes the new checked state straight to the presenter's send flag.
        orp_order_cb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                orderPayPer.setIsSend(isChecked);
            }
        });
        addressa_nue.setOnClickListener(this);
        opr_tv_submit.setOnClickListener(this);
        orp_lin_inc.setOnClickListener(this);
        orp_lin_coupons.setOnClickListener(this);
        orp_lin_showtime.setOnClickListener(this);
        rela_allipay.setOnClickListener(this);
        rela_wxpay.setOnClickListener(this);
        rela_wallet.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_1:
                // 选择收货地址
                orderPayPer.selectAddress(v);
                break;
            case R.id.orp_lin_inc:
                // 增票类型
                orderPayPer.getIncList(v);
                break;
            // Group and hot-draw orders call their own pay methods and ignore the remark; a normal
            // order sends the trimmed remark, or "" when it is blank.
            case R.id.opr_tv_submit:
                // 提交订单
                if (!TextUtils.isEmpty(type) && type.equals("group")) {
                    orderPayPer.groupPay();
                } else if (!TextUtils.isEmpty(type) && type.equals(PayTypeStatus.HOTDRAWPAYMENT)) {
                    orderPayPer.horDrawPay();
                } else {
                    String orderremarkS = ed_order_remark.getText().toString().trim();
                    orderPayPer.submitOrder(TextUtils.isEmpty(orderremarkS) ? "" : orderremarkS);
                }
                break;
            case R.id.orp_lin_coupons:
                // 使用优惠券
                orderPayPer.selectAvCoupItem(v);
                break;
            case R.id.orp_lin_showtime:
                // 送货时间
                orderPayPer.getSendTime();
                break;
            // Alipay row: modes "1" and "2" become "0", and "5" and "7" become "6", so the coin
            // option marked by payIconRe is kept. If the mode is already "0" or "6", it stays as
            // it is. For example, from "7" a tap gives "6", and both the Alipay and coin icons are
            // checked.
            case R.id.rela_allipay:
                // 支付宝支付
                if (orderPayPer.getPayModer().equals("1")) {
                    orderPayPer.setPayModer("0");
                } else if (orderPayPer.getPayModer().equals("2")) {
                    orderPayPer.setPayModer("0");
                } else {
                    if (orderPayPer.getPayModer().equals("5")) {
                        orderPayPer.setPayModer("6");
                    } else if (orderPayPer.getPayModer().equals("7")) {
                        orderPayPer.setPayModer("6");
                    }
                }
                payIconRe(orderPayPer.getPayModer());
                break;
            // WeChat row, the mirror of the Alipay case: "0" and "2" become "1", and "5" and "6"
            // become "7"; modes "1" and "7" stay as they are.
            case R.id.rela_wxpay:
                // 微信支付
                if (orderPayPer.getPayModer().equals("0")) {
                    orderPayPer.setPayModer("1");
                } else if (orderPayPer.getPayModer().equals("2")) {
                    orderPayPer.setPayModer("1");
                } else {
                    if (orderPayPer.getPayModer().equals("5")) {
                        orderPayPer.setPayModer("7");
                    } else if (orderPayPer.getPayModer().equals("6")) {
                        orderPayPer.setPayModer("7");
                    }
                }
                payIconRe(orderPayPer.getPayModer());
                break;
            // The mode is captured before switching, because the recharge prompt below depends on
            // the old value. Moving from "0" or "1" to the wallet sets "2" and calls setWallBaln.
            // Moving from "6" or "7" sets "2" and calls setCoinShow but does not prompt. Mode "5"
            // is left unchanged.
            case R.id.rela_wallet:
                // 钱包支付
                String payModer = orderPayPer.getPayModer();
                if (orderPayPer.getPayModer().equals("0")) {
                    orderPayPer.setPayModer("2");
                } else if (orderPayPer.getPayModer().equals("1")) {
                    orderPayPer.setPayModer("2");
                } else {
                    if (orderPayPer.getPayModer().equals("6")) {
                        orderPayPer.setPayModer("2");
                        orderPayPer.setCoinShow();
                    } else if (orderPayPer.getPayModer().equals("7")) {
                        orderPayPer.setPayModer("2");
                        orderPayPer.setCoinShow();
                    }

                }
                payIconRe(orderPayPer.getPayModer());
                // 按切换前的支付方式判断
                if (payModer.equals("0") || payModer.equals("1")) {
                    orderPayPer.setWallBaln("钱包余额为空，是否进行充值？");
                }
                break;
            case R.id.tv_expandmore://展开更多
                orderPayPer.expandMore();
                break;
            // The coin row toggles the coin part while keeping the channel: "0"↔"6", "1"↔"7", and
            // "2" becomes "6"; "5" is left as is. After this, setAvailableItem(null) and
            // setCoinShow are always called before the icons are redrawn.
            case R.id.rela_conwallet:
                if (orderPayPer.getPayModer().equals("0")) {
                    orderPayPer.setPayModer("6");
                } else if (orderPayPer.getPayModer().equals("1")) {
                    orderPayPer.setPayModer("7");
                } else if (orderPayPer.getPayModer().equals("2")) {
                    orderPayPer.setPayModer("6");
                } else if (orderPayPer.getPayModer().equals("6")) {
                    orderPayPer.setPayModer("0");
                } else if (orderPayPer.getPayModer().equals("7")) {
                    orderPayPer.setPayModer("1");
                }
                orderPayPer.setAvailableItem(null);
                orderPayPer.setCoinShow();
                payIconRe(orderPayPer.getPayModer());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void payWallBlan(String balance) {
        // Arith.round with 2 rounds the balance string to two decimal places for display.
        tv_wallet_balance.setText("余额: " + " " + Arith.round(balance, 2));
    }

    @Override
    public void showCoinpayNumber(double number) {
        tv_coin_balance.setText("牛宝: " + number);
    }

    /**
     * 返回选择地址信息
     *
     * @param name
     * @param phone
     * @param addree
     */
    @Override
    public void shipAddress(String name, String phone, String addree, boolean jude) {
        // When jude is false, a placeholder prompt replaces the name, and the phone and address
        // are blanked.
        if (jude) {
            addresname.setText(name);
            telephone.setText(phone);
            addressdata.setText(addree);
        } else {
            addresname.setText("暂无收货地址，请创建");
            telephone.setText("");
            addressdata.setText("");
        }
    }

    @Override
    public void showCoinpay(boolean jude) {
        rela_conwalletLayout.setVisibility(jude ? View.VISIBLE : View.GONE);
    }

    @Override
    public void payShowAvailable(boolean jude) {
        // The coupon row appears only when the presenter allows it and no cart item has opted out
        // of coupons.
        if (jude && !activity_is_coupon) {
            orp_lin_coupons.setVisibility(View.VISIBLE);
        } else {
            orp_lin_coupons.setVisibility(View.GONE);
        }
    }

    @Override
    public void showIsend(boolean jude) {
        // This can only hide the send row; nothing here shows it again.
        if (!jude) {
            opr_rel_send.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTotal(double total, String moneytotal, String moneyNew, String number) {
        // Strips the currency sign and the coin label from the total, and the discount prefix from
        // moneyNew, so that both strings can go to Double.parseDouble below.
        moneytotal = moneytotal.replace("¥", "").replace("牛宝:", "");
        moneyNew = moneyNew.replace("已优惠¥", "");
        // coupPrice is the total minus the stored coupon amount, or the total itself when no
        // amount is stored. It is the figure compared with the first-order threshold.
        double coupPrice = 0;
        if (!StringUtils.isEmpty(DatasStore.getString("优惠券"))) {
            coupPrice = Double.parseDouble(DatasStore.getString("优惠券"));
            coupPrice = total - coupPrice;
        } else {
            coupPrice = total;
        }
        // An empty stored threshold or discount stays 0. With no first-order discount, the check
        // below still passes for a non-negative coupPrice, but subtracts 0.
        double full_money = 0;
        if (!StringUtils.isEmpty(DatasStore.getString("fd_full_money"))) {
            full_money = Double.parseDouble(DatasStore.getString("fd_full_money"));
        }
        double discount_money = 0;
        if (!StringUtils.isEmpty(DatasStore.getString("fd_discount_money"))) {
            discount_money = Double.parseDouble(DatasStore.getString("fd_discount_money"));
        }
        // "shoudan" is reset to "no" on each call and set to "yes" only when the first-order
        // discount is actually subtracted.
        DatasStore.saveString("shoudan", "no");
        // Worked example: total 50 with coupon 10 gives coupPrice 40. With fd_full_money 30,
        // fd_discount_money 5 and moneytotal "45", the check 45 > 5 passes, so moneytotal becomes
        // 45 minus 5 and "shoudan" is "yes".
        if (coupPrice >= full_money) {
            if (Double.parseDouble(moneytotal) > discount_money) {
                moneytotal = Arith.sub(Double.parseDouble(moneytotal), discount_money) + "";
                DatasStore.saveString("shoudan", "yes");
            }

        }
        //限时直降优惠
        double cuxiaototal = 0;
        for (int i = 0; i < mArrayList.size(); i++) {
            if (!TextUtils.isEmpty(mArrayList.get(i).getGoods().get(0).getActivity_type())
                    && mArrayList.get(i).getGoods().get(0).getActivity_type().equals("3")) {
                if (Integer.parseInt(mArrayList.get(i).getGoods().get(0).getNumber()) > Integer.parseInt(mArrayList.get(i).getGoods().get(0).getActivity_limit_num())) {
                    cuxiaototal += Arith.sub(Double.parseDouble(mArrayList.get(i).getGoods().get(0).getSim_target_price()), Double.parseDouble(mArrayList.get(i).getGoods().get(0).getPrice()))
                            * Double.parseDouble(mArrayList.get(i).getGoods().get(0).getActivity_limit_num());

                } else {
                    cuxiaototal += Arith.sub(Double.parseDouble(mArrayList.get(i).getGoods().get(0).getSim_target_price()), Double.parseDouble(mArrayList.get(i).getGoods().get(0).getPrice()))
                            * Double.parseDouble(mArrayList.get(i).getGoods().get(0).getNumber());
                }
            }
            if (!TextUtils.isEmpty(mArrayList.get(i).getGoods().get(0).getActivity_is_coupon()) && mArrayList.get(i).getGoods().get(0).getActivity_is_coupon().equals("0")) {
                activity_is_coupon = true;
            }
        }
        // When the first-order discount was applied, its amount joins the markdown total so that
        // the promotion row shows both together.
        if (DatasStore.getString("shoudan").equals("yes")) {
            cuxiaototal = Arith.add(cuxiaototal, discount_money);
        }
        // A positive promotion total is shown, added to the already-discounted amount and stored
        // under "cuxiaoPrice"; otherwise the row is hidden and "0" is stored.
        if (cuxiaototal > 0) {
            cuxiao.setVisibility(View.VISIBLE);
            moneyNew = Arith.add(cuxiaototal, Double.parseDouble(moneyNew)) + "";
            DatasStore.saveString("cuxiaoPrice", "" + cuxiaototal);
            tv_cuxiao.setText("¥ " + cuxiaototal + "元");
        } else {
            DatasStore.saveString("cuxiaoPrice", "0");
            cuxiao.setVisibility(View.GONE);
        }
        opr_tv_totle.setText("¥" + moneytotal);
        // A non-zero discount is shown in red; zero or empty shows a fixed zero text in the
        // default color.
        if (!TextUtils.isEmpty(moneyNew) && Double.parseDouble(moneyNew) != 0) {
            opr_tv_send.setText("已优惠¥" + moneyNew);
            opr_tv_send.setTextColor(Color.parseColor("#F54548"));
        } else {
            opr_tv_send.setText("已优惠¥0.0");
            opr_tv_send.setTextColor(getResources().getColor(R.color.textwens));
        }
        // The item count is only replaced when the presenter passes a non-empty value.
        if (!TextUtils.isEmpty(number)) {
            opr_tv_number.setText(number);
        }
    }

    @Override
    public void payShowsendTime(boolean isShow, String sendTime) {
        orp_lin_showtime.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            orp_tv_showtime.setText(sendTime);
        }
    }

    @Override
    public void showAvCupValue(String string) {
        orp_tv_coupons.setText(string);
    }

    @Override
    public void showIncTitle(String string) {
        orp_tv_inc.setText(string);
    }

    @Override
    public void showItemComm(ArrayList<ShoppingCartBean.Goods> entities, String shopName, String shopLogo, boolean jude) {
        // There are three cases. With jude true and a shop name, this is the first render and adds
        // items 0 to 2 at most. With jude true, no shop name and more than three items, this
        // expands the list by appending items 3 onward. With jude false, it collapses the list.
        // For example, with 5 items the first render adds 3 rows, expanding adds rows 3 and 4, and
        // collapsing removes 2 rows starting at index 3.
        if (jude) {
            setTextviewDra(tv_expandmore, R.drawable.icon_up);
            int beginposi = 0;
            int endPosi = 0;
            if (!TextUtils.isEmpty(shopName)) {
                beginposi = 0;
                endPosi = entities.size() > 3 ? 3 : entities.size();
            } else {
                if (entities.size() > 3) {
                    beginposi = 3;
                    endPosi = entities.size();
                    tv_expandmore.setText("点击收起");
                    setTextviewDra(tv_expandmore, R.drawable.icon_up);
                }
            }
            for (int i = beginposi; i < endPosi; i++) {
                final ShoppingCartBean.Goods entity = entities.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.item_orderpay_item, null);
                TextView tv_activity_tag = (TextView) view.findViewById(R.id.activity);
                XCRoundRectImageView ivGoods = (XCRoundRectImageView) view.findViewById(R.id.ivGoods);
                TextView tvItemChild = (TextView) view.findViewById(R.id.tvItemChild);

                TextView tvactivity = (TextView) view.findViewById(R.id.item_activity);
                LinearLayout tvactivity_laout = (LinearLayout) view.findViewById(R.id.item_activity_layout);
                TextView tvPriceNew = (TextView) view.findViewById(R.id.tvPriceNew);//活动价
                TextView tvnum = (TextView) view.findViewById(R.id.tv_oprdernum);


                TextView price = (TextView) view.findViewById(R.id.price);
                TextView totalprice = (TextView) view.findViewById(R.id.totalprice);
                TextView pricenum = (TextView) view.findViewById(R.id.price_num);

                LinearLayout price_layout = (LinearLayout) view.findViewById(R.id.layout_price);
                tvItemChild.setText(entity.getGoodsName());
                // Normal orders without an activity sub-type show sim_target_price; sub-typed,
                // group and hot-draw items show price. Totals use Locale.ROOT so the decimal
                // separator is always ".": for example, 12.5 × 2 shows "25.00".
                if (StringUtils.isEmpty(entity.getActivity_sub_type()) && (TextUtils.isEmpty(type) || !type.equals("group")) && (TextUtils.isEmpty(type) || !type.equals(PayTypeStatus.HOTDRAWPAYMENT))) {
                    price.setText("¥ " + entity.getSim_target_price());
                    pricenum.setText("× " + entity.getNumber());
                    price.setTextColor(Color.BLACK);
                    pricenum.setTextColor(Color.BLACK);
                    double unitPrice = Double.parseDouble(entity.getSim_target_price());
                    int num = Integer.parseInt(entity.getNumber());
                    totalprice.setText("¥ " + String.format(Locale.ROOT, "%.2f", unitPrice * num));
                } else {
                    price.setText("¥ " + entity.getPrice());
                    pricenum.setText("× " + entity.getNumber());
                    price.setTextColor(Color.BLACK);
                    pricenum.setTextColor(Color.BLACK);
                    double unitPrice = Double.parseDouble(entity.getPrice());
                    totalprice.setText("¥ " + String.format(Locale.ROOT, "%.2f", unitPrice * Integer.parseInt(entity.getNumber())));
                }
                // Each freshly inflated row starts with all activity views hidden, and only the
                // branches below reveal them.
                tv_activity_tag.setVisibility(View.GONE);
                tvactivity_laout.setVisibility(View.INVISIBLE);
                price_layout.setVisibility(View.INVISIBLE);
                // For a gift activity (type "2"), the gift label appears only once the quantity
                // reaches activity_amount.
                if (!TextUtils.isEmpty(entity.getActivity_type()) && entity.getActivity_type().equals("2")) //不为空并且是送赠品活动
                {
                    if (Integer.parseInt(entity.getNumber()) >= Integer.parseInt(entity.getActivity_amount())) {
                        tvactivity_laout.setVisibility(View.VISIBLE);
                        tvactivity.setText("赠品");
                    }

                } else if (!TextUtils.isEmpty(entity.getActivity_type()) && entity.getActivity_type().equals("3")
                        && !StringUtils.isEmpty(entity.getActivity_sub_type())) {
                    tv_activity_tag.setVisibility(View.VISIBLE);
                    // Above the limit, the line is split into limit units at activity_price and
                    // the rest at sim_target_price. For example, target 20, activity 15, number 5
                    // and limit 3 give 2 × 20 + 3 × 15 = "85.00". At or below the limit, only the
                    // price text changes, and the red color marks the activity price.
                    if (Integer.parseInt(entity.getNumber()) > Integer.parseInt(entity.getActivity_limit_num())) {
                        price_layout.setVisibility(View.VISIBLE);
                        tvPriceNew.setText("¥ " + entity.getActivity_price());
                        tvnum.setText("× " + entity.getActivity_limit_num());
                        price.setText("¥ " + entity.getSim_target_price());
                        pricenum.setText("× " + (Integer.parseInt(entity.getNumber()) - Integer.parseInt(entity.getActivity_limit_num())));
                        totalprice.setText("¥ " + String.format(Locale.ROOT, "%.2f", (Double.parseDouble(entity.getSim_target_price()) * (Integer.parseInt(entity.getNumber()) - Integer.parseInt(entity.getActivity_limit_num()))
                                + Double.parseDouble(entity.getActivity_price()) * (Integer.parseInt(entity.getActivity_limit_num())))));
                    } else {
                        price.setText("¥ " + entity.getActivity_price());
                        price.setTextColor(Color.parseColor("#F54548"));
                        pricenum.setTextColor(Color.parseColor("#F54548"));
                    }
                    // Sub-types other than "1" to "3" leave the tag text as the layout defines it.
                    switch (entity.getActivity_sub_type()) {
                        case "1":
                            tv_activity_tag.setText("直降");
                            break;
                        case "2":
                            tv_activity_tag.setText("新人专享");
                            break;
                        case "3":
                            tv_activity_tag.setText("秒杀");
                            break;
                    }
                }
                // The listener is attached to every row, but the gift popup opens only for
                // activity type "2".
                tvactivity_laout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(entity.getActivity_type()) && entity.getActivity_type().equals("2")) {
                            new XPopup.Builder(OrderPayActivity.this).asCustom(new ODGivePopupView(OrderPayActivity.this, entity)).show();
                        }
                    }
                });
                ImageLoadUitl.bind(ivGoods, entity.getGoodsLogo(), R.drawable.lusuo);
                // Rows are appended in entity order, so child index i holds entity i; the collapse
                // branch depends on this when it removes the children from index 3 on.
                orp_lin_shopcomm.addView(view);
            }
        } else {
            tv_expandmore.setText("展开更多");
            setTextviewDra(tv_expandmore, R.drawable.icon_down);
            orp_lin_shopcomm.removeViews(3, entities.size() - 3);
        }
        // The shop header is only touched when a name is passed, so expand and collapse calls
        // leave it as it is. A missing logo falls back to a local shop icon.
        if (!TextUtils.isEmpty(shopName)) {
            orp_tv_shopname.setText(shopName);
            if (!TextUtils.isEmpty(shopLogo)) {
                GlideUtils.getInstance().LoadfragmentCircleBitmap(this, shopLogo, img_shopphoto);
            } else {
                img_shopphoto.setImageResource(R.drawable.ic_shop);
            }

        }
    }

    @Override
    public void aipay(PaySignatureBean paySignatureBean) {
        // Marks this screen as the one that started payment, so that the EventBus result handler
        // will act on the next callback.
        payname = "confirm";
        AliPay aliPay = new AliPay(this);
        aliPay.payAilPay(paySignatureBean.getSignData(), paySignatureBean.getOrderSign(),  1);
    }

    @Override
    public void wechatpay(PaySignatureBean paySignatureBean) {
        payname = "confirm";
        new WXPayUtils(paySignatureBean).toWXPayNotSign(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayCallbackS bean) {
        // Only successful results are handled: "WX" or "Al" with result "OK". Each shows a toast,
        // posts a string event for other subscribers, and then routes by type: group orders go to
        // payCallback, hot-draw orders go to the lottery order page, and all others go to
        // payCallBalck. Any other result is ignored.
        if ("confirm".equals(payname)) {
            if (bean.getType().equals("WX") && bean.getResult().equals("OK")) {
                ToastUtils.showToast(this, "微信支付成功");
                EventBus.getDefault().post("支付成功");
                if (!TextUtils.isEmpty(type) && type.equals("group")) {
                    orderPayPer.payCallback();
                } else if (!TextUtils.isEmpty(type) && type.equals(PayTypeStatus.HOTDRAWPAYMENT)) {
                    jumpLotteryOrder();
                } else {
                    orderPayPer.payCallBalck();
                }
            } else if (bean.getType().equals("Al") && bean.getResult().equals("OK")) {
                ToastUtils.showToast(this, "支付宝支付成功");
                EventBus.getDefault().post("支付成功");
                if (!TextUtils.isEmpty(type) && type.equals("group")) {
                    orderPayPer.payCallback();
                } else if (!TextUtils.isEmpty(type) && type.equals(PayTypeStatus.HOTDRAWPAYMENT)) {
                    jumpLotteryOrder();
                } else {
                    orderPayPer.payCallBalck();
                }
            }
        }

    }

    /**
     * 跳转到抽奖订单页面
     */
    public void jumpLotteryOrder() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_type", "0");
        hashMap.put("act_id", orderPayPer.getHotLottenId());
        String url = StringUtil.setWebWeiwUrlSupp("/active/luckydraw/html/order.html", hashMap);
        Intent intent = new Intent(this, ShowActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("data", "抽奖订单");
        startActivity(intent);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MeagerBean bean) {
        // An "Inc" message reloads the invoice list, passing null where a click passes the tapped
        // view.
        if (bean.getMesageType().equals("Inc")) {
            orderPayPer.getIncList(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the first-order discount keys so another screen cannot read this shop's values;
        // getShouDan writes them again on the next order.
        DatasStore.saveString("fd_full_money", "");
        DatasStore.saveString("first_id", "");
        DatasStore.saveString("fd_discount_money", "");
        EventBus.getDefault().unregister(this);
        // The presenter is destroyed and then set to null, so a late discount response that
        // reaches initData returns at once.
        if (orderPayPer != null) {
            orderPayPer.onDestroys();
        }
        orderPayPer = null;
    }

    @Override
    public void orderPayfinsh() {
        finish();
    }

    /**
     * 处理支付图标的变化
     */
    private void payIconRe(String moder) {
        if (moder.equals("0") || moder.equals("6")) {
            iv_ailpay.setImageResource(R.drawable.check);
        } else {
            iv_ailpay.setImageResource(R.drawable.unchec);
        }
        if (moder.equals("1") || moder.equals("7")) {
            iv_wecchat.setImageResource(R.drawable.check);
        } else {
            iv_wecchat.setImageResource(R.drawable.unchec);
        }
        if (moder.equals("2")) {
            iv_wallet.setImageResource(R.drawable.check);
        } else {
            iv_wallet.setImageResource(R.drawable.unchec);
        }
        if (moder.equals("5") || moder.equals("6") || moder.equals("7")) {
            iv_coin_wallet.setImageResource(R.drawable.check);

        } else {
            iv_coin_wallet.setImageResource(R.drawable.unchec);
        }

    }

    private void setTextviewDra(TextView textView, int id) {
        Drawable drawable = getResources().getDrawable(id);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size before it is placed on the right of the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }


    @Override
    public void showMore(boolean jude) {
        tv_expandmore.setVisibility(jude ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSendNum(String item, String number) {
        ordertv_is_send.setText(item);
        ordertv_is_sendnum.setText(number);
    }

    @Override
    public void orderPayOk(boolean jude) {
        isPayOk = jude;
        if (isPayOk) {
            setResult(110);
        }
    }
}
