/*
 * Stores its layout id before the base onCreate runs, then puts a WholesaleFragment in the
 * container view, tagged with its class name so it is added only when none with that tag exists.
 */
package com.dalrebex.user;

import android.os.Bundle;

import com.dalrebex.user.fragment.WholesaleFragment;

public class FicationTypeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_fication_type);
        super.onCreate(savedInstanceState);
        showFindPassFragment();
    }

    private void showFindPassFragment() {
        if (getSupportFragmentManager().findFragmentByTag(WholesaleFragment.class.getName()) == null) {
            WholesaleFragment findFragment = new WholesaleFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, findFragment, WholesaleFragment.class.getName()).commitAllowingStateLoss();
        }
    }
}
