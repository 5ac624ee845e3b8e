/*
 * Shows a balance and a list of balance records in a pull-to-refresh list whose header links to a
 * web page. A refresh, including the first one from initdata, asks WineRatioPer for the balance
 * and the list and stamps the refresh time. The presenter reports back through setBalnText, which
 * shows the balance, and hindLoad, which stops the list's indicators. ibtn_reflect passes control
 * to the presenter's confirmReceipt, and finshw closes the screen when the presenter asks it to.
 */
package com.dalrebex.user.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.XListview.XListView;
import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.HttpURL;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.ShowActivity;
import com.dalrebex.user.pay.listener.WineRatioLIstener;
import com.dalrebex.user.pay.persenter.WineRatioPer;
import com.dalrebex.user.util.TimeUtil;

public class WineRatioActivity extends BaseActivity implements View.OnClickListener, WineRatioLIstener, XListView.IXListViewListener {


    private TextView tv_balance;
    private XListView xListView;
    private TimeUtil timeUtil;
    private WineRatioPer wineRatioPer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_wine_ratio);
        super.onCreate(savedInstanceState);
        initMiddleTitle("牛宝");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both must exist before initview, which takes its adapter from the presenter, and before
        // initdata, which calls the presenter.
        timeUtil = new TimeUtil();
        wineRatioPer = new WineRatioPer(this,this);
        initview();
        initdata();
    }

    private void initdata() {
        onRefresh();
    }

    private void initview() {
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        ImageButton ibtn_reflect = (ImageButton) findViewById(R.id.ibtn_reflect);
        View view = LayoutInflater.from(this).inflate(R.layout.item_ratiowin_listhander, null);
        TextView tv_getmore = (TextView) view.findViewById(R.id.tv_getmore);


        xListView = (XListView) findViewById(R.id.xListView);
        // Pull-to-refresh is enabled and pull-to-load is disabled; onLoadMore does nothing.
        xListView.setPullRefreshEnable(true);
        xListView.setXListViewListener(this);//刷新监听器
        xListView.setPullLoadEnable(false);
        xListView.setAdapter(wineRatioPer.getWInAdapter());
        xListView.addHeaderView(view);

        ibtn_reflect.setOnClickListener(this);
        tv_getmore.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        wineRatioPer.getBalance();
        wineRatioPer.getBalanceList();
        // The time is stamped when the requests are sent, not when their replies arrive.
        xListView.setRefreshTime(timeUtil.getNowTime());
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_reflect:
                wineRatioPer.confirmReceipt();
                break;
            case R.id.tv_getmore:
                Intent intent = new Intent(WineRatioActivity.this, ShowActivity.class);
                // Opens the strategy page under HttpURL.rootweb in ShowActivity, with an empty
                // "data" extra.
                intent.putExtra("url", HttpURL.rootweb + "wineStrategy.html");
                intent.putExtra("data", "");
                startActivity(intent);
                break;
        }
    }


    @Override
    public void finshw() {
        finish();
    }

    @Override
    public void hindLoad() {
        // Stops both indicators, so one call ends whichever of them was running.
        xListView.stopRefresh();
        xListView.stopLoadMore();
    }

    @Override
    public void setAreadyBlock(String str, String date) {

    }

    @Override
    public void setRate(String[] CopyWriting, String[] rate) {

    }

    @Override
    public void setBalnText(String str) {
        tv_balance.setText(str);
    }

    @Override
    public void walletList(boolean isEnd) {

    }
}
