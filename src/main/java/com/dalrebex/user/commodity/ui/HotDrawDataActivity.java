/*
 * Shows the detail of one lottery activity given by the intent's id and type extras. onCreate
 * builds a HotDrawDataPer with this activity as both arguments, finds the views, then asks it to
 * load. The result comes back through showData with the bean and a type string. Type "0" shows a
 * buy-now button, a participants tab and progress from buy_num over act_user_num. Type "1" shows a
 * view-other-activities button, participants and winners tabs and full progress. The bottom-right
 * button acts on the type HotDrawDataPer reports: "0" opens order payment and closes, "1" only
 * closes.
 */
package com.dalrebex.user.commodity.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrebex.entity.ShoppingCartBean;
import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.commodity.adapter.HotDrawListAdapter;
import com.dalrebex.user.commodity.bean.HotDetailBean;
import com.dalrebex.user.commodity.bean.HotDrawDataBean;
import com.dalrebex.user.commodity.listener.HotDrawDataListener;
import com.dalrebex.user.commodity.per.HotDrawDataPer;
import com.dalrebex.user.pay.OrderPayActivity;
import com.dalrebex.user.pay.kag.PayTypeStatus;
import com.dalrebex.user.share.ShareModel;
import com.dalrebex.user.share.ShareSort;
import com.dalrebex.user.util.Arith;
import com.dalrebex.user.util.ImageLoadUitl;

import java.util.ArrayList;

public class HotDrawDataActivity extends BaseActivity implements View.OnClickListener, HotDrawDataListener {

    private ImageView iv_photo;
    private HotDrawDataPer hotDrawDataPer;
    private TextView tv_doing_name;
    private TextView tv_jump_doing;
    private TextView tv_shop_name;
    private TabLayout table_layout;
    private ViewPager viewpager;
    private TextView tv_customer;
    private TextView tv_reight_so;
    private ProgressBar progressbar_hot;
    private TextView tv_hot_schedule;
    /**
     * Built on the first share tap that gets a non-null model, then reused.
     */
    private ShareSort shareSort1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_hot_draw_data_activity);
        super.onCreate(savedInstanceState);
        // Created before initview and initdata, which both use it.
        hotDrawDataPer = new HotDrawDataPer(this, this);
        initview();
        initdata();
    }

    private void initdata() {
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        String type = intent.getStringExtra("type");
        // The type extra must be present, since equals is called on it directly; any value other
        // than "0" gets the second label.
        if (type.equals("0")) {
            tv_reight_so.setText("立即购买");
        } else {
            tv_reight_so.setText("查看其他活动");
        }
        // Asynchronous from here; the page fills when showData is called back.
        hotDrawDataPer.getHotData(id, type);
    }

    private void initview() {
        initMiddleTitle("火爆抽奖详情");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRightImg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareModel shareModel = hotDrawDataPer.shareUrl();
                // ShareSort is built once, with the first non-null model a tap returned; later taps
                // reuse it.
                if (shareSort1 == null && shareModel != null) {
                    shareSort1 = new ShareSort(HotDrawDataActivity.this, shareModel, v);
                }
                if (shareModel != null) {
                    shareSort1.shareShow(v);
                }

            }
        }, R.drawable.icon_share_bg);


        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        tv_doing_name = (TextView) findViewById(R.id.tv_doing_name);
        tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
        tv_jump_doing = (TextView) findViewById(R.id.tv_jump_doing);
        progressbar_hot = (ProgressBar) findViewById(R.id.progressbar_hot);
        tv_hot_schedule = (TextView) findViewById(R.id.tv_hot_schedule);
        table_layout = (TabLayout) findViewById(R.id.table_layout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);

        RelativeLayout rel_customer = (RelativeLayout) findViewById(R.id.rel_customer);
        RelativeLayout rel_reigt_so = (RelativeLayout) findViewById(R.id.rel_reigt_so);
        tv_customer = (TextView) findViewById(R.id.tv_customer);
        tv_reight_so = (TextView) findViewById(R.id.tv_reight_so);
        rel_customer.setOnClickListener(this);
        rel_reigt_so.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_customer:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-555-0100"));
                startActivity(intent1);
                break;
            case R.id.rel_reigt_so:
                // The type comes from HotDrawDataPer here, not from the intent, so the button acts
                // on whatever type it holds.
                String dataType = hotDrawDataPer.getDataType();
                if (dataType.equals("0")) {
                    ArrayList<ShoppingCartBean> data = hotDrawDataPer.getJumpShowData();
                    // With no cart items nothing happens and the activity stays open.
                    if (data != null && data.size() > 0) {
                        Intent gpintent = new Intent(this, OrderPayActivity.class);
                        gpintent.putExtra("type", PayTypeStatus.HOTDRAWPAYMENT);
                        gpintent.putExtra("data", data);
                        startActivity(gpintent);
                        // Closes this detail page so back from payment does not return to it.
                        finish();
                    }

                } else if (dataType.equals("1")) {
                    finish();
                }
                break;
        }

    }


    @Override
    public void showData(HotDrawDataBean hotDrawDataBean, String typy) {
        // The two lists are parallel: title i labels fragment i. Type "0" ends with two pairs and
        // type "1" with three.
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        titles.add("活动详情");
        titles.add("参与用户");
        HotDetailBean detail = hotDrawDataBean.detail;
        ImageLoadUitl.bind(iv_photo, detail.act_title_pic, R.drawable.fales_asd);
        tv_doing_name.setText(detail.act_title);
        tv_jump_doing.setText("¥" + detail.act_price);


        // act_desc is passed as both arguments of newInstance.
        fragments.add(HotShowDataFragment.newInstance(detail.act_desc, detail.act_desc));
        if (typy.equals("0")) {
            // The participants tab for this type lists hotDrawDataBean.buys.
            fragments.add(HotDrawUseListFragment.newInstance("1", hotDrawDataBean.buys, detail.act_id));
            // boughtRatio is the bought-to-required ratio, shown as a percent. The bar takes the int
            // cast, which truncates, so a ratio near 0.745 gives a bar at 74.
            double boughtRatio = Arith.div(detail.buy_num, detail.act_user_num, 3);
            progressbar_hot.setProgress((int) (boughtRatio * 100));
            tv_hot_schedule.setText(Arith.div(boughtRatio * 100, 1.0, 2) + "%");
            // A limit of 2 keeps both pages alive, so switching tabs does not rebuild them.
            viewpager.setOffscreenPageLimit(2);
        } else if (typy.equals("1")) {
            // For this type the participants tab uses getDisUser() and a third tab lists
            // luckyUsers.
            fragments.add(HotDrawUseListFragment.newInstance("1", hotDrawDataBean.getDisUser(), detail.act_id));
            fragments.add(HotDrawUseListFragment.newInstance("1", hotDrawDataBean.luckyUsers, detail.act_id));
            titles.add("中奖名单");
            // The bar and label are fixed at full rather than computed from the bean.
            progressbar_hot.setProgress(100);
            tv_hot_schedule.setText("100%");
            viewpager.setOffscreenPageLimit(3);
        }
        // The adapter is set only after both lists are complete; setupWithViewPager then builds
        // the tabs from its pages.
        viewpager.setAdapter(new HotDrawListAdapter(getSupportFragmentManager(), fragments, titles));
        table_layout.setupWithViewPager(viewpager);

    }


}
