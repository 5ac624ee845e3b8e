/*
 * Shows the message box screen by putting one MessageBoxFragment into the layout's container when
 * the activity is created.
 */
package com.dalrebex.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.MessageBoxFragment;

public class MessageBoxActivity extends com.dalrebex.user.BaseActivity {
    MessageBoxFragment messageBoxFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_message_box);
        super.onCreate(savedInstanceState);

        // Runs on every creation, including recreation, so the method below guards against adding
        // a second fragment.
        showFindPassFragment();
    }

    /**
     * 显示消息盒子fragment
     */
    public void showFindPassFragment() {
        FragmentManager fragmentManager = null;
        // After recreation the fragment manager already holds the tagged fragment, so nothing is
        // added and messageBoxFragment stays null.
        if ((fragmentManager = getSupportFragmentManager()).findFragmentByTag(MessageBoxFragment.class.getName()) == null) {
            messageBoxFragment = new MessageBoxFragment();
            // The callback only passes events on to the default handling of OnFragmentCallBack.
            messageBoxFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int position, FragmentMessage fragmentMessage) {
                    super.onClick(fragment, position, fragmentMessage);
                }
            });
            // commitAllowingStateLoss does not throw if state was already saved; such a
            // transaction can be lost when the activity is restored.
            fragmentManager.beginTransaction().replace(R.id.container, messageBoxFragment, MessageBoxFragment.class.getName()).commitAllowingStateLoss();
        }
    }

}
