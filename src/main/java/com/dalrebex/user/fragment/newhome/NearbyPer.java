/*
 * Loads shop types and a paged list of nearby shops for the selected area, and pushes them to a
 * NearbyListener and a NearbyNewAdapter. getReAdapter must be called before any list data arrives,
 * because getCommData's success handler writes into nearbyNewAdapter. getCommType fetches the
 * types, adds the "全部" entries, passes them to showCommType and then loads page 1 unfiltered.
 * Later getCommData or getInfoListData calls page through the results, and page and ste_id are
 * shared between them. Tapping a non-header row opens StoreDetailsNewActivity for that shop.
 */
package com.dalrebex.user.fragment.newhome;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.BusinessmenBean;
import com.dalrebex.user.bean.NewShopGridBean;
import com.dalrebex.user.bean.SonitemBean;
import com.dalrebex.user.bean.SteitemBean;
import com.dalrebex.user.commodity.ui.StoreDetailsNewActivity;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.LoadingDialog;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearbyPer implements BaseQuickAdapter.OnItemClickListener {

    private Context context;
    private NearbyListener nearbyListener;
    private NearbyNewAdapter nearbyNewAdapter;

    /**
     * Shared by both requests and cleared before each one, so no key leaks from one request into
     * the next.
     */
    private final Map<String, Object> map;
    private final LoadingDialog loadingDialog;
    private String ste_id="";
    /**
     * The last page requested, starting at 1. It is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int page=1;

    public NearbyPer(Context context, NearbyListener nearbyListener) {
        this.context = context;
        this.nearbyListener = nearbyListener;
        map=new HashMap<>();
        loadingDialog=new LoadingDialog(context);
    }

    /**
     * Each call builds a new empty adapter and replaces the stored one, so later data goes only to
     * the adapter returned last.
     */
    public NearbyNewAdapter getReAdapter() {
        List<MyHomeListBean> newData =new ArrayList<>();
        nearbyNewAdapter = new NearbyNewAdapter(R.layout.item_newarby_fragment_shhop, newData);
        nearbyNewAdapter.setOnItemClickListener(this);
        return nearbyNewAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyHomeListBean myHomeListBean = (MyHomeListBean)adapter.getItem(position);
        // Header rows are ignored; only shop rows open the store screen.
        if (!myHomeListBean.isHeader){
            Intent intent = new Intent(context, StoreDetailsNewActivity.class);
            intent.putExtra("dsp_id",myHomeListBean.itemsBean.getDsp_id());
            context.startActivity(intent);
        }
    }

    public void getCommType(){
        map.clear();
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.shop.type.find", new LogRequestListener() {
            @Override
            public void loadSuccess(String string) {
                NewShopGridBean newShopGridBean = ParseUtil.getIns().parseFromJson(string, NewShopGridBean.class);
                ArrayList<SteitemBean> steitems = newShopGridBean.getSte_items();
                // Prepends a "全部分类" entry whose empty ste_id means no type filter. Its son_items
                // is allSubTypes, which collects the sub-items of every type.
                SteitemBean steitemBean =new SteitemBean();
                steitemBean.setSte_id("");
                steitemBean.setSte_name("全部分类");
                steitemBean.setStype("1");
                ArrayList<SonitemBean> allSubTypes =new ArrayList<>();
                steitemBean.setSon_items(allSubTypes);
                steitems.add(0,steitemBean);
                if(steitems.size()>=0){
                    // Index 0 is the new entry, whose son_items is allSubTypes itself, empty at
                    // that point. For each later type, its own sub-items are appended to
                    // allSubTypes before its "全部" entry is inserted, so the combined list holds
                    // only real sub-types. With A{a1} and B{b1,b2}, 全部分类 gets [全部(""), a1, b1, b2]
                    // and A gets [全部(A), a1].
                    for (int i = 0; i <steitems.size(); i++) {
                        SteitemBean item = steitems.get(i);
                        ArrayList<SonitemBean> subTypes = item.getSon_items();
                        allSubTypes.addAll(subTypes);
                        SonitemBean sonitemBean =new SonitemBean();
                        sonitemBean.setSte_id(item.getSte_id());
                        sonitemBean.setSte_name("全部");
                        sonitemBean.setStype("1");
                        subTypes.add(0,sonitemBean);
                    }
                }
                nearbyListener.showCommType(newShopGridBean);

                // Loads the first page with an empty ste_id, matching the "全部分类" entry's no-filter
                // id.
                getCommData(true,"");
            }

            @Override
            public void loadFailure(String msg) {
                // On failure only a toast is shown, and no shop list is requested.
                ToastUtils.showToast(context,msg);
            }
        });

    }

    /**
     * Reuses the ste_id stored by the last getCommData call, so a refresh or load-more keeps the
     * current filter.
     */
    public void getInfoListData(boolean isRefresh){
        getCommData(isRefresh,ste_id);
    }


    /**
     * isRefresh true reloads page 1 and replaces the list; false requests the next page and appends.
     * ste_id is stored so getInfoListData reuses the last filter.
     */
    public void getCommData(boolean isRefresh, String ste_id){
        this.ste_id=ste_id;
        if (isRefresh) {
            page=1;
        } else {
            page=page+1;
        }
        map.clear();
        map.put("dsp_dis", "");
        map.put("ste_id", ste_id);
        map.put("order", "1");
        map.put("dsp_name", "");
        map.put("dsp_area_id", "");

        map.put("dsp_id", UserCenter.getSelectAREId());
        map.put("city_id", UserCenter.getSelectCityId());
        map.put("dsp_longitude", UserCenter.getLongitude()+"");
        map.put("dsp_latitude",UserCenter.getLatitude()+"");

        map.put("page", page+"");
        map.put("limit", "10");
        // Shown before each request and dismissed in both callbacks.
        loadingDialog.showDialog();
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v2.distributor.groom.find", new LogRequestListener() {
            @Override
            public void loadSuccess(String string) {
                loadingDialog.dismissDialog();
                BusinessmenBean.DataBean dataBean = ParseUtil.getIns().parseFromJson(string, BusinessmenBean.DataBean.class);
                // Null or empty data only reports nothingLeft; the adapter's rows are left as they
                // are.
                if(dataBean==null || dataBean.getItems()==null || dataBean.getItems().size()<=0){
                    nearbyListener.nothingLeft();
                }else {
                    List<BusinessmenBean.DataBean.ItemsBean> items  = dataBean.getItems();
                    List<MyHomeListBean> shopAdvert = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        BusinessmenBean.DataBean.ItemsBean itemsBean = items.get(i);
                        // Each shop is wrapped as a non-header row, which onItemClick relies on to
                        // open its store.
                        MyHomeListBean myHomeListBean = new MyHomeListBean(false,"");
                        myHomeListBean.itemsBean=itemsBean;
                        shopAdvert.add(myHomeListBean);
                    }

                    if (isRefresh) {
                        nearbyNewAdapter.setNewData(shopAdvert);
                    } else {
                        nearbyNewAdapter.addData(shopAdvert);
                        // Reports whether more rows remain. For example, 20 rows shown against a
                        // count of 35 gives true.
                        nearbyListener.pullUpOk(nearbyNewAdapter.getItemCount() < dataBean.getCount());
                    }
                    // Compares the total rows held against the server's count. A fourth page
                    // bringing the total to 35 of 35 reports nothingLeft.
                    if(nearbyNewAdapter.getItemCount()>=dataBean.getCount()|| items.size()==0){
                        nearbyListener.nothingLeft();
                    }
                }
            }

            @Override
            public void loadFailure(String msg) {
                loadingDialog.dismissDialog();
                // A failed load-more rolls page back, so the retry asks for the same page. If page
                // 3 fails, page returns to 2 and the next load-more requests 3 again.
                if (!isRefresh && page>1) {
                    page=page-1;
                }
                ToastUtils.showToast(context,msg);
            }
        });

    }




}
