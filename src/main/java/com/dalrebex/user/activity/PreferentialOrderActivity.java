/*
 * Hosts PreferentiaOrderFragment in the preferential_order layout, giving it the "data" extra as
 * its sor_id. The fragment is created only when no fragment with its class-name tag is present.
 */
package com.dalrebex.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.PreferentiaOrderFragment;

public class PreferentialOrderActivity extends BaseActivity {
    PreferentiaOrderFragment preferentiaOrderFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.preferential_order);
        super.onCreate(savedInstanceState);
        // The "data" extra carries the sor_id string and may be null.
        showFindPassFragment(getIntent().getStringExtra("data"));
    }

    public void showFindPassFragment(String data) {
        // A fragment restored under this tag is kept as it is.
        if (getSupportFragmentManager().findFragmentByTag(PreferentiaOrderFragment.class.getName()) == null) {
            preferentiaOrderFragment = new PreferentiaOrderFragment();
            preferentiaOrderFragment.setSor_id(data);
            // The callback only defers to the base callback.
            preferentiaOrderFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int actionID, FragmentMessage message) {
                    super.onClick(fragment, actionID, message);
                }
            });
            // The tag matches the one checked above; commitAllowingStateLoss lets the replace run
            // even after state is saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, preferentiaOrderFragment, PreferentiaOrderFragment.class.getName()).commitAllowingStateLoss();
        }
    }
}
