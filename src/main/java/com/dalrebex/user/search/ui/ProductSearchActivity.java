/*
 * Runs a paged product keyword search and shows hot and past keywords as tappable chips. The field
 * page is shared by every entry point and selects which result page getSearchData asks for: a new
 * search sets it to 1 before calling, load-more raises it, and a failed later page lowers it
 * again. Each request records the keyword in UserCenter history and sends it with the selected
 * city, the coordinates, page and a limit of 10. The response either replaces or extends the
 * adapter's data, depending on page. Hot keywords arrive through the ProductSearchListener
 * callbacks after ProductSearchPer is asked for them in initData.
 */
package com.dalrebex.user.search.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.BaseFragment;
import com.dalrebex.user.MyApplication;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.BuyingDeliBean;
import com.dalrebex.user.commodity.adapter.SearchNewAdapter;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.search.bean.HotLitBean;
import com.dalrebex.user.search.listener.ProductSearchListener;
import com.dalrebex.user.search.per.ProductSearchPer;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.CommonUtils;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProductSearchActivity extends BaseActivity implements View.OnClickListener,ProductSearchListener{

    private FlowLayout flow,flow_history;
    private EditText t_search;
    private TextView tv_popular_searches;
    private SearchNewAdapter searAdapter;
    private  LinearLayout  lin_seach_li,lin_historical_search;
    private RecyclerView recyclerView_search;
    /**
     * Holds the most recent parsed search response; each successful load overwrites it.
     */
    private BuyingDeliBean buyingDeliBean;
    /**
     * Page to request next; 1 means a fresh search whose results replace the list, and higher
     * values append to it.
     */
    private  int page=1;
    private  ProductSearchPer productSearchPer;
    private  TextView t_right;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_product_search);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, Color.parseColor("#FF584E"));
        productSearchPer=new ProductSearchPer(this,this);
        initview();
        initData();
    }



    /**
     * Reads the launch extras: dsp_id goes to the presenter before the hot-keyword request, and a
     * non-empty type_name is placed in the box and searched at once from page 1.
     */
    private  void initData(){
        String dsp_id=getIntent().getStringExtra("dsp_id");
        //tag搜索
        String type_name=getIntent().getStringExtra("type_name");
        productSearchPer.setTypeId(dsp_id);
        productSearchPer.getHotSrearch();
        // Stored history is shown only here, so keywords recorded by later searches add no chips
        // until the screen is rebuilt.
        showHistoricalSearch(UserCenter.getHistoricalSearch());
        if(!StringUtils.isEmpty(type_name)){
            t_search.setText(type_name);
            page=1;
            getSearchData();
        }
    }

    private void initview() {
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ImageView  iv_secherdelete=(ImageView)findViewById(R.id.iv_secherdelete);
        iv_secherdelete.setOnClickListener(this);
        lin_seach_li=(LinearLayout)findViewById(R.id.lin_seach_li);
        tv_popular_searches=(TextView)findViewById(R.id.tv_popular_searches);
        t_right=(TextView)findViewById(R.id.t_right);
        flow=(FlowLayout)findViewById(R.id.flow);
        flow_history=(FlowLayout)findViewById(R.id.flow_history);
        t_search=(EditText)findViewById(R.id.t_search);
        lin_historical_search=(LinearLayout)findViewById(R.id.lin_historical_search);
        ImageView   iv_delete=(ImageView)findViewById(R.id.iv_delete);
        recyclerView_search=(RecyclerView)findViewById(R.id.recyclerView_search);
        recyclerView_search.setLayoutManager(new LinearLayoutManager(ProductSearchActivity.this));
        // The adapter starts with an empty list; data arrives only through getSearchData's success
        // handler.
        searAdapter=new SearchNewAdapter(new ArrayList<>());
        recyclerView_search.setAdapter(searAdapter);
        // When the list scrolls to its end, the adapter asks for more: page is raised before the
        // request, so after page 1 the next call asks for page 2, and loadFailure lowers it back
        // if that request fails.
        searAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                    page++;
                    getSearchData();
            }
        },recyclerView_search);
        iv_delete.setOnClickListener(this);
        t_right.setOnClickListener(this);
        t_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; empty text hides the keyboard and consumes
                // the action but leaves page and the list untouched.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchKeyWord = t_search.getText().toString().trim();
                    CommonUtils.hideSoftInput(t_search.getContext(),t_search);
                    if (!TextUtils.isEmpty(searchKeyWord)) {
                        page=1;
                        getSearchData();
                    }
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Adds one chip per stored keyword to flow_history, and each chip restarts the search at page
     * 1 with its keyword. A null array hides the whole history section instead of leaving an empty
     * row, while an empty array adds nothing and keeps the section visible.
     */
    private  void showHistoricalSearch(String[] types){
        if(types!=null){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            for(int f=0;f<types.length;f++){
                TextView textView = new TextView(ProductSearchActivity.this);
                textView.setPadding(20,5,20,5);
                textView.setLayoutParams(params);
                textView.setText(types[f]);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.shape_product_search);
                // Copied to a final local so the click listener created in this iteration keeps
                // this keyword.
                final String keyword=types[f];
                textView.setTextColor(getResources().getColor(R.color.light_text));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        t_search.setText(keyword);
                        page=1;
                        getSearchData();
                    }
                });
                flow_history.addView(textView);
            }
        }else {
            LinearLayout lin_historiold_search=(LinearLayout)findViewById(R.id.lin_historiold_search);
            lin_historiold_search.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case  R.id.iv_delete:
                // History is removed from UserCenter and from the chips only when the dialog's
                // onFinish runs; the string it passes is ignored.
                MyApplication.getIns().showDialog(this,"提示","确定删除浏览历史？",new BaseFragment.EditDialogCallBack() {
                    @Override
                    public void onFinish(String editStr) {
                        UserCenter.removeHister();
                        flow_history.removeAllViews();
                    }
                });

                break;
            case  R.id.t_right:
                page=1;
                getSearchData();
                break;
            case R.id.iv_secherdelete:
                // Clearing the results is skipped when the adapter is already empty, but the text
                // is cleared either way.
                if (searAdapter != null && searAdapter.getItemCount() > 0) {
                    searAdapter.setNewData(new ArrayList<>());
                    recyclerView_search.setVisibility(View.GONE);
                }
                if(t_search!=null){
                    t_search.setText("");
                }
                break;
        }
    }




    /**
     * Callers must set page first; this method reads it but never resets it. Empty text shows a
     * toast and returns before history is touched or a request is sent.
     */
    public void getSearchData(){
        Map<String, Object> map = new HashMap<>();
        map.clear();
        if (TextUtils.isEmpty(t_search.getText().toString().trim())) {
            ToastUtils.showToast(ProductSearchActivity.this, "搜索内容不能为空");
            return;
        }
        //记录搜索历史
        UserCenter.setHistoricalSearch(t_search.getText().toString().trim());
        map.put("keywords", t_search.getText().toString().trim());
        map.put("cty_id", UserCenter.getSelectCityId());
        // Coordinates are converted to strings by concatenation, while page and limit are sent as
        // boxed integers.
        map.put("latitude", UserCenter.getLatitude()+"");
        map.put("longitude",  UserCenter.getLongitude()+"");
        map.put("page", page);
        // The limit of 10 is also the threshold loadSuccess uses to decide whether more pages
        // exist.
        map.put("limit", 10);
        //商品搜索
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.action.api.v3.search", new LogRequestListener() {
            @Override
            public void loadSuccess(String success) {

                // The callback reads page when the response arrives, so any change to page before
                // then changes how the result is applied.
                buyingDeliBean = ParseUtil.getIns().parseFromJson(success, BuyingDeliBean.class);
                // A null parse or a count of zero is treated as no results: a toast is shown, and
                // on a later page load-more is ended. On page 1 the list keeps whatever it showed
                // before.
                if (buyingDeliBean != null&&buyingDeliBean.count>0) {
                    if (page == 1) {
                        if (buyingDeliBean.items.size() > 0) {
                            searAdapter.setNewData(buyingDeliBean.items);
                            recyclerView_search.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView_search.setVisibility(View.GONE);

                        }

                    } else
                    {
                        if(buyingDeliBean.items.size() > 0){
                            searAdapter.addData(buyingDeliBean.items);
                        }
                    }
                    // Fewer than 10 items means this was the last page, so load-more is switched
                    // off; exactly 10 re-arms it. Example: page 1 with 10 items replaces the list
                    // and allows page 2, and page 2 with 7 items is appended and ends loading.
                    if(buyingDeliBean.items.size()<10){
                        searAdapter.loadMoreEnd();
                    }else {
                        searAdapter.loadMoreComplete();
                    }
                } else {
                    ToastUtils.showToast(ProductSearchActivity.this,"暂无该商品");
                    if (page > 1) {
                        searAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void loadFailure(String error) {
                // Every failure is reported to the adapter. A failed later page steps page back so
                // a retry requests the same page again.
                if (page > 1){
                    page--;
                }
                searAdapter.loadMoreFail();
            }
        });
    }

    @Override
    public void showList() {
        // Called back through ProductSearchListener; it only makes the result list visible and
        // leaves its data unchanged.
        recyclerView_search.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHotList(HotLitBean hotLitBean) {
        // A null bean or item list hides the hot-search section. Otherwise one chip per item is
        // added to flow, and each chip sets its keyword and searches from page 1.
        if(hotLitBean!=null&&hotLitBean.item!=null){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ArrayList<HotLitBean.HotItemsBean> items=hotLitBean.item;
            for(int i=0;i<items.size();i++){
                TextView  textView = new TextView(ProductSearchActivity.this);
                textView.setPadding(20,5,20,5);
                // Captured as final so each chip's listener searches its own word.
                final String keyword=items.get(i).sw_word;
                textView.setText(keyword);
                textView.setLayoutParams(params);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(getResources().getColor(R.color.light_text));
                textView.setBackgroundResource(R.drawable.shape_product_search);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        page=1;
                        t_search.setText(keyword);
                        getSearchData();
                    }
                });
                flow.addView(textView);
            }
        }else {
            LinearLayout lin1_hotseach=(LinearLayout)findViewById(R.id.lin1_hotseach);
            lin1_hotseach.setVisibility(View.GONE);
        }

    }
}
