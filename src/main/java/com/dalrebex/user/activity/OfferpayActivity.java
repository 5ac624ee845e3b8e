/*
 * Hosts one OfferpayFragment in the container and gives it the "data" launch extra as its shop id.
 */
package com.dalrebex.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.OfferpayFragment;

public class OfferpayActivity extends BaseActivity {

    OfferpayFragment offFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.offerpay);
        super.onCreate(savedInstanceState);
        showFindPassFragment(getIntent().getStringExtra("data"));
    }

    /**
     * The tag check keeps a fragment restored after re-creation from being joined by a second
     * copy. The callback adds nothing to the default onClick. The commit goes through even after
     * state was saved, though it is then left out of that saved state.
     */
    public void showFindPassFragment(String shop_id) {
        if (getSupportFragmentManager().findFragmentByTag(OfferpayFragment.class.getName()) != null) {
            return;
        }
        offFragment = new OfferpayFragment();
        offFragment.setShop_id(shop_id);
        offFragment.setFragmentCallBack(new OnFragmentCallBack() {
            @Override
            public void onClick(Fragment source, int event, FragmentMessage msg) {
                super.onClick(source, event, msg);
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.container, offFragment, OfferpayFragment.class.getName()).commitAllowingStateLoss();
    }
}
