/*
 * Activity showing coupons in three tabs, each a CouponShowFragment built from a status string and
 * paged by a ViewPager with a TabPageIndicator. The right title button opens a ReceiveCoupDialog;
 * the code entered there is sent with the user id to the receivedCoupon action. On success the
 * first tab is refreshed and selected, and a confirm popup offers to open either the product or
 * the supplier store named in the reply; a failure is shown as a toast.
 */
package com.dalrebex.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.bean.CoupShowBean;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.commodity.ui.StoreDetailsNewActivity;
import com.dalrebex.user.fragment.CouponShowFragment;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.dialognew.ReceiveCoupDialog;
import com.dalrebex.utils.StringUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CouponShow extends BaseActivity {
    /**
     * Tab titles in page order; its length sets the page count, so it must match the size of
     * arrayList.
     */
    private final String[] CONTENT = new String[]{"未使用", "使用记录", "已过期"};
    private TabPageIndicator indicator;
    private ArrayList<Fragment> arrayList = new ArrayList<>();
    private CouponShowFragment couponShowFragment1;
    private ReceiveCoupDialog receiveCoupDialog;
    /**
     * Request parameters reused across exchanges and cleared before each one.
     */
    private Map<String, Object> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.coupon_show);
        super.onCreate(savedInstanceState);

        initview();
    }

    private void initview() {
        initMiddleTitle("我的优惠券");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CouponShow.this.finish();
            }
        });
        initRightTitle("兑换", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCouDialog();
            }
        });
        // The fragment built with "1" is added first and becomes tab 0, ahead of "0" and "2"; it
        // is kept in a field so that a successful exchange can refresh that tab.
        couponShowFragment1 = new CouponShowFragment("1");
        CouponShowFragment couponShowFragment = new CouponShowFragment("0");
        CouponShowFragment couponShowFragment2 = new CouponShowFragment("2");
        arrayList.add(couponShowFragment1);
        arrayList.add(couponShowFragment);
        arrayList.add(couponShowFragment2);
        GoogleMusicAdapter adapter = new GoogleMusicAdapter(getSupportFragmentManager());
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        indicator = (TabPageIndicator) findViewById(R.id.indicator);
        indicator.setVisibility(View.VISIBLE);
        // With only three pages, a limit of 3 keeps all of them attached once they have been
        // created.
        pager.setOffscreenPageLimit(3);
        indicator.setViewPager(pager);
    }

    private void showCouDialog() {
        // The dialog and its listener are built on first use and reused after that.
        if (receiveCoupDialog == null) {
            receiveCoupDialog = new ReceiveCoupDialog(CouponShow.this);
            receiveCoupDialog.setOnexchange(new ReceiveCoupDialog.Onexchange() {
                @Override
                public void exchangeCoup(String couponCode) {
                    geCoupon(couponCode);
                }
            });
        }
        receiveCoupDialog.show();
    }

    private void geCoupon(String couponCode) {
        map.clear();
        // usr_id comes from UserCenter.getCcr_id(), and cp_code is the code typed into the dialog.
        map.put("usr_id", UserCenter.getCcr_id());
        map.put("cp_code", couponCode);
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.action.api.receivedCoupon", new LogRequestListener() {
            @Override
            public void loadSuccess(String result) {
                couponShowFragment1.onRefresh();
                indicator.setCurrentItem(0);
                Gson gson = new Gson();
                // The success result is parsed directly as a single ItemsBean, whose cp_pro_id
                // decides where the confirm button leads.
                final CoupShowBean.DataBean.ItemsBean itemsBean = gson.fromJson(result, CoupShowBean.DataBean.ItemsBean.class);
                new XPopup.Builder(CouponShow.this)
                        .asConfirm("兑换成功", "立即去使用？",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // A non-empty cp_pro_id opens GoodDetailActivity with a
                                        // GoodsBean that holds only that id, its other fields
                                        // blanked; otherwise StoreDetailsNewActivity opens with
                                        // cp_supplier_id passed as dsp_id.
                                        if(!StringUtils.isEmpty(itemsBean.getCp_pro_id())){
                                            Intent intent = new Intent(CouponShow.this, GoodDetailActivity.class);
                                            GoodsBean goodsBean = new GoodsBean();
                                            goodsBean.setSim_desc_content("");
                                            goodsBean.setDsp_id("");
                                            goodsBean.setSim_name("");
                                            goodsBean.setSim_photo("");
                                            goodsBean.setSim_id(itemsBean.getCp_pro_id());
                                            intent.putExtra("data", goodsBean);
                                            CouponShow.this.startActivity(intent);
                                        }else {
                                            Intent intent=new Intent(CouponShow.this, StoreDetailsNewActivity.class);
                                            intent.putExtra("dsp_id",itemsBean.getCp_supplier_id());
                                            CouponShow.this.startActivity(intent);
                                        }

                                    }
                                })
                        .show();

            }

            @Override
            public void loadFailure(String errString) {
                ToastUtils.showToast(CouponShow.this, errString);
            }
        });
    }

    class GoogleMusicAdapter extends FragmentPagerAdapter {
        public GoogleMusicAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // The modulo maps any position into 0..2, and getCount already keeps positions in that
            // range; for example, position 2 returns the fragment built with "2".
            return arrayList.get(position % CONTENT.length);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are upper-cased using the default locale.
            return CONTENT[position % CONTENT.length].toUpperCase();
        }

        @Override
        public int getCount() {
            return CONTENT.length;
        }
    }
}
