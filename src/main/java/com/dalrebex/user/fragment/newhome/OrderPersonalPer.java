/*
 * Loads the signed-in user's latest store orders or group-buy orders, plus order tag counts,
 * footprints and favorites, through ModelInternet, and feeds the results to an
 * OrderPersonalAdapter and an OrderPersonalListent. The class builds that adapter and registers
 * itself as its action listener, so left, right and row taps come back here. Each tap is routed by
 * the order's status string to a confirmation dialog, a status-change request or an activity
 * launch. Every request clears and refills the single shared `map` just before it is sent. After a
 * successful status change, the matching list is fetched again.
 */
package com.dalrebex.user.fragment.newhome;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.c.util.ToastUtil;
import com.dalrebex.entity.ShoppingCartBean;
import com.dalrebex.user.BaseFragment;
import com.dalrebex.user.MyApplication;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.activity.MTOrderDetailsActivity;
import com.dalrebex.user.activity.PayOrderActivity;
import com.dalrebex.user.activity.PillGroupListActivity;
import com.dalrebex.user.activity.PreferentialOrderActivity;
import com.dalrebex.user.activity.Refunds;
import com.dalrebex.user.activity.ShowActivity;
import com.dalrebex.user.bean.FootprintsBean;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.bean.NumberLookTabmain3Bean;
import com.dalrebex.user.bean.OrderBean_1;
import com.dalrebex.user.bean.PayBean;
import com.dalrebex.user.commodity.ui.OderDetailsActivity;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.pay.NewPayActivity;
import com.dalrebex.user.pay.OrderPayActivity;
import com.dalrebex.user.teamwork.GroupDetailsActivity;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.teamwork.NewAddCommActivity;
import com.dalrebex.user.teamwork.bean.TeamOrderListBean;
import com.dalrebex.user.teamwork.bean.TeamStatusBean;
import com.dalrebex.user.teamwork.order.TeamOrderDataActivity;
import com.dalrebex.user.util.LoadingDialog;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人已订单 个人已拼团的数据
 */

public class OrderPersonalPer  implements OrderPersonalAdapter.OrderAtionLinsten {
    private Context context;
    private OrderPersonalAdapter orderPersonalAdapter;
    private LoadingDialog loadingDialog;
    /**
     * Receives loaded lists and footprint data, and is told to stop its refresh indicator. After
     * onDestry it is null, and the load callbacks then return early.
     */
    private OrderPersonalListent orderPersonalListent;
    /**
     * Holds the footprints result from getFootPrinsList until getSaveList can pass it to
     * addListFoot together with the favorites.
     */
    private FootprintsBean footJson;
    private ArrayList<GoodsBean> list;
    /**
     * One request-parameter map shared by every network call in this class; each caller clears it
     * before putting its own keys.
     */
    private Map<String,Object> map=new HashMap<>();
    /**
     * Chooses between group-buy orders and ordinary store orders; getDataList overwrites it on
     * every call.
     */
    private boolean isGrouOrder=false;
    public OrderPersonalPer() {
    }

    /**
     * The loading dialog is built here from the same context, so only this constructor leaves the
     * instance ready for requests that show it.
     */
    public OrderPersonalPer(Context context, OrderPersonalListent orderPersonalListent) {
        this.context = context;
        this.orderPersonalListent = orderPersonalListent;
        loadingDialog = new LoadingDialog(context);
    }
    public void setisGrouOrder(boolean isGrouOrder){
        this.isGrouOrder=isGrouOrder;
    }
    /**
     * Relies on setHomeAdapeyr having been called first, since the adapter field starts null.
     */
    public void refeAdapter() {
        orderPersonalAdapter.notifyDataSetChanged();
    }

    /**
     * 获取数据
     */
    public void getDataList(boolean isGrouOrder) {
        // In group mode only the group order list is loaded; in ordinary mode the orders and their
        // tag counts are loaded. Footprints are loaded in both modes. Nothing is fetched while
        // logged out.
        this.isGrouOrder=isGrouOrder;
        if (UserCenter.isLogin()) {
            if (this.isGrouOrder) {
                getGroupOrder();
            } else {
                getOrederlist();
                getlookNumber();
            }
            getFootPrinsList();
        }
    }

    /**
     * Must run before the data loads, because their success callbacks return without doing
     * anything while the adapter is null. Registering this object means the adapter's button taps
     * call back into orderLeft, orderRight and the other methods here.
     */
    public OrderPersonalAdapter setHomeAdapeyr(boolean isGroupOrder) {
        orderPersonalAdapter = new OrderPersonalAdapter(context, isGroupOrder);
        orderPersonalAdapter.setOrderAtionLinsten(this);
        return orderPersonalAdapter;
    }

    /**
     * Left button of an ordinary order, chosen by sor_order_status. "3" and "8" lead to the refund
     * confirmation, "4" opens commenting, "0" asks to close the order, and "2" and "5" ask to
     * delete it. "10" asks about logistics or phoning the shop. The second argument of each
     * showDialog call is the type key that the dialog callback matches on.
     */
    @Override
    public void orderLeft(OrderBean_1.DataBean.ItemsBean dataBean) {
        String sor_order_status = dataBean.getSor_order_status();
        if (sor_order_status.equals("3")) {
            //申请退款
            showDialog("\u786e\u8ba4\u7533\u8bf7\u9000\u6b3e\u5417\uff1f", "\u9000\u6b3e", dataBean);
        } else if (sor_order_status.equals("4")) {
            //待评论
            jumpOrCommItem(dataBean);
        } else if (sor_order_status.equals("0")) {
            showDialog("\u786e\u8ba4\u5173\u95ed\u8ba2\u5355\u5417\uff1f", "\u5173\u95ed\u8ba2\u5355", dataBean);
        } else if (sor_order_status.equals("2")) {
            showDialog("\u786e\u5b9a\u5220\u9664\u8ba2\u5355\uff1f", "\u5220\u9664\u8ba2\u5355", dataBean);
        } else if (sor_order_status.equals("10")) {
            String sor_courier_code = dataBean.getSor_courier_code();
            dataBean.getSor_courier_no();
            // Only an empty, non-null courier code goes straight to the phone prompt. A null code
            // takes the logistics prompt, and that prompt's callback falls back to the phone
            // prompt when the code or tracking number is empty.
            if (sor_courier_code != null && sor_courier_code.equals("")) {
                showDialog("\u8be5\u8ba2\u5355\u4e3a\u5546\u5bb6\u914d\u9001\u8bf7\u7535\u8bdd\u8054\u7cfb\u5546\u5bb6", "\u6253\u7535\u8bdd", dataBean);
            } else {
                showDialog("\u67e5\u770b\u7269\u6d41\uff1f", "\u67e5\u770b\u7269\u6d41", dataBean);
            }
        } else if (sor_order_status.equals("5")) {
            showDialog("\u786e\u5b9a\u5220\u9664\u8ba2\u5355\uff1f", "\u5220\u9664\u8ba2\u5355", dataBean);
        }
    }

    /**
     * Right button of an ordinary order: "0" goes to payment, "10" asks to confirm receipt, "8"
     * asks about a refund, and "2", "3", "4" and "5" reorder through moreOrder.
     */
    @Override
    public void orderRight(OrderBean_1.DataBean.ItemsBean dataBean) {
        String sor_order_status = dataBean.getSor_order_status();
        if (sor_order_status.equals("0")) {
            //跳转支付
            getpay(dataBean);
        } else if (sor_order_status.equals("3")) {
            //再来一单  去商品详情页面
            moreOrder(dataBean);
        } else if (sor_order_status.equals("4")) {
            //再来一单  去商品详情页面
            moreOrder(dataBean);
        } else if (sor_order_status.equals("10")) {
            showDialog("\u786e\u8ba4\u6536\u8d27\u5417\uff1f", "\u786e\u8ba4\u6536\u8d27", dataBean);
        } else if (sor_order_status.equals("2")) {
            moreOrder(dataBean);
        } else if (sor_order_status.equals("8")) {
            //申请退款
            showDialog("\u786e\u8ba4\u7533\u8bf7\u9000\u6b3e\u5417\uff1f", "\u9000\u6b3e", dataBean);
        } else if (sor_order_status.equals("5")) {
            //商品详情页面
            moreOrder(dataBean);
        } else if (sor_order_status.equals("2")) {
            //商品详情页面
            moreOrder(dataBean);
        }
    }

    /**
     * Left button of a group order. An unpaid order either goes straight to payment or, when the
     * activity or team is no longer valid, offers a dialog that leads to the group activity list.
     * A refunded order opens the winning-details web page. An order awaiting receipt asks for
     * confirmation and then moves to "ToComment".
     */
    @Override
    public void orderGroupLeft(TeamOrderListBean.TeamOrderBean groupstatus) {
        String co_status = groupstatus.getCo_status();
        if (co_status.equals(TeamStatusBean.ToPaid)) {
            String coa_status = groupstatus.getCoa_status();//活动 成功/失败
            String coa_stt = groupstatus.getCoa_stt();
            groupstatus.getCo_stt();
            String ct_status = groupstatus.getCt_status(); //团状态
            // A payable group order opens NewPayActivity, tagged "GroupOrder" and carrying the
            // order id, price and bean. The checks on coa_stt, coa_status and ct_status are only
            // reached when it is not payable.
            if(groupstatus.isGopay()){
                 Intent intent=new Intent(context, NewPayActivity.class);
                 intent.putExtra("id",groupstatus.getCo_id());
                 intent.putExtra("type","GroupOrder");
                 intent.putExtra("orderprice",groupstatus.getCo_price());
                 intent.putExtra("data",groupstatus);
                 context.startActivity(intent);
            }else{
                if (coa_stt.equals("0")) {
                    showDialog("\u6b64\u6d3b\u52a8\u65e0\u6548\uff0c\u65e0\u6cd5\u5b8c\u6210\u652f\u4ed8\uff0c\u67e5\u770b\u66f4\u591a\u62fc\u56e2\u6d3b\u52a8\uff1f ");
                } else {
                    // With an open activity and a team that has not ended, the user is sent to the
                    // goods detail of the same item to join again. Any activity status other than
                    // "ToOpen" gets the expired prompt.
                    if (coa_status.equals("ToOpen")) {
                        if (ct_status.equals("TheEnd")) {
                            showDialog("\u6b64\u56e2\u5df2\u8fc7\u671f,\u65e0\u6cd5\u652f\u4ed8\uff0c\u67e5\u770b\u66f4\u591a\u62fc\u56e2\u6d3b\u52a8\uff1f");
                        } else {
                            Intent intent = new Intent(context, GoodDetailActivity.class);
                            GoodsBean goodsBean = new GoodsBean();
                            goodsBean.setSim_desc_content("");
                            goodsBean.setDsp_id("");
                            goodsBean.setSim_name(groupstatus.getSim_name());
                            goodsBean.setSim_photo(groupstatus.getSim_photo());
                            goodsBean.setSim_id(groupstatus.getSim_id());
                            intent.putExtra("data", goodsBean);
                            context.startActivity(intent);
                        }
                    } else {
                        showDialog("\u6b64\u6d3b\u52a8\u5df2\u8fc7\u671f,\u65e0\u6cd5\u652f\u4ed8\uff0c\u67e5\u770b\u66f4\u591a\u62fc\u56e2\u6d3b\u52a8\uff1f");
                    }
                }
            }
        } else if (co_status.equals(TeamStatusBean.HasRefund)) {
            jumpWebData(groupstatus);
        } else if (co_status.equals(TeamStatusBean.ToReceipt)) {
            showDialog("\u786e\u8ba4\u6536\u8d27", groupstatus.getCo_id(), "ToComment", "\u6536\u8d27\u6210\u529f");
        }
    }

    /**
     * Right button of a group order. Unpaid orders are cancelled with status "Cancel", and
     * refunded, ended or cancelled ones are removed with status "Close". Orders still to send or
     * to receive dial the shop, successful ones open the group details, and "ToComment" opens the
     * comment screen with the extra "groupData".
     */
    @Override
    public void orderGroupRight(TeamOrderListBean.TeamOrderBean groupstatus) {
        String co_status = groupstatus.getCo_status();
        if (co_status.equals(TeamStatusBean.ToPaid)) {
            showDialog("\u786e\u5b9a\u53d6\u6d88\u8ba2\u5355", groupstatus.getCo_id(), "Cancel", "\u8ba2\u5355\u5df2\u53d6\u6d88");
        } else if (co_status.equals(TeamStatusBean.SUCCESS)) {
            Intent intent = new Intent(context, GroupDetailsActivity.class);
            intent.putExtra("id", groupstatus.getCo_id());
            intent.putExtra("data", groupstatus);
            context.startActivity(intent);
        } else if (co_status.equals(TeamStatusBean.HasRefund)) {
            showDialog("\u786e\u5b9a\u5220\u9664\u8ba2\u5355", groupstatus.getCo_id(), "Close", "\u8ba2\u5355\u5df2\u5220\u9664");
        } else if (co_status.equals(TeamStatusBean.ToSend)) {
            diallPhone(groupstatus.getDsp_mobile());
        } else if (co_status.equals(TeamStatusBean.ToReceipt)) {
            diallPhone(groupstatus.getDsp_mobile());
        } else if (co_status.equals(TeamStatusBean.ToComment)) {
              Intent intent=new Intent(context, NewAddCommActivity.class);
              intent.putExtra("groupData",groupstatus);
              context.startActivity(intent);
        } else if (co_status.equals(TeamStatusBean.TheEnd)) {
            showDialog("\u786e\u5b9a\u5220\u9664\u8ba2\u5355", groupstatus.getCo_id(), "Close", "\u8ba2\u5355\u5df2\u5220\u9664");
        } else if (co_status.equals(TeamStatusBean.Cancel)) {
            showDialog("\u786e\u5b9a\u5220\u9664\u8ba2\u5355", groupstatus.getCo_id(), "Close", "\u8ba2\u5355\u5df2\u5220\u9664");
        }
    }

    /**
     * Row tap on an ordinary order, picking the detail screen. A non-empty dc_discount wins first
     * and opens PreferentialOrderActivity with only the order id. An order in status "10" whose
     * courier code is "MEITUAN" opens MTOrderDetailsActivity with the id. Every other case passes
     * the whole bean to OderDetailsActivity.
     */
    @Override
    public void jumorderData(OrderBean_1.DataBean.ItemsBean datas) {
        //优惠订单
        if(datas.getDc_discount()!=null&& !datas.getDc_discount().equals("")){
            Intent intent=new Intent(context, PreferentialOrderActivity.class);
            intent.putExtra("data",datas.getSor_id());
            context.startActivity(intent);
            return;
        }
        if(!StringUtils.isEmpty(datas.getSor_order_status())){
            if(datas.getSor_order_status().equals("10")){
                //配送中
                if(!StringUtils.isEmpty(datas.getSor_courier_code()) && datas.getSor_courier_code().equals("MEITUAN")){
                    Intent intent=new Intent(context, MTOrderDetailsActivity.class);
                    intent.putExtra("data", datas.getSor_id());
                    context.startActivity(intent);
                }else{
                    Intent intent = new Intent(context, OderDetailsActivity.class);
                    intent.putExtra("data", datas);
                    context.startActivity(intent);
                }
            }else{
                Intent intent = new Intent(context, OderDetailsActivity.class);
                intent.putExtra("data", datas);
                context.startActivity(intent);
            }
        }else{
            Intent intent = new Intent(context, OderDetailsActivity.class);
            intent.putExtra("data", datas);
            context.startActivity(intent);
        }

    }

    /**
     * The order status is passed as "type" so the detail screen can match its layout to the group
     * order's state.
     */
    @Override
    public void jumorderGroupData(TeamOrderListBean.TeamOrderBean datas) {
        Intent intent = new Intent(context, TeamOrderDataActivity.class);
        intent.putExtra("id", datas.getCo_id());
        intent.putExtra("data", datas);
        intent.putExtra("type", datas.getCo_status());
        context.startActivity(intent);
    }

    /**
     * 待付款  跳转支付
     *
     * @param dataBean
     */

    private void getpay(OrderBean_1.DataBean.ItemsBean dataBean) {
        // Discount fields are filled only when sor_isdiscount is "1". The order id is set in both
        // cases and the total is always "0", so PayOrderActivity always receives at least the id,
        // both inside the PayBean and as the "sor_id" extra.
        PayBean mBean = new PayBean();
        if (dataBean.getSor_isdiscount().equals("1")) {
            mBean.setWhere_come_fromyou("\u4f18\u60e0\u4e70\u5355");
            mBean.setWIDout_trade_no(dataBean.getSor_order_no());
            mBean.setSor_price(dataBean.getSor_price());
            mBean.setSor_id(dataBean.getSor_id());
            mBean.setShop_id(dataBean.getDsp_id());
        }
        mBean.setTotal("0");
        Intent intent = new Intent(context, PayOrderActivity.class);
        mBean.setSor_id(dataBean.getSor_id());
        intent.putExtra("data", mBean);
        intent.putExtra("sor_id", dataBean.getSor_id());
        context.startActivity(intent);
    }

    /**
     * Sends the order id wrapped in brackets; for example, id 57 is sent as "[57]". On success the
     * order list and tag counts are reloaded so the removed order disappears. On failure only the
     * loading dialog is dismissed.
     */
    private void orderRevome(OrderBean_1.DataBean.ItemsBean dataBean) {
        map.clear();
        map.put("ccr_id", UserCenter.getCcr_id());
        map.put("sor_id", "[" + dataBean.getSor_id() + "]");
        loadingDialog.showDialog();
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.store.order.remove", new LogRequestListener() {
            @Override
            public void loadSuccess(String data) {
                loadingDialog.dismissDialog();
                //删除订单成功
                getOrederlist();
                getlookNumber();
            }

            @Override
            public void loadFailure(String data) {
                loadingDialog.dismissDialog();
            }
        });

    }

    /**
     * 订单操作确认弹窗
     */
    private void showDialog(final String content, final String type, final OrderBean_1.DataBean.ItemsBean dataBean) {
        // Runs after the user confirms and dispatches on the type key given by orderLeft or
        // orderRight. The keys cover refund, confirm receipt, close, phone, logistics and delete.
        // Refund opens Refunds with the order bean, and phone dials dsp_phone.
        MyApplication.getIns().showDialog(context, "\u63d0\u793a", content, new BaseFragment.EditDialogCallBack() {
            @Override
            public void onFinish(String content) {
                if (type.equals("\u9000\u6b3e")) {
                    Intent intent = new Intent(context, Refunds.class);
                    intent.putExtra("data", dataBean);
                    context.startActivity(intent);
                } else if (type.equals("\u786e\u8ba4\u6536\u8d27")) {
                    orderReceipt(dataBean);
                } else if (type.equals("\u5173\u95ed\u8ba2\u5355")) {
                    closeorder(dataBean);
                } else if (type.equals("\u6253\u7535\u8bdd")) {
                    diallPhone(dataBean.getDsp_phone());
                } else if (type.equals("\u67e5\u770b\u7269\u6d41")) {
                    String sor_courier_code = dataBean.getSor_courier_code();
                    String sor_courier_no = dataBean.getSor_courier_no();
                    // Logistics needs both the courier code and the tracking number. For example,
                    // a code with an empty number re-prompts with the phone-the-shop dialog, which
                    // then dials dsp_phone.
                    if (!TextUtils.isEmpty(sor_courier_code) && !TextUtils.isEmpty(sor_courier_no)) {
                        getCourierlName(sor_courier_code, sor_courier_no);
                    } else {
                        showDialog("\u8be5\u8ba2\u5355\u4e3a\u5546\u5bb6\u914d\u9001\u8bf7\u7535\u8bdd\u8054\u7cfb\u5546\u5bb6", "\u6253\u7535\u8bdd", dataBean);
                    }
                } else if (type.equals("\u5220\u9664\u8ba2\u5355")) {
                    orderRevome(dataBean);
                }
            }
        });
    }

    //查看物流
    private void getCourierlName(String sor_courier_code, final String sor_courier_no) {
        // Looks up the courier's display name from its code. The name and the tracking number
        // build the logistics URL shown in ShowActivity.
        map.clear();
        map.put("co_code", sor_courier_code);
        loadingDialog.showDialog();
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.order.getCourierlName", new LogRequestListener() {
            @Override
            public void loadSuccess(String data) {
                // The dialog is dismissed inside the try before parsing. If the response is not
                // valid JSON, the stack trace is printed and no page is opened.
                try {
                    loadingDialog.dismissDialog();
                    JSONObject jsonObject = new JSONObject(data);
                    String name = jsonObject.optString("co_name");
                    Intent intent = new Intent(context, ShowActivity.class);
                    intent.putExtra("url", TeamStatusBean.getOrderLogistics(name, sor_courier_no));
                    context.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void loadFailure(String data) {
                loadingDialog.dismissDialog();
            }
        });
    }

    /**
     * Closing is done by posting status "2" to the received-status endpoint. "2" is also the
     * status that orderLeft maps to the delete prompt. On success a toast is shown and the list
     * and counts are reloaded.
     */
    private void closeorder(OrderBean_1.DataBean.ItemsBean dataBean) {
        map.clear();
        map.put("ccr_id", UserCenter.getCcr_id());
        map.put("sor_id", dataBean.getSor_id());
        map.put("sor_order_status", "2");
        loadingDialog.showDialog();
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.order.receivedstatus", new LogRequestListener() {
            @Override
            public void loadSuccess(String data) {
                loadingDialog.dismissDialog();
                ToastUtils.showToast(context, "\u8ba2\u5355\u5df2\u5173\u95ed");
                //设置完成
                getOrederlist();
                getlookNumber();
            }

            @Override
            public void loadFailure(String data) {
                loadingDialog.dismissDialog();
            }
        });

    }

    /**
     * @param dataBean 确认收货
     */
    private void orderReceipt(OrderBean_1.DataBean.ItemsBean dataBean) {
        // The user id goes under the key "usr_id" here, while closing and removing use "ccr_id".
        // Both carry UserCenter.getCcr_id().
        map.clear();
        map.put("usr_id", UserCenter.getCcr_id());
        map.put("sor_id", dataBean.getSor_id());
        loadingDialog.showDialog();
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.store.order.received", new LogRequestListener() {
            @Override
            public void loadSuccess(String data) {
                loadingDialog.dismissDialog();
                ToastUtil.showToastCenter(context, "\u6536\u8d27\u6210\u529f");
                //设置完成
                getOrederlist();
                getlookNumber();
            }

            @Override
            public void loadFailure(String data) {
                loadingDialog.dismissDialog();
            }
        });
    }

    //评论
    private void jumpOrCommItem(OrderBean_1.DataBean.ItemsBean dataBean) {
        // Sends the order bean with position "0", meaning the comment screen starts at the order's
        // first item.
        Intent intent = new Intent(context, NewAddCommActivity.class);
        intent.putExtra("data", dataBean);
        intent.putExtra("positon", "0");
        context.startActivity(intent);
    }

    /**
     * 再来一单
     */
    private void moreOrder(OrderBean_1.DataBean.ItemsBean dataBean) {
        // An order with exactly one item opens that item's goods detail with the shop id, photo
        // and item id. An order with two or more items is repackaged by dataPackaging and sent to
        // OrderPayActivity to order again.
        List<OrderBean_1.DataBean.ItemsBean.SorItemsBean> sor_items = dataBean.getSor_items();
        if (sor_items != null && sor_items.size() <= 1) {
            //单个商家的单个商品
            OrderBean_1.DataBean.ItemsBean.SorItemsBean sorItemsBean = sor_items.get(0);
            Intent intent = new Intent(context, GoodDetailActivity.class);
            GoodsBean goodsBean = new GoodsBean();
            goodsBean.setSim_desc_content("");
            goodsBean.setDsp_id(dataBean.getDsp_id());
            goodsBean.setSim_name("");
            goodsBean.setSim_photo(sorItemsBean.getSim_photo());
            goodsBean.setSim_id(sorItemsBean.getSoi_item_id());
            intent.putExtra("data",goodsBean);
            context.startActivity(intent);

        } else {
            List<ShoppingCartBean> shoppingCartBeen = dataPackaging(dataBean);
            Intent intent = new Intent(context, OrderPayActivity.class);
            intent.putExtra("data", (ArrayList<ShoppingCartBean>) shoppingCartBeen);
            context.startActivity(intent);
        }
    }

    /**
     * @param content 更改团订单状态
     * @param co_id
     * @param type
     */
    public void showDialog(final String content, final String co_id, final String type, final String showtext) {
        // Group-order overload: confirming sends the new status for co_id, and showtext becomes
        // the success toast.
        MyApplication.getIns().showDialog(context, "\u63d0\u793a", content, new BaseFragment.EditDialogCallBack() {
            @Override
            public void onFinish(String content) {
                setTeamOrderType(co_id, type, showtext);
            }
        });
    }

    /**
     * 团订单 确认收货、订单取消
     *
     * @param coId
     * @param status
     * @param text
     */
    public void setTeamOrderType(final String coId, final String status, final String text) {
        // Success refreshes only the group list.
        // On failure the server's message is shown as the toast.
        map.clear();
        // The key here is "UserId", unlike the user-id keys of the ordinary order requests.
        map.put("co_id", coId);
        map.put("co_status", status);
        map.put("UserId", UserCenter.getCcr_id());
        loadingDialog.showDialog();
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.collage.updateOrderStatus", new LogRequestListener() {
            @Override
            public void loadSuccess(String data) {
                loadingDialog.dismissDialog();
                //更改成功
                ToastUtils.showToast(context, text);
                getGroupOrder();
            }

            @Override
            public void loadFailure(String data) {
                loadingDialog.dismissDialog();
                ToastUtils.showToast(context, data);
            }
        });
    }

    private void jumpWebData(TeamOrderListBean.TeamOrderBean groupstatus) {
        // The page URL is built from the order, team and activity ids. The "data" extra carries
        // the page title string.
        Intent intent = new Intent(context, ShowActivity.class);
        intent.putExtra("url", TeamStatusBean.getShowWinning(groupstatus.getCo_id(), groupstatus.getCo_team_id(), groupstatus.getCo_coa_id()));
        intent.putExtra("data", "\u4e2d\u5956\u8be6\u60c5");
        context.startActivity(intent);
    }

    /**
     * 打电话
     *
     * @param dsp_mobile
     */
    public void diallPhone(String dsp_mobile) {
        // A null or empty shop number falls back to TeamStatusBean.PhoneNumber. ACTION_DIAL only
        // opens the dialer with the number filled in; it does not place the call.
        String phoneNumber = TextUtils.isEmpty(dsp_mobile) ? TeamStatusBean.PhoneNumber : dsp_mobile;
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        context.startActivity(intent);
    }

    /**
     * One-argument overload used for invalid or expired group activities; confirming always opens
     * PillGroupListActivity.
     */
    public void showDialog(final String content) {
        MyApplication.getIns().showDialog(context, "\u63d0\u793a", content, new BaseFragment.EditDialogCallBack() {
            @Override
            public void onFinish(String content) {
                context.startActivity(new Intent(context, PillGroupListActivity.class));
            }
        });
    }

    /**
     * Fetches per-status order tag counts for the adapter. A failure is ignored, so the previous
     * counts stay on screen.
     */
    private void getlookNumber() {
        map.clear();
        map.put("usr_id", UserCenter.getCcr_id() + "");
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.consumerordertag.findordertag", new LogRequestListener() {
            @Override
            public void loadSuccess(String data) {
                //查看数量
                if (orderPersonalAdapter == null) {
                    return;
                }
                NumberLookTabmain3Bean mBean = ParseUtil.getIns().parseFromJson(data, NumberLookTabmain3Bean.class);
                orderPersonalAdapter.setLookNUmber(mBean);
                orderPersonalAdapter.notifyDataSetChanged();
            }

            @Override
            public void loadFailure(String data) {

            }
        });
    }

    /**
     * Requests only the first page of three orders with no status filter. Both success and failure
     * call hindRefresh, so the refresh indicator stops either way. Close, receive and remove all
     * call this again after they succeed.
     */
    public void getOrederlist() {
        map.clear();
        map.put("usr_id", UserCenter.getCcr_id() + "");
        map.put("page", "1");
        map.put("limit", "3");
        map.put("status", "");
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v2.store.order.find", new LogRequestListener() {
            @Override
            public void loadSuccess(String data) {
                if (orderPersonalAdapter == null || orderPersonalListent == null) {
                    return;
                }
                OrderBean_1.DataBean orderbean = ParseUtil.getIns().parseFromJson(data, OrderBean_1.DataBean.class);
                orderPersonalAdapter.setDataBean(orderbean);
                orderPersonalAdapter.notifyDataSetChanged();
                orderPersonalListent.hindRefresh();
            }

            @Override
            public void loadFailure(String data) {
                if (orderPersonalListent != null) {
                    orderPersonalListent.hindRefresh();
                }
            }
        });

    }


    /**
     * The group-buy counterpart of getOrederlist, with the same first page of three and the same
     * refresh handling. Its user key is "user_id", and setTeamOrderType reloads through it.
     */
    public void getGroupOrder() {
        map.clear();
        map.put("status", "");
        map.put("user_id", UserCenter.getCcr_id());
        map.put("page", "1");
        map.put("limit", "3");
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.collage.orderLs", new LogRequestListener() {
            @Override
            public void loadSuccess(String data) {
                if (orderPersonalAdapter == null || orderPersonalListent == null) {
                    return;
                }
                TeamOrderListBean teamOrderListBean = ParseUtil.getIns().parseFromJson(data, TeamOrderListBean.class);
                orderPersonalAdapter.setTeamOrder(teamOrderListBean);
                orderPersonalAdapter.notifyDataSetChanged();
                orderPersonalListent.hindRefresh();
            }

            @Override
            public void loadFailure(String data) {
                if (orderPersonalListent != null) {
                    orderPersonalListent.hindRefresh();
                }
            }
        });
    }

    //收藏的足迹列表
    public void getSaveList() {
        // Sends the user's stored longitude and latitude along with the first page of three
        // favorites.
        map.clear();
        map.put("ccr_id", UserCenter.getCcr_id());
        map.put("dsp_longitude", UserCenter.getLongitude());
        map.put("dsp_latitude", UserCenter.getLatitude());
        map.put("page", "1");
        map.put("limit", "3");
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.consumer.favorite.item.find", new LogRequestListener() {
            @Override
            public void loadSuccess(String data) {
                if (orderPersonalListent == null) {
                    return;
                }
                // The favorites list goes to the listener together with footJson, which
                // getFootPrinsList stored just before calling here.
                list = ParseUtil.getIns().pasesaveGoods(data);
                //刷新我的足迹
                orderPersonalListent.addListFoot(footJson, list);
            }

            @Override
            public void loadFailure(String data) {
            }
        });
    }

    /**
     * Runs first in a chain: footprints are stored in footJson, and only then is getSaveList
     * called. This way addListFoot receives both results at once. If the footprints request fails,
     * favorites are never loaded.
     */
    public void getFootPrinsList() {
        map.clear();
        map.put("user_id", UserCenter.getCcr_id());
        map.put("page", "1");
        map.put("limit", "3");
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.footmark", new LogRequestListener() {
            @Override
            public void loadSuccess(String data) {
                if (orderPersonalListent == null) {
                    return;
                }
                footJson = ParseUtil.getIns().parseFromJson(data, FootprintsBean.class);
                getSaveList();
            }

            @Override
            public void loadFailure(String data) {
            }
        });
    }

    /**
     * 把商品打包到集合里面
     *
     * @param dataBean
     * @return
     */
    protected List<ShoppingCartBean> dataPackaging(OrderBean_1.DataBean.ItemsBean dataBean) {

        // The outer loop runs exactly once, because a repeated order comes from one merchant. For
        // example, an order with three items gives one ShoppingCartBean with three Goods, and each
        // Goods uses the item's target price as both its target price and its price.
        List<ShoppingCartBean> beans = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            ShoppingCartBean shoppingCartBean = new ShoppingCartBean();
            shoppingCartBean.setMerchantName(dataBean.getDsp_name());
            shoppingCartBean.setDsp_send_charge(dataBean.getDsp_send_charge());
            shoppingCartBean.setDsp_issend(dataBean.getDsp_issend());
            ArrayList<ShoppingCartBean.Goods> goodsList = new ArrayList<>();
            List<OrderBean_1.DataBean.ItemsBean.SorItemsBean> sor_items = dataBean.getSor_items();
            for (int k = 0; k < sor_items.size(); k++) {
                ShoppingCartBean.Goods goods = new ShoppingCartBean.Goods();
                goods.setSim_target_price(sor_items.get(k).getSim_target_price());
                goods.setPrice(sor_items.get(k).getSim_target_price());
                goods.setNumber(String.valueOf(sor_items.get(k).getSoi_number()));
                goods.setSim_service_charge(sor_items.get(k).getSim_service_charge());
                goods.setGoodsLogo(sor_items.get(k).getSim_photo());
                goods.setGoodsName(sor_items.get(k).getSoi_name());
                goods.setProductID(sor_items.get(k).getSoi_item_id());
                goodsList.add(goods);
            }
            shoppingCartBean.setGoods(goodsList);
            beans.add(shoppingCartBean);
        }
        return beans;
    }

    /**
     * Releases the adapter and drops every reference. Network replies that arrive later find a
     * null adapter or listener and return without updating anything.
     */
    public void onDestry() {
        if (map != null) {
            map.clear();
        }
        if (orderPersonalAdapter != null) {
            orderPersonalAdapter.onDesty();
        }
        orderPersonalAdapter = null;
        footJson = null;
        list = null;
        map = null;
        orderPersonalListent = null;
    }
}
