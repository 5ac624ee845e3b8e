/*
 * Shows one post with its hot and newest replies, and lets the user reply, like or step on the
 * post, like replies, follow the author, report or delete the post, and share it. Every server
 * action goes through httpReq with a RequestParams whose biz string is matched again in onSuccess,
 * which either updates the adapter's post in place or reloads page 1 through PostDetail. setCcpid
 * has to run before onCreateView, because the adapter is built from its postInfo and every request
 * reads its ccp_id. The four cpr_* fields hold the reply target between the adapter callbacks that
 * set it and ReplyNew that sends it. On destroy the post's final counts are broadcast locally
 * once, keyed by the list position received in setCcpid.
 */
package com.dalrebex.user.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.dorvivia.City;
import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.ReportOtherActivity;
import com.dalrebex.user.adapter.FindDetailsAdapter;
import com.dalrebex.user.bean.FindDetailsHotBean;
import com.dalrebex.user.bean.NewItemJson;
import com.dalrebex.user.bean.PostInfo;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.bean.WineCircleJsAnalysis;
import com.dalrebex.user.callback.CallBackReport;
import com.dalrebex.user.callback.DetailsCallClick;
import com.dalrebex.user.callback.Reportns;
import com.dalrebex.user.emojidemo.SelectFaceHelper;
import com.dalrebex.user.share.ShareModel;
import com.dalrebex.user.share.SharePopupWindow;
import com.dalrebex.user.util.AndroidBug5497Workaround;
import com.dalrebex.user.util.AnimationUtil;
import com.dalrebex.user.util.CommonUtils;
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.MyRefreshLayout;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own listener for view clicks, adapter callbacks (DetailsCallClick), report menu
 * choices (CallBackReport), pull-to-refresh, load-more, list touches and share results.
 */
public class FindDetailsFragment extends BaseHttpFragment implements View.OnClickListener, DetailsCallClick, CallBackReport, SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener, View.OnTouchListener, PlatformActionListener {

    public MyRefreshLayout myRefreshLayout;
    private FindDetailsAdapter findDetailsAdapter;
    private ListView list1;
    private EditText ed_send;
    private ImageView iv_send;

    private ImageView iv_reply;
    private View addFaceToolView;

    private SelectFaceHelper mFaceHelper;
    private InputMethodManager inputMethodManager;
    private ImageView iv_postdeleted;
    /**
     * Tags for setPoinOrSten that pick which StringUtil rule computes the new like state. They are
     * final constants, so they can serve as switch case labels.
     */
    private final String POINT = "point";
    private final String STEPON = "stepon";
    /**
     * Posted 50 ms after faceClick asks for the keyboard to hide, so the panel slides in once the
     * hide request has had time to act.
     */
    private final int MSG_SHOW_FACE_PANEL = 100;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Set before super.onCreateView, whose returned view is the one every findViewById below
        // searches.
        setLayoutId(R.layout.findedtalsei);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        iv_postdeleted = (ImageView) view.findViewById(R.id.iv_postdeletednew);
        iv_postdeleted.setOnClickListener(this);

        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        initProgressView(getActivity(), view, inflater, R.id.container);
        AndroidBug5497Workaround.assistActivity(getActivity());// 解决报错校窗口显示被校弹出的键盘挡住底部设置的布局
        // The share button reads the post from the adapter, so it does nothing while the adapter
        // holds no post. It sends a postRePrint request before opening the share window.
        initRightImg(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PostInfo postinfo = findDetailsAdapter.getPostinfo();
                if (postinfo != null) {
                    String textWS = StringUtil.setDataContext(postinfo.getCcp_content(), postinfo.getAt_user_name(),postinfo.getAt_user_name());
                    PostRePrint(postinfo.getCcp_id(), 0);
                    fenxia(ccp_id, postinfo.getCcp_post_pic(), textWS);
                }
            }
        }, R.drawable.details_share);

        addFaceToolView = view.findViewById(R.id.add_tool);
        // The adapter starts from the postInfo given to setCcpid, and it reports taps back to this
        // fragment through setDetailClick.
        findDetailsAdapter = new FindDetailsAdapter(getActivity(), postInfo);

        findDetailsAdapter.setDetailClick(this);
        iv_reply = (ImageView) view.findViewById(R.id.iv_reply);
        iv_reply.setOnClickListener(faceClick);
        ed_send = (EditText) view.findViewById(R.id.ed_send);
        iv_send = (ImageView) view.findViewById(R.id.iv_send);
        myRefreshLayout = (MyRefreshLayout) view.findViewById(R.id.myRefreshLayout);
        myRefreshLayout.setOnRefreshListener(this);
        myRefreshLayout.setOnLoadListener(this);
        list1 = myRefreshLayout.initListView(true, R.layout.listview_footer);
        list1.setAdapter(findDetailsAdapter);
        myRefreshLayout.firstStartRef();
        iv_send.setOnClickListener(this);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Location is read once here, because ReplyNew sends the resulting city and province
        // fields with every reply.
        initData();
        watchKeyboardLayout(view);
        // Scrolling the list goes to onTouch, which hides the keyboard and resets the input.
        list1.setOnTouchListener(this);
        // Touching the input closes the face panel and clears the flag, so the next tap on
        // iv_reply opens the panel again. Returning false lets the EditText still take focus and
        // bring up the keyboard.
        ed_send.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isVisbilityFace = false;
                addFaceToolView.setVisibility(View.GONE);
                iv_reply.setImageResource(R.drawable.keyboardicon);
                return false;
            }
        });
        return view;
    }

    /**
     * Bound to the looper of the thread that constructs the fragment. It also receives
     * MSG_POST_DELETED from onFailed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_FACE_PANEL:
                    addFaceToolView.setVisibility(View.VISIBLE);
                    TranslateAnimation moveToViewLocation = AnimationUtil.moveToViewLocation();
                    addFaceToolView.setAnimation(moveToViewLocation);
                    break;
                // Case labels work because MSG_POST_DELETED and MSG_SHOW_FACE_PANEL are constant
                // fields.
                case MSG_POST_DELETED:
                    // Any failed postDetail request is handled as a deleted post: sending is
                    // blocked and the deleted overlay is shown.
                    iv_send.setClickable(false);
                    ToastUtils.showToast(getActivity(), "该帖子已删除。。。");
                    iv_postdeleted.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };
    /**
     * Only selection is handled. The chosen code point is appended to the end of the input, not
     * inserted at the cursor.
     */
    SelectFaceHelper.OnFaceOprateListener mOnFaceOprateListener = new SelectFaceHelper.OnFaceOprateListener() {
        @Override
        public void onFaceDeleted() {
        }

        @Override
        public void onFaceSelected(int unicode) {
            ed_send.append(getEmojiStringByUnicode(unicode));
        }
    };
    /**
     * True while the face panel is meant to be showing. faceClick toggles it, the input's touch
     * listener clears it, and setInitialization, the comment callbacks and onDestroy check it
     * before hiding the panel.
     */
    private boolean isVisbilityFace;
    /**
     * SelectFaceHelper is created lazily on the first tap. Later taps switch between panel and
     * keyboard: closing the panel shows the keyboard, and opening it hides the keyboard and posts
     * MSG_SHOW_FACE_PANEL.
     */
    View.OnClickListener faceClick = new View.OnClickListener() {
        private TranslateAnimation showToViewLocation;
        private TranslateAnimation moveToViewBottom;

        @Override
        public void onClick(View v) {
            if (mFaceHelper == null) {
                mFaceHelper = new SelectFaceHelper(getActivity(), addFaceToolView);
                mFaceHelper.setFaceOpreateListener(mOnFaceOprateListener);
            }
            if (isVisbilityFace) {
                isVisbilityFace = false;
                iv_reply.setImageResource(R.drawable.facenew);
                addFaceToolView.setVisibility(View.GONE);
                showToViewLocation = AnimationUtil.showToViewLocation();
                addFaceToolView.setAnimation(showToViewLocation);
                CommonUtils.showSoftInput(ed_send.getContext(), ed_send);
            } else {
                iv_reply.setImageResource(R.drawable.keyboardicon);
                CommonUtils.hideSoftInput(ed_send.getContext(), ed_send);
                isVisbilityFace = true;
                handler.sendEmptyMessageDelayed(MSG_SHOW_FACE_PANEL, 50);
            }
        }

    };

    /**
     * 获取表情的
     */
    private String getEmojiStringByUnicode(int unicode) {
        // Code points above 0xFFFF, as most emoji are, become a surrogate pair. For example,
        // 0x1F600 yields a two-char string, while a code point in the basic plane yields one char.
        return new String(Character.toChars(unicode));
    }

    /**
     * 清楚输入框内容
     */
    protected void clearReplyInput() {
        // Returns the reply target to its top-level state, so the next ReplyNew posts to the post
        // itself rather than to a comment.
        ed_send.setText("");
        cpr_touser_id = "";
        cpr_touser_name = "";
        cpr_reply_id = "";
        cpr_level = "1";
    }

    /**
     * True while watchKeyboardLayout judges the keyboard open. When it is set, setAComment and
     * setTwoComments reset the input instead of aiming a reply at a comment.
     */
    private boolean boardType = false;

    /**
     * 监听键盘的输入高度
     *
     * @param view
     */
    private void watchKeyboardLayout(final View view) {
        final View activityRootView = view.findViewById(R.id.container);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A shown keyboard shrinks the container but not its root view. For example, a
                // root of 1920 and a container of 1100 give 820, which is above 150, so the
                // keyboard counts as open.
                int heightDifference = activityRootView.getRootView().getHeight() - activityRootView.getHeight();

                if (heightDifference > 150) {
                    boardType = true;

                    iv_reply.setImageResource(R.drawable.facenew);
                } else {
                    // The icon switches to the keyboard one only after the first tap on iv_reply
                    // has created mFaceHelper.
                    if (mFaceHelper != null) {
                        iv_reply.setImageResource(R.drawable.keyboardicon);
                    }
                    boardType = false;
                }
            }
        });

    }

    /**
     * Filled by initData from UserCenter and sent with each reply. They stay empty strings when no
     * city is stored or the stored city cannot be resolved.
     */
    private String CityName = "";
    private String CityId = "";
    private String PvoName = "";
    private String PvoId = "";
    private String ccp_longitude = "";
    private String ccp_latitude = "";

    /**
     * Longitude and latitude are read either way. The city fields are filled only when the city
     * string is non-empty and resolves to a City.
     */
    private void initData() {
        String cityString = UserCenter.getCityString();
        ccp_longitude = UserCenter.getLongitude();
        ccp_latitude = UserCenter.getLatitude();
        if (TextUtils.isEmpty(cityString)) {
            ToastUtils.showToast(getActivity(), "无法定位到您位置");
        } else {
            City selectCityNew = UserCenter.getSelectCityNew(cityString);
            if (selectCityNew != null) {
                CityName = selectCityNew.getCty_name();
                CityId = selectCityNew.getCty_id();
                PvoName = selectCityNew.getPvc_name();
                PvoId = selectCityNew.getPvc_id();
            }
        }

    }

    /**
     * Records a share on the server. Its response has no branch in onSuccess, so only the base
     * class handles it.
     */
    private void PostRePrint(String post_id, int position) {
        RequestParams params = new RequestParams("com.api.circle.postRePrint");
        params.addData("post_id", post_id);
        params.addData("user_id", UserCenter.getCcr_id());
        httpReq(true, params);
    }

    /**
     * Set by setCcpid. ccp_id is sent by PostDetail, Pagereply, ReplyNew, PostDel and every
     * report, and position is the key of the onDestroy broadcast.
     */
    private String ccp_id;
    private String position;
    private PostInfo postInfo;
    /**
     * Kept distinct from MSG_SHOW_FACE_PANEL (100), since both go to the same handler.
     */
    private final int MSG_POST_DELETED = 200;

    /**
     * Called only with page 1 in this fragment. Its success sets page to 2, so the next load-more
     * asks Pagereply for the second page of 10.
     */
    private void PostDetail(int page) {
        RequestParams params = new RequestParams("com.api.circle.postDetail");
        params.addData("post_id", ccp_id);
        params.addData("limit", "10");
        params.addData("userId", UserCenter.getCcr_id());
        params.addData("page", "" + page);
        params.setPage(page);
        httpReq(true, params);
    }

    @Override
    public void onFailed(RequestParams params, ResultBody result) {
        super.onFailed(params, result);
        // Only a failed detail load is treated specially. Failures of other requests get only the
        // base class handling.
        if (params.getBiz().equals("com.api.circle.postDetail")) {
            handler.sendEmptyMessage(MSG_POST_DELETED);
        }
    }

    /**
     * Next page for Pagereply. It is reset to 2 by each postDetail success and incremented after
     * each pagereply response.
     */
    private int page = 1;

    @Override
    public void onSuccess(RequestParams params, ResultBody result) {
        super.onSuccess(params, result);
        if (params.getBiz().equals("com.api.circle.postDetail")) {//帖子详情
            // The detail response already carries the first page of replies, so paging resumes at
            // 2 even after a pull-to-refresh.
            page = 2;
            WineCircleJsAnalysis an = new WineCircleJsAnalysis(result.getData().toString());
            PostInfo postinfo = an.setAnalysisPostinfo();
            List<FindDetailsHotBean> lstHot = an.setHotItem();
            List<FindDetailsHotBean> lstNew = an.setNewItem();
            // The post and both lists are replaced first, and then a single notifyDataSetChanged
            // redraws them.
            findDetailsAdapter.setHotTtem(lstHot);
            findDetailsAdapter.setPostinfo(postinfo);
            findDetailsAdapter.setNewTem(lstNew);
            findDetailsAdapter.setJudgment();
            findDetailsAdapter.notifyDataSetChanged();
        } else if (params.getBiz().equals("com.api.circle.reply")) {//回复
            // After a successful reply, the input and target are cleared, keeping the keyboard
            // hidden, and page 1 is reloaded so the new reply and counts appear.
            setInitialization();
            PostDetail(1);
        } else if (params.getBiz().equals("com.api.circle.replyLike")) {//评论点赞
            PostDetail(1);
        } else if (params.getBiz().equals("com.api.circle.postLike")) {//帖子点赞
            // The server's answer gives only counts, so the requested state is recovered from the
            // params, where ReplyLike stored it.
            String isGood = params.getString();
            swtLike(result.getData().toString(), isGood);
        } else if (params.getBiz().equals("com.api.circle.postDel")) {
            ToastUtils.showToast(getActivity(), "删除成功");
            getActivity().finish();
        } else if (params.getBiz().equals("com.api.circle.tipoff")) {
            ToastUtils.showToast(getActivity(), "谢谢您的举报我们会尽快处理");
        } else if (params.getBiz().equals("com.api.circle.pagereply")) {
            NewItemJson newItemJson = new NewItemJson(result.getData().toString());
            List<FindDetailsHotBean> lstNew = newItemJson.setNewItem();
            String replyCount = newItemJson.context;
            // replyCount holds the total reply count as a decimal string. Rows are appended only
            // while fewer than that total are loaded. For example, with 10 loaded and "23", a page
            // of 10 is appended.
            if (findDetailsAdapter.getNewitem().size() < Integer.valueOf(replyCount)) {
                findDetailsAdapter.getNewitem().addAll(lstNew);
                findDetailsAdapter.notifyDataSetChanged();
            }
            // page advances on every pagereply response, even when nothing was appended.
            page++;
            // Load-more stops once the loaded count reaches the total. For example, 20 loaded of
            // "20" calls finishLoading, so no further Pagereply is made.
            if (findDetailsAdapter.getNewitem().size() >= Integer.valueOf(replyCount)) {
                myRefreshLayout.finishLoading();
            }
        } else if (params.getBiz().equals("com.api.circle.cancelFollow")) {
            ToastUtils.showToast(getActivity(), "取消关注");
            updateFollowStatus(result.getData().toString());
        } else if (params.getBiz().equals("com.api.circle.follow")) {
            ToastUtils.showToast(getActivity(), "成功关注");
            updateFollowStatus(result.getData().toString());
        }
    }

    @Override
    public void onFinished(RequestParams params) {
        super.onFinished(params);
        // Runs after every request, whether it succeeded or failed, so the refresh spinner never
        // stays on.
        myRefreshLayout.setRefreshing(false);
    }

    /**
     * A missing followStatus key gives an empty string from optString, which setAttention later
     * treats as not followed, so the next tap sends Follow. A malformed body is only logged.
     */
    private void updateFollowStatus(String data) {
        String followStatus = "";
        try {
            JSONObject jsonObject = new JSONObject(data);
            followStatus = jsonObject.optString("followStatus");
            findDetailsAdapter.getPostinfo().setCcu_follow_status(followStatus);
            findDetailsAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The counts from the response overwrite the post's counts, and pl_is_good becomes the state
     * that was requested. If the body cannot be parsed, the post is left unchanged.
     */
    protected void swtLike(String data, String isGood) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String good_count = jsonObject.optString("ccp_good_count");
            String bad_count = jsonObject.optString("ccp_bad_count");
            PostInfo postinfo = findDetailsAdapter.getPostinfo();
            postinfo.setCcp_good_count(good_count);
            postinfo.setCcp_bad_count(bad_count);
            postinfo.setPl_is_good(isGood);
            findDetailsAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // iv_reply's own listener is faceClick, so this case is never the path that toggles
            // the panel.
            case R.id.iv_reply:

                break;
            case R.id.iv_send:
                String replyNew = ed_send.getText().toString().trim();
                // Input made only of whitespace counts as empty after trim, and nothing is sent.
                if (TextUtils.isEmpty(replyNew)) {
                    ToastUtils.showToast(getActivity(), "回复的内容不能为空");
                    return;
                }
                ReplyNew(replyNew);
                break;
        }
    }

    /**
     * 回复
     */
    private void ReplyNew(String cpr_content) {
        // The cpr_level, cpr_reply_id and cpr_touser_* values are either the target set by
        // setAComment or setTwoComments, or level 1 with empty ids for a reply to the post itself.
        RequestParams params = new RequestParams("com.api.circle.reply");
        params.addData("cpr_post_id", ccp_id);
        params.addData("cpr_province", PvoId);
        params.addData("cpr_user_id", UserCenter.getCcr_id());
        params.addData("cpr_city", CityId);
        params.addData("cpr_level", cpr_level);
        params.addData("cpr_content", cpr_content);
        params.addData("cpr_province_name", PvoName);
        params.addData("cpr_city_name", CityName);
        params.addData("cpr_user_name", UserCenter.getCcr_name());
        params.addData("cpr_reply_id", cpr_reply_id);
        params.addData("cpr_touser_id", cpr_touser_id);
        params.addData("cpr_touser_name", cpr_touser_name);
        params.addData("cpr_reply_pic", UserCenter.getCcr_avatar());
        params.addData("cpr_sex", UserCenter.getCcr_gender());
        httpReq(true, params);
    }

    /**
     * Liking a reply has no local update; its success reloads page 1 to show the new count.
     */
    private void ReplyLikewe(String id) {
        RequestParams params = new RequestParams("com.api.circle.replyLike");
        params.addData("user_id", UserCenter.getCcr_id());
        params.addData("reply_id", id);
        httpReq(true, params);
    }

    /**
     * @param post_id      帖子的id
     * @param tpo_type     举报的类型 1,恶意攻击;2,营销广告;3,色情淫枖;4,政治反动
     * @param tpo_content  举报的内容
     */
    private void Tipoff(String post_id, String tpo_type, String tpo_content) {
        // The four fixed report choices send an empty tpo_content. Free text goes through
        // ReportOtherActivity instead.
        RequestParams params = new RequestParams("com.api.circle.tipoff");
        params.addData("post_id", post_id);
        params.addData("tpo_type", tpo_type);
        params.addData("tpo_content", tpo_content);
        params.addData("tip_user", UserCenter.getCcr_id());
        httpReq(true, params);
    }

    /**
     * setString keeps is_good with the request, so onSuccess can hand it to swtLike without the
     * server echoing it.
     */
    private void ReplyLike(String ccus_ccp_id, String is_good ) {
        RequestParams params = new RequestParams("com.api.circle.postLike");
        params.addData("post_id", ccus_ccp_id);
        params.addData("user_id", UserCenter.getCcr_id());
        params.addData("is_good", is_good);
        params.setString(is_good);
        httpReq(true, params);
    }

    /**
     * On success the toast is shown and the hosting activity is finished.
     */
    private void PostDel() {
        RequestParams params = new RequestParams("com.api.circle.postDel");
        params.addData("user_id", UserCenter.getCcr_id());
        params.addData("post_id", ccp_id);
        httpReq(true, params);
    }

    /**
     * Uses the same limit of 10 as PostDetail, so page numbers line up with the first page the
     * detail request returned.
     */
    private void Pagereply(int page) {
        RequestParams params = new RequestParams("com.api.circle.pagereply");
        params.addData("post_id", ccp_id);
        params.addData("userId", UserCenter.getCcr_id());
        params.addData("page", "" + page);
        params.addData("limit", "10");
        httpReq(true, params);
    }

    /**
     * Follow and CancelFollow both end in updateFollowStatus, which stores the status the server
     * returns rather than guessing it.
     */
    private void Follow(int position, String follow_user_id) {
        RequestParams params = new RequestParams("com.api.circle.follow");
        params.addData("user_id", UserCenter.getCcr_id());
        params.addData("follow_user_id", follow_user_id);
        params.setPosition(position);
        httpReq(true, params);
    }

    private void CancelFollow(int position, String follow_user_id) {
        RequestParams params = new RequestParams("com.api.circle.cancelFollow");
        params.addData("user_id", UserCenter.getCcr_id());
        params.addData("follow_user_id", follow_user_id);
        params.setPosition(position);
        httpReq(true, params);
    }

    /**
     * The value of from is stored as position. An empty string suppresses the broadcast in
     * onDestroy.
     */
    public void setCcpid(String s, String from, PostInfo postinfo) {
        ccp_id = s;
        position = from;
        postInfo = postinfo;
    }

    /**
     * Only the logged-out case has an effect: a login prompt.
     */
    @Override
    public void setAvatar(String ccp_id) {
        //如果没有登录 提示用户
        if (!UserCenter.isLogin())
            ToastUtils.showToast(getActivity(), "请先登录。。");
    }

    @Override
    public void setLike(String ccus_ccp_id, String is_good) {
        //如果没有登录 提示用户
        if (!UserCenter.isLogin()) {
            ToastUtils.showToast(getActivity(), "请先登录。。");
            return;
        }
        setPoinOrSten(POINT, ccus_ccp_id, is_good);
    }

    @Override
    public void setStep(String ccus_ccp_id, String is_good) {
        //如果没有登录 提示用户
        if (!UserCenter.isLogin()) {
            ToastUtils.showToast(getActivity(), "请先登录。。");
            return;
        }
        setPoinOrSten(STEPON, ccus_ccp_id, is_good);
    }

    /**
     * @param type 是需要判断的点赞或点踩
     * @param ccus_ccp_id
     * @param is_good:代表要改变到的状态
     */
    private void setPoinOrSten(String type, String ccus_ccp_id, String is_good) {
        // A switch on a String compares with equals. An unknown type sends an empty is_good.
        switch (type) {
            case POINT:
                is_good = StringUtil.setJudgmentPoint(is_good);
                break;
            case STEPON:
                is_good = StringUtil.setJudgmentOnly(is_good);
                break;
            default:
                is_good = "";
                break;
        }
        ReplyLike(ccus_ccp_id, is_good);
    }

    @Override
    public void setAttention() {
        if (!UserCenter.isLogin()) {
            ToastUtils.showToast(getActivity(), "请先登录。。");
            return;
        }
        PostInfo postinfo = findDetailsAdapter.getPostinfo();
        String status = postinfo.getCcu_follow_status();
        String followUserId = postinfo.getCcp_user_id();
        if (status == null) {
            Follow(1, followUserId);
        } else if (status.equals("1") || status.equals("2"))
            CancelFollow(1, followUserId);
        else {
            Follow(1, followUserId);
        }
    }

    @Override
    public void setReport(String PostId) {
        //如果没有登录 提示用户
        if (!UserCenter.isLogin()) {
            ToastUtils.showToast(getActivity(), "请先登录。。");
            return;
        }
        Reportns reportns;
        PostInfo postinfo = findDetailsAdapter.getPostinfo();
        String ccu_user_id = postinfo.getCcp_user_id();
        if (ccu_user_id.equals(UserCenter.getCcr_id())) {
            reportns = new Reportns(getActivity(), new String[]{"删除"}, 1);

        } else {
            reportns = new Reportns(getActivity(), new String[]{"举报"}, 1);
        }
        reportns.setOncball(this);


    }

    @Override
    public void setReplyPraise(String s) {
        if (!UserCenter.isLogin()) {
            ToastUtils.showToast(getActivity(), "请先登录。。");
            return;
        }
        ReplyLikewe(s);
    }

    /**
     * The reply target read by ReplyNew. Level "1" with empty ids means a reply to the post.
     */
    private String cpr_level = "1";
    private String cpr_touser_id = "";
    private String cpr_touser_name = "";
    private String cpr_reply_id = "";

    @Override
    public void setAComment(String cpr_touser_id, String cpr_touser_name, String cpr_reply_id, int pos) {
        if (!UserCenter.isLogin()) {
            ToastUtils.showToast(getActivity(), "请先登录。。");
            return;
        }
        if (boardType) {
            setInitialization();

        } else {
            if (isVisbilityFace) {
                addFaceToolView.setVisibility(View.GONE);
            }
            ed_send.setHint("@" + cpr_touser_name);
            ed_send.requestFocus();
            CommonUtils.showSoftInput(ed_send.getContext(), ed_send);
            // Level "2" with a target user and reply id marks a reply to a comment. All four
            // fields are reset together to level "1" by setInitialization, clearReplyInput and
            // resetReplyText.
            cpr_level = "2";
            this.cpr_touser_id = cpr_touser_id;
            this.cpr_touser_name = cpr_touser_name;
            this.cpr_reply_id = cpr_reply_id;
            list1.setSelectionFromTop(pos, 300);
        }
    }

    @Override
    public void setTwoComments(String cpr_touser_id, String cpr_touser_name, String cpr_reply_id, int pos) {
        if (!UserCenter.isLogin()) {
            ToastUtils.showToast(getActivity(), "请先登录。。");
            return;
        }
        if (boardType) {
            setInitialization();

        } else {
            if (isVisbilityFace) {
                addFaceToolView.setVisibility(View.GONE);
            }
            ed_send.setHint("@" + cpr_touser_name);
            ed_send.requestFocus();
            CommonUtils.showSoftInput(ed_send.getContext(), ed_send);
            cpr_level = "2";
            this.cpr_touser_id = cpr_touser_id;
            this.cpr_touser_name = cpr_touser_name;
            this.cpr_reply_id = cpr_reply_id;
            list1.setSelectionFromTop(pos, 250);
        }

    }

    /**
     * Only the logged-out case has an effect: a login prompt.
     */
    @Override
    public void setProfile(String name) {
        //如果没有登录 提示用户
        if (!UserCenter.isLogin())
            ToastUtils.showToast(getActivity(), "请先登录。。");
    }

    @Override
    public void MaliciousAttack(int pos) {
        Tipoff(ccp_id, "1", "");
    }

    @Override
    public void MarketingAdvertising(int pos) {
        Tipoff(ccp_id, "2", "");
    }

    @Override
    public void Pornography(int pos) {
        Tipoff(ccp_id, "3", "");
    }

    @Override
    public void PoliticalReactionary(int pos) {
        Tipoff(ccp_id, "4", "");
    }

    @Override
    public void Other(int pos) {
        Intent intent = new Intent(getActivity(), ReportOtherActivity.class);
        intent.putExtra("post_id", ccp_id);
        startActivity(intent);
    }

    @Override
    public void Delete(int pos) {
        PostDel();
    }

    /**
     * The full reset: it hides the keyboard, empties the text, restores the default hint and
     * returns the target to level 1. It runs after a reply succeeds, on a comment tap while the
     * keyboard is open, and on list scroll.
     */
    public void setInitialization() {
        if (isVisbilityFace) {
            addFaceToolView.setVisibility(View.GONE);
        }
        CommonUtils.hideSoftInput(ed_send.getContext(), ed_send);
        ed_send.setText("");
        ed_send.setHint("请您输入评论信息");
        cpr_touser_id = "";
        cpr_touser_name = "";
        cpr_reply_id = "";
        cpr_level = "1";
    }

    /**
     * Same reset as clearReplyInput, and it leaves the hint and keyboard as they are.
     */
    protected void resetReplyText() {

        ed_send.setText("");
        cpr_touser_id = "";
        cpr_touser_name = "";
        cpr_reply_id = "";
        cpr_level = "1";
    }

    @Override
    public void onRefresh() {
        PostDetail(1);
    }

    @Override
    public void onLoad() {
        Pagereply(page);
    }

    public void ref() {
        myRefreshLayout.firstStartRef();
    }

    /**
     * Cleared after the first broadcast, so onDestroy sends the counts at most once.
     */
    private boolean shouldNotifyOnDestroy = true;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isVisbilityFace) {
            addFaceToolView.setVisibility(View.GONE);
        }
        // Sends the post's final counts to receivers of
        // LatestDiscoveryFragment.REFERSH_FINDECOUNTMONEY, packed under "bund" with "data" set to
        // "100". Null counts become empty strings, so receivers always read non-null values.
        if (shouldNotifyOnDestroy && !position.equals("")) {
            PostInfo postinfo = findDetailsAdapter.getPostinfo();
            Intent intent = new Intent(LatestDiscoveryFragment.REFERSH_FINDECOUNTMONEY);
            Bundle bundle = new Bundle();
            bundle.putString("ccp_good_count", postinfo.getCcp_good_count() == null ? "" : postinfo.getCcp_good_count());
            bundle.putString("ccp_bad_count", postinfo.getCcp_bad_count() == null ? "" : postinfo.getCcp_bad_count());
            bundle.putString("pl_is_good", postinfo.getPl_is_good() == null ? "" : postinfo.getPl_is_good());
            bundle.putString("ccp_comment_count", postinfo.getCcp_comment_count() == null ? "" : postinfo.getCcp_comment_count());
            bundle.putString("position", position == null ? "0" : position);
            intent.putExtra("bund", bundle);
            intent.putExtra("data", "100");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            shouldNotifyOnDestroy = false;
        }
    }

    /**
     * Returns true only when the input method was active for ed_send. Focus moves to the
     * fragment's root view before hiding, so ed_send no longer holds it.
     */
    private boolean hideKeyboard() {
        if (inputMethodManager.isActive(ed_send)) {//主动回去焦点
            getView().requestFocus();
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //手指触屏
                break;
            case MotionEvent.ACTION_UP:
                //手指离开屏幕
                break;
            case MotionEvent.ACTION_MOVE:
                //手指在屏幕上滑动
                if (hideKeyboard()) {
                    setInitialization();
                }
                break;
        }
        return false;
    }

    SharePopupWindow share;

    /**
     * A null or empty text is replaced by the default promotional text, and the shared link is
     * built from the given ccp_id. The window is dimmed to 0.5 while the popup shows and restored
     * to 1 when it is dismissed.
     */
    protected void fenxia(String ccp_id, String ccp_post_pic, String ccp_content) {
        String defaultText = "遇见不一样的酒友，品酒拼酒，约part，你想要的，蕨林优选APP全都有，快来加入我们寻找与你有缘的酒友吧！";
        if (ccp_content == null || ccp_content.equals("")) {
            ccp_content = defaultText;
        }
        String attendUrl = "http://shop.ferngrove.example/find/detail.html?ccp_id=" + ccp_id;
        share = new SharePopupWindow(getActivity());
        share.setPlatformActionListener(this);
        //初始化分享参数
        ShareModel model = new ShareModel();
        model.setText(ccp_content);
        model.setTitle("发现动态");
        model.setUrl(attendUrl);
        share.initShareParams(model);
        share.showShareWindow();
        // Anchored to the container's window, at the bottom and centred horizontally, with no
        // offset.
        share.showAtLocation((View) getActivity().findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //设置弹窗出现的时候的透明度
        SetbackGround(0.5f);
        share.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //弹窗消失时的透明度
                SetbackGround(1f);
            }
        });
    }

    /**
     * 设置弹出分享时的背景颜色
     * @param ff
     */
    public void SetbackGround(float ff) {
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = ff;
        getActivity().getWindow().setAttributes(params);
    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    @Override
    public void shareIt(int type) {

    }
}
