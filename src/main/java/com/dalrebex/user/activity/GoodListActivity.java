/*
 * Shows a goods list by placing a single GoodListFragment in the shared container. The fragment
 * gets the "id", "position" and "name" string extras from the intent.
 */
package com.dalrebex.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.GoodListFragment;

public class GoodListActivity extends BaseActivity {
    private GoodListFragment bussListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.base_comment_layout);
        super.onCreate(savedInstanceState);
        String  name = getIntent().getStringExtra("name");
        // All three extras are read as strings and may be null when the caller did not set them.
        showBussListFragment(getIntent().getStringExtra("id"), getIntent().getStringExtra("position"),name);
    }

    public void showBussListFragment(String id, String selectPosition,String name) {
        // The setters run only when no tagged fragment exists. A fragment the system restored is
        // kept as it is and is not given the values again.
        if (getSupportFragmentManager().findFragmentByTag(GoodListFragment.class.getName()) == null) {
            bussListFragment = new GoodListFragment();
            bussListFragment.setId(id);
            bussListFragment.setSelectPositon(selectPosition);
            bussListFragment.setname(name);
            bussListFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment mFragment, int type, FragmentMessage message) {
                    super.onClick(mFragment, type, message);

                }
            });
            // Tagging with the class name is what lets the lookup above find the fragment after a
            // restore.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, bussListFragment, GoodListFragment.class.getName()).commitAllowingStateLoss();
        }
    }
}
