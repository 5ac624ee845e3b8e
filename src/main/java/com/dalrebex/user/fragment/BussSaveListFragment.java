/*
 * Lists the user's favourite shops with pull-to-refresh. A refresh requests page 1. onSuccess
 * replaces the adapter list for page 1 or appends for later pages, toggles the empty-state image
 * and text, advances page, and stops the load footer when a page comes back shorter than limit. A
 * long press offers removal; the row position travels in the request message, and the row is
 * dropped locally only once the remove reply succeeds. Tapping a row opens the shop details screen
 * with its dsp_id.
 */
package com.dalrebex.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.c.util.ToastUtil;
import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.adapter.ShopsAdaper;
import com.dalrebex.user.bean.BussBean;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.bean.TypeMenu;
import com.dalrebex.user.commodity.ui.StoreDetailsNewActivity;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.ActionSheet;
import com.dalrebex.user.view.MyRefreshLayout;

import java.util.ArrayList;

public class BussSaveListFragment extends BaseHttpFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener {
    public MyRefreshLayout myRefreshLayout;
    ListView listView;
    ShopsAdaper shopsAdapter;
    private ImageView iv_shangpu;
    private TextView tv_shangpu;
    /**
     * limit is the page size: it is sent with each request, and the end-of-list check
     * compares the reply against it.
     */
    int limit = 10;
    /**
     * page holds the next page to request. onSuccess sets it to the replied page plus one, so
     * after page 1 arrives it becomes 2.
     */
    int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.busslistsave);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initMiddleTitle(getString(R.string.buss));
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }, R.drawable.nav_place_1280);
        iv_shangpu = ((ImageView) view.findViewById(R.id.iv_shangpu));
        tv_shangpu = ((TextView) view.findViewById(R.id.tv_shangpu));
        myRefreshLayout = ((MyRefreshLayout)view.findViewById(R.id.myRefreshLayout));
        myRefreshLayout.setOnRefreshListener(this);
        myRefreshLayout.setOnLoadListener(this);
        listView = myRefreshLayout.initListView(true, R.layout.listview_footer);
        shopsAdapter = new ShopsAdaper(getActivity());

        listView.setAdapter(shopsAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The clicked position indexes straight into the adapter's list. A null entry
                // opens no details screen.
                BussBean bussBean = shopsAdapter.getArrayList().get(position);
                if (bussBean != null) {
                    Intent i = new Intent(getActivity(), StoreDetailsNewActivity.class);
                    i.putExtra("dsp_id", bussBean.getDsp_id());
                    startActivity(i);
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // The long-pressed row's position is captured as final, because the sheet's own
                // position2 is the menu index. The sheet has a single item, so choosing it always
                // removes that row.
                showActionSheet(new String[]{"取消收藏"}, new ActionSheet.MenuItemClickListener() {
                    @Override
                    public void onItemClick(int position2) {
                        // The row index is passed along so onSuccess can delete the same row
                        // locally after the server replies.
                        remove(shopsAdapter.getArrayList().get(position).getCfs_id(), position);
                    }
                });
                return true;
            }
        });
        myRefreshLayout.firstStartRef();
        return view;
    }

    @Override
    public void onRefresh() {
        geList(1);
    }

    @Override
    public void onLoad() {
    }

    /**
     * Builds the three sort options in a fixed order with ids "0", "1" and "2". Each call returns
     * a new list.
     */
    public ArrayList<TypeMenu> getgropteset3() {
        ArrayList<TypeMenu> agent_typearr = new ArrayList<>();
        TypeMenu ss = new TypeMenu();
        ss.setIte_name("好评优先");
        ss.setIte_id("0");
        agent_typearr.add(ss);
        ss = new TypeMenu();
        ss.setIte_name("离我最近");
        ss.setIte_id("1");
        agent_typearr.add(ss);
        ss = new TypeMenu();
        ss.setIte_name("人均最低");
        ss.setIte_id("2");
        agent_typearr.add(ss);
        return agent_typearr;
    }

    /**
     * The parameter page shadows the field. Page and limit go into the request data as strings and
     * onto the params object, where onSuccess reads the page back to choose between replace and
     * append.
     */
    private void geList(int page) {
        RequestParams p = new RequestParams("com.api.v1.consumer.favorite.shop.find");
        p.addData("ccr_id", UserCenter.getCcr_id());
        p.addData("page", page + "");
        p.addData("limit", limit + "");
        p.setLimit(limit);
        p.setPage(page);
        httpReq(false, p);
    }

    private void remove(String cfs_id, int p) {
        RequestParams p2 = new RequestParams("com.api.v1.consumer.favorite.shop.remove");
        // The list position is carried as the message string and parsed back with Integer.valueOf
        // when the remove reply arrives.
        p2.setMsg(p + "");
        p2.addData("ccr_id", UserCenter.getCcr_id());
        p2.addData("cfs_id", cfs_id + "");
        httpReq(true, p2);
    }

    @Override
    public void onSuccess(RequestParams p, ResultBody body) {
        super.onSuccess(p, body);
        if (p.getBiz().equals("com.api.v1.consumer.favorite.shop.find")) {
            ArrayList<BussBean> bussBeens = ParseUtil.getIns().pasesaveShops(body);
            // An empty reply on any page shows the empty-state views; a non-empty one hides them.
            if (bussBeens.size() < 1) {
                iv_shangpu.setVisibility(View.VISIBLE);
                tv_shangpu.setVisibility(View.VISIBLE);
            } else {
                iv_shangpu.setVisibility(View.GONE);
                tv_shangpu.setVisibility(View.GONE);
            }
            // Page 1 replaces the list and invalidates the adapter; later pages append to the
            // existing list. With limit 10, a page 1 of 10 items followed by a page 2 of 4 items
            // leaves 14 rows.
            if (p.getPage() == 1) {
                shopsAdapter.setArrayList(bussBeens);
                shopsAdapter.notifyDataSetInvalidated();
            } else {
                shopsAdapter.getArrayList().addAll(bussBeens);
                shopsAdapter.notifyDataSetChanged();
            }
            page = p.getPage() + 1;
            // A short page means no more data. With limit 10, a reply of 4 items calls
            // finishLoading, while exactly 10 items leaves loading open even if the next page is
            // empty.
            if (bussBeens.size() < limit) {
                //没有更多了
                myRefreshLayout.finishLoading();
            }

        } else if (p.getBiz().equals("com.api.v1.consumer.favorite.shop.remove")) {
            // Recovers the row index stored by remove() and drops that row from the adapter's
            // list.
            int ps = Integer.valueOf(p.getMsg());
            shopsAdapter.getArrayList().remove(ps);
            shopsAdapter.notifyDataSetChanged();
            ToastUtil.showToastCenter(getActivity(), "取消收藏成功！");
        }
    }

    /**
     * Starts a refresh only when the adapter exists and its list is non-null and empty, so a
     * filled list is left alone. Called before onCreateView, it does nothing, because shopsAdapter
     * is still null.
     */
    public void ref() {
        if (shopsAdapter != null && shopsAdapter.getArrayList() != null && shopsAdapter.getArrayList().size() == 0) {
            myRefreshLayout.firstStartRef();
        }
    }

    @Override
    public void onFinished(RequestParams p) {
        super.onFinished(p);
        // Runs for every finished request, so the refresh spinner stops after a remove as well as
        // after a find.
        myRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View view) {
    }
}
