/*
 * Lists the users the logged-in user follows and lets them unfollow one. onRefresh requests page 1
 * of up to 200 entries for the UserCenter id, and onSuccess replaces the adapter list with the
 * reply. A row's callback opens a Reportns confirm dialog; confirming sends cancelFollow with the
 * row position stored in the request, and the reply drops that row when followStatus is empty.
 * Both replies post REFRESH to handler, which toggles the empty-state image and notifies the
 * adapter, and onFinished stops the refresh spinner after each request.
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
import com.dalrebex.user.adapter.AttentionAdapter;
import com.dalrebex.user.bean.FensBean;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.callback.AttentionCallBack;
import com.dalrebex.user.callback.Reportns;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.MyRefreshLayout;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AttentionFragmnet extends BaseHttpFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener{
    public MyRefreshLayout myRefreshLayout;
    ListView listView;
    private AttentionAdapter fensAdapter;
    private ImageView iv_attenData;
    /**
     * Message code handled by handler; the list load and the unfollow reply both post it.
     */
    private final int REFRESH=100;
    private String user_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.attentionfragmnet);
        View myView = super.onCreateView(inflater, container, savedInstanceState);
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        initMiddleTitle("我的关注");
        initProgressView(getActivity(), myView, inflater, R.id.container);
        // Empty-state image, shown by handler when the adapter list is null or empty.
        iv_attenData = (ImageView) myView.findViewById(R.id.iv_attenData);
        myRefreshLayout = (MyRefreshLayout) myView.findViewById(R.id.myRefreshLayout);
        myRefreshLayout.setOnRefreshListener(this);
        myRefreshLayout.setOnLoadListener(this);
        listView = myRefreshLayout.initListView(true, R.layout.listview_footer);
        fensAdapter = new AttentionAdapter(getActivity());
        listView.setAdapter(fensAdapter);
        myRefreshLayout.firstStartRef();
        fensAdapter.setOnCallLibnn(new AttentionAdapter.SetOnCallBack() {
            @Override
            public void setOnLive(String live, int positions) {

                // The dialog is built with the row position, and the confirm callback gets it back
                // as position.
                final Reportns dialog = new Reportns(getActivity(), new String[]{"确定"}, positions, "确定不在关注此人");
                dialog.setOncballAtten(new AttentionCallBack() {
                    @Override
                    public void setCancel(int position) {
                        // The followed user's id is read from the adapter list at confirm time,
                        // using the position carried through the dialog.
                        String followUserId = fensAdapter.getArraylist().get(position).getCcu_user_id();
                        CancelFollow(followUserId,position);
                    }
                });
            }
        });
        return myView;
    }


// 我的关注
      private void MyFans(int page) {
        RequestParams params = new RequestParams("com.api.circle.myFollow");
        params.addData("user_id", UserCenter.getCcr_id());
        // A limit of 200 lets one page cover most follow lists; onRefresh asks only for page 1.
        params.addData("limit","200");
        params.addData("page", page + "");
        params.setShowLog(false);
        httpReq(true, params);
    }
    private void CancelFollow(String followUserId,int position) {
        RequestParams requestParams = new RequestParams("com.api.circle.cancelFollow");//取消关注
        requestParams.addData("user_id", UserCenter.getCcr_id());
        requestParams.addData("follow_user_id", followUserId);
        // The row position travels with the request so onSuccess knows which entry to remove when
        // the reply comes back.
        requestParams.setPosition(position);
        httpReq(true, requestParams);
    }

    @Override
    public void onSuccess(RequestParams params, ResultBody body) {
        super.onSuccess(params, body);
        if (params.getBiz().equals("com.api.circle.myFollow")) {
            String josn = body.getData().toString();
            FensBean bean = new Gson().fromJson(josn, FensBean.class);
            ArrayList<FensBean.ItemBean> item = bean.getItem();
            // A refresh replaces the whole list rather than appending to it.
            fensAdapter.setArraylist(item);
            handler.sendEmptyMessage(REFRESH);
        }else if(params.getBiz().equals("com.api.circle.cancelFollow")){
            int position = params.getPosition();

            // The reply data goes on as a JSON string for setDataModify to inspect.
            setDataModify(position,body.getData().toString());
        }
    }

    /**
     * Removes the row at position when followStatus is missing or empty, then posts REFRESH either
     * way. optString gives "" for a missing key, so a reply of {} removes the row while
     * {"followStatus":"1"} keeps it. Data that is not JSON throws, so no row is removed and no
     * refresh is posted.
     */
    private void setDataModify(int position, String data) {
        try {
            JSONObject jo= new JSONObject(data);
            String followStatus = jo.optString("followStatus");
            if (followStatus==null||followStatus.equals("")){
                fensAdapter.getArraylist().remove(position);
            }
            handler.sendEmptyMessage(REFRESH);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        MyFans(1);
    }

    /**
     * Single place where the list UI is updated after a load or an unfollow; both onSuccess
     * branches reach it through REFRESH.
     */
    Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case REFRESH:
                        ArrayList<FensBean.ItemBean> arraylist = fensAdapter.getArraylist();
                        if (arraylist != null && arraylist.size()>0) {
                            iv_attenData.setVisibility(View.GONE);
                        } else {
                            iv_attenData.setVisibility(View.VISIBLE);
                        }
                        // The adapter is notified after the empty-state toggle, so the image and
                        // the rows change in the same message.
                        fensAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        };


    @Override
    public void onFinished(RequestParams params) {
        super.onFinished(params);
        // Stops the spinner after every finished request, including unfollow requests.
        myRefreshLayout.setRefreshing(false);
    }

    /**
     * Lets the host start a reload through the refresh layout.
     */
    public void ref(){
       myRefreshLayout.firstStartRef();
    }

    public void setUserId(String user_id) {
        this.user_id=user_id;
    }

    @Override
    public void onClick(View v) {

    }

    int page = 1;
    @Override
    public void onLoad() {

    }
}
