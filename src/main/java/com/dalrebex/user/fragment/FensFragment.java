/*
 * Shows the user's followers in a paged list and lets each row follow or unfollow that person. The
 * adapter's callbacks start follow and unfollow requests that carry the row position. onSuccess
 * either loads follower pages into the adapter or writes the returned follow status onto the row
 * at that position. Every redraw goes through the handler, which notifies the adapter and shows an
 * empty image when there are no rows. The page field ties onLoad, onRefresh and the choice between
 * appending and replacing in onSuccess together.
 */
package com.dalrebex.user.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.adapter.FensAdapter;
import com.dalrebex.user.bean.FensBean;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.MyRefreshLayout;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FensFragment extends BaseHttpFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener {


    ListView listView;
    private FensAdapter fensAdapter;


    public MyRefreshLayout myRefreshLayout;

    private String user_id;
    private ImageView iv_nofens;
    /**
     * The message code shared by every sender and by the handler's switch.
     */
    private final int REFRESHN = 100;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.fensfragment);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initMiddleTitle("我的粉丝");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        initProgressView(getActivity(), view, inflater, R.id.container);
        myRefreshLayout = (MyRefreshLayout) view.findViewById(R.id.myRefreshLayout);
        myRefreshLayout.setOnRefreshListener(this);
        myRefreshLayout.setOnLoadListener(this);
        listView = myRefreshLayout.initListView(true, R.layout.listview_footer);
        fensAdapter = new FensAdapter(getActivity());
        listView.setAdapter(fensAdapter);
        myRefreshLayout.firstStartRef();
        iv_nofens = (ImageView) view.findViewById(R.id.iv_nofens);
        // Row buttons in the adapter report the other user's id and the row index, which become a
        // follow or unfollow request.
        fensAdapter.setOnCallLibn(new FensAdapter.SetOnCallBack() {
            @Override
            public void setOnLive(String user_id, int position) {
                Follow(user_id, position);
            }

            @Override
            public void setOnCancel(String user_id, int position) {
                CancelFollow(user_id, position);

            }
        });
        return view;
    }

    /*
     *  取消关注
     * */
    private void CancelFollow(String user_id, int Position) {
        RequestParams rp = new RequestParams("com.api.circle.cancelFollow");
        rp.addData("user_id", UserCenter.getCcr_id());
        rp.addData("follow_user_id", user_id);
        // The position travels with the request so the response can update the same row.
        rp.setPosition(Position);
        httpReq(true, rp);
    }

    /*
    *  获取我的粉丝
    * */
    private void MyFans(int page) {
        RequestParams rp = new RequestParams("com.api.circle.myFans");
        rp.addData("user_id", UserCenter.getCcr_id());
        // Each page asks for up to 200 followers.
        rp.addData("limit", "200");
        rp.addData("page", "" + page);
        // Unlike the follow requests, no page or position is stored on this request; onSuccess
        // uses the page field instead.
        httpReq(true, rp);
    }
      /*
    *  关注
    * */

    private void Follow(String user_id, int Position) {
        RequestParams rp = new RequestParams("com.api.circle.follow");
        rp.addData("user_id", UserCenter.getCcr_id());
        rp.addData("follow_user_id", user_id);
        rp.setPosition(Position);
        httpReq(true, rp);
    }




    @Override
    public void onSuccess(RequestParams request, ResultBody rb) {
        super.onSuccess(request, rb);
        if (request.getBiz().equals("com.api.circle.myFans")) {
            // A page-1 response replaces the whole adapter list; later pages are appended to it.
            ArrayList<FensBean.ItemBean> followers = new Gson().fromJson(rb.getData().toString(), FensBean.class).getItem();
            // This tests the field, not the request. After onLoad sets page to 2, the response is
            // appended; if the adapter list or the parsed list is null, the rows are replaced
            // instead.
            if (page > 1 && fensAdapter.getArraylist() != null && followers != null) {
                fensAdapter.getArraylist().addAll(followers);
            } else {
                fensAdapter.setArraylist(followers);
            }
            handler.sendEmptyMessage(REFRESHN);
            // 关注
        } else if (request.getBiz().equals("com.api.circle.follow")) {
            int Position = request.getPosition();
            // Follow and unfollow responses share one update path, since both return the new
            // status for the same row.
            updateFollowStatus(rb.getData().toString(), Position);
            // 取消关注
        } else if (request.getBiz().equals("com.api.circle.cancelFollow")) {
            int Position = request.getPosition();
            updateFollowStatus(rb.getData().toString(), Position);
        }


    }

    /*
     *  刷新
     * */
    private void updateFollowStatus(String data, int position) {
        // The response carries the new followStatus for the row at position. A position that is
        // no longer valid in the adapter list is skipped.
        JSONObject object = null;
        try {
            object = new JSONObject(data);
            // optString gives an empty string when the key is absent, and that empty string is
            // then written to the row.
            String followStatus = object.optString("followStatus");
            ArrayList<FensBean.ItemBean> list = fensAdapter.getArraylist();
            if (list == null || position < 0 || position >= list.size()) {
                return;
            }
            list.get(position).setCcu_follow_status(followStatus);
            handler.sendEmptyMessage(REFRESHN);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A Handler built without a Looper binds to the looper of the thread that creates the
     * fragment, and messages run there.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESHN:
                    ArrayList<FensBean.ItemBean> arraylist = fensAdapter.getArraylist();
                    fensAdapter.notifyDataSetChanged();
                    // The empty image follows the list as it is now: shown for null or zero rows,
                    // hidden otherwise.
                    if (arraylist != null && arraylist.size() > 0) {
                        iv_nofens.setVisibility(View.GONE);
                    } else {
                        iv_nofens.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };


    @Override
    public void onClick(View v) {

    }

    /**
     * The last page requested: reset to 1 on refresh and advanced by onLoad.
     */
    int page = 1;

    @Override
    public void onLoad() {
        // page moves forward before the request is sent, and nothing moves it back if the request
        // fails.
        page++;
        MyFans(page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        MyFans(1);
    }

    @Override
    public void onFinished(RequestParams request) {
        super.onFinished(request);
        // The spinner is cleared after every request, including follow and unfollow.
        myRefreshLayout.setRefreshing(false);
    }

    /*
    *  刷新
    * */
    public void ref() {
        // Lets outside code restart the list the same way view creation does.
        myRefreshLayout.firstStartRef();
    }

    public void setUserId(String userId) {
        this.user_id = userId;
    }
}
