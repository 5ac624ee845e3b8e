/*
 * Lists the coupons usable for an order in a bottom popup with pull to refresh and load more. They
 * are fetched page by page from the coupon useshow API using the order price and sim_item. The
 * first page is requested as soon as the popup is built. Page 1 replaces the adapter's list, later
 * pages append to it, and load more is switched off once the list holds the server's count.
 * Tapping a coupon passes it to the OnAvCoupList callback and closes the popup, which dims the
 * host window while open.
 */
package com.dalrebex.user.pay.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.XListview.XListView;
import com.dalrebex.user.R;
import com.dalrebex.user.adapter.CouponShowAdapter;
import com.dalrebex.user.bean.CoupShowBean;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.LoadingDialog;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.TimeUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UiUtils;
import com.dalrebex.user.util.UserCenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AvCouponListPop implements XListView.IXListViewListener, View.OnClickListener, AdapterView.OnItemClickListener {
    private PopupWindow popupWindow;
    private Context context;
    private int screenHeight;
    /**
     * Sent as the price parameter, with sim_item sent unchanged beside it.
     */
    private String orderPrice;
    private XListView list_avcopuon;
    private CouponShowAdapter couponShowAdapter;
    private TimeUtil timeUtil;
    private LoadingDialog loadingDialog;
    /**
     * Next page to request; onRefresh resets it to 1 and each successful load increments it, so a
     * failed load repeats the same page next time.
     */
    private int page = 1;
    /**
     * Reused for each request and cleared first.
     */
    private Map<String, Object> map = new HashMap<>();
    private OnAvCoupList avCoupList;
    private String sim_item ;

    public AvCouponListPop(Context context, String orderPrice, String sim_item) {
        this.context = context;
        this.orderPrice = orderPrice;
        this.sim_item = sim_item;
        screenHeight = UiUtils.setHandoe(context);
        loadingDialog = new LoadingDialog(context);
        timeUtil=new TimeUtil();
        initview();
    }

    public void setOnAvCoupList(OnAvCoupList avCoupList) {
        this.avCoupList = avCoupList;
    }

    private void initview() {
        View view = LayoutInflater.from(context).inflate(R.layout.list_acouponlist, null);
        TextView tvClose = (TextView) view.findViewById(R.id.tv_close);
        list_avcopuon = (XListView) view.findViewById(R.id.list_avcopuon);
        list_avcopuon.setPullRefreshEnable(true);
        list_avcopuon.setXListViewListener(this);
        list_avcopuon.setPullLoadEnable(true);
        tvClose.setOnClickListener(this);
        list_avcopuon.setOnItemClickListener(this);
        couponShowAdapter = new CouponShowAdapter(context,false);
        list_avcopuon.setAdapter(couponShowAdapter);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        popupWindow.setHeight(screenHeight / 2);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);//透明色
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetbackGround(1);
            }
        });
        // Sends the first page request from the constructor, before any show call or callback is
        // set.
        onRefresh();
    }


    /**
     * Asks for up to 100 coupons of the current page for this user, price and sim_item.
     */
    private void getAVdata() {
        map.clear();
        map.put("usr_id", UserCenter.getCcr_id());
        map.put("price", ""+orderPrice );
        map.put("page", page);
        map.put("limit", "100");
        map.put("sim_item", sim_item);
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.action.api.v2.coupon.useshow", new LogRequestListener() {
            @Override
            public void loadSuccess(String data) {
                // Both spinners are stopped first, whichever gesture started the load.
                list_avcopuon.stopRefresh();
                list_avcopuon.stopLoadMore();
                CoupShowBean.DataBean coup = ParseUtil.getIns().parseFromJson(data, CoupShowBean.DataBean.class);
                List<CoupShowBean.DataBean.ItemsBean> items = coup.getItems();
                // Page 1 empties the current list and sets the new items with the "1" flag; later
                // pages append to the same list.
                if (page==1){
                    couponShowAdapter.getArrayList().clear();
                    couponShowAdapter.setArrayList(items,"1");
                }else {
                    couponShowAdapter.getArrayList().addAll(items);
                }

                // With a count of 150, page 1 brings 100 items: 100 < 150 keeps load more on and
                // page becomes 2. Page 2 adds 50, so 150 >= 150 turns it off.
                if (couponShowAdapter.getArrayList().size()>=coup.getCount()){
                    list_avcopuon.setPullLoadEnable(false);
                }
                page++;
                couponShowAdapter.notifyDataSetChanged();
                loadingDialog.dismissDialog();
            }

            @Override
            public void loadFailure(String data) {
                ToastUtils.showToast(context, data);
                loadingDialog.dismissDialog();
                list_avcopuon.stopRefresh();
                list_avcopuon.stopLoadMore();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Re-enables load more that a full list switched off, then starts again from page 1; the
        // refresh time is stamped when the request is sent, not when it returns.
        list_avcopuon.setPullLoadEnable(true);
        page = 1;
        getAVdata();
        list_avcopuon.setRefreshTime(timeUtil.getNowTime());
    }

    @Override
    public void onLoadMore() {
        // Requests the page after the last one loaded, since page was already advanced after that
        // success.
        getAVdata();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (couponShowAdapter !=null) {
            // position 0 is the list header
            if (avCoupList != null&&position>=1) {
                CoupShowBean.DataBean.ItemsBean data = couponShowAdapter.getArrayList().get(position-1);
                avCoupList.onAvcouoItem(data);
            }
        }
        // Closes whether or not an item was passed on, including a tap on the header.
        popupWindow.dismiss();
    }

    public void show(View view) {
        SetbackGround(0.5f);
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void SetbackGround(float bgAlpha) {//设置屏幕透明度

        // Requires context to be an Activity, or the cast throws; dismiss restores alpha 1.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Only the close view is handled; other views fall through with no effect.
        switch (v.getId()){

            case R.id.tv_close:
                popupWindow.dismiss();
                break;
        }
    }

    public interface OnAvCoupList {

        void onAvcouoItem(CoupShowBean.DataBean.ItemsBean data);
    }


}
