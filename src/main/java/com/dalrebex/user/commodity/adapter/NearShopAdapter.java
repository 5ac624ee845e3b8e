/*
 * Lists nearby recommended products, each row an image and a price prefixed with ¥. setNearList
 * swaps in new data and refreshes at once. getView reuses rows through a WitdrViewHoled stored in
 * the view tag.
 */
package com.dalrebex.user.commodity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrebex.entity.ProductTypeBean;
import com.dalrebex.user.R;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近商家
 */
public class NearShopAdapter extends BaseAdapter {
    private int seltPosion = 0;
    private Context context;
    /**
     * Starts empty so getCount returns 0 before data arrives. setNearList replaces the reference,
     * so it must not receive null, since getCount calls size on it.
     */
    List<ProductTypeBean.ItemsBean.ShopItemBean> nearList = new ArrayList<>();
    private LayoutInflater inflater;
    private int setwidth;

    public NearShopAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Screen width minus 82dp, split in three. For example, a 1080px screen at density 3 loses
        // 246px, giving (1080 - 246) / 3 = 278px.
        setwidth = (UiUtils.setwidth(context) - UiUtils.dp2px(82, context)) / 3;
    }

    public void setNearList(List<ProductTypeBean.ItemsBean.ShopItemBean> nearList) {
        this.nearList = nearList;
        // Tells the attached view to re-read the count and rebind the visible rows after the swap.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return nearList.size();
    }

    @Override
    public ProductTypeBean.ItemsBean.ShopItemBean getItem(int position) {
        return nearList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WitdrViewHoled holed;
        // The first use of a row inflates the layout and caches its price text and image in the
        // tag. Later uses read them back from the tag.
        if (convertView == null) {
            holed = new WitdrViewHoled();
            convertView = inflater.inflate(R.layout.iten_home_near_tuijian, null);
            holed.txtPrice = (TextView) convertView.findViewById(R.id.txtNearTop);
            holed.imgPrice = (ImageView) convertView.findViewById(R.id.imgNearTop);
            convertView.setTag(holed);
        } else {
            holed = (WitdrViewHoled) convertView.getTag();
        }
        ProductTypeBean.ItemsBean.ShopItemBean itme = getItem(position);
        ImageLoadUitl.bind(holed.imgPrice, itme.getSim_photo(), R.drawable.fales_asd);
        // The price string is shown as is after the ¥ sign, with no number formatting.
        holed.txtPrice.setText("¥" + itme.getSim_target_price());
        return convertView;
    }

    static class WitdrViewHoled {
        TextView txtPrice;
        ImageView imgPrice;
    }
}
