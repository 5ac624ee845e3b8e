/*
 * Opens the shipping-address editor. onCreate reads a serialized HarevetAddress from the "data"
 * extra, and showFindPassFragment gives it to a new ShippingAddressEditFragment placed in
 * R.id.container.
 */
package com.dalrebex.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.bean.HarevetAddress;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.ShippingAddressEditFragment;

public class ShippingAddressEditActivity extends com.dalrebex.user.BaseActivity {

    ShippingAddressEditFragment shippingAddressEditFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.shipping_address_edit);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // getSerializableExtra returns null when the extra is absent, and that null is passed to
        // the fragment unchanged.
        HarevetAddress  ha  = (HarevetAddress) intent.getSerializableExtra("data");
        showFindPassFragment(ha);
    }


    public void showFindPassFragment(HarevetAddress  ha) {
        // Only a new fragment receives the address; one restored under the class-name tag is left
        // as it is, and shippingAddressEditFragment stays null.
        if (getSupportFragmentManager().findFragmentByTag(ShippingAddressEditFragment.class.getName()) == null) {
            shippingAddressEditFragment = new ShippingAddressEditFragment();
            shippingAddressEditFragment.setHarevetAddress(ha);
            // The callback only calls the inherited onClick.
            shippingAddressEditFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int command, FragmentMessage msg) {
                    super.onClick(fragment, command, msg);
                }
            });
            getSupportFragmentManager().beginTransaction().replace(R.id.container, shippingAddressEditFragment, ShippingAddressEditFragment.class.getName()).commitAllowingStateLoss();
        }
    }
}
