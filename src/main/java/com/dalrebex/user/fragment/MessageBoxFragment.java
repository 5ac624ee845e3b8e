/*
 * Shows the signed-in user's message box as a paged list of 10 items, with pull-to-refresh,
 * load-more, a clear-all action and tap-to-open details. Each request goes through httpReq, and
 * onSuccess sends results by their biz name. The adapter's list is changed directly, and a Handler
 * then posts the redraw, the empty-state image and the end-of-paging signal. The page field links
 * onSuccess to onLoad: each successful list response sets the next page number, and the next
 * load-more uses it. A successful clear-all empties the list and asks for page 1 again.
 */
package com.dalrebex.user.fragment;

import android.content.Intent;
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
import com.dalrebex.user.activity.FindDetailsActivity;
import com.dalrebex.user.adapter.MessageBoxAdapter;
import com.dalrebex.user.bean.MessageBoxBean;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.MyRefreshLayout;
import com.google.gson.Gson;

import java.util.ArrayList;

public class MessageBoxFragment extends BaseHttpFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener {


    public MyRefreshLayout myRefreshLayout;
    ListView listView;
    private MessageBoxAdapter messageBoxAdapter;
    /**
     * Codes for the Handler's messages; each one picks one UI action in handleMessage.
     */
    private final int MSG_DATA_CHANGED = 100;
    private final int MSG_LOAD_FINISHED = 200;
    private final int MSG_CLEAR_LIST = 300;
    private final int MSG_NOTIFY_ADAPTER = 400;
    private ImageView iv_nomesg;

    /**
     * A Handler built with no arguments is bound to the looper of the thread that constructs this
     * fragment, so the view and adapter updates below run there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DATA_CHANGED:
                    // Shows the empty-box image when the adapter holds no items and hides it
                    // otherwise, then redraws the list.
                    if (messageBoxAdapter.getArrlist().size() < 1) {
                        iv_nomesg.setVisibility(View.VISIBLE);
                    } else iv_nomesg.setVisibility(View.GONE);
                    messageBoxAdapter.notifyDataSetChanged();
                    break;
                case MSG_LOAD_FINISHED:
                    myRefreshLayout.finishLoading();
                    break;
                // Sent only after the server confirms clear-all: the local list is emptied and
                // redrawn, then page 1 is asked for again.
                case MSG_CLEAR_LIST:
                    messageBoxAdapter.getArrlist().clear();
                    messageBoxAdapter.notifyDataSetChanged();
                    getMessageList(1);
                    break;
                case MSG_NOTIFY_ADAPTER:
                    messageBoxAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onLoad() {
        // page holds the next page to fetch, as set by the last successful list response.
        getMessageList(page);
    }

    @Override
    public void onFinished(RequestParams params) {
        super.onFinished(params);
        // Stops the pull-to-refresh spinner once a request has ended.
        myRefreshLayout.setRefreshing(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.messagebox_fragment);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initProgressView(getActivity(), view, inflater, R.id.container);

        iv_nomesg = (ImageView) view.findViewById(R.id.iv_nomesg);
        myRefreshLayout = (MyRefreshLayout) view.findViewById(R.id.myRefreshLayout);
        myRefreshLayout.setOnRefreshListener(this);
        myRefreshLayout.setOnLoadListener(this);
        // The list lives inside the refresh layout, which adds the footer layout used for
        // load-more.
        listView = myRefreshLayout.initListView(true, R.layout.listview_footer);
        messageBoxAdapter = new MessageBoxAdapter(getActivity());
        listView.setAdapter(messageBoxAdapter);
        myRefreshLayout.firstStartRef();
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        initMiddleTitle("消息");
        initRightTitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClearPost();
            }
        }, "清空");
        // Tapping a message sends the read/clear request for its id and removes it from the local
        // list at once. It then opens the detail screen with the message's ccp_id and empty
        // strings for data and position.
        messageBoxAdapter.setOnlictehn(new MessageBoxAdapter.OnclicTen() {
            @Override
            public void setOnclt(String ccpid, String id, int position) {
                Clearmsg(id);
                messageBoxAdapter.getArrlist().remove(position);
                messageBoxAdapter.notifyDataSetChanged();
                Intent findintent = new Intent(getActivity(), FindDetailsActivity.class);
                findintent.putExtra("ccp_id", ccpid);
                findintent.putExtra("data", "");
                findintent.putExtra("position", "");
                startActivity(findintent);
            }
        });
        return view;
    }

    /**
     * Next page number for load-more, starting at 1; onSuccess sets it to the page just loaded
     * plus one.
     */
    int page = 1;

    /**
     * 获取消息列表
     */

    private void getMessageList(int pages) {
        // Asks for 10 messages per page for the current user's mobile number.
        RequestParams params = new RequestParams("com.api.post.pushLs");
        params.addData("limit", "10");
        params.addData("page", pages + "");
        params.addData("mobile", UserCenter.getCcr_userName());
        // Storing the page on the params lets onSuccess tell a first-page reload from an appended
        // page.
        params.setPage(pages);
        httpReq(true, params);

    }

    /**
     * 清空消息
     */
    private void ClearPost() {
        RequestParams params = new RequestParams("com.api.post.clearPost");
        params.addData("mobile", UserCenter.getCcr_userName());
        // The page is recorded, but a successful clear reloads from page 1 whatever its value.
        params.setPage(page);
        httpReq(true, params);
    }

    /**
     * 站内信通知状态修改
     */
    private void Clearmsg(String id) {
        RequestParams params = new RequestParams("com.api.adverts.clearmsg");
        params.addData("push_id", id);
        httpReq(true, params);
    }

    @Override
    public void onSuccess(RequestParams params, ResultBody body) {
        super.onSuccess(params, body);

        // Responses are told apart only by the biz string each request was built with.
        if (params.getBiz().equals("com.api.post.pushLs")) {
            Gson gson = new Gson();
            // The data part of the body is turned back into JSON text and parsed into a
            // MessageBoxBean.
            MessageBoxBean messageBox = gson.fromJson(body.getData().toString(), MessageBoxBean.class);


            if (messageBox != null) {
                if (!messageBox.equals("")) {
                    ArrayList<MessageBoxBean.ItemMessageBean> arrlist = messageBox.getItems();
                    if (arrlist != null && arrlist.size() > 0) {
                        // Page 1 replaces the whole list, and any later page is appended. For
                        // example, a refresh after loading pages 1 and 2 leaves only the fresh 10
                        // items.
                        if (params.getPage() == 1) {
                            messageBoxAdapter.setArrlist(arrlist);
                            handler.sendEmptyMessage(MSG_DATA_CHANGED);

                        } else {
                            messageBoxAdapter.getArrlist().addAll(arrlist);

                            handler.sendEmptyMessage(MSG_DATA_CHANGED);

                        }
                    } else if (params.getPage() == 1) {
                        messageBoxAdapter.setArrlist(new ArrayList<MessageBoxBean.ItemMessageBean>());
                        handler.sendEmptyMessage(MSG_DATA_CHANGED);
                    }

                    // For example, a response for page 2 makes the next load-more ask for page 3.
                    page = params.getPage() + 1;
                    // Loading stops once the local list is at least the server's total count. For
                    // example, with a count of 25, pages of 10, 10 and 5 reach 25 and end paging.
                    if (messageBoxAdapter.getArrlist().size() >= Integer.valueOf(messageBox.getCount() != null ? messageBox.getCount() : "")) {
                        handler.sendEmptyMessage(MSG_LOAD_FINISHED);
                    }
                }

            }
        } else if (params.getBiz().equals("com.api.post.clearPost")) {
            handler.sendEmptyMessage(MSG_CLEAR_LIST);
        } else if (params.getBiz().equals("com.api.adverts.clearmsg")) {
        }


    }


    @Override
    public void onRefresh() {
        // A pull-to-refresh always starts again from page 1.
        getMessageList(1);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Lets outside callers start the same first refresh that onCreateView starts.
     */
    public void ref() {
        myRefreshLayout.firstStartRef();
    }
}
