/*
 * A centred dialog that shows the details of one commission record. The WalletBean.WallModel item
 * supplies the amount and the payment-type code. The YongjinBean supplies the mobile number, order
 * number, payment time, discount and paid amount. All values are written once in onCreate, and the
 * only control is the close button.
 */
package com.dalrebex.user.popup;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.WalletBean;
import com.dalrebex.user.bean.YongjinBean;
import com.lxj.xpopup.core.CenterPopupView;

public class YongjinPopup extends CenterPopupView {
    private Activity activity;
    private WalletBean.WallModel item;
    private YongjinBean bean;

    /**
     * Each TextView is looked up in onCreate and filled straight away; none of them is updated
     * later.
     */
    private TextView yongjin_money, yongjin_title, yongjin_shoujihao, yongjin_dingdanhao, yongjin_xiadanshijian, yongjin_zhifufangshi, yongjin_youhuijine, yongjin_zhifujine;
    private LinearLayout yongjin_youhuijine_layout;

    public YongjinPopup(Activity context, WalletBean.WallModel item, YongjinBean bean) {
        super(context);
        this.activity = context;
        this.item = item;
        this.bean = bean;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        yongjin_money = findViewById(R.id.yongjin_money);
        yongjin_title = findViewById(R.id.yongjin_title);
        yongjin_shoujihao = findViewById(R.id.yongjin_shoujihao);
        yongjin_dingdanhao = findViewById(R.id.yongjin_dingdanhao);
        yongjin_xiadanshijian = findViewById(R.id.yongjin_xiadanshijian);
        yongjin_zhifufangshi = findViewById(R.id.yongjin_zhifufangshi);
        yongjin_youhuijine_layout = findViewById(R.id.yongjin_youhuijine_layout);
        yongjin_youhuijine = findViewById(R.id.yongjin_youhuijine);
        yongjin_zhifujine = findViewById(R.id.yongjin_zhifujine);

        // The amount is shown as a gain, for example a price of "3.5" becomes "+3.5元".
        yongjin_money.setText("+"+item.getWf_price()+"元");
        // Maps the string code to a payment-method label: "0" to "8" each have their own label,
        // and any other value shows "其它".
        switch (item.getWf_ret_type()){
            case "0":
                yongjin_zhifufangshi.setText("支付宝支付");
                break;
            case "1":

                yongjin_zhifufangshi.setText("微信支付");
                break;
            case "2":

                yongjin_zhifufangshi.setText("钱包");
                break;
            case "3":

                yongjin_zhifufangshi.setText("支付宝+余额");
                break;
            case "4":

                yongjin_zhifufangshi.setText("微信+余额");
                break;
            case "5":

                yongjin_zhifufangshi.setText("牛宝支付");
                break;
            case "6":

                yongjin_zhifufangshi.setText("牛宝+支付宝");
                break;
            case "7":

                yongjin_zhifufangshi.setText("牛宝+微信");
                break;
            case "8":

                yongjin_zhifufangshi.setText("佣金余额");
                break;
            default:
                yongjin_zhifufangshi.setText("其它");
                break;
        }

        // Each empty field is shown as blank instead of the text "null".
        yongjin_shoujihao.setText(StringUtils.isEmpty(bean.ccr_mobile)?"":""+bean.ccr_mobile);
        yongjin_dingdanhao.setText(StringUtils.isEmpty(bean.sor_order_no)?"":""+bean.sor_order_no);
        // Removes every ".0" in the payment time, for example "12:30:00.0" becomes "12:30:00".
        yongjin_xiadanshijian.setText(StringUtils.isEmpty(bean.sor_payment_time)?"":""+bean.sor_payment_time.replace(".0",""));
        // The || skips parseDouble for an empty value. "0.00" parses to 0, so a zero discount
        // hides the whole discount row.
        if(StringUtils.isEmpty(bean.sor_dis_price)||Double.parseDouble(bean.sor_dis_price)==0){
            yongjin_youhuijine_layout.setVisibility(View.GONE);
        }else{
            yongjin_youhuijine_layout.setVisibility(View.VISIBLE);
        }
        // The discount text is set even when its row is hidden, with a ¥ prefix on non-empty
        // values.
        yongjin_youhuijine.setText(StringUtils.isEmpty(bean.sor_dis_price)?"":"¥"+bean.sor_dis_price);
        yongjin_zhifujine.setText(StringUtils.isEmpty(bean.sor_price)?"":"¥"+bean.sor_price);

        findViewById(R.id.yongjin_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_yongjin;
    }
}
