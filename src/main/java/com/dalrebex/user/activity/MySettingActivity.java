/*
 * Shows MySettingFragment and passes it a city chosen in another activity. onCreate sets the
 * shared layout id, calls the base onCreate, then adds the fragment under its class-name tag
 * unless one is already registered. onActivityResult handles only reSultCodeSu, reading "city" and
 * "cityId" and handing both to the fragment's changeCity.
 */
package com.dalrebex.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.MySettingFragment;

public class MySettingActivity extends BaseActivity {

    /**
     * Shared codes for result traffic with other screens; of the two result codes, only
     * reSultCodeSu is checked in this class.
     */
    public static int requestCode=11;
    public static int reSultCodeSu=12;
    public static int reSultCodeBAc=13;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.base_comment_layout);
        super.onCreate(savedInstanceState);
        showSettingFragment();

    }

    private MySettingFragment mySettingFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The requestCode parameter shadows the static field, so this logs the incoming value.
        Log.e("setting",requestCode+" "+resultCode);
        if(resultCode==reSultCodeSu) {
            // With the success code, the returned Intent is expected to carry both extras.
            String city=data.getStringExtra("city");
            String cityId=data.getStringExtra("cityId");

            // After recreation showSettingFragment skips creating a fragment, so the field is null
            // and the restored fragment is fetched by its tag.
            if (mySettingFragment == null) {
                mySettingFragment = (MySettingFragment) getSupportFragmentManager().findFragmentByTag(MySettingFragment.class.getName());
            }
            mySettingFragment.changeCity(city,cityId);
        }
        // Called for every result code, after the city is applied, so the base handling still
        // runs.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void showSettingFragment() {
        if (getSupportFragmentManager().findFragmentByTag(MySettingFragment.class.getName()) == null) {
            mySettingFragment = new MySettingFragment();
            mySettingFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int viewId, FragmentMessage message) {
                    super.onClick(fragment, viewId, message);
                }
            });
            // The tag written here is the one onActivityResult uses to find the fragment again.
            getSupportFragmentManager().beginTransaction().replace(R.id.container,mySettingFragment, MySettingFragment.class.getName()).commitAllowingStateLoss();
        }

    }


}
