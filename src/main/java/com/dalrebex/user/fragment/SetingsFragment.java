/*
 * Settings screen that shows the current cache size, clears the cache, keeps two on/off switches
 * in shared preferences and logs the user out. The cache is cleared on a background task, and the
 * result is shown through a Runnable posted to handler. The switches write their state under the
 * keys "sll" and "sll1" on every change and are restored from those keys when the view is built.
 * Logout sends a session removal request for this device, then clears the local user, stops push
 * messages, closes the screen and posts an event to other listeners.
 */
package com.dalrebex.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.c.util.ToastUtil;
import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.util.DataCleanManager;
import com.dalrebex.user.util.ExampleUtil;
import com.dalrebex.user.util.SPUtils;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.MyRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.xutils.x;

public class SetingsFragment extends BaseHttpFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener {
    // 清除缓存
    private TextView tv_cache_data;
    // 退出登录
    private TextView logout;
    CheckBox checkBox;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.more);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initProgressView(getActivity(), view, inflater, R.id.container);
        RelativeLayout rl_flow = (RelativeLayout) view.findViewById(R.id.rl_flow);
        RelativeLayout rl_remind = (RelativeLayout) view.findViewById(R.id.rl_remind);
        // 清除缓存
        RelativeLayout rl_cache= (RelativeLayout) view.findViewById(R.id.rl_cache);
        logout = (TextView) view.findViewById(R.id.logout);
        tv_cache_data= (TextView) view.findViewById(R.id.tv_cache_data);
        // A later call sets a different listener on rl_cache and replaces this one, and onClick
        // has no case for rl_cache, so only the later listener takes effect.
        rl_cache.setOnClickListener(this);
        logout.setOnClickListener(this);
        // If the size cannot be computed, the label falls back to "0 B" rather than staying empty.
        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(getActivity());
            tv_cache_data.setText(totalCacheSize);
        } catch (Exception e) {
            tv_cache_data.setText("0 B");
            e.printStackTrace();
        }
        initMiddleTitle("更多");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

         checkBox= (CheckBox) view.findViewById(R.id.checkBox);
        CheckBox checkBox_flow= (CheckBox) view.findViewById(R.id.checkBox_flow);
        checkBox_flow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtils.put(getActivity(),"sll1",isChecked);
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtils.put(getActivity(),"sll",isChecked);
            }
        });
        // The listeners are attached before setChecked, so restoring a stored value that differs
        // from the current state fires them and writes the same value back; a missing key reads as
        // false.
        checkBox.setChecked((Boolean) SPUtils.get(getActivity(),"sll",false));
        checkBox_flow.setChecked((Boolean) SPUtils.get(getActivity(),"sll1",false));
        rl_cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is read once on the main thread and captured, so the worker task
                // and the posted Runnable use that instance instead of calling getActivity from
                // another thread.
                final Activity activity = getActivity();
                x.task().run(new Runnable() {
                    @Override
                    public void run() {
                        DataCleanManager.clearAllCache(activity);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // After clearing, the label is set to a fixed zero value instead
                                // of measuring the cache again.
                                tv_cache_data.setText("0.00M");
                                ToastUtil.showToastCenter(activity,"清除成功");
                            }
                        });
                    }
                });
            }
        });
        return view;
    }
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.logout:
                // The user id is read and sent here, before UserCenter.removeUser runs below.
                loginunBind(true, UserCenter.getCcr_id());
                getActivity().sendBroadcast(new Intent("login_refresh"));
                UserCenter.removeUser();
                JPushInterface.stopPush(getActivity());
                getActivity().finish();
                EventBus.getDefault().post("退出登录");
                break;
        }
    }
    /**
     * Sends user type "1" together with the device id from ExampleUtil.getDeviceId, and passes
     * false as the first httpReq argument.
     */
    private void loginunBind(boolean ispro, String ccr_id) {
        RequestParams params=new RequestParams("com.api.v1.consumer.session.control.remove");
        params.addData("ccr_id",ccr_id);
        params.addData("user_type","1");
        params.addData("scl_device_code", ExampleUtil.getDeviceId(getActivity()));
        httpReq(false,params);
    }

    @Override
    public void onSuccess(RequestParams param, ResultBody result) {
        super.onSuccess(param, result);
       if( "com.api.v1.consumer.session.control.remove".equals(param.getBiz())){

        }

    }

    @Override
    public void onLoad() {

    }

    @Override
    public void onRefresh() {

    }

}
