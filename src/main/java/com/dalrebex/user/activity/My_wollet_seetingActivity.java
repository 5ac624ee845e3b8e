/*
 * Hosts My_wollet_seetingFragment and turns one of its clicks into navigation. onCreate sets the
 * layout id, runs the base onCreate, then adds the fragment under its class-name tag unless it
 * already exists. The fragment reports clicks through its callback; a click on R.id.my_wollet
 * opens ModifyActivity, and other ids get only the base handling.
 */
package com.dalrebex.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.My_wollet_seetingFragment;

public class My_wollet_seetingActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.base_comment_layout);
        super.onCreate(savedInstanceState);
        showmMy_wollet_seeting();
    }

    private My_wollet_seetingFragment mMy_wollet_seeting;

    public void showmMy_wollet_seeting() {
        if (getSupportFragmentManager().findFragmentByTag(My_wollet_seetingFragment.class.getName()) == null) {
            mMy_wollet_seeting = new My_wollet_seetingFragment();
            // The callback is attached only to a newly made fragment; a fragment restored after
            // recreation skips this block.
            mMy_wollet_seeting.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int viewId, FragmentMessage message) {
                    super.onClick(fragment, viewId, message);
                    // The base handling runs first, so ModifyActivity is started after it.
                    if(viewId==R.id.my_wollet){
                        //我的钱包
                        startActivity(new Intent().setClass(My_wollet_seetingActivity.this, ModifyActivity.class));
                    }
                }
            });
            // Uses add, so the container is expected to be empty when this first runs.
            getSupportFragmentManager().beginTransaction().add(R.id.container,mMy_wollet_seeting, My_wollet_seetingFragment.class.getName()).commitAllowingStateLoss();
        }

    }
}
