/*
 * A bottom sheet offering two ways to withdraw a commission balance held in a MoneyBean. One opens
 * WithdrawActivity with the amount and open_id as extras. The other opens TiXian2LQPopup to move
 * the amount into the wallet. Every button closes this sheet.
 */
package com.dalrebex.user.popup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.MoneyBean;
import com.dalrebex.user.pay.WithdrawActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

public class TiXianPopup extends BottomPopupView {
    private Activity activity;
    private MoneyBean bean;

    public TiXianPopup(Activity context, MoneyBean bean) {
        super(context);
        this.activity = context;
        this.bean = bean;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tixian_yongjin).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // WithdrawActivity reads these string extras, so each value is turned into a
                // String with "", and a null field arrives as "null".
                Intent intent = new Intent(getContext(), WithdrawActivity.class);
                intent.putExtra("title", "佣金提现");
                intent.putExtra("coinnumber", "" + bean.cw_award_money);
                intent.putExtra("open_id", "" + bean.open_id);
                getContext().startActivity(intent);
                dismiss();
            }
        });

        findViewById(R.id.tixian_yue).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wallet-transfer dialog is shown before this sheet dismisses itself, and it
                // receives the same award amount.
                new XPopup.Builder(activity)
                        .asCustom(new TiXian2LQPopup(activity, bean.cw_award_money))
                        .show();
                dismiss();
            }
        });

        findViewById(R.id.tixian_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_tixian;
    }
}
