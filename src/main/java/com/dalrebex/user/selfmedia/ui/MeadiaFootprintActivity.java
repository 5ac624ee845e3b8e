/*
 * Shows a calendar above a list of footprint entries and reloads the list for whichever day is
 * tapped. MeadiaFootprintPer owns the list adapter and does the fetching. This activity wires that
 * adapter into the RecyclerView and receives the presenter's results through the
 * MeadiaFootprintListener callbacks. Those callbacks finish paging and toggle a no-data image held
 * in a list header. The presenter must exist before initview runs, because the adapter is taken
 * from it.
 */
package com.dalrebex.user.selfmedia.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.codbking.calendar.CalendarBean;
import com.codbking.calendar.CalendarDateView;
import com.codbking.calendar.CalendarView;
import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.selfmedia.RecycleViewDivider;
import com.dalrebex.user.selfmedia.adapter.FootprointAdaptaer;
import com.dalrebex.user.selfmedia.adapter.MediaHomeListAdapter;
import com.dalrebex.user.selfmedia.listener.MeadiaFootprintListener;
import com.dalrebex.user.selfmedia.per.MeadiaFootprintPer;

public class MeadiaFootprintActivity extends BaseActivity implements CalendarView.OnItemClickListener,MeadiaFootprintListener, BaseQuickAdapter.RequestLoadMoreListener{
    private ImageView iv_nodata_bg;
    private MeadiaFootprintPer meadiaFootprintPer;
    private MediaHomeListAdapter footAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_meadia_footprint);
        super.onCreate(savedInstanceState);
        // Created before initview, which pulls the list adapter from it. The activity is passed in
        // twice and also implements the listener whose callbacks appear below.
        meadiaFootprintPer=new MeadiaFootprintPer(this,this);
        initview();
        initData();
    }
    private void initData() {
        meadiaFootprintPer.getFootList("");
    }

    private void initview() {
        initMiddleTitle("足迹");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        CalendarDateView calendarDateView = (CalendarDateView) findViewById(R.id.calendarDateView);
        calendarDateView.setAdapter(new FootprointAdaptaer(this));
        calendarDateView.setOnItemClickListener(this);

        // The no-data image lives in a header row of the adapter, so it scrolls with the list
        // instead of sitting over it. iv_nodata_bg is kept so setisBgshow can toggle it.
        footAdapter =meadiaFootprintPer.getFootAdapter();
        View view=LayoutInflater.from(this).inflate(R.layout.item_nodata_list_bg_hander,null);
        iv_nodata_bg= (ImageView) view.findViewById(R.id.iv_nodata_bg);
        footAdapter.addHeaderView(view);

        RecyclerView recyclerView= (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(footAdapter);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,1,getResources().getColor(R.color.text_lines)));
    }

    @Override
    public void onItemClick(View v, int position, CalendarBean bean) {
        // Month and day are zero-padded to two digits before joining, so month 3 and day 15 become
        // "03" and "15" and the query string reads year-03-15.
        String month = String.valueOf(bean.moth);
        String day = String.valueOf(bean.day);

        month= month.length() > 1 ? month : "0" + month;
        day= day.length() > 1 ? day : "0" + day;
        meadiaFootprintPer.getFootList(bean.year+"-"+month+"-"+day);
    }

    @Override
    public void dropDown() {

    }

    @Override
    public void onLoadMoreRequested() {
        // Only asks the presenter for more when the adapter reports that a load-more is in
        // progress.
        if (footAdapter.isLoading()) {
            meadiaFootprintPer.getFootList("");
        }
    }

    @Override
    public void pullUpOk(boolean hasMore) {
        // Ends the adapter's loading state so a later scroll can request another page.
        footAdapter.loadMoreComplete();
    }

    @Override
    public void nothingLeft() {
        // Marks the list as exhausted, so the adapter stops requesting further pages.
        footAdapter.loadMoreEnd();
    }

    @Override
    public void setisBgshow(int count) {
        // A count of 0 or 1 shows the no-data image and 2 or more hides it. The visibility is
        // changed only when it differs from the target state.
        if (count > 1){
            if (iv_nodata_bg.getVisibility() == View.VISIBLE){
                iv_nodata_bg.setVisibility(View.GONE);
            }
        }else{
            if (iv_nodata_bg.getVisibility() == View.GONE){
                iv_nodata_bg.setVisibility(View.VISIBLE);
            }
        }
    }
}
