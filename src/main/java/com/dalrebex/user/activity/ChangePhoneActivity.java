/*
 * Hosts the fragment for changing the bound phone number. The fragment is given a fixed title and
 * a callback, then placed in R.id.container with its class name as tag, but only if the fragment
 * manager holds no fragment with that tag.
 */
package com.dalrebex.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.ChangephoneFragment;

/*
 * @description:更换绑定手机号
 */

public class ChangePhoneActivity extends com.dalrebex.user.BaseActivity{

    ChangephoneFragment changephoneFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.base_comment_layout);
        super.onCreate(savedInstanceState);
        showFindPassFragment();
    }


    public void showFindPassFragment() {
        if (getSupportFragmentManager().findFragmentByTag(ChangephoneFragment.class.getName()) == null) {

            changephoneFragment = new ChangephoneFragment();
            // The title is set on the fragment before the transaction commits.
            changephoneFragment.settitle("更换绑定手机");
            // The override only calls super, so fragment clicks keep the default callback
            // behaviour.
            changephoneFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int id, FragmentMessage fragmentMessage) {
                    super.onClick(fragment, id, fragmentMessage);
                }
            });
            // Replace removes whatever R.id.container held, and the commit tolerates an
            // already-saved state.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, changephoneFragment, ChangephoneFragment.class.getName()).commitAllowingStateLoss();
        }
    }
}
