/*
 * Shows a full-width filter popup with a two-column grid of selectable CommChinsItemBean options
 * for one type key. showList stores the key and fills the grid. Tapping an item toggles its
 * isSeclet flag, Reset clears all flags, and OK turns the selected items into two quoted,
 * comma-separated strings, hands them to the AddTypeselectCall and closes the popup. Tapping the
 * background area closes it without reporting anything. showView opens the popup below an anchor
 * view, or closes it if it is already showing.
 */
package com.dalrebex.user.commodity.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrebex.user.R;
import com.dalrebex.user.commodity.adapter.ProductTpreAdapter;
import com.dalrebex.user.commodity.bean.CommTypeBean.CommTypeItemBean;

import java.util.ArrayList;
import java.util.List;

public class ProductTprePop extends PopupWindow implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    private View view;
    private Context context;
    private RecyclerView recyclerView_pop;
    private ProductTpreAdapter productTpreAdapter;
    private String typeKey;

    public ProductTprePop(Context context) {
        this.context = context;
        initview();
    }

    private void initview() {
        view = LayoutInflater.from(context).inflate(R.layout.product_tpre_pop, null);
        LinearLayout lin_bg = view.findViewById(R.id.lin_bg);
        recyclerView_pop = view.findViewById(R.id.recyclerView_pop);
        recyclerView_pop.setLayoutManager(new GridLayoutManager(context,2));
        TextView tv_reset = view.findViewById(R.id.tv_reset);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        tv_reset.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        // The background container covers the area around the grid, so a tap there closes the
        // popup without a result.
        lin_bg.setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable and outside-touchable lets touches outside the popup window dismiss it;
        // the transparent background drawable is set alongside.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.SelectPopupWindow);
        setOnDismissListener(new OnDismissListener() {
            public void onDismiss() {}
        });

    }

    public void setData() {

    }

    /**
     * Works as a toggle: calling it while the popup is showing dismisses it instead.
     */
    public void showView(View locationview){
        if(!isShowing()){
            // Before Android N a plain drop-down below the anchor is used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                showAsDropDown(locationview);
            } else {
                // From Android N on, the height is set to the screen height minus the anchor's
                // bottom edge on screen, so the popup fills the space below the anchor. For
                // example, a 1920-pixel screen with the anchor ending at 300 gives 1620.
                Rect visibleFrame = new Rect();
                locationview.getGlobalVisibleRect(visibleFrame);
                int height = locationview.getResources().getDisplayMetrics().heightPixels -
                        visibleFrame.bottom;
                setHeight(height);
                showAsDropDown(locationview, Gravity.BOTTOM, 0, 0);
            }

        }else {
            dismiss();
        }
    }

    /**
     * The adapter is created on the first call and kept, and later calls only replace its data.
     * typeKey is saved here because OK uses it to build the key string.
     */
    public void showList(ArrayList<CommTypeItemBean.CommChinsItemBean>  list,String typeKey){
        this.typeKey=typeKey;
        if (productTpreAdapter==null){
            productTpreAdapter = new ProductTpreAdapter(R.layout.item_product_tpre,list);
            recyclerView_pop.setAdapter(productTpreAdapter);
        }
        productTpreAdapter.setOnItemClickListener(this);
        productTpreAdapter.setNewData(list);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_bg:
                dismiss();
                break;

            case R.id.tv_reset:
                // Reset only clears the selections; it neither reports nor closes the popup.
                if(productTpreAdapter!=null){
                    List<CommTypeItemBean.CommChinsItemBean> itemBeans = productTpreAdapter.getData();
                    for (int i = 0; i < itemBeans.size(); i++) {
                        CommTypeItemBean.CommChinsItemBean bean = itemBeans.get(i);
                        bean.isSeclet=false;
                    }
                    productTpreAdapter.notifyDataSetChanged();
                }

                break;

            case R.id.tv_ok:

                // Without a registered callback or a filled grid, OK just closes the popup.
                if(addTypeselectCall!=null){
                    if(productTpreAdapter!=null){
                        List<CommTypeItemBean.CommChinsItemBean> lt=    productTpreAdapter.getData();
                        StringBuilder key=new StringBuilder();
                        StringBuilder value=new StringBuilder();
                        for (int i = 0; i < lt.size(); i++) {
                             CommTypeItemBean.CommChinsItemBean item= lt.get(i);
                            if(item.isSeclet){
                                String key_value=item.value;
                                // An empty value builder marks the first selected item, which
                                // starts both strings without a leading comma.
                                if(TextUtils.isEmpty(value)){
                                    value= new StringBuilder("'" + key_value + "'");
                                    key= new StringBuilder("'" + typeKey + "'");
                                }else {
                                    key.append(",'");
                                    key.append(typeKey);
                                    key.append("'");
                                    value.append(",'");
                                    value.append(key_value);
                                    value.append("'");
                                }
                            }
                        }
                        // key repeats typeKey once for each selected item, in step with value. For
                        // example, typeKey color with red and blue selected gives key
                        // 'color','color' and value 'red','blue'; with nothing selected, both
                        // strings are empty.
                        addTypeselectCall.onTypeselect(key.toString(),value.toString());
                    }
                }
                dismiss();
                break;
        }


    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Toggles the tapped option and redraws only that row; nothing is reported until OK.
        CommTypeItemBean.CommChinsItemBean item=   (CommTypeItemBean.CommChinsItemBean) adapter.getItem(position);
        item.isSeclet=!item.isSeclet;
        adapter.notifyItemChanged(position);


    }
    public interface AddTypeselectCall{
          void onTypeselect(String keyS, String valueS);
      }
    private AddTypeselectCall addTypeselectCall;
      /**
       * Holds a single callback; a later call replaces it.
       */
      public void  setAddTypeselectCall(AddTypeselectCall addTypeselectCall){
          this.addTypeselectCall=addTypeselectCall;

      }
}
