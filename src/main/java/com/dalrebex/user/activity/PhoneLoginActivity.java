/*
 * Shows PhoneLoginFragment in the shared container layout and adds it only when no fragment with
 * its class-name tag already exists. No extras are read.
 */
package com.dalrebex.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.PhoneLoginFragment;

public class PhoneLoginActivity extends BaseActivity {
    PhoneLoginFragment phoneLoginFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.base_comment_layout);
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the container from base_comment_layout already exists.
        showPhoneLoginInFragment();
    }

    public void showPhoneLoginInFragment() {
        // The tag check prevents a second login fragment from stacking on top of a restored one.
        if (getSupportFragmentManager().findFragmentByTag(PhoneLoginFragment.class.getName()) == null) {
            phoneLoginFragment = new PhoneLoginFragment();
            phoneLoginFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int actionID, FragmentMessage message) {
                    super.onClick(fragment, actionID, message);
                }
            });
            // This uses add instead of replace, so any view already inside the container stays in
            // place.
            getSupportFragmentManager().beginTransaction().add(R.id.container, phoneLoginFragment, PhoneLoginFragment.class.getName()).commitAllowingStateLoss();
        }
    }
}
