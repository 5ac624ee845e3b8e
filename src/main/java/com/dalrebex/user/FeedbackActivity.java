/*
 * Shows a FeedbackFragment in the container view of the feekback layout. The layout id is stored
 * before the base onCreate runs, and then the fragment is added. Because the fragment is looked up
 * by its tag first, a fragment that is already attached is kept and no second one is stacked on
 * it.
 */
package com.dalrebex.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.FeedbackFragment;
import com.dalrebex.user.fragment.OnFragment;

public class FeedbackActivity extends BaseActivity {
    /**
     * Set only when this activity builds the fragment itself; it stays null when a tagged fragment
     * is already attached.
     */
    private FeedbackFragment feedbackFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.feekback);
        super.onCreate(savedInstanceState);
        showFindPassFragment();
    }

    public void showFindPassFragment() {
        // A new fragment is built only when no fragment carries the FeedbackFragment class-name tag;
        // the fragment added below is tagged with FeedbackFragment's class name.
        if (getSupportFragmentManager().findFragmentByTag(FeedbackFragment.class.getName()) == null) {
            feedbackFragment = new FeedbackFragment();
            feedbackFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment f, int type, FragmentMessage message) {
                    super.onClick(f, type, message);
                }
            });
            // commitAllowingStateLoss still commits after the activity's state has been saved, so
            // this change may be lost if that saved state is later restored.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, feedbackFragment, FeedbackFragment.class.getName()).commitAllowingStateLoss();
        }
    }

}
