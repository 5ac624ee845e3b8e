/*
 * Searches publishers and shows suggestions, using two lists driven by InforSearchPer. The main
 * list uses the presenter's search adapter with an inflated header holding a horizontal row of
 * publishers; the second list shows search results and is shown or hidden by shwoSeachDataList. A
 * search starts from the keyboard's search action or the right-hand text button, and tapping a
 * header item opens that publisher's personal center.
 */
package com.dalrebex.user.selfmedia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.selfmedia.adapter.InforSearcHdAdapter;
import com.dalrebex.user.selfmedia.adapter.InforSearchAdapter;
import com.dalrebex.user.selfmedia.bean.UsrRecpubBean;
import com.dalrebex.user.selfmedia.listener.InforSearchListener;
import com.dalrebex.user.selfmedia.per.InforSearchPer;
import com.dalrebex.user.util.CommonUtils;
import com.dalrebex.user.view.horizontal.ui.HorizontalListView;

import java.util.ArrayList;

public class InforSearchActivity extends BaseActivity implements InforSearchListener, View.OnClickListener {
    private EditText t_search;
    private InforSearchPer inforSearchPer;
    private InforSearchAdapter searchAdapter;
    private RecyclerView recyclerView_search;
    private HorizontalListView horizon_listview;
    private LinearLayout lin_horizlistview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_infor_search);
        super.onCreate(savedInstanceState);
        // Created before initview because initview pulls both adapters from it.
        inforSearchPer = new InforSearchPer(this, this);
        initview();
        initData();
    }

    private void initData() {
        // The header's row views are kept in fields so showSearchData can fill them later.
        View hd_adapter = LayoutInflater.from(this).inflate(R.layout.item_infor_search_hander, null);
        lin_horizlistview = (LinearLayout) hd_adapter.findViewById(R.id.lin_horizlistview);
        horizon_listview = (HorizontalListView) hd_adapter.findViewById(R.id.horizon_listview);
        // Relies on initview having set searchAdapter, so initview must run before initData.
        searchAdapter.addHeaderView(hd_adapter);
        inforSearchPer.getUsualviewpublisher();
        // Both requests start together; their results arrive through the listener callbacks below.
        inforSearchPer.getRecpublisher();
    }

    private void initview() {
        TextView t_right = (TextView) findViewById(R.id.t_right);
        ImageView img_back = (ImageView) findViewById(R.id.img_back);
        t_search = (EditText) findViewById(R.id.t_search);
        t_search.setHint("搜索资讯用户");
        t_right.setOnClickListener(this);
        img_back.setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView_search = (RecyclerView) findViewById(R.id.recyclerView_search);
        recyclerView_search.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = inforSearchPer.getSearchAdapter();
        InforSearchAdapter searchDataAdapter = inforSearchPer.getSearchDataAdapter();
        recyclerView_search.setAdapter(searchDataAdapter);
        recyclerView.setAdapter(searchAdapter);
        t_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; any other action returns false so the
                // default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CommonUtils.hideSoftInput(t_search.getContext(), t_search);
                    String text = t_search.getText().toString().trim();
                    // Blank or all-space input does nothing, but the action is still reported as
                    // handled.
                    if (!TextUtils.isEmpty(text)) {
                        inforSearchPer.searchDataShow(text);
                        CommonUtils.hideSoftInput(t_search.getContext(), t_search);
                    }
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void showSearchData(final ArrayList<UsrRecpubBean.UsrRecpItemBean> item) {
        // The header row is made visible only once data arrives.
        lin_horizlistview.setVisibility(View.VISIBLE);
        // A new adapter is built on every call, replacing any earlier one.
        InforSearcHdAdapter inforSearcHdAdapter = new InforSearcHdAdapter(this);
        inforSearcHdAdapter.setItemData(item);
        horizon_listview.setAdapter(inforSearcHdAdapter);
        horizon_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes straight into the list passed in, so the adapter is
                // expected to keep its order.
                UsrRecpubBean.UsrRecpItemBean itemBean = item.get(position);
                Intent mediaPersonal = new Intent(InforSearchActivity.this, MediaPersonalCenterActivity.class);
                // The personal-center screen reads the publisher id from "id" and its display name
                // from "name".
                mediaPersonal.putExtra("id", itemBean.ipr_id);
                mediaPersonal.putExtra("name", itemBean.ipr_name);
                startActivity(mediaPersonal);
            }
        });
    }

    @Override
    public void shwoSeachDataList(boolean show) {
        // GONE rather than INVISIBLE, so the hidden result list takes no space.
        recyclerView_search.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.t_right:
                // Unlike the keyboard path, the button sends the trimmed text even when it is
                // empty.
                String trim = t_search.getText().toString().trim();
                inforSearchPer.searchDataShow(trim);
                CommonUtils.hideSoftInput(t_search.getContext(), t_search);
                break;
        }
    }
}
