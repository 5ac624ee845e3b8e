/*
 * Combines two signals: view readiness from onActivityCreated and visibility from
 * setUserVisibleHint. It fetches once when both hold, and because either callback may come first,
 * each one calls prepareFetchData.
 */
package com.dalrebex.user.selfmedia.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * ViewPager 懒加载：视图建好且页面对用户可见时才调用一次 fetchData()；
 * 视图销毁后重建会再加载一次（子类在 onCreateView 里新建 presenter/adapter）。
 */
public abstract class LazyFragment extends Fragment {
    protected boolean isViewInitiated;
    protected boolean isDataInitiated;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        prepareFetchData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewInitiated = false;
        isDataInitiated = false;
    }

    /**
     * 加载数据（只在可见且视图已建时调用一次）
     */
    public abstract void fetchData();

    public boolean prepareFetchData() {
        // Returns true only when this call triggered the fetch; the flag is set before fetchData,
        // so a re-entrant call cannot fetch twice.
        if (getUserVisibleHint() && isViewInitiated && !isDataInitiated) {
            isDataInitiated = true;
            fetchData();
            return true;
        }
        return false;
    }
}
