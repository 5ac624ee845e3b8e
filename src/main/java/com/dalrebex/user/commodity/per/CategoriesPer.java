/*
 * Builds a two-column grid of store categories and opens the product list for a tapped entry.
 * setTypeId must run first, because both the category request and the click intents read its id.
 * getTopLevel fetches top-level categories and flattens each one that has sub-items into a header
 * row followed by its child rows. It appends those rows to the adapter created by getCatgorAdapte,
 * so that adapter has to exist before the response arrives.
 */
package com.dalrebex.user.commodity.per;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrebex.user.R;
import com.dalrebex.user.commodity.adapter.CategoriesAdapter;
import com.dalrebex.user.commodity.bean.CategBean;
import com.dalrebex.user.commodity.bean.TopLevelBean;
import com.dalrebex.user.commodity.listener.CategoriesListnener;
import com.dalrebex.user.commodity.ui.ProducAllListActivity;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CategoriesPer implements BaseQuickAdapter.OnItemClickListener {
    private Context context;
    //店铺的id
    private String id;
    private String name;
    //分类的Adapter
    private CategoriesAdapter categoriesAdapter;
    //分类反馈的接口
    private CategoriesListnener categoriesListnener;


    public CategoriesPer(Context context, CategoriesListnener categoriesListnener) {
        this.context = context;
        this.categoriesListnener = categoriesListnener;
        map = new HashMap<>();
    }

    /**
     * Request parameters reused by every call; each request clears the map before filling it.
     */
    private Map<String, Object> map;

    /**
     * Each call builds a new adapter and replaces the field, so getTopLevel feeds whichever
     * adapter was created last.
     */
    public CategoriesAdapter getCatgorAdapte() {
        categoriesAdapter = new CategoriesAdapter(R.layout.item_product_subcategory, R.layout.itsm_cate_gories_hander, new ArrayList<>());
        categoriesAdapter.setOnItemClickListener(this);
        categoriesAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Header rows take a span of 2 and item rows a span of 1, so in a two-column grid
                // each header fills its own row.
                return ((CategBean) categoriesAdapter.getItem(position)).isHeader ? 2 : 1;
            }
        });
        return categoriesAdapter;

    }

    /**
     * A child row carries topItemBean and opens the list with type "-1". A header row carries
     * topLevelItemBean and uses type "-2". A row with neither does nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CategBean categBean = (CategBean) adapter.getItem(position);
        if (categBean != null && categBean.topItemBean != null) {
            Intent intent = new Intent(context, ProducAllListActivity.class);
            intent.putExtra("name", categBean.topItemBean.ste_name);
            intent.putExtra("id", id);
            intent.putExtra("ste_id", categBean.topItemBean.ste_id);
            intent.putExtra("type", "-1");
            context.startActivity(intent);
        } else if (categBean != null && categBean.topLevelItemBean != null) {
            Intent intent = new Intent(context, ProducAllListActivity.class);
            intent.putExtra("name", categBean.topLevelItemBean.ste_name);
            intent.putExtra("id", id);
            intent.putExtra("ste_id", categBean.topLevelItemBean.ste_id);
            intent.putExtra("type", "-2");
            context.startActivity(intent);
        }
    }

    //分类
    public void getTopLevel() {
        // Clearing the map keeps keys from an earlier request out of this one.
        map.clear();
        map.put("shop_id", id);
        map.put("user_id", UserCenter.getCcr_id());
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.topLevel", new LogRequestListener() {
            @Override
            public void loadSuccess(String s) {
                TopLevelBean bean = ParseUtil.getIns().parseFromJson(s, TopLevelBean.class);
                if (bean != null && bean.item != null) {
                    ArrayList<CategBean> categBeans = new ArrayList<>();
                    ArrayList<TopLevelBean.TopLevelItemBean> item = bean.item;
                    for (int i = 0; i < item.size(); i++) {
                        TopLevelBean.TopLevelItemBean itemBean = item.get(i);
                        ArrayList<TopLevelBean.TopItemBean> items = itemBean.items;
                        // A top-level category with no sub-items is skipped entirely, header
                        // included. For example, a category with 3 sub-items yields 4 rows: the
                        // header, then 3 children.
                        if (items != null && items.size() > 0) {
                            CategBean categBean = new CategBean(true, "");
                            categBean.topLevelItemBean = itemBean;
                            categBeans.add(categBean);
                            for (int j = 0; j < items.size(); j++) {
                                TopLevelBean.TopItemBean topItemBean = items.get(j);
                                CategBean categBean1 = new CategBean(false, "");
                                categBean1.topItemBean = topItemBean;
                                categBeans.add(categBean1);
                            }
                        }
                    }
                    // Rows are appended rather than replaced, so calling getTopLevel twice shows
                    // every category twice.
                    categoriesAdapter.addData(categBeans);
                }
            }

            // A failure is ignored and the grid stays as it was.
            @Override
            public void loadFailure(String s) {

            }
        });
    }

    /**
     * Must be called before getTopLevel or any click, since both read id; name is only stored.
     */
    public void setTypeId(String id, String name) {
        this.id = id;
        this.name = name;
    }

}
