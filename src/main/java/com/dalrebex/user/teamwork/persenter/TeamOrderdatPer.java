/*
 * Drives a paged list of group-buy orders and the two action buttons on each row. getTeamAdapter
 * gives the adapter this object's items list and registers this object as the adapter's button
 * callback. getListData fills that list page by page from the orderLs endpoint and notifies the
 * adapter. The button handlers pick an action from the status string passed in: open the payment,
 * product, group, review or winning-details screen, dial the shop, or ask for confirmation and
 * then post a status change through setTeamOrderType, whose success asks the listener to refresh.
 * ondestroy drops the dialog, adapter and list so that late network callbacks return early.
 */
package com.dalrebex.user.teamwork.persenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dalrebex.user.BaseFragment;
import com.dalrebex.user.MyApplication;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.activity.PillGroupListActivity;
import com.dalrebex.user.activity.ShowActivity;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.pay.NewPayActivity;
import com.dalrebex.user.teamwork.GroupDetailsActivity;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.teamwork.NewAddCommActivity;
import com.dalrebex.user.teamwork.TeamOrderdatAdapter;
import com.dalrebex.user.teamwork.bean.TeamOrderListBean;
import com.dalrebex.user.teamwork.bean.TeamStatusBean;
import com.dalrebex.user.teamwork.listener.TeamOrderdatListener;
import com.dalrebex.user.util.LoadingDialog;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TeamOrderdatPer implements TeamOrderdatAdapter.TeamOnCallback {
    private Context context;
    private LoadingDialog loadingDialog;
    private TeamOrderdatListener listener;
    private TeamOrderdatAdapter teamOrderdatAdapter;
    /**
     * Request parameters shared by getListData and setTeamOrderType; each clears the map first so
     * keys from the other request are not sent.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * One-based page of the last list request. It moves forward before a load-more and moves back
     * when that page comes back empty or fails, so the next load-more asks for the same page
     * again.
     */
    private int page = 1;
    private ArrayList<TeamOrderListBean.TeamOrderBean> items = new ArrayList<>();

    /**
     * Passed as the "type" extra to the review screen from a ToComment row's right button; it
     * stays null unless setType is called.
     */
    private String type;

    public TeamOrderdatPer() {

    }

    /**
     * The network methods, dialogs and screen launches all use context, listener and
     * loadingDialog, so create the presenter with this constructor before calling any of them.
     */
    public TeamOrderdatPer(Context context, TeamOrderdatListener listener) {
        this.loadingDialog = new LoadingDialog(context);
        this.context = context;
        this.listener = listener;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * 初始化adapter
     */
    public TeamOrderdatAdapter getTeamAdapter() {
        // Each call makes a new adapter and replaces the stored one; getListData notifies only the
        // stored adapter after loading.
        teamOrderdatAdapter = new TeamOrderdatAdapter(context);
        teamOrderdatAdapter.setlist(items);
        teamOrderdatAdapter.setOncallback(this);
        return teamOrderdatAdapter;
    }

    /**
     * 按钮的点击者事件
     */
    @Override
    public void onLeft(TeamOrderListBean.TeamOrderBean order, int position, String status) {
        // Left button. For ToPaid, isGopay goes straight to payment. Otherwise the checks run in
        // order: inactive activity (coa_stt "0"), activity not ToOpen, then group TheEnd. Each of
        // these offers a dialog leading to the group list, and only an order that passes all three
        // reopens its product page. HasRefund shows the winning details, and ToReceipt asks for
        // confirmation before setting the status to ToComment.
        if (status.equals(TeamStatusBean.ToPaid)) {  // 去支付
            String coa_status = order.getCoa_status();
            String coa_stt = order.getCoa_stt();
            order.getCo_stt();
            String ct_status = order.getCt_status();
            if (order.isGopay()) {
                String co_price = order.getCo_price();
                Intent intent = new Intent(context, NewPayActivity.class);
                intent.putExtra("id", order.getCo_id());
                intent.putExtra("type", "GroupOrder");
                intent.putExtra("orderprice", co_price);
                intent.putExtra("data", order);
                context.startActivity(intent);
            } else {
                if (coa_stt.equals("0")) {
                    showDialog("此活动无效，无法完成支付，查看更多拼团活动？ ");
                } else if (!coa_status.equals("ToOpen")) {
                    showDialog("此活动已过期,无法支付，查看更多拼团活动？");
                } else if (ct_status.equals("TheEnd")) {
                    showDialog("此团已过期,无法支付，查看更多拼团活动？");
                } else {
                    // The product page gets a GoodsBean built only from the order's name, photo
                    // and id, with description and shop id set to empty strings.
                    Intent intent = new Intent(context, GoodDetailActivity.class);
                    GoodsBean goodsBean = new GoodsBean();
                    goodsBean.setSim_desc_content("");
                    goodsBean.setDsp_id("");
                    goodsBean.setSim_name(order.getSim_name());
                    goodsBean.setSim_photo(order.getSim_photo());
                    goodsBean.setSim_id(order.getSim_id());
                    intent.putExtra("data", goodsBean);
                    context.startActivity(intent);
                }
            }
        } else if (status.equals(TeamStatusBean.HasRefund)) { // 退款中奖

            jumpWebData(order);

        } else if (status.equals(TeamStatusBean.ToReceipt)) {   // 确认收货
            showDialog("确认收货", order.getCo_id(), "ToComment", "收货成功");
        }
    }

    private void jumpWebData(TeamOrderListBean.TeamOrderBean order) {
        Intent intent = new Intent(context, ShowActivity.class);
        // The details URL is built from the order id, team id and activity id; the "data" extra is
        // the page title.
        intent.putExtra("url", TeamStatusBean.getShowWinning(order.getCo_id(), order.getCo_team_id(), order.getCo_coa_id()));
        intent.putExtra("data", "中奖详情");
        context.startActivity(intent);
    }

    /**
     * 按钮的点击者事件
     */
    @Override
    public void onRight(TeamOrderListBean.TeamOrderBean order, int position, String status) {
        // Right button. ToPaid asks before cancelling (status Cancel). HasRefund, TheEnd and
        // Cancel ask before deleting (status Close). ToSend and ToReceipt both dial the shop. A
        // status not listed here does nothing.
        if (status.equals(TeamStatusBean.ToPaid)) {  // 取消订单

            showDialog("确定取消订单", order.getCo_id(), "Cancel", "订单已取消");

        } else if (status.equals(TeamStatusBean.SUCCESS)) {   // 成团成功
            Intent intent = new Intent(context, GroupDetailsActivity.class);
            intent.putExtra("id", order.getCo_id());
            intent.putExtra("data", order);
            context.startActivity(intent);
        } else if (status.equals(TeamStatusBean.HasRefund)) {// 删除

            showDialog("确定删除订单", order.getCo_id(), "Close", "订单已删除");

        } else if (status.equals(TeamStatusBean.ToSend)) {  //提醒发货
            diallPhone(order.getDsp_mobile());
        } else if (status.equals(TeamStatusBean.ToReceipt)) {  //联系店家
            diallPhone(order.getDsp_mobile());
        } else if (status.equals(TeamStatusBean.ToComment)) {  //去评价
            // The review screen is not started here; the intent goes to the listener, which
            // launches it.
            Intent inten = new Intent(context, NewAddCommActivity.class);
            inten.putExtra("groupData", order);
            inten.putExtra("type", type);
            listener.setActivitysiIn(inten);
        } else if (status.equals(TeamStatusBean.TheEnd)) { //已结束 -----删除
            showDialog("确定删除订单", order.getCo_id(), "Close", "订单已删除");
        } else if (status.equals(TeamStatusBean.Cancel)) { //已取消
            showDialog("确定删除订单", order.getCo_id(), "Close", "订单已删除");
        }
    }

    /**
     * 弹框提示
     */

    public void showDialog(final String msg1, final String co_id, final String type, final String showtext) {
        // The status update runs from the dialog's onFinish callback, not when the dialog opens;
        // the text passed to onFinish is ignored.
        MyApplication.getIns().showDialog(context, "提示", msg1, new BaseFragment.EditDialogCallBack() {
            @Override
            public void onFinish(String mactv) {
                setTeamOrderType(co_id, type, showtext);
            }
        });
    }

    public void showDialog(final String msg1) {
        // Used for orders that can no longer be paid; onFinish opens the group-buy list.
        MyApplication.getIns().showDialog(context, "提示", msg1, new BaseFragment.EditDialogCallBack() {
            @Override
            public void onFinish(String mactv) {
                Intent intent = new Intent(context, PillGroupListActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 拨打电话，号码为空时使用默认号码
     */
    public void diallPhone(String dsp_mobile) {
        // TextUtils.isEmpty also treats null as empty, so a missing shop number falls back to the
        // fixed TeamStatusBean number.
        if (TextUtils.isEmpty(dsp_mobile)) {
            dsp_mobile = TeamStatusBean.PhoneNumber;
        }
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
        phoneIntent.setData(Uri.parse("tel:" + dsp_mobile));
        context.startActivity(phoneIntent);
    }

    /**
     * 首次加载的是和刷新加载一样的
     */
    public void getListData(boolean isRefresh, String status) {
        // Example: after pages 1 and 2 have loaded, a load-more asks for page 3, while a refresh
        // always resets to page 1.
        if (isRefresh) {
            page = 1;
        } else {
            page = page + 1;
        }
        map.clear();
        map.put("status", status);
        map.put("user_id", UserCenter.getCcr_id());
        map.put("page", page + "");
        map.put("limit", "10");
        loadingDialog.showDialog();
        ModelInternet.getInstance().CodeNumberGrow(map, "com.api.collage.orderLs", new LogRequestListener() {
            @Override
            public void loadSuccess(String response) {
                // ondestroy sets items and loadingDialog to null, so a response that arrives after
                // it is dropped here.
                if (items == null || loadingDialog == null) {
                    return;
                }
                TeamOrderListBean teamOrderListBean = ParseUtil.getIns().parseFromJson(response, TeamOrderListBean.class);
                ArrayList<TeamOrderListBean.TeamOrderBean> itembean = teamOrderListBean.getItem();
                int totalCount = teamOrderListBean.getCount();
                // On page 1, an empty or missing item list still clears the list, so a refresh
                // shows no stale rows. On a later page it moves page back; for example, an empty
                // page 3 leaves page at 2.
                if (itembean != null && itembean.size() > 0) {
                    if (page == 1) {
                        items.clear();
                    }
                    items.addAll(itembean);
                } else {
                    if (page == 1) {
                        items.clear();
                    } else {
                        page = page - 1;
                    }
                }

                if (teamOrderdatAdapter != null) {
                    teamOrderdatAdapter.notifyDataSetChanged();
                }
                // Example: with count 23 and pages of 10, 10 and 3 items, the list reaches 23 and
                // loadingFinished(false) is called. On a refresh, loadingFinished(true) follows as
                // well, so one response can make both calls.
                if (items.size() >= totalCount) {
                    listener.loadingFinished(false);
                }
                if (isRefresh) {
                    listener.loadingFinished(true);
                }
                loadingDialog.dismissDialog();
            }

            @Override
            public void loadFailure(String result) {
                if (items == null || loadingDialog == null) {
                    return;
                }
                // A failed refresh leaves page at 1; a failed load-more moves it back, so a retry
                // asks for the same page.
                if (!isRefresh) {
                    page = page - 1;
                }
                ToastUtils.showToast(context, result);
                loadingDialog.dismissDialog();
                listener.loadingFinished(true);
            }
        });
    }

    /**
     * 用来获取标志，来进行跳转activity
     */

    public TeamOrderListBean.TeamOrderBean getItemid(int position) {
        // The position must lie within the loaded items, and this must be called before ondestroy
        // sets items to null.
        return items.get(position);
    }

    /**
     * 修改订单状态
     */
    public void setTeamOrderType(String co_id, String co_status, final String text) {

        // Sets order co_id to co_status (Cancel, Close or ToComment from the dialogs) for the
        // current user. The user key here is UserId, not user_id as in the list request.
        map.clear();
        map.put("co_id", co_id);
        map.put("co_status", co_status);
        map.put("UserId", UserCenter.getCcr_id());
        loadingDialog.showDialog();
        ModelInternet.getInstance().CodeNumberGrow(map, "com.api.collage.updateOrderStatus", new LogRequestListener() {
            @Override
            public void loadSuccess(String response) {
                if (loadingDialog == null) {
                    return;
                }
                loadingDialog.dismissDialog();
                ToastUtils.showToast(context, text);
                // On success the listener reloads so the row shows its new status; on failure only
                // the server message is shown.
                listener.onRefreshnew();
            }

            @Override
            public void loadFailure(String result) {
                if (loadingDialog == null) {
                    return;
                }
                loadingDialog.dismissDialog();
                ToastUtils.showToast(context, result);

            }
        });
    }

    public void ondestroy() {
        // The request callbacks check for these nulls and return early, so a response that arrives
        // after this touches neither the dialog nor the list.
        loadingDialog = null;
        teamOrderdatAdapter = null;
        if (items != null) {
            items.clear();
        }
        items = null;
    }
}
