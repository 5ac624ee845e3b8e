/*
 * Shows the list of orders to review by placing one MyPingListFragment into the container of
 * base_comment_layout when the activity is created.
 */
package com.dalrebex.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.MyPingListFragment;

public class MyPingListActivity extends com.dalrebex.user.BaseActivity {

    private MyPingListFragment pingListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.base_comment_layout);
        super.onCreate(savedInstanceState);

        // Called on each creation, including after recreation; the tag check inside prevents a
        // second fragment.
        showPingListFragment();
    }

    /**
     * 显示去评价fragment
     */
    public void showPingListFragment() {
        FragmentManager fragmentManager = null;
        // If the fragment manager already holds the tagged fragment, for example after restore,
        // nothing is added and pingListFragment remains null.
        if ((fragmentManager = getSupportFragmentManager()).findFragmentByTag(MyPingListFragment.class.getName()) == null) {
            pingListFragment = new MyPingListFragment();
            // This callback only forwards to the default handling in OnFragmentCallBack.
            pingListFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int position, FragmentMessage fragmentMessage) {
                    super.onClick(fragment, position, fragmentMessage);
                }
            });
            // The tag must match the lookup above; commitAllowingStateLoss does not throw after
            // state save, but the change can then be lost on restore.
            fragmentManager.beginTransaction().replace(R.id.container, pingListFragment, MyPingListFragment.class.getName()).commitAllowingStateLoss();
        }
    }

}
