/*
 * Hosts shopCarFragment_ in the base comment layout's container and adds it only if no fragment
 * with its class-name tag exists yet.
 */
package com.dalrebex.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.shopCarFragment_;

public class shopCarActivity extends com.dalrebex.user.BaseActivity {

    private shopCarFragment_ mshopCarFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.base_comment_layout);
        super.onCreate(savedInstanceState);
        showPingListFragment();
    }

    public void showPingListFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(shopCarFragment_.class.getName());
        // After recreation the FragmentManager restores the tagged fragment itself, so a second
        // copy is not added.
        if (fragment == null) {
            mshopCarFragment = new shopCarFragment_();
            mshopCarFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(final Fragment fragment, int flag, FragmentMessage message) {
                    // The callback only defers to the default behaviour.
                    super.onClick(fragment, flag, message);
                }
            });

            // commitAllowingStateLoss lets the commit go ahead even after the state has been
            // saved, without throwing.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, mshopCarFragment, shopCarFragment_.class.getName())
                    .commitAllowingStateLoss();
        }

    }
}
