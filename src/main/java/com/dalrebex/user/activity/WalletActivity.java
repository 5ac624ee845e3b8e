/*
 * Shows the wallet balance and commission above three transaction tabs (all, income, expense), and
 * links to settings, recharge and a withdrawal popup. The balance is reloaded in onResume and
 * again when an EventBus string reports that a withdrawal to balance has finished. The last loaded
 * MoneyBean is kept in bean for the withdrawal popup.
 */
package com.dalrebex.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.MoneyBean;
import com.dalrebex.user.fragment.WalletFragment;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.popup.TiXianPopup;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.UserCenter;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletActivity extends com.dalrebex.user.BaseActivity {
    /**
     * Tab titles by position; getCount uses this length, so mFragments must hold at least as many
     * entries.
     */
    private static final String[] mTitles ={"全部","收入","支出"};
    ArrayList<Fragment> mFragments = new ArrayList<>();
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_right)
    TextView imgRight;
    @BindView(R.id.wallet_lingqian)
    TextView walletLingqian;
    @BindView(R.id.wallet_chongzhi)
    TextView walletChongzhi;
    @BindView(R.id.wallet_yongjin)
    TextView walletYongjin;
    @BindView(R.id.wallet_tixian)
    TextView walletTixian;
    @BindView(R.id.tablayout)
    SlidingTabLayout indicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private MoneyBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, the same order shopCarActivity uses with this base class.
        setLayoutId(R.layout.activity_wallet);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Fills every @BindView field, which must happen before initview uses viewpager and
        // indicator.
        ButterKnife.bind(this);
        ImmersionBar.with(this).init();
        initview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the figures after returning from the recharge or
        // settings screens.
        initData();
    }

    private void initData() {
        Map<String, Object> paramss = new HashMap<>();
        // The customer is identified by mobile number, not by user id.
        paramss.put("customer_id",UserCenter.getCcr_mobile());
        ModelInternet.getInstance().CodeNumberGrowNew(paramss, "com.api.v1.wallet.showBalance", new LogRequestListener() {
            @Override
            public void loadSuccess(String response) {
                bean = ParseUtil.getIns().parseFromJson(response, MoneyBean.class);
                if (bean!=null){
                    // An empty value shows "0"; any other value is shown as it came back. A failed
                    // load leaves both labels unchanged.
                    walletLingqian.setText(StringUtils.isEmpty(bean.cw_balance)?"0":""+bean.cw_balance);
                    walletYongjin.setText(StringUtils.isEmpty(bean.cw_award_money)?"0":""+bean.cw_award_money);
                }
            }

            @Override
            public void loadFailure(String msg) {
            }
        });
    }

    private void initview() {

        // Filters in tab order: "" for all, "0" for income, "1" for expense.
        WalletFragment f1 = new WalletFragment("");
        WalletFragment f2 = new WalletFragment("0");
        WalletFragment f3 = new WalletFragment("1");
        mFragments.add(f1);
        mFragments.add(f2);
        mFragments.add(f3);
        GoogleMusicAdapter adapter = new  WalletActivity.GoogleMusicAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        indicator = findViewById(R.id.tablayout);
        // With three pages this keeps every fragment alive, so switching tabs does not recreate
        // them.
        viewpager.setOffscreenPageLimit(3);
        indicator.setViewPager(viewpager);
    }

    @OnClick({R.id.img_back, R.id.img_right, R.id.wallet_chongzhi, R.id.wallet_tixian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_right: //设置
                startActivity(new Intent().setClass(this, My_wollet_seetingActivity.class));
                break;
            case R.id.wallet_chongzhi://充值
                startActivity(new Intent().setClass(this, My_wolletActivity.class));
                break;
            case R.id.wallet_tixian://提现
                // Passes the last loaded bean, which stays null until the first successful balance
                // load.
                new XPopup.Builder(this).asCustom(new TiXianPopup(this,bean)).show();
                break;
        }
    }
    class GoogleMusicAdapter extends FragmentPagerAdapter {

        public GoogleMusicAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position].toUpperCase();
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String msg) {
        switch (msg) {
            // Only this exact message triggers a reload; every other string is ignored.
            case "提现到余额完成":
            initData();
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
