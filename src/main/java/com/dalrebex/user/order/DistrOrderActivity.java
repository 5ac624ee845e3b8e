/*
 * Shows the details of one order. The order item passed in the launching intent under "data" goes
 * to SelfOrderPer, which receives this activity as its SelfOrderLiener. The overridden callbacks
 * fill the address, product, price, order and invoice sections, close the screen, or start the
 * next screen. getOrderData inflates one row per product, picks the amount label from the pay
 * mode, and starts a payment countdown only for status "0". Clicks on the two action buttons, the
 * shop name and the phone and address rows are all passed on to SelfOrderPer, and onDestroy
 * releases it.
 */
package com.dalrebex.user.order;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.DetailsBean;
import com.dalrebex.user.bean.OrderBean_1;
import com.dalrebex.user.order.listener.SelfOrderLiener;
import com.dalrebex.user.order.per.SelfOrderPer;
import com.dalrebex.user.teamwork.bean.TeamStatusBean;
import com.dalrebex.user.util.TimeUtil;
import com.dalrebex.user.view.TimeTextView;

import java.util.List;

public class DistrOrderActivity extends BaseActivity implements SelfOrderLiener, View.OnClickListener {
    private TimeTextView orhomehome_paytime;
    private LinearLayout commodity;
    private TextView tv_disorder_no;
    private TextView tv_orderself_servrl;
    private TextView tv_orderprivce_all;
    private TextView tv_order_paytime;
    private TextView tv_order_express_type;
    private TextView tv_order_express_number;
    private TextView tv_selforder_right;
    private TextView tv_selforder_left;
    private TextView uadname;
    private TextView uadaddress;
    private TextView telephone;
    private TextView tv_order_pay_type;
    private TextView tv_orderfa_time;
    private TextView tv_orderself_shop;
    private TextView tv_order_remark;
    private TextView tv_orderprivce_name;
    private TextView tv_orderstuds;

    private SelfOrderPer selfOrderPer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is set before super.onCreate. The presenter is created before initview and
        // initdata, because initdata asks it for the order at once.
        setLayoutId(R.layout.activity_distr_order);
        super.onCreate(savedInstanceState);
        selfOrderPer = new SelfOrderPer(this, this);
        initview();
        initdata();
    }

    private void initdata() {
        //获取订单详情
        Intent intent = getIntent();
        // The cast expects the "data" extra to be an OrderBean_1 item; the presenter loads the
        // order detail from it.
        OrderBean_1.DataBean.ItemsBean itemsBean = (OrderBean_1.DataBean.ItemsBean) intent.getSerializableExtra("data");
        selfOrderPer.getOrderDarta(itemsBean);
    }

    private void initview() {
        initMiddleTitle("订单详情");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //基本信息
        orhomehome_paytime = findViewById(R.id.orhomehome_paytime);
        tv_disorder_no = findViewById(R.id.tv_disorder_no);
        tv_orderstuds = findViewById(R.id.tv_orderstuds);
        //地址信息
        uadname = findViewById(R.id.name);
        telephone = findViewById(R.id.telephone);
        uadaddress = findViewById(R.id.address);

        //商品信息
        commodity = findViewById(R.id.commodity);
        tv_orderself_shop = findViewById(R.id.tv_orderself_shop);
        tv_orderself_servrl = findViewById(R.id.tv_orderself_servrl);
        tv_orderprivce_all = findViewById(R.id.tv_orderprivce_all);

        //订单信息
        tv_order_paytime = findViewById(R.id.tv_order_paytime);
        tv_order_express_type = findViewById(R.id.tv_order_express_type);
        tv_order_express_number = findViewById(R.id.tv_order_express_number);
        tv_order_pay_type = findViewById(R.id.tv_order_pay_type);
        tv_orderfa_time = findViewById(R.id.tv_orderfa_time);

        // Both action buttons are also handed to selfOrderPer.judgment in getOrderData, and their
        // clicks go to onLeft and onRight.
        tv_selforder_left = findViewById(R.id.tv_selforder_left);
        tv_selforder_right = findViewById(R.id.tv_selforder_right);

        RelativeLayout tv_jumporder_phone = findViewById(R.id.tv_jumporder_phone);
        RelativeLayout tv_jumporder_address = findViewById(R.id.tv_jumporder_address);
        tv_order_remark = findViewById(R.id.tv_order_remark);
        tv_orderprivce_name = findViewById(R.id.tv_orderprivce_name);

        tv_selforder_left.setOnClickListener(this);
        tv_jumporder_phone.setOnClickListener(this);
        tv_jumporder_address.setOnClickListener(this);
        tv_selforder_right.setOnClickListener(this);
        tv_orderself_shop.setOnClickListener(this);
    }

    @Override
    public void getOrderSend(String unadname, String utelephone, String uaddress) {
        uadname.setText(unadname);
        telephone.setText(utelephone);
        uadaddress.setText(uaddress);
    }

    @Override
    public void getOrderData(DetailsBean.DataBean dataBean) {
        tv_disorder_no.setText("订单号" + dataBean.getSor_order_no());
        // judgment receives both action buttons and returns the status text shown in
        // tv_orderstuds.
        tv_orderstuds.setText(selfOrderPer.judgment(dataBean, tv_selforder_left, tv_selforder_right));
        //商铺名称
        tv_orderself_shop.setText(dataBean.getDsp_name());
        //商品明细
        List<DetailsBean.DataBean.ProductdetailBean> list = dataBean.getProductdetail();
        // One inflated row per product is appended to commodity; a null or empty list leaves the
        // section as laid out.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                DetailsBean.DataBean.ProductdetailBean productdetailBean = list.get(i);
                View newView = View.inflate(this, R.layout.item_pay_orderdetail_new, null);
                TextView t_name = newView.findViewById(R.id.t_name);
                TextView t_count = newView.findViewById(R.id.t_count);
                TextView tv_old_price = newView.findViewById(R.id.tv_old_price);
                TextView tv_now_price = newView.findViewById(R.id.tv_now_price);

                // OR-ing the strike-through flag keeps the view's existing paint flags while
                // crossing out the original price.
                tv_old_price.setPaintFlags(tv_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                t_name.setText(productdetailBean.getSim_name());
                t_count.setText("*" + productdetailBean.getSoi_number());
                tv_old_price.setText("¥" + selfOrderPer.typeConversion(productdetailBean.getSim_source_price()));
                tv_now_price.setText("¥" + selfOrderPer.typeConversion(productdetailBean.getSim_target_price()));

                commodity.addView(newView);
            }
        }
        //其他支付方式时 应付金额
       String payMode= dataBean.getSor_pay_mode();
        // Pay modes "5", "6" and "7" show the raw price with no currency sign and replace the
        // amount label. Any other mode prefixes "¥ " and keeps the layout's label.
        if (payMode.equals("6")||payMode.equals("7")||payMode.equals("5")) {
            tv_orderprivce_all.setText(dataBean.getSor_price());
            tv_orderprivce_name.setText("牛宝:");
        } else {
            //应付金额
            tv_orderprivce_all.setText("¥ " + dataBean.getSor_price());
        }
        //运费
        tv_orderself_servrl.setText("¥ " + dataBean.getDsp_sendcharge());


        //订单信息
        String oeder_time = dataBean.getSor_datetime();
        // An empty value, or one shorter than 10 characters, shows nothing after the label.
        // Otherwise the last two characters are dropped, so a 19-character value is shown as its
        // first 17.
        tv_order_paytime.setText("下单时间:" + ((!TextUtils.isEmpty(oeder_time) && oeder_time.length() >= 10) ? oeder_time.substring(0, oeder_time.length() - 2) : ""));
        tv_order_pay_type.setText(TeamStatusBean.getpayType(dataBean.getSor_pay_mode()));
        tv_orderfa_time.setText(dataBean.getSor_send_time());
        tv_order_express_number.setText(dataBean.getCourier_no());
        tv_order_express_type.setText(dataBean.getUad_mode());
        tv_order_remark.setText(dataBean.getSor_remark());
        //待付款订单倒计时
        if (dataBean.getSor_order_status().equals("0")) {
            orhomehome_paytime.setVisibility(View.VISIBLE);
            orhomehome_paytime.setPrefix("剩余支付时间: ");
            orhomehome_paytime.setTimes(TimeUtil.dataOne(TimeUtil.addDateMinut(dataBean.getSor_datetime(), 24)));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_orderself_shop:
                selfOrderPer.jumpShop();
                break;
            case R.id.tv_selforder_left:
                //左按钮
                selfOrderPer.onLeft();
                break;
            case R.id.tv_selforder_right:
                //右按钮
                selfOrderPer.onRight();
                break;
            case R.id.tv_jumporder_phone:
                //拨打电话
                selfOrderPer.jumpPhone();
                break;
            case R.id.tv_jumporder_address:
                //跳地图
                selfOrderPer.jumpAddress();
                break;
        }
    }

    @Override
    public void finsh() {
        finish();
    }

    @Override
    public void getOrderIncData(String title, String taxno, String addr, String bank) {
        LinearLayout lin_invoice = findViewById(R.id.lin_invoice);
        TextView tv_businc_name = findViewById(R.id.tv_businc_name);
        TextView tv_businc_number = findViewById(R.id.tv_businc_number);
        lin_invoice.setVisibility(View.VISIBLE);
        tv_businc_name.setText(title);
        tv_businc_number.setText(taxno);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDset lets the presenter release what it holds. The field is then cleared so the
        // activity no longer references it.
        if (selfOrderPer != null) {
            selfOrderPer.onDset();
        }
        selfOrderPer = null;
    }

    @Override
    public void jumpOrdertion(Intent intent) {
        Intent in = getIntent();
        String jumpType = in.getStringExtra("jumpType");
        if (!TextUtils.isEmpty(jumpType) && jumpType.equals("orderlist")) {
            int position = in.getIntExtra("position", -1);
            intent.putExtra("position", position);
            intent.putExtra("orderlist", "orderlist");
        }
        startActivity(intent);
    }
}
