/*
 * Shows a paged list of posts from the "com.api.circle.home" request, with pull-to-refresh,
 * load-more at the bottom, and per-post actions: like or step-on, follow, delete, report and
 * share. Each action builds a RequestParams that carries the post's list position or a value, and
 * sends it through httpReq. onSuccess picks its branch by the request's biz name and uses those
 * stored values to update the adapter's list in place. A local broadcast receiver either patches
 * one post from a bundle or reloads the first page, handing the list work to the handler. The
 * scroll listener hides or shows an outside view through the SunDryingCallback, so setonk must run
 * before the list is scrolled.
 */
package com.dalrebex.user.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.c.util.ToastUtil;
import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.FindDetailsActivity;
import com.dalrebex.user.activity.FriendNewxdActivity;
import com.dalrebex.user.activity.ReportOtherActivity;
import com.dalrebex.user.activity.UpdatesActivity;
import com.dalrebex.user.adapter.NewFindAdapter;
import com.dalrebex.user.bean.LatestDiscoveryBean;
import com.dalrebex.user.bean.PostInfo;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.callback.CallBackReport;
import com.dalrebex.user.callback.InterClick;
import com.dalrebex.user.callback.Reportns;
import com.dalrebex.user.callback.SunDryingCallback;
import com.dalrebex.user.share.ShareModel;
import com.dalrebex.user.share.SharePopupWindow;
import com.dalrebex.user.util.AshwGjw;
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.MyRefreshLayout;
import com.dalrebex.view.AttachUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LatestDiscoveryFragment extends BaseHttpFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener, AdapterView.OnItemClickListener, InterClick, CallBackReport, PlatformActionListener {
    /**
     * Next page to request on load-more. It is set to the page of the last successful list
     * response plus one, so after page 2 arrives, onLoad asks for page 3.
     */
    private int page = 1;
    /**
     * POINT and STEPON are constant variables because their initializers are literals, which lets
     * setPoinOrSten use them as switch case labels.
     */
    private final String POINT = "point";
    private final String STEPON = "stepon";

    ListView listView;
    ImageView mimg_;


    private NewFindAdapter newFindAdapter;

    /**
     * Holds the most recent share popup; each fenxia call replaces it with a new one.
     */
    SharePopupWindow share;
    private LocalBroadcastManager broadcastManager;
    /**
     * This is the local broadcast action that senders must use to reach refreshReceiver.
     */
    public static String REFERSH_FINDECOUNTMONEY = "Refresh_data";
    //排序类型
    private String PostsType;
    /**
     * Sent unchanged as the "tip_id" field of every list request.
     */
    private String tip_id;

    /**
     * Stores both values in fields for immediate use, and in the argument bundle that onCreateView
     * reads from.
     */
    public LatestDiscoveryFragment(String postsType, String tip_id) {
        this.PostsType = postsType;
        this.tip_id = tip_id;
        // Kept as arguments too, so a fragment that the system recreates gets them back.
        Bundle args = new Bundle();
        args.putString("PostsType", postsType);
        args.putString("tip_id", tip_id);
        setArguments(args);
    }

    /**
     * This form, which the system uses to recreate the fragment, leaves PostsType and tip_id null
     * until onCreateView reads them back from the arguments.
     */
    public LatestDiscoveryFragment() {

    }

    /**
     * Assigned through setonk. The scroll listener calls it with no null check.
     */
    private SunDryingCallback sunDryingCallback;


    public MyRefreshLayout myRefreshLayout;

    /**
     * DELAY and DELAYNEW are handler message codes. As the strings "100" and "200" they are also
     * the values the refresh receiver matches in the broadcast's "data" extra.
     */
    private final int DELAY = 100;
    private final int DELAYNEW = 200;
    private ImageView iv_emptydata;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * list updates posted from the receiver run there.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case DELAY:
                    newFindAdapter.notifyDataSetChanged();
                    break;
                case DELAYNEW:
                    // Reloads the first page. Falling into default afterwards does nothing more.
                    geList(1);
                default:
                    break;
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id is set before the base class's onCreateView runs; the views below are
        // looked up in the view it returns.
        setLayoutId(R.layout.newfaxain);
        // Both values are read back from the arguments, so a fragment built with the empty
        // constructor still sends the same order and tip_id.
        PostsType = getArguments().getString("PostsType");
        tip_id = getArguments().getString("tip_id");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        myRefreshLayout = (MyRefreshLayout) view.findViewById(R.id.myRefreshLayout);
        initProgressView(getActivity(), view, inflater, R.id.container);
        iv_emptydata = (ImageView) view.findViewById(R.id.iv_emptydata);
        myRefreshLayout.setOnRefreshListener(this);
        myRefreshLayout.setOnLoadListener(this);
        listView = myRefreshLayout.initListView(true, R.layout.listview_footer);
        newFindAdapter = new NewFindAdapter(getActivity(), this);
        // The adapter gets this fragment as its InterClick, so row buttons call back into
        // commentClick, like, Stepon, Attention, Details, Avatar and Report.
        newFindAdapter.setType("IMAGE");
        newFindAdapter.setIngd();
        listView.setAdapter(newFindAdapter);
        // ref() makes the same call from outside once the view exists.
        myRefreshLayout.firstStartRef();
        listView.setOnItemClickListener(this);
        // Paired with the unregister call in onDestroy.
        registerReceiver();
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        //停止滚动
                        if (absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                            if (canLoadMore) {
                                onLoad();
                            }
                        }
                        // When the list stops anywhere above the end, the outside view is shown
                        // again.
                        if (absListView.getLastVisiblePosition() != absListView.getCount() - 1) {
                            sunDryingCallback.setOnDisplay();
                            System.out.println("是当屏幕停止滚动时");
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        //触摸后滚动
                        if (absListView.getLastVisiblePosition() != absListView.getCount() - 1) {
                            sunDryingCallback.setOnHide();
                            System.out.println("调取隐藏的方法");
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // Posts the attach check to the default EventBus on every onScroll call, and
                // onScroll fires many times during one fling.
                EventBus.getDefault().post(AttachUtil.isAdapterViewAttach(absListView));
            }
        });
        return view;
    }

    //关注
    private void Follow(int position, String userId) {
        // userId is stored on the params, so on success every post by that author gets the new
        // follow status.
        RequestParams params = new RequestParams("com.api.circle.follow");
        params.addData("user_id", UserCenter.getCcr_id());
        params.addData("follow_user_id", userId);
        params.setPosition(position);
        params.setString(userId);
        httpReq(true, params);
    }

    //取消关注
    private void CancelFollow(int position, String userId) {
        // Mirrors Follow with the cancel endpoint. onSuccess handles both through setFollowStatus.
        RequestParams params = new RequestParams("com.api.circle.cancelFollow");
        params.addData("user_id", UserCenter.getCcr_id());
        params.addData("follow_user_id", userId);
        params.setString(userId);
        params.setPosition(position);
        httpReq(true, params);
    }

    /*
    *请求列表
    * */
    private void geList(int _page) {
        // Ten posts per page. setPage records the page on the params, so onSuccess can tell a
        // first-page replace from an append.
        RequestParams params = new RequestParams("com.api.circle.home");
        params.addData("order", PostsType);
        params.addData("userId", UserCenter.getCcr_id());
        params.addData("page", "" + _page);
        params.addData("limit", "10");
        params.addData("tip_id", tip_id);
        params.setPage(_page);
        httpReq(true, params);
    }

    //点赞 点踩
    private void ReplyLike(String postId, int position, String isGood) {
        // isGood is the new state already computed by setPoinOrSten. It is kept on the params so
        // onSuccess can write it to the post without reading it back from the response.
        RequestParams params = new RequestParams("com.api.circle.postLike");
        params.addData("post_id", postId);
        params.addData("user_id", UserCenter.getCcr_id());
        params.addData("is_good", isGood);
        params.setPosition(position);
        params.setString(isGood);
        httpReq(true, params);
    }

    //    举报
    private void Tipoff(String postId, String tpoType, String tpoContent) {
        // tpoType is "1" to "4" when it comes from setTipoff, which always sends an empty
        // tpo_content.
        RequestParams params = new RequestParams("com.api.circle.tipoff");
        params.addData("post_id", postId);
        params.addData("tpo_type", tpoType);
        params.addData("tpo_content", tpoContent);
        params.addData("tip_user", UserCenter.getCcr_id());
        httpReq(true, params);
    }


    //删除
    private void PostDel(int position, String postId) {
        // The position travels with the request, so onSuccess removes that row only after the
        // server accepts the delete.
        RequestParams params = new RequestParams("com.api.circle.postDel");
        params.addData("user_id", UserCenter.getCcr_id());
        params.addData("post_id", postId);
        params.setPosition(position);
        httpReq(true, params);
    }

    //获取转发次数
    private void PostRePrint(String postId, int position) {
        // Sent when sharing begins. The response updates the post's reprint count at the stored
        // position.
        RequestParams params = new RequestParams("com.api.circle.postRePrint");
        params.addData("post_id", postId);
        params.addData("user_id", UserCenter.getCcr_id());
        params.setPosition(position);
        httpReq(true, params);
    }


    @Override
    public void onSuccess(RequestParams params, ResultBody resultBody) {
        super.onSuccess(params, resultBody);
        // Each branch's biz string must match the name used when its request was built, or the
        // response is ignored.
        if (params.getBiz().equals("com.api.circle.home")) {
            LatestDiscoveryBean dicCenterBean = new Gson().fromJson(resultBody.getData().toString(), LatestDiscoveryBean.class);
            ArrayList<LatestDiscoveryBean.LatestDiscoveryItem> _list = dicCenterBean.getItem();
            // count must be a decimal string; any other value makes Integer.valueOf throw
            // NumberFormatException here.
            int _count = Integer.valueOf(dicCenterBean.getCount());
//            总数为0时清空列表
            if (_count < 1) {
                newFindAdapter.getArrlist().clear();
                newFindAdapter.notifyDataSetChanged();
            }

            if (_list != null && _list.size() > 0) {
                // Page 1 replaces the whole list, as after a pull-to-refresh; later pages are
                // appended.
                if (params.getPage() == 1) {
                    newFindAdapter.setArrlist(_list);
                    newFindAdapter.notifyDataSetChanged();
                } else {
                    newFindAdapter.getArrlist().addAll(_list);
                    newFindAdapter.notifyDataSetChanged();
                }
            }
            if (newFindAdapter.getArrlist().size() < 1) {
                iv_emptydata.setVisibility(View.VISIBLE);
            } else {
                iv_emptydata.setVisibility(View.GONE);
            }
            // The next page follows the page that was answered, not the field's previous value.
            page = params.getPage() + 1;
//          已加载数量达到总数时，不再加载更多
            if (newFindAdapter.getArrlist().size() >= Integer.valueOf(dicCenterBean.getCount())) {
                canLoadMore = false;
                myRefreshLayout.finishLoading();
            }
        } else if (params.getBiz().equals("com.api.circle.postLike")) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resultBody.getData().toString());
                String ccp_good_count = jsonObject.optString("ccp_good_count");
                String ccp_bad_count = jsonObject.optString("ccp_bad_count");
                String poinOrSten = params.getString();
                // The row index recorded when the request was sent is used to look up the post in
                // the adapter's current list.
                LatestDiscoveryBean.LatestDiscoveryItem latestDiscoveryItem = newFindAdapter.getArrlist().get(params.getPosition());
                latestDiscoveryItem.setCcp_good_count(ccp_good_count);
                latestDiscoveryItem.setCcp_bad_count(ccp_bad_count);
                // The stored value is the one that was sent, the new state computed before the
                // request.
                latestDiscoveryItem.setPl_is_good(poinOrSten);
                newFindAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (params.getBiz().equals("com.api.circle.postRePrint")) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resultBody.getData().toString());
                String ccp_reprint_count = jsonObject.optString("ccp_reprint_count");
                int position = params.getPosition();
                // Only the reprint count changes. The share itself was already opened in shareIt.
                LatestDiscoveryBean.LatestDiscoveryItem latestDiscoveryItem = newFindAdapter.getArrlist().get(position);
                latestDiscoveryItem.setCcp_reprint_count(ccp_reprint_count);
                newFindAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (params.getBiz().equals("com.api.circle.postDel")) {
            int position = params.getPosition();
            // Removes by the index recorded at request time, then redraws.
            newFindAdapter.getArrlist().remove(position);
            newFindAdapter.notifyDataSetChanged();
        } else if (params.getBiz().equals("com.api.circle.tipoff")) {
            ToastUtils.showToast(getActivity(), "谢谢您的举报我们会尽快处理");
        } else if (params.getBiz().equals("com.api.circle.follow")) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resultBody.getData().toString());
                String followStatus = jsonObject.optString("followStatus");
                // The author id stored by Follow picks the posts to update; the status comes from
                // the response.
                setFollowStatus(followStatus, params.getPosition(), params.getString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The toast is shown after the try, so it appears even when the response data fails to
            // parse.
            ToastUtils.showToast(getActivity(), "关注成功");
        } else if (params.getBiz().equals("com.api.circle.cancelFollow")) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resultBody.getData().toString());
                String followStatus = jsonObject.optString("followStatus");
                setFollowStatus(followStatus, params.getPosition(), params.getString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ToastUtils.showToast(getActivity(), "取消关注");
        }
    }


    /*
    * 关注或取消关注后刷新关注状态
    * @param followStatus 关注类型
    * @param position 点击选项位置
    * @param userid 关注或取消关注的人的id
    * **/
    private void setFollowStatus(String followStatus, int position, String userid) {
        // position is not read. Every post whose author id equals userid gets the status, so
        // following one author updates all of that author's posts in the list.
        ArrayList<LatestDiscoveryBean.LatestDiscoveryItem> arrlist = newFindAdapter.getArrlist();
        for (int i = 0; i < arrlist.size(); i++) {
            LatestDiscoveryBean.LatestDiscoveryItem latestDiscoveryItem = arrlist.get(i);
            String _userid = latestDiscoveryItem.getCcp_user_id();
            if (_userid.equals(userid)) {
                latestDiscoveryItem.setCcu_follow_status(followStatus);
            }

        }
        newFindAdapter.notifyDataSetChanged();
    }


    /**
     * True at start, cleared once the loaded rows reach the server's count, and reset by
     * onRefresh.
     */
    private boolean canLoadMore = true;

    //加载更多
    @Override
    public void onLoad() {
        // Requests the page after the last one answered. The scroll listener calls this only while
        // canLoadMore is true.
        geList(page);
    }

    @Override
    public void onRefresh() {
        // Loading is re-enabled before page 1 is requested, because a full refresh may report a
        // larger total.
        canLoadMore = true;
        geList(1);
    }

    @Override
    public void onFinished(RequestParams requestParams) {
        super.onFinished(requestParams);
        // Runs after every request, not just list loads, and stops the refresh spinner each time.
        myRefreshLayout.setRefreshing(false);
    }

    public void ref() {
        myRefreshLayout.firstStartRef();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Compares the id of the clicked row's root view with R.id.img_fien.
        if (view.getId() == R.id.img_fien) {
            ToastUtil.showToast(getActivity(), "woshitouxiang ");
        }
    }

    @Override
    public void shareClick(View view) {

    }

    @Override
    public void commentClick(View view) {
        if (!UserCenter.isLogin()) {
            ToastUtils.showToast(getActivity(), "请先登录。。");
            return;
        }
        // The tag must be an Integer list position set on the clicked view; the cast unboxes it.
        int i = (int) view.getTag();
        LatestDiscoveryBean.LatestDiscoveryItem latestDiscoveryItem = newFindAdapter.getArrlist().get(i);
        String ccp_id = newFindAdapter.getArrlist().get(i).getCcp_id();
        PostInfo postInfo = new AshwGjw(latestDiscoveryItem).DataConversion();
        Intent intent = new Intent(getActivity(), FindDetailsActivity.class);
        intent.putExtra("data", postInfo);
        intent.putExtra("ccp_id", ccp_id);
        // The position is sent as a string, the same form the refresh receiver parses from its
        // "position" bundle entry.
        intent.putExtra("position", i + "");
        startActivity(intent);
    }

    @Override
    public void like(View view) {
        if (!UserCenter.isLogin()) {
            ToastUtils.showToast(getActivity(), "请先登录。。");
            return;
        }
        int i = (int) view.getTag();
        setPoinOrSten(POINT, i);
    }

    @Override
    public void Stepon(View view) {
        if (!UserCenter.isLogin()) {
            ToastUtils.showToast(getActivity(), "请先登录。。");
            return;
        }
        int i = (int) view.getTag();
        setPoinOrSten(STEPON, i);
    }

    //发送点赞或点踩
    private void setPoinOrSten(String type, int i) {
        // The post's current pl_is_good is mapped to the value to send: setJudgmentPoint for like,
        // setJudgmentOnly for step-on. A type that matches neither case sends an empty string.
        String pl_is_good = newFindAdapter.getArrlist().get(i).getPl_is_good();
        String is_good = "";
        switch (type) {
            case POINT:
                is_good = StringUtil.setJudgmentPoint(pl_is_good);
                break;
            case STEPON:
                is_good = StringUtil.setJudgmentOnly(pl_is_good);
                break;
        }
        ReplyLike(newFindAdapter.getArrlist().get(i).getCcp_id(), i, is_good);
    }

    @Override
    public void Attention(View view) {
        if (!UserCenter.isLogin()) {
            ToastUtils.showToast(getActivity(), "请先登录。。");
            return;
        }
        int i = (int) view.getTag();
        String ccu_follow_status = newFindAdapter.getArrlist().get(i).getCcu_follow_status();
        String ccp_user_id = newFindAdapter.getArrlist().get(i).getCcp_user_id();
        // A null status, or any value other than "1" or "2", sends a follow. "1" or "2" sends a
        // cancel.
        if (ccu_follow_status == null) {
            Follow(i, ccp_user_id);
        } else if (!ccu_follow_status.equals("1") && !ccu_follow_status.equals("2")) {
            Follow(i, ccp_user_id);
        } else {
            CancelFollow(i, ccp_user_id);
        }
    }

    @Override
    public void Details(View view) {
        if (!UserCenter.isLogin()) {
            ToastUtils.showToast(getActivity(), "请先登录。。");
            return;
        }
        int i = (int) view.getTag();
        // Opens the same detail screen with the same extras as commentClick.
        LatestDiscoveryBean.LatestDiscoveryItem latestDiscoveryItem = newFindAdapter.getArrlist().get(i);
        PostInfo postInfo = new AshwGjw(latestDiscoveryItem).DataConversion();
        String ccp_id = newFindAdapter.getArrlist().get(i).getCcp_id();
        Intent intent = new Intent(getActivity(), FindDetailsActivity.class);
        intent.putExtra("ccp_id", ccp_id);
        intent.putExtra("data", postInfo);
        intent.putExtra("position", i + "");
        startActivity(intent);
    }

    @Override
    public void Avatar(View view) {
        if (!UserCenter.isLogin()) {
            ToastUtils.showToast(getActivity(), "请先登录。。");
            return;
        }
        int i = (int) view.getTag();
        String ccp_user_id = newFindAdapter.getArrlist().get(i).getCcp_user_id();
        // The user's own avatar opens UpdatesActivity. Anyone else's opens FriendNewxdActivity
        // with that user's id.
        if (ccp_user_id.equals(UserCenter.getCcr_id())) {
            Intent intent = new Intent(getActivity(), UpdatesActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), FriendNewxdActivity.class);
            intent.putExtra("user_id", ccp_user_id);
            startActivity(intent);
        }
    }

    @Override
    public void Report(View view) {
        // The tag is read before the login check.
        int tag = (int) view.getTag();
        if (!UserCenter.isLogin()) {
            ToastUtils.showToast(getActivity(), "请先登录。。");
            return;
        }
        Reportns report;
        String ccp_user_id = newFindAdapter.getArrlist().get(tag).getCcp_user_id();
        // Your own post offers delete and share; anyone else's offers report and share.
        if (ccp_user_id.equals(UserCenter.getCcr_id())) {
            report = new Reportns(getActivity(), new String[]{"删除", "分享"}, tag);
        } else {
            report = new Reportns(getActivity(), new String[]{"举报", "分享"}, tag);
        }
        // This fragment is passed as the callback, so the choice arrives at Delete, shareIt or one
        // of the report-type methods with the same position.
        report.setOncball(this);
    }

    @Override
    public void Delete(int position) {
        if (!UserCenter.isLogin()) {
            ToastUtils.showToast(getActivity(), "请先登录。。");
            return;
        }
        // The row is removed in onSuccess, not here.
        String ccp_id = newFindAdapter.getArrlist().get(position).getCcp_id();
        PostDel(position, ccp_id);
    }

    @Override
    public void shareIt(int position) {
        if (!UserCenter.isLogin()) {
            ToastUtils.showToast(getActivity(), "请先登录。。");
            return;
        }
        LatestDiscoveryBean.LatestDiscoveryItem latestDiscoveryItem = newFindAdapter.getArrlist().get(position);
        // The reprint request is sent and the share window opens right away, without waiting for
        // the response.
        PostRePrint(newFindAdapter.getArrlist().get(position).getCcp_id(), position);
        String ccp_content = latestDiscoveryItem.getCcp_content();
        String at_user_name = latestDiscoveryItem.getAt_user_name();
        String at_user_id = latestDiscoveryItem.getAt_user_id();
        // The share text combines the post content with its mentioned user's name and id.
        String dataContext = StringUtil.setDataContext(ccp_content, at_user_name, at_user_id);
        fenxia(latestDiscoveryItem.getCcp_id(), "酒友圈", dataContext, latestDiscoveryItem.getCcp_post_pic());
    }

    @Override
    public void MaliciousAttack(int position) {
        // MaliciousAttack, MarketingAdvertising, Pornography and PoliticalReactionary send type
        // codes "1" to "4" through setTipoff. These four have no login check.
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

    @Override
    public void Other(int position) {
        // "Other" sends no request here. It opens ReportOtherActivity with the post id so a
        // free-text report can be written there.
        String ccp_id = newFindAdapter.getArrlist().get(position).getCcp_id();
        Intent intent = new Intent(getActivity(), ReportOtherActivity.class);
        intent.putExtra("post_id", ccp_id);
        startActivity(intent);
    }

    public void setTipoff(int position, String type) {
        // Looks up the post id by list position and sends the report with empty content.
        String ccp_id = newFindAdapter.getArrlist().get(position).getCcp_id();
        Tipoff(ccp_id, type, "");//1恶意攻击2营销广告3淫秽色情4政治反动
    }


    protected void fenxia(String ccp_id, String classify, String content, String img) {
        // A null or empty content is replaced with the fixed promotional text.
        if (content == null || content.equals("")) {
            content = "遇见不一样的酒友，品酒拼酒，约part，你想要的，示例APP全都有，快来加入我们寻找与你有缘的酒友吧！";
        }
        // The post id is appended as the query value of the detail page address that goes into the
        // share.
        String posturl = "http://wxshop.shop.example/find/detail.html?ccp_id=" + ccp_id;
        share = new SharePopupWindow(getActivity());
        // Share results come back to this fragment's PlatformActionListener methods.
        share.setPlatformActionListener(this);
        ShareModel shareModel = new ShareModel();
        shareModel.setText(content);
        shareModel.setTitle("发现动态");
        shareModel.setUrl(posturl);
        share.initShareParams(shareModel);
        share.showShareWindow();
//      显示窗口 (设置layout在PopupWindow中显示的位置)
        share.showAtLocation((View) getActivity().findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The window is dimmed to half opacity while the popup is open; the dismiss listener
        // restores full opacity.
        SetbackGround(0.5f);
        share.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetbackGround(1.0f);
            }
        });
    }


    /*
    * 设置 popwindow之外 的页面背景色
    * */
    public void SetbackGround(float f) {
        // The alpha applies to the whole activity window: 0.5 is half opacity and 1.0 is fully
        // opaque.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = f;
        getActivity().getWindow().setAttributes(params);
    }

    private void registerReceiver() {
        // A local broadcast reaches only this process; senders use the REFERSH_FINDECOUNTMONEY
        // action.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(REFERSH_FINDECOUNTMONEY);
        broadcastManager.registerReceiver(refreshReceiver, intentFilter);
    }


    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The "data" extra must be present, because switching on a null String throws
            // NullPointerException.
            String data = intent.getStringExtra("data");
            switch (data) {
                // DELAY + "" is the constant "100", which is why it can be a case label.
                case DELAY + "":
                    try {
                        Bundle bundle = intent.getBundleExtra("bund");
                        String position = bundle.getString("position");
                        if (position == null || position.equals("")) {
                            return;
                        }
                        // Any failure here is swallowed by the empty catch: a missing bundle, a
                        // non-numeric position, or an index outside the list. In that case the
                        // post is left unchanged.
                        LatestDiscoveryBean.LatestDiscoveryItem latestDiscoveryItem = newFindAdapter.getArrlist().get(Integer.valueOf(bundle.getString("position")));
                        latestDiscoveryItem.setCcp_good_count(bundle.getString("ccp_good_count"));
                        latestDiscoveryItem.setCcp_bad_count(bundle.getString("ccp_bad_count"));
                        latestDiscoveryItem.setCcp_comment_count(bundle.getString("ccp_comment_count"));
                        latestDiscoveryItem.setPl_is_good(bundle.getString("pl_is_good"));
                        // The adapter is told about the change through the handler rather than
                        // directly from the receiver.
                        handler.sendEmptyMessage(DELAY);
                    } catch (Exception e) {

                    }
                    break;
//                刷新列表
                case DELAYNEW + "":
                    try {
                        // "200" triggers a page-1 reload through the handler. canLoadMore is not
                        // reset here.
                        handler.sendEmptyMessage(DELAYNEW);
                    } catch (Exception e) {

                    }
                    break;
            }
        }
    };

    public void setonk(SunDryingCallback dryingCallback) {
        // Must be called before the list is scrolled; the scroll listener calls the stored
        // callback directly.
        this.sunDryingCallback = dryingCallback;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in onCreateView, so no broadcasts reach the fragment
        // after it is destroyed.
        broadcastManager.unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * onComplete, onError and onCancel receive the outcome of the share popup set up in fenxia.
     * They leave the list unchanged.
     */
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
