/*
 * Supplies the cell view for each calendar day to the calendar library through its CaledarAdapter
 * interface, recycling cells with a ViewHolder stored as the view's tag and filling them from the
 * CalendarBean it is handed.
 */
package com.dalrebex.user.selfmedia.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.codbking.calendar.CaledarAdapter;
import com.codbking.calendar.CalendarBean;
import com.dalrebex.user.R;

public class FootprointAdaptaer implements CaledarAdapter {

    private Context context;
    private final LayoutInflater from;

    public FootprointAdaptaer(Context context) {
        this.context = context;
        from = LayoutInflater.from(context);
    }

    @Override
    public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {

        ViewHolder holder;
        // A null convertView means there is no cell to reuse, so one is inflated and its two
        // TextViews are cached in a holder; later calls read that holder back from the tag instead
        // of searching the view again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = from.inflate(R.layout.item_calendar, null);
            holder.text = (TextView) convertView.findViewById(R.id.text);
            holder.chinaText = (TextView) convertView.findViewById(R.id.chinaText);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.text.setText(bean.day + "");
        // Text color depends only on mothFlag: 0 picks the first color, any other value picks the
        // second.
        if (bean.mothFlag == 0) {
            holder.text.setTextColor(0xff444444);
        } else {
            holder.text.setTextColor(0xff9299a1);
        }
        holder.chinaText.setText(bean.chinaDay);


        return convertView;
    }
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int px(float dpValue)
    {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int)(dpValue * scale + 0.5f);
    }

    static class ViewHolder {
        TextView text;
        TextView chinaText;
    }
}
