/*
 * Shows a full-screen filter popup with three 3-column grids, each driven by its own
 * NearShopAdapter: two fixed feature options, four fixed activity options, and shop types fetched
 * from the server. The flag passed to the constructor picks the endpoint for that fetch. The
 * response is flattened into nearShopBeanList, the same list the third adapter already holds.
 * Reset clears all three adapters; confirm sends the three selections as comma-joined strings
 * through goConfirmSure, and the three sort labels send codes 0, 1 and 2 through goConfirmType.
 * Every one of these actions except reset closes the popup.
 */
package com.dalrebex.user.near.dialog;

import android.app.Activity;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrebex.entity.NearShopBean;
import com.dalrebex.user.R;
import com.dalrebex.user.adapter.NearShopAdapter;
import com.dalrebex.user.bean.NewShopGridBean;
import com.dalrebex.user.bean.SonitemBean;
import com.dalrebex.user.bean.SteitemBean;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.ParseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeScreenDialog extends PopupWindow implements View.OnClickListener {

    private Activity mcontext;
    View popView;
    /**
     * Each RecyclerView has its own adapter instance, so selections are kept separately per grid.
     */
    RecyclerView charaRecycler, actRecycler, nearRecycler;
    NearShopAdapter charaShopAdapter, actShopAdapter, nearShopAdapter;
    List<NearShopBean> nearShopBeanList = new ArrayList<>();
    TextView txtType, txtHomeNearAll, txtHomeNearSales, txtHomeNearDis, tv_sure, tv_reset;

    /**
     * Read only while intView runs inside the constructor; changing it later does not change which
     * endpoint was queried.
     */
    int flag = 0;

    private Map<String, Object> map = new HashMap<>();

    public HomeScreenDialog(Activity mcontext, int flag) {
        super(mcontext);
        this.mcontext = mcontext;
        // Must be assigned before intView is called below, since intView reads it to choose the
        // request.
        this.flag = flag;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        // Context.getDrawable(int) exists only from API 21, so older devices get no background
        // drawable here.
        if (Build.VERSION.SDK_INT >= 21) {
            setBackgroundDrawable(mcontext.getDrawable(R.drawable.bg_categories_news_coupon));
        }
        popView = LayoutInflater.from(mcontext).inflate(R.layout.item_home_screen_dialog, null);
        intView();
        setContentView(popView);
    }


    /**
     * The dialog null-checks the listener before every call, so with none set the buttons just
     * close the popup.
     */
    public interface HomeScreenLinener {
        /**
         * 筛选--确定（特色、活动、业态）
         */
        void goConfirmSure(String charaShopStr, String actShopStr, String nearShopStr);

        /**
         * 0 全部，1 销量，2 距离
         */
        void goConfirmType(int type);

    }

    public void setHomeScreenLinener(HomeScreenLinener homeScreenLinener) {
        this.homeScreenLinener = homeScreenLinener;
    }

    private HomeScreenLinener homeScreenLinener;

    private void intView() {
        charaRecycler = (RecyclerView) popView.findViewById(R.id.charaRecycler);
        charaShopAdapter = new NearShopAdapter(mcontext);
        charaRecycler.setLayoutManager(new GridLayoutManager(mcontext, 3));
        // Local list of the two fixed feature options, with type codes "1" and "2".
        List<NearShopBean> charaShopBeanList = new ArrayList<>();

        tv_reset = (TextView) popView.findViewById(R.id.tv_reset);
        tv_reset.setOnClickListener(this);

        tv_sure = (TextView) popView.findViewById(R.id.tv_sure);
        txtType = (TextView) popView.findViewById(R.id.txtType);
        tv_sure.setOnClickListener(this);

        txtHomeNearAll = (TextView) popView.findViewById(R.id.txtHomeNearAll);
        txtHomeNearAll.setOnClickListener(this);

        txtHomeNearSales = (TextView) popView.findViewById(R.id.txtHomeNearSales);
        txtHomeNearSales.setOnClickListener(this);

        txtHomeNearDis = (TextView) popView.findViewById(R.id.txtHomeNearDis);
        txtHomeNearDis.setOnClickListener(this);

        NearShopBean jian = new NearShopBean();
        jian.setNear("减免运费");
        jian.setType("1");
        charaShopBeanList.add(jian);
        NearShopBean jiuyi = new NearShopBean();
        jiuyi.setNear("优惠券");
        jiuyi.setType("2");
        charaShopBeanList.add(jiuyi);

        charaRecycler.setAdapter(charaShopAdapter);
        charaShopAdapter.setData(charaShopBeanList);

        actRecycler = (RecyclerView) popView.findViewById(R.id.activityRecycler);
        actShopAdapter = new NearShopAdapter(mcontext);
        actRecycler.setLayoutManager(new GridLayoutManager(mcontext, 3));

        List<NearShopBean> actShopBeanList = new ArrayList<>();
        // Four fixed activity options; the second argument runs from "1" to "4".
        actShopBeanList.add(new NearShopBean("首单优惠", "1"));
        actShopBeanList.add(new NearShopBean("下单返礼", "2"));
        actShopBeanList.add(new NearShopBean("买赠活动", "3"));
        actShopBeanList.add(new NearShopBean("单品促销", "4"));

        actRecycler.setAdapter(actShopAdapter);
        actShopAdapter.setData(actShopBeanList);

        nearRecycler = (RecyclerView) popView.findViewById(R.id.nearRecycler);
        nearShopAdapter = new NearShopAdapter(mcontext);
        nearRecycler.setLayoutManager(new GridLayoutManager(mcontext, 3));
        nearRecycler.setAdapter(nearShopAdapter);
        // The adapter starts with the still-empty shared list; the request below appends into this
        // same list and calls setData again.
        nearShopAdapter.setData(nearShopBeanList);

        // A flag of 1 queries "com.api.v1.distributor.shopTypeAll"; any other value, 0 included,
        // queries "com.api.v1.shop.type.find". Both parse the response the same way.
        if (flag == 1) {
            getShopType();
        } else {
            getCommType();
        }
    }

    //获取商铺类型
    private void getShopType() {
        map.clear();
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.distributor.shopTypeAll", new LogRequestListener() {

            @Override
            public void loadSuccess(String result) {

                // Each top-level entry's sub-items become NearShopBean rows named by ste_name,
                // with ste_id as the type. setData runs after each group, and loadFailure leaves
                // the grid unchanged.
                NewShopGridBean bean = ParseUtil.getIns().parseFromJson(result, NewShopGridBean.class);

                ArrayList<SteitemBean> types = bean.getSte_items();
                for (int x = 0; x < types.size(); x++) {
                    ArrayList<SonitemBean> subTypes = types.get(x).getSon_items();
                    for (int y = 0; y < subTypes.size(); y++) {
                        NearShopBean nearShopBean = new NearShopBean();
                        nearShopBean.setNear(subTypes.get(y).getSte_name());
                        nearShopBean.setType(subTypes.get(y).getSte_id());
                        nearShopBeanList.add(nearShopBean);
                    }

                    nearShopAdapter.setData(nearShopBeanList);
                }

            }

            @Override
            public void loadFailure(String result) {

            }
        });
    }


    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Delegates unchanged: no height capping is done here, so the MATCH_PARENT height from the
        // constructor is used.
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reset:
                // Reset clears selections in all three grids but leaves the popup open.
                charaShopAdapter.setReset();
                actShopAdapter.setReset();
                nearShopAdapter.setReset();
                break;
            case R.id.tv_sure:
                if (homeScreenLinener != null) {
                    // Each grid's selected keys are joined with commas in getSelVal() iteration
                    // order. For example, keys a and b in the activity grid give "a,b", and a grid
                    // with nothing selected sends an empty string, so none of the three arguments
                    // is ever null.
                    StringBuilder charaShopBuilder = new StringBuilder();
                    int i = 0;
                    for (String e : charaShopAdapter.getSelVal().keySet()) {
                        if (i != 0) {
                            charaShopBuilder.append(",");
                        }
                        charaShopBuilder.append(e);
                        i++;
                    }

                    StringBuilder actBuilder = new StringBuilder();
                    int j = 0;
                    for (String e : actShopAdapter.getSelVal().keySet()) {
                        if (j != 0) {
                            actBuilder.append(",");
                        }
                        actBuilder.append(e);
                        j++;
                    }

                    StringBuilder nearShopBuilder = new StringBuilder();
                    int k = 0;
                    for (String e : nearShopAdapter.getSelVal().keySet()) {
                        if (k != 0) {
                            nearShopBuilder.append(",");
                        }
                        nearShopBuilder.append(e);
                        k++;
                    }
                    homeScreenLinener.goConfirmSure(charaShopBuilder.toString(), actBuilder.toString(), nearShopBuilder.toString());
                }
                // Closes the popup even when no listener is set.
                dismiss();
                break;
            // Each sort label sends its fixed code and closes the popup without reading or
            // clearing any grid selection.
            case R.id.txtHomeNearAll:
                if (homeScreenLinener != null) {
                    homeScreenLinener.goConfirmType(0);
                }
                dismiss();
                break;
            case R.id.txtHomeNearSales:
                if (homeScreenLinener != null) {
                    homeScreenLinener.goConfirmType(1);
                }
                dismiss();
                break;
            case R.id.txtHomeNearDis:
                if (homeScreenLinener != null) {
                    homeScreenLinener.goConfirmType(2);
                }
                dismiss();
                break;
        }
    }


    /**
     * 获取商铺类型
     */

    public void getCommType() {
        // Public, and also called from intView. Each successful call appends to nearShopBeanList,
        // which is never cleared, so calling it again repeats entries.
        map.clear();
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.shop.type.find", new LogRequestListener() {

            @Override
            public void loadSuccess(String result) {

                NewShopGridBean bean = ParseUtil.getIns().parseFromJson(result, NewShopGridBean.class);

                ArrayList<SteitemBean> types = bean.getSte_items();
                for (int x = 0; x < types.size(); x++) {
                    ArrayList<SonitemBean> subTypes = types.get(x).getSon_items();
                    for (int y = 0; y < subTypes.size(); y++) {
                        NearShopBean nearShopBean = new NearShopBean();
                        nearShopBean.setNear(subTypes.get(y).getSte_name());
                        nearShopBean.setType(subTypes.get(y).getSte_id());
                        nearShopBeanList.add(nearShopBean);
                    }

                    nearShopAdapter.setData(nearShopBeanList);
                }

            }

            @Override
            public void loadFailure(String result) {

            }
        });
    }
}
