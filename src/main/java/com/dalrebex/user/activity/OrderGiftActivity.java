/*
 * Shows the coupons an order gives back, lets the user claim each one by tapping it, and offers a
 * WeChat mini-program share. start packs the coupon bean, order id, goods list and cart list into
 * the intent, and onCreate reads them back into fields under the same keys. initView fills the
 * list from bean.items, and a tap sends a claim request. On success the item is flagged, so later
 * taps on it return early. The share button builds a shop share or a product share, chosen by how
 * many carts the order held.
 */
package com.dalrebex.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrebex.entity.ShoppingCartBean;
import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.adapter.OrderGiftAdapter;
import com.dalrebex.user.bean.GiftsCouponBean;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.share.ShareModel;
import com.dalrebex.user.share.SharePopupWindow;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.teamwork.ShareApplets;
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/*订单返赠券*/
public class OrderGiftActivity extends BaseActivity implements PlatformActionListener {

    /**
     * Sent with every claim request and handed to the adapter.
     */
    private String order_id;
    /**
     * Its items list is both shown by the adapter and flagged in place when a claim succeeds.
     */
    private GiftsCouponBean bean;
    private OrderGiftAdapter adapter;
    /**
     * Replaced in onCreate by the intent extra, which is null when the extra is missing; it is
     * read only by the single-cart share branch.
     */
    ArrayList<ShoppingCartBean.Goods> goods=new ArrayList<>();

    /**
     * Also replaced from the intent; when it is null or empty the share button does nothing.
     */
    ArrayList<ShoppingCartBean> shoppingCartBeans=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_ordergift);
        super.onCreate(savedInstanceState);
        setImmerseLayout(true);
        // bind looks the views up in the window's decor view, so it comes after super.onCreate;
        // initView then needs both the bound recyclerview and the extras read below.
        ButterKnife.bind(this);
        // The keys here must match those written in start: "data", "order_id", "goods" and
        // "shoppingCartBeans".
        bean= (GiftsCouponBean) getIntent().getSerializableExtra("data");
        order_id=getIntent().getStringExtra("order_id");

        goods= (ArrayList<ShoppingCartBean.Goods>) getIntent().getSerializableExtra("goods");

        shoppingCartBeans= (ArrayList<ShoppingCartBean>) getIntent().getSerializableExtra("shoppingCartBeans");
        initView();
    }

    @BindView(R.id.ordergift_back)
    ImageView ordergiftBack;//返回
    @BindView(R.id.ordergift_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ordergift_share)
    TextView ordergiftShare;//分享

    /**
     * Sets up the list and its tap handler; it relies on recyclerview already being bound and bean
     * already read.
     */
    private void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(OrderGiftActivity.this));
        adapter=new OrderGiftAdapter(order_id);
        recyclerview.setAdapter(adapter);
        // The tap handler reads and flags items in this same bean.items list by position, then
        // asks the adapter to redraw.
        adapter.setNewData(bean.items);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An item already claimed sends no second request.
                if (bean.items.get(position).isLingqu){
                   return;
                }
                // The request body holds the coupon id, the current user's id from UserCenter, the
                // fixed order type "supplier" and this order's id.
                Map<String,Object> map=new HashMap<>();
                map.put("cpr_id",bean.items.get(position).cpr_id);
                map.put("cpr_user_id",UserCenter.getCcr_id());
                map.put("order_type","supplier");
                map.put("order_id",order_id);
                ModelInternet.getInstance().CodeNumberGrowNew(map, "com.action.api.v1.coupon.createBackGiftsNewCoupon",
                        new LogRequestListener() {
                            @Override
                            public void loadSuccess(String data) {
                                // Inside this listener, adapter is the onItemClick parameter,
                                // which shadows the field of the same name.
                                bean.items.get(position).isLingqu=true;
                                adapter.notifyDataSetChanged();
                                ToastUtils.showToast(OrderGiftActivity.this, "领取成功!");
                            }

                            @Override
                            public void loadFailure(String reason) {
                                // The string concatenation shows a null reason as the text "null"
                                // instead of throwing.
                                ToastUtils.showToast(OrderGiftActivity.this, "" + reason);
                            }
                        });
            }
        });
    }

    @OnClick({R.id.ordergift_back, R.id.ordergift_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ordergift_back:
                finish();
                break;
            case R.id.ordergift_share:
                // With no carts nothing is shared. For example, 2 carts take the shop branch using
                // carts.get(0), while 1 cart takes the product branch using goods.get(0).
                if(shoppingCartBeans!=null&&shoppingCartBeans.size()>0){
                    if(shoppingCartBeans.size()>1){
                        ShareModel shareModel=new ShareModel();
                        shareModel.setTitle("青禾优选");
                        shareModel.setImageUrl(shoppingCartBeans.get(0).getDsp_photo());
                        shareModel.setText("放心买酒、超值品酒、畅心论酒，就用专业酒类销售平台--青禾优选APP");
                        shareModel.setUrl(StringUtil.setWXShop(shoppingCartBeans.get(0).getCo_dsp_id()));

                        shareModel.setNameApplets(shoppingCartBeans.get(0).getMerchantName());
                        // The mini-program link is built with type "shop" and the first cart's
                        // shop id; the product branch uses "product" and the goods id.
                        shareModel.setUrlApplets(StringUtil.getAppletsShareurl("shop",shoppingCartBeans.get(0).getCo_dsp_id()));
                        shareModel.setApplets(true);

                        ShareApplets shareApplets = new ShareApplets(OrderGiftActivity.this);
                        // bind4 receives the image, the mini-program name, the path url (which is
                        // not set on this model), the mini-program url and the data.
                        shareApplets.bind4(shareModel.getImageUrl(), shareModel.getNameApplets(), shareModel.getPathurlApplets(), shareModel.getUrlApplets(), shareModel.getDataApplets());
                        // Registering the activity on WeChat routes share results to onComplete,
                        // onError and onCancel below.
                        Platform wechat = ShareSDK.getPlatform("Wechat");
                        wechat.setPlatformActionListener(OrderGiftActivity.this);
                    }else {
                        ShareModel shareModel=new ShareModel();
                        shareModel.setTitle("青禾优选");
                        shareModel.setImageUrl(goods.get(0).getGoodsLogo());
                        shareModel.setText("放心买酒、超值品酒、畅心论酒，就用专业酒类销售平台--青禾优选APP");
                        shareModel.setUrl(StringUtil.getCommShareUrl(goods.get(0).getGoodsID()));

                        shareModel.setNameApplets(goods.get(0).getGoodsName());
                        shareModel.setUrlApplets(StringUtil.getAppletsShareurl("product",goods.get(0).getGoodsID()));
                        shareModel.setApplets(true);

                        ShareApplets shareApplets = new ShareApplets(OrderGiftActivity.this);
                        shareApplets.bind4(shareModel.getImageUrl(), shareModel.getNameApplets(), shareModel.getPathurlApplets(), shareModel.getUrlApplets(), shareModel.getDataApplets());
                        Platform wechat = ShareSDK.getPlatform("Wechat");
                        wechat.setPlatformActionListener(OrderGiftActivity.this);

                        onComplete(wechat, 0, new HashMap<>());
                    }
                }
                break;
        }
    }

    /**
     * @param title    标题
     * @param text     内容
     * @param imageUrl 图片url
     * @param url      链接
     */
    private void shareMasge(String title, String text, String imageUrl, String url) {
        // Opens a share popup at the bottom of the container view and dims the window while the
        // popup is open.
        final SharePopupWindow menuWindow;
        menuWindow = new SharePopupWindow(OrderGiftActivity.this);
        menuWindow.setPlatformActionListener(OrderGiftActivity.this);
        ShareModel shareModel = new ShareModel();
        shareModel.setText(text);
        shareModel.setTitle(title);
        shareModel.setUrl(url);
        shareModel.setImageUrl(imageUrl);
        menuWindow.initShareParams(shareModel);
        menuWindow.showShareWindow();
        menuWindow.showAtLocation((View) findViewById(R.id.container),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        menuWindow.setBackgroundDrawable(new ColorDrawable(0xfff));
        // Dims the window to half opacity; the dismiss listener below restores it to 1f.
        SetbackGround(0.5f);
        menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetbackGround(1f);
            }
        });
    }

    /**
     * Sets the alpha of the whole window, for example 0.5f for half transparent and 1f for fully
     * opaque.
     */
    public void SetbackGround(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);

    }


    /**
     * Share results from WeChat arrive here and in the two callbacks below, and no action is taken
     * on them.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    /**
     * Starts the activity with the four extras under the keys that onCreate reads; both lists
     * travel as Serializable ArrayLists.
     */
    public static void start(Context context,GiftsCouponBean bean,String order_id,ArrayList<ShoppingCartBean.Goods> currentgoods,
                             ArrayList<ShoppingCartBean> shoppingCarts) {
        Intent starter = new Intent(context, OrderGiftActivity.class);
        starter.putExtra("data",bean);
        starter.putExtra("order_id",order_id);
        starter.putExtra("goods",currentgoods);
        starter.putExtra("shoppingCartBeans",shoppingCarts);
        context.startActivity(starter);
    }
}
