/*
 * Shows a partial-shadow filter popup with three three-column grids of selectable options: two
 * fixed lists built locally and a third filled by a network category query. The constructor's flag
 * chooses the query for the third grid. With 1 it keeps only the second-level items under the
 * category whose id equals type; with anything else it takes every second-level item of the
 * regular shop categories. Reset clears the selections in all three adapters. Confirm joins each
 * adapter's selected keys with commas, hands the three strings to the registered ScreenLinener if
 * one is set, and then closes the popup.
 */
package com.dalrebex.user.near.dialog;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrebex.entity.NearShopBean;
import com.dalrebex.user.R;
import com.dalrebex.user.adapter.NearShopAdapter;
import com.dalrebex.user.bean.NewShopGridBean;
import com.dalrebex.user.bean.SonitemBean;
import com.dalrebex.user.bean.SteitemBean;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.ParseUtil;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScreenPopup extends PartShadowPopupView implements View.OnClickListener {

    RecyclerView charaRecycler;
    RecyclerView actRecycler;
    RecyclerView nearRecycler;
    /**
     * Each adapter backs one grid, and onClick reads all three, so they must exist before any
     * button can be pressed; initView creates them.
     */
    NearShopAdapter charaShopAdapter, actShopAdapter, nearShopAdapter;
    private ScreenLinener screenLinener;
    /**
     * flag and type are fixed at construction and are read only when initView picks the query and
     * when getShopType filters by category id.
     */
    private int flag = 0;
    private String type;
    /**
     * Filled only by the network callbacks, and passed whole to nearShopAdapter each time items
     * have been added.
     */
    List<NearShopBean> nearShopBeanList = new ArrayList<>();

    /**
     * @param context
     * @param type    店铺分类id
     * @param flag    1为商圈分类，其他为常规店铺分类
     */
    public ScreenPopup(Context context, String type, int flag) {
        super(context);
        this.type = type;
        this.flag = flag;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // initView runs after super.onCreate so the popup's content views exist for the
        // findViewById calls.
        initView();
    }

    /**
     * Without a listener, the confirm button only dismisses the popup and reports no selection.
     */
    public void setScreenLinener(ScreenLinener screenLinener) {
        this.screenLinener = screenLinener;
    }

    private void initView() {
        findViewById(R.id.tv_reset).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);

        charaRecycler = findViewById(R.id.charaRecycler);
        charaShopAdapter = new NearShopAdapter(getContext());
        charaRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Each fixed option pairs a display label with a key string; this grid has keys "1" and
        // "2", and the activity grid below has "1" to "4".
        List<NearShopBean> charaList = new ArrayList<>();
        charaList.add(new NearShopBean("减免运费", "1"));
        charaList.add(new NearShopBean("优惠券", "2"));
        charaRecycler.setAdapter(charaShopAdapter);
        charaShopAdapter.setData(charaList);

        actRecycler = findViewById(R.id.activityRecycler);
        actShopAdapter = new NearShopAdapter(getContext());
        actRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        List<NearShopBean> actList = new ArrayList<>();
        actList.add(new NearShopBean("首单优惠", "1"));
        actList.add(new NearShopBean("下单返礼", "2"));
        actList.add(new NearShopBean("买赠活动", "3"));
        actList.add(new NearShopBean("单品促销", "4"));
        actRecycler.setAdapter(actShopAdapter);
        actShopAdapter.setData(actList);

        nearRecycler = findViewById(R.id.nearRecycler);
        nearShopAdapter = new NearShopAdapter(getContext());
        nearRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        nearRecycler.setAdapter(nearShopAdapter);

        // Unlike the two fixed grids, the third grid's content comes from the server, so it stays
        // empty until a request succeeds.
        if (flag == 1) {
            //商圈
            getShopType();
        } else {
            getCommType();
        }
    }

    private void getShopType() {
        //查询商圈分类
        HashMap map = new HashMap();
        // The request is sent with an empty parameter map and answers asynchronously; loadFailure
        // does nothing, so on failure the grid stays empty.
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.distributor.shopTypeAll", new LogRequestListener() {
            @Override
            public void loadSuccess(String result) {
                NewShopGridBean typeBean = ParseUtil.getIns().parseFromJson(result, NewShopGridBean.class);
                ArrayList<SteitemBean> listsType = typeBean.getItems();
                for (int i = 0; i < listsType.size(); i++) {
                    SteitemBean bean = listsType.get(i);
                    // Only the top-level item whose ste_id equals type adds entries; with type
                    // "5", items with any other id add nothing, though setData still runs after
                    // every outer iteration.
                    if (type.equals(listsType.get(i).getSte_id())) {
                        ArrayList<SteitemBean> listsTwe = bean.getTwo_items();
                        for (int j=0;j < listsTwe.size();j++){
                            NearShopBean nearBean = new NearShopBean();
                            nearBean.setNear(listsTwe.get(j).getTwo_ste_name());
                            nearBean.setType(listsTwe.get(j).getTwo_ste_id());
                            nearShopBeanList.add(nearBean);
                        }
                    }
                    nearShopAdapter.setData(nearShopBeanList);
                }
            }

            @Override
            public void loadFailure(String result) {

            }
        });
    }

    /**
     * 查询常规店铺的二级分类分类
     */
    public void getCommType() {
        HashMap map = new HashMap();
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.shop.type.find", new LogRequestListener() {
            @Override
            public void loadSuccess(String result) {
                //列表数据解析
                NewShopGridBean typeBean = ParseUtil.getIns().parseFromJson(result, NewShopGridBean.class);
                // No filtering by type happens here: every son item of every top-level category is
                // appended, so two categories with 3 and 2 children give 5 entries.
                ArrayList<SteitemBean> listsType = typeBean.getSte_items();
                for (int i = 0; i < listsType.size(); i++) {
                    SteitemBean bean = listsType.get(i);
                    ArrayList<SonitemBean> listsTwe = bean.getSon_items();

                    for (int j=0;j <listsTwe.size();j++){
                        NearShopBean nearBean = new NearShopBean();
                        nearBean.setNear(listsTwe.get(j).getSte_name());
                        nearBean.setType(listsTwe.get(j).getSte_id());
                        nearShopBeanList.add(nearBean);
                    }
                    nearShopAdapter.setData(nearShopBeanList);
                }
            }

            @Override
            public void loadFailure(String errorMsg) {

            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_screen;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reset:
                //重置
                charaShopAdapter.setReset();
                actShopAdapter.setReset();
                nearShopAdapter.setReset();
                break;
            case R.id.tv_sure:
                //确定
                if (screenLinener != null) {
                    // The same join runs for each of the three adapters. k counts the keys
                    // appended so far, so a comma goes before every key except the first. Selected
                    // keys "1" and "3" give "1,3" in the map's iteration order; no selection gives
                    // an empty string.
                    StringBuilder chara = new StringBuilder();
                    int k = 0;
                    for (String s : charaShopAdapter.getSelVal().keySet()) {
                        if (k != 0) {
                            chara.append(",");
                        }
                        chara.append(s);
                        k++;
                    }

                    StringBuilder act = new StringBuilder();
                    k = 0;
                    for (String s : actShopAdapter.getSelVal().keySet()) {
                        if (k != 0) {
                            act.append(",");
                        }
                        act.append(s);
                        k++;
                    }

                    StringBuilder neary = new StringBuilder();
                    k = 0;
                    for (String s : nearShopAdapter.getSelVal().keySet()) {
                        if (k != 0) {
                            neary.append(",");
                        }
                        neary.append(s);
                        k++;
                    }


                    screenLinener.goConfirmSure(chara.toString(), act.toString(), neary.toString());
                }
                // The popup closes on confirm whether or not a listener was registered.
                dismiss();
                break;
        }
    }

    /**
     * Receives the joined keys in the order charaShopAdapter, actShopAdapter, nearShopAdapter.
     */
    public interface ScreenLinener {
        void goConfirmSure(String charaShopStr, String actShopStr, String nearShopStr);
    }
}
