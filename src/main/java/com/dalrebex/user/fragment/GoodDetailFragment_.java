/*
 * Shows one goods item's detail page with a per-shop shopping cart in a bottom sheet, and fills
 * both from remote requests. onCreateView binds the views and sends the detail request. The detail
 * branch of onSuccess stores the parsed goods in bussBeans and its shop id in dsp_id, then starts
 * the cart, hot-item, coupon, shop-record and lucky-user requests and fills the page. Every cart
 * change, from the page buttons or from the adapter callbacks, goes through a create, update-count
 * or remove request, and each success reloads the cart with cart_find, which recomputes totals in
 * updateAllShop. shopMap, money, bussBeanNew and the shared request map are the state these
 * methods share, and onClick ignores every click until bussBeans is set.
 */
package com.dalrebex.user.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.Time;
import android.text.style.TextAppearanceSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.c.util.ToastUtil;
import com.dalrebex.entity.ShoppingCartBean;
import com.dalrebex.entity.StoreGoodBean;
import com.dalrebex.okhttp.GlideImageLoaderDetails;
import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.MyApplication;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.activity.PingListActivity;
import com.dalrebex.user.activity.ShowActivity;
import com.dalrebex.user.activity.shopCarActivity;
import com.dalrebex.user.adapter.GoodDetaHotCommAdapter;
import com.dalrebex.user.bean.BussBeanNew;
import com.dalrebex.user.bean.CouponCoollectBean;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.bean.HotShopCommBean;
import com.dalrebex.user.bean.IndexGG;
import com.dalrebex.user.bean.LuckyBean;
import com.dalrebex.user.bean.PhotoItem;
import com.dalrebex.user.bean.PingBean;
import com.dalrebex.user.bean.PingPicture;
import com.dalrebex.user.bean.Pinkdata;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.commodity.bean.CouponBean;
import com.dalrebex.user.commodity.ui.StoreDetailsNewActivity;
import com.dalrebex.user.fragment.newhome.ShopCartAdapter;
import com.dalrebex.user.fragment.newhome.StoreCouponAdapter;
import com.dalrebex.user.fragment.shopdetails.ClassifyDetailAdapter;
import com.dalrebex.user.fragment.shopdetails.GDGivePopupView;
import com.dalrebex.user.fragment.shopdetails.RightBean;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.logsystem.ui.LoginActivity;
import com.dalrebex.user.pay.OrderPayActivity;
import com.dalrebex.user.share.ShareSort;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.teamwork.SmallGroupModel;
import com.dalrebex.user.util.Arith;
import com.dalrebex.user.util.CountDownTimer;
import com.dalrebex.user.util.DatasStore;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.ActionSheet;
import com.dalrebex.user.view.RoundImageView;
import com.dalrebex.user.view.ShowPictureView;
import com.dalrebex.user.view.horizontal.ui.HorizontalListView;
import com.dalrebex.user.view.popupwindow.CollectCouponsPop;
import com.dalrebex.utils.FormatUtils;
import com.dalrebex.utils.StringUtils;
import com.dalrebex.widght.ShopCarView;
import com.lxj.xpopup.XPopup;
import com.markmao.pullscrollview.ui.widget.PullScrollView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Besides its own view clicks, it receives cart callbacks from ShopCartAdapter (select, add,
 * reduce) and ClassifyDetailAdapter (add, reduce). The add callbacks repeat the purchase-limit
 * checks of the page's add button before calling updateShopNumber, and every callback requires a
 * logged-in user.
 */
public class GoodDetailFragment_ extends BaseHttpFragment implements View.OnClickListener, PullScrollView.OnTurnListener, StoreCouponAdapter.OnCouponClick,
        ShopCartAdapter.ShopCartLinener, ClassifyDetailAdapter.ClassifyShopCartLinener {
    LayoutInflater inflater;
    Banner flashView;
    TextView save1, t_detail, t_detail2, t_detail3;
    TextView zengpin, t_count, t_count2, t_pingcount, t_score, t_des2, t_name2;
    /**
     * Action of the broadcast that SendBrodCast sends each time the view is created.
     */
    public static final String SHOPNUMBER = "SHOPNUMBER";
    ImageView img_save;
    TextView t_price_now, t_price_old, t_save, tv_purchase, tv_purchase_limit, tv_tuiguang;
    LinearLayout price_old, tv_purchase_limit_layout, tv_tuiguang_layout;
    ImageView imgShopAll;
    LinearLayout lin_detail, lin_use, lin_notice;
    TextView t_content, t_name_1, t_repy, t_time;
    RatingBar ratingBar_1;
    /**
     * goodsBean is the item the page shows; the detail reply replaces it with bussBeans, the fully
     * parsed detail. goodsBean2 is the bean given at construction, and its sim_photo overrides the
     * photo in the parsed detail.
     */
    GoodsBean goodsBean, bussBeans, goodsBean2;
    /**
     * Either 0 or 1; layout_save adds the favorite at 0 and removes it at 1. The detail reply, a
     * successful create, and a create failure reporting an existing favorite set it to 1, and a
     * successful remove sets it back to 0.
     */
    int favoriteState = 0;
    /**
     * Quantity sent by NUmberAdd; nothing in this class changes it from 1.
     */
    int number = 1;
    public String imagUrl = "";
    /**
     * Keyed by sim_id, it holds the cart item updateAllShop last read for each product, so a
     * product's selected flag survives a cart reload that brings fresh item objects. Only
     * itemRemoveShop empties it, and the classify callbacks use it to find the cart line for a
     * product.
     */
    public HashMap<String, StoreGoodBean.ItemsBean> shopMap = new HashMap<>();
    /**
     * Coupons for this item from the aloneCou reply. The position CollectCouponsPop passes back
     * when a coupon is taken indexes this list, and updateAllShop also checks it for non-null
     * before showing free delivery.
     */
    private ArrayList<CouponCoollectBean.CouponCoollectItemBean> item;
    TextView tv_time_buy, view_to;
    private TextView tv_number;
    private RoundImageView roundImageView;

    public GoodsBean getGoodsBean() {
        return goodsBean;
    }

    public void setGoodsBean(GoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    /**
     * Read only in onCreateView, so setHide must be called before the view is created for t_save
     * to be hidden.
     */
    boolean hide;
    ShopCartAdapter nearShopAdapter;

    LinearLayout layout_pintuan;

    // 优惠卷
    LinearLayout lin_coupon;
    GoodDetailFragment goodDetailFragment;
    BussBeanNew bussBeanNew;
    /**
     * 下单
     **/
    TextView txtShoppingMoney, txtShoppingDes, txtShoppingNum, txtBalance, gooddetail_num, lijikaituan;  //剩余多少金额起送
    ImageView imgShoppingLeft, gooddetail_reduce, gooddetail_add;
    TextView gooddetail_addtocar;
    LinearLayout layout_save, lin_grouplist_item, goods_timeout, gooddetail_choosenum, layoutZengpin;
    CollectCouponsPop collectCouponsPop;
    /**
     * Shop id taken from the detail reply. cart_find, itemRemoveShop and updateShopNumber all send
     * it, so their requests depend on the detail reply having arrived first.
     */
    String dsp_id;

    ///////拼团
    RelativeLayout rel_groupdata;
    TextView goods_price, goods_price_old;

    /**
     * Public and static, so it keeps the cart parsed by whichever instance ran cart_find last.
     */
    public static StoreGoodBean goodBean;
    private ShopCarView shopCarView;
    public BottomSheetBehavior behavior;

    private View rootView;
    RelativeLayout top_layout;
    RelativeLayout title_bar, rl_aa;

    String sct_id;
    private ShowPictureView showPictureView;

    // 拼团 组队
    private SmallGroupModel smallGroupModel;
    /**
     * Set to "group" when the detail reply carries pinkdata, otherwise left empty. The buy-now
     * button uses it to choose between a group purchase and a plain single-item order.
     */
    private String group = "";
    private TextView tv_group_pricenumber;
    private TextView tv_groupnumber;
    private TextView tv_timemarwork_seconds;
    private TextView tv_timemarwork_minutes;
    private TextView tv_timemarwork_hours;
    private TextView tv_timemarwork_day;
    private ImageView activity;
    private CountDownTimer countDownTimer;
    private ShareSort shareSort;
    private LinearLayout goods_price_layout;
    private TextView tv_group;
    private String sim_favorite_count;
    /**
     * Starts true and is set false only when a countdown reports that it stopped. The buy-now
     * button allows a group purchase only while it is still true.
     */
    private boolean isTimeExpired=true;

    /**
     * goodsBean is not set here, yet geDetail in onCreateView reads goodsBean, so setGoodsBean
     * must be called before the view is created when this form is used.
     */
    public GoodDetailFragment_(GoodDetailFragment goodDetailFragment, GoodsBean goodsBean2) {
        this.goodDetailFragment = goodDetailFragment;
        this.goodsBean2 = goodsBean2;
    }

    /**
     * This form, which the system uses to recreate the page, leaves the detail screen and both
     * beans null until onCreateView takes them from the detail screen.
     */
    public GoodDetailFragment_() {
    }

    /**
     * Binds views, registers with EventBus, sets up the cart sheet and sends the detail request.
     * Listeners are attached before any data arrives, but onClick returns at once until the detail
     * reply has set bussBeans.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A recreated page finds the detail screen in the manager it shares, under its tag, and
        // takes that screen's goods as both beans, as the two-argument form is given them.
        if (goodDetailFragment == null) {
            goodDetailFragment = (GoodDetailFragment) getFragmentManager().findFragmentByTag(GoodDetailFragment.class.getName());
            goodsBean2 = goodDetailFragment.getGoodsBean();
            goodsBean = goodsBean2;
        }
        setLayoutId(R.layout.good_detail__);
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        initProgressView(this.getActivity(), rootView, inflater, R.id.container);
        lin_coupon = (LinearLayout) rootView.findViewById(R.id.lin_coupon);
        lin_coupon.setOnClickListener(this);

        lijikaituan = (TextView) rootView.findViewById(R.id.lijikaituan);
        lijikaituan.setOnClickListener(this);
        txtBalance = (TextView) rootView.findViewById(R.id.txtBalance);
        txtBalance.setOnClickListener(this);
        txtCountAll = (TextView) rootView.findViewById(R.id.txtCountAll);
        imgShopAll = (ImageView) rootView.findViewById(R.id.imgShopAll);
        imgShopAll.setOnClickListener(this);
        rootView.findViewById(R.id.txtCountRemove).setOnClickListener(this);
        gooddetail_addtocar = (TextView) rootView.findViewById(R.id.gooddetail_addtocar);
        gooddetail_addtocar.setOnClickListener(this);
        gooddetail_add = (ImageView) rootView.findViewById(R.id.gooddetail_add);
        gooddetail_add.setOnClickListener(this);
        gooddetail_reduce = (ImageView) rootView.findViewById(R.id.gooddetail_reduce);
        gooddetail_reduce.setOnClickListener(this);
        gooddetail_num = (TextView) rootView.findViewById(R.id.gooddetail_num);
        gooddetail_choosenum = (LinearLayout) rootView.findViewById(R.id.gooddetail_choosenum);
        txtShoppingMoney = (TextView) rootView.findViewById(R.id.txtShoppingMoney);
        txtShoppingDes = (TextView) rootView.findViewById(R.id.txtShoppingDes);
        txtShoppingNum = (TextView) rootView.findViewById(R.id.txtShoppingNum);
        imgShoppingLeft = (ImageView) rootView.findViewById(R.id.imgShoppingLeft);
        // Sends the SHOPNUMBER broadcast once per view creation. It needs getActivity() to be
        // non-null, which holds while onCreateView runs.
        SendBrodCast();

        this.inflater = inflater;

        webView = (WebView) rootView.findViewById(R.id.goodsdetail_webview);
        flashView = (Banner) rootView.findViewById(R.id.flashView);
        // Indicator gravity 2 is passed straight to the banner library; the banner images
        // themselves arrive later from the detail or photo reply.
        flashView.setImageLoader(new GlideImageLoaderDetails());
        flashView.setIndicatorGravity(2);
        img_save = (ImageView) rootView.findViewById(R.id.img_save);
        initProgressView(this.getActivity(), rootView, inflater, R.id.container);
        initview(rootView);
        t_detail = (TextView) rootView.findViewById(R.id.t_detail);
        lin_detail = (LinearLayout) rootView.findViewById(R.id.lin_detail);
        save1 = (TextView) rootView.findViewById(R.id.save1);
        t_detail2 = (TextView) rootView.findViewById(R.id.t_detail2);
        t_detail3 = (TextView) rootView.findViewById(R.id.t_detail3);
        t_des2 = (TextView) rootView.findViewById(R.id.t_des2);
        t_name2 = (TextView) rootView.findViewById(R.id.t_name2);
        t_count = (TextView) rootView.findViewById(R.id.t_count);
        t_count2 = (TextView) rootView.findViewById(R.id.t_count2);


        t_pingcount = (TextView) rootView.findViewById(R.id.t_pingcount);
        t_score = (TextView) rootView.findViewById(R.id.t_score);
        rl_aa = (RelativeLayout) rootView.findViewById(R.id.rl_aa);
        tv_number = (TextView) rootView.findViewById(R.id.tv_number);
        roundImageView = (RoundImageView) rootView.findViewById(R.id.roundImageView);
        t_name_1 = (TextView) rootView.findViewById(R.id.t_name_1);
        ratingBar_1 = (RatingBar) rootView.findViewById(R.id.ratingBar_1);
        t_time = (TextView) rootView.findViewById(R.id.t_time);
        t_content = (TextView) rootView.findViewById(R.id.t_content);
        showPictureView = (ShowPictureView) rootView.findViewById(R.id.showPictureView);
        t_repy = (TextView) rootView.findViewById(R.id.t_repy);

        tv_time_buy = (TextView) rootView.findViewById(R.id.tv_time_buy);
        view_to = (TextView) rootView.findViewById(R.id.view_to);

        t_price_now = (TextView) rootView.findViewById(R.id.t_price_now); //价格
        layoutZengpin = (LinearLayout) rootView.findViewById(R.id.layout_zengpin);//显示赠品
        zengpin = (TextView) rootView.findViewById(R.id.tv_zengpin);//赠品
        t_price_old = (TextView) rootView.findViewById(R.id.t_price_old);

//推广
        tv_tuiguang = (TextView) rootView.findViewById(R.id.tv_tuiguang);//推广费
        tv_tuiguang_layout = (LinearLayout) rootView.findViewById(R.id.tv_tuiguang_layout);

        price_old = (LinearLayout) rootView.findViewById(R.id.price_old);
        t_save = (TextView) rootView.findViewById(R.id.t_save);

        tv_purchase = (TextView) rootView.findViewById(R.id.tv_purchase);
        tv_purchase_limit = (TextView) rootView.findViewById(R.id.tv_purchase_limit);

        tv_purchase_limit_layout = (LinearLayout) rootView.findViewById(R.id.tv_purchase_limit_layout);
        lin_notice = (LinearLayout) rootView.findViewById(R.id.lin_notice);
        lin_use = (LinearLayout) rootView.findViewById(R.id.lin_use);
        // Registered here and unregistered in onDestroyView, so events reach update only while the
        // view exists; registering twice without that unregister would make EventBus throw.
        EventBus.getDefault().register(this);
        layout_pintuan = (LinearLayout) rootView.findViewById(R.id.layout_pintuan);
        layout_pintuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ShowActivity.class);
                intent.putExtra("url", "https://admin.shop.example/spell/#/");
                intent.putExtra("data", "玩法详情");
                getActivity().startActivity(intent);
            }
        });

        t_save.setOnClickListener(this);

        layoutZengpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gift popup opens only for activity type "2", the same type for which
                // showDetail makes this row visible.
                if (!StringUtils.isEmpty(bussBeans.getActivity_type()) && bussBeans.getActivity_type().equals("2")) {
                    new XPopup.Builder(getContext())
                            .asCustom(new GDGivePopupView(getContext(),bussBeans))
                            .show();
                }
            }
        });
        // Only the visibility is changed; t_save keeps its click listener, and showDetail sets it
        // again later.
        if (hide) {
            t_save.setVisibility(View.INVISIBLE);
        }

        title_bar = (RelativeLayout) rootView.findViewById(R.id.title_bar);
        top_layout = (RelativeLayout) rootView.findViewById(R.id.top_layout);


        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });


        // Action-sheet item 0 adds the favorite, item 1 adds one unit to the cart, and item 2
        // shares using the item's sim_name.
        initRightImg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] strings1 = new String[]{"收藏", "添加到购物车", "分享"};
                showActionSheet(strings1, new ActionSheet.MenuItemClickListener() {
                    @Override
                    public void onItemClick(int itemPostion) {
                        if (itemPostion == 0) {
                            saveDetail();
                        } else if (itemPostion == 1) {
                            saveStore_cart_create();
                        } else if (itemPostion == 2) {
                            shareMsg("分享", "推荐商品", goodsBean.getSim_name(), null);
                        }
                    }
                });
            }
        }, R.drawable.nav_share_1280);

        layout_save = (LinearLayout) rootView.findViewById(R.id.layout_save);
        layout_save.setOnClickListener(this);
        rootView.findViewById(R.id.layout_shop_card).setOnClickListener(this);
        // Sends the detail request; nearly all page content and the later requests come from its
        // reply in onSuccess.
        geDetail();
        initShopCar(rootView);

        // Built only once per instance, since onDestroy is the only place that nulls it. Its
        // callback passes the chosen group name together with bussBeans to fightTogether.
        if (smallGroupModel == null) {
            smallGroupModel = new SmallGroupModel(getActivity());
            smallGroupModel.setgogroup(new SmallGroupModel.SetOngoGroup() {
                @Override
                public void setgogroup(String name) {
                    smallGroupModel.fightTogether(bussBeans, name);
                }
            });
        }

        return rootView;
    }
    /**
     * Binds the group-buy header (badge, price, countdown fields) and the plain price row.
     * initPTData, initActivityData and the no-activity branch in onSuccess switch between these
     * two displays.
     */
    private void initview(View rootView) {
        lin_grouplist_item = (LinearLayout) rootView.findViewById(R.id.lin_grouplist_item); //组队小组
        rel_groupdata = (RelativeLayout) rootView.findViewById(R.id.rel_groupdata); // 拼团头部
        tv_timemarwork_day = rel_groupdata.findViewById(R.id.tv_timemarwork_day);
        tv_timemarwork_hours = rel_groupdata.findViewById(R.id.tv_timemarwork_hours);
        tv_group = rel_groupdata.findViewById(R.id.tv_group);
        tv_timemarwork_minutes = rel_groupdata.findViewById(R.id.tv_timemarwork_minutes);
        tv_timemarwork_seconds = rel_groupdata.findViewById(R.id.tv_timemarwork_seconds);
        tv_groupnumber = rel_groupdata.findViewById(R.id.tv_groupnumber);
        tv_group_pricenumber = rel_groupdata.findViewById(R.id.tv_group_pricenumber);
        activity = rel_groupdata.findViewById(R.id.activity);
        goods_timeout = rel_groupdata.findViewById(R.id.goods_timeout);
        goods_price_layout = (LinearLayout) rootView.findViewById(R.id.goods_price_layout);
        goods_price = (TextView) rootView.findViewById(R.id.goods_price);
        goods_price_old = (TextView) rootView.findViewById(R.id.goods_price_old);
    }

    /**
     * Loads the shop record into bussBeanNew. An empty start-send amount becomes "0" so that the
     * Double parses in updateAllShop and in the buy-now check can run. txtShoppingDes is shown
     * only when dsp_is_send is "1". It ends with updateAllShop so the checkout button and delivery
     * text use the new shop values.
     */
    public void getShopData() {
        // map is one field shared by every ModelInternet request here, so it is cleared first to
        // keep keys from an earlier request out of this one.
        map.clear();
        map.put("usr_id", UserCenter.getCcr_id());
        map.put("dsp_id", bussBeans.getDsp_id());
        map.put("longitude", UserCenter.getLongitude() + "");
        map.put("latitude", UserCenter.getLatitude() + "");

        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.action.api.v4.distributorshop.detail", new LogRequestListener() {

            @Override
            public void loadSuccess(String string) {
                Log.e("HU", "string=======" + string);
                bussBeanNew = ParseUtil.getIns().parseFromJson(string, BussBeanNew.class);
                if (bussBeanNew != null&&StringUtils.isEmpty(bussBeanNew.getDsp_start_send())) {
                    bussBeanNew.setDsp_start_send("0");
                }
                if (bussBeanNew == null || StringUtils.isEmpty(bussBeanNew.getDsp_is_send())
                        || !bussBeanNew.getDsp_is_send().equals("1")) {
                    txtShoppingDes.setVisibility(View.GONE);
                } else {
                    txtShoppingDes.setVisibility(View.VISIBLE);
                }
                updateAllShop();
            }

            @Override
            public void loadFailure(String failure) {
                ToastUtils.showToast(getActivity(), failure);
            }
        });
    }

    /**
     * ShopCarView gets the bottom-sheet behaviour and the dimming view. Change animations are
     * turned off so rows redrawn by notifyDataSetChanged, for example after select-all, update in
     * place without a cross-fade.
     */
    private void initShopCar(View rootView) {
        behavior = BottomSheetBehavior.from(rootView.findViewById(R.id.car_container));
        shopCarView = (ShopCarView) rootView.findViewById(R.id.car_mainfl);
        View blackView = (View) rootView.findViewById(R.id.blackview);
        shopCarView.setBehavior(behavior, blackView);
        RecyclerView car_recyclerview = (RecyclerView) rootView.findViewById(R.id.car_recyclerview);
        car_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((DefaultItemAnimator) car_recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        nearShopAdapter = new ShopCartAdapter(getActivity());
        nearShopAdapter.setShopCartLinener(this);
        car_recyclerview.setAdapter(nearShopAdapter);
    }

    // 让详情中的图片宽度自适应
    public String getNewContent(String htmltext) {
        // Every img tag is given width 100% and height auto so pictures fit the web view's width.
        // doc.toString returns the whole document, including the html, head and body wrappers
        // Jsoup adds, not only the fragment that was passed in.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        Log.d("VACK", doc.toString());
        return doc.toString();
    }

    WebView webView;

    /**
     * Takes an HTML string, whatever the parameter name suggests; both load calls are given the
     * same text. JavaScript is enabled, and a link the page opens loads inside this same view,
     * because shouldOverrideUrlLoading loads it itself and returns true.
     */
    public void showWebView(String imgUrl) {
        webView.loadData(imgUrl, "text/html", "UTF-8");
        webView.loadDataWithBaseURL(null, imgUrl, "text/html", "utf-8", null);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocus();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * 移除所有item
     */
    private void itemRemoveShop() {
        // Removes this user's items for dsp_id. On success shopMap is emptied so old selection
        // flags do not come back, and the cart is reloaded. A failure is dropped without any
        // message.
        map.clear();
        map.put("usr_id", UserCenter.getCcr_id());
        map.put("dsp_id", dsp_id);

        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.action.api.v1.store.cart.item.removeShop", new LogRequestListener() {
            @Override
            public void loadSuccess(String string) {
                shopMap.clear();
                cart_find();
            }

            @Override
            public void loadFailure(String failure) {

            }
        });
    }

    /**
     * Every click is ignored until the detail reply has set bussBeans, so the cases below can read
     * it freely.
     */
    @Override
    public void onClick(View v) {
        if (bussBeans == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.good_tv_groupmore://显示更多的优惠
                // smallGroupModel exists from onCreateView until onDestroy, so the null check
                // matters only after destruction.
                if (null != smallGroupModel) {
                    smallGroupModel.showPOpu(v);
                }
                break;
            case R.id.gooddetail_add://添加1
            case R.id.gooddetail_addtocar:
                // Checks run in order: login; the per-user limit (sim_favorite_count above 0 and
                // the current count already at or past it); activity stock (activity_limit_num
                // above activity_number); product stock (count at or past sim_product_count). The
                // first check that fails shows a toast and stops.
                if (!UserCenter.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }

                //限购数判断
                if (!TextUtils.isEmpty(bussBeans.getSim_favorite_count()) && Integer.parseInt(gooddetail_num.getText().toString()) >= Integer.parseInt(bussBeans.getSim_favorite_count())
                        && Integer.parseInt(bussBeans.getSim_favorite_count()) > 0) {
                    ToastUtils.showToast(getActivity(), "每个用户限购" + bussBeans.getSim_favorite_count() + "件");
                    return;
                } else if (!TextUtils.isEmpty(bussBeans.getActivity_number()) && !TextUtils.isEmpty(bussBeans.getActivity_limit_num()) && Integer.parseInt(bussBeans.getActivity_limit_num()) > Integer.parseInt(bussBeans.getActivity_number())) {//限购数判断
                    ToastUtils.showToast(getActivity(), "活动库存不足");
                    return;
                } else if (!TextUtils.isEmpty(bussBeans.getSim_product_count()) && Integer.parseInt(gooddetail_num.getText().toString()) >= Integer.parseInt(bussBeans.getSim_product_count())) {//库收库存判断
                    ToastUtils.showToast(getActivity(), "商品库存不足");
                    return;
                } else if (!StringUtils.isEmpty(bussBeans.getActivity_limit_num()) && Integer.parseInt(bussBeans.getActivity_limit_num()) != 0 && Double.parseDouble(bussBeans.getActivity_limit_num()) == Integer.parseInt(gooddetail_num.getText().toString())) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("提示")
                            .setMessage("活动限购" + bussBeans.getActivity_limit_num() + "件，超出部分将按正常价购买")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
                saveStore_cart_create();
                break;
            case R.id.gooddetail_reduce://减1

                if (!UserCenter.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // A count of "1" means this step removes the item, and the remove request is keyed
                // by sim_id. Higher counts are lowered by sct_id, which updateAllShop stored for
                // this product.
                updateShopNumber(gooddetail_num.getText().toString().equals("1") ? goodsBean.getSim_id() : sct_id, gooddetail_num.getText().toString(), 0);
                break;
            case R.id.imgShopAll://全选购物车
                if (!UserCenter.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // Every cart item gets the opposite of the current all-selected state.
                // updateAllShop puts the items it reads from getmDatas into shopMap, and the
                // recomputation below reads those flags back.
                for (StoreGoodBean.ItemsBean itemsBean : nearShopAdapter.getmDatas()) {
                    itemsBean.setHasSelect(!imgShopAll.isSelected());
                }
                nearShopAdapter.notifyDataSetChanged();
                updateAllShop();
                break;
            case R.id.iv_shop_phone:
                // An empty shop phone shows a centred toast instead of opening the dialer.
                if(!TextUtils.isEmpty(bussBeans.getDsp_mobile())){
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bussBeans.getDsp_mobile()));
                    startActivity(intent);
                }else {
                    ToastUtil.showToastCenter(getActivity(), "商家电话为空！");
                }

                break;
            case R.id.layout_save://收藏
                if (!UserCenter.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // favoriteState 0 means not collected. favoriteState 1, set from sim_favorite "1" or a create reply,
                // makes this button remove the favorite instead.
                if (favoriteState == 0) {
                    saveDetail();
                } else if (favoriteState == 1) {
                    geCollection();
                }
                break;
            case R.id.layout_shop_card://去购物车
                if (!UserCenter.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), shopCarActivity.class));
                break;
            case R.id.lijikaituan:
                if (!UserCenter.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                if (bussBeans == null) {
                    return;
                }
                // Buy now requires positive stock. A loaded shop record must also report the shop
                // open; when it is not loaded yet, that check is skipped.
                if (Integer.valueOf(bussBeans.getSim_product_count()) <= 0) {
                    ToastUtils.showToast(getActivity(), "库存不足");
                    return;
                }
                if (bussBeanNew != null) {
                    if (!bussBeanNew.getdsp_isbuiness()) {
                        ToastUtils.showToast(getActivity(), "店铺已打烊");
                        return;
                    }
                }
                if (bussBeans != null && !StringUtils.isEmpty(bussBeans.getDsp_busi_time())) {
                    // A business-hours string at least as long as "00:00~00:00" is split at "~"
                    // and ":" into start and end hour and minute. For example "09:30~21:00" gives
                    // 9, 30, 21 and 0 for isCurrentInTimeScope; shorter strings skip the hours
                    // check.
                    if (bussBeans.getDsp_busi_time().length() >= "00:00~00:00".length()) {
                        List<String> arr_time = Arrays.asList(bussBeans.getDsp_busi_time().split("~"));
                        List<String> list_start = Arrays.asList(arr_time.get(0).split(":"));
                        int hour_start = Integer.parseInt(list_start.get(0));
                        int minute_start = Integer.parseInt(list_start.get(1));

                        List<String> list_end = Arrays.asList(arr_time.get(1).split(":"));
                        int hour_end = Integer.parseInt(list_end.get(0));
                        int minute_end = Integer.parseInt(list_end.get(1));
                        boolean bool = isCurrentInTimeScope(hour_start, minute_start, hour_end, minute_end);
                        if (!bool) {
                            ToastUtils.showToast(getActivity(), "店铺未营业，营业时间：" + bussBeans.getDsp_busi_time());
                            return;
                        }
                    }
                }
                String price;
                // The activity price is used for activity type "3", the target price otherwise.
                // The value is used only for the start-send comparison below.
                if (!StringUtils.isEmpty(bussBeans.getActivity_type()) && bussBeans.getActivity_type().equals("3")) {
                    price = bussBeans.getActivity_price();
                } else {
                    price = bussBeans.getSim_target_price();
                }
                if(!TextUtils.isEmpty(group)){ //拼团判断是否过期
                    // isTimeExpired stays true until the countdown reports its stop, so true here
                    // lets the group purchase go ahead.
                    if(isTimeExpired){
                        smallGroupModel.fightTogether(bussBeans, "");
                    }else {
                        ToastUtils.showToast(getActivity(),"活动已到期");
                    }
                }else {
                    if (!StringUtils.isEmpty(bussBeans.getDsp_start_send())) {

                        // A single item cheaper than the shop's start-send amount cannot be
                        // ordered alone: a price of 8 against a dsp_start_send of 20 stops here.
                        if (Double.valueOf(price) < Double.valueOf(bussBeans.getDsp_start_send())) {
                            ToastUtils.showToast(getActivity(), "该商品不足起送价，无法单独购买");
                            return;
                        }

                    }

                    String mertName = bussBeans.getDsp_name();
                    // Builds a one-shop, one-item order of quantity "1" with the shop's delivery
                    // data and hands it to OrderPayActivity with type "nogroup".
                    ShoppingCartBean shoppingCartBean = new ShoppingCartBean();
                    shoppingCartBean.setMerchantName(mertName);
                    shoppingCartBean.setDsp_issend(bussBeans.getDsp_issend());
                    shoppingCartBean.setDsp_send_charge(bussBeans.getDsp_send_charge());
                    shoppingCartBean.setDsp_photo(bussBeans.getDsp_photo());
                    ShoppingCartBean.Goods goods = new ShoppingCartBean.Goods();
                    goods.setProductID(bussBeans.getSim_id());
                    goods.setGoodsName(bussBeans.getSim_name());
                    goods.setSim_service_charge(bussBeans.getSim_service_charge());
                    goods.setPrice(bussBeans.getSim_target_price());
                    goods.setNumber("1");
                    goods.setGoodsLogo(bussBeans.getSim_photo());
                    //商品类型
                    goods.setSim_child_type(bussBeans.getSim_child_type());
                    goods.setSim_type_id(bussBeans.getSim_type_id());
                    goods.setSim_change_block(bussBeans.getSim_change_block());
                    goods.setSim_block(bussBeans.getSim_block());
                    //活动
                    if (!TextUtils.isEmpty(bussBeans.getActivity_type()) && bussBeans.getActivity_type().equals("3")) {
                        // ".00" is stripped from the activity price: "59.00" becomes "59", while
                        // "59.50" is left unchanged.
                        goods.setPrice(bussBeans.getActivity_price().replace(".00",""));
                        goods.setActivity_price(bussBeans.getActivity_price().replace(".00",""));
                        // activity_number becomes the smaller of 1 and activity_limit_num: a limit
                        // of "0" gives "0", and a limit of "3" gives "1".
                        if (1 > Integer.parseInt(bussBeans.getActivity_limit_num())) {
                            goods.setActivity_number(bussBeans.getActivity_limit_num());
                        } else {
                            goods.setActivity_number("1");
                        }
                    }else {
                        goods.setPrice(bussBeans.getSim_target_price());
                    }
                    goods.setSim_target_price(bussBeans.getSim_target_price());
                    goods.setActivity_type(bussBeans.getActivity_type());
                    goods.setActivity_sub_type(bussBeans.getActivity_sub_type());
                    goods.setActivity_amount(bussBeans.getActivity_amount()+"");
                    goods.setActivity_gifts(bussBeans.getActivity_gifts());
                    goods.setActivity_name(bussBeans.getActivity_name());
                    goods.setActivity_start_time(bussBeans.getActivity_start_time());
                    goods.setActivity_end_time(bussBeans.getActivity_end_time());
                    goods.setActivity_limit_num(bussBeans.getActivity_limit_num());
                    goods.setActivity_id(bussBeans.getActivity_id());
                    ArrayList<ShoppingCartBean.Goods> goodsList = new ArrayList<ShoppingCartBean.Goods>();
                    goodsList.add(goods);
                    ArrayList<ShoppingCartBean> list = new ArrayList<ShoppingCartBean>();
                    shoppingCartBean.setGoods(goodsList);
                    list.add(shoppingCartBean);
                    Intent intent = new Intent(getActivity(), OrderPayActivity.class);
                    intent.putExtra("data", list);
                    intent.putExtra("type", "nogroup");
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.t_save:
            case R.id.ping_layout:
                // t_save and the review row both open the full review list for the current sim_id.
                Intent intent = new Intent(getActivity(), PingListActivity.class);
                intent.putExtra("sim_id", goodsBean.getSim_id());
                startActivity(intent);
                break;
            case R.id.rel_shopdata:// 商家信息
                intent = new Intent(getActivity(), StoreDetailsNewActivity.class);
                intent.putExtra("dsp_id", bussBeans.getDsp_id());
                startActivity(intent);
                break;
            case R.id.lin_coupon: //领券
                //判断是否登录 获取优惠券数据
                if (!UserCenter.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }

                // Nothing opens until aloneCou has returned at least one coupon. The popup is
                // built once and given the current list each time it opens.
                if (item == null || item.size() <= 0) {
                    return;
                }

                if (collectCouponsPop == null) {
                    collectCouponsPop = new CollectCouponsPop(getActivity());
                    collectCouponsPop.setOnClickCoupon(new CollectCouponsPop.OnClickCoupon() {
                        @Override
                        public void clickReceiveCoupon(String coupon_id, int position) {
                            getcreateCoupon(UserCenter.getCcr_id(), coupon_id, position);
                        }
                    });
                }

                collectCouponsPop.setitem(item);

                collectCouponsPop.show(v);
                break;
            case R.id.txtBalance://去结算
                ArrayList<ShoppingCartBean> shoppingCartLists = new ArrayList<ShoppingCartBean>();

                // Checkout is allowed only when updateAllShop has set this button text to "去结算",
                // that is, when the selected total has reached the shop's start-send amount. A
                // money of 0 then means nothing is selected.
                if (!txtBalance.getText().toString().equals("去结算")) {
                    ToastUtils.showToast(getActivity(), "不足起送价，无法生成订单");
                    return;
                }

                if (money == 0) {
                    ToastUtils.showToast(getActivity(), "请先选择要购买的产品");
                    return;
                }

                if (!bussBeanNew.getdsp_isbuiness()) {
                    ToastUtils.showToast(getActivity(), "店铺已打烊");
                    return;
                }

                // The same business-hours check as buy now, but read from the shop record rather
                // than from the goods detail.
                if (bussBeanNew != null && !StringUtils.isEmpty(bussBeanNew.getDsp_busi_time())) {
                    if (bussBeanNew.getDsp_busi_time().length() >= "00:00~00:00".length()) {
                        List<String> arr_time = Arrays.asList(bussBeanNew.getDsp_busi_time().split("~"));
                        List<String> list_start = Arrays.asList(arr_time.get(0).split(":"));
                        int hour_start = Integer.parseInt(list_start.get(0));
                        int minute_start = Integer.parseInt(list_start.get(1));

                        List<String> list_end = Arrays.asList(arr_time.get(1).split(":"));
                        int hour_end = Integer.parseInt(list_end.get(0));
                        int minute_end = Integer.parseInt(list_end.get(1));
                        boolean bool = isCurrentInTimeScope(hour_start, minute_start, hour_end, minute_end);
                        if (!bool) {
                            ToastUtils.showToast(getActivity(), "店铺未营业，营业时间：" + bussBeanNew.getDsp_busi_time());
                            return;
                        }
                    }
                }



                // Each selected cart item becomes its own ShoppingCartBean with one goods entry.
                // Every entry carries the same shop data and is marked as a selected group, so the
                // order holds one entry per selected product.
                for (int i = 0; i < nearShopAdapter.getmDatas().size(); i++) {
                    ShoppingCartBean shoppingCartBean = new ShoppingCartBean();
                    ArrayList<ShoppingCartBean.Goods> goodsList = new ArrayList<ShoppingCartBean.Goods>();
                    StoreGoodBean.ItemsBean cartItem = nearShopAdapter.getmDatas().get(i);//多个里面的一个商品
                    if (cartItem.isHasSelect()) {

                        if (bussBeanNew != null) {
                            shoppingCartBean.setMerchantName(bussBeanNew.getDsp_name());
                            shoppingCartBean.setDsp_photo(bussBeanNew.getDsp_photo());
                            shoppingCartBean.setDsp_issend(bussBeanNew.getDsp_is_send());
                            shoppingCartBean.setDsp_send_charge(bussBeanNew.getDsp_sendcharge());
                            shoppingCartBean.setIsGroupSelected(true);//控制那个店铺能哪里能结算
                            shoppingCartBean.setCo_dsp_id(bussBeanNew.getDsp_id());
                            shoppingCartBean.setDsp_issend(bussBeanNew.getDsp_is_send());
                            shoppingCartBean.setDsp_send_full(bussBeanNew.getDsp_send_full());
                            shoppingCartBean.setDsp_start_send(bussBeanNew.getDsp_start_send());
                        }

                        ShoppingCartBean.Goods goods = new ShoppingCartBean.Goods();
                        goods.setGoodsID(cartItem.getSim_id());
                        goods.setGoodsName(cartItem.getSim_name());
                        goods.setGoodsLogo(cartItem.getSim_photo());
                        goods.setProductID(cartItem.getSim_id());
                        //商品 类型

                        goods.setSim_child_type(cartItem.getSim_child_type());
                        goods.setSim_type_id(cartItem.getSim_type_id());
                        goods.setNumber(cartItem.getSct_number());
                        goods.setSim_service_charge(cartItem.getSim_service_charge());
                        //活动
                        if (!TextUtils.isEmpty(cartItem.getActivity_type()) && cartItem.getActivity_type().equals("3")) {
                            goods.setPrice(cartItem.getActivity_price().replace(".00",""));
                            goods.setActivity_price(cartItem.getActivity_price().replace(".00",""));
                            // For activity type "3", the activity quantity is capped at
                            // activity_limit_num: sct_number 5 with a limit of 2 gives 2, and
                            // sct_number 1 gives 1.
                            if (Integer.parseInt(cartItem.getSct_number()) > Integer.parseInt(cartItem.getActivity_limit_num())) {
                                goods.setActivity_number(cartItem.getActivity_limit_num());
                            } else {
                                goods.setActivity_number(cartItem.getSct_number());
                            }
                        }else {
                            goods.setPrice(cartItem.getSim_target_price());
                        }

                        goods.setSim_target_price(cartItem.getSim_target_price());
                        goods.setActivity_type(cartItem.getActivity_type());
                        goods.setActivity_sub_type(cartItem.getActivity_sub_type());
                        goods.setActivity_amount(cartItem.getActivity_amount()+"");
                        goods.setActivity_gifts(cartItem.getActivity_gifts());
                        goods.setActivity_name(cartItem.getActivity_name());
                        goods.setActivity_start_time(cartItem.getActivity_start_time());
                        goods.setActivity_end_time(cartItem.getActivity_end_time());
                        goods.setActivity_limit_num(cartItem.getActivity_limit_num());
                        goods.setActivity_id(cartItem.getActivity_id());
                        goods.setActivity_is_coupon(cartItem.getActivity_is_coupon());
                        goodsList.add(goods);
                        shoppingCartBean.setGoods(goodsList);
                        shoppingCartLists.add(shoppingCartBean);
                    }
                }

                // The order list goes to OrderPayActivity with type "orderCar".
                Intent intent2 = new Intent(getActivity(), OrderPayActivity.class);
                intent2.putExtra("data", shoppingCartLists);
                intent2.putExtra("type", "orderCar");
                startActivity(intent2);

                break;
            case R.id.txtCountRemove:
                if (!UserCenter.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // Clears this shop's whole cart for the user.
                itemRemoveShop();
                break;
        }
    }

    /**
     * 判断当前系统时间是否在指定时间的范围内
     *
     * @param beginHour 开始小时，例如22
     * @param beginMin  开始小时的分钟数，例如30
     * @param endHour   结束小时，例如 8
     * @param endMin    结束小时的分钟数，例如0
     * @return true表示在范围内，否则false
     */
    public static boolean isCurrentInTimeScope(int beginHour, int beginMin, int endHour, int endMin) {
        // Each Time object takes today's date from the current time, and only its hour and minute
        // are replaced. For a same-day window of 9:00 to 22:00, the result is true at 10:00 and
        // false at 23:00.
        long time = System.currentTimeMillis();
        final Time now = new Time();
        now.set(time);

        final Time startTime = new Time();
        startTime.set(time);
        startTime.hour = beginHour;
        startTime.minute = beginMin;

        final Time endTime = new Time();
        endTime.set(time);
        endTime.hour = endHour;
        endTime.minute = endMin;

        boolean result = false;
        //正常情况下起始时间应该小于结束时间
        if ((startTime.before(endTime))) {
            //当前时间在起始时间之后，结束时间之前，返回true；否则，返回false
            if(now.before(startTime) || now.after(endTime)){
                return result;
            }
        } else {
            //跨天的情况：把开始时间设为前一天
            startTime.set(startTime.toMillis(true) - 24 * 3600 * 1000L);
            result = !now.before(startTime) && !now.after(endTime);
            final Time startTimeToday = new Time();
            startTimeToday.set(startTime.toMillis(true) + 24 * 3600 * 1000L);
            //当前时间早于当天的开始时间时，以前一天的范围为准
            if (now.before(startTimeToday)) {
                return result;
            }
        }
        return true;
    }

    /**
     * The coupon's list position travels in the request, so the success branch can mark that same
     * coupon in item as taken.
     */
    private void getcreateCoupon(String ccr_id, String cpr_id, int position) {
        if (!UserCenter.isLogin()) {
            return;
        }
        RequestParams param = new RequestParams("com.api.coupon.createNewCoupon");
        param.addData("cpr_user_id", ccr_id);
        param.addData("cpr_id", cpr_id);
        param.setPosition(position);
        httpReq(true, param);


    }

    /**
     * Logged-out users send no request, so lin_coupon keeps the visibility it has in the layout.
     */
    private void getCoupon(String sim_id, String shop_id) {
        if (!UserCenter.isLogin()) {
            return;
        }
        RequestParams param = new RequestParams("com.api.v1.coupon.aloneCou");
        param.addData("shop_id", shop_id);
        param.addData("sim_id", sim_id);
        param.addData("user_id", UserCenter.getCcr_id());

        httpReq(true, param);
    }

    /**
     * Sends an empty usr_id when logged out, and coa_id from the current goodsBean. The
     * purchase-refresh event calls it again, which repeats the whole detail branch of onSuccess.
     */
    private void geDetail() {
        RequestParams param = new RequestParams("com.api.v2.shopitem.shopitemdetail");
        param.addData("sim_id", goodsBean.getSim_id());
        if(UserCenter.isLogin()){
            param.addData("usr_id", UserCenter.getCcr_id());
        }else {
            param.addData("usr_id", "");
        }
        param.addData("dsp_longitude", UserCenter.getLongitude());
        param.addData("dsp_latitude", UserCenter.getLatitude());
        param.addData("coa_id", goodsBean.getCoa_id());
        httpReq(true, param);
    }

    /*********
     * 收藏商品
     **************/

    private void saveDetail() {

        // A failure whose message is "您已收藏" is handled in onFailed as an existing favorite.
        RequestParams param = new RequestParams("com.api.v1.consumer.favorite.item.create");

        param.addData("sim_id", goodsBean.getSim_id());
        param.addData("ccr_id", UserCenter.getCcr_id());

        httpReq(true, param);
    }

    /**
     * Its reply, when it has items, replaces the banner images and their click handler.
     */
    private void savephoto() {
        RequestParams param = new RequestParams("com.api.v1.item.photo.find");

        param.addData("sim_id", goodsBean.getSim_id());

        httpReq(true, param);
    }

    /***
     * 获取商品热评
     ***/
    private void getshopItemHot() {
        // Sends the shop's dsp_id as shop_id. It reads bussBeans, so it runs only from the detail
        // reply, and showHotComm draws the result.
        RequestParams params = new RequestParams("com.api.v3.shopItemHot");
        params.addData("shop_id", bussBeans.getDsp_id());

        httpReq(true, params);
    }

    /**
     * Its reply fills the flipper through showBarrage.
     */
    private void getGroupWin(String sim_id){
        RequestParams params = new RequestParams("com.api.v3.shopitem.luckyusers");
        params.addData("sim_id",sim_id);
        httpReq(true,params);
    }
    /***
     *
     * 添加到购物车
     ***/
    private void saveStore_cart_create() {
        // Adds quantity "1" of goodsBean in its own shop. A successful reply reloads the cart, and
        // a failure shows the server message through onFailed. A logged-out user is sent to login
        // instead.
        if (UserCenter.isLogin()) {
            RequestParams param = new RequestParams("com.api.v2.store.cart.create");
            param.addData("usr_id", UserCenter.getCcr_id());
            param.addData("dsp_id", goodsBean.getDsp_id());
            param.addData("sim_number", "1");
            param.addData("sim_id", goodsBean.getSim_id());

            httpReq(true, param);
        } else {
            getActivity().startActivity(new Intent().setClass(getActivity(), LoginActivity.class));
        }
    }


    /**
     * 处理各接口的返回结果
     */
    @Override
    public void onSuccess(RequestParams request, ResultBody body) {
        // Each reply is matched on its biz string; each branch handles one request built elsewhere
        // in this class.
        super.onSuccess(request, body);
        if (request.getBiz().equals("com.api.v2.shopitem.shopitemdetail")) {
            // The parsed detail takes its photo from goodsBean2, and dsp_id is taken here because
            // the cart requests started below send it.
            bussBeans = ParseUtil.getIns().paseGoodDetail(body, goodsBean);
            bussBeans.setSim_photo(goodsBean2.getSim_photo());
            dsp_id = bussBeans.getDsp_id();

            //获取拼团信息
            Pinkdata pinkdata = bussBeans.getPinkdata();
            //获取评价
            ArrayList<PingBean> list = bussBeans.getIct_item();

            // goodsBean is replaced by the full detail before the detach check, so it is updated
            // even when the page is already gone.
            setGoodsBean(bussBeans);
            if (getActivity() == null) {
                return;
            }

            // cart_find and getShopData both finish with updateAllShop. Whichever reply comes
            // first may run without the shop record, in which case the start-send and delivery
            // part is skipped until bussBeanNew arrives.
            cart_find();

            getshopItemHot();//拿首件热评

            String content = bussBeans.getSim_desc_content();

            content = getNewContent(content);

            showWebView(content);

            getCoupon(bussBeans.getSim_id(), bussBeans.getDsp_id());

            ArrayList<PhotoItem> photoItems = bussBeans.getIpo_items();

            // The first photo, or an empty string when there are none, is kept in imagUrl.
            imagUrl = photoItems != null && photoItems.size() >= 1 && photoItems.get(0) != null ? photoItems.get(0).getIpo_photo() : "";


            //显示轮播图
            if (photoItems != null && photoItems.size() > 0) {
                final ArrayList<IndexGG> wordList = new ArrayList<IndexGG>();
                for (int i = 0; i < photoItems.size(); i++) {
                    String aix_id = photoItems.get(i).getIpo_id();
                    String img = photoItems.get(i).getIpo_photo();

                    IndexGG indexGG = new IndexGG();
                    indexGG.setAix_photo(img);
                    indexGG.setAix_id(aix_id);
                    wordList.add(indexGG);
                }
                // The banner click handler turns the IndexGG list into plain photo URLs and opens
                // the big-picture view at the clicked position.
                flashView.setImages(wordList);
                flashView.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        ArrayList<String> photoList = new ArrayList<>();

                        for (IndexGG indexGG: wordList){
                            photoList.add(indexGG.getAix_photo());
                        }

                        MyApplication.getIns().showBigPicture(position, photoList, getFragmentManager());
                    }
                });
                flashView.start();
            }

            isShowCoinItem(bussBeans.getSim_change_block(),bussBeans.getSim_block());

            //商家信息
            isShowShopData(bussBeans);

            //显示商品基本信息
            showDetail(bussBeans);

            getShopData();

            //显示评价界面
            if (!list.isEmpty()) {
                rl_aa.setVisibility(View.VISIBLE);
                showDetail_ping(list);
            }


            // A sim_favorite of "1" starts the page in the favorited state, so layout_save will
            // remove the favorite.
            if (bussBeans.getSim_favorite().equals("1")) {
                favoriteState = 1;
                save1.setText("取消收藏");
                img_save.setImageResource(R.drawable.ollection_selec);
            }
            // If pinkdata is present, the page shows the group-buy header with its countdown, the
            // group list and the lucky users. Otherwise a non-empty activity_sub_type gives the
            // discount header with a countdown, and failing both only the plain price row is
            // shown.
            if (bussBeans.getPinkdata() != null) {
                group = "group";
                initPTData(pinkdata);
                layout_pintuan.setVisibility(View.VISIBLE);
                otherGroups(pinkdata.getCoa_id(), pinkdata.getCoa_usernum(), pinkdata);
                getGroupWin(bussBeans.getSim_id());
            } else if(!StringUtils.isEmpty(bussBeans.getActivity_sub_type())){
                initActivityData(bussBeans);
            } else{
                goods_price_layout.setVisibility(View.VISIBLE);
                rel_groupdata.setVisibility(View.GONE);
                lijikaituan.setVisibility(View.GONE);
                lin_grouplist_item.setVisibility(View.GONE);
                layout_pintuan.setVisibility(View.GONE);
            }
        } else if (request.getBiz().equals("com.api.v1.consumer.favorite.item.create")) {
            // The favorited state is set only while attached, because the views and toast need the
            // activity.
            if (getActivity() != null) {
                favoriteState = 1;
                save1.setText("取消收藏");

                img_save.setImageResource(R.drawable.ollection_selec);
                ToastUtil.showToastCenter(getActivity(), "收藏成功！");
            }

        } else if (request.getBiz().equals("com.api.v2.store.cart.create")) {
            if (getActivity() == null) {
                return;
            }
            cart_find();
        } else if (request.getBiz().equals("com.api.v1.item.photo.find")) {
            // The detach check comes after parsing, because only the banner update needs views.
            JSONArray items = body.getData().optJSONArray("items");
            if (items == null || items.toString().equals("")) {

            } else {
                final ArrayList<IndexGG> wordList = new ArrayList<IndexGG>();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject object = items.optJSONObject(i);
                    String aix_id = object.optString("ipo_id");
                    String img = object.optString("ipo_photo");

                    IndexGG indexGG = new IndexGG();
                    indexGG.setAix_photo(img);
                    indexGG.setAix_id(aix_id);
                    wordList.add(indexGG);
                }
                if (getActivity() == null) {
                    return;
                }
                flashView.setImages(wordList);
                flashView.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        ArrayList<String> photoList = new ArrayList<>();

                        for (IndexGG indexGG: wordList){
                            photoList.add(indexGG.getAix_photo());
                        }

                        MyApplication.getIns().showBigPicture(position, photoList, getFragmentManager());
                    }
                });
                flashView.start();
            }
        } else if (request.getBiz().equals("com.api.v1.consumer.favorite.item.remove")) {
            if (getActivity() != null) {
                favoriteState = 0;
                save1.setText("加入收藏");

                img_save.setImageResource(R.drawable.aassshoucang);
                ToastUtil.showToastCenter(getActivity(), "取消成功！");
            }

        } else if (request.getBiz().equals("com.api.v1.store.cart.updatecount")) {
            Log.i("TAG", body.getData().toString());
        } else if (request.getBiz().equals("com.api.v1.coupon.aloneCou")) {
            // A failed parse leaves item unchanged. The coupon row is then shown or hidden from
            // the new list.
            CouponCoollectBean index = ParseUtil.getIns().parseFromJson(body.getData().toString(), CouponCoollectBean.class);
            if (index != null) {
                item = index.getItem();
                if (getActivity() == null) {
                    return;
                }
                shouCoupon(item);
            }
        } else if (request.getBiz().equals("com.api.coupon.createNewCoupon")) {

            // The coupon at the position sent with the request is marked as taken and hidden. The
            // popup is refreshed only when it exists and the page is attached.
            if (item != null && item.size() > 0) {
                int position = request.getPosition();
                CouponCoollectBean.CouponCoollectItemBean bean = item.get(position);
                bean.setTips("已领取");
                bean.setIsShow("0");
            }

            ToastUtils.showToast(getActivity(), "领取成功");

            if (collectCouponsPop != null&&getActivity()!=null) {
                collectCouponsPop.setCollectRefresh();
            }
        } else if (request.getBiz().equals("com.api.v1.block.giveBlock")) {
            // Only a request flagged "WechatMoments" shows the success toast.
            if (request.getFlag().equals("WechatMoments")) {
                ToastUtils.showToast(getActivity(), "分享成功");
            }
        } else if (request.getBiz().equals("com.api.v3.shopItemHot")) {  //加载评论
            HotShopCommBean hotShopCommBean = ParseUtil.getIns().parseFromJson(body.getData().toString(), HotShopCommBean.class);

            if(getActivity()!=null){
                showHotComm(hotShopCommBean);
            }

        }else if(request.getBiz().equals("com.api.v3.shopitem.luckyusers")){
            LuckyBean luckyBean=ParseUtil.getIns().parseFromJson(body.getData().toString(),LuckyBean.class);
            if(getActivity()!=null){
                showBarrage(luckyBean);
            }
        }
    }

    /**
     * Any earlier countdown is cancelled first, so only one timer drives the four time views. When
     * it stops, the buy button is greyed and isTimeExpired becomes false. activity_sub_type "1" to
     * "3" picks the badge, and any other value keeps the current one.
     */
    private void initActivityData(final GoodsBean itemBean){
        rel_groupdata.setVisibility(View.VISIBLE);
        tv_groupnumber.setVisibility(View.GONE);
        tv_group.setText("折扣后 ");
        tv_group_pricenumber.setText("¥"+itemBean.getActivity_price().replace(".00",""));
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(tv_timemarwork_day
                , tv_timemarwork_hours
                , tv_timemarwork_minutes
                , tv_timemarwork_seconds
                , itemBean.getendtime()
                , 1000);
        countDownTimer.start();
        countDownTimer.setstopTimecall(new CountDownTimer.StopTimecall() {
            @Override
            public void onStopTimecall() {
                lijikaituan.setBackgroundColor(getActivity().getResources().getColor(R.color.textbwd));
                isTimeExpired=false;
            }

            @Override
            public void onNotSky() {
            }
        });
        switch (itemBean.getActivity_sub_type()) {
            case "1"://促销折扣
                activity.setImageResource(R.drawable.goods_cxzj);
                break;
            case "2"://新人折扣
                activity.setImageResource(R.drawable.goods_xrzx);
                break;
            case "3"://促销秒杀
                activity.setImageResource(R.drawable.goods_cxms);
                break;
        }
    }
    /**
     * Like initActivityData, it replaces any running timer, then shows the group size as
     * coa_usernum followed by "人团", and coa_price with ".00" stripped. coa_mode "1" to "4" picks
     * the badge.
     */
    private void initPTData(final Pinkdata pinkdata){
        rel_groupdata.setVisibility(View.VISIBLE);
        lijikaituan.setVisibility(View.VISIBLE);
        tv_group.setText("拼团价 ");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = new CountDownTimer(tv_timemarwork_day
                , tv_timemarwork_hours
                , tv_timemarwork_minutes
                , tv_timemarwork_seconds
                , pinkdata.gettimeCoa_endtime()
                , 1000);
        // Any earlier timer was cancelled above, so onDestroy has only this one to cancel.
        countDownTimer.start();
        countDownTimer.setstopTimecall(new CountDownTimer.StopTimecall() {
            @Override
            public void onStopTimecall() {
                lijikaituan.setBackgroundColor(getActivity().getResources().getColor(R.color.textbwd));
                isTimeExpired=false;
            }
            @Override
            public void onNotSky() {
            }
        });
        tv_groupnumber.setText(pinkdata.getCoa_usernum()+"人团");
        tv_group_pricenumber.setText("¥" + pinkdata.getCoa_price().replace(".00",""));
        if(!StringUtils.isEmpty(pinkdata.getCoa_mode())){
            if(pinkdata.getCoa_mode().equals("1")){
                activity.setImageResource(R.drawable.goods_cj);
            }else if(pinkdata.getCoa_mode().equals("2")){
                activity.setImageResource(R.drawable.goods_pd);
            }else if(pinkdata.getCoa_mode().equals("3")){
                activity.setImageResource(R.drawable.goods_pfl);
            }else if(pinkdata.getCoa_mode().equals("4")) {
                activity.setImageResource(R.drawable.goods_pmd);
            }
        }
    }

    /**
     * removeAllViews runs first, so a later lucky-users reply, for example after the purchase
     * refresh, replaces the entries instead of adding to them. Each entry inflates item_danmu with
     * the avatar and with the name passed through StringUtil.setPhoneData.
     */
    private void showBarrage(LuckyBean luckyBean){
        if(getActivity()==null|| luckyBean==null||luckyBean.item==null||luckyBean.item.size()<=0){
            return;
        }
        ViewFlipper filpper=(ViewFlipper)rootView.findViewById(R.id.filpper);
        filpper.setVisibility(View.VISIBLE);
        filpper.removeAllViews();
        ArrayList<LuckyBean.LuckyItmeBean> luckyItemBean=luckyBean.item;
        for(int i=0;i<luckyItemBean.size();i++){
            LuckyBean.LuckyItmeBean itemBean=luckyItemBean.get(i);
            View view= LayoutInflater.from(getActivity()).inflate(R.layout.item_danmu,null);
            ImageView imageView=(ImageView)view.findViewById(R.id.image);
            TextView textView=(TextView)view.findViewById(R.id.content);
            ImageLoadUitl.bind(imageView,itemBean.ccr_avatar,R.drawable.emptypicture);
            textView.setText("恭喜"+ StringUtil.setPhoneData(itemBean.ccr_name)+"在拼团活动中中奖");
            filpper.addView(view);
        }
    }

    /**
     * The local item list is the hot-item list and hides the coupon field of the same name inside
     * this method. A click opens GoodDetailActivity with a minimal GoodsBean holding name, photo,
     * sim_id, this shop's dsp_id and an empty description.
     */
    private void showHotComm(HotShopCommBean hotShopCommBean){
        if (hotShopCommBean != null && hotShopCommBean.item != null&&hotShopCommBean.item.size()>0 && getActivity()!=null) {
            RelativeLayout rela_horizlist=(RelativeLayout) rootView.findViewById(R.id.rela_horizlist);
            rela_horizlist.setVisibility(View.VISIBLE);
            HorizontalListView horizon_listview=(HorizontalListView) rootView.findViewById(R.id.horizon_listview);
            ArrayList<HotShopCommBean.HotShopCommItemBean> item=hotShopCommBean.item;
            GoodDetaHotCommAdapter goodDetaHotCommAdapter=new GoodDetaHotCommAdapter(getActivity(),item,goodsBean.getDsp_id());
            horizon_listview.setAdapter(goodDetaHotCommAdapter);

            horizon_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HotShopCommBean.HotShopCommItemBean hotShopCommItemBean=item.get(position);
                    Intent intent = new Intent(getActivity(), GoodDetailActivity.class);

                    GoodsBean goodsBean = new GoodsBean();
                    goodsBean.setSim_desc_content("");
                    goodsBean.setDsp_id(bussBeans.getDsp_id());
                    goodsBean.setSim_name(hotShopCommItemBean.sim_name);
                    goodsBean.setSim_photo(hotShopCommItemBean.sim_photo);
                    goodsBean.setSim_id(hotShopCommItemBean.sim_id);
                    intent.putExtra("data", goodsBean);
                    startActivity(intent);
                }
            });
            goodDetaHotCommAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The coupon row is shown only for a non-empty list, so an empty reply hides it again.
     */
    private void shouCoupon(ArrayList<CouponCoollectBean.CouponCoollectItemBean> item) {

        if (item != null && item.size() > 0) {
            lin_coupon.setVisibility(View.VISIBLE);
        } else {
            lin_coupon.setVisibility(View.GONE);
        }
    }


    // 显示评价
    protected void showDetail_ping(ArrayList<PingBean> list) {

        // Only the first review is drawn, so the list must be non-empty, which onSuccess checks.
        // The count in the header comes from the detail, not from the list size.
        PingBean bean = list.get(0);

        tv_number.setText("评论(" + bussBeans.getIct_count() + ")");
        ImageLoadUitl.bind(roundImageView, bean.getCcr_avatar(), R.drawable.emptypicture);

        if (bean.getCcr_mobile() != null && !bean.getCcr_mobile().equals("")) {
            // When the name equals the mobile, characters 3 to 6 are masked, so "abcdefghijk"
            // becomes "abc****hijk". This needs at least 7 characters for the substrings.
            if (bean.getCcr_name().equals(bean.getCcr_mobile())) {
                String ccr_name = bean.getCcr_name();
                String name = ccr_name.substring(0, 3) + "****" + ccr_name.substring(7, ccr_name.length());
                t_name_1.setText(name);
            } else {
                t_name_1.setText(bean.getCcr_name());
            }
        } else {
            t_name_1.setText(bean.getCcr_name());
        }
        String stats;
        if (!TextUtils.isEmpty(bean.getIct_score())) {
            stats = bean.getIct_score();
        } else {
            stats = "0";
        }
        // A missing score shows zero stars.
        ratingBar_1.setRating(Float.valueOf(stats));
        // Only the first 10 characters of the review time are shown; the purchase date below is
        // cut the same way.
        t_time.setText(bean.getIct_datatime().substring(0, 10));
        t_content.setText(bean.getIct_content());


        ArrayList<PingPicture> ls = new ArrayList<PingPicture>();
        List<String> ipo_photo_items = bean.getIct_photo_items();
        for (String string : ipo_photo_items) {
            PingPicture pp = new PingPicture();
            pp.setUrl(string);
            ls.add(pp);
        }
        showPictureView.setPingPictures(ls);
        // The spec line is built only when both soi_name and soi_number are present; otherwise it
        // is hidden.
        if (bean.getSoi_name() != null && bean.getSoi_number() != null) {
            t_repy.setText(bean.getSoi_name() + bean.getSoi_number() + "/瓶");
        } else {
            t_repy.setVisibility(View.GONE);
        }

        if (bean.getSor_create_time() != null) {
            tv_time_buy.setText("购买日期：" + bean.getSor_create_time().substring(0, 10));
        } else {

            tv_time_buy.setVisibility(View.GONE);
        }

        view_to.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The link is handed to the parent detail screen rather than handled here.
                goodDetailFragment.Jumpping();

            }
        });


    }



    private void showDetail(GoodsBean bean) {
        // Fills score, notices, name, review count, purchase limit, prices, promotion fee, stock,
        // sales and gift row from one parsed detail.
        t_score.setText(bean.getSim_score() + "分");

        String sim_purchase_notice = bean.getSim_purchase_notice();
        if (!TextUtils.isEmpty(sim_purchase_notice)) {
            t_detail.setText(bean.getSim_purchase_notice());
            lin_detail.setVisibility(View.VISIBLE);
        } else {
            lin_detail.setVisibility(View.GONE);
        }

        String sim_use_tip = bean.getSim_use_tip();
        if (!TextUtils.isEmpty(sim_use_tip)) {
            t_detail3.setText(bean.getSim_use_tip());
            lin_use.setVisibility(View.VISIBLE);
        } else {
            lin_use.setVisibility(View.GONE);
        }

        // The notice container is hidden only when both texts are empty; otherwise it keeps its
        // layout visibility.
        if (TextUtils.isEmpty(sim_purchase_notice) && TextUtils.isEmpty(sim_use_tip)) {
            lin_notice.setVisibility(View.GONE);
        }


        t_des2.setText(bean.getSim_desc());
        t_name2.setText(bean.getSim_name());
        t_pingcount.setText(bean.getIct_count() + "条评价");

        t_pingcount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PingListActivity.class);
                intent.putExtra("sim_id", goodsBean.getSim_id());
                startActivity(intent);
            }
        });
        sim_favorite_count = bean.getSim_favorite_count();
        // The limit row is hidden for an empty value or "0", matching onClick, which treats 0 as
        // no limit.
        if (!TextUtils.isEmpty(sim_favorite_count) && !sim_favorite_count.equals("0")) {
            tv_purchase_limit.setText("每个用户限购" + sim_favorite_count + "个");
            tv_purchase_limit_layout.setVisibility(View.VISIBLE);
        } else {
            tv_purchase_limit_layout.setVisibility(View.GONE);
        }

        t_price_now.setText(bean.getSim_target_price() + "");
        // A missing old price is written as "¥0" and its rows are then hidden just below.
        t_price_old.setText(StringUtils.isEmpty(bean.getSim_source_price()) ? "¥0" : "¥" + bean.getSim_source_price());
        // Strike-through is added to the paint flags already set.
        t_price_old.setPaintFlags(t_price_old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //加中划线
        goods_price.setText(bean.getSim_target_price()+"");
        goods_price_old.setText(StringUtils.isEmpty(bean.getSim_source_price()) ? "¥0" : "¥" + bean.getSim_source_price());
        goods_price_old.setPaintFlags(goods_price_old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //加中划线
        if(StringUtils.isEmpty(bean.getSim_source_price())){
            price_old.setVisibility(View.GONE);
            goods_price_old.setVisibility(View.GONE);
        }

        // The promotion fee is award_rate times the target price, passed to Arith.round with 2;
        // for example a rate of "0.1" and a price of "35" give 3.5. With an activity sub type, the
        // plain price row shows the activity price without the old price.
        if (!StringUtils.isEmpty(bean.getAward_rate()) && Double.parseDouble(bean.getAward_rate()) > 0) {
            tv_tuiguang.setText("¥" + Arith.round(Arith.mul(bean.getAward_rate(),
                    bean.getSim_target_price()),2));
            tv_tuiguang_layout.setVisibility(View.VISIBLE);

            if(!StringUtils.isEmpty(bean.getActivity_sub_type())){
                goods_price_layout.setVisibility(View.VISIBLE);
                goods_price_old.setVisibility(View.GONE);
                goods_price.setVisibility(View.VISIBLE);
                goods_price.setText(bean.getActivity_price().replace(".00",""));
            }
        } else {
            tv_tuiguang.setText("¥0");
            tv_tuiguang_layout.setVisibility(View.GONE);
        }

        // Sets the same listener onCreateView already set, so t_save clicks go to onClick either
        // way.
        t_save.setOnClickListener(this);

        t_count2.setText("库存：" + bean.getSim_product_count());
        t_count.setText("已售：" + bean.getSim_sale_count());

        //判断赠品是否显示或隐藏
        layoutZengpin.setVisibility(View.GONE);
        // Only activity type "2" shows the gift row with activity_name; "1" and any other value
        // leave it hidden, as it was set just above.
        if (!StringUtils.isEmpty(bean.getActivity_type())) {
            switch (bean.getActivity_type()) {
                case "1": //无赠品活动
                    break;
                case "2": //有赠品活动
                    layoutZengpin.setVisibility(View.VISIBLE);
                    zengpin.setText(bean.getActivity_name() + "");
            }
        }
    }


    /**
     * Gives the ratio of activity price to target price in tenths, formatted to one decimal with
     * ".0" removed: 80 over 100 gives "8", and 85 over 100 gives "8.5". Both strings must parse as
     * floats.
     */
    public static String dateProcessing(GoodsBean bean) {
        String activity_price = bean.getActivity_price();
        String sim_target_price = bean.getSim_target_price();
        float v = Float.parseFloat(activity_price) / Float.parseFloat(sim_target_price);
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(v*10).replace(".0", "");
    }


    //下划线
    private Spannable setCionUnderlie(String str) {
        // The first 3 characters and the last 4 get style0, the middle gets style1, and the whole
        // text is underlined. For "买酒送5+牛宝" (7 characters) the middle span is empty and the last
        // span covers "5+牛宝". Empty text or any exception, such as out-of-range spans for text
        // shorter than 7, returns null.
        try {
            if (!TextUtils.isEmpty(str)) {
                Spannable message = new SpannableString(str);
                message.setSpan(new TextAppearanceSpan(getActivity(), R.style.style0), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                message.setSpan(new TextAppearanceSpan(getActivity(), R.style.style1), 3, str.length() - 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                message.setSpan(new TextAppearanceSpan(getActivity(), R.style.style0), str.length() - 4, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                message.setSpan(new UnderlineSpan(), 0, str.length(), 0);
                return message;
            }
        } catch (Exception e)

        {

        }


        return null;

    }






    //发送一个BroadCast（广播）
    public void SendBrodCast() {
        // The intent carries only the SHOPNUMBER action and no extras.
        Intent intent = new Intent();
        intent.setAction(SHOPNUMBER);
        getActivity().sendBroadcast(intent);

    }







    @Override
    public void onStart() {
        super.onStart();
        // Auto-play runs only between onStart and onStop, so the banner does not turn while the
        // page is hidden.
        flashView.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        flashView.stopAutoPlay();
    }

    @Override
    public void onTurn() {

    }


    @Override
    public void onDestroy() {
        // The timer's stop callback calls getActivity(), so it is cancelled here. The fields are
        // then nulled, and onCreateView builds a new group model if the view is created again.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (smallGroupModel != null) {
            smallGroupModel.onDestroy();
        }
        if (shareSort != null) {
            shareSort.onDestroy();
        }
        countDownTimer=null;
        smallGroupModel=null;
        shareSort=null;
    }


    //改变窗口的透明度

    private void SetbackGround(float f) {

        // Changes the alpha of the whole activity window, not only this page's views.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = f;
        getActivity().getWindow().setAttributes(lp);
    }





    /**
     * Sets the cart line's count to number; the reply is only logged in onSuccess.
     */
    private void NUmberAdd(String sct_id) {
        RequestParams param = new RequestParams("com.api.v1.store.cart.updatecount");
        param.addData("sct_id", sct_id);
        param.addData("sct_number", number + "");
        httpReq(true, param);
    }

    /**
     * Sets the cart line's count to "1"; the reply is only logged in onSuccess.
     */
    private void NUmberRela(String sct_id) {
        RequestParams param = new RequestParams("com.api.v1.store.cart.updatecount");
        param.addData("sct_id", sct_id);
        param.addData("sct_number", "1");
        httpReq(true, param);
    }




    @Override
    public void onFailed(RequestParams request, ResultBody body) {
        // A favorite-create failure with the message "您已收藏" is treated as already favorited, and
        // the UI is updated through runUi. A cart-create failure shows the server message.
        super.onFailed(request, body);
        if (request.getBiz().equals("com.api.v1.consumer.favorite.item.create")) {
            if (body.getMessage().equals("您已收藏")) {
                runUi(new Runnable() {
                    @Override
                    public void run() {
                        favoriteState = 1;
                        img_save.setImageResource(R.drawable.ollection_selec);
                        save1.setText("取消收藏");
                    }
                });

            }
        }else if(request.getBiz().equals("com.api.v2.store.cart.create")) {
            ToastUtils.showToast(getActivity(), body.getMessage() + "");
        }
    }


    private void geCollection() { //取消收藏
        RequestParams param = new RequestParams("com.api.v1.consumer.favorite.item.remove");

        // Sends the same sim_id and ccr_id as saveDetail; the remove branch of onSuccess resets
        // favoriteState to 0.
        param.addData("sim_id", goodsBean.getSim_id());
        param.addData("ccr_id", UserCenter.getCcr_id());

        httpReq(false, param);
    }



    private void otherGroups(String coa_id,String coa_userNum, Pinkdata pinkdata){
        // Shows the group list and asks the group model to fill it for coa_id. The more button in
        // that list is routed to onClick, where it opens the group popup.
        lin_grouplist_item.setVisibility(View.VISIBLE);
        smallGroupModel.getSmallGroupData(coa_id, lin_grouplist_item,coa_userNum,pinkdata);
        RelativeLayout good_tv_groupmore=(RelativeLayout)lin_grouplist_item.findViewById(R.id.good_tv_groupmore);
        good_tv_groupmore.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The group list is handed to the model again on every resume, as long as the model
        // exists.
        if(smallGroupModel!=null){
            smallGroupModel.setGroupList(lin_grouplist_item);
        }
    }



    /**
     * Shows the coin-price row when changeBlock is set. It reads bussBeans for the warm tip, so it
     * runs only after the detail reply. An empty tip leaves tv_purchase as the layout has it.
     */
    private void isShowCoinItem(String changeBlock,String block) {
        LinearLayout lin_coin_item = (LinearLayout) rootView.findViewById(R.id.lin_coin_item);
        if (!TextUtils.isEmpty(changeBlock)) {
            TextView tv_sor_coinnu = (TextView) rootView.findViewById(R.id.tv_sor_coinnu);
            lin_coin_item.setVisibility(View.VISIBLE);
            tv_sor_coinnu.setText("需要" + changeBlock + "牛宝");
        } else {
            lin_coin_item.setVisibility(View.GONE);
        }

        String warm_tip = bussBeans.getSim_warm_tip();
        if(!TextUtils.isEmpty(warm_tip)){
            // setFlags replaces all paint flags with the underline flag, so anti-aliasing is set
            // again on the next line.
            tv_purchase.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            tv_purchase.getPaint().setAntiAlias(true);  //抗锯齿
            tv_purchase.setText(warm_tip);
            tv_purchase.setVisibility(View.VISIBLE);
        }

        LinearLayout lin_coin = (LinearLayout) rootView.findViewById(R.id.lin_coin);
        if(!TextUtils.isEmpty(block)){
            String coin="买酒送"+block+"+牛宝";
            // The styled span is built only to decide whether the coin row appears, and the row is
            // given the plain text "买酒可得…牛宝". When the span is null, the row keeps its current
            // visibility.
            Spannable spannable=setCionUnderlie(coin);
            if(spannable!=null){
                TextView tv_coin = (TextView) rootView.findViewById(R.id.tv_conin);
                lin_coin.setVisibility(View.VISIBLE);
                tv_coin.setText("买酒可得"+block+"牛宝");
            }
        }else {
            lin_coin.setVisibility(View.GONE);
        }
    }


    /**
     * 购物车
     */

    TextView txtCountAll;



    /**
     * Reloads this shop's cart and recomputes totals. A logged-out user gets an empty-cart display
     * and no request.
     */
    private void cart_find() {
        if (!UserCenter.isLogin()) {
            // When logged out, the cart shows as empty and no request is made.
            money = 0;
            // With the shop record loaded, the button text follows the start-send comparison at
            // money 0, for example "差20.0元起送" for a start of "20". The grey background is then
            // applied whatever that comparison chose.
            txtShoppingMoney.setText("购物车是空的");
            txtShoppingNum.setText("");
            imgShoppingLeft.setBackgroundResource(R.drawable.icon_store_chat_up);
            //判断是否满起送
            if (bussBeanNew != null) {
                if (!StringUtils.isEmpty(bussBeanNew.getDsp_start_send()) && Double.valueOf(typeConversion(money + "")) >= Double.valueOf(bussBeanNew.getDsp_start_send())) {
                    txtBalance.setText("去结算");
                    txtBalance.setBackgroundColor(getResources().getColor(R.color.color_ff4f4f));
                } else {
                    if (!txtShoppingMoney.getText().toString().trim().replace("¥", "").equals("购物车是空的") && !StringUtils.isEmpty(txtShoppingMoney.getText().toString().trim().replace("¥", ""))) {
                        txtBalance.setText("差" + (Double.parseDouble(bussBeanNew.getDsp_start_send()) - Double.parseDouble(txtShoppingMoney.getText().toString().trim().replace("¥", ""))) + "元起送");
                    } else {
                        txtBalance.setText("差" + (Double.parseDouble(bussBeanNew.getDsp_start_send()) - 0) + "元起送");
                    }

                    txtBalance.setBackgroundColor(getResources().getColor(R.color.color_686868));
                }
            }
           txtBalance.setBackgroundColor(getResources().getColor(R.color.color_686868));
            txtShoppingNum.setVisibility(View.INVISIBLE);

            return;
        }
        // For a logged-in user, the count badge and the delivery text are prepared before the
        // request, and the reply fills in the real values.
        imgShoppingLeft.setBackgroundResource(R.drawable.icon_store_chat_down);
        txtShoppingNum.setVisibility(View.VISIBLE);

        if (bussBeanNew != null && !StringUtils.isEmpty(bussBeanNew.getDsp_is_send()) && bussBeanNew.getDsp_is_send().equals("1")) {
            txtShoppingDes.setVisibility(View.VISIBLE);
        } else {
            txtShoppingDes.setVisibility(View.GONE);
        }
        map.clear();
        map.put("dsp_id", dsp_id);
        map.put("usr_id", UserCenter.getCcr_id());

        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.action.api.v1.storecart.goodsItems", new LogRequestListener() {

            @Override
            public void loadSuccess(String string) {
                Log.e("hu", "cart_find==loadSuccess===" + string);
                StoreGoodBean goodsBeans = ParseUtil.getIns().parseFromJson(string, StoreGoodBean.class);
                if (goodsBeans != null) {
                    goodBean = goodsBeans;
                    if (null != goodBean.getItems() && goodBean.getItems().size() > 0) {
                        for (int i = 0; i < goodBean.getItems().size(); i++) {
                            // An activity_limit_num of "0" is replaced by activity_number, so the
                            // limit math in updateAllShop and checkout uses the activity stock as
                            // the cap.
                            if (!StringUtils.isEmpty(goodBean.getItems().get(i).getActivity_limit_num()) && goodBean.getItems().get(i).getActivity_limit_num().equals("0")) {
                                goodBean.getItems().get(i).setActivity_limit_num(goodBean.getItems().get(i).getActivity_number());
                            }
                        }
                    }
                    // The adapter gets the new items before updateAllShop walks them to rebuild
                    // totals and shopMap.
                    nearShopAdapter.setData(goodBean.getItems());
                    updateAllShop();
                }
            }

            @Override
            public void loadFailure(String failure) {
                Log.e("hu", "cart_find==loadFailure===" + failure);
            }
        });
    }
    /**
     * Total of the selected items from the last updateAllShop, without delivery charge. Checkout
     * treats 0 as nothing selected.
     */
    double money = 0;


    /**
     * One map shared by every ModelInternet request in this class; getShopData, itemRemoveShop and
     * cart_find clear it before filling it.
     */
    public Map<String, Object> map = new HashMap<>();

    /**
     * Shows the shop's name, photo, star rating, address and phone. dspStar must parse as a float.
     * The shop row and the phone text are routed to onClick, which opens the shop page or the
     * dialer.
     */
    private void isShowShopData(GoodsBean goodsBean) {

        ImageView img_fienhone = (ImageView) rootView.findViewById(R.id.img_fienhone);
        RatingBar ratingBarnew = (RatingBar) rootView.findViewById(R.id.ratingBarnew);
        TextView t_address = (TextView)  rootView.findViewById(R.id.t_address);
        TextView t_name = (TextView)  rootView.findViewById(R.id.t_name);
        t_name.setText(goodsBean.getDsp_name());
        LinearLayout rel_shopdata = (LinearLayout) rootView.findViewById(R.id.rel_shopdata);
        TextView iv_shop_phone = (TextView) rootView.findViewById(R.id.iv_shop_phone);
        String dsp_photo = goodsBean.getDsp_photo();
        if (!TextUtils.isEmpty(dsp_photo)) {
            ImageLoadUitl.bind(img_fienhone, dsp_photo, R.drawable.fales_asd);
        }
        ratingBarnew.setRating(Float.valueOf(goodsBean.getDspStar()));
        t_address.setText(goodsBean.getDsp_address()+"");
        iv_shop_phone.setText(goodsBean.getDsp_mobile()+"");
        rel_shopdata.setOnClickListener(this);
        iv_shop_phone.setOnClickListener(this);
    }

    /**
     * 计算总金额
     */
    public void updateAllShop() {
        // Sums the selected cart items into money and counts their units. It sets the select-all
        // icon, shows the add button or quantity stepper for this product, and from the shop
        // record chooses the checkout text and the delivery line.
        money = 0;
        boolean isAllSelect = true;
        int selectNum = 0;
        boolean inCart = false;
        for (StoreGoodBean.ItemsBean itemsBean : nearShopAdapter.getmDatas()) {
            // For a product already in shopMap, the stored selection wins over the fresh item's
            // own flag, and the fresh item is marked to match.
            if (shopMap.get(itemsBean.getSim_id()) != null) {
                if (shopMap.get(itemsBean.getSim_id()).isHasSelect()) {
                    itemsBean.setHasSelect(true);
                    if (!TextUtils.isEmpty(itemsBean.getActivity_type())&&itemsBean.getActivity_type().equals("3")) {
                        //活动
                        if (Integer.parseInt(itemsBean.getSct_number()) > Integer.parseInt(itemsBean.getActivity_limit_num())) {
                            // For activity type "3", units up to activity_limit_num use the
                            // activity price and the rest use the target price: 5 units, a limit
                            // of 2, an activity price of 8 and a target price of 10 give 2×8 +
                            // 3×10 = 46.
                            money += (FormatUtils.mul(itemsBean.getActivity_limit_num(), itemsBean.getActivity_price()).doubleValue());
                            money += (FormatUtils.mul(Integer.parseInt(itemsBean.getSct_number())- Integer.parseInt(itemsBean.getActivity_limit_num())+"",itemsBean.getSim_target_price()).doubleValue());
                        }else {
                            money += (FormatUtils.mul(itemsBean.getSct_number(), itemsBean.getActivity_price()).doubleValue());
                        }
                    }else {
                        money += FormatUtils.mul(itemsBean.getSct_number(), itemsBean.getSim_target_price()).doubleValue();
                    }
                    selectNum += Integer.parseInt(itemsBean.getSct_number());
                } else {
                    itemsBean.setHasSelect(false);
                    isAllSelect = false;
                }
                // The map now holds the current item object, so select-all and the adapter
                // callbacks change the flags this loop reads next time.
                shopMap.put(itemsBean.getSim_id(), itemsBean);
            } else {
                // A product not yet in shopMap keeps whatever selected flag it came with.
                if (itemsBean.isHasSelect()) {
                    if (!TextUtils.isEmpty(itemsBean.getActivity_type())&&itemsBean.getActivity_type().equals("3")) {
                        //活动
                        if (Integer.parseInt(itemsBean.getSct_number()) > Integer.parseInt(itemsBean.getActivity_limit_num())) {
                            money += (FormatUtils.mul(itemsBean.getActivity_limit_num(), itemsBean.getActivity_price()).doubleValue());
                            money += (FormatUtils.mul(Integer.parseInt(itemsBean.getSct_number())- Integer.parseInt(itemsBean.getActivity_limit_num())+"",itemsBean.getSim_target_price()).doubleValue());
                        }else {
                            money += (FormatUtils.mul(itemsBean.getSct_number(), itemsBean.getActivity_price()).doubleValue());
                        }
                    }else {
                        money += FormatUtils.mul(itemsBean.getSct_number(), itemsBean.getSim_target_price()).doubleValue();
                    }
                    selectNum += Integer.parseInt(itemsBean.getSct_number());
                } else {
                    isAllSelect = false;
                }
                shopMap.put(itemsBean.getSim_id(), itemsBean);
            }

            // For the product on this page, a count above 0 shows the stepper with that count, and
            // sct_id is kept for the reduce button.
            if(itemsBean.getSim_id().equals(goodsBean.getSim_id())){
                if(Integer.parseInt(itemsBean.getSct_number())>0){
                    inCart = true;
                    gooddetail_addtocar.setVisibility(View.GONE);
                    gooddetail_choosenum.setVisibility(View.VISIBLE);
                    gooddetail_num.setText(itemsBean.getSct_number());
                }else {
                    gooddetail_addtocar.setVisibility(View.VISIBLE);
                    gooddetail_choosenum.setVisibility(View.GONE);
                }

                sct_id = itemsBean.getSct_id();
            }
        }
        imgShopAll.setBackgroundResource(isAllSelect ? R.drawable.button_i_01 : R.drawable.button_i_02);
        imgShopAll.setSelected(isAllSelect);
        txtShoppingNum.setText(selectNum + "");
        txtCountAll.setText(" (共" + selectNum + "件)");
        //判断购物车是否为空
        if (selectNum == 0) {
        //购物车为空显示
            txtShoppingMoney.setText("购物车是空的");

            // The add button is restored only when this product was not found with a count in the
            // cart.
            if (!inCart) {
                gooddetail_addtocar.setVisibility(View.VISIBLE);
                gooddetail_choosenum.setVisibility(View.GONE);
            }

            imgShoppingLeft.setBackgroundResource(R.drawable.icon_store_chat_up);
            txtShoppingNum.setVisibility(View.INVISIBLE);
            if (bussBeanNew != null && !StringUtils.isEmpty(bussBeanNew.getDsp_is_send()) && bussBeanNew.getDsp_is_send().equals("1")) {
                txtShoppingDes.setVisibility(View.VISIBLE);
            } else {
                txtShoppingDes.setVisibility(View.GONE);
            }
        } else {
            txtShoppingMoney.setText("¥" + typeConversion(money + ""));


            imgShoppingLeft.setBackgroundResource(R.drawable.icon_store_chat_down);
            txtShoppingNum.setVisibility(View.VISIBLE);
            if (bussBeanNew != null && !StringUtils.isEmpty(bussBeanNew.getDsp_is_send()) && bussBeanNew.getDsp_is_send().equals("1")) {
                txtShoppingDes.setVisibility(View.VISIBLE);
            } else {
                txtShoppingDes.setVisibility(View.GONE);
            }

        }
        // money reaching dsp_start_send sets "去结算", which is the text checkout requires. Otherwise
        // the shortfall is shown: money 12.5 against 20 gives a difference of 7.5. This reads
        // txtShoppingMoney before the delivery text below overwrites it.
        if (bussBeanNew != null) {
            if (!StringUtils.isEmpty(bussBeanNew.getDsp_start_send()) && Double.valueOf(typeConversion(money + "")) >= Double.valueOf(bussBeanNew.getDsp_start_send())) {
                txtBalance.setText("去结算");
                txtBalance.setBackgroundColor(getResources().getColor(R.color.color_ff4f4f));
            } else {
                if (!txtShoppingMoney.getText().toString().trim().replace("¥", "").equals("购物车是空的") && !StringUtils.isEmpty(txtShoppingMoney.getText().toString().trim().replace("¥", ""))) {
                    txtBalance.setText("差" + Arith.sub(bussBeanNew.getDsp_start_send(), txtShoppingMoney.getText().toString().trim().replace("¥", "")) + "元起送");
                } else {
                    txtBalance.setText("差" + (Double.parseDouble(bussBeanNew.getDsp_start_send()) - 0) + "元起送");
                }

                txtBalance.setBackgroundColor(getResources().getColor(R.color.color_686868));
            }

            // The full-delivery threshold is saved through DatasStore under "dsp_send_full" on
            // each pass.
            DatasStore.saveString("dsp_send_full", bussBeanNew.getDsp_send_full());
            // Delivery is free when coupons are loaded, delivery is on and the charge is "0".
            // Otherwise the order is free at or above dsp_send_full, or the charge is added to the
            // shown total. Money 46, a full threshold of 50 and a charge of "5" give "含5元运费" and
            // "¥51.00". With the shop record loaded, the money line always ends as a price, even
            // for an empty cart.
            if (item != null && !StringUtils.isEmpty(bussBeanNew.getDsp_is_send()) && bussBeanNew.getDsp_is_send().equals("1") && !StringUtils.isEmpty(bussBeanNew.getDsp_sendcharge()) && bussBeanNew.getDsp_sendcharge().equals("0")) {
                txtShoppingDes.setText("商家包邮");

                txtShoppingMoney.setText("¥" + typeConversion(money + ""));
            } else if (!StringUtils.isEmpty(bussBeanNew.getDsp_send_full()) && Double.valueOf(typeConversion(money + "")) >= Double.valueOf(bussBeanNew.getDsp_send_full())) {
                txtShoppingDes.setText("满" + bussBeanNew.getDsp_send_full() + "元包邮");

                txtShoppingMoney.setText("¥" + typeConversion(money + ""));
            } else {
                txtShoppingDes.setText("含" + bussBeanNew.getDsp_sendcharge() + "元运费");

                txtShoppingMoney.setText("¥" + typeConversion((money + Double.parseDouble(bussBeanNew.getDsp_sendcharge())) + ""));
            }

        }
    }
    /**
     * "#.00" drops the leading zero, and the d<1 branch puts it back: 0.5 gives "0.50", 0 gives
     * "0.00", and 12.3 gives "12.30". An empty string gives "0.00".
     */
    public String typeConversion(String f) {
        if (TextUtils.isEmpty(f)) {
            return "0.00";
        }
        DecimalFormat df = new DecimalFormat("#.00");
        Double d=Double.valueOf(f);
        String s = df.format(d);
        if(d<1){
            return "0"+ df.format(d);
        }
        if(d==0){
            return "0.00";
        }
        return s;
    }

    /**
     * 更新总金额和数量
     *
     * @param ctr_item_id 每一项的id
     * @param count     每一项的数量
     * @param type        1 增加 0 减少
     */
    private void updateShopNumber(String ctr_item_id, String count, int type) {
        // An empty count counts as "0". For type 1, count 0 creates the line by sim_id with
        // quantity 1, and a higher count raises it by one by sct_id. For type 0, count 1 removes
        // the line by sim_id, and a higher count lowers it by one by sct_id. Every success reloads
        // the cart, and every failure shows a toast.
        count = StringUtils.isEmpty(count) ? "0" : count;
        if (type == 1) {
            if (Integer.valueOf(count) == 0) {
                map.put("sim_number", 1);
                map.put("sim_id", ctr_item_id);
                map.put("dsp_id", dsp_id);
                map.put("usr_id", UserCenter.getCcr_id());
                ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v2.store.cart.create", new LogRequestListener() {

                    @Override
                    public void loadSuccess(String string) {
                        Log.e("hu", "cart_find==loadSuccess===" + string);
                        cart_find();
                    }

                    @Override
                    public void loadFailure(String failure) {
                        Log.e("hu", "cart_find==loadFailure===" + failure);
                        ToastUtils.showToast(getActivity(), failure);
                    }
                });
            } else {
                map.put("sct_number", Integer.valueOf(count) + 1);
                map.put("sct_id", ctr_item_id);
                map.put("dsp_id", dsp_id);
                map.put("usr_id", UserCenter.getCcr_id());
                ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.store.cart.updatecount", new LogRequestListener() {

                    @Override
                    public void loadSuccess(String string) {
                        Log.e("hu", "cart_find==loadSuccess===" + string);
                        cart_find();
                    }

                    @Override
                    public void loadFailure(String failure) {
                        Log.e("hu", "cart_find==loadFailure===" + failure);
                        ToastUtils.showToast(getActivity(), failure);
                    }
                });
            }
        } else {
            if (Integer.valueOf(count) == 1) {
                map.put("sim_id", ctr_item_id);
                map.put("usr_id", UserCenter.getCcr_id());
                ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.store.cart.item.remove", new LogRequestListener() {

                    @Override
                    public void loadSuccess(String string) {
                        Log.e("hu", "cart_find==loadSuccess===" + string);
                        // The stepper is hidden and the count reset before the reload, so the page
                        // shows the add button even if the cart reply is slow.
                        gooddetail_addtocar.setVisibility(View.VISIBLE);
                        gooddetail_choosenum.setVisibility(View.GONE);
                        gooddetail_num.setText("0");
                        cart_find();
                    }

                    @Override
                    public void loadFailure(String failure) {
                        Log.e("hu", "cart_find==loadFailure===" + failure);
                        ToastUtils.showToast(getActivity(), failure);
                    }
                });
            }else {
                map.put("sct_number", Integer.valueOf(count) - 1);
                map.put("sct_id", ctr_item_id);
                map.put("dsp_id", dsp_id);
                map.put("usr_id", UserCenter.getCcr_id());
                ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.store.cart.updatecount", new LogRequestListener() {

                    @Override
                    public void loadSuccess(String string) {
                        Log.e("hu", "cart_find==loadSuccess===" + string);
                        cart_find();
                    }

                    @Override
                    public void loadFailure(String failure) {
                        Log.e("hu", "cart_find==loadFailure===" + failure);
                        ToastUtils.showToast(getActivity(), failure);
                    }
                });
            }

        }
    }

    //店铺选择
    @Override
    public void updateShopSelect() {
        // Called by the adapter after a selection change; totals are recomputed from the flags now
        // set on the items.
        updateAllShop();
    }

    //店铺添加数量
    @Override
    public void addShopSelect(StoreGoodBean.ItemsBean itemsBean) {
        // Applies the same login, limit and stock checks as the page's add button to a cart row,
        // with the same notice that does not block the add, then raises its count.
        if (!UserCenter.isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        //限购数判断
        if (!TextUtils.isEmpty(itemsBean.getSim_favorite_count()) && Integer.parseInt(itemsBean.getSct_number()) >= Integer.parseInt(itemsBean.getSim_favorite_count()) && Integer.parseInt(itemsBean.getSim_favorite_count()) > 0) {
            ToastUtils.showToast(getActivity(), "每个用户限购" + itemsBean.getSim_favorite_count() + "件");
            return;
        } else if (!TextUtils.isEmpty(itemsBean.getActivity_number()) && Integer.parseInt(itemsBean.getActivity_limit_num()) > Integer.parseInt(itemsBean.getActivity_number())) {//限购数判断
            ToastUtils.showToast(getActivity(), "活动库存不足");
            return;
        } else if (!TextUtils.isEmpty(itemsBean.getSim_product_count()) && Integer.parseInt(itemsBean.getSct_number()) >= Integer.parseInt(itemsBean.getSim_product_count())) {//库收库存判断
            ToastUtils.showToast(getActivity(), "商品库存不足");
            return;
        }  else if (!StringUtils.isEmpty(itemsBean.getActivity_limit_num()) && Integer.parseInt(itemsBean.getActivity_limit_num()) != 0 && Double.parseDouble(itemsBean.getActivity_limit_num()) == Integer.parseInt(itemsBean.getSct_number())) {
            new AlertDialog.Builder(getActivity())
                    .setTitle("提示")
                    .setMessage("活动限购" + itemsBean.getActivity_limit_num() + "件，超出部分将按正常价购买")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
        updateShopNumber(itemsBean.getSct_id(), itemsBean.getSct_number(), 1);
    }

    //店铺减少数量
    @Override
    public void plumShopSelect(StoreGoodBean.ItemsBean itemsBean) {

        // The remove request is keyed by sim_id when the count is "1", and lower counts by sct_id,
        // as in updateShopNumber.
        if (!UserCenter.isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        updateShopNumber(itemsBean.getSct_number().equals("1") ? itemsBean.getSim_id() : itemsBean.getSct_id(), itemsBean.getSct_number(), 0);
    }


    @Override
    public void classifyAddShopSelect(RightBean rightBean) {
        // A product already in the cart goes through the same limit checks and is raised by its
        // cart line. An unknown product takes the create path, keyed by its sim_id.
        if (!UserCenter.isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        if (shopMap.get(rightBean.getSim_id()) != null) {
            StoreGoodBean.ItemsBean itemsBean = shopMap.get(rightBean.getSim_id());
            //限购数判断
            if (!TextUtils.isEmpty(itemsBean.getSim_favorite_count()) && Integer.parseInt(itemsBean.getSct_number()) >= Integer.parseInt(itemsBean.getSim_favorite_count()) && Integer.parseInt(itemsBean.getSim_favorite_count()) > 0) {
                ToastUtils.showToast(getActivity(), "每个用户限购" + itemsBean.getSim_favorite_count() + "件");
                return;
            } else if (!TextUtils.isEmpty(itemsBean.getActivity_number()) && Integer.parseInt(itemsBean.getActivity_limit_num()) > Integer.parseInt(itemsBean.getActivity_number())) {//限购数判断
                ToastUtils.showToast(getActivity(), "活动库存不足");
                return;
            } else if (!TextUtils.isEmpty(itemsBean.getSim_product_count()) && Integer.parseInt(itemsBean.getSct_number()) >= Integer.parseInt(itemsBean.getSim_product_count())) {//库收库存判断
                ToastUtils.showToast(getActivity(), "商品库存不足");
                return;
            } else if (!StringUtils.isEmpty(itemsBean.getActivity_limit_num()) && Integer.parseInt(itemsBean.getActivity_limit_num()) != 0 && Double.parseDouble(itemsBean.getActivity_limit_num()) == Integer.parseInt(itemsBean.getSct_number())) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage("活动限购" + itemsBean.getActivity_limit_num() + "件，超出部分将按正常价购买")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
            updateShopNumber(itemsBean.getSct_id(), itemsBean.getSct_number(), 1);
        }else {
            updateShopNumber( rightBean.getSim_id(), "0", 1);
        }

    }

    @Override
    public void classifyPlumShopSelect(RightBean rightBean) {

        // A product not found in shopMap is ignored, since there is no cart line to lower.
        if (!UserCenter.isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        if (shopMap.get(rightBean.getSim_id()) != null) {
            StoreGoodBean.ItemsBean itemsBean = shopMap.get(rightBean.getSim_id());
            updateShopNumber(itemsBean.getSct_number().equals("1") ? itemsBean.getSim_id() : itemsBean.getSct_id(), itemsBean.getSct_number(), 0);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register in onCreateView, so each created view registers once.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(String tag) {
        // Only the tag "购买后刷新" reloads the detail, and the whole chain of follow-up requests runs
        // again; other tags are ignored.
        if(tag.equals("购买后刷新")){
            geDetail();
        }
    }

    /**
     * Every share callback is empty, so share results are not acted on.
     */
    private PlatformActionListener platformActionListener = new PlatformActionListener() {

        @Override
        public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
        }

        @Override
        public void onError(Platform arg0, int arg1, Throwable arg2) {
        }

        @Override
        public void onCancel(Platform arg0, int arg1) {
        }

    };

    /**
     * Required by StoreCouponAdapter.OnCouponClick, and it does nothing.
     */
    @Override
    public void couponClik(CouponBean.CouponItemBean couponItemBean) {

    }

}
