/*
 * Builds the info window shown for a map marker. The view is a white rounded box with the status
 * text and a grey line giving the route distance in kilometres and the estimated minutes, taken
 * from the constructor arguments. A new view is built on every getInfoWindow call.
 */
package com.dalrebex.user.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.dalrebex.user.bean.OrderBean_1;

/**
 * 骑手标记上的信息窗：第一行是订单状态 info，第二行是骑行路线的距离（公里）和预计用时（分钟）。
 */
public class InfoWindows implements AMap.InfoWindowAdapter {
    private Context context;
    private String km;
    private int minutes;
    private String info;
    private String type;
    private OrderBean_1.DataBean.ItemsBean itemsBean;

    public InfoWindows(Context context, String km, int minutes, String info, String type,
                       OrderBean_1.DataBean.ItemsBean itemsBean) {
        this.context = context;
        this.km = km;
        this.minutes = minutes;
        this.info = info;
        this.type = type;
        this.itemsBean = itemsBean;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Dimensions are given in dp and multiplied by density to get pixels.
        float d = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        int p = (int) (8 * d);
        // Horizontal padding is twice the vertical padding: 16dp on the sides and 8dp on top and
        // bottom.
        box.setPadding(p * 2, p, p * 2, p);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(6 * d);
        bg.setStroke(1, 0xFFE0E0E0);
        box.setBackgroundDrawable(bg);

        TextView tvInfo = new TextView(context);
        tvInfo.setTextColor(0xFF333333);
        tvInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvInfo.setText(TextUtils.isEmpty(info) ? "" : info);
        box.addView(tvInfo);

        TextView tvDistance = new TextView(context);
        tvDistance.setTextColor(0xFF999999);
        tvDistance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // "#.00" 不带前导 0，例如 ".50"
        String dis = km != null && km.startsWith(".") ? "0" + km : km;
        tvDistance.setText("距离" + dis + "公里，预计" + minutes + "分钟");
        box.addView(tvDistance);
        return box;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // getInfoWindow already returns the whole window, frame included, so no separate contents
        // view is supplied.
        return null;
    }
}
