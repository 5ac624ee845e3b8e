/*
 * One page of the media home: a pageable, pull-to-refresh list of a single type, optionally
 * narrowed by an id. Instances come from newWInstance, which stores type and id in the arguments
 * that onCreate reads back. onCreateView inflates the view and creates MeaiaHomeFragmentPer, which
 * supplies the adapter and is told the type and id. The presenter loads data when fetchData runs
 * and reports through the MeaiaHomeFragmentListener callbacks. Those callbacks end refresh or
 * paging, show the no-data image, or scroll back to the top. The fragment is also registered with
 * the default EventBus from onCreate to onDestroy.
 */
package com.dalrebex.user.selfmedia.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrebex.user.R;
import com.dalrebex.user.selfmedia.RecycleViewDivider;
import com.dalrebex.user.selfmedia.adapter.MediaHomeListAdapter;
import com.dalrebex.user.selfmedia.kag.MediaTypeStatus;
import com.dalrebex.user.selfmedia.listener.MeaiaHomeFragmentListener;
import com.dalrebex.user.selfmedia.per.MeaiaHomeFragmentPer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeaiaHomeFragment extends LazyFragment implements MeaiaHomeFragmentListener, SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener{
    private MeaiaHomeFragmentPer meaiaHomeFragmentPer;
    private SwipeRefreshLayout swipe_refresh;
    private String type;
    private String id;
    private MediaHomeListAdapter infoAdapter;
    private ImageView iv_nodata_bg;
    private RecyclerView recyclerView;

    /**
     * Shorthand that passes an empty id to the two-argument form.
     */
    public static MeaiaHomeFragment newWInstance(String type) {
        return MeaiaHomeFragment.newWInstance(type, "");
    }
    /**
     * Values go into the arguments Bundle rather than fields, so they survive the system
     * recreating the fragment.
     */
    public static MeaiaHomeFragment newWInstance(String type, String id) {
        MeaiaHomeFragment fragment = new MeaiaHomeFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        type=getArguments().getString("type");
        id=getArguments().getString("id");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.meaiahome_fragment,null);
        // Created here, before initview, because initview takes the adapter from the presenter.
        // getActivity() supplies the context.
        meaiaHomeFragmentPer=new MeaiaHomeFragmentPer(getActivity(),this);
        initview(view);
        return view;
    }
    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check matters because registering a subscriber that is already
        // registered makes EventBus throw. onCreate has normally registered it already.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }
    private void initview(View view) {
        iv_nodata_bg= (ImageView) view.findViewById(R.id.iv_nodata_bg);
        swipe_refresh= (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        swipe_refresh.setColorSchemeResources(R.color.photo_mask);
        swipe_refresh.setOnRefreshListener(this);

        recyclerView= (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL,1,getResources().getColor(R.color.text_lines)));

        infoAdapter=meaiaHomeFragmentPer.getInfoAdapter();
        infoAdapter.setOnLoadMoreListener(this,recyclerView);
        recyclerView.setAdapter(infoAdapter);
        // The presenter learns the type and id only after the adapter is attached. Loading starts
        // later, in fetchData.
        meaiaHomeFragmentPer.setInforType(type,id);

        // For these three types, pull-to-refresh is turned off and a footer view is appended below
        // the items.
        if (type.equals("102")||type.equals(MediaTypeStatus.ALL_VIDEO)||type.equals("101")){
            swipe_refresh.setEnabled(false);
            View view11=LayoutInflater.from(getActivity()).inflate(R.layout.item_foot_shop_bg,null);
            infoAdapter.addFooterView(view11);
        }
    }
    @Override
    public void fetchData() {
        // Loads the first page, passing the same true flag that onRefresh passes. Load-more passes
        // false.
        meaiaHomeFragmentPer.getInfoListData(true);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String string) {

    }

    @Override
    public void onRefresh() {
        // Hides the no-data image before reloading. shwNoDataBg can show it again once the
        // presenter reports its result.
        if (iv_nodata_bg.getVisibility()==View.VISIBLE){
            iv_nodata_bg.setVisibility(View.GONE);
        }
        if (swipe_refresh.isRefreshing()){
            meaiaHomeFragmentPer.getInfoListData(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Only requests the next page while the adapter is in its loading state.
        if (infoAdapter.isLoading()){
            meaiaHomeFragmentPer.getInfoListData(false);
        }
    }

    @Override
    public void pullUpOk(boolean hasMore) {
        infoAdapter.loadMoreComplete();
    }

    @Override
    public void dropDown() {
        if (swipe_refresh.isRefreshing()){
            swipe_refresh.setRefreshing(false);
        }
    }

    @Override
    public void nothingLeft() {
        infoAdapter.loadMoreEnd();
    }

    @Override
    public void shwNoDataBg(boolean isShow) {
        // Sets the visibility directly from the presenter's flag, replacing any state onRefresh
        // left.
        iv_nodata_bg.setVisibility(isShow?View.VISIBLE:View.GONE);
    }

    @Override
    public void reScrollTop(int posion) {
        // Always returns to the first row, whatever position the presenter passes.
        recyclerView.scrollToPosition(0);
    }
}
