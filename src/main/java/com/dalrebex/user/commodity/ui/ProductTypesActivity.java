/*
 * Shows a product list in one of two modes, chosen by the Intent's "type" extra: a section list
 * for an app_id, or a category list for a TypeMenu entry. Fetching, paging and the list adapter
 * belong to ProductTypesPer, which reports back through the ProductTypesListener callbacks such as
 * pullUpOk, dropDown, nothingLeft, showTypeList and noDatatShowBg. A four-button bar writes the
 * static order, sort and productType and asks the presenter, via Itemfu, to reload. The order in
 * onCreate matters: create the presenter, then bind views, then initview, then initdata, because
 * each step reads what the one before it set up.
 */
package com.dalrebex.user.commodity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.TypeMenu;
import com.dalrebex.user.commodity.adapter.ProductTypesAdapter;
import com.dalrebex.user.commodity.bean.CommTypeBean;
import com.dalrebex.user.commodity.kag.ProductTypeStatus;
import com.dalrebex.user.commodity.listener.ProductTypesListener;
import com.dalrebex.user.commodity.per.ProductTypesPer;
import com.dalrebex.user.near.dialog.GoodsSelOtherDialog;
import com.dalrebex.user.search.ui.ProductSearchActivity;
import com.dalrebex.user.view.TabCustomizeLayout;

import java.util.ArrayList;

public class ProductTypesActivity extends BaseActivity implements ProductTypesListener, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, TabCustomizeLayout.OnTabReselectedListener,GoodsSelOtherDialog.HomeScreenLinener {

    /**
     * Comes from productTypesPer.getListAdapter() in initview, so the presenter and this screen
     * fill and read the same adapter.
     */
    private ProductTypesAdapter listAdapter;
    private SwipeRefreshLayout swipe_refresh;
    private ProductTypesPer productTypesPer;
    /**
     * The "type" extra, or 0 if it is missing; initdata and onLoadMoreRequested act only for 0 or
     * 1.
     */
    private int type;
    private ImageView iv_nodata_bg;
    private TabCustomizeLayout flow_lists;
    @BindView(R.id.view_classify_1)
    LinearLayout viewClassify1;
    @BindView(R.id.img_classify_1)
    ImageView imgClassify1;
    @BindView(R.id.tv_classify_1)
    TextView tvClassify1;
    @BindView(R.id.view_classify_2)
    LinearLayout viewClassify2;
    @BindView(R.id.img_classify_2)
    ImageView imgClassify2;
    @BindView(R.id.tv_classify_2)
    TextView tvClassify2;
    @BindView(R.id.view_classify_3)
    LinearLayout viewClassify3;
    @BindView(R.id.img_classify_3)
    ImageView imgClassify3;
    @BindView(R.id.tv_classify_3)
    TextView tvClassify3;
    @BindView(R.id.view_classify_4)
    LinearLayout viewClassify4;
    @BindView(R.id.img_classify_4)
    ImageView imgClassify4;
    @BindView(R.id.tv_classify_4)
    TextView tvClassify4;
    /**
     * Created on the first tap of view_classify_4 and reused after that; taps on the other three
     * sort buttons dismiss it if it is open.
     */
    private GoodsSelOtherDialog leixingDialog;
    /**
     * These are static, so order, sort and productType outlive this activity and are shared by
     * every instance. onCreate resets them, so a new screen starts with the defaults.
     */
    public static String order="0";
    public static String sort="";
    /**
     * Gate for onTabReselected: showTypeList sets it to false, the next reselect only sets it to
     * true, and only later reselects open the type popup.
     */
    private boolean isInitType=false;
    public static String productType="";//选择类型
    @BindView(R.id.view_classify)
    LinearLayout view_classify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_product_types);
        super.onCreate(savedInstanceState);
        // Must come before initview, which takes the list adapter from this presenter.
        productTypesPer = new ProductTypesPer(this, this);
        ButterKnife.bind(this);
        order="0";
        sort="";
        productType="";
        // initview assigns swipe_refresh and listAdapter, and initdata uses both in mode 1, so
        // this order must stay.
        initview();
        initdata();
    }

    private void initdata() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        switch (type) {
            case 0:
                String title = intent.getStringExtra("title");
                int app_id=intent.getIntExtra("app_id",0);
                // The sort bar is shown only when app_id equals RECOMMENDED_NEARBY; for any other
                // app_id, or a missing one (read as 0), it is GONE.
                view_classify.setVisibility(app_id==ProductTypeStatus.RECOMMENDED_NEARBY?View.VISIBLE:View.GONE);
                initMiddleTitle(title);
                productTypesPer.setTypeData(null, title, app_id);
                // true asks for a fresh first load rather than the next page, the same flag
                // onRefresh uses.
                productTypesPer.getShowData(true);
                break;
            case 1:
                // Read from the Serializable extra "data"; mode 1 turns off pull-to-refresh and
                // marks load-more as ended before loading the type items and the list.
                TypeMenu typeMenu = (TypeMenu) intent.getSerializableExtra("data");
                initMiddleTitle(typeMenu.getIte_name());
                swipe_refresh.setEnabled(false);
                listAdapter.loadMoreEnd();
                productTypesPer.getItemByType(typeMenu.getIte_id());
                // Here COMM_CATEGORY is passed where mode 0 passes app_id.
                productTypesPer.setTypeData(typeMenu, typeMenu.getIte_name(), ProductTypeStatus.COMM_CATEGORY);
                productTypesPer.getShowData(true);
                break;
        }
    }

    private void initview() {
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        iv_nodata_bg = (ImageView) findViewById(R.id.iv_nodata_bg);
        swipe_refresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipe_refresh.setColorSchemeResources(R.color.photo_mask);
        swipe_refresh.setOnRefreshListener(this);
        flow_lists = (TabCustomizeLayout) findViewById(R.id.flow_listsdw);
        // showTypeList sets this listener again after it fills the tabs.
        flow_lists.setOnTabReselectedListener(this);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView_comm);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = productTypesPer.getListAdapter();
        // Registered against recyclerView so the adapter can fire onLoadMoreRequested when the
        // list scrolls near its end.
        listAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(listAdapter);


        initRightImg(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProductTypesActivity.this, ProductSearchActivity.class);
                // The search screen is opened with its own "type" of 2.
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        }, R.drawable.new_naw);
    }

    @Override
    public void onRefresh() {
        // Hides the empty-state image first, and reloads page one only while the spinner is still
        // showing.
        iv_nodata_bg.setVisibility(View.GONE);
        if (swipe_refresh.isRefreshing()) {
            productTypesPer.getShowData(true);
        }
    }
    /**
 * 综合，价格排序,最新
 */
    @OnClick({R.id.view_classify_1, R.id.view_classify_2, R.id.view_classify_3, R.id.view_classify_4})
    public void onClick(View view) {
        // Turns all four buttons grey, so only the branch below highlights one.
        selectDefault();
        switch (view.getId()) {
            case R.id.view_classify_1://综合
                if (leixingDialog!=null){
                    leixingDialog.dismiss();
                }
                order="0";
                sort="";
                tvClassify1.setTextColor(getResources().getColor(R.color.color_F7423E));
                imgClassify1.setImageResource(R.mipmap.gj_classify_sel);
                // Comprehensive sort clears sort to "" so the next price tap starts again at
                // ascending.
                productTypesPer.Itemfu(1,order,  sort,productType);
                break;
            case R.id.view_classify_2://价格
                if (leixingDialog!=null){
                    leixingDialog.dismiss();
                }
                order="3";
                // Toggle: "" or "desc" becomes "asc", and "asc" becomes "desc". Example: the first
                // tap after a reset gives "asc" with the selected icon; a second tap gives "desc"
                // with the default icon and red text.
                sort=sort.equals("asc")?"desc":"asc";
                tvClassify2.setTextColor(getResources().getColor(R.color.color_F7423E));
                imgClassify2.setImageResource(sort.equals("asc")?R.mipmap.gj_classify_sel:R.mipmap.gj_classify_default);
                productTypesPer.Itemfu(1,order,  sort,productType);
                break;
            case R.id.view_classify_3://最新
                if (leixingDialog!=null){
                    leixingDialog.dismiss();
                }
                // Newest keeps whatever sort the price button left, for example "desc" after two
                // price taps.
                order="1";
                tvClassify3.setTextColor(getResources().getColor(R.color.color_F7423E));
                imgClassify3.setImageResource(R.mipmap.gj_classify_sel);
                productTypesPer.Itemfu(1,order,  sort,productType);
                break;
            case R.id.view_classify_4:
                // This button only opens or closes the type dialog; the list is reloaded later
                // through goConfirmSure.
                if (leixingDialog==null){
                    leixingDialog = new GoodsSelOtherDialog(this);
                }
                leixingDialog.setHomeScreenLinener(this);
                if (!leixingDialog.isShowing()){
                    tvClassify4.setTextColor(getResources().getColor(R.color.color_F7423E));
                    imgClassify4.setImageResource(R.mipmap.gj_classify_sel);
                    leixingDialog.showAsDropDown(view_classify,0,0);
                }else {
                    // Closing it leaves the button grey, the same as selectDefault already set.
                    tvClassify4.setTextColor(getResources().getColor(R.color.color_595959));
                    imgClassify4.setImageResource(R.mipmap.gj_classify_default);
                    leixingDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Resets the text color and icon of all four sort buttons to their unselected look.
     */
    private void selectDefault() {
        tvClassify1.setTextColor(getResources().getColor(R.color.color_595959));
        tvClassify2.setTextColor(getResources().getColor(R.color.color_595959));
        tvClassify3.setTextColor(getResources().getColor(R.color.color_595959));
        tvClassify4.setTextColor(getResources().getColor(R.color.color_595959));
        imgClassify1.setImageResource(R.mipmap.gj_classify_default);
        imgClassify2.setImageResource(R.mipmap.gj_classify_default);
        imgClassify3.setImageResource(R.mipmap.gj_classify_default);
        imgClassify4.setImageResource(R.mipmap.gj_classify_default);
    }


    @Override
    public void onLoadMoreRequested() {
        // Asks for the next page only while the adapter reports it is loading; both modes make the
        // same call, and any other type does nothing.
        if (listAdapter.isLoading()) {
            switch (type) {
                case 0:
                    productTypesPer.getShowData(false);
                    break;
                case 1:
                    productTypesPer.getShowData(false);
                    break;
            }
        }
    }

    @Override
    public void pullUpOk(boolean lastPage) {
        // lastPage is not read here; the end of the list is marked only in nothingLeft.
        listAdapter.loadMoreComplete();
    }

    @Override
    public void dropDown() {
        // Stops the pull-to-refresh spinner once the presenter has finished a refresh.
        if (swipe_refresh.isRefreshing()) {
            swipe_refresh.setRefreshing(false);
        }
    }

    @Override
    public void nothingLeft() {
        listAdapter.loadMoreEnd();
    }

    @Override
    public void showTypeList(CommTypeBean commTypeBean) {
        // A null bean is ignored. The tab titles are replaced only when typeKey is non-empty, but
        // the tab row is made visible either way.
        if (commTypeBean != null) {
            flow_lists.setTextColor(R.color.product_text_color_tv);
            flow_lists.setTextBackground(R.drawable.shape_commtype_bg);
            flow_lists.setTextSeiz(13);
            ArrayList<String> typeKey = commTypeBean.getTypeKey();
            if (typeKey != null && typeKey.size() > 0) {
                flow_lists.setTieleList(typeKey);
                flow_lists.setOnTabReselectedListener(this);
            }
            flow_lists.setVisibility(View.VISIBLE);
            // Re-arms the gate, so the next onTabReselected does not open the popup.
            isInitType=false;
        }
    }

    @Override
    public void noDatatShowBg(boolean isShow) {
        iv_nodata_bg.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTabReselected(int position) {
        // The popup is anchored on flow_lists and opens for the position the user picked.
        if (isInitType){
            productTypesPer.showTypePop(position,flow_lists);
        }
        isInitType=true;
    }
    //选择的类型
    @Override
    public void goConfirmSure(String selectedType) {
        // Stored statically so later sort-button reloads keep filtering by this type; the reload
        // keeps the current order and sort.
        productType=selectedType;
        productTypesPer.Itemfu(1,ProductTypesActivity.order,ProductTypesActivity.sort, productType);
    }
}
