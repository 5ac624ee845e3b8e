/*
 * Fills a grid with item categories. Each cell shows a name and a square image whose side is
 * computed once in the three-argument constructor. Tapping a cell opens GoodListActivity with the
 * category id and name plus a fixed position extra. getView relies on the inflater and list set by
 * that constructor; the other constructors leave them null.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.activity.GoodListActivity;
import com.dalrebex.user.bean.ItemsTypeBean;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.UiUtils;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private String typrname = "";

    /***
     * 所属类别
     */
    private String type = "";
    private Context mcontext;

    private ArrayList<ItemsTypeBean> list;

    private String csr_id = "";
    private int imageSize;

    public GridViewAdapter() {

    }

    public GridViewAdapter(Context context) {
        this.mcontext = context;
    }

    public GridViewAdapter(Context context, String typrname, ArrayList<ItemsTypeBean> list) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
        this.typrname = typrname;
        this.mcontext = context;
        // Computed once from the context and fixed arguments, then applied to each inflated image
        // as both width and height.
        imageSize = UiUtils.setHandoe(mcontext, 180, 3);
    }

    @Override
    public int getCount() {

        // A null or empty list yields zero cells, so the grid stays empty.
        if (list != null && list.size() > 0) {
            return list.size();
        }


        return 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHoled holed;
        // The square size is applied only when a cell is inflated; recycled cells keep the layout
        // params already set.
        if (convertView == null) {
            holed = new GridViewHoled();
            convertView = mInflater.inflate(R.layout.gridviewshou_item, null);

            holed.ral_de = (RelativeLayout) convertView.findViewById(R.id.ral_de);
            holed.imgcommen = (ImageView) convertView.findViewById(R.id.imgcommen);
            holed.tv_commname = (TextView) convertView.findViewById(R.id.tv_commname);
            // Requires the image's parent in the cell layout to be a RelativeLayout, or the cast
            // fails.
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) holed.imgcommen.getLayoutParams(); //取图片控件当前的布局参数
            linearParams.height = imageSize;// 高设为计算出的尺寸
            linearParams.width = imageSize;// 宽设为计算出的尺寸
            holed.imgcommen.setLayoutParams(linearParams); //使设置好的布局参数应用到图片控件
            convertView.setTag(holed);
        } else {
            holed = (GridViewHoled) convertView.getTag();
        }

        ItemsTypeBean item = list.get(position);
        // Held in finals so the listener created below captures this position's id and name.
        final String ite_id = item.getIte_id();
        final String ite_name = item.getIte_name();
        /***
         * 图片
         */
        final String ite_photo = item.getIte_photo();

        holed.tv_commname.setText(ite_name);
        // An empty photo sets the placeholder directly, so a recycled cell never keeps the
        // previous item's image.
        if (!TextUtils.isEmpty(ite_photo)) {
            ImageLoadUitl.bind(holed.imgcommen, ite_photo, R.drawable.fales_asd);
        } else {
            holed.imgcommen.setImageResource(R.drawable.fales_asd);
        }

        // A new listener is set on every bind, replacing the one left from the cell's previous
        // position.
        holed.ral_de.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext,
                        GoodListActivity.class);
                intent.putExtra("id", ite_id);
                intent.putExtra("position", "全部商品");
                intent.putExtra("name", ite_name);
                mcontext.startActivity(intent);
            }
        });
        return convertView;
    }

    static class GridViewHoled {

        RelativeLayout ral_de;
        ImageView imgcommen;
        TextView tv_commname;
    }

    public void settype(String type, String csr_id) {
        this.type = type;
        this.csr_id = csr_id;
    }


}
