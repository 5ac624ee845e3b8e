/*
 * Builds a list adapter for draw items and fills it from the server, also fetching a winners list
 * for the HotDrawListListener. getListAdapter must be called before getDataList, because list
 * responses are appended to the adapter it creates. Tapping an item opens its product detail page,
 * and tapping the store-name view opens that store's page.
 */
package com.dalrebex.user.commodity.per;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.commodity.adapter.HotDrawFragmentAdapter;
import com.dalrebex.user.commodity.adapter.SweepstakesAdapter;
import com.dalrebex.user.commodity.bean.HotListWinBen;
import com.dalrebex.user.commodity.bean.SweepstakesBean;
import com.dalrebex.user.commodity.listener.HotDrawListListener;
import com.dalrebex.user.commodity.ui.StoreDetailsNewActivity;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.UiUtils;
import com.dalrebex.user.util.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SweepstakesPer {
    private Context context;
    private HotDrawListListener hotDrawListListener;
    /**
     * Shared by both requests; each one clears it before adding its own parameters.
     */
    private final Map<String, Object> map;
    private SweepstakesAdapter sweepstakesAdapter;
    private HotDrawFragmentAdapter hotDrawFragmentAdapter;

    public SweepstakesPer(Context context1, HotDrawListListener hotDrawListListener1) {
        context = context1;
        hotDrawListListener = hotDrawListListener1;
        map = new HashMap<>();
    }

    public SweepstakesAdapter getListAdapter() {

        List<SweepstakesBean.SweepstakesItmeBean> item = new ArrayList<>();
        // Image width is (screen width minus 35 dp) / 2 with integer division. On a 1080-pixel
        // screen where dp2px yields 105 for 35 dp, that gives (1080-105)/2 = 487.
        int imgWidth = (UiUtils.setwidth(context) - UiUtils.dp2px(35,context))/2;
        sweepstakesAdapter = new SweepstakesAdapter(R.layout.item_sweepstakes_fragment, item,imgWidth);
        sweepstakesAdapter.openLoadAnimation();
        sweepstakesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SweepstakesBean.SweepstakesItmeBean sweepstakesItmeBean = (SweepstakesBean.SweepstakesItmeBean) adapter.getItem(position);
                //进入到商品的详情页
                Intent intent = new Intent(context, GoodDetailActivity.class);
                GoodsBean goodsBean = new GoodsBean();
                goodsBean.setSim_desc_content("");
                // The detail page gets the item's own store id, coa_name, coa_pic and
                // coa_product_id as the product id; only the description is left empty.
                goodsBean.setDsp_id(sweepstakesItmeBean.dsp_id);
                goodsBean.setSim_name(sweepstakesItmeBean.coa_name);
                goodsBean.setSim_photo(sweepstakesItmeBean.coa_pic);
                goodsBean.setSim_id(sweepstakesItmeBean.coa_product_id);
                intent.putExtra("data", goodsBean);
                context.startActivity(intent);
            }
        });
        sweepstakesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SweepstakesBean.SweepstakesItmeBean item = (SweepstakesBean.SweepstakesItmeBean) adapter.getItem(position);
                // Only the tv_dsp_name child opens the store page; clicks on any other child view
                // do nothing here.
                if (view.getId() == R.id.tv_dsp_name) {
                    String dsp_id = item.dsp_id;
                    Intent store = new Intent(context, StoreDetailsNewActivity.class);
                    store.putExtra("dsp_id", dsp_id);
                    context.startActivity(store);
                }
            }
        });
        return sweepstakesAdapter;
    }

    /**
     * getListWinners clears the shared map and sends its request first. This method then clears
     * the map again and adds the list filters.
     */
    public void getDataList() {
        //获取中奖人
        getListWinners();
        //获取列表数据
        map.clear();
        map.put("status", "ToOpen");
        map.put("type", "ONCE");
        // Filters use the city and district currently selected in UserCenter.
        map.put("city_id", UserCenter.getSelectCityId());
        map.put("dis_id", UserCenter.getSelectAREId());
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v3.collageLs", new LogRequestListener() {
            @Override
            public void loadSuccess(String response) {
                SweepstakesBean sweepstakesBean = ParseUtil.getIns().parseFromJson(response, SweepstakesBean.class);
                List<SweepstakesBean.SweepstakesItmeBean> item = sweepstakesBean.item;
                // addData appends, so calling getDataList again adds the returned rows after those
                // already shown instead of replacing them.
                sweepstakesAdapter.addData(item);
            }

            @Override
            public void loadFailure(String message) {

            }
        });

    }

    public void getListWinners() {
        // Sends the winners request with no parameters and passes the parsed bean straight to
        // showCouenList; failures are ignored.
        map.clear();
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v3.shopitem.joinPers", new LogRequestListener() {
            @Override
            public void loadSuccess(String response) {
                HotListWinBen hotListWinBen = ParseUtil.getIns().parseFromJson(response, HotListWinBen.class);
                hotDrawListListener.showCouenList(hotListWinBen);

            }

            @Override
            public void loadFailure(String message) {

            }
        });
    }

}
