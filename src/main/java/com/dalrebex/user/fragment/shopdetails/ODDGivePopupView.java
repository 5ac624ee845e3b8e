/*
 * Bottom sheet listing the promotion gifts for a product taken from a DetailsBean product-detail
 * response, using the shared popup_give layout and GiveAdapter. The constructor keeps the bean and
 * its gift list, and onCreate fills the title and validity line and passes the list to the
 * adapter.
 */
package com.dalrebex.user.fragment.shopdetails;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.DetailsBean;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

public class ODDGivePopupView extends BottomPopupView {
    private GiveAdapter adapter;
    private DetailsBean.DataBean.ProductdetailBean bean;
    private List<RightBean.Gifts> gifts;
    public ODDGivePopupView(Context context, DetailsBean.DataBean.ProductdetailBean bean) {
        super(context);
        this.bean = bean;
        this.gifts = bean.getActivity_gifts();
    }
    /**
     * findViewById only finds these views because onCreate is called after the layout from
     * getImplLayoutId is inflated.
     */
    protected void onCreate() {
        super.onCreate();
        TextView title = findViewById(R.id.give_title);
        TextView time = findViewById(R.id.give_time);
        title.setText(bean.getActivity_name()+"");
        time.setText("活动有效期："+bean.getActivity_start_time()+"-"+bean.getActivity_end_time());
        RecyclerView recyclerView = findViewById(R.id.give_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GiveAdapter();
        recyclerView.setAdapter(adapter);
        // setNewData replaces any rows the adapter held and refreshes the list.
        adapter.setNewData(gifts);
    }

    /**
     * Limits the sheet height to 80% of the window, cast down to an int.
     */
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .8f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_give;
    }
}
