/*
 * Shows another user's profile page: a header with avatar, blurred backdrop, name, gender icon,
 * follow and fan counts and a follow button, above a pull-to-refresh, load-more list of that
 * user's posts. Each action builds a RequestParams naming a server call and passes it to httpReq.
 * Every response returns in onSuccess, which picks its branch by that call name and updates the
 * adapter's list or the header, partly through the handler. The follow state is held in
 * followstatus and userInfo and copied into every list item. setUserId must be called before
 * onCreateView, because the first profile and post requests read user_id.
 */
package com.dalrebex.user.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.FindDetailsActivity;
import com.dalrebex.user.activity.ReportOtherActivity;
import com.dalrebex.user.adapter.FrineFindAdapter;
import com.dalrebex.user.bean.FriendUpdatesBean;
import com.dalrebex.user.bean.LatestDiscoveryBean;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.callback.CallBackReport;
import com.dalrebex.user.callback.InterClick;
import com.dalrebex.user.callback.Reportns;
import com.dalrebex.user.share.ShareModel;
import com.dalrebex.user.share.SharePopupWindow;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.PictureUtilX;
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.MyRefreshLayout;
import com.dalrebex.user.view.RoundImageView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendNewxdFragmnet extends BaseHttpFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener, InterClick, PlatformActionListener, CallBackReport {
    /**
     * Message codes for the handler; the three values only need to be distinct from each other.
     */
    private final int MSG_USER_INFO = 100;
    private final int MSG_FOLLOW_STATUS = 200;
    private final int MSG_REFRESH_ADAPTER = 300;
    /**
     * Declared as constant strings so setPointOrStepon can use them as switch case labels.
     */
    private final String POINT = "point";//点赞
    private final String STEPON = "stepon";//踩


    private TextView tv_findnamefeind, tv_attentionfeind, tv_fansfeind;
    private Button btn_guan;
    private String name;
    ListView listView;
    private FrineFindAdapter frineFindAdapter;
    public MyRefreshLayout myRefreshLayout;
    private RoundImageView img_fien_upadfeind;
    private ImageView iv_gaussianfeind;
    private FriendUpdatesBean userInfo;
    private String followstatus;
    private RelativeLayout title_bar;
    private TextView t_title;
    SharePopupWindow share;
    /**
     * A no-argument Handler binds to the looper of the thread that creates the fragment, so these
     * UI updates run there even when posted from a response callback.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_USER_INFO:
                    // Fills the header from the profile; sent from the userInfo branch of
                    // onSuccess.
                    setDataSetting((FriendUpdatesBean) msg.obj);
                    break;
                case MSG_FOLLOW_STATUS:
                    // The status string was already copied into every list item by setDataList
                    // before this message was sent, so redrawing the list shows it.
                    applyFollowStyle((String) msg.obj);
                    frineFindAdapter.notifyDataSetChanged();
                    break;
                case MSG_REFRESH_ADAPTER:
                    frineFindAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
    /**
     * Id of the profile owner, set through setUserId; it is sent as user_id in the profile request
     * and as userId in the post request.
     */
    private String user_id;
    /**
     * Next page that onLoad requests; onSuccess sets it to the page just received plus one.
     */
    private int page = 1;
    private View view_tar_bar;
    private ImageView layout_back;
    private ImageView iv_noedata;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id is set before super.onCreateView, whose returned view holds every id
        // looked up below.
        setLayoutId(R.layout.friendnewxdfragmnet);
        View v = super.onCreateView(inflater, container, savedInstanceState);
        iv_noedata = (ImageView) v.findViewById(R.id.iv_noedata);
        title_bar = (RelativeLayout) v.findViewById(R.id.title_bar);
        view_tar_bar = v.findViewById(R.id.view_tar_bar);
        t_title = (TextView) v.findViewById(R.id.t_title);
        // The title bar starts transparent with no divider and no title, so the header image shows
        // through it until the list scrolls past the header.
        view_tar_bar.setVisibility(View.GONE);
        title_bar.setBackgroundColor(getActivity().getResources().getColor(R.color.translate));
        layout_back = (ImageView) v.findViewById(R.id.img_back);
        layout_back.setVisibility(View.VISIBLE);
        layout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        layout_back.setImageResource(R.drawable.mywollent_back);
        initProgressView(getActivity(), v, inflater, R.id.container);

        myRefreshLayout = (MyRefreshLayout) v.findViewById(R.id.myRefreshLayout);
        myRefreshLayout.setOnRefreshListener(this);
        myRefreshLayout.setOnLoadListener(this);
        // The list is owned by the refresh layout, which builds it with the given footer layout
        // for load-more.
        listView = myRefreshLayout.initListView(true, R.layout.listview_footer);
        myRefreshLayout.firstStartRef();
        frineFindAdapter = new FrineFindAdapter(getActivity(), this);
        frineFindAdapter.setType("IMAGE");
        frineFindAdapter.setIngd();
        listView.setAdapter(frineFindAdapter);
        // Profile request goes out once per view creation; it is not repeated on pull-to-refresh,
        // which reloads posts only.
        UserInfo();
        // Must run after listView exists, because it adds the profile header as the list's first
        // row.
        setListHand();
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Position 0 is the profile header, so index 1 at the top means the header has
                // scrolled out: the bar turns white with a dark close icon and the user name as
                // title. Index 0 restores the transparent look; larger indexes leave whatever
                // state was set last.
                if (firstVisibleItem == 1) {
                    title_bar.setBackgroundColor(getResources().getColor(R.color.white));
                    layout_back.setImageResource(R.drawable.black_colse);
                    t_title.setText(name);
                    view_tar_bar.setVisibility(View.VISIBLE);
                } else if (firstVisibleItem == 0) {
                    title_bar.setBackgroundColor(getActivity().getResources().getColor(R.color.translate));
                    setImmerseLayout(true, R.color.translate);
                    layout_back.setImageResource(R.drawable.mywollent_back);
                    t_title.setText("");
                    view_tar_bar.setVisibility(View.GONE);
                }
            }
        });
        return v;
    }

    /**
     * Inflates the profile header, adds it to the list and keeps its views in fields for
     * setDataSetting and applyFollowStyle. Because the header takes list position 0, list
     * positions are offset by one from adapter indexes.
     */
    private void setListHand() {
        View view = View.inflate(getActivity(), R.layout.friends_head_layout, null);
        listView.addHeaderView(view);
        iv_gaussianfeind = (ImageView) view.findViewById(R.id.iv_gaussianfeind);
        img_fien_upadfeind = (RoundImageView) view.findViewById(R.id.img_fien_upadfeind);
        tv_findnamefeind = (TextView) view.findViewById(R.id.tv_findnamefeind);
        tv_attentionfeind = (TextView) view.findViewById(R.id.tv_attentionfeind);
        tv_fansfeind = (TextView) view.findViewById(R.id.tv_fansfeind);
        btn_guan = (Button) view.findViewById(R.id.btn_guan);
        btn_guan.setOnClickListener(this);
    }

    //获取用户信息和背景图。
    private void UserInfo() {
        // Sends the viewed user's id together with the logged-in user's id as follow_id; the
        // response includes the follow status between the two.
        RequestParams p = new RequestParams("com.api.circle.userInfo");
        p.addData("user_id", user_id);
        p.addData("follow_id", UserCenter.getCcr_id());
        httpReq(true, p);
    }

    //帖子点赞
    private void ReplyLike(String ccp_id, int position, String value) {
        RequestParams p = new RequestParams("com.api.circle.postLike");
        p.addData("post_id", ccp_id);
        p.addData("user_id", UserCenter.getCcr_id());
        p.addData("is_good", value);
        p.setPosition(position);
        p.setString(value);
        httpReq(true, p);
    }

    //帖子举报
    private void Tipoff(String ccp_id, String type, String content) {
        RequestParams p = new RequestParams("com.api.circle.tipoff");
        p.addData("post_id", ccp_id);
        p.addData("tpo_type", type);
        p.addData("tpo_content", content);
        p.addData("tip_user", UserCenter.getCcr_id());
        httpReq(true, p);
    }

    //用户帖子列表（最新发布）
    private void MyPost(int page) {
        RequestParams p = new RequestParams("com.api.circle.myPost");
        p.addData("userId", user_id);
        p.addData("limit", "10");
        p.addData("page", page + "");
        p.addData("post_user_id", UserCenter.getCcr_id());
        p.setPage(page);
        httpReq(true, p);
    }

    /**
     * 转发
     *
     * @param ccp_id
     * @param position
     */
    private void PostRePrint(String ccp_id, int position) {
        RequestParams p = new RequestParams("com.api.circle.postRePrint");
        p.addData("post_id", ccp_id);
        p.addData("user_id", UserCenter.getCcr_id());
        p.setPosition(position);
        httpReq(false, p);
    }

    @Override
    public void onSuccess(RequestParams params, ResultBody r) {
        super.onSuccess(params, r);
        // Response branches are chosen by the call name set in each RequestParams; a call name not
        // listed here is ignored after the base class handles it.
        if (params.getBiz().equals("com.api.circle.userInfo")) {
            userInfo = new Gson().fromJson(r.getData().toString(), FriendUpdatesBean.class);
            Message m = new Message();
            m.what = MSG_USER_INFO;
            m.obj = userInfo;
            handler.sendMessage(m);
        } else if (params.getBiz().equals("com.api.circle.myPost")) {
            LatestDiscoveryBean postPage = new Gson().fromJson(r.getData().toString(), LatestDiscoveryBean.class);
            ArrayList<LatestDiscoveryBean.LatestDiscoveryItem> nowmsgitem = postPage.getItem();
            // An empty or missing item list leaves the adapter's data as it was, even for page 1.
            if (nowmsgitem != null && nowmsgitem.size() > 0) {
                if (params.getPage() == 1) {
                    frineFindAdapter.setArrlist(nowmsgitem);
                    frineFindAdapter.notifyDataSetChanged();
                } else {
                    frineFindAdapter.getArrlist().addAll(nowmsgitem);
                    frineFindAdapter.notifyDataSetChanged();
                }
            }
            // The empty-state image is shown only when, after this response, the adapter holds no
            // posts.
            if (frineFindAdapter.getArrlist().size() < 1) {
                iv_noedata.setVisibility(View.VISIBLE);
            } else {
                iv_noedata.setVisibility(View.GONE);
            }
            // Advances even when the page came back empty, so the next load-more asks for the page
            // after it.
            page = params.getPage() + 1;
            // Loading stops once the list holds at least count items. With count 25: page 1 gives
            // 10 items and page becomes 2, page 2 gives 20 and page becomes 3, page 3 gives 25,
            // and 25 >= 25 ends loading. A count that is not numeric makes Integer.valueOf throw.
            if (frineFindAdapter.getArrlist().size() >= Integer.valueOf(postPage.getCount())) {
                myRefreshLayout.finishLoading();
            }
        } else if (params.getBiz().equals("com.api.circle.follow")) {
            // Follow and cancel-follow both return the new status in the same shape, so they share
            // one handler.
            setFollowResult(r.getData().toString());
        } else if (params.getBiz().equals("com.api.circle.cancelFollow")) {
            setFollowResult(r.getData().toString());
        } else if (params.getBiz().equals("com.api.circle.postLike")) {//点赞
            String string = params.getString();
            int position = params.getPosition();
            setLikeResult(r.getData().toString(), string, position);
        } else if (params.getBiz().equals("com.api.circle.postRePrint")) {//转发。。。
            int position = params.getPosition();
            setReprintCount(r.getData().toString(), position);
        } else if (params.getBiz().equals("com.api.circle.tipoff")) {
            ToastUtils.showToast(getActivity(), "谢谢您的举报我们会尽快处理");
        }
    }

    /**
     * Reads the new reprint count from the response and writes it into the item at the stored
     * position; a response that is not valid JSON is only logged and the item is left unchanged.
     */
    private void setReprintCount(String result, int position) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String ccp_reprint_count = jsonObject.optString("ccp_reprint_count");
            frineFindAdapter.getArrlist().get(position).setCcp_reprint_count(ccp_reprint_count);
            handler.sendEmptyMessage(MSG_REFRESH_ADAPTER);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies the server's good and bad counts into the item at the stored position and records the
     * value that was sent as the item's own rating, so the next tap starts from it.
     */
    private void setLikeResult(String result, String string, int position) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String ccp_good_count = jsonObject.optString("ccp_good_count");
            String ccp_bad_count = jsonObject.optString("ccp_bad_count");
            LatestDiscoveryBean.LatestDiscoveryItem latestDiscoveryItem = frineFindAdapter.getArrlist().get(position);
            latestDiscoveryItem.setCcp_good_count(ccp_good_count);
            latestDiscoveryItem.setCcp_bad_count(ccp_bad_count);
            latestDiscoveryItem.setPl_is_good(string);
            handler.sendEmptyMessage(MSG_REFRESH_ADAPTER);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void setFollowResult(String result) {
        // Without a loaded profile there is nothing to update, so a follow response that arrives
        // before the profile is ignored.
        if (userInfo == null) return;
        try {
            JSONObject jsonObject = new JSONObject(result);
            String followStatus = jsonObject.optString("followStatus");
            userInfo.setFollowstatus(followStatus);
            // Keeps the field in step with userInfo, because toggleFollow decides between follow
            // and cancel from this field.
            followstatus = followStatus;
            Message message = new Message();
            message.what = MSG_FOLLOW_STATUS;
            message.obj = followStatus;
            // The items are updated here, before the message is sent, so the adapter refresh in
            // the handler already sees the new status.
            setDataList(followStatus);
            handler.sendMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoad() {
        // Asks for the page after the last one received; page starts at 1 before any response.
        MyPost(page);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always reloads from page 1, which replaces the list in onSuccess.
        MyPost(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_guan:
                if (!UserCenter.isLogin()) {
                    ToastUtils.showToast(getActivity(), "请先登录。。");
                } else {
                    toggleFollow();
                }
                break;
        }
    }

    /**
     * An empty or null status sends a follow request; "1" or "2" sends a cancel. Any other status
     * value sends nothing.
     */
    private void toggleFollow() {
        if (followstatus == null || followstatus.equals("")) {
            Follow(user_id);
        } else if ((followstatus.equals("1") || followstatus.equals("2"))) {
            CancelFollow(user_id);
        }
    }

    //关注
    private void Follow(String user_id) {
        RequestParams p = new RequestParams("com.api.circle.follow");
        p.addData("user_id", UserCenter.getCcr_id());
        p.addData("follow_user_id", user_id);
        // The target id is also stored on the request, though the follow branch of onSuccess reads
        // only the response body.
        p.setString(user_id);
        httpReq(true, p);
    }

    //取消关注
    private void CancelFollow(String user_id) {
        RequestParams p = new RequestParams("com.api.circle.cancelFollow");
        p.addData("user_id", UserCenter.getCcr_id());
        p.addData("follow_user_id", user_id);
        p.setString(user_id);
        httpReq(true, p);
    }

    public void setUserId(String user_id) {
        this.user_id = user_id;
    }

    /**
     * setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are set to
     * its minimum size first; the icon is placed to the right of the text.
     */
    public void setPraiSestep(TextView frined_name, int id) {
        Drawable drawable = getActivity().getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        frined_name.setCompoundDrawables(null, null, drawable, null);
    }

    protected void setDataSetting(FriendUpdatesBean item) {
        // Kept in a field because the scroll listener shows it as the title once the header
        // scrolls away.
        name = item.getCcr_name();
        String ccr_gender = item.getCcr_gender();
        followstatus = item.getFollowstatus();
        // Normalized to "" so that toggleFollow treats a missing status as not followed and
        // applyFollowStyle never switches on null.
        followstatus = followstatus == null ? "" : followstatus;
        tv_findnamefeind.setText(StringUtil.setPhoneData(item.getCcr_name()));
        tv_attentionfeind.setText("关注 " + item.getFollowcount());
        tv_fansfeind.setText("粉丝 " + item.getFanscount());
        String ccr_avatar = item.getCcr_avatar();
        if (ccr_avatar != null && !ccr_avatar.equals("")) {
            ImageLoadUitl.bind(img_fien_upadfeind, ccr_avatar, R.drawable.emptypicture);
            // The blurred backdrop is loaded at the current size of the header image view and
            // applied through blurTarget.
            Picasso.with(getActivity()).load(ccr_avatar).resize(iv_gaussianfeind.getWidth(), iv_gaussianfeind.getHeight())
                    .into(blurTarget);
        }
        // A missing gender gets the same icon as the value "男"; every other value gets the other
        // icon.
        if (ccr_gender == null || ccr_gender.equals("男")) {
            setPraiSestep(tv_findnamefeind, R.drawable.boynew);
        } else {
            setPraiSestep(tv_findnamefeind, R.drawable.girlw);
        }
        // Header button follows the status normalized above, so an empty status picks the first
        // style.
        applyFollowStyle(followstatus);
    }

    /**
     * 根据关注状态设置关注按钮背景
     *
     * @param followStatus
     */
    private void applyFollowStyle(String followStatus) {
        switch (followStatus) {
            case "":
                btn_guan.setBackgroundResource(R.drawable.bodeu_itemsa);
                break;
            case "1":
                btn_guan.setBackgroundResource(R.drawable.bodysdw_iywnd);
                break;
            case "2":
                btn_guan.setBackgroundResource(R.drawable.bodyd_itesw);
                break;
        }
    }

    /**
     * Held in a field because Picasso keeps only a weak reference to a Target, which could
     * otherwise be collected before the image arrives; on success the bitmap is blurred into the
     * header backdrop, and failures are ignored.
     */
    private Target blurTarget = new Target() {
        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            PictureUtilX.blur(iv_gaussianfeind, bitmap);
        }

        @Override
        public void onBitmapFailed(Drawable drawable) {
        }
    };

    @Override
    public void onFinished(RequestParams params) {
        // Runs after every request, not only post loads, so any finished request also stops the
        // refresh spinner.
        super.onFinished(params);
        myRefreshLayout.setRefreshing(false);
    }

    /**
     * Starts the same first refresh as view creation, for callers outside this fragment.
     */
    public void ref() {
        myRefreshLayout.firstStartRef();
    }

    @Override
    public void commentClick(View view) {
        if (!UserCenter.isLogin()) {
            ToastUtils.showToast(getActivity(), "请先登录。。");
        } else {
            // The view's tag is read as an index into the adapter's list; both this and Details
            // open the post's detail screen with the index passed as a string.
            int position = (Integer) view.getTag();
            String ccp_id = frineFindAdapter.getArrlist().get(position).getCcp_id();
            Intent intent = new Intent(getActivity(), FindDetailsActivity.class);
            intent.putExtra("ccp_id", ccp_id);
            intent.putExtra("position", position + "");
            startActivity(intent);
        }

    }

    @Override
    public void shareClick(View view) {

    }

    @Override
    public void like(View view) {
        if (!UserCenter.isLogin()) {
            ToastUtils.showToast(getActivity(), "请先登录。。");
        } else {
            int position = (Integer) view.getTag();
            // Likes and dislikes share setPointOrStepon; only the type differs.
            setPointOrStepon(POINT, position);
        }
    }

    @Override
    public void Stepon(View view) {
        if (!UserCenter.isLogin()) {
            ToastUtils.showToast(getActivity(), "请先登录。。");
        } else {
            int position = (Integer) view.getTag();
            setPointOrStepon(STEPON, position);
        }
    }

    @Override
    public void Attention(View view) {
        if (!UserCenter.isLogin()) {
            ToastUtils.showToast(getActivity(), "请先登录。。");
        } else {
            // The follow button in a list row toggles the same profile-wide state as the header
            // button, since every post here belongs to the viewed user.
            toggleFollow();
        }
    }

    @Override
    public void Details(View view) {
        if (!UserCenter.isLogin()) {
            ToastUtils.showToast(getActivity(), "请先登录。。");
        } else {
            int position = (Integer) view.getTag();
            String ccp_id = frineFindAdapter.getArrlist().get(position).getCcp_id();
            Intent intent = new Intent(getActivity(), FindDetailsActivity.class);
            intent.putExtra("ccp_id", ccp_id);
            intent.putExtra("position", position + "");
            startActivity(intent);
        }
    }

    @Override
    public void Avatar(View view) {
        if (!UserCenter.isLogin()) {
            ToastUtils.showToast(getActivity(), "请先登录。。");
        }
    }

    @Override
    public void Report(View view) {
        if (!UserCenter.isLogin()) {
            ToastUtils.showToast(getActivity(), "请先登录。。");
        } else {
            int position = (Integer) view.getTag();
            // Opens the report and share menu for the tapped post; the chosen option comes back
            // through this fragment's CallBackReport methods with the same position.
            Reportns reportns = new Reportns(getActivity(), new String[]{"举报", "分享"}, position);
            reportns.setOncball(this);
        }
    }

    @Override
    public void MaliciousAttack(int position) {
        setTipoff(position, "1");
    }

    @Override
    public void MarketingAdvertising(int position) {
        setTipoff(position, "2");
    }

    @Override
    public void Pornography(int position) {
        setTipoff(position, "3");
    }

    @Override
    public void PoliticalReactionary(int position) {
        setTipoff(position, "4");
    }

    /**
     * Looks up the post id at the adapter index and sends a report with the given type code and no
     * text.
     */
    public void setTipoff(int position, String value) {
        String ccp_id = frineFindAdapter.getArrlist().get(position).getCcp_id();
        Tipoff(ccp_id, value, "");
    }

    @Override
    public void Other(int position) {
        // Other reasons are entered on a separate screen, which receives only the post id.
        String ccp_id = frineFindAdapter.getArrlist().get(position).getCcp_id();
        Intent intent = new Intent(getActivity(), ReportOtherActivity.class);
        intent.putExtra("post_id", ccp_id);
        startActivity(intent);
    }

    @Override
    public void Delete(int position) {

    }

    /**
     * The value to send is derived from the item's current rating by a different StringUtil helper
     * for each type; the item itself is not changed until the response arrives in setLikeResult.
     */
    private void setPointOrStepon(String type, int position) {
        String pl_is_good = frineFindAdapter.getArrlist().get(position).getPl_is_good();
        String value = "";
        switch (type) {
            case POINT:
                value = StringUtil.setJudgmentPoint(pl_is_good);
                break;
            case STEPON:
                value = StringUtil.setJudgmentOnly(pl_is_good);
                break;
        }
        ReplyLike(frineFindAdapter.getArrlist().get(position).getCcp_id(), position, value);
    }

    @Override
    public void shareIt(int position) {
        if (!UserCenter.isLogin()) {
            ToastUtils.showToast(getActivity(), "请先登录。。");
        } else {
            String ccp_id = frineFindAdapter.getArrlist().get(position).getCcp_id();
            // The reprint request is sent and the share window opens at once, without waiting for
            // the reprint response.
            PostRePrint(ccp_id, position);
            //分享
            LatestDiscoveryBean.LatestDiscoveryItem item = frineFindAdapter.getArrlist().get(position);
            // The share text is built from the post content and its mentioned user; fenxia swaps
            // in a fixed default text when that result is null or empty.
            String data = StringUtil.setDataContext(item.getCcp_content(), item.getAt_user_name(), item.getAt_user_id());
            fenxia(ccp_id, item.getCcp_post_pic(), data);
        }
    }

    /**
     * Every item gets the same follow status, since all posts in this list belong to the one
     * viewed user.
     */
    private void setDataList(String statusFloow) {
        ArrayList<LatestDiscoveryBean.LatestDiscoveryItem> arrlist = frineFindAdapter.getArrlist();
        for (int i = 0; i < arrlist.size(); i++) {
            LatestDiscoveryBean.LatestDiscoveryItem item = arrlist.get(i);
            item.setCcu_follow_status(statusFloow);
        }
    }

    /**
     * The share link is built from the post id; the post picture is passed in but the share model
     * here is given only text, title and link.
     */
    protected void fenxia(String ccp_id, String post_pic, String content) {
        if (content == null || content.equals("")) {
            content = "遇见不一样的酒友，品酒拼酒，约part，你想要的，酒乡APP全都有，快来加入我们寻找与你有缘的酒友吧！";
        }
        String url = "http://wxshop.example/find/detail.html?ccp_id=" + ccp_id;
        share = new SharePopupWindow(getActivity());
        share.setPlatformActionListener(this);
        ShareModel model = new ShareModel();
        model.setText(content);
        model.setTitle("发现动态");
        model.setUrl(url);
        share.initShareParams(model);
        share.showShareWindow();
        // The window is anchored at the bottom centre of the activity's container view.
        share.showAtLocation((View) getActivity().findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //弹出窗口时设置屏幕透明度
        SetbackGround(0.5f);
        share.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //弹出窗口消失时恢复屏幕透明度
                SetbackGround(1f);
            }
        });
    }

    //这个是其中设置屏幕透明度的具体实现方法，传递的参数类似0.5f，0.3f，1.0f这样的数值
    public void SetbackGround(float x) {
        // Sets the alpha of the whole activity window; fenxia uses 0.5 while the share window is
        // open and 1 when it closes.
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.alpha = x;
        getActivity().getWindow().setAttributes(layoutParams);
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
}
