/*
 * Shows a nearby-people screen by placing one NearPeopleFragment in the container of
 * activity_near_people. The layout id is set before the base onCreate runs, then the fragment is
 * installed. It is created only when no fragment carries its class-name tag, so after recreation
 * the restored one is kept and the field stays null.
 */
package com.dalrebex.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.NearPeopleFragment;

public class NearPeopleActivity extends BaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_near_people);
        super.onCreate(savedInstanceState);
        showFindPassFragment();
    }

    NearPeopleFragment nearPeopleFragment;

    public void showFindPassFragment() {

        if (getSupportFragmentManager().findFragmentByTag(NearPeopleFragment.class.getName()) == null) {

            nearPeopleFragment = new NearPeopleFragment();
            // The callback adds nothing beyond the base behaviour, so no click ids are handled
            // here.
            nearPeopleFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int viewId, FragmentMessage message) {
                    super.onClick(fragment, viewId, message);
                }
            });
            // replace clears any other fragment in the container. The class-name tag lets the
            // lookup above find this fragment again.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, nearPeopleFragment, NearPeopleFragment.class.getName()).commitAllowingStateLoss();


        }
    }
}
