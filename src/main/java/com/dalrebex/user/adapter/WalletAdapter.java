/*
 * Binds each wallet ledger entry to one row of the item_wallet layout. convert first resets the
 * views that a recycled row may have changed. It then fills in the amount, remark, time, order
 * number and flow number, and wires a button that copies the order number to the clipboard. A
 * first switch on the source type picks the title and stores a label prefix in the pay_way field.
 * A second switch on the return type appends the payment method to that prefix, so the two
 * switches must run in this order.
 */
package com.dalrebex.user.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.WalletBean;
import com.dalrebex.user.util.ToastUtils;

//钱包明细
public class WalletAdapter extends BaseQuickAdapter<WalletBean.WallModel, BaseViewHolder> {
    /**
     * Shared only between the two switches in convert. Every branch of the first switch assigns
     * it, so a value left by an earlier row never reaches the next one.
     */
    private String pay_way="支付方式：";

    public WalletAdapter() {
        super(R.layout.item_wallet);
    }

    /**
     * Called for each visible row. Every view it touches is set or reset on every call, so a
     * reused row shows only this item's data.
     */
    @Override
    protected void convert(BaseViewHolder helper, final WalletBean.WallModel item) {
        TextView wallet_money = helper.getView(R.id.wallet_money);
        TextView wallet_name = helper.getView(R.id.wallet_name);
        ImageView wallet_details = helper.getView(R.id.wallet_details);

        // Rows are recycled, so the detail icon and title colour are reset here before cases 5 and
        // 9 below change them again.
        wallet_details.setVisibility(View.GONE);
        wallet_name.setTextColor(Color.parseColor("#333333"));

        // Only wf_type "0" counts as income and is shown in red with a plus sign, e.g. price
        // "12.5" gives "+12.5元". Empty, null or any other value gives a grey "-12.5元".
        if (!StringUtils.isEmpty(item.getWf_type()) && item.getWf_type().equals("0")) {
            wallet_money.setTextColor(Color.parseColor("#FF564E"));
            helper.setText(R.id.wallet_money, "+" + item.getWf_price() + "元");
        } else {
            wallet_money.setTextColor(Color.parseColor("#333333"));
            helper.setText(R.id.wallet_money, "-" + item.getWf_price() + "元");
        }

        if (StringUtils.isEmpty(item.getWf_remark())) {
            helper.getView(R.id.wallet_remark).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.wallet_remark).setVisibility(View.VISIBLE);
            helper.setText(R.id.wallet_remark, "备注：" + item.getWf_remark());
        }

        // Every ".0" in the creation time is removed, e.g. "12:30:05.0" becomes "12:30:05". The
        // time must not be null.
        helper.setText(R.id.wallet_time, "时间：" + item.getWf_create_time().replace(".0", ""));

        // The order and flow rows start hidden and are shown only when their number is non-empty.
        // Their text is still set below either way.
        helper.getView(R.id.wallet_order_layout).setVisibility(View.GONE);
        if (!StringUtils.isEmpty(item.getWf_ret_trade_no())) {
            helper.getView(R.id.wallet_order_layout).setVisibility(View.VISIBLE);
        }

        helper.getView(R.id.wallet_num).setVisibility(View.GONE);
        if (!StringUtils.isEmpty(item.getWf_flow_no())) {
            helper.getView(R.id.wallet_num).setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.wallet_order, "订单号：" + item.getWf_ret_trade_no());
        helper.setText(R.id.wallet_num, "流水号：" + item.getWf_flow_no());

        // A fresh listener on each bind replaces the one left from the row's previous item, so it
        // copies this item's order number.
        helper.getView(R.id.wallet_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", item.getWf_ret_trade_no());
                cm.setPrimaryClip(mClipData);
                ToastUtils.showToast(mContext, "复制成功");
            }
        });

        // Switching on a String requires a non-null source type. Numeric codes get fixed titles,
        // and any other value is shown as the title itself.
        switch (item.getWf_source_type()) {
            case "0"://充值
                helper.setText(R.id.wallet_name, "充值");
                pay_way = "支付方式：";
                break;
            case "1"://订单消费
                helper.setText(R.id.wallet_name, "订单消费");
                pay_way = "支付方式：";

                break;
            case "2"://消费奖励
                helper.setText(R.id.wallet_name, "消费奖励");
                pay_way = "支付方式：";

                break;
            case "3"://订单退款
                helper.setText(R.id.wallet_name, "订单退款");
                pay_way = "支付方式：";
                break;
            case "5"://佣金返利
                helper.setText(R.id.wallet_name, "佣金返利");
                wallet_details.setVisibility(View.VISIBLE);
                pay_way = "支付方式：";
                break;
            case "8"://佣金提现
                // A withdrawal with wf_type "0" is titled as arrived; otherwise it is titled as
                // requested.
                if (!StringUtils.isEmpty(item.getWf_type()) && item.getWf_type().equals("0")) {
                    helper.setText(R.id.wallet_name, "佣金提现到账");
                } else {
                    helper.setText(R.id.wallet_name, "佣金提现");

                }
                pay_way = "提现方式：";

                break;
            case "9"://佣金提现被拒绝
                helper.setText(R.id.wallet_name, "佣金提现被拒绝");
                wallet_name.setTextColor(Color.parseColor("#FF564E"));
                pay_way = "提现方式：";

                break;
            default:
                // A free-text type containing "佣金" is treated as a withdrawal and gets the
                // withdrawal prefix.
                if(item.getWf_source_type().contains("佣金")){
                    pay_way = "提现方式：";
                }else {
                    pay_way = "支付方式：";
                }
                helper.setText(R.id.wallet_name, item.getWf_source_type());
                // This changes the bound item itself, so these two rewards keep ret type "9"
                // afterwards. "9" has no case below, so they show "其它".
                if (item.getWf_source_type().equals("拼免单奖励")||item.getWf_source_type().equals("拼返利奖励")){
                    item.setWf_ret_type("9");
                }
                break;
        }

        // Codes "0" to "8" name the method; anything else, including "9", falls to "其它". Example:
        // source "8" and ret "1" give "提现方式：微信".
        switch (item.getWf_ret_type()) {
            case "0":
                helper.setText(R.id.wallet_pay, pay_way + "支付宝");
                break;
            case "1":
                helper.setText(R.id.wallet_pay, pay_way + "微信");
                break;
            case "2":
                helper.setText(R.id.wallet_pay, pay_way + "钱包");
                break;
            case "3":
                helper.setText(R.id.wallet_pay, pay_way + "支付宝+余额");
                break;
            case "4":
                helper.setText(R.id.wallet_pay, pay_way + "微信+余额");
                break;
            case "5":
                helper.setText(R.id.wallet_pay, pay_way + "牛宝支付");
                break;
            case "6":
                helper.setText(R.id.wallet_pay, pay_way + "牛宝+支付宝");
                break;
            case "7":
                helper.setText(R.id.wallet_pay, pay_way + "牛宝+微信");
                break;
            case "8":
                helper.setText(R.id.wallet_pay, pay_way + "佣金余额");
                break;
            default:
                helper.setText(R.id.wallet_pay, pay_way + "其它");
                break;
        }
    }
}
