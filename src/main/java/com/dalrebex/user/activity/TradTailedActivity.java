/*
 * Shows the trading-details screen by adding one TradTailedFragment to R.id.container when none
 * with its class-name tag exists; it reads nothing from the intent.
 */
package com.dalrebex.user.activity;

import android.os.Bundle;

import com.dalrebex.user.R;
import com.dalrebex.user.fragment.TradTailedFragment;

/**
 * Trading details(交易明细)
 */

public class TradTailedActivity extends com.dalrebex.user.BaseActivity {

    private TradTailedFragment mTradTailedFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.base_comment_layout);
        super.onCreate(savedInstanceState);
        showMyWalletFragment();
    }

    public void showMyWalletFragment() {

        // After recreation the restored fragment is kept, and mTradTailedFragment stays null.
        if (getSupportFragmentManager().findFragmentByTag(TradTailedFragment.class.getName()) == null) {
            mTradTailedFragment = new TradTailedFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, mTradTailedFragment, TradTailedFragment.class.getName()).commitAllowingStateLoss();
        }
    }
}
