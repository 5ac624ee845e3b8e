/*
 * Shows a list of GoodsBean items as collection rows: name, target price, struck-through source
 * price, per-bottle service charge and photo. The item list starts empty and is replaced through
 * setArrayList, and getView reads it by position. Tapping a row's cart icon hands that GoodsBean
 * and its position to the EditCallback1 set through setEditCallback.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.util.ImageLoadUitl;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 收藏的适配器
 */
 
public class CollectionAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Starts as an empty list, so getCount returns 0 before any data is set.
     */
    ArrayList<GoodsBean>  arrayList=new ArrayList<>();
    LayoutInflater inflater;
    EditCallback1 editCallback;
    int with;
    public CollectionAdapter(Context mContext) {
        this.mContext = mContext;
        inflater= LayoutInflater.from(mContext);
    }


    public int getWith() {
        return with;
    }

    public void setWith(int with) {
        this.with = with;
    }

    public EditCallback1 getEditCallback() {
        return editCallback;
    }

    public void setEditCallback(EditCallback1 editCallback) {
        this.editCallback = editCallback;
    }

    public ArrayList<GoodsBean>getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<GoodsBean>arrayList) {
        // Stores the caller's list itself, so later changes to it appear after
        // notifyDataSetChanged.
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null, and getItemId returns 0, for every row. To reach the bean, read
        // getArrayList at that position.
        return null;
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ColleconHoled  holed;
        View view;
        // Row views are recycled through the ColleconHoled holder kept as the view's tag.
        if(convertView==null){
            holed=new ColleconHoled();
             view=View.inflate(mContext,R.layout.collection,null);
            holed.tv_name= (TextView) view .findViewById(R.id.tv_name);
            holed.servicea= (TextView)view. findViewById(R.id.servicea);
            holed.tv_money1= (TextView) view. findViewById(R.id.tv_money1);
            holed.tv_money2= (TextView) view. findViewById(R.id.tv_money2);
            holed.img=(ImageView) view.findViewById(R.id.img);
            holed.iv_shopping=(ImageView) view.findViewById(R.id.iv_shopping);
            view.setTag(holed);
        }else {
            view=convertView;
            holed= (ColleconHoled) view.getTag();
        }
        final GoodsBean bussbean = arrayList.get(position);
        holed.tv_name.setText(bussbean.getSim_name());//设置标题
        holed.tv_money2.setPaintFlags(holed.tv_money2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//删除线
        // All three amounts go through typeConversion, so an empty price or charge shows as 0.00
        // instead of failing to parse.
        holed.tv_money1.setText("¥"+typeConversion(bussbean.getSim_target_price()));
        holed.tv_money2.setText("¥"+typeConversion(bussbean.getSim_source_price()));
        holed.servicea.setText("服务费"+typeConversion(bussbean.getSim_service_charge())+" /瓶");
        ImageLoadUitl.bind(holed.img,bussbean.getSim_photo(), R.drawable.lusuo);//加载图片
        holed.iv_shopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("\u6211\u70b9\u51fb\u7684\u4e8600000000000000000000000");
                // editCallback is called without a null check, so setEditCallback must be called
                // before the cart icon can be tapped.
                editCallback.Clickon(bussbean,position);
            }
        });
        return view;
    }
    /**
     * Rounds to two decimals with "#.00", which leaves out the zero before the point, so values
     * below 1.0 get a "0" prefixed. For example, "0.8" becomes ".80" and then "0.80", and "12"
     * becomes "12.00". An empty string short-circuits to "0.00"; other non-numeric text makes
     * Double.valueOf throw.
     */
    private String typeConversion(String s){
        if(s.equals("")){//s为空的时候这返回0.00
            return "0.00";
        }
        DecimalFormat df=new DecimalFormat("#.00");//保留两位小数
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

    static  class ColleconHoled{
        TextView tv_name;            //标题
        TextView servicea;     //服务费
        TextView tv_money1;        //折后价
        TextView tv_money2;         //折前价
        ImageView img;
        ImageView iv_shopping;     //购物车
        }

    public interface EditCallback1{
        /**
         * Callback for cart taps, given the tapped GoodsBean and its row position.
         */
        void Clickon(GoodsBean goodsBean, int  poition);
    }
}
