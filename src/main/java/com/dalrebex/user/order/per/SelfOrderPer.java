/*
 * Drives an order detail screen: getOrderDarta fetches the order detail, then chains invoice and
 * delivery-address lookups, and passes each result to the SelfOrderLiener host. The left and right
 * action buttons are labelled by judgment and dispatched by onLeft and onRight, which branch on
 * the same order status string to cancel, delete, pay, reorder, refund, review or confirm receipt.
 * Network calls share one parameter map and one loading dialog. The button handlers read dataBean
 * or itemsBean, which only getOrderDarta sets, so it must run first. onDset drops the context,
 * host and order state when the screen goes away.
 */
package com.dalrebex.user.order.per;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalrebex.entity.ShoppingCartBean;
import com.dalrebex.user.BaseFragment;
import com.dalrebex.user.MyApplication;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.activity.PayOrderActivity;
import com.dalrebex.user.activity.Refunds;
import com.dalrebex.user.bean.DetailsBean;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.bean.OrderBean_1;
import com.dalrebex.user.bean.PayBean;
import com.dalrebex.user.commodity.ui.StoreDetailsNewActivity;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.order.listener.SelfOrderLiener;
import com.dalrebex.user.pay.OrderPayActivity;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.teamwork.NewAddCommActivity;
import com.dalrebex.user.util.LoadingDialog;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelfOrderPer {
    private Context context;
    private SelfOrderLiener liener;
    /**
     * Single request map reused by every call; each request clears it first so keys from the
     * previous endpoint are not sent along.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * One dialog shared by all requests; each request shows it before sending and dismisses it in
     * its callbacks.
     */
    private LoadingDialog loadingDialog;
    /**
     * Parsed order detail, set only in getOrderDarta's success callback; onLeft, onRight,
     * getPayBean and the reorder paths read it, so they need a finished detail load.
     */
    private DetailsBean.DataBean dataBean;
    /**
     * List row passed to getOrderDarta; its sor_id is used for the receipt request and the pay
     * screen, and the whole row is handed to the refund and review screens.
     */
    private OrderBean_1.DataBean.ItemsBean itemsBean;
    /**
     * Hidden so an instance always has a context and a dialog.
     */
    private SelfOrderPer(){}

    /**
     * Builds the loading dialog once against the given context; the host is held until onDset.
     */
    public SelfOrderPer(Context context, SelfOrderLiener liener) {
        this.context = context;
        this.liener = liener;
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * Right-button dispatch, kept in step with the labels judgment gives: "0" opens payment, "2",
     * "3", "4" and "5" reorder, "8" asks to refund, "10" asks to confirm receipt; any other status
     * does nothing.
     */
    public void onRight() {
        String sor_order_status = dataBean.getSor_order_status();
        if (sor_order_status.equals("0")) {
            setjumpPayOrder();
        } else if (sor_order_status.equals("3")) {
            setMoreOrder();
        } else if (sor_order_status.equals("4")) {
            setMoreOrder();
        } else if (sor_order_status.equals("8")) {
            jumpRefund();
        } else if (sor_order_status.equals("10")) {
            confirmReceipt();
        }else if (sor_order_status.equals("2")||sor_order_status.equals("5")) {
            setMoreOrder();
        }


    }

    /**
     * Left-button dispatch: "0" asks to cancel, "3" asks to refund, "4" opens the review screen,
     * "2" and "5" ask before deleting the order; other statuses do nothing.
     */
    public void onLeft() {
        String sor_order_status = dataBean.getSor_order_status();
        if (sor_order_status.equals("0")) {
            cancelOrder();
        } else if (sor_order_status.equals("3")) {
            jumpRefund();
        } else if (sor_order_status.equals("4")) {
            jumapEvaluation();
        }else if(sor_order_status.equals("2")||sor_order_status.equals("5")){
            // The order is only removed after the user confirms in the dialog; the text passed to
            // onFinish is ignored.
            MyApplication.getIns().showDialog(context, "\u63d0\u793a", "\u786e\u5b9a\u5220\u9664\u8ba2\u5355\uff1f",new BaseFragment.EditDialogCallBack(){
                @Override
                public void onFinish(String s) {
                orderRevome(dataBean.getSor_id());
                }
            });

        }
    }

    /**
     * Deletes the order and closes the host on success; a failure just hides the dialog without
     * showing a message.
     */
    private void orderRevome(String orde_id){
        map.clear();
        map.put("ccr_id", UserCenter.getCcr_id());
        // The id is sent wrapped in brackets as a one-item list, e.g. "[57]".
        map.put("sor_id", "["+orde_id+"]");
        loadingDialog.showDialog();
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.store.order.remove", new LogRequestListener() {
            @Override
            public void loadSuccess(String data) {
                loadingDialog.dismissDialog();
                // After onDset the host is null, so a late reply does nothing further.
                if (liener == null) {
                    return;
                }
                liener.finsh();
            }

            @Override
            public void loadFailure(String reason) {
                loadingDialog.dismissDialog();
            }
        });
    }

    /**
     * Looks up the delivery address only when the order has an address id; otherwise no request is
     * made and the host receives no contact.
     */
    private void getUadDatat() {
        if (!TextUtils.isEmpty(dataBean.getUad_id())) {
            loadingDialog.showDialog();
            map.clear();
            map.put("uad_id", dataBean.getUad_id());
            map.put("is_default", "0");
            ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.consumeraddress.findbyid", new LogRequestListener() {
                @Override
                public void loadSuccess(String data) {
                    if (liener == null) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String uad_add_detail = jsonObject.optString("uad_add_detail");
                        String uad_city = jsonObject.optString("uad_city");
                        String uad_district = jsonObject.optString("uad_district");
                        String uad_province = jsonObject.optString("uad_province");
                        String uad_reciever_name = jsonObject.optString("uad_reciever_name");
                        String uad_reciever_tel = jsonObject.optString("uad_reciever_tel");
                        // Address parts are joined province, city, district, detail with slashes,
                        // e.g. "P/C/D/No. 5".
                        liener.getOrderSend(uad_reciever_name, uad_reciever_tel, uad_province + "/" + uad_city + "/" + uad_district + "/" + uad_add_detail);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    loadingDialog.dismissDialog();
                }

                @Override
                public void loadFailure(String reason) {
                    // Failures show the server's reason as a toast.
                    ToastUtils.showToast(context, reason);
                    loadingDialog.dismissDialog();
                }
            });
        }

    }

    /**
     * Closes an unpaid order by posting status "2" for it, then shows a toast and closes the host.
     */
    private void getCancelOrder() {
        loadingDialog.showDialog();
        map.clear();
        map.put("ccr_id", UserCenter.getCcr_id());
        map.put("sor_id", dataBean.getSor_id());
        map.put("sor_order_status", "2");
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.order.receivedstatus", new LogRequestListener() {
            @Override
            public void loadSuccess(String data) {
                if (liener == null) {
                    return;
                }
                ToastUtils.showToast(context, "\u8ba2\u5355\u5df2\u5173\u95ed");
                loadingDialog.dismissDialog();
                liener.finsh();
            }

            @Override
            public void loadFailure(String reason) {
                ToastUtils.showToast(context, reason);
                loadingDialog.dismissDialog();
            }
        });
    }

    /**
     * Confirms receipt for the row passed to getOrderDarta; the user id parameter carries the ccr
     * id.
     */
    private void getReceipt() {
        loadingDialog.showDialog();
        map.clear();
        map.put("usr_id", UserCenter.getCcr_id());
        map.put("sor_id", itemsBean.getSor_id());
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.store.order.received", new LogRequestListener() {
            @Override
            public void loadSuccess(String data) {
                if (liener == null) {
                    return;
                }
                ToastUtils.showToast(context, "\u6536\u8d27\u6210\u529f");
                // Updates the status locally to "4" instead of refetching, and hands the same
                // object back so the host redraws its buttons and label.
                dataBean.setSor_order_status("4");
                liener.getOrderData(dataBean);
                loadingDialog.dismissDialog();
            }

            @Override
            public void loadFailure(String reason) {
                ToastUtils.showToast(context, reason);
                loadingDialog.dismissDialog();
            }
        });
    }

    /**
     * Entry point: stores the row, then fetches the detail with the user's stored coordinates. It
     * must run before any button handler, since they read the fields it fills.
     */
    public void getOrderDarta(OrderBean_1.DataBean.ItemsBean itemsBean) {
        this.itemsBean = itemsBean;
        loadingDialog.showDialog();
        map.clear();
        map.put("sor_id", itemsBean.getSor_id());
        map.put("longitude", UserCenter.getLongitude());
        map.put("latitude", UserCenter.getLatitude());
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v2.store.order.detail", new LogRequestListener() {
            @Override
            public void loadSuccess(String data) {
                if (liener == null) {
                    return;
                }
                // Replaces the previous detail; the sor_id from the row overrides whatever the
                // reply carries.
                dataBean = ParseUtil.getIns().parseFromJson(data, DetailsBean.DataBean.class);
                dataBean.setSor_id(itemsBean.getSor_id());
                String sor_isinc = dataBean.getSor_isinc();
                liener.getOrderData(dataBean);
                // The dialog is dismissed before the follow-up requests, which each show it again.
                loadingDialog.dismissDialog();
                // The invoice lookup runs only when the order names an invoice id.
                if (!TextUtils.isEmpty(sor_isinc)) {
                    getOrderIncData(sor_isinc);
                }
                // Orders whose sor_is_send is "1" also fetch the recipient address.
                if(dataBean.getSor_is_send().equals("1")){
                    getUadDatat();
                }
            }

            @Override
            public void loadFailure(String reason) {
                ToastUtils.showToast(context, reason);
                loadingDialog.dismissDialog();
            }
        });
    }

    /**
     * Reads the invoice with the given id and passes the host two display lines plus the type and
     * tax number; only the first entry of the "item" array is used.
     */
    public void getOrderIncData(String sor_isinc) {
        loadingDialog.showDialog();
        map.clear();
        map.put("inc_id", sor_isinc);
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.user.invoince.list", new LogRequestListener() {
            @Override
            public void loadSuccess(String data) {
                if (liener == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray items = jsonObject.optJSONArray("item");
                    if (items != null && items.length() > 0) {
                        JSONObject item = items.getJSONObject(0);
                        String inc_type = item.optString("inc_type");
                        // optString yields the text "null" for a JSON null, so both that and empty
                        // mean no invoice, and the host gets no call.
                        if (!TextUtils.isEmpty(inc_type) && !inc_type.equals("null")) {
                            String inc_title = item.optString("inc_title");
                            String inc_reg_mobile = item.optString("inc_reg_mobile");
                            String inc_nbr_code = item.optString("inc_nbr_code");
                            // type "1" is a company invoice, others are personal
                            if(inc_type.equals("1")){
                                // The second line shows the tax number for type "1" and the phone
                                // for other types; the tax number is passed as the last argument
                                // in both cases.
                                liener.getOrderIncData("\u516c \u53f8 \u540d \u79f0:" + inc_title, "\u7eb3\u7a0e\u4eba\u8bc6\u522b\u53f7:" + inc_nbr_code,inc_type,inc_nbr_code);
                            }else{
                                liener.getOrderIncData("\u540d\u79f0:" + inc_title,  "\u7535\u8bdd:" + inc_reg_mobile,inc_type,inc_nbr_code);
                            }

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                loadingDialog.dismissDialog();
            }

            @Override
            public void loadFailure(String reason) {
                ToastUtils.showToast(context, reason);
                loadingDialog.dismissDialog();
            }
        });
    }

    // Sets up the two action buttons for the order status and returns the status label
    public String judgment(DetailsBean.DataBean content, TextView leaftxt, TextView tv_ok) {
        // Each status maps to a fixed left and right button text and a fixed label; an empty text
        // leaves that button as it was.
        if (content.getSor_order_status().equals("0")) {
            String sorPayMode = content.getSor_pay_mode();
            // For pay modes "5", "6" and "7" an unpaid order offers only the left button and gets
            // an empty label.
            if (sorPayMode.equals("6") || sorPayMode.equals("7") || sorPayMode.equals("5")) {
                setBtn(leaftxt, tv_ok, "\u53d6\u6d88\u8ba2\u5355", "");
                return "";
            } else {
                setBtn(leaftxt, tv_ok, "\u53d6\u6d88\u8ba2\u5355", "\u53bb\u652f\u4ed8");
                return "\u5f85\u652f\u4ed8";
            }
        } else if (content.getSor_order_status().equals("1")) {
            setBtn(leaftxt, tv_ok, "", "");
            return "\u5df2\u5b8c\u6210";
        } else if (content.getSor_order_status().equals("2")) {
            setBtn(leaftxt, tv_ok, "\u5220\u9664\u8ba2\u5355", "\u518d\u6b21\u8d2d\u4e70");
            return "\u5df2\u53d6\u6d88";
        } else if (content.getSor_order_status().equals("3")) {
            setBtn(leaftxt, tv_ok, "\u9000\u6b3e", "\u518d\u6765\u4e00\u5355");
            return "\u5f85\u6d88\u8d39";
        } else if (content.getSor_order_status().equals("4")) {
            setBtn(leaftxt, tv_ok, "\u6652\u5355\u8bc4\u4ef7", "\u518d\u6b21\u8d2d\u4e70");
            return "\u5f85\u8bc4\u4ef7";
        } else if (content.getSor_order_status().equals("5")) {
            setBtn(leaftxt, tv_ok, "\u5220\u9664\u8ba2\u5355", "\u518d\u6b21\u8d2d\u4e70");
            return "\u5173\u95ed";
        } else if (content.getSor_order_status().equals("6")) {
            setBtn(leaftxt, tv_ok, "", "");
            return "\u5f85\u9000\u6b3e";
        } else if (content.getSor_order_status().equals("7")) {
            setBtn(leaftxt, tv_ok, "", "");
            return "\u5df2\u9000\u6b3e";
        } else if (content.getSor_order_status().equals("8")) {
            setBtn(leaftxt, tv_ok, "", "\u9000\u6b3e");
            return "\u5f85\u53d1\u8d27";
        } else if (content.getSor_order_status().equals("9")) {
            setBtn(leaftxt, tv_ok, "", "");
            return "\u9519\u8bef";
        } else if (content.getSor_order_status().equals("10")) {
            setBtn(leaftxt, tv_ok, "", "\u786e\u8ba4\u6536\u8d27");
            return "\u5f85\u6536\u8d27";
        } else if (content.getSor_order_status().equals("11")) {
            setBtn(leaftxt, tv_ok, "", "");
            return "\u5f85\u9000\u6b3e";
        } else {
            setBtn(leaftxt, tv_ok, "", "");
            return "\u9519\u8bef";
        }
    }

    /**
     * Only shows and fills a button when its text is non-empty; it never hides one, so the caller
     * must start both hidden for statuses without that button.
     */
    private void setBtn(TextView leaftxt, TextView tv_ok, String lefttext, String righrText) {
        if (!TextUtils.isEmpty(lefttext)) {
            leaftxt.setVisibility(View.VISIBLE);
            leaftxt.setText(lefttext);
        }
        if (!TextUtils.isEmpty(righrText)) {
            tv_ok.setVisibility(View.VISIBLE);
            tv_ok.setText(righrText);
        }
    }

    /**
     * Opens the payment screen with the rebuilt amount and closes the host; it does nothing when
     * the order has no products.
     */
    private void setjumpPayOrder() {
        PayBean payBean = getPayBean();
        if (payBean == null) {
            return;
        }
        Intent intent = new Intent(context, PayOrderActivity.class);
        intent.putExtra("data", payBean);
        intent.putExtra("sor_id", itemsBean.getSor_id());
        context.startActivity(intent);
        liener.finsh();
    }

    /**
     * Rebuilds the amount due as item count times sor_price plus item count times the
     * service-charge total. Example: quantities 2 and 1 give 3; sor_price "10" and a service total
     * of "1.50" give 3*10 + 3*1.5 = 34.5, stored as "34.5". Returns null when there are no
     * products.
     */
    public PayBean getPayBean() {
        List<DetailsBean.DataBean.ProductdetailBean> productdetailBeans = dataBean.getProductdetail();
        if (productdetailBeans == null || productdetailBeans.size() <= 0) {
            return null;
        }
        float number = Float.valueOf(totalNumber());
        float total = number * Float.valueOf(dataBean.getSor_price()) + number * Float.valueOf(Calculateprice(dataBean));
        PayBean payBean = new PayBean();
        payBean.setTotal(total + "");
        GoodsBean goodsBean = new GoodsBean();
        goodsBean.setDsp_phone(dataBean.getDsp_phone());
        payBean.setGoodsBean(goodsBean);
        payBean.setSor_id(dataBean.getSor_id());
        return payBean;
    }


    /**
     * Sums soi_number over all products; it needs a non-null list, which getPayBean checks first.
     */
    private int totalNumber() {
        List<DetailsBean.DataBean.ProductdetailBean> productdetailBeans = dataBean.getProductdetail();
        int number = 0;
        for (int i = 0; i < productdetailBeans.size(); i++) {
            number = number + productdetailBeans.get(i).getSoi_number();
        }
        return number;
    }
    /**
     * Formats an amount to two decimals: empty gives "0.00", "0.5" formats as ".50" and becomes
     * "0.50", and "12.3" gives "12.30". A non-numeric string throws NumberFormatException.
     */
    public String typeConversion(String amount) {
        if(TextUtils.isEmpty(amount)){
            return "0.00";
        }

        DecimalFormat df = new DecimalFormat("#.00");
        Double value = Double.valueOf(amount);
        String price = df.format(value);
        // "#.00" drops the leading zero for values below 1
        if (value < 1) {
            price = "0" + df.format(value);
        } else if (value == 0) {
            return "0.00";
        } else {
            price = df.format(value);
            return price;
        }
        return price;
    }

    /**
     * Totals service charge times quantity over all products, counting a null or empty charge as
     * zero. Example: "0.5" x1 and "0.2" x2 give 0.9, formatted as ".90" and returned as "0.90". A
     * null product list returns "0", not "0.00".
     */
    public String Calculateprice(DetailsBean.DataBean content) {
        Double total = 0d;
        List<DetailsBean.DataBean.ProductdetailBean> productdetailBeans = content.getProductdetail();
        if (productdetailBeans != null) {
            for (int i = 0; i < productdetailBeans.size(); i++) {
                String sim_service_charge = productdetailBeans.get(i).getSim_service_charge();
                int soi_number = Integer.valueOf(productdetailBeans.get(i).getSoi_number());
                Double dou_price = 0d;
                if(sim_service_charge!=null&&!sim_service_charge.equals("")){
                    dou_price = Double.valueOf(sim_service_charge);
                }
                total = total + dou_price * soi_number;
            }
            DecimalFormat df = new DecimalFormat("#.00");
            if (total == 0) {
                return "0.00";
            } else if (total < 1) {
                return "0" + df.format(total);
            } else {
                return df.format(total);
            }
        }

        return "0";
    }

    /**
     * Reorders: a single product opens its detail page with only the store id, photo and product
     * id filled in; several products go straight to checkout as one cart entry.
     */
    private void setMoreOrder() {
        List<ShoppingCartBean> list;
        List<DetailsBean.DataBean.ProductdetailBean> productdetailBeans = dataBean.getProductdetail();
        if (productdetailBeans != null && productdetailBeans.size() <= 1) {
            DetailsBean.DataBean.ProductdetailBean productdetailBean = productdetailBeans.get(0);
            Intent intent = new Intent(context, GoodDetailActivity.class);
            GoodsBean goodsBean = new GoodsBean();
            goodsBean.setSim_desc_content("");
            goodsBean.setDsp_id(dataBean.getDsp_id());
            goodsBean.setSim_name("");
            goodsBean.setSim_photo(productdetailBean.getSim_photo());
            goodsBean.setSim_id(productdetailBean.getSim_id());
            intent.putExtra("data", goodsBean);
            context.startActivity(intent);
        } else {
            list = dataPackaging(dataBean);
            Intent intent = new Intent(context, OrderPayActivity.class);
            intent.putExtra("data", (ArrayList<ShoppingCartBean>) list);
            context.startActivity(intent);
        }
    }

    /**
     * Packs the whole order as one cart entry for its store; the outer loop runs once. Each
     * product's target price fills both price fields, and the quantity becomes a string.
     */
    protected List<ShoppingCartBean> dataPackaging(DetailsBean.DataBean detail) {
        List<ShoppingCartBean> list = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            ShoppingCartBean shoppingCartBean = new ShoppingCartBean();
            shoppingCartBean.setMerchantName(detail.getDsp_name());
            shoppingCartBean.setDsp_send_charge(detail.getDsp_sendcharge());
            shoppingCartBean.setDsp_issend(detail.getDsp_issend());
            ArrayList<ShoppingCartBean.Goods> goodlist = new ArrayList<>();
            List<DetailsBean.DataBean.ProductdetailBean> goodslist = detail.getProductdetail();
            for (int j = 0; j < goodslist.size(); j++) {
                ShoppingCartBean.Goods goodsBean = new ShoppingCartBean.Goods();
                goodsBean.setSim_target_price(goodslist.get(j).getSim_target_price());
                goodsBean.setPrice(goodslist.get(j).getSim_target_price());
                goodsBean.setNumber(String.valueOf(goodslist.get(j).getSoi_number()));
                goodsBean.setSim_service_charge(goodslist.get(j).getSim_service_charge());

                goodsBean.setGoodsLogo(goodslist.get(j).getSim_photo());
                goodsBean.setGoodsName(goodslist.get(j).getSim_name());
                goodsBean.setProductID(goodslist.get(j).getSim_id());
                goodlist.add(goodsBean);
            }
            shoppingCartBean.setGoods(goodlist);
            list.add(shoppingCartBean);
        }
        return list;
    }

    /**
     * Call when the host goes away: later callbacks then stop at their null-listener checks, and
     * jumpPhone and jumpShop do nothing. The button handlers must not run after this, since they
     * read the cleared fields.
     */
    public void onDset() {
        context=null;
        liener = null;
        dataBean=null;
        itemsBean=null;
    }

    /**
     * Asks for confirmation before posting the receipt.
     */
    private void confirmReceipt() {
        MyApplication.getIns().showDialog(context, "\u63d0\u793a", "\u786e\u8ba4\u6536\u8d27\u5417\uff1f", new BaseFragment.EditDialogCallBack() {
            @Override
            public void onFinish(String s) {
                getReceipt();
            }
        });
    }

    /**
     * After confirmation, opens the refund screen with the list row rather than the detail, and
     * closes the host.
     */
    private void jumpRefund() {
        MyApplication.getIns().showDialog(context, "\u63d0\u793a", "\u786e\u8ba4\u7533\u8bf7\u9000\u6b3e\u5417\uff1f", new BaseFragment.EditDialogCallBack() {
            @Override
            public void onFinish(String s) {
                Intent intent = new Intent(context, Refunds.class);
                intent.putExtra("data", itemsBean);
                context.startActivity(intent);
                liener.finsh();
            }
        });

    }

    /**
     * Opens the dialer with the store phone filled in; ACTION_DIAL needs no call permission. It
     * does nothing before the detail has loaded.
     */
    public void jumpPhone() {
        if (dataBean != null) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dataBean.getDsp_phone()));
            context.startActivity(intent);
        }
    }
    /**
     * Asks for confirmation before closing the order through getCancelOrder.
     */
    private void cancelOrder() {
        MyApplication.getIns().showDialog(context, "\u63d0\u793a", "\u786e\u8ba4\u5173\u95ed\u8ba2\u5355\u5417\uff1f", new BaseFragment.EditDialogCallBack() {
            @Override
            public void onFinish(String s) {
                getCancelOrder();
            }
        });
    }
    public void jumpAddress() {

    }

    /**
     * Hands the review intent to the host to start, with position "0", then closes the host.
     */
    private void jumapEvaluation() {
        Intent intent = new Intent(context, NewAddCommActivity.class);
        intent.putExtra("data", itemsBean);
        intent.putExtra("positon", "0");
        liener.jumpOrdertion(intent);
        liener.finsh();
    }

    /**
     * Opens the store page by store id; it does nothing until the detail has loaded.
     */
    public void jumpShop() {
        if (dataBean != null) {
            Intent intent = new Intent(context, StoreDetailsNewActivity.class);
            intent.putExtra("dsp_id",dataBean.getDsp_id());
            context.startActivity(intent);
        }
    }
}
