/*
 * Runs the coin wallet screen: a pull-to-refresh list whose header shows the balance, an
 * exchange-rate chart with its text, and links to withdraw or read a strategy page. WineRatioPer
 * does the requests and answers through the WineRatioLIstener callbacks below (setAreadyBlock,
 * setRate, walletList, hindLoad, finshw), which write into the header views. The right title
 * button opens a dialog whose entered code goes to the presenter for redemption. The presenter
 * must exist before initview, and the views before the first refresh.
 */
package com.dalrebex.user.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.XListview.XListView;
import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.HttpURL;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.ShowActivity;
import com.dalrebex.user.pay.bean.WithdrawTag;
import com.dalrebex.user.pay.listener.WineRatioLIstener;
import com.dalrebex.user.pay.persenter.WineRatioPer;
import com.dalrebex.user.util.TimeUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.view.ChartView;
import com.dalrebex.user.view.ReceiveCoinDialog;

public class WineWalletActivity extends BaseActivity implements View.OnClickListener, WineRatioLIstener, XListView.IXListViewListener {

    private TextView tv_exchange;
    private ChartView wall_chartview;
    private TextView tv_balance_number;
    private XListView xListView;
    private ReceiveCoinDialog receiveCoinDialog;
    private WineRatioPer wineRatioPer;
    private TimeUtil timeUtil;
    private TextView tv_item_winelist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_wine_wallet);
        super.onCreate(savedInstanceState);
        initMiddleTitle("牛宝");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WineWalletActivity.this.finish();
            }
        });
        timeUtil = new TimeUtil();
        // Created before initview, which takes the list adapter from this presenter; initview must
        // in turn run before initdata, whose refresh touches xListView.
        wineRatioPer = new WineRatioPer(this, this);
        initview();
        initdata();
    }

    private void initdata() {
        onRefresh();
    }

    private void initview() {
        initRightTitle("兑换", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCouDialog();
            }
        });
        // The header is inflated without a parent, so its views are found on headview rather than
        // on the activity, which holds only xListView.
        View headview = LayoutInflater.from(this).inflate(R.layout.item_winehead_wallet, null);
         tv_balance_number = headview.findViewById(R.id.tv_balance_number);
        TextView tv_winemanifestation = headview.findViewById(R.id.tv_winemanifestation);
        TextView tv_getmore_coin = headview.findViewById(R.id.tv_getmore_coin);
        tv_exchange = headview.findViewById(R.id.tv_exchange);
        tv_item_winelist = headview.findViewById(R.id.tv_item_winelist);
        wall_chartview = headview.findViewById(R.id.wall_chartview);
        tv_winemanifestation.setOnClickListener(this);
        tv_getmore_coin.setOnClickListener(this);
        xListView = findViewById(R.id.xListView);
        xListView.setPullRefreshEnable(true);
        xListView.setXListViewListener(this);//加载更多监听
        // Load-more is off, so only pull-to-refresh triggers requests and onLoadMore is never
        // needed.
        xListView.setPullLoadEnable(false);
        xListView.addHeaderView(headview);
        xListView.setAdapter(wineRatioPer.getWInAdapter());
    }

    private void showCouDialog() {
        // Built once and reused, so the data listener is attached only the first time the dialog
        // opens.
        if (receiveCoinDialog == null) {
            receiveCoinDialog = new ReceiveCoinDialog(this);
            receiveCoinDialog.setOnDialogCoinData(new ReceiveCoinDialog.OnDialogCoinData() {
                @Override
                public void onCoinData(String data) {
                    // A non-empty code goes to the presenter; an empty one only shows a toast and
                    // the dialog stays as it is.
                    if (!TextUtils.isEmpty(data)) {
                        wineRatioPer.getDesBlock(data);
                    } else {
                        ToastUtils.showToast(WineWalletActivity.this, "输入的串码不能为空");
                    }
                }
            });
        }
        receiveCoinDialog.show();
    }


    @Override
    public void onRefresh() {
        // Four separate requests are fired without waiting for each other; the refresh time label
        // is set at once, and the spinner is stopped later by hindLoad.
        wineRatioPer.getBalance();
        wineRatioPer.getBlockInfo();
        wineRatioPer.getRate();
        wineRatioPer.getBalanceList();
        xListView.setRefreshTime(timeUtil.getNowTime());
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void finshw() {
        finish();
    }

    @Override
    public void hindLoad() {
        // Stops both indicators, even though load-more is disabled.
        xListView.stopRefresh();
        xListView.stopLoadMore();
    }
    @Override
    public void setBalnText(String datat) {
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_winemanifestation://牛宝提现
                Intent intent = new Intent(this, WithdrawActivity.class);
                intent.putExtra("title", "牛宝提现");
                // The presenter's areadyBlock string becomes the "coinnumber" extra, which
                // WithdrawActivity parses as a number and shows as an amount.
                intent.putExtra("coinnumber", wineRatioPer.areadyBlock);
                startActivity(intent);
                break;
            case R.id.tv_getmore_coin:
                Intent intent1 = new Intent(this, ShowActivity.class);
                // ShowActivity receives the strategy page address and an empty "data" extra.
                intent1.putExtra("url", HttpURL.rootweb + "wineStrategy.html");
                intent1.putExtra("data", "");
                startActivity(intent1);
                break;

        }
    }

    @Override
    public void setAreadyBlock(String balnText, String unAreadyBlock) {
        // Only balnText is shown, formatted by WithdrawTag.amountConversion.
        tv_balance_number.setText(WithdrawTag.amountConversion(balnText));
    }

    @Override
    public void setRate(String[] xLable, String[] valuse) {
        // The last value is taken as the current rate: values {"90","100"} show "通常情况下100牛宝=1元";
        // an empty array throws an index error here.
        tv_exchange.setText("通常情况下" + valuse[valuse.length - 1] + "牛宝=1元");
        // Labels and values go to the chart before fresh, which redraws it with them.
        wall_chartview.setxLabel(xLable);
        wall_chartview.setData(valuse);
        wall_chartview.fresh();
    }

    @Override
    public void walletList(boolean textVisibility) {
        // The list caption is hidden whatever flag is passed.
        tv_item_winelist.setVisibility(View.GONE);
    }
}
