/*
 * Shows group-buy orders as six tabs of TeamOrderdatFragment in a view pager with a tab indicator,
 * each tab filtered by a status string, with "" for all orders. The adapter finds fragments by
 * that same string when a refresh is needed. A PayOkOrderBean event from EventBus refreshes the
 * all, to-pay and success tabs. An activity result with code 200 refreshes the tab named in its
 * "type" extra and the tab for the next status. The activity registers with EventBus in onCreate,
 * registers again in onStart only if needed, and unregisters and releases the adapter in
 * onDestroy.
 */
package com.dalrebex.user.teamwork.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.teamwork.GoogleMusicAdapter;
import com.dalrebex.user.teamwork.Myviewpage;
import com.dalrebex.user.teamwork.bean.PayOkOrderBean;
import com.dalrebex.user.teamwork.bean.TeamOrderListBean;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamOrderActivity extends BaseActivity {
    private GoogleMusicAdapter  googleMusicAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_team_order);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initMiddleTitle("拼团订单");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeamOrderActivity.this.finish();
            }
        });
        initview();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // onCreate has already registered the activity, and EventBus throws when the same
        // subscriber registers twice, so this check only re-registers when the activity is not yet
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册更新事件
        }
    }
    private void initview() {
        Myviewpage pagerlsit = (Myviewpage) findViewById(R.id.pagerlsitorder);
        TabPageIndicator indicatorlist = (TabPageIndicator) findViewById(R.id.indicatorlist);
        // Each constructor's status string is the key later passed to getFragmebnt, and the add
        // order below sets the tab positions, from 0 for all orders to 5 for to-comment.
        TeamOrderdatFragment  frtall=new TeamOrderdatFragment("");
        TeamOrderdatFragment  frtoPai=new TeamOrderdatFragment("ToPaid");
        TeamOrderdatFragment  frSuccess=new TeamOrderdatFragment("SUCCESS");
        TeamOrderdatFragment  fsToSend=new TeamOrderdatFragment("ToSend");///待发货
        TeamOrderdatFragment  fTorecet=new TeamOrderdatFragment("ToReceipt");///待收货
        TeamOrderdatFragment  ftoComme=new TeamOrderdatFragment("ToComment");///待评论
        ArrayList<Fragment> mTabment = new ArrayList<>();
        mTabment.add(frtall);
        mTabment.add(frtoPai);
        mTabment.add(frSuccess);
        mTabment.add(fsToSend);
        mTabment.add(fTorecet);
        mTabment.add(ftoComme);
        googleMusicAdapter = new GoogleMusicAdapter(getSupportFragmentManager(), mTabment);
        pagerlsit.setAdapter(googleMusicAdapter);
        // ViewPager raises any limit below 1 to 1, so the pages next to the current one are still
        // kept alive.
        pagerlsit.setOffscreenPageLimit(0);
        indicatorlist.setViewPager(pagerlsit);
        // The "data" extra is a tab index into the list above; without it the all-orders tab
        // opens.
        indicatorlist.setCurrentItem(getIntent().getIntExtra("data",0));
        indicatorlist.setVisibility(View.VISIBLE);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayOkOrderBean object){
        if(googleMusicAdapter!=null){
            // A payment result with no order data refreshes nothing; otherwise the three lists
            // where a to-pay order can appear are reloaded.
            if ((TeamOrderListBean.TeamOrderBean) object.getData() != null){
                googleMusicAdapter.getFragmebnt("").onRefresh();
                googleMusicAdapter.getFragmebnt("ToPaid").onRefresh();
                googleMusicAdapter.getFragmebnt("SUCCESS").onRefresh();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 200 requires a non-null Intent with a "type" extra naming a tab's status;
        // that tab is refreshed, and for ToSend, ToReceipt or ToPaid the list of the following
        // status is refreshed too.
        if(resultCode==200){
            if(googleMusicAdapter!=null){
                String type = data.getStringExtra("type");
                googleMusicAdapter.getFragmebnt(type).onRefresh();
                 if(type.equals("ToSend") || type.equals("ToReceipt") || type.equals("ToPaid")){
                     setRefreshs(type);
                 }
            }
        }
    }
    //刷新下一状态的列表
    private void  setRefreshs(String reqest){
        // Mapping traced: "ToSend" refreshes ToReceipt, "ToReceipt" refreshes ToComment, "ToPaid"
        // refreshes the all-orders tab, and any other type refreshes nothing more.
        if(reqest.equals("ToSend")){
            googleMusicAdapter.getFragmebnt("ToReceipt").onRefresh();
        }else
        if(reqest.equals("ToReceipt")){
            googleMusicAdapter.getFragmebnt("ToComment").onRefresh();
        }else
            if (reqest.equals("ToPaid")){
                googleMusicAdapter.getFragmebnt("").onRefresh();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with onCreate and onStart; clearing the adapter afterwards
        // makes the null checks in the event and result handlers skip any late call.
        EventBus.getDefault().unregister(this);
        if(googleMusicAdapter!=null){
            googleMusicAdapter.onDester();
        }
        googleMusicAdapter = null;
    }
}
