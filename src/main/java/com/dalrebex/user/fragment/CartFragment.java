/*
 * Shows the user's shopping cart in a refreshable list. A refresh fetches the whole cart for the
 * current user, and onSuccess replaces the adapter list. The adapter's delete callback sends a
 * remove request carrying the row position, and that row is dropped locally when the reply
 * arrives. changeEditType toggles the adapter's edit mode and reports the new state through
 * TypeChangeCallBack, which must be set before the first call.
 */
package com.dalrebex.user.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.c.util.ToastUtil;
import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.adapter.CartAdapter;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.MyRefreshLayout;

import java.util.ArrayList;

public class CartFragment extends BaseHttpFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener {
    public MyRefreshLayout myRefreshLayout;
    CartAdapter orderAdapter;
    ListView listView;
    TypeChangeCallBack typeChangeCallBack;
    GoodsBean payBean;

    public MyRefreshLayout getMyRefreshLayout() {
        return myRefreshLayout;
    }

    public void setMyRefreshLayout(MyRefreshLayout myRefreshLayout) {
        this.myRefreshLayout = myRefreshLayout;
    }

    public ListView getListView() {
        return listView;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    String sor_order_status = "";

    public String getSor_order_status() {
        return sor_order_status;
    }

    public void setSor_order_status(String sor_order_status) {
        this.sor_order_status = sor_order_status;
    }

    String title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.cartrlayout);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        myRefreshLayout = (MyRefreshLayout)view.findViewById(R.id.myRefreshLayout);
        initProgressView(getActivity(), view, inflater, R.id.container);
        myRefreshLayout.setOnRefreshListener(this);
        myRefreshLayout.setOnLoadListener(this);
        listView = myRefreshLayout.initListView(true, R.layout.listview_footer);
        orderAdapter = new CartAdapter(getActivity());
        // A delete goes to the server first. The adapter list changes only in onSuccess, at the
        // position sent here.
        orderAdapter.setEditCallback(new CartAdapter.EditCallback() {
            @Override
            public void delete(GoodsBean ss, int position) {
                revome(ss.getSim_id(), position);
            }
        });
        listView.setAdapter(orderAdapter);

        myRefreshLayout.firstStartRef();
        return view;
    }

    @Override
    public void onRefresh() {
            // Each refresh requests the whole cart with no paging, and the reply replaces the
            // list.
            getdetail();
    }

    @Override
    public void onLoad() {

    }

    @Override
    public void onFinished(RequestParams p) {
        myRefreshLayout.setRefreshing(false);
    }


    public TypeChangeCallBack getTypeChangeCallBack() {
        return typeChangeCallBack;
    }

    public void setTypeChangeCallBack(TypeChangeCallBack typeChangeCallBack) {
        this.typeChangeCallBack = typeChangeCallBack;
    }

    /**
     * The mode is toggled before it is read, so the callback receives the state after the change.
     */
    public void changeEditType() {
        orderAdapter.changeEdit();
        typeChangeCallBack.typeChange(orderAdapter.isEdit());
    }

    public boolean isEdit() {
        return orderAdapter.isEdit();
    }

    private void getdetail() {
        RequestParams p = new RequestParams("com.api.v1.store.cart.find");
        // The user id from UserCenter is sent as usr_id, made a string by appending "".
        p.addData("usr_id", UserCenter.getCcr_id() + "");
        httpReq(true, p);
    }

    private void revome(String st, int position) {
        RequestParams p2 = new RequestParams("com.api.v1.store.cart.item.remove");
        // The position rides as the message and is parsed back in onSuccess to choose the row to
        // drop.
        p2.setMsg(position + "");
        p2.addData("usr_id", UserCenter.getCcr_id() + "");
        p2.addData("sim_id", st);
        httpReq(true, p2);
    }

    public GoodsBean getPayBean() {
        return payBean;
    }

    public void setPayBean(GoodsBean payBean) {
        this.payBean = payBean;
    }

    @Override
    public void onSuccess(RequestParams p, ResultBody body) {
        super.onSuccess(p, body);

        if (p.getBiz() == "com.api.v1.store.cart.find") {
            // paseGoods builds the goods list from the whole reply body, and that list replaces
            // the adapter's contents.
            ArrayList<GoodsBean> sss = ParseUtil.getIns().paseGoods(body);
            orderAdapter.setArrayList(sss);
            orderAdapter.notifyDataSetChanged();
        } else if (p.getBiz() == "com.api.v1.store.cart.item.remove") {
            // Integer.valueOf turns the message back into the row index stored by revome.
            int position = Integer.valueOf(p.getMsg());
            orderAdapter.getArrayList().remove(position);
            orderAdapter.notifyDataSetChanged();
            ToastUtil.showToastCenter(getActivity(),"删除成功");
        }

    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Implemented by the host to react when edit mode flips. The value passed is the mode after
     * the toggle.
     */
    public interface TypeChangeCallBack {
        void typeChange(boolean isEdit);
    }

    @Override
    public void onClick(View view) {
    }
}
