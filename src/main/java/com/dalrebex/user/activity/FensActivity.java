/*
 * Shows a follower list by placing a FensFragment in R.id.container and passing it the user id
 * from the launching intent. The fragment is created only when none is already registered under
 * its class-name tag.
 */
package com.dalrebex.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.FensFragment;

/**
 * 粉丝列表
 */

public class FensActivity extends com.dalrebex.user.BaseActivity {
    FensFragment fensFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_fens);
        super.onCreate(savedInstanceState);
        // The extra is read under the exact key "uset_iid", so callers must use that spelling; if
        // the extra is missing, null is passed on to setUserId.
        String user_id=getIntent().getStringExtra("uset_iid");
        showFindPassFragment(user_id);
    }

    public void showFindPassFragment(String user_id) {
        // When a restored fragment is found, the user id is not applied again and fensFragment
        // stays null.
        if (getSupportFragmentManager().findFragmentByTag(FensFragment.class.getName()) == null) {
            fensFragment = new FensFragment();
            fensFragment.setUserId(user_id);
            fensFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int action, FragmentMessage message) {
                    super.onClick(fragment, action, message);
                }
            });
            // replace clears whatever fragment sits in the container, and the commit is still
            // allowed after the state has been saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fensFragment, FensFragment.class.getName()).commitAllowingStateLoss();
        }
    }
}
