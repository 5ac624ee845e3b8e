/*
 * Shows a full-screen popup where shop types are picked from a 3-column grid backed by a
 * NearShopAdapter. The constructor builds the views and at once requests the type tree from
 * "com.api.v1.shop.type.find" through ModelInternet. On success, each top-level entry's sub-items
 * are flattened into nearShopBeanList and handed to the adapter. Reset clears the adapter's
 * selection, while confirm joins the selected keys with commas, passes them to the
 * HomeScreenLinener if one is set, and closes the popup. On API 24 and above, showAsDropDown
 * shrinks the height to fit below its anchor.
 */
package com.dalrebex.user.near.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrebex.entity.NearShopBean;
import com.dalrebex.user.R;
import com.dalrebex.user.adapter.NearShopAdapter;
import com.dalrebex.user.bean.NewShopGridBean;
import com.dalrebex.user.bean.SonitemBean;
import com.dalrebex.user.bean.SteitemBean;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.DensityUtil;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsSelOtherDialog extends PopupWindow implements View.OnClickListener, View.OnTouchListener {

    private Activity mcontext;
    View popView;
    RecyclerView nearRecycler;
    NearShopAdapter nearShopAdapter;
    /**
     * getCommType only ever appends to this list and never clears it, so each further successful
     * call adds the fetched entries again.
     */
    List<NearShopBean> nearShopBeanList = new ArrayList<>();
    TextView tv_sure, tv_reset;

    /**
     * Request parameters; the map is cleared before each request, so the type query is always sent
     * with none.
     */
    private Map<String, Object> map = new HashMap<>();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        setFocusable(true);
        return false;
    }

    public void setOnSelectSureClick(OnSelectSureClick sureClick) {
        this.sureClick = sureClick;
    }

    public interface OnSelectSureClick {

    }

    public GoodsSelOtherDialog(Activity mcontext) {
        super(mcontext);
        this.mcontext = mcontext;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(false);
        // A non-null background is what lets a PopupWindow handle the back key and touch dismissal
        // on older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        popView = LayoutInflater.from(mcontext).inflate(R.layout.item_nearby_mendiantype, null);
        intView();
        setContentView(popView);
        // Starts the type request during construction; the grid holds nothing until loadSuccess
        // hands it data.
        getCommType();
    }

    private void intView() {
        nearRecycler = (RecyclerView) popView.findViewById(R.id.nearRecycler);
        nearShopAdapter = new NearShopAdapter(mcontext);
        nearRecycler.setLayoutManager(new GridLayoutManager(mcontext, 3));
        nearRecycler.setAdapter(nearShopAdapter);

        tv_reset = (TextView) popView.findViewById(R.id.tv_reset);
        tv_reset.setOnClickListener(this);

        tv_sure = (TextView) popView.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
    }


    private OnSelectSureClick sureClick;

    @Override
    public void showAsDropDown(View parent, int xoff, int yoff) {
        setFocusable(true);
        // On API 24 and above, a height that is not WRAP_CONTENT is capped at the room from the
        // anchor's top on screen to the bottom of the visible content, plus 10dp. Example:
        // visibleHeight 1800px, an anchor top at 400px, and 10dp = 30px at 3x density give
        // heightMax 1430. The MATCH_PARENT height (-1) is <= 0, so it becomes 1430.
        if (Build.VERSION.SDK_INT >= 24) {
            if (getHeight() != ViewGroup.LayoutParams.WRAP_CONTENT) {
                if (getContentView().getContext() instanceof Activity) {
                    int visibleHeight = UiUtils.getContentHeight((Activity) getContentView().getContext());
                    int[] locations = new int[2];
                    parent.getLocationOnScreen(locations);
                    int heightMax = visibleHeight - locations[1] + DensityUtil.dip2px(mcontext, 10.0F);
                    if (getHeight() <= 0 || getHeight() >= heightMax) {
                        setHeight(heightMax);
                        super.showAsDropDown(parent, xoff, yoff);
                    } else {
                        super.showAsDropDown(parent, xoff, yoff);
                    }
                }
            } else {
                super.showAsDropDown(parent, xoff, yoff);
            }
        } else {
            super.showAsDropDown(parent, xoff, yoff);
        }
    }

    @Override
    public void dismiss() {
        // Focus is dropped on dismiss and set again in showAsDropDown before each showing.
        setFocusable(false);
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reset:
                nearShopAdapter.setReset();
                break;
            case R.id.tv_sure:
                if (homeScreenLinener != null) {
                    StringBuilder builder = new StringBuilder();
                    int i = 0;
                    // Joins the keys of getSelVal() in the map's iteration order: two selected
                    // keys a and b give "a,b", and no selection gives an empty string.
                    for (String e : nearShopAdapter.getSelVal().keySet()) {
                        if (i != 0) {
                            builder.append(",");
                        }
                        builder.append(e);
                        i++;
                    }
                    homeScreenLinener.goConfirmSure(builder.toString());
                }
                // Runs whether or not a listener is set, so confirm always closes the popup.
                dismiss();
                break;
        }
    }

    public void setHomeScreenLinener(HomeScreenLinener homeScreenLinener) {
        this.homeScreenLinener = homeScreenLinener;
    }

    public interface HomeScreenLinener {
        /**
         * 筛选--业态
         */
        void goConfirmSure(String nearShopStr);
    }

    private HomeScreenLinener homeScreenLinener;

    /**
     * 获取商铺类型
     */

    public void getCommType() {
        map.clear();
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.shop.type.find", new LogRequestListener() {

            @Override
            public void loadSuccess(String result) {

                NewShopGridBean bean = ParseUtil.getIns().parseFromJson(result, NewShopGridBean.class);

                // setData runs once per top-level group with the whole list built so far, so the
                // grid grows group by group; loadFailure leaves it as it was.
                ArrayList<SteitemBean> types = bean.getSte_items();
                for (int x = 0; x < types.size(); x++) {
                    ArrayList<SonitemBean> subTypes = types.get(x).getSon_items();
                    for (int y = 0; y < subTypes.size(); y++) {
                        NearShopBean nearShopBean = new NearShopBean();
                        nearShopBean.setNear(subTypes.get(y).getSte_name());
                        nearShopBean.setType(subTypes.get(y).getSte_id());
                        nearShopBeanList.add(nearShopBean);
                    }

                    nearShopAdapter.setData(nearShopBeanList);
                }

            }

            @Override
            public void loadFailure(String result) {

            }
        });
    }
}
