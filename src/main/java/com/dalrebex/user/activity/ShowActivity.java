/*
 * Hosts showFragment, created from the "url" and "data" extras, and relays EventBus events to it.
 * The activity registers with the default bus in onCreate, registers again in onStart only if it
 * is not registered, and unregisters in onDestroy. Subscribers run on the main thread. They pass a
 * HarevetAddress, a PayCallbackS or a LogMinTag to the fragment only while the field is set.
 */
package com.dalrebex.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.HarevetAddress;
import com.dalrebex.user.bean.LogMinTag;
import com.dalrebex.user.fragment.showFragment;
import com.dalrebex.user.util.payutil.PayCallbackS;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowActivity extends com.dalrebex.user.BaseActivity {

    showFragment showFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.base_comment_layout);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        showAddFragment();
    }

    public void showAddFragment() {
        if (getSupportFragmentManager().findFragmentByTag(showFragment.class.getName()) == null) {
            Intent intent = getIntent();
            String type = intent.getStringExtra("data");
            showFragment = new showFragment();
            // A missing or empty "data" extra becomes "", while the "url" extra is passed as is
            // and may be null.
            showFragment.setUrl(getIntent().getStringExtra("url"),TextUtils.isEmpty(type)?"":type);
            // The class-name tag is what lets the else branch find this fragment again after
            // recreation.
            getSupportFragmentManager().beginTransaction().add(R.id.container, showFragment, showFragment.class.getName()).commitAllowingStateLoss();
        } else {
            // Adopting the restored fragment keeps the event handlers working after recreation,
            // since they drop events while the field is null.
            showFragment = (showFragment) getSupportFragmentManager().findFragmentByTag(showFragment.class.getName());
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, so this isRegistered guard is
        // needed on top of the registration in onCreate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, no further events reach the activity.
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HarevetAddress bean) {
        // showFragment is null until the fragment has been created or restored, and the
        // address event is then dropped.
        if (showFragment != null) {
            String uad_reciever_name = bean.getUad_reciever_name();
            String uad_province = bean.getUad_province();
            String uad_city = bean.getUad_city();
            String uad_district = bean.getUad_district();
            String uad_add_detail =bean.getUad_add_detail();
            String uad_reciever_tel =bean.getUad_reciever_tel();
            // The argument order here differs from the getter order above: name, tel, district and
            // detail come first, then province and city.
            showFragment.setAddAddress(uad_reciever_name,uad_reciever_tel,uad_district,uad_add_detail,uad_province,uad_city);
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayCallbackS eventBean) {
        if (showFragment != null) {
            showFragment.paybackCallback(eventBean);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogMinTag eventBean) {
        if (showFragment != null) {
            showFragment.logMinTag(eventBean);
        }

    }
}
