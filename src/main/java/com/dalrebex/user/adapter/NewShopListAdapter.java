/*
 * Shows a list of shops as rows with name, photo, rating, monthly sales, distance, per-person
 * price and optional Wi-Fi, parking and discount icons, and reports a tapped row's shop ID through
 * a callback. The caller supplies the data with setarraylist and the listener with
 * setShopCallback. getView reuses recycled rows through a tag holder, then hands the row's views
 * and raw item fields to the private helpers, which apply defaults and formatting before writing
 * to the views.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrebex.user.MyApplication;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.BusinessmenBean;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.view.XCRoundRectImageView;

import java.util.ArrayList;
import java.util.List;

public class NewShopListAdapter extends BaseAdapter {
    /**
     * Used once in the constructor to obtain the system layout inflater.
     */
    private Context mcontext;
    private LayoutInflater mInflater;
    /**
     * Starts empty so getCount returns 0 before setarraylist is called; setarraylist replaces this
     * reference rather than copying into it.
     */
    private List<BusinessmenBean.DataBean.ItemsBean> items = new ArrayList<>();
    private ShopOnClick shopOnClick;

    public NewShopListAdapter(Context mcontext) {
        this.mcontext = mcontext;
        this.mInflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the ID, so IDs are not tied to a particular shop.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        NewShopTheWine shopTheWine;
        // Views are looked up only when a row is first inflated and cached in the holder; recycled
        // rows get them back from the tag.
        if (convertView == null) {
            shopTheWine = new NewShopTheWine();
            convertView = mInflater.inflate(R.layout.newhome_shopitem, null);
            shopTheWine.rl_homeshop = (RelativeLayout) convertView.findViewById(R.id.rl_homeshop);
            shopTheWine.img_homenew = (XCRoundRectImageView) convertView.findViewById(R.id.img_homenew);
            shopTheWine.tv_shopnewname = (TextView) convertView.findViewById(R.id.tv_shopnewname);
            shopTheWine.ratingBarnew = (RatingBar) convertView.findViewById(R.id.ratingBarnew);
            shopTheWine.tv_statcnumber = (TextView) convertView.findViewById(R.id.tv_statcnumber);
            shopTheWine.tv_monthlysale = (TextView) convertView.findViewById(R.id.tv_monthlysale);
            shopTheWine.tv_percapita = (TextView) convertView.findViewById(R.id.tv_percapita);
            shopTheWine.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
            shopTheWine.iv_wifinew = (ImageView) convertView.findViewById(R.id.iv_wifinew);
            shopTheWine.iv_parknew = (ImageView) convertView.findViewById(R.id.iv_parknew);
            shopTheWine.iv_protuctnew = (ImageView) convertView.findViewById(R.id.iv_protuctnew);
            convertView.setTag(shopTheWine);
        } else {
            shopTheWine = (NewShopTheWine) convertView.getTag();
        }
        // The holder's views are rewritten for every call, so each helper sets every view it
        // touches so no value is left over from the shop the recycled row showed before.
        BusinessmenBean.DataBean.ItemsBean item = items.get(i);
        String dsp_name = item.getDsp_name();//店铺名称
        final String dsp_id = item.getDsp_id();//店铺ID
        String dsp_cpi = item.getDsp_cpi();//人均
        String distance = item.getDistance();//距离
        int sale_count = item.getSale_count();//月售数量
        String dsp_star = item.getDsp_star();//评分
        String dsp_wifi = item.getDsp_wifi();//是否免费wifi
        String dsp_park = item.getDsp_park();//是否供免费停车
        String is_discount = item.getIs_discount();//是否有优惠产品
        shopTheWine.tv_shopnewname.setText(dsp_name);
        setStar(shopTheWine.ratingBarnew, shopTheWine.tv_statcnumber,
                dsp_star, shopTheWine.tv_monthlysale, sale_count, shopTheWine.tv_distance, distance,
                shopTheWine.tv_percapita, dsp_cpi);
        setPhotoDatat(shopTheWine.img_homenew, item.getFirst_photo());
        setWiFi(shopTheWine.iv_wifinew, shopTheWine.iv_parknew, shopTheWine.iv_protuctnew, dsp_wifi, dsp_park, is_discount);
        // A new listener replaces the previous one each time the row is bound, so a tap reports
        // the shop now shown; setShopCallback must have been called before any row is tapped.
        shopTheWine.rl_homeshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shopOnClick.OnItemClick(dsp_id);
            }
        });
        return convertView;
    }

    /**
     * Each icon is shown only when its flag is exactly "1"; null or any other value sets it to
     * GONE, which also clears an icon a recycled row had shown.
     */
    private void setWiFi(ImageView shopIvNewWifi, ImageView shopIvNewPark, ImageView shopIvNewProduct, String dsp_wifi, String dsp_park, String is_discount) {
        if (dsp_wifi != null && dsp_wifi.equals("1")) {
            shopIvNewWifi.setVisibility(View.VISIBLE);
        } else {
            shopIvNewWifi.setVisibility(View.GONE);
        }
        if (dsp_park != null && dsp_park.equals("1")) {
            shopIvNewPark.setVisibility(View.VISIBLE);
        } else {
            shopIvNewPark.setVisibility(View.GONE);
        }
        if (is_discount != null && is_discount.equals("1")) {
            shopIvNewProduct.setVisibility(View.VISIBLE);
        } else {
            shopIvNewProduct.setVisibility(View.GONE);
        }
    }

    /**
     * View holder stored as the row's tag so findViewById runs once per inflated row.
     */
    static class NewShopTheWine {
        RelativeLayout rl_homeshop;
        XCRoundRectImageView img_homenew;
        TextView tv_shopnewname;
        RatingBar ratingBarnew;
        TextView tv_statcnumber;
        TextView tv_monthlysale;
        TextView tv_percapita;
        TextView tv_distance;
        ImageView iv_wifinew;
        ImageView iv_parknew;
        ImageView iv_protuctnew;
    }

    /**
     * Fills in null or empty values with "0" before use, so the rating and price always get a
     * value; the rating must otherwise be a number Float.valueOf can parse.
     */
    private void setStar(RatingBar ratingBarnew, TextView tv_statcnumber, String dsp_star, TextView tv_monthlysale, int sale_count, TextView tv_distance, String distance, TextView tv_percapita, String dsp_cpi) {
        if (dsp_star == null || dsp_star.equals("")) {
            dsp_star = "0";
        }
        if (dsp_cpi == null || dsp_cpi.equals("")) {
            dsp_cpi = "0";
        }
        // The text "null" is treated as missing too, so it becomes "0" like an absent distance.
        if (distance == null || distance.equals("") || distance.equals("null")) {
            distance = "0";
        }
        ratingBarnew.setRating(Float.valueOf(dsp_star));
        // Appends ".0" to the raw text, so a rating of "4" is shown as "4.0".
        tv_statcnumber.setText(dsp_star + ".0");
        tv_monthlysale.setText("月 售" + sale_count + "单");
        // Any distance that still fails the numeric check, for example "abc", is replaced by
        // "0.00" before the application formats it.
        if (!StringUtil.isNumeric(distance)) {
            distance = "0.00";
        }
        tv_distance.setText(MyApplication.getIns().showDis(distance));
        // A numeric price such as "35" is formatted by typeConversion and wrapped as "¥…/人";
        // non-numeric text is shown as it is.
        if (StringUtil.isNumeric(dsp_cpi)) {
            tv_percapita.setText("¥" + StringUtil.typeConversion(dsp_cpi) + "/人");

        } else {
            tv_percapita.setText(dsp_cpi);
        }
    }

    /**
     * A null or empty photo path shows the placeholder drawable directly instead of starting a
     * load; otherwise the same drawable is passed to the loader as its placeholder.
     */
    private void setPhotoDatat(XCRoundRectImageView imgv, String first_photo) {
        if (first_photo != null && !first_photo.equals("")) {
            ImageLoadUitl.bind(imgv, first_photo, R.drawable.fales_asd);
        } else {
            imgv.setImageResource(R.drawable.fales_asd);
        }
    }

    public interface ShopOnClick {
        void OnItemClick(String dspid);
    }

    public void setShopCallback(ShopOnClick shopOnClick) {
        this.shopOnClick = shopOnClick;
    }

    /**
     * Only swaps the list reference; the caller must call notifyDataSetChanged for the view to
     * redraw.
     */
    public void setarraylist(List<BusinessmenBean.DataBean.ItemsBean> items) {
        this.items = items;
    }

    /**
     * Returns the adapter's own list, so changes to it affect what the adapter shows.
     */
    public List<BusinessmenBean.DataBean.ItemsBean> getArrayList() {
        return items;
    }
}
