/*
 * Hosts My_wolletFragment in the container of base_comment_layout. Unlike the sibling screens it
 * uses add, not replace, and sets no fragment callback.
 */
package com.dalrebex.user.activity;

import android.os.Bundle;

import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.fragment.My_wolletFragment;

public class My_wolletActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.base_comment_layout);
        super.onCreate(savedInstanceState);
        showmMy_wolletFragment();
    }

    private My_wolletFragment mMy_wolletFragment;

    public void showmMy_wolletFragment() {
        // Skips creation when the tagged fragment was already restored, so recreation does not add
        // a duplicate.
        if (getSupportFragmentManager().findFragmentByTag(My_wolletFragment.class.getName()) == null) {
            mMy_wolletFragment = new My_wolletFragment();
            // The state-loss commit avoids an exception if state was already saved.
            getSupportFragmentManager().beginTransaction().add(R.id.container,mMy_wolletFragment, My_wolletFragment.class.getName()).commitAllowingStateLoss();
        }

    }
}
