/*
 * Opens the comment details of a post. It reads ccp_id and position from the intent, and, only
 * when position is non-empty, a serialized PostInfo under "data". All three values are handed to a
 * FindDetailsFragment placed in R.id.container. The fragment is created only when none exists
 * under its class-name tag.
 */
package com.dalrebex.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.bean.PostInfo;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.FindDetailsFragment;

/**
 * 评论详情页
 */
public class FindDetailsActivity extends com.dalrebex.user.BaseActivity {
    FindDetailsFragment findDetailsFragment;
    private PostInfo postInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_find_details);
        super.onCreate(savedInstanceState);
        String ccp_id = getIntent().getStringExtra("ccp_id");
        String position = getIntent().getStringExtra("position");
        // The post object is read only when a position was supplied: position "3" deserializes
        // "data", while a null or "" position leaves postInfo null and the fragment receives null.
        if (position != null && !position.equals("")) {
            postInfo = (PostInfo) getIntent().getSerializableExtra("data");
        }
        showFindPassFragment(ccp_id, position, postInfo);
    }

    /**
     * 显示动态评论界面
     */
    public void showFindPassFragment(String ccp_id, String position, PostInfo postInfo) {
        // The fragment restored after a recreation is reused as is, so setCcpid is not called
        // again on it.
        if (getSupportFragmentManager().findFragmentByTag(FindDetailsFragment.class.getName()) == null) {
            findDetailsFragment = new FindDetailsFragment();
            // The id, position and post are set on the fragment before the transaction commits it.
            findDetailsFragment.setCcpid(ccp_id, position, postInfo);
            findDetailsFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int action, FragmentMessage message) {
                    super.onClick(fragment, action, message);

                }
            });
            getSupportFragmentManager().beginTransaction().replace(R.id.container, findDetailsFragment, FindDetailsFragment.class.getName()).commitAllowingStateLoss();

        }
    }

    @Override
    public void finish() {
        super.finish();
    }
}
