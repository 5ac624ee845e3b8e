/*
 * Shows the remind-people screen by placing one RemindPeopleFragment in R.id.container when
 * onCreate runs; it reads no intent data.
 */
package com.dalrebex.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.RemindPeopleFragment;

public class RemindPeopleActivity extends com.dalrebex.user.BaseActivity {

    RemindPeopleFragment remindPeopleFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_remind_people);
        super.onCreate(savedInstanceState);
        showFindPassFragment();
    }

    public void showFindPassFragment() {
        // The tag check stops a fragment restored by the fragment manager from being added twice;
        // in that case remindPeopleFragment stays unset.
        if (getSupportFragmentManager().findFragmentByTag(RemindPeopleFragment.class.getName()) == null) {
            remindPeopleFragment = new RemindPeopleFragment();
            // The callback overrides onClick only to call the inherited implementation.
            remindPeopleFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int command, FragmentMessage msg) {
                    super.onClick(fragment, command, msg);
                }
            });
            // commitAllowingStateLoss lets the commit go ahead even after state has been saved,
            // but the change may then be lost on restore.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, remindPeopleFragment, RemindPeopleFragment.class.getName()).commitAllowingStateLoss();
        }
    }
}
