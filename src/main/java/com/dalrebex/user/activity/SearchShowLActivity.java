/*
 * Shows search results. onCreate reads the keyword from the "data" extra and an optional "dsp_id"
 * extra, and showFindPassFragment hands both to a new SearchShowLFragment placed in
 * R.id.container.
 */
package com.dalrebex.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.SearchShowLFragment;

public class SearchShowLActivity extends com.dalrebex.user.BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_search_show_l);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String keyName = intent.getStringExtra("data");
        String dsp_id = intent.getStringExtra("dsp_id");
        // A null or empty dsp_id becomes "", so the fragment never receives null for it; keyName
        // is passed unchanged and may be null.
        showFindPassFragment(keyName, TextUtils.isEmpty(dsp_id)? "" :dsp_id);
    }



    /**
     * No field keeps the fragment, so after this call it can be reached only through the fragment
     * manager by its class-name tag. A restored fragment gets no new keyword.
     */
    private void showFindPassFragment(String keyName,String dsp_id) {
        if (getSupportFragmentManager().findFragmentByTag(SearchShowLFragment.class.getName()) == null) {
            SearchShowLFragment searchShowLFragment = new SearchShowLFragment();
            searchShowLFragment.setkeyName(keyName, dsp_id);
            searchShowLFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int command, FragmentMessage msg) {
                    super.onClick(fragment, command, msg);
                }
            });
            getSupportFragmentManager().beginTransaction().replace(R.id.container, searchShowLFragment, SearchShowLFragment.class.getName()).commitAllowingStateLoss();
        }
    }
}
