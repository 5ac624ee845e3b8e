package com.dalrebex.user.fragment.newhome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.AddressBookActivity;
import com.dalrebex.user.activity.MessageBoxActivity;
import com.dalrebex.user.bean.HotHomeBean;
import com.dalrebex.user.bean.MessageBoxBean;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.callback.SunDryingCallback;
import com.dalrebex.user.fragment.LatestDiscoveryFragment;
import com.dalrebex.user.logsystem.ui.LoginActivity;
import com.dalrebex.user.util.HomeProcessingUtil;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.popupwindow.PopMenu;
import com.google.gson.Gson;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

/**
 * 主页-发现
 */
public class FindCenterFragment extends BaseHttpFragment implements View.OnClickListener, ViewPager.OnPageChangeListener, SunDryingCallback {
    private ViewPager myViewPager;
    private TabPageIndicator indicator;
    private ArrayList<Fragment> fragmentsList = new ArrayList<>();
    private GoogleMusicAdapter myFragmentPagerAdapter;
    private static final String[] CONTENT = new String[]{"最新", "热门",};
    private HomeProcessingUtil homeProcessingUtil;//处理热门话题集合

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater is re-themed so the tab indicator picks up Theme_PageIndicatorDefaults; the
        // default inflater is still used for the progress view.
        LayoutInflater localInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.Theme_PageIndicatorDefaults));
        // Must be set before super.onCreateView, which receives the themed inflater.
        setLayoutId(R.layout.home_findcenter_fragments);
        View v = super.onCreateView(localInflater, container, savedInstanceState);
        initProgressView(getActivity(), v, inflater, R.id.container);
        homeProcessingUtil = new HomeProcessingUtil(getActivity());
        initMiddleTitle("发现");
        initRightImg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//右边添加消息按钮
                // popMenu exists only after a pushLs response. For a logged-out user loadMessageCount sends
                // nothing, so this button does nothing.
                if (popMenu != null) {
                    // Dims the window while the menu shows; the dismiss listener restores it to 1.
                    SetbackGround(0.5f);
                    popMenu.showAsDropDown(v);
                }
            }
        }, R.drawable.find_addnew);
        initview(v);
        // The pager gets no adapter until the hot-topic list arrives.
        getTopicHotLs();//热门话题
        loadMessageCount(1);
        return v;
    }

    private void initview(View v) {
        myViewPager = v.findViewById(R.id.find_pager);
        // There are only two pages, so a limit of 2 keeps both alive.
        myViewPager.setOffscreenPageLimit(2);
// 实例化TabPageIndicator然后设置ViewPager与之关联
        indicator = v.findViewById(R.id.find_indicator);
        myViewPager.setOnPageChangeListener(this);
    }

    /**
     * 创建最新和热门两个页面
     */
    private ArrayList<Fragment> getFragments(String tag) {
        ArrayList<Fragment> fList = new ArrayList<Fragment>();
        LatestDiscoveryFragment fragment_new;
        LatestDiscoveryFragment fragment_hot;
        fragment_new = new LatestDiscoveryFragment("new", tag);
        fragment_new.setonk(this);
        fragment_hot = new LatestDiscoveryFragment("hot", tag);
        fragment_hot.setonk(this);
        fragmentsList.add(fragment_new);
        fragmentsList.add(fragment_hot);
        return fList;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void setOnDisplay() {

    }

    @Override
    public void setOnHide() {

    }

    class GoogleMusicAdapter extends FragmentPagerAdapter {

        public GoogleMusicAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Only indexes 0 and 1 are read, so pages appended by a later response are never
            // shown.
            return fragmentsList.get(position % CONTENT.length);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // toUpperCase leaves these Chinese titles as they are.
            return CONTENT[position % CONTENT.length].toUpperCase();
        }

        @Override
        public int getCount() {
            return CONTENT.length;
        }
    }

    /**
     * 获取热门话题
     */
    private void getTopicHotLs() {
        RequestParams rpm = new RequestParams("com.api.circle.topicHotLs");
        rpm.addData("params", "");
        rpm.setShowLog(false);
        httpReq(true, rpm);
    }

    @Override
    public void onSuccess(RequestParams params, ResultBody res) {
        super.onSuccess(params, res);
        if (params.getBiz().equals("com.api.circle.topicHotLs")) {//话题数据
            ArrayList<HotHomeBean.HotBean> list = homeProcessingUtil.setHotData(res.getData().toString());
            // A null or empty topic list leaves the pager without an adapter and the indicator not
            // made visible. Both pages are keyed on the first topic's id.
            if (list != null && list.size() > 0) {
                getFragments(list.get(0).getTpc_id());
                myFragmentPagerAdapter = new GoogleMusicAdapter(getChildFragmentManager());
                myViewPager.setAdapter(myFragmentPagerAdapter);
                indicator.setViewPager(myViewPager);
                indicator.setVisibility(View.VISIBLE);
            }

        } else if (params.getBiz().equals("com.api.post.pushLs")) {//通讯录红点消息数
            // Passed on through the handler rather than handled directly here.
            final String count = new Gson().fromJson(res.getData().toString(), MessageBoxBean.class).getCount();
            Message msg = new Message();
            msg.what = POPUP_MENU_WHAT;
            msg.obj = count;
            handler.sendMessage(msg);
        }
    }

    private PopMenu popMenu;
    private final int POPUP_MENU_WHAT = 300;
    /**
     * The no-argument Handler runs on the looper of the thread that creates the fragment. Each
     * message builds a new menu, replacing the old one.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == POPUP_MENU_WHAT) {
                popMenu = new PopMenu(getActivity());
                popMenu.addItems(new String[]{"通讯录", "消息"});
                popMenu.addItemsbei(new int[]{R.drawable.find_contacts, R.drawable.find_new_xio});
                //设置监听
                popMenu.setOnItemClickListener(popmenuItemClickListener);
                popMenu.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        SetbackGround(1f);
                    }
                });
            }
        };
    };
    AdapterView.OnItemClickListener popmenuItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Dismissing first fires onDismiss, which restores the window alpha before leaving.
            popMenu.dismiss();
            // Positions follow the addItems order: 0 is the address book, 1 is messages.
            if (position == 0) {
                setJump(new Intent(getActivity(), AddressBookActivity.class));
            } else if (position == 1) {
                setJump(new Intent(getActivity(), MessageBoxActivity.class));
            }
        }
    };

    /**
     * 获取消息数
     */
    private void loadMessageCount(int page) {
        // Sent only when logged in: ten entries per page for the stored user name.
        if (UserCenter.isLogin()) {
            RequestParams rpm = new RequestParams("com.api.post.pushLs");
            rpm.addData("limit", "10");
            rpm.addData("page", page + "");
            rpm.addData("mobile", UserCenter.getCcr_userName());
            rpm.setPage(page);
            rpm.setShowLog(false);
            httpReq(true, rpm);
        }
    }

    private void setJump(Intent intent) {
        if (!UserCenter.isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        startActivity(intent);
    }


    // 设置背景阴暗值
    public void SetbackGround(float f) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = f;
        getActivity().getWindow().setAttributes(lp);
    }
}
