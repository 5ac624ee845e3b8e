/*
 * Shows the modify-password screen by placing one ModifyPasswordFragment into the container of the
 * modify_password layout when the activity is created.
 */
package com.dalrebex.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.ModifyPasswordFragment;
import com.dalrebex.user.fragment.OnFragment;

public class ModifyActivity extends com.dalrebex.user.BaseActivity {

    ModifyPasswordFragment modifyPasswordFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.modify_password);
        super.onCreate(savedInstanceState);

        // Called on each creation; the tag check inside keeps a recreated activity from stacking a
        // second fragment.
        showFindPassFragment();
    }

    /**
     * 显示修改密码fragment
     */
    public void showFindPassFragment() {
        FragmentManager fragmentManager = null;
        // When the tagged fragment already exists, for example one the fragment manager restored,
        // the branch is skipped and modifyPasswordFragment stays null.
        if ((fragmentManager = getSupportFragmentManager()).findFragmentByTag(ModifyPasswordFragment.class.getName()) == null) {
            modifyPasswordFragment = new ModifyPasswordFragment();
            // The callback adds nothing and just calls the default handling in OnFragmentCallBack.
            modifyPasswordFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int position, FragmentMessage fragmentMessage) {
                    super.onClick(fragment, position, fragmentMessage);
                }
            });
            // Replace clears whatever the container holds; commitAllowingStateLoss avoids an
            // exception after state save, at the price of possibly losing this change.
            fragmentManager.beginTransaction().replace(R.id.container, modifyPasswordFragment, ModifyPasswordFragment.class.getName()).commitAllowingStateLoss();
        }
    }

}
