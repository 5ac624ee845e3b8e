/*
 * Handles the two action buttons for a single group-buy order, choosing each action from the
 * order's own co_status. Most branches match the list presenter: payment or the product page for
 * unpaid orders, and confirmation dialogs that post a status change through setTeamOrderType.
 * Here, however, the ToReceipt and ToSend right buttons open the winning-details page instead of
 * dialing the shop. A successful status change toasts and calls the listener's finsh. onDestroy
 * clears the listener and dialog together so late responses return early.
 */
package com.dalrebex.user.teamwork.persenter;

import android.content.Context;
import android.content.Intent;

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
import com.dalrebex.user.teamwork.bean.TeamOrderListBean;
import com.dalrebex.user.teamwork.bean.TeamStatusBean;
import com.dalrebex.user.teamwork.listener.TeamOrderitemlintener;
import com.dalrebex.user.util.LoadingDialog;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;

import java.util.HashMap;
import java.util.Map;

public class TeamOrderitemPer {
    private Context context;

    private LoadingDialog loadingDialog;

    private TeamOrderitemlintener orderitemlintener;
    /**
     * Request parameters, cleared before each status update so earlier keys are not resent.
     */
    private Map<String, String> map = new HashMap<>();

    /**
     * Use this constructor before any button, dialog or request call, since they all rely on
     * context, the listener or loadingDialog.
     */
    public TeamOrderitemPer(Context context, TeamOrderitemlintener listener) {
        this.context = context;
        this.orderitemlintener = listener;
        loadingDialog = new LoadingDialog(context);
    }

    public TeamOrderitemPer() {

    }

    public void buttonIn(final TeamOrderListBean.TeamOrderBean order) {

        // ToPaid follows the same order as in the list. isGopay pays directly. Otherwise coa_stt
        // "0", coa_status not ToOpen, or ct_status TheEnd each offer the group list, and only an
        // order that passes all three opens its product page.
        String co_status = order.getCo_status();
        if (co_status.equals(TeamStatusBean.ToPaid)) {
            String coa_status = order.getCoa_status();
            String coa_stt = order.getCoa_stt();
            order.getCo_stt();
            String ct_status = order.getCt_status();
            if (order.isGopay()) {
                String co_price = order.getCo_price();
                Intent it = new Intent(context, NewPayActivity.class);
                it.putExtra("id", order.getCo_id());
                it.putExtra("data", order);
                it.putExtra("type", "GroupOrder");
                it.putExtra("orderprice", co_price);
                context.startActivity(it);
            } else {
                if (coa_stt.equals("0")) {
                    showDialog("此活动已失效,无法支付，查看更多拼团活动？");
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

        } else if (co_status.equals(TeamStatusBean.HasRefund)) { // 退款中奖
            jumpWebData(order);
        } else if (co_status.equals(TeamStatusBean.ToReceipt)) {   // 确认收货
            showDialog("确认收货", order.getCo_id(), "ToComment", "收货成功");
        }
    }

    public void buttonright(final TeamOrderListBean.TeamOrderBean order) {

        // Right button. ToPaid asks before cancelling (status Cancel). HasRefund and Cancel ask
        // before deleting (status Close). ToReceipt and ToSend open the winning details, and
        // SUCCESS opens the group details. Any other status does nothing.
        String co_status = order.getCo_status();
        if (co_status.equals(TeamStatusBean.ToPaid)) {  // 取消订单
            showDialog("确定取消订单", order.getCo_id(), "Cancel", "订单已取消");

        } else if (co_status.equals(TeamStatusBean.SUCCESS)) {   // 成团成功
            Intent intent = new Intent(context, GroupDetailsActivity.class);
            intent.putExtra("id", order.getCo_id());
            intent.putExtra("data", order);
            context.startActivity(intent);
        } else if (co_status.equals(TeamStatusBean.HasRefund)) {// 删除
            showDialog("确定删除订单", order.getCo_id(), "Close", "订单已删除");
        } else if (co_status.equals(TeamStatusBean.ToReceipt)) {
            jumpWebData(order);
        } else if (co_status.equals(TeamStatusBean.ToComment)) {  //去评价

            // The review intent carries the fixed type ToComment and is handed to the listener to
            // start.
            Intent inten = new Intent(context, NewAddCommActivity.class);
            inten.putExtra("groupData", order);
            inten.putExtra("type", "ToComment");
            orderitemlintener.setIntents(inten);
        } else if (co_status.equals(TeamStatusBean.Cancel)) { //已取消
            showDialog("确定删除订单", order.getCo_id(), "Close", "订单已删除");
        } else if (co_status.equals(TeamStatusBean.ToSend)) {
            jumpWebData(order);
        }
    }

    //查看中奖详情
    private void jumpWebData(TeamOrderListBean.TeamOrderBean order) {
        Intent intent = new Intent(context, ShowActivity.class);
        System.out.println(TeamStatusBean.getShowWinning(order.getCo_id(), order.getCo_team_id(), order.getCo_coa_id()));
        // The details URL is built from the order id, team id and activity id; the "data" extra is
        // the page title.
        intent.putExtra("url", TeamStatusBean.getShowWinning(order.getCo_id(), order.getCo_team_id(), order.getCo_coa_id()));
        intent.putExtra("data", "中奖详情");
        context.startActivity(intent);
    }

    public void showDialog(final String msg1, final String co_id, final String type, final String showtext) {
        // The status update runs from the dialog's onFinish callback; the text passed to it is
        // ignored.
        MyApplication.getIns().showDialog(context, "提示", msg1, new BaseFragment.EditDialogCallBack() {
            @Override
            public void onFinish(String mactv) {
                setTeamOrderType(co_id, type, showtext);
            }
        });
    }

    public void showDialog(final String msg1) {
        // Used for unpayable orders; onFinish opens the group-buy list.
        MyApplication.getIns().showDialog(context, "提示", msg1, new BaseFragment.EditDialogCallBack() {
            @Override
            public void onFinish(String mactv) {
                Intent intent = new Intent(context, PillGroupListActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 修改订单状态
     */
    public void setTeamOrderType(String co_id, String co_status, final String text) {
        // Sends the new co_status for co_id with the current user under the UserId key.
        map.clear();
        map.put("co_id", co_id);
        map.put("co_status", co_status);
        map.put("UserId", UserCenter.getCcr_id());
        loadingDialog.showDialog();
        ModelInternet.getInstance().CodeNumberGrow(map, "com.api.collage.updateOrderStatus", new LogRequestListener() {
            @Override
            public void loadSuccess(String response) {
                // onDestroy sets loadingDialog and the listener to null together, so this check
                // also keeps a late response from calling a cleared listener.
                if (loadingDialog == null) {
                    return;
                }
                loadingDialog.dismissDialog();
                ToastUtils.showToast(context, text);
                // After the success toast, the listener is told through finsh.
                orderitemlintener.finsh();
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

    public void onDestroy() {
        // Context and map are kept; only the listener and dialog are released.
        orderitemlintener = null;
        loadingDialog = null;
    }
}
