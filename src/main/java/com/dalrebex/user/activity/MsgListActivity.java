/*
 * Shows the message list by putting one MsgListFragment, tagged with its class name, into the
 * container of base_comment_layout when the activity is created.
 */
package com.dalrebex.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.MsgListFragment;

public class MsgListActivity extends com.dalrebex.user.BaseActivity {

    private MsgListFragment msgListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.base_comment_layout);
        super.onCreate(savedInstanceState);

        // Runs on every creation; the tag lookup inside makes a recreated activity keep the
        // restored fragment instead of adding a new one.
        showPingListFragment();
    }

    /**
     * 显示消息列表fragment
     */
    public void showPingListFragment() {
        FragmentManager fragmentManager = null;
        // If a fragment with this tag already exists, nothing is added and msgListFragment stays
        // null.
        if ((fragmentManager = getSupportFragmentManager()).findFragmentByTag(MsgListFragment.class.getName()) == null) {
            msgListFragment = new MsgListFragment();
            // The anonymous callback only forwards to OnFragmentCallBack's own onClick, so clicks
            // get the default handling.
            msgListFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int position, FragmentMessage fragmentMessage) {
                    super.onClick(fragment, position, fragmentMessage);
                }
            });
            // The class-name tag used here is the same one the lookup above checks, so the two
            // must stay equal; commitAllowingStateLoss will not throw after state save.
            fragmentManager.beginTransaction().replace(R.id.container, msgListFragment, MsgListFragment.class.getName()).commitAllowingStateLoss();
        }
    }

}
