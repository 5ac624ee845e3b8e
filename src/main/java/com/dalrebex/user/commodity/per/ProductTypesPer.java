/*
 * Loads paged lists of shops and products from several server endpoints, turns each response into
 * MultipleItem rows for one ProductTypesAdapter, and opens store or product screens when those
 * rows are tapped. getListAdapter must run first because every response handler writes into the
 * adapter it creates. setTypeData then picks the feed and the category menu, and getShowData
 * starts a refresh or a next-page load for that feed. All requests share one parameter map and one
 * loading dialog, and most feeds share one page counter. Results and paging state go back to the
 * screen through ProductTypesListener callbacks.
 */
package com.dalrebex.user.commodity.per;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrebex.entity.ProductTypeBean;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.bean.BuyingDeliBean;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.bean.TypeMenu;
import com.dalrebex.user.commodity.adapter.ProductTypesAdapter;
import com.dalrebex.user.commodity.bean.CommTypeBean;
import com.dalrebex.user.commodity.kag.ProductTypeStatus;
import com.dalrebex.user.commodity.listener.ProductTypesListener;
import com.dalrebex.user.commodity.ui.ProductTypesActivity;
import com.dalrebex.user.commodity.ui.StoreDetailsNewActivity;
import com.dalrebex.user.commodity.widget.ProductTprePop;
import com.dalrebex.user.fragment.newhome.MultipleItem;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.LoadingDialog;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.TabCustomizeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as both click listeners of the adapter it builds; getListAdapter registers this instance
 * on the adapter.
 */
public class ProductTypesPer implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Shared by every feed except the nearby-shops one, which works out its page from the adapter
     * size. A refresh resets it to 1 and each load-more adds 1 before the request is sent.
     */
    private int page = 1;//当前页数
    private Context context;
    private final LoadingDialog loadingDialog;
    /**
     * One map is reused by every request and cleared first each time, so keys set for one endpoint
     * never reach another.
     */
    private final Map<String, Object> map;
    private ProductTypesListener productTypesListener;
    private CommTypeBean commTypeBean;
    /**
     * Set only by getListAdapter. Response handlers and showNoDataBg use it without a null check,
     * so getListAdapter must be called before any load.
     */
    private ProductTypesAdapter productTypesAdapter;
    private String title;
    /**
     * Chooses the branch in getShowData; it keeps its default until setTypeData is called.
     */
    private int app_id;
    private TypeMenu typeMenu ;

    public ProductTypesPer(Context context, ProductTypesListener productTypesListener) {
        this.context = context;
        this.productTypesListener = productTypesListener;
        map = new HashMap<>();
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * Each call creates a new adapter with an empty list and replaces the field, so later loads
     * fill only the adapter returned last.
     */
    public ProductTypesAdapter getListAdapter() {
        ArrayList<MultipleItem> list = new ArrayList<>();
        productTypesAdapter = new ProductTypesAdapter(context, list);
        productTypesAdapter.openLoadAnimation();
        productTypesAdapter.setOnItemChildClickListener(this);
        productTypesAdapter.setOnItemClickListener(this);
        return productTypesAdapter;
    }

    /**
     * Call before getShowData, because the feed id and the category menu are read there and again
     * when a brand is picked in the popup.
     */
    public void setTypeData(TypeMenu menu , String title , int app_id) {
        this.typeMenu =menu;
        this.title = title;
        this.app_id = app_id;
    }


    /**
     * The flag means refresh from the first page when true, and load the next page when false.
     * app_id picks the feed. Feed 1 uses the sort state held in ProductTypesActivity. Feed 6 loads
     * nothing until setTypeData has supplied a menu. Any other id does nothing.
     */
    public void getShowData(boolean page) {
        switch (app_id){
            case ProductTypeStatus.RECOMMENDED_NEARBY:
                // A refresh is passed as 1 and a load-more as 0. order becomes the price_sort
                // argument and is sent as "order", sort becomes distance and is sent as "sort",
                // and productType becomes shopId and is sent as "ste_id".
                Itemfu(page ? 1 : 0, ProductTypesActivity.order, ProductTypesActivity.sort, ProductTypesActivity.productType);
                break;
            case ProductTypeStatus.BUYING_WINE_DELIVERING:
                getBuyingDelivering(page);
                break;
            case ProductTypeStatus.NEW_PRODUCTS:
                getNewProducts(page);
                break;
            case ProductTypeStatus.FIGHTING_GROUP:
                getFightGroup(page);
                break;
            case ProductTypeStatus.FINE_WINE_EXCHANGE:
                getAlcoholExchange(page);
                break;
            case ProductTypeStatus.COMM_CATEGORY:
                if (typeMenu!=null){
                    // Empty vtype and value send no brand filter, the same request a popup
                    // selection with an empty value produces.
                    getCommData(page,"","",typeMenu.getIte_id());
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are MultipleItem objects because every load in this class fills the adapter only
        // with them.
        MultipleItem multipleItem = (MultipleItem) adapter.getItem(position);
        int itemType = multipleItem.getItemType();
        switch (itemType) {
            case MultipleItem.RECOMMENDER_NEARBY:
                // Nearby-shop rows keep their shop id in itemsBean.
                jumpStore(multipleItem.itemsBean.getDsp_id());
                break;
            case MultipleItem.SHOP_RECOMMENDER_NEARBY:
                // Product-feed rows keep the shop id on the shop-level bean, not on the products.
                jumpStore(multipleItem.buyingDeliItmeBean.dsp_id);
                break;
        }
    }

    private void jumpStore(String dsp_id) {
        Intent intent = new Intent(context, StoreDetailsNewActivity.class);
        // The store screen receives only the shop id, under the key "dsp_id".
        intent.putExtra("dsp_id", dsp_id);
        context.startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MultipleItem multipleItem = (MultipleItem) adapter.getItem(position);
        // The three product slots share one handler. The clicked view id is passed on so
        // jumpCommData can map it to a slot index.
        switch (view.getId()) {
            case R.id.lin_simtwo:
                jumpCommData(multipleItem, view.getId());
                break;
            case R.id.lin_simone:
                jumpCommData(multipleItem, view.getId());
                break;
            case R.id.lin_simthree:
                jumpCommData(multipleItem, view.getId());
                break;
        }
    }

    /**
     * Created on first use and reused for later tabs, so its list and callback are reset on every
     * show.
     */
    private ProductTprePop productTprePop;

    public void showTypePop(int position, TabCustomizeLayout tabCustomizeLayout) {
        // Does nothing until getItemByType has stored a brand list.
        if (commTypeBean != null) {
            // position indexes the list after getItemByType has removed entries without a key, so
            // tab positions must follow that filtered list.
            CommTypeBean.CommTypeItemBean commTypeItemBean = commTypeBean.item.get(position);
            ArrayList<CommTypeBean.CommTypeItemBean.CommChinsItemBean> listTypeBeans = commTypeItemBean.items;
            String key = commTypeItemBean.getkey();
            if (productTprePop == null) {
                productTprePop = new ProductTprePop(context);
            }
            productTprePop.showList(listTypeBeans, key);
            productTprePop.showView(tabCustomizeLayout);
            // The callback is replaced on each show. typeMenu is read when the user picks, not
            // when the popup opens.
            productTprePop.setAddTypeselectCall(new ProductTprePop.AddTypeselectCall() {
                @Override
                public void onTypeselect(String key, String value) {
                    if (typeMenu!=null){
                        // The empty background is hidden here because showNoDataBg can only show
                        // it, never hide it.
                        productTypesListener.noDatatShowBg(false);
                        // An empty value also blanks the key. For example, key "brand" with value
                        // "" sends vtype "" and value "", which clears the filter; the list
                        // restarts from page 1.
                        getCommData(true, TextUtils.isEmpty(value) ? "" : key, value,typeMenu.getIte_id());
                    }

                }
            });
        }

    }

    private void jumpCommData(MultipleItem multipleItem, int id) {
        // Rows from the nearby-shop feed have no buyingDeliItmeBean, so the null checks make a tap
        // on them do nothing.
        BuyingDeliBean.BuyingDeliItmeBean buyingDeliItmeBean = multipleItem.buyingDeliItmeBean;
        BuyingDeliBean.BuyingDeliItmeBean.BuyingItmeBean buyingItmeBean = null;
        ArrayList<BuyingDeliBean.BuyingDeliItmeBean.BuyingItmeBean> items = buyingDeliItmeBean != null ? buyingDeliItmeBean.items : null;
        if (buyingDeliItmeBean != null && items != null && items.size() > 0) {
            // lin_simone maps to product 0, lin_simtwo to product 1 and lin_simthree to product 2.
            // Each index is checked against the list size first.
            switch (id) {
                case R.id.lin_simone:
                    if (items.size() > 0)
                        buyingItmeBean = items.get(0);
                    break;
                case R.id.lin_simthree:
                    if (items.size() > 2)
                        buyingItmeBean = items.get(2);
                    break;
                case R.id.lin_simtwo:
                    if (items.size() > 1)
                        buyingItmeBean = items.get(1);
                    break;
            }
        }
        // Stays null when the tapped slot has no product, for example a tap on the third slot of a
        // shop with two products. Then no screen opens.
        if (buyingItmeBean != null) {
            Intent intent = new Intent(context, GoodDetailActivity.class);
            // Builds a minimal goods record: shop id from the shop-level bean, name, photo and id
            // from the product, and an empty description.
            GoodsBean goodsBean = new GoodsBean();
            goodsBean.setSim_desc_content("");
            goodsBean.setDsp_id(buyingDeliItmeBean.dsp_id);
            goodsBean.setSim_name(buyingItmeBean.sim_name);
            goodsBean.setSim_photo(buyingItmeBean.sim_photo);
            goodsBean.setSim_id(buyingItmeBean.sim_id);
            intent.putExtra("data", goodsBean);
            context.startActivity(intent);
        }
    }


    /**
     * Only shows the empty background, and only when the adapter holds no rows; hiding it is left
     * to callers.
     */
    private void showNoDataBg() {
        if (productTypesAdapter != null && productTypesAdapter.getItemCount() <= 0) {
            productTypesListener.noDatatShowBg(true);
        }
    }

    //获取附近的店铺
    public void Itemfu(int Identification, String price_sort, String distance, String shopId) {
        // Without a selected city id no request is made, and no listener callback or dialog
        // follows.
        if (!TextUtils.isEmpty(UserCenter.getSelectCityId())) {
            map.clear();
            map.put("dsp_dis", "1000");
            map.put("ste_id", shopId);
            map.put("order", price_sort);
            map.put("dsp_name", "");
            map.put("dsp_area_id", "");
            map.put("sort", distance);
            map.put("dsp_district_id", "");
            map.put("dsp_city_id", UserCenter.getCityId());
            map.put("dsp_longitude", UserCenter.getLongitude() + "");
            map.put("dsp_latitude", UserCenter.getLatitude() + "");
            // A refresh asks for page 1. Otherwise the page is the current row count divided by
            // 10, plus 1; 20 rows gives page 3 and 25 rows also gives page 3, because of integer
            // division.
            map.put("page", Identification == 1 ? "1" : productTypesAdapter.getData().size() / 10 + 1);
            map.put("limit", 10);
            loadingDialog.showDialog();
            ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v2.distributor.shop.find", new LogRequestListener() {
                @Override
                public void loadSuccess(String string) {
                    Log.e("HU", "Itemfu=====string==" + string);
                    loadingDialog.dismissDialog();
                    ProductTypeBean userBean = ParseUtil.getIns().parseFromJson(string, ProductTypeBean.class);
                    if (userBean != null) {
                        ArrayList<MultipleItem> list = new ArrayList<>();
                        List<ProductTypeBean.ItemsBean> items = userBean.getItems();
                        for (int i = 0; i < items.size(); i++) {
                            MultipleItem multipleItem = new MultipleItem(MultipleItem.RECOMMENDER_NEARBY);
                            multipleItem.itemsBean = items.get(i);
                            multipleItem.typeData =MultipleItem.RECOMMENDED_NEARBY;
                            list.add(multipleItem);
                        }
                        // On success, refresh and load-more alike replace the adapter contents
                        // with just the rows of this response.
                        productTypesAdapter.setNewData(list);
                        productTypesListener.dropDown();
                        // Reports that no further page is loadable and marks the list as finished
                        // after every successful response.
                        productTypesListener.pullUpOk(false);
                        productTypesListener.nothingLeft();
                    }
                    // Runs after the adapter update so the empty check sees the new row count.
                    showNoDataBg();
                }

                @Override
                public void loadFailure(String reason) {
                    showNoDataBg();
                    loadingDialog.dismissDialog();
                    ToastUtils.showToast(context, reason);
                }
            });
        }
    }

    private void getBuyingDelivering(boolean b) {
        // The counter is advanced before the request and is not changed by the response.
        page = b ? 1 : page + 1;
        map.clear();
        // Uses the selected area id when one exists and falls back to the selected city id
        // otherwise.
        map.put("add_id", TextUtils.isEmpty(UserCenter.getSelectAREId()) ? UserCenter.getSelectCityId() : UserCenter.getSelectAREId());
        map.put("order_type", "0");
        map.put("page", page);
        map.put("lat", UserCenter.getLatitude());
        map.put("lot", UserCenter.getLongitude());
        // Five shops per page. The pullUpOk and nothingLeft checks compare row counts against the
        // server total, not against this limit.
        map.put("limit", "5");
        map.put("vtype", "");
        map.put("value", "");
        loadingDialog.showDialog();
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v3.indexitems", new LogRequestListener() {
            @Override
            public void loadSuccess(String string) {
                loadingDialog.dismissDialog();
                final BuyingDeliBean buyingDeliBean = ParseUtil.getIns().parseFromJson(string, BuyingDeliBean.class);
                if (buyingDeliBean != null && buyingDeliBean.item != null && buyingDeliBean.item.size() > 0) {
                    ArrayList<MultipleItem> list = new ArrayList<>();
                    ArrayList<BuyingDeliBean.BuyingDeliItmeBean> beans = buyingDeliBean.item;
                    for (int i = 0; i < beans.size(); i++) {
                        MultipleItem multipleItem = new MultipleItem(MultipleItem.SHOP_RECOMMENDER_NEARBY, 3);
                        multipleItem.buyingDeliItmeBean = beans.get(i);
                        // The tag records which feed built the row; the same view type serves all
                        // four product feeds.
                        multipleItem.typeData =MultipleItem.BUYING_CSONIN;
                        list.add(multipleItem);
                    }
                    // A refresh replaces the rows and ends the pull-down; a load-more appends
                    // them.
                    if (b) {
                        productTypesAdapter.setNewData(list);
                        productTypesListener.dropDown();
                    } else {
                        productTypesAdapter.addData(list);
                        // More can be loaded while rows shown are fewer than the server total.
                        // With count 12: after page 2 there are 10 rows, so pullUpOk(true); page 3
                        // brings 2 more, making 12 rows, so the next check calls nothingLeft.
                        productTypesListener.pullUpOk(productTypesAdapter.getItemCount() < buyingDeliBean.count);
                    }
                    // Checked after both refresh and append, so a first page that already holds
                    // the full total also ends paging.
                    if (productTypesAdapter.getItemCount() >= buyingDeliBean.count)
                        productTypesListener.nothingLeft();
                } else {
                    // An empty or unparsable response ends paging. On a refresh the previous rows
                    // stay in the adapter.
                    productTypesListener.nothingLeft();
                }
                showNoDataBg();
            }

            @Override
            public void loadFailure(String reason) {
                // On failure the page counter keeps its advanced value and the rows stay
                // unchanged.
                showNoDataBg();
                loadingDialog.dismissDialog();
                ToastUtils.showToast(context, reason);
            }
        });
    }

    private void getNewProducts(boolean b) {
        page = b ? 1 : page + 1;
        map.clear();
        map.put("add_id", TextUtils.isEmpty(UserCenter.getSelectAREId()) ? UserCenter.getSelectCityId() : UserCenter.getSelectAREId());
        map.put("order_type", "0");
        map.put("page", page);
        map.put("lat", UserCenter.getLatitude());
        map.put("lot", UserCenter.getLongitude());
        map.put("limit", "5");
        map.put("vtype", "");
        map.put("value", "");
        loadingDialog.showDialog();
        // Same request and paging as getBuyingDelivering, on a different endpoint; rows are tagged
        // NEW_PRODUCTS.
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v3.sixItems", new LogRequestListener() {
            @Override
            public void loadSuccess(String string) {
                loadingDialog.dismissDialog();
                final BuyingDeliBean buyingDeliBean = ParseUtil.getIns().parseFromJson(string, BuyingDeliBean.class);
                if (buyingDeliBean != null && buyingDeliBean.item != null && buyingDeliBean.item.size() > 0) {
                    ArrayList<MultipleItem> list = new ArrayList<>();
                    ArrayList<BuyingDeliBean.BuyingDeliItmeBean> beans = buyingDeliBean.item;
                    for (int i = 0; i < beans.size(); i++) {
                        MultipleItem multipleItem = new MultipleItem(MultipleItem.SHOP_RECOMMENDER_NEARBY, 1);
                        multipleItem.buyingDeliItmeBean = beans.get(i);
                        multipleItem.typeData =MultipleItem.NEW_PRODUCTS;
                        list.add(multipleItem);
                    }
                    if (b) {
                        productTypesAdapter.setNewData(list);
                        productTypesListener.dropDown();
                    } else {
                        productTypesAdapter.addData(list);
                        productTypesListener.pullUpOk(productTypesAdapter.getItemCount() < buyingDeliBean.count);
                    }
                    if (productTypesAdapter.getItemCount() >= buyingDeliBean.count)
                        productTypesListener.nothingLeft();
                } else {
                    productTypesListener.nothingLeft();
                }
                showNoDataBg();
            }

            @Override
            public void loadFailure(String reason) {
                showNoDataBg();
                loadingDialog.dismissDialog();
                ToastUtils.showToast(context, reason);
            }
        });
    }

    private void getFightGroup(boolean b) {
        page = b ? 1 : page + 1;
        map.clear();
        map.put("add_id", TextUtils.isEmpty(UserCenter.getSelectAREId()) ? UserCenter.getSelectCityId() : UserCenter.getSelectAREId());
        map.put("order_type", "0");
        map.put("page", page);
        map.put("lat", UserCenter.getLatitude());
        map.put("lot", UserCenter.getLongitude());
        map.put("limit", "5");
        map.put("vtype", "");
        map.put("value", "");
        loadingDialog.showDialog();
        // Same request and paging as getBuyingDelivering, on a different endpoint; rows are tagged
        // FIGHTING_GROUP.
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v3.getPinkItems", new LogRequestListener() {
            @Override
            public void loadSuccess(String string) {
                loadingDialog.dismissDialog();
                final BuyingDeliBean buyingDeliBean = ParseUtil.getIns().parseFromJson(string, BuyingDeliBean.class);
                if (buyingDeliBean != null && buyingDeliBean.item != null && buyingDeliBean.item.size() > 0) {
                    ArrayList<MultipleItem> list = new ArrayList<>();
                    ArrayList<BuyingDeliBean.BuyingDeliItmeBean> beans = buyingDeliBean.item;
                    for (int i = 0; i < beans.size(); i++) {
                        MultipleItem multipleItem = new MultipleItem(MultipleItem.SHOP_RECOMMENDER_NEARBY, 2);
                        multipleItem.buyingDeliItmeBean = beans.get(i);
                        multipleItem.typeData =MultipleItem.FIGHTING_GROUP;
                        list.add(multipleItem);
                    }
                    if (b) {
                        productTypesAdapter.setNewData(list);
                        productTypesListener.dropDown();
                    } else {
                        productTypesAdapter.addData(list);
                        productTypesListener.pullUpOk(productTypesAdapter.getItemCount() < buyingDeliBean.count);
                    }
                    if (productTypesAdapter.getItemCount() >= buyingDeliBean.count)
                        productTypesListener.nothingLeft();
                } else {
                    productTypesListener.nothingLeft();
                }
                showNoDataBg();
            }

            @Override
            public void loadFailure(String reason) {
                loadingDialog.dismissDialog();
                showNoDataBg();
                ToastUtils.showToast(context, reason);
            }
        });
    }

    private void getAlcoholExchange(boolean b) {
        page = b ? 1 : page + 1;
        map.clear();
        map.put("add_id", TextUtils.isEmpty(UserCenter.getSelectAREId()) ? UserCenter.getSelectCityId() : UserCenter.getSelectAREId());
        map.put("order_type", "0");
        map.put("page", page);
        map.put("lat", UserCenter.getLatitude());
        map.put("lot", UserCenter.getLongitude());
        map.put("limit", "5");
        map.put("vtype", "");
        map.put("value", "");
        loadingDialog.showDialog();
        // Same request and paging as getBuyingDelivering, on a different endpoint; rows are tagged
        // EXCHANGE_CURRENCY.
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v3.changeblockItem", new LogRequestListener() {
            @Override
            public void loadSuccess(String string) {
                loadingDialog.dismissDialog();
                final BuyingDeliBean buyingDeliBean = ParseUtil.getIns().parseFromJson(string, BuyingDeliBean.class);
                if (buyingDeliBean != null && buyingDeliBean.item != null && buyingDeliBean.item.size() > 0) {
                    ArrayList<MultipleItem> list = new ArrayList<>();
                    ArrayList<BuyingDeliBean.BuyingDeliItmeBean> beans = buyingDeliBean.item;
                    for (int i = 0; i < beans.size(); i++) {
                        MultipleItem multipleItem = new MultipleItem(MultipleItem.SHOP_RECOMMENDER_NEARBY, 4);
                        multipleItem.buyingDeliItmeBean = beans.get(i);
                        multipleItem.typeData =MultipleItem.EXCHANGE_CURRENCY;
                        list.add(multipleItem);
                    }
                    if (b) {
                        productTypesAdapter.setNewData(list);
                        productTypesListener.dropDown();
                    } else {
                        productTypesAdapter.addData(list);
                        productTypesListener.pullUpOk(productTypesAdapter.getItemCount() < buyingDeliBean.count);
                    }
                    if (productTypesAdapter.getItemCount() >= buyingDeliBean.count)
                        productTypesListener.nothingLeft();
                } else {
                    productTypesListener.nothingLeft();
                }
                showNoDataBg();
            }

            @Override
            public void loadFailure(String reason) {
                loadingDialog.dismissDialog();
                showNoDataBg();
                ToastUtils.showToast(context, reason);
            }
        });
    }


    /**
     * 查询分类品牌的数据
     */
    public void getItemByType(String type) {
        // Shares the map with the list loads, and shows no loading dialog.
        map.clear();
        map.put("type", type);
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v3.shopitem.getBrands", new LogRequestListener() {
            @Override
            public void loadSuccess(String string) {
                // Replaces any earlier brand list, so showTypePop always reads the latest
                // response.
                commTypeBean = ParseUtil.getIns().parseFromJson(string, CommTypeBean.class);
                ArrayList<CommTypeBean.CommTypeItemBean> commTypeItemBeans = commTypeBean.item;
                if (commTypeItemBeans != null) {
                    for (int i = 0; i < commTypeItemBeans.size(); i++) {
                        //去掉没有 key 的分类
                        if (TextUtils.isEmpty(commTypeItemBeans.get(i).getkey())) {
                            // After a removal the next entry shifts into index i. The i-- makes
                            // the loop test that index again: for [no key, B], removing index 0
                            // sets i to -1, the loop moves it back to 0, and B is checked.
                            commTypeItemBeans.remove(i);
                            i--;
                        } else {
                            commTypeItemBeans.get(i).gettypesItem();
                        }
                    }
                }
                // The listener gets the filtered list; showTypePop indexes that same object.
                productTypesListener.showTypeList(commTypeBean);
            }

            @Override
            public void loadFailure(String reason) {
            }
        });
    }

    /**
     * Category feed. type is the menu's ite_id, and vtype and value carry an optional brand filter
     * chosen in the popup.
     */
    private void getCommData(boolean b, String vtype, String value, String type) {
        page = b ? 1 : page + 1;
        map.clear();
        map.put("add_id", TextUtils.isEmpty(UserCenter.getSelectAREId()) ? UserCenter.getSelectCityId() : UserCenter.getSelectAREId());
        map.put("order_type", "0");
        map.put("lat", UserCenter.getLatitude());
        map.put("lot", UserCenter.getLongitude());
        // Empty strings mean no brand filter.
        map.put("vtype", vtype);
        map.put("value", value);
        map.put("type", type);
        map.put("page", page);
        map.put("limit", "5");
        loadingDialog.showDialog();
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v3.typeitem", new LogRequestListener() {
            @Override
            public void loadSuccess(String string) {
                loadingDialog.dismissDialog();
                final BuyingDeliBean buyingDeliBean = ParseUtil.getIns().parseFromJson(string, BuyingDeliBean.class);
                if (buyingDeliBean != null && buyingDeliBean.item != null && buyingDeliBean.item.size() > 0) {
                    ArrayList<MultipleItem> list = new ArrayList<>();
                    ArrayList<BuyingDeliBean.BuyingDeliItmeBean> beans = buyingDeliBean.item;
                    for (int i = 0; i < beans.size(); i++) {
                        MultipleItem multipleItem = new MultipleItem(MultipleItem.SHOP_RECOMMENDER_NEARBY, 1);
                        multipleItem.buyingDeliItmeBean = beans.get(i);
                        list.add(multipleItem);
                    }
                    if (b) {
                        productTypesAdapter.setNewData(list);
                        productTypesListener.dropDown();
                    } else {
                        productTypesAdapter.addData(list);
                        productTypesListener.pullUpOk(productTypesAdapter.getItemCount() < buyingDeliBean.count);
                    }
                    if (productTypesAdapter.getItemCount() >= buyingDeliBean.count)
                        productTypesListener.nothingLeft();
                } else {
                    // Unlike the other feeds, an empty refresh clears the old rows, so the next
                    // showNoDataBg sees zero rows and shows the empty background.
                    if (b) {
                        ArrayList<MultipleItem> list = new ArrayList<>();
                        productTypesAdapter.setNewData(list);
                    }
                    productTypesListener.nothingLeft();
                }
                showNoDataBg();
            }

            @Override
            public void loadFailure(String reason) {
                // Failure leaves the rows and the advanced page counter as they were, and only
                // shows the reason as a toast.
                loadingDialog.dismissDialog();
                showNoDataBg();
                ToastUtils.showToast(context, reason);
            }
        });
    }
}
