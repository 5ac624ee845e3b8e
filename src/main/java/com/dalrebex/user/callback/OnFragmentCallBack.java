/*
 * Base class giving empty bodies for the click callback and for an extra item-click hook, so
 * subclasses override only what they need.
 */
package com.dalrebex.user.callback;

import android.support.v4.app.Fragment;

import com.dalrebex.user.bean.FragmentMessage;

public abstract class OnFragmentCallBack implements BaseFragmentCallBack {


    @Override
    public void onClick(Fragment fragment, int viewId, FragmentMessage data) {

    }

    public void onItemClick(Fragment fragment, int position, FragmentMessage data) {

    }

}
