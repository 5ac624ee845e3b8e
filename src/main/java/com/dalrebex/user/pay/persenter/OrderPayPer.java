/*
 * Drives an order checkout page: it totals cart goods, service fees and delivery charges, applies
 * a chosen coupon through DiscountTypeCal, and pushes every figure to the OrderPayListener view.
 * The usual order of calls is setArraylist, then initper, then address, wallet and send-mode
 * setup, then submitOrder. submitOrder creates the order in genorder, then signaturePay fetches a
 * payment signature and either hands it to the listener or finishes through payEnd. Group orders
 * use groupPay, groupOrderSign and payCallback instead, and draw orders use horDrawPay. Every
 * request clears and refills the one shared map field. Most callbacks return early once onDestroys
 * has nulled the listener.
 */
package com.dalrebex.user.pay.persenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.c.util.ToastUtil;
import com.dalrebex.entity.ShoppingCartBean;
import com.dalrebex.user.BaseFragment;
import com.dalrebex.user.MyApplication;
import com.dalrebex.user.activity.HarvestAddressActivity;
import com.dalrebex.user.activity.ModifyActivity;
import com.dalrebex.user.activity.OrderGiftActivity;
import com.dalrebex.user.activity.WalletActivity;
import com.dalrebex.user.bean.CoupShowBean;
import com.dalrebex.user.bean.GiftsCouponBean;
import com.dalrebex.user.bean.InvoiceBean;
import com.dalrebex.user.bean.ItemCfgBean;
import com.dalrebex.user.invoice.BusinessInvoiceActivity;
import com.dalrebex.user.invoice.PersonalInvoiceActivity;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.order.bean.ShipAddressBean;
import com.dalrebex.user.order.bean.ShipAddressItemBean;
import com.dalrebex.user.order.bean.SimItemsModel;
import com.dalrebex.user.pay.PayCompletedActivity;
import com.dalrebex.user.pay.bean.AreadyBlockBean;
import com.dalrebex.user.pay.listener.OrderPayListener;
import com.dalrebex.user.pay.view.AddressListPop;
import com.dalrebex.user.pay.view.AvCouponListPop;
import com.dalrebex.user.pay.view.IncListPop;
import com.dalrebex.user.pay.view.PasswordPop;
import com.dalrebex.user.teamwork.GroupDetailsActivity;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.Arith;
import com.dalrebex.user.util.DatasStore;
import com.dalrebex.user.util.DiscountTypeCal;
import com.dalrebex.user.util.LoadingDialog;
import com.dalrebex.user.util.MD5Utils;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.TimeUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.util.payutil.PaySignatureBean;
import com.dalrebex.user.view.popupwindow.InvoicePopu;
import com.dalrebex.user.view.timeview.CustomDatePicker;
import com.dalrebex.utils.DecimalUtil;
import com.dalrebex.utils.StringUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 订单支付p
 */

public class OrderPayPer implements DiscountTypeCal.Discounlisten {
    /**
     * Payment-mode codes that are sent to the server as payMode. Codes 5 to 7 are the coin-based
     * modes: submitOrder routes them to payFineWine, selectAvCoupItem refuses coupons for them,
     * and signaturePay treats 6 and 7 like 0 and 1 when it dispatches the signature.
     */
    public final String alipayModer = "0";
    public final String wxpayModer = "1";
    public final String walletModer = "2";
    public final String fineWinePay = "5";
    public final String fineAddAipay = "6";
    public final String fineAddWxpay = "7";

    /**
     * Cart groups for this order, each carrying its own goods list. genorder reads goods.get(0) of
     * every group, so each group needs at least one good by the time the order is submitted.
     */
    private ArrayList<ShoppingCartBean> mArrayList;
    private OrderPayListener listener;
    private AddressListPop addressListPop;
    private AvCouponListPop avCouponListPop;
    private InvoicePopu invoicePopu;
    private IncListPop incListPop;
    private DiscountTypeCal discountTypeCal;
    private CustomDatePicker customDatePicker1;

    private Map<String, Object> map;
    private LoadingDialog loadingDialog;
    private Context context;
    /**
     * Holds the goods of the last group that had goods when getProduct ran. determineIsCoin and
     * setCoinShow read its first element, and payEnd forwards it to the gift page.
     */
    private ArrayList<ShoppingCartBean.Goods> mArrayListgoods;
    /**
     * Shipping addresses loaded by getShippingAddress. poson indexes into this list, and groupPay
     * and getSendAddressItem read from it.
     */
    private ArrayList<ShipAddressItemBean> items;

    /**
     * Starts as today's date plus a fixed 9:00 to 18:00 window. The date picker replaces it, and
     * genorder passes it to JsonData.
     */
    private String timesegment = "";
    private boolean hasYoufei;
    /**
     * Id of the selected shipping address, where empty means none is chosen yet.
     * getShippingAddress fills it from the default or the only address, and the address popup
     * overwrites it.
     */
    private String uad_id = "";
    private String sor_id;
    private String co_id;
    /**
     * Selected invoice id. It stays null until the invoice popup reports a choice, and genorder
     * sends it as sor_isinc.
     */
    private String inc_id;
    /**
     * Set to true by ItemCfg when any item config has tc_is_send equal to "1". Nothing in this
     * class sets it back to false. Together with isSend it decides whether the delivery-time row
     * is shown and required.
     */
    private boolean Showtime;
    /**
     * Index into items of the address in use. It is set by getShippingAddress and the address
     * popup, and read by groupPay and getShippingAddress.
     */
    private int poson;
    /**
     * 支付方式 0：支付宝 1：微信 2：钱包
     **/
    private String payModer = alipayModer;
    /*---钱包--*/

    private String cw_haspaypass = "";  //是否有密码  0-未设置，1-已设置
    /*---钱包--*/
    public String arr_sim_id = "";  //products
    /**
     * Goods subtotal plus total service fee, rounded to two decimals and kept as a string. It
     * leaves out the delivery charge and the coupon. signaturePay sends it as sum_price, and the
     * wallet paths subtract discountedPrice from it.
     */
    public String orderPrice;
    /**
     * One entry per good, holding product id, quantity and price. It is serialized with Gson for
     * the coupon-availability request and for the coupon popup.
     */
    public ArrayList<SimItemsModel> sim_item = new ArrayList<>();

    private String[] simAll = {};
    /**
     * Running goods subtotal summed in getProduct. It is the base for coupon, delivery-charge and
     * free-delivery threshold checks.
     */
    private double priceStr_comm;
    private String type = "";
    /**
     * Coin balance fetched by getBalance and compared by determineIsCoin.
     */
    private double t_power;

    /**
     * Amount shown as saved. It is the coupon deduction, plus the delivery charge when setIsSend
     * waives it.
     */
    private double discountedPrice = 0;//优惠券抵扣的钱
    /**
     * Tracks whether setIsSend has added the waived delivery charge into discountedPrice. It lets
     * a switch back to pickup take the credit off exactly once, and setAmount clears it because it
     * recomputes discountedPrice from scratch.
     */
    private boolean sendFullCredited;
    //配送费
    private String dsp_send_charge = "0";
    //满单送配送费
    double dsp_send_full = 0;
    /**
     * Sum of each good's service charge times its quantity, rounded to two decimals. It is added
     * to the total when the order is not delivered.
     */
    private double servicePrice_z;
    private boolean isMore;
    /**
     * Sum of the goods' sim_block values. payEnd passes it to the completion page only when it is
     * nonzero.
     */
    private double sim_block;

    public OrderPayPer() {
    }

    /**
     * Registers this presenter as DiscountTypeCal's listener, so the calculator can close the page
     * through droPout. Use this constructor: the no-argument one leaves the listener, map, dialog
     * and calculator null, and most methods would then fail.
     */
    public OrderPayPer(Context context, OrderPayListener listener) {
        this.context = context;
        this.listener = listener;
        timesegment = TimeUtil.getTimeday() + " 9:00 ~ 18:00";
        map = new HashMap<>();
        loadingDialog = new LoadingDialog(context);
        discountTypeCal = new DiscountTypeCal(context);
        discountTypeCal.setDiscounlisten(this);
    }

    public void setPayModer(String payModer) {
        this.payModer = payModer;
    }

    public String getPayModer() {
        return payModer;
    }

    public void setUad_id(String uad_id) {
        this.uad_id = uad_id;
    }

    public String getUad_id() {
        return uad_id;
    }

    /**
     * A null or empty type becomes "", so the later equals calls on type cannot throw. getProduct
     * then runs at once and calls the listener, so the listener must already be set.
     */
    public void setArraylist(ArrayList<ShoppingCartBean> mArrayList, String type
    ) {
        this.mArrayList = mArrayList;
        this.type = TextUtils.isEmpty(type) ? "" : type;
        getProduct();
    }

    /**
     * Call this after setArraylist. getAvailable sends orderPrice and sim_item, and ItemCfg sends
     * arr_sim_id, and all of these are built by getProduct.
     */
    public void initper() {
        getAvailable(1);
        ItemCfg();
    }

    /******************************弹窗数据的筛选**************************************/
    public void getSendTime() {
        // Builds the picker only once. Its earliest time comes from TimeUtil.setTimenew and its
        // latest is a fixed far date. Each later call just reopens it at the current time.
        String setTimenew = TimeUtil.setTimenew();
        if (customDatePicker1 == null) {
            customDatePicker1 = new CustomDatePicker(context, new CustomDatePicker.ResultHandler() {
                @Override
                public void handle(String time) {
                    timesegment = time;
                    // The time row is shown only when delivery is selected and some item config
                    // allows a delivery time.
                    listener.payShowsendTime(isSend && Showtime, timesegment
                    );
                }
            }, setTimenew, "2100-06-06 12:24");// 新开始时间，终止时间
            customDatePicker1.showSpecificTime(true); // 显示时和分
            customDatePicker1.setIsLoop(false); // 不允许循环滚动
        }
        customDatePicker1.show(TimeUtil.getsTime());
    }

    /**
     * With addresses loaded, this shows the address popup, creating it only once. With none, it
     * opens the address activity tagged "payOrder" so the user can add one.
     */
    public void selectAddress(View v) {
        if (items != null && items.size() > 0) {
            if (addressListPop == null) {
                addressListPop = new AddressListPop(context);
                addressListPop.setAddressOnItem(new AddressListPop.AddressOnItem() {
                    @Override
                    public void onAdItem(ShipAddressItemBean bean) {
                        uad_id = bean.getUad_id();
                        // indexOf finds the bean only if the popup hands back an element of items.
                        // Otherwise poson would become -1, and later items.get(poson) calls would
                        // fail.
                        poson = items.indexOf(bean);
                        listener.shipAddress(bean.getUad_reciever_name(),
                                bean.getUad_reciever_tel(),
                                bean.getAdderss(), true);
                    }
                });
            }
            // Passing the current uad_id lets the popup mark the address already in use.
            addressListPop.setListData(items, uad_id);
            addressListPop.show(v);
        } else {
            Intent intent = new Intent(context, HarvestAddressActivity.class);
            intent.putExtra("type", "payOrder");
            context.startActivity(intent);
        }
    }

    /**
     * The popup and its callback are created once, and the callback stores inc_id and shows its
     * title. Passing a null view refreshes the list without showing the popup.
     */
    private void selectInc(View view, final ArrayList<InvoiceBean.InvoiceItemBean> items) {
        if (incListPop == null) {
            incListPop = new IncListPop(context);
            incListPop.setOnIncItem(new IncListPop.OnIncItem() {
                @Override
                public void incItem(InvoiceBean.InvoiceItemBean bean) {
                    inc_id = bean.getInc_id();
                    listener.showIncTitle(bean.getInc_title());
                }
            });
        }
        incListPop.setList(items, inc_id);
        if (view != null) {
            incListPop.show(view);
        }
    }

    /**
     * 选择牛币支付时是否牛币足够
     */
    public boolean determineIsCoin() {

        // The required coins are quantity times sim_change_block, computed with Arith.mul. For
        // example, 2 × 150 = 300, which passes only when t_power is at least 300. An empty
        // quantity or rate returns false. mArrayListgoods must be non-empty, or get(0) throws.
        ShoppingCartBean.Goods goods = mArrayListgoods.get(0);
        String number = goods.getNumber();
        //换算牛币
        String sim_change_block = goods.getSim_change_block();
        if (!TextUtils.isEmpty(sim_change_block) && !TextUtils.isEmpty(number)) {
            double mul = Arith.mul(number, sim_change_block);
            if (t_power >= mul) {
                return true;
            }
        }
        return false;
    }

    /**
     * Loads the user's invoices, keyed by the user id under inc_order_id. If there are any, it
     * shows the popup and re-shows the title of the invoice already chosen. If there are none, it
     * asks the user to create one and opens the invoice-type popup.
     */
    public void getIncList(final View v) {
        loadingDialog.showDialog();
        map.clear();
        map.put("inc_order_id", UserCenter.getCcr_id());
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.user.invoince.list", new LogRequestListener() {
            @Override
            public void loadSuccess(String result) {
                // The early return happens before the dialog is dismissed. This keeps the callback
                // from touching fields that onDestroys has nulled.
                if (listener == null) {
                    return;
                }
                loadingDialog.dismissDialog();
                InvoiceBean invoiceBean = ParseUtil.getIns().parseFromJson(result, InvoiceBean.class);
                ArrayList<InvoiceBean.InvoiceItemBean> items = invoiceBean.getItem();
                if (items != null && items.size() > 0) {
                    selectInc(v, items);
                    // A previously chosen inc_id that is still in the fresh list has its title
                    // pushed to the view again.
                    if (!TextUtils.isEmpty(inc_id)) {
                        for (int i = 0; i < items.size(); i++) {
                            InvoiceBean.InvoiceItemBean invoiceItemBean = items.get(i);
                            if (inc_id.equals(invoiceItemBean.getInc_id())) {
                                listener.showIncTitle(invoiceItemBean.getInc_title());
                            }
                        }
                    }
                } else {
                    ToastUtils.showToast(context, "请先创建发票");
                    addINCitem();
                }
            }

            @Override
            public void loadFailure(String strMsg) {
                if (loadingDialog != null) {
                    loadingDialog.dismissDialog();
                }
            }
        });
    }

    /**
     * The popup is built once. Each choice opens the matching invoice form tagged "pay", so that
     * form knows it came from checkout.
     */
    public void addINCitem() {
        if (invoicePopu == null) {
            invoicePopu = new InvoicePopu(context);
            invoicePopu.setOnInvoiceCall(new InvoicePopu.InvoiceCall() {
                @Override
                public void onVAT() {
                    Intent intent = new Intent(context, BusinessInvoiceActivity.class);
                    intent.putExtra("type", "pay");
                    context.startActivity(intent);
                }

                @Override
                public void onPersonal() {
                    Intent intent = new Intent(context, PersonalInvoiceActivity.class);
                    intent.putExtra("type", "pay");
                    context.startActivity(intent);
                }
            });
        }
        invoicePopu.show();
    }
    //========================优惠券==========-------------------------------------------------

    /**
     * 设置优惠券数据
     *
     * @param itemsBean
     */
    public void setAvailableItem(CoupShowBean.DataBean.ItemsBean itemsBean) {
        // The coupon must reach DiscountTypeCal before setAmount runs, because setAmount's
        // calculatePrice reads the stored coupon. A null bean clears the coupon display.
        discountTypeCal.setItemBean(itemsBean);
        setAmount(itemsBean);
    }

    private void setAmount(CoupShowBean.DataBean.ItemsBean bean) {
        //判断优惠券是否使用
        if (bean != null) {
            // cp_value_type "0" is shown as a discount rate, "2" as spend-X-save-Y, and "1" as a
            // fixed amount off rounded to two decimals. Any other value leaves the label
            // unchanged.
            String cp_value_type = bean.getCp_value_type();
            if (cp_value_type.equals("0")) {
                listener.showAvCupValue(bean.getCp_value() + "折");
            } else if (cp_value_type.equals("2")) {
                listener.showAvCupValue("满" + bean.getCp_full() + "减" + bean.getCp_value());
            } else if (cp_value_type.equals("1")) {
                listener.showAvCupValue(" - " + Arith.roundString1(bean.getCp_value(), 2) + "元");
            }

            // calculatePrice returns the price after the coupon, and a negative result is clamped
            // to 0. The saving is the subtotal minus that price. For example, a subtotal of 100
            // and a discounted price of 85 give discountedPrice 15.
            double number = discountTypeCal.calculatePrice(mArrayList, priceStr_comm + "");
            if (number <= 0)
                number = 0;
            discountedPrice = Arith.round(Arith.sub(priceStr_comm, number), 2);

            String orderMoney = number + "";
            // Adds the delivery charge or the service fee for the current mode.
            orderMoney = jsMonmy(orderMoney);
            // setIsSend reads this stored amount back and subtracts it from the total, so both
            // paths stay consistent.
            DatasStore.saveString("优惠券", discountedPrice + "");
            // Any delivery-charge credit that setIsSend added is dropped here, because
            // discountedPrice was just recalculated from the coupon alone.
            sendFullCredited = false;
            listener.showTotal(priceStr_comm, orderMoney, "已优惠¥" + discountedPrice, "");
        } else {
            discountedPrice = 0;
            DatasStore.saveString("优惠券", 0 + "");
            sendFullCredited = false;
            // With no coupon, the total is orderPrice (goods plus service fee), and the saving and
            // label are reset.
            listener.showTotal(priceStr_comm, orderPrice, "已优惠¥" + discountedPrice, "");
            listener.showAvCupValue("");
        }
    }

    /**
     * In delivery mode, the charge is added only while the subtotal is below dsp_send_full. For
     * example, a subtotal of 40, a threshold of 50 and a charge of 5 turn "35" into "40". With the
     * threshold at 0 the comparison fails and no charge is added. Outside delivery mode,
     * servicePrice_z is added instead.
     */
    private String jsMonmy(String orderMoney) {
        if (isSend) {
            if (priceStr_comm < dsp_send_full) {
                orderMoney = Arith.setWantStringadd("" + orderMoney, dsp_send_charge);
            }
        } else {
            orderMoney = Arith.setWantStringadd("" + orderMoney, "" + servicePrice_z);
        }
        return orderMoney;
    }

    /******************************服务**************************************/

    private boolean isSend;

    /**
     * 查询商品配置
     */
    private void ItemCfg() {
        // Fetches item configs for arr_sim_id and merges them into mArrayList through setDtasend,
        // so genorder later sends the merged data. Any config flagged tc_is_send "1" enables the
        // time row. Failures are ignored.
        map.clear();
        map.put("sim_id", arr_sim_id);
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.store.itemCfg", new LogRequestListener() {
            @Override
            public void loadSuccess(String result) {
                if (listener == null) {
                    return;
                }
                LogUtil.e("查询所有商品配置--：" + result);
                ArrayList<ItemCfgBean.CfgBean> list = ParseUtil.getIns().setConfiguration(result);
                mArrayList = ParseUtil.getIns().setDtasend(mArrayList, list);
                for (int i = 0; i < list.size(); i++) {
                    String tc_is_send = list.get(i).getTc_is_send();
                    if (!TextUtils.isEmpty(tc_is_send) && tc_is_send.equals("1")) {
                        Showtime = true;
                    }

                }
                listener.payShowsendTime(isSend && Showtime, timesegment);
            }

            @Override
            public void loadFailure(String strMsg) {

            }
        });
    }

    /**
     * Asks only whether any coupon applies to this price and set of items. A non-empty first page
     * reveals the coupon row. The full list is loaded by AvCouponListPop when the user opens it.
     */
    private void getAvailable(final int page) {
        loadingDialog.showDialog();
        map.clear();
        map.put("usr_id", UserCenter.getCcr_id());
        map.put("price", orderPrice + "");
        map.put("page", page + "");
        map.put("limit", "100");
        map.put("sim_item", new Gson().toJson(sim_item));
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.action.api.v2.coupon.useshow", new LogRequestListener() {
            @Override
            public void loadSuccess(String result) {
                if (listener == null) {
                    return;
                }
                CoupShowBean.DataBean couponAvailableBean = ParseUtil.getIns().parseFromJson(result, CoupShowBean.DataBean.class);
                LogUtil.e("优惠券" + result);
                List<CoupShowBean.DataBean.ItemsBean> items = couponAvailableBean.getItems();
                if (page == 1 && items != null && items.size() > 0) {
                    listener.payShowAvailable(true);
                }
                loadingDialog.dismissDialog();
            }

            @Override
            public void loadFailure(String strMsg) {
                ToastUtils.showToast(context, strMsg);
                if (loadingDialog != null) {
                    loadingDialog.dismissDialog();
                }
            }
        });
    }

    /**
     * 获取收货地址
     */
    public void getShippingAddress() {
        // Picks the address to show. An address matching the stored uad_id wins, otherwise the one
        // flagged default "1". When there is exactly one address it is always used. For example,
        // if uad_id is empty and addresses A (default) and B are returned, A is chosen at index 0.
        map.clear();
        map.put("usr_id", UserCenter.getCcr_id());
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.consumeraddress.find", new LogRequestListener() {
            @Override
            public void loadSuccess(String result) {
                if (listener == null) {
                    return;
                }
                ShipAddressBean addressBean = ParseUtil.getIns().parseFromJson(result, ShipAddressBean.class);

                items = addressBean.getItems();
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        ShipAddressItemBean itemBean = items.get(i);
                        if (!TextUtils.isEmpty(uad_id) && uad_id.equals(itemBean.getUad_id())) {
                            // If nothing matches and there is no default, poson keeps its earlier
                            // value, starting at 0.
                            poson = i;
                        }
                        if (TextUtils.isEmpty(uad_id) && itemBean.getUad_default_add().equals("1")) {
                            uad_id = itemBean.getUad_id();
                            poson = i;
                        }
                        // A single address overrides any stored id, even one that no longer
                        // matches.
                        if (items.size() == 1) {
                            uad_id = itemBean.getUad_id();
                            poson = i;
                        }
                    }
                    ShipAddressItemBean itemBean = items.get(poson);
                    if (TextUtils.isEmpty(uad_id)) {
                        uad_id = itemBean.getUad_id();
                    }
                    listener.shipAddress(itemBean.getUad_reciever_name(),
                            itemBean.getUad_reciever_tel(),
                            itemBean.getAdderss(), true);
                } else {
                    // An empty list tells the view that no address exists, so it can prompt the
                    // user to add one.
                    listener.shipAddress("", "", "", false);
                }
            }

            @Override
            public void loadFailure(String strMsg) {
                ToastUtils.showToast(context, strMsg);
            }
        });
    }

    /**
     * 获取钱包余额
     **/
    public void getWalletBalance() {
        // Uses the user's mobile number as customer_id. An empty balance becomes "0.00", so the
        // later Double.valueOf calls in setWallBaln and walletModifypay can parse it.
        loadingDialog.showDialog();
        map.clear();
        map.put("customer_id", UserCenter.getCcr_mobile());
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.wallet.showBalance", new LogRequestListener() {
            @Override
            public void loadSuccess(String result) {
                if (listener == null) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(result);
                    cw_haspaypass = object.optString("cw_haspaypass");
                    String balance = object.optString("cw_balance");
                    cw_balance = TextUtils.isEmpty(balance) ? "0.00" : balance;
                    listener.payWallBlan(cw_balance);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The dismiss sits after the try block, so the dialog closes even when the JSON
                // fails to parse.
                loadingDialog.dismissDialog();
            }

            @Override
            public void loadFailure(String strMsg) {
                ToastUtils.showToast(context, strMsg);
                if (loadingDialog != null) {
                    loadingDialog.dismissDialog();
                }
            }
        });
    }

    /**
     * 查询可用牛币接口
     **/
    private void getBalance() {
        // Loads the coin balance for type "0" into t_power and shows it. Parse errors are caught
        // and printed, and t_power then keeps its old value.
        map.clear();
        map.put("user_id", UserCenter.getCcr_id());
        map.put("type", "0");
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.cash.getBlockInfo", new LogRequestListener() {
            @Override
            public void loadSuccess(String result) {
                try {
                    AreadyBlockBean areadyBlockBean = ParseUtil.getIns().parseFromJson(result, AreadyBlockBean.class);
                    t_power = Double.valueOf(areadyBlockBean.getAreadyBlock());
                    listener.showCoinpayNumber(t_power);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void loadFailure(String strMsg) {
            }
        });
    }

    /**
     * 商品
     */
    private void getProduct() {
        // Walks every cart group. It takes each group's delivery charge, shows its goods, adds
        // line prices, service fees and sim_block to the running totals, collects product ids, and
        // updates orderPrice and the view after each group.
        arr_sim_id = "";
        sim_item.clear();
        for (int i = 0; i < mArrayList.size(); i++) {
            ShoppingCartBean shoppingCartBean = mArrayList.get(i);
            ArrayList<ShoppingCartBean.Goods> goods = shoppingCartBean.getGoods();
            //配送费
            if (shoppingCartBean.isGroupSelected() || goods.size() > 0) {
                if (shoppingCartBean.getDsp_send_charge() != null && !shoppingCartBean.getDsp_send_charge().equals("")) {
                    dsp_send_charge = shoppingCartBean.getDsp_send_charge();
                } else {
                    dsp_send_charge = "0.0";
                }

            }
            if (goods != null && goods.size() > 0) {
                mArrayListgoods = goods;
                listener.showItemComm(goods, shoppingCartBean.getMerchantName(), shoppingCartBean.getDsp_photo(), true);
                String dsp_issend = shoppingCartBean.getDsp_issend();
                // A missing, empty or "0" dsp_issend hides the delivery option.
                if (dsp_issend == null || dsp_issend.equals("") || dsp_issend.equals("0")) {
                    listener.showIsend(false);
                } else {
                    listener.showIsend(true);
                }
                if (goods.size() > 3) {
                    listener.showMore(true);
                } else {
                    listener.showMore(false);
                }
                // Coin payment is offered only for a single non-group item that has a
                // sim_change_block. The coin balance is then fetched so determineIsCoin has
                // something to compare.
                if (goods.size() == 1 && !type.equals("group") && !TextUtils.isEmpty
                        (goods.get(0).getSim_change_block())) {
                    //判断牛币账户是否有钱
                    listener.showCoinpay(true);
                    getBalance();
                }
            }
            //价格
            for (int i1 = 0; i1 < goods.size(); i1++) {
                ShoppingCartBean.Goods goods1 = goods.get(i1);
                //累计获得牛币
                String sim_block = goods1.getSim_block();
                if (!TextUtils.isEmpty(sim_block)) {
                    this.sim_block += Double.valueOf(sim_block);
                }

                String price = goods1.getPrice();
                String number = goods1.getNumber();
                String sim_service_charge = goods1.getSim_service_charge();
                if (!StringUtils.isEmpty(price) && goods1 != null && !StringUtils.isEmpty(number)) {
                    // When an activity limit is set and the quantity exceeds it, the first limit
                    // units are charged at price and the rest at sim_target_price. For example,
                    // price 10, limit 2, quantity 5 and target 15 give 10×2 + 15×3 = 65. Otherwise
                    // the line is price × quantity, here 50.
                    double lineTotal = !TextUtils.isEmpty(goods1.getActivity_limit_num()) && Integer
                            .parseInt(goods1.getNumber()) > Integer.parseInt(goods1.getActivity_limit_num())
                            ? Double.valueOf(DecimalUtil.multiply(price, goods1.getActivity_limit_num())) +
                            Double.valueOf(DecimalUtil.multiply(goods1.getSim_target_price(), (Integer.parseInt(goods1
                                    .getNumber()) - Integer.parseInt(goods1.getActivity_limit_num())) + ""))
                            : Double.valueOf(DecimalUtil.multiply(price, number));

                    priceStr_comm += lineTotal;
                }
                Integer.parseInt(number);

                // The per-unit service charge times the quantity. An empty charge adds 0.
                float servicePrice = 0;
                if (sim_service_charge == null || sim_service_charge.equals("")) {
                } else {
                    servicePrice = Float.parseFloat(DecimalUtil.multiply(sim_service_charge, number));
                }
                servicePrice_z += servicePrice;
                // After each line the running fee goes through Arith.doubleFormat1, Float and
                // Arith.round, so it always holds two decimals.
                String string = "" + Arith.doubleFormat1(servicePrice_z + "");
                servicePrice_z = Float.valueOf(string + "");
                servicePrice_z = Arith.round(servicePrice_z + "", 2);
                if (TextUtils.isEmpty(arr_sim_id)) {
                    arr_sim_id = goods1.getProductID();
                } else {
                    arr_sim_id = arr_sim_id + "," + goods1.getProductID();
                }
                sim_item.add(new SimItemsModel(goods1.getProductID(), goods1.getNumber(), goods1.getPrice()));
            }
            // Recomputed after each group, so the final value covers every group. For example, a
            // subtotal of 65 and a fee of 3.5 give "68.5".
            orderPrice = Arith.round(DecimalUtil.add(priceStr_comm + "", servicePrice_z + ""), 2) + "";
            listener.showTotal(priceStr_comm, "¥" + orderPrice, "已优惠¥" + discountedPrice, "");
            listener.showSendNum("服务费", servicePrice_z + "元");
        }
    }

    /**
     * Recomputes the shown total for delivery or service mode. In delivery mode below the
     * threshold, the charge is added. At or above it, the charge is made negative and subtracted
     * from discountedPrice. For example, subtotal 60, threshold 50 and charge 5 give a charge of
     * "-5.0", discountedPrice 0 − (−5) = 5, and sendFullCredited true. Switching back to service
     * mode adds −5 again, giving 0.
     */
    public void setIsSend(boolean isSend) {
        this.isSend = isSend;
        listener.payShowsendTime(isSend && Showtime, timesegment);
        double number = priceStr_comm;

        number = number <= 0 ? 0 : number;
        // An empty stored threshold keeps the previous dsp_send_full.
        if (!StringUtils.isEmpty(DatasStore.getString("dsp_send_full"))) {
            dsp_send_full = Double.parseDouble(DatasStore.getString("dsp_send_full"));
        }
        if (isSend) {
            if (mArrayList != null && mArrayList.size() > 0) {
                if (dsp_send_full == 0 || number < dsp_send_full) {
                    number = Arith.add(number, Double.valueOf(dsp_send_charge));
                } else {
                    // Both branches leave dsp_send_charge at zero or below, whatever its sign was
                    // before.
                    if (Double.parseDouble(dsp_send_charge) < 0) {
                        dsp_send_charge = Double.parseDouble(dsp_send_charge) + "";
                    } else {
                        dsp_send_charge = -Double.parseDouble(dsp_send_charge) + "";
                    }
                    discountedPrice = Arith.sub(discountedPrice, Double.valueOf(dsp_send_charge));
                    sendFullCredited = true;
                }
            }
        } else {
            // The credit is reversed only if it was applied and the threshold is still met. This
            // keeps repeated toggles from pushing discountedPrice further each time.
            if (sendFullCredited && dsp_send_full != 0 && !(number < dsp_send_full)) {
                if (Double.parseDouble(dsp_send_charge) < 0) {
                    dsp_send_charge = Double.parseDouble(dsp_send_charge) + "";
                } else {
                    dsp_send_charge = -Double.parseDouble(dsp_send_charge) + "";
                }
                discountedPrice = Arith.add(discountedPrice, Double.valueOf(dsp_send_charge));
                sendFullCredited = false;
            }
            number = Arith.add(number, servicePrice_z);
            Arith.add(priceStr_comm, servicePrice_z);
        }
        // Subtracts the coupon amount that setAmount stored under this key. setAmount stores 0
        // when there is no coupon.
        number = Arith.sub(number, Double.parseDouble(DatasStore.getString("优惠券")));
        listener.showTotal(priceStr_comm, "" + number, "已优惠¥" + discountedPrice, "");
        // In delivery mode the label shows the delivery charge, which may be negative after the
        // free-delivery credit. Otherwise it shows the service fee.
        listener.showSendNum(isSend ? "配送费" : "服务费", isSend ? dsp_send_charge + "元" : servicePrice_z + "元");
    }

    //提交订单
    public void submitOrder(String remarksString) {
        // The remark is kept in a field because genorder reads it later, sometimes only after
        // password verification or a network reply.
        this.remarksString = remarksString;
        if (isSend && TextUtils.isEmpty(uad_id)) {
            ToastUtil.showToast(context, "请添加收货地址");
            return;
        }
        // A delivery time is required only when the time row is visible.
        if (isSend && Showtime && TextUtils.isEmpty(timesegment)) {
            ToastUtils.showToast(context, "请选择收货时间");
            return;
        }
        if (payModer.equals(fineWinePay)
                || payModer.equals(fineAddAipay)
                || payModer.equals(fineAddWxpay)) {
            payFineWine();
        } else {
            paymentMethod();
        }
    }

    /**
     * 选择牛币支付时是否牛币足够，不足时提示更换支付方式
     */
    public void payFineWine() {
        // With enough coins, pickup orders switch to the pure coin code "5". Delivered orders
        // switch to it only when the delivery charge is zero or has been waived. Otherwise
        // payModer stays as chosen, and the order is created either way. With too few coins, a
        // dialog asks for another payment method instead.
        if (determineIsCoin()) {
            if (!isSend) {
                payModer = fineWinePay;
            } else {
                if (Double.valueOf(dsp_send_charge) <= 0) {
                    payModer = fineWinePay;
                }
            }
            genorder();
        } else {
            setcolinBaln();
        }
    }

    /*---钱包修改支付密码验证--*/
    private String cw_balance = "0";
    private PasswordPop passwordPop;

    private void paymentMethod() {
        if (payModer.equals(walletModer)) {
            //钱包支付
            if (payModer.equals(walletModer)) {
                // Checks the wallet balance against orderPrice minus the saving. For example, a
                // balance of 50 against 68.5 − 15 = 53.5 leaves −3.5, which offers a recharge and
                // stops here.
                double v = Arith.sub(cw_balance, Arith.sub(orderPrice, discountedPrice + "") + "");
                if (v < 0) {
                    new XPopup.Builder(context)
                            .asConfirm("提示：", "钱包余额不足,去充值？", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    context.startActivity(new Intent().setClass(context,
                                            WalletActivity.class));
                                }
                            }).show();
                    return;
                }
            }

            // A set password ("1") opens the password popup, whose entry is MD5-hashed and
            // verified. Without one, the user is sent to set a password, and no order is created
            // on this call.
            if (cw_haspaypass.equals("1")) {
                if (passwordPop == null) {
                    passwordPop = new PasswordPop(context);
                }

                // The callback is attached on every call, so it always refers to this presenter.
                passwordPop.setPasswordCall(new PasswordPop.PasswordCall() {
                    @Override
                    public void verificationOncall(String password) {
                        setWallword(MD5Utils.getMd5Value(password));
                        passwordPop.dismiss();
                    }

                    @Override
                    public void secretOncall() {
                        context.startActivity(new Intent(context, ModifyActivity.class));
                    }
                });
                passwordPop.show();
            } else {
                context.startActivity(new Intent(context, ModifyActivity.class));
                ToastUtil.showToast(context, "请设置密码");
            }
        } else {
            genorder();
        }
    }

    /**
     * 验证钱包支付密码
     **/
    protected void setWallword(String pass) {
        // Verifies the hashed wallet password against the user's mobile account. Any success
        // response moves on to walletModifypay, and a failure only shows the server message.
        map.clear();
        map.put("usr_account", UserCenter.getCcr_mobile());
        map.put("cw_password", pass);
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.wallet.verpaypass", new LogRequestListener() {
            @Override
            public void loadSuccess(String result) {
                if (listener == null) {
                    return;
                }
                walletModifypay();
            }

            @Override
            public void loadFailure(String strMsg) {
                ToastUtils.showToast(context, strMsg);
            }
        });
    }

    //判断是支付宝支付还是钱包支付
    private void walletModifypay() {
        // genorder runs whether or not the balance covers the amount. The comparison only decides
        // whether payModer is set to the wallet code.
        double number = Arith.sub(orderPrice, discountedPrice + "");
        if (Double.valueOf(cw_balance) >= number) {
            payModer = walletModer;
        }
        genorder();
    }

    private String remarksString;

    /**
     * 生成订单
     */
    private void genorder() {
        // For each group whose first good has activity_sub_type "3", activity_number is capped to
        // the ordered quantity. With limit 0 it becomes min(quantity, activity_number). When
        // activity_number exceeds a nonzero limit it becomes min(quantity, limit), and otherwise
        // min(quantity, activity_number). For example, limit 4, activity_number 6 and quantity 5
        // give 4. Only the first good of each group is adjusted.
        loadingDialog.showDialog();
        for (int w = 0; w < mArrayList.size(); w++) {
            if (!StringUtils.isEmpty(mArrayList.get(w).getGoods().get(0).getActivity_sub_type()) && mArrayList.get(w)
                    .getGoods().get(0).getActivity_sub_type().equals("3")) {
                if (Integer.parseInt(mArrayList.get(w).getGoods().get(0).getActivity_limit_num()) == 0) {
                    if (Integer.parseInt(mArrayList.get(w).getGoods().get(0).getNumber()) > Integer.parseInt(mArrayList
                            .get(w).getGoods().get(0).getActivity_number())) {
                        mArrayList.get(w).getGoods().get(0).setActivity_number(mArrayList.get(w).getGoods().get(0)
                                .getActivity_number());
                    } else {
                        mArrayList.get(w).getGoods().get(0).setActivity_number(mArrayList.get(w).getGoods().get(0)
                                .getNumber());
                    }
                } else {
                    if (Integer.parseInt(mArrayList.get(w).getGoods().get(0).getActivity_number()) > Integer
                            .parseInt(mArrayList.get(w).getGoods().get(0).getActivity_limit_num())) {
                        if (Integer.parseInt(mArrayList.get(w).getGoods().get(0).getNumber()) > Integer.parseInt
                                (mArrayList.get(w).getGoods().get(0).getActivity_limit_num())) {
                            mArrayList.get(w).getGoods().get(0).setActivity_number(mArrayList.get(w).getGoods().get(0)
                                    .getActivity_limit_num());
                        } else {
                            mArrayList.get(w).getGoods().get(0).setActivity_number(mArrayList.get(w).getGoods().get(0)
                                    .getNumber());
                        }
                    } else {
                        if (Integer.parseInt(mArrayList.get(w).getGoods().get(0).getNumber()) > Integer.parseInt
                                (mArrayList.get(w).getGoods().get(0).getActivity_number())) {
                            mArrayList.get(w).getGoods().get(0).setActivity_number(mArrayList.get(w).getGoods().get(0)
                                    .getActivity_number());
                        } else {
                            mArrayList.get(w).getGoods().get(0).setActivity_number(mArrayList.get(w).getGoods().get(0)
                                    .getNumber());
                        }
                    }
                }
            }
        }
        // JsonData returns null when the order lines cannot be built with the current coupon. That
        // case shows the invalid-coupon message and creates no order.
        JSONArray jsonArray = discountTypeCal.JsonData(mArrayList, isSend, timesegment);
        if (jsonArray != null) {
            map.clear();
            // getmtParams fills the order parameters. Remark, invoice id and payment mode are
            // added afterward, and first_id is added when DatasStore holds "yes" under "shoudan".
            Map<String, Object> mtParams = discountTypeCal.getmtParams(map, isSend, uad_id, orderPrice + "",
                    jsonArray);
            mtParams.put("remark", remarksString);
            mtParams.put("sor_isinc", inc_id);
            mtParams.put("payMode", payModer);
            if (DatasStore.getString("shoudan").equals("yes")) {
                mtParams.put("first_id", DatasStore.getString("first_id"));
            }
            ModelInternet.getInstance().CodeNumberGrowNew(mtParams, "com.action.api.createOrder", new LogRequestListener() {
                @Override
                public void loadSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // sor_id is stored for signaturePay, payCallBalck and payEnd, which all
                        // key their requests on it.
                        sor_id = object.optString("sor_id");
                        listener.orderPayOk(true);
                        // Orders that came from the cart remove each product id from the cart, one
                        // request per id, ignoring the results. The payment signature is requested
                        // in any case.
                        if (!TextUtils.isEmpty(type) && type.equals("orderCar")) {
                            if (!TextUtils.isEmpty(arr_sim_id)) {
                                String[] split = arr_sim_id.split(",");
                                if (split != null && split.length > 0) {
                                    for (int i = 0; i < split.length; i++) {
                                        removeShopping(split[i]);
                                    }
                                }
                            }
                        }
                        signaturePay();
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (loadingDialog != null) {
                            loadingDialog.dismissDialog();
                        }
                    }
                }

                @Override
                public void loadFailure(String strMsg) {
                    ToastUtils.showToast(context, strMsg);
                    if (loadingDialog != null) {
                        loadingDialog.dismissDialog();
                    }
                }
            });
        } else {
            ToastUtils.showToast(context, "无效的优惠卷");
            loadingDialog.dismissDialog();
        }
    }

    private void removeShopping(String pro_id) {
        map.clear();
        map.put("usr_id", UserCenter.getCcr_id());
        map.put("sim_id", pro_id);
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.store.cart.item.remove", new LogRequestListener() {
            @Override
            public void loadSuccess(String result) {

            }

            @Override
            public void loadFailure(String strMsg) {
            }
        });
    }

    /**
     * 支付请求
     */
    private void signaturePay() {
        // Sends orderPrice, which is before the coupon, as sum_price. wx_app_id is added only for
        // codes 1, 4 and 7.
        map.clear();
        map.put("usr_no", UserCenter.getCcr_userName());
        map.put("openId", "");
        map.put("sor_id", sor_id);
        map.put("type", "0");
        map.put("payMode", payModer);
        map.put("sum_price", orderPrice);
        if (!TextUtils.isEmpty(payModer)
                && ("1".equals(payModer) || "4".equals(payModer)
                || "7".equals(payModer)))
            map.put("wx_app_id", "YOUR_WX_APP_ID");
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.action.api.v3.order.ordersign", new LogRequestListener() {
            @Override
            public void loadSuccess(String result) {
                if (listener == null) {
                    return;
                }
                PaySignatureBean paySignatureBean = ParseUtil.getIns().parseFromJson(result, PaySignatureBean
                        .class);

                // Codes 0 and 6 hand the signature to aipay, and 1 and 7 to wechatpay. Those flows
                // report back through payCallBalck. Codes 2 and 5 finish at once through payEnd.
                // Any other code only closes the dialog.
                if (payModer.equals(alipayModer)
                        || payModer.equals(fineAddAipay)) {
                    listener.aipay(paySignatureBean);
                } else if (payModer.equals(wxpayModer) || payModer.equals(fineAddWxpay)) {
                    listener.wechatpay(paySignatureBean);
                } else if (payModer.equals(walletModer)) {
                    payEnd();
                } else if (payModer.equals(fineWinePay)) {
                    payEnd();
                }
                loadingDialog.dismissDialog();
            }

            @Override
            public void loadFailure(String strMsg) {
                if (loadingDialog != null) {
                    loadingDialog.dismissDialog();
                }
                ToastUtils.showToast(context, strMsg);
            }
        });
    }

    /**
     * Reports the paid amount, orderPrice minus discountedPrice rounded to two decimals, for
     * sor_id. For example, 68.5 − 15 gives 53.5. On success it runs payEnd, and on failure it only
     * closes the dialog.
     */
    public void payCallBalck() {
        double number = Arith.round(Arith.sub(orderPrice, discountedPrice + ""), 2);
        map.clear();
        map.put("sor_id", sor_id);

        map.put("total_fee", number);
        loadingDialog.showDialog();
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.order.callBackStatus", new LogRequestListener() {
            @Override
            public void loadSuccess(String result) {
                if (listener == null) {
                    return;
                }
                loadingDialog.dismissDialog();
                payEnd();
            }

            @Override
            public void loadFailure(String strMsg) {
                if (loadingDialog != null) {
                    loadingDialog.dismissDialog();
                }
            }
        });
    }

    /**
     * Asks whether the order earned gift coupons. If it did, the gift page opens. Otherwise the
     * completion page opens with order id, price, mode and delivery flag, plus sim_block when that
     * is nonzero. Both branches close this page through orderPayfinsh.
     */
    public void payEnd() {
        map.clear();
        map.put("order_type", "consumer");
        map.put("order_id", sor_id);
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.action.api.v1.shopActivity.getOrderGiftsCoupon", new
                LogRequestListener() {
                    @Override
                    public void loadSuccess(String result) {
                        if (listener == null) {
                            return;
                        }
                        GiftsCouponBean giftsCouponBean = ParseUtil.getIns().parseFromJson(result, GiftsCouponBean.class);
                        if (giftsCouponBean != null && giftsCouponBean.items != null && giftsCouponBean.items.size() > 0) {
                            OrderGiftActivity.start(context, giftsCouponBean, sor_id, mArrayListgoods, mArrayList);
                            listener.orderPayfinsh();
                        } else {
                            Intent intent = new Intent(context, PayCompletedActivity.class);
                            intent.putExtra("type", "order");
                            Bundle bundle = new Bundle();
                            bundle.putString("sor_id", sor_id);
                            bundle.putString("orderPrice", orderPrice);
                            bundle.putString("payModer", payModer);
                            bundle.putBoolean("isSend", isSend);
                            if (sim_block != 0){
                                intent.putExtra("sim_block", sim_block + "");
                            }
                            intent.putExtra("data", bundle);
                            context.startActivity(intent);
                            listener.orderPayfinsh();
                        }
                    }

                    @Override
                    public void loadFailure(String strMsg) {
                        ToastUtils.showToast(context, strMsg);
                    }
                });
    }

    @Override
    public void droPout() {
        listener.orderPayfinsh();
    }

    /**
     * Releases the page's fields when it is destroyed. A request still pending then finds
     * listener null and its callback returns, or, on failure, skips the null loading dialog.
     */
    public void onDestroys() {
        if (map != null) {
            map.clear();
        }
        map = null;
        loadingDialog = null;
        discountTypeCal = null;
        listener = null;
        cw_haspaypass = null;
        uad_id = null;
        mArrayList = null;
        items = null;
        passwordPop = null;
        customDatePicker1 = null;
        if (addressListPop != null) {
            addressListPop.setOnDestroy();
        }
        addressListPop = null;
        if (incListPop != null) {
            incListPop.onDestroy();
        }
        incListPop = null;
        if (mArrayListgoods != null) {
            mArrayListgoods.clear();
        }
        mArrayListgoods = null;
    }

    /**
     * 拼团下单
     */
    public void groupPay() {
        // Needs items loaded and poson valid, because the group order reads items.get(poson) even
        // when uad_id is set. A null parameter map means no request is sent. A returned co_id
        // leads on to the signature.
        if (isSend && TextUtils.isEmpty(uad_id)) {
            ToastUtil.showToast(context, "请添加收货地址");
            return;
        }

        Map<String, Object> setgroupparams = discountTypeCal.setGroupitem(mArrayList, items.get(poson));
        if (setgroupparams != null) {
            loadingDialog.showDialog();
            ModelInternet.getInstance().CodeNumberGrowNew(setgroupparams, "com.action.api.collage.toOrder", new
                    LogRequestListener() {
                @Override
                public void loadSuccess(String result) {
                    if (listener == null) {
                        return;
                    }
                    try {
                        JSONObject object = new JSONObject(result);
                        co_id = object.optString("co_id");
                        groupOrderSign(co_id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        loadingDialog.dismissDialog();
                    }
                }

                @Override
                public void loadFailure(String strMsg) {
                    ToastUtils.showToast(context, strMsg);
                    if (loadingDialog != null) {
                        loadingDialog.dismissDialog();
                    }
                }
            });
        }
    }

    /**
     * 拼团订单支付签名
     */
    private void groupOrderSign(String coId) {
        // Group signatures carry the mode as co_mode. Only codes 0 and 1 are dispatched afterward,
        // so any other code just closes the dialog.
        map.clear();
        map.put("co_id", coId);
        map.put("co_mode", payModer);
        map.put("openId", "");
        map.put("type", "0");
        if ("1".equals(payModer) || "7".equals(payModer))
            map.put("wx_app_id", "YOUR_WX_APP_ID");
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.action.api.v3.collageorder.ordersign", new
                LogRequestListener() {
                    @Override
                    public void loadSuccess(String result) {
                        if (listener == null) {
                            return;
                        }
                        PaySignatureBean paySignatureBean = ParseUtil.getIns().parseFromJson(result, PaySignatureBean
                                .class);
                        if (payModer.equals(alipayModer)) {
                            listener.aipay(paySignatureBean);
                        } else if (payModer.equals(wxpayModer)) {
                            listener.wechatpay(paySignatureBean);
                        }
                        loadingDialog.dismissDialog();
                    }

                    @Override
                    public void loadFailure(String strMsg) {
                        ToastUtils.showToast(context, strMsg);
                        if (loadingDialog != null) {
                            loadingDialog.dismissDialog();
                        }
                    }
                });
    }

    /**
     * After a group payment, marks the group order paid and opens its details page with co_id. The
     * page gets payModer as type when it is non-empty.
     */
    public void payCallback() {
        //拼团支付回调
        map.clear();
        map.put("co_id", co_id);
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.action.api.collage.updateStatus", new LogRequestListener() {
            @Override
            public void loadSuccess(String result) {
                if (listener == null) {
                    return;
                }
                Intent intent = new Intent(context, GroupDetailsActivity.class);
                intent.putExtra("id", co_id);
                if (!TextUtils.isEmpty(payModer)) {
                    intent.putExtra("type", payModer);
                }
                context.startActivity(intent);
                listener.orderPayfinsh();
            }

            @Override
            public void loadFailure(String strMsg) {

            }
        });
    }

    /**
     * Coin modes reject coupons. The popup is built on first use with the orderPrice and sim_item
     * of that moment, and later opens reuse them unchanged.
     */
    public void selectAvCoupItem(View view) {
        if (payModer.equals(fineWinePay)
                || payModer.equals(fineAddAipay)
                || payModer.equals(fineAddWxpay)) {
            ToastUtils.showToast(context, "牛宝支付不支持优惠券");
            return;
        }
        if (avCouponListPop == null) {
            avCouponListPop = new AvCouponListPop(context, orderPrice, new Gson().toJson(sim_item)
            );
            avCouponListPop.setOnAvCoupList(new AvCouponListPop.OnAvCoupList() {
                @Override
                public void onAvcouoItem(CoupShowBean.DataBean.ItemsBean itemsBean) {
                    setAvailableItem(itemsBean);
                }
            });
        }
        avCouponListPop.show(view);
    }

    /**
     * Toggles between the collapsed and expanded goods list. Merchant name and photo are passed as
     * empty.
     */
    public void expandMore() {
        isMore = !isMore;
        listener.showItemComm(mArrayListgoods, "", "", isMore);
    }

    /**
     * Shows the recharge dialog only when the cached balance is zero or less. cw_balance must
     * parse as a number.
     */
    public void setWallBaln(String str) {
        if (Double.valueOf(cw_balance) <= 0) {
            MyApplication.getIns().showDialog(context, "提示", str, "立即充值", new BaseFragment.EditDialogCallBack() {
                @Override
                public void onFinish(String str) {
                    context.startActivity(new Intent(context, WalletActivity.class));
                }
            });
        }
    }

    /**
     * Shows a notice to switch payment method. Confirming does nothing else.
     */
    public void setcolinBaln() {
        MyApplication.getIns().showDialog(context, "提示", "您的牛宝不足，请更换支付方式", "确定", new BaseFragment
                .EditDialogCallBack() {
            @Override
            public void onFinish(String str) {

            }
        });
    }

    /**
     * 设置牛币支付和牛宝支付显示值
     */
    public void setCoinShow() {
        // In coin modes the total shows coins, quantity × sim_change_block, instead of money. For
        // example, 2 × 150 shows 300.0. It shows nothing when either value is empty. Other modes
        // show ¥ plus orderPrice.
        if (payModer.equals(fineAddAipay)
                || payModer.equals(fineAddWxpay)
                || payModer.equals(fineWinePay)) {
            ShoppingCartBean.Goods goods = mArrayListgoods.get(0);
            String number = goods.getNumber();
            //换算牛币
            String sim_change_block = goods.getSim_change_block();
            if (!TextUtils.isEmpty(sim_change_block) && !TextUtils.isEmpty(number)) {
                double mul = Arith.mul(number, sim_change_block);
                listener.showTotal(priceStr_comm, "牛宝:" + mul, "已优惠¥" + discountedPrice, "");
            }
        } else {
            listener.showTotal(priceStr_comm, "¥" + orderPrice, "已优惠¥" + discountedPrice, "");
        }
    }

    /**
     * Builds a draw-order payment from the first group's act_id and the selected address fields.
     * Its signature goes to aipay or wechatpay for codes 0 and 1 only. wx_app_id is added only for
     * "1".
     */
    public void horDrawPay() {
        if (isSend && TextUtils.isEmpty(uad_id)) {
            ToastUtil.showToast(context, "请添加收货地址");
            return;
        }
        // The result is null when addresses are not loaded or uad_id is not among them. That case
        // is reported, and nothing is sent.
        ShipAddressItemBean bean = getSendAddressItem(uad_id);
        if (bean == null) {
            ToastUtil.showToast(context, "地址添加错误");
            return;
        }
        ShoppingCartBean shoppingCartBean = mArrayList.get(0);
        map.clear();
        map.put("ao_user_id", UserCenter.getCcr_id());
        map.put("ao_act_id", shoppingCartBean.act_id);
        map.put("ao_province", bean.getUad_province());
        map.put("ao_city", bean.getUad_city());
        map.put("ao_district", bean.getUad_district());
        map.put("ao_address", bean.getUad_add_detail());
        map.put("ao_pay_mode", payModer);
        map.put("ao_jsType", "0");
        map.put("user_type", "0");
        map.put("ao_open_id", "");
        if ("1".equals(payModer))
            map.put("wx_app_id", "YOUR_WX_APP_ID");
        loadingDialog.showDialog();
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.action.api.v3.order.drawordersign", new
                LogRequestListener() {
                    @Override
                    public void loadSuccess(String result) {
                        if (listener == null) {
                            return;
                        }
                        PaySignatureBean paySignatureBean = ParseUtil.getIns().parseFromJson(result, PaySignatureBean.class);
                        if (payModer.equals(alipayModer)) {
                            listener.aipay(paySignatureBean);
                        } else if (payModer.equals(wxpayModer)) {
                            listener.wechatpay(paySignatureBean);
                        }
                        loadingDialog.dismissDialog();
                    }

                    @Override
                    public void loadFailure(String strMsg) {
                        if (loadingDialog != null) {
                            loadingDialog.dismissDialog();
                        }
                        ToastUtils.showToast(context, strMsg);
                    }
                });
    }

    /**
     * Linear search that returns the first address whose id equals uad_id. It returns null when
     * the list is empty or has no match.
     */
    public ShipAddressItemBean getSendAddressItem(String uad_id) {

        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                ShipAddressItemBean bean = items.get(i);
                if (bean.getUad_id().equals(uad_id)) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first group's act_id, or "" when there are no groups.
     */
    public String getHotLottenId() {
        if (mArrayList != null && mArrayList.size() > 0) {
            return mArrayList.get(0).act_id;
        }
        return "";
    }
}
