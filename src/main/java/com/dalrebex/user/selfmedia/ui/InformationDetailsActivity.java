/*
 * Shows one media post in detail: a header built from the first fetched item (a web page or a
 * video, with publisher info) sits above a list whose adapter comes from the InformationDetailsPer
 * presenter. The presenter is created in onCreate, given the intent's id and type, asked for data,
 * and answers through showWEBData, showEditTextBody, modifyAttention and the other listener
 * methods. A global layout listener measures the soft keyboard. When a reply target is set, it
 * scrolls the list so the chosen row sits just above the comment input, using item and comment
 * offsets measured when the input was opened. Follow state lives in coType and isAttention and
 * changes through clicks, presenter results and EventBus events, while the video player follows
 * the pause, resume and destroy callbacks.
 */
package com.dalrebex.user.selfmedia.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.BaseActivity;
import com.dalrebex.user.emojidemo.SelectFaceHelper;
import com.dalrebex.user.logsystem.ui.LoginActivity;
import com.dalrebex.user.selfmedia.CommentConfig;
import com.dalrebex.user.selfmedia.CommentListView;
import com.dalrebex.user.selfmedia.ProgressWebView;
import com.dalrebex.user.selfmedia.RecycleViewDivider;
import com.dalrebex.user.selfmedia.adapter.MediaHomeListAdapter;
import com.dalrebex.user.selfmedia.bean.MeaiaDataBean;
import com.dalrebex.user.selfmedia.bean.MeaiaTagBean;
import com.dalrebex.user.selfmedia.listener.InformationDetailsener;
import com.dalrebex.user.selfmedia.per.InformationDetailsPer;
import com.dalrebex.user.util.CommonUtils;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UiUtils;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.RoundImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view side of InformationDetailsPer: it implements the listener the presenter calls
 * back, handles its own clicks and list touches, and receives emoji picks from SelectFaceHelper.
 */
public class InformationDetailsActivity extends BaseActivity implements InformationDetailsener, View.OnClickListener, View.OnTouchListener, SelectFaceHelper.OnFaceOprateListener {

    protected final String TAG = getClass().getSimpleName();

    private LinearLayoutManager linearLayoutManager;
    private RecyclerView news_data_recyclerView;
    private MediaHomeListAdapter dataAdapter;
    private KPSwitchPanelLinearLayout panel_root;
    private LinearLayout add_tool, bodyLayout;
    private EditText write_comment_layout;
    private ImageView iv_collection;
    private ImageView iv_send;
    private ImageView iv_expression;
    private RelativeLayout top_layout;
    private InformationDetailsPer informationDetailsPer;
    /**
     * Gate for follow requests: it is cleared when a follow request is sent and set back to true
     * by modifyAttention, so taps made before the result arrives send no extra request.
     */
    private boolean isAttention = true;
    /**
     * Starts false on each new instance, so onCreate runs setup; loadViode sets it once a video
     * header is built.
     */
    private boolean Loaded = false;
    /**
     * Message code of the single delayed message posted in onCreate and handled by handler.
     */
    public final int ASW_STATUS = 100;


    /**
     * These pixel sizes are written by the layout listener and the measuring method and read by
     * getListviewOffset; each stays 0 until first measured.
     */
    private int screenHeight;
    private int editTextBodyHeight;
    private int currentKeyboardH;
    private int selectCircleItemH;//选择的要评论的itembu高度
    private int selectCommentItemOffset;

    /**
     * Target of the comment being written; null means a plain comment on the post, and it also
     * stops the list from being scrolled when the keyboard opens.
     */
    private CommentConfig commentConfig;


    /**
     * Only assigned in setVideo, so it stays null for non-video posts, and every player call below
     * checks for null first.
     */
    private IjkVideoView ijkVideoView;


//---------------------------评论  分享  关注--------------------------

    private ImageView action_share; //分享
    private TextView tv_attention; //关注
    private boolean coType;//关注 true 关注  false 未关注;
    private String id;//用户id
    private String name;//用户名


//---------------------------评论  分享  关注  end--------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_details);
        if (!Loaded) {
            // Order matters: the presenter must exist before initview and initdata, which both use
            // it or the views it relies on.
            informationDetailsPer = new InformationDetailsPer(InformationDetailsActivity.this, this);
            initview();
            initdata();
            // Posts ASW_STATUS once after 10000 ms; onDestroy removes it if the screen ends first.
            handler.sendEmptyMessageDelayed(ASW_STATUS, 10000);
        }
    }


    /**
     * 注册EventBus
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Checking first keeps repeated onStart calls from registering the same subscriber twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initdata() {
        // Passes the intent's id and type to the presenter before asking it for the adapter and
        // for the post and recommendation data, so those requests are built with them.
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        String type = intent.getStringExtra("type");
        informationDetailsPer.setIdOrType(id, type);
        dataAdapter = informationDetailsPer.getDataAdapter();
        // Touches on the list close the keyboard and emoji panel; see onTouch.
        news_data_recyclerView.setOnTouchListener(this);
        news_data_recyclerView.setAdapter(dataAdapter);
        informationDetailsPer.getInfoData();
        informationDetailsPer.getInfoRecommend();
        // The helper fills add_tool with the emoji grid and reports each pick to onFaceSelected.
        SelectFaceHelper faceHelper = new SelectFaceHelper(InformationDetailsActivity.this, add_tool);
        faceHelper.setFaceOpreateListener(InformationDetailsActivity.this);
        setViewTreeObserver();
        // The loading indicator is shown last and hidden by loadViode or by the web view's load
        // callback in loadWEB.
        informationDetailsPer.showLoging(true);
    }


    /**
     * Non-video layout: shows the back button and the fixed title in the top bar and applies the
     * white immersive status bar to that bar.
     */
    private void setImageorText() {
        LinearLayout layout_back = (LinearLayout) findViewById(R.id.layout_back);
        ImageView img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setVisibility(View.VISIBLE);
        layout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView t_title = (TextView) findViewById(R.id.t_title);
        t_title.setText("国酒头条");
        setImmerseLayout(true, R.color.white, findViewById(R.id.top_bar));
    }


    /**
     * Video layout: reveals the player container, wires its own back icon to close the screen, and
     * sizes the player from the screen width.
     */
    private void setVideo() {
        RelativeLayout rela_video = (RelativeLayout) findViewById(R.id.rela_video);
        rela_video.setVisibility(View.VISIBLE);
        ijkVideoView = (IjkVideoView) findViewById(R.id.player);
        ImageView iv_black_video = (ImageView) findViewById(R.id.iv_black_video);

        iv_black_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        int widthPixels = UiUtils.setwidth(this);
        ijkVideoView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = ijkVideoView.getLayoutParams();
        // Integer division runs first, so a 1080 px width gives 360 * 2 = 720 px and a 1000 px
        // width gives 333 * 2 = 666 px.
        layoutParams.height = widthPixels / 3 * 2;
        ijkVideoView.setLayoutParams(layoutParams);

        // In portrait on API 19 and later the status bar becomes translucent, so the video can
        // extend under it.
        if (getResources().getConfiguration().orientation == Configuration
                .ORIENTATION_PORTRAIT) {
            //竖屏时使用透明状态栏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams
                        .FLAG_TRANSLUCENT_STATUS);
            }
        }
    }


    /**
     * Binds views, picks the video or text layout from the intent type, and wires keyboard and
     * emoji panel switching; it must run before initdata, which uses the RecyclerView and add_tool
     * found here.
     */
    private void initview() {
        top_layout = (RelativeLayout) findViewById(R.id.top_layout);
        bodyLayout = (LinearLayout) findViewById(R.id.lin_show);

        action_share = (ImageView) findViewById(R.id.action_share);
        iv_collection = (ImageView) findViewById(R.id.iv_collection);

        iv_send = (ImageView) findViewById(R.id.iv_send);

        news_data_recyclerView = (RecyclerView) findViewById(R.id.news_data_recyclerView);
        linearLayoutManager = new LinearLayoutManager(this);
        news_data_recyclerView.setLayoutManager(linearLayoutManager);
        // Draws a one-pixel divider in the line colour between list rows.
        news_data_recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.text_lines)));
        //表情布局
        panel_root = (KPSwitchPanelLinearLayout) findViewById(R.id.panel_root);
        add_tool = (LinearLayout) findViewById(R.id.add_tool);
        iv_expression = (ImageView) findViewById(R.id.iv_expression);
        write_comment_layout = (EditText) findViewById(R.id.write_comment_layout);


        /**
         * 添加点击事件
         */
        action_share.setOnClickListener(this);
        iv_collection.setOnClickListener(this);
        iv_send.setOnClickListener(this);

        //默认载入图片/文本

        RelativeLayout top_layout = (RelativeLayout) findViewById(R.id.top_layout);
        RelativeLayout title_bar=(RelativeLayout)findViewById(R.id.title_bar);
        String type = getIntent().getStringExtra("type");
        // Type "2" means a video post: the player is set up and the regular title bar is hidden;
        // any other value gets the text layout.
        if (type.equals("2")) {
            setVideo();
            title_bar.setVisibility(View.GONE);
        } else {
            setImageorText();
        }

        // Records whether the keyboard is up; when it goes down while the panel is INVISIBLE, the
        // panel and keyboard are both fully collapsed.
        KeyboardUtil.attach(this, panel_root, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                keyBoyisShowing = isShowing;
                if (!isShowing) {//隐藏键盘时 面板不可见则一并收起
                    if (panel_root.getVisibility() == View.INVISIBLE) {
                        KPSwitchConflictUtil.hidePanelAndKeyboard(panel_root);
                    }
                }
            }

        });

        // Tapping iv_expression toggles between the emoji panel and the keyboard; switching to the
        // panel shows add_tool and drops input focus, and switching back refocuses the input so
        // the keyboard can return.
        KPSwitchConflictUtil.attach(panel_root, iv_expression, write_comment_layout, new KPSwitchConflictUtil.SwitchClickListener() {

            @Override
            public void onClickSwitch(boolean switchToPanel) {
                if (switchToPanel) {
                    add_tool.setVisibility(View.VISIBLE);
                    panel_root.setVisibility(View.VISIBLE);
                    write_comment_layout.clearFocus();
                } else {
                    write_comment_layout.requestFocus();
                }
            }
        });
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            //隐藏表情
            KPSwitchConflictUtil.hidePanelAndKeyboard(panel_root);
        }
        // Returning false leaves the event unconsumed, so the list still scrolls and its rows
        // still receive clicks.
        return false;
    }


    @Override
    public void showWEBData(MeaiaDataBean meaiaData) {
        // Only the first item is used; null data, a null list or an empty list leave the screen
        // unchanged.
        if (meaiaData == null) return;
        if (meaiaData.item == null) return;
        if (meaiaData.item.size() <= 0) return;

        MeaiaDataBean.MeaiaDataItemBean bean = meaiaData.item.get(0);
        bean.getIsCollection();

        String fp_ait_type = bean.fp_ait_type;
        int status_type = -1;
        // Maps the server type to a local code. "0" and "3" both load the web header and "2" loads
        // the video header, while "1" maps to 2, which builds nothing. Any other value keeps -1
        // and also builds nothing.
        switch (fp_ait_type) {
            case "0":
                //文本
                status_type = 0;
                break;
            case "1":
                //组图
                status_type = 2;
                break;
            case "2":
                status_type = 3;
                break;
            case "3":
                status_type = 1;
                break;
        }

        switch (status_type) {
            case 0:
                loadWEB(meaiaData);
                break;
            case 1:
                loadWEB(meaiaData);
                break;
            case 2:
                break;
            case 3:
                loadViode(meaiaData);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MeaiaTagBean bean) {
        int meaiaWhereGo = bean.meaiaWhereGo;
        if (meaiaWhereGo == MeaiaTagBean.MEAIA_USER_HOME) {
            int operating = bean.operating;
            if (operating == MeaiaTagBean.MEAIA_ATTENTION) {
                //关注 未关注
                boolean collectiom = bean.collectiom;
                modifyAttention(collectiom);
            }
        }
    }

    /**
     * 修改用户关注返回结果
     *
     * @param collectiom true 为关注 false 取消关注
     */
    @Override
    public void modifyAttention(boolean collectiom) {
        // Reopens the follow gate and flips coType without reading the argument, so each call
        // toggles the state; for example, coType false becomes true and the button then shows the
        // "主页" label.
        isAttention = true;
        coType = !coType;
        // The button exists only after setUserData has built a header, so earlier calls change the
        // state but not the view.
        if (tv_attention == null) return;
        if (coType) {
            tv_attention.setText("主页");
            tv_attention.setBackgroundResource(R.drawable.shape_media_personal_bg);
        } else {
            tv_attention.setText("关注");
            tv_attention.setBackgroundResource(R.drawable.shape_media_personal_bg);
        }
    }

    /**
     * 弹出键盘
     *
     * @param hint 输入框提示文字
     */
    @Override
    public void showkeyboard(String hint) {
        // Clears earlier text so the new hint is visible, then opens the soft keyboard on the
        // input.
        write_comment_layout.setText("");
        write_comment_layout.setHint(hint);
        CommonUtils.showSoftInput(write_comment_layout.getContext(), write_comment_layout);
    }


    /**
     * 设置 视频
     *
     * @param meaiaData
     */
    public void loadViode(MeaiaDataBean meaiaData) {
        Loaded = true;
        // Builds the video header: publisher info and description come first, then player setup.
        // The loading indicator is hidden at the end because no page has to load.
        View hander_video = View.inflate(this, R.layout.item_hander_videolayoyt, null);   //头部
        setUserData(meaiaData, hander_video);
        TextView tv_voide_desc = (TextView) hander_video.findViewById(R.id.tv_voide_desc);//视频描述

        MeaiaDataBean.MeaiaDataItemBean meaiaDataItemBean = meaiaData.item.get(0);
        tv_voide_desc.setText(meaiaDataItemBean.iv_desc);
        //设置播放器配置，注意：播放器相关的配置，都在PlayerConfig中，details see #PlayerConfig.Builder
        if (ijkVideoView != null) {
            // The player is set to cache while playing, rotate with the device and loop.
            PlayerConfig playerConfig = new PlayerConfig.Builder()
                    .enableCache()//启用边播边缓存功能
                    .autoRotate()//自动旋转屏幕
                    .setLooping()//循环播放
                    .build();
            ijkVideoView.setPlayerConfig(playerConfig);

            StandardVideoController controller = new StandardVideoController(this);
            ijkVideoView.setVideoController(controller);
        }
        // Playback starts only when a player exists and the item has a non-empty video path;
        // otherwise the header shows without a video.
        if (ijkVideoView != null && !TextUtils.isEmpty(meaiaDataItemBean.iv_video_path)) {
            ijkVideoView.setTitle(meaiaDataItemBean.fp_title);
            ijkVideoView.setUrl(meaiaDataItemBean.iv_video_path);
            ijkVideoView.start();
        }

        // The header goes above the presenter's rows, and the list scrolls back to the top so the
        // header is visible.
        dataAdapter.addHeaderView(hander_video);
        news_data_recyclerView.smoothScrollToPosition(0);

        informationDetailsPer.showLoging(false);
    }


    /**
     * 设置 头部用户数据
     *
     * @param meaiaData
     * @param hander_video
     */
    private void setUserData(MeaiaDataBean meaiaData, View hander_video) {
        // Fills the publisher area shared by both header layouts, stores the publisher id and name
        // used to open their media page, and keeps tv_attention for later follow updates.
        tv_attention = (TextView) hander_video.findViewById(R.id.tv_attention);//关注
        TextView tv_media_name = (TextView) hander_video.findViewById(R.id.tv_media_name);//媒体名字
        TextView tv_title_info = (TextView) hander_video.findViewById(R.id.tv_title_info);//标题
        TextView tv_media_time = (TextView) hander_video.findViewById(R.id.tv_media_time);//时间
        RoundImageView img_fienhone = (RoundImageView) hander_video.findViewById(R.id.img_fienhone);//用户头像

        tv_attention.setVisibility(View.VISIBLE);
        tv_attention.setOnClickListener(this);
        img_fienhone.setOnClickListener(this);
        MeaiaDataBean.MeaiaDataItemBean meaiaDataItemBean = meaiaData.item.get(0);
        name = meaiaDataItemBean.ipr_name;//用户名
        id = meaiaDataItemBean.ipr_id; //用户id
        tv_media_name.setText(meaiaDataItemBean.ipr_name);
        tv_media_time.setText(meaiaDataItemBean.getFp_create_time());
        tv_title_info.setText(meaiaDataItemBean.fp_title);
        ImageLoadUitl.bind(img_fienhone, meaiaDataItemBean.ipr_avatar, R.drawable.emptypicture);//头像
        // coType is set to the opposite of the server value because modifyAttention flips it: a
        // followed publisher (true) first becomes false, then the call flips it back to true and
        // shows the "主页" label.
        coType = !meaiaDataItemBean.getCoType();//是否关注 true 关注 false 没关注
        modifyAttention(meaiaDataItemBean.getCoType());
    }


    /**
     * 加载WEB 页面
     */

    public void loadWEB(MeaiaDataBean meaiaData) {
        View hander_function = View.inflate(this, R.layout.layout_webview, null);
        // The header width matches the list and its height wraps the page.
        hander_function.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ProgressWebView web = (ProgressWebView) hander_function.findViewById(R.id.web);
        setUserData(meaiaData, hander_function);
        // The loading indicator stays until the web view reports that its content has loaded.
        web.setOnHtmlEventListener(new ProgressWebView.OnHtmlEventListener() {
            @Override
            public void onLoadingOk() {
                informationDetailsPer.showLoging(false);
            }

            @Override
            public void onUriLoading(Uri uri) {

            }

            @Override
            public void onFinished(String url) {

            }
        });
        // The first item's content is handed to the web view as the page body.
        web.showWebView(meaiaData.item.get(0).ic_content);//加载数据
        dataAdapter.addHeaderView(hander_function);
        news_data_recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_collection:
                //点赞
                informationDetailsPer.oVattention();
                break;
            case R.id.iv_send:
                //发表评论
                String contingentCommentText = write_comment_layout.getText().toString().trim();
                if (TextUtils.isEmpty(contingentCommentText)) {
                    ToastUtils.showToast(this, "发布内容不能为空");
                    return;
                }
                // Sends the comment with the current target (null for a plain comment), then
                // closes the input, which clears the text and resets commentConfig to null.
                informationDetailsPer.commentInformation(contingentCommentText, commentConfig);
                showEditTextBody(View.GONE, null);
                break;
            case R.id.action_share:
                if (informationDetailsPer != null) {
                    //分享
                    informationDetailsPer.jumpShareShow(v);
                }
                break;
            case R.id.tv_attention:
                //关注
                if (UserCenter.isLogin()) {
                    if (coType) {
                        //进入媒体号
                        Intent intent = new Intent(this, MediaPersonalCenterActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("name", name);
                        startActivity(intent);
                    } else {
                        if (isAttention) {
                            isAttention = false;
                            informationDetailsPer.setLikepublisher(coType);//关注 取消关注  false 未关注 true 已关注
                        }
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.img_fienhone:
                //进入媒体号
                Intent intent = new Intent(this, MediaPersonalCenterActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("name", name);
                startActivity(intent);
                break;
        }
    }


    /**
     * 选择表情
     *
     * @param codePoint
     */
    @Override
    public void onFaceSelected(int codePoint) {
        // Character.toChars yields one char for a BMP code point and a surrogate pair above that
        // range, so emoji outside the BMP are appended whole.
        String input = new String(Character.toChars(codePoint));
        write_comment_layout.append(input);
    }

    @Override
    public void onFaceDeleted() {

    }

    private int listHander = 0;

    /**
     * Keyboard visibility as last reported by KeyboardUtil.
     */
    private boolean keyBoyisShowing = false;

    private void setViewTreeObserver() {
        // Checks the keyboard height on each layout pass of bodyLayout and, while a reply target
        // is set, scrolls the list so the target sits just above the input.
        bodyLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                bodyLayout.getWindowVisibleDisplayFrame(r);
                int statusBarH = getStatusBarHeight(InformationDetailsActivity.this);//状态栏高度
                int screenH = bodyLayout.getRootView().getHeight();
                if (r.top != statusBarH) {
                    //在沉浸式状态栏时r.top＝0，通过getStatusBarHeight获取状态栏高度
                    r.top = statusBarH;
                }
                // The keyboard height is the root height minus the visible window height. With a
                // 1920 px root, top forced to a 60 px status bar and the visible bottom at 1100,
                // keyboardH = 1920 - 1040 = 880. With no keyboard the bottom is 1920 and keyboardH
                // is only 60.
                int keyboardH = screenH - (r.bottom - r.top);
                Log.d(TAG, "screenH＝ " + screenH + " &keyboardH = " + keyboardH + " &r.bottom=" + r.bottom + " &top=" + r.top + " &statusBarH=" + statusBarH);

                if (keyboardH == currentKeyboardH) {//有变化时才处理，否则会陷入死循环
                    return;
                }

                // These are stored for getListviewOffset, which needs the same screen, keyboard
                // and input heights.
                currentKeyboardH = keyboardH;
                screenHeight = screenH;//应用屏幕的高度
                editTextBodyHeight = write_comment_layout.getHeight();

                // Anything under 150 px, such as the 60 px case above, is treated as no keyboard,
                // so the input is closed and reset.
                if (keyboardH < 150) {//说明可能是隐藏键盘

                    showEditTextBody(View.GONE, null);
                    return;
                }

                //偏移listview
                if (linearLayoutManager != null && commentConfig != null) {
                    // scrollToPositionWithOffset places the target row's top this many pixels
                    // below the top of the list.
                    linearLayoutManager.scrollToPositionWithOffset(commentConfig.circlePosition, getListviewOffset(commentConfig));
                }
            }
        });
    }

    /**
     * 获取需要偏移的距离
     *
     * @param commentConfig
     */
    private int getListviewOffset(CommentConfig commentConfig) {
        if (commentConfig == null) return 0;
        //偏移的实际高度
        int offsetHeight = 0;
        if (ijkVideoView != null) {//如果有视频
            offsetHeight = ijkVideoView.getHeight();
        }
        //测量偏移量
        int listviewOffset = screenHeight - selectCircleItemH - currentKeyboardH - editTextBodyHeight - top_layout.getHeight() - offsetHeight;//最后的偏移量

        Log.i(TAG, "listviewOffset : " + listviewOffset);
        // For a reply, the distance from the chosen comment to the row bottom is added, moving the
        // row down so the comment itself meets the input; for example, 420 + 140 = 560.
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            //回复评论的情况
            listviewOffset = listviewOffset + selectCommentItemOffset;
            return listviewOffset;
        } else {
            return listviewOffset;
        }

    }


    @Override
    public void showEditTextBody(int visibility, CommentConfig commentConfig) {
        // Stores the target and measures it while its row is still on screen, before the keyboard
        // changes the layout. Visibility values other than VISIBLE and GONE only store and
        // measure.
        this.commentConfig = commentConfig;
        measureCircleItemHighAndCommentItemOffset(commentConfig);
        switch (visibility) {
            case View.VISIBLE:
                if (commentConfig != null) {
                    write_comment_layout.setHint("回复" + commentConfig.cpr_touser_name);
                }
                KPSwitchConflictUtil.showKeyboard(panel_root, write_comment_layout);
                break;
            case View.GONE:
                write_comment_layout.setText("");
                write_comment_layout.setHint("评论帖子");
                KPSwitchConflictUtil.hidePanelAndKeyboard(panel_root);
                break;
        }
    }

    /**
     * 移动到评论列表第几行   看回复
     *
     * @param postion
     */
    @Override
    public void viewScView(int postion) {
        // Scrolls only for positions from 1 up to the adapter's item count; 0 and negative values
        // are ignored.
        if ((dataAdapter.getItemCount() >= postion) && postion > 0) {
            news_data_recyclerView.scrollToPosition(postion);
        }
    }

    /**
     * 超级点赞反馈
     *
     * @param isStar
     */
    @Override
    public void showIsCollection(boolean isStar) {
        // Swaps the collection icon to show the presenter's result.
        if (isStar) {
            /**
             * 已收藏
             */
            iv_collection.setImageResource(R.drawable.icon_start_contitlen);
        } else {
            iv_collection.setImageResource(R.drawable.icon_collection);
        }

    }


    /**
     * Created on the main thread, so its messages run there; it handles the delayed ASW_STATUS
     * message by asking the presenter for the post data through its string overload.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ASW_STATUS) {
                if (informationDetailsPer != null) {
                    informationDetailsPer.getInfoData("123");
                }
            }
        }
    };


    /**
     * 测量偏移量  选择评论的列表 偏移量和 评论回复列表回复那条回复的偏移
     */
    private void measureCircleItemHighAndCommentItemOffset(CommentConfig commentConfig) {
        // Without a target nothing is measured and the previous values are kept.
        if (commentConfig == null) return;
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        //只能返回当前可见区域（列表可滚动）的子项
        View selectCircleItem = linearLayoutManager.getChildAt(commentConfig.circlePosition - firstPosition);
        if (selectCircleItem != null) {
            selectCircleItemH = selectCircleItem.getHeight();
        }

        if (commentConfig.commentType == CommentConfig.Type.REPLY && selectCircleItem != null) {
            //回复评论的情况
            CommentListView commentLv = (CommentListView) selectCircleItem.findViewById(R.id.commit_list);
            if (commentLv != null) {
                //找到要回复的评论view,计算出该view距离所属动态底部的距离
                View selectCommentItem = commentLv.getChildAt(commentConfig.commentPosition);
                if (selectCommentItem != null) {
                    //选择的commentItem距选择的CircleItem底部的距离
                    selectCommentItemOffset = 0;
                    View parentView;
                    // Walks up from the comment to the row, adding at each level the gap between
                    // the child's bottom and its parent's bottom. A comment ending at 80 in a 200
                    // px list adds 120, and that list ending at 500 in a 520 px row adds 20, for a
                    // total of 140.
                    do {
                        int subItemBottom = selectCommentItem.getBottom();
                        parentView = (View) selectCommentItem.getParent();
                        if (parentView != null) {
                            selectCommentItemOffset += (parentView.getHeight() - subItemBottom);
                            selectCommentItem = parentView;
                        }
                    } while (parentView != null && parentView != selectCircleItem);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        // Playback pauses when the screen leaves the foreground and resumes in onResume.
        super.onPause();
        if (null != ijkVideoView) {
            ijkVideoView.pause();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (null != ijkVideoView) {
            ijkVideoView.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, releases the player and removes the pending ASW_STATUS
        // message, so the handler no longer calls the presenter after the screen is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (null != ijkVideoView) {
            ijkVideoView.release();
        }
        if (handler != null) {
            handler.removeMessages(ASW_STATUS);
            handler = null;
        }
    }

    @Override
    public void onBackPressed() {
        // With no player the activity finishes directly; when the player reports it handled back,
        // nothing more runs; otherwise default back handling runs.
        if (ijkVideoView != null && !ijkVideoView.onBackPressed()) {
            super.onBackPressed();
        } else if (ijkVideoView == null) {
            finish();
        }
    }

}
