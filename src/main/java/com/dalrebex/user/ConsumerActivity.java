/*
 * Activity that sets its layout and then places a single ConsumerFragment into R.id.container,
 * tagged with the fragment's class name.
 */
package com.dalrebex.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.ConsumerFragment;
import com.dalrebex.user.fragment.OnFragment;

public class ConsumerActivity extends BaseActivity {
    ConsumerFragment consumerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.consumer);
        super.onCreate(savedInstanceState);
        showFindPassFragment();
    }

    public void showFindPassFragment() {
        // Looking up by tag first keeps a restored fragment from being added twice after
        // recreation; in that case consumerFragment stays null.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ConsumerFragment.class.getName());
        if (fragment == null) {
            consumerFragment = new ConsumerFragment();
            // The callback only forwards to OnFragmentCallBack's own onClick.
            consumerFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int viewId, FragmentMessage message) {
                    super.onClick(fragment, viewId, message);
                }
            });
            // commitAllowingStateLoss lets the commit go through even after state was saved, but
            // the change can then be lost on restore.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, consumerFragment, ConsumerFragment.class.getName())
                    .commitAllowingStateLoss();
        }
    }
}
