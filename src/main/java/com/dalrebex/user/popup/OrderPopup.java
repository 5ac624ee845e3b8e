/*
 * Bottom popup that posts an order-status query when it is created and fills a RecyclerView with
 * the status entries that come back. The request carries the item's order number, a fixed rider
 * type and an order type derived from type. The reply is read as JSON: a code of "0" leads to
 * parsing "data" with Gson and handing its status list to the adapter, and any other code shows
 * the server's msg as a toast. Network and parse failures show fixed toasts and leave the list
 * empty.
 */
package com.dalrebex.user.popup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalrebex.okhttp.OkHttpUtils;
import com.dalrebex.okhttp.callback.StringCallback;
import com.dalrebex.user.HttpURL;
import com.dalrebex.user.R;
import com.dalrebex.user.adapter.OrderStateAdapter;
import com.dalrebex.user.bean.OrderBean_1;
import com.dalrebex.user.bean.OrderStateBean;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPopup extends BottomPopupView {
    private String type;
    private RecyclerView recyclerView;
    private OrderStateAdapter adapter;
    private OrderBean_1.DataBean.ItemsBean itemsBean;
    /**
     * Replaced as a whole by the list from a successful reply, not merged into.
     */
    private ArrayList<OrderStateBean.OrderStateModel> datas = new ArrayList<>();


    public OrderPopup(Context context, String type, OrderBean_1.DataBean.ItemsBean items) {
        super(context);
        this.type = type;
        this.itemsBean = items;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.orderpopup_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        recyclerView = findViewById(R.id.orderpopup_recyclerview);
        adapter = new OrderStateAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The adapter is attached before the request so that results can be pushed into it when
        // they arrive.
        initData();
    }

    private void initData() {
        // order_type is "collage" only when type equals "GroupOrder"; a null type, an empty type
        // or any other type sends "customer".
        OkHttpUtils.post().url(HttpURL.orderstatus)
                .addParams("rider_type", "MEITUAN")
                .addParams("order_no", itemsBean.getSor_order_no())
                .addParams("order_type", StringUtils.isEmpty(type) ? "customer" :
                        (type.equals("GroupOrder") ? "collage" : "customer"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String code = object.optString("code");
                            String msg = object.optString("msg");
                            // optString gives "" for a missing code, so a reply without a code
                            // counts as a failure, as does any value other than "0".
                            if (TextUtils.isEmpty(code) || !code.equals("0")) {
                                ToastUtils.showShort(msg + "");
                            } else {
                                // getJSONObject throws when "data" is missing or is not an object,
                                // which lands in the catch below.
                                JSONObject jsonObject = object.getJSONObject("data");
                                OrderStateBean stateBean = new Gson().fromJson(jsonObject.toString(), OrderStateBean.class);
                                datas = stateBean.getOrder_status();
                                adapter.setNewData(datas);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort("请求网络失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("网络错误");
                    }
                });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_order;
    }
}
