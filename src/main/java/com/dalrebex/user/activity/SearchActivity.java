/*
 * Shows the search screen by adding one SearchFragment to R.id.container on create; it reads no
 * intent data.
 */
package com.dalrebex.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.SearchFragment;

/**
 * 搜索
 */
public class SearchActivity extends com.dalrebex.user.BaseActivity {

    private SearchFragment searchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setLayoutId is called before super.onCreate, the same order every activity here uses.
        setLayoutId(R.layout.base_comment_layout);
        super.onCreate(savedInstanceState);
        showmainFragment();
    }

    public void showmainFragment() {
        // The class-name tag lookup stops a fragment restored after recreation from being added a
        // second time; searchFragment then stays null.
        if (getSupportFragmentManager().findFragmentByTag(SearchFragment.class.getName()) == null) {
            searchFragment = new SearchFragment();
            // The callback only defers to the inherited onClick.
            searchFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int command, FragmentMessage msg) {
                    super.onClick(fragment, command, msg);
                }
            });
            getSupportFragmentManager().beginTransaction().replace(R.id.container, searchFragment, SearchFragment.class.getName()).commitAllowingStateLoss();
        }
    }

}
