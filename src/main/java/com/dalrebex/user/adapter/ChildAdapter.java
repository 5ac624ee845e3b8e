/*
 * Builds the rows of one order item's sub-list from an OrderBean_1 ItemsBean. The constructor
 * keeps the item and its sor_items list, and both getCount and getView branch on whether the
 * item's dc_discount is non-empty. With a discount, the item itself is shown as a discount row
 * whose tap opens PreferentialOrderActivity. Without one, each sor_items entry is shown with
 * prices, service charge and quantity, and a tap is passed to the OnChilItemClick listener set
 * through setOnChilItemClick.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.activity.PreferentialOrderActivity;
import com.dalrebex.user.bean.OrderBean_1;
import com.dalrebex.user.util.Arith;
import com.dalrebex.user.util.ImageLoadUitl;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 用于显示子项目的适配器
 */
 
class ChildAdapter extends BaseAdapter {

    private View convertView;
    private Object viewHolder;
    public Context  context;
    private OnChilItemClick chilItemClick;
    private List<OrderBean_1.DataBean.ItemsBean.SorItemsBean> sor_itemsBean;
    private OrderBean_1.DataBean.ItemsBean itemBean;
    /**
     * itemBean must not be null: its sor items are read here, and the item itself is read again on
     * every getView call and click.
     */
    public ChildAdapter(Context context, OrderBean_1.DataBean.ItemsBean  itemBean) {
        this.context = context;
        this.sor_itemsBean = itemBean.getSor_items();
        this.itemBean=itemBean;

    }

    @Override
    public int getCount() {
        // The list size is used whenever sor_items is present. Only when the list is null does a
        // non-empty dc_discount give exactly one row; an empty or null discount then gives an
        // empty list.
        if(sor_itemsBean!=null){
        return sor_itemsBean.size();
        }else {
            return !TextUtils.isEmpty(itemBean.getDc_discount())?1:0;
        }
    }

    @Override
    public OrderBean_1.DataBean.ItemsBean.SorItemsBean getItem(int position) {
        return sor_itemsBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Reuses convertView through the Clistviewitem holder stored as its tag, so the findViewById
     * lookups happen only when a row is first inflated.
     */
    @Override
    public View getView(final int position, View converView, ViewGroup parent) {
        final View view;
        Clistviewitem cviewitem;
        if (converView == null) {
            cviewitem = new Clistviewitem();
            view = View.inflate(context, R.layout.c_listiew, null);
            cviewitem.rl_quan = (RelativeLayout) view.findViewById(R.id.rl_quan);
            cviewitem.iv_photo = (ImageView) view.findViewById(R.id.exhibit_item_icon);
            cviewitem.tv_name = (TextView) view.findViewById(R.id.tv_name);
            cviewitem.tv_Service = (TextView) view.findViewById(R.id.tv_service);
            cviewitem.tv_originalprice = (TextView) view.findViewById(R.id.tv1);
            cviewitem.tv_Price = (TextView) view.findViewById(R.id.tv2);
            cviewitem.tv_number = (TextView) view.findViewById(R.id.tv3);
            view.setTag(cviewitem);
        } else {
            view = converView;
            cviewitem = (Clistviewitem) view.getTag();
        }
        // This is the same test as TextUtils.isEmpty in getCount. In this branch every row is
        // bound from itemBean, not from position, so with both a discount and a sor_items list
        // each row shows the same discount data.
        if(itemBean.getDc_discount()!=null&&!itemBean.getDc_discount().equals("")){
            ImageLoadUitl.bind(cviewitem.iv_photo, itemBean.getDsp_photo(), R.drawable.lusuo);//加载图片
            cviewitem.tv_Service.setText(itemBean.getDc_discount() + "折");//折扣
            cviewitem.tv_name.setText(itemBean.getDsp_name());  //商品的名字
            // tv_originalprice carries the current sor_price, while tv_Price below gets the
            // struck-through old price.
            cviewitem.tv_originalprice.setText("¥" + itemBean.getSor_price());
            cviewitem.tv_number.setVisibility(View.GONE);
            // OR-ing the strike-through flag into the existing flags keeps the other paint flags,
            // so binding a recycled view again changes nothing.
            cviewitem.tv_Price.setPaintFlags(cviewitem.tv_Price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//删除线
            cviewitem.tv_Price.setText("¥ "+itemBean.getSor_old_price());//原价
            cviewitem.tv_Service.setBackgroundResource(R.drawable.number_bei_jiang);
            cviewitem.tv_Service.setTextColor(context.getResources().getColor(R.color.white));
            cviewitem.rl_quan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, PreferentialOrderActivity.class);
                    // PreferentialOrderActivity receives the item's sor_id under the extra key
                    // "data".
                    intent.putExtra("data",itemBean.getSor_id());
                    context.startActivity(intent);
                }
            });
        }else {
            cviewitem.tv_Service.setBackgroundResource(R.color.white);
            // This branch is reached only when the discount is empty. getCount then used the
            // sor_items size, so position indexes that list.
            final OrderBean_1.DataBean.ItemsBean.SorItemsBean bussbean=sor_itemsBean.get(position);
            cviewitem.tv_Price.setPaintFlags(cviewitem.tv_Price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//删除线
            cviewitem.tv_name.setText(bussbean.getSoi_name());//设置标题
            // The service charge goes through typeConversion, so an empty charge shows as
            // 服务费：0.00/瓶.
            cviewitem.tv_Service.setText("服务费：" + typeConversion(bussbean.getSim_service_charge()) + "/瓶");
            cviewitem.tv_Service.setTextColor(context.getResources().getColor(R.color.bg));
            cviewitem.tv_Price.setText("¥"+Arith.roundString1(bussbean.getSim_source_price(),2));
            cviewitem.tv_originalprice.setText("¥"+Arith.roundString1(bussbean.getSim_target_price(),2));
            cviewitem.tv_number.setText("×"+bussbean.getSoi_number());
            ImageLoadUitl.bind(cviewitem.iv_photo, bussbean.getSim_photo(), R.drawable.lusuo);//加载图片
            cviewitem.rl_quan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // A tap is forwarded only when the parent item's sor_issend is non-empty
                        // and a listener has been registered. The listener receives the whole
                        // parent item, not the tapped sub-item.
                        if(!TextUtils.isEmpty(itemBean.getSor_issend())){
                            if(chilItemClick!=null){
                                chilItemClick.onChilClick(itemBean);
                            }
                        }
                }
            });
        }
        return view;

    }
    /**
     * Formats a numeric string with the pattern "#.00", which drops the zero before the point for
     * values below 1, so that branch prepends it: "0.5" gives ".50" and then "0.50", while "3.5"
     * gives "3.50". An empty string returns "0.00" before parsing; other non-numeric text makes
     * Double.valueOf throw NumberFormatException.
     */
    private String typeConversion(String s){
        if(s.equals("")){
            return "0.00";
        }
        DecimalFormat df=new DecimalFormat("#.00");
        Double v=Double.valueOf(s);
        String format=df.format(v);
        if(v<1.0){
            return "0"+df.format(v);
        }
        if(v==0){
            return "0.00";
        }
        return format;
    }

    static class Clistviewitem {
        RelativeLayout rl_quan;
        ImageView iv_photo;
        TextView tv_name;
        TextView tv_Service;
        TextView tv_Price;
        TextView tv_originalprice;
        TextView tv_number;
    }

    /**
     * Callback for taps on non-discount rows; it receives the parent ItemsBean.
     */
    public interface OnChilItemClick{
        void  onChilClick(OrderBean_1.DataBean.ItemsBean  soi_id);
    };
    public void  setOnChilItemClick(OnChilItemClick onChilItemClick){
        this.chilItemClick=onChilItemClick;
    }



}
