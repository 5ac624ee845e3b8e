/*
 * Shows one of two lists of the signed-in user's circle posts, chosen by the PostsType argument,
 * and handles the actions on each row. onCreateView loads page 1, scrolling to the end or onLoad
 * requests the next page, and onRefresh reloads page 1; each request goes out through httpReq, and
 * successful responses come back through onSuccess, which picks a branch by the request's biz
 * name. Row actions get the row's index from the clicked view's tag or as a callback argument.
 * Some requests also store that index, and a user id or vote value, in their RequestParams so
 * onSuccess can update the same row of the adapter's list. The fields page, loadFinished and
 * hasMore are shared between the request methods and applyPostPage and decide whether another page
 * is requested.
 */
package com.dalrebex.user.fragment;

import android.content.Intent;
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
import com.dalrebex.user.activity.ReportOtherActivity;
import com.dalrebex.user.adapter.FrineFindAdapter;
import com.dalrebex.user.bean.LatestDiscoveryBean;
import com.dalrebex.user.bean.LatestDiscoveryBean.LatestDiscoveryItem;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.callback.CallBackReport;
import com.dalrebex.user.callback.InterClick;
import com.dalrebex.user.callback.Reportns;
import com.dalrebex.user.share.ShareModel;
import com.dalrebex.user.share.SharePopupWindow;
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

/**
 * Serves as the listener for the list, the refresh layout, the share popup and the row buttons at
 * once: the adapter is built with this fragment, and Reportns receives it as its CallBackReport.
 */
public class PersonalCenterFragment extends BaseHttpFragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        MyRefreshLayout.OnLoadListener,
        AdapterView.OnItemClickListener,
        PlatformActionListener,
        InterClick,
        CallBackReport {
    public static String REFERSH_FINDECOUNTMONEY = "Refresh_data";

    ListView listView;
    ImageView imgView;
    SharePopupWindow share;
    private FrineFindAdapter newFindAdapter;
    /**
     * Next page number to request when loading more. It starts at 1, and applyPostPage sets it to
     * one past the page that just arrived, so after page 2 is applied it is 3.
     */
    private int page = 1;
    /**
     * POINT and STEPON stay final with literal values because setPoinOrSten uses them as switch
     * case labels, which must be compile-time constants.
     */
    private final String POINT = "point";
    private final String STEPON = "stepon";
    /**
     * Kept final with a literal value for the same reason, since handleMessage uses it as a case
     * label.
     */
    private final int MSG_REFRESH_LIST = 100;
    private final int DELAYNEW = 200;
    private ImageView iv_nodata;

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // Only messages with what equal to MSG_REFRESH_LIST (100) refresh the adapter. Other codes
                // are ignored.
                case MSG_REFRESH_LIST:
                    newFindAdapter.notifyDataSetChanged();
                    break;

            }
        }
    };
    private String PostsType;
    /**
     * False from the moment a list request is sent until a myPost or myParticipatedPost response
     * has been passed to applyPostPage; loadMore does nothing while it is false.
     */
    private boolean loadFinished = false;
    /**
     * Recomputed by applyPostPage from the server's total count after each page.
     */
    private boolean hasMore = true;

    /**
     * Public no-argument constructor that Android uses when it recreates the fragment; PostsType
     * is then read back from the arguments in onCreateView.
     */
    public PersonalCenterFragment() {

    }

    public PersonalCenterFragment(String postsType) {

        PostsType = postsType;
        // Kept as an argument too, so a fragment that the system recreates gets it back.
        Bundle args = new Bundle();
        args.putString("PostsType", postsType);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout id is set before the base class builds the view, because the views looked up
        // below come from that layout.
        setLayoutId(R.layout.personalcenteritem);
        PostsType = getArguments().getString("PostsType");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initProgressView(getActivity(), view, inflater, R.id.container);
        listView = (ListView) view.findViewById(R.id.lv_data);
        iv_nodata = (ImageView) view.findViewById(R.id.iv_nodata);
        // The adapter gets this fragment, which implements InterClick, so its row buttons call
        // back into commentClick, like, Stepon, Attention, Details, Avatar and Report here.
        newFindAdapter = new FrineFindAdapter(getActivity(), this);
        newFindAdapter.setType("IMAGE");
        newFindAdapter.setIngd();
        listView.setAdapter(newFindAdapter);
        listView.setOnItemClickListener(this);
        // PostsType comes from the arguments that the one-argument constructor sets, because
        // equals is called on it. "new" loads the user's own posts, "hot" loads posts the
        // user took part in, and any other value loads nothing here.
        if (PostsType.equals("new")) {
            MyPost(1);
        } else if (PostsType.equals("hot")) {
            MyParticipatedPost(1);
        }
        // Loads the next page only when scrolling comes to rest with the last row visible, not on
        // every scroll event.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // getCount() - 1 is the last row's index, so with 10 rows the request starts
                    // only when row 9 is on screen as scrolling stops.
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        loadMore();
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Posts the AttachUtil result for this list to the default EventBus on every
                // scroll callback, so subscribers elsewhere get it each time the list moves.
                EventBus.getDefault().post(AttachUtil.isAdapterViewAttach(view));
            }
        });

        return view;
    }

    /**
     * Loads the page held in page, but only if the last count check left rows to fetch and no list
     * request is pending.
     */
    protected void loadMore() {
        if (hasMore && loadFinished) {
            if (PostsType.equals("new")) {
                MyPost(page);
            } else if (PostsType.equals("hot")) {
                MyParticipatedPost(page);
            }
        }
    }

    /**
     * 关注
     *
     * @param position
     * @param ccp_user_id
     */
    private void Follow(int position, String ccp_user_id) {
        // The row index and the followed user's id travel in the request so onSuccess can update
        // every row by that user.
        RequestParams requestParams = new RequestParams("com.api.circle.follow");
        requestParams.addData("user_id", UserCenter.getCcr_id());
        requestParams.addData("follow_user_id", ccp_user_id);
        requestParams.setPosition(position);
        requestParams.setString(ccp_user_id);
        httpReq(true, requestParams);
    }

    /**
     * 取消关注
     *
     * @param position
     * @param ccp_user_id
     */
    private void CancelFollow(int position, String ccp_user_id) {
        // Stores the same context as Follow, so the response goes through the same setFollowStatus
        // update.
        RequestParams requestParams = new RequestParams("com.api.circle.cancelFollow");
        requestParams.addData("user_id", UserCenter.getCcr_id());
        requestParams.addData("follow_user_id", ccp_user_id);
        requestParams.setString(ccp_user_id);
        requestParams.setPosition(position);
        httpReq(true, requestParams);
    }

    /**
     * 我参与的帖子列表
     *
     * @param page
     */
    private void MyParticipatedPost(int page) {
        // Both userId and post_user_id are the signed-in user's id, and pages hold 10 rows.
        // setPage records the page so onSuccess can tell applyPostPage whether to replace or
        // append.
        RequestParams requestParams = new RequestParams("com.api.circle.myParticipatedPost");
        requestParams.addData("userId", UserCenter.getCcr_id());
        requestParams.addData("post_user_id", UserCenter.getCcr_id());
        requestParams.addData("page", page + "");
        requestParams.addData("limit", "10");
        requestParams.setPage(page);
        httpReq(true, requestParams);
        // Cleared after the request is handed off; it turns true again only in the
        // myParticipatedPost branch of onSuccess.
        loadFinished = false;
    }
    private void MyPost(int page) {
        RequestParams requestParams = new RequestParams("com.api.circle.myPost");
        requestParams.addData("userId", UserCenter.getCcr_id());
        requestParams.addData("post_user_id", UserCenter.getCcr_id());
        requestParams.addData("page", page + "");
        requestParams.addData("limit", "10");
        requestParams.setPage(page);
        httpReq(true, requestParams);
        loadFinished = false;
    }

    /**
     * 点赞和踩
     *
     * @param ccp_id
     * @param position
     * @param isGood
     */
    private void ReplyLike(String ccp_id, int position, String isGood) {
        // isGood is stored through setString so onSuccess can write the vote state that was sent
        // into the row, alongside the counts the server returns.
        RequestParams requestParams = new RequestParams("com.api.circle.postLike");
        requestParams.addData("post_id", ccp_id);
        requestParams.addData("user_id", UserCenter.getCcr_id());
        requestParams.addData("is_good", isGood);
        requestParams.setPosition(position);
        requestParams.setString(isGood);
        httpReq(true, requestParams);
    }

    /**
     * 投诉
     *
     * @param ccp_id
     * @param tipoffType
     * @param reason
     */
    private void Tipoff(String ccp_id, String tipoffType, String reason) {
        // No row index is stored, since the response only shows a thank-you toast.
        RequestParams requestParams = new RequestParams("com.api.circle.tipoff");
        requestParams.addData("post_id", ccp_id);
        requestParams.addData("tpo_type", tipoffType);
        requestParams.addData("tpo_content", reason);
        requestParams.addData("tip_user", UserCenter.getCcr_id());
        httpReq(true, requestParams);
    }

    /**
     * 删除
     *
     * @param position
     * @param ccp_id
     */
    private void PostDel(int position, String ccp_id) {
        // The index is stored so onSuccess can remove that row from the adapter's list.
        RequestParams requestParams = new RequestParams("com.api.circle.postDel");
        requestParams.addData("user_id", UserCenter.getCcr_id());
        requestParams.addData("post_id", ccp_id);
        requestParams.setPosition(position);

        httpReq(true, requestParams);
    }

    /**
     * 分享
     *
     * @param ccp_id
     * @param position
     */
    private void PostRePrint(String ccp_id, int position) {
        // The index is stored so onSuccess can write the server's new reprint count into that row.
        RequestParams requestParams = new RequestParams("com.api.circle.postRePrint");
        requestParams.addData("post_id", ccp_id);
        requestParams.addData("user_id", UserCenter.getCcr_id());
        requestParams.setPosition(position);
        httpReq(true, requestParams);
    }


    @Override
    public void onSuccess(RequestParams requestParams, ResultBody resultBody) {
        super.onSuccess(requestParams, resultBody);
        // Each branch is chosen by the biz name the request was built with; a biz name with no
        // branch gets only the base class handling.
        if (requestParams.getBiz().equals("com.api.circle.myPost")) {
            applyPostPage(resultBody.getData().toString(), requestParams.getPage());
            // Set after applyPostPage returns, which opens loadMore for the next page.
            loadFinished = true;
        } else if (requestParams.getBiz().equals("com.api.circle.myParticipatedPost")) {
            applyPostPage(resultBody.getData().toString(), requestParams.getPage());
            loadFinished = true;
        } else if (requestParams.getBiz().equals("com.api.circle.postLike")) {
            try {
                JSONObject object = new JSONObject(resultBody.getData().toString());
                String ccp_good_count = object.optString("ccp_good_count");
                String ccp_bad_count = object.optString("ccp_bad_count");
                String replyLike = requestParams.getString();
                // The index recorded when the vote was sent selects the row to update.
                LatestDiscoveryItem item = newFindAdapter.getArrlist().get(requestParams.getPosition());
                item.setCcp_good_count(ccp_good_count);
                item.setCcp_bad_count(ccp_bad_count);
                item.setPl_is_good(replyLike);
                newFindAdapter.notifyDataSetChanged();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestParams.getBiz().equals("com.api.circle.postRePrint")) {
            try {
                JSONObject object = new JSONObject(resultBody.getData().toString());
                String ccp_reprint_count = object.optString("ccp_reprint_count");
                int position = requestParams.getPosition();
                newFindAdapter.getArrlist().get(position).setCcp_reprint_count(ccp_reprint_count);
                newFindAdapter.notifyDataSetChanged();
                ToastUtils.showToast(getActivity(), "分享成功");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestParams.getBiz().equals("com.api.circle.postDel")) {
            int position = requestParams.getPosition();
            // Removes by index, so every row after it moves down by one.
            newFindAdapter.getArrlist().remove(position);
            newFindAdapter.notifyDataSetChanged();
        } else if (requestParams.getBiz().equals("com.api.circle.tipoff")) {
            ToastUtils.showToast(getActivity(), "谢谢您的举报我们会尽快处理");
        } else if (requestParams.getBiz().equals("com.api.circle.follow")) {
            try {
                JSONObject jsonObject = new JSONObject(resultBody.getData().toString());
                // The user id that went out with the request, not the row index, picks which rows
                // setFollowStatus changes.
                setFollowStatus(jsonObject.optString("followStatus"), requestParams.getPosition(), requestParams.getString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Shown after the try block, so it appears even when the response data fails to parse.
            ToastUtils.showToast(getActivity(), "关注成功");
        } else if (requestParams.getBiz().equals("com.api.circle.cancelFollow")) {
            try {
                JSONObject jsonObject = new JSONObject(resultBody.getData().toString());
                setFollowStatus(jsonObject.optString("followStatus"), requestParams.getPosition(), requestParams.getString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ToastUtils.showToast(getActivity(), "取消关注");
        }

    }

    /**
     * 数据条目
     *
     * @param result1
     */
    private void applyPostPage(String result1, final int page) {
        // Parses the page with Gson into a bean that carries the rows and the server's total
        // count.
        final LatestDiscoveryBean latestDiscoveryBean = new Gson().fromJson(result1, LatestDiscoveryBean.class);
        final ArrayList<LatestDiscoveryItem> item = latestDiscoveryBean.getItem();
        runUi(new Runnable() {
            @Override
            public void run() {
                // A null or empty item list leaves the adapter's rows as they were, so a page-1
                // refresh that returns no rows keeps the old rows on screen.
                if (item != null && item.size() > 0) {
                    if (page == 1) {
                        newFindAdapter.setArrlist(item);
                        newFindAdapter.notifyDataSetChanged();
                    } else {
                        newFindAdapter.getArrlist().addAll(item);
                        newFindAdapter.notifyDataSetChanged();
                    }
                }

                // The no-data image is shown only when the adapter's list holds no rows after this
                // page is applied.
                if (newFindAdapter.getArrlist().size() < 1) {
                    iv_nodata.setVisibility(View.VISIBLE);
                } else {
                    iv_nodata.setVisibility(View.GONE);
                }
                // Advances even when the page was empty, so page 3 arriving with no rows still
                // sets the next request to page 4.
                PersonalCenterFragment.this.page = page + 1;
                // count is parsed from a string, so a non-numeric value throws here. Once the list
                // holds at least count rows, hasMore is false and scrolling to the end stops
                // requesting pages, until a refresh to page 1 leaves fewer rows than count. For
                // example, count "23" with 10 per page is reached after page 3.
                hasMore = newFindAdapter.getArrlist().size() < Integer.valueOf(latestDiscoveryBean.getCount());

            }
        });
    }

    /**
     * 设置是否关注
     *
     * @param followStatus
     * @param position
     */
    private void setFollowStatus(String followStatus, int position, String user) {

        // Walks every row because one user can have several posts in the list; with that user at
        // rows 0 and 4, both get the new follow status.
        ArrayList<LatestDiscoveryItem> arrlist = newFindAdapter.getArrlist();
        for (int index = 0; index < arrlist.size(); index++) {
            LatestDiscoveryBean.LatestDiscoveryItem e = arrlist.get(index);
            if (e.getCcp_user_id().equals(user)) {
                e.setCcu_follow_status(followStatus);
            }
        }
        newFindAdapter.notifyDataSetChanged();

    }


    @Override
    public void onLoad() {
        // Any PostsType other than "new" loads participated posts here. loadMore and onRefresh
        // load nothing for values other than "new" and "hot", and this method checks neither
        // hasMore nor loadFinished.
        if (PostsType.equals("new")) {
            MyPost(page);
        } else {
            MyParticipatedPost(page);
        }
    }

    @Override
    public void onRefresh() {
        // Requests page 1, which applyPostPage uses to replace the list instead of appending to
        // it.
        if (PostsType.equals("new")) {
            MyPost(1);
        } else if (PostsType.equals("hot")) {
            MyParticipatedPost(1);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Reacts only when the clicked row view itself has the id img_fien.
        if (view.getId() == R.id.img_fien) {
            ToastUtil.showToast(getActivity(), "woshitouxiang ");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void commentClick(View v) {
        if (!UserCenter.isLogin()) {
            ToastUtils.showToast(getActivity(), "请先登录。。");
            return;
        }
        // The tag must hold a boxed Integer row index: any other type throws ClassCastException,
        // and a null tag throws NullPointerException on unboxing.
        int position = (int) v.getTag();
        LatestDiscoveryItem item = newFindAdapter.getArrlist().get(position);
        String ccp_id = item.getCcp_id();
        Intent intent = new Intent(getActivity(), FindDetailsActivity.class);
        intent.putExtra("ccp_id", ccp_id);
        // The row index is sent as a string extra, not an int.
        intent.putExtra("position", position + "");
        startActivity(intent);
    }

    @Override
    public void like(View v) {
        if (!UserCenter.isLogin()) {
            ToastUtils.showToast(getActivity(), "请先登录。。");
            return;
        }
        int position = (int) v.getTag();
        // Only signed-in users reach this call; the vote value itself is worked out in
        // setPoinOrSten.
        setPoinOrSten(POINT, position);

    }

    @Override
    public void Stepon(View v) {
        if (!UserCenter.isLogin()) {
            ToastUtils.showToast(getActivity(), "请先登录。。");
            return;
        }
        int position = (int) v.getTag();
        setPoinOrSten(STEPON, position);
    }

    /**
     * 点赞和点踩集合
     */
    private void setPoinOrSten(String tag, int position) {
        // Computes the vote value to send from the row's current pl_is_good through the StringUtil
        // helper that matches the button, then sends it with ReplyLike.
        LatestDiscoveryItem item = newFindAdapter.getArrlist().get(position);
        String pl_is_good = item.getPl_is_good();
        String isGood = "";
        // A tag other than POINT or STEPON leaves isGood as the empty string, which is still sent.
        switch (tag) {
            case POINT:
                isGood = StringUtil.setJudgmentPoint(pl_is_good);
                break;
            case STEPON:
                isGood = StringUtil.setJudgmentOnly(pl_is_good);
                break;
        }
        String ccp_id = newFindAdapter.getArrlist().get(position).getCcp_id();
        ReplyLike(ccp_id, position, isGood);
    }

    @Override
    public void Attention(View v) {
        if (!UserCenter.isLogin()) {
            ToastUtils.showToast(getActivity(), "请先登录。。");
            return;
        }
        int position = (int) v.getTag();
        LatestDiscoveryItem item = newFindAdapter.getArrlist().get(position);
        String ccu_follow_status = item.getCcu_follow_status();
        String ccp_user_id = newFindAdapter.getArrlist().get(position).getCcp_user_id();
        // A null status or any value other than "1" or "2" sends a follow request; "1" or "2"
        // sends a cancel request.
        if (ccu_follow_status == null) {
            Follow(position, ccp_user_id);
        } else if (ccu_follow_status.equals("1") || ccu_follow_status.equals("2")) {
            CancelFollow(position, ccp_user_id);
        } else {
            Follow(position, ccp_user_id);
        }
    }

    @Override
    public void Details(View v) {
        if (!UserCenter.isLogin()) {
            ToastUtils.showToast(getActivity(), "请先登录。。");
            return;
        }
        int position = (int) v.getTag();
        LatestDiscoveryItem item = newFindAdapter.getArrlist().get(position);
        String ccp_id = item.getCcp_id();
        Intent intent1 = new Intent(getActivity(), FindDetailsActivity.class);
        intent1.putExtra("ccp_id", ccp_id);
        intent1.putExtra("position", position + "");
        startActivity(intent1);
    }

    @Override
    public void Avatar(View v) {
        if (!UserCenter.isLogin()) {
            ToastUtils.showToast(getActivity(), "请先登录。。");
            return;
        }

    }

    @Override
    public void Report(View v) {
        // The tag is read before the login check, so a tag that is not an Integer throws even for
        // a signed-out user.
        int tag = (int) v.getTag();
        if (!UserCenter.isLogin()) {
            ToastUtils.showToast(getActivity(), "请先登录。。");
            return;
        }
        String u_id = newFindAdapter.getArrlist().get(tag).getCcp_user_id();
        Reportns reportns = null;
        // The first menu choice depends on whether the post's author id equals the signed-in
        // user's id; the second choice is the same in both menus.
        if (u_id.equals(UserCenter.getCcr_id())) {
            reportns = new Reportns(getActivity(), new String[]{"删除", "分享"}, tag);
        } else {
            reportns = new Reportns(getActivity(), new String[]{"举报", "分享"}, tag);
        }
        // This fragment receives the menu choices through the CallBackReport methods such as
        // Delete, the four report categories and shareIt.
        reportns.setOncball(this);
    }

    @Override
    public void shareClick(View v) {
    }

    @Override
    public void Delete(int position) {
        if (!UserCenter.isLogin()) {
            ToastUtils.showToast(getActivity(), "请先登录。。");
            return;
        }
        // The row is removed from the list only when the delete request succeeds, in onSuccess.
        LatestDiscoveryItem item = newFindAdapter.getArrlist().get(position);
        String ccp_id = item.getCcp_id();
        PostDel(position, ccp_id);
    }

    /**
     * The four report categories each send their own type code, "1" to "4", with an empty reason.
     * Other opens ReportOtherActivity with the post id, where the reason can be entered.
     */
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

    @Override
    public void Other(int position) {
        LatestDiscoveryItem item = newFindAdapter.getArrlist().get(position);
        String ccp_id = item.getCcp_id();
        Intent intent = new Intent(getActivity(), ReportOtherActivity.class);
        intent.putExtra("post_id", ccp_id);
        startActivity(intent);
    }

    public void setTipoff(int position, String tipoffType) {
        // Looks up the post id at the given row and sends it as a report with the given type code.
        LatestDiscoveryItem item = newFindAdapter.getArrlist().get(position);
        String ccp_id = item.getCcp_id();
        Tipoff(ccp_id, tipoffType, "");
    }


    public interface OnclAnima {
        void setListOnclde();
    }

    public OnclAnima onclAnima;

    public void onOnclAnima(OnclAnima onclAnima) {
        this.onclAnima = onclAnima;
    }

    protected void showShare(String post_id, String ccp_content, final String ccp_post_pic) {

        // A null or empty post text is replaced by the fixed default text, so the share always has
        // content.
        if (null == ccp_content || ccp_content.equals("")) {
            ccp_content = "遇见不一样的酒友，品酒拼酒，约part，你想要的，酒友圈APP全都有，快来加入我们寻找与你有缘的酒友吧！";
        }
        final String text = "http://wxshop.example/find/detail.html?ccp_id=" + post_id;
        // Builds a new popup on each call, with this fragment as its platform listener.
        share = new SharePopupWindow(getActivity());
        share.setPlatformActionListener(this);
        ShareModel shareModel = new ShareModel();
        shareModel.setText(ccp_content);
        shareModel.setTitle("遇见不一样的酒友，品酒拼酒，约part，你想要的，酒友圈APP全都有，快来加入我们寻找与你有缘的酒友吧！");
        shareModel.setUrl(text);
        share.initShareParams(shareModel);
        share.showShareWindow();
        share.showAtLocation((View) getActivity().findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the activity window while the popup is open; the dismiss listener sets it back to
        // full opacity.
        SetbackGround(0.5f);
        share.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetbackGround(1f);
            }
        });


    }

    //设置背景透明
    public void SetbackGround(float Alpha) {
        // Alpha applies to the whole activity window: 0.5 dims it by half and 1 restores it.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = Alpha;
        getActivity().getWindow().setAttributes(params);

    }

    /**
     * The share platform callbacks are empty, so finishing, failing or cancelling a share changes
     * nothing in this list.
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

    @Override
    public void shareIt(int i) {

        // Sends the reprint request before the popup opens, so the reprint is recorded on the
        // server whether or not the share is finished.
        if (!UserCenter.isLogin()) {
            ToastUtils.showToast(getActivity(), "请先登录。。");
            return;
        }
        LatestDiscoveryItem item = newFindAdapter.getArrlist().get(i);
        String ccp_id = item.getCcp_id();
        PostRePrint(ccp_id, i);
        LatestDiscoveryItem item2 = newFindAdapter.getArrlist().get(i);
        String at_user_id = item2.getAt_user_id();
        // The share text is built by StringUtil.setDataContext from the post text, the mentioned
        // user's name and that user's id.
        String contentJS = StringUtil.setDataContext(item2.getCcp_content(), item2.getAt_user_name(), at_user_id);
        String ccp_post_pic = item2.getCcp_post_pic();
        showShare(ccp_id, contentJS, ccp_post_pic);
        System.out.println(ccp_id+"=="+item2.getCcp_content()+"==="+ccp_post_pic);

    }
}
