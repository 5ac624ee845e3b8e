/*
 * Hosts the address-book fragment inside R.id.container. showFindPassFragment creates and adds the
 * fragment only when the fragment manager holds none tagged with its class name, so a fragment
 * restored after the activity is recreated is kept rather than joined by a second copy.
 */
package com.dalrebex.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.AddressBookFragment;

public class AddressBookActivity extends com.dalrebex.user.BaseActivity {

    AddressBookFragment addressBookFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_address_book);
        super.onCreate(savedInstanceState);
        showFindPassFragment();
    }


    public void showFindPassFragment() {
        if (getSupportFragmentManager().findFragmentByTag(AddressBookFragment.class.getName()) == null) {

            addressBookFragment = new AddressBookFragment();
            // The callback adds nothing beyond the OnFragmentCallBack default behaviour.
            addressBookFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int id, FragmentMessage fragmentMessage) {
                    super.onClick(fragment, id, fragmentMessage);
                }
            });
            // commitAllowingStateLoss does not throw if the activity state is already saved, but
            // the transaction may then be lost on restore.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, addressBookFragment, AddressBookFragment.class.getName()).commitAllowingStateLoss();
        }
    }
}
