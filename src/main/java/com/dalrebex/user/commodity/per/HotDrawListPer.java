/*
 * Fills a lucky-draw list adapter and opens the draw detail screen for a tapped entry.
 * getListAdapter must be called before getlottery or getHotCommList. Both of those set the
 * adapter's type, store the type for click intents and append the fetched items. getlottery also
 * requests the winner list, which goes to the listener rather than to the adapter. All requests
 * share one parameter map, and each request clears it before filling it.
 */
package com.dalrebex.user.commodity.per;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.LotteryBean;
import com.dalrebex.user.commodity.adapter.HotDrawFragmentAdapter;
import com.dalrebex.user.commodity.bean.HotListWinBen;
import com.dalrebex.user.commodity.listener.HotDrawListListener;
import com.dalrebex.user.commodity.ui.HotDrawDataActivity;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HotDrawListPer {
    private Context context;
    private HotDrawListListener hotDrawListListener;
    private final Map<String, Object> map;
    private HotDrawFragmentAdapter hotDrawFragmentAdapter;
    /**
     * Holds the last type given and is passed to the detail screen on click. Clicks therefore use
     * the latest value from getlottery or getHotCommList, not the one given at adapter creation.
     */
    private String type;


    public HotDrawListPer(Context context, HotDrawListListener hotDrawListListener) {
        this.context = context;
        this.hotDrawListListener = hotDrawListListener;
        map = new HashMap<>();
    }

    public HotDrawFragmentAdapter getListAdapter(String type) {
        this.type = type;
        ArrayList<LotteryBean.LotteryItemBean> itemBeans = new ArrayList<>();

        hotDrawFragmentAdapter = new HotDrawFragmentAdapter(R.layout.item_hotdraw_fragment, itemBeans);
        hotDrawFragmentAdapter.openLoadAnimation();

        hotDrawFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                LotteryBean.LotteryItemBean itemBean = (LotteryBean.LotteryItemBean) baseQuickAdapter.getData().get(i);
                Intent intent = new Intent(context, HotDrawDataActivity.class);
                intent.putExtra("id", itemBean.getAct_id());
                // The qualified name reads the field at click time, so it picks up later changes
                // to the type.
                intent.putExtra("type", HotDrawListPer.this.type);
                context.startActivity(intent);

            }
        });

        return hotDrawFragmentAdapter;
    }

    public void getlottery(final String type) {
        //设置参加用户需要的接口类型
        hotDrawFragmentAdapter.setType(type);
        //展示中奖用户列表
        getListWinners();
        this.type = type;
        map.clear();
        // Draws are filtered by the user's selected city only.
        map.put("city_id", UserCenter.getSelectCityId());
        map.put("act_user_type", "0");
        String url = "com.api.v1.draw.drawcitylist";
        ModelInternet.getInstance().CodeNumberGrowNew(map, url, new LogRequestListener() {
            @Override
            public void loadSuccess(String s) {
                LotteryBean bean = ParseUtil.getIns().parseFromJson(s, LotteryBean.class);
                ArrayList<LotteryBean.LotteryItemBean> item = bean.getItem();
                // Items are appended, so repeated calls add to the existing list instead of
                // replacing it.
                hotDrawFragmentAdapter.addData(item);
            }

            @Override
            public void loadFailure(String s) {
                ToastUtils.showToast(context, s);
            }
        });

    }

    /**
     * Unlike getlottery, this requests no winner list, and it filters by both the selected
     * district and the selected city.
     */
    public void getHotCommList(final String type) {
        //设置参加用户需要的接口类型
        hotDrawFragmentAdapter.setType(type);
        this.type = type;
        map.clear();
        map.put("status", "ToOpen");
        map.put("status", "ONCE");
        map.put("user_id", UserCenter.getCcr_id());
        map.put("act_user_type", "0");
        map.put("dis_id",UserCenter.getSelectAREId());
        map.put("cty_id",UserCenter.getSelectCityId());
        String url = "com.api.lucky.draw.flow";
        ModelInternet.getInstance().CodeNumberGrowNew(map, url, new LogRequestListener() {
            @Override
            public void loadSuccess(String s) {
                LotteryBean bean = ParseUtil.getIns().parseFromJson(s, LotteryBean.class);
                ArrayList<LotteryBean.LotteryItemBean> item = bean.getItem();
                hotDrawFragmentAdapter.addData(item);
            }

            // A failure is ignored here, with no toast.
            @Override
            public void loadFailure(String s) {

            }
        });

    }

    //获取中奖列表
    public void getListWinners() {
        // The winner request is sent with an empty parameter map.
        map.clear();
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v3.shopitem.joins", new LogRequestListener() {
            @Override
            public void loadSuccess(String s) {
                HotListWinBen bean = ParseUtil.getIns().parseFromJson(s, HotListWinBen.class);
                hotDrawListListener.showCouenList(bean);
            }

            @Override
            public void loadFailure(String s) {

            }
        });
    }

}
