/*
 * Shows one shop order's details and lets the user act on it according to its status code. The
 * order's list-item bean arrives in the "data" intent extra; its sor_id drives a detail request
 * whose parsed result fills dataBean. The detail callback renders the screen through getOrderData
 * and may chain an invoice request and an address request. Every request reuses the map field as
 * its parameter set and shows and dismisses the shared loadingDialog. Button clicks branch on the
 * same status codes that getOrderData used to label the two action buttons, and lead to
 * confirmation dialogs, network calls or other screens.
 */
package com.dalrebex.user.commodity.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.dalrebex.entity.ShoppingCartBean;
import com.dalrebex.user.BaseFragment;
import com.dalrebex.user.MyApplication;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.activity.PayOrderActivity;
import com.dalrebex.user.activity.Refunds;
import com.dalrebex.user.bean.DetailsBean;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.bean.OrderBean_1;
import com.dalrebex.user.bean.PayBean;
import com.dalrebex.user.commodity.adapter.OderDetailsAdapter;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.pay.OrderPayActivity;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.teamwork.NewAddCommActivity;
import com.dalrebex.user.teamwork.bean.TeamStatusBean;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.LoadingDialog;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.QRCodeUtilNew;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 */
public class OderDetailsActivity extends AppCompatActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txtOrderCopy)
    TextView txtOrderCopy;
    @BindView(R.id.txtOrderNumer)
    TextView txtOrderNumer;
    @BindView(R.id.imgShoppingLogo)
    ImageView imgShoppingLogo;
    @BindView(R.id.txtShoppingName)
    TextView txtShoppingName;
    @BindView(R.id.txtOderAgain)
    TextView txtOderAgain;
    @BindView(R.id.recyclerShopping)
    RecyclerView recyclerShopping;
    @BindView(R.id.txtDetailsContent)
    TextView txtDetailsContent;
    @BindView(R.id.txtYunfei)
    TextView txtYunfei;
    @BindView(R.id.txtYunferMoney)
    TextView txtYunferMoney;
    @BindView(R.id.txtMoneyCoupe)
    TextView txtMoneyCoupe;
    @BindView(R.id.txtCouponName)
    TextView txtCouponName;
    @BindView(R.id.txtYouhuiquanMoney)
    TextView txtYouhuiquanMoney;
    @BindView(R.id.txtOrderAddress)
    TextView txtOrderAddress;
    @BindView(R.id.txtOrderMode)
    TextView txtOrderMode;
    @BindView(R.id.txtOrderTime)
    TextView txtOrderTime;
    @BindView(R.id.txtOderEvaluate)
    TextView txtOderEvaluate;
    @BindView(R.id.layOrderCoupon)
    RelativeLayout layOrderCoupon;
    @BindView(R.id.layout_yunfei)
    RelativeLayout layoutYunfei;
    @BindView(R.id.txtContact)
    TextView txtContact;
    @BindView(R.id.txtMoneyAll)
    TextView txtMoneyAll;
    @BindView(R.id.layShoppingTop)
    LinearLayout layShoppingTop;
    @BindView(R.id.txtOrderStatue)
    TextView txtOrderStatue;
    /**
     * Product list adapter, assigned in initView and filled by getOrderData from the detail
     * response's product lines.
     */
    OderDetailsAdapter orderDetailsAdapter;
    @BindView(R.id.layCustomer)
    LinearLayout layCustomer;
    @BindView(R.id.txtOrderDes)
    TextView txtOrderDes;
    @BindView(R.id.imgOrderStatue)
    ImageView imgOrderStatue;
    @BindView(R.id.txtAddressTitle)
    TextView txtAddressTitle;
    @BindView(R.id.layOrderAddress)
    RelativeLayout layOrderAddress;
    @BindView(R.id.txtOrderPhone)
    TextView txtOrderPhone;
    @BindView(R.id.txtOrderServerTitle)
    TextView txtOrderServerTitle;
    @BindView(R.id.txtOrderServer)
    TextView txtOrderServer;
    @BindView(R.id.order_details_qrcode)
    ImageView codeImg;
    @BindView(R.id.order_details_number)
    TextView codeNum;
    @BindView(R.id.t_content)
    TextView tContent;
    @BindView(R.id.order_details_code_layout)
    LinearLayout codeLayout;
    @BindView(R.id.order_details_code_view)
    View codeView;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    /**
     * Parameter map shared by every request; each request clears it first so that keys from an
     * earlier call are never sent again.
     */
    private Map<String, Object> map = new HashMap<String, Object>();

    /**
     * One dialog instance shared by all requests; each request shows it before sending and
     * dismisses it in both success and failure callbacks.
     */
    LoadingDialog loadingDialog;
    /**
     * Order list item received from the previous screen; its sor_id keys the detail, receipt and
     * pay requests, and it is passed on as-is to the refund and evaluation screens.
     */
    OrderBean_1.DataBean.ItemsBean itemsBean;
    /**
     * Parsed order detail, null until the detail request succeeds; click handlers that need it
     * return early while it is null.
     */
    DetailsBean.DataBean dataBean;

    /**
     * Set by getOrderIncData from the first invoice entry, and only when that entry has a usable
     * inc_type.
     */
    String inc_reg_mobile;

    /**
     * Binds the layout views with ButterKnife before initView, because initView and the callbacks
     * it triggers write to those bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(OderDetailsActivity.this,
                Color.parseColor("#FF584E"));
        initView();

    }

    public void initView() {
        // Must run first: getOrderDarta reads itemsBean.getSor_id() immediately.
        itemsBean = (OrderBean_1.DataBean.ItemsBean) getIntent().getSerializableExtra("data");
        // Created before getOrderDarta because that method shows the dialog right away.
        loadingDialog = new LoadingDialog(OderDetailsActivity.this);
        // The success callback's getOrderData calls setData on orderDetailsAdapter, which is
        // assigned only on the next line, so this flow relies on the response being delivered
        // after initView returns.
        getOrderDarta();
        orderDetailsAdapter = new OderDetailsAdapter(OderDetailsActivity.this);
        recyclerShopping.setLayoutManager(new LinearLayoutManager(this));
        recyclerShopping.setAdapter(orderDetailsAdapter);
    }

    /**
     * 获取订单详情
     */
    public void getOrderDarta() {
        // Requests the order detail for itemsBean's sor_id, sending the user's stored longitude
        // and latitude with it.
        loadingDialog.showDialog();
        map.clear();
        map.put("sor_id", itemsBean.getSor_id());
        map.put("longitude", UserCenter.getLongitude()); // 经度
        map.put("latitude", UserCenter.getLatitude());  // 纬度
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v2.store.order.detail", new LogRequestListener() {
            @Override
            public void loadSuccess(String mm) {
                Log.e("HU", "====CodeNumberGrowNew=" + mm);
                // The raw response is parsed straight into DetailsBean.DataBean; its sor_id is
                // then overwritten with the one from itemsBean so that later calls such as
                // getCancelOrder and orderRevome can read it from dataBean.
                dataBean = ParseUtil.getIns().parseFromJson(mm, DetailsBean.DataBean.class);
                dataBean.setSor_id(itemsBean.getSor_id());
                String sor_isinc = dataBean.getSor_isinc();
                ImageLoadUitl.bind(imgShoppingLogo, dataBean.getDsp_photo(), R.drawable.fales_asd);
                // Coupon type "0", "1" and "2" map to discount, cash and spend-threshold coupon
                // labels; any other value leaves the label text as the layout set it.
                if (dataBean.getCp_value_type().equals("0")) {
                    txtCouponName.setText("打折券");
                } else if (dataBean.getCp_value_type().equals("1")) {
                    txtCouponName.setText("现金券");
                } else if (dataBean.getCp_value_type().equals("2")) {
                    txtCouponName.setText("满减券");
                }
                txtYouhuiquanMoney.setText("-¥" + dataBean.getSor_coupon_price() + "元");
                // The coupon row is shown only when the order carries a coupon id; the amount is
                // written above either way.
                layOrderCoupon.setVisibility(StringUtils.isEmpty(dataBean.getSor_couorpon_id()) ? View.GONE : View.VISIBLE);
                // Renders status, buttons, prices and products before the dialog is dismissed; the
                // invoice and address requests that follow show the same dialog again.
                getOrderData(dataBean);
                loadingDialog.dismissDialog();
                // A non-empty sor_isinc is used as the invoice id for a second request.
                if (!TextUtils.isEmpty(sor_isinc)) {
                    getOrderIncData(sor_isinc);
                }
                // 是否送货  1：送货  其他：不送货
                if (dataBean.getSor_is_send().equals("1")) {
                    // Delivery orders ("1") show the address row and load the address; any other
                    // value turns the service line into the consumer code and hides the address
                    // row.
                    layOrderAddress.setVisibility(View.VISIBLE);
                    getUadDatat(); // 地址获取
                } else {
                    txtOrderServerTitle.setText("消费码");
                    txtOrderServer.setText(dataBean.getSor_consumer_code()); // 消费码
                    layOrderAddress.setVisibility(View.GONE);
                }
            }

            @Override
            public void loadFailure(String msg) {
                ToastUtils.showToast(OderDetailsActivity.this, msg);
                loadingDialog.dismissDialog();
            }
        });
    }


    //地址获取
    private void getUadDatat() {
        // Does nothing when the order has no address id, so the address row then keeps its layout
        // text.
        if (!TextUtils.isEmpty(dataBean.getUad_id())) {
            loadingDialog.showDialog();
            map.clear();
            map.put("uad_id", dataBean.getUad_id());
            // Looks the address up by id with is_default fixed to "0".
            map.put("is_default", "0");
            ModelInternet.getInstance().CodeNumberGrowNew(map,
                    "com.api.v1.consumeraddress.findbyid", new LogRequestListener() {
                        @Override
                        public void loadSuccess(String msg) {
                            try {
                                JSONObject object = new JSONObject(msg);
                                String uad_add_detail = object.optString("uad_add_detail");
                                String uad_city = object.optString("uad_city");
                                String uad_district = object.optString("uad_district");
                                String uad_province = object.optString("uad_province");
                                String uad_reciever_name = object.optString("uad_reciever_name");
                                String uad_reciever_tel = object.optString("uad_reciever_tel");
                                txtOrderPhone.setText(uad_reciever_name + " " + uad_reciever_tel);
                                // Joins the parts with slashes, e.g. province A, city B, district
                                // C and detail D become "A/B/C/D"; missing keys come out as empty
                                // strings through optString.
                                txtOrderAddress.setText(uad_province + "/" + uad_city + "/" + uad_district + "/" + uad_add_detail);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            loadingDialog.dismissDialog();
                        }

                        @Override
                        public void loadFailure(String msg) {
                            // On failure the address fields keep their previous text and no
                            // message is shown.
                            loadingDialog.dismissDialog();
                        }
                    });

        }
    }


    /**
     * Maps sor_order_status codes "0" to "11" to the Chinese status labels; any other code gives
     * the error label, and codes "6" and "11" share the pending-refund label.
     */
    public String judgment(DetailsBean.DataBean dataBean) {
        if (dataBean.getSor_order_status().equals("0")) {
            // For status "0", pay modes "5", "6" and "7" give an empty label, so the status text
            // is blank and getOrderData's switch falls to its default message.
            String mode = dataBean.getSor_pay_mode();
            // 支付方式为 5、6、7 时不显示【待支付】
            if (mode.equals("6") || mode.equals("7") || mode.equals("5")) {
                return "";
            } else {
                return "待支付";
            }
        } else if (dataBean.getSor_order_status().equals("1")) {
            return "已完成";
        } else if (dataBean.getSor_order_status().equals("2")) {
            return "已取消";
        } else if (dataBean.getSor_order_status().equals("3")) {
            return "待消费";
        } else if (dataBean.getSor_order_status().equals("4")) {
            return "待评价";
        } else if (dataBean.getSor_order_status().equals("5")) {
            return "关闭";
        } else if (dataBean.getSor_order_status().equals("6")) {
            return "待退款";
        } else if (dataBean.getSor_order_status().equals("7")) {
            return "已退款";
        } else if (dataBean.getSor_order_status().equals("8")) {
            return "待发货";
        } else if (dataBean.getSor_order_status().equals("9")) {
            return "错误";
        } else if (dataBean.getSor_order_status().equals("10")) {
            return "待收货";
        } else if (dataBean.getSor_order_status().equals("11")) {
            return "待退款";
        } else
            return "错误";
    }


    /**
     * 数据处理
     */
    public void getOrderData(DetailsBean.DataBean dataBean) {
        // 订单编号
        txtOrderNumer.setText(dataBean.getSor_order_no());
        // 订单状态
        txtOrderStatue.setText(judgment(dataBean));
        // 消费码
        codeLayout.setVisibility(View.GONE);
        // The consumer-code block is hidden by default on every render and reopened only in the
        // pending-consumption case below, so a re-render after a status change cannot leave it
        // showing.
        codeView.setVisibility(View.GONE);
        // Switches on the label rather than the code, so codes "6" and "11" both get the
        // refund-received message, and the empty label from pay modes 5 to 7 reaches default.
        switch (judgment(dataBean)) {
            case "已完成":
                txtOrderDes.setText("感谢您对绿苑商城的信任，期待再次光临");
                break;
            case "待支付":
                txtOrderDes.setText("亲，您有个订单还未付款哦！");
                break;
            case "已取消":
                txtOrderDes.setText("感谢您对绿苑商城的信任，期待再次光临");
                break;
            case "待消费":
                txtOrderDes.setText("感谢您对绿苑商城的信任，期待再次光临");
                // 是否为未送货的有消费码状态
                if (!TextUtils.isEmpty(dataBean.getSor_is_send()) && dataBean.getSor_is_send().equals("0")) {
                    // The QR block appears only for a pending-consumption, non-delivery order
                    // ("0") that has a consumer code; the code is shown as text and as a 120dp by
                    // 120dp QR image.
                    if (!TextUtils.isEmpty(dataBean.getSor_consumer_code())) {
                        codeLayout.setVisibility(View.VISIBLE);
                        codeView.setVisibility(View.VISIBLE);
                        codeNum.setText(dataBean.getSor_consumer_code() + "");
                        codeImg.setImageBitmap(QRCodeUtilNew.createQRImage(dataBean.getSor_consumer_code() + "", SizeUtils.dp2px(120F), SizeUtils.dp2px(120F), null));
                    }
                }
                break;
            case "关闭":
                txtOrderDes.setText("感谢您对绿苑商城的信任，期待再次光临");
                break;
            case "待退款":
                txtOrderDes.setText("您的退款申请已经收到，我们会尽快处理！");
                break;
            case "已退款":
                txtOrderDes.setText("感谢您对绿苑商城的信任，期待再次光临");
                break;
            case "待发货":
                txtOrderDes.setText("您的订单已经收到，我们将会尽快为您发出！");
                break;
            case "错误":
                txtOrderDes.setText("感谢您对绿苑商城的信任，期待再次光临");
                break;
            case "待收货":
                txtOrderDes.setText("您的快递已经在派件咯，感谢您的支持！");
                break;
            default:
                txtOrderDes.setText("感谢您对绿苑商城的信任，期待再次光临");
                break;

        }
        // 商家名称
        txtShoppingName.setText(dataBean.getDsp_name());

        // Hands the product lines to the list adapter; the list is refreshed on every render,
        // including after confirming receipt.
        orderDetailsAdapter.setData(dataBean.getProductdetail());

        String payment = dataBean.getSor_pay_mode();
        String times = dataBean.getSor_datetime();

        // An empty discount value is shown as "0.0" rather than left blank.
        if (!TextUtils.isEmpty(dataBean.getSor_dis_price())) {
            txtMoneyCoupe.setText("已优惠¥" + dataBean.getSor_dis_price());
        } else {
            txtMoneyCoupe.setText("已优惠¥0.0");
        }
        txtMoneyAll.setText("共计¥" + dataBean.getSor_price());

        // DSP_ISSEND 为 0 时显示服务费，否则显示运费
        if (!TextUtils.isEmpty(dataBean.getDsp_issend()) && dataBean.getDsp_issend().equals("0")) {
            // dsp_issend "0" labels the charge as a service fee and hides the freight label; any
            // other value, empty included, labels it as freight. Both branches display
            // dsp_sendcharge.
            txtDetailsContent.setText("服务费");
            txtYunfei.setVisibility(View.GONE);
            txtYunferMoney.setText("¥" + dataBean.getDsp_sendcharge());
        } else {
            txtDetailsContent.setText("运费");
            txtYunfei.setVisibility(View.VISIBLE);
            txtYunferMoney.setText("¥" + dataBean.getDsp_sendcharge());
        }

        // Times shorter than 10 characters are blanked, e.g. a value of 8 characters shows as
        // empty, while 10 or more are shown unchanged.
        if (!TextUtils.isEmpty(times)) {
            txtOrderTime.setText(times.length() < 10 ? "" : times);
        } else {
            txtOrderTime.setText("");
        }
        // The pay-mode text comes from TeamStatusBean.getpayType for the raw sor_pay_mode code.
        txtOrderMode.setText(TeamStatusBean.getpayType(dataBean.getSor_pay_mode()));

        // 处理按钮显示
        if (dataBean.getSor_order_status().equals("0")) {
            // Button labels follow the status code: "0" cancel and pay; "1" and "2" order again
            // and delete; "3" and "8" refund only; "4" order again and evaluate; "7" delete only;
            // "10" confirm receipt only; "5", "6", "9", "11" and any other code hide both buttons.
            txtOderAgain.setText("取消订单");
            txtOderEvaluate.setText("去支付");
        } else if (dataBean.getSor_order_status().equals("1")) {
            txtOderAgain.setText("再来一单");
            txtOderEvaluate.setText("删除订单");
        } else if (dataBean.getSor_order_status().equals("2")) {
            txtOderAgain.setText("再来一单");
            txtOderEvaluate.setText("删除订单");
        } else {
            // Hidden buttons stay hidden on a later render unless a branch turns them back on, and
            // only status "4" does that for the left button.
            if (dataBean.getSor_order_status().equals("3")) {
                txtOderAgain.setText("");
                txtOderAgain.setVisibility(View.GONE);
                txtOderEvaluate.setText("申请退款");
            } else if (dataBean.getSor_order_status().equals("4")) {
                txtOderAgain.setText("再来一单");
                // Needed because getReceipt re-renders a status "10" order, whose left button was
                // hidden, as status "4" without reloading the screen.
                txtOderAgain.setVisibility(View.VISIBLE);
                txtOderEvaluate.setText("去评价");
            } else if (dataBean.getSor_order_status().equals("5")) {
                txtOderAgain.setVisibility(View.GONE);
                txtOderEvaluate.setVisibility(View.GONE);
            } else if (dataBean.getSor_order_status().equals("6")) {
                txtOderAgain.setVisibility(View.GONE);
                txtOderEvaluate.setVisibility(View.GONE);
            } else if (dataBean.getSor_order_status().equals("7")) {
                txtOderAgain.setText("");
                txtOderAgain.setVisibility(View.GONE);
                txtOderEvaluate.setText("删除订单");
            } else if (dataBean.getSor_order_status().equals("8")) {
                txtOderAgain.setText("");
                txtOderAgain.setVisibility(View.GONE);
                txtOderEvaluate.setText("申请退款");
            } else if (dataBean.getSor_order_status().equals("9")) {
                txtOderAgain.setVisibility(View.GONE);
                txtOderEvaluate.setVisibility(View.GONE);
            } else if (dataBean.getSor_order_status().equals("10")) {
                txtOderAgain.setText("");
                txtOderAgain.setVisibility(View.GONE);
                txtOderEvaluate.setText("确认收货");
            } else if (dataBean.getSor_order_status().equals("11")) {
                txtOderAgain.setVisibility(View.GONE);
                txtOderEvaluate.setVisibility(View.GONE);
            } else {
                txtOderAgain.setVisibility(View.GONE);
                txtOderEvaluate.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Sends status "2" for the order to the status endpoint with the user's ccr_id; on success it
     * shows a toast and closes the screen instead of re-rendering.
     */
    private void getCancelOrder() {
        loadingDialog.showDialog();
        map.clear();
        map.put("ccr_id", UserCenter.getCcr_id());
        map.put("sor_id", dataBean.getSor_id());
        map.put("sor_order_status", "2");
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.order.receivedstatus",
                new LogRequestListener() {
                    @Override
                    public void loadSuccess(String mm) {
                        ToastUtils.showToast(OderDetailsActivity.this, "订单已关闭");
                        loadingDialog.dismissDialog();
                        finish();
                    }

                    @Override
                    public void loadFailure(String msg) {
                        ToastUtils.showToast(OderDetailsActivity.this, msg);
                        loadingDialog.dismissDialog();
                    }
                });
    }

    /**
     * Asks for confirmation first; getCancelOrder runs only from the dialog's onFinish callback.
     */
    private void cancelOrder() {
        MyApplication.getIns().showDialog(OderDetailsActivity.this, "提示",
                "确认关闭订单吗？", new BaseFragment.EditDialogCallBack() {
                    @Override
                    public void onFinish(String msg) {
                        getCancelOrder();
                    }
                });
    }

    /**
     * Asks for confirmation; getReceipt runs only from the dialog's onFinish callback.
     */
    private void confirmReceipt() {
        MyApplication.getIns().showDialog(OderDetailsActivity.this, "提示",
                "确认收货吗？", new BaseFragment.EditDialogCallBack() {
                    @Override
                    public void onFinish(String msg) {
                        getReceipt();
                    }
                });
    }

    // 确认收货
    private void getReceipt() {
        // Marks the order received using the user id from UserCenter.getCcr_id() under the key
        // usr_id.
        loadingDialog.showDialog();
        map.clear();
        map.put("usr_id", UserCenter.getCcr_id());
        map.put("sor_id", itemsBean.getSor_id());
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.store.order.received",
                new LogRequestListener() {
                    @Override
                    public void loadSuccess(String mm) {
                        ToastUtils.showToast(OderDetailsActivity.this, "收货成功");
                        // On success the status is changed locally to "4" and the screen
                        // re-rendered, which swaps the buttons to order-again and evaluate without
                        // a new detail request.
                        dataBean.setSor_order_status("4");
                        getOrderData(dataBean);
                        loadingDialog.dismissDialog();
                    }

                    @Override
                    public void loadFailure(String msg) {
                        ToastUtils.showToast(OderDetailsActivity.this, msg);
                        loadingDialog.dismissDialog();
                    }
                });
    }


    /**
     * After confirmation opens the refund screen with the original list-item bean, not the loaded
     * detail, and closes this screen.
     */
    private void jumpRefund() {
        MyApplication.getIns().showDialog(OderDetailsActivity.this, "提示",
                "确认申请退款吗？", new BaseFragment.EditDialogCallBack() {
                    @Override
                    public void onFinish(String msg) {
                        Intent intent = new Intent(OderDetailsActivity.this, Refunds.class);
                        intent.putExtra("data", itemsBean);
                        startActivity(intent);
                        finish();

                    }
                });

    }

    /**
     * 获取发票信息
     */
    public void getOrderIncData(String sor_isinc) {
        // Requests the invoice list filtered by the invoice id taken from sor_isinc.
        loadingDialog.showDialog();
        map.clear();
        map.put("inc_id", sor_isinc);
        ModelInternet.getInstance().CodeNumberGrowNew(map,
                "com.api.user.invoince.list", new LogRequestListener() {
                    @Override
                    public void loadSuccess(String msg) {
                        try {
                            JSONObject js = new JSONObject(msg);
                            // Only the first entry of the "item" array is read; a missing or empty
                            // array leaves inc_reg_mobile unchanged.
                            JSONArray array = js.optJSONArray("item");
                            if (array != null && array.length() > 0) {
                                JSONObject object = array.getJSONObject(0);
                                String inc_type = object.optString("inc_type");
                                // An empty inc_type or the text "null" counts as no invoice.
                                if (!TextUtils.isEmpty(inc_type) && !inc_type.equals("null")) {
                                    String inc_title = object.optString("inc_title");
                                    // Only the registered mobile is stored in a field; title and
                                    // code are read into locals.
                                    inc_reg_mobile = object.optString("inc_reg_mobile");
                                    String inc_nbr_code = object.optString("inc_nbr_code");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        loadingDialog.dismissDialog();
                    }

                    @Override
                    public void loadFailure(String msg) {
                        loadingDialog.dismissDialog();
                    }
                });
    }


    /**
     * 查看商品详情/再来一单
     */
    private void setMoreOrder() {
        // Order again: a list of one product opens that product's detail page; a longer list is
        // rebuilt as a cart and sent to the payment screen.
        List<DetailsBean.DataBean.ProductdetailBean> productdetail = dataBean.getProductdetail();
        if (productdetail != null && productdetail.size() <= 1) {
            // 只有一件商品
            DetailsBean.DataBean.ProductdetailBean productdetailBean = productdetail.get(0);
            Intent intent = new Intent(OderDetailsActivity.this, GoodDetailActivity.class);
            GoodsBean goodsBeanChild = new GoodsBean();
            goodsBeanChild.setSim_desc_content("");
            goodsBeanChild.setDsp_id(dataBean.getDsp_id());
            goodsBeanChild.setSim_name("");
            // The goods bean carries only shop id, product id and photo; name and description are
            // set to empty strings.
            goodsBeanChild.setSim_photo(productdetailBean.getSim_photo());
            goodsBeanChild.setSim_id(productdetailBean.getSim_id());
            intent.putExtra("data", goodsBeanChild);
            startActivity(intent);
        } else {
            // 多件产品
            List<ShoppingCartBean> dataList = dataPackaging(dataBean);
            Intent intent = new Intent(OderDetailsActivity.this, OrderPayActivity.class);
            // Cast to ArrayList so the list is passed as a Serializable extra.
            intent.putExtra("data", (ArrayList) dataList);
            startActivity(intent);
        }
    }

    /**
     * 数据组装
     */
    protected List<ShoppingCartBean> dataPackaging(DetailsBean.DataBean bean) {
        // Rebuilds the order as cart data: one merchant group holding every product line of the
        // order.
        List<ShoppingCartBean> data = new ArrayList<>();
        // The loop runs exactly once, so the returned list always has one element.
        for (int i = 0; i < 1; i++) {
            ShoppingCartBean dataBean = new ShoppingCartBean();
            dataBean.setMerchantName(bean.getDsp_name());
            dataBean.setDsp_send_charge(bean.getDsp_sendcharge());
            dataBean.setDsp_issend(bean.getDsp_issend());
            ArrayList<ShoppingCartBean.Goods> goods = new ArrayList<>();
            List<DetailsBean.DataBean.ProductdetailBean> productdetail = bean.getProductdetail();
            for (int it = 0; it < productdetail.size(); it++) {
                ShoppingCartBean.Goods good = new ShoppingCartBean.Goods();
                good.setSim_target_price(productdetail.get(it).getSim_target_price());
                // The target price fills both the target price and the price field of each good.
                good.setPrice(productdetail.get(it).getSim_target_price());
                // The integer quantity is stored as text, e.g. 3 becomes "3".
                good.setNumber(String.valueOf(productdetail.get(it).getSoi_number()));
                good.setSim_service_charge(productdetail.get(it).getSim_service_charge());
                good.setGoodsLogo(productdetail.get(it).getSim_photo());
                good.setGoodsName(productdetail.get(it).getSim_name());
                good.setProductID(productdetail.get(it).getSim_id());
                goods.add(good);
            }
            dataBean.setGoods(goods);
            data.add(dataBean);
        }
        return data;
    }


    /**
     * 跳转评论
     */
    private void jumapEvaluation() {
        // Opens the review screen with the list-item bean and position "0", then closes this
        // screen.
        Intent intent = new Intent(this, NewAddCommActivity.class);
        intent.putExtra("data", itemsBean);
        intent.putExtra("positon", "0");
        startActivity(intent);
        finish();
    }

    /**
     * 打联系电话
     */
    public void jumpPhone() {
        // Skipped until the detail has loaded; ACTION_DIAL opens the dialer with the shop's phone
        // filled in without placing the call.
        if (dataBean != null) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + dataBean.getDsp_phone());
            intent.setData(data);
            startActivity(intent);
        }
    }

    /**
     * Asks for confirmation; orderRevome runs with dataBean's sor_id only from the dialog's
     * onFinish callback.
     */
    public void orderDel() {
        MyApplication.getIns().showDialog(OderDetailsActivity.this, "提示",
                "确定删除订单？", new BaseFragment.EditDialogCallBack() {
                    @Override
                    public void onFinish(String msg) {
                        orderRevome(dataBean.getSor_id());
                    }
                });

    }

    /**
     * 删除订单
     */
    private void orderRevome(String sor_id) {
        // Deletes the order for the current user.
        map.clear();
        map.put("ccr_id", UserCenter.getCcr_id());
        // The id is wrapped in brackets as a one-element list, e.g. sor_id "abc" is sent as
        // "[abc]".
        map.put("sor_id", "[" + sor_id + "]");
        loadingDialog.showDialog();
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.store.order.remove",
                new LogRequestListener() {
                    @Override
                    public void loadSuccess(String msg) {
                        loadingDialog.dismissDialog();
                        // Success closes the screen silently; failure only dismisses the dialog
                        // and shows no message.
                        finish();
                    }

                    @Override
                    public void loadFailure(String msg) {
                        loadingDialog.dismissDialog();
                    }
                });
    }

    /**
     * Returns the service charge summed over product lines as text: each line's sim_service_charge
     * times its quantity, with an empty or null charge counted as zero.
     */
    public String Calculateprice(DetailsBean.DataBean dataBean) {
        Double charge = 0.0d;
        List<DetailsBean.DataBean.ProductdetailBean> productdetail = dataBean.getProductdetail();
        if (productdetail != null) {
            for (int i = 0; i < productdetail.size(); i++) {
                String sim_service_charge = productdetail.get(i).getSim_service_charge(); //服务费
                // Quantity is an int boxed and unboxed here, e.g. 2 items at "1.5" add 3.0 to
                // charge.
                int c = Integer.valueOf(productdetail.get(i).getSoi_number()); // 数量
                if (sim_service_charge != null && !sim_service_charge.equals("")) {
                    double d = Double.valueOf(sim_service_charge);
                    charge = charge + d * c;
                } else {
                    double d = 0;
                    charge = charge + d * c;
                }
            }
            // The "#.00" pattern drops the leading zero for values below 1, e.g. 0.5 formats as
            // ".50"; the branch below prepends "0" to give "0.50". A zero total returns "0.00" and
            // a null product list returns "0".
            DecimalFormat df = new DecimalFormat("#.00");
            if (charge == 0) {
                return "0.00";
            } else {
                if (charge < 1) {
                    return "0" + df.format(charge) + "";
                } else {
                    return df.format(charge) + "";
                }
            }

        } else {
            return "0";
        }
    }

    /**
     * Sums soi_number over all product lines, e.g. quantities 1 and 2 give 3.
     */
    private int totalNumber() {
        List<DetailsBean.DataBean.ProductdetailBean> productdetail = dataBean.getProductdetail();
        int ret = 0;
        for (int i = 0; i < productdetail.size(); i++) {
            int c = productdetail.get(i).getSoi_number();// 数量
            ret += c;
        }
        return ret;
    }

    /**
     * 跳转支付
     */
    public PayBean getPayBean() {
        // Builds the pay bean as total quantity times sor_price plus total quantity times the
        // service charge from Calculateprice. Example: quantities 1 and 2 give 3; sor_price
        // "10.5"; charges "2" and "0.5" give 2*1 + 0.5*2 = "3.00"; total is 3*10.5 + 3*3.00 =
        // 40.5, stored as "40.5".
        float ret = 0;
        List<DetailsBean.DataBean.ProductdetailBean> productdetail = dataBean.getProductdetail();
        if (productdetail != null && productdetail.size() > 0) {

            Integer number = totalNumber();
            // 订单价格乘以商品数量加服务费乘以商品数量 (Calculateprice(bean) 服务费)
            ret = Integer.valueOf(number) * (Float.valueOf(dataBean.getSor_price())) + number * (Float.valueOf(Calculateprice(dataBean)));
            // The pay bean carries the total, the order id and a goods bean holding only the shop
            // phone; an empty or null product list returns null instead.
            PayBean payBean = new PayBean();
            payBean.setTotal(ret + "");
            GoodsBean goodsBean = new GoodsBean();
            goodsBean.setDsp_phone(dataBean.getDsp_phone());
            payBean.setGoodsBean(goodsBean);
            payBean.setSor_id(dataBean.getSor_id());
            return payBean;
        }
        return null;
    }

    /**
     * 去支付
     */
    private void setjumpPayOrder() {
        // getPayBean runs twice, once as a guard and once for the extra, building a new bean each
        // time; nothing happens when it returns null.
        if (getPayBean() == null) return;
        Intent intent = new Intent(OderDetailsActivity.this, PayOrderActivity.class);
        intent.putExtra("data", getPayBean());
        intent.putExtra("sor_id", itemsBean.getSor_id());
        startActivity(intent);
        finish();
    }


    /**
     * One handler for every clickable view; the two action buttons dispatch on the same status
     * codes that getOrderData used to label them.
     */
    @OnClick({R.id.txtOderAgain, R.id.layCustomer, R.id.txtContact, R.id.txtOderEvaluate, R.id.txtOrderCopy, R.id.txtShoppingName, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txtOderAgain:
                // Left button: "0" cancels; "1", "2" and "4" order again; "3" and "8" request a
                // refund; "7" deletes; "10" confirms receipt; every other code only hides both
                // buttons.
                if (dataBean == null) break;
                if (dataBean.getSor_order_status().equals("0")) {
                    cancelOrder();
                } else if (dataBean.getSor_order_status().equals("1")) {
                    //再来一单
                    setMoreOrder();
                } else if (dataBean.getSor_order_status().equals("2")) {
                    //再来一单
                    setMoreOrder();
                } else if (dataBean.getSor_order_status().equals("3")) {
                    // 申请退款
                    jumpRefund();
                } else if (dataBean.getSor_order_status().equals("4")) {
                    // 再来一单
                    setMoreOrder();
                } else if (dataBean.getSor_order_status().equals("5")) {
                    // 关闭
                    txtOderAgain.setVisibility(View.GONE);
                    txtOderEvaluate.setVisibility(View.GONE);
                } else if (dataBean.getSor_order_status().equals("6")) {
                    // 待退款
                    txtOderAgain.setVisibility(View.GONE);
                    txtOderEvaluate.setVisibility(View.GONE);
                } else if (dataBean.getSor_order_status().equals("7")) {
                    //删除订单
                    orderDel();
                } else if (dataBean.getSor_order_status().equals("8")) {
                    // 申请退款
                    jumpRefund();
                } else if (dataBean.getSor_order_status().equals("9")) {
                    // 错误
                    txtOderAgain.setVisibility(View.GONE);
                    txtOderEvaluate.setVisibility(View.GONE);
                } else if (dataBean.getSor_order_status().equals("10")) {
                    // 确认收货
                    confirmReceipt();
                } else if (dataBean.getSor_order_status().equals("11")) {
                    // 待退款
                    txtOderAgain.setVisibility(View.GONE);
                    txtOderEvaluate.setVisibility(View.GONE);
                } else {
                    txtOderAgain.setVisibility(View.GONE);
                    txtOderEvaluate.setVisibility(View.GONE);
                }
                break;
            case R.id.layCustomer:
                // Opens the dialer with a fixed customer-service number built into the code.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "400-555-0100");
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.txtContact:
                jumpPhone();
                break;
            case R.id.txtOderEvaluate:
                // Right button: "0" pays; "1", "2" and "7" delete; "3" and "8" request a refund;
                // "4" opens the review screen; "10" confirms receipt; the remaining codes do
                // nothing.
                if (dataBean == null) break;
                if (dataBean.getSor_order_status().equals("0")) {
                    // 去支付
                    setjumpPayOrder();
                } else if (dataBean.getSor_order_status().equals("1")) {
                    // 删除订单
                    orderDel();
                } else if (dataBean.getSor_order_status().equals("2")) {
                    //删除订单
                    orderDel();
                } else if (dataBean.getSor_order_status().equals("3")) {
                    //申请退款
                    jumpRefund();
                } else if (dataBean.getSor_order_status().equals("4")) {
                    // 去评价
                    jumapEvaluation();
                } else if (dataBean.getSor_order_status().equals("5")) {
                    // 关闭
                } else if (dataBean.getSor_order_status().equals("6")) {
                    // 待退款
                } else if (dataBean.getSor_order_status().equals("7")) {
                    // 删除订单
                    orderDel();
                } else if (dataBean.getSor_order_status().equals("8")) {
                    // 申请退款
                    jumpRefund();
                } else if (dataBean.getSor_order_status().equals("9")) {
                    // 错误
                } else if (dataBean.getSor_order_status().equals("10")) {
                    // 确认收货
                    confirmReceipt();
                } else if (dataBean.getSor_order_status().equals("11")) {
                    // 待退款
                }
                break;
            case R.id.txtOrderCopy:
                if (dataBean == null) break;
                ClipboardManager cmb = (ClipboardManager) OderDetailsActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the order number as plain text under the label "Label", then confirms
                // with a toast.
                cmb.setPrimaryClip(ClipData.newPlainText("Label", dataBean.getSor_order_no()));
                ToastUtils.showToast(OderDetailsActivity.this, "已复制");
                break;
            case R.id.txtShoppingName:// 商户点击
                Intent shopDetailIntent = new Intent(OderDetailsActivity.this, StoreDetailsNewActivity.class);
                // Uses the list-item bean's shop id, so this works before the detail loads; the id
                // is turned into a string for the dsp_id extra.
                shopDetailIntent.putExtra("dsp_id", itemsBean.getDsp_id() + "");
                startActivity(shopDetailIntent);
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }
}
