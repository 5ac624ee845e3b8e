/*
 * Loads and pages a store's products into a sectioned adapter and opens product details on tap.
 * setDspId must run before getDataShow, because it sets the store id, the type and the category
 * id, and the type decides which path runs. Type "-1" or "-2" loads one category's items in a
 * single request. Any other type is sent as the order of a paged store-wide query, 10 items per
 * page. Results go back through the listener as refresh-done, load-more-done, no-more-data and
 * empty-background signals.
 */
package com.dalrebex.user.commodity.per;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.commodity.adapter.ShopRecyclerAdapter;
import com.dalrebex.user.commodity.bean.CommListBean;
import com.dalrebex.user.commodity.bean.MySection;
import com.dalrebex.user.commodity.listener.ProducAllListLinener;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProducAllListPer implements BaseQuickAdapter.OnItemClickListener {
    //一个分类中的所有商品
    private Context context;
    //一个分类中的所有商品反馈的接口
    private ProducAllListLinener producAllListLinener;
    //一个分类中的所有商品的adapter
    private ShopRecyclerAdapter shopRecyclerAdapter;
    //当前页
    private int page = 1;
    //店铺id
    private String dsp_id;
    /**
     * The category id, used only by the "-1" and "-2" paths.
     */
    private String ste_id;

    /**
     * Defaults to "0", which takes the paged path; on that path it is also sent as the order
     * parameter.
     */
    private String type = "0";

    public ProducAllListPer(Context context, ProducAllListLinener producAllListLinener) {
        this.context = context;
        this.producAllListLinener = producAllListLinener;
        map = new HashMap<>();
    }


    /**
     * Shared by both request paths; each one clears the map before filling it.
     */
    private final Map<String, Object> map;

    public ShopRecyclerAdapter getRecyAdapter() {
        ArrayList<MySection> mySections = new ArrayList<>();
        shopRecyclerAdapter = new ShopRecyclerAdapter(R.layout.item_data_shop_recy,
                R.layout.item_hander_shop_recy, mySections);
        shopRecyclerAdapter.setOnItemClickListener(this);
        return shopRecyclerAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        MySection item = (MySection) baseQuickAdapter.getItem(i);
        // Header rows and items without a sim_id are ignored. The GoodsBean carries only the
        // fields the list holds, with an empty description.
        if (!item.isHeader && !TextUtils.isEmpty(item.sim_id)) {
            Intent intent = new Intent(context, GoodDetailActivity.class);
            GoodsBean goods = new GoodsBean();
            goods.setSim_desc_content("");
            goods.setDsp_id(dsp_id);
            goods.setSim_name(item.sim_name);
            goods.setSim_photo(item.getSim_photo());
            goods.setSim_id(item.sim_id);
            intent.putExtra("data", goods);
            context.startActivity(intent);
        }
    }

    public void setDspId(String string, String type, String ste_id) {
        dsp_id = string;
        this.type = type;
        this.ste_id = ste_id;

    }

    /**
     * isDrop matters only on the paged path; the category paths ignore it and always append.
     */
    public void getDataShow(boolean isDrop) {
        switch (type) {
            case "-1":
                // "-1" comes from a sub-category row and requests level "1"; "-2" comes from a
                // top-level row and requests level "0".
                getItemByType(ste_id, false);
                break;
            case "-2":
                getItemByType(ste_id, true);
                break;
            default:
                getAllShopComm(isDrop);
                break;
        }

    }

    /**
     * Shows the empty background only when the adapter has no items; it never hides it.
     */
    private void showNoDataBg() {
        if (shopRecyclerAdapter != null && shopRecyclerAdapter.getItemCount() <= 0) {
            producAllListLinener.noDataIvBg(true);
        }
    }

    //获得所有商品信息
    public void getAllShopComm(final boolean isDrow) {
        // A refresh resets to page 1, while a load-more advances the page first. For example, page
        // goes from 1 to 2 on the first load-more.
        if (!isDrow) {
            page++;
        } else {
            page = 1;
        }
        map.clear();
        map.put("sim_shop_id", dsp_id);
        map.put("sim_stt", "0");
        map.put("page", page);
        map.put("order", type);
        map.put("limit", "10");

        ModelInternet.getInstance()
                .CodeNumberGrowNew(map, "com.api.v1" +
                        ".distributor.shopitem.find", new LogRequestListener() {
                    @Override
                    public void loadSuccess(String s) {
                        CommListBean bean = ParseUtil.getIns().parseFromJson(s, CommListBean.class);
                        // A response with an empty items list is treated as end of data. The list
                        // is left unchanged in that case, even on a refresh.
                        if (bean != null && bean.items.size() > 0) {
                            if (isDrow) {
                                shopRecyclerAdapter.setNewData(bean.items);
                                producAllListLinener.dropDown();
                            } else {
                                shopRecyclerAdapter.addData(bean.items);
                                // Reports whether more items remain; for example, 20 shown of a
                                // count of 25 gives true.
                                producAllListLinener.pullUpOk(shopRecyclerAdapter.getItemCount() < bean.count);
                            }

                            // Checked after the new items are added; for example, 25 shown of a
                            // count of 25 signals the end.
                            if (shopRecyclerAdapter.getItemCount() >= bean.count || bean.items.size() == 0) {
                                producAllListLinener.nothingLeft();
                            }
                        } else {
                            producAllListLinener.nothingLeft();
                        }
                        // Runs on every success, so an empty first page shows the background.
                        showNoDataBg();
                    }

                    @Override
                    public void loadFailure(String s) {
                        showNoDataBg();
                        ToastUtils.showToast(context, s);
                    }
                });
    }

    /**
     * Not paged: a single request whose items are appended to the adapter, after which nothingLeft
     * is signalled whatever the result.
     */
    private void getItemByType(String type_id, boolean isTop) {

        map.clear();
        map.put("type_id", type_id);
        map.put("shop_id", dsp_id);
        // The flag maps to a level: isTop true sends "0", and isTop false sends "1".
        map.put("ste_level", isTop ? "0" : "1");

        ModelInternet.getInstance().CodeNumberGrowNew(map,
                "com.api.v1.itemByType", new LogRequestListener() {
                    @Override
                    public void loadSuccess(String s) {
                        CommListBean commListBean = ParseUtil.getIns().parseFromJson(s, CommListBean.class);
                        if (commListBean != null && commListBean.item.size() > 0) {
                            shopRecyclerAdapter.addData(commListBean.item);
                        }

                        producAllListLinener.nothingLeft();
                        showNoDataBg();
                    }

                    @Override
                    public void loadFailure(String s) {
                        // A failure shows the empty background when nothing is loaded and ends
                        // loading, with no toast.
                        showNoDataBg();
                        producAllListLinener.nothingLeft();
                    }
                });
    }
}
