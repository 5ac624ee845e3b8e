/*
 * Drives the coupon list for one tab. getListAdapter creates the adapter and registers this object
 * for its clicks. getcouponsbytype requests coupons of a type and appends the result to that
 * adapter. A claim-button tap either claims the coupon or opens login, and a shop-strip tap opens
 * the shop page. Both success callbacks use the adapter field, so getListAdapter must run before
 * any request completes. Both requests share one parameter map that is cleared first, so each
 * call's parameters replace the previous ones.
 */
package com.dalrebex.user.coupon.per;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.c.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrebex.user.R;
import com.dalrebex.user.commodity.ui.StoreDetailsNewActivity;
import com.dalrebex.user.coupon.adapter.CollectCouponsAdapter;
import com.dalrebex.user.coupon.bean.CouponItemNewBean;
import com.dalrebex.user.coupon.bean.CouponListBea;
import com.dalrebex.user.coupon.listener.CollectCouponslistener;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.logsystem.ui.LoginActivity;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.LoadingDialog;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CollectCouponsper implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private Context context;
    private CollectCouponslistener collectCouponslistener;
    private String type;
    /**
     * Reused for every request; cleared and refilled before each call.
     */
    private final Map<String, Object> map;
    /**
     * Dismissed after either claim result.
     */
    private final LoadingDialog loadingDialog;
    private CollectCouponsAdapter collectCouponsAdapter;

    public CollectCouponsper(Context context, CollectCouponslistener collectCouponslistener) {
        this.context = context;
        this.collectCouponslistener = collectCouponslistener;
        map = new HashMap<>();
        loadingDialog = new LoadingDialog(context);
    }

    public CollectCouponsAdapter getListAdapter(String type) {
        ArrayList<CouponItemNewBean> collect = new ArrayList<>();
        collectCouponsAdapter = new CollectCouponsAdapter(R.layout.item_collect_coupons_goods, collect);
        // Type "2", the shop tab, turns on the shop strip in each row; any other value hides it.
        // type must be non-null.
        collectCouponsAdapter.setCouponitemHander(type.equals("2") ? true : false);
        collectCouponsAdapter.setOnItemClickListener(this);
        collectCouponsAdapter.setOnItemChildClickListener(this);
        return collectCouponsAdapter;
    }


    public void getcouponsbytype(String type) {
        this.type = type;
        map.clear();
        map.put("city_id", UserCenter.getSelectCityId());
        map.put("coupon_type", this.type);
        map.put("usr_id", UserCenter.getCcr_id());
        map.put("dis_id", "");
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.getcouponsbytype", new LogRequestListener() {
            @Override
            public void loadSuccess(String response) {
                CouponListBea couponListBea = ParseUtil.getIns().parseFromJson(response, CouponListBea.class);
                ArrayList<CouponItemNewBean> items = couponListBea.items;
                // addData appends, so a second call for the same tab adds the rows after the
                // existing ones instead of replacing them.
                collectCouponsAdapter.addData(items);
            }

            @Override
            public void loadFailure(String error) {

                // Shows the error text passed by the network layer; the list stays as it was.
                ToastUtils.showToast(context, error);

            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The bean is read from the adapter that raised the click, at the tapped position.
        CouponItemNewBean c = (CouponItemNewBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.tv_btngetcoupon:
                // Only a logged-in user can claim. Otherwise the login screen opens and nothing is
                // sent.
                if (UserCenter.isLogin()) {
                    collectCoupons(c.cpr_id, position);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.lin_jump_shop:
                Intent intent = new Intent(context, StoreDetailsNewActivity.class);
                // The shop page receives the coupon's dsp_id under the key "dsp_id".
                intent.putExtra("dsp_id", c.dsp_id);
                context.startActivity(intent);
                break;
        }
    }

    /**
     * Claims one coupon for the current user and, on success, marks the row at position as
     * claimed.
     */
    private void collectCoupons(String id, int position) {
        map.clear();
        map.put("cpr_id", id);
        map.put("cpr_user_id", UserCenter.getCcr_id());
        map.put("is_normal", "Y");
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.coupon.createNewCoupon", new LogRequestListener() {
            @Override
            public void loadSuccess(String response) {
                loadingDialog.dismissDialog();
                // Uses the position captured at tap time, which assumes the list has not changed
                // while the request ran.
                CouponItemNewBean c = collectCouponsAdapter.getItem(position);
                // Setting cpr_way to "1" skips the way-"2" shortcut in getLshow, so isreceived "1"
                // makes the button read 已领取 after the row refreshes.
                c.cpr_way = "1";
                c.isreceived = "1";
                collectCouponsAdapter.notifyItemChanged(position);
                ToastUtil.showToast(context, "领取成功");
            }

            @Override
            public void loadFailure(String error) {
                // Shows a fixed failure message rather than the server error and leaves the row
                // unclaimed.
                ToastUtil.showToast(context, "领取失败");
                loadingDialog.dismissDialog();
            }
        });
    }


}
