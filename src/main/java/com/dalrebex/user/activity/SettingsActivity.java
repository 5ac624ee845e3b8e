/*
 * Shows the settings screen by adding one SetingsFragment to R.id.container when no fragment with
 * its class-name tag exists. It also offers a static helper that passes the app's internal cache
 * directory to deleteFilesByDirectory.
 */
package com.dalrebex.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.SetingsFragment;

import java.io.File;

/**
 * 设置
 */
public class SettingsActivity extends com.dalrebex.user.BaseActivity {
    SetingsFragment setingsFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.settings);
        super.onCreate(savedInstanceState);
        showFindPassFragment();

    }

    private void showFindPassFragment() {
        // The tag check avoids adding a second fragment when one was restored after recreation.
        if (getSupportFragmentManager().findFragmentByTag(SetingsFragment.class.getName()) == null) {
            setingsFragment = new SetingsFragment();
            // The callback only calls the inherited onClick.
            setingsFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int command, FragmentMessage msg) {
                    super.onClick(fragment, command, msg);
                }
            });
            getSupportFragmentManager().beginTransaction().replace(R.id.container, setingsFragment, SetingsFragment.class.getName()).commitAllowingStateLoss();
        }
    }

    /**
     * Static, so callers need only a Context and not this activity; context.getCacheDir() is the
     * app-private cache directory.
     */
    public static void cleanInternalCache(Context context) {
        deleteFilesByDirectory(context.getCacheDir());
    }

    private static void deleteFilesByDirectory(File directory) {
    }

}
