/*
 * Renders a list of coupons into reusable row views, one per item in the list handed over by
 * setArrayList along with a status code. getView inflates or recycles a row, and setBackgroundShow
 * picks its background and stamp from that status code and the item's colour style. The value text
 * is formatted by value type with one enlarged character, and the use button opens either a
 * product screen or a store screen. The list and status code must be set before the list view asks
 * for rows, because every bind reads both.
 */
package com.dalrebex.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c.util.SystemUtil;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.bean.CoupShowBean;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.commodity.ui.StoreDetailsNewActivity;
import com.dalrebex.user.util.Arith;
import com.dalrebex.user.util.UiUtils;
import com.dalrebex.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CouponShowAdapter extends BaseAdapter{
    Context mContext;
    LayoutInflater inflater;
    ArrayList<CoupShowBean.DataBean.ItemsBean> arrayList=new ArrayList<>();
    String type;
    /**
     * When true, rows whose cp_isuserd is "0" show the use button. It is set once, in the
     * constructor.
     */
    boolean isShow=false;
   int screenWidth;

    /**
     * The context must be an Activity, because it is cast to one to read the window width.
     */
    public CouponShowAdapter(Context mContext, boolean isShow) {
        this.isShow=isShow;
        this.screenWidth = SystemUtil.getWindowWidth((Activity) mContext);
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the rows and the status code that setBackgroundShow switches on ("0" used, "1"
     * usable, "2" expired). The list must really be an ArrayList or the cast throws
     * ClassCastException. It is kept by reference, and the view is not notified here.
     */
    public void setArrayList(List<CoupShowBean.DataBean.ItemsBean> arrayList , String type) {
        this.arrayList = (ArrayList<CoupShowBean.DataBean.ItemsBean>) arrayList;
        this.type=type;
    }

    public ArrayList<CoupShowBean.DataBean.ItemsBean> getArrayList() {
        return arrayList;
    }

    @Override
    public int getCount() {
        // Returns 0 for a null list as well as for an empty one.
        return arrayList !=null&&arrayList.size()!=0? arrayList.size(): 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewcouponHoler holer;
        if (convertView == null) {
            holer = new ViewcouponHoler();
            convertView = inflater.inflate(R.layout.couponshow_item, null);
            holer.tv_is_discount = (TextView) convertView.findViewById(R.id.tv_is_discount);
            holer.place_orde = (TextView) convertView.findViewById(R.id.place_orde);
            holer.tv_available = (TextView) convertView.findViewById(R.id.tv_available);
            holer.tv_available_tiem = (TextView) convertView.findViewById(R.id.tv_available_tiem);
            holer.iv_iv_status = (ImageView) convertView.findViewById(R.id.iv_iv_status);
            holer.rl_coupon = (RelativeLayout) convertView.findViewById(R.id.rl_coupon);
            holer.tv_use = (TextView) convertView.findViewById(R.id.tv_use);
            // The holder is stored on the row, so a recycled convertView skips the findViewById
            // lookups.
            convertView.setTag(holer);

        } else {
            holer = (ViewcouponHoler) convertView.getTag();
        }
        final CoupShowBean.DataBean.ItemsBean itemsBean=arrayList.get(position);
        // Background and stamp are set on every bind because a recycled row still carries the
        // previous item's look.
        setBackgroundShow(holer.rl_coupon ,itemsBean.getCp_style(), holer.iv_iv_status );
        if(isShow&&itemsBean.getCp_isuserd().equals("0")){
            holer.tv_use.setVisibility(View.VISIBLE);
        }else {
            holer.tv_use.setVisibility(View.GONE);
        }
        String name= itemsBean.getCp_name();
        if(itemsBean.getCp_value_type().equals("0")){
            // The rate is scaled by ten. A cp_value of "0.8" becomes 8 with scale 0, which is
            // widened to 8.0 and gives "8.0折". A value of "0.85" becomes 8.5 with scale 1 and is
            // kept as it is.
            BigDecimal tenths=BigDecimal.valueOf(Double.valueOf(itemsBean.getCp_value())).movePointRight(1);
            String value=(tenths.scale()<1?tenths.setScale(1):tenths).toPlainString()+"折";
            // Only the last character, the 折 suffix, gets the larger size.
            holer.tv_is_discount.setText(settext(value,value.length()-1,value.length()));
        }else  if(itemsBean.getCp_value_type().equals("1")){
            // Types "1" and "2" prefix ¥ and enlarge only that first character.
            String value= "¥"+String.valueOf(Arith.roundString1(itemsBean.getCp_value(),2));
            holer.tv_is_discount.setText(settext(value,0,1));
        }else  if(itemsBean.getCp_value_type().equals("2")){
            String value="¥"+itemsBean.getCp_value();
            holer.tv_is_discount.setText(settext(value,0,1));
            // Type "2" also appends the threshold rule to the name: a full of 100 and a value of
            // 20 add " (满100减20)". Any other value type leaves the discount text as the recycled
            // row had it.
            name=name+" (满"+itemsBean.getCp_full()+"减"+itemsBean.getCp_value()+")";
        }
        holer.tv_available.setText(name);
        // Keeps the first ten characters of each time string, so both strings must be at least ten
        // characters long.
        holer.tv_available_tiem.setText(itemsBean.getCp_start_time().substring(0,10) +" ~ "+ itemsBean.getCp_end_time().substring(0,10));
        holer.place_orde.setText(itemsBean.getCp_desc());
        // The listener is reattached on each bind, so it captures this row's item rather than the
        // one the recycled view showed before.
        holer.tv_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a product id, the product detail screen opens with a GoodsBean that carries
                // only that id and empty strings elsewhere. Without one, the supplier id opens the
                // store screen.
                if(!StringUtils.isEmpty(itemsBean.getCp_pro_id())){
                    Intent intent = new Intent(mContext, GoodDetailActivity.class);
                    GoodsBean dataBean=new GoodsBean();
                    dataBean.setSim_desc_content("");
                    dataBean.setDsp_id("");
                    dataBean.setSim_name("");
                    dataBean.setSim_photo("");
                    dataBean.setSim_id(itemsBean.getCp_pro_id());
                    intent.putExtra("data",dataBean);
                    mContext.startActivity(intent);
                }else {
                    Intent intent = new Intent(mContext, StoreDetailsNewActivity.class);
                    intent.putExtra("dsp_id", itemsBean.getCp_supplier_id());
                    mContext.startActivity(intent);
                }
            }
        });
        return convertView;
    }
    /**
     * Sets characters a (inclusive) to b (exclusive) to 25sp, converted to pixels by
     * UiUtils.sp2px. The span is absolute, so it ignores the TextView's own text size.
     */
    private SpannableString settext(String text, int a, int b) {
        SpannableString spanString = new SpannableString(text);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(UiUtils.sp2px(mContext, 25));//sp
        spanString.setSpan(span, a, b,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置绝对大小
        return spanString;
    }
    /**
     * Caches the row's child views. It is created once per inflated row and read back through the
     * view tag.
     */
    static class ViewcouponHoler {
        TextView tv_is_discount, place_orde, tv_available, tv_available_tiem, tv_use;
        ImageView iv_iv_status;
        RelativeLayout rl_coupon;
    }
    /*
    * type：0 已使用，1 可使用，2 已过期
    * */
    private void setBackgroundShow(RelativeLayout rl_coupon , String style ,ImageView iv_iv_status ) {
        System.out.println(type);
        // The status code is adapter-wide, so every row shares it. It must be non-null, since a
        // switch on null throws NullPointerException. An unmatched code leaves the row untouched.
        switch (type) {
            case "0":
                selectionBackground(rl_coupon,style, iv_iv_status);
                break;
            case "1":
                selectionBackground(rl_coupon,style);
                iv_iv_status.setVisibility(View.GONE);
                break;
            // Expired rows ignore the item's style and always get the grey stamp and grey
            // background.
            case "2":
                iv_iv_status.setVisibility(View.VISIBLE);
                iv_iv_status.setImageResource(R.drawable.expired_youhui_hui);
                rl_coupon.setBackgroundResource(R.drawable.expired_youhui_item);
                break;
        }
    }

    /**
     * Colours a usable coupon by style name. An unknown style leaves whatever background the
     * recycled row already had.
     */
    private void selectionBackground(RelativeLayout rl_coupon, String style) {
        switch (style) {
            case "blue":
                rl_coupon.setBackgroundResource(R.drawable.coupon_blue_item);
                break;
            case "red":
                rl_coupon.setBackgroundResource(R.drawable.coupon_red_item);
                break;
            case "green":
                rl_coupon.setBackgroundResource(R.drawable.coupon_green_item);
                break;
            case "dodgerblue":
                rl_coupon.setBackgroundResource(R.drawable.coupon_blue2_item);
                break;
        }
    }

    /**
     * Uses the same colour mapping as the two-argument overload and adds a used stamp matched to
     * each colour. The stamp is shown only for the four known styles.
     */
    private void selectionBackground(RelativeLayout rl_coupon, String style, ImageView iv_iv_status) {
        switch (style) {
            case "blue":
                iv_iv_status.setVisibility(View.VISIBLE);
                iv_iv_status.setImageResource(R.drawable.used_youhui_green);
                rl_coupon.setBackgroundResource(R.drawable.coupon_blue_item);
                break;
            case "red":
                iv_iv_status.setVisibility(View.VISIBLE);
                rl_coupon.setBackgroundResource(R.drawable.coupon_red_item);
                iv_iv_status.setImageResource(R.drawable.used_youhui_red);
                break;
            case "green":
                iv_iv_status.setVisibility(View.VISIBLE);
                rl_coupon.setBackgroundResource(R.drawable.coupon_green_item);
                iv_iv_status.setImageResource(R.drawable.used_youhui_green_1);
                break;
            case "dodgerblue":
                iv_iv_status.setVisibility(View.VISIBLE);
                rl_coupon.setBackgroundResource(R.drawable.coupon_blue2_item);
                iv_iv_status.setImageResource(R.drawable.used_youhui_blue);
                break;
        }
    }
}
