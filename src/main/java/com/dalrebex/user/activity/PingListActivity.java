/*
 * Hosts PingListFragment in the shared container layout and passes it the "dsp_id" and "sim_id"
 * extras. The fragment is created only when no fragment with its class-name tag is present.
 */
package com.dalrebex.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.PingListFragment;

public class PingListActivity extends BaseActivity {
    private PingListFragment pingListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.base_comment_layout);
        super.onCreate(savedInstanceState);
        // Either extra is null when the caller did not set it, and that null is passed on
        // unchanged.
        String dsp_id = getIntent().getStringExtra("dsp_id");
        String sim_id = getIntent().getStringExtra("sim_id");
        showPingListFragment(dsp_id, sim_id);
    }

    public void showPingListFragment(String dsp_id, String sim_id) {
        // A restored fragment is kept, and the extras are not pushed into it again.
        if (getSupportFragmentManager().findFragmentByTag(PingListFragment.class.getName()) == null) {
            pingListFragment = new PingListFragment();
            pingListFragment.setDsp_id(dsp_id);
            pingListFragment.setSim_id(sim_id);
            // The callback only defers to the base callback.
            pingListFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int actionID, FragmentMessage message) {
                    super.onClick(fragment, actionID, message);
                }
            });
            // The fragment is tagged with its class name, the same tag checked above, so
            // recreation does not add a duplicate.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, pingListFragment, PingListFragment.class.getName()).commitAllowingStateLoss();
        }
    }
}
