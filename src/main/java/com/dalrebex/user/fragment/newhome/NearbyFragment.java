/*
 * Shows a two-pane category browser: a vertical list of top-level categories on the left, a
 * three-column grid of the selected category's children on the right, and an ad banner above both.
 * onCreateView binds the views, registers with EventBus, builds both adapters in initView and then
 * loads categories in initData. initView has to run first, because the load callback writes into
 * reAdapter and rightAdapter. Tapping a left category swaps the grid to that category's children
 * and requests that category's ads; a banner click opens the screen chosen by jumpShow. A "地址更新"
 * string event reloads the categories for the newly selected city and district.
 */
package com.dalrebex.user.fragment.newhome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalrebex.entity.NearRightBean;
import com.dalrebex.okhttp.GlideImageLoader;
import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.AdvertisingActivity;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.activity.ShowActivity;
import com.dalrebex.user.adapter.NearLeftAdapter;
import com.dalrebex.user.adapter.NearRightAdapter;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.bean.NearLeftBean;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.util.UserCenter;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NearbyFragment extends BaseHttpFragment {
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.viewNearLeft)
    RecyclerView viewNearLeft;
    @BindView(R.id.viewNearRight)
    RecyclerView viewNearRight;
    @BindView(R.id.imgNearTop)
    Banner imgNearTop;
    /**
     * 左侧适配器
     */
    private NearLeftAdapter reAdapter;
    /**
     * 右侧适配器
     */
    NearRightAdapter rightAdapter;
    /**
     * Set in onCreateView and released in onDestroyView, where unbinding nulls the four bound view
     * fields.
     */
    Unbinder unbinder;
    /**
     * Reused by every ad request; getShopAdvert clears it before filling it, so each request
     * carries only the current category's parameters.
     */
    public Map<String, Object> map = new HashMap<>();
    /**
     * 存储所有左侧内容bean
     */
    NearLeftBean nearLeftBean;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id is set before super.onCreateView, and the view that call returns is the
        // root ButterKnife binds against.
        setLayoutId(R.layout.fragment_nearbyfragment);
        View v = super.onCreateView(inflater, container, savedInstanceState);
        setImmerseLayout(true);
        unbinder = ButterKnife.bind(this, v);
        // Paired with the unregister in onDestroyView, so XXX receives events only while this
        // fragment's view exists.
        EventBus.getDefault().register(this);
        // initView must come before initData, since the response handler in initData uses
        // reAdapter and rightAdapter.
        initView(v);
        initData();

        return v;
    }

    /**
     * Requests the category tree for the selected city and district. The whole item list goes to
     * the left adapter, and the first item's children go to the right grid. For example, items [A,
     * B] show A and B on the left and A's children on the right.
     */
    private void initData() {
        new MultipleItem(9);

        Map<String, Object> companyMap = new HashMap<>();
        companyMap.put("city_id", UserCenter.getSelectCityId());
        companyMap.put("district_id", UserCenter.getSelectAREId());
        ModelInternet.getInstance().CodeNumberGrowNew(companyMap, "com.api.v2.item.type.city", new LogRequestListener() {
            @Override
            public void loadSuccess(String string) {
                Log.e("HU", "====CodeNumberGrowNew=222=" + string);
                // Kept in nearLeftBean so the left-click handler can look up a category's children
                // by position.
                nearLeftBean = new Gson().fromJson(string, NearLeftBean.class);
                if (nearLeftBean != null && nearLeftBean.getItems()!=null) {
                    reAdapter.setmDatas(nearLeftBean.getItems());
                    // With an empty item list the left list is emptied, but the right grid keeps
                    // whatever it showed before.
                    if(nearLeftBean.getItems().size() > 0)
                        rightAdapter.setmDatas(nearLeftBean.getItems().get(0).getChildren());
                }
            }

            @Override
            public void loadFailure(String msg) {

            }
        });
    }


    @Override
    public void onLocationChange() {
        super.onLocationChange();
    }

    /**
     * Sets the title, wires the left list to drive the right grid, and configures the banner's
     * style, image loader, animation, delay and indicator.
     */
    private void initView(View v) {
        initMiddleTitle("分类");

        viewNearLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
        reAdapter = new NearLeftAdapter(getActivity());
        viewNearLeft.setAdapter(reAdapter);
        viewNearLeft.setNestedScrollingEnabled(true);

        // pos indexes nearLeftBean's item list, the same list handed to reAdapter. Tapping
        // position 1 therefore shows the second category's children and loads that category's ads.
        reAdapter.setOnClickListener(new NearLeftAdapter.NearListener() {
            @Override
            public void onNear(NearLeftBean.ItemsBean  leftItem, int pos) {
                rightAdapter.setmDatas(nearLeftBean.getItems().get(pos).getChildren());
                getShopAdvert(leftItem);
            }
        });

        // The right grid shows three child categories per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        viewNearRight.setLayoutManager(gridLayoutManager);
        rightAdapter = new NearRightAdapter(getActivity());
        viewNearRight.setAdapter(rightAdapter);
        viewNearRight.setNestedScrollingEnabled(true);


        ViewGroup.LayoutParams advLp = imgNearTop.getLayoutParams();
        imgNearTop.setLayoutParams(advLp);

        //设置banner样式
        imgNearTop.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        imgNearTop.setImageLoader(new GlideImageLoader());
        //设置banner动画效果
        imgNearTop.setBannerAnimation(Transformer.DepthPage);
        /*设置轮播间隔时间*/
        imgNearTop.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        imgNearTop.setIndicatorGravity(BannerConfig.CENTER);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Receives plain String events on the main thread. Only "地址更新" is handled: it rebuilds both
     * lists for the new city and district. Any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void XXX(String event) {
        switch (event) {
            case "地址更新":
                initData();
                break;
        }
    }


    /**
     * Fetches the ads for item's type id, using the selected city and district and an empty
     * province. The banner is then filled with the results, or hidden when there are none.
     */
    public void getShopAdvert(NearLeftBean.ItemsBean  item) {
        map.clear();
        map.put("province_id", "");
        map.put("city_id", ""+ UserCenter.getSelectCityId());

        map.put("district_id", UserCenter.getSelectAREId());
        map.put("type_id", item.getIte_id());
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.itemtype.getItemTypeAd", new LogRequestListener() {
            @Override
            public void loadSuccess(String string) {
                Log.e("Hu", "string======getShopAdvert"+string);
                // Parsed with ParseUtil rather than Gson. The handler below reads adBean.getItem()
                // directly.
                NearRightBean adBean = ParseUtil.getIns().parseFromJson(string, NearRightBean.class);
                // With no ads the banner is hidden. Otherwise there is one image per ad, in order,
                // so a banner position is also an index into adBean.getItem().
                if (adBean.getItem().size() > 0) {
                    ArrayList<String> imgs = new ArrayList<>();
                    List<NearRightBean.ItemBean> item = adBean.getItem();
                    for (int i = 0; i < item.size(); i++) {
                        imgs.add(item.get(i).getAi_ad_photo());
                    }
                    imgNearTop.update(imgs);
                    imgNearTop.start();
                    // The listener is replaced on each response, so a click always indexes into
                    // the latest adBean.
                    imgNearTop.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            if (adBean.getItem() != null) {
                                Intent intent = jumpShow(adBean.getItem().get(position));
                                // unknown ad types have no target screen
                                if (intent != null) {
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                    imgNearTop.setVisibility(View.VISIBLE);
                } else {
                    imgNearTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void loadFailure(String msg) {
            }
        });
    }

    /**
     * Maps an ad's ai_ad_way to a destination screen. "url" opens ShowActivity with a web URL
     * built from aix_url, a trailing "?" and an empty parameter map. "content" opens
     * AdvertisingActivity with the description, the "content" type and the creation time. "detail"
     * opens GoodDetailActivity with a GoodsBean that carries only the product id, every other
     * field empty. Any other way returns null.
     */
    protected Intent jumpShow(NearRightBean.ItemBean item) {
        Intent intent = null;
        String type = item.getAi_ad_way();
        if (type.equals("url")) {
            intent = new Intent(getContext(), ShowActivity.class);
            Map<String, String> mapini = new HashMap<>();
            intent.putExtra("url", StringUtil.setWebWeiwUrl(item.getAix_url() + "?", mapini));
        } else if (type.equals("content")) {
            intent = new Intent(getContext(), AdvertisingActivity.class);
            intent.putExtra("data", item.getAix_desc());
            intent.putExtra("type", "content");
            intent.putExtra("time", item.getAi_create_time());
        } else if (type.equals("detail")) {
            intent = new Intent(getContext(), GoodDetailActivity.class);
            GoodsBean goodsBean = new GoodsBean();
            goodsBean.setSim_desc_content("");
            goodsBean.setDsp_id("");
            goodsBean.setSim_name("");
            goodsBean.setSim_photo("");
            goodsBean.setSim_id(item.getAix_product_id());
            intent.putExtra("data", goodsBean);
        }
        return intent;
    }
}
