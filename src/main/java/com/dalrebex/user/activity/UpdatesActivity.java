/*
 * Shows the signed-in user's profile header above a two-tab pager of that user's posts, and hides
 * or fades a compact title bar as the header is dragged. onCreate builds the views and pager, then
 * setData requests the profile; the JSON reply goes through the Handler to setDataSetting, which
 * fills in the name, counts, avatar, blurred background and gender icon. Tab titles come from
 * mMainTitles by position, so they must stay in the same order as the list built by getFragments.
 * An EventBus Boolean event turns touch handling on the drag layout on or off.
 */
package com.dalrebex.user.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrebex.user.AttentionActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.FriendUpdatesBean;
import com.dalrebex.user.fragment.PersonalCenterFragment;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.PictureUtilX;
import com.dalrebex.user.util.PostHttpUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.RoundImageView;
import com.dalrebex.view.DragTopLayout;
import com.dalrebex.view.PagerSlidingTabStrip;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdatesActivity extends FragmentActivity implements View.OnClickListener {
    private ImageView iv_gaussian;//高斯模糊显示的图片
    private RoundImageView img_fien_upad;
    private TextView tv_findname;
    private TextView tv_attention;
    private TextView tv_fans;
    private TextView tv_title;//顶部title
    private ImageView btn_close;//关闭按钮
    private PagerSlidingTabStrip pagerSlidingTabStrip;
    private ViewPager viewPager;
    private DragTopLayout dragLayout;
    private RelativeLayout rl_title;
    private String[] mMainTitles = {"我的动态", "我的参与"};
    private final int NAMETIL = 100;
    /**
     * Built during field initialisation on the main thread, so handleMessage always runs on the
     * main thread, whatever thread the HTTP callback used to send the message.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == NAMETIL) {
                try {
                    // The reply must be a JSON object whose "data" field holds the profile; a
                    // JSONException is only logged and the header keeps its layout defaults.
                    JSONObject topJO = new JSONObject((String) msg.obj);
                    FriendUpdatesBean friendUpdatesBean = new Gson().fromJson(topJO.optString("data"), FriendUpdatesBean.class);
                    // Skips the header update when parsing yields no bean.
                    if (friendUpdatesBean != null) {
                        setDataSetting(friendUpdatesBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updates);
        setTiel();
        initview1();
        pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        dragLayout = (DragTopLayout) findViewById(R.id.drag_layout);
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        btn_close = findViewById(R.id.btn_close);
        tv_title = findViewById(R.id.tv_title);
        // Hidden at first; onSliding shows it again once the header is dragged up.
        rl_title.setVisibility(View.GONE);
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), this.getFragments()));//设置ViewPager的适配器
        pagerSlidingTabStrip.setViewPager(viewPager);
        dragLayout.setOverDrag(false);
        dragLayout.setCollapseOffset(0);
        // Falls back to the user name when the display name is null or empty.
        String name = UserCenter.getCcr_name();
        if (name == null || name.equals("")) {
            name = UserCenter.getCcr_userName();
        }
        tv_title.setText(name);
        dragLayout.listener(new DragTopLayout.PanelListener() {
            @Override
            public void onSliding(float offset) {
                // Between 0.5 and 0.8 the bar fades in as the header collapses, e.g. offset 0.6
                // gives (1 - 0.6) * 225 = 90. At 0.8 or more it is hidden, and at 0.5 or less it
                // is fully shown at alpha 225. mutate() keeps the alpha change from reaching other
                // drawables built from the same resource.
                if (offset < 0.8 && offset > 0.5) {
                    rl_title.setVisibility(View.VISIBLE);
                    rl_title.getBackground().mutate().setAlpha((int) ((1.0F - offset) * 225.0F));
                } else if (offset >= 0.8) {
                    rl_title.setVisibility(View.GONE);
                    rl_title.getBackground().mutate().setAlpha(0);
                } else if (offset <= 0.5) {
                    rl_title.getBackground().mutate().setAlpha(225);
                    rl_title.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPanelStateChanged(DragTopLayout.PanelState state) {
            }

            @Override
            public void onRefresh() {

            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs last, once every view that setDataSetting writes to has been found.
        setData();
    }

    private void initview1() {
        img_fien_upad = (RoundImageView) findViewById(R.id.img_fien_upad);
        tv_findname = (TextView) findViewById(R.id.tv_findname);
        tv_attention = (TextView) findViewById(R.id.tv_attention);
        // Both count labels are clickable and routed through onClick below.
        tv_attention.setOnClickListener(this);
        tv_fans = (TextView) findViewById(R.id.tv_fans);
        tv_fans.setOnClickListener(this);
        iv_gaussian = (ImageView) findViewById(R.id.iv_gaussian);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_attention://关注
                startActivity(new Intent(this, AttentionActivity.class));
                break;
            case R.id.tv_fans://粉丝
                Intent intent = new Intent(this, FensActivity.class);
                // The user id goes in under the key "uset_iid", exactly as written; the receiving
                // screen must read the same key.
                intent.putExtra("uset_iid", UserCenter.getCcr_id());
                startActivity(intent);
                break;
        }
    }

    private void setData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", UserCenter.getCcr_id());
        // follow_id is sent empty, so only user_id picks whose profile comes back.
        hashMap.put("follow_id", "");
        PostHttpUtil.setPost("com.api.circle.userInfo", hashMap, new PostHttpUtil.OnPostHttpSuccess() {
            @Override
            public void PostOnFail() {
                ToastUtils.showToast(UpdatesActivity.this, "请求失败");
            }

            @Override
            public void PostHttpSuccess(String obj) {
                // Moves the raw reply into a Message so it is parsed and shown by the Handler
                // rather than inside the callback.
                Message message = new Message();
                message.what = NAMETIL;
                message.obj = obj;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 设置透明状态栏，并将状态栏颜色设为黑色
     */
    private void setTiel() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // getWindow().setStatusBarColor needs API 21 or higher.
        getWindow().setStatusBarColor(getResources().getColor(R.color.black));
    }

    private List<Fragment> getFragments() {
        List<Fragment> fList = new ArrayList<Fragment>();
        // Each tab is a PersonalCenterFragment; "new" backs the first title and "hot" the second.
        PersonalCenterFragment fragment_xin = new PersonalCenterFragment("new");
        PersonalCenterFragment fragment_ren = new PersonalCenterFragment("hot");
        fList.add(fragment_xin);
        fList.add(fragment_ren);
        return fList;
    }


    /**
     * Any Boolean posted on the default EventBus reaches this method and sets whether the drag
     * layout reacts to touch.
     */
    @Subscribe
    public void onEvent(Boolean touchmode) {
        dragLayout.setTouchMode(touchmode);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the screen comes back to the foreground, so the check prevents
        // registering twice. Unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Held in a field because Picasso keeps only a weak reference to a Target, and a local one
     * could be collected before the bitmap arrives.
     */
    private Target blurTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            PictureUtilX.blur(iv_gaussian, bitmap); //模糊显示
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    //设置头部分配置
    private void setDataSetting(FriendUpdatesBean friendUpdatesBean) {
        String pictrue = friendUpdatesBean.getCcr_avatar();//头像
        String gender = friendUpdatesBean.getCcr_gender();//性别
        tv_findname.setText(friendUpdatesBean.getCcr_name());
        tv_attention.setText("关注 " + friendUpdatesBean.getFollowcount());//关注
        tv_fans.setText("粉丝 " + friendUpdatesBean.getFanscount());
        // Avatar and blurred background are loaded only for a non-empty URL; otherwise both image
        // views keep whatever they showed before.
        if (pictrue != null && !pictrue.equals("")) {
            //高斯模糊图像的显示
            Picasso.with(this).load(pictrue).resize(iv_gaussian.getWidth(), iv_gaussian.getHeight()).into(blurTarget);
            ImageLoadUitl.bind(img_fien_upad, pictrue, R.drawable.emptypicture);
        }

        //性别的显示
        if (gender == null || gender.equals("男")) {
            setPraiSestep(tv_findname, R.drawable.boynew);
        } else {
            setPraiSestep(tv_findname, R.drawable.girlw);
        }
    }

    //性别显示图片
    public void setPraiSestep(TextView view, int imgid) {
        Drawable drawable = getResources().getDrawable(imgid);
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size first. The icon goes on the right of the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(null, null, drawable, null);
    }


    public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> fragmentsList;

        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            // The cast needs the list to really be an ArrayList, as the one from getFragments is.
            fragmentsList = (ArrayList<Fragment>) fragments;
        }

        @Override
        public int getCount() {
            return fragmentsList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentsList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            TextView textView = new TextView(UpdatesActivity.this);
            // Indexes mMainTitles by position, so position must be 0 or 1.
            textView.setText(mMainTitles[position]);
            return textView;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mMainTitles[position];
        }
    }

    /* MIUI下设置状态栏深色模式 */
    public boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
        // Uses reflection to set MIUI's dark status bar flag. It returns true only when the class,
        // field and method are all found and the call succeeds, and false after logging any
        // exception. The flag is passed as the mask, so false clears it and true sets it.
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            @SuppressLint("PrivateApi") Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {

            e.printStackTrace();
        }
        return false;
    }

}
