/*
 * Hosts NotFavorablePayFragment in the container and passes it the "data" string extra as its
 * dsp_id.
 */
package com.dalrebex.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.NotFavorablePayFragment;

public class NotFavorablePay extends BaseActivity {
    NotFavorablePayFragment notFavorablePayFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is set before super.onCreate runs.
        setLayoutId(R.layout.not_favorable_pay);
        super.onCreate(savedInstanceState);
        String dsp_id = getIntent().getStringExtra("data");
        showFindPassFragment(dsp_id);
    }

    public void showFindPassFragment(String dsp_id) {
        // The fragment is created only when none with its class-name tag exists, so after
        // recreation the restored fragment stays in place and this call does not give it the
        // dsp_id again.
        if (null == getSupportFragmentManager().findFragmentByTag(NotFavorablePayFragment.class.getName())) {//判断是否存在
            notFavorablePayFragment = new NotFavorablePayFragment();
            notFavorablePayFragment.setDsp_id(dsp_id);
            notFavorablePayFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragmen, int flag, FragmentMessage message) {
                    // The callback only passes to the base OnFragmentCallBack behaviour.
                    super.onClick(fragmen, flag, message);
                }
            });
            // commitAllowingStateLoss lets the commit go ahead even after state has been saved; in
            // that case the change can be lost on recreation.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, notFavorablePayFragment, NotFavorablePayFragment.class.getName()).commitAllowingStateLoss();

        }

    }
}
