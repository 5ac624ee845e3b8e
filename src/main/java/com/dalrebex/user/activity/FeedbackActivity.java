/*
 * Hosts the feedback screen as a single FeedbackFragment in R.id.container. The fragment is added
 * only when the fragment manager holds none under its class-name tag.
 */
package com.dalrebex.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.FeedbackFragment;

public class FeedbackActivity extends com.dalrebex.user.BaseActivity {
    private FeedbackFragment feedbackFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.feekback);
        super.onCreate(savedInstanceState);
        showFindPassFragment();
    }
    /**
     * 显示意见反馈界面
     */
    public void showFindPassFragment() {
        // After a recreation the fragment manager restores the tagged fragment, so this check
        // prevents a duplicate; in that case the feedbackFragment field stays null.
        if (getSupportFragmentManager().findFragmentByTag(FeedbackFragment.class.getName()) == null) {
            feedbackFragment = new FeedbackFragment();
            // The callback only forwards to the default onClick; this screen handles no fragment
            // actions itself.
            feedbackFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int action, FragmentMessage message) {
                    super.onClick(fragment, action, message);
                }
            });
            // commitAllowingStateLoss lets the commit go through even after state has been saved,
            // at the cost that this change may be missing after a restore.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, feedbackFragment, FeedbackFragment.class.getName()).commitAllowingStateLoss();

        }
    }
}
