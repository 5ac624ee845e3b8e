/*
 * Hosts ShopCartNextOrderFragment for a list of ShoppingCartBean items. Callers set the static
 * mArrayList before starting it. showPingListFragment copies that list into the fragment's static
 * field, then either adds a new fragment with the optional "type" extra or adopts the one restored
 * under its tag. onActivityResult passes every result on to that fragment.
 */
package com.dalrebex.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.dalrebex.entity.ShoppingCartBean;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.PingListFragment;
import com.dalrebex.user.fragment.ShopCartNextOrderFragment;

import java.util.ArrayList;

public class ShopCartNextOrder extends com.dalrebex.user.BaseActivity {

    ShopCartNextOrderFragment mShopCartNextOrderFragment;
    String Flag;
    /**
     * Static, so every instance shares it and it must be set before the activity is created; each
     * call of showPingListFragment reads it.
     */
    public static ArrayList<ShoppingCartBean> mArrayList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.base_comment_layout);
        super.onCreate(savedInstanceState);
        showPingListFragment();
    }

    public void showPingListFragment() {
        // The list is copied before the tag check so that a restored fragment also sees the
        // current list.
        ShopCartNextOrderFragment.mArrayList=mArrayList;
        if (getSupportFragmentManager().findFragmentByTag(ShopCartNextOrderFragment.class.getName()) == null) {
            mShopCartNextOrderFragment = new ShopCartNextOrderFragment();
            String type = getIntent().getStringExtra("type");
            // If "type" is absent or empty, setType is never called and the fragment keeps its own
            // default.
            if (!TextUtils.isEmpty(type)) {
                mShopCartNextOrderFragment.setType(type);
            }
            mShopCartNextOrderFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int command, FragmentMessage msg) {
                    super.onClick(fragment, command, msg);
                }
            });
            getSupportFragmentManager().beginTransaction().replace(R.id.container, mShopCartNextOrderFragment, ShopCartNextOrderFragment.class.getName()).commitAllowingStateLoss();
        } else {
            // Adopting the restored fragment keeps the field non-null, which onActivityResult
            // relies on because it passes results on without a null check.
            mShopCartNextOrderFragment = (ShopCartNextOrderFragment) getSupportFragmentManager().findFragmentByTag(ShopCartNextOrderFragment.class.getName());
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mShopCartNextOrderFragment.onActivityResult(requestCode, resultCode, data);
    }
}
