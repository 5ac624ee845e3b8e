/*
 * Shows the newest rewards list by placing a FriendNewxdFragmnet in R.id.container, passing it the
 * "user_id" extra from the launching intent. The fragment is created only when the fragment
 * manager holds none under its class-name tag.
 */
package com.dalrebex.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.FriendNewxdFragmnet;

/**
 * 最新悬赏
 */

public class FriendNewxdActivity extends com.dalrebex.user.BaseActivity {

    FriendNewxdFragmnet friendNewxdFragmnet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_friend_newxd);
        super.onCreate(savedInstanceState);
        // A missing extra gives null, which is passed on to the fragment unchanged.
        String user_id=getIntent().getStringExtra("user_id");
        showFindPassFragment(user_id);
    }

    public void showFindPassFragment(String user_id) {
        // A fragment restored after a recreation keeps its own state, so setUserId is not applied
        // again and the field stays null.
        if (getSupportFragmentManager().findFragmentByTag(FriendNewxdFragmnet.class.getName()) == null) {
            friendNewxdFragmnet = new FriendNewxdFragmnet();
            friendNewxdFragmnet.setUserId(user_id);
            // No fragment action is handled here; clicks only reach the default callback.
            friendNewxdFragmnet.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int action, FragmentMessage message) {
                    super.onClick(fragment, action, message);
                }
            });
            // replace removes any other fragment in the container, and the commit is allowed even
            // after the state has been saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, friendNewxdFragmnet, FriendNewxdFragmnet.class.getName()).commitAllowingStateLoss();
        }
    }
}
