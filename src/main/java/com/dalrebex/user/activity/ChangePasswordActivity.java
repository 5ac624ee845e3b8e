/*
 * Hosts the password fragment with a fixed title and places it in R.id.container under its class
 * name as tag. A new fragment is built only when none with that tag exists, so a restored instance
 * is kept along with the title it already has.
 */
package com.dalrebex.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.FindPassFragment;

//修改密码
public class ChangePasswordActivity extends com.dalrebex.user.BaseActivity{
    FindPassFragment findPassFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setLayoutId(R.layout.base_comment_layout);
        super.onCreate(savedInstanceState);
        showFindPassFragment();
    }


    public void showFindPassFragment() {
        if (getSupportFragmentManager().findFragmentByTag(FindPassFragment.class.getName()) == null) {

            findPassFragment = new FindPassFragment();
            // The title is set before the commit, so the fragment has it before it is attached.
            findPassFragment.settitle("设置密码");
            // The callback only delegates to super and adds no handling of its own.
            findPassFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int id, FragmentMessage fragmentMessage) {
                    super.onClick(fragment, id, fragmentMessage);
                }
            });
            // commitAllowingStateLoss skips the saved-state check, so the change can be lost if
            // the state is restored.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, findPassFragment, FindPassFragment.class.getName()).commitAllowingStateLoss();
        }
    }
}
