/*
 * The media home screen: a TabLayout bound to a ViewPager, with one MeaiaHomeFragment per tab.
 * initview finds the two views, then initdata sets up the title bar and asks MediaHoemPer for the
 * category list. The presenter answers through setShowInfoType, which builds the pages. The views
 * must be found before that request so they exist when the answer arrives.
 */
package com.dalrebex.user.selfmedia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.search.ui.InforSearchDataActivity;
import com.dalrebex.user.selfmedia.adapter.MeaiaFragmentMagment;
import com.dalrebex.user.selfmedia.bean.MediaType;
import com.dalrebex.user.selfmedia.kag.MediaTypeStatus;
import com.dalrebex.user.selfmedia.listener.MediaHoemListener;
import com.dalrebex.user.selfmedia.per.MediaHoemPer;
import com.dalrebex.user.util.UserCenter;

import java.util.ArrayList;

public class MediaHoemActivity extends BaseActivity implements MediaHoemListener {
    private TabLayout tab_layout;
    private ViewPager media_viewpager;
    private MediaHoemPer mediaHoemPer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_media_hoem);
        super.onCreate(savedInstanceState);
        // Created first, because initdata calls it and it reports back to this activity as the
        // listener.
        mediaHoemPer=new MediaHoemPer(this,this);
        initview();
        initdata();
    }

    private void initdata() {
        initMiddleTitle("国酒头条");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRightImg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it=new Intent(MediaHoemActivity.this, InforSearchDataActivity.class);
                startActivity(it);
            }
        },R.drawable.new_naw);
        // The result arrives through setShowInfoType.
        mediaHoemPer.getInfoType();
    }

    private void initview() {
        tab_layout= (TabLayout) findViewById(R.id.tab_layout);
        media_viewpager= (ViewPager) findViewById(R.id.media_viewpager);
    }

    @Override
    public void setShowInfoType(MediaType type) {
        // Fragments and titles are kept in two parallel lists. Index i of one must match index i
        // of the other for the tab labels to line up with their pages.
        ArrayList<Fragment> fragmentList=new ArrayList<>();
        ArrayList<String> titList=new ArrayList<>();

        // A logged-in user gets two fixed tabs ahead of the category tabs.
        if (UserCenter.isLogin()){
            fragmentList.add(MeaiaHomeFragment.newWInstance(String.valueOf(MediaTypeStatus.INFOR_ATTENTION)));
            titList.add("我的关注");
            fragmentList.add(MeaiaHomeFragment.newWInstance(String.valueOf(MediaTypeStatus.INFOR_RECOMMEND)));
            titList.add("推荐资讯");
        }
        // A null type, null items or an empty list adds no category tabs. If the user is also
        // logged out, the pager gets no pages.
        if (type!=null&&type.items!=null&&type.items.size()>0){
            ArrayList<MediaType.MediaItemType> holdList=type.items;
            for (int i = 0; i <holdList.size() ; i++) {
                MediaType.MediaItemType bean=holdList.get(i);
                fragmentList.add(MeaiaHomeFragment.newWInstance(bean.it_id));
                titList.add(bean.it_name);
            }
        }
        MeaiaFragmentMagment magment=new MeaiaFragmentMagment(getSupportFragmentManager(),fragmentList,titList);
        media_viewpager.setAdapter(magment);
        tab_layout.setupWithViewPager(media_viewpager);
        // The limit equals the page count, so every page stays alive once created. For example,
        // logged in with 3 categories gives 5 pages and a limit of 5.
        media_viewpager.setOffscreenPageLimit(fragmentList.size());
        if (UserCenter.isLogin()){
            // Opens on index 1, the second fixed tab, which exists only when logged in.
            media_viewpager.setCurrentItem(1,true);
        }
    }
}
