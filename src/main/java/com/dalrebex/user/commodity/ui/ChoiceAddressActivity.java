/*
 * Hosts a ChoiceAddressFragment in R.id.container. The fragment is tagged with
 * AddressSelectionNewFragment's class name, and showFindPassFragment looks up that same tag first.
 * If the fragment manager already holds a fragment under it, for example after a restore, no
 * second one is added. The callback only delegates to the base onClick.
 */
package com.dalrebex.user.commodity.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.AddressSelectionNewFragment;
import com.dalrebex.user.fragment.ChoiceAddressFragment;

public class ChoiceAddressActivity extends BaseActivity {
    ChoiceAddressFragment choiceAddressFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.address_selection);
        super.onCreate(savedInstanceState);
        showFindPassFragment();
    }

    public void showFindPassFragment() {
        if (getSupportFragmentManager().findFragmentByTag(AddressSelectionNewFragment.class.getName()) == null) {
            choiceAddressFragment = new ChoiceAddressFragment();
            choiceAddressFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int msWaht, FragmentMessage fragmentMessage) {
                    super.onClick(fragment, msWaht, fragmentMessage);
                }
            });

            // commitAllowingStateLoss commits even after the activity's state is saved, where
            // commit would throw; the transaction may then be lost on restore.
            getSupportFragmentManager().beginTransaction().
                    replace(R.id.container, choiceAddressFragment, AddressSelectionNewFragment.class.getName()).
                    commitAllowingStateLoss();
        }
    }
}
