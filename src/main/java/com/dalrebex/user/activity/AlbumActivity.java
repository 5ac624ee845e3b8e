/*
 * Hosts the album management fragment, passing it the id read from the intent's "data" extra. The
 * fragment is created, given the id and its callback, and placed in R.id.container only when no
 * fragment tagged with its class name is already present.
 */
package com.dalrebex.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.AlbumFragment;

/*
 *@description:相册管理
 */

public class AlbumActivity extends com.dalrebex.user.BaseActivity {
    AlbumFragment albumFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_album);
        super.onCreate(savedInstanceState);
        // getStringExtra gives null when "data" is absent, and that null becomes the fragment's
        // id.
        showFindPassFragment(getIntent().getStringExtra("data"));
    }


    public void showFindPassFragment(String dspId) {
        if (getSupportFragmentManager().findFragmentByTag(AlbumFragment.class.getName()) == null) {

            albumFragment = new AlbumFragment();
            // The id is set before the commit, so it is in place before the fragment attaches.
            albumFragment.setdsp_id(dspId);
            albumFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int id, FragmentMessage fragmentMessage) {
                    super.onClick(fragment, id, fragmentMessage);
                }
            });
            getSupportFragmentManager().beginTransaction().replace(R.id.container, albumFragment, AlbumFragment.class.getName()).commitAllowingStateLoss();
        }
    }
}
