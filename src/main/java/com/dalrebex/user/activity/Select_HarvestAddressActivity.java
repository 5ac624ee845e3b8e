/*
 * Shows the address-picking screen. Callers must assign the static mArrList before starting it,
 * and onCreate copies that list into the fragment's own static list. The "data" extra goes to the
 * fragment through setDataString. Results from activities it starts are passed on to the fragment
 * found by its tag.
 */
package com.dalrebex.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.HarevetAddress;
import com.dalrebex.user.fragment.Select_HarvestAddressFragMent;

import java.util.ArrayList;

public class Select_HarvestAddressActivity extends com.dalrebex.user.BaseActivity {
    private Select_HarvestAddressFragMent mSelect_HarvestAddressFragMent;
    /**
     * Static and shared across instances: it outlives the activity, holds whatever was last
     * assigned, and is null if nothing was assigned.
     */
    public static ArrayList<HarevetAddress> mArrList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.base_comment_layout);
        super.onCreate(savedInstanceState);
        //设置 状态栏颜色
        setImmerseLayout(true, R.color.bg_top);

        Intent intent = getIntent();
        String data =intent.getStringExtra("data");
        // This runs on every create, including recreation, so the fragment's static list is
        // refreshed even when the fragment is restored rather than rebuilt.
        Select_HarvestAddressFragMent.mArrList= mArrList;

        showSelect_HarvestAddressFragMent(data);
    }

    public void showSelect_HarvestAddressFragMent(String data) {

        if (getSupportFragmentManager().findFragmentByTag(Select_HarvestAddressFragMent.class.getName()) == null) {
            mSelect_HarvestAddressFragMent = new Select_HarvestAddressFragMent();
            mSelect_HarvestAddressFragMent.setDataString(data);
            // This uses add rather than replace, so anything already in R.id.container stays
            // underneath.
            getSupportFragmentManager().beginTransaction().add(R.id.container, mSelect_HarvestAddressFragMent,Select_HarvestAddressFragMent.class.getName()).commitAllowingStateLoss();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards only while the tagged fragment is attached, using the fragment found by its
        // tag.
        if (getSupportFragmentManager().findFragmentByTag(Select_HarvestAddressFragMent.class.getName()) != null) {
            // Reading the fragment again from the manager covers a restored fragment, for which
            // the field would otherwise still be null.
            mSelect_HarvestAddressFragMent = (Select_HarvestAddressFragMent) getSupportFragmentManager().findFragmentByTag(Select_HarvestAddressFragMent.class.getName());
            mSelect_HarvestAddressFragMent.onActivityResult(requestCode, resultCode, data);
        }
    }

}
