/*
 * Runs product keyword search and hot-keyword lookup, turns results into MultipleItem rows of a
 * ProductTypesAdapter, and routes taps to store or goods detail screens. getSearAdapter has to be
 * called before getSearchData, since the search success callback writes into the adapter it
 * creates. Search rows go to the adapter, while hot keywords and the signal that results were
 * found go to the ProductSearchListener given at construction. One parameter map is cleared and
 * refilled by each request.
 */
package com.dalrebex.user.search.per;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.bean.BuyingDeliBean;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.commodity.adapter.ProductTypesAdapter;
import com.dalrebex.user.commodity.ui.StoreDetailsNewActivity;
import com.dalrebex.user.fragment.newhome.MultipleItem;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.search.bean.HotLitBean;
import com.dalrebex.user.search.listener.ProductSearchListener;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.LoadingDialog;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProductSearchPer implements BaseQuickAdapter.OnItemChildClickListener , BaseQuickAdapter.OnItemClickListener {

    private Context context;
    private ProductTypesAdapter productTypesAdapter;
     // 大类id
    private String dsp_id;
    /**
     * Cleared at the start of each request and then filled with that request's parameters.
     */
    private final Map<String, Object> map;
    private final LoadingDialog loadingDialog;
    /**
     * Must be non-null: both success callbacks call it without a check.
     */
    private ProductSearchListener productSearchListener;

    public ProductSearchPer(Context context,ProductSearchListener productSearchListener) {
        this.productSearchListener=productSearchListener;
        this.context = context;
        map=new HashMap<>();
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * Creates a new empty adapter with load animation and registers this object for row and child
     * taps; a second call replaces the adapter that later searches fill.
     */
    public ProductTypesAdapter getSearAdapter() {
        ArrayList<MultipleItem> objects = new ArrayList<>();
        productTypesAdapter = new ProductTypesAdapter(context, objects);
        productTypesAdapter.openLoadAnimation();
        productTypesAdapter.setOnItemChildClickListener(this);

        productTypesAdapter.setOnItemClickListener(this);
        return productTypesAdapter;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MultipleItem stu = (MultipleItem) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.lin_simone:
                jumpCommData(stu, R.id.lin_simone);
                break;
            case R.id.lin_simtwo:
                jumpCommData(stu, R.id.lin_simtwo);
                break;
            case R.id.lin_simthree:
                jumpCommData(stu, R.id.lin_simthree);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultipleItem stu = (MultipleItem) adapter.getItem(position);
        // SHOP_RECOMMENDER_NEARBY items are the ones built by getSearchData and carry buyingDeliItmeBean.
        // RECOMMENDER_NEARBY reads nearbyStoreItmeBean instead. Other types ignore the tap.
        switch (stu.getItemType()) {
            // nearby store item
            case MultipleItem.RECOMMENDER_NEARBY:
                jumpStore(stu.nearbyStoreItmeBean.dsp_id);
                break;
            // buying item
            case MultipleItem.SHOP_RECOMMENDER_NEARBY:
                jumpStore(stu.buyingDeliItmeBean.dsp_id);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the store page for the given store id.
     */
    private void jumpStore(String DspID) {
        Intent intent = new Intent(context, StoreDetailsNewActivity.class);
        intent.putExtra("dsp_id", DspID);
        context.startActivity(intent);

    }

    /**
     * Picks the goods entry matching the tapped cell and opens its detail page. Rows passed here
     * must carry buyingDeliItmeBean, since its items list is read first. Example: a row with two
     * goods tapped on lin_simthree needs size > 2, finds 2, leaves buyingItmeBean null, and
     * nothing opens.
     */
    private void jumpCommData(MultipleItem stu, int viewId) {
        Intent intent;
        BuyingDeliBean.BuyingDeliItmeBean buyingDeliItmeBean = stu.buyingDeliItmeBean;
        ArrayList<BuyingDeliBean.BuyingDeliItmeBean.BuyingItmeBean> buyingItmeBeans = buyingDeliItmeBean.items;
        BuyingDeliBean.BuyingDeliItmeBean.BuyingItmeBean buyingItmeBean = null;
        // Null items or an empty list leave buyingItmeBean null, so no screen opens.
        if (null != buyingDeliItmeBean && null != buyingItmeBeans && buyingItmeBeans.size() > 0) {
            switch (viewId) {
                case R.id.lin_simone:
                    if (buyingItmeBeans.size() > 0) {
                        buyingItmeBean = buyingItmeBeans.get(0);
                    }
                    break;
                case R.id.lin_simtwo:
                    if (buyingItmeBeans.size() > 1) {
                        buyingItmeBean = buyingItmeBeans.get(1);
                    }
                    break;
                case R.id.lin_simthree:
                    if (buyingItmeBeans.size() > 2) {
                        buyingItmeBean = buyingItmeBeans.get(2);
                    }
                    break;
                default:
                    buyingItmeBean = null;
                    break;
            }
        }
        if (null != buyingItmeBean) {
            intent = new Intent(context, GoodDetailActivity.class);
            // The bean is built from the row's store id and the chosen goods' name, photo and id,
            // with an empty description, and passed as the data extra.
            GoodsBean bean = new GoodsBean();
            bean.setSim_desc_content("");
            bean.setDsp_id(buyingDeliItmeBean.dsp_id);
            bean.setSim_name(buyingItmeBean.sim_name);
            bean.setSim_photo(buyingItmeBean.sim_photo);
            bean.setSim_id(buyingItmeBean.sim_id);
            intent.putExtra("data", bean);
            context.startActivity(intent);
        }
    }

    /**
     * The map is cleared before the empty-text check, and empty or null text returns with a toast.
     * Otherwise the text is saved to search history before sending, so it is kept even if the
     * request fails. Page 1 is requested with 10 results, using the user's stored city and
     * coordinates.
     */
    public void getSearchData(String textSearch) {
        map.clear();
        if (TextUtils.isEmpty(textSearch)){
            ToastUtils.showToast(context,"搜索内容不能为空");
            return;
        }
        UserCenter.setHistoricalSearch(textSearch);
        map.put("keywords",textSearch);
        map.put("cty_id", UserCenter.getSelectCityId());
        // Latitude and longitude are sent as their string forms.
        map.put("latitude", UserCenter.getLatitude()+"");
        map.put("longitude", UserCenter.getLongitude()+"");
        map.put("page",1);
        map.put("limit",10);
        loadingDialog.showDialog();
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.action.api.v3.search", new LogRequestListener() {
            @Override
            public void loadSuccess(String json) {
                loadingDialog.dismissDialog();
                BuyingDeliBean buyingDeliBean = ParseUtil.getIns().parseFromJson(json, BuyingDeliBean.class);
                // showList is called only when at least one result came back.
                if (buyingDeliBean != null && buyingDeliBean.items != null && buyingDeliBean.items.size() > 0) {
                    productSearchListener.showList();
                    ArrayList<BuyingDeliBean.BuyingDeliItmeBean> items = buyingDeliBean.items;
                    ArrayList<MultipleItem> objects = new ArrayList<>();
                    // Each result becomes one row holding that result's bean.
                    for (int i = 0; i < items.size(); i++) {
                        // The type must match the case in onItemClick that reads buyingDeliItmeBean.
                        MultipleItem multipleItem = new MultipleItem(MultipleItem.SHOP_RECOMMENDER_NEARBY, 1);
                        BuyingDeliBean.BuyingDeliItmeBean buyingDeliItmeBean = items.get(i);
                        multipleItem.buyingDeliItmeBean = buyingDeliItmeBean;
                        objects.add(multipleItem);
                    }
                    productTypesAdapter.setNewData(objects);

                }else{
                    // With no results the list is cleared, so rows from an earlier search do not
                    // remain, and then a toast is shown.
                    ArrayList<MultipleItem> objects = new ArrayList<>();
                    productTypesAdapter.setNewData(objects);
                    ToastUtils.showToast(context,"暂无该商品");
                }
            }

            @Override
            public void loadFailure(String string) {
                // Failure only dismisses the dialog; no message appears and the list keeps its
                // rows.
                loadingDialog.dismissDialog();
            }
        });
    }

    /**
     * Sends the request with an empty map and passes the parsed bean to the listener without
     * checking it; failures are ignored.
     */
    public void getHotSrearch() {
        map.clear();
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v3.shopitem.getHotSearchWord", new LogRequestListener() {
            @Override
            public void loadSuccess(String json) {
                HotLitBean hotLitBean = ParseUtil.getIns().parseFromJson(json, HotLitBean.class);
                productSearchListener.showHotList(hotLitBean);
            }

            @Override
            public void loadFailure(String string) {
            }
        });
    }

    /**
     * Stores the category id in dsp_id.
     */
    public void setTypeId(String dspTypeId) {
        this.dsp_id=dspTypeId;
    }
}
