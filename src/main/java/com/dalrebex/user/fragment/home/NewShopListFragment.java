/*
 * Shows a paged list of shops from the server, filtered by a horizontal category strip and a
 * sub-category grid that sits in the list header. Creating the view requests the category menu.
 * The menu response gets an all-categories entry at the front and an "all" sub-entry in each
 * category, and is passed through a Handler that fills the strip and grid and asks for page 1 of
 * shops. Every shop request carries the current category id in sed_id and a page number. Page 1
 * responses replace the list, later pages append, and page becomes one past the answered page.
 */
package com.dalrebex.user.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.SearchActivity;
import com.dalrebex.user.adapter.MyGridView;
import com.dalrebex.user.adapter.NewShopGridAdapter;
import com.dalrebex.user.adapter.NewShopListAdapter;
import com.dalrebex.user.adapter.ShopHorizonListAdapter;
import com.dalrebex.user.bean.BusinessmenBean;
import com.dalrebex.user.bean.NewShopGridBean;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.bean.SonitemBean;
import com.dalrebex.user.bean.SteitemBean;
import com.dalrebex.user.commodity.ui.StoreDetailsNewActivity;
import com.dalrebex.user.util.NewHomeShopTitleData;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.MyRefreshLayout;
import com.dalrebex.user.view.horizontal.ui.HorizontalListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class NewShopListFragment extends BaseHttpFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener, NewShopListAdapter.ShopOnClick, NewShopGridAdapter.GrideCallbark, ShopHorizonListAdapter.SetOntypes {

    /**
     * Next page to ask for on load-more: onSuccess sets it to the answered page plus one, and
     * refresh or a category change puts it back to 1.
     */
    private int page = 1;
    ListView listView;
    public MyRefreshLayout myRefreshLayout;
    private NewShopListAdapter newShopListAdapter;
    private HorizontalListView horizon_list;
    private NewHomeShopTitleData newHomeShopTitleData;
    /**
     * Message what code marking a handler message whose obj is the category list.
     */
    private final int horizonLoadedWhat = 100;

    private ShopHorizonListAdapter shopHorizonListAdapter;
    private MyGridView griva;
    private NewShopGridAdapter newShopGridAdapter;
    private View inflate;
    /**
     * Most recent shop response, kept after parsing.
     */
    public BusinessmenBean fromJson;
    private LinearLayout ll_homeshop;
    private GridView gi_shop;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id is set before super.onCreateView, whose returned view is the one searched
        // by the setup calls below.
        setLayoutId(R.layout.newshoplist_fragment);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initProgressView(getActivity(), view, inflater, R.id.container);

        // initview must run before quotesInitview, because the header is added to the listView
        // that initview obtains.
        initview(view);
        geMenuList();
        quotesInitview(view);


        newHomeShopTitleData = new NewHomeShopTitleData(getActivity());

        return view;
    }

    private void initview(View view) {
        ImageButton ibtn_shoplist_search = (ImageButton) view.findViewById(R.id.ibtn_shoplist_search);
        ImageButton ibtn_shoplist_map = (ImageButton) view.findViewById(R.id.ibtn_shoplist_map);
        ibtn_shoplist_search.setOnClickListener(this);
        ibtn_shoplist_map.setOnClickListener(this);
        myRefreshLayout = (MyRefreshLayout) view.findViewById(R.id.myRefreshLayout);
        myRefreshLayout.setOnRefreshListener(this);
        myRefreshLayout.setOnLoadListener(this);
        myRefreshLayout.firstStartRef();
        // The shop ListView comes from the refresh layout, built with a footer layout for
        // load-more.
        listView = myRefreshLayout.initListView(true, R.layout.listview_footer);

        //商店列表数据
        newShopListAdapter = new NewShopListAdapter(getActivity());
        newShopListAdapter.setShopCallback(this);
        listView.setAdapter(newShopListAdapter);

        horizon_list = (HorizontalListView) view.findViewById(R.id.horizon_list);


    }

    private void quotesInitview(View view) {
        // The header is inflated with no parent and added as a list header, so the sub-category
        // grid scrolls with the shops; it stays hidden until a category is chosen.
        inflate = View.inflate(getActivity(), R.layout.headlayout, null);
        griva = (MyGridView) inflate.findViewById(R.id.griva);
        newShopGridAdapter = new NewShopGridAdapter(getActivity());
        griva.setAdapter(newShopGridAdapter);
        newShopGridAdapter.notifyDataSetChanged();
        listView.addHeaderView(inflate);
        newShopGridAdapter.setonGrid(this);

        griva.setVisibility(View.GONE);
    }

    /**
     * Category id sent with every shop request; the empty string means all categories, matching
     * the inserted all-categories entry and setonALL.
     */
    private String sed_id = "";

    @Override
    public void setOnnew(String id, int position) {
        sed_id = id;
        myRefreshLayout.resetLoading();

        geList(1, id);

        newShopGridAdapter.notifyDataSetChanged();

    }

    /**
     * The page parameter hides the field of the same name. Shops come 10 per page with order "1",
     * located by the user's chosen city, district and coordinates. setPage stores the page on the
     * request so onSuccess can tell a first page from a later one.
     */
    private void geList(int page, String ste_id) {
        RequestParams requestParams = new RequestParams("com.api.v2.distributor.shop.find");
        requestParams.addData("dsp_dis", "");
        requestParams.addData("ste_id", ste_id);//列表小类类id
        requestParams.addData("order", "1");
        requestParams.addData("dsp_name", "");
        requestParams.addData("dsp_area_id", "");
        requestParams.addData("dsp_district_id", UserCenter.getSelectAREId());
        requestParams.addData("dsp_city_id", UserCenter.getSelectCityId());
        requestParams.addData("dsp_longitude", UserCenter.getLongitude() + "");
        requestParams.addData("dsp_latitude", UserCenter.getLatitude() + "");
        requestParams.addData("page", page + "");
        requestParams.addData("limit", "10");
        requestParams.setPage(page);
        requestParams.setShowLog(false);
        this.httpReq(true, requestParams);

    }

    private void geMenuList() {
        RequestParams requestParams = new RequestParams("com.api.v1.shop.type.find");
        this.httpReq(true, requestParams);
    }


    @Override
    public void onSuccess(RequestParams requestParams, ResultBody response) {
        super.onSuccess(requestParams, response);
        // Responses are told apart by the biz name they were requested with.
        if (requestParams.getBiz().equals("com.api.v2.distributor.shop.find")) {
            Gson gson = new Gson();
            // ResultBody is turned back into JSON and parsed again as BusinessmenBean to reach the
            // typed item list.
            fromJson = gson.fromJson(gson.toJson(response), BusinessmenBean.class);
            if (fromJson != null) {

                List<BusinessmenBean.DataBean.ItemsBean> items = fromJson.getData().getItems();

                // A missing or empty item list empties the shown list on page 1; on later pages it
                // stops paging.
                if (items == null || items.size() < 1) {
                    if (requestParams.getPage() == 1) {
                        newShopListAdapter.getArrayList().clear();
                        newShopListAdapter.notifyDataSetChanged();
                    } else {
                        myRefreshLayout.finishLoading();
                    }
                }
                if (items != null && items.size() > 0) {
                    if (requestParams.getPage() == 1) {
                        newShopListAdapter.setarraylist(items);
                        newShopListAdapter.notifyDataSetChanged();
                    } else {
                        newShopListAdapter.getArrayList().addAll(items);
                        newShopListAdapter.notifyDataSetChanged();
                    }

                }

                // Advanced from the request's own page, not the field: an answer for page 3 makes
                // the next load ask for page 4.
                page = requestParams.getPage() + 1;
                // count arrives as a string holding the total. With count "23", the list holds 23
                // items after page 3 (10+10+3), so load-more stops. A non-numeric count makes
                // Integer.valueOf throw NumberFormatException.
                if (newShopListAdapter.getArrayList().size() >= Integer.valueOf(fromJson.getData().getCount())) {
                    myRefreshLayout.finishLoading();
                }

            }

        } else if (requestParams.getBiz().equals("com.api.v1.shop.type.find")) {

            Gson gson = new Gson();
            // The data part is parsed from its toString form rather than from the whole body.
            NewShopGridBean newShopGridBean = gson.fromJson(response.getData().toString(), NewShopGridBean.class);
            ArrayList<SteitemBean> ste_items = newShopGridBean.getSte_items();

            // Synthetic all-categories entry: its empty ste_id clears the filter and its empty
            // son_items list receives the "all" entry in the loop below.
            SteitemBean steitemBean = new SteitemBean();
            steitemBean.setSte_id("");
            steitemBean.setSte_name("全部分类");
            steitemBean.setStype("1");
            steitemBean.setSon_items(new ArrayList<SonitemBean>());

            ste_items.add(0, steitemBean);

            if (ste_items != null && ste_items.size() >= 0) {
                // Each category, the inserted one included, gets an "all" sub-item at index 0 that
                // carries the parent's ste_id, so choosing it filters by the whole parent
                // category.
                for (int i = 0; i < ste_items.size(); i++) {
                    SteitemBean steitemBean1 = ste_items.get(i);
                    ArrayList<SonitemBean> son_items = steitemBean1.getSon_items();

                    SonitemBean sonitemBean = new SonitemBean();
                    sonitemBean.setSte_id(steitemBean1.getSte_id());
                    sonitemBean.setSte_name("全部");
                    sonitemBean.setStype("1");
                    son_items.add(0, sonitemBean);
                }

                // The strip and grid are filled in the handler, not here, so adapter setup runs on
                // the handler's looper after onSuccess returns.
                Message message = new Message();
                message.obj = ste_items;
                message.what = horizonLoadedWhat;
                handler.sendMessage(message);
            }

        }


    }


    /**
     * Built with the no-argument constructor, so it is tied to the Looper of the thread that
     * creates the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == horizonLoadedWhat) {
                final ArrayList<SteitemBean> ste_items = (ArrayList<SteitemBean>) msg.obj;
                shopHorizonListAdapter = new ShopHorizonListAdapter(getActivity());
                horizon_list.setAdapter(shopHorizonListAdapter);
                shopHorizonListAdapter.setArraylist(ste_items);
                shopHorizonListAdapter.notifyDataSetChanged();
                shopHorizonListAdapter.setOntypes(NewShopListFragment.this);
                // Index 1 is the first server category, because index 0 is the inserted
                // all-categories entry. It is only used when at least one server category exists.
                if (ste_items.size() > 1) {
                    // The grid is preloaded with the first server category's sub-items, though it
                    // stays GONE until setOntypes shows it.
                    newShopGridAdapter.setarrlist(ste_items.get(1).getSon_items());
                }
                newShopGridAdapter.notifyDataSetChanged();
                // The first shop request is made only once the category menu has arrived, using
                // whatever sed_id holds then.
                geList(1, sed_id);
            }
        }
    };

    @Override
    public void onLoad() {
        // Load-more asks for the page that the last successful shop response left in the field, in
        // the current category.
        geList(page, sed_id);
    }

    @Override
    public void onRefresh() {
        // Refresh goes back to page 1 but keeps the current category filter.
        page = 1;
        geList(1, sed_id);
    }

    @Override
    public void onFinished(RequestParams requestParams) {
        super.onFinished(requestParams);
        // Runs after each finished request, shop or menu, so the refresh indicator is cleared
        // either way.
        myRefreshLayout.setRefreshing(false);
    }

    /**
     * Public entry for a refresh from outside; does nothing before the view has been created.
     */
    public void ref() {
        if (myRefreshLayout != null) {
            myRefreshLayout.firstStartRef();
        }
    }

    @Override
    public void OnItemClick(String id) {
        // Taps with an empty shop id open nothing.
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(getActivity(), StoreDetailsNewActivity.class);
            intent.putExtra("dsp_id", id);
            startActivity(intent);
        }

    }

    @Override
    public void onClick(View v) {
        // Only the search button has a case; other clicks fall through and do nothing.
        switch (v.getId()) {
            case R.id.ibtn_shoplist_search:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;

        }
    }

    @Override
    public void setonALL() {
        myRefreshLayout.resetLoading();
        page = 1;

        sed_id = "";
        geList(1, "");
        listView.smoothScrollToPosition(0);
        griva.setVisibility(View.GONE);
        shopHorizonListAdapter.notifyDataSetChanged();
        newShopGridAdapter.notifyDataSetChanged();
    }

    @Override
    public void setOntypes(ArrayList<SonitemBean> arr_son, String id) {
        sed_id = id;

        page = 1;
        listView.smoothScrollToPosition(0);
        myRefreshLayout.resetLoading();
        geList(1, id);
        griva.setVisibility(View.VISIBLE);
        newShopGridAdapter.setarrlist(arr_son);

        newShopGridAdapter.notifyDataSetChanged();
        shopHorizonListAdapter.notifyDataSetChanged();

    }


}
