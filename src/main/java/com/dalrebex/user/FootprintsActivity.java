/*
 * Shows a FootprintsFragment in the container view after the layout id has been stored and the
 * base onCreate has run. It first looks for a fragment carrying FootprintsFragment's class-name
 * tag and builds and adds one only when none is found.
 */
package com.dalrebex.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.FootprintsFragment;

public class FootprintsActivity extends BaseActivity {
    /**
     * Package-private and set only when a new fragment is built here; it stays null when a tagged
     * fragment was already attached.
     */
    FootprintsFragment footprintsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_footprints);
        super.onCreate(savedInstanceState);

        showFindPassFragment();
    }

    public void showFindPassFragment() {
        if (getSupportFragmentManager().findFragmentByTag(FootprintsFragment.class.getName()) == null) {
            footprintsFragment = new FootprintsFragment();
            // The callback only passes each call on to OnFragmentCallBack's own onClick.
            footprintsFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment f, int type, FragmentMessage message) {
                    super.onClick(f, type, message);
                }
            });
            // Tagging with the class name is what lets the lookup above find this fragment later.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, footprintsFragment, FootprintsFragment.class.getName()).commitAllowingStateLoss();
        }
    }


}
