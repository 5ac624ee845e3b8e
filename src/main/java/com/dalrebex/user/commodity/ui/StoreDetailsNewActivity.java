/*
 * Drives one shop's page from the dsp_id extra. A chain of requests fills the header, then the
 * activity groups, then the category list, while coupons, banner ads and the user's cart for this
 * shop load beside it. Picking a left entry or a tab loads the right-hand goods list. Plus and
 * minus taps on goods or cart lines go through updateShopNumber, which reloads the cart with
 * cart_find and then reprices it in updateAllShop. One request map is shared by every call, and
 * cart selection is kept in shopMap by sim_id. The checkout button reads the label that
 * updateAllShop, cart_find and getShopData write to txtBalance.
 */
package com.dalrebex.user.commodity.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.c.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrebex.entity.ShoppingCartBean;
import com.dalrebex.entity.StoreGoodBean;
import com.dalrebex.entity.StoreSencordBean;
import com.dalrebex.okhttp.GlideImageLoader;
import com.dalrebex.user.HttpURL;
import com.dalrebex.user.MyApplication;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.SearchShowLActivity;
import com.dalrebex.user.activity.ShowActivity;
import com.dalrebex.user.adapter.YouhuiAdapter;
import com.dalrebex.user.bean.ActivityBean;
import com.dalrebex.user.bean.BussBeanNew;
import com.dalrebex.user.bean.YouhuiBean;
import com.dalrebex.user.commodity.bean.CouponBean;
import com.dalrebex.user.commodity.bean.ShopAdBean;
import com.dalrebex.user.commodity.bean.TopLevelBean;
import com.dalrebex.user.commodity.widget.CornerTransform;
import com.dalrebex.user.commodity.widget.StatusBarUtil;
import com.dalrebex.user.fragment.newhome.ShopCartAdapter;
import com.dalrebex.user.fragment.newhome.StoreCouponAdapter;
import com.dalrebex.user.fragment.newhome.StoreHeadAdapter;
import com.dalrebex.user.fragment.shopdetails.ClassifyDetailAdapter;
import com.dalrebex.user.fragment.shopdetails.RightBean;
import com.dalrebex.user.fragment.shopdetails.SortAdapter;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.logsystem.ui.LoginActivity;
import com.dalrebex.user.pay.OrderPayActivity;
import com.dalrebex.user.share.ShareModel;
import com.dalrebex.user.share.ShareSort;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.Arith;
import com.dalrebex.user.util.DatasStore;
import com.dalrebex.user.util.DensityUtil;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.utils.FormatUtils;
import com.dalrebex.utils.StringUtils;
import com.dalrebex.widght.ShopCarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

/**
 * Takes three kinds of adapter callback: coupon taps from StoreCouponAdapter, select, plus and
 * minus from the cart sheet's ShopCartAdapter, and plus and minus from the right-hand
 * ClassifyDetailAdapter. They all end in the same cart update and repricing path, so both lists
 * show the same counts.
 */
public class StoreDetailsNewActivity extends AppCompatActivity implements StoreCouponAdapter.OnCouponClick, ShopCartAdapter.ShopCartLinener, ClassifyDetailAdapter.ClassifyShopCartLinener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.classics)
    ClassicsHeader classics;
    @BindView(R.id.header)
    TwoLevelHeader header;
    @BindView(R.id.imgDetailsTop)
    ImageView imgDetailsTop;
    @BindView(R.id.yidayang)
    TextView yidayang;
    @BindView(R.id.txtDetailsStoreName)
    TextView txtDetailsStoreName;
    @BindView(R.id.txtCountAll)
    TextView txtCountAll;
    @BindView(R.id.imgShopAll)
    ImageView imgShopAll;
    @BindView(R.id.layDetailsTopWay)
    LinearLayout layDetailsTopWay;
    @BindView(R.id.imgDetailsAllow)
    ImageView imgDetailsAllow;
    @BindView(R.id.viewLeft)
    View viewLeft;
    @BindView(R.id.contentView)
    CoordinatorLayout contentView;
    @BindView(R.id.t_title)
    TextView tTitle;

    @BindView(R.id.contentPanel)
    FrameLayout contentPanel;
    @BindView(R.id.txtNotice)
    TextView txtNotice;
    @BindView(R.id.txtQualifications)
    TextView txtQualifications;
    @BindView(R.id.layShoppingDetailsBottom)
    LinearLayout layShoppingDetailsBottom;
    @BindView(R.id.txtDetailsHeadTime)
    TextView txtDetailsHeadTime;
    @BindView(R.id.txtDetailsHeadNum)
    TextView txtDetailsHeadNum;
    @BindView(R.id.txtDetailsHeadFreight)
    TextView txtDetailsHeadFreight;
    @BindView(R.id.imgDetailsHeadLogo)
    ImageView imgDetailsHeadLogo;
    @BindView(R.id.txtDetailsHeadStatue)
    TextView txtDetailsHeadStatue;

    @BindView(R.id.txtDetailsHeadWay)
    TextView txtDetailsHeadWay;

    @BindView(R.id.layDetaileHeadShopNum)
    LinearLayout layDetaileHeadShopNum;
    @BindView(R.id.txtDetailsHeadShopNumber)
    TextView txtDetailsHeadShopNumber;
    @BindView(R.id.layDetaileHeadSingleNum)
    LinearLayout layDetaileHeadSingleNum;
    @BindView(R.id.txtDetailsHeadSingleNumber)
    TextView txtDetailsHeadSingleNumber;
    @BindView(R.id.layDetaileHeadFollowPeople)
    LinearLayout layDetaileHeadFollowPeople;
    @BindView(R.id.txtDetailsHeadFollowPeople)
    TextView txtDetailsHeadFollowPeople;
    @BindView(R.id.layDetaileHeadBusinessTime)
    LinearLayout layDetaileHeadBusinessTime;
    @BindView(R.id.txtDetailsHeadBusinessTime)
    TextView txtDetailsHeadBusinessTime;
    @BindView(R.id.txtDetailsHeadShopPHone)
    TextView txtDetailsHeadShopPHone;
    @BindView(R.id.txtDetailsHeadShopAddress)
    TextView txtDetailsHeadShopAddress;

    private ShopCarView shopCarView;

    @BindView(R.id.recycleCoupon)
    RecyclerView recycleCoupon;
    @BindView(R.id.recycleCouponTip)
    TextView recycleCouponTip;
    @BindView(R.id.second_floor_content)
    FrameLayout secondFloorContent;
    @BindView(R.id.txtClose)
    ImageButton txtClose;
    @BindView(R.id.txtShare)
    ImageButton txtShare;
    @BindView(R.id.txtFollow)
    TextView txtFollow;
    @BindView(R.id.txtShoppingMoney)
    TextView txtShoppingMoney;
    @BindView(R.id.txtShoppingNum)
    TextView txtShoppingNum;
    @BindView(R.id.txtBalance)
    TextView txtBalance;
    @BindView(R.id.txtShoppingDes)
    TextView txtShoppingDes;

    @BindView(R.id.store_right_banner)
    Banner banner;

    /**
     * Read from the launching intent in initViews before any request is built, then sent as
     * dsp_id, shop_id or cfs_shop_id by most requests here. An absent extra leaves it null and the
     * search entry on t_title does nothing.
     */
    String dsp_id;
    @BindView(R.id.rvDetailContentLeft)
    RecyclerView rvDetailContentLeft;
    @BindView(R.id.rvDetailContentRight)
    RecyclerView rvDetailContentRight;
    LinearLayoutManager mLinearLayoutManager;

    @BindView(R.id.tab_layout)
    TabLayout tableLayout;
    @BindView(R.id.coupon_recyclerview)
    RecyclerView couponRecyclerview;
    @BindView(R.id.imgShoppingLeft)
    ImageView imgShoppingLeft;

    @BindView(R.id.coupon_layout)
    LinearLayout coupon_layout;

    private SortAdapter mSortAdapter;
    private ClassifyDetailAdapter mAdapter;
    private GridLayoutManager mManager;
    List<TopLevelBean.TopLevelItemBean> storeTitle = new ArrayList<>();
    List<String> searchTitle = new ArrayList<>();
    StoreCouponAdapter storeCouponAdapter;
    private List<RightBean> mDatas = new LinkedList<>();
    StoreHeadAdapter adapter;

    //定义的集合
    public Map<String, Object> map = new HashMap<>();
    /**
     * Index into mSortAdapter's data for the chosen left entry. rightPosition below is the index
     * of the chosen tab in that entry's items. The activity branch of getItemByType reads both, so
     * they must be set before it is called.
     */
    private int leftPosition = 0;
    private int rightPosition = 0;
    private boolean isItemClick = false;//解决当点击左侧条目时，tab自动调用了滑动监听从而调用了右侧数据条目
    /**
     * Sent as page_number with a fixed page_limit of 10 in the activity goods request. No code
     * shown here changes it.
     */
    private int page = 1;
    /**
     * Cart lines keyed by sim_id. It is filled in updateAllShop and passed to the right-hand
     * adapter through setShopMap. An existing entry's selected flag wins over the flag on a newly
     * loaded line, which is how a selection survives cart reloads. The classify plus and minus
     * callbacks look lines up here to find their sct_id and count.
     */
    public HashMap<String, StoreGoodBean.ItemsBean> shopMap = new HashMap<>();

    BussBeanNew bussBeanNew;
    /**
     * Category list from the topLevel request. Only entries that have items are copied into
     * storeTitle.
     */
    TopLevelBean levelBean;//左侧桌米
    /**
     * Latest parsed cart response. It is static, so it is shared by every instance of this
     * activity and holds whichever cart loaded last.
     */
    public static StoreGoodBean goodBean;

    ShopCartAdapter nearShopAdapter;
    /**
     * Bottom sheet behaviour of car_container. initShopCar gives it to ShopCarView along with the
     * dim view.
     */
    public BottomSheetBehavior behavior;//行为
    /**
     * Sum of the selected cart lines without freight, recomputed by updateAllShop and reset to 0
     * when the cart is shown logged out.
     */
    double money = 0;

    /**
     * Order matters here. ButterKnife must bind before initViews touches any view, and initViews
     * reads dsp_id and creates the adapters that the request callbacks fill. The cart itself loads
     * in onResume, which runs after this, so nearShopAdapter from initShopCar exists by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_details_new);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        initViews();
        initDetailsData();//左侧列表

        getShopData();
        initClassi();
        getCouponlist();
        initShopCar();
        getShopAdvert();
    }

    /**
     * Loads the shop header. Success fills the logo, open or closed marker, delivery and freight
     * lines, notice, stats, follow label and checkout label, then starts initYongjin, which ends
     * in getTopLevel. Failure calls getTopLevel directly, so categories still appear without the
     * activity groups.
     */
    public void getShopData() {
        map.clear();
        map.put("usr_id", UserCenter.getCcr_id());
        map.put("dsp_id", dsp_id);
        map.put("longitude", UserCenter.getLongitude() + "");
        map.put("latitude", UserCenter.getLatitude() + "");
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.action.api.v4.distributorshop.detail", new LogRequestListener() {

            @Override
            public void loadSuccess(String string) {
                Log.e("HU", "string=======" + string);
                bussBeanNew = ParseUtil.getIns().parseFromJson(string, BussBeanNew.class);
                // An empty start price becomes "0" so the later Double.valueOf and parseDouble
                // calls get a number. With "0", any cart total passes the start price check.
                if (bussBeanNew != null && StringUtils.isEmpty(bussBeanNew.getDsp_start_send())) {
                    bussBeanNew.setDsp_start_send("0");
                }

                //左上角logo
                CornerTransform transformation = new CornerTransform(getBaseContext(), DensityUtil.dip2px(getBaseContext(), 10));
                //设置哪些角不显示圆角
                transformation.setExceptCorner(false, false, false, false);
                Glide.with(getBaseContext())
                        .load(bussBeanNew.getDsp_photo()).
                        asBitmap().skipMemoryCache(true).
                        placeholder(R.drawable.icon_main_home_opentuan).
                        error(R.drawable.icon_main_home_opentuan)
                        .transform(transformation)
                        .into(imgDetailsHeadLogo);

                //营业时间
                if (bussBeanNew != null && !StringUtils.isEmpty(bussBeanNew.getDsp_busi_time())&& bussBeanNew.getDsp_busi_time().length() >= 11) {
                    // Runs only for times at least 11 characters long, such as "08:00~22:00",
                    // which is exactly 11. It splits on "~" and then ":". Spaces are removed from
                    // the start part, and an hour or minute of "00" becomes "0" before parsing, so
                    // this example gives 8:0 to 22:0.
                    List<String> busi_time_list = Arrays.asList(bussBeanNew.getDsp_busi_time().split("~"));
                    List<String> busi_time_start = Arrays.asList(busi_time_list.get(0).replace(" ", "").split(":"));
                    String busi_time_start_hous = busi_time_start.get(0).replace("00", "0");
                    String busi_time_start_minute = busi_time_start.get(1).replace("00", "0");
                    int startHous = Integer.parseInt(busi_time_start_hous);
                    int startMinute = Integer.parseInt(busi_time_start_minute);
                    List<String> busi_time_end = Arrays.asList(busi_time_list.get(1).split(":"));
                    int endHous = Integer.parseInt(busi_time_end.get(0));
                    int endMinute = Integer.parseInt(busi_time_end.get(1));
                    // True when now lies inside the window, including an overnight window. Outside
                    // it, the closed marker is shown.
                    boolean currentInTimeScope = isCurrentInTimeScope(startHous, startMinute, endHous, endMinute);
                    if (!currentInTimeScope) {
                        yidayang.setVisibility(View.VISIBLE);
                    } else {
                        yidayang.setVisibility(View.GONE);
                    }
                }
                //判断是否打烊
                if (!bussBeanNew.getdsp_isbuiness()) {
                    // Runs after the time check, so a shop flagged as not in business shows the
                    // closed marker even inside its hours.
                    yidayang.setVisibility(View.VISIBLE);
                }
                txtDetailsHeadTime.setText("营业时间:" + bussBeanNew.getDsp_busi_time());
                txtDetailsStoreName.setText(bussBeanNew.getDsp_name() + "");
                //若起送价为null
                if (StringUtils.isEmpty(bussBeanNew.getDsp_start_send())) {
                    txtDetailsHeadNum.setText("起送¥0元");
                } else {
                    txtDetailsHeadNum.setText("起送¥" + bussBeanNew.getDsp_start_send() + "元");
                }
                //是否支持配送
                if (bussBeanNew != null && !StringUtils.isEmpty(bussBeanNew.getDsp_is_send()) && bussBeanNew.getDsp_is_send().equals("1")) {
                    // txtShoppingDes in the cart bar is shown only when dsp_is_send is exactly
                    // "1". The same rule is applied again in cart_find and updateAllShop.
                    txtShoppingDes.setVisibility(View.VISIBLE);
                } else {
                    txtShoppingDes.setVisibility(View.GONE);
                }
                //判断是否支持配送
                if (bussBeanNew.getDsp_is_send().equals("1")) {
                    // With delivery on, the delivery mode, start price and freight show. A send
                    // type that contains the courier-service code picks that label and background.
                    // Anything else, including an empty type, picks the merchant's own delivery.
                    // With delivery off, all three views are hidden.
                    txtDetailsHeadWay.setVisibility(View.VISIBLE);
                    txtDetailsHeadNum.setVisibility(View.VISIBLE);
                    txtDetailsHeadFreight.setVisibility(View.VISIBLE);
                    //商家自送还是美团专送

                    if (!com.blankj.utilcode.util.StringUtils.isEmpty(bussBeanNew.getDsp_send_type()) && bussBeanNew.getDsp_send_type().contains("MEITUAN")) {
                        txtDetailsHeadWay.setText("美团专送");
                        txtDetailsHeadWay.setBackground(getResources().getDrawable(R.drawable.meituanzhuansong));
                    } else {
                        txtDetailsHeadWay.setText("商家自送");
                        txtDetailsHeadWay.setBackground(getResources().getDrawable(R.drawable.shangjiazisong));
                    }
                } else {
                    txtDetailsHeadWay.setVisibility(View.GONE);
                    txtDetailsHeadNum.setVisibility(View.GONE);
                    txtDetailsHeadFreight.setVisibility(View.GONE);
                }
                // Rebuilds the discount rows under the header from the shop bean each time the
                // shop loads, replacing the adapter's previous rows.
                models = YouhuiBean.getYouhuiStoreBean(bussBeanNew, "0");
                youhuiAdapter.setNewData(models);
                //若运费为null
                if (StringUtils.isEmpty(bussBeanNew.getDsp_sendcharge())) {
                    // An empty freight shows as 0. Other values are shown as the server sent them,
                    // for example " ｜ 运费¥5元" for "5".
                    txtDetailsHeadFreight.setText(" ｜ 运费¥0元");
                } else {
                    txtDetailsHeadFreight.setText(" ｜ 运费¥" + bussBeanNew.getDsp_sendcharge() + "元");
                }
                if (StringUtils.isEmpty(bussBeanNew.getDsp_regulations())){
                    txtNotice.setText("暂无");
                }else {
                    txtNotice.setText(bussBeanNew.getDsp_regulations());
                }

                //商品数  单量 关注度 营业时间 联系电话 地址
                txtDetailsHeadShopNumber.setText(bussBeanNew.getGoods_count() + "件");
                txtDetailsHeadSingleNumber.setText(bussBeanNew.getSale_count() + "单");
                txtDetailsHeadFollowPeople.setText(bussBeanNew.getCofav() + "人");
                txtDetailsHeadBusinessTime.setText(bussBeanNew.getDsp_busi_time());
                txtDetailsHeadShopPHone.setText(bussBeanNew.getDsp_phone());
                txtDetailsHeadShopAddress.setText(bussBeanNew.getDsp_address() + "(距您" + bussBeanNew.getDistance() + "km)");

                // dsp_isfav "0" means not followed. setShopCollection flips the flag and this
                // label after a follow or unfollow succeeds.
                txtFollow.setText(bussBeanNew.getDsp_isfav().equals("0") ? "关注" : "已关注");

                if (bussBeanNew != null) {
                    // onViewClicked starts checkout only while txtBalance reads exactly "去结算". The
                    // label set here is the checkout gate, and the same text is set in cart_find
                    // and updateAllShop. Otherwise it shows the shortfall: start price 20 with money
                    // at 12.50 gives "差7.5元起送". An empty-cart text gives the whole start
                    // price.
                    if (!StringUtils.isEmpty(bussBeanNew.getDsp_start_send()) && (Double.valueOf(typeConversion(money + "")) >= Double.valueOf(bussBeanNew.getDsp_start_send()))) {
                        txtBalance.setText("去结算");
                        txtBalance.setBackgroundColor(getResources().getColor(R.color.color_ff4f4f));
                    } else {
                        // This checks txtShoppingMoney for the empty-cart text, and otherwise
                        // subtracts money, which holds no freight.
                        if (txtShoppingMoney.getText().toString().trim().replace("¥", "").equals("购物车是空的") || StringUtils.isEmpty(txtShoppingMoney.getText().toString().trim().replace("¥", ""))) {
                            txtBalance.setText("差" + (Double.parseDouble(bussBeanNew.getDsp_start_send()) - 0) + "元起送");
                        } else {
                            txtBalance.setText("差" + Arith.sub(bussBeanNew.getDsp_start_send(), typeConversion(money + "")) + "元起送");
                        }
                        txtBalance.setBackgroundColor(getResources().getColor(R.color.color_686868));
                    }
                    // Three freight cases. First, delivery is "1" and the charge is "0": free
                    // shipping, total shown without freight. Second, money reaches dsp_send_full:
                    // with full 50 and money 60, it shows "满50元包邮" and "¥60.00". Third, the charge
                    // is added to the total: with money 30 and charge 5, it shows "含5元运费" and
                    // "¥35.00".
                    if (bussBeanNew != null && !StringUtils.isEmpty(bussBeanNew.getDsp_is_send()) && bussBeanNew.getDsp_is_send().equals("1") && !StringUtils.isEmpty(bussBeanNew.getDsp_sendcharge()) && bussBeanNew.getDsp_sendcharge().equals("0")) {
                        txtShoppingDes.setText("商家包邮");
                        txtShoppingMoney.setText("¥" + typeConversion(money + ""));
                    } else if (!StringUtils.isEmpty(bussBeanNew.getDsp_send_full()) && (Double.valueOf(typeConversion(money + "")) >= Double.valueOf(bussBeanNew.getDsp_send_full()))) {
                        txtShoppingDes.setText("满" + bussBeanNew.getDsp_send_full() + "元包邮");
                        txtShoppingMoney.setText("¥" + typeConversion(money + ""));
                    } else {
                        txtShoppingDes.setText("含" + bussBeanNew.getDsp_sendcharge() + "元运费");
                        txtShoppingMoney.setText("¥" + typeConversion((money + Double.parseDouble(bussBeanNew.getDsp_sendcharge())) + ""));
                    }
                }
                // Starts the second link of the load chain. Activity groups must go into
                // storeTitle before getTopLevel appends categories, so the groups stay above the
                // categories in the left list.
                initYongjin(bussBeanNew);
            }

            @Override
            public void loadFailure(String string) {
                getTopLevel();
            }
        });

    }

    private void initYongjin(BussBeanNew bbn) {
        // A fresh list for every load (a coupon claim loads the shop again); the left list keeps the old one until setNewData.
        storeTitle = new ArrayList<>();
        map.clear();
        map.put("usr_id", UserCenter.getCcr_id());
        map.put("dsp_id", dsp_id);
        // On success, the three activity groups are added in a fixed order: single-item
        // promotions, buy-and-gift, then group buying. getTopLevel is called only after that. On
        // failure it is called straight away, so the left list still gets its categories.
        ModelInternet.getInstance().CodeNumberGrowNew(map, HttpURL.BIZ.shopActivityList, new LogRequestListener() {
            @Override
            public void loadSuccess(String string) {
                ActivityBean activityBean = ParseUtil.getIns().parseFromJson(string, ActivityBean.class);
                initYouhui(activityBean);
                initMaizeng(activityBean);
                initPintuan(activityBean);
                getTopLevel();
            }

            @Override
            public void loadFailure(String string) {
                getTopLevel();
            }
        });
    }

    /**
     * The "全部" entry always comes first. The group is kept only if at least one sub-type list is
     * non-empty, which makes the size greater than 1. With only flash-sale goods the tabs are "全部"
     * and "秒杀". With no promotion goods the group is left out.
     */
    private void initYouhui(ActivityBean activityBean) {
        TopLevelBean topLevelBean = new TopLevelBean();
        TopLevelBean.TopLevelItemBean topLevelItemBean = topLevelBean.new TopLevelItemBean();
        topLevelItemBean.ste_name = "单品促销";//促销活动
        topLevelItemBean.activity_type = "3";
        topLevelItemBean.items = new ArrayList<>();
        topLevelItemBean.items.add(new TopLevelBean.TopItemBean("", "全部"));
        if (activityBean.getGoodsDesc() != null && activityBean.getGoodsDesc().size() > 0) {
            topLevelItemBean.items.add(new TopLevelBean.TopItemBean("1", "直降"));
        }
        if (activityBean.getGoodsKill() != null && activityBean.getGoodsKill().size() > 0) {
            topLevelItemBean.items.add(new TopLevelBean.TopItemBean("3", "秒杀"));
        }
        if (activityBean.getGoodsNew() != null && activityBean.getGoodsNew().size() > 0) {
            topLevelItemBean.items.add(new TopLevelBean.TopItemBean("2", "新人专享"));
        }

        if (topLevelItemBean.items.size() > 1) {
            storeTitle.add(topLevelItemBean);
        }
    }

    /**
     * Unlike the other groups, this one has a single "全部" entry and is added only when the gift
     * list is non-empty. The left-click handler hides the tab row when this group is chosen.
     */
    private void initMaizeng(ActivityBean activityBean) {
        TopLevelBean topLevelBean = new TopLevelBean();
        TopLevelBean.TopLevelItemBean topLevelItemBean = topLevelBean.new TopLevelItemBean();
        topLevelItemBean.ste_name = "买赠活动";
        topLevelItemBean.activity_type = "2";
        topLevelItemBean.items = new ArrayList<>();
        if (activityBean.getBuyGifts() != null && activityBean.getBuyGifts().size() > 0) {
            topLevelItemBean.items.add(new TopLevelBean.TopItemBean("", "全部"));
            storeTitle.add(topLevelItemBean);
        }
    }

    /**
     * Follows initYouhui's rule: "全部" first, then one tab for each non-empty group-buy list. The
     * group is added only when at least one of the four lists has data.
     */
    private void initPintuan(ActivityBean activityBean) {
        TopLevelBean topLevelBean = new TopLevelBean();
        TopLevelBean.TopLevelItemBean topLevelItemBean = topLevelBean.new TopLevelItemBean();
        topLevelItemBean.ste_name = "团购活动";
        topLevelItemBean.activity_type = "1";
        topLevelItemBean.items = new ArrayList<>();
        topLevelItemBean.items.add(new TopLevelBean.TopItemBean("", "全部"));
        if (activityBean.getPink_draw_data() != null && activityBean.getPink_draw_data().size() > 0) {
            topLevelItemBean.items.add(new TopLevelBean.TopItemBean("1", "拼团抽奖"));
        }
        if (activityBean.getPink_spell_data() != null && activityBean.getPink_spell_data().size() > 0) {
            topLevelItemBean.items.add(new TopLevelBean.TopItemBean("2", "拼团拼单"));
        }
        if (activityBean.getPink_spell_back_data() != null && activityBean.getPink_spell_back_data().size() > 0) {
            topLevelItemBean.items.add(new TopLevelBean.TopItemBean("3", "拼单返利"));
        }
        if (activityBean.getPink_spell_free_data() != null && activityBean.getPink_spell_free_data().size() > 0) {
            topLevelItemBean.items.add(new TopLevelBean.TopItemBean("4", "拼免单"));
        }
        if (topLevelItemBean.items.size() > 1) {
            storeTitle.add(topLevelItemBean);
        }

    }

    private YouhuiAdapter youhuiAdapter;
    @BindView(R.id.item_youhui_recyclerview)
    RecyclerView youhuiRecyclerView;
    private List<YouhuiBean> models = new ArrayList<>();

    /**
     * Sets up views that need no shop data: the discount rows, tab styling and listener, the
     * pull-down header, coupon lists and banner loader. It also reads dsp_id, so it must run
     * before any request method.
     */
    private void initViews() {
        youhuiRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        youhuiAdapter = new YouhuiAdapter();
        youhuiRecyclerView.setAdapter(youhuiAdapter);
        tableLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        tableLayout.setSelectedTabIndicatorColor(Color.parseColor("#FF5C4D"));
        tableLayout.setTabTextColors(Color.parseColor("#999999"), Color.parseColor("#FF5C4D"));
        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Adding the first tab to an empty TabLayout selects it and calls this with
                // position 0. getTopLevel and the left-click handler load that tab's goods
                // themselves, and they set isItemClick just before adding tabs so that this call
                // is skipped. The flag is reset whatever happens, so later taps on tab 0 load
                // normally.
                if (isItemClick && tab.getPosition() == 0) { //当tab被点击时，就不运行滑动了

                } else {
                    rightPosition = tab.getPosition();
                    getItemByType(mSortAdapter.getData().get(leftPosition).items.get(tab.getPosition()).ste_id, mSortAdapter.getData().get(leftPosition).ste_name);
                }
                isItemClick = false;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the tab that is already selected reloads its goods. Without this, the
                // list could not be fetched again after it came back empty.
                rightPosition = tab.getPosition();
                getItemByType(mSortAdapter.getData().get(leftPosition).items.get(tab.getPosition()).ste_id, mSortAdapter.getData().get(leftPosition).ste_name);
            }
        });


        this.refreshLayout.setReboundDuration(20);
        dsp_id = getIntent().getStringExtra("dsp_id");
        // Saves the shop id under "shop_id" in DatasStore for code outside this class to read.
        DatasStore.saveString("shop_id", dsp_id);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                Log.e("hu", "onLoadMore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(2000);
                Log.e("hu", "onRefresh");
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                Log.e("hu", "onHeaderMoving===offset=" + offset);
                // Dragging the header more than 180 px down opens the second-floor shop details:
                // the details panel shows, and the goods content and cart bar hide. The visibility
                // check makes it act once for each open. imgDetailsAllow reverses it.
                if (offset > 180 && layShoppingDetailsBottom.getVisibility() == View.GONE) {
                    layShoppingDetailsBottom.setVisibility(View.VISIBLE);
                    contentPanel.setVisibility(View.GONE);
                    shopCarView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                Log.e("hu", "onStateChanged");

            }
        });
        //打开二楼
        this.header.setOnTwoLevelListener(new OnTwoLevelListener() {
            @Override
            public boolean onTwoLevel(RefreshLayout refreshLayout) {
                Log.e("hu", "onTwoLevel");
                return true;//true 展开二楼
            }
        });
        //下拉刷新
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Only ends the header animation after 2000 ms. Nothing is reloaded by a pull, and
                // load-more is disabled just below.
                refreshLayout.finishRefresh(2000);
                Log.e("hu", "onRefresh");
            }
        });
        this.refreshLayout.setEnableLoadMore(false);
        storeCouponAdapter = new StoreCouponAdapter(this);
        recycleCoupon.setLayoutManager(new LinearLayoutManager(this));
        recycleCoupon.setAdapter(storeCouponAdapter);
        storeCouponAdapter.setOnCouponClick(this);
        recycleCoupon.setHasFixedSize(true);
        // The coupon list sits inside the scrolling header, so it does not scroll on its own, and
        // fixed size skips relayout when the adapter's data changes.
        recycleCoupon.setNestedScrollingEnabled(false);
        StatusBarUtil.immersive(this);//修复状态栏和图标
        StatusBarUtil.setMargin(this, classics);//设置MD风格状态栏
        //优惠券
        adapter = new StoreHeadAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        couponRecyclerview.setLayoutManager(layoutManager);
        couponRecyclerview.setAdapter(adapter);
        //banner
        banner.setImageLoader(new GlideImageLoader());
    }

    //左侧列表
    void initClassi() {
        //====================初始化左侧列表================================
        //左侧类别
        mLinearLayoutManager = new LinearLayoutManager(this);
        rvDetailContentLeft.setLayoutManager(mLinearLayoutManager);
        //右侧类别
        mManager = new GridLayoutManager(getBaseContext(), 1);
        // One span in total and one span for each item, so the grid lays out as a single-column
        // list.
        mManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        rvDetailContentRight.setLayoutManager(mManager);
        mAdapter = new ClassifyDetailAdapter();
        //点击购物车增加和减少
        mAdapter.setClassifyShopCartLinener(this);
        rvDetailContentRight.setAdapter(mAdapter);
    }

    /**
     * Builds today's start and end times from the given hours and minutes, keeping the current
     * date and seconds. Same-day window 8:00 to 22:00: true for now from 8:00 through 22:00
     * inclusive. A start that is not before the end is treated as an overnight window, so 9:00 to
     * 9:00 counts as open all day.
     */
    public static boolean isCurrentInTimeScope(int beginHour, int beginMinute, int endHour, int endMinute) {
        long currentTimeMillis = System.currentTimeMillis();

        Time now = new Time();
        now.set(currentTimeMillis);

        Time startTime = new Time();
        startTime.set(currentTimeMillis);
        startTime.hour = beginHour;
        startTime.minute = beginMinute;

        Time endTime = new Time();
        endTime.set(currentTimeMillis);
        endTime.hour = endHour;
        endTime.minute = endMinute;

        boolean result = false;
        // Overnight example, 22:00 to 2:00. The start moves back to yesterday 22:00. At 1:00, now
        // lies between yesterday 22:00 and today 2:00, which is true. At 23:30 that check fails,
        // but the check against today 22:00 below passes. At 12:00 both fail.
        if (!startTime.before(endTime)) {
            startTime.set(startTime.toMillis(true) - 24 * 3600 * 1000);
            result = !now.before(startTime) && !now.after(endTime); //startTime <= now <= endTime

            Time startTimeInThisDay = new Time();
            startTimeInThisDay.set(startTime.toMillis(true) + 24 * 3600 * 1000);
            // Covers the evening part of an overnight window, from today's start time until
            // midnight, which the yesterday-to-today range above does not reach.
            if (!now.before(startTimeInThisDay)) {
                result = true;
            }
        } else {
            if (!now.before(startTime) && !now.after(endTime)) {
                result = true;
            }
        }
        return result;
    }

    @OnClick({R.id.imgDetailsAllow, R.id.imgShopAll, R.id.storeHead, R.id.t_title, R.id.txtClose, R.id.txtCountRemove, R.id.txtShare, R.id.txtFollow, R.id.txtQualifications, R.id.txtBalance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txtClose:
                //返回键
                finish();
                break;
            case R.id.txtCountRemove:
                //清空购物车
                if (UserCenter.isLogin()) {
                    itemRemoveShop();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                break;
            case R.id.txtFollow:
                //关注 关注
                if (UserCenter.isLogin()) {
                    if (bussBeanNew != null)
                        setShopCollection(bussBeanNew.getDsp_isfav().equals("0") ? true : false);
                } else {
                    Intent LoginIntent = new Intent(this, LoginActivity.class);
                    startActivity(LoginIntent);
                    return;
                }
                break;
            case R.id.txtShare:
                //分享
                shareShop(view);
                break;
            case R.id.txtQualifications:
                //资质
                if (bussBeanNew != null && !StringUtils.isEmpty(bussBeanNew.getEq_busifrontphoto())) {
                    ArrayList<String> pics = new ArrayList<>();
                    pics.add(bussBeanNew.getEq_busifrontphoto());
                    MyApplication.getIns().showBigPicture(0, pics, getSupportFragmentManager());
                } else {
                    ToastUtils.showToast(this, "暂未上传");
                }
                break;
            case R.id.imgShopAll:
                //全选
                if (!UserCenter.isLogin()) {
                    Intent intent = new Intent(this, com.dalrebex.user.logsystem.ui.LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // Sets every cart line to the opposite of the current all-selected state, so a
                // full selection clears and a partial selection becomes full. updateAllShop then
                // reprices the cart and stores these lines in shopMap.
                for (StoreGoodBean.ItemsBean itemsBean : nearShopAdapter.getmDatas()) {
                    itemsBean.setHasSelect(!(imgShopAll.isSelected()));
                }
                nearShopAdapter.notifyDataSetChanged();
                updateAllShop();
                break;
            case R.id.storeHead:
                //点击头部购物车，打开购物车详情
                layShoppingDetailsBottom.setVisibility(View.VISIBLE);
                // Opens the same details panel as pulling the header past 180 px.
                contentPanel.setVisibility(View.GONE);
                shopCarView.setVisibility(View.GONE);
                break;
            case R.id.imgDetailsAllow:
                //打开购物车
                header.finishTwoLevel();
                // Closes the second floor and restores the goods content and cart bar hidden by
                // the header drag or the storeHead tap.
                layShoppingDetailsBottom.setVisibility(View.GONE);
                contentPanel.setVisibility(View.VISIBLE);
                shopCarView.setVisibility(View.VISIBLE);
                break;
            case R.id.t_title:
                if (!TextUtils.isEmpty(dsp_id)) {
                    Intent intent = new Intent(this, SearchShowLActivity.class);
                    intent.putExtra("data", "");
                    intent.putExtra("dsp_id", dsp_id);
                    startActivity(intent);
                }
                break;
            case R.id.txtBalance:
                //底部去结算
                ArrayList<ShoppingCartBean> shoppingCartBeans = new ArrayList<>();
                // The label is the only gate here. It reads "去结算" only when money met the start
                // price at the last repricing. A logged-out user with start price "0" also gets
                // that label, and the money check below stops them.
                if (txtBalance.getText().toString().equals("去结算")) {
                    // With nothing selected, money is 0 after updateAllShop.
                    if (money == 0) {
                        ToastUtils.showToast(this, "请先选择要购买的产品");
                        return;
                    }
                    if (!bussBeanNew.getdsp_isbuiness()) {
                        ToastUtils.showToast(this, "店铺已打烊");
                        return;
                    }
                    // The same check as in getShopData, but the parts are parsed without removing
                    // spaces or shortening "00". It blocks checkout outside opening hours, for
                    // example at 23:00 for "08:00~22:00".
                    if (bussBeanNew != null && !StringUtils.isEmpty(bussBeanNew.getDsp_busi_time()) && bussBeanNew.getDsp_busi_time().length() >= 11) {
                        List<String> busi_time_list = Arrays.asList(bussBeanNew.getDsp_busi_time().split("~"));
                        List<String> busi_time_start = Arrays.asList(busi_time_list.get(0).split(":"));
                        int startHous = Integer.parseInt(busi_time_start.get(0));
                        int startMinute = Integer.parseInt(busi_time_start.get(1));
                        List<String> busi_time_end = Arrays.asList(busi_time_list.get(1).split(":"));
                        int endHous = Integer.parseInt(busi_time_end.get(0));
                        int endMinute = Integer.parseInt(busi_time_end.get(1));

                        boolean currentInTimeScope = isCurrentInTimeScope(startHous, startMinute, endHous, endMinute);
                        if (!currentInTimeScope) {
                            ToastUtils.showToast(this, "店铺未营业，营业时间：" + bussBeanNew.getDsp_busi_time());
                            return;
                        }
                    }

                    // Each selected line becomes its own ShoppingCartBean with the same shop
                    // fields and a one-item goods list. So three selected lines give three beans,
                    // all for this shop.
                    for (int i = 0; i < nearShopAdapter.getmDatas().size(); i++) {
                        ShoppingCartBean shoppingCartBean = new ShoppingCartBean();
                        ArrayList<ShoppingCartBean.Goods> goods = new ArrayList<>();
                        //商家
                        StoreGoodBean.ItemsBean itemsBean = nearShopAdapter.getmDatas().get(i);
                        if (itemsBean.isHasSelect()) {
                            if (bussBeanNew != null) {
                                shoppingCartBean.setMerchantName(bussBeanNew.getDsp_name());
                                shoppingCartBean.setDsp_photo(bussBeanNew.getDsp_photo());
                                shoppingCartBean.setDsp_issend(bussBeanNew.getDsp_is_send());
                                shoppingCartBean.setDsp_send_charge(bussBeanNew.getDsp_sendcharge());
                                shoppingCartBean.setCo_dsp_id(bussBeanNew.getDsp_id());
                                shoppingCartBean.setIsGroupSelected(true);
                                shoppingCartBean.setDsp_issend(bussBeanNew.getDsp_is_send());
                                shoppingCartBean.setDsp_send_full(bussBeanNew.getDsp_send_full());
                                shoppingCartBean.setDsp_start_send(bussBeanNew.getDsp_start_send());
                            }
                            //商品
                            ShoppingCartBean.Goods cartGoods = new ShoppingCartBean.Goods();
                            cartGoods.setGoodsID(itemsBean.getSim_id());
                            cartGoods.setGoodsName(itemsBean.getSim_name());
                            cartGoods.setGoodsLogo(itemsBean.getSim_photo());
                            cartGoods.setProductID(itemsBean.getSim_id());
                            cartGoods.setSim_child_type(itemsBean.getSim_child_type());
                            cartGoods.setSim_type_id(itemsBean.getSim_type_id());
                            cartGoods.setNumber(itemsBean.getSct_number());
                            cartGoods.setSim_service_charge(itemsBean.getSim_service_charge());

                            if (!TextUtils.isEmpty(itemsBean.getActivity_type()) && (itemsBean.getActivity_type().equals("3"))) {
                                // For flash-sale lines the price is the activity price with ".00"
                                // removed: "9.00" becomes "9" and "9.50" stays "9.50".
                                cartGoods.setPrice(itemsBean.getActivity_price().replace(".00", ""));
                                cartGoods.setActivity_price(itemsBean.getActivity_price().replace(".00", ""));
                                //点开全选又勾选 ，数量大于了秒杀库存
                                if (Integer.parseInt(itemsBean.getSct_number()) > Integer.parseInt(itemsBean.getActivity_limit_num())) {
                                    // Caps the discounted quantity at the activity limit. With 5
                                    // in the cart and a limit of 2, activity_number is "2", the
                                    // same split that updateAllShop uses for pricing.
                                    cartGoods.setActivity_number(itemsBean.getActivity_limit_num());
                                } else {
                                    cartGoods.setActivity_number(itemsBean.getSct_number());
                                }
                            } else {
                                cartGoods.setPrice(itemsBean.getSim_target_price());
                            }

                            cartGoods.setSim_target_price(itemsBean.getSim_target_price());
                            cartGoods.setActivity_type(itemsBean.getActivity_type());
                            cartGoods.setActivity_sub_type(itemsBean.getActivity_sub_type());
                            cartGoods.setActivity_amount("" + itemsBean.getActivity_amount());
                            cartGoods.setActivity_gifts(itemsBean.getActivity_gifts());
                            cartGoods.setActivity_name(itemsBean.getActivity_name());
                            cartGoods.setActivity_start_time(itemsBean.getActivity_start_time());
                            cartGoods.setActivity_end_time(itemsBean.getActivity_end_time());
                            cartGoods.setActivity_limit_num(itemsBean.getActivity_limit_num());
                            cartGoods.setActivity_id(itemsBean.getActivity_id());
                            cartGoods.setActivity_is_coupon(itemsBean.getActivity_is_coupon());
                            cartGoods.setSim_change_block(itemsBean.getSim_change_block());
                            goods.add(cartGoods);
                            shoppingCartBean.setGoods(goods);
                            shoppingCartBeans.add(shoppingCartBean);
                        }
                    }

                    // The selected lines go to the payment screen with type "orderCar". A payment
                    // success event later clears this shop's cart through pay.
                    Intent intent = new Intent(this, OrderPayActivity.class);
                    intent.putExtra("data", shoppingCartBeans);
                    intent.putExtra("type", "orderCar");
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(this, "不足起送价，无法生成订单");
                }
                break;
        }
    }

    /**
     * isCreate true follows the shop, and false unfollows it. The caller passes true when
     * dsp_isfav is "0".
     */
    public void setShopCollection(final boolean isCreate) {
        map.clear();
        map.put("ccr_id", UserCenter.getCcr_id());
        // The two requests name the shop id under different keys: dsp_id to follow, cfs_shop_id to
        // unfollow.
        if (isCreate) {
            map.put("dsp_id", dsp_id);
        } else {
            map.put("cfs_shop_id", dsp_id);
        }
        ModelInternet.getInstance().CodeNumberGrowNew(map, isCreate ? "com.api.v1.consumer.favorite.shop.create" : "com.api.v1.consumer.favorite.shop.remove", new LogRequestListener() {
            @Override
            public void loadSuccess(String string) {
                // The local flag is updated only on success, so the next tap sends the opposite
                // request. A failure changes nothing and shows no message.
                if (bussBeanNew != null)
                    bussBeanNew.setDsp_isfav(isCreate ? "1" : "0");
                ToastUtils.showToast(getBaseContext(), isCreate ? "收藏成功" : "取消成功");
                txtFollow.setText(isCreate ? "已关注" : "关注");
            }

            @Override
            public void loadFailure(String string) {
            }
        });
    }

    /**
     * Does nothing until the shop has loaded. Both the web link and the applet path are built from
     * the shop id, and the share panel is anchored to contentView.
     */
    public void shareShop(View v) {
        if (bussBeanNew != null) {
            ShareModel shareModel = new ShareModel();
            shareModel.setTitle(bussBeanNew.getDsp_name());
            shareModel.setImageUrl(bussBeanNew.getDsp_photo());
            shareModel.setText("互联网创业,从一间网店开始。青禾优选一个零风险加盟的酒类电商平台,让您轻松开店,放心投资。独家 " +
                    "供应渠道为您提供品质好酒,价格优惠,品牌众多;专业保险公司为您承担投资风险,品质保障,值得信赖。加入青禾优选名酒商" +
                    "城,拥有属于自己的网上酒铺,买卖好酒,抢占商机,收获财富。还等什么,赶快加入我们的美 " +
                    "酒创业项目吧!");
            shareModel.setUrl(StringUtil.setWXShop(bussBeanNew.getDsp_id()));
            //小程序
            shareModel.setNameApplets(bussBeanNew.getDsp_name());
            shareModel.setUrlApplets(StringUtil.getAppletsShareurl("shop", bussBeanNew.getDsp_id()));
            shareModel.setApplets(true);
            new ShareSort(this, shareModel, contentView).shareShow(contentView);
        }
    }

    @Override
    public void couponClik(CouponBean.CouponItemBean couponItemBean) {
        // A coupon whose tips field holds text is not claimed. Only coupons with empty tips go to
        // collectCoupons.
        if (TextUtils.isEmpty(couponItemBean.tips)) {
            collectCoupons(couponItemBean);
        }
    }

    @Override
    public void updateShopSelect() {
        updateAllShop();
    }

    @Override
    public void addShopSelect(StoreGoodBean.ItemsBean shopItemBean) {
        if (!UserCenter.isLogin()) {
            Intent intent = new Intent(this, com.dalrebex.user.logsystem.ui.LoginActivity.class);
            startActivity(intent);
            return;
        }

        // A per-user limit applies only when sim_favorite_count is positive. With a limit of 3 and
        // 3 in the cart, this shows a toast and adds nothing.
        if (!TextUtils.isEmpty(shopItemBean.getSim_favorite_count())) {
            if (Integer.parseInt(shopItemBean.getSct_number()) >= Integer.parseInt(shopItemBean.getSim_favorite_count()) && Integer.parseInt(shopItemBean.getSim_favorite_count()) > 0) {
                ToastUtils.showToast(this, "每个用户限购" + shopItemBean.getSim_favorite_count() + "件");
                return;
            }
        }

        if (!TextUtils.isEmpty(shopItemBean.getActivity_number())) {
            //点击秒杀，加减增加
            if (Integer.parseInt(shopItemBean.getActivity_limit_num()) > Integer.parseInt(shopItemBean.getActivity_number())) {
                // Blocks adding when the activity limit is greater than the remaining activity
                // stock. For example, a limit of 5 with activity_number 2 stops here.
                ToastUtils.showToast(this, "活动库存不足");
                return;
            }
        }

        if (!TextUtils.isEmpty(shopItemBean.getSim_product_count())) {
            // Stock check: with 10 in stock and 10 in the cart, no more can be added.
            if (Integer.parseInt(shopItemBean.getSct_number()) >= Integer.parseInt(shopItemBean.getSim_product_count())) {
                ToastUtils.showToast(this, "商品库存不足");
                return;
            }
        }

        if (!StringUtils.isEmpty(shopItemBean.getActivity_limit_num())) {
            if (!(Integer.parseInt(shopItemBean.getActivity_limit_num()) == 0)) {
                // Reaching exactly the activity limit shows a notice that further units are
                // charged at the normal price. The dialog does not wait for a choice, so the add
                // below runs at once.
                if (Double.parseDouble(shopItemBean.getActivity_limit_num()) == (Integer.parseInt(shopItemBean.getSct_number()))) {
                    new AlertDialog.Builder(this).setTitle("提示").setMessage("活动限购" + shopItemBean.getActivity_limit_num() + "件，超出部分将按正常价购买").setPositiveButton("确定", new
                            DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            }
        }

        updateShopNumber(shopItemBean.getSct_id(), shopItemBean.getSct_number(), 1);
    }

    @Override
    public void plumShopSelect(StoreGoodBean.ItemsBean shopItemBean) {
        if (!UserCenter.isLogin()) {
            Intent intent = new Intent(this, com.dalrebex.user.logsystem.ui.LoginActivity.class);
            startActivity(intent);
            return;
        }

        // A count of "1" means this minus removes the line. The remove request wants the sim_id,
        // while the count update wants the sct_id. updateShopNumber also removes that same value
        // from shopMap, whose keys are sim_ids.
        updateShopNumber(shopItemBean.getSct_number().equals("1") ? shopItemBean.getSim_id() : shopItemBean.getSct_id(), shopItemBean.getSct_number(), 0);
    }

    @Override
    public void classifyAddShopSelect(RightBean shopItemsBean) {
        if (!UserCenter.isLogin()) {
            Intent intent = new Intent(this, com.dalrebex.user.logsystem.ui.LoginActivity.class);
            startActivity(intent);
            return;
        }
        // A goods item already in the cart is found by sim_id and checked like addShopSelect, then
        // its sct_id count goes up by one.
        if (shopMap.get(shopItemsBean.getSim_id()) != null) {
            StoreGoodBean.ItemsBean itemsBean = shopMap.get(shopItemsBean.getSim_id());
            if (!TextUtils.isEmpty(itemsBean.getSim_favorite_count())) {
                if (Integer.parseInt(itemsBean.getSct_number()) >= Integer.parseInt(itemsBean.getSim_favorite_count()) && Integer.parseInt(itemsBean.getSim_favorite_count()) > 0) {
                    ToastUtils.showToast(this, "每个用户限购" + itemsBean.getSim_favorite_count() + "件");
                    return;
                }
            }
            if (!TextUtils.isEmpty(itemsBean.getActivity_number()) && !StringUtils.isEmpty(itemsBean.getActivity_limit_num())) {
                if (Integer.parseInt(itemsBean.getActivity_limit_num()) > Integer.parseInt(itemsBean.getActivity_number())) {
                    ToastUtils.showToast(this, "活动库存不足");
                    return;
                }
            }
            if (!TextUtils.isEmpty(itemsBean.getSim_product_count())) {
                if (Integer.parseInt(itemsBean.getSct_number()) >= Integer.parseInt(itemsBean.getSim_product_count())) {
                    ToastUtils.showToast(this, "商品库存不足");
                    return;
                }
            }
            if (!StringUtils.isEmpty(itemsBean.getActivity_limit_num())) {
                if (!(Integer.parseInt(itemsBean.getActivity_limit_num()) == 0)) {
                    if (Double.parseDouble(itemsBean.getActivity_limit_num()) == (Integer.parseInt(itemsBean.getSct_number()))) {
                        new AlertDialog.Builder(this).setTitle("提示").setMessage("活动限购" + itemsBean.getActivity_limit_num() + "件，超出部分将按正常价购买").setPositiveButton("确定", new
                                DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                }
            }
            updateShopNumber(itemsBean.getSct_id(), itemsBean.getSct_number(), 1);
        } else {
            // A goods item not yet in shopMap is sent with count "0", which makes updateShopNumber
            // create a new cart line with the sim_id.
            updateShopNumber(shopItemsBean.getSim_id(), "0", 1);
        }
    }

    @Override
    public void classifyPlumShopSelect(RightBean shopItemsBean) {
        if (!UserCenter.isLogin()) {
            Intent intent = new Intent(this, com.dalrebex.user.logsystem.ui.LoginActivity.class);
            startActivity(intent);
            return;
        }
        // Minus on a goods item that is not in shopMap does nothing.
        if (shopMap.get(shopItemsBean.getSim_id()) != null) {
            StoreGoodBean.ItemsBean itemsBean = shopMap.get(shopItemsBean.getSim_id());
            updateShopNumber(itemsBean.getSct_number().equals("1") ? itemsBean.getSim_id() : itemsBean.getSct_id(), itemsBean.getSct_number(), 0);
        }
    }

    //====================================获取左侧桌米================================
    private void initDetailsData() {
        mSortAdapter = new SortAdapter();
        rvDetailContentLeft.setAdapter(mSortAdapter);
        //左侧list点击事件
        mSortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rebuilds the tabs for the chosen entry and loads its first tab directly.
                // isItemClick makes the tab listener skip the automatic selection of tab 0.
                mSortAdapter.setCheckedPosition(position);
                //更新tab标签，当点击左侧条目时
                tableLayout.removeAllTabs();
                isItemClick = true;
                leftPosition = position;
                rightPosition = 0;
                if (mSortAdapter.getData() != null && mSortAdapter.getData().size() > 0) {
                    if (mSortAdapter.getData().get(position).items != null && mSortAdapter.getData().get(position).items.size() > 0) {
                        for (int i = 0; i < mSortAdapter.getData().get(position).items.size(); i++) {
                            tableLayout.addTab(tableLayout.newTab().setText(mSortAdapter.getData().get(position).items.get(i).ste_name));
                        }
                        getItemByType(mSortAdapter.getData().get(position).items.get(0).ste_id, mSortAdapter.getData().get(position).ste_name);
                    }
                }
                // Buy-and-gift has a single "全部" tab, so the tab row is hidden for it and shown
                // for every other entry.
                if (mSortAdapter.getData().get(leftPosition).ste_name.equals("买赠活动")){
                    tableLayout.setVisibility(View.GONE);
                }else {
                    tableLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    //==================店铺优惠券===========================
    public void getCouponlist() {
        // Loads up to 100 coupons in one page. Both the header coupon chips and the coupon list
        // come from this response.
        map.clear();
        map.put("shop_id", dsp_id);
        map.put("page", 1);
        map.put("limit", 100);
        map.put("user_id", UserCenter.getCcr_id());

        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.shop.couponlist", new LogRequestListener() {
            @Override
            public void loadSuccess(String string) {
                CouponBean couponBean = ParseUtil.getIns().parseFromJson(string, CouponBean.class);
                storeCouponAdapter.setmDatas(couponBean.item);

                searchTitle.clear();
                // One chip label for each coupon type. Type "0" is a discount: cpr_cash "0.85"
                // times 10 gives "8.5折". Type "1" is cash off: "¥5". Type "2" is spend-and-save:
                // "满100减20". Other types get no chip but still appear in the coupon list.
                for (CouponBean.CouponItemBean couponItemBean : couponBean.item) {
                    if (couponItemBean.cpr_value_type.equals("0")) {
                        //打折折扣
                        Double aDouble = Arith.mul(couponItemBean.cpr_cash, "10");
                        String s1 = aDouble + "折";
                        searchTitle.add(s1);
                    } else if (couponItemBean.cpr_value_type.equals("1")) {
                        //抵扣金额
                        String s1 = "¥" + couponItemBean.cpr_cash;
                        searchTitle.add(s1);
                    } else if (couponItemBean.cpr_value_type.equals("2")) {
                        //满减券
                        String s1 = "满" + couponItemBean.cpr_full + "减" + couponItemBean.cpr_cash;
                        searchTitle.add(s1);
                    }
                }
                adapter.setNewData(searchTitle);
                // Both the tip and the chip row hide when no coupon produced a label.
                if (searchTitle == null || searchTitle.size() <= 0) {
                    recycleCouponTip.setVisibility(View.GONE);
                    coupon_layout.setVisibility(View.GONE);
                } else {
                    recycleCouponTip.setVisibility(View.VISIBLE);
                    coupon_layout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void loadFailure(String string) {
            }
        });
    }

    //点击优惠券进行，领卷
    private void collectCoupons(final CouponBean.CouponItemBean couponItemBean) {
        if (!UserCenter.isLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        map.clear();
        map.put("cpr_id", couponItemBean.cpr_id);
        map.put("cpr_user_id", UserCenter.getCcr_id());
        map.put("is_normal", "Y");
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.coupon.createNewCoupon", new LogRequestListener() {
            @Override
            public void loadSuccess(String string) {
                // After a claim, the whole shop load runs again: header, activity groups and left
                // list. The coupon list is not requested again here.
                getShopData();
                ToastUtil.showToast(StoreDetailsNewActivity.this, "领取成功");
            }

            @Override
            public void loadFailure(String string) {
                ToastUtil.showToast(StoreDetailsNewActivity.this, "领取失败");
            }
        });
    }

    public void getShopAdvert() {
        map.clear();
        map.put("shop_id", dsp_id);
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.custAdvert", new LogRequestListener() {
            @Override
            public void loadSuccess(String string) {
                Log.e("Hu", "string======getShopAdvert" + string);
                shopAdBean = ParseUtil.getIns().parseFromJson(string, ShopAdBean.class);

                // Shows the banner only when there is at least one ad. The click listener reads
                // the shopAdBean field when clicked, so it always uses the latest loaded ads.
                if (shopAdBean != null && shopAdBean.item != null && shopAdBean.item.size() > 0) {
                    banner.setVisibility(View.VISIBLE);
                    List<String> listurl = new ArrayList<>();
                    for (int i = 0; i < shopAdBean.item.size(); i++) {
                        listurl.add(shopAdBean.item.get(i).adr_photo);
                    }
                    banner.update(listurl);
                    banner.start();
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            if (!TextUtils.isEmpty(shopAdBean.item.get(position).adr_url)) {
                                Intent intent = new Intent(StoreDetailsNewActivity.this, ShowActivity.class);
                                Map<String, String> getMap = new HashMap<>();
                                // "?" is added before StringUtil.setWebWeiwUrl gets an empty map,
                                // and the result opens in ShowActivity. Ads without a URL do
                                // nothing when tapped.
                                String url = shopAdBean.item.get(position).adr_url + "?";
                                url = StringUtil.setWebWeiwUrl(url, getMap);
                                intent.putExtra("url", url);
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    banner.setVisibility(View.GONE);
                }
            }

            @Override
            public void loadFailure(String string) {
            }
        });
    }

    ShopAdBean shopAdBean;

    /**
     * The last link of the load chain. It appends categories to storeTitle after the activity
     * groups, fills the left list, builds tabs for the first entry and loads that entry's first
     * tab.
     */
    public void getTopLevel() {
        map.clear();
        map.put("shop_id", dsp_id);
        map.put("user_id", UserCenter.getCcr_id());
        map.put("page", "1");
        map.put("limit", "100");
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.topLevel", new LogRequestListener() {
            @Override
            public void loadSuccess(String string) {
                LogUtil.e("左侧列表数据："+string);
                levelBean = ParseUtil.getIns().parseFromJson(string, TopLevelBean.class);
                if ((levelBean != null) && (levelBean.item != null) && (levelBean.item.size() > 0)) {
                    for (int i = 0; i < levelBean.item.size(); i++) {
                        // Categories with no sub-items are left out, because a left entry needs at
                        // least one tab to load goods.
                        if (levelBean.item.get(i).items != null && levelBean.item.get(i).items.size() > 0) {
                            storeTitle.add(levelBean.item.get(i));
                        }
                    }
                    mSortAdapter.setNewData(storeTitle);
                    tableLayout.removeAllTabs();
                    if (storeTitle != null && storeTitle.size() > 0 && storeTitle.get(0).items != null && storeTitle.get(0).items.size() > 0) {
                        leftPosition = 0;
                        rightPosition = 0;
                        // Set before the tabs are added, so the automatic selection of tab 0 does
                        // not trigger a second load beside the direct call below.
                        isItemClick = true;
                        for (int i = 0; i < storeTitle.get(0).items.size(); i++) {
                            tableLayout.addTab(tableLayout.newTab().setText(storeTitle.get(0).items.get(i).ste_name));
                        }
                        getItemByType(storeTitle.get(0).items.get(0).ste_id, storeTitle.get(0).ste_name);
                    }

                }
            }

            @Override
            public void loadFailure(String string) {
            }
        });
    }

    //购物车中的东西
    private void itemRemoveShop() {
        // Removes every line of this shop's cart on the server. It runs from the clear button and
        // after a payment success.
        map.clear();
        map.put("usr_id", UserCenter.getCcr_id());
        map.put("dsp_id", dsp_id);
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.action.api.v1.store.cart.item.removeShop", new LogRequestListener() {
            @Override
            public void loadSuccess(String string) {
                // Cleared before reloading so that old selections are not applied to lines added
                // to the cart later.
                shopMap.clear();
                cart_find();
            }

            @Override
            public void loadFailure(String string) {
            }
        });
    }

    private void getItemByType(String type, String title) {
        // Empties the right-hand list at once, so the previous tab's goods do not stay visible
        // while the request runs. A failed or empty response leaves it empty.
        mDatas.clear();
        mAdapter.setNewData(mDatas);
        // Activity tabs carry an empty ste_id and are loaded by the entry's activity_type plus the
        // tab's activity_sub_type. Category tabs are loaded by their ste_id as type_id.
        if (TextUtils.isEmpty(type)) {
            map.clear();
            map.put("shop_id", dsp_id);
            map.put("page_number", page+"");
            map.put("page_limit", "10");
            map.put("activity_type", mSortAdapter.getData().get(leftPosition).activity_type);
            if (!TextUtils.isEmpty(mSortAdapter.getData().get(leftPosition).items.get(rightPosition).activity_sub_type)){
                map.put("activity_sub_type", mSortAdapter.getData().get(leftPosition).items.get(rightPosition).activity_sub_type);
            }
            ModelInternet.getInstance().CodeNumberGrowNew(map, "com.action.api.v2.getActivityShopItems", new LogRequestListener() {
                @Override
                public void loadSuccess(String string) {
                    LogUtil.e("右侧数据："+string);
                    StoreSencordBean storeSencordBean = ParseUtil.getIns().parseFromJson(string, StoreSencordBean.class);
                    if (storeSencordBean != null) {
                        List<StoreSencordBean.ItemsBean> items = storeSencordBean.getItems();
                        if (items != null) {
                            if (items.size() > 0) {
                                List<RightBean> itemsBeans = items.get(0).getType_items();
                                // Only the first item's type_items list is shown. mDatas then
                                // points at the response list, which the next call clears.
                                mDatas = itemsBeans;
                            }
                        }
                    }
                    mAdapter.setNewData(mDatas);
                }

                @Override
                public void loadFailure(String string) {
                }
            });
        } else {
            map.clear();
            map.put("type_id", type);
            map.put("dsp_id", dsp_id);
            ModelInternet.getInstance().CodeNumberGrowNew(map, "com.action.api.v1.getshopitems.byinnerid", new LogRequestListener() {
                @Override
                public void loadSuccess(String string) {
                    StoreSencordBean storeSencordBean = ParseUtil.getIns().parseFromJson(string, StoreSencordBean.class);
                    if (storeSencordBean != null) {
                        List<StoreSencordBean.ItemsBean> items = storeSencordBean.getItems();
                        if (items != null) {
                            if (items.size() > 0) {
                                List<RightBean> itemsBeans = items.get(0).getType_items();
                                mDatas = itemsBeans;
                            }
                        }
                    }
                    mAdapter.setNewData(mDatas);
                }

                @Override
                public void loadFailure(String string) {
                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The cart loads here rather than in onCreate. It therefore also reloads when returning
        // from login or payment.
        cart_find();
    }

    private void cart_find() {
        // Logged out, nothing is requested. money is reset, the empty-cart text is shown, and the
        // checkout label is recomputed if the shop has loaded.
        if (!UserCenter.isLogin()) {
            money = 0;
            txtShoppingMoney.setText("购物车是空的");
            txtShoppingNum.setText("");
            imgShoppingLeft.setBackgroundResource(R.drawable.icon_store_chat_up);
            if (bussBeanNew!=null) {
                // With start price "0", 0.00 >= 0 passes and the label becomes "去结算", although the
                // background is set to grey below. The checkout click then stops at the money
                // check. With start price 30, the label reads "差30.0元起送".
                if (!StringUtils.isEmpty(bussBeanNew.getDsp_start_send()) && (Double.valueOf(typeConversion(money + "")) >= Double.valueOf(bussBeanNew.getDsp_start_send()))) {
                    txtBalance.setText("去结算");
                    txtBalance.setBackgroundColor(getResources().getColor(R.color.color_ff4f4f));
                } else {
                    if (txtShoppingMoney.getText().toString().trim().replace("¥", "").equals("购物车是空的")||StringUtils.isEmpty(txtShoppingMoney.getText().toString().trim().replace("¥", ""))){
                        txtBalance.setText("差" + (Double.parseDouble(bussBeanNew.getDsp_start_send()) - 0) + "元起送");
                    }else {
                        txtBalance.setText("差" + Arith.sub(bussBeanNew.getDsp_start_send(), txtShoppingMoney.getText().toString().trim().replace("¥", "")) + "元起送");
                    }
                    txtBalance.setBackgroundColor(getResources().getColor(R.color.color_686868));
                }
            }
            txtBalance.setBackgroundColor(getResources().getColor(R.color.color_686868));
            txtShoppingNum.setVisibility(View.INVISIBLE);
            return;
        }
        // Logged in, the cart bar turns to its active icon before the request returns.
        imgShoppingLeft.setBackgroundResource(R.drawable.icon_store_chat_down);
        txtShoppingNum.setVisibility(View.VISIBLE);

        //设置是否支持配送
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
                StoreGoodBean bean = ParseUtil.getIns().parseFromJson(string, StoreGoodBean.class);
                if (bean != null) {
                        goodBean = bean;
                        if (goodBean.getItems()!=null&&goodBean.getItems().size()>0){
                            for (int i=0;i<goodBean.getItems().size();i++){
                                // An activity limit of "0" is replaced by the line's
                                // activity_number, so the flash-sale split in updateAllShop and
                                // the checks in the add callbacks use the remaining activity stock
                                // as the limit.
                                if (!StringUtils.isEmpty(goodBean.getItems().get(i).getActivity_limit_num())&&goodBean.getItems().get(i).getActivity_limit_num().equals("0")){
                                    goodBean.getItems().get(i).setActivity_limit_num(goodBean.getItems().get(i).getActivity_number());
                                }
                            }
                        }

                    // The loaded lines replace the sheet's data, and updateAllShop then merges
                    // them with the selections already stored in shopMap.
                    nearShopAdapter.setData(goodBean.getItems());
                    if (nearShopAdapter.getmDatas() == null) {
                        shopMap.clear();
                    }
                    updateAllShop();
                }
            }

            @Override
            public void loadFailure(String string) {
                Log.e("hu", "cart_find==loadFailure===" + string);
            }
        });
    }

    /**
     * Links the bottom sheet, dim view and cart bar, and sets up the cart list with this activity
     * as its listener.
     */
    private void initShopCar() {
        behavior = BottomSheetBehavior.from(findViewById(R.id.car_container));
        shopCarView = (ShopCarView) findViewById(R.id.car_mainfl);
        View blackView = findViewById(R.id.blackview);
        shopCarView.setBehavior(behavior, blackView);
        RecyclerView carRecyclerView = (RecyclerView) findViewById(R.id.car_recyclerview);
        carRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((DefaultItemAnimator) carRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are turned off above, so count updates redraw in place instead of
        // cross-fading.
        nearShopAdapter = new ShopCartAdapter(this);
        nearShopAdapter.setShopCartLinener(this);
        carRecyclerView.setAdapter(nearShopAdapter);
    }

    /**
     * Reprices the cart. For each line, the selection comes from its shopMap entry if one exists,
     * otherwise from the line itself. Selected lines add to money and to the unit count, and each
     * line is then stored in shopMap. It then updates the select-all icon, counts, totals,
     * checkout label and freight text.
     */
    public void updateAllShop() {
        money = 0;
        int num = 0;
        boolean isAllSelect = true;
        for (StoreGoodBean.ItemsBean itemsBean : nearShopAdapter.getmDatas()) {
            if (shopMap.get(itemsBean.getSim_id()) != null) {
                if (shopMap.get(itemsBean.getSim_id()).isHasSelect()) {
                    itemsBean.setHasSelect(true);
                    // Flash-sale lines charge the activity price up to the limit and the target
                    // price beyond it. With 5 units, a limit of 2, activity price 10 and target
                    // price 15: 2×10 + 3×15 = 65. With 2 units: 2×10 = 20.
                    if (!TextUtils.isEmpty(itemsBean.getActivity_type()) && (itemsBean.getActivity_type().equals("3"))) {
                        if (Integer.parseInt(itemsBean.getSct_number()) > Integer.parseInt(itemsBean.getActivity_limit_num())) {
                            money += FormatUtils.mul(itemsBean.getActivity_limit_num(), itemsBean.getActivity_price()).doubleValue();
                            money += FormatUtils.mul("" + (Integer.parseInt(itemsBean.getSct_number()) - Integer.parseInt(itemsBean.getActivity_limit_num())), itemsBean.getSim_target_price()).doubleValue();
                        } else {
                            money += FormatUtils.mul(itemsBean.getSct_number(), itemsBean.getActivity_price()).doubleValue();
                        }
                    } else {
                        money += FormatUtils.mul(itemsBean.getSct_number(), itemsBean.getSim_target_price()).doubleValue();
                    }
                    num += Integer.parseInt(itemsBean.getSct_number());
                } else {
                    itemsBean.setHasSelect(false);
                    isAllSelect = false;
                }
                // The new line object replaces the old entry, so the next reload reads selection
                // from this line.
                shopMap.put(itemsBean.getSim_id(), itemsBean);
            } else {
                if (itemsBean.isHasSelect()) {
                    if (!TextUtils.isEmpty(itemsBean.getActivity_type()) && (itemsBean.getActivity_type().equals("3"))) {
                        if (Integer.parseInt(itemsBean.getSct_number()) > Integer.parseInt(itemsBean.getActivity_limit_num())) {
                            money += FormatUtils.mul(itemsBean.getActivity_limit_num(), itemsBean.getActivity_price()).doubleValue();
                            money += FormatUtils.mul("" + (Integer.parseInt(itemsBean.getSct_number()) - Integer.parseInt(itemsBean.getActivity_limit_num())), itemsBean.getSim_target_price()).doubleValue();
                        } else {
                            money += FormatUtils.mul(itemsBean.getSct_number(), itemsBean.getActivity_price()).doubleValue();
                        }
                    } else {
                        money += FormatUtils.mul(itemsBean.getSct_number(), itemsBean.getSim_target_price()).doubleValue();
                    }
                    num += Integer.parseInt(itemsBean.getSct_number());
                } else {
                    isAllSelect = false;
                }
                shopMap.put(itemsBean.getSim_id(), itemsBean);
            }
        }
        mAdapter.setShopMap(shopMap);
        // Select-all is on only if no line is unselected. An empty cart therefore shows it as on.
        imgShopAll.setBackgroundResource(isAllSelect ? R.drawable.button_i_01 : R.drawable.button_i_02);
        imgShopAll.setSelected(isAllSelect);
        txtShoppingNum.setText(num + "");
        txtCountAll.setText(" (共" + num + "件)");
        // num counts only selected units. So unticking every line shows the empty-cart text, even
        // though the server cart still has items. shopMap is cleared only when the cart has no lines.
        if (num == 0) {
            if (nearShopAdapter.getmDatas().isEmpty()) {
                shopMap.clear();
            }
            mAdapter.setShopMap(shopMap);
            txtShoppingMoney.setText("购物车是空的");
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
        if (bussBeanNew != null) {
            // Order matters. The shortfall reads txtShoppingMoney as set above, either the
            // empty-cart text or the total without freight. The freight block below overwrites
            // that text afterwards. With the empty-cart text and start price 30, the label reads
            // "差30.0元起送".
            if (!StringUtils.isEmpty(bussBeanNew.getDsp_start_send()) && (Double.valueOf(typeConversion(money + "")) >= Double.valueOf(bussBeanNew.getDsp_start_send()))) {
                txtBalance.setText("去结算");
                txtBalance.setBackgroundColor(getResources().getColor(R.color.color_ff4f4f));
            } else {
                if (txtShoppingMoney.getText().toString().trim().replace("¥", "").equals("购物车是空的")||StringUtils.isEmpty(txtShoppingMoney.getText().toString().trim().replace("¥", ""))){
                    txtBalance.setText("差" + (Double.parseDouble(bussBeanNew.getDsp_start_send()) - 0) + "元起送");
                }else {
                    txtBalance.setText("差" + Arith.sub(bussBeanNew.getDsp_start_send(), txtShoppingMoney.getText().toString().trim().replace("¥", "")) + "元起送");
                }
                txtBalance.setBackgroundColor(getResources().getColor(R.color.color_686868));
            }
            // Stores the free-shipping threshold in DatasStore under "dsp_send_full" for other
            // code to read.
            DatasStore.saveString("dsp_send_full", bussBeanNew.getDsp_send_full());
            // Same three freight cases as in getShopData. It runs whenever the shop has loaded, so
            // it also replaces the empty-cart text with a total.
            if (bussBeanNew != null && !StringUtils.isEmpty(bussBeanNew.getDsp_is_send()) && bussBeanNew.getDsp_is_send().equals("1") && !StringUtils.isEmpty(bussBeanNew.getDsp_sendcharge()) && bussBeanNew.getDsp_sendcharge().equals("0")) {
                txtShoppingDes.setText("商家包邮");
                txtShoppingMoney.setText("¥" + typeConversion(money + ""));
            } else if (!StringUtils.isEmpty(bussBeanNew.getDsp_send_full()) && (Double.valueOf(typeConversion(money + "")) >= Double.valueOf(bussBeanNew.getDsp_send_full()))) {
                txtShoppingDes.setText("满" + bussBeanNew.getDsp_send_full() + "元包邮");
                txtShoppingMoney.setText("¥" + typeConversion(money + ""));
            } else {
                txtShoppingDes.setText("含" + bussBeanNew.getDsp_sendcharge() + "元运费");
                txtShoppingMoney.setText("¥" + typeConversion((money + Double.parseDouble(bussBeanNew.getDsp_sendcharge())) + ""));
            }
        }
    }

    /**
     * Formats to two decimals. "12.5" gives "12.50". "0.5" is formatted as ".50" by the pattern
     * and then prefixed to "0.50". Zero and an empty string both give "0.00".
     */
    public String typeConversion(String money) {
        if (TextUtils.isEmpty(money)) {
            return "0.00";
        } else {
            DecimalFormat df = new DecimalFormat("#.00");
            Double dd = Double.valueOf(money);
            String typeConver = df.format(dd);
            if ((dd < 1) && (dd > 0)) {
                typeConver = "0" + df.format(dd);
            }

            if (dd == 0.00) {
                typeConver = "0.00";
            }
            return typeConver;
        }
    }

    //isAdd 1 增加  其他是减少
    private void updateShopNumber(String sctId, String productNum, int isAdd) {
        // isAdd 1 adds one. Any other value removes one. An empty count is treated as "0". Adding
        // to 0 creates a new line with sim_id and sim_number 1. A count of 1 with minus removes
        // the line. Otherwise sct_number is set to the count plus or minus one. Each success
        // reloads the cart, and each failure shows the server text.
        if (StringUtils.isEmpty(productNum)) {
            productNum = "0";
        }
        if (isAdd == 1) {
            if (Integer.valueOf(productNum) == 0) {
                map.put("sim_number", 1);
                map.put("sim_id", sctId);
                map.put("dsp_id", dsp_id);
                map.put("usr_id", UserCenter.getCcr_id());
                ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v2.store.cart.create", new LogRequestListener() {
                    @Override
                    public void loadSuccess(String string) {
                        Log.e("hu", "cart_find==loadSuccess===" + string);
                        cart_find();
                    }

                    @Override
                    public void loadFailure(String string) {
                        Log.e("hu", "cart_find==loadFailure===" + string);
                        ToastUtils.showToast(getBaseContext(), string);
                    }
                });
            } else {
                // From 3 in the cart, sct_number 4 is sent.
                map.put("sct_number", Integer.valueOf(productNum) + 1);
                map.put("sct_id", sctId);
                map.put("dsp_id", dsp_id);
                map.put("usr_id", UserCenter.getCcr_id());
                ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.store.cart.updatecount", new LogRequestListener() {
                    @Override
                    public void loadSuccess(String string) {
                        Log.e("hu", "cart_find==loadSuccess===" + string);
                        cart_find();
                    }

                    @Override
                    public void loadFailure(String string) {
                        Log.e("hu", "cart_find==loadFailure===" + string);
                        ToastUtils.showToast(getBaseContext(), string);

                    }
                });
            }

        } else if (Integer.valueOf(productNum) == 1) {
            // sctId here holds the sim_id, which the minus callbacks choose when the count is "1".
            map.put("sim_id", sctId);
            map.put("dsp_id", dsp_id);
            map.put("usr_id", UserCenter.getCcr_id());
            ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.store.cart.item.remove", new LogRequestListener() {
                @Override
                public void loadSuccess(String string) {
                    Log.e("hu", "cart_find==loadSuccess===" + string);
                    // The removed line's shopMap entry goes too, so a later add of that item does
                    // not take the old selection.
                    shopMap.remove(sctId);
                    cart_find();
                }

                @Override
                public void loadFailure(String string) {
                    Log.e("hu", "cart_find==loadFailure===" + string);
                    ToastUtils.showToast(getBaseContext(), string);
                }
            });

        } else {
            // From 3 in the cart, sct_number 2 is sent.
            map.put("sct_number", Integer.valueOf(productNum) - 1);
            map.put("sct_id", sctId);
            map.put("dsp_id", dsp_id);
            map.put("usr_id", UserCenter.getCcr_id());
            ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.store.cart.updatecount", new LogRequestListener() {
                @Override
                public void loadSuccess(String string) {
                    Log.e("hu", "cart_find==loadSuccess===" + string);
                    cart_find();
                }

                @Override
                public void loadFailure(String string) {
                    Log.e("hu", "cart_find==loadFailure===" + string);
                    ToastUtils.showToast(getBaseContext(), string);
                }
            });
        }
    }

    /**
     * Delivered on the main thread. A payment success string clears this shop's cart,
     * and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pay(String payState) {
        // Only the exact success string clears the cart. Other strings are ignored.
        if (payState.equals("支付成功")) {
            itemRemoveShop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate. Otherwise EventBus would keep delivering pay events to
        // a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
