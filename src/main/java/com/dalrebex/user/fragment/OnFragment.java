/*
 * Shows an "About" screen with the installed app version and three tappable rows. Two rows open
 * fixed web pages in ShowActivity. The third opens the feedback screen, or the login screen if the
 * user is not signed in. The refresh and load callbacks do nothing.
 */
package com.dalrebex.user.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.FeedbackActivity;
import com.dalrebex.user.activity.ShowActivity;
import com.dalrebex.user.logsystem.ui.LoginActivity;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.MyRefreshLayout;

public class OnFragment extends BaseHttpFragment implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener,MyRefreshLayout.OnLoadListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.on_jiuziran);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        TextView tv_version =view.findViewById(R.id.tv_jiuziran);
        RelativeLayout rl_2 = view.findViewById(R.id.rl_2);
        RelativeLayout rl_3 = view.findViewById(R.id.rl_3);
        RelativeLayout rl_4 = view.findViewById(R.id.rl_4);
        rl_2.setOnClickListener(this);
        rl_3.setOnClickListener(this);
        rl_4.setOnClickListener(this);
        initMiddleTitle("关于");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // The label shows the installed version name next to the "当前版本" prefix.
        tv_version.setText("当前版本"+getVersionName());

        return view;
    }

    public void settitle(String title) {
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoad() {

    }


    //获取版本号
    private String getVersionName() {
        PackageManager packageManager = getActivity().getPackageManager();
        //获取清单文件的对象
        PackageInfo packageInfo = null;
        try {
            // Looks up this app's own package with no extra flags and returns its versionName. If
            // the package cannot be found, the stack trace is printed and "0.0.0" is returned.
            packageInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "0.0.0";

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_2:
                Intent intent1 =new Intent(getActivity(), ShowActivity.class);
                intent1.putExtra("url","http://admin.shop.example/recruit.html");
                startActivity(intent1);
                break;
            case R.id.rl_3:
                Intent intent =new Intent(getActivity(), ShowActivity.class);
                intent.putExtra("url","http://admin.shop.example/user_service.html");
                startActivity(intent);
                break;
            case R.id.rl_4:
                // A user who is not logged in is sent to the login screen instead, and the return
                // means the feedback screen is not opened in the same tap.
                if (!UserCenter.isLogin()){
                    Intent loginv =new Intent(getActivity(), LoginActivity.class);
                    startActivity(loginv);
                    return;
                }
                Intent feedback =new Intent(getActivity(), FeedbackActivity.class);
                startActivity(feedback);
                break;
        }
    }
}
