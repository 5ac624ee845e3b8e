/*
 * Shows the address screen by placing a single HarvestAddressFragMent in the shared container. The
 * fragment gets the intent's "type" extra, and a fragment restored by the system is reused without
 * being configured again.
 */
package com.dalrebex.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.BussBean;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.HarvestAddressFragMent;

public class HarvestAddressActivity extends BaseActivity {
    private HarvestAddressFragMent mHarvestAddressFragMent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.base_comment_layout);
        super.onCreate(savedInstanceState);
        // "data" is read as a BussBean and "type" as a string; a missing extra yields null.
        showmainFragment((BussBean) getIntent().getSerializableExtra("data"),getIntent().getStringExtra("type"));
    }

    public void showmainFragment(BussBean bussBean,String edit) {
        // Adds the fragment only when none with this tag exists, so a restore does not add a
        // second copy.
        if (getSupportFragmentManager().findFragmentByTag(HarvestAddressFragMent.class.getName()) == null) {
            mHarvestAddressFragMent = new HarvestAddressFragMent();
            // The "type" string arrives here as edit and is passed on as given.
            mHarvestAddressFragMent.settype(edit);
            mHarvestAddressFragMent.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment mFragment, int type, FragmentMessage message) {
                    super.onClick(mFragment, type, message);

                }
            });
            getSupportFragmentManager().beginTransaction().replace(R.id.container, mHarvestAddressFragMent, HarvestAddressFragMent.class.getName()).commitAllowingStateLoss();
        }
    }
}
