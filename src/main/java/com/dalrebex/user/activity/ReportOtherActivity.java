/*
 * Opens the report screen for one post. onCreate reads the "post_id" extra, and
 * showFindPassFragment passes it to a new ReportOtherFragment placed in R.id.container under its
 * class-name tag.
 */
package com.dalrebex.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.ReportOtherFragment;

public class ReportOtherActivity extends com.dalrebex.user.BaseActivity {

    ReportOtherFragment reportOtherFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_report_other);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Nothing checks the extra here; if it is missing the value is null and is passed on as
        // is.
        String pst_id = intent.getStringExtra("post_id");
        showFindPassFragment(pst_id);
    }

    public void showFindPassFragment(String post_id) {
        // When a tagged fragment already exists, as after recreation, setpostid is not called
        // again for it and reportOtherFragment stays unset.
        if (getSupportFragmentManager().findFragmentByTag(ReportOtherFragment.class.getName()) == null) {
            reportOtherFragment = new ReportOtherFragment();
            reportOtherFragment.setpostid(post_id);
            // The callback only calls the inherited onClick.
            reportOtherFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int command, FragmentMessage msg) {
                    super.onClick(fragment, command, msg);
                }
            });
            getSupportFragmentManager().beginTransaction().replace(R.id.container, reportOtherFragment, ReportOtherFragment.class.getName()).commitAllowingStateLoss();
        }
    }
}
