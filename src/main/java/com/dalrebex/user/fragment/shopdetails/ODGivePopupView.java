/*
 * Bottom sheet listing the promotion gifts for a shopping cart item (ShoppingCartBean.Goods),
 * built the same way as the other gift popups from popup_give and GiveAdapter.
 */
package com.dalrebex.user.fragment.shopdetails;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalrebex.entity.ShoppingCartBean;
import com.dalrebex.user.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

public class ODGivePopupView extends BottomPopupView {
    private GiveAdapter adapter;
    private ShoppingCartBean.Goods bean;
    private List<RightBean.Gifts> gifts;
    /**
     * Keeps the cart item for the title and dates, and its gift list for the adapter.
     */
    public ODGivePopupView(Context context, ShoppingCartBean.Goods bean) {
        super(context);
        this.bean = bean;
        this.gifts = bean.getActivity_gifts();
    }
    protected void onCreate() {
        super.onCreate();
        TextView title = findViewById(R.id.give_title);
        TextView time = findViewById(R.id.give_time);
        // Appending an empty string makes a null activity name show as null instead of passing
        // null to setText.
        title.setText(bean.getActivity_name()+"");
        time.setText("活动有效期："+bean.getActivity_start_time()+"-"+bean.getActivity_end_time());
        RecyclerView recyclerView = findViewById(R.id.give_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GiveAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(gifts);
    }

    /**
     * Heights above 80% of the window are clipped; e.g. a 2400 px window allows 1920.
     */
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .8f);
    }

    @Override
    protected int getImplLayoutId() {
        // The layout XPopup inflates for this sheet; it must contain give_title, give_time and
        // give_recyclerview.
        return R.layout.popup_give;
    }
}
