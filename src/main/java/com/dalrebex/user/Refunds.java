/*
 * Hosts RefundsFragment in the container and hands it the order item passed as "data".
 */
package com.dalrebex.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.bean.OrderBean_1;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.OnFragment;
import com.dalrebex.user.fragment.RefundsFragment;

public class Refunds extends BaseActivity {
    RefundsFragment refundsFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.refunds);
        super.onCreate(savedInstanceState);
        // The extra must be a serialized ItemsBean or the cast fails; a missing extra gives null,
        // which is passed on unchecked.
        OrderBean_1.DataBean.ItemsBean bean = (OrderBean_1.DataBean.ItemsBean) getIntent().getSerializableExtra("data");
        showFindPassFragment(bean);

    }


    /**
     * Creates, configures and commits a RefundsFragment only when the tag lookup finds no
     * fragment.
     */
    public void showFindPassFragment(OrderBean_1.DataBean.ItemsBean bean) {
        if (null == getSupportFragmentManager().findFragmentByTag(OnFragment.class.getName())) {//判断是否存在
            refundsFragment = new RefundsFragment();
            refundsFragment.setitemsBean(bean);
            refundsFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragmen, int flag, FragmentMessage message) {
                    // The callback only passes to the base OnFragmentCallBack behaviour.
                    super.onClick(fragmen, flag, message);
                }
            });
            // Tagged with RefundsFragment's class name; commitAllowingStateLoss lets the commit
            // run even after state has been saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, refundsFragment, RefundsFragment.class.getName()).commitAllowingStateLoss();
        }

    }
}
