/*
 * Shows the address selection fragment in R.id.container, using the fragment's class name as its
 * tag. Before building a new fragment, showFindPassFragment checks for an existing fragment with
 * that tag, so a fragment the system restored after recreation is reused instead of being
 * replaced.
 */
package com.dalrebex.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.AddressSelectionNewFragment;

/*
 *@ description:地址选择页
 */

public class AddressSelectionNewActivity extends com.dalrebex.user.BaseActivity {
    AddressSelectionNewFragment addressSelectionNewFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.address_selection);
        super.onCreate(savedInstanceState);
        showFindPassFragment();
    }


    public void showFindPassFragment() {
        if (getSupportFragmentManager().findFragmentByTag(AddressSelectionNewFragment.class.getName()) == null) {

            addressSelectionNewFragment= new AddressSelectionNewFragment();
            // The override only forwards to super, so fragment clicks get the default
            // OnFragmentCallBack handling.
            addressSelectionNewFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int id, FragmentMessage fragmentMessage) {
                    super.onClick(fragment, id, fragmentMessage);
                }
            });
            // This is a replace, so any other fragment already in R.id.container is removed first.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, addressSelectionNewFragment, AddressSelectionNewFragment.class.getName()).commitAllowingStateLoss();
        }
    }
}
