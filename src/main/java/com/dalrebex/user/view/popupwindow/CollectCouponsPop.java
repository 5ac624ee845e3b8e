/*
 * Wraps a ListView of coupons in a bottom sheet built on DimPopupWindow, half the screen tall. A
 * tap that the adapter reports through its OnCollectCoupons callback is forwarded unchanged to the
 * OnClickCoupon set here. setitem hands the adapter new data, while setCollectRefresh only asks it
 * to redraw from the data it already holds.
 */
package com.dalrebex.user.view.popupwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalrebex.user.R;
import com.dalrebex.user.adapter.CollectCouponsAdapter;
import com.dalrebex.user.bean.CouponCoollectBean;

import java.util.ArrayList;

/**
 * 商品详情的领券面板：从底部弹出优惠券列表，点“领取”把优惠券 id 和行号交给 OnClickCoupon；
 * 领取成功后调用 setCollectRefresh 刷新列表里的按钮状态。
 */
public class CollectCouponsPop implements View.OnClickListener {
    private DimPopupWindow popupWindow;
    private CollectCouponsAdapter adapter;
    private OnClickCoupon onClickCoupon;

    public interface OnClickCoupon {
        void clickReceiveCoupon(String couponId, int position);
    }

    public CollectCouponsPop(Activity activity) {
        // Inflating with a null parent drops the root's layout_width and layout_height from the
        // layout file; the popup's size comes from the DimPopupWindow constructor below.
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_collect_coupons, null);
        ListView listView = (ListView) view.findViewById(R.id.lv_collect_coupons);
        ImageView close = (ImageView) view.findViewById(R.id.iv_collect_close);
        close.setOnClickListener(this);
        adapter = new CollectCouponsAdapter(activity);
        adapter.setOnCollectCoupons(new CollectCouponsAdapter.OnCollectCoupons() {
            @Override
            public void CollectClick(String cpr_id, int postion) {
                // The listener is read at tap time, so setOnClickCoupon may be called after
                // construction; with no listener set, the tap does nothing here.
                if (onClickCoupon != null) {
                    onClickCoupon.clickReceiveCoupon(cpr_id, postion);
                }
            }
        });
        listView.setAdapter(adapter);
        // Half the screen height in pixels: a 1920px-tall screen gives a 960px sheet.
        popupWindow = new DimPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                activity.getResources().getDisplayMetrics().heightPixels / 2);
        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
    }

    public void setOnClickCoupon(OnClickCoupon onClickCoupon) {
        this.onClickCoupon = onClickCoupon;
    }

    public void setitem(ArrayList<CouponCoollectBean.CouponCoollectItemBean> item) {
        adapter.setList(item);
        adapter.notifyDataSetChanged();
    }

    /** 领取成功后刷新列表 */
    public void setCollectRefresh() {
        adapter.notifyDataSetChanged();
    }

    public void show(View anchor) {
        // With zero offsets, the sheet sits at the bottom of the anchor's window, centred
        // horizontally.
        popupWindow.show(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener.
        popupWindow.dismiss();
    }
}
