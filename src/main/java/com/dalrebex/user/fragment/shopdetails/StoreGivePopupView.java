/*
 * Bottom popup that lists the gifts of one store item's promotion, showing the promotion name and
 * its start and end times. The gifts come from the item's activity_gifts as RightBean.Gifts and go
 * to a GiveAdapter.
 */
package com.dalrebex.user.fragment.shopdetails;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalrebex.entity.StoreGoodBean;
import com.dalrebex.user.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

public class StoreGivePopupView extends BottomPopupView {
    private GiveAdapter adapter;
    private List<RightBean.Gifts> gifts;
    private StoreGoodBean.ItemsBean bean;

    public StoreGivePopupView(Context context, StoreGoodBean.ItemsBean item) {
        super(context);
        bean=item;
        // The gift list is read once, at construction; later changes to the item's list reference
        // are not picked up.
        this.gifts=item.getActivity_gifts();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView title=findViewById(R.id.give_title);
        TextView give_time=findViewById(R.id.give_time);
        title.setText(bean.getActivity_name()+"");
        // Joins start and end times with "-"; if either is null, the text "null" appears in its
        // place.
        give_time.setText("活动有效期："+bean.getActivity_start_time()+"-"+bean.getActivity_end_time());
        RecyclerView recyclerView=findViewById(R.id.give_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter=new GiveAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(gifts);
    }

    @Override
    protected int getMaxHeight() {
        // Limits the popup to 80% of the window height; for example, a window 2000 px tall gives
        // (int)(2000 * 0.8) = 1600 px.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .8f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_give;
    }
}
