/*
 * Backs a search screen that has two publisher lists. One adapter shows recommended publishers
 * from getRecpublisher, and the other shows results from searchDataShow. Both must be built before
 * their loads run. A follow tap flips the row's isLove flag at once and then sends the request. A
 * failed request flips the row back in both lists, so a publisher listed twice is restored in
 * each. Frequently viewed publishers go to the listener instead of an adapter. All requests share
 * one map that is cleared first.
 */
package com.dalrebex.user.selfmedia.per;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrebex.user.R;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.selfmedia.adapter.InforSearchAdapter;
import com.dalrebex.user.selfmedia.adapter.MeadiaLovewAdapter;
import com.dalrebex.user.selfmedia.bean.RecpubBean;
import com.dalrebex.user.selfmedia.bean.UsrRecpubBean;
import com.dalrebex.user.selfmedia.listener.InforSearchListener;
import com.dalrebex.user.selfmedia.ui.MediaPersonalCenterActivity;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.LoadingDialog;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @function 资讯搜索
 */

public class InforSearchPer{

    private final Map<String, Object> map;
    /**
     * Shown only while a searchDataShow request runs, and dismissed on both success and failure.
     */
    private final LoadingDialog loadingDialog;
    private Context context;
    private InforSearchListener inforSearchListener;
    /**
     * Recommended-publisher list; getSearchAdapter must run before getRecpublisher, which appends
     * to it.
     */
    private InforSearchAdapter inforSearchAdapter;
    /**
     * Search-result list; getSearchDataAdapter must run before searchDataShow, which replaces its
     * rows.
     */
    private InforSearchAdapter inforSearchAdapter1;
    private MeadiaLovewAdapter mediaHomeListAdapter;

    public InforSearchPer(Context context, InforSearchListener inforSearchListener) {
        this.context = context;
        this.inforSearchListener = inforSearchListener;
        map = new HashMap<>();
        loadingDialog = new LoadingDialog(context);
    }

    /*获取适配器*/
    public InforSearchAdapter getSearchAdapter() {

        ArrayList<RecpubBean.RecpubItemBean> datas = new ArrayList<>();
        inforSearchAdapter = new InforSearchAdapter(R.layout.item_infor_search,datas);

        inforSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecpubBean.RecpubItemBean item = (RecpubBean.RecpubItemBean)adapter.getItem(position);
                Intent intent = new Intent(context, MediaPersonalCenterActivity.class);
                intent.putExtra("id",item.ipr_id);
                intent.putExtra("name",item.ipr_name);
                context.startActivity(intent);
            }
        });

        inforSearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RecpubBean.RecpubItemBean item = (RecpubBean.RecpubItemBean)adapter.getItem(position);
                // Flips and redraws before the request, passing the old value: a row with isLove
                // false shows as followed at once and calls setLikepublisher(false, id).
                boolean coType = item.isLove;
                item.isLove = !coType;
                inforSearchAdapter.notifyItemChanged(position);
                setLikepublisher(coType,item.ipr_id);
            }
        });
        return inforSearchAdapter;
    }
    /*获取搜索结果适配器*/
    public InforSearchAdapter getSearchDataAdapter() {

        ArrayList<RecpubBean.RecpubItemBean> datas = new ArrayList<>();
        inforSearchAdapter1 = new InforSearchAdapter(R.layout.item_infor_search,datas);

        inforSearchAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecpubBean.RecpubItemBean item = (RecpubBean.RecpubItemBean)adapter.getItem(position);
                Intent intent = new Intent(context, MediaPersonalCenterActivity.class);
                intent.putExtra("id",item.ipr_id);
                intent.putExtra("name",item.ipr_name);
                context.startActivity(intent);
            }
        });

        inforSearchAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RecpubBean.RecpubItemBean item = (RecpubBean.RecpubItemBean)adapter.getItem(position);
                boolean coType = item.isLove;
                item.isLove = !coType;
                inforSearchAdapter1.notifyItemChanged(position);
                setLikepublisher(coType,item.ipr_id);
            }
        });
        return inforSearchAdapter1;
    }

    /**
     * 号主关注
     * @param coType 切换前是否已关注
     * @param ipr_id 号主id
     */
    public void setLikepublisher(final boolean coType, final String ipr_id) {
        map.clear();
        map.put("publisher_id", ipr_id);
        map.put("ccr_id", UserCenter.getCcr_id());
        // The request carries no follow or unfollow flag. coType picks the toast text: true
        // shows 取消关注, and false shows 已关注. On failure it restores the row's previous flag.
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.likepublisher", new LogRequestListener() {
            @Override
            public void loadSuccess(String response) {
                ToastUtils.showToast(context,coType ? "取消关注" : "已关注");

            }

            @Override
            public void loadFailure(String error) {
                // Both lists are checked because the same publisher can appear in the
                // recommendations and the results.
                revertLove(inforSearchAdapter, ipr_id, coType);
                revertLove(inforSearchAdapter1, ipr_id, coType);
                ToastUtils.showToast(context,error);
            }
        });
    }

    /**
     * Resets only rows for this publisher whose flag differs from coType, which are the ones a tap
     * flipped. For example, a row flipped from false to true goes back to false, and a matching
     * row still at false is left alone. A list whose getter has not run yet is skipped.
     */
    private void revertLove(InforSearchAdapter adapter, String ipr_id, boolean coType) {
        if (adapter == null) return;
        for (int i = 0; i < adapter.getData().size(); i++) {
            RecpubBean.RecpubItemBean item = adapter.getItem(i);
            if (item != null && TextUtils.equals(item.ipr_id, ipr_id) && item.isLove != coType) {
                item.isLove = coType;
                adapter.notifyItemChanged(i);
            }
        }
    }

    public void getUsualviewpublisher() {

        map.clear();
        map.put("ccr_id", UserCenter.getCcr_id());
        // Asks for the first page of up to 100 publishers.
        map.put("page",1);
        map.put("limit",100);
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.info.usualviewpublisher", new LogRequestListener() {
            @Override
            public void loadSuccess(String response) {
                UsrRecpubBean usrRecpubBean = ParseUtil.getIns().parseFromJson(response, UsrRecpubBean.class);
                // An empty or unparsable response calls no listener method, so the view keeps what
                // it shows.
                if(usrRecpubBean != null && usrRecpubBean.item != null && usrRecpubBean.item.size() > 0){
                    ArrayList<UsrRecpubBean.UsrRecpItemBean> item = usrRecpubBean.item;
                    inforSearchListener.showSearchData(item);
                }
            }

            @Override
            public void loadFailure(String error) {
                ToastUtils.showToast(context,error);
            }
        });
    }


    /*获取推荐号主数据*/
    public void getRecpublisher() {

        map.clear();
        map.put("ccr_id", UserCenter.getCcr_id());
        map.put("page",1);
        // Asks for the first page of up to 1000 publishers.
        map.put("limit",1000);
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.info.recpublisher", new LogRequestListener() {
            @Override
            public void loadSuccess(String response) {
                RecpubBean recpubBean = ParseUtil.getIns().parseFromJson(response, RecpubBean.class);
                if(recpubBean != null && recpubBean.item != null && recpubBean.item.size() > 0){
                    ArrayList<RecpubBean.RecpubItemBean> item = recpubBean.item;
                    // addData appends, so each call adds its rows after the rows already shown.
                    inforSearchAdapter.addData(item);
                }
            }

            @Override
            public void loadFailure(String error) {
                ToastUtils.showToast(context,error);
            }
        });

    }

    /*搜索相关用户*/
    public void searchDataShow(String object) {

        // Empty or null input only shows a toast and returns before the dialog opens.
        if(TextUtils.isEmpty( object)){
            ToastUtils.showToast(context,"搜索的名不能为空");
            return;
        }

        loadingDialog.showDialog();
        map.clear();
        map.put("ipr_name", object);
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v3.shopitem.searchPublisher", new LogRequestListener() {
            @Override
            public void loadSuccess(String response) {
                loadingDialog.dismissDialog();

                RecpubBean recpubBean = ParseUtil.getIns().parseFromJson(response, RecpubBean.class);
                // With rows, the results replace the list and shwoSeachDataList(true) is called.
                // With none, it is called with false and the adapter keeps its earlier rows.
                if(recpubBean != null && recpubBean.item != null && recpubBean.item.size() > 0){
                    ArrayList<RecpubBean.RecpubItemBean> item = recpubBean.item;
                    inforSearchAdapter1.setNewData(item);
                    inforSearchListener.shwoSeachDataList(true);
                }else{
                    inforSearchListener.shwoSeachDataList(false);
                }

            }

            @Override
            public void loadFailure(String error) {
                loadingDialog.dismissDialog();
                ToastUtils.showToast(context,error);
            }
        });

    }
}
