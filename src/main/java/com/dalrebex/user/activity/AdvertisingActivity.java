/*
 * Opens the advertising page by handing three string extras from the launching intent ("data",
 * "type" and "time") to a new advertising fragment, then placing it in R.id.container tagged with
 * its class name. If a fragment with that tag already exists, it is kept and the extras are not
 * applied again.
 */
package com.dalrebex.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.advertisingFragment;

/*广告页*/
public class AdvertisingActivity extends com.dalrebex.user.BaseActivity {
    advertisingFragment advertisingFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.advertising);
        super.onCreate(savedInstanceState);
        // An extra that the launching intent does not carry arrives as null and is passed on
        // unchanged.
        showFindPassFragment(getIntent().getStringExtra("data"), getIntent().getStringExtra("type"), getIntent().getStringExtra("time"));
    }


    public void showFindPassFragment(String data, String type, String time) {
        if (getSupportFragmentManager().findFragmentByTag(com.dalrebex.user.fragment.advertisingFragment.class.getName()) == null) {

             advertisingFragment=new advertisingFragment();
            // The values are set before the transaction, so the fragment holds them before it is
            // attached.
            advertisingFragment.setadavStrurl(data, type, time);
            advertisingFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int id, FragmentMessage fragmentMessage) {
                    super.onClick(fragment, id, fragmentMessage);
                }
            });
            // commitAllowingStateLoss avoids an exception when called after state is saved, at the
            // risk of the change being dropped.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, advertisingFragment, com.dalrebex.user.fragment.advertisingFragment.class.getName()).commitAllowingStateLoss();
        }
    }
}
