/*
 * Shows the details of one order. The order passed in the "data" extra goes to SelfOrderPer, which
 * loads it and calls back through the SelfOrderLiener methods that fill the views. The activity
 * builds the presenter with itself as both context and listener, binds every view in initview,
 * then starts the load in initData. Taps on the shop, phone, address and the two action buttons
 * are forwarded to the presenter, which can close the activity through finsh or start another
 * screen through jumpOrdertion; the presenter is released in onDestroy.
 */
package com.dalrebex.user.order;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c.util.BitmapUtil;
import com.c.util.SystemUtil;
import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.DetailsBean;
import com.dalrebex.user.bean.OrderBean_1;
import com.dalrebex.user.order.listener.SelfOrderLiener;
import com.dalrebex.user.order.per.SelfOrderPer;
import com.dalrebex.user.util.QRCodeUtil;
import com.dalrebex.user.util.TimeUtil;
import com.dalrebex.user.view.TimeTextView;

import java.io.File;
import java.util.List;

/*
 * 自取订单
 * */
public class SelfOrderActivity extends BaseActivity implements SelfOrderLiener, View.OnClickListener {
    /**
     * Presenter that loads the order and runs every button action; created in onCreate and set to
     * null in onDestroy.
     */
    private SelfOrderPer selfOrderPer;
    /**
     * commodity receives one inflated row per product; ll_code wraps the QR image and is hidden
     * when there is no consumer code.
     */
    private LinearLayout commodity, ll_code;
    private TextView tv_orderself_servrl, tv_orderself_all, order_number_1, time_order, tv_order_remark,
            tv_invoice_title, tv_invoice_name, tv_invoice_number, consumption_code, tv_orderself_shop, tv_orderself_name;
    private TextView tv_selforder_right, tv_selforder_left;
    private ImageView img3;
    /**
     * Countdown view, made visible only for orders whose status is "0".
     */
    private TimeTextView orhomehome_paytime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_self_order);
        super.onCreate(savedInstanceState);

        // The activity passes itself twice, once as the context and once as the listener that
        // receives the loaded order.
        selfOrderPer = new SelfOrderPer(SelfOrderActivity.this, this);

        // Views are looked up before the load starts, because the callbacks write into these
        // fields and would find them null if a result arrived first.
        initview();

        initData();
    }

    /*
    * 订单数据获取
    * */
    private void initData() {
        // The order summary arrives as a Serializable extra under "data" and is cast back to
        // ItemsBean; it is null if the caller did not set it, and it is passed on as is.
        OrderBean_1.DataBean.ItemsBean itemsBean = (OrderBean_1.DataBean.ItemsBean) getIntent().getSerializableExtra("data");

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
        orhomehome_paytime = (TimeTextView) findViewById(R.id.orhomehome_paytime);
        tv_orderself_shop = (TextView) findViewById(R.id.tv_orderself_shop);
        commodity = (LinearLayout) findViewById(R.id.commodity);
        tv_orderself_servrl = (TextView) findViewById(R.id.tv_orderself_servrl);
        tv_orderself_all = (TextView) findViewById(R.id.tv_orderself_all);
        consumption_code = (TextView) findViewById(R.id.consumption_code);
        order_number_1 = (TextView) findViewById(R.id.order_number_1);
        time_order = (TextView) findViewById(R.id.time_order);
        tv_invoice_title = (TextView) findViewById(R.id.tv_invoice_title);
        tv_invoice_name = (TextView) findViewById(R.id.tv_invoice_name);
        tv_invoice_number = (TextView) findViewById(R.id.tv_invoice_number);
        ll_code = (LinearLayout) findViewById(R.id.ll_code);
        img3 = (ImageView) findViewById(R.id.img3);
        tv_selforder_left = (TextView) findViewById(R.id.tv_selforder_left);
        tv_selforder_right = (TextView) findViewById(R.id.tv_selforder_right);
        RelativeLayout tv_jumporder_phone = (RelativeLayout) findViewById(R.id.tv_jumporder_phone);
        RelativeLayout tv_jumporder_address = (RelativeLayout) findViewById(R.id.tv_jumporder_address);
        tv_order_remark = (TextView) findViewById(R.id.tv_order_remark);
        tv_orderself_name = (TextView) findViewById(R.id.tv_orderself_name);
        tv_jumporder_phone.setOnClickListener(this);
        tv_jumporder_address.setOnClickListener(this);
        tv_selforder_left.setOnClickListener(this);
        tv_selforder_right.setOnClickListener(this);
        tv_orderself_shop.setOnClickListener(this);
    }

    /**
     * Dispatches by view id; each of the five registered views maps to exactly one presenter
     * action, and any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jumporder_address:
                selfOrderPer.jumpAddress();
                break;
            case R.id.tv_jumporder_phone:
                selfOrderPer.jumpPhone();
                break;
            case R.id.tv_selforder_left:
                selfOrderPer.onLeft();
                break;
            case R.id.tv_selforder_right:
                selfOrderPer.onRight();
                break;
            case R.id.tv_orderself_shop:
                selfOrderPer.jumpShop();
                break;
        }
    }


    /**
     * Callback that lets the presenter close this screen.
     */
    @Override
    public void finsh() {
        finish();
    }

    /*
    * 订单数据正确
    * */
    @Override
    public void getOrderData(DetailsBean.DataBean o) {
        //店铺赋值
        tv_orderself_shop.setText(o.getDsp_name());
        //商品赋值
        List<DetailsBean.DataBean.ProductdetailBean> productdetail = o.getProductdetail();
        // Rows are appended to commodity without clearing it first, so each call adds to whatever
        // rows are already there.
        if (null != productdetail && productdetail.size() > 0) {
            for (int i = 0; i < productdetail.size(); i++) {
                DetailsBean.DataBean.ProductdetailBean productdetailBean = productdetail.get(i);
                View inflate = View.inflate(this, R.layout.item_pay_orderdetail_new, null);
                TextView t_name = (TextView) inflate.findViewById(R.id.t_name);
                TextView t_count = (TextView) inflate.findViewById(R.id.t_count);
                TextView tv_old_price = (TextView) inflate.findViewById(R.id.tv_old_price);
                TextView tv_now_price = (TextView) inflate.findViewById(R.id.tv_now_price);
                // ORs the strike-through flag into the existing paint flags so the other flags are
                // kept and the original price is drawn crossed out.
                tv_old_price.setPaintFlags(tv_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
                t_name.setText(productdetailBean.getSim_name());
                // The quantity is shown after an asterisk, so a count of 2 reads "*2".
                t_count.setText("*" + productdetailBean.getSoi_number());
                tv_old_price.setText("¥" + selfOrderPer.typeConversion(productdetailBean.getSim_source_price()));
                tv_now_price.setText("¥" + selfOrderPer.typeConversion(productdetailBean.getSim_target_price()));
                commodity.addView(inflate);
            }
        }
        //配送费
        tv_orderself_servrl.setText("¥" + selfOrderPer.Calculateprice(o));
        //商品总价格
        String sor_pay_mode = o.getSor_pay_mode();
        // Pay modes "5", "6" and "7" show the fee as ¥0.00, the total without the ¥ prefix, and a
        // different label; any other mode shows the fee from Calculateprice and the total prefixed
        // with "¥ ".
        if (sor_pay_mode.equals("6") || sor_pay_mode.equals("7") || sor_pay_mode.equals("5")) {
            tv_orderself_servrl.setText("¥0.00");
            tv_orderself_all.setText(o.getSor_price());
            tv_orderself_name.setText("牛宝:");
        } else {
            tv_orderself_servrl.setText("¥" + selfOrderPer.Calculateprice(o));
            tv_orderself_all.setText("¥ " + o.getSor_price());
        }
        //消费码
        String sor_consumer_code = o.getSor_consumer_code();
        // A null or empty consumer code hides the QR container entirely; otherwise the code text
        // is shown.
        if (TextUtils.isEmpty(sor_consumer_code)) {
            consumption_code.setText("消费码    :  无消费码");
            ll_code.setVisibility(View.GONE);
        } else {
            consumption_code.setText("消费码    :  " + (TextUtils.isEmpty(sor_consumer_code) ? "   无消费码 " : sor_consumer_code));
            // The QR image is only built when the order status is "3".
            if (o.getSor_order_status().equals("3")) {
                ll_code.setVisibility(View.VISIBLE);
                // Every QR image is written to the same img.png in the cache directory, so each
                // new image overwrites the last.
                String qrPath = new File(getCacheDir(), "img.png").getAbsolutePath();
                // The QR is square with a side of half the window width, so a 1080-pixel-wide
                // window gives 540×540; the image is loaded into img3 only if createQRImage
                // reports success.
                if (QRCodeUtil.createQRImage(o.getSor_consumer_code(), SystemUtil.getWindowWidth(this) / 2, SystemUtil.getWindowWidth(this) / 2, null, qrPath)) {
                    ll_code.setVisibility(View.VISIBLE);
                    img3.setImageBitmap(BitmapUtil.getBitmapBySdPath(qrPath, 0, 0));
                }
            }
        }
        //订单号
        order_number_1.setText("订单号      :   " + o.getSor_order_no());
        //下单时间
        time_order.setText("下单时间  :   " + o.getSor_datetime().substring(0, o.getSor_datetime().length() - 2));
        //判断展示何种按钮
        selfOrderPer.judgment(o, tv_selforder_left, tv_selforder_right);
        //备注
        tv_order_remark.setText(o.getSor_remark());
        //待支付
        if (o.getSor_order_status().equals("0")) {
            //时间处理
            orhomehome_paytime.setVisibility(View.VISIBLE);
            // The countdown target is the order time passed through TimeUtil.addDateMinut with 24,
            // then converted by TimeUtil.dataOne.
            orhomehome_paytime.setPrefix("剩余支付时间: ");
            orhomehome_paytime.setTimes(TimeUtil.dataOne(TimeUtil.addDateMinut(o.getSor_datetime(), 24)));
        }
    }

    /*
    * 开具发票详情信息
    * */
    @Override
    public void getOrderIncData(String inc_extra, String inc_desp, String inc_name, String inc_number) {
        ((LinearLayout) findViewById(R.id.id_inc_item)).setVisibility(View.VISIBLE);
        // inc_extra fills the invoice name view and inc_desp fills the number view.
        tv_invoice_name.setText(inc_extra);
        tv_invoice_number.setText(inc_desp);
    }



    @Override
    public void getOrderSend(String sd_area, String sd_company_name, String sd_tracking_number) {
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check keeps a second onDestroy from calling onDset on a cleared field; nulling
        // drops this activity's reference to the presenter.
        if (selfOrderPer != null) {
            selfOrderPer.onDset();
        }
        selfOrderPer = null;
    }

    /**
     * The presenter builds the target intent; this method adds data from the intent that opened
     * this activity before starting it.
     */
    @Override
    public void jumpOrdertion(Intent intent) {
        //获取此Activity的数据
        Intent intent1 = getIntent();
        String type = intent1.getStringExtra("jumpType");
        // isEmpty covers a missing extra, so a null jumpType skips the extras.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("orderlist")) {
                //添加数据
                intent.putExtra("position", intent1.getIntExtra("position", -1));
                intent.putExtra("orderlist", "orderlist");
            }
        }
        startActivity(intent);
    }
}
