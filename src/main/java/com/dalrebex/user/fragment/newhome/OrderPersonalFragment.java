/*
 * Shows a personal order list in one of two modes, chosen by a boolean argument, with two footer
 * sections for footprint goods and collected goods. onCreateView reads the argument and builds an
 * OrderPersonalPer with this fragment as its OrderPersonalListent. It then wires the XListView to
 * the adapter that presenter returns. On resume, on pull-to-refresh and on login changes, the
 * fragment either asks the presenter for data or, when logged out, shows the login prompt, hides
 * both footers and calls refeAdapter. Footer data comes back through addListFoot, which rebuilds
 * the item rows, and hindRefresh ends the list's pull states.
 */
package com.dalrebex.user.fragment.newhome;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.XListview.XListView;
import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.FootprintsActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.activity.SaveActivity;
import com.dalrebex.user.bean.FootItemBean;
import com.dalrebex.user.bean.FootprintsBean;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.logsystem.ui.LoginActivity;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.TimeUtil;
import com.dalrebex.user.util.UserCenter;

import java.util.ArrayList;

public class OrderPersonalFragment extends BaseHttpFragment implements View.OnClickListener, XListView.IXListViewListener, OrderPersonalListent {
    /**
     * List mode passed to the presenter for every load and for the adapter; read back from the
     * "type" argument in onCreateView.
     */
    private boolean isGrouorder;
    /**
     * Login prompt container, shown only while logged out.
     */
    private LinearLayout lin_nolong;
    private XListView     xListView;
    private OrderPersonalPer personalPer;
    private TimeUtil       timeUtil;
    /**
     * Footer rows attached to xListView, hidden until addListFoot has items to show.
     */
    private LinearLayout footPrView;
    private LinearLayout collPrView;
    /**
     * Inner containers of the two footers, emptied and refilled on each addListFoot call.
     */
    private LinearLayout hoor_footPrView;
    private LinearLayout hoor_collPrView;
    /**
     * The flag travels in the arguments Bundle under "type", so it is restored with the fragment
     * and read in onCreateView.
     */
    public static OrderPersonalFragment newInstance(boolean isGrouorder) {
        OrderPersonalFragment f = new OrderPersonalFragment();
        Bundle bd = new Bundle();
        bd.putBoolean("type", isGrouorder);
        f.setArguments(bd);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.orderpersonal_fragment);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initProgressView(getActivity(), view, inflater, R.id.container);
        // Requires arguments, so the fragment must be created through newInstance; a plain
        // constructor leaves getArguments() null and this line throws.
        isGrouorder = getArguments().getBoolean("type");
        // Must exist before initview, which asks it for the list adapter.
        personalPer = new OrderPersonalPer(getActivity(),this) ;
        timeUtil = new TimeUtil();
        initview(view);
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume while logged in; when logged out, it hides both footers whatever
        // their state and resets the list through refeAdapter.
        if (UserCenter.isLogin()) {
            if (lin_nolong.getVisibility()==View.VISIBLE){
                lin_nolong.setVisibility(View.GONE);
            }
            initData();
        }else {
            lin_nolong.setVisibility(View.VISIBLE);
            footPrView.setVisibility(View.GONE);
            collPrView.setVisibility(View.GONE);
            personalPer.refeAdapter() ;
        }
    }
    @Override
    public void loginRefresh() {
        // Login and logout both reuse onRefresh, whose login check chooses between loading data
        // and resetting to the logged-out view.
        super.loginRefresh();
        onRefresh() ;
    }
    @Override
    public void loginRefreshout() {
        super.loginRefreshout();
        onRefresh() ;
    }
    private void initData() {
        personalPer.getDataList(isGrouorder);
    }
    private void initview(View view) {
        Button tv_homeorderlog = (Button) view.findViewById(R.id.tv_homeorderlog);
        lin_nolong = (LinearLayout) view.findViewById(R.id.lin_nolong) ;
        xListView = (XListView) view.findViewById(R.id.xListView) ;
        // Needs xListView already assigned because the footers are attached to it, and runs before
        // the adapter is set.
        addFootSavView() ;
        xListView.setPullRefreshEnable(true);
        xListView.setXListViewListener(this);
        // Only pull-to-refresh is enabled; onLoadMore is left empty.
        xListView.setPullLoadEnable(false);
        xListView.setAdapter(personalPer.setHomeAdapeyr(isGrouorder));

        tv_homeorderlog.setOnClickListener(this);
    }

    @Override
    public void orderFish() {

    }

    @Override
    public void onRefresh() {
        if (UserCenter.isLogin()) {
            if (lin_nolong.getVisibility()==View.VISIBLE){
                lin_nolong.setVisibility(View.GONE);
            }
            // Stamps the refresh header with the current time before the new request.
            xListView.setRefreshTime(timeUtil.getNowTime());
            personalPer.getDataList(isGrouorder) ;
        }else {
            // No request is made when logged out, so the pull states are ended here rather than
            // through hindRefresh.
            xListView.stopRefresh();
            xListView.stopLoadMore();
            // Footers are hidden only when the prompt was hidden, that is, on the first switch to
            // the logged-out view.
            if (lin_nolong.getVisibility()==View.GONE){
                lin_nolong.setVisibility(View.VISIBLE);
                footPrView.setVisibility(View.GONE);
                collPrView.setVisibility(View.GONE);
            }
            personalPer.refeAdapter() ;
        }
    }

    @Override
    public void onLoadMore() {

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_homeorderlog://登录
                // The login button does nothing once a user is logged in.
                if (!UserCenter.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }
    //添加 尾部  足迹和收藏
    private void addFootSavView(){
        // Both sections inflate the same layout and differ only in the title set in code and the
        // screen their "view all" button opens.
        footPrView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.home_orderlist_footprint,null) ;
        TextView textview = (TextView) footPrView.findViewById(R.id.tv_footname);
        textview.setText("足迹");
        hoor_footPrView = (LinearLayout) footPrView.findViewById(R.id.hoor_footprint_comm); //装载商品容器
        Button foot_viewbut = (Button) footPrView.findViewById(R.id.foot_view_all);
        foot_viewbut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through setJump, so a logged-out user is sent to login instead.
                setJump(new Intent(getActivity(), FootprintsActivity.class));
            }
        });

        collPrView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.home_orderlist_footprint,null) ;
        TextView textview2 = (TextView) collPrView.findViewById(R.id.tv_footname);
        textview2.setText("我的收藏");
        hoor_collPrView = (LinearLayout) collPrView.findViewById(R.id.hoor_footprint_comm); //装载商品容器
        Button coll_viewbut = (Button) collPrView.findViewById(R.id.foot_view_all);
        coll_viewbut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setJump(new Intent(getActivity(), SaveActivity.class));
            }
        });
        // The footprint footer is added first, then the collection footer; both start hidden.
        xListView.addFooterView(footPrView) ;
        xListView.addFooterView(collPrView) ;
        footPrView.setVisibility(View.GONE);
        collPrView.setVisibility(View.GONE);
    }
    /**
     * Rebuilds both footer sections on each call: each container is emptied, one row is inflated
     * per item, and the section is made visible. With a null or empty list, the container is still
     * emptied but the section keeps its current visibility; only the logged-out paths hide it.
     */
    @Override
    public void addListFoot(FootprintsBean fotprintBean,ArrayList<GoodsBean> collect){
        hoor_footPrView.removeAllViews();  //清空 Views
        ArrayList<FootItemBean> footprint = fotprintBean.getItem();
        if (footprint != null && footprint.size() > 0) {
            for (int i = 0; i < footprint.size(); i++) {
                // Declared final so the row's click listener can capture this item.
                final FootItemBean footItemBean = footprint.get(i);
                View view;
                view = LayoutInflater.from(getActivity()).inflate(R.layout.home_orderlist_footcomm, null);
                ImageView hoor_iv_comm = (ImageView) view.findViewById(R.id.hoor_iv_comm);
                TextView hoor_tv_commname = (TextView) view.findViewById(R.id.tv_commname);
                TextView hoor_tv_commprice = (TextView) view.findViewById(R.id.tv_commprice);
                TextView hoor_tv_commsend = (TextView) view.findViewById(R.id.tv_commsend);
                TextView hoor_tv_commold = (TextView) view.findViewById(R.id.tv_commold);   //价格
                ImageLoadUitl.bind(hoor_iv_comm, footItemBean.getSim_photo(), R.drawable.fales_asd);
                hoor_tv_commname.setText(footItemBean.getSim_name());
                // Price is shown with a ¥ prefix, so a target price of 12.5 displays as ¥12.5.
                hoor_tv_commold.setText("¥" + footItemBean.getSim_target_price());
                hoor_tv_commsend.setText(footItemBean.getDsp_name());

                // Opens the goods detail with a new GoodsBean under the "data" extra, carrying
                // name, photo and id; footprint items set the dsp id to an empty string.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), GoodDetailActivity.class);
                        GoodsBean detailBean = new GoodsBean();
                        detailBean.setSim_desc_content("");
                        detailBean.setDsp_id("");
                        detailBean.setSim_name(footItemBean.getSim_name());
                        detailBean.setSim_photo(footItemBean.getSim_photo());
                        detailBean.setSim_id(footItemBean.getSim_id());
                        intent.putExtra("data", detailBean);
                        startActivity(intent);
                    }
                });
                hoor_footPrView.addView(view);
            }
            footPrView.setVisibility(View.VISIBLE);
        }
        hoor_collPrView.removeAllViews();
        if (collect != null && collect.size() > 0) {
            for (int i = 0; i < collect.size(); i++) {
                final GoodsBean goodsBean = collect.get(i);
                View view ;
                view = LayoutInflater.from(getActivity()).inflate(R.layout.home_orderlist_footcomm, null);
                ImageView hoor_iv_comm = (ImageView) view.findViewById(R.id.hoor_iv_comm);
                TextView hoor_tv_commname = (TextView) view.findViewById(R.id.tv_commname);
                TextView hoor_tv_commprice = (TextView) view.findViewById(R.id.tv_commprice);
                TextView hoor_tv_commsend = (TextView) view.findViewById(R.id.tv_commsend);
                TextView hoor_tv_commold = (TextView) view.findViewById(R.id.tv_commold);   //价格
                ImageLoadUitl.bind(hoor_iv_comm,goodsBean.getSim_photo() ,R.drawable.fales_asd);
                hoor_tv_commname.setText(goodsBean.getSim_name());
                hoor_tv_commold.setText("¥" + goodsBean.getSim_target_price());
                hoor_tv_commsend.setText(goodsBean.getDsp_name());

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), GoodDetailActivity.class);
                        GoodsBean detailBean = new GoodsBean();
                        detailBean.setSim_desc_content("");
                        // Unlike footprint rows, collected goods pass their own dsp id to the
                        // detail screen.
                        detailBean.setDsp_id(goodsBean.getDsp_id());
                        detailBean.setSim_name(goodsBean.getSim_name());
                        detailBean.setSim_photo(goodsBean.getSim_photo());
                        detailBean.setSim_id(goodsBean.getSim_id());
                        intent.putExtra("data", detailBean);
                        startActivity(intent);
                    }
                });
                hoor_collPrView.addView(view);
            }
            collPrView.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Login gate for both "view all" buttons: when logged out, the login screen opens in place of
     * the requested intent.
     */
    private void setJump(Intent intent ) {
        if (!UserCenter.isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            startActivity(intent);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter and drops the reference; the null check covers a destroy where
        // onCreateView never ran.
        if (personalPer!=null) {
            personalPer.onDestry() ;
        }
        personalPer=null ;
    }

    @Override
    public void hindRefresh() {
        // Ends both pull states of the list when the presenter reports back through the listener.
        xListView.stopRefresh();
        xListView.stopLoadMore();
    }
}
