/*
 * Hosts the release screen as one fragment in R.id.container. onCreate reads a serialized
 * HotHomeBean.HotBean from the "data" extra and a string list from the "pathlist" extra.
 * showFindPassFragment hands both to a ReleaseFragmnet, reusing one the fragment manager already
 * holds under the class-name tag. onActivityResult then passes results on to that same fragment.
 */
package com.dalrebex.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.bean.HotHomeBean;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.OnFragment;
import com.dalrebex.user.fragment.ReleaseFragmnet;

import java.util.ArrayList;

public class ReleaseActivity extends com.dalrebex.user.BaseActivity {

    /**
     * showFindPassFragment sets this on both of its branches, so it is non-null once onCreate has
     * run; onActivityResult relies on that.
     */
    ReleaseFragmnet releaseFragmnet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_release);
        super.onCreate(savedInstanceState);
        Intent intent =getIntent();
        HotHomeBean.HotBean hb = (HotHomeBean.HotBean) intent.getSerializableExtra("data");
        ArrayList<String> imageList = intent.getStringArrayListExtra("pathlist");
        showFindPassFragment(hb,imageList);
    }


    /**
     * Unlike the sibling activities, this does not skip an existing fragment, such as one restored
     * after recreation: it adopts it and gives it the new bean and paths as well.
     */
    public void showFindPassFragment(HotHomeBean.HotBean hb, ArrayList<String> imageList) {
        Fragment existing = getSupportFragmentManager().findFragmentByTag(ReleaseFragmnet.class.getName());
        if (existing != null) {
            releaseFragmnet = (ReleaseFragmnet) existing;
            releaseFragmnet.setHotBean(hb,imageList);
        } else {
            releaseFragmnet = new ReleaseFragmnet();
            releaseFragmnet.setHotBean(hb,imageList);
            releaseFragmnet.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int command, FragmentMessage msg) {
                    super.onClick(fragment, command, msg);
                }
            });
            // Using the class name as the tag is what lets the lookup above find this fragment on
            // a later call.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, releaseFragmnet, ReleaseFragmnet.class.getName()).commitAllowingStateLoss();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on only while the tagged fragment is attached.
        if (getSupportFragmentManager().findFragmentByTag(ReleaseFragmnet.class.getName()) != null) {
            releaseFragmnet.onActivityResult(requestCode, resultCode, data);
        }
    }
}
