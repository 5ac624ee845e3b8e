/*
 * The same bottom sheet of promotion gifts as the GoodsBean version, but fed from a RightBean row
 * of the shop classification list. The name, the start and end times and the gift list all come
 * from that bean.
 */
package com.dalrebex.user.fragment.shopdetails;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

public class GivePopupView extends BottomPopupView {
    private GiveAdapter adapter;
    private RightBean bean;
    private List<RightBean.Gifts> gifts;
    public GivePopupView(Context context, RightBean bean) {
        super(context);
        this.bean = bean;
        // The gift list is read once here, and onCreate later passes it to the adapter.
        this.gifts = bean.getActivity_gifts();
    }
    protected void onCreate() {
        super.onCreate();
        TextView title = findViewById(R.id.give_title);
        TextView time = findViewById(R.id.give_time);
        title.setText(bean.getActivity_name()+"");
        // Start and end are joined with a hyphen after the validity label, e.g. start 5.1 and end
        // 5.7 give 活动有效期：5.1-5.7.
        time.setText("活动有效期："+bean.getActivity_start_time()+"-"+bean.getActivity_end_time());
        RecyclerView recyclerView = findViewById(R.id.give_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GiveAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(gifts);
    }

    /**
     * Limits the sheet to 80% of the window height; a 1000 px window gives 800.
     */
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .8f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_give;
    }
}
