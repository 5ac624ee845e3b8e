/*
 * Hosts RefundsFragment in the refunds layout, giving it the order item passed in the "data"
 * extra. The fragment is created when the manager holds no fragment tagged with OnFragment's class
 * name.
 */
package com.dalrebex.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.bean.OrderBean_1;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.OnFragment;
import com.dalrebex.user.fragment.RefundsFragment;

public class Refunds  extends BaseActivity {
    RefundsFragment refundsFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.refunds);
        super.onCreate(savedInstanceState);
        // The "data" extra must be an OrderBean_1.DataBean.ItemsBean; when the extra is missing,
        // the cast gives null.
        OrderBean_1.DataBean.ItemsBean itemsBean= (OrderBean_1.DataBean.ItemsBean) getIntent().getSerializableExtra("data");
        showFindPassFragment(itemsBean);
    }
    public void showFindPassFragment(OrderBean_1.DataBean.ItemsBean itemsBean) {
        if (getSupportFragmentManager().findFragmentByTag(OnFragment.class.getName()) == null) {
            refundsFragment = new RefundsFragment();
            // The fragment receives the order item before it is attached.
            refundsFragment.setitemsBean(itemsBean);
            refundsFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int actionID, FragmentMessage message) {
                    super.onClick(fragment, actionID, message);
                }
            });
            // The fragment is committed under RefundsFragment's class name, and
            // commitAllowingStateLoss lets this run even after state is saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, refundsFragment, RefundsFragment.class.getName()).commitAllowingStateLoss();
        }
    }

}
