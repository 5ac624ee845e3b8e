/*
 * Shows the business photo fragment for a BussBean taken from the intent's serializable "data"
 * extra. The fragment is created, given the bean, and placed in R.id.container only if no fragment
 * tagged with its class name exists.
 */
package com.dalrebex.user.activity;

import android.os.Bundle;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.BussBean;
import com.dalrebex.user.fragment.BussPhotoFragment;

public class BussPhotoActivity extends com.dalrebex.user.BaseActivity {

    BussPhotoFragment photoFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setLayoutId(R.layout.base_comment_layout);
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if "data" holds another type; a missing extra passes
        // null.
        showSaveOrderfragment((BussBean)getIntent().getSerializableExtra("data"));
    }


    public void showSaveOrderfragment(BussBean bean) {
        if (getSupportFragmentManager().findFragmentByTag(BussPhotoFragment.class.getName()) == null) {
          photoFragment = new BussPhotoFragment();
            // No fragment callback is set here.
            photoFragment.setBussBean(bean);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, photoFragment, BussPhotoFragment.class.getName()).commitAllowingStateLoss();
        }
    }

}
