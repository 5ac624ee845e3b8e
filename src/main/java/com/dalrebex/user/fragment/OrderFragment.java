/*
 * Shows a paged list of the user's store orders filtered by one status code, and turns row actions
 * into server requests or new screens. The adapter's EditCallback stores the tapped row in
 * actionbean, then either sends a request through httpReq (close, remove, refund, receipt, courier
 * lookup) or launches a pay, review or details screen. Each reply comes back in onSuccess, which
 * picks its branch by the request's biz name. The branch finds the row to change from the position
 * or order id carried in the request's msg and string fields. Pull-to-refresh loads page 1 and
 * replaces the list, while load-more fetches the page held in `page` and appends it.
 */
package com.dalrebex.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.MTOrderDetailsActivity;
import com.dalrebex.user.activity.PayOrderActivity;
import com.dalrebex.user.activity.ShowActivity;
import com.dalrebex.user.adapter.OrderAdapter;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.bean.OrderBean_1;
import com.dalrebex.user.bean.PayBean;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.commodity.ui.OderDetailsActivity;
import com.dalrebex.user.order.bean.OrderMessage;
import com.dalrebex.user.teamwork.NewAddCommActivity;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.MyRefreshLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全部订单/待付款/待发货/待收货/待评价
 */

public class OrderFragment extends BaseHttpFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener {
    /**
     * Status filter sent as "status" with every list request. onSuccess and onActivityResult also
     * test it to decide whether an acted-on row is dropped or updated in place. An empty value
     * means no status is sent as a filter value.
     */
    String sor_order_status = "";//查询订单状态
    public MyRefreshLayout myRefreshLayout;
    OrderAdapter orderAdapter;
    ListView listView;
    String title;
    /**
     * Next page for load-more. onSuccess sets it to the page just received plus one, so after page
     * 1 arrives it is 2.
     */
    public int page = 1;
    TypeChangeCallBack typeChangeCallBack;
    /**
     * Row last acted on through the adapter callback. onActivityResult and productsNumber read it,
     * so it stays null until some row action has happened.
     */
    OrderBean_1.DataBean.ItemsBean actionbean;
    private ImageView iv_data;
    private TextView tv_data;
    /**
     * Empty-state panel, shown when a list reply carries no items and hidden again when items
     * arrive.
     */
    private RelativeLayout rl_no;//异常显示

    public MyRefreshLayout getMyRefreshLayout() {
        return myRefreshLayout;
    }

    public void setMyRefreshLayout(MyRefreshLayout myRefreshLayout) {
        this.myRefreshLayout = myRefreshLayout;
    }

    public OrderAdapter getOrderAdapter() {
        return orderAdapter;
    }

    public void setOrderAdapter(OrderAdapter orderAdapter) {
        this.orderAdapter = orderAdapter;
    }

    public ListView getListView() {
        return listView;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public String getSor_order_status() {
        return sor_order_status;
    }

    public void setSor_order_status(String sor_order_status) {
        this.sor_order_status = sor_order_status;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        setLayoutId(R.layout.orderlayout);
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);

        // Registered here and checked again in onStart; the only unregister is in onDestroy.
        EventBus.getDefault().register(this);

        initProgressView(getActivity(), view, layoutInflater, R.id.container);
        myRefreshLayout = (MyRefreshLayout) view.findViewById(R.id.myRefreshLayout);
        iv_data = (ImageView) view.findViewById(R.id.iv_datadd);
        tv_data = (TextView) view.findViewById(R.id.tv_datadd);
        rl_no = (RelativeLayout) view.findViewById(R.id.rl_no);

        myRefreshLayout.setOnRefreshListener(this);
        myRefreshLayout.setOnLoadListener(this);
        listView = myRefreshLayout.initListView(true, R.layout.listview_footer);
        orderAdapter = new OrderAdapter(getActivity());
        // Every callback first stores the row in actionbean, so results that arrive later, such as
        // onActivityResult, can still reach it.
        orderAdapter.setEditCallback(new OrderAdapter.EditCallback() {
            @Override
            public void close(OrderBean_1.DataBean.ItemsBean actionbean, int position) {
                OrderFragment.this.actionbean = actionbean;
                closeorder(actionbean.getSor_id(), position);
            }

            @Override
            public void remove1(OrderBean_1.DataBean.ItemsBean actionbean, int position) {
                OrderFragment.this.actionbean = actionbean;
                revome(actionbean.getSor_id(), position);
            }

            @Override
            public void pay(OrderBean_1.DataBean.ItemsBean actionbean, int position) {
                OrderFragment.this.actionbean = actionbean;
                getpay(actionbean, position);
            }

            @Override
            public void canclePay(OrderBean_1.DataBean.ItemsBean actionbean, int position) {
                OrderFragment.this.actionbean = actionbean;
                draw_back(actionbean.getSor_id(), position);
            }

            @Override
            public void Receipt(OrderBean_1.DataBean.ItemsBean actionbean, int position) {
                OrderFragment.this.actionbean = actionbean;
                receipt(actionbean.getSor_id(), position);
            }

            @Override
            public void ping(OrderBean_1.DataBean.ItemsBean actionbean, int position) {
                OrderFragment.this.actionbean = actionbean;

                Intent intent = new Intent(getActivity(), NewAddCommActivity.class);
                intent.putExtra("data", actionbean);
                intent.putExtra("positon", position);
                // Request code 1 is not checked on return; onActivityResult reacts only to result
                // code 123.
                startActivityForResult(intent, 1);
            }

            @Override
            public void onItemChilClick(OrderBean_1.DataBean.ItemsBean actionbean, int position) {
                // A row with status "10" and one specific courier code opens the separate details
                // screen, given only the order id. Every other row opens OderDetailsActivity with
                // the whole row, its position and jumpType "orderlist", under request code 1101. A
                // row whose sor_issend is neither "1" nor "0" opens nothing.
                if (!StringUtils.isEmpty(actionbean.getSor_order_status()) && actionbean.getSor_order_status().equals("10")) {
                    if (!StringUtils.isEmpty(actionbean.getSor_courier_code()) && actionbean.getSor_courier_code().equals("MEITUAN")) {
                        Intent intent = new Intent(getActivity(), MTOrderDetailsActivity.class);
                        intent.putExtra("data", actionbean.getSor_id());
                        startActivity(intent);
                    } else {
                        String sor_issend = actionbean.getSor_issend();
                        if (sor_issend.equals("1")) {
                            Intent intent = new Intent(getActivity(), OderDetailsActivity.class);
                            intent.putExtra("data", actionbean);
                            intent.putExtra("position", position);
                            intent.putExtra("jumpType", "orderlist");
                            startActivityForResult(intent, 1101);
                        } else if (sor_issend.equals("0")) {
                            Intent intent = new Intent(getActivity(), OderDetailsActivity.class);
                            intent.putExtra("data", actionbean);
                            intent.putExtra("position", position);
                            intent.putExtra("jumpType", "orderlist");
                            startActivityForResult(intent, 1101);
                        }
                    }
                } else {
                    String sor_issend = actionbean.getSor_issend();
                    if (sor_issend.equals("1")) {
                        Intent intent = new Intent(getActivity(), OderDetailsActivity.class);
                        intent.putExtra("data", actionbean);
                        intent.putExtra("position", position);
                        intent.putExtra("jumpType", "orderlist");
                        startActivityForResult(intent, 1101);
                    } else if (sor_issend.equals("0")) {
                        Intent intent = new Intent(getActivity(), OderDetailsActivity.class);
                        intent.putExtra("data", actionbean);
                        intent.putExtra("position", position);
                        intent.putExtra("jumpType", "orderlist");
                        startActivityForResult(intent, 1101);
                    }
                }
            }

            @Override
            public void wuda(String number, String companyName) {
                GetCourierlName(number, companyName);
            }
        });


        listView.setAdapter(orderAdapter);

        myRefreshLayout.firstStartRef();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onCreateView has already registered the fragment, so this check keeps a second register
        // call from happening; EventBus throws on a duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderMessage event) {
        int position = event.position;
        ArrayList<OrderBean_1.DataBean.ItemsBean> listAddressBean = orderAdapter.getArrayList();
        if (position <  listAddressBean.size()) {
            listAddressBean.remove(position);
            orderAdapter.notifyDataSetChanged();
        }
    };



    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 123 can come from any screen this fragment launched, because the request
        // code is not checked. On the "4" list the acted-on row is removed by object equality. On
        // other lists its status becomes "1" and the row is redrawn.
        if (resultCode == 123) {
            if (sor_order_status.equals("4")) {
                orderAdapter.getArrayList().remove(actionbean);
                orderAdapter.notifyDataSetChanged();
            } else {
                actionbean.setSor_order_status("1");
                orderAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onLoad() {
        // Asks for `page`, which the last successful list reply advanced, so repeated loads walk
        // forward 2, 3, 4 and so on.
        getdetail(page);

    }

    @Override
    public void onRefresh() {
        // Refresh always asks for page 1, so onSuccess replaces the list instead of appending to
        // it.
        getdetail(1);
    }

    @Override
    public void onFinished(RequestParams requestParams) {
        // requestParams is not checked, so the refreshing indicator is cleared whichever request
        // finished.
        myRefreshLayout.setRefreshing(false);

    }

    public static interface TypeChangeCallBack {
        void typeChange(boolean isEdit);
    }

    public TypeChangeCallBack getTypeChangeCallBack() {
        return typeChangeCallBack;
    }

    public void setTypeChangeCallBack(TypeChangeCallBack typeChangeCallBack) {
        this.typeChangeCallBack = typeChangeCallBack;
    }


    public void changeEditType() {
        orderAdapter.changeEdit();
        // typeChangeCallBack must be set before this runs; it receives the adapter's edit state
        // after the toggle.
        typeChangeCallBack.typeChange(orderAdapter.isEdit());
    }

    public boolean isEdit() {
        return orderAdapter.isEdit();
    }


    /**
     * 物流公司名称
     */
    private void GetCourierlName(String number, String companyName) {
        // The first argument goes to the server as co_code. The second rides in the request's
        // string field, and onSuccess puts it in the tracking page's code parameter, while the
        // name comes from the reply's co_name.
        RequestParams requestParams = new RequestParams("com.api.order.getCourierlName");
        requestParams.addData("co_code", number);
        requestParams.setString(companyName);
        httpReq(true, requestParams);
    }

    private void getdetail(int page) {
        // The page size is fixed at 10. setPage stores the page on the request so onSuccess can
        // tell a refresh (page 1) from an append.
        RequestParams requestParams = new RequestParams("com.api.v2.store.order.find");
        requestParams.addData("usr_id", UserCenter.getCcr_id() + "");
        requestParams.addData("page", page + "");
        requestParams.addData("limit", "10");
        requestParams.addData("status", sor_order_status + "");
        requestParams.setPage(page);
        httpReq(true, requestParams);
    }

    /**
     * 付款
     */
    private void getpay(OrderBean_1.DataBean.ItemsBean itemsBean, int position) {
        PayBean payBean = new PayBean();
        // Only discount-bill orders ("1") get the source label, order number, price and shop id.
        // Every order gets total "0" and its sor_id before the payment screen opens.
        if (itemsBean.getSor_isdiscount().equals("1")) {//代表 优惠买单的订单
            payBean.setWhere_come_fromyou("优惠买单");
            payBean.setWIDout_trade_no(itemsBean.getSor_order_no());
            payBean.setSor_price(itemsBean.getSor_price());
            payBean.setSor_id(itemsBean.getSor_id());
            payBean.setShop_id(itemsBean.getDsp_id());//	店铺编号
        }

        payBean.setTotal("0");
        Intent it = new Intent(getActivity(), PayOrderActivity.class);
        payBean.setSor_id(itemsBean.getSor_id());
        it.putExtra("data", payBean);
        it.putExtra("sor_id", itemsBean.getSor_id());
        startActivity(it);

    }


    /**
     * 获取商品件数
     */
    private String productsNumber() {
        // Sums soi_number over actionbean's items; for example, items of 2 and 3 give "5".
        // actionbean must be set first.
        List<OrderBean_1.DataBean.ItemsBean.SorItemsBean> items = actionbean.getSor_items();
        int number = 0;
        for (int i = 0; i < items.size(); i++) {
            number += items.get(i).getSoi_number();
        }

        return number + "";
    }

    /**
     * 退款
     */
    private void draw_back(String sor_id, int position) {
        RequestParams requestParams = new RequestParams("com.api.v2.store.draw.back");
        // The position goes in msg and the id in the string field. onSuccess removes by id on the
        // "3" list and only redraws elsewhere.
        requestParams.setMsg(position + "");
        requestParams.setString(sor_id);
        requestParams.addData("sor_id", sor_id + "");
        requestParams.addData("ccr_id", UserCenter.getCcr_id() + "");
        httpReq(true, requestParams);
    }

    /**
     * 删除订单
     */
    private void revome(String sor_id, int position) {
        RequestParams requestParams = new RequestParams("com.api.v1.store.order.remove");
        requestParams.setMsg(position + "");
        requestParams.addData("usr_id", UserCenter.getCcr_id() + "");
        // The id is sent wrapped in brackets; for example, id 42 is sent as "[42]".
        requestParams.addData("sor_id", "[" + sor_id + "]");
        httpReq(true, requestParams);
    }

    /**
     * 关闭订单
     */
    private void closeorder(String sor_id, int position) {
        // Closing is sent as status "2" to the receivedstatus endpoint, and on success the row is
        // removed or given status "2" locally to match.
        RequestParams requestParams = new RequestParams("com.api.v1.order.receivedstatus");
        requestParams.setMsg(position + "");
        requestParams.addData("ccr_id", UserCenter.getCcr_id() + "");
        requestParams.addData("sor_order_status", "2");//	订单状态
        requestParams.addData("sor_id", sor_id);//	订单编号
        httpReq(true, requestParams);
    }

    /**
     * 收货
     */
    /** Removes the row of this order id from the list, if it is still there. */
    private void removeRow(String sor_id) {
        // Matches by id rather than by position, and stops at the first match, so a later row with
        // the same id is kept.
        ArrayList<OrderBean_1.DataBean.ItemsBean> list = orderAdapter.getArrayList();
        for (int i = 0; i < list.size(); i++) {
            if (StringUtils.equals(sor_id, list.get(i).getSor_id())) {
                list.remove(i);
                break;
            }
        }
    }

    private void receipt(String sor_id, int position) {
        RequestParams requestParams = new RequestParams("com.api.v1.store.order.received");
        requestParams.setMsg(position + "");
        // The id rides in the string field so that, on the "8" list, onSuccess can remove the row
        // by id.
        requestParams.setString(sor_id);
        requestParams.addData("usr_id", UserCenter.getCcr_id() + "");
        requestParams.addData("sor_id", sor_id);
        httpReq(true, requestParams);
    }

    @Override
    public void onSuccess(RequestParams requestParams, ResultBody resultBody) {
        super.onSuccess(requestParams, resultBody);
        // Each branch handles one request kind, chosen by the biz name passed to the RequestParams
        // constructor.
        if (requestParams.getBiz() == "com.api.v2.store.order.find") {
            // The reply body is serialized back to JSON and parsed again as OrderBean_1 to get
            // typed data and items.
            Gson gson = new Gson();
            String msg = gson.toJson(resultBody);
            OrderBean_1 orderBean_1 = gson.fromJson(msg, OrderBean_1.class);

            if (resultBody == null) {
                com.c.util.ToastUtil.showToast(getActivity(), "网络错误");
                return;
            }
            OrderBean_1.DataBean dataBean = orderBean_1.getData();
            ArrayList<OrderBean_1.DataBean.ItemsBean> items = (ArrayList<OrderBean_1.DataBean.ItemsBean>) dataBean.getItems();
            // With no items the empty panel shows a status-specific message, and the current rows
            // are left untouched.
            if (items == null) {
                rl_no.setVisibility(View.VISIBLE);
                setBackground(getSor_order_status());
                return;
            }
            rl_no.setVisibility(View.GONE);
            // Page 1 replaces the adapter's list; any later page is appended to it.
            if (requestParams.getPage() == 1) {
                orderAdapter.setArrayList(items);

                orderAdapter.notifyDataSetChanged();
            } else {
                orderAdapter.getArrayList().addAll(items);
                orderAdapter.notifyDataSetChanged();
            }


            // Example: after page 3 arrives, page becomes 4. If count is "25" and the list now
            // holds 25 rows, 25 >= 25, so finishLoading is called.
            page = requestParams.getPage() + 1;
            int have = orderAdapter.getArrayList().size();
            int allize = Integer.valueOf(dataBean.getCount());
            if (have >= allize) {
                myRefreshLayout.finishLoading();
            }
        } else if (requestParams.getBiz() == "com.api.v1.store.order.remove") {
            // The position was stored as text in msg when the request was made; for example, "3"
            // removes index 3.
            int position = Integer.valueOf(requestParams.getMsg());
            orderAdapter.getArrayList().remove(position);
            orderAdapter.notifyDataSetChanged();
            com.c.util.ToastUtil.showToastCenter(getActivity(), "删除成功");
        } else if (requestParams.getBiz() == "com.api.v1.order.receivedstatus") {
            // On the "0" list the closed row leaves the list; on every other list it stays, with
            // status "2".
            if (sor_order_status.equals("0")) {
                int position = Integer.valueOf(requestParams.getMsg());
                orderAdapter.getArrayList().remove(position);
                orderAdapter.notifyDataSetChanged();
                com.c.util.ToastUtil.showToastCenter(getActivity(), "关闭成功");
            } else {
                int position = Integer.valueOf(requestParams.getMsg());
                orderAdapter.getArrayList().get(position).setSor_order_status("2");
                orderAdapter.notifyDataSetChanged();
                com.c.util.ToastUtil.showToastCenter(getActivity(), "关闭成功");
            }

        } else if (requestParams.getBiz() == "com.api.v1.store.order.create") {
            // Turns the reply into a PayBean through ParseUtil, attaches an empty GoodsBean with
            // count "1", and opens the payment screen with it.
            PayBean payBean = ParseUtil.getIns().pasePay(resultBody);
            //填充商品数据
            GoodsBean goodsBean = new GoodsBean();

            payBean.setGoodsBean(goodsBean);
            payBean.setCount("1");
            Intent intent = new Intent(getActivity(), PayOrderActivity.class);
            intent.putExtra("data", payBean);
            startActivity(intent);
        } else if (requestParams.getBiz() == "com.api.v2.store.draw.back") {
            // On the status "3" list the refunded row is removed by matching the order id sent
            // with the request. On other lists the row is only redrawn.
            if (sor_order_status.equals("3")) {
                removeRow(requestParams.getString());
                orderAdapter.notifyDataSetChanged();
                com.c.util.ToastUtil.showToastCenter(getActivity(), "退款成功");
            } else {
                int position = Integer.valueOf(requestParams.getMsg());
                orderAdapter.notifyDataSetChanged();
                com.c.util.ToastUtil.showToastCenter(getActivity(), "退款成功");
            }
        } else if (requestParams.getBiz() == "com.api.v1.store.order.received") {
            // On the "8" list the received row is removed by the order id sent with the request.
            // On other lists the row is only redrawn.
            if (sor_order_status.equals("8")) {
                removeRow(requestParams.getString());
                orderAdapter.notifyDataSetChanged();
                com.c.util.ToastUtil.showToastCenter(getActivity(), "收货成功");
            } else {
                int position = Integer.valueOf(requestParams.getMsg());
                orderAdapter.notifyDataSetChanged();
                com.c.util.ToastUtil.showToastCenter(getActivity(), "收货成功");
            }
        } else if (requestParams.getBiz() == "com.api.order.getCourierlName") {//代表点击的是订单后面的物流信息
            // Holds the second argument given to GetCourierlName, which was stored in the
            // request's string field.
            String number = requestParams.getString();
            String companyName = resultBody.getData().optString("co_name");

            Intent intent = new Intent(getActivity(), ShowActivity.class);//webView的跳转
            // The tracking page opens in ShowActivity, with the company name from the reply and
            // the carried code as query parameters.
            intent.putExtra("url", "http://dev.shop.example/logistics.html?LogisticsName=" + companyName + "&LogisticsCode=" + number);
            startActivity(intent);
        }

    }

    public void setTitle(String titles) {
        this.title = titles;
    }

    /**
     * Empties the rows first so entries from the previous filter are not shown, then starts
     * loading again. Each step runs only if the view has been created.
     */
    public void update() {
        if (orderAdapter != null) {
            orderAdapter.setArrayList(new ArrayList<>());
            orderAdapter.notifyDataSetChanged();
        }
        if (myRefreshLayout != null) {
            myRefreshLayout.firstStartRef();
        }
    }

    public void setBackground(String table) {
        // Maps the status code to an empty-state picture and message. Any other code, including an
        // empty one, gets the general no-orders text.
        if (table.equals("1")) {
            iv_data.setBackgroundResource(R.drawable.no_harvest);
            tv_data.setText("您暂无退款/售后订单");
        } else if (table.equals("0")) {
            iv_data.setBackgroundResource(R.drawable.no_harvest);
            tv_data.setText("您暂无待付款订单");
        } else if (table.equals("2")) {
            iv_data.setBackgroundResource(R.drawable.no_receipt);
            tv_data.setText("您暂无待收货订单");
        } else if (table.equals("3")) {
            iv_data.setBackgroundResource(R.drawable.no_harvest);
            tv_data.setText("您暂无待使用订单");
        } else if (table.equals("4")) {
            iv_data.setBackgroundResource(R.drawable.no_ping);
            tv_data.setText("您暂无待评价订单");
        } else {
            iv_data.setBackgroundResource(R.drawable.no_harvest);
            tv_data.setText("您暂无订单");
        }
    }
}
