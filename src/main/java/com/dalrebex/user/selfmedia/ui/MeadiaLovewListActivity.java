/*
 * Lists liked content and lets the user enter a management mode to select and delete entries.
 * MeadiaLovewListPer owns the adapter and the selection state. This activity only toggles the
 * bottom panel lin_del, the right-hand title button text and the select-all icon, and forwards
 * each click to the presenter. isCheckAll mirrors whether management mode is on, and the
 * select-all icon is redrawn only while it is true. A search bar added as the list's first header
 * opens the search screen.
 */
package com.dalrebex.user.selfmedia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.search.ui.InforSearchDataActivity;
import com.dalrebex.user.selfmedia.RecycleViewDivider;
import com.dalrebex.user.selfmedia.adapter.MeadiaLovewAdapter;
import com.dalrebex.user.selfmedia.listener.MeadiaLovewListener;
import com.dalrebex.user.selfmedia.per.MeadiaLovewListPer;

public class MeadiaLovewListActivity extends BaseActivity implements View.OnClickListener,MeadiaLovewListener{
    private MeadiaLovewListPer meadiaLovewListPer;
    private TextView t_right;
    private LinearLayout lin_del;
    private ImageView iv_nucheck;
    /**
     * True only while management mode is on. It is set and cleared in onClick together with
     * lin_del's visibility.
     */
    private boolean isCheckAll=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_meadia_lovew_list);
        super.onCreate(savedInstanceState);

        // Built before initview, because initview takes the adapter from the presenter.
        meadiaLovewListPer=new MeadiaLovewListPer(this,this);
        initview();
        initData();
    }

    private void initData() {
        meadiaLovewListPer.getLoveData(false);
    }

    private void initview() {
        initMiddleTitle("喜欢的内容");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_SelectAll=(TextView) findViewById(R.id.tv_selectall);

        RecyclerView recyclerView= (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,1,getResources().getColor(R.color.text_lines)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        lin_del= (LinearLayout) findViewById(R.id.lin_del);
        iv_nucheck= (ImageView) findViewById(R.id.iv_nucheck);
        TextView tv_ainfor_delete= (TextView) findViewById(R.id.tv_ainfor_delete);

        t_right= (TextView) findViewById(R.id.t_right);
        // The button label doubles as the mode indicator. onClick switches it to the done label on
        // entering management mode and back to this label on leaving.
        t_right.setText("管理");
        t_right.setVisibility(View.VISIBLE);

        tv_ainfor_delete.setOnClickListener(this);
        iv_nucheck.setOnClickListener(this);
        t_right.setOnClickListener(this);
        tv_SelectAll.setOnClickListener(this);

        MeadiaLovewAdapter adapter= meadiaLovewListPer.getLoveAdapter();
        // The search bar is inflated with no parent and added as a header row, so tv_seach must be
        // looked up in this view rather than in the activity.
        View view=LayoutInflater.from(this).inflate(R.layout.item_search_bar,null);
        adapter.addHeaderView(view);
        TextView tv_seach= (TextView) view.findViewById(R.id.tv_seach);
        recyclerView.setAdapter(adapter);

        tv_seach.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The check icon and the select-all text share one action through fall-through. The
            // presenter flips its select-all state, then the icon is redrawn from getSlectAll(),
            // but only in management mode.
            case R.id.iv_nucheck:
            case R.id.tv_selectall://全选
                meadiaLovewListPer.setOnSelectAll();
                if (isCheckAll){
                    iv_nucheck.setImageResource(meadiaLovewListPer.getSlectAll() ? R.drawable.check : R.drawable.unchec);
                }
                break;
            case R.id.t_right:
                // Toggles management mode, using lin_del's visibility as the state being tested.
                // The presenter is told the new mode through getOnDelete.
                if (lin_del.getVisibility()==View.GONE){
                    lin_del.setVisibility(View.VISIBLE);
                    t_right.setText("完成");
                    meadiaLovewListPer.getOnDelete(true);
                    isCheckAll=true;
                }else{
                    isCheckAll=false;
                    lin_del.setVisibility(View.GONE);
                    t_right.setText("管理");
                    meadiaLovewListPer.getOnDelete(false);
                }
                break;
            case R.id.tv_ainfor_delete://删除
                // The presenter's setSelectDele runs first. Then, if the panel is open, the screen
                // closes it, restores the manage label and clears isCheckAll.
                meadiaLovewListPer.setSelectDele();
                if (lin_del.getVisibility()==View.VISIBLE){
                    lin_del.setVisibility(View.GONE);
                    t_right.setText("管理");
                    isCheckAll=false;
                }
                break;
            case R.id.tv_seach:
                Intent it=new Intent(this, InforSearchDataActivity.class);
                startActivity(it);
                break;
        }
    }
}
