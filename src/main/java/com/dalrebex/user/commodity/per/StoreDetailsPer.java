/*
 * Loads and presents one store's page: its details, an ad banner in the list header, coupons,
 * favourite state and the product list, handing results to a StoreDetailslist callback.
 * getRecyAdapter must run first, because the banner code uses the header view it inflates and the
 * product loaders add rows to the adapter it creates. setDsp_id must be set before any request.
 * Products come in one of two ways. When the store has top-level categories, they arrive section
 * by section, one request per category, chained through getItemTypenews. Otherwise they come as a
 * paged flat list from getAllShopComm. Every request clears and refills the one shared parameter
 * map before sending.
 */
package com.dalrebex.user.commodity.per;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.c.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrebex.okhttp.GlideImageLoader;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.AdvertisingActivity;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.activity.ShowActivity;
import com.dalrebex.user.bean.BussBeanNew;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.commodity.adapter.CouponAdapter;
import com.dalrebex.user.commodity.adapter.ShopRecyclerAdapter;
import com.dalrebex.user.commodity.bean.CommListBean;
import com.dalrebex.user.commodity.bean.CouponBean;
import com.dalrebex.user.commodity.bean.MySection;
import com.dalrebex.user.commodity.bean.ShopAdBean;
import com.dalrebex.user.commodity.bean.TopLevelBean;
import com.dalrebex.user.commodity.listener.StoreDetailslist;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.LoadingDialog;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UiUtils;
import com.dalrebex.user.util.UserCenter;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also acts as the item click listener of the adapter it builds; it is registered as such in
 * getRecyAdapter.
 */
public class StoreDetailsPer implements BaseQuickAdapter.OnItemClickListener {
    private ShopRecyclerAdapter shopRecyclerAdapter;
    /**
     * arrin is the index of the top-level category being walked, and arr is the number of the last
     * section actually requested. Both start at -1 and are incremented before use, so the first
     * values are 0. Neither is reset here, so once arrin has passed the end, a later getTopLevel
     * call loads no further sections.
     */
    private      int    arrin     = -1, arr = -1;
    /**
     * Maps a section number (arr) to the adapter data position of that section's header row.
     * Entries are added in getItemByType as each section's response arrives.
     */
    public    Map<Integer, Integer> listmark  = new HashMap<>();
    /**
     * Header view holding the ad banner; inflated in getRecyAdapter and shown or hidden by
     * getShopAdvert depending on whether the store has ads.
     */
    private View   inflateHander;
    private      String dsp_id;
    private Context context;
    private StoreDetailslist storeDetailslist;
    /**
     * Request parameters shared by every call below; each method clears it before putting its own
     * keys, so no request can rely on keys left by another.
     */
    private final HashMap map;
    private final LoadingDialog loadingDialog;
    private BussBeanNew bussBeanNew;
    /**
     * Kept from getTopLevel so that the later getItemTypenews calls can walk its item list.
     */
    private TopLevelBean topLevelBean;

    public StoreDetailsPer(Context xontext, com.dalrebex.user.commodity.listener.StoreDetailslist storeDetailslist) {
        context = xontext;
        this.storeDetailslist = storeDetailslist;
        map = new HashMap<>();
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancel(false);

    }

    public void setDsp_id(String dsp_id) {
        this.dsp_id = dsp_id;
    }

    public ShopRecyclerAdapter getRecyAdapter() {
        List<MySection> list = new ArrayList<>();
        inflateHander = LayoutInflater.from(context).inflate(R.layout.item_hander_shop_hande, null);
        // Starts with an empty list; rows arrive later through addData or setNewData in the
        // product loaders.
        shopRecyclerAdapter = new ShopRecyclerAdapter(R.layout.item_data_shop_recy, R.layout.item_hander_shop_recy, list);
        shopRecyclerAdapter.addHeaderView(inflateHander);
        shopRecyclerAdapter.setOnItemClickListener(this);
        return shopRecyclerAdapter;
    }


    public void getShopData() {

        map.clear();
        map.put("usr_id", UserCenter.getCcr_id());
        map.put("dsp_id", dsp_id);
        map.put("order", "0");
        map.put("page", "1");
        map.put("limit", "0");
        loadingDialog.showDialog();
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.action.api.v4.distributorshop.detail", new LogRequestListener() {
            @Override
            public void loadSuccess(String response) {
                loadingDialog.dismissDialog();
                // The parsed bean is cached so getShopDataBean, getBussBean and setShopCollection
                // can use it later.
                bussBeanNew = ParseUtil.getIns().parseFromJson(response, BussBeanNew.class);
                storeDetailslist.showData(bussBeanNew);
            }

            @Override
            public void loadFailure(String message) {
                // On failure only the dialog is closed; the callback is not told and bussBeanNew
                // keeps its previous value.
                loadingDialog.dismissDialog();
            }
        });
    }

    /**
     * Returns the cached store bean, or null before getShopData has succeeded; unlike getBussBean
     * it never substitutes an empty bean.
     */
    public BussBeanNew getShopDataBean() {
        if (bussBeanNew != null) {
            return bussBeanNew;
        } else {
            return null;
        }
    }


    public void getShopAdvert() {
        map.clear();
        map.put("shop_id", dsp_id);
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.custAdvert", new LogRequestListener() {
            @Override
            public void loadSuccess(String response) {
                final ShopAdBean shopAdBean = ParseUtil.getIns().parseFromJson(response, ShopAdBean.class);
                // An empty ad list hides the whole header view, so no blank banner space is left
                // above the products.
                if (shopAdBean.getShopAd().size() > 0) {
                    inflateHander.setVisibility(View.VISIBLE);
                    Banner banner = (Banner) inflateHander.findViewById(R.id.home_hander_banner);
                    ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                    // Banner height is the width from UiUtils.setwidth divided by 2.5 and
                    // truncated to int; a width of 1080 gives 432.
                    layoutParams.height = (int) (UiUtils.setwidth(context) / 2.5);
                    banner.setLayoutParams(layoutParams);
                    banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                    banner.setImages(shopAdBean.getShopAd());
                    banner.setImageLoader(new GlideImageLoader());
                    banner.setBannerAnimation(Transformer.DepthPage);
                    // Each slide stays for 3000 ms before the banner moves on.
                    banner.setDelayTime(3000);
                    banner.setIndicatorGravity(BannerConfig.CENTER);
                    banner.start();
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // The clicked position indexes shopAdBean.item. jumpShow returns null
                            // for an unrecognised adr_way, and then the click does nothing.
                            Intent starActivity = jumpShow(shopAdBean.item.get(position));
                            if (starActivity != null) {
                                context.startActivity(starActivity);
                            }

                        }
                    });
                } else {
                    inflateHander.setVisibility(View.GONE);
                }
            }

            @Override
            public void loadFailure(String message) {

            }
        });
    }

    /**
     * 跳转对应页面
     */
    protected Intent jumpShow(ShopAdBean.ShopAdItemBean shopAdItemBean) {
        // Chooses the screen by adr_way. "url" opens ShowActivity with the ad URL plus origin and
        // user id appended as a query string. "content" opens AdvertisingActivity with the
        // description and creation time. "detail" opens GoodDetailActivity for adr_product_id. Any
        // other value leaves the intent null.
        String adr_way = shopAdItemBean.adr_way;
        Intent starActivity=null;
        if (adr_way.equals("url")) {
            starActivity = new Intent(context, ShowActivity.class);
            starActivity.putExtra("url", shopAdItemBean.adr_url + "?origin=adr&userId=" + UserCenter.getCcr_id());
        } else if (adr_way.equals("content")) {
            starActivity = new Intent(context, AdvertisingActivity.class);
            starActivity.putExtra("data", shopAdItemBean.adr_desc);
            starActivity.putExtra("type", "content");
            starActivity.putExtra("time", shopAdItemBean.adr_create_time);
        } else if (adr_way.equals("detail")) {
            starActivity = new Intent(context, GoodDetailActivity.class);
            GoodsBean goodsBean = new GoodsBean();
            // Only the product id comes from the ad, so the other GoodsBean fields are filled with
            // empty strings.
            goodsBean.setSim_desc_content("");
            goodsBean.setDsp_id("");
            goodsBean.setSim_name("");
            goodsBean.setSim_photo("");
            goodsBean.setSim_id(shopAdItemBean.adr_product_id);

            starActivity.putExtra("data", goodsBean);
        }
        return starActivity;

    }


    public void getCouponlist() {
        // Requests up to 100 coupons (page 1) for this store and user in one call and passes the
        // parsed bean straight to showCoupon; failures are ignored.
        map.clear();
        map.put("shop_id", dsp_id);
        map.put("page", 1);
        map.put("limit", 100);
        map.put("user_id", UserCenter.getCcr_id());
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.shop.couponlist", new LogRequestListener() {
            @Override
            public void loadSuccess(String response) {
                CouponBean couponBean = ParseUtil.getIns().parseFromJson(response, CouponBean.class);
                storeDetailslist.showCoupon(couponBean);
            }

            @Override
            public void loadFailure(String message) {

            }
        });
    }


    /**
     * 获取等级
     */
    public void getTopLevel() {
        // Only a non-empty category list is passed to showTableat, but after a successful response
        // getItemTypenews is started either way to load the products.
        map.clear();
        map.put("shop_id", dsp_id);
        map.put("user_id", UserCenter.getCcr_id());
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.topLevel", new LogRequestListener() {
            @Override
            public void loadSuccess(String response) {
                topLevelBean = ParseUtil.getIns().parseFromJson(response, TopLevelBean.class);
                if (topLevelBean != null && topLevelBean.item.size() > 0) {
                    storeDetailslist.showTableat(topLevelBean);
                }
                getItemTypenews();

            }

            @Override
            public void loadFailure(String message) {

            }
        });

    }

    /**
     * 依次加载下一个一级分类的商品
     */
    public void getItemTypenews() {
        // Walks the categories one request at a time. Each call advances arrin and either requests
        // that category's products, with getItemByType calling back here when done, or moves
        // straight on by recursing if the category has no sub-items or a product count of 0. The
        // chain stops once arrin reaches the list size. With three categories where the second is
        // empty, arr becomes 0 and 1 for the first and third, so listmark keys stay consecutive.
        if (topLevelBean.item.size() > 0) {
            arrin++;
            if (arrin < topLevelBean.item.size()) {
                TopLevelBean.TopLevelItemBean topLevelItemBean = topLevelBean.item.get(arrin);
                if (topLevelItemBean.items != null && topLevelItemBean.items.size() > 0 && topLevelItemBean.ste_pro_count > 0) {
                    arr++;
                    getItemByType(topLevelBean.item.get(arrin).ste_id, topLevelBean.item.get(arrin).ste_name, arr);
                } else {
                    getItemTypenews();
                }
            }
        } else {
            // With no top-level categories, the callback's addLoadraw is called and a paged flat
            // list is loaded from page 1 instead.
            storeDetailslist.addLoadraw();
            getAllShopComm(true);
        }
    }

    /**
     * 根据一级拿二级
     */
    private void getItemByType(String ste_id, final String setName, final int arr) {

        // Loads one category's products. setName becomes the section header text, and arr is the
        // section number recorded in listmark.
        map.clear();
        map.put("type_id", ste_id);
        map.put("shop_id", dsp_id);
        map.put("ste_level", "0");
        loadingDialog.showDialog();
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.itemByType", new LogRequestListener() {
            @Override
            public void loadSuccess(String response) {
                loadingDialog.dismissDialog();
                //获取商品类型
                CommListBean commListBean = ParseUtil.getIns().parseFromJson(response, CommListBean.class);
                // A category that returns no products adds neither rows nor a header.
                if (commListBean != null && commListBean.item.size() > 0) {
                    List<MySection> list = new ArrayList<>();
                    list.add(new MySection(true, setName));
                    list.addAll(commListBean.item);
                    shopRecyclerAdapter.addData(list);
                }
                // i is the data position of this section's header: the size after adding, minus
                // the products, minus the one header row, floored at 0. Example: after a first
                // section of a header plus 5 products the size is 6, giving 6-5-1 = 0. A second
                // section of 3 products brings the size to 10, giving 10-3-1 = 6, which is that
                // second header's index.
                int i = shopRecyclerAdapter.getData().size() - commListBean.item.size() - 1 > 0 ? shopRecyclerAdapter.getData().size() - commListBean.item.size() - 1 : 0;
                listmark.put(arr, commListBean == null ? shopRecyclerAdapter.getData().size() : i);
                // Moving on only after this response keeps sections in category order, with one
                // category request in flight at a time.
                getItemTypenews();
            }

            @Override
            public void loadFailure(String message) {
                // A failure still advances to the next category, so one failed category does not
                // stop the rest from loading.
                getItemTypenews();
                loadingDialog.dismissDialog();
            }
        });
    }

    /**
     * Page last requested by getAllShopComm; reset to 1 on a refresh and incremented before each
     * load-more request, including ones that later fail.
     */
    private int page = 1;

    /**
     * 获取商店所有的商品，如果状态一级没有的话
     */
    public void getAllShopComm(final boolean isDrow) {

        map.clear();
        // isDrow true is a refresh: page goes back to 1, the response replaces all rows and
        // dropDown is called. false loads the next page, appends it and reports through pullUpOk
        // whether more rows remain.
        if (isDrow) {
            page = 1;
        } else {
            page++;
        }
        map.put("sim_shop_id", dsp_id);
        map.put("sim_stt", "0");
        map.put("page", page);
        map.put("limit", "10");
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.distributor.shopitem.find", new LogRequestListener() {
            @Override
            public void loadSuccess(String response) {
                CommListBean simItem = ParseUtil.getIns().parseFromJson(response, CommListBean.class);
                if (simItem != null && simItem.items.size() > 0) {
                    if (isDrow) {
                        shopRecyclerAdapter.setNewData(simItem.items);
                        storeDetailslist.dropDown();
                    } else {
                        shopRecyclerAdapter.addData(simItem.items);
                        // getData().size() counts only the product rows, not the header view added
                        // in getRecyAdapter.
                        storeDetailslist.pullUpOk(shopRecyclerAdapter.getData().size() < simItem.count);
                    }
                    // Loading ends once the rows reach the server's total count. With count 25 and
                    // 10 per page, the pages bring the list to 10, 20 and then 25 rows, and the
                    // third triggers nothingLeft.
                    if (shopRecyclerAdapter.getData().size() >= simItem.count || simItem.items.size() == 0) {
                        storeDetailslist.nothingLeft();
                    }

                } else {
                    // A null bean or an empty page also calls nothingLeft.
                    storeDetailslist.nothingLeft();
                }

            }

            @Override
            public void loadFailure(String message) {
                // Failures show the server message as a toast, and page keeps its incremented
                // value.
                ToastUtils.showToast(context, message);
            }
        });
    }

    public BussBeanNew getBussBean() {

        // Never returns null: before getShopData succeeds, callers get a new empty bean that is
        // not cached, so changes made to it are not kept.
        return bussBeanNew == null ? new BussBeanNew() : bussBeanNew;
    }

    /**
     * Builds the coupon strip for the given items. A tap claims the coupon only when its tips text
     * is empty; taps on coupons with a tip do nothing.
     */
    public CouponAdapter getHrizontalAdapter(ArrayList<CouponBean.CouponItemBean> items) {
        CouponAdapter couponAdapter = new CouponAdapter(context);
        couponAdapter.setList(items);
        couponAdapter.addOnCouponClick(new CouponAdapter.OnCouponClick() {
            @Override
            public void couponClik(CouponBean.CouponItemBean couponBean) {
                if (TextUtils.isEmpty(couponBean.tips)) {
                    collectCoupons(couponBean);
                }
            }
        });
        return couponAdapter;
    }

    /**
     * 领取优惠券
     */
    private void collectCoupons(final CouponBean.CouponItemBean couponItemBean) {
        // Claims one coupon for the current user with is_normal set to Y. The outcome is shown
        // only as a toast, and the coupon list is not reloaded.
        map.clear();
        map.put("cpr_id", couponItemBean.cpr_id);
        map.put("cpr_user_id", UserCenter.getCcr_id());
        map.put("is_normal", "Y");
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.coupon.createNewCoupon", new LogRequestListener() {
            @Override
            public void loadSuccess(String response) {
                loadingDialog.dismissDialog();
                ToastUtil.showToast(context, "领取成功");
            }

            @Override
            public void loadFailure(String message) {
                ToastUtil.showToast(context, "领取失败");
                loadingDialog.dismissDialog();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Section header rows and rows without a sim_id are ignored, so only product rows open the
        // detail page.
        MySection item = (MySection) adapter.getItem(position);
        if (!item.isHeader && !TextUtils.isEmpty(item.sim_id)) {
            //进入到商品的详情页
            Intent intent = new Intent(context, GoodDetailActivity.class);
            GoodsBean goodsBean = new GoodsBean();
            goodsBean.setSim_desc_content("");
            // The detail page gets this store's dsp_id together with the row's name, photo and
            // product id; only the description is left empty.
            goodsBean.setDsp_id(dsp_id);
            goodsBean.setSim_name(item.sim_name);
            goodsBean.setSim_photo(item.getSim_photo());
            goodsBean.setSim_id(item.sim_id);
            intent.putExtra("data", goodsBean);
            context.startActivity(intent);
        }
    }

    /**
     * 收藏商店
     */
    public void setShopCollection(final boolean isCreate) {
        // Adding and removing a favourite use different endpoints and different key names for the
        // store id: dsp_id for create, cfs_shop_id for remove.
        map.clear();
        map.put("ccr_id", UserCenter.getCcr_id());
        if (isCreate) {
            map.put("dsp_id", dsp_id);
        } else {
            map.put("cfs_shop_id", dsp_id);
        }
        loadingDialog.showDialog();
        ModelInternet.getInstance().CodeNumberGrowNew(map, isCreate ? "com.api.v1.consumer.favorite.shop.create" : "com.api.v1.consumer.favorite.shop.remove", new LogRequestListener() {
            @Override
            public void loadSuccess(String response) {
                loadingDialog.dismissDialog();
                storeDetailslist.setCollection(isCreate);
                // The cached bean's dsp_isfav is set to "1" or "0", so later reads through
                // getShopDataBean or getBussBean match the new state without a reload. If no bean
                // has loaded yet, only the callback is told.
                if (bussBeanNew != null) {
                    bussBeanNew.setDsp_isfav(isCreate ? "1" : "0");
                }
                ToastUtils.showToast(context, isCreate ? "收藏成功" : "取消成功");
            }

            @Override
            public void loadFailure(String message) {
                // On failure the dialog closes and nothing else changes; the callback is not told.
                loadingDialog.dismissDialog();
            }
        });
    }
}
