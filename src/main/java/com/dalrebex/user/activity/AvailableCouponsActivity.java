/*
 * Hosts the coupon fragment. The sim id from the "data" extra and the price from the "price" extra
 * are handed to a new AvailableCouponsFragment, which is then put into R.id.container under its
 * own class name as tag.
 */
package com.dalrebex.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.AvailableCouponsFragment;
import com.dalrebex.user.fragment.OnFragment;

public class AvailableCouponsActivity extends com.dalrebex.user.BaseActivity {

    AvailableCouponsFragment availableCouponsFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.available_coupons);
        super.onCreate(savedInstanceState);
        // Both values are read as strings, so the price is not parsed here, and a missing extra is
        // passed on as null.
        showFindPassFragment(getIntent().getStringExtra("data"),getIntent().getStringExtra("price"));
    }


    public void showFindPassFragment(String simId,String price) {
        if (getSupportFragmentManager().findFragmentByTag(OnFragment.class.getName()) == null) {

          availableCouponsFragment = new AvailableCouponsFragment();
          // Both setters run before the transaction, so the fragment has the values before it is
          // attached.
          availableCouponsFragment.setSim_id(simId);
          availableCouponsFragment.setPrice(price);
            availableCouponsFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int id, FragmentMessage fragmentMessage) {
                    super.onClick(fragment, id, fragmentMessage);
                }
            });
            // Replace clears R.id.container first, and commitAllowingStateLoss lets the commit run
            // even after state has been saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, availableCouponsFragment, AvailableCouponsFragment.class.getName()).commitAllowingStateLoss();
        }
    }
}
