/*
 * Shows group-buy offers: name, picture, a live countdown to the offer's end, the offer price, and
 * a struck-through target price.
 */
package com.dalrebex.user.fragment.newhome;

import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.GroupListBean;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class HomeTuanAdapter extends BaseAdapter {
    private Context context;
    private final LayoutInflater from;
    private ArrayList<GroupListBean.GroupItemBean> list = new ArrayList<>();
    /**
     * One timer per countdown TextView, keyed by its hashCode, so rebinding a recycled row can
     * stop the timer it left running.
     */
    private SparseArray<CountDownTimer> countDownCounters;

    public HomeTuanAdapter(Context context, ArrayList<GroupListBean.GroupItemBean> list) {
        this.context = context;
        from = LayoutInflater.from(context);
        this.list = list;
        countDownCounters = new SparseArray<>();
    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    /**
     * 取消所有定时任务
     */
    public void cancelAllTimers() {
        // Stops every stored timer without removing it from the map.
        if (countDownCounters == null) {
            return;
        }
        Log.e("TAG","size :  "+countDownCounters.size());
        int size = countDownCounters.size();
        for (int i = 0; i < size; i++) {
            int key = countDownCounters.keyAt(i);
            CountDownTimer cdt = countDownCounters.get(key);
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    @Override
    public GroupListBean.GroupItemBean getItem(int position) {
        return list.get(position);
    }

    static class ButtonViewHolder {
        TextView txtHuodongRight;
        TextView txtHuodongTime;

        ImageView imgHuodongLeft;

        TextView txtPrice;
        TextView txtPrice2;
        TextView txtOpenTuan;


    }

    /**
     * 创建列表项视图并返回
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ButtonViewHolder holder;
        if (convertView == null) {
            holder = new ButtonViewHolder();
            convertView = from.inflate(R.layout.item_home_hot_draw, null);

            holder.txtHuodongRight = (TextView) convertView.findViewById(R.id.txtHuodongRight);
            holder.txtHuodongTime = (TextView) convertView.findViewById(R.id.txtHuodongTime);

            holder.imgHuodongLeft = (ImageView) convertView.findViewById(R.id.imgHuodongLeft);
            holder.txtPrice = (TextView) convertView.findViewById(R.id.txtPrice);
            holder.txtPrice2 = (TextView) convertView.findViewById(R.id.txtPrice2);
            holder.txtOpenTuan = (TextView) convertView.findViewById(R.id.txtOpenTuan);


            convertView.setTag(holder);
        } else {
            holder = (ButtonViewHolder) convertView.getTag();
        }
        GroupListBean.GroupItemBean item = getItem(position);

        holder.txtHuodongRight.setText(item.getDsp_name());
        ImageLoadUitl.bind(holder.imgHuodongLeft, item.getSim_photo(), R.drawable.item_home_conale_look_bg);
        SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd");
        Log.e("HU","millisUntilFinished=="+item.getCoa_endtime());
        // The result is used as the milliseconds left, since it becomes the CountDownTimer's
        // duration. Zero or less counts as expired.
        long timeDifference = TimeUtil.getTimeDifference(item.getCoa_endtime());
        // The recycled view's old timer must be cancelled before a new one starts, or two timers
        // would write to the same text view.
        CountDownTimer countDownTimer = countDownCounters.get(holder.txtHuodongTime.hashCode());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // An expired offer sets its text directly, replacing any countdown a recycled view still
        // shows.
        if(timeDifference>0){
            CountDownTimer cd = new CountDownTimer(timeDifference, 1000) {
                public void onTick(long millisUntilFinished) {
                    holder.txtHuodongTime.setText("剩余:" + getCountTimeByLong(millisUntilFinished));
                }

                public void onFinish() {
                    holder.txtHuodongTime.setText("时间已过期");
                }
            }.start();
            // Storing under the same key replaces the cancelled timer's entry.
            countDownCounters.put(holder.txtHuodongTime.hashCode(), cd);

        }else {
            holder.txtHuodongTime.setText("时间已过期");
        }

        // Both prices get a "¥" prefix. The second is struck through, and OR-ing the flag keeps
        // the view's other paint flags.
        holder.txtPrice.setText("¥" + item.getCoa_price());
        holder.txtPrice2.setPaintFlags(holder.txtPrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        holder.txtPrice2.setText("¥" + item.getSim_target_price());
        return convertView;
    }
    /**
     * Same formatting as in the activity adapter: 3723000 ms gives "01:02:03", and a day count
     * with "天" is prefixed only when at least one full day remains.
     */
    public String getCountTimeByLong(long finishTime) {
        long day = finishTime / 86400000L;
        long hour = finishTime / 3600000L - day * 24;
        long minute = finishTime / 60000L - day * 24 * 60 - hour * 60;
        long second = finishTime / 1000L - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;
        StringBuilder mDate = new StringBuilder();
        if (day>0) mDate.append(( day ) + "天" + " ");
        if (hour < 10 ) {
            mDate.append("0"+hour ).append(":");
        } else {
            mDate.append(hour ).append(":");
        }
        if (minute < 10 ) {
            mDate.append("0"+ minute).append(":");
        } else {
            mDate.append(minute).append(":");
        }
        if (second < 10) {
            mDate.append("0");
            mDate.append(second);
        } else {
            mDate.append(second);
        }

        return mDate.toString();
    }
}
