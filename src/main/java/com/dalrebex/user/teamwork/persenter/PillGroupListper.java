/*
 * Shows a paged list of group-buy offers for the selected city, with a district filter when one is
 * chosen. allitems collects the pages and is the list handed to the adapter by getpilladapter, so
 * adding to it and calling notifyDataSetChanged refreshes the view. page holds the next page to
 * ask for and moves on only when a reply brings items. The listener gets nodata(true) on a
 * refresh, LoadingCom after each non-empty page, and nodata(false) once the server's count is
 * reached.
 */
package com.dalrebex.user.teamwork.persenter;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.dalrebex.user.adapter.PillGroupListAdapter;
import com.dalrebex.user.bean.GroupListBean;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.teamwork.listener.PillGrouplistener;
import com.dalrebex.user.util.LoadingDialog;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//拼团列表
public class PillGroupListper {
    private Context context;
    private LoadingDialog loadingDialog;
    private PillGroupListAdapter pillGroupListAdapter;
    private PillGrouplistener pillGrouplistener;
    private Map<String, String> map = new HashMap<>();
    /**
     * One-based number of the next page to request.
     */
    private int page = 1;
   /**
    * The same instance the adapter shows, so it is cleared and filled in place, never replaced.
    */
   private ArrayList<GroupListBean.GroupItemBean> allitems=new ArrayList<>();
    public PillGroupListper() {}

    public PillGroupListper(Context context, PillGrouplistener comManagelistener) {
        this.context = context;
        loadingDialog = new LoadingDialog(this.context);
        this.pillGrouplistener = comManagelistener;
    }

    public PillGroupListAdapter getpilladapter() {
        pillGroupListAdapter = new PillGroupListAdapter(context);
        pillGroupListAdapter.setlist(allitems);
        return pillGroupListAdapter;
    }

    /**
     * 拼团列表
     * */
    public void getPillGrouplist(boolean IsLoading) {
        // A refresh starts again from page 1 and turns loading more back on.
        if (IsLoading) {
            pillGrouplistener.nodata(true);
            page = 1;
        }
        map.clear();
        map.put("city_id", UserCenter.getSelectCityId());
        // district_id is sent only when a district is selected; otherwise the whole city is
        // listed.
        if (!StringUtils.isEmpty(UserCenter.getSelectAREId()))
            map.put("district_id",UserCenter.getSelectAREId() );
        map.put("page", page + "");
        map.put("pagelimit", "10");
        loadingDialog.showDialog();
        ModelInternet.getInstance().CodeNumberGrow(map, "com.api.v1.pink.getpinkdata", new LogRequestListener() {
            @Override
            public void loadSuccess(String json) {
                // onDestroy nulls the dialog, so a reply arriving after it is dropped.
                if (loadingDialog == null) {
                    return;
                }
                loadingDialog.dismissDialog();
                GroupListBean parseFromJson = ParseUtil.getIns().parseFromJson(json, GroupListBean.class);
                final ArrayList<GroupListBean.GroupItemBean> items = parseFromJson.getItems();
                if (items != null && items.size() > 0) {
                    // Old items are cleared only when page 1 brings items, so an empty refresh
                    // keeps the current list.
                    if (page == 1) {
                        allitems.clear();
                    }
                    // Advanced after a non-empty page, e.g. page 1 with 10 items makes the next
                    // request ask for page 2.
                    page++;
                    allitems.addAll(items);
                    pillGroupListAdapter.notifyDataSetChanged();
                    pillGrouplistener.LoadingCom(IsLoading);
                    // Once every item of the server's total is loaded, pull-up is switched off.
                    if (parseFromJson.getCount() <= allitems.size()) {
                        pillGrouplistener.nodata(false);
                    }
                }
            }

            @Override
            public void loadFailure(String msg) {
                if (loadingDialog == null) {
                    return;
                }
                loadingDialog.dismissDialog();
                ToastUtils.showToast(context, msg);
            }
        });
    }

    public GroupListBean.GroupItemBean getpositionitem(int id){
        // Takes a list position; ArrayList.get throws IndexOutOfBoundsException when it is out of
        // range.
        return allitems.get(id);
    }
    /**
     * The dialog is nulled so that pending callbacks see the guards and return.
     */
    public void onDestroy() {
        pillGroupListAdapter = null;
        loadingDialog = null;
    }

}
