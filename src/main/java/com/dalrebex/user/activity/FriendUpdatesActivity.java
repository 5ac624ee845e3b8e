/*
 * Shows a user's posts by placing a FriendUpdatesFragment in R.id.container, passing it the
 * "user_id" extra from the launching intent. The fragment is created only when none is registered
 * under its class-name tag.
 */
package com.dalrebex.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.FriendUpdatesFragment;

/**
 * 我的动态
 */

public class FriendUpdatesActivity extends com.dalrebex.user.BaseActivity {
    FriendUpdatesFragment friendUpdatesFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_friend_updates);
        super.onCreate(savedInstanceState);
        // If the extra is absent, null reaches setUserId unchanged.
        String user_id=getIntent().getStringExtra("user_id");
        showFindPassFragment(user_id);
    }

    public void showFindPassFragment(String user_id) {
        // On recreation the restored fragment is found here, so no second copy is added and the
        // user id is not set again.
        if (getSupportFragmentManager().findFragmentByTag(FriendUpdatesFragment.class.getName()) == null) {
            friendUpdatesFragment = new FriendUpdatesFragment();
            friendUpdatesFragment.setUserId(user_id);
            // The callback only forwards to the default onClick, so fragment actions get no
            // handling on this screen.
            friendUpdatesFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int action, FragmentMessage message) {
                    super.onClick(fragment, action, message);
                }
            });
            // commitAllowingStateLoss still commits after state has been saved, though the change
            // may then be lost on restore.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, friendUpdatesFragment, FriendUpdatesFragment.class.getName()).commitAllowingStateLoss();
        }
    }
}
