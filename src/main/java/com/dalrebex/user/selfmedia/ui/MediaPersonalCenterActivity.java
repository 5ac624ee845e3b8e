/*
 * Shows an author's profile page, opened with "id" and "name" extras. The id drives three tabbed
 * fragment pages and a profile request through the presenter, which answers through showData to
 * fill the header. The follow button sends the current follow state through setLikepublisher; the
 * answer comes back through modifyAttention, and isAttention blocks further requests until then.
 * Scrolling the app bar swaps the header icons and shows the author name as title once fully
 * collapsed, clearing it again when fully expanded.
 */
package com.dalrebex.user.selfmedia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.commodity.kag.CollapsingToolbarLayoutState;
import com.dalrebex.user.logsystem.ui.LoginActivity;
import com.dalrebex.user.selfmedia.adapter.MeaiaFragmentMagment;
import com.dalrebex.user.selfmedia.bean.MeaiaUserBean;
import com.dalrebex.user.selfmedia.kag.MediaTypeStatus;
import com.dalrebex.user.selfmedia.listener.MediaPersonalCenterener;
import com.dalrebex.user.selfmedia.per.MediaPersonalCenterPer;
import com.dalrebex.user.share.ShareSort;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.RoundImageView;

import java.util.ArrayList;

public class MediaPersonalCenterActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, MediaPersonalCenterener, View.OnClickListener {
    private  MediaPersonalCenterPer mediaPersonalCenterPer;
    /**
     * Set from the server value in showData and flipped locally by each modifyAttention; onClick
     * sends its current value to setLikepublisher.
     */
    private boolean user_followed=false;//用户是否关注
    private String name;//作者名字
    private ShareSort shareSort1;
    private ImageView img_back,img_right;//返回按钮
    private TextView tv_attention;//关注按钮
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is handed over before super.onCreate runs, so the base class already has
        // it during its own setup.
        setLayoutId(R.layout.activity_media_personal_center);
        super.onCreate(savedInstanceState);

        setImmerseLayout(false,R.color.white);
        // The presenter must exist before initdata uses it; the activity passes itself in, and as
        // MediaPersonalCenterener it receives showData and modifyAttention.
        mediaPersonalCenterPer=new MediaPersonalCenterPer(this,this);
        initview();
        initdata();
    }
    //初始化网络请求
    private void initdata() {
        // Both extras are read without defaults, so a missing one is null and is passed on as is;
        // the same id also feeds the tab fragments in getFragmentList.
        String id = getIntent().getStringExtra("id");
         name = getIntent().getStringExtra("name");
        mediaPersonalCenterPer.setipr_id(id);
        //设置作者id，请求服务器
        mediaPersonalCenterPer.getUserInfoData(id);
    }
    //初始化界面
    private void initview() {
        // The base back handler and the img_back click below both just finish the activity.
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        img_back = findViewById(R.id.img_back);
        img_back.setVisibility(View.VISIBLE);
        img_back.setImageResource(R.drawable.black_a);
        img_right = findViewById(R.id.img_right);
        img_right.setVisibility(View.VISIBLE);
        img_right.setImageResource(R.drawable.icon_share_wihtbg);
        img_right.setOnClickListener(this);
        img_back.setOnClickListener(this);
        findViewById(R.id.view_tar_bar).setVisibility(View.GONE);
        RelativeLayout relativeLayout = findViewById(R.id.top_bar);
        RelativeLayout titleBar = findViewById(R.id.title_bar);
        // A transparent title bar lets the expanded header show through behind the icons.
        titleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager viewPager = findViewById(R.id.viewpager);
        MeaiaFragmentMagment adapter = new MeaiaFragmentMagment(getSupportFragmentManager(), getFragmentList(), getTitleList());
        viewPager.setAdapter(adapter);
        // With a limit of 3 and only three pages, every tab's fragment stays alive once created
        // instead of being rebuilt on swipe.
        viewPager.setOffscreenPageLimit(3);
        // Tab labels come from the pager adapter, which received getTitleList in the same order as
        // getFragmentList.
        tabLayout.setupWithViewPager(viewPager);
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        // From here on every scroll of the app bar reaches onOffsetChanged below.
        appBarLayout.addOnOffsetChangedListener(this);

    }
    /**
     * 设置frangent数集合
     */
    public ArrayList<Fragment> getFragmentList(){
        String id = getIntent().getStringExtra("id");
        ArrayList<Fragment> fragmentArrayList=new ArrayList<>();
        // Pages pair with getTitleList by position: "全部" gets "102", "文章" gets "101" and "视频" gets
        // MediaTypeStatus.ALL_VIDEO, each with the same author id.
        fragmentArrayList.add(MeaiaHomeFragment.newWInstance("102",id));
        fragmentArrayList.add(MeaiaHomeFragment.newWInstance("101",id));
        fragmentArrayList.add(MeaiaHomeFragment.newWInstance(MediaTypeStatus.ALL_VIDEO,id));
        return fragmentArrayList;
    }
    /**
     * 设置frangent 标题集合
     */
    public ArrayList<String> getTitleList(){
        ArrayList<String> titleList=new ArrayList<>();
        titleList.add("全部");
        titleList.add("文章");
        titleList.add("视频");
        return titleList;
    }

    /**
     * Starts as EXPANDED, matching the icons set in initview, so an initial offset of 0 changes
     * nothing.
     */
    private CollapsingToolbarLayoutState state = CollapsingToolbarLayoutState.EXPANDED;
private boolean isLinkedAdd=false;
/**
 * True while no follow request is pending; onClick clears it and modifyAttention sets it back.
 */
private boolean isAttention=true;
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i == 0) {
            if (state != CollapsingToolbarLayoutState.EXPANDED) {
                state = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                img_right.setImageResource(R.drawable.icon_share_wihtbg);
                img_back.setImageResource(R.drawable.black_a);

                isLinkedAdd=false;

                // An empty title clears the author name shown while collapsed.
                initMiddleTitle("");

            }
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                state = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                img_right.setImageResource(R.drawable.icon_share_bg);
                img_back.setImageResource(R.drawable.pm_back);
                initMiddleTitle(name);
                isLinkedAdd=true;
            }
        }

    }
    /**
     * 展示界面数据
     */
    @Override
    public void showData(MeaiaUserBean meaiaUserBean) {
        TextView tv_per_name=findViewById(R.id.tv_per_name);
        // tv_attention is kept in a field because modifyAttention updates it later, outside this
        // method.
        tv_attention=findViewById(R.id.tv_attention);
        TextView tv_fannu=findViewById(R.id.tv_fannu);
        TextView tv_volumenu=findViewById(R.id.tv_volumenu);
        TextView tv_collectionnu=findViewById(R.id.tv_collectionnu);
        TextView tv_signature=findViewById(R.id.tv_signature);
        RoundImageView img_fienhone=findViewById(R.id.img_fienhone);
        // The follow button only gets its click listener once profile data has arrived, so taps
        // before showData do nothing.
        tv_attention.setOnClickListener(this);
        user_followed=meaiaUserBean.user_followed;
        if (user_followed){
            tv_attention.setText("已关注");
            tv_attention.setBackgroundResource(R.drawable.shape_media_personal_newbg);
        }else {
            tv_attention.setText("关注");
            tv_attention.setBackgroundResource(R.drawable.shape_media_personal_bg);
        }
        tv_per_name.setText(meaiaUserBean.ipr_name);
        tv_fannu.setText(meaiaUserBean.fans_count);
        tv_collectionnu.setText(meaiaUserBean.stored_count);
        tv_volumenu.setText(meaiaUserBean.getRead_countN());
        tv_signature.setText(meaiaUserBean.ipr_desc);
        ImageLoadUitl.bind(img_fienhone,meaiaUserBean.ipr_avatar,R.drawable.emptypicture);
    }

    @Override
    public void modifyAttention(boolean isAttention1) {
        // The parameter is not read: the shown state is toggled from its last value, and
        // isAttention goes back to true so the next tap can send a request.
        isAttention=true;
        user_followed=!user_followed;
        if (user_followed){
            tv_attention.setText("已关注");
            tv_attention.setBackgroundResource(R.drawable.shape_media_personal_newbg);
        }else {
            tv_attention.setText("关注");
            tv_attention.setBackgroundResource(R.drawable.shape_media_personal_bg);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.img_right:
                //分享
                mediaPersonalCenterPer.showShareView(view);
                break;
            case R.id.tv_attention:
                // A logged-out user is sent to LoginActivity and no follow request is made.
                if (UserCenter.isLogin()){
                    // Taps while a request is pending are dropped, so only one follow request is
                    // in flight at a time.
                    if (isAttention){
                        isAttention=false;
                        // Sends the state as it was before the tap; the label only changes when
                        // modifyAttention is called back.
                        mediaPersonalCenterPer.setLikepublisher(user_followed);
                    }

                }else {
                    Intent intent=new Intent(this,LoginActivity.class);
                    startActivity(intent);
                }

                break;
        }
    }
}
