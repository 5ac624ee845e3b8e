/*
 * Hosts one OnFragment in the container and reads no launch extras.
 */
package com.dalrebex.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.OnFragment;

public class OnActivity extends BaseActivity {

    OnFragment onFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            setLayoutId(R.layout.on);
        super.onCreate(savedInstanceState);
        showFindPassFragment();
    }
    /**
     * Returns early when a fragment with this class-name tag already exists, as after re-creation,
     * so only one copy is ever added. The callback just defers to the default onClick.
     * commitAllowingStateLoss still commits after state was saved, without recording the change
     * there.
     */
    public void showFindPassFragment() {
        if (getSupportFragmentManager().findFragmentByTag(OnFragment.class.getName()) != null) {
            return;
        }
        onFragment = new OnFragment();
        onFragment.setFragmentCallBack(new OnFragmentCallBack() {
            @Override
            public void onClick(Fragment source, int event, FragmentMessage msg) {
                super.onClick(source, event, msg);
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.container, onFragment, OnFragment.class.getName()).commitAllowingStateLoss();
    }
}
