/*
 * Screen whose only job is to host ModifyPasswordFragment: onCreate sets the modify_password
 * layout, then adds the fragment to R.id.container under its class-name tag.
 */
package com.dalrebex.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.ModifyPasswordFragment;
import com.dalrebex.user.fragment.OnFragment;

public class ModifyActivity extends BaseActivity {
    ModifyPasswordFragment modifyPasswordFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.modify_password);
        // The layout id is set before super.onCreate so it is already in place while
        // BaseActivity's onCreate runs.
        super.onCreate(savedInstanceState);
        showFindPassFragment();
    }

    public void showFindPassFragment() {
        // The tag check keeps a fragment that is already attached, for example after recreation,
        // from getting a second copy.
        if (getSupportFragmentManager().findFragmentByTag(ModifyPasswordFragment.class.getName()) == null) {
            modifyPasswordFragment = new ModifyPasswordFragment();
            // The callback only calls the parent onClick, so no click from the fragment is handled
            // here.
            modifyPasswordFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int flags, FragmentMessage fragmentMessage) {
                    super.onClick(fragment, flags, fragmentMessage);
                }
            });
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, modifyPasswordFragment, ModifyPasswordFragment.class.getName())
                    .commitAllowingStateLoss();
        }
    }
}
