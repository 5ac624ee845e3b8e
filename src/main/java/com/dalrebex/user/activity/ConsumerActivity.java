/*
 * Hosts the ConsumerFragment in R.id.container. showFindPassFragment looks up the fragment's
 * class-name tag and builds and adds a new fragment only when nothing is registered under it, so a
 * restored fragment is not duplicated.
 */
package com.dalrebex.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.ConsumerFragment;
import com.dalrebex.user.fragment.OnFragment;

public class ConsumerActivity extends com.dalrebex.user.BaseActivity {

    ConsumerFragment consumerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.consumer);
        super.onCreate(savedInstanceState);
        showFindPassFragment();
    }


    public void showFindPassFragment() {
        if (getSupportFragmentManager().findFragmentByTag(ConsumerFragment.class.getName()) == null) {

            consumerFragment = new ConsumerFragment();
            // The callback just forwards to super, so fragment clicks get the default handling.
            consumerFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int id, FragmentMessage fragmentMessage) {
                    super.onClick(fragment, id, fragmentMessage);
                }
            });
            // commitAllowingStateLoss does not throw after the state is saved, though the change
            // may be lost.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, consumerFragment, ConsumerFragment.class.getName()).commitAllowingStateLoss();
        }
    }
}
