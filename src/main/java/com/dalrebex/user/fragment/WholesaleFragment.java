/*
 * Loads the list of item categories from the server and shows the same list twice: a left category
 * list (listview) and a right list (listview1). onSuccess parses the reply with Gson, marks the
 * first entry as selected and posts the list to the handler, which fills and attaches both
 * adapters. showposition is shared between the left list's click listener and the right list's
 * scroll listener. Both listeners call highlightCategory, which rewrites the selection flags ("0"
 * for the chosen entry, "1" for the rest). The adapters exist only after the first reply, so
 * highlightCategory relies on onSuccess having run.
 */
package com.dalrebex.user.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.adapter.CommodityLevelAdapter;
import com.dalrebex.user.bean.ItemsTypeBean;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.bean.SecondaryListViewAdapter;
import com.dalrebex.user.bean.WholsealeBean;
import com.google.gson.Gson;

import java.util.ArrayList;

public class WholesaleFragment extends BaseHttpFragment implements View.OnClickListener {
    private ListView listview;
    private ListView listview1;
    private CommodityLevelAdapter commodityLevelAdapter;
    private SecondaryListViewAdapter secondaryListViewAdapter;
    /**
     * Message code that marks a message as carrying the parsed category list.
     */
    private final int MSG_TYPES_LOADED = 100;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so the
     * adapters are attached on that thread; until the first reply arrives both lists have no
     * adapter and show nothing.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TYPES_LOADED:
                    commodityLevelAdapter.setArraylsit((ArrayList<ItemsTypeBean>) msg.obj);

                    secondaryListViewAdapter.setArraylsit((ArrayList<ItemsTypeBean>) msg.obj);
                    listview.setAdapter(commodityLevelAdapter);
                    listview1.setAdapter(secondaryListViewAdapter);
                    break;
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id is set before super.onCreateView, which returns the root view v used for
        // every lookup below.
        setLayoutId(R.layout.wholesale_fragment);
        View v = super.onCreateView(inflater, container,
                savedInstanceState);
        initProgressView(getActivity(), v, inflater, R.id.container);
        initview(v);
        return v;
    }

    private void initview(View view) {
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        initMiddleTitle("找酒喝");
        listview = (ListView) view.findViewById(R.id.listview);
        listview1 = (ListView) view.findViewById(R.id.listview1);
        // Acts only when scrolling stops, syncing the left highlight with the first visible row of
        // the right list. Example: stopping with row 3 at the top while showposition is 0
        // highlights entry 3 and sets showposition to 3; stopping on row 3 again changes nothing.
        listview1.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // The first visible row of the right list is treated as the current category.
                    int first = listview1.getFirstVisiblePosition();
                    if (first != showposition) {
                        highlightCategory(first);
                        showposition = first;
                    }
                    System.out.println(first);
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // A click scrolls the right list to the same index via setSelection, since both lists are
        // fed the same category list; clicking the entry already highlighted does nothing.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position != showposition) {
                    listview1.setSelection(position);
                    highlightCategory(position);
                    showposition = position;
                }
            }
        });
        setClassifiData();
    }

    /**
     * Index of the highlighted category; it starts at 0 to match the flags preset on the first
     * item in onSuccess.
     */
    private int showposition = 0;


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }





    /**
     * Requests every category; the reply is recognised in onSuccess by the same biz name.
     */
    private void setClassifiData() {
        RequestParams params = new RequestParams("com.api.v1.item.type.findAll");
        httpReq(true, params);
    }


    @Override
    public void onSuccess(RequestParams params, ResultBody resultBody) {
        super.onSuccess(params, resultBody);
        // Only this biz is handled here; any other reply gets only the base class handling.
        if (params.getBiz().equals("com.api.v1.item.type.findAll")) {

            // The data part of the result is turned back into a string and parsed as JSON into
            // WholsealeBean.
            WholsealeBean wholsealeBean = new Gson().fromJson(resultBody.getData().toString(), WholsealeBean.class);

            // Fresh adapters are built for each reply, replacing earlier ones; the handler then
            // attaches them to the lists.
            commodityLevelAdapter = new CommodityLevelAdapter(getActivity());
            secondaryListViewAdapter = new SecondaryListViewAdapter(getActivity());

            ArrayList<ItemsTypeBean> listitems = wholsealeBean.getItems();

            // Presets the first category as selected ("0") when the item list is not empty.
            if (!listitems.isEmpty()) {
                listitems.get(0).setType("0");
                listitems.get(0).setOncon_type("0");
            }
            // The list is passed through the handler instead of being applied here, so the views
            // are updated by handleMessage on the handler's thread.
            Message message = new Message();
            message.obj = listitems;
            message.what = MSG_TYPES_LOADED;
            handler.sendMessage(message);


        }
    }


    /**
     * Sets both flags of the entry at position to "0" and of every other entry to "1", then
     * redraws the left list. Example: 4 entries and position 2 give 1,1,0,1; a position outside
     * the list leaves every entry at "1".
     */
    protected void highlightCategory(int position) {

        ArrayList<ItemsTypeBean> listbean = commodityLevelAdapter.getArraylsit();
        for (int i = 0; i < listbean.size(); i++) {
            ItemsTypeBean itemsTypeBean = listbean.get(i);
            if (position == i) {
                itemsTypeBean.setType("0");
                itemsTypeBean.setOncon_type("0");
            } else {
                itemsTypeBean.setType("1");
                itemsTypeBean.setOncon_type("1");
            }

        }
        commodityLevelAdapter.notifyDataSetChanged();
    }

}
