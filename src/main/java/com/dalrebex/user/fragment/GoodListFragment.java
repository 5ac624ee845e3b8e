/*
 * Lists goods filtered by category, area and sort order, chosen in a three-tab ExpandTabView, with
 * pull-to-refresh and paged load-more. The filter lives in fields (ste_id, chd_ite_id,
 * dsp_district_id, dsp_area_id, dsp_dis, order). Each selection listener updates them, retitles
 * its tab and calls firstStartRef, and geList sends them with the page to the item API. onSuccess
 * dispatches on the request's biz name: goods pages replace or extend the adapter list, while area
 * and category menus fill the tab views, which are fetched only when their tab is opened while
 * still empty. onLocationChange and ref reset or resync the district filter from UserCenter, and
 * tapping a row opens GoodDetailActivity with the GoodsBean as a Serializable extra.
 */
package com.dalrebex.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.c.util.StringUtil;
import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.adapter.BussAdapter;
import com.dalrebex.user.adapter.GoodListAdapter;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.bean.TypeMenu;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.MyRefreshLayout;
import com.renrera.view.ExpandTabView;
import com.renrera.view.ViewASigle;
import com.renrera.view.ViewTwo;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodListFragment extends BaseHttpFragment implements View.OnClickListener
        , SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener {
    ListView listView;
    public MyRefreshLayout myRefreshLayout;
    private ExpandTabView expandTabView;
    private ViewTwo viewType;//分类
    private ViewTwo viewCity;//区域
    private ViewASigle viewsort;//排序
    private ArrayList<View> mViewArray = new ArrayList<View>();
    GoodListAdapter goodAdapter;
    /**
     * Page size, sent as data and also set on each request.
     */
    int limit = 10;
    int page = 1;
    /**
     * Category id, sent to the item API as ite_id.
     */
    String ste_id = "";
    /**
     * Seeded from UserCenter when the fragment is constructed, and re-read by onLocationChange and
     * ref.
     */
    String dsp_district_id = UserCenter.getSelectAREId();
    String dsp_area_id = "";
    private String name;
    /**
     * "0" matches the id of the first sort option in getgropteset3.
     */
    String order = "0";
    /**
     * Only set when the area tab's "附近" entry is chosen; cleared by any other area choice.
     */
    String dsp_dis = "";
    String chd_ite_id = "1";
    BussAdapter bussAdapter;//暂时没用

    /**
     * District id that ref last synced, compared with UserCenter to detect a change while the list
     * already has rows.
     */
    String ssdsp_district_id = "";
    /**
     * Title for tab 0, the category tab; it has to be set through setSelectPositon before the tabs
     * are built to appear there.
     */
    String selectPositon = "";


    @Override
    public void onLocationChange() {
        super.onLocationChange();

        if (goodAdapter != null) {
            goodAdapter.getArrayList().clear();
            goodAdapter.notifyDataSetInvalidated();
        }
        if (viewsort != null) {
            viewsort.init();
        }
        if (viewType != null) {
            viewType.clear();
        }
        if (expandTabView != null) {
            expandTabView.setTitle(selectPositon, 0);
            expandTabView.setTitle("全城", 1);
            expandTabView.setTitle("好评优先", 2);
        }

        if (viewCity != null) {
            viewCity.clear();
        }

        page = 1;
        ste_id = "";
        dsp_district_id = UserCenter.getSelectAREId();
        dsp_area_id = "";
        order = "0";
        dsp_dis = "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.busslist);
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // name is read here, so setname has to be called before the view is created.
        initMiddleTitle(name);
        initProgressView(getActivity(), root, inflater, R.id.container);
        initBack(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                getActivity().finish();
            }
        });
        myRefreshLayout = (MyRefreshLayout) root.findViewById(R.id.myRefreshLayout);
        myRefreshLayout.setOnRefreshListener(this);
        myRefreshLayout.setOnLoadListener(this);

        listView = myRefreshLayout.initListView(true, R.layout.listview_footer);
        goodAdapter = new GoodListAdapter(getActivity());
        listView.setAdapter(goodAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Intent intent = new Intent(getActivity(),
                        GoodDetailActivity.class);
                GoodsBean goodsBean = goodAdapter.getArrayList().get(arg2);
                intent.putExtra("data", (Serializable) goodsBean);
                startActivity(intent);

            }
        });
        myRefreshLayout.firstStartRef();

        // initView creates the tab views, and initVaule and initListener use them, so this order
        // is required.
        initView(root);
        initVaule();
        initListener();

        return root;
    }

    @Override
    public void onLoad() {
        // Load-more and refresh differ only in the page sent; both reuse the current ste_id.
        geList(page, ste_id);
    }

    @Override
    public void onRefresh() {
        geList(1, ste_id);
    }


    /**
     * Builds the three sort options. Their ids "0", "1" and "2" become order through the sort
     * listener.
     */
    public ArrayList<TypeMenu> getgropteset3() {
        ArrayList<TypeMenu> mset = new ArrayList<TypeMenu>();
        TypeMenu sexmen = new TypeMenu();
        sexmen.setIte_name("好评优先");
        sexmen.setIte_id("0");
        mset.add(sexmen);

        TypeMenu sexmen2 = new TypeMenu();
        sexmen2.setIte_name("离我最近");
        sexmen2.setIte_id("1");
        mset.add(sexmen2);

        TypeMenu sexmen3 = new TypeMenu();
        sexmen3.setIte_name("人均最低");
        sexmen3.setIte_id("2");
        mset.add(sexmen3);

        return mset;
    }


    private void initView(View view) {
        expandTabView = (ExpandTabView) view
                .findViewById(R.id.expandtab_view);

        viewType = new ViewTwo(getActivity());
        viewCity = new ViewTwo(getActivity());
        viewsort = new ViewASigle(getActivity());

        viewsort.setItems(getgropteset3());

    }

    private void initVaule() {
        // The insertion order fixes the tab positions (0 category, 1 area, 2 sort) that setTitle
        // and getPositon rely on.
        mViewArray.add(viewType);
        mViewArray.add(viewCity);
        mViewArray.add(viewsort);

        viewsort.setselect(0);

        ArrayList<String> mTextArray = new ArrayList<>();
        mTextArray.add("分类");
        mTextArray.add("区域");
        mTextArray.add("排序");

        expandTabView.setValue(mTextArray, mViewArray);
        expandTabView.setTitle(selectPositon, 0);
        expandTabView.setTitle("全城", 1);
        expandTabView.setTitle("好评优先", 2);
        // Only tabs 0 and 1 load their menus from the server, and only while the menu is empty.
        // The sort tab already holds its items.
        expandTabView.setOnButtonClickListener(new ExpandTabView.OnButtonClickListener() {

            @Override
            public void onClick(int position) {
                if (position == 0) {
                    geMenuList();
                } else if (position == 1) {
                    geAreList();
                }
            }
        });

    }

    private void initListener() {

        viewsort.setOnSelectListener(new ViewASigle.OnSelectListener() {

            @Override
            public void getValue(String order, String showText) {
                // The panel is closed and retitled, and order is stored before firstStartRef so
                // the reload sends the new sort id.
                onRefresh(viewsort, showText);
                GoodListFragment.this.order = order;
                myRefreshLayout.firstStartRef();

            }
        });
        viewCity.setOnSelectListener(new ViewTwo.OnSelectListener() {

            @Override
            public void getValue(String dsp_district_id, String dsp_dis,
                                 String showText) {
                onRefresh(viewCity, showText);

                // "附近" switches to distance filtering: district and area are cleared and dsp_dis
                // is sent. Any other entry sends its district, and its second value is used as the
                // area id, with dsp_dis cleared.
                if (dsp_district_id != null && dsp_district_id.equals("附近")) {
                    GoodListFragment.this.dsp_district_id = "";
                    GoodListFragment.this.dsp_area_id = "";
                    GoodListFragment.this.dsp_dis = dsp_dis;
                } else {
                    GoodListFragment.this.dsp_district_id = dsp_district_id;
                    GoodListFragment.this.dsp_area_id = dsp_dis;
                    GoodListFragment.this.dsp_dis = "";
                }

                myRefreshLayout.firstStartRef();
            }
        });


        viewType.setOnSelectListener(new ViewTwo.OnSelectListener() {

            @Override
            public void getValue(String showText, String chdIteId, String fatherText) {
                // The tab is titled with fatherText, while the parameter named showText is the
                // value stored in ste_id and sent as ite_id.
                onRefresh(viewType, fatherText);

                // "8" is the default. Choosing "全部分类" restores it and clears the child id; an
                // entry with no child id applies the id of its group and clears the child id too.
                // Every choice then reloads through firstStartRef.
                ste_id = "8";
                if (showText != null && showText.equals("全部分类")) {
                    ste_id = "8";
                    GoodListFragment.this.chd_ite_id = "";
                } else {
                    if (StringUtil.isStringEmpty(chdIteId)) {
                        ste_id = showText;
                        GoodListFragment.this.chd_ite_id = "";
                    } else {
                        ste_id = showText;
                        GoodListFragment.this.chd_ite_id = chdIteId;
                    }
                }
                myRefreshLayout.firstStartRef();

            }
        });

    }

    /**
     * Closes the open panel and sets the tab title only when it differs. A view not found in
     * mViewArray gives -1 and is not retitled.
     */
    private void onRefresh(View view, String showText) {
        expandTabView.onPressBack();
        int position = getPositon(view);
        if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
            expandTabView.setTitle(showText, position);
        }
    }

    /**
     * Matches by reference, not by equals, and returns the tab index or -1.
     */
    private int getPositon(View view) {
        for (int i = 0; i < mViewArray.size(); i++) {
            if (mViewArray.get(i) == view) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Requests the areas of the selected city only while viewCity has none. The reply is handled
     * in onSuccess.
     */
    private void geAreList() {
        if (viewCity.getAllList().size() == 0) {
            RequestParams req = new RequestParams("com.api.v1.district.area.find");
            req.addData("cty_id", UserCenter.getSelectCityId());
            httpReq(true, req);
        }
    }

    private void geList(int page, String ite_id) {
        RequestParams req = new RequestParams("com.api.v2.shop.item.find");
        req.addData("dsp_dis", dsp_dis);
        req.addData("ite_id", ite_id);
        req.addData("chd_ite_id", chd_ite_id + "");
        req.addData("order", order);
        req.addData("sim_name", "");

        req.addData("dsp_district_id", dsp_district_id);
        req.addData("dsp_area_id", dsp_area_id);
        String cityid = UserCenter.getSelectCityId();
        // An empty city id or "000000" is sent as an empty dsp_city_id, and any other id is sent
        // unchanged.
        if (TextUtils.isEmpty(cityid) || cityid.equals("000000")) {
            req.addData("dsp_city_id", "");
        } else {
            req.addData("dsp_city_id", cityid);
        }

        // Coordinates from UserCenter are always sent, whichever area filter is active.
        req.addData("dsp_longitude", UserCenter.getLongitude() + "");
        req.addData("dsp_latitude", UserCenter.getLatitude() + "");
        req.addData("page", page + "");
        req.addData("limit", limit + "");
        req.setLimit(limit);
        req.setPage(page);
        httpReq(true, req);
    }

    @Override
    public void onSuccess(RequestParams req, ResultBody result) {
        super.onSuccess(req, result);
        // One success callback serves three APIs, told apart by the request's biz name.
        if (req.getBiz().equals("com.api.v2.shop.item.find")) {
            ArrayList<GoodsBean> list = ParseUtil.getIns().paseGoods(result);
            if (req.getPage() == 1) {
                goodAdapter.setArrayList(list);
                goodAdapter.notifyDataSetChanged();
            } else {
                goodAdapter.getArrayList().addAll(list);
                goodAdapter.notifyDataSetChanged();
            }
            page = req.getPage() + 1;
            // Loading stops when the server's total count is reached. Example: count 23 gives 10,
            // 20, then 23 rows, and 23 <= 23 finishes on page 3.
            if (result.getData().optInt("count") <= goodAdapter.getArrayList().size()) {
                myRefreshLayout.finishLoading();
            }
        } else if (req.getBiz().equals("com.api.v1.district.area.find")) {
            ArrayList<TypeMenu> list = ParseUtil.getIns().paseAresas(result);
            // An empty reply leaves the menu empty, so reopening the tab requests it again.
            if (list.size() > 0) {
                viewCity.setAllList(list);
            }
        } else if (req.getBiz().equals("com.api.v2.item.type.city")) {
            ArrayList<TypeMenu> list = ParseUtil.getIns().paseMemus(result, "1");
            if (list.size() > 0) {
                viewType.setAllList(list, 1);
            }

        }
    }

    /**
     * With an empty list it always reloads using UserCenter's district, without updating
     * ssdsp_district_id. With rows present it reloads only when UserCenter's district differs from
     * ssdsp_district_id, then records it.
     */
    public void ref() {
        if (goodAdapter != null && goodAdapter.getArrayList() != null) {
            if (goodAdapter.getArrayList().size() == 0) {
                dsp_district_id = UserCenter.getSelectAREId();
                onRefresh(viewCity, UserCenter.getSelectAREName());
                myRefreshLayout.firstStartRef();
            } else {
                if (!UserCenter.getSelectAREId().equals(ssdsp_district_id)) {
                    dsp_district_id = UserCenter.getSelectAREId();
                    ssdsp_district_id = dsp_district_id;
                    onRefresh(viewCity, UserCenter.getSelectAREName());
                    myRefreshLayout.firstStartRef();
                }
            }
        }
    }

    @Override
    public void onFinished(RequestParams xreq) {
        super.onFinished(xreq);
        // Stops the pull-to-refresh spinner once a request has finished.
        myRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View arg0) {
    }

    public String getSelectPositon() {
        return selectPositon;
    }

    public void setSelectPositon(String selectPositon) {
        this.selectPositon = selectPositon;
    }

    /**
     * Clears the category id and sets only the child id, which the next load sends. It does not
     * start a load.
     */
    public void setId(String id) {
        this.ste_id = "";
        this.chd_ite_id = id;
    }

    /**
     * Fetches the category menu only while viewType has none. onSuccess parses it with "1" and
     * passes level 1 to setAllList.
     */
    private void geMenuList() {
        if (viewType.getAllList().size() == 0) {
            RequestParams req = new RequestParams("com.api.v2.item.type.city");
            httpReq(true, req);
        }
    }

    /**
     * Read only in onCreateView as the middle title, so it must be set before the view is created.
     */
    public void setname(String name) {
        this.name = name;
    }
}
