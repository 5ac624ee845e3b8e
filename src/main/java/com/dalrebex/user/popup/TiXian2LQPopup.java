/*
 * A centred dialog where the user types an amount to move from their reward balance into their
 * wallet. The confirm button validates the input and sends it with the user's mobile number to the
 * withdrawal endpoint. On success it posts an EventBus string so other screens can refresh, then
 * closes. On failure it stays open and shows the error.
 */
package com.dalrebex.user.popup;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalrebex.user.HttpURL;
import com.dalrebex.user.R;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.EditTextUtils;
import com.dalrebex.user.util.UserCenter;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TiXian2LQPopup extends CenterPopupView {
    private Activity activity;
    private String money;

    public TiXian2LQPopup(Activity context, String money) {
        super(context);
        this.activity = context;
        this.money = money;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        final EditText jine = findViewById(R.id.tixian_jine);
        // Applies the project's two-decimal input rule to the amount field before any click reads
        // it.
        EditTextUtils.afterDotTwo(jine);
        findViewById(R.id.tixian_sure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or blank input is rejected first, so parseDouble below never gets an empty
                // string.
                if (StringUtils.isEmpty(jine.getText().toString().trim())) {
                    ToastUtils.showShort("请输入提现金额");
                    return;
                }
                // A value that parses to zero, such as "0" or "0.00", counts as no amount and
                // shows the same prompt.
                if (Double.parseDouble(jine.getText().toString().trim()) == 0) {
                    ToastUtils.showShort("请输入提现金额");
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                // The customer_id parameter is filled with the mobile number held by UserCenter.
                params.put("customer_id", UserCenter.getCcr_mobile());
                // Sends the trimmed text exactly as typed, not the parsed double, so "12.50" goes
                // out as "12.50".
                params.put("money", jine.getText().toString().trim());
                ModelInternet.getInstance().CodeNumberGrowNew(params, HttpURL.BIZ.awardWithdrawalToWallet, new LogRequestListener() {
                    @Override
                    public void loadSuccess(String returnJson) {
                        ToastUtils.showShort("提现成功");
                        // Listeners that watch for this exact string on the default EventBus learn
                        // that the wallet transfer finished.
                        EventBus.getDefault().post("提现到余额完成");
                        dismiss();
                    }

                    @Override
                    public void loadFailure(String error) {
                        // Concatenating with "" always yields a String, so a null error shows as
                        // "null". The dialog stays open for another try.
                        ToastUtils.showShort(error + "");
                    }
                });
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
        return R.layout.popup_tixian2lingqian;
    }

}
