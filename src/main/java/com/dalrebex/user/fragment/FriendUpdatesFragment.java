/*
 * Shows a user's profile header (blurred avatar backdrop, round avatar, name with a gender icon,
 * follow and fan counts) above a two-tab strip with a sliding underline. onCreateView binds the
 * views, computes the underline positions from the screen width, and sends a
 * "com.api.circle.userInfo" request. onSuccess parses the reply with Gson into a FriendUpdatesBean
 * and posts it through handler, whose handleMessage calls setDataSetting to fill the header.
 * Tapping the follow or fan count opens the matching list screen, and onFinished stops the refresh
 * spinner when a request ends.
 */
package com.dalrebex.user.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrebex.user.AttentionActivity;
import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.FensActivity;
import com.dalrebex.user.adapter.MyFragmentPagerAdapter;
import com.dalrebex.user.bean.FriendUpdatesBean;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.PictureUtilX;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.MyRefreshLayout;
import com.dalrebex.user.view.MyScrollViewN;
import com.dalrebex.user.view.RoundImageView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;

/**
 * Serves as its own click listener for the two count labels and as the refresh and load-more
 * listener for myRefreshLayout; the refresh and load callbacks are empty, so only ref() and
 * request completion move the spinner.
 */
public class FriendUpdatesFragment extends BaseHttpFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener {

    PersonalCenterFragment home1, home2;
    private ViewPager mPager; //翻页视图
    private ArrayList<Fragment> fragmentsList;
    private ImageView ivBottomLine;
    ListView listView;
    public String user_id;
    private TextView tv_attention, tv_fans;
    /**
     * Message.what code that handleMessage matches before treating msg.obj as a FriendUpdatesBean.
     */
    private final int PRRSONAL = 100;
    private RoundImageView img_fien_upad;

    private MyScrollViewN mysl;

    // 下拉刷新框架
    public MyRefreshLayout myRefreshLayout;
    private RelativeLayout rl_handfine;

    private TextView tv_findname;

    private ImageView iv_gaussian;

    public static final int num = 2;

    /**
     * Created without a Looper, so it binds to the thread that constructs the fragment, normally
     * the main thread; the bean posted from onSuccess is therefore applied to the views on that
     * thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // This case has no break and falls through to default, which only breaks.
                case PRRSONAL: { //个人信息展示
                    FriendUpdatesBean bean = (FriendUpdatesBean) msg.obj;
                    setDataSetting(bean);
                }

                default:
                    break;
            }
        }
    };


    //顶部导航
    private TextView tvTabHot, tvTabNew;
    /**
     * offset is the x of the underline centred under the first tab, and position_one the x under
     * the second; InitWidth sets both, and they serve as TranslateAnimation start and end points.
     */
    private int offset = 0;// 动画图片偏移量
    /**
     * Page last selected; onPageSelected reads it to pick the slide direction, then overwrites it.
     */
    public int currIndex = 0;// 当前页卡编号
    private int bottomLineWidth;// 动画图片宽度
    private int position_one;// 第二个页卡的动画位置

    private LinearLayout linearLayout1;

    private int rlHandfineHeight, linearLayout1Height;

    Resources resources;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setLayoutId(R.layout.friend_updates);
        // setLayoutId must come before super.onCreateView, whose returned view is then searched
        // for every id below.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setImmerseLayout(true, R.color.translate);
        RelativeLayout r_bar = (RelativeLayout) view.findViewById(R.id.title_bar);
        view.findViewById(R.id.view_tar_bar).setVisibility(View.GONE);
        r_bar.setBackgroundColor(getActivity().getResources().getColor(R.color.translate));

        initBack(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().finish();

            }
        }, R.drawable.mywollent_back);

        initProgressView(getActivity(), view, inflater, R.id.container);

        // These locals shadow the fields of the same name; initviews assigns the fields from the
        // same ids, so setDataSetting writes into these same TextViews.
        TextView tv_attention = (TextView) view.findViewById(R.id.tv_attention);
        TextView tv_fans = (TextView) view.findViewById(R.id.tv_fans);

        tv_attention.setOnClickListener(this);
        tv_fans.setOnClickListener(this);

        // Order matters: InitWidth must run before the animation below because it computes offset
        // and position_one, which are 0 until then.
        initviews(view);
        InitTextView(view);
        InitWidth(view);
        // Only fires the request; the profile arrives later through onSuccess, after the views
        // above are bound.
        UserInfo();

        resources = getResources();
        // Slides the underline from the second tab's x to the first's and, with fill-after, leaves
        // it under the first tab as the starting state.
        Animation animation = new TranslateAnimation(position_one, offset, 0, 0);
        tvTabHot.setTextColor(resources.getColor(R.color.black));
        animation.setFillAfter(true);// True:图片停在动画结束位置
        animation.setDuration(300);
        ivBottomLine.startAnimation(animation);

        return view;
    }

    private void InitViewPager(View view) {
        mPager = (ViewPager) view.findViewById(R.id.vPager);
        fragmentsList = new ArrayList<Fragment>();

        fragmentsList.add(home1);
        fragmentsList.add(home2);

        mPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentsList));
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
        mPager.setCurrentItem(0);

        mysl = (MyScrollViewN) view.findViewById(R.id.scrollView1);
        linearLayout1 = (LinearLayout) view.findViewById(R.id.linearLayout1);
        rl_handfine = (RelativeLayout) view.findViewById(R.id.rl_handfine);
        mysl.setOnScrollListener(new MyScrollViewN.OnScrollListener() {
            @Override
            public void onTouchUp() {
            }

            @Override
            public void onTouchDown() {
            }

            @Override
            public void onScrollchanged(int y) {
                Log.e("haha ", y + "  " + linearLayout1.getTop());
                int pos = Math.max(y, mPager.getTop() - linearLayout1Height);
                linearLayout1.setTranslationY(pos);
            }
        });

        rl_handfine.post(new Runnable() {

            @Override
            public void run() {
                rlHandfineHeight = rl_handfine.getHeight();
                linearLayout1Height = linearLayout1.getHeight();
            }
        });

        mysl.smoothScrollTo(0, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Moves the underline when the pager changes page: going from page 0 to 1 or 1 to 0 builds a
     * 300 ms slide between the two slot positions, and currIndex is updated before the animation
     * starts.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrollStateChanged(int arg0) {
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        public void onPageSelected(int pager) {
            Animation animation = null;
            switch (pager) {
                case 0:
                    if (currIndex == 1) {
                        animation = new TranslateAnimation(position_one, offset, 0, 0);
                        tvTabHot.setTextColor(resources.getColor(R.color.black));
                    }
                    tvTabNew.setTextColor(resources.getColor(R.color.black));
                    break;
                case 1:
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, position_one, 0, 0);
                        tvTabNew.setTextColor(resources.getColor(R.color.black));
                    }
                    tvTabHot.setTextColor(resources.getColor(R.color.black));
                    break;
            }
            currIndex = pager;
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(300);
            ivBottomLine.startAnimation(animation);
        }

    }

    /**
     * Click handler for a tab label that selects pager page index; it does nothing while mPager is
     * null.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        public void onClick(View v) {
            if (mPager != null) {
                mPager.setCurrentItem(index);
            }
        }
    }

    private void InitTextView(View view) {
        tvTabNew = (TextView) view.findViewById(R.id.tv_tab_1);
        tvTabHot = (TextView) view.findViewById(R.id.tv_tab_2);

        tvTabNew.setOnClickListener(new MyOnClickListener(0));
        tvTabHot.setOnClickListener(new MyOnClickListener(1));
    }

    /**
     * Splits the screen width into two tab slots and centres the underline in each. Example: a
     * 1080 px wide screen and a 60 px line give tabW 540, offset (540 − 60) / 2 = 240 and
     * position_one 540 + 240 = 780. The line width comes from its layout params, so it is a pixel
     * size only when the layout gives a fixed width.
     */
    private void InitWidth(View view) {
        ivBottomLine = (ImageView) view.findViewById(R.id.iv_bottom_line);
        bottomLineWidth = ivBottomLine.getLayoutParams().width;

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int tabW = dm.widthPixels / 2;
        offset = (tabW - bottomLineWidth) / 2;
        position_one = tabW + offset;
    }

    private void initviews(View view) {

        iv_gaussian = (ImageView) view.findViewById(R.id.iv_gaussian);
        img_fien_upad = (RoundImageView) view.findViewById(R.id.img_fien_upad); // 头像
        tv_findname = (TextView) view.findViewById(R.id.tv_findname); // 昵称
        tv_attention = (TextView) view.findViewById(R.id.tv_attention); // 关注
        tv_fans = (TextView) view.findViewById(R.id.tv_fans); // 粉丝
        myRefreshLayout = (MyRefreshLayout) view.findViewById(R.id.myRefreshLayout);
    }

    /**
     * Fills the header from the bean. The avatar URL is used twice: Picasso fetches it sized to
     * iv_gaussian and hands the bitmap to blurTarget for the blurred backdrop, while ImageLoadUitl
     * binds it to the round avatar with a placeholder. For a null or empty URL both are skipped
     * and the images stay unchanged.
     */
    protected void setDataSetting(FriendUpdatesBean bean) {

        String img = bean.getCcr_avatar();// 展示头像
        String sex = bean.getCcr_gender();// 用户的性别
        tv_findname.setText(bean.getCcr_name());// 展示用户名称
        tv_attention.setText("关注 " + bean.getFollowcount());// 关注人数
        tv_fans.setText("粉丝 " + bean.getFanscount());// 粉丝人数

        if (img != null && !img.equals("")) {
            Picasso.with(getActivity()).load(img).resize(iv_gaussian.getWidth(),
                    iv_gaussian.getHeight()).into(blurTarget);
            ImageLoadUitl.bind(img_fien_upad, img, R.drawable.emptypicture);
        }

        // A null gender or "男" gets the boynew icon; any other non-null value gets girlw.
        if (sex != null && !sex.equals("男")) {
            setPraiSestep(tv_findname, R.drawable.girlw);
        } else {
            setPraiSestep(tv_findname, R.drawable.boynew);
        }
    }

    private void UserInfo() {
        // Asks for the profile of the signed-in user, taken from UserCenter, with an empty
        // follow_id, and sends it through the base class's httpReq.
        RequestParams httpData = new RequestParams(
                "com.api.circle.userInfo");
        httpData.addData("user_id", UserCenter.getCcr_id());
        httpData.addData("follow_id", "");
        httpReq(true, httpData);
    }

    @Override
    public void onSuccess(RequestParams params, ResultBody result) {
        super.onSuccess(params, result);
        if (params.getBiz().equals("com.api.circle.myPost")) {

        } else if (params.getBiz().equals("com.api.circle.userInfo")) {

            FriendUpdatesBean bean = new Gson().fromJson(result.getData().toString(), FriendUpdatesBean.class);
            Message msg = new Message();
            msg.what = PRRSONAL;
            msg.obj = bean;
            handler.sendMessage(msg);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_attention: // 关注
                startActivity(new Intent(getActivity(), AttentionActivity.class));
                break;
            case R.id.tv_fans: // 粉丝
                Intent fian = new Intent(getActivity(), FensActivity.class);
                // Passes user_id, which only setUserId sets, under the extra key "uset_iid"; it is
                // null if setUserId was never called. The follow list is opened with no extras.
                fian.putExtra("uset_iid", user_id);
                startActivity(fian);
                break;

            default:
                break;
        }

    }


    /**
     * ============================================ 高斯模糊
     */
    private Target blurTarget = new Target() {
        @Override
        public void onPrepareLoad(Drawable arg0) {
        }

        // A failed load is ignored, so the backdrop keeps whatever it showed before.
        @Override
        public void onBitmapFailed(Drawable arg0) {

        }

        // Kept in a field because Picasso holds Targets weakly; a target referenced only by the
        // load call could be collected before the bitmap arrives. On success the bitmap is blurred
        // into iv_gaussian.
        @Override
        public void onBitmapLoaded(Bitmap arg0, Picasso.LoadedFrom arg1) {

            PictureUtilX.blur(iv_gaussian, arg0);
        }
    };

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoad() {
        // 加载更多

    }

    @Override
    public void onFinished(RequestParams params) {
        super.onFinished(params);
        // Stops the pull-to-refresh spinner when the base class reports a request finished, after
        // its own handling.
        myRefreshLayout.setRefreshing(false);
    }

    public void ref() {
        // Starts the layout's first refresh from code; onFinished clears the spinner when a
        // request ends.
        myRefreshLayout.firstStartRef();
    }


    public void setUserId(String user_id) {
        this.user_id = user_id;
    }


    /**
     * Puts the drawable to the right of the text. setCompoundDrawables draws with the drawable's
     * own bounds, so they are set to its minimum size first.
     */
    public void setPraiSestep(TextView textView, int drawableId) { // 设置性别

        Drawable drawable = getActivity().getResources().getDrawable(drawableId);
        // 这一步必须要做,否则不会显示.

        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);

    }
}
