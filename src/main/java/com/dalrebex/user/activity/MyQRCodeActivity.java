/*
 * Shows a QR-code screen by placing one MyQRCodeFragment in the container of activity_my_qrcode.
 * onCreate sets the layout id before calling the base onCreate, then installs the fragment. A new
 * fragment is made only when none is registered under its class-name tag, so a recreated activity
 * keeps the instance the fragment manager restored.
 */
package com.dalrebex.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.MyQRCodeFragment;

public class MyQRCodeActivity extends BaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_my_qrcode);
        super.onCreate(savedInstanceState);
        showFindPassFragment();
    }

    MyQRCodeFragment myQRCodeFragment;

    public void showFindPassFragment() {

        // The tag lookup keeps a second fragment from being stacked after recreation; in that case
        // the field stays null.
        if (getSupportFragmentManager().findFragmentByTag(MyQRCodeFragment.class.getName()) == null) {

            myQRCodeFragment = new MyQRCodeFragment();
            myQRCodeFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int viewId, FragmentMessage message) {
                    // Only defers to the base callback; this screen handles no view ids itself.
                    super.onClick(fragment, viewId, message);
                }
            });
            // The class-name tag is what the lookup above checks. commitAllowingStateLoss does not
            // throw once state is saved, though such a commit may be lost on restore.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, myQRCodeFragment, MyQRCodeFragment.class.getName()).commitAllowingStateLoss();


        }
    }
}
