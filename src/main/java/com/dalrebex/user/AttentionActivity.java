/*
 * Shows the attention list by placing one AttentionFragmnet, set up with the current user's id, in
 * the container of the shared base layout.
 */
package com.dalrebex.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.AttentionFragmnet;
import com.dalrebex.user.util.UserCenter;

/**
 * 我的关注列表
 */
public class AttentionActivity extends BaseActivity {
    AttentionFragmnet attentionFragmnet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before super.onCreate, because BaseActivity calls setContentView only
        // when layoutId is non-zero, and R.id.container exists only after that.
        setLayoutId(R.layout.base_comment_layout);
        super.onCreate(savedInstanceState);
        showAttentionFragment();
    }

    public void showAttentionFragment() {
        // Checking the tag first means that when the fragment manager has restored the fragment
        // after a restart, no second copy is added, and the field stays null.
        if (getSupportFragmentManager().findFragmentByTag(AttentionFragmnet.class.getName()) == null) {
            attentionFragmnet = new AttentionFragmnet();
            attentionFragmnet.setUserId(UserCenter.getCcr_id());
            attentionFragmnet.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int action, FragmentMessage message) {
                    // The callback only passes the event to the default handler and adds no
                    // handling of its own.
                    super.onClick(fragment, action, message);
                }
            });
            // commitAllowingStateLoss does not throw if the state has already been saved, but in
            // that case the transaction can be lost.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, attentionFragmnet, AttentionFragmnet.class.getName()).commitAllowingStateLoss();
        }
    }
}
