/*
 * Hosts PayOrderFragment in the shared container layout, handing it the PayBean from the "data"
 * extra and the "sor_id" extra. The fragment is created only when no fragment with its class-name
 * tag is already present.
 */
package com.dalrebex.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.bean.PayBean;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.PayOrderFragment;

public class PayOrderActivity extends BaseActivity {
    private PayOrderFragment payOrderFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.base_comment_layout);
        super.onCreate(savedInstanceState);
        // The cast gives null when the "data" extra is missing, and that null is then passed on to
        // the fragment.
        showSaveOrderfragment((PayBean) getIntent().getSerializableExtra("data"));
    }
    public void showSaveOrderfragment(PayBean payBean) {
        // A fragment the manager has restored under this tag is kept, so no second copy is
        // created.
        if (getSupportFragmentManager().findFragmentByTag(PayOrderFragment.class.getName()) == null) {
            payOrderFragment = new PayOrderFragment();
            payOrderFragment.setPayBean(payBean);
            String sor_id = getIntent().getStringExtra("sor_id");
            payOrderFragment.setSor_id(sor_id);
            // The callback does nothing beyond what the base callback does.
            payOrderFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int actionID, FragmentMessage message) {
                    super.onClick(fragment, actionID, message);
                }
            });
            // Because of commitAllowingStateLoss, the replace still goes through after state is
            // saved, but it may be lost on restore.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, payOrderFragment, PayOrderFragment.class.getName()).commitAllowingStateLoss();
        }
    }
}
