/*
 * Runs a withdrawal screen in one of two modes, picked by the "title" extra: "佣金提现" withdraws
 * commission to WeChat with an open_id taken from the intent, and any other title withdraws coins,
 * defaulting to the wallet. The user taps one of seven fixed amounts and a payout method; the
 * radio group keeps pay_mode and tells WithdrawPer, which handles account binding. WeChat binding
 * results arrive as an EventBus MessageEvent, and Alipay binding comes back through
 * onActivityResult with request 100. The submit button posts money, pay_mode and ids through
 * ModelInternet to one of two endpoints and closes the screen on success.
 */
package com.dalrebex.user.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.HttpURL;
import com.dalrebex.user.R;
import com.dalrebex.user.adapter.YongjinAdapter;
import com.dalrebex.user.logsystem.bean.MessageEvent;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.pay.bean.WithdrawTag;
import com.dalrebex.user.pay.listener.WithdrawListener;
import com.dalrebex.user.pay.persenter.WithdrawPer;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawActivity extends BaseActivity implements WithdrawListener, View.OnClickListener {

    private TextView edit_withnumber;

    private String coinnumber;
    private TextView tv_draw_showdata;
    private YongjinAdapter adapter;
    private WithdrawPer withdrawPer;
    private String open_id;
    private RadioButton rb_wechat, rb_wall;
    private String pay_mode;
    /**
     * Starts at "1", the first amount in the grid, so submitting without tapping sends 1.
     */
    private String money = "1";
    private TextView tv_witharw, tv_win;
    /**
     * Starts true, so commission submissions pass until initdataPaymod reports that no binding
     * exists.
     */
    private boolean isBinding = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_withdraw);
        super.onCreate(savedInstanceState);
        // Registered here, and again in onStart only if not already registered, so the subscriber
        // is never added twice; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initMiddleTitle(getIntent().getStringExtra("title"));
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WithdrawActivity.this.finish();
            }
        });
        // The "title" extra is required: every mode check calls equals on it, so a missing title
        // throws a NullPointerException.
        if (getIntent().getStringExtra("title").equals("佣金提现")) {
            withdrawPer = new WithdrawPer(this, this, true);
            open_id = getIntent().getStringExtra("open_id");
            pay_mode = "wechat";
        } else {
            // Coin mode uses the two-argument presenter.
            withdrawPer = new WithdrawPer(this, this);
            pay_mode = "wallet";
        }
        // Must follow presenter creation, since initview takes the grid adapter from withdrawPer,
        // and must precede initdata, which writes into views found here.
        initview();
        if (getIntent().getStringExtra("title").equals("佣金提现")) {
            // Commission mode hides the wallet option and the yuan estimate and shows its own
            // notice text.
            rb_wall.setVisibility(View.GONE);
            tv_win.setVisibility(View.GONE);
            tv_witharw.setText("佣金金额");
            tv_draw_showdata.setText("注意事项:\n1.单个账户每日限定提现一次；\n2.提现申请将在1-3小时审批到账；如遇高峰期，可能延迟到账，烦请耐心等待；\n3.提现到账查询:微信->我->钱包->零钱->零钱明细 或支付宝->我的->账单。\n");
        }
        initdata();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initdata() {
        // The raw coin string is kept for the commission balance check; the same value, formatted,
        // fills both the amount field and the estimate.
        coinnumber = getIntent().getStringExtra("coinnumber");
        edit_withnumber.setText(WithdrawTag.amountConversion(coinnumber));
        tv_win.setText("约等于" + WithdrawTag.amountConversion(coinnumber) + "元人民币");
        withdrawPer.getDrawBlockInfo();
    }

    private void initview() {
        edit_withnumber = findViewById(R.id.edit_withnumber);
        tv_draw_showdata = findViewById(R.id.tv_draw_showdata);
        TextView tv_withdrawr = findViewById(R.id.tv_withdrawr);
        tv_witharw = findViewById(R.id.tv_witharw);
        tv_win = findViewById(R.id.tv_win);
        tv_withdrawr.setOnClickListener(this);
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.rad_group);
        rb_wall = (RadioButton) findViewById(R.id.rb_wall);
        rb_wechat = (RadioButton) findViewById(R.id.rb_wechat);
        // The default radio is checked before the change listener is attached below, so this first
        // selection does not call the presenter or change pay_mode.
        if (getIntent().getStringExtra("title").equals("佣金提现")) {
            rb_wechat.setChecked(true);
        } else {
            rb_wall.setChecked(true);
        }
        RecyclerView draw_gridview = (RecyclerView) findViewById(R.id.draw_gridview);
        draw_gridview.setLayoutManager(new GridLayoutManager(this, 3));

        adapter = withdrawPer.getGAdapter();
        draw_gridview.setAdapter(adapter);
        // Grid labels as strings; the same strings become money and are parsed for the balance
        // check.
        List<String> lists = new ArrayList<>();
        lists.add("1");
        lists.add("5");
        lists.add("10");
        lists.add("30");
        lists.add("50");
        lists.add("100");
        lists.add("500");
        adapter.setNewData(lists);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An amount above the balance is rejected, and money and the selection stay
                // unchanged. coinnumber must be a numeric string, or parseDouble throws. Coins are
                // compared by WithdrawPer, which turns the amount in yuan into coins at the rate.
                if (getIntent().getStringExtra("title").equals("佣金提现") && Double.parseDouble(coinnumber) < Double.parseDouble(WithdrawActivity.this.adapter.getItem(position))) {
                    ToastUtils.showShort("可提现佣金不足");
                } else if (!getIntent().getStringExtra("title").equals("佣金提现")) {
                    // In coin mode the presenter applies the selection, and money is read from
                    // whatever position the adapter holds afterwards, so if the presenter keeps
                    // the old selection, money keeps the old amount.
                    withdrawPer.setOnItemPosion(position);
                    money = "" + WithdrawActivity.this.adapter.getItem(WithdrawActivity.this.adapter.getPosion());
                } else {
                    // Commission mode selects and redraws here directly: with coinnumber "20",
                    // tapping "10" sets money to "10" and highlights that cell.
                    money = "" + WithdrawActivity.this.adapter.getItem(position);
                    WithdrawActivity.this.adapter.setpositon(position);
                    WithdrawActivity.this.adapter.notifyDataSetChanged();
                }
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each case sets pay_mode to the value sent on submit and tells the presenter
                // which account type to prepare; the notice text is fixed in commission mode and
                // comes from WithdrawTag otherwise.
                switch (i) {
                    case R.id.rb_wall:
                        withdrawPer.setDrawWall(WithdrawTag.WallType);//钱包地址
                        pay_mode = "wallet";
                        tv_draw_showdata.setText(WithdrawTag.getDrawCoindat(WithdrawTag.WallType));
                        break;
                    case R.id.rb_wechat:
                        pay_mode = "wechat";
                        withdrawPer.setDrawWechat(WithdrawTag.WechatType);//微信数据
                        if (getIntent().getStringExtra("title").equals("佣金提现")) {
                            tv_draw_showdata.setText("注意事项:\n1.单个账户每日限定提现一次；\n2.提现申请将在1-3小时审批到账；如遇高峰期，可能延迟到账，烦请耐心等待；\n3.提现到账查询:微信->我->钱包->零钱->零钱明细 或支付宝->我的->账单。\n");
                        } else {
                            tv_draw_showdata.setText(WithdrawTag.getDrawCoindat(WithdrawTag.WechatType));
                        }
                        break;
                    case R.id.rb_ailpay:
                        pay_mode = "alipay";
                        withdrawPer.setDrawAlipay(WithdrawTag.AlipayType);
                        if (getIntent().getStringExtra("title").equals("佣金提现")) {
                            tv_draw_showdata.setText("注意事项:\n1.单个账户每日限定提现一次；\n2.提现申请将在1-3小时审批到账；如遇高峰期，可能延迟到账，烦请耐心等待；\n3.提现到账查询:微信->我->钱包->零钱->零钱明细 或支付宝->我的->账单。\n");
                        } else {
                            tv_draw_showdata.setText(WithdrawTag.getDrawCoindat(WithdrawTag.AlipayType));
                        }
                        break;
                }
            }
        });
    }

    /**
     * MainThread“，表示onEventMainThread方法 将会在主线程中运行，在Android中，主线程也就是UI线程，
     * 在UI线程中，是不能进行耗时的逻辑的，否则会导致界面卡顿。所以，如果该方法是耗时方法， 那么我们应该另外开线程进行工作
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {
        // Only type "1001" with a non-empty message starts WeChat binding with that message;
        // "1001" with an empty message does nothing, and any other type falls back to the wallet
        // option, even in commission mode where it is hidden.
        String messageCode = messageEvent.getTypr();
        if (!TextUtils.isEmpty(messageCode) && messageCode.equals("1001")) {
            if (!TextUtils.isEmpty(messageEvent.getMesg())) {
                withdrawPer.bindingWechat(messageEvent.getMesg());
            }
        } else {
            rb_wall.setChecked(true);
        }
    }

    @Override
    public void finshw() {
        finish();
    }

    @Override
    public void jumpActivity(Intent intent, int code) {
        // A code of 0 means no result is expected; any other code, such as 100 for Alipay binding,
        // is answered in onActivityResult.
        if (code != 0) {
            startActivityForResult(intent, code);
        } else {
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // Only result 200 with data binds Alipay; cancelling or any other result reverts
                // to the wallet option and shows a toast.
                if (resultCode == 200 && data != null) {
                    withdrawPer.bindingAilPay(data);
                } else {
                    rb_wall.setChecked(true);
                    ToastUtils.showShort("未绑定支付宝");
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The presenter is released only if it was created.
        if (withdrawPer != null) {
            withdrawPer.onDestroy();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_withdrawr://立即提现
                if (getIntent().getStringExtra("title").equals("佣金提现")) {
                    // Blocks the request when initdataPaymod has reported no binding.
                    if (!isBinding) {
                        ToastUtils.showShort("请先绑定");
                    } else {
                        // Commission request: customer_id is the user's mobile, along with the
                        // chosen money, pay_mode and the open_id from the intent or from binding.
                        Map<String, Object> map = new HashMap<>();
                        map.put("customer_id", UserCenter.getCcr_mobile());
                        map.put("money", money);
                        map.put("pay_mode", pay_mode);
                        map.put("open_id", open_id);
                        // On success the screen closes; on failure the server's error text is
                        // shown and the screen stays.
                        ModelInternet.getInstance().CodeNumberGrowNew(map, HttpURL.BIZ.awardWithdrawalToAlipay, new LogRequestListener() {
                            @Override
                            public void loadSuccess(String data) {
                                ToastUtils.showShort("申请成功");
                                finish();
                            }
                            @Override
                            public void loadFailure(String error) {
                                ToastUtils.showShort(""+error);
                            }
                        });
                    }
                } else {
                    //用户体现
                    Map<String, Object> map = new HashMap<>();
                    // Coin request: the user id, draw_cash set to the chosen amount, pay_mode, and
                    // pay_type fixed at "0".
                    map.put("user_id", UserCenter.getCcr_id());
                    map.put("draw_cash", money);
                    map.put("pay_mode", pay_mode);
                    map.put("pay_type", "0");
                    ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.cash.drawCash", new LogRequestListener() {
                        @Override
                        public void loadSuccess(String data) {
                            ToastUtils.showShort("申请成功");
                            finish();
                        }

                        @Override
                        public void loadFailure(String error) {
                            ToastUtils.showShort(""+error);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void initdataPaymod(String open_id) {
        // In commission mode the string doubles as a status: "abc绑定成功" sets isBinding true and
        // open_id to "abc", while a string without that marker leaves isBinding false; coin mode
        // only falls back to the wallet option.
        if (getIntent().getStringExtra("title").equals("佣金提现")) {
            isBinding = false;
            if (open_id.contains("绑定成功")) {
                isBinding = true;
                this.open_id = open_id.replace("绑定成功", "");
            }
        } else {
            rb_wall.setChecked(true);
        }
    }

    @Override
    public void showCoinMny(String money) {
        // The estimate is replaced by the presenter's text, and in WeChat mode the presenter's
        // WeChat setup is run again.
        tv_win.setText(money);
        if(pay_mode.equals("wechat")){
            withdrawPer.setDrawWechat(WithdrawTag.WechatType);//微信数据
        }
    }
}
