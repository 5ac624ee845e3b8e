/*
 * Hosts one NewStorefrontFragment in the container and passes it the "data" and "dsp_id" launch
 * extras.
 */
package com.dalrebex.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.NewStorefrontFragment;

public class NewStorefrontActivity extends BaseActivity {
    NewStorefrontFragment newStorefrontFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_new_storefront);
        super.onCreate(savedInstanceState);
        showFindPassFragment(getIntent().getStringExtra("data"),getIntent().getStringExtra("dsp_id"));
    }
    /**
     * Adds the fragment only when none with its class-name tag exists, so a fragment restored
     * after re-creation does not get a second copy. The callback only forwards to the default
     * onClick. commitAllowingStateLoss lets the commit run even after state was saved, but the
     * change is then missing from that saved state.
     */
    public void showFindPassFragment(String Shopurl, String ShopCcr_id) {
        if (getSupportFragmentManager().findFragmentByTag(NewStorefrontFragment.class.getName()) != null) {
            return;
        }
        newStorefrontFragment = new NewStorefrontFragment();
        newStorefrontFragment.setpd_id(Shopurl,ShopCcr_id);
        newStorefrontFragment.setFragmentCallBack(new OnFragmentCallBack() {
            @Override
            public void onClick(Fragment source, int event, FragmentMessage msg) {
                super.onClick(source, event, msg);
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.container, newStorefrontFragment, NewStorefrontFragment.class.getName()).commitAllowingStateLoss();
    }
}
