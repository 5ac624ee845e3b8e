/*
 * Shows the wallet settings screen with one tappable row. The row does nothing itself: it forwards
 * the click, with an empty FragmentMessage, to the host through fragmentCallBack, and the host
 * decides what to open.
 */
package com.dalrebex.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;

/**
 * 钱包设置：支付密码（交给宿主打开修改支付密码页）
 */
public class My_wollet_seetingFragment extends BaseHttpFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before super.onCreateView, whose returned view is then searched for R.id.my_wollet.
        setLayoutId(R.layout.my_wollet_seeting);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initMiddleTitle("钱包设置");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        RelativeLayout my_wollet = (RelativeLayout) view.findViewById(R.id.my_wollet);
        my_wollet.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // When no host callback is attached, the tap is silently ignored.
        if (v.getId() == R.id.my_wollet && fragmentCallBack != null) {
            fragmentCallBack.onClick(this, R.id.my_wollet, new FragmentMessage());
        }
    }
}
