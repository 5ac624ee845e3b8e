/*
 * Runs the shopping-cart screen: it fetches the current user's cart on creation and again on each
 * resume, parses it into the static mListGoods, and shows it in a static expandable list with
 * every group open. The adapter reports quantity changes and deletions back through the
 * UpdateShopCart methods, which this class turns into server requests. It also reports selection
 * and totals through OnShoppingCartChangeListener, which updates the bottom bar. The list view,
 * adapter and data are static, so expandAllGroup and mArrayList can be reached without an
 * instance, and they refer to the most recently created fragment. initView must run before
 * setAdapter, which wires the select-all and settle views found there.
 */
package com.dalrebex.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrebex.dao.DBHelper;
import com.dalrebex.entity.ShoppingCartBean;
import com.dalrebex.listener.OnShoppingCartChangeListener;
import com.dalrebex.listener.ShoppingCartBiz;
import com.dalrebex.shopcart.adapter.MyExpandableListAdapter;
import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.pay.bean.MeagerBean;
import com.dalrebex.user.util.Arith;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.utils.ToastHelper;
import com.dalrebex.utils.UpdateShopCart;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

public class shopCarFragment_ extends BaseHttpFragment implements View.OnClickListener, UpdateShopCart {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_shopping_cart);
        View v = super.onCreateView(inflater, container, savedInstanceState);
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        }, R.drawable.pm_back);
        initMiddleTitle("购物车");
        // Both helpers are initialised with the activity before the views and adapter that may use
        // them are built.
        DBHelper.init(getActivity());
        ToastHelper.getInstance().init(getActivity());
        initView(v);
        SelectShopCart();
        setAdapter();
        return v;
    }

    /**
     * Reloads the cart whenever the screen returns, so changes made elsewhere appear; on first
     * display both onCreateView and onResume send a request.
     */
    @Override
    public void onResume() {
        super.onResume();
        SelectShopCart();
    }

    private void setAdapter() {
        adapter = new MyExpandableListAdapter(getActivity());
        expandableListView.setAdapter(adapter);
        // The adapter reports count changes and deletions back to this fragment through
        // UpdateShopCart.
        adapter.SetUpdateNUmber(this);
        // A refused settlement has left only the selected goods in the list: the cart is loaded again.
        adapter.setEditCallback(new MyExpandableListAdapter.EditCallback1223() {
            @Override
            public void Refresh() {
                SelectShopCart();
            }
        });
        adapter.setOnShoppingCartChangeListener(new OnShoppingCartChangeListener() {

            @Override
            public void onSelectItem(boolean isSelectedAll) {
                ShoppingCartBiz.checkItem(isSelectedAll, ivSelectAll);
            }

            @Override
            public void onDataChange(String countPrice, String postPrice, String shopName) {
                ShoppingCartBiz.getGoodsCount();
                String wantStData = String.format("去结算(%s)", countPrice);
                String setWantStringaddData = Arith.setWantStringadd(postPrice, shopName);
                tvCountMoney.setText("合计：¥" + setWantStringaddData);
                btnSettle.setText(wantStData);
                tvPostPrice.setText("含服务费" + shopName);
            }
        });

        // Select-all and settle clicks are delegated to the adapter's listener, and are wired only
        // when the adapter supplies one.
        if (adapter.getAdapterListener() != null) {
            ivSelectAll.setOnClickListener(adapter.getAdapterListener());
            btnSettle.setOnClickListener(adapter.getAdapterListener());
        }
        expandableListView.setGroupIndicator(null);
        // Returning true consumes the group click, so tapping a header never collapses its group
        // and the groups opened by expandAllGroup stay open.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    /**
     * true hides the list and bottom bar and shows the empty view; false does the reverse.
     */
    public void showEmpty(boolean dept) {
        if (dept) {
            expandableListView.setVisibility(View.GONE);
            rlBottomBar.setVisibility(View.GONE);
            rlShoppingCartEmpty.setVisibility(View.VISIBLE);
        } else {
            rlShoppingCartEmpty.setVisibility(View.GONE);
            expandableListView.setVisibility(View.VISIBLE);
            rlBottomBar.setVisibility(View.VISIBLE);
        }

    }

    private void initView(View v) {
        TextView tv_gotextView = (TextView) $(v, R.id.tv_gotextView);
        expandableListView = (ExpandableListView) $(v, R.id.expandableListView);

        ivSelectAll = (ImageView) $(v, R.id.ivSelectAll);

        btnSettle = (TextView) $(v, R.id.btnSettle);
        tvCountMoney = (TextView) $(v, R.id.tvCountMoney);
        rlShoppingCartEmpty = (RelativeLayout) $(v, R.id.rlShoppingCartEmpty);
        rlBottomBar = (RelativeLayout) $(v, R.id.rlBottomBar);
        tvPostPrice = (TextView) $(v, R.id.tvPostPrice);

        tv_gotextView.setOnClickListener(this);
        rlShoppingCartEmpty.setOnClickListener(this);
    }


    /**
     * Hands the current mListGoods to the adapter, refreshes it and reopens every group, since the
     * new data may contain different groups.
     */
    private void updateListView() {
        LogUtil.e("购物列表数据：" + mListGoods.toString());
        adapter.setList(mListGoods);
        adapter.notifyDataSetChanged();
        expandAllGroup();
    }

    /**
     * Static, so it works on whatever list view, adapter and data the last fragment set; it
     * expands groups 0 to size-1 of mListGoods, and any exception from the refresh is swallowed.
     */
    public static void expandAllGroup() {
        for (int i = 0; i < mListGoods.size(); i++) {
            expandableListView.expandGroup(i);
        }
        try {
            adapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlShoppingCartEmpty:
                break;

            // Posts a "JUMPHOME" message on the default EventBus for any subscriber, then closes
            // this activity.
            case R.id.tv_gotextView:
                MeagerBean meagerBean = new MeagerBean();
                meagerBean.setMesageType("JUMPHOME");
                EventBus.getDefault().post(meagerBean);
                getActivity().finish();
                break;
        }
    }

    public static ExpandableListView expandableListView;
    ImageView ivSelectAll;
    TextView btnSettle, tvCountMoney, tvPostPrice, tvTitle;
    RelativeLayout rlShoppingCartEmpty, rlBottomBar;
    public static MyExpandableListAdapter adapter;
    /**
     * Starts as an empty list and is replaced by each parsed cart reply.
     */
    public static List<ShoppingCartBean> mListGoods = new ArrayList<ShoppingCartBean>();

    private void SelectShopCart() {
        RequestParams params = new RequestParams("com.api.v1.store.cart.find");
        // The user id is concatenated with an empty string to pass it as text.
        params.addData("usr_id", UserCenter.getCcr_id() + "");
        httpReq(true, params);
    }

    @Override
    public void onSuccess(RequestParams params, final ResultBody resultBody) {
        super.onSuccess(params, resultBody);
        if (params.getBiz() == "com.api.v1.store.cart.find") {
            // Parsing and all view changes run inside runUi together; a null or empty result shows
            // the empty view, and a list with at least one shop shows the cart.
            runUi(new Runnable() {
                @Override
                public void run() {
                    mListGoods = ParseUtil.getIns().paseShopCart_(resultBody);
                    if (mListGoods != null && mListGoods.size() >= 1) {
                        showEmpty(false);
                    } else {
                        showEmpty(true);
                    }
                    updateListView();
                }
            });

        }

    }


    /**
     * The three UpdateShopCart callbacks only forward to the request helpers below.
     */
    @Override
    public void UpdateNUmberAdd(ShoppingCartBean.Goods goods) {
        NUmberAdd(goods);
    }

    @Override
    public void UpdateNUmberRela(ShoppingCartBean.Goods goods) {
        NUmberRela(goods);

    }

    @Override
    public void UpdateNumberDelete(String simId) {
        NumberDelete(simId);
    }

    /**
     * Sends the goods' current number as an absolute count, not a step, so the adapter must have
     * set the new count on goods before calling; NUmberRela sends the identical request.
     */
    private void NUmberAdd(ShoppingCartBean.Goods goods) {
        RequestParams params = new RequestParams("com.api.v1.store.cart.updatecount");
        params.addData("sct_id", goods.getGoodsID());
        params.addData("sct_number", goods.getNumber());
        httpReq(true, params);
    }

    private void NUmberRela(ShoppingCartBean.Goods goods) {
        RequestParams params = new RequestParams("com.api.v1.store.cart.updatecount");
        params.addData("sct_id", goods.getGoodsID());
        params.addData("sct_number", goods.getNumber());

        httpReq(true, params);
    }

    /**
     * Removes one item by sim_id for the current user; the onSuccess shown reacts only to the
     * cart.find biz, so this reply gets only the base class handling.
     */
    private void NumberDelete(String simId) {
        RequestParams params = new RequestParams("com.api.v1.store.cart.item.remove");
        params.addData("usr_id", UserCenter.getCcr_id() + "");
        params.addData("sim_id", simId);
        httpReq(true, params);
    }

    /**
     * Holds the list last passed to SendDtataToNextPage; it is static so it can be read without a
     * fragment instance.
     */
    public static ArrayList<ShoppingCartBean> mArrayList;

    @Override
    public void SendDtataToNextPage(ArrayList<ShoppingCartBean> mArrayList_) {
        mArrayList = mArrayList_;

    }


}
