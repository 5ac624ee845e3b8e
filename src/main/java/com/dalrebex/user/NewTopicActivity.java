/*
 * Shows one topic passed in the launching intent as a serialized HotBean: its title, description,
 * award line and cover image sit in a draggable header, and a two-tab pager below lists "new" and
 * "hot" LatestDiscoveryFragment pages for that topic id. The floating itbn_shai button opens a
 * TabPopWindow whose three choices open the gallery picker, open the camera, or go straight to
 * ReleaseActivity. Picked or captured image paths come back through onActivityResult and are
 * forwarded to ReleaseActivity with the same bean. The fragments call back into setOnDisplay and
 * setOnHide to animate that button, and Boolean events on the default EventBus switch the header's
 * touch mode.
 */
package com.dalrebex.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.dalrebex.user.activity.ReleaseActivity;
import com.dalrebex.user.bean.HotHomeBean;
import com.dalrebex.user.callback.SunDryingCallback;
import com.dalrebex.user.fragment.LatestDiscoveryFragment;
import com.dalrebex.user.share.ShareModel;
import com.dalrebex.user.share.SharePopupWindow;
import com.dalrebex.user.util.AnimationUtil;
import com.dalrebex.user.util.GlideLoader;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.UiUtils;
import com.dalrebex.user.util.newutil.ImgInZoom;
import com.dalrebex.user.view.TabPopWindow;
import com.dalrebex.view.DragTopLayout;
import com.dalrebex.view.PagerSlidingTabStripn;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewTopicActivity extends FragmentActivity implements View.OnClickListener, SunDryingCallback {

    private DragTopLayout dragLayout;
    /**
     * Tab titles indexed by pager position; their order must match getFragments, which adds the
     * "new" page first and the "hot" page second.
     */
    private String[] mMainTitles = new String[]{"最新", "热门"};
    private HotHomeBean.HotBean hotBean;
    private ImageButton itbn_shai;
    /**
     * Camera output file in the external storage root, named by ImgInZoom.getPhotoFileName and
     * recreated on every onCreate.
     */
    private File tempFile;
    /**
     * Lets onActivityResult tell camera results apart from the gallery picker's results.
     */
    private final int REQUEST_CODE_CAMERA = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_topic);
        // onActivityResult reads the path field, not tempFile, so a camera result still finds the
        // file handed to the camera even if the activity was recreated meanwhile.
        tempFile = new File(Environment.getExternalStorageDirectory(), ImgInZoom.getPhotoFileName());
        if (savedInstanceState != null) {
            path = savedInstanceState.getString("camera_path");
        }
        // initData must run before initview, because getFragments reads tpc_id, which initData
        // sets.
        initData();
        initview();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera path across recreation while the camera app is in front.
        outState.putString("camera_path", path);
    }

    /**
     * Topic id from the bean; both pager fragments receive it.
     */
    private String tpc_id;

    private void initData() {
        // The intent must carry a HotBean under "data"; the getters below use it without a null
        // check.
        hotBean = (HotHomeBean.HotBean) getIntent().getSerializableExtra("data");
        String tpc_title = hotBean.getTpc_title();
        String tpc_desc = hotBean.getTpc_desc();
        String tpc_award = hotBean.getTpc_award();
        //tpc_award_type:goods=物品,points=积分,money=金额(元)
        String tpc_award_type = hotBean.getTpc_award_type();
        String tpc_cover_pic = hotBean.getTpc_cover_pic();
        tpc_id = hotBean.getTpc_id();
        // The spacer takes the status bar's height so content starts below the translucent status
        // bar that setTiel turns on.
        findViewById(R.id.view_1).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(this)));
        ImageView iv_topicphoto = (ImageView) findViewById(R.id.iv_topicphoto);
        TextView tv_contesx = (TextView) findViewById(R.id.tv_contesx);
        TextView tv_tipocttle = (TextView) findViewById(R.id.tv_tipocttle);
        TextView tv_topicontn = (TextView) findViewById(R.id.tv_topicontn);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        ImageButton ibtn_black = (ImageButton) findViewById(R.id.ibtn_black);
        ImageButton im_share = (ImageButton) findViewById(R.id.im_share);
        // The share button is hidden and gets no listener; only back and itbn_shai use this
        // activity as their click listener.
        im_share.setVisibility(View.GONE);
        itbn_shai = (ImageButton) findViewById(R.id.itbn_shai);
        ibtn_black.setOnClickListener(this);
        itbn_shai.setOnClickListener(this);
        setContesx(tpc_award_type, tpc_award, tv_contesx);
        tv_tipocttle.setText(tpc_title);
        tv_topicontn.setText(tpc_desc);
        tv_title.setText(tpc_title);
        // An empty cover URL shows the placeholder drawable directly; otherwise the same drawable
        // is passed to ImageLoadUitl.bind with the URL.
        if (TextUtils.isEmpty(tpc_cover_pic)) {
            iv_topicphoto.setImageResource(R.drawable.fales_asd);
        } else {
            ImageLoadUitl.bind(iv_topicphoto, tpc_cover_pic, R.drawable.fales_asd);
        }
    }

    /**
     * Builds "奖励<award>-<unit>": type "points" with award "50" gives "奖励50-积分", "money" with "20"
     * gives "奖励20-元", and "goods" gives an empty unit, e.g. "奖励3-". For any other type the
     * template text itself is set.
     */
    private void setContesx(String type, String award, TextView tv_contesx) {
        // An empty type or empty award hides the award line.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(award) || tv_contesx == null) {
            tv_contesx.setVisibility(View.GONE);
        } else {
            String format = "奖励%s-%s";
            if (type.equals("points")) {
                format = String.format(format, award, "积分");
            } else if (type.equals("money")) {
                format = String.format(format, award, "元");
            } else if (type.equals("goods")) {
                format = String.format(format, award, "");
            }
            tv_contesx.setText(format);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground; registering an already registered
        // subscriber makes EventBus throw, so the check keeps later starts harmless. Registration
        // lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initview() {
        setTiel();
        PagerSlidingTabStripn ssb_tab = (PagerSlidingTabStripn) findViewById(R.id.tabs);
        ViewPager mViewPager = (ViewPager) findViewById(R.id.view_pager);
        dragLayout = (DragTopLayout) findViewById(R.id.drag_layout);
        // The header can't be dragged past its full height and collapses with no offset left
        // showing.
        dragLayout.setOverDrag(false);
        dragLayout.setCollapseOffset(0);
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), getFragments());
        mViewPager.setAdapter(adapter);
        // The 50 dp indicator width is converted to pixels for the tab strip.
        ssb_tab.setIndicatorWidth(UiUtils.dp2px(50, this));
        ssb_tab.setViewPager(mViewPager);

    }

    private void setTiel() {
        Window window = getWindow();
        // A translucent status bar lets the layout draw behind it; the view_1 spacer makes room
        // for it.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Asks MIUI for dark status-bar text; the result is ignored, so on other systems this has
        // no effect.
        setMiuiStatusBarDarkMode(this, true);
        getWindow().setStatusBarColor(getResources().getColor(R.color.black));
    }

    private List<Fragment> getFragments() {
        List<Fragment> fragmentsList = new ArrayList<Fragment>();
        // Each page gets its list kind and the topic id, plus this activity as its
        // SunDryingCallback so it can show or hide itbn_shai.
        LatestDiscoveryFragment newata = new LatestDiscoveryFragment("new", tpc_id);
        newata.setonk(this);
        LatestDiscoveryFragment hotdata = new LatestDiscoveryFragment("hot", tpc_id);
        hotdata.setonk(this);
        fragmentsList.add(newata);
        fragmentsList.add(hotdata);
        return fragmentsList;
    }

    /**
     * Serves the fixed two-fragment list; getPageTitle gives the tab strip its labels.
     */
    public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> fragmentsList;

        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            // The cast requires an ArrayList; getFragments supplies one.
            fragmentsList = (ArrayList<Fragment>) list;
        }

        @Override
        public int getCount() {
            return fragmentsList.size();
        }

        @Override
        public Fragment getItem(int arg0) {
            return fragmentsList.get(arg0);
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
            TextView titleView = new TextView(NewTopicActivity.this);
            titleView.setText(mMainTitles[position]);
            return titleView;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Valid positions are 0 and 1, matching the two fragments.
            return mMainTitles[position];
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_black:
                finish();
                break;
            case R.id.im_share:

                onShare(hotBean.getTpc_title(), hotBean.getTpc_cover_pic());
                break;
            case R.id.itbn_shai:
                TabPopWindow tabPopWindow = new TabPopWindow(this, hotBean);
                tabPopWindow.show();
                // Each choice in the popup leads toward ReleaseActivity: the gallery and camera
                // choices go there through onActivityResult, and "发布" goes there directly.
                tabPopWindow.setOnclanw(new TabPopWindow.SetOnclBn() {
                    @Override
                    public void setOnfu() {
                        //图库
                        ArrayList<String> list = new ArrayList<String>();
                        // Multi-select of up to 9 images with no preselected paths; the picker
                        // returns its result under ImageSelector.IMAGE_REQUEST_CODE.
                        ImageConfig imageConfig
                                = new ImageConfig.Builder(
                                new GlideLoader())        // 修改状态栏颜色
                                .steepToolBarColor(getResources().getColor(R.color.bg_red_unselect2))
                                .titleBgColor(getResources().getColor(R.color.bg_red_unselect2))//标题背景
                                .titleSubmitTextColor(getResources().getColor(R.color.white))//提交按钮文字颜色
                                .titleTextColor(getResources().getColor(R.color.white))// 修改标题文字颜色
                                // 开启多选
                                .mutiSelect()
                                // 多选时的可选数量
                                .mutiSelectMaxSize(9)
                                //增加初始图片
                                .pathList(list)
                                .build();
                        ImageSelector.open(NewTopicActivity.this, imageConfig);
                    }

                    @Override
                    public void setOntong() {
                        //打开相机
                        Environment.getExternalStorageState();
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera writes the full image to this file URI; the result intent's
                        // data is never read, only the path stored here.
                        Uri uri = Uri.fromFile(tempFile);
                        // Stored before launch so onActivityResult and onSaveInstanceState can use
                        // it.
                        path = uri.getPath();
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
                    }

                    @Override
                    public void setOnfa() {
                        //发布
                        if (hotBean != null) {
                            Intent release = new Intent(NewTopicActivity.this, ReleaseActivity.class);
                            release.putExtra("data", hotBean);
                            startActivity(release);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Any Boolean posted to the default bus is passed straight to the header's touch mode.
     */
    @Subscribe
    public void onEvent(Boolean isStart) {
        dragLayout.setTouchMode(isStart);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onStart.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Calls the MIUI window's setExtraFlags by reflection. It returns true only when the call
     * succeeds; any exception, such as the MIUI class being absent on other systems, is printed
     * and false returned.
     */
    public boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // A static field, so the argument to getInt is not needed to read it.
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The arguments are a value and a mask: dark mode sets the flag bits, and otherwise
            // the mask clears them to 0.
            if (darkmode) {
                //状态栏亮色且黑色字体
                extraFlagField.invoke(activity.getWindow(), darkModeFlag, darkModeFlag);
            } else {
                //清除黑色字体
                extraFlagField.invoke(activity.getWindow(), 0, darkModeFlag);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Looks up the platform's status_bar_height dimen; if it is not found the result stays 0 and
     * the spacer has no height.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Shows the share popup at the bottom centre with a fixed title, text, link and the given
     * cover image. The window is dimmed to half opacity until the popup is dismissed, and the
     * platform callbacks do nothing.
     */
    public void onShare(final String title, String tpc_cover_pic) {

        final SharePopupWindow menuWindow = new SharePopupWindow(this);
        ShareModel model = new ShareModel();
        model.setImageUrl(tpc_cover_pic);
        model.setText("互联网创业,从一间网店开始。星河酒坊一个零风险加盟的酒类电商平台,让您轻松开店,放心投资。独家 供应渠道为您提供品质好酒,价格优惠,品牌众多;专业保险公司为您承担投资风险,品质保障,值得信赖。加入星河酒坊名酒商城,拥有属于自己的网上酒铺,买卖好酒,抢占商机,收获财富。还等什么,赶快加入我们的美 酒创业项目吧!");
        model.setTitle("星河酒坊");
        model.setUrl("http://www.wineshop.example/download.html");
        menuWindow.initShareParams(model);
        menuWindow.showShareWindow();
        //显示窗口 (设置layout在PopupWindow中显示的位置)
        menuWindow.showAtLocation((View) this.findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the whole activity window; the dismiss listener below restores full opacity.
        SetbackGround(0.5f);
        menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetbackGround(1f);
            }
        });
        menuWindow.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> stringObjectHashMap) {

            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int action) {

            }


        });
    }

    /**
     * Sets the alpha of the whole activity window: 1 is opaque and 0.5 is half transparent.
     */
    public void SetbackGround(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Camera output path: set in setOntong, saved in onSaveInstanceState and restored in onCreate.
     */
    private String path;

    /**
     * Both branches need RESULT_OK and a non-null hotBean. The camera branch wraps the single
     * stored path in a list, and the gallery branch forwards the picker's list. Cancelled, empty
     * or path-less results start nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //拍照选中
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            if (!TextUtils.isEmpty(path)) {
                if (hotBean != null) {
                    ArrayList<String> l = new ArrayList<String>();
                    l.add(path);
                    //发布
                    Intent release = new Intent(NewTopicActivity.this, ReleaseActivity.class);
                    release.putExtra("data", hotBean);
                    release.putStringArrayListExtra("pathlist", l);
                    startActivity(release);
                }
            }
            //选图库 选中
        } else if (requestCode == ImageSelector.IMAGE_REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                List<String> pathList = data.getStringArrayListExtra(ImageSelector.EXTRA_RESULT);
                if (pathList != null && pathList.size() > 0) {
                    if (hotBean != null) {
                        //发布
                        Intent release = new Intent(NewTopicActivity.this, ReleaseActivity.class);
                        release.putExtra("data", hotBean);
                        // getStringArrayListExtra returns an ArrayList, so the cast holds.
                        release.putStringArrayListExtra("pathlist", (ArrayList<String>) pathList);
                        startActivity(release);
                    }
                }
            }
        }


    }

    /**
     * Fades the button in over 2000 ms, starting only while it is GONE.
     */
    @Override
    public void setOnDisplay() {
        if (itbn_shai.getVisibility() == View.GONE) {
            AnimationUtil.setShowAnimation(itbn_shai, 2000);
        }

    }

    @Override
    public void setOnHide() {
        // Hides the button over 100 ms, starting only while it is VISIBLE.
        if (itbn_shai.getVisibility() == View.VISIBLE) {
            AnimationUtil.setHideAnimation(itbn_shai, 100);
        }
    }
}
