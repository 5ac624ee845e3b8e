/*
 * Shows goods details by placing a single GoodDetailFragment in the shared container layout. The
 * fragment gets the GoodsBean from the "data" extra and the "hide" flag, which defaults to false,
 * and the same values are set again when the system restores the screen.
 */
package com.dalrebex.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.GoodDetailFragment;

/*
* 商品详情
* */
public class GoodDetailActivity extends BaseActivity {
    private GoodDetailFragment goodDetailFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.base_comment_layout);
        super.onCreate(savedInstanceState);
        showmainFragment((GoodsBean) getIntent().getSerializableExtra("data"),getIntent().getBooleanExtra("hide",false));
    }

    public void showmainFragment(GoodsBean goodsBean, boolean hide) {
        // The tag lookup finds a fragment only when the system restored one, and reusing it avoids
        // stacking a second copy in the container.
        if (getSupportFragmentManager().findFragmentByTag(GoodDetailFragment.class.getName()) == null) {
            goodDetailFragment = new GoodDetailFragment();
            goodDetailFragment.setGoodsBean(goodsBean);
            goodDetailFragment.setHide(hide);
            // The callback only calls super, so fragment clicks get no extra handling here.
            goodDetailFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment mFragment, int type, FragmentMessage message) {
                    super.onClick(mFragment, type, message);

                }
            });
            // commitAllowingStateLoss does not throw if state was already saved, but the change
            // can then be lost on restore.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, goodDetailFragment, GoodDetailFragment.class.getName()).commitAllowingStateLoss();
        } else {
            // A screen that the system restored gets the goods and the hide flag from the intent again.
            goodDetailFragment = (GoodDetailFragment) getSupportFragmentManager().findFragmentByTag(GoodDetailFragment.class.getName());
            goodDetailFragment.setGoodsBean(goodsBean);
            goodDetailFragment.setHide(hide);
        }
    }
}
