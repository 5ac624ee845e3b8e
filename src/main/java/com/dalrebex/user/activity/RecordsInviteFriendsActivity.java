/*
 * Hosts RecordsInviteFriendsFragmnet in its own layout, giving it the "data" extra as invCharge.
 * The fragment is created only when no fragment with its class-name tag is present.
 */
package com.dalrebex.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.OnFragment;
import com.dalrebex.user.fragment.RecordsInviteFriendsFragmnet;

public class RecordsInviteFriendsActivity extends BaseActivity {
    RecordsInviteFriendsFragmnet recordsInviteFriendsFragmnet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_records_invite_friends);
        super.onCreate(savedInstanceState);
        // The "data" extra is read as a string and passed on as invCharge; it is null if the
        // caller did not set it.
        showFindPassFragment(getIntent().getStringExtra("data"));
    }

    public void showFindPassFragment(String invCharge) {
        // A restored fragment under this tag is reused, and invCharge is not set on it again.
        if (getSupportFragmentManager().findFragmentByTag(RecordsInviteFriendsFragmnet.class.getName()) == null) {
            recordsInviteFriendsFragmnet = new RecordsInviteFriendsFragmnet();
            recordsInviteFriendsFragmnet.setInvCharge(invCharge);
            // The callback only defers to the base callback.
            recordsInviteFriendsFragmnet.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int actionID, FragmentMessage message) {
                    super.onClick(fragment, actionID, message);
                }
            });
            // The fragment is tagged with its class name, the same tag checked above, and replaces
            // whatever is in the container.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, recordsInviteFriendsFragmnet, RecordsInviteFriendsFragmnet.class.getName()).commitAllowingStateLoss();
        }
    }
}
