/*
 * Shows one store's details, loaded by the id in the launching intent, and lets the user favourite
 * the store, call it, browse its products or share it. onCreate builds the StoreInforPer presenter
 * and wires the title bar before asking the presenter to load. The loaded store arrives in
 * showBusData, which fills the views and caches the name, phone and favourite flag in fields that
 * the click handlers read later. Favourite taps go to the presenter, and setCrreate applies the
 * new state to the views, to the presenter's bean and to an EventBus event. That bean is the
 * shared record of the favourite state.
 */
package com.dalrebex.user.commodity.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c.util.ToastUtil;
import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.BussBeanNew;
import com.dalrebex.user.commodity.bean.CommTagBean;
import com.dalrebex.user.commodity.listener.StoreInforListener;
import com.dalrebex.user.commodity.per.StoreInforPer;
import com.dalrebex.user.logsystem.ui.LoginActivity;
import com.dalrebex.user.share.ShareModel;
import com.dalrebex.user.share.ShareSort;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.RoundImageView;

import org.greenrobot.eventbus.EventBus;

public class StoreInforActivity extends BaseActivity implements View.OnClickListener, StoreInforListener {
    /**
     * Presenter that holds the loaded store bean; onClick and shareShop null-check its
     * getShopDataBean result before using it.
     */
    private StoreInforPer storeInforPer;
    private String id;

    private RoundImageView iv_shopavatic;
    private TextView tv_shopcollectionnu, tv_shopcollection;
    private ImageView iv_shopcollection_bg;
    private LinearLayout rela_bg;
    private RelativeLayout rela_service;
    /**
     * Copies taken in showBusData; dsp_isfav stays null until the first load, and the favourite
     * click treats that as not ready.
     */
    private String dsp_name, dsp_phone, dsp_isfav;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is set before the base onCreate runs, so it is in place when that method
        // uses it.
        setLayoutId(R.layout.activity_store_infor);
        super.onCreate(savedInstanceState);
        storeInforPer = new StoreInforPer(this, this);
        // initview must run before initData, because the load started there ends in showBusData,
        // which uses rela_service and iv_shopcollection_bg found in initview.
        initview();
        initData();
    }

    private void initview() {
        iv_shopcollection_bg = findViewById(R.id.iv_shopcollection_bg);
        rela_bg = findViewById(R.id.rela_bg);
        rela_service = findViewById(R.id.rela_service);

        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right-hand share icon calls shareShop, which does nothing until the store bean
        // exists.
        initRightImg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShop(v);
            }
        }, R.drawable.icon_share_bg);
    }

    /**
     * Looks the views up on every call and fills them from the bean; tv_shopcollection is assigned
     * only here, so setCrreate does nothing before the first load.
     */
    @Override
    public void showBusData(BussBeanNew bus) {
        iv_shopavatic = findViewById(R.id.iv_shopavatic);
        TextView tv_shopname = findViewById(R.id.tv_shopname);
        tv_shopcollectionnu = findViewById(R.id.tv_shopcollectionnu);
        tv_shopcollection = findViewById(R.id.tv_shopcollection);
        TextView tv_bus_statusnow = findViewById(R.id.tv_bus_statusnow);
        TextView tv_bus_timenow = findViewById(R.id.tv_bus_timenow);
        TextView tv_bus_addressnow = findViewById(R.id.tv_bus_addressnow);
        TextView tv_bus_phonenow = findViewById(R.id.tv_bus_phonenow);
        TextView tv_callphone = findViewById(R.id.tv_callphone);
        TextView tv_distr = findViewById(R.id.tv_distr);
        TextView tv_wifi = findViewById(R.id.tv_wifi);
        TextView tv_parking = findViewById(R.id.tv_parking);
        TextView tv_look_comm = findViewById(R.id.tv_look_comm);

        tv_look_comm.setOnClickListener(this);
        tv_callphone.setOnClickListener(this);
        ImageLoadUitl.bind(iv_shopavatic, bus.getDsp_photo(), R.drawable.fales_asd);
        tv_shopname.setText(bus.getDsp_name());
        // Favourite count in parentheses, e.g. cofav 12 gives "(12收藏)".
        tv_shopcollectionnu.setText("(" + bus.cofav + "收藏)");
        dsp_isfav = bus.getDsp_isfav();
        // The label depends on login, so logged-out users always see the favourite prompt, while
        // the icon below follows the flag alone; "0" means not favourited.
        tv_shopcollection.setText(UserCenter.isLogin() ? (bus.getDsp_isfav().equals("0") ? "收藏店铺" : "已收藏") : "收藏店铺");
        iv_shopcollection_bg.setImageResource(bus.getDsp_isfav().equals("0") ? R.drawable.aassshoucang : R.drawable.icon_start_contitlen);

        tv_bus_statusnow.setText(bus.getdsp_isbuiness() ? "正在营业" : "未营业");
        tv_bus_timenow.setText(bus.getDsp_busi_time());
        tv_bus_addressnow.setText(bus.getDsp_address());
        dsp_phone = bus.getDsp_phone();
        tv_bus_phonenow.setText(bus.getDsp_phone());
        // Each service tag is hidden when its flag is "0"; when all three are "0" the whole
        // service row is hidden, and nothing here shows it again.
        tv_distr.setVisibility(bus.dsp_is_send.equals("0") ? View.GONE : View.VISIBLE);
        tv_wifi.setVisibility(bus.getDsp_wifi().equals("0") ? View.GONE : View.VISIBLE);
        tv_parking.setVisibility(bus.getDsp_park().equals("0") ? View.GONE : View.VISIBLE);
        if (bus.dsp_is_send.equals("0") && bus.getDsp_wifi().equals("0") && bus.getDsp_park().equals("0")) {
            rela_service.setVisibility(View.GONE);
        }

        dsp_name = bus.getDsp_name();

        initMiddleTitle(bus.getDsp_name());
        // The favourite click is enabled only once the data is shown.
        tv_shopcollection.setOnClickListener(this);
    }

    /**
     * isCreate is the new favourite state, with true meaning favourited. Updating the bean's flag makes
     * the next tap ask for the opposite change.
     */
    @Override
    public void setCrreate(boolean isCreate) {
        if (tv_shopcollection != null) {
            // Icon and text change together; the bean flag is then set to "1" or "0" to match.
            iv_shopcollection_bg.setImageResource(isCreate ? R.drawable.icon_start_contitlen : R.drawable.aassshoucang);
            tv_shopcollection.setText(isCreate ? "已收藏" : "收藏店铺");
            BussBeanNew bean = storeInforPer.getShopDataBean();
            bean.setDsp_isfav(isCreate ? "1" : "0");
            // The count is read from the bean as it is; this method does not change cofav.
            tv_shopcollectionnu.setText("(" + bean.cofav + "收藏)");

            // Broadcasts the change on the default EventBus, tagged for the product-home screen
            // and carrying the favourite state and count, so subscribers can refresh their copies.
            CommTagBean tagBean = new CommTagBean();
            tagBean.collectiom = isCreate;
            tagBean.whereGo = CommTagBean.PRODUCT_HOME;
            tagBean.operating = CommTagBean.COLLECTION_CALLBACK;
            tagBean.data = bean.cofav;
            EventBus.getDefault().post(tagBean);
        }
    }


    private void initData() {
        // The store id comes from the "id" extra and is passed on again when the product list is
        // opened.
        id = getIntent().getStringExtra("id");
        storeInforPer.setDspId(id);
        storeInforPer.getShowData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_look_comm:
                // Opens the store's product list with type "0" plus this store's name and id.
                Intent intent = new Intent(StoreInforActivity.this, ProducAllListActivity.class);
                intent.putExtra("type", "0");
                intent.putExtra("name", dsp_name);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            //商家联系电话
            case R.id.tv_callphone:
                // ACTION_DIAL only opens the dialer with the number filled in; an empty or null
                // phone shows a toast instead.
                if (!TextUtils.isEmpty(dsp_phone)) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dsp_phone)));
                } else {
                    ToastUtil.showToastCenter(this, "商家电话为空！");
                }
                break;
            case R.id.tv_shopcollection:
                BussBeanNew bean = storeInforPer.getShopDataBean();
                // Sends the user to login when the store has not loaded yet, the user is logged
                // out, or the bean is missing.
                if (dsp_isfav == null || !UserCenter.isLogin() || bean == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                String collection = bean.getDsp_isfav();
                // A flag of "0" asks the presenter to favourite the store (true); any other value
                // asks it to unfavourite.
                storeInforPer.setShopCollection(collection.equals("0"));
                break;
        }
    }


    /**
     * 分享店铺
     */
    public void shareShop(View view) {
        // Builds the share model from the loaded store: its name as the title and applet name, its
        // photo as the image, and StringUtil links for the web shop and the "shop" applet path.
        BussBeanNew data = storeInforPer.getShopDataBean();
        if (data != null) {
            ShareModel mode = new ShareModel();
            String title = data.getDsp_name();
            mode.setTitle(title);
            mode.setImageUrl(data.getDsp_photo());
            mode.setText("互联网创业,从一间网店开始。云杉优选一个零风险加盟的酒类电商平台,让您轻松开店,放心投资。独家 供应渠道为您提供品质好酒,价格优惠,品牌众多;专业保险公司为您承担投资风险,品质保障,值得信赖。加入云杉优选名酒商城,拥有属于自己的网上酒铺,买卖好酒,抢占商机,收获财富。还等什么,赶快加入我们的美 酒创业项目吧!");
            mode.setUrl(StringUtil.setWXShop(data.getDsp_id()));
            mode.setNameApplets(title);
            mode.setUrlApplets(StringUtil.getAppletsShareurl("shop", data.getDsp_id()));
            mode.setApplets(true);
            // The share panel is anchored on rela_bg.
            new ShareSort(this, mode, rela_bg).shareShow(rela_bg);
        }
    }
}
